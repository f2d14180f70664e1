/*
 * Mutable totals for a share view: name, count, calories, time and the TrainAction list, all
 * starting empty or zero.
 */
package app.share.adapter.data;

import com.ralrilor.app.fitness.module.exercise.ui.adapter.entity.TrainAction;

import java.util.ArrayList;
import java.util.List;

public final class ShareSummary {
    public int count;
    public List<TrainAction> actions = new ArrayList();
    public float calories;
    public String name = "";
    public int time;
}
