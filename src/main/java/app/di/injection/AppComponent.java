package app.di.injection;

import android.app.Application;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModel;

import app.fitness.client.core.arms.base.delegate.ActivityDelegate;
import app.fitness.client.core.arms.di.factory.ViewModelFactory;
import app.fitness.client.core.arms.di.factory.ViewModelFactory_Factory;
import app.fitness.client.core.arms.di.module.AppDataManagerProvider;
import app.fitness.client.core.arms.di.module.AppModule;
import app.fitness.client.core.arms.di.module.AppModuleProvider;
import app.fitness.client.core.arms.di.module.BaseUrlProvider;
import app.fitness.client.core.arms.di.module.Builder;
import app.fitness.client.core.arms.di.module.CacheDirProvider;
import app.fitness.client.core.arms.di.module.CacheFileProvider;
import app.fitness.client.core.arms.di.module.CacheProvider;
import app.fitness.client.core.arms.di.module.CacheProviderSourceProvider;
import app.fitness.client.core.arms.di.module.CacheStoreProvider;
import app.fitness.client.core.arms.di.module.ClientModule;
import app.fitness.client.core.arms.di.module.ClientModuleProvider;
import app.fitness.client.core.arms.di.module.ConfigModule;
import app.fitness.client.core.arms.di.module.ConfigModuleProvider;
import app.fitness.client.core.arms.di.module.ErrorListenerProvider;
import app.fitness.client.core.arms.di.module.ExecutorServiceProvider;
import app.fitness.client.core.arms.di.module.GsonProvider;
import app.fitness.client.core.arms.di.module.InterceptorFactoryProvider;
import app.fitness.client.core.arms.di.module.InterceptorsProvider;
import app.fitness.client.core.arms.di.module.LocalRepositoryHolder;
import app.fitness.client.core.arms.di.module.LogLevelProvider;
import app.fitness.client.core.arms.di.module.OkHttpBuilderHolder;
import app.fitness.client.core.arms.di.module.OkHttpClientProvider;
import app.fitness.client.core.arms.di.module.RepositoryManagerProvider;
import app.fitness.client.core.arms.di.module.RequestHandlerListHolder;
import app.fitness.client.core.arms.di.module.RetrofitBuilderHolder;
import app.fitness.client.core.arms.di.module.RetrofitProvider;
import app.fitness.client.core.arms.di.module.RxCacheProvider;
import app.fitness.client.core.arms.di.module.RxErrorHandlerProvider;
import app.fitness.client.core.arms.di.module.ServiceModule;
import app.fitness.client.core.arms.di.module.ServiceModuleProvider;
import app.fitness.client.core.arms.di.module.TrackerModuleProvider;
import app.fitness.client.core.arms.http.CacheProviderSource;
import app.fitness.client.core.arms.http.log.InterceptorFactory;
import app.fitness.client.core.arms.http.log.RequestInterceptor_Factory;
import app.fitness.client.core.arms.http.tracker.Tracker;
import app.fitness.client.core.arms.http.tracker.TrackerModule;
import app.fitness.client.core.arms.http.tracker.Tracker_Factory;
import app.fitness.client.core.arms.integration.AppDataManager;
import app.fitness.client.core.arms.integration.CacheFactory;
import app.fitness.client.core.arms.integration.CacheFactoryHolder;
import app.fitness.client.core.arms.integration.CommonApi;
import app.fitness.client.core.arms.integration.CommonApiManager;
import app.fitness.client.core.arms.integration.CommonApiManager_Factory;
import app.fitness.client.core.arms.integration.UserRepository;
import app.fitness.client.core.arms.integration.UserRepository_Factory;
import app.fitness.client.core.arms.integration.cache.Cache;
import app.fitness.client.core.arms.integration.lifecycle.JsonParser;
import app.fitness.client.core.arms.integration.lifecycle.JsonParser_Factory;
import app.fitness.client.core.arms.integration.lifecycle.Mapper;
import app.fitness.client.core.arms.integration.lifecycle.MapperHolder;
import app.fitness.client.core.feature.course.model.CourseUseCase;
import app.fitness.client.core.feature.course.model.CourseUseCase_Factory;
import app.fitness.client.core.feature.course.model.ExerciseRepository;
import app.fitness.client.core.feature.course.model.ExerciseRepository_Factory;
import app.fitness.client.core.feature.course.model.ShareModelProvider;
import app.fitness.client.core.feature.course.vm.CourseListViewModel_Factory;
import app.fitness.client.core.feature.course.vm.CourseShareViewModel_Factory;
import app.fitness.client.core.feature.course.vm.EvaluationViewModel_Factory;
import app.fitness.client.core.feature.discovery.model.CustomizedRepository;
import app.fitness.client.core.feature.discovery.model.CustomizedRepository_Factory;
import app.fitness.client.core.feature.discovery.vm.CustomizedViewModel_Factory;
import app.fitness.client.core.feature.exercise.model.EvaluationUseCase;
import app.fitness.client.core.feature.exercise.model.EvaluationUseCase_Factory;
import app.fitness.client.core.feature.exercise.model.FinishModel_Factory;
import app.fitness.client.core.feature.exercise.presenter.FinishPresenter_Factory;
import app.fitness.client.core.feature.exercise.vm.ExerciseViewModel_Factory;
import app.fitness.client.core.feature.home.model.HomeRepository;
import app.fitness.client.core.feature.home.model.HomeRepository_Factory;
import app.fitness.client.core.feature.home.model.LocalRepository;
import app.fitness.client.core.feature.home.model.mapper.DataMapperProvider;
import app.fitness.client.core.feature.home.vm.HomeViewModel_Factory;
import app.fitness.client.core.feature.mine.model.MineModelProvider;
import app.fitness.client.core.feature.mine.vm.MineViewModel_Factory;
import app.splash.animation.CoroutineUtils;
import app.fitness.client.core.injector.binding.ActionGistFragmentInjector;
import app.fitness.client.core.injector.binding.CourseListFragmentInjector;
import app.fitness.client.core.injector.binding.CourseShareFragmentInjector;
import app.fitness.client.core.injector.binding.EvaluationActivityInjector;
import app.fitness.client.core.injector.binding.ExerciseActivityInjector;
import app.fitness.client.core.injector.binding.HomeFragmentInjector;
import app.fitness.client.core.injector.binding.MineFragmentInjector;
import app.fitness.client.core.injector.binding.RelaxTimeFragmentInjector;
import app.fitness.client.core.injector.binding.TrainCustomizedFragmentInjector;
import app.fitness.client.core.injector.binding.TrainSettingFragmentInjector;
import app.fitness.client.core.injector.binding.TrainingFinishActivityInjector;
import app.fitness.client.core.injector.binding.TrainingFragmentNewInjector;

import com.google.gson.Gson;
import com.ralrilor.app.fitness.arms.base.BaseApplication;
import com.ralrilor.app.fitness.arms.http.log.RequestInterceptor;
import com.ralrilor.app.fitness.module.course.ui.activity.EvaluationActivity;
import com.ralrilor.app.fitness.module.course.ui.fragment.ActionGistFragment;
import com.ralrilor.app.fitness.module.course.ui.fragment.CourseListFragment;
import com.ralrilor.app.fitness.module.course.ui.fragment.CourseShareFragment;
import com.ralrilor.app.fitness.module.course.vm.CourseListViewModel;
import com.ralrilor.app.fitness.module.course.vm.CourseShareViewModel;
import com.ralrilor.app.fitness.module.course.vm.EvaluationViewModel;
import com.ralrilor.app.fitness.module.discovery.ui.fragment.TrainCustomizedFragment;
import com.ralrilor.app.fitness.module.discovery.ui.fragment.TrainSettingFragment;
import com.ralrilor.app.fitness.module.discovery.vm.CustomizedViewModel;
import com.ralrilor.app.fitness.module.exercise.model.FinishModel;
import com.ralrilor.app.fitness.module.exercise.presenter.FinishPresenter;
import com.ralrilor.app.fitness.module.exercise.ui.ExerciseActivity;
import com.ralrilor.app.fitness.module.exercise.ui.TrainingFinishActivity;
import com.ralrilor.app.fitness.module.exercise.ui.fragment.RelaxTimeFragment;
import com.ralrilor.app.fitness.module.exercise.ui.fragment.TrainingFragmentNew;
import com.ralrilor.app.fitness.module.exercise.vm.ExerciseViewModel;
import com.ralrilor.app.fitness.module.home.ui.fragment.HomeFragment;
import com.ralrilor.app.fitness.module.home.vm.HomeViewModel;
import com.ralrilor.app.fitness.module.mine.ui.fragment.MineFragment;
import com.ralrilor.app.fitness.module.mine.vm.MineViewModel;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.MapProviderFactory;

import io.rx_cache2.internal.RxCache;

import java.io.File;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.listener.ResponseErrorListener;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class AppComponent implements AppComponentApi {
    /**
     * These providers are built in field initializers, which run before the constructor body. The
     * other providers are not assigned yet at that point.
     */
    public Provider<TrainingFinishActivityInjector.Factory> trainingFinishInjectorProvider = new TrainingFinishActivityInjectorProvider(this);
    public Provider<ExerciseActivityInjector.Factory> exerciseInjectorProvider = new ExerciseActivityInjectorProvider(this);
    public Provider<EvaluationActivityInjector.Factory> evaluationInjectorProvider = new EvaluationActivityInjectorProvider(this);
    public Provider<CourseListFragmentInjector.Factory> courseListInjectorProvider = new CourseListFragmentInjectorProvider(this);
    public Provider<TrainingFragmentNewInjector.Factory> trainingInjectorProvider = new TrainingFragmentNewInjectorProvider(this);
    public Provider<ActionGistFragmentInjector.Factory> actionGistInjectorProvider = new ActionGistFragmentInjectorProvider(this);
    public Provider<RelaxTimeFragmentInjector.Factory> relaxTimeInjectorProvider = new RelaxTimeFragmentInjectorProvider(this);
    public Provider<CourseShareFragmentInjector.Factory> courseShareInjectorProvider = new CourseShareFragmentInjectorProvider(this);
    public Provider<HomeFragmentInjector.Factory> homeInjectorProvider = new HomeFragmentInjectorProvider(this);
    public Provider<MineFragmentInjector.Factory> mineInjectorProvider = new MineFragmentInjectorProvider(this);
    public Provider<TrainCustomizedFragmentInjector.Factory> trainCustomizedInjectorProvider = new TrainCustomizedFragmentInjectorProvider(this);
    public Provider<TrainSettingFragmentInjector.Factory> trainSettingInjectorProvider = new TrainSettingFragmentInjectorProvider(this);

    /**
     * Holds the shared ViewModelFactory. It is assigned last in the constructor and read by the
     * member injectors only when inject is called.
     */
    public Provider<ViewModelFactory> userInfoProvider;
    public Provider<RxErrorHandler> rxErrorHandler;
    public Provider<OkHttpClient.Builder> okHttpBuilder;
    public Provider<InterceptorFactory> interceptorProvider;
    public Provider<ExecutorService> executorService;
    public Provider<File> cacheDir;
    public Provider<ServiceModule> serviceModule;
    public Provider<Retrofit> retrofit;
    public Provider<UserRepository> userRepository;
    public Provider<JsonParser> jsonParser;
    public Provider<RxCache> rxCacheProvider;
    public Provider<RequestInterceptor.Level> logLevel;
    public Provider<RequestInterceptor> requestInterceptor;
    public Provider<LocalRepository> localRepository;
    public Provider<ClientModule> clientModule;
    public Provider<ConfigModule> configModule;
    public Provider<TrackerModule> trackerModule;
    public Provider<Cache<String, Object>> cache;
    public Provider<ExerciseRepository> exerciseRepository;
    public Provider<AppModule> appModule;
    public Provider<Mapper> mapper;
    public Provider<Retrofit.Builder> retrofitBuilder;
    public Provider<AppDataManager> appDataManager;
    public Provider<HttpUrl> baseUrl;
    public Provider<OkHttpClient> okHttpClient;
    public Provider<Application> application;
    public Provider<CommonApiManager> commonApi;
    public Provider<List<Interceptor>> interceptors;
    public Provider<Cache.CacheStore> cacheStoreProvider;
    public Provider<HomeRepository> homeRepository;
    public Provider<CourseUseCase> courseUseCase;
    public Provider<File> cacheFile;
    public Provider<CustomizedRepository> customizedRepository;
    public Provider<EvaluationUseCase> evaluationUseCase;
    public Provider<Gson> gson;
    public Provider<List<FragmentManager.FragmentLifecycleCallbacks>> requestHandlers;
    public Provider<CommonApi.Delegate> commonApiProvider;
    public Provider<CacheProviderSource> cacheProvider;
    public Provider<ResponseErrorListener> errorListenerProvider;
    public Provider<Tracker> tracker;
    public Provider<CacheFactory> cacheFactory;
    public Provider<EvaluationViewModel> evaluationViewModel;
    public Provider<HomeViewModel> homeViewModel;
    public Provider<ExerciseViewModel> exerciseViewModel;
    public Provider<CourseListViewModel> courseListViewModel;
    public Provider<CourseShareViewModel> courseShareViewModel;
    public Provider<CustomizedViewModel> customizedViewModel;
    public Provider<MineViewModel> mineViewModel;
    /**
     * Maps each ViewModel class to its unscoped provider and is the only input to
     * userInfoProvider.
     */
    public Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> viewModelProviders;

    public final class TrainingFinishActivitySubcomponent implements TrainingFinishActivityInjector {
        public Provider<TrainingFinishActivity> activityProvider;
        public Provider<FinishModel> finishModelProvider;
        public Provider<FinishPresenter> finishPresenterProvider;

        /**
         * One subcomponent is made per create() call, and that call happens once for each activity
         * injection. Its DoubleCheck providers are therefore scoped to that single activity, not
         * to the app.
         */
        public TrainingFinishActivitySubcomponent(TrainingFinishActivity trainingFinishActivity,
                                                  TrainingFinishActivityInjectorProvider accessMarker) {
            initialize(trainingFinishActivity);
        }

        private void initialize(TrainingFinishActivity trainingFinishActivity) {
            // The model reads the app-wide commonApi provider, so every finish screen shares one
            // CommonApiManager while keeping its own FinishModel.
            this.finishModelProvider = DoubleCheck.provider(new FinishModel_Factory(AppComponent.this.commonApi));
            // Wraps the activity being injected so the presenter factory can take it as a Provider
            // like its other inputs.
            this.activityProvider = InstanceFactory.create(trainingFinishActivity);
            // Needs both finishModelProvider and activityProvider, which is why it comes after
            // them. Within this subcomponent, each get() returns the same presenter.
            this.finishPresenterProvider = DoubleCheck.provider(new FinishPresenter_Factory(finishModelProvider, activityProvider,
                                                                                           AppComponent.this.rxErrorHandler));
        }

        @Override
        public void inject(Object instance) {
            // A wrong instance type fails here with ClassCastException before any field is set.
            TrainingFinishActivity trainingFinishActivity = (TrainingFinishActivity) instance;
            // The activity gets its own dispatching injector, so fragments hosted by it can look
            // up their factories through this component.
            trainingFinishActivity.androidInjector = dispatchingInjector();
            // First get() creates the presenter, and later calls on the same subcomponent return
            // that instance.
            trainingFinishActivity.presenter = finishPresenterProvider.get();
        }
    }

    public final class TrainingFinishActivitySubcomponentFactory implements TrainingFinishActivityInjector.Factory {
        public TrainingFinishActivitySubcomponentFactory(TrainingFinishActivityInjectorProvider accessMarker) {
        }

        @Override
        public AndroidInjector create(Object instance) {
            TrainingFinishActivity trainingFinishActivity = (TrainingFinishActivity) instance;
            // A null activity stops here: `throw null` raises NullPointerException, so no
            // subcomponent is ever built around a null instance.
            if (trainingFinishActivity == null) {
                throw null;
            }
            return new TrainingFinishActivitySubcomponent(trainingFinishActivity, null);
        }
    }

    /**
     * Keeps no state. inject takes the ViewModelFactory from the outer component when it is
     * called.
     */
    public final class ExerciseActivityMembersInjector implements ExerciseActivityInjector {

        public ExerciseActivityMembersInjector(ExerciseActivity trainingFragment) {
        }

        @Override
        public void inject(Object instance) {
            ExerciseActivity exerciseActivity = (ExerciseActivity) instance;
            // The same ViewModelFactory instance goes to every screen, since userInfoProvider is a
            // DoubleCheck provider.
            exerciseActivity.viewModelFactory = AppComponent.this.userInfoProvider.get();
        }
    }

    public final class ExerciseActivityFactory implements ExerciseActivityInjector.Factory {

        public ExerciseActivityFactory(TrainingFinishActivityInjectorProvider accessMarker) {
        }

        @Override
        public AndroidInjector create(Object instance) {
            ExerciseActivity exerciseActivity = (ExerciseActivity) instance;
            // Throws NullPointerException for a null activity, the same way the other factories
            // below do.
            if (exerciseActivity == null) {
                throw null;
            }
            // The constructor argument is not kept. inject receives the instance again and only
            // sets viewModelFactory.
            return new ExerciseActivityMembersInjector(exerciseActivity);
        }
    }

    public final class EvaluationActivityMembersInjector implements EvaluationActivityInjector {

        public EvaluationActivityMembersInjector(EvaluationActivity trainingFragment) {
        }

        @Override
        public void inject(Object instance) {
            EvaluationActivity evaluationActivity = (EvaluationActivity) instance;
            evaluationActivity.viewModelFactory = AppComponent.this.userInfoProvider.get();
        }
    }

    public final class EvaluationActivityFactory implements EvaluationActivityInjector.Factory {

        public EvaluationActivityFactory(TrainingFinishActivityInjectorProvider accessMarker) {
        }

        @Override
        public AndroidInjector create(Object instance) {
            EvaluationActivity evaluationActivity = (EvaluationActivity) instance;
            if (evaluationActivity == null) {
                throw null;
            }
            return new EvaluationActivityMembersInjector(evaluationActivity);
        }
    }

    public final class CourseListFragmentMembersInjector implements CourseListFragmentInjector {

        public CourseListFragmentMembersInjector(CourseListFragment trainingFragment) {
        }

        @Override
        public void inject(Object instance) {
            CourseListFragment courseListFragment = (CourseListFragment) instance;
            courseListFragment.viewModelFactory = AppComponent.this.userInfoProvider.get();

        }
    }

    public final class CourseListFragmentFactory implements CourseListFragmentInjector.Factory {

        public CourseListFragmentFactory(TrainingFinishActivityInjectorProvider accessMarker) {
        }

        @Override
        public AndroidInjector create(Object instance) {
            CourseListFragment courseListFragment = (CourseListFragment) instance;
            if (courseListFragment == null) {
                throw null;
            }
            return new CourseListFragmentMembersInjector(courseListFragment);
        }
    }

    public final class TrainingFragmentMembersInjector implements TrainingFragmentNewInjector {

        public TrainingFragmentMembersInjector(TrainingFragmentNew trainingFragment) {
        }

        @Override
        public void inject(Object instance) {
            // Only casts the instance, and no members are assigned. A non-TrainingFragmentNew
            // instance still fails with ClassCastException.
            TrainingFragmentNew trainingFragment = (TrainingFragmentNew) instance;

        }
    }

    public final class TrainingFragmentFactory implements TrainingFragmentNewInjector.Factory {

        public TrainingFragmentFactory(TrainingFinishActivityInjectorProvider accessMarker) {
        }

        @Override
        public AndroidInjector create(Object instance) {
            TrainingFragmentNew trainingFragment = (TrainingFragmentNew) instance;
            if (trainingFragment == null) {
                throw null;
            }
            return new TrainingFragmentMembersInjector(trainingFragment);
        }
    }

    public final class ActionGistFragmentMembersInjector implements ActionGistFragmentInjector {

        public ActionGistFragmentMembersInjector(ActionGistFragment actionGistFragment) {
        }

        @Override
        public void inject(Object instance) {
            ActionGistFragment actionGistFragment = (ActionGistFragment) instance;
            actionGistFragment.viewModelFactory = AppComponent.this.userInfoProvider.get();
        }
    }

    public final class ActionGistFragmentFactory implements ActionGistFragmentInjector.Factory {

        public ActionGistFragmentFactory(TrainingFinishActivityInjectorProvider accessMarker) {
        }

        @Override
        public AndroidInjector create(Object instance) {
            ActionGistFragment actionGistFragment = (ActionGistFragment) instance;
            if (actionGistFragment == null) {
                throw null;
            }
            return new ActionGistFragmentMembersInjector(actionGistFragment);
        }
    }

    public final class RelaxTimeFragmentMembersInjector implements RelaxTimeFragmentInjector {

        public RelaxTimeFragmentMembersInjector(RelaxTimeFragment relaxTimeFragment) {
        }

        @Override
        public void inject(Object instance) {
            // Only casts the instance, and no members are assigned. A wrong type fails with
            // ClassCastException.
            RelaxTimeFragment relaxTimeFragment = (RelaxTimeFragment) instance;
        }
    }

    public final class RelaxTimeFragmentFactory implements RelaxTimeFragmentInjector.Factory {

        public RelaxTimeFragmentFactory(TrainingFinishActivityInjectorProvider accessMarker) {
        }

        @Override
        public AndroidInjector create(Object instance) {
            RelaxTimeFragment relaxTimeFragment = (RelaxTimeFragment) instance;
            if (relaxTimeFragment == null) {
                throw null;
            }
            return new RelaxTimeFragmentMembersInjector(relaxTimeFragment);
        }
    }

    public final class CourseShareFragmentMembersInjector implements CourseShareFragmentInjector {

        public CourseShareFragmentMembersInjector(CourseShareFragment courseShareFragment) {
        }

        @Override
        public void inject(Object instance) {
            CourseShareFragment courseShareFragment = (CourseShareFragment) instance;
            courseShareFragment.viewModelFactory = AppComponent.this.userInfoProvider.get();
        }
    }

    public final class CourseShareFragmentFactory implements CourseShareFragmentInjector.Factory {

        public CourseShareFragmentFactory(TrainingFinishActivityInjectorProvider accessMarker) {
        }

        @Override
        public AndroidInjector create(Object instance) {
            CourseShareFragment courseShareFragment = (CourseShareFragment) instance;
            if (courseShareFragment == null) {
                throw null;
            }
            return new CourseShareFragmentMembersInjector(courseShareFragment);
        }
    }

    public final class HomeFragmentMembersInjector implements HomeFragmentInjector {

        public HomeFragmentMembersInjector(HomeFragment homeFragment) {
        }

        @Override
        public void inject(Object instance) {
            HomeFragment homeFragment = (HomeFragment) instance;
            // Set before setSharedCourse so both are in place when the fragment uses them.
            homeFragment.viewModelFactory = AppComponent.this.userInfoProvider.get();
            // Passes the app-wide LocalRepository, the same instance that getLocalRepository()
            // returns.
            homeFragment.setSharedCourse(AppComponent.this.localRepository.get());
        }
    }

    public final class HomeFragmentFactory implements HomeFragmentInjector.Factory {

        public HomeFragmentFactory(TrainingFinishActivityInjectorProvider accessMarker) {
        }

        @Override
        public AndroidInjector create(Object instance) {
            HomeFragment homeFragment = (HomeFragment) instance;
            if (homeFragment == null) {
                throw null;
            }
            return new HomeFragmentMembersInjector(homeFragment);
        }
    }

    public final class MineFragmentMembersInjector implements MineFragmentInjector {

        public MineFragmentMembersInjector(MineFragment mineFragment) {
        }

        @Override
        public void inject(Object instance) {
            MineFragment mineFragment = (MineFragment) instance;
            mineFragment.viewModelFactory = AppComponent.this.userInfoProvider.get();
        }
    }

    public final class MineFragmentFactory implements MineFragmentInjector.Factory {

        public MineFragmentFactory(TrainingFinishActivityInjectorProvider accessMarker) {
        }

        @Override
        public AndroidInjector create(Object instance) {
            MineFragment mineFragment = (MineFragment) instance;
            if (mineFragment == null) {
                throw null;
            }
            return new MineFragmentMembersInjector(mineFragment);
        }
    }

    public final class TrainCustomizedFragmentMembersInjector implements TrainCustomizedFragmentInjector {

        public TrainCustomizedFragmentMembersInjector(TrainCustomizedFragment trainingFragment) {
        }

        @Override
        public void inject(Object instance) {
            TrainCustomizedFragment trainCustomizedFragment = (TrainCustomizedFragment) instance;
            trainCustomizedFragment.viewModelFactory = AppComponent.this.userInfoProvider.get();

        }
    }

    public final class TrainCustomizedFragmentFactory implements TrainCustomizedFragmentInjector.Factory {

        public TrainCustomizedFragmentFactory(TrainingFinishActivityInjectorProvider accessMarker) {
        }

        @Override
        public AndroidInjector create(Object instance) {
            TrainCustomizedFragment trainCustomizedFragment = (TrainCustomizedFragment) instance;
            if (trainCustomizedFragment == null) {
                throw null;
            }
            return new TrainCustomizedFragmentMembersInjector(trainCustomizedFragment);
        }
    }

    public final class TrainSettingFragmentMembersInjector implements TrainSettingFragmentInjector {

        public TrainSettingFragmentMembersInjector(TrainSettingFragment trainingFragment) {
        }

        @Override
        public void inject(Object instance) {
            TrainSettingFragment trainSettingFragment = (TrainSettingFragment) instance;
            trainSettingFragment.viewModelFactory = AppComponent.this.userInfoProvider.get();
        }
    }

    public final class TrainSettingFragmentFactory implements TrainSettingFragmentInjector.Factory {

        public TrainSettingFragmentFactory(TrainingFinishActivityInjectorProvider accessMarker) {
        }

        @Override
        public AndroidInjector create(Object instance) {
            TrainSettingFragment trainSettingFragment = (TrainSettingFragment) instance;
            if (trainSettingFragment == null) {
                throw null;
            }
            return new TrainSettingFragmentMembersInjector(trainSettingFragment);
        }
    }

    /**
     * Builds every provider in dependency order. Each factory keeps the Provider reference it is
     * given at construction, so a field must be assigned before any line that passes it on. Moving
     * a line above its inputs would hand a null provider to the dependent factory, and the failure
     * would only show on the first get(). For example, requestInterceptor needs cacheProvider,
     * interceptorProvider and logLevel to be assigned first, and userInfoProvider has to come
     * after viewModelProviders.
     */
    public AppComponent(Builder builder, Application application, TrainingFinishActivityInjectorProvider accessMarker) {

        this.application = InstanceFactory.create(application);
        // DoubleCheck makes the provider hand out a single instance for the life of this
        // component, created on the first get(), even when several threads call it.
        appDataManager = DoubleCheck.provider(new AppDataManagerProvider(this.application));
        appModule = DoubleCheck.provider(new AppModuleProvider(builder));
        retrofitBuilder = DoubleCheck.provider(RetrofitBuilderHolder.SingletonHolder.INSTANCE);
        clientModule = DoubleCheck.provider(new ClientModuleProvider(builder));
        okHttpBuilder = DoubleCheck.provider(OkHttpBuilderHolder.SingletonHolder.INSTANCE);
        cacheProvider = DoubleCheck.provider(new CacheProviderSourceProvider(builder));
        interceptorProvider = DoubleCheck.provider(new InterceptorFactoryProvider(builder));
        logLevel = DoubleCheck.provider(new LogLevelProvider(builder));
        // Reads the three providers assigned on the lines just above, so it must stay below them.
        requestInterceptor = DoubleCheck.provider(new RequestInterceptor_Factory(cacheProvider, interceptorProvider, logLevel));
        interceptors = DoubleCheck.provider(new InterceptorsProvider(builder));
        executorService = DoubleCheck.provider(new ExecutorServiceProvider(builder));
        // Takes seven providers, all assigned above. A new input to the HTTP client has to be
        // assigned before this line.
        okHttpClient = DoubleCheck.provider(new OkHttpClientProvider(this.application, clientModule,
                                                       okHttpBuilder, requestInterceptor, interceptors, cacheProvider, executorService));
        baseUrl = DoubleCheck.provider(new BaseUrlProvider(builder));
        configModule = DoubleCheck.provider(new ConfigModuleProvider(builder));
        gson = DoubleCheck.provider(new GsonProvider(this.application, configModule));
        // Both gson and okHttpClient must already exist here, so the GSON and client setup stays
        // above the Retrofit setup.
        retrofit = DoubleCheck.provider(new RetrofitProvider(this.application, appModule, retrofitBuilder,
                                               okHttpClient, baseUrl, gson));
        serviceModule = DoubleCheck.provider(new ServiceModuleProvider(builder));
        cacheDir = DoubleCheck.provider(new CacheDirProvider(builder, this.application));
        cacheFile = DoubleCheck.provider(new CacheFileProvider(cacheDir));
        // The cache file comes from cacheDir, so cacheDir, cacheFile and this line have to keep
        // this order.
        rxCacheProvider = DoubleCheck.provider(new RxCacheProvider(this.application, serviceModule, cacheFile, gson));
        cacheStoreProvider = DoubleCheck.provider(new CacheStoreProvider(builder, this.application));
        commonApiProvider = DoubleCheck.provider(new RepositoryManagerProvider(builder));
        // The shared CommonApiManager is built from Retrofit, RxCache, the cache store and the
        // repository-manager delegate. The use cases and repositories below take this provider, so
        // it has to be assigned before them.
        this.commonApi = DoubleCheck.provider(new CommonApiManager_Factory(retrofit, rxCacheProvider, this.application, cacheStoreProvider,
                                      commonApiProvider));
        errorListenerProvider = DoubleCheck.provider(new ErrorListenerProvider(builder));
        rxErrorHandler = DoubleCheck.provider(new RxErrorHandlerProvider(this.application, errorListenerProvider));
        trackerModule = DoubleCheck.provider(new TrackerModuleProvider(builder));
        tracker = DoubleCheck.provider(new Tracker_Factory(trackerModule));
        localRepository = DoubleCheck.provider(LocalRepositoryHolder.SingletonHolder.INSTANCE);
        cache = DoubleCheck.provider(new CacheProvider(cacheStoreProvider));
        cacheFactory = DoubleCheck.provider(CacheFactoryHolder.SingletonHolder.INSTANCE);
        requestHandlers = DoubleCheck.provider(RequestHandlerListHolder.SingletonHolder.INSTANCE);
        // Takes the shared cache, so cacheStoreProvider, cache, cacheFactory and requestHandlers
        // all come first.
        userRepository = DoubleCheck.provider(new UserRepository_Factory(this.appDataManager, this.application,
                                        this.cache, this.cacheFactory, this.requestHandlers));
        mapper = DoubleCheck.provider(MapperHolder.SingletonHolder.INSTANCE);
        jsonParser = DoubleCheck.provider(new JsonParser_Factory(mapper));
        // Not wrapped in DoubleCheck. Every get() builds a new ExerciseRepository, and the same
        // holds for the other repositories, use cases and view-model factories below.
        exerciseRepository = new ExerciseRepository_Factory(commonApi, this.application, gson);
        evaluationViewModel = new EvaluationViewModel_Factory(exerciseRepository);
        // The DataMapperProvider holder is passed directly instead of through a field, so the same
        // mapper provider goes to both the home and the customized repositories.
        homeRepository = new HomeRepository_Factory(commonApi,
                                                    DataMapperProvider.SingletonHolder.INSTANCE, gson, localRepository);
        homeViewModel = new HomeViewModel_Factory(homeRepository);
        evaluationUseCase = new EvaluationUseCase_Factory(commonApi);
        exerciseViewModel = new ExerciseViewModel_Factory(evaluationUseCase);
        courseUseCase = new CourseUseCase_Factory(commonApi, gson);
        courseListViewModel = new CourseListViewModel_Factory(courseUseCase);
        courseShareViewModel = new CourseShareViewModel_Factory(ShareModelProvider.SingletonHolder.INSTANCE);
        customizedRepository = new CustomizedRepository_Factory(commonApi,
                                                                DataMapperProvider.SingletonHolder.INSTANCE, gson);
        customizedViewModel = new CustomizedViewModel_Factory(customizedRepository);
        mineViewModel = new MineViewModel_Factory(MineModelProvider.SingletonHolder.INSTANCE);
        // view model providers keyed by their class, 7 entries
        MapProviderFactory.Builder viewModelBuilder = MapProviderFactory.builder(7);
        // Each key is the concrete ViewModel class that ViewModelFactory will be asked for. A
        // ViewModel without an entry here cannot be created through userInfoProvider.
        viewModelBuilder.put(EvaluationViewModel.class, evaluationViewModel);
        viewModelBuilder.put(HomeViewModel.class, homeViewModel);
        viewModelBuilder.put(ExerciseViewModel.class, exerciseViewModel);
        viewModelBuilder.put(CourseListViewModel.class, courseListViewModel);
        viewModelBuilder.put(CourseShareViewModel.class, courseShareViewModel);
        viewModelBuilder.put(CustomizedViewModel.class, customizedViewModel);
        viewModelBuilder.put(MineViewModel.class, mineViewModel);
        // The built map holds providers, not instances. Each lookup still calls the unscoped
        // factory and gets a fresh view model.
        viewModelProviders = viewModelBuilder.build();
        // Must stay last, because it needs the finished viewModelProviders map. Member injectors
        // read this field when inject runs, so the constructor has to finish first.
        userInfoProvider = DoubleCheck.provider(new ViewModelFactory_Factory(viewModelProviders));
    }

    /**
     * Gives the application a fresh dispatching injector covering all 12 activity and fragment
     * bindings. The cast throws ClassCastException if the instance is not a BaseApplication.
     */
    @Override
    public void inject(Object instance) {
        ((BaseApplication) instance).androidInjector = dispatchingInjector();
    }

    @Override
    public ExecutorService executorService() {
        // Returns the component-wide ExecutorService, created on the first call and reused after
        // that.
        return executorService.get();
    }

    @Override
    public LocalRepository getLocalRepository() {
        // The same LocalRepository that HomeFragment receives through setSharedCourse.
        return localRepository.get();
    }

    @Override
    public File getCacheDir() {
        // The same directory that feeds cacheFile, and through that the RxCache setup.
        return cacheDir.get();
    }

    @Override
    public OkHttpClient getHttpClient() {
        // Repeated calls return the one OkHttpClient that Retrofit was built with.
        return okHttpClient.get();
    }

    @Override
    public CommonApi getCommonApi() {
        // Returns the shared CommonApiManager, the same instance the repositories and FinishModel
        // use.
        return commonApi.get();
    }

    @Override
    public Gson getGson() {
        // The one Gson shared with Retrofit, RxCache and the repositories.
        return gson.get();
    }

    @Override
    public Tracker getTracker() {
        return tracker.get();
    }

    @Override
    public Cache<String, Object> getCache() {
        // Backed by cacheStoreProvider, so it shares a store with getCacheStore().
        return cache.get();
    }

    @Override
    public Cache.CacheStore getCacheStore() {
        // Returns the same store instance used by the shared cache and by CommonApiManager.
        return cacheStoreProvider.get();
    }

    /**
     * Each call builds a new map and a new DispatchingAndroidInjector. It is not cached, so every
     * activity or fragment injection pays for rebuilding the 12 entries.
     */
    public final DispatchingAndroidInjector<Object> dispatchingInjector() {
        // Sized for the 12 bindings below. Adding or removing a put should keep this count in
        // step.
        Map injectors = CoroutineUtils.newMapWithCapacity(12);
        // Keys are exact classes. Lookup goes by the injected object's own class, so a subclass of
        // a listed activity or fragment needs an entry of its own.
        injectors.put(TrainingFinishActivity.class, trainingFinishInjectorProvider);
        injectors.put(ExerciseActivity.class, exerciseInjectorProvider);
        injectors.put(EvaluationActivity.class, evaluationInjectorProvider);
        injectors.put(CourseListFragment.class, courseListInjectorProvider);
        injectors.put(TrainingFragmentNew.class, trainingInjectorProvider);
        injectors.put(ActionGistFragment.class, actionGistInjectorProvider);
        injectors.put(RelaxTimeFragment.class, relaxTimeInjectorProvider);
        injectors.put(CourseShareFragment.class, courseShareInjectorProvider);
        injectors.put(HomeFragment.class, homeInjectorProvider);
        injectors.put(MineFragment.class, mineInjectorProvider);
        injectors.put(TrainCustomizedFragment.class, trainCustomizedInjectorProvider);
        injectors.put(TrainSettingFragment.class, trainSettingInjectorProvider);
        // With 12 entries put above, the unmodifiable map is always the one used. The empty-map
        // branch only matters if every put is removed.
        Map injectorsByClass = injectors.size() != 0 ? Collections.unmodifiableMap(injectors) : Collections.emptyMap();
        // Nothing is bound by class name, so every binding has to be listed in the class-keyed map
        // above.
        Map injectorsByName = Collections.emptyMap();

        return new DispatchingAndroidInjector<>(injectorsByClass, injectorsByName);
    }

    /**
     * Both values are app-wide single instances, so every activity passed in shares one
     * UserRepository and one JsonParser.
     */
    @Override
    public void injectActivity(ActivityDelegate activity) {
        activity.userRepository = userRepository.get();
        activity.jsonParser = jsonParser.get();
    }
}
