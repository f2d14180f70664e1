package com.ralrilor.app.fitness.module.gfit.vm

import androidx.lifecycle.ViewModel
import app.fitness.arch.repository.FitInfoRepository

/**
 * Gives a screen the store of the Google Fit summaries (GFitInfo) for its lifetime.
 */
class GFitViewModel : ViewModel() {
    val gFitRepository = FitInfoRepository()
}
