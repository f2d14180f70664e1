/*
 * A Dagger factory that builds an EvaluationManager from injected providers and then sets its
 * Gson, which the constructor does not take.
 */
package app.action.list;

import android.app.Application;

import com.ralrilor.app.fitness.arms.integration.RepositoryManager;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlin.jvm.internal.Intrinsics;

public final class EvaluationManagerFactory
  implements Factory
{
  public final Provider<Application> applicationProvider;
  public final Provider<Gson> gsonProvider;
  public final Provider<RepositoryManager> repositoryManagerProvider;
  
  public EvaluationManagerFactory(Provider<RepositoryManager> paramRepositoryManagerProvider, Provider<Application> paramApplicationProvider, Provider<Gson> paramGsonProvider)
  {
    repositoryManagerProvider = paramRepositoryManagerProvider;
    applicationProvider = paramApplicationProvider;
    gsonProvider = paramGsonProvider;
  }
  
  @Override
  public final EvaluationManager get()
  {
    // Each get builds a new manager rather than sharing one. mGson is set after construction, and
    // checkNotNullParameter throws if the Gson provider returns null.
    EvaluationManager localEvaluationManager = new EvaluationManager((RepositoryManager)repositoryManagerProvider.get(), (Application)applicationProvider.get());
    Gson localGson = (Gson)gsonProvider.get();
    Intrinsics.checkNotNullParameter(localGson, "<set-?>");
    localEvaluationManager.mGson = localGson;
    return localEvaluationManager;
  }
}
