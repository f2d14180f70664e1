/*
 * Builds the one navigation action from the customized training screen to its settings screen; the
 * private constructor allows static use only.
 */
package com.ralrilor.app.fitness.module.discovery.ui.fragment;

import app.discovery.trainsetting.args.ActionTrainCustomizedToSetting;

/**
 * The navigation actions of TrainCustomizedFragment (the train_customized graph).
 */
public class TrainCustomizedFragmentDirections {
    private TrainCustomizedFragmentDirections() {
    }

    public static ActionTrainCustomizedToSetting actionTrainCustomizedFragmentToTrainSettingFragment() {
        return new ActionTrainCustomizedToSetting();
    }
}
