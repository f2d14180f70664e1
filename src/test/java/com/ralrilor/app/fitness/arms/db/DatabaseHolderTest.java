package com.ralrilor.app.fitness.arms.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.course.recommend.SplashDataSaver;

import com.google.gson.Gson;
import com.ralrilor.app.fitness.module.exercise.ui.adapter.entity.Action;
import com.ralrilor.app.fitness.module.exercise.ui.adapter.entity.TrainCourseEntity;
import com.ralrilor.app.fitness.module.home.model.entity.SplashDataEntity;
import com.ralrilor.app.fitness.module.home.model.entity.SplashDataInfo;

import io.objectbox.Box;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The store the application opened on create takes what the app's own code puts: a splash reply
 * saved by SplashDataSaver, a key-value flag, and a course with its actions (a ToMany relation);
 * the store the next start opens holds them still.
 */
@RunWith(RobolectricTestRunner.class)
public class DatabaseHolderTest {

    @Test
    public void storesAndReadsBackThroughTheAppsCode() {
        SplashDataEntity reply = new Gson().fromJson("{\"code\":\"0\",\"data\":{\"items\":[{\"list\":["
                + "{\"slogan\":\"Move more\",\"url\":\"https://api.example/splash.png\",\"key\":\"k1\",\"md5\":\"m1\"}]}]}}",
                SplashDataEntity.class);
        SplashDataSaver.INSTANCE.apply(reply);
        List<SplashDataInfo> splash = DatabaseHolder.boxStore.boxFor(SplashDataInfo.class).getAll();
        assertEquals(1, splash.size());
        assertEquals("Move more", splash.get(0).getSlogan());

        ObjectBoxHelper.put("has_show_home_guide", true);
        assertTrue(ObjectBoxHelper.getBoolean("has_show_home_guide"));

        Box<TrainCourseEntity> courses = DatabaseHolder.INSTANCE.box(TrainCourseEntity.class);
        TrainCourseEntity course = new TrainCourseEntity();
        course.setCourseCode("c1");
        Action action = new Action();
        action.setActionCode("a1");
        course.getActionList().add(action);
        long id = courses.put(course);
        TrainCourseEntity stored = courses.get(id);
        assertEquals("c1", stored.getCourseCode());
        assertEquals("a1", stored.getActionList().get(0).getActionCode());

        // the next start of the app opens the same files/objectbox: what this one stored is there
        DatabaseHolder.init(RuntimeEnvironment.getApplication());
        assertEquals("a1", DatabaseHolder.INSTANCE.box(TrainCourseEntity.class).get(id).getActionList().get(0).getActionCode());
        assertTrue(ObjectBoxHelper.getBoolean("has_show_home_guide"));
    }
}
