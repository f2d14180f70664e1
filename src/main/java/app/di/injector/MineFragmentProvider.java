/*
 * Dagger Android injector for MineFragment, with a nested factory creating an injector for each
 * fragment instance.
 */
package app.di.injector;

import com.ralrilor.app.fitness.module.mine.ui.fragment.MineFragment;

import dagger.android.AndroidInjector;

public interface MineFragmentProvider extends AndroidInjector<MineFragment> {

    interface MineFragmentFactory extends AndroidInjector.Factory<MineFragment> {

    }
}
