/*
 * Maps a train-category response into stored training state and returns the same response object.
 * It takes the first HomeListEntity of the response and reconciles it with the user's matching
 * CustomTrainEntity, either filling it in, replacing its train or adding a new one, and saves the
 * result through UserRepository. It then resolves a record id and builds a TrainCategoryEntity
 * from that entry's flattened course groups. The handler's courseStateSource and
 * AutoHandleCalendar then run on that entity. The first checked course is pushed to the handler's
 * cache LiveData, and its done flag, minutes and calories are written to ObjectBox key-value
 * stores.
 */
package app.course.recommend;

import com.ralrilor.app.fitness.arms.base.BaseResponse;
import com.ralrilor.app.fitness.arms.dao.KVFloatDao;
import com.ralrilor.app.fitness.arms.dao.KVFloatDao_;
import com.ralrilor.app.fitness.module.home.model.entity.Course;
import com.ralrilor.app.fitness.module.home.model.entity.CourseList;
import com.ralrilor.app.fitness.module.home.model.entity.HomeListEntity;
import com.ralrilor.app.fitness.module.home.model.entity.TrainCategoryEntity;
import com.ralrilor.app.fitness.module.home.model.entity.TrainCategoryHomeEntity;
import com.ralrilor.app.fitness.repository.entity.CustomTrainEntity;
import com.ralrilor.app.fitness.repository.entity.UserInfo;
import com.ralrilor.app.fitness.utils.AutoHandleCalendar;

import com.ralrilor.app.fitness.arms.utils.DateUtils;
import app.fitness.data.UserConfig;
import app.splash.animation.CoroutineUtils;
import com.ralrilor.app.fitness.arms.db.DatabaseHolder;
import com.ralrilor.app.fitness.arms.db.ObjectBoxHelper;
import app.store.query.UserRepository;
import io.objectbox.query.QueryBuilder;
import io.objectbox.Box;
import io.objectbox.BoxStore;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Rx Function that keeps the handler, user info and category code given to the constructor; apply
 * expects a TrainCategoryHomeEntity response and returns that same object cast to R.
 */
public final class CourseRecordSaver<T, R> implements Function<T, R> {
    public final String $categoryCode;
    public final UserInfo $userInfo;
    public final FitnessDataHandler this$0;

    public CourseRecordSaver(FitnessDataHandler fitnessDataHandler, UserInfo userInfo, String categoryCode) {
        this.this$0 = fitnessDataHandler;
        this.$userInfo = userInfo;
        this.$categoryCode = categoryCode;
    }

    @Override
    public R apply(T o) {
        Object t;
        int i;
        Object obj;
        ArrayList arrayList;
        ArrayList arrayList2;
        // The input is cast and null-checked before any work, so an input of another type fails
        // here with ClassCastException.
        BaseResponse baseResponse = (TrainCategoryHomeEntity) o;
        Intrinsics.checkNotNullParameter(baseResponse, "trainHomeEntity");
        TrainCategoryHomeEntity trainCategoryHomeEntity = (TrainCategoryHomeEntity) baseResponse.getData();
        // Null data or an empty list skips every step below; the response is still returned.
        if (trainCategoryHomeEntity != null) {
            Collection list = trainCategoryHomeEntity.getList();
            if (list != null && !list.isEmpty()) {
                // Only the first entry of the list is used; later entries are ignored.
                HomeListEntity homeListEntity = (HomeListEntity) CollectionsKt.first(trainCategoryHomeEntity.getList());
                TrainCategoryEntity trainCategoryEntity = new TrainCategoryEntity();
                // Custom-train reconciliation runs only when the captured user info already has a
                // non-empty category code; otherwise control goes straight to record-id
                // resolution.
                if (this.$userInfo.getCategoryCode().length() > 0) {
                    Iterable customTrain = this.$userInfo.getCustomTrain();
                    CustomTrainEntity customTrainEntity;
                    if (customTrain != null) {
                        Iterator it = customTrain.iterator();
                        // Linear search for the first custom train whose category code equals the
                        // entry's; t ends null when nothing matches, and a null custom-train list
                        // also gives null.
                        while (true) {
                            if (!it.hasNext()) {
                                t = null;
                                break;
                            }
                            t = it.next();
                            if (Intrinsics.areEqual((Object) ((CustomTrainEntity) t).getCategoryCode(), (Object) homeListEntity.getCategoryCode())) {
                                break;
                            }
                        }
                        customTrainEntity = (CustomTrainEntity) t;
                    } else {
                        customTrainEntity = null;
                    }
                    if (customTrainEntity != null) {
                        // i is 1 only when the stored train id is empty.
                        if (customTrainEntity.getTrainId().length() == 0) {
                            i = 1;
                        } else {
                            i = 0;
                        }
                        // An empty stored train id takes the entry's train id and name but keeps
                        // the existing record id; a stored id equal to the entry's writes nothing.
                        if (i != 0) {
                            customTrainEntity.setTrainId(homeListEntity.getTrainId());
                            customTrainEntity.setTrainName(homeListEntity.getTrainName());
                            UserRepository.INSTANCE.saveCustomTrain(customTrainEntity);
                        } else if (!Intrinsics.areEqual((Object) customTrainEntity.getTrainId(), (Object) homeListEntity.getTrainId())) {
                            // a different train starts a new record
                            customTrainEntity.setTrainId(homeListEntity.getTrainId());
                            customTrainEntity.setTrainName(homeListEntity.getTrainName());
                            // For example, stored train "A" and entry train "B": the id and name
                            // become B's and a fresh UUID replaces the record id before saving.
                            String randomUUID = DateUtils.randomUUID();
                            Intrinsics.checkNotNullExpressionValue((Object) randomUUID, "DateUtils.randomUUID()");
                            customTrainEntity.setRecordId(randomUUID);
                            UserRepository.INSTANCE.saveCustomTrain(customTrainEntity);
                        }
                    } else {
                        // With no match, a new custom train is added using this.$categoryCode
                        // rather than the entry's category code, with the entry's train and record
                        // id and syn set to true, and the whole user info is saved.
                        CustomTrainEntity customTrainEntity2 = new CustomTrainEntity();
                        customTrainEntity2.setCategoryCode(this.$categoryCode);
                        customTrainEntity2.setTrainId(homeListEntity.getTrainId());
                        customTrainEntity2.setTrainName(homeListEntity.getTrainName());
                        customTrainEntity2.setRecordId(homeListEntity.getRecordId());
                        customTrainEntity2.setSyn(true);
                        this.$userInfo.getCustomTrain().add(customTrainEntity2);
                        UserRepository.INSTANCE.saveUserInfo(this.$userInfo);
                    }
                }
                // The record id is looked up again in UserConfig's user info, matched by that user
                // info's own category code rather than by the entry's.
                UserInfo userInfo = UserConfig.getUserInfo();
                Iterator<CustomTrainEntity> it2 = userInfo.getCustomTrain().iterator();
                while (true) {
                    if (!it2.hasNext()) {
                        obj = null;
                        break;
                    }
                    obj = it2.next();
                    if (Intrinsics.areEqual((Object) ((CustomTrainEntity) obj).getCategoryCode(), (Object) userInfo.getCategoryCode())) {
                        break;
                    }
                }
                CustomTrainEntity customTrainEntity3 = (CustomTrainEntity) obj;
                String recordId;
                // A missing match or a null record id both become the empty string.
                if (customTrainEntity3 == null || (recordId = customTrainEntity3.getRecordId()) == null) {
                    recordId = "";
                }
                // An empty id falls back to the entry's record id only for a logged-in user. For
                // example, with no stored id and entry id "r1", a logged-in user gets "r1" and a
                // logged-out user keeps "".
                if (recordId.length() == 0 && UserConfig.isUserLoggedIn()) {
                    recordId = homeListEntity.getRecordId();
                }
                // The resolved id is written both onto the entry and into the category entity, so
                // both carry the same value.
                homeListEntity.setRecordId(recordId);
                trainCategoryEntity.setTrainCode(homeListEntity.getTrainCode());
                trainCategoryEntity.setRecordId(recordId);
                trainCategoryEntity.setCategoryCode(homeListEntity.getCategoryCode());
                Iterable<CourseList> groupList = homeListEntity.getGroupList();
                // Course groups are flattened in order into one list; a null group list leaves the
                // course list null rather than empty.
                if (groupList != null) {
                    arrayList = new ArrayList();
                    for (CourseList courseList : groupList) {
                        CoroutineUtils.addAll(arrayList, courseList.getCourseList());
                    }
                } else {
                    arrayList = null;
                }
                trainCategoryEntity.setCourseList(arrayList);
                // Course states are updated before calendar handling, and the checked course is
                // chosen only after both have run on the list.
                this.this$0.courseStateSource.updateCourseStates(trainCategoryEntity);
                new AutoHandleCalendar().handleDate(trainCategoryEntity.getCategoryCode(), trainCategoryEntity.getCourseList());
                Iterable<Course> courseList2 = trainCategoryEntity.getCourseList();
                if (courseList2 != null) {
                    // Keeps only the courses flagged as checked, in list order.
                    arrayList2 = new ArrayList();
                    for (Course course : courseList2) {
                        if (course.isCheck()) {
                            arrayList2.add(course);
                        }
                    }
                } else {
                    arrayList2 = null;
                }
                // The first checked course is the one published and stored; when none is checked,
                // nothing below runs.
                Course course2 = (Course) CollectionsKt.firstOrNull(arrayList2);
                if (course2 != null) {
                    CourseLiveDataHolder sharedCourse = this.this$0.cache;
                    // An unset cache raises Kotlin's uninitialized-property exception naming
                    // mSharedCourse.
                    if (sharedCourse == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mSharedCourse");
                        throw null;
                    }
                    sharedCourse.getCourseLiveData().setValue(course2);
                    // The done flag is stored as 1 or 0, and the minutes as a long.
                    ObjectBoxHelper.INSTANCE.put("today_course_done", course2.isFinish() ? 1L : 0L);
                    ObjectBoxHelper.INSTANCE.put("today_course_minute", (long) course2.getMinutes());
                    // Calories come from the duration in seconds: a 15-minute course passes 900 to
                    // UserConfig.getCalories.
                    int minutes = course2.getMinutes() * 60;
                    float calories = UserConfig.getCalories(minutes);
                    Intrinsics.checkNotNullParameter("today_course_calories", "key");
                    // keep a single stored value for today's calories, updating it when present
                    DatabaseHolder databaseHolder = DatabaseHolder.INSTANCE;
                    BoxStore boxStore = DatabaseHolder.boxStore;
                    List list2 = null;
                    Box box = boxStore != null ? boxStore.boxFor(KVFloatDao.class) : null;
                    if (box != null) {
                        // Rows are matched on the key case-insensitively; with no box store the
                        // list stays null, which is treated the same as empty.
                        list2 = box.query().equal(KVFloatDao_.key, "today_course_calories", QueryBuilder.StringOrder.CASE_INSENSITIVE).build().find();
                    }
                    boolean isEmpty = list2 == null || list2.isEmpty();
                    if (!isEmpty) {
                        // Only the first matching row is updated, and that same object is put
                        // back.
                        KVFloatDao kVFloatDao = (KVFloatDao) CollectionsKt.first(list2);
                        Intrinsics.checkNotNullExpressionValue(kVFloatDao, "daoList.first()");
                        KVFloatDao kVFloatDao2 = kVFloatDao;
                        kVFloatDao2.setValue(calories);
                        DatabaseHolder databaseHolder2 = DatabaseHolder.INSTANCE;
                        BoxStore boxStore2 = DatabaseHolder.boxStore;
                        if (boxStore2 != null) {
                            Box box2 = boxStore2.boxFor(KVFloatDao.class);
                            if (box2 != null) {
                                box2.put(kVFloatDao2);
                            }
                        }
                    } else {
                        // With no existing row a new one is created for the key; with no box store
                        // nothing is stored.
                        DatabaseHolder databaseHolder3 = DatabaseHolder.INSTANCE;
                        DatabaseHolder sharedHolder = DatabaseHolder.INSTANCE;
                        KVFloatDao kVFloatDao3 = new KVFloatDao(0L, "today_course_calories", calories, "");
                        BoxStore boxStore3 = sharedHolder.boxStore;
                        if (boxStore3 != null) {
                            Box box3 = boxStore3.boxFor(KVFloatDao.class);
                            if (box3 != null) {
                                box3.put(kVFloatDao3);
                            }
                        }
                    }
                }
            }
        }
        // The same response object is returned on every path, now carrying the record id set on
        // its first entry.
        return (R) baseResponse;
    }
}
