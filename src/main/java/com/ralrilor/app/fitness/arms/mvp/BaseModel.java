/*
 * Base MVP model that keeps no state. Both constructors ignore their arguments and onDestroy()
 * does nothing. When added as an observer, it removes itself from the owner's lifecycle on
 * ON_DESTROY.
 */
package com.ralrilor.app.fitness.arms.mvp;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.ralrilor.app.fitness.arms.integration.RepositoryManager;
import com.ralrilor.app.fitness.arms.mvp.IModel;

public class BaseModel implements IModel, LifecycleObserver {

    public BaseModel() {
    }

    public BaseModel(RepositoryManager repositoryManager) {
    }

    @Override
    public void onDestroy() {

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy(LifecycleOwner source) {
        // Removing the observer drops the lifecycle's reference to this model once the owner is
        // destroyed.
        source.getLifecycle().removeObserver(this);
    }
}
