/*
 * Base MVP presenter holding a model, a view and a disposable container. The two-argument
 * constructor rejects null arguments, stores them and calls bindLifecycle(). If the view is a
 * LifecycleOwner, bindLifecycle() makes the presenter observe its lifecycle, and the model too
 * when the model is a LifecycleObserver. onDestroy() clears pending subscriptions, destroys the
 * model and drops all three references.
 */
package com.ralrilor.app.fitness.arms.mvp;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.ralrilor.app.fitness.arms.mvp.IModel;
import com.ralrilor.app.fitness.arms.mvp.IPresenter;
import com.ralrilor.app.fitness.arms.mvp.IView;
import com.google.common.base.Preconditions;

import io.reactivex.disposables.CompositeDisposable;

public class BasePresenter<M extends IModel, V extends IView> implements IPresenter, LifecycleObserver {

    public M model;
    public V view;
    public CompositeDisposable disposables;

    public BasePresenter() {
        getClass().getSimpleName();
        bindLifecycle();
    }

    public BasePresenter(M model, V rootView) {
        getClass().getSimpleName();
        // Guava throws NullPointerException with a message built from the interface name, before
        // any field is set.
        Preconditions.checkNotNull(model, "%s cannot be null", IModel.class.getName());
        Preconditions.checkNotNull(rootView, "%s cannot be null", IView.class.getName());
        this.model = model;
        this.view = rootView;
        bindLifecycle();
    }

    public void bindLifecycle() {
        // With the no-argument constructor, view is still null here, so nothing is registered.
        if (this.view != null) {
            if (this.view instanceof LifecycleOwner) {
                ((LifecycleOwner) this.view).getLifecycle().addObserver(this);
                if (this.model instanceof LifecycleObserver) {
                    ((LifecycleOwner) this.view).getLifecycle().addObserver((LifecycleObserver) this.model);//感知 Model 的生命周期
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        if (disposables != null) {
            disposables.clear();
        }
        if (this.model != null) {
            this.model.onDestroy();
        }
        this.model = null;
        this.view = null;
        this.disposables = null;
    }

    /**
     * This only unregisters the presenter from the lifecycle; model, view and subscriptions are
     * released only when onDestroy() is called.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy(LifecycleOwner source) {
        source.getLifecycle().removeObserver(this);
    }
}
