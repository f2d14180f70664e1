/*
 * Holds the application, a Gson and a repository manager for the evaluation builders, and maps a
 * body part's checked answers to a level string.
 */
package app.action.list;

import android.app.Application;

import com.ralrilor.app.fitness.arms.integration.RepositoryManager;

import com.google.gson.Gson;

import com.ralrilor.app.fitness.module.course.model.entity.EvaluationEntity;
import com.ralrilor.app.fitness.module.course.model.entity.Question;

import java.util.List;

public final class EvaluationManager
{
  public final Application application;
  public Gson mGson;
  public final RepositoryManager mRepositoryManager;
  
  public EvaluationManager(RepositoryManager paramRepositoryManager, Application paramApplication)
  {
    mRepositoryManager = paramRepositoryManager;
    application = paramApplication;
  }
  
  /**
   * Scans each step with the given part type and maps every checked question's fraction to a
   * level. The last checked one wins, and a null list or no checked answer keeps "senior".
   */
  public final String levelForPart(List<EvaluationEntity> paramList, int paramInt)
  {
    String str = "senior";
    if (paramList != null) {
      for (EvaluationEntity localEntity : paramList) {
        if (localEntity.getPartType() == paramInt) {
          for (Question localQuestion : localEntity.getQuestions()) {
            if (localQuestion.isChecked()) {
              str = levelForScore(localQuestion.getFraction());
            }
          }
        }
      }
    }
    return str;
  }
  
  /**
   * Scores of 100 or more give senior, 66 to 99 give middle, and anything lower gives junior: 66
   * gives middle, 65 gives junior.
   */
  public final String levelForScore(int paramInt)
  {
    if (paramInt >= 100) {
      return "senior";
    }
    return paramInt >= 66 ? "middle" : "junior";
  }
}
