/*
 * Copies a compound button's checked state into the Question it was created for, so the model
 * follows each toggle.
 */
package app.course.navigation.evaluation;

import android.widget.CompoundButton;

import com.ralrilor.app.fitness.module.course.model.entity.Question;

public final class QuestionCheckListener implements CompoundButton.OnCheckedChangeListener {
   public final Question question;

   @Override
   public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
      this.question.setChecked(isChecked);
   }

   public QuestionCheckListener(Question question) {
      this.question = question;
   }
}
