/*
 * Builds the default four-step body evaluation as a list of EvaluationEntity items: heart,
 * abdomen, chest and legs, in that order, with part types 0 to 3. Each step takes its background,
 * titles and part name from resources. Each element of a string-array resource is parsed by the
 * manager's Gson into a Question and added to that step's question relation. The call reads the
 * manager's application and mGson, so mGson must be set before call runs, as
 * EvaluationManagerFactory does.
 */
package app.action.list;

import com.nox.fitness.weight.loss.workout.R;
import com.ralrilor.app.fitness.module.course.model.entity.EvaluationEntity;
import com.ralrilor.app.fitness.module.course.model.entity.Question;

import app.splash.animation.CoroutineUtils;

import com.google.gson.Gson;

import io.objectbox.relation.ToMany;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.jvm.internal.Intrinsics;

public final class DefaultEvaluationBuilder<V>
  implements Callable
{
  /**
   * Supplies the application whose resources hold the answer arrays, and the Gson that parses
   * them; it must not be null when call runs.
   */
  public final EvaluationManager manager;

  public DefaultEvaluationBuilder(EvaluationManager paramEvaluationManager)
  {
    manager = paramEvaluationManager;
  }
  
  /**
   * Returns a new list on every call, with new entities and new question relations; nothing is
   * cached between calls.
   */
  @Override
  public final List<EvaluationEntity> call()
  {
    EvaluationManager localEvaluationManager = manager;
    // Throwing null raises a NullPointerException, so a builder made with a null manager fails
    // here before any entity is built.
    if (localEvaluationManager == null) {
      throw null;
    }
    Object localObject4;
    Object localObject5;
    Object localObject1 = new ArrayList();
    // Current step is the list size plus one at creation, so the steps are numbered 1 to 4 in the
    // order they are appended; reordering the blocks renumbers them.
    Object localObject2 = new EvaluationEntity();
    ((EvaluationEntity)localObject2).setCurrentStep(((List)localObject1).size() + 1);
    ((EvaluationEntity)localObject2).setPageBg(R.drawable.bg_heart);
    ((EvaluationEntity)localObject2).setPageTitle(R.string.heart_test_title);
    ((EvaluationEntity)localObject2).setQuestionTitle(R.string.heart_question);
    ((EvaluationEntity)localObject2).setTotalStep(4);
    ((EvaluationEntity)localObject2).setPartType(0);
    ((EvaluationEntity)localObject2).setPartName(R.string.part_heart);
    // Each array element must be one JSON object; an element Gson cannot parse makes fromJson
    // throw and aborts the whole build.
    Object localObject3 = localEvaluationManager.application.getResources().getStringArray(R.array.heart_answer);
    Intrinsics.checkNotNullExpressionValue(localObject3, "application.resources.ge…ray(R.array.heart_answer)");
    Iterator localIterator = CoroutineUtils.toList((Object[])localObject3).iterator();
    while (localIterator.hasNext())
    {
      localObject3 = (String)localIterator.next();
      localObject4 = ((EvaluationEntity)localObject2).getQuestions();
      localObject5 = localEvaluationManager.mGson;
      // The Gson check runs for each answer, so an unset mGson throws
      // UninitializedPropertyAccessException at the first answer, while an empty answer array
      // skips it and leaves the step with no questions.
      if (localObject5 == null)
      {
        Intrinsics.throwUninitializedPropertyAccessException("mGson");
        throw null;
      }
      ((ToMany)localObject4).add(((Gson)localObject5).fromJson((String)localObject3, Question.class));
    }
    ((List)localObject1).add(localObject2);
    // The same local is reused for the abdomen step; the heart entity already sits in the list.
    localObject2 = new EvaluationEntity();
    ((EvaluationEntity)localObject2).setCurrentStep(((List)localObject1).size() + 1);
    ((EvaluationEntity)localObject2).setPageBg(R.drawable.bg_abdomen);
    ((EvaluationEntity)localObject2).setPageTitle(R.string.abdomen_test_title);
    ((EvaluationEntity)localObject2).setQuestionTitle(R.string.abdomen_question);
    ((EvaluationEntity)localObject2).setTotalStep(4);
    ((EvaluationEntity)localObject2).setPartType(1);
    ((EvaluationEntity)localObject2).setPartName(R.string.part_abdomen);
    localObject3 = localEvaluationManager.application.getResources().getStringArray(R.array.abdomen_answer);
    Intrinsics.checkNotNullExpressionValue(localObject3, "application.resources.ge…y(R.array.abdomen_answer)");
    localIterator = CoroutineUtils.toList((Object[])localObject3).iterator();
    while (localIterator.hasNext())
    {
      localObject3 = (String)localIterator.next();
      localObject4 = ((EvaluationEntity)localObject2).getQuestions();
      localObject5 = localEvaluationManager.mGson;
      if (localObject5 == null)
      {
        Intrinsics.throwUninitializedPropertyAccessException("mGson");
        throw null;
      }
      ((ToMany)localObject4).add(((Gson)localObject5).fromJson((String)localObject3, Question.class));
    }
    ((List)localObject1).add(localObject2);
    localObject2 = new EvaluationEntity();
    ((EvaluationEntity)localObject2).setCurrentStep(((List)localObject1).size() + 1);
    ((EvaluationEntity)localObject2).setPageBg(R.drawable.bg_chest);
    ((EvaluationEntity)localObject2).setPageTitle(R.string.chest_test_title);
    ((EvaluationEntity)localObject2).setQuestionTitle(R.string.chest_question);
    ((EvaluationEntity)localObject2).setTotalStep(4);
    ((EvaluationEntity)localObject2).setPartType(2);
    ((EvaluationEntity)localObject2).setPartName(R.string.part_chest);
    localObject3 = localEvaluationManager.application.getResources().getStringArray(R.array.chest_answer);
    Intrinsics.checkNotNullExpressionValue(localObject3, "application.resources.ge…ray(R.array.chest_answer)");
    localIterator = CoroutineUtils.toList((Object[])localObject3).iterator();
    while (localIterator.hasNext())
    {
      localObject3 = (String)localIterator.next();
      localObject4 = ((EvaluationEntity)localObject2).getQuestions();
      localObject5 = localEvaluationManager.mGson;
      if (localObject5 == null)
      {
        Intrinsics.throwUninitializedPropertyAccessException("mGson");
        throw null;
      }
      ((ToMany)localObject4).add(((Gson)localObject5).fromJson((String)localObject3, Question.class));
    }
    ((List)localObject1).add(localObject2);
    // In the legs block the locals swap roles: localObject3 holds the entity and localObject2
    // holds the answer array and then the question relation.
    localObject3 = new EvaluationEntity();
    ((EvaluationEntity)localObject3).setCurrentStep(((List)localObject1).size() + 1);
    ((EvaluationEntity)localObject3).setPageBg(R.drawable.bg_legs);
    ((EvaluationEntity)localObject3).setPageTitle(R.string.legs_test_title);
    ((EvaluationEntity)localObject3).setQuestionTitle(R.string.legs_question);
    ((EvaluationEntity)localObject3).setTotalStep(4);
    ((EvaluationEntity)localObject3).setPartType(3);
    ((EvaluationEntity)localObject3).setPartName(R.string.part_legs);
    localObject2 = localEvaluationManager.application.getResources().getStringArray(R.array.legs_answer);
    Intrinsics.checkNotNullExpressionValue(localObject2, "application.resources.ge…rray(R.array.legs_answer)");
    localIterator = CoroutineUtils.toList((Object[])localObject2).iterator();
    while (localIterator.hasNext())
    {
      localObject4 = (String)localIterator.next();
      localObject2 = ((EvaluationEntity)localObject3).getQuestions();
      localObject5 = localEvaluationManager.mGson;
      if (localObject5 == null)
      {
        Intrinsics.throwUninitializedPropertyAccessException("mGson");
        throw null;
      }
      ((ToMany)localObject2).add(((Gson)localObject5).fromJson((String)localObject4, Question.class));
    }
    ((List)localObject1).add(localObject3);
    // Every block sets total step to 4, matching the four entities returned here; adding a step
    // means changing each setTotalStep call.
    return (List<EvaluationEntity>)localObject1;
  }
}
