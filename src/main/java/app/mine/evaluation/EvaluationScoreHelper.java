/*
 * Static helpers for evaluations: one turns a level string into a numeric score, and the other
 * builds an evaluation entity that holds a single checked question with a given fraction.
 */
package app.mine.evaluation;

import com.ralrilor.app.fitness.module.course.model.entity.EvaluationEntity;
import com.ralrilor.app.fitness.module.course.model.entity.Question;

import androidx.lifecycle.ViewModel;

public final class EvaluationScoreHelper extends ViewModel {
    // Maps a training level to its score: senior 100, middle 66, anything else 33
    public static final int scoreForLevel(EvaluationScoreHelper helper, String level) {

        // Hash codes are compared first, and equals then confirms the match, because different
        // strings can share a hash; a null level throws NullPointerException here.
        int hashCode = level.hashCode();
        if (hashCode != -1074341483) {
            if (hashCode == -905957840 && level.equals("senior")) {
                return 100;
            }
        } else if (level.equals("middle")) {
            return 66;
        }

        // Matching is case-sensitive, so "Senior" and "junior" both score 33.
        return 33;
    }

    public static final EvaluationEntity buildEvaluation(EvaluationScoreHelper helper, int partType, int fraction) {

        // Example: buildEvaluation(h, 2, 80) returns an entity of part type 2 with one checked
        // question of fraction 80.
        EvaluationEntity entity = new EvaluationEntity();
        entity.setPartType(partType);
        Question question = new Question();
        question.setChecked(true);
        question.setFraction(fraction);
        entity.getQuestions().add(question);
        return entity;
    }
}
