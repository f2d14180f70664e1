/*
 * Builds a day-by-day list of the current user's past evaluations, each entry holding that day's
 * timestamp, an average score and the history record behind it. It fetches the history through
 * DateUtils.getHistory and sorts it. It then finds the local start of day of the last sorted
 * record and walks a timestamp back one day at a time. For each day it gathers the records on that
 * day and turns the first into an EvaluationListEntity. Days with no record add nothing.
 */
package app.action.list;

import com.ralrilor.app.fitness.module.course.model.entity.EvaluationEntity;
import com.ralrilor.app.fitness.module.course.model.entity.EvaluationHistoryDao;
import com.ralrilor.app.fitness.module.course.model.entity.EvaluationListEntity;
import com.ralrilor.app.fitness.module.course.model.entity.Question;
import com.ralrilor.app.fitness.repository.entity.UserInfo;

import app.common.util.DateUtils;
import app.fitness.data.UserConfig;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.Callable;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import unnamed.EvaluationTimeComparator;

public final class EvaluationListBuilder<V> implements Callable {
    /**
     * Only checked for null in call; none of its members are read here.
     */
    public final EvaluationManager manager;

    public EvaluationListBuilder(EvaluationManager evaluationManager) {
        manager = evaluationManager;
    }

    @Override
    public List<EvaluationListEntity> call() {
        long time;

        EvaluationManager manager = this.manager;
        long timeStamp;
        long zero;
        List<EvaluationHistoryDao> list = null;
        if (manager != null) {
            UserInfo userInfo = UserConfig.getUserInfo();
            List<EvaluationHistoryDao> history = DateUtils.getHistory(userInfo != null ? userInfo.getUserID() : null);
            List<EvaluationHistoryDao> sortedHistory = history != null ? CollectionsKt.sortedWith(history, new EvaluationTimeComparator(1)) : list;
            ArrayList result = new ArrayList();
            // A null or empty history returns the empty result without walking any day.
            if (sortedHistory != null && !sortedHistory.isEmpty()) {
                long currentTimeMillis = System.currentTimeMillis();
                // The last item of the mode-1 ordering sets how far back the walk reaches.
                long evaluationTime = sortedHistory.get(sortedHistory.size() - 1).getEvaluationTime();
                // start of the local day of that evaluation
                TimeZone timeZone = TimeZone.getDefault();
                Intrinsics.checkNotNullExpressionValue(timeZone, "TimeZone.getDefault()");
                // The offset at that time, daylight saving included. For example, offset 3600000 and
                // time 90000000 give (93600000 % 86400000) = 7200000, so time is 82800000, which
                // is local midnight.
                time = evaluationTime - ((evaluationTime + timeZone.getOffset(evaluationTime)) % 86400000);
                // When that record lies after now, the walk runs from the record's time down to
                // the start of today, instead of from now back to the record's day.
                if (evaluationTime > currentTimeMillis) {
                    TimeZone currentTimeZone = TimeZone.getDefault();
                    Intrinsics.checkNotNullExpressionValue(currentTimeZone, "TimeZone.getDefault()");
                    zero = currentTimeMillis - ((currentTimeMillis + currentTimeZone.getOffset(currentTimeMillis)) % 86400000);
                    timeStamp = evaluationTime;
                } else {
                    timeStamp = currentTimeMillis;
                    zero = time;
                }
                // walk back one day at a time
                while (timeStamp > zero) {
                    // A day counts while its timestamp is above the bound. With now at 15:00 on
                    // day D and the bound at 00:00 on D-2, the timestamps are 15:00 on D, D-1 and
                    // D-2. At 15:00 on D-3 the loop stops, after three days.
                    ArrayList dayHistory = new ArrayList();
                    for (Object historyItem : sortedHistory) {
                        if (com.ralrilor.app.fitness.arms.utils.DateUtils.isSameDay(((EvaluationHistoryDao) historyItem).getEvaluationTime(), timeStamp)) {
                            dayHistory.add(historyItem);
                        }
                    }
                    // Only the first record of each day's sorted list is scored and shown; other
                    // records from the same day are left out.
                    List<EvaluationHistoryDao> sortedDayHistory = CollectionsKt.sortedWith(dayHistory, new EvaluationTimeComparator(0));
                    EvaluationListEntity evaluationListEntity = new EvaluationListEntity();
                    evaluationListEntity.setDataTime(timeStamp);
                    boolean isEmpty = true;
                    if (sortedDayHistory != null && !sortedDayHistory.isEmpty()) {
                        isEmpty = false;
                    }
                    if (!isEmpty) {
                        evaluationListEntity.setEvaluation(true);
                        EvaluationHistoryDao dao = sortedDayHistory.get(0);
                        Iterator<EvaluationEntity> iterator = dao.getEvaluationList().iterator();
                        int i = 0;
                        while (iterator.hasNext()) {
                            Iterable<Question> questions = iterator.next().getQuestions();
                            ArrayList checkedQuestions = new ArrayList();
                            for (Object question : questions) {
                                if (((Question) question).isChecked()) {
                                    checkedQuestions.add(question);
                                }
                            }
                            int partSum = 0;
                            Iterator questionIterator = checkedQuestions.iterator();
                            while (questionIterator.hasNext()) {
                                partSum += ((Question) questionIterator.next()).getFraction();
                            }
                            i += partSum;
                        }
                        // The score sums the fractions of every checked question over all steps
                        // and divides by the step count in integers: checked fractions 100, 66, 33
                        // and 100 over four steps give 299 / 4 = 74. The step count must be
                        // nonzero, since integer division by zero throws ArithmeticException.
                        evaluationListEntity.setFraction(i / dao.getEvaluationList().size());
                        Intrinsics.checkNotNullExpressionValue(dao, "evaluationHistoryDao");
                        evaluationListEntity.setEvaluation(dao);
                        // The timestamp only decreases, so entries are added latest day first and
                        // the selected one is the most recent day with a record.
                        if (result.isEmpty()) {
                            evaluationListEntity.setSelect(true);
                        }
                        result.add(evaluationListEntity);
                    }
                    timeStamp -= 86400000;
                }
            }
            return result;
        }
        // A null manager reaches this throw null, which raises a NullPointerException.
        throw null;
    }
}
