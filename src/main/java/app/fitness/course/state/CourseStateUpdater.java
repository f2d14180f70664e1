/*
 * Marks on a plan's course list which courses are finished, which were done today and which one is
 * checked as the next to train. It then stores the check index and the finished count on the plan
 * entity. It reads the current user's stored course records once and narrows them to this plan by
 * train code and record id. From these it finds the record with the highest index among those
 * dated before today, and the number of local days since it. The checked course is the one after
 * that record, pushed further ahead by skipping nonzero-type courses while elapsed days remain.
 * All changes are made in place on the passed entity and its Course objects.
 */
package app.fitness.course.state;

import com.ralrilor.app.fitness.arms.db.DatabaseHolder;
import app.splash.animation.CoroutineUtils;
import app.store.query.CurrentUserCourseFilter;

import com.ralrilor.app.fitness.module.exercise.ui.adapter.entity.TrainCourseEntity;
import com.ralrilor.app.fitness.module.home.model.entity.Course;
import com.ralrilor.app.fitness.module.home.model.entity.TrainCategoryEntity;


import com.blankj.utilcode.util.TimeUtils;

import io.objectbox.Box;
import io.objectbox.BoxStore;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.TimeZone;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class CourseStateUpdater {
    public final void updateCourseStates(TrainCategoryEntity trainCategoryEntity) {
        String trainCategoryCode = trainCategoryEntity.getTrainCode();
        String recordId = trainCategoryEntity.getRecordId();
        long now = System.currentTimeMillis();
        TimeZone timeZone = TimeZone.getDefault();
        // Start of the current local day.
        long todayBegin = now - (timeZone.getOffset(now) + now) % 86400000;
        BoxStore boxStore = DatabaseHolder.boxStore;
        Box box;
        if (boxStore != null) {
            box = boxStore.boxFor(TrainCourseEntity.class);
        } else {
            box = null;
        }
        Iterable storedCourses;
        if (box != null) {
            storedCourses = box.query().filter(CurrentUserCourseFilter.instance).build().find();
        } else {
            storedCourses = null;
        }
        ArrayList<TrainCourseEntity> trainCourseDatas;
        if (storedCourses != null) {
            trainCourseDatas = new ArrayList<>();
            for (Object item : storedCourses) {
                TrainCourseEntity entity = (TrainCourseEntity) item;
                if (Intrinsics.areEqual((Object) entity.getTrainCode(), (Object) trainCategoryCode)
                        && Intrinsics.areEqual((Object) entity.getRecordId(), (Object) recordId)) {
                    trainCourseDatas.add(entity);
                }
            }
        } else {
            trainCourseDatas = null;
        }
        ArrayList<TrainCourseEntity> pastCourses;
        if (trainCourseDatas != null) {
            pastCourses = new ArrayList<>();
            Iterator<TrainCourseEntity> iterator = trainCourseDatas.iterator();
            while (iterator.hasNext()) {
                TrainCourseEntity entity = iterator.next();
                // Only records dated before today count as past, so today's workouts don't move
                // the check forward.
                if (entity.getDate() < todayBegin) {
                    pastCourses.add(entity);
                }
            }
        } else {
            pastCourses = null;
        }
        String lastCourseCode;
        int lastCourseIndex;
        if (pastCourses != null && !pastCourses.isEmpty()) {
            // Sorting by index and taking the last element gives the past record with the highest
            // course index, not the most recent date.
            List sortedCourses = CollectionsKt.sortedWith((Iterable) pastCourses, (Comparator) new CourseIndexComparator());
            TrainCourseEntity lastCourse = (TrainCourseEntity) sortedCourses.get(CoroutineUtils.getLastIndex(sortedCourses));
            lastCourseCode = lastCourse.getCourseCode();
            long courseDate = lastCourse.getDate();
            if (courseDate <= now) {
                // Whole local days between the last course and today.
                long courseDayBegin = courseDate - (TimeZone.getDefault().getRawOffset() + courseDate) % 86400000L;
                // E.g. a last course on Monday with now on Thursday gives 3. Both times are cut to
                // local midnight, so the hour of day doesn't matter.
                lastCourseIndex = (int) ((now - (TimeZone.getDefault().getRawOffset() + now) % 86400000L
                        - courseDayBegin) / 86400000L);
            } else {
                lastCourseIndex = 0;
            }
        } else {
            // lastCourseIndex 0 makes the loop below check the course at nextCourseIndex itself.
            lastCourseCode = "";
            lastCourseIndex = 0;
        }
        List<Course> courseList = trainCategoryEntity.getCourseList();
        ArrayList<Course> lastCourses = new ArrayList<>();
        Iterator<Course> courseIterator = courseList.iterator();
        while (courseIterator.hasNext()) {
            Course course = courseIterator.next();
            if (Intrinsics.areEqual((Object) course.getCourseCode(), (Object) lastCourseCode)) {
                lastCourses.add(course);
            }
        }
        // The plan course carrying the last record's code gives the index the check advances from;
        // with no match it starts from 1.
        Course matchedCourse = (Course) CollectionsKt.firstOrNull(lastCourses);
        int nextCourseIndex;
        if (matchedCourse != null) {
            nextCourseIndex = matchedCourse.getCourseIndex();
        } else {
            nextCourseIndex = 1;
        }
        for (Course course : courseList) {
            String courseCode = course.getCourseCode();
            ArrayList<TrainCourseEntity> finishedCourses;
            if (trainCourseDatas != null) {
                finishedCourses = new ArrayList<>();
                Iterator<TrainCourseEntity> iterator = trainCourseDatas.iterator();
                while (iterator.hasNext()) {
                    TrainCourseEntity entity = iterator.next();
                    // A record counts only when getActionCount equals the size of its action list.
                    if (Intrinsics.areEqual((Object) entity.getCourseCode(), (Object) courseCode)
                            && entity.getActionCount() == entity.getActionList().size()) {
                        finishedCourses.add(entity);
                    }
                }
            } else {
                finishedCourses = null;
            }
            if (finishedCourses != null && !finishedCourses.isEmpty()) {
                // Flags are only ever set here, never cleared.
                course.setFinish(true);
                ArrayList<TrainCourseEntity> todayCourses = new ArrayList<>();
                Iterator<TrainCourseEntity> iterator = finishedCourses.iterator();
                while (iterator.hasNext()) {
                    TrainCourseEntity entity = iterator.next();
                    if (TimeUtils.isToday(entity.getDate())) {
                        todayCourses.add(entity);
                    }
                }
                if (!todayCourses.isEmpty()) {
                    course.setOnTheDay(true);
                }
            }
            int courseIndex = course.getCourseIndex();
            // Zero elapsed days, which includes having no past record, checks the course at
            // nextCourseIndex itself.
            if (lastCourseIndex == 0) {
                if (courseIndex != nextCourseIndex) {
                    continue;
                }
            } else {
                // With elapsed days, the candidate is the next index. A nonzero-type candidate is
                // passed over while more than one day remains, and each pass uses up one day. E.g.
                // last index 3, 3 days ago, courses 4 and 5 of type 1, course 6 of type 0: 4 and 5
                // are passed and 6 is checked. This needs courseList in ascending index order, or
                // later candidates are missed.
                int followingIndex = nextCourseIndex + 1;
                if (courseIndex != followingIndex) {
                    continue;
                }
                if (course.getCourseType() != 0 && lastCourseIndex > 1) {
                    lastCourseIndex--;
                    nextCourseIndex = followingIndex;
                    continue;
                }
            }
            course.setCheck(true);
            course.setSelected(true);
            // The stored index is nextCourseIndex at this point, e.g. 5 when course 6 is checked
            // in the example above.
            trainCategoryEntity.setCheckIndex(nextCourseIndex);
        }
        Course checkedCourse = null;
        Iterator<Course> checkIterator = courseList.iterator();
        while (checkIterator.hasNext()) {
            Course course = checkIterator.next();
            if (course.isCheck()) {
                checkedCourse = course;
                break;
            }
        }
        // With no checked course, every unfinished type-1 course with an index below the list size
        // counts as passed.
        int checkIndex = checkedCourse != null ? checkedCourse.getCourseIndex() : courseList.size();
        ArrayList<Course> finishedList = new ArrayList<>();
        Iterator<Course> finishIterator = courseList.iterator();
        while (finishIterator.hasNext()) {
            Course course = finishIterator.next();
            if (course.isFinish()) {
                finishedList.add(course);
            }
        }
        int finishedCount = finishedList.size();
        ArrayList<Course> passedCourses = new ArrayList<>();
        Iterator<Course> passedIterator = courseList.iterator();
        while (passedIterator.hasNext()) {
            Course course = passedIterator.next();
            // Type-1 courses before the checked one count even without a record. A finished one
            // among them is counted once, with the finished ones.
            if (course.getCourseType() == 1 && course.getCourseIndex() < checkIndex && !course.isFinish()) {
                passedCourses.add(course);
            }
        }
        // E.g. 3 finished courses plus 2 unfinished type-1 courses before the checked one gives 5.
        trainCategoryEntity.setFinishCourseCount(passedCourses.size() + finishedCount);
    }
}
