package app.mine.evaluation;

import com.ralrilor.app.fitness.arms.base.BaseResponse;
import com.ralrilor.app.fitness.module.course.model.entity.EvaluationEntity;
import com.ralrilor.app.fitness.module.course.model.entity.EvaluationHistoryDao;
import com.ralrilor.app.fitness.module.course.model.entity.EvaluationReceiveEntity;
import com.ralrilor.app.fitness.module.course.model.entity.EvaluationsData;
import com.ralrilor.app.fitness.module.course.model.entity.ValueEntity;

import com.ralrilor.app.fitness.arms.db.DatabaseHolder;
import io.objectbox.Box;
import io.objectbox.BoxStore;
import io.reactivex.functions.Function;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;

public final class EvaluationReceiveMapper<T, R> implements Function {
    public final EvaluationScoreHelper mapper;
    public final String userId;

    public EvaluationReceiveMapper(EvaluationScoreHelper mapper, String userId) {
        super();
        this.mapper = mapper;
        this.userId = userId;
    }

    /**
     * Input must be an EvaluationReceiveEntity, or the cast throws. Always returns Unit; a failed
     * response or null data writes nothing.
     */
    @Override
    public Object apply(Object it) {
        BaseResponse response = (EvaluationReceiveEntity) it;
        if (response.isSuccess() && response.getData() != null) {
            EvaluationReceiveEntity data = (EvaluationReceiveEntity) response.getData();
            BoxStore boxStore = DatabaseHolder.boxStore;
            Box box;
            Iterable all;
            // Without a box store nothing is read, and the save below is skipped too.
            if (boxStore != null && (box = boxStore.boxFor(EvaluationHistoryDao.class)) != null) {
                all = box.getAll();
            } else {
                all = null;
            }
            // Local history records of the current user
            ArrayList collectionDestination = null;
            if (all != null) {
                collectionDestination = new ArrayList();
                Iterator iterator = all.iterator();
                while (iterator.hasNext()) {
                    Object element = iterator.next();
                    // Intrinsics.areEqual treats two nulls as equal, so a null userId matches
                    // records with a null user id.
                    if (Intrinsics.areEqual(((EvaluationHistoryDao) element).getUserId(), this.userId)) {
                        collectionDestination.add(element);
                    }
                }
            }

            // Local records are read once, before this loop, so two received entries with the same
            // createTime are both saved.
            for (EvaluationsData evaluationsData : data.getList()) {
                long createTime = evaluationsData.getCreateTime();
                ArrayList collectionDestination1 = null;
                if (collectionDestination != null) {
                    collectionDestination1 = new ArrayList();
                    Iterator iterator = collectionDestination.iterator();

                    while (iterator.hasNext()) {
                        Object element = iterator.next();
                        // Only synced records count as duplicates; an unsynced local record with
                        // the same time does not stop a save.
                        if (((EvaluationHistoryDao) element).isSync() && ((EvaluationHistoryDao) element).getEvaluationTime() == createTime) {
                            collectionDestination1.add(element);
                        }
                    }
                }

                // Store the received evaluation only if no synced record with the same time exists
                boolean needToSave = collectionDestination1 == null || collectionDestination1.isEmpty();
                if (needToSave) {
                    EvaluationHistoryDao evaluationHistoryDao = new EvaluationHistoryDao();
                    evaluationHistoryDao.setEvaluationTime(createTime);
                    evaluationHistoryDao.setUserId(this.userId);
                    // Marked synced so a later receive of the same createTime is recognised as a
                    // duplicate.
                    evaluationHistoryDao.setSync(true);
                    ValueEntity entity = evaluationsData.getEvaluations();
                    // Parts are added in the order 0, 3, 1, 2 (weight, buttock, abdomen, chest),
                    // not sorted by part type. Example: train_buttock "senior" gives part 3 with
                    // fraction 100.
                    int fraction = EvaluationScoreHelper.scoreForLevel(this.mapper, entity.getTrain_weight());
                    EvaluationEntity score = EvaluationScoreHelper.buildEvaluation(this.mapper, 0, fraction);
                    fraction = EvaluationScoreHelper.scoreForLevel(this.mapper, entity.getTrain_buttock());
                    EvaluationEntity score2 = EvaluationScoreHelper.buildEvaluation(this.mapper, 3, fraction);
                    fraction = EvaluationScoreHelper.scoreForLevel(this.mapper, entity.getTrain_abdomen());
                    EvaluationEntity score3 = EvaluationScoreHelper.buildEvaluation(this.mapper, 1, fraction);
                    fraction = EvaluationScoreHelper.scoreForLevel(this.mapper, entity.getTrain_chest());
                    EvaluationEntity score4 = EvaluationScoreHelper.buildEvaluation(this.mapper, 2, fraction);
                    evaluationHistoryDao.getEvaluationList().add(score);
                    evaluationHistoryDao.getEvaluationList().add(score2);
                    evaluationHistoryDao.getEvaluationList().add(score3);
                    evaluationHistoryDao.getEvaluationList().add(score4);
                    BoxStore boxStore1 = DatabaseHolder.boxStore;
                    if (boxStore1 != null) {
                        Box box1 = boxStore1.boxFor(EvaluationHistoryDao.class);
                        if (box1 != null) {
                            box1.put(evaluationHistoryDao);
                        }
                    }
                }
            }
        }

        return Unit.INSTANCE;
    }
}
