/*
 * Builds the home screen's data streams: the recommended plan, the splash data, today's activity
 * totals, the upload of unsynced custom trains, the update check and article-open records. Each
 * request body starts from userBody, which holds the openId and accessToken, and jsonBody turns it
 * into JSON with the injected gson, so gson must be assigned (the factory does so) before any
 * request method runs. The plan and splash calls are only built here and wrapped in an Observable;
 * mapper classes then route them through the cache. getTodayData chains three steps: a callable
 * that starts the Fit daily-total reads, GFitSyncTask, which waits on them and fills a
 * SizeMetrics, and TrainStatsMapper, which adds stored workouts. Each stream subscribes on the io
 * scheduler and delivers on the Android main thread.
 */
package app.course.recommend;

import com.blankj.utilcode.util.AppUtils;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.fitness.Fitness;
import com.google.android.gms.fitness.HistoryClient;
import com.google.android.gms.fitness.data.DataPoint;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.data.Field;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.gson.Gson;

import com.ralrilor.app.fitness.arms.integration.RepositoryManager;
import app.fitness.course.state.CourseStateUpdater;
import app.fitness.data.UserConfig;
import app.fitness.data.api.DataUploadApi;
import app.fitness.home.api.HomeApi;
import app.metrics.SizeMetrics;
import app.net.NetConstants;
import app.stats.api.UpdateApi;

import com.nox.fitness.weight.loss.workout.R;
import com.ralrilor.app.fitness.NoxApplication;
import com.ralrilor.app.fitness.arms.base.BaseResponse;
import com.ralrilor.app.fitness.arms.db.DatabaseHolder;
import com.ralrilor.app.fitness.module.gfit.helper.GFitHelper;
import com.ralrilor.app.fitness.module.home.model.dao.ArticleRecordDao;
import com.ralrilor.app.fitness.module.home.model.dao.ArticleRecordDao_;
import com.ralrilor.app.fitness.module.home.model.entity.SplashDataEntity;
import com.ralrilor.app.fitness.module.home.model.entity.TrainCategoryHomeEntity;
import com.ralrilor.app.fitness.module.mine.ui.adapter.entity.UpdateEntity;
import com.ralrilor.app.fitness.repository.entity.CustomTrainEntity;
import com.ralrilor.app.fitness.repository.entity.UserInfo;

import io.objectbox.Box;
import io.objectbox.BoxStore;
import io.objectbox.query.QueryBuilder;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.Ref;
import okhttp3.RequestBody;

import kotlin.jvm.internal.Intrinsics;

public final class FitnessDataHandler {
    /**
     * Assigned by the factory right after construction; jsonBody dereferences it, so every request
     * method depends on it.
     */
    public Gson gson;
    public CourseLiveDataHolder cache;
    /**
     * Source of the Retrofit services (HomeApi, DataUploadApi, UpdateApi) that the request methods
     * obtain on each call.
     */
    public final RepositoryManager repositoryManager;
    public final CourseStateUpdater courseStateSource;

    /**
     * Blocks the calling thread on one Fit read, then copies the value of the first data point
     * into the stats field that matches its data type. An empty data set leaves stats unchanged,
     * and types outside those listed are ignored. GFitSyncTask calls this in parallel, one task
     * per call, all writing into the same stats object.
     */
    public static final void fillStatsFromDataSet(FitnessDataHandler handler, Task task, SizeMetrics stats) {
        try {
            // Waits up to two seconds for the read result.
            DataSet dataSet = (DataSet) Tasks.await(task, 2L, TimeUnit.SECONDS);
            Collection collection = dataSet.getDataPoints();
            if (collection != null && !collection.isEmpty()) {
                DataPoint dataPoint = (DataPoint) dataSet.getDataPoints().get(0);
                DataType dataType = dataPoint.getDataType();
                if (Intrinsics.areEqual(dataType, DataType.TYPE_STEP_COUNT_DELTA)) {
                    stats.columns = dataPoint.getValue(Field.FIELD_STEPS).asInt();
                } else if (Intrinsics.areEqual(dataType, DataType.TYPE_CALORIES_EXPENDED)) {
                    // Fit gives kilocalories, which the stats hold unchanged.
                    stats.widthScale = dataPoint.getValue(Field.FIELD_CALORIES).asFloat();
                } else if (Intrinsics.areEqual(dataType, DataType.TYPE_MOVE_MINUTES)) {
                    // Move minutes are stored as seconds, e.g. 25 minutes becomes 1500.
                    stats.heightPx = dataPoint.getValue(Field.FIELD_DURATION).asInt() * 60;
                } else if (Intrinsics.areEqual(dataType, DataType.AGGREGATE_SPEED_SUMMARY)) {
                    dataPoint.getValue(Field.FIELD_AVERAGE).asInt();
                } else if (Intrinsics.areEqual(dataType, DataType.AGGREGATE_HEART_POINTS)) {
                    // The heart-point duration is stored as seconds too, e.g. 12 becomes 720.
                    stats.rows = dataPoint.getValue(Field.FIELD_DURATION).asInt() * 60;
                }
            }
        } catch (Throwable thrown) {
            // A timeout, an interruption or a failed task is rethrown unchecked, so the parallel
            // stream in GFitSyncTask receives it as an error.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * The home plan of the current user at the given grade (the stored grade when empty), as the
     * first list entry of /train/recommend/v2. Replies are cached for six hours per user, grade,
     * gender, language and category; refresh skips the cache. Each reply is stored as the current
     * course record (CourseRecordSaver) on the main thread.
     */
    public Observable<TrainCategoryHomeEntity> getRecommendTrainData(String grade, boolean refresh) {
        // With no stored user, every field falls back to an empty string and the request is still
        // built.
        UserInfo userInfo = UserConfig.getUserInfo();
        String categoryCode = userInfo != null ? userInfo.getCategoryCode() : "";
        String gender = userInfo != null ? userInfo.getGender() : "";
        if (grade == null || grade.isEmpty()) {
            grade = userInfo != null ? userInfo.getGrade() : "";
        }
        // The language comes from a string resource, so it follows Android's locale-based resource
        // selection.
        String language = NoxApplication.getInstance().getString(R.string.app_lan);
        Map<String, Object> body = userBody(userInfo);
        body.put("gender", gender);
        body.put("grade", grade);
        body.put("lan", language);
        body.put("categoryCode", categoryCode);
        // Kotlin Ref holders carry the language and user id into RecommendListMapper together with
        // the grade, gender and category.
        Ref.ObjectRef<String> languageRef = new Ref.ObjectRef<>();
        languageRef.element = language;
        Ref.ObjectRef<String> userRef = new Ref.ObjectRef<>();
        userRef.element = userInfo != null ? userInfo.getUserID() : "";
        // Retrofit's Observable is cold, so nothing is sent here; the call runs only when the
        // mapper subscribes to it, which lets the cache layer decide whether the network is used.
        Observable<TrainCategoryHomeEntity> request = repositoryManager.obtainRetrofitService(HomeApi.class)
                .fetchTrainCategoryHome(jsonBody(body));
        // subscribeOn places the mapper and the request on io. The save step sits after observeOn,
        // so it runs on the main thread.
        return Observable.just(request)
                .flatMap(new RecommendListMapper<TrainCategoryHomeEntity, Observable<TrainCategoryHomeEntity>>(
                        this, grade, gender, languageRef, categoryCode, userRef, refresh))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new CourseRecordSaver<TrainCategoryHomeEntity, TrainCategoryHomeEntity>(this,
                        userInfo != null ? userInfo : new UserInfo(), categoryCode));
    }

    /**
     * The splash pictures and slogans of /page/splash, cached for six hours per language; a
     * successful reply replaces the stored splash entries (SplashDataSaver).
     */
    public Observable<SplashDataEntity> getSplashData(boolean refresh) {
        String language = NoxApplication.getInstance().getString(R.string.app_lan);
        Map<String, Object> body = userBody(UserConfig.getUserInfo());
        body.put("lan", language);
        Observable<SplashDataEntity> request = repositoryManager.obtainRetrofitService(HomeApi.class)
                .fetchSplashData(jsonBody(body));
        // Here map comes before observeOn, so SplashDataSaver writes on the io thread, unlike the
        // course save in getRecommendTrainData.
        return Observable.just(request)
                .flatMap(new SplashRequestMapper(this, language, refresh))
                .map(SplashDataSaver.INSTANCE)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Today's activity: steps, calories, move minutes and heart-point minutes from Google Fit's
     * daily totals when authorized (else the step counter or the stored Fit entity, GFitSyncTask),
     * plus today's stored workouts of the current user and the calorie target (TrainStatsMapper).
     */
    public Observable<SizeMetrics> getTodayData() {
        // The callable only starts the four daily-total reads and returns their pending tasks.
        // Without Fit authorization the list stays empty and GFitSyncTask uses its other sources.
        return Observable.fromCallable(() -> {
                    List<Task<DataSet>> buckets = new ArrayList<>();
                    if (GFitHelper.INSTANCE.isAuthorized()) {
                        GoogleSignInAccount account = GoogleSignIn.getAccountForExtension(
                                NoxApplication.getInstance(), GFitHelper.INSTANCE.getFitnessOptions());
                        HistoryClient client = Fitness.getHistoryClient(NoxApplication.getInstance(), account);
                        buckets.add(client.readDailyTotal(DataType.TYPE_STEP_COUNT_DELTA));
                        buckets.add(client.readDailyTotal(DataType.TYPE_CALORIES_EXPENDED));
                        buckets.add(client.readDailyTotal(DataType.TYPE_MOVE_MINUTES));
                        buckets.add(client.readDailyTotal(DataType.TYPE_HEART_POINTS));
                    }
                    return buckets;
                })
                .map(buckets -> (SizeMetrics) new GFitSyncTask<SizeMetrics>(this, buckets, new SizeMetrics()).call())
                .map(new TrainStatsMapper<SizeMetrics, SizeMetrics>(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Joins on the server the custom trains of the current user that are not synced yet
     * (/user/train/batchAdd/v2, train id to record id); the reply's train ids are then marked
     * synced (CustomTrainSyncConsumer). With nothing to send, nothing is requested.
     */
    public Observable<BaseResponse<Map<String, String>>> uploadCustomTrain() {
        UserInfo userInfo = UserConfig.getUserInfo();
        // LinkedHashMap keeps the user's train order in the JSON. A duplicate train id keeps the
        // record id of its last occurrence.
        Map<String, String> trainIdMap = new LinkedHashMap<>();
        if (userInfo != null) {
            for (CustomTrainEntity train : userInfo.getCustomTrain()) {
                if (!train.isSyn() && !train.getTrainId().isEmpty()) {
                    trainIdMap.put(train.getTrainId(), train.getRecordId());
                }
            }
        }
        if (trainIdMap.isEmpty()) {
            // Observable.empty completes without emitting, so subscribers receive completion but
            // no response.
            return Observable.empty();
        }
        Map<String, Object> body = userBody(userInfo);
        body.put("trainIdMap", trainIdMap);
        return repositoryManager.obtainRetrofitService(DataUploadApi.class).batchAddTrainsRx(jsonBody(body))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /** Asks the update host (/app/check) whether a newer version than this one exists. */
    public Observable<BaseResponse<UpdateEntity>> checkUpdate() {
        // Only the version code goes into the body; no user credentials are sent.
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("version", AppUtils.getAppVersionCode());
        return repositoryManager.obtainRetrofitService(UpdateApi.class).checkUpdate(jsonBody(body))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /** Records that the article of a course was opened; a course already recorded is kept as it is. */
    public void addArticleRecord(String courseCode, String title, String url) {
        // Without an open database, nothing is recorded.
        BoxStore boxStore = DatabaseHolder.boxStore;
        Box<ArticleRecordDao> box = boxStore != null ? boxStore.boxFor(ArticleRecordDao.class) : null;
        if (box == null) {
            return;
        }
        // The course code match ignores case, so "ABC" and "abc" count as the same course.
        long count = box.query().equal(ArticleRecordDao_.courseCode, courseCode,
                QueryBuilder.StringOrder.CASE_INSENSITIVE).build().count();
        if (count == 0) {
            // An id of 0 makes ObjectBox assign a new id on put.
            box.put(new ArticleRecordDao(0L, courseCode, title, url));
        }
    }

    /**
     * Returns a new LinkedHashMap on each call, so callers can add fields freely and keys
     * serialize in insertion order. Empty strings are used when no user is stored.
     */
    private static Map<String, Object> userBody(UserInfo userInfo) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("openId", userInfo != null ? userInfo.getOpenID() : "");
        body.put("accessToken", userInfo != null ? userInfo.getAccessToken() : "");
        return body;
    }

    private RequestBody jsonBody(Map<String, Object> body) {
        return RequestBody.create(gson.toJson(body), NetConstants.MEDIA_TYPE_JSON);
    }

    /**
     * gson and cache are not set here; FitnessDataHandlerFactory assigns them right after
     * construction.
     */
    public FitnessDataHandler(RepositoryManager repositoryManager, CourseStateUpdater courseStateSource) {
        this.repositoryManager = repositoryManager;
        this.courseStateSource = courseStateSource;
    }

    // Rethrows checked exceptions unchanged without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Erasure makes the cast a no-op, so the original throwable propagates. The
        // RuntimeException return type only lets callers write "throw sneakyThrow(...)" so the
        // compiler sees that path end.
        throw (T) thrown;
    }
}
