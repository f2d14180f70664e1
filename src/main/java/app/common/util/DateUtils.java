package app.common.util;

import com.ralrilor.app.fitness.arms.db.DatabaseHolder;
import com.ralrilor.app.fitness.module.course.model.entity.EvaluationHistoryDao;
import com.ralrilor.app.fitness.module.course.model.entity.EvaluationHistoryDao_;

import java.util.List;

import io.objectbox.BoxStore;
import io.objectbox.query.QueryBuilder;

public final class DateUtils {

    private DateUtils() {
    }

    /**
     * The stored evaluations of one user (null when there is no store). A null userId matches the
     * records saved without a user.
     */
    public static List<EvaluationHistoryDao> getHistory(String userId) {
        BoxStore boxStore = DatabaseHolder.boxStore;
        if (boxStore == null) {
            return null;
        }
        QueryBuilder<EvaluationHistoryDao> builder = boxStore.boxFor(EvaluationHistoryDao.class).query();
        if (userId == null) {
            builder.isNull(EvaluationHistoryDao_.userId);
        } else {
            builder.equal(EvaluationHistoryDao_.userId, userId, QueryBuilder.StringOrder.CASE_INSENSITIVE);
        }
        return builder.build().find();
    }
}
