/*
 * Hands UserRepository to the Dagger graph. The list comes from the provider, so the provider
 * decides whether instances share one list.
 */
package com.ralrilor.app.fitness.arms.integration;

import androidx.fragment.app.FragmentManager;

import dagger.internal.Factory;

import java.util.List;

import javax.inject.Provider;

/**
 * Dagger factory; each get() builds a new UserRepository over the current callback list.
 */
public final class UserRepository_Factory implements Factory<UserRepository> {
    private final Provider<List<FragmentManager.FragmentLifecycleCallbacks>> fragmentCallbacksProvider;

    public UserRepository_Factory(Provider<List<FragmentManager.FragmentLifecycleCallbacks>> fragmentCallbacksProvider) {
        this.fragmentCallbacksProvider = fragmentCallbacksProvider;
    }

    @Override
    public UserRepository get() {
        // The list is requested only here, so the provider is not called before the first get().
        return new UserRepository(fragmentCallbacksProvider.get());
    }
}
