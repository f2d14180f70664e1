/*
 * Turns the manifest's ConfigModule entries into instances and lets each fill the shared builder
 * and lists in one pass. Only then is the component built. userRepository is set solely by
 * injectActivity, so the fragment-callback loop and the registrations must come after that call. A
 * manifest or module problem ends onCreate with an IllegalStateException.
 */
package com.ralrilor.app.fitness.arms.base.delegate;

import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.ralrilor.app.fitness.arms.di.module.ConfigBuilder;
import com.ralrilor.app.fitness.arms.integration.ConfigModule;
import com.ralrilor.app.fitness.arms.integration.UserRepository;

import app.di.injection.AppComponent;
import app.di.injection.AppComponentApi;

import java.util.ArrayList;
import java.util.List;

/**
 * Sets the application up when it is created: builds the app component with the options of the
 * ConfigModules the manifest names (meta-data whose value is "ConfigModule"), lets the component
 * inject the application and this delegate, then registers the activity and fragment callbacks
 * the ConfigModules add and runs their AppDelegates.
 */
public final class ActivityDelegate {
    /**
     * A meta-data entry counts only when its value equals this text; its key is then taken as the
     * module's class name.
     */
    private static final String CONFIG_MODULE = "ConfigModule";

    /** Set by the component (AppComponentApi.injectActivity). */
    public UserRepository userRepository;
    private AppComponentApi appComponent;

    /** Null until onCreate has built the component. */
    public AppComponentApi getAppComponent() {
        return appComponent;
    }

    public void onCreate(Application application) {
        List<ConfigModule> modules = configModules(application);
        ConfigBuilder.Builder builder = new ConfigBuilder.Builder();
        List<AppDelegate> appDelegates = new ArrayList<>();
        List<Application.ActivityLifecycleCallbacks> activityCallbacks = new ArrayList<>();
        // Every module writes into the same builder and lists, in the order metaData.keySet()
        // yields; with no modules the component is built from an untouched builder.
        for (ConfigModule module : modules) {
            module.applyOptions(application, builder);
            module.addAppDelegates(application, appDelegates);
            module.addActivityLifecycleCallbacks(application, activityCallbacks);
        }
        appComponent = AppComponent.create(builder, application);
        appComponent.inject(application);
        // Sets userRepository; the next loop reads its fragmentCallbacks, so running that loop
        // before this call would dereference null.
        appComponent.injectActivity(this);
        for (ConfigModule module : modules) {
            module.addFragmentCallbacks(application, userRepository.fragmentCallbacks);
        }
        // Registered before the modules' own callbacks, so Application calls it first for each
        // activity event.
        application.registerActivityLifecycleCallbacks(userRepository);
        for (Application.ActivityLifecycleCallbacks callbacks : activityCallbacks) {
            application.registerActivityLifecycleCallbacks(callbacks);
        }
        // AppDelegates run last, once the component, injection and every callback exist.
        for (AppDelegate delegate : appDelegates) {
            delegate.onCreate(application);
        }
    }

    private static List<ConfigModule> configModules(Application application) {
        Bundle metaData;
        try {
            metaData = application.getPackageManager()
                    .getApplicationInfo(application.getPackageName(), PackageManager.GET_META_DATA).metaData;
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException("Cannot read the manifest of " + application.getPackageName(), e);
        }
        List<ConfigModule> modules = new ArrayList<>();
        // metaData is null when the manifest declares none, and the module list then stays empty.
        if (metaData != null) {
            for (String name : metaData.keySet()) {
                if (CONFIG_MODULE.equals(metaData.get(name))) {
                    try {
                        // Needs a public no-argument constructor; a missing class or constructor,
                        // one that throws, or a class that is not a ConfigModule all end in the
                        // IllegalStateException below, naming the key.
                        modules.add((ConfigModule) Class.forName(name).getDeclaredConstructor().newInstance());
                    } catch (ReflectiveOperationException | ClassCastException e) {
                        throw new IllegalStateException(name + " is named in the manifest but is not a ConfigModule", e);
                    }
                }
            }
        }
        return modules;
    }
}
