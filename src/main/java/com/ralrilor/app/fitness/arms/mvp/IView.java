package com.ralrilor.app.fitness.arms.mvp;

/**
 * The view side of the MVP pair in BasePresenter. It declares no members.
 */
public interface IView {
}
