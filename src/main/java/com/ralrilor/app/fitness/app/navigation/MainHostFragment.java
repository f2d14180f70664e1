package com.ralrilor.app.fitness.app.navigation;

import androidx.navigation.fragment.NavHostFragment;

/**
 * The navigation host of the course, evaluation and exercise screens. It adds nothing to
 * NavHostFragment. Written in Java so Kotlin callers can reach NavHostFragment's static
 * findNavController through this class's name.
 */
public class MainHostFragment extends NavHostFragment {
}
