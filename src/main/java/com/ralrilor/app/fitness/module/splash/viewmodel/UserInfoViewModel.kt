/*
 * Moves the logged-in user's profile between the local object store, the UserConfig in-memory user
 * and the server. Uploads and fetches build a JSON request body from the config user or from a
 * token pair. They then call a Retrofit service taken from the app component inside viewModelScope
 * and report through caller callbacks. An attached exception handler turns any thrown exception
 * into the failure callback. Login with a token matches the server profile to a stored account,
 * re-keys that account's stored records to the server uid or creates a new account, marks it
 * current, and reloads UserConfig from the store. Several methods only forward to others under
 * another name.
 */
package com.ralrilor.app.fitness.module.splash.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ralrilor.app.fitness.NoxApplication
import com.ralrilor.app.fitness.app.service.entity.LoginInfo
import com.ralrilor.app.fitness.app.service.entity.UploadUserInfo
import com.ralrilor.app.fitness.module.course.model.entity.EvaluationHistoryDao
import com.ralrilor.app.fitness.module.exercise.ui.adapter.entity.TrainCourseEntity
import com.ralrilor.app.fitness.module.gfit.entity.GFitInfo
import com.ralrilor.app.fitness.module.gfit.entity.GoogleFitEntity
import com.ralrilor.app.fitness.module.mine.ui.adapter.entity.RemindListEntity
import com.ralrilor.app.fitness.module.water.model.dao.WaterInfo
import com.ralrilor.app.fitness.repository.entity.MarkEntity
import com.ralrilor.app.fitness.repository.entity.UserInfo
import com.ralrilor.app.fitness.repository.entity.WeightInfo
import app.fitness.data.UserConfig
import app.fitness.data.api.DataUploadApi
import app.fitness.data.api.UserInfoApi
import com.ralrilor.app.fitness.arms.db.DatabaseHolder
import com.ralrilor.app.fitness.arms.utils.ArmsUtils
import app.course.filter.EvaluationHistoryFilter
import app.splash.animation.CoroutineUtils
import app.fitness.base.common.module.gfit.GFitFilter
import app.store.query.CourseUserFilter
import app.store.query.GenderFilter
import app.store.query.GoogleFitUserFilter
import app.store.query.MarkUserFilter
import app.store.query.RemindUserFilter
import app.store.query.UserRepository
import app.store.query.WaterUserFilter
import app.store.query.WeightUserFilter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import com.blankj.utilcode.util.DeviceUtils
import com.blankj.utilcode.util.GsonUtils

class UserInfoViewModel : ViewModel() {
	/**
	 * Simple class name, which is the string UserInfoViewModel.
	 */
	val className: String = UserInfoViewModel::class.java.simpleName
	/**
	 * Sends the config user's profile to the server; the response flag picks uploadSuccess or
	 * uploadFail, and a thrown exception also ends in uploadFail through UploadExceptionHandler.
	 */
	fun uploadUserInfo(
		uploadSuccess: () -> Unit = {},
		uploadFail: () -> Unit = {}
	) {
		val userInfo = UserConfig.getUserInfo()
		// Not logged in: returns without calling either callback, so a caller gets no answer in
		// this case.
		if (!userInfo.isLogin) {
			return
		}
		// Only the metric values are sent for height, weight and target weight; the LB and IN
		// fields are not copied into the upload object.
		val uploadUserInfo = UploadUserInfo()
		uploadUserInfo.let {
			it.uid = userInfo.userID
			it.height = userInfo.heightAsCM
			it.weight = userInfo.weightAsKG
			it.targetWeight = userInfo.targetWeightAsKG
			it.nickName = userInfo.nickName
			it.openId = userInfo.openID
			it.gender = userInfo.gender
			it.grade = userInfo.grade
			it.accessToken = userInfo.accessToken
			it.targetCalorie = userInfo.targetCalorie
			it.categoryCode = userInfo.categoryCode
		}
		// Serialized before launching, so the body reflects the user as it was at call time even
		// if the config user changes while the request runs.
		val json = GsonUtils.toJson(uploadUserInfo)
		val requestBody = json.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
		// Any exception thrown inside the block skips the response check and reaches uploadFail
		// through the handler.
		viewModelScope.launch(
			UploadExceptionHandler(
				userInfo,
				uploadFail, uploadSuccess
			)
		) {
			// The Retrofit service is looked up from the application's component on every call
			// rather than held in a field.
			val dataUploadApi =ArmsUtils.obtainAppComponentFromContext(NoxApplication.getInstance()).repositoryManager().obtainRetrofitService(DataUploadApi::class.java)
			val response = dataUploadApi.updateUser(requestBody)
			// The body's isSuccess flag alone picks the callback; both run on viewModelScope's
			// main dispatcher.
			if (response.isSuccess) {
				uploadSuccess()
			} else {
				uploadFail()
			}

		}
	}

	/**
	 * uploadUserInfo under the name the splash and weight screens call it by.
	 */
	@JvmOverloads
	fun syncUserInfo(
		uploadSuccess: () -> Unit = {},
		uploadFail: () -> Unit = {}
	) = uploadUserInfo(uploadSuccess, uploadFail)

	/**
	 * Signs in with a token pair: fetches the server profile, finds or creates the matching local
	 * account, moves a found account's stored records to the server uid, makes it current, reloads
	 * UserConfig and passes payload.isNew to success on the main thread; error runs on a failed or
	 * empty response or any thrown exception.
	 */
	fun loginWithToken(accessToken: String, openId: String, success: (Boolean) -> Unit, error: () -> Unit) {
		viewModelScope.launch(
			LoginExceptionHandler(
				error
			)
		) {
			// The same token pair is stored on the account later in this method.
			val user = LoginInfo(accessToken, openId)
			val requestBody =
				GsonUtils.toJson(user).toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
			val userInfoApi = ArmsUtils.obtainAppComponentFromContext(NoxApplication.getInstance()).repositoryManager().obtainRetrofitService(UserInfoApi::class.java)
			val response = userInfoApi.fetchUserInfo(requestBody)
			if (response.isSuccess && response.data != null) {
				val payload = response.data!!
				var gender = payload.gender

				// Gender resolution: server value, else the stored user with the server uid, else
				// the user returned for an empty id, and empty when all fail. Example: server
				// gender empty, stored uid user has a gender set, so that stored gender is used.
				if (gender.isNullOrEmpty()) {
					gender = UserRepository.getUserById(payload.uid)?.gender
				}
				if (gender == null) gender = ""
				if (gender.isEmpty()) {
					gender = UserRepository.getUserById("")?.gender ?: ""
				}

				// New to this gender account?
				val isNewReg: MutableList<UserInfo>? =
					DatabaseHolder.boxStore?.boxFor(UserInfo::class.java)
						?.query()
						?.filter(GenderFilter<UserInfo>(gender))
						?.build()
						?.find()
				//cancel the other account first
				val queryBuilder = DatabaseHolder.boxStore?.boxFor(UserInfo::class.java)?.all
				// isNewReg above holds the stored users GenderFilter accepts for the resolved
				// gender; here every stored user is marked current only when its gender equals
				// that value, e.g. users "male" and "female" with resolved "female" leave just the
				// second current.
				queryBuilder?.forEach {
					it.isCurrentAccount = gender == it.gender
				}
				// The batch put is skipped only when the store or box is unavailable; otherwise
				// all flag changes are written in one put.
				if (queryBuilder!=null){
					DatabaseHolder.boxStore?.boxFor(UserInfo::class.java)?.put(queryBuilder)
				}

				// No stored user matched: a fresh account is built from the payload; otherwise the
				// first match is reused and its records are moved to the server uid.
				if (isNewReg.isNullOrEmpty()) {
					// new account
					val boxUser = UserInfo()
					boxUser.userID = payload.uid
					boxUser.android_id = DeviceUtils.getAndroidID()
					boxUser.openID = openId
					boxUser.accessToken = accessToken
					// Empty strings and zero numbers from the server count as missing, so the
					// entity keeps its own defaults for them.
					if (!payload.gender.isNullOrEmpty()) {
						boxUser.gender = payload.gender!!
					}
					if (!payload.grade.isNullOrEmpty()) {
						boxUser.grade = payload.grade!!
					}
					if (payload.height != null && payload.height != 0f) {
						boxUser.heightAsCM = payload.height!!
					}
					if (payload.weight != null && payload.weight != 0f) {
						boxUser.weightAsKG = payload.weight!!
					}
					if (payload.targetWeight != null && payload.targetWeight != 0f) {
						boxUser.targetWeightAsKG = payload.targetWeight!!
					}
					if (!payload.categoryCode.isNullOrEmpty()) {
						boxUser.categoryCode = payload.categoryCode!!
					}

					// Final category: the server code when not null, else "train_weight"; an empty
					// string from the server is stored as empty.
					boxUser.categoryCode = payload.categoryCode ?: "train_weight"
					// Imperial values are derived after the metric ones are settled, so a missing
					// server weight converts the entity's default.
					boxUser.targetWeightAsLB = CoroutineUtils.kgToLb(boxUser.targetWeightAsKG)
					boxUser.weightAsLB = CoroutineUtils.kgToLb(boxUser.weightAsKG)
					boxUser.heightAsIN = CoroutineUtils.cmToIn(boxUser.heightAsCM)
					boxUser.avatar = payload.avatar
					boxUser.nickName = payload.nickName
					// Binding flags follow the provider list, e.g. ["google"] gives Google true
					// and Facebook false.
					boxUser.isBindGoogle = payload.bindProviders.contains("google")
					boxUser.isBindFacebook = payload.bindProviders.contains("facebook")
					// REMIND Just make this account as current account
					boxUser.isCurrentAccount = true
					boxUser.isLogin = true
					if (payload.targetCalorie != null) {
						boxUser.targetCalorie = payload.targetCalorie!!
					}
					// Saved as the current, logged-in account; UserConfig is reloaded from the
					// store after the branch.
					UserRepository.saveUserInfo(boxUser)
				} else {
					// 切换帐号!
					// Save new
					// - 1.1. weighting
					// - 1.2. course
					// - 1.3. reminder
					// - 1.4. mark
					// - 1.5. water
					// - 1.6. course evaluation
					// - 1.7. googlefit
					// 改为新账号名
					val count = payload.uid
					// Each block below selects one kind of stored record with a filter built from
					// the matched users, sets its userId to the server uid and writes the list
					// back; a null result (no store or box) skips the write.
					val boxWeightInfo = DatabaseHolder.boxStore?.boxFor(WeightInfo::class.java)
						?.query()
						?.filter(WeightUserFilter(isNewReg))
						?.build()
						?.find()
					boxWeightInfo?.forEach { it.userId = count }
					if (boxWeightInfo != null) {
					DatabaseHolder.boxStore?.boxFor(WeightInfo::class.java)?.put(boxWeightInfo)
					}

					val boxCourseList = DatabaseHolder.boxStore?.boxFor(TrainCourseEntity::class.java)
						?.query()
						?.filter(CourseUserFilter<TrainCourseEntity>(isNewReg))
						?.build()
						?.find()
					// Course rows also have recordId cleared to an empty string while being
					// re-keyed.
					boxCourseList?.forEach { it.userId = count; it.recordId = "" }
					if (boxCourseList != null) {
						DatabaseHolder.boxStore?.boxFor(TrainCourseEntity::class.java)?.put(boxCourseList)
					}

						val boxRemindList = DatabaseHolder.boxStore?.boxFor(RemindListEntity::class.java)
							?.query()
							?.filter(RemindUserFilter(isNewReg))
							?.build()
							?.find()
						// Each reminder's weekly entries carry their own userId, so they are
						// re-keyed together with the reminder.
						boxRemindList?.forEach {
							it.userId = count
							for (week in it.weekly) {
								week.userId = count
							}
						}
						if (boxRemindList != null) {
							DatabaseHolder.boxStore?.boxFor(RemindListEntity::class.java)?.put(boxRemindList)
						}

						val markList = DatabaseHolder.boxStore?.boxFor(MarkEntity::class.java)
							?.query()
							?.filter(MarkUserFilter(isNewReg))
							?.build()
							?.find()
						markList?.forEach { it.userId = count }
						if (markList != null) {
							DatabaseHolder.boxStore?.boxFor(MarkEntity::class.java)?.put(markList)
						}

						val boxWaterList = DatabaseHolder.boxStore?.boxFor(WaterInfo::class.java)
							?.query()
							?.filter(WaterUserFilter<WaterInfo>(isNewReg))
							?.build()
							?.find()
						boxWaterList?.forEach { it.userId = count }
						if (boxWaterList != null) {
							DatabaseHolder.boxStore?.boxFor(WaterInfo::class.java)?.put(boxWaterList)
						}

						val boxEvaluationHistoryList =
							DatabaseHolder.boxStore?.boxFor(EvaluationHistoryDao::class.java)
								?.query()
								?.filter(EvaluationHistoryFilter(isNewReg))
								?.build()
								?.find()
						boxEvaluationHistoryList?.forEach { it.userId = count }
						if (boxEvaluationHistoryList != null) {
							DatabaseHolder.boxStore?.boxFor(EvaluationHistoryDao::class.java)?.put(boxEvaluationHistoryList)
						}

						val boxGFitInfoList = DatabaseHolder.boxStore?.boxFor(GFitInfo::class.java)
							?.query()
							?.filter(GFitFilter(isNewReg))
							?.build()
							?.find()
						boxGFitInfoList?.forEach { it.userId = count }
						if (boxGFitInfoList != null) {
							DatabaseHolder.boxStore?.boxFor(GFitInfo::class.java)?.put(boxGFitInfoList)
						}
						val googleFitList = DatabaseHolder.boxStore?.boxFor(GoogleFitEntity::class.java)
							?.query()
							?.filter(GoogleFitUserFilter(isNewReg))
							?.build()
							?.find()
						googleFitList?.forEach { it.userId = count }
						if (googleFitList != null) {
							DatabaseHolder.boxStore?.boxFor(GoogleFitEntity::class.java)?.put(googleFitList)
						}
						// Refresh User info
						val boxUser = isNewReg.first()
						boxUser.userID = payload.uid
						// Local values win here: a server value fills a field only when the local
						// one is empty or zero, e.g. local height 0 and server 172 gives 172,
						// while local 180 keeps 180.
						if (boxUser.gender.isEmpty()) {
							if (!payload.gender.isNullOrEmpty()){
								boxUser.gender = payload.gender ?: ""
							}
						}
						if (boxUser.grade.isEmpty()) {
							if (!payload.grade.isNullOrEmpty()){
								boxUser.grade = payload.grade ?: ""
							}
						}
						if (boxUser.heightAsCM == 0f) {
							if (payload.height != null && payload.height != 0f) {
								boxUser.heightAsCM = payload.height ?: 0f
							}
						}
						if (boxUser.weightAsKG == 0f) {
							if (payload.weight != null && payload.weight != 0f) {
								boxUser.weightAsKG = payload.weight ?: 0f
							}
						}
						if (boxUser.targetWeightAsKG == 0f) {
							if (payload.targetWeight != null && payload.targetWeight != 0f) {
								boxUser.targetWeightAsKG = payload.targetWeight ?: 0f
							}
						}
						// Imperial fields are recomputed from the settled metric values even when
						// nothing changed.
						boxUser.targetWeightAsLB = CoroutineUtils.kgToLb(boxUser.targetWeightAsKG)
						boxUser.weightAsLB = CoroutineUtils.kgToLb(boxUser.weightAsKG)
						boxUser.heightAsIN = CoroutineUtils.cmToIn(boxUser.heightAsCM)

						// Name and avatar are always replaced by the server's values.
						boxUser.avatar = payload.avatar
						boxUser.nickName = payload.nickName
						// Category: an empty server code for an account the server already knew
						// resets to "train_weight"; an empty code for a new account keeps the
						// local value; a server code fills only an empty local one.
						if (payload.categoryCode.isNullOrEmpty()) {
							if (!payload.isNew) {
								boxUser.categoryCode = "train_weight"
							}
						} else {
							if (boxUser.categoryCode.isEmpty()){
								boxUser.categoryCode = payload.categoryCode ?: "train_weight"
							}
						}

						boxUser.isBindGoogle = payload.bindProviders.contains("google")
						boxUser.isBindFacebook = payload.bindProviders.contains("facebook")
						// REMIND Just make this account as current account
						boxUser.isCurrentAccount = true
						boxUser.isLogin = true
						// Device id, openId and token are overwritten on every login, so the
						// stored account holds the credentials just used.
						boxUser.android_id = DeviceUtils.getAndroidID()
						boxUser.openID = openId
						boxUser.accessToken = accessToken
						if (payload.targetCalorie != null) {
							boxUser.targetCalorie = payload.targetCalorie!!
						}
						UserRepository.saveUserInfo(boxUser)

				}

				// Set config as current user
				UserConfig.userInfo = UserRepository.getCurrentUser() ?: UserInfo()
				// UserConfig was reloaded from the store just above, so the callback sees the
				// saved account, or an empty UserInfo when no current user is found; success gets
				// true when the server reports the account as new.
				withContext(Dispatchers.Main) {
					success(payload.isNew)
				}
			} else {
				// Failed flag or null data; runs on viewModelScope's dispatcher, which is the main
				// thread.
				error()
			}
		}
	}

	/**
	 * Fetches the current account's server profile and fills what the local user lacks (empty
	 * strings, zero numbers); the server's name, avatar and bound providers replace the local
	 * ones. success gets true for an account the server already knew (not isNew); error runs on a
	 * failed response, on any exception, or when no account is logged in.
	 */
	fun syncUserInfoFromServer(success: (Boolean) -> Unit = {}, error: () -> Unit = {}) {
		// Read once; the fields filled below are set on this same object, which is then saved.
		val userInfo = UserConfig.getUserInfo()
		if (!userInfo.isLogin) {
			error()
			return
		}
		val body = GsonUtils.toJson(LoginInfo(userInfo.accessToken, userInfo.openID))
			.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
		// Exceptions from the request or the store write reach error through
		// LoginExceptionHandler.
		viewModelScope.launch(LoginExceptionHandler(error)) {
			val userInfoApi = ArmsUtils.obtainAppComponentFromContext(NoxApplication.getInstance()).repositoryManager().obtainRetrofitService(UserInfoApi::class.java)
			val response = userInfoApi.fetchUserInfo(body)
			val payload = response.data
			if (!response.isSuccess || payload == null) {
				withContext(Dispatchers.Main) { error() }
				return@launch
			}
			if (userInfo.gender.isEmpty() && !payload.gender.isNullOrEmpty()) userInfo.gender = payload.gender!!
			if (userInfo.grade.isEmpty() && !payload.grade.isNullOrEmpty()) userInfo.grade = payload.grade!!
			// An imperial field is recomputed only together with the metric field it comes from,
			// e.g. filling a height of 170 cm also refreshes heightAsIN.
			if (userInfo.heightAsCM == 0f && payload.height != null && payload.height != 0f) {
				userInfo.heightAsCM = payload.height!!
				userInfo.heightAsIN = CoroutineUtils.cmToIn(userInfo.heightAsCM)
			}
			if (userInfo.weightAsKG == 0f && payload.weight != null && payload.weight != 0f) {
				userInfo.weightAsKG = payload.weight!!
				userInfo.weightAsLB = CoroutineUtils.kgToLb(userInfo.weightAsKG)
			}
			if (userInfo.targetWeightAsKG == 0f && payload.targetWeight != null && payload.targetWeight != 0f) {
				userInfo.targetWeightAsKG = payload.targetWeight!!
				userInfo.targetWeightAsLB = CoroutineUtils.kgToLb(userInfo.targetWeightAsKG)
			}
			if (userInfo.categoryCode.isEmpty() && !payload.categoryCode.isNullOrEmpty()) userInfo.categoryCode = payload.categoryCode!!
			// Target calorie takes the server value whenever one is sent, unlike the fill-only
			// fields above.
			if (payload.targetCalorie != null) userInfo.targetCalorie = payload.targetCalorie!!
			userInfo.nickName = payload.nickName
			userInfo.avatar = payload.avatar
			userInfo.isBindGoogle = payload.bindProviders.contains("google")
			userInfo.isBindFacebook = payload.bindProviders.contains("facebook")
			// Stored without reloading UserConfig afterwards, unlike loginWithToken.
			UserRepository.saveUserInfo(userInfo)
			// Passes !isNew, the opposite sense of the flag loginWithToken hands to its success.
			withContext(Dispatchers.Main) { success(!payload.isNew) }
		}
	}

	/**
	 * syncUserInfoFromServer under the name the home screen calls it by.
	 */
	fun fetchUserInfo(callback: (Boolean) -> Unit = {}) = syncUserInfoFromServer(callback)

	/**
	 * Stores the config user's edits, then reloads it from storage, so screens read what was just
	 * stored.
	 */
	fun refreshUserInfo() {
		UserRepository.saveUserInfo(UserConfig.getUserInfo())
		UserConfig.userInfo = UserRepository.getCurrentUser() ?: UserInfo()
	}

	/**
	 * refreshUserInfo under the name the home dialogs call it by.
	 */
	fun refresh() = refreshUserInfo()

	/**
	 * Stores the config user's edits (as saveUserInfo), then runs saved on the main thread, or
	 * failed when storing throws.
	 */
	@JvmOverloads
	fun updateUserInfo(saved: () -> Unit = {}, failed: () -> Unit = {}) {
		// The store write moves to Dispatchers.IO; any throwable from it, cancellation included,
		// counts as failed.
		viewModelScope.launch {
			val stored = runCatching {
				withContext(Dispatchers.IO) { UserRepository.saveUserInfo(UserConfig.getUserInfo()) }
			}.isSuccess
			if (stored) saved() else failed()
		}
	}

	/**
	 * Signs in again with the stored account, after a provider was unbound, so the local user
	 * carries the server's bound providers.
	 */
	fun unBind() {
		// The helper calls loginWithToken, which launches its own coroutine, so this one ends at
		// once; a failed sign-in shows the network error toast, and success does nothing.
		viewModelScope.launch { UserInfoViewModelUnBind1(this@UserInfoViewModel).run { run() } }
	}

	/**
	 * Saves the config user without callbacks, on viewModelScope's main dispatcher rather than on
	 * IO as updateUserInfo does.
	 */
	fun saveUserInfo() {
		viewModelScope.launch {
			val userInfo = UserConfig.getUserInfo()
			userInfo?.run {
				UserRepository.saveUserInfo(this)
			}
		}
	}

}
