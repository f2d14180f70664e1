/*
 * Keeps one cached step record for the current day and stores it with ObjectBox through the shared
 * DatabaseHolder store. getStepInfo is the entry point: it loads the record on first use and
 * reloads it when the DateUtils day string no longer matches the record's date, falling back to a
 * fresh record. queryTodayStepInfo finds today's stored record or, if there is none, starts one
 * whose stepCount baseline is copied from the most recently timed stored record, so sensor deltas
 * continue from it. Callers change the returned object and pass it to saveStepInfo, while
 * getTodayCount and getCalories read from it.
 */
package app.sensor.step;

import com.ralrilor.app.fitness.arms.db.DatabaseHolder;
import app.fitness.data.UserConfig;
import com.ralrilor.app.fitness.arms.utils.DateUtils;

import com.ralrilor.app.fitness.module.step.model.dao.StepInfo;
import com.ralrilor.app.fitness.module.step.model.dao.StepInfo_;

import io.objectbox.Box;
import io.objectbox.BoxStore;
import io.objectbox.Property;
import io.objectbox.query.QueryBuilder;

import java.util.List;
import java.util.Objects;

public final class StepManager {
    public static final StepManager INSTANCE = new StepManager();
    public static final StepManager instance = INSTANCE;
    /**
     * Cache shared by every caller through the static field. On a day change it is replaced rather
     * than updated, so a reference taken before the change still points at the previous day's
     * record.
     */
    public static StepInfo currentStepInfo;

    public final float getTodayCount() {
        // Called for its side effect of loading or refreshing the cache before the field is read.
        getStepInfo();
        StepInfo stepInfo = currentStepInfo;
        if (stepInfo == null) {
            return 0.0f;
        }
        return stepInfo.getTodayCount();
    }

    public final float getCalories() {
        float todayCount = getTodayCount();
        if (todayCount > 0) {
            // Scales a per-2000-steps figure by body weight, with 70 used when no positive weight
            // is configured. For example, 4000 steps at 60 gives 2 * 60 * 0.8214 = 98.568, and the
            // same steps with weight 0 give 2 * 70 * 0.8214 = 114.996.
            return (float) ((todayCount / 2000) * (UserConfig.INSTANCE.getWeight() > 0.0f ? UserConfig.INSTANCE.getWeight() : 70.0f) * 0.8214d);
        }
        return 0.0f;
    }

    public final StepInfo getStepInfo() {
        if (currentStepInfo == null) {
            StepInfo queriedInfo = queryTodayStepInfo();
            if (queriedInfo == null) {
                queriedInfo = new StepInfo();
            }
            currentStepInfo = queriedInfo;
        } else if (!Objects.equals(DateUtils.getTimeDay(System.currentTimeMillis()), currentStepInfo != null ? currentStepInfo.getDateTime() : null)) {
            StepInfo refreshedInfo = queryTodayStepInfo();
            if (refreshedInfo == null) {
                refreshedInfo = new StepInfo();
            }
            currentStepInfo = refreshedInfo;
        }
        return currentStepInfo;
    }

    public final StepInfo queryTodayStepInfo() {
        Box todayBox;
        Box previousBox;
        List todayList;
        List previousList = null;
        BoxStore boxStore = DatabaseHolder.boxStore;
        if (boxStore != null) {
            todayBox = boxStore.boxFor(StepInfo.class);
        } else {
            todayBox = null;
        }
        if (todayBox == null) {
            todayList = null;
        } else {
            QueryBuilder todayQuery = todayBox.query();
            todayQuery.equal(StepInfo_.DATE_TIME, DateUtils.getTimeDay(System.currentTimeMillis()), QueryBuilder.StringOrder.CASE_INSENSITIVE);
            todayList = todayQuery.build().find();
        }
        // A null list means no store was available, and null is returned; getStepInfo then swaps
        // in a fresh StepInfo. A non-empty list yields its first match.
        if (todayList == null || !todayList.isEmpty()) {
            if (todayList != null) {
                return (StepInfo) todayList.get(0);
            }
            return null;
        }
        // No record for today yet: take the step counter baseline from a stored record
        StepInfo stepInfo = new StepInfo();
        BoxStore previousStore = DatabaseHolder.boxStore;
        if (previousStore != null) {
            previousBox = previousStore.boxFor(StepInfo.class);
        } else {
            previousBox = null;
        }
        if (previousBox != null) {
            QueryBuilder previousQuery = previousBox.query();
            Property<StepInfo> property2 = StepInfo_.TIME_MILLIS;
            // The records are ordered by TIME_MILLIS descending. Element 0 is the first in that
            // order.
            previousQuery.order(property2, QueryBuilder.DESCENDING);
            previousList = previousQuery.build().find();
        }
        boolean noPrevious = false;
        // With no stored record at all, stepCount and todayCount keep whatever StepInfo's
        // constructor sets, and only the date is filled in.
        if (previousList == null || previousList.isEmpty()) {
            noPrevious = true;
        }
        if (!noPrevious) {
            // The newest record's cumulative sensor value becomes the new day's baseline, so the
            // next sensor reading adds only steps taken since then.
            stepInfo.setStepCount(((StepInfo) previousList.get(0)).getStepCount());
            stepInfo.setTodayCount(0.0f);
        }
        String timeDay = DateUtils.getTimeDay(System.currentTimeMillis());
        stepInfo.setDateTime(timeDay);
        return stepInfo;
    }

    public final void saveStepInfo(StepInfo stepInfo) {
        Box box;
        long currentTimeMillis = System.currentTimeMillis();
        // The record is always re-stamped with the save time and that day's string, so an object
        // loaded on an earlier day is saved under the day of the save.
        stepInfo.setTimeMillis(currentTimeMillis);
        String timeDay = DateUtils.getTimeDay(currentTimeMillis);
        stepInfo.setDateTime(timeDay);
        BoxStore boxStore = DatabaseHolder.boxStore;
        List list = null;
        if (boxStore != null) {
            box = boxStore.boxFor(StepInfo.class);
        } else {
            box = null;
        }
        if (box != null) {
            QueryBuilder queryBuilder = box.query();
            queryBuilder.equal(StepInfo_.DATE_TIME, stepInfo.getDateTime(), QueryBuilder.StringOrder.CASE_INSENSITIVE);
            list = queryBuilder.build().find();
        }
        // Both the found and not-found paths put the same object, and nothing from the queried
        // list is used. Whether the put inserts or overwrites depends on the object's own
        // ObjectBox id.
        if (list == null || list.isEmpty()) {
            BoxStore newRecordStore = DatabaseHolder.boxStore;
            Box newRecordBox = newRecordStore != null ? newRecordStore.boxFor(StepInfo.class) : null;
            if (newRecordBox != null) {
                newRecordBox.put(stepInfo);
                return;
            }
            return;
        }
        BoxStore existingRecordStore = DatabaseHolder.boxStore;
        Box existingRecordBox = existingRecordStore != null ? existingRecordStore.boxFor(StepInfo.class) : null;
        if (existingRecordBox != null) {
            existingRecordBox.put(stepInfo);
        }
    }
}
