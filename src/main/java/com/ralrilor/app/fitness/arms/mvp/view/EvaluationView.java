package com.ralrilor.app.fitness.arms.mvp.view;

import com.ralrilor.app.fitness.arms.mvp.IView;

/**
 * Marks the evaluation and course screens as MVP views. It declares no members.
 */
public interface EvaluationView extends IView {
}
