/*
 * Loads the discovery page for the current user and turns the server's mixed list of modules into
 * display beans. requestDiscoveryData fetches the page through TrainApi, picks each module's class
 * from its "type" field, and posts the banner, list and grid beans to discoveryDataList in server
 * order. The recommend module is cached in recommendSection instead, and refreshRecommendData
 * renders it to recommendDataList, ordering two plans by whether the user has joined them. A
 * request key built from the user's inputs lets repeat calls skip the network and only re-render
 * the cached recommendations.
 */
package com.ralrilor.app.fitness.module.discovery.vm

import android.util.Log
import androidx.lifecycle.viewModelScope
import app.fitness.data.api.TrainApi
import app.fitness.data.error.ApiException
import app.fitness.data.UserConfig
import app.analytics.RuntimeTypeAdapter
import com.ralrilor.app.fitness.arms.utils.ArmsUtils
import app.fitness.course.state.CourseStateUpdater
import app.course.index.DiscoveryBannerBean
import app.course.index.DiscoveryBaseBean
import app.course.index.DiscoveryGridBean
import app.course.index.DiscoveryListBean
import app.course.index.JoinItem
import app.course.index.NotJoinItem
import app.course.index.OneJoinItem
import app.course.index.RecommendSection
import app.course.index.TrainInfo
import com.nox.fitness.weight.loss.workout.R
import com.ralrilor.app.fitness.NoxApplication
import com.ralrilor.app.fitness.app.service.entity.IDiscoveryBean
import com.ralrilor.app.fitness.app.service.entity.ResponseDiscovery
import com.ralrilor.app.fitness.app.service.entity.ResponseDiscoveryBanner
import com.ralrilor.app.fitness.app.service.entity.ResponseDiscoveryGrid
import com.ralrilor.app.fitness.app.service.entity.ResponseDiscoveryList
import com.ralrilor.app.fitness.app.service.entity.ResponseDiscoveryRecommend
import com.ralrilor.app.fitness.arms.base.BaseViewModel
import com.ralrilor.app.fitness.module.home.model.entity.Course
import com.ralrilor.app.fitness.repository.entity.CustomTrainEntity
import com.ralrilor.app.fitness.utils.AutoHandleCalendar
import com.google.gson.GsonBuilder
import java.lang.reflect.Type
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import androidx.lifecycle.MutableLiveData

/**
 * Relies on BaseViewModel's booleanLiveData, which is posted true before a network fetch and false
 * after a successful parse, and on its errorLiveData, which receives an ApiException on failure.
 */
class DiscoveryNewViewModel : BaseViewModel() {

    /**
     * Log tag, also read by RequestErrorHandler through its view model reference.
     */
    val TAG: String = this::class.java.simpleName

    /**
     * Recommend cards in display order, holding JoinItem, OneJoinItem or NotJoinItem wrappers,
     * with at most two entries; only refreshRecommendData posts to it.
     */
    val recommendDataList by lazy { MutableLiveData<List<Any>>() }
    /**
     * Banner, list header, list and grid beans in the order the server sent the modules; set to an
     * empty list when a request fails.
     */
    val discoveryDataList by lazy { MutableLiveData<List<DiscoveryBaseBean>>() }

    /**
     * Last parsed recommend module. It stays null until a response contains one and is not cleared
     * when a later request fails, so re-renders keep using the old data.
     */
    private var recommendSection: RecommendSection? = null

    /**
     * Inputs of the last successful fetch joined into one string; the empty value never matches a
     * built key, so it forces the next call to hit the network.
     */
    private var lastRequestKey = ""

    /**
     * 刷新推荐模块，显示或者隐藏指定模板
     */
    fun refreshRecommendData() {
        // With no cached module nothing is posted, and recommendDataList keeps its previous value.
        val section = recommendSection ?: return
        val userConfig = UserConfig.userInfo
        val datas = ArrayList<Any>()
        // Drops plans in the user's current category, then uses only the first two survivors.
        // Example: plans in categories A, B, C with the user in B give top = A and bottom = C.
        val section1 = section.list.filter {
            it.trainVo?.categoryCode != userConfig.categoryCode
        }
        val section1Top = section1.firstOrNull()
        val section1Bottom = section1.getOrNull(1)
        // One updater is shared by both plans; it and AutoHandleCalendar change trainVo in place,
        // so the cached section carries the updated states.
        val updater = CourseStateUpdater()
        section1Top?.let { it.trainVo?.run {
            // Looks for a locally stored custom train with the same category; yields an empty
            // string when there is none.
            val recordId = userConfig.customTrain.firstOrNull { it.categoryCode == categoryCode }?.recordId ?: ""
            // The server's recordId is kept only when there is no local record and the user is
            // logged in; otherwise the local value overwrites it, so a logged-out user with no
            // local record gets an empty recordId.
            this.recordId = if (recordId.isEmpty() && UserConfig.isUserLoggedIn()) this.recordId else recordId
            updater.updateCourseStates(this)
            AutoHandleCalendar().handleDate(categoryCode, courseList)
        } }
        // Same resolution and state update as for the top plan.
        section1Bottom?.let { it.trainVo?.run {
            val recordId = userConfig.customTrain.firstOrNull { it.categoryCode == categoryCode }?.recordId ?: ""
            this.recordId = if (recordId.isEmpty() && UserConfig.isUserLoggedIn()) this.recordId else recordId
            updater.updateCourseStates(this)
            AutoHandleCalendar().handleDate(categoryCode, courseList)
        } }

        // A plan counts as joined if a stored custom train passes CustomTrainFilter or its
        // resolved recordId is non-empty; when section1Top is null its recordId is null, so the
        // second test is false.
        val aJoin = userConfig.customTrain.hasA(CustomTrainFilter(0, section1Top)) || section1Top?.trainVo?.recordId.isNullOrEmpty().not()
        val bJoin = userConfig.customTrain.hasA(CustomTrainFilter(1,section1Bottom)) ||  section1Bottom?.trainVo?.recordId.isNullOrEmpty().not()

        // Joined plans always come first. If only B is joined, B moves ahead of A. Example: A
        // joined, B not → [JoinItem(A), OneJoinItem(B)]; neither joined → [NotJoinItem(A),
        // NotJoinItem(B)].
        if (aJoin && bJoin) {
            // A B 都已加入
            section1Top?.let { datas.add(JoinItem(it)) }
            section1Bottom?.let { datas.add(JoinItem(it)) }
        } else if (!aJoin && bJoin) {
            // A 未加入也添加 B 加入
            section1Bottom?.let { datas.add(JoinItem(it)) }
            section1Top?.let { datas.add(OneJoinItem(it)) }
        } else if (aJoin && !bJoin) {
            // A 加入 B 未加入也添加
            section1Top?.let { datas.add(JoinItem(it)) }
            section1Bottom?.let { datas.add(OneJoinItem(it)) }
        } else if (!aJoin && !bJoin) {
            // A B 都未加入
            section1Top?.let { datas.add(NotJoinItem(it)) }
            section1Bottom?.let { datas.add(NotJoinItem(it)) }
        }
        // postValue is used because this also runs inside the request coroutine.
        recommendDataList.postValue(datas)
    }

    /**
     * Goes through the same key check, so refreshing with unchanged user inputs only re-renders
     * the cached recommendations.
     */
    fun refresh() = requestDiscoveryData()

    /**
     * 请求发现页数据
     */
    fun requestDiscoveryData() {
        // RequestErrorHandler receives anything thrown in this block, including network failures
        // and the IllegalStateException below.
        viewModelScope.launch(RequestErrorHandler(this)) {
            val lastKeyUserInfo = UserConfig.userInfo
            val userLevel = lastKeyUserInfo.grade
            val sex = UserConfig.userInfo.gender
            val language: String = NoxApplication.getInstance().getString(R.string.app_lan)
            // Any change in identity, token, gender, app language or grade gives a new key.
            // Example: switching gender after a fetch makes the key differ, so the page is
            // requested again.
            val requestKey =
                lastKeyUserInfo.openID + lastKeyUserInfo.accessToken + sex + language + userLevel
            // Unchanged inputs reuse the cached data and skip the fetch and the loading flag.
            if (requestKey == lastRequestKey) {
                refreshRecommendData()
                return@launch
            }
            booleanLiveData.postValue(true)
            // 1. 获取 API 并请求数据
            val trainApi = ArmsUtils.obtainAppComponentFromContext(NoxApplication.getInstance()).repositoryManager().obtainRetrofitService(
                TrainApi::class.java
            )

            // Sends the same fields that make up the request key, so the cached page matches what
            // would be requested.
            val discoveryData = trainApi.findPage(
                lastKeyUserInfo.openID,
                lastKeyUserInfo.accessToken,
                sex,
                language, true,
                userLevel
            )
            // 2. 解析 Data 数据
            if (discoveryData.isSuccess && discoveryData.data != null) {
                // 按 type 字段区分各模块的具体类型
                val typeBuilder = RuntimeTypeAdapter.Builder<IDiscoveryBean>()
                // The adapter reads the "type" field of each module and maps "recommend",
                // "banner", "list" and "block" to their response classes.
                val typeConfig = typeBuilder.adapter
                typeConfig.typeFieldName = "type"
                typeConfig.baseType = IDiscoveryBean::class.java
                typeConfig.type = IDiscoveryBean::class.java
                typeConfig.subtypes["recommend"] = ResponseDiscoveryRecommend::class.java
                typeBuilder.adapter.subtypes["banner"] = ResponseDiscoveryBanner::class.java
                typeBuilder.adapter.subtypes["list"] = ResponseDiscoveryList::class.java
                typeBuilder.adapter.subtypes["block"] = ResponseDiscoveryGrid::class.java
                typeBuilder.typedAdapter = typeBuilder.TypedDeserializer(typeBuilder.adapter)
                val gsonBuilder = GsonBuilder()
                // Throwing here ends the coroutine and is reported through RequestErrorHandler.
                val targetClass = typeBuilder.adapter.type
                    ?: throw IllegalStateException("targetClass can not be Null: ")
                gsonBuilder.registerTypeAdapter(targetClass, typeBuilder.typedAdapter)
                val baseType = typeBuilder.adapter.baseType
                if (baseType != null) {
                    gsonBuilder.registerTypeAdapter(baseType, typeBuilder.UntypedDeserializer(typeBuilder.adapter))
                }
                // The Gson built with both deserializers is stored on the adapter, and the adapter
                // then uses it to parse the page.
                typeBuilder.adapter.gson = gsonBuilder.create()
                // The payload is turned back into a JSON string with toString() and parsed as a
                // whole, so the configured deserializers choose each module's class.
                val modelItems: ResponseDiscovery = typeBuilder.adapter.gson.fromJson(
                    discoveryData.data.toString(),
                    ResponseDiscovery::class.java
                )
                val dataList = mutableListOf<DiscoveryBaseBean>()

                // A null items list leaves dataList empty, and the empty list is still posted as a
                // success.
                modelItems.items?.forEach {
                    // A missing code becomes an empty string and is copied into every bean built
                    // from this module.
                    val code = it.code ?: ""
                    when (it) {
                        is ResponseDiscoveryBanner -> {
                            val bean = DiscoveryBannerBean()
                            // Only the first entry of the first group is shown; if either is
                            // missing, return@forEach skips this module and moves on to the next
                            // one.
                            val config = it.items?.firstOrNull()?.list?.firstOrNull()
                                ?: return@forEach
                            bean.apply {
                                imgUrl = config.bannerUrl ?: ""
                                title = config.bannerTitle ?: ""
                                desc = config.bannerDesc ?: ""
                                discoveryCode = code
                                tags = config.config?.trainIdList ?: arrayListOf()
                            }
                            dataList.add(bean)
                        }

                        is ResponseDiscoveryList -> {
                            // Each group adds a TrainInfo header with its title, followed by one
                            // DiscoveryListBean per entry.
                            it.items?.forEach { item ->
                                dataList.add(TrainInfo().apply {
                                    text = item.title ?: ""
                                })
                                item.list?.forEach { oItem ->
                                    val bean = DiscoveryListBean()
                                    bean.run {
                                        // Falls back to white when no background colour is
                                        // configured.
                                        color = oItem.config?.bgColor ?: "#FFFFFF"
                                        imgUrl = oItem.bannerUrl ?: ""
                                        discoveryCode = code
                                        title = oItem.config?.trainVo?.trainName ?: ""
                                        trainCode = oItem.config?.trainVo?.trainCode ?: ""
                                        desc = oItem.config?.trainId ?: ""
                                    }
                                    val courseList = oItem.config?.trainVo?.courseList
                                    val oItemList = arrayListOf<DiscoveryListBean.DiscoveryListItem>()
                                    // Shows at most two course previews. Example: 5 courses give
                                    // indexes 0 and 1; 1 course gives index 0; a null or empty
                                    // list gives none.
                                    val max = if (courseList?.size == 1) 1 else 2
                                    if (!courseList.isNullOrEmpty()) {
                                        for (index in 0 until max) {
                                            oItemList.add(DiscoveryListBean.DiscoveryListItem().apply {
                                                trainCode = courseList[index].courseCode
                                                imgUrl = courseList[index].courseIcon
                                                title = courseList[index].courseName
                                                minutes = courseList[index].minutes
                                                actionCount = courseList[index].actionCount
                                            })
                                        }
                                    }
                                    bean.list = oItemList
                                    dataList.add(bean)
                                }
                            }
                        }


                        is ResponseDiscoveryRecommend -> {
                            // 推荐要先转化缓存
                            val sectionTemp = RecommendSection()
                            // The recommend module is not added to dataList; it reaches the UI
                            // only through recommendSection and recommendDataList.
                            sectionTemp.discoveryCode = code
                            val config = it.items?.firstOrNull()
                            if (config != null) {
                                sectionTemp.subtitle = config.title ?: ""
                                val list = config.list
                                if (list != null) {
                                    val arrayListOf = arrayListOf<RecommendSection.RecommendItem>()
                                    list.forEach { oItem ->
                                        val recommendItem = RecommendSection.RecommendItem()
                                        val configItem = oItem.config
                                        recommendItem.bannerUrl = oItem.bannerUrl ?: ""
                                        recommendItem.trainVo = configItem?.trainVo
                                        recommendItem.bgColor = configItem?.bgColor ?: "#FFFFFF"
                                        recommendItem.bannerTitle = oItem.bannerTitle ?: ""
                                        recommendItem.categoryCode = configItem?.categoryCode ?: ""
                                        recommendItem.trainCode = configItem?.trainVo?.trainCode ?: ""
                                        recommendItem.recordId = configItem?.recordId ?: ""
                                        recommendItem.trainId = configItem?.trainVo?.trainId ?: ""
                                        recommendItem.trainIdFormat = configItem?.trainIdFormat ?: ""
                                        recommendItem.sex = configItem?.gender ?: ""
                                        recommendItem.noJoinImg = configItem?.noJoinImg ?: ""
                                        recommendItem.oneJoinImg = configItem?.oneJoinImg ?: ""
                                        recommendItem.joinImg = configItem?.joinImg ?: ""
                                        recommendItem.courseCount = configItem?.trainVo?.courseCount ?: 0
                                        // A zero or missing count on trainVo falls back to the
                                        // count on the config.
                                        if (recommendItem.courseCount == 0) {
                                            recommendItem.courseCount = configItem?.courseCount ?: 0
                                        }
                                        // Takes the course whose courseCode equals the empty
                                        // string when one exists, otherwise the first course; it
                                        // stays null for a missing or empty list.
                                        val course: Course? =
                                            configItem?.trainVo?.courseList?.run {
                                                firstOrNull { course -> course.courseCode == "" }
                                                    ?: firstOrNull()
                                            }
                                        course?.courseIndex
                                        recommendItem.courseIcon = course?.courseIcon ?: ""
                                        recommendItem.courseName = course?.courseName ?: ""
                                        recommendItem.filterNoticeIndex =
                                            (configItem?.filterNoticeIndex ?: arrayListOf()) as ArrayList<Int>
                                        recommendItem.need_grade = configItem?.needGrade ?: false
                                        arrayListOf.add(recommendItem)
                                    }
                                    sectionTemp.list = arrayListOf
                                }
                            }
                            // 缓存数据刷新
                            recommendSection = sectionTemp
                            refreshRecommendData()
                        }

                        is ResponseDiscoveryGrid -> {
                            // The grid bean is added even when items is null or empty; return@let
                            // only leaves the let block.
                            val bean = DiscoveryGridBean()
                            bean.discoveryCode = code
                            it.items?.let { items ->
                                val discoveryGridData =
                                    items.firstOrNull() ?: return@let
                                bean.subtitle = discoveryGridData.title ?: ""
                                discoveryGridData.list?.let { gList ->
                                    val girdList: ArrayList<DiscoveryGridBean.DiscoveryGridItem> = arrayListOf()
                                    gList.forEach { gItem ->
                                        val girdData = DiscoveryGridBean.DiscoveryGridItem()
                                        girdData.code = gItem.config?.categoryCode ?: ""
                                        girdData.title = gItem.bannerTitle ?: ""
                                        girdData.desc = gItem.bannerUrl ?: ""
                                        // 这里名称反了
                                        girdData.coverUrl= gItem.config?.heightImage ?: ""
                                        girdData.imgUrl = gItem.config?.widthImage ?: ""
                                        girdData.tags = gItem.config?.trainIdList ?: arrayListOf()
                                        girdList.add(girdData)
                                    }
                                    bean.list = girdList
                                }
                            }
                            dataList.add(bean)
                        }

                    }
                }

                Log.d(TAG, "requestDiscoveryData: $dataList")

                discoveryDataList.postValue(dataList)
                // The key is stored only after a successful parse, so a call made while a fetch is
                // still running fetches again.
                lastRequestKey =
                    lastKeyUserInfo.openID + lastKeyUserInfo.accessToken + sex + language + userLevel
                booleanLiveData.postValue(false)
            } else {
                // A failed or empty response clears the key so the next call fetches, and it posts
                // an empty page.
                errorLiveData.postValue(ApiException("", null))
                lastRequestKey = ""
                discoveryDataList.postValue(arrayListOf())
            }
        }

    }

    /**
     * Attached to the launch in requestDiscoveryData; it handles uncaught exceptions the same way
     * as a failed response.
     */
    class RequestErrorHandler(
        private val model: DiscoveryNewViewModel
    ) : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) =
            run {
                Log.d(model.TAG, "requestDiscoveryData: CoroutineExceptionHandler ${exception.printStackTrace()}")
                // Clearing the key makes the next refresh fetch again instead of re-rendering
                // stale cached data.
                model.lastRequestKey = ""
                model.errorLiveData.postValue(ApiException(exception.message.toString(), exception))
                model.discoveryDataList.postValue(arrayListOf())
            }
    }

    /**
     * Matches stored custom trains against a recommend item when used with hasA in
     * refreshRecommendData.
     */
    class CustomTrainFilter(private val type: Int, private val item: Any?) : io.objectbox.query.QueryFilter<CustomTrainEntity> {
        override fun keep(o: CustomTrainEntity?): Boolean {
            // Keeps an entity when its categoryCode equals the categoryCode of the item's trainVo;
            // item must be a RecommendSection.RecommendItem or null.
            return (o as CustomTrainEntity).categoryCode == (item as RecommendSection.RecommendItem?)?.trainVo?.categoryCode
        }
    }
}
