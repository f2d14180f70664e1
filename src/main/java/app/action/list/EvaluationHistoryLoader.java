/*
 * Loads the evaluation steps of one stored history record for the current user. It reads every
 * EvaluationHistoryDao from the ObjectBox store and keeps those whose user id equals the logged-in
 * user's id. It sorts them with EvaluationTimeComparator and copies the first record's evaluation
 * list into a new list. With no user info the id is null, so records whose user id is also null
 * match. A missing store or no matching record gives an empty list.
 */
package app.action.list;

import com.ralrilor.app.fitness.module.course.model.entity.EvaluationEntity;
import com.ralrilor.app.fitness.module.course.model.entity.EvaluationHistoryDao;
import com.ralrilor.app.fitness.repository.entity.UserInfo;

import com.ralrilor.app.fitness.arms.db.DatabaseHolder;
import app.fitness.data.UserConfig;

import io.objectbox.Box;
import io.objectbox.BoxStore;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class EvaluationHistoryLoader<V> implements Callable {
    /**
     * One shared instance serves every call, since the loader keeps no state.
     */
    public static final EvaluationHistoryLoader instance = new EvaluationHistoryLoader();

    @Override
    public List<EvaluationEntity> call() {
        List entityBox = new ArrayList();
        UserInfo userInfo = UserConfig.getUserInfo();
        String userId = userInfo == null ? null : userInfo.getUserID();

        BoxStore boxStore = DatabaseHolder.boxStore;
        Box box = boxStore == null ? null : boxStore.boxFor(EvaluationHistoryDao.class);
        List all = box == null ? null : box.getAll();
        List filter;
        List sortedHistory = null;
        if (all == null) {
            filter = null;
        } else {
            filter = new ArrayList();
            for (Object history : all) {
                if (Intrinsics.areEqual((Object) ((EvaluationHistoryDao) history).getUserId(), (Object) userId)) {
                    filter.add(history);
                }
            }
        }

        if (filter != null) {
            sortedHistory = CollectionsKt.sortedWith(filter, new EvaluationTimeComparator());
        }

        // firstOrNull gives null for an empty filtered list, which leaves the returned list empty.
        EvaluationHistoryDao first = sortedHistory == null ? null : (EvaluationHistoryDao) CollectionsKt.firstOrNull(sortedHistory);
        if (first != null) {

      entityBox.addAll(first.getEvaluationList());
        }


    return entityBox;
  }
}
