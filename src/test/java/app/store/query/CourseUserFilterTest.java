/*
 * Checks that CourseUserFilter keeps a course only when the course's user id matches the id of a
 * user it was built with.
 */
package app.store.query;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ralrilor.app.fitness.module.exercise.ui.adapter.entity.TrainCourseEntity;
import com.ralrilor.app.fitness.repository.entity.UserInfo;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CourseUserFilterTest {

    private static TrainCourseEntity course(String userId) {
        TrainCourseEntity course = new TrainCourseEntity();
        course.setUserId(userId);
        return course;
    }

    private static UserInfo user(String userId) {
        UserInfo user = new UserInfo();
        user.setUserID(userId);
        return user;
    }

    @Test
    public void keepsOnlyCoursesOfListedUsers() {
        CourseUserFilter<TrainCourseEntity> filter = new CourseUserFilter<>(Arrays.asList(user("a"), user("b")));
        assertTrue(filter.keep(course("b")));
        assertFalse(filter.keep(course("c")));
        // With an empty user list nothing is kept, so even a course with id "a" is dropped.
        assertFalse(new CourseUserFilter<TrainCourseEntity>(Collections.emptyList()).keep(course("a")));
    }
}
