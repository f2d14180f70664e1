/*
 * Wires the app's object graph once and then fills the injectable fields of the application, an
 * activity delegate and twelve activity and fragment classes. The constructor builds the shared
 * providers in dependency order: OkHttp, Retrofit, Gson and RxCache feed one RepositoryManager,
 * which feeds the repositories, use cases and seven view-model providers that end up inside a
 * single MapViewModelFactory. dispatchingInjector() maps each screen class to a provider of its
 * injector factory, whose create returns an injector that copies values from this component's
 * providers into the screen. Accessors such as getHttpClient() and getGson() return the same
 * single instances that the graph uses inside.
 */
package app.di.injection;

import android.app.Application;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModel;

import app.action.list.CourseRepositoryFactory;
import app.action.list.CourseRepositoryHolder;
import app.action.list.CourseSourceFactory;
import app.action.list.EvaluationManager;
import app.action.list.EvaluationManagerFactory;
import app.course.customized.CustomizedViewModelFactory;
import app.course.customized.api.CustomizedDataHolder;
import app.course.customized.api.CustomizedRepositoryFactory;
import app.course.recommend.CourseLiveDataHolder;
import app.course.recommend.FitnessDataHandler;
import app.course.recommend.FitnessDataHandlerFactory;
import app.course.viewmodel.factory.CourseListViewModelFactory;
import app.course.viewmodel.factory.CourseShareViewModelFactory;
import app.course.viewmodel.factory.EvaluationViewModelFactory;
import app.di.injector.ActionGistFragmentProvider;
import app.di.injector.CourseListFragmentProvider;
import app.di.injector.CourseShareFragmentProvider;
import app.di.injector.EvaluationActivityProvider;
import app.di.injector.ExerciseActivityProvider;
import app.di.injector.HomeFragmentProvider;
import app.di.injector.MineFragmentProvider;
import app.di.injector.RelaxTimeFragmentProvider;
import app.di.injector.TrainCustomizedFragmentProvider;
import app.di.injector.TrainSettingFragmentProvider;
import app.di.injector.TrainingFinishActivityProvider;
import app.di.injector.TrainingFragmentProvider;
import app.exercise.course.FinishModelFactory;
import app.exercise.course.TrainRecordUpdater;
import app.exercise.finish.presenter.FinishPresenterFactory;
import app.fitness.course.state.CourseStateUpdaterFactory;
import app.home.consumers.HomeViewModelProvider;
import app.mine.evaluation.MineViewModelFactory;
import app.stats.StatsFactory;
import app.viewmodel.factory.MapViewModelFactory;

import com.google.gson.Gson;
import com.ralrilor.app.fitness.arms.base.BaseApplication;
import com.ralrilor.app.fitness.arms.base.delegate.ActivityDelegate;
import com.ralrilor.app.fitness.arms.di.module.AppModuleProvider;
import com.ralrilor.app.fitness.arms.di.module.BaseUrlProvider;
import com.ralrilor.app.fitness.arms.di.module.CacheDirProvider;
import com.ralrilor.app.fitness.arms.di.module.CacheFileProvider;
import com.ralrilor.app.fitness.arms.di.module.CacheProvider;
import com.ralrilor.app.fitness.arms.di.module.CacheProviderSourceProvider;
import com.ralrilor.app.fitness.arms.di.module.ClientModuleProvider;
import com.ralrilor.app.fitness.arms.di.module.ConfigBuilder.AppModule;
import com.ralrilor.app.fitness.arms.di.module.ConfigBuilder.Builder;
import com.ralrilor.app.fitness.arms.di.module.ConfigBuilder.ClientModule;
import com.ralrilor.app.fitness.arms.di.module.ConfigBuilder.ConfigModule;
import com.ralrilor.app.fitness.arms.di.module.ConfigBuilder.ServiceModule;
import com.ralrilor.app.fitness.arms.di.module.ConfigModuleProvider;
import com.ralrilor.app.fitness.arms.di.module.ErrorListenerProvider;
import com.ralrilor.app.fitness.arms.di.module.ExecutorServiceProvider;
import com.ralrilor.app.fitness.arms.di.module.GsonProvider;
import com.ralrilor.app.fitness.arms.di.module.InterceptorsProvider;
import com.ralrilor.app.fitness.arms.di.module.LogLevelProvider;
import com.ralrilor.app.fitness.arms.di.module.OkHttpClientProvider;
import com.ralrilor.app.fitness.arms.di.module.RetrofitProvider;
import com.ralrilor.app.fitness.arms.di.module.RxCacheProvider;
import com.ralrilor.app.fitness.arms.di.module.RxErrorHandlerProvider;
import com.ralrilor.app.fitness.arms.di.module.ServiceModuleProvider;
import com.ralrilor.app.fitness.arms.di.module.TrackerModuleProvider;
import com.ralrilor.app.fitness.arms.http.CacheProviderSource;
import com.ralrilor.app.fitness.arms.http.imageloader.ImageLoader;
import com.ralrilor.app.fitness.arms.http.imageloader.ImageLoader_Factory;
import com.ralrilor.app.fitness.arms.http.imageloader.TrackerModule;
import com.ralrilor.app.fitness.arms.http.log.InterceptorFactory;
import com.ralrilor.app.fitness.arms.http.log.RequestInterceptor;
import com.ralrilor.app.fitness.arms.http.log.RequestInterceptor_Factory;
import com.ralrilor.app.fitness.arms.integration.RepositoryManager;
import com.ralrilor.app.fitness.arms.integration.RepositoryManager_Factory;
import com.ralrilor.app.fitness.arms.integration.UserRepository;
import com.ralrilor.app.fitness.arms.integration.UserRepository_Factory;
import com.ralrilor.app.fitness.arms.integration.cache.Cache;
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
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DaggerCollections;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.MapProviderFactory;

import io.rx_cache2.internal.RxCache;

import java.io.File;
import java.util.ArrayList;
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

/**
 * Single-instance providers are wrapped in DoubleCheck, which builds the value on the first get()
 * and returns that same object afterwards, locking so that concurrent first calls still get one
 * instance; InstanceFactory providers always return the instance they were created with, and the
 * other providers build a new object on each get().
 */
public final class AppComponent implements AppComponentApi {
    /**
     * These twelve are assigned in field initializers, before the constructor body runs; that
     * order works because each only stores this and does nothing until dispatchingInjector()'s map
     * asks it for a factory.
     */
    public Provider<TrainingFinishActivityProvider.TrainingFinishActivityFactory> trainingFinishInjectorProvider = new TrainingFinishActivityInjectorProvider(this);
    public Provider<ExerciseActivityProvider.ExerciseActivityFactory> exerciseInjectorProvider = new ExerciseActivityInjectorProvider(this);
    public Provider<EvaluationActivityProvider.EvaluationActivityFactory> evaluationInjectorProvider = new EvaluationActivityInjectorProvider(this);
    public Provider<CourseListFragmentProvider.CourseListFragmentFactory> courseListInjectorProvider = new CourseListFragmentInjectorProvider(this);
    public Provider<TrainingFragmentProvider.TrainingFragmentFactory> trainingInjectorProvider = new TrainingFragmentNewInjectorProvider(this);
    public Provider<ActionGistFragmentProvider.ActionGistFragmentFactory> actionGistInjectorProvider = new ActionGistFragmentInjectorProvider(this);
    public Provider<RelaxTimeFragmentProvider.RelaxTimeFragmentFactory> relaxTimeInjectorProvider = new RelaxTimeFragmentInjectorProvider(this);
    public Provider<CourseShareFragmentProvider.CourseShareFragmentFactory> courseShareInjectorProvider = new CourseShareFragmentInjectorProvider(this);
    public Provider<HomeFragmentProvider.HomeFragmentFactory> homeInjectorProvider = new HomeFragmentInjectorProvider(this);
    public Provider<MineFragmentProvider.MineFragmentFactory> mineInjectorProvider = new MineFragmentInjectorProvider(this);
    public Provider<TrainCustomizedFragmentProvider.TrainCustomizedFragmentFactory> trainCustomizedInjectorProvider = new TrainCustomizedFragmentInjectorProvider(this);
    public Provider<TrainSettingFragmentProvider.TrainSettingFragmentFactory> trainSettingInjectorProvider = new TrainSettingFragmentInjectorProvider(this);

    /**
     * Provider of the one MapViewModelFactory that every injected screen gets as its
     * viewModelFactory; it is assigned last in the constructor because it reads
     * viewModelProviders.
     */
    public Provider<MapViewModelFactory> userInfoProvider;
    public Provider<RxErrorHandler> rxErrorHandler;
    public Provider<OkHttpClient.Builder> okHttpBuilder;
    public Provider<InterceptorFactory> interceptorProvider;
    public Provider<ExecutorService> executorService;
    public Provider<File> cacheDir;
    public Provider<ServiceModule> serviceModule;
    public Provider<Retrofit> retrofit;
    public Provider<UserRepository> userRepository;
    public Provider<RxCache> rxCacheProvider;
    public Provider<RequestInterceptor.Level> logLevel;
    public Provider<RequestInterceptor> requestInterceptor;
    /**
     * A single CourseLiveDataHolder: FitnessDataHandlerFactory, HomeFragment and
     * getLocalRepository() all reach this one object.
     */
    public Provider<CourseLiveDataHolder> localRepository;
    public Provider<ClientModule> clientModule;
    public Provider<ConfigModule> configModule;
    public Provider<TrackerModule> trackerModule;
    public Provider<Cache<String, Object>> cache;
    public Provider<EvaluationManager> exerciseRepository;
    public Provider<AppModule> appModule;
    public Provider<Retrofit.Builder> retrofitBuilder;
    public Provider<HttpUrl> baseUrl;
    public Provider<OkHttpClient> okHttpClient;
    public Provider<Application> application;
    /**
     * The one RepositoryManager provider; FinishModelFactory, the repository and use-case
     * factories and repositoryManager() all read it, so they share its Retrofit and caches.
     */
    public Provider<RepositoryManager> commonApi;
    public Provider<List<Interceptor>> interceptors;
    /**
     * One store instance, passed to both the cache provider and the RepositoryManager factory.
     */
    public Provider<Cache.CacheStore> cacheStoreProvider;
    public Provider<FitnessDataHandler> homeRepository;
    public Provider<CourseRepositoryHolder> courseUseCase;
    public Provider<File> cacheFile;
    public Provider<CustomizedDataHolder> customizedRepository;
    public Provider<TrainRecordUpdater> evaluationUseCase;
    public Provider<Gson> gson;
    /**
     * One mutable ArrayList, since InstanceFactory hands back the same list on every get();
     * callbacks added to it are seen by the UserRepository built from this provider.
     */
    public Provider<List<FragmentManager.FragmentLifecycleCallbacks>> requestHandlers;
    public Provider<CacheProviderSource> cacheProvider;
    public Provider<ResponseErrorListener> errorListenerProvider;
    public Provider<ImageLoader> imageLoader;
    public Provider<EvaluationViewModel> evaluationViewModel;
    public Provider<HomeViewModel> homeViewModel;
    public Provider<ExerciseViewModel> exerciseViewModel;
    public Provider<CourseListViewModel> courseListViewModel;
    public Provider<CourseShareViewModel> courseShareViewModel;
    public Provider<CustomizedViewModel> customizedViewModel;
    public Provider<MineViewModel> mineViewModel;
    /**
     * Maps each ViewModel class to a provider that is not wrapped in DoubleCheck, so every get()
     * on an entry builds a new ViewModel over new repositories.
     */
    public Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> viewModelProviders;

    /**
     * Unlike the other screen injectors, this one owns providers; create builds one per
     * TrainingFinishActivity, so each activity gets its own FinishModel and FinishPresenter while
     * RepositoryManager and RxErrorHandler stay app-wide.
     */
    public final class TrainingFinishActivitySubcomponent implements TrainingFinishActivityProvider {
        public Provider<TrainingFinishActivity> activityProvider;
        public Provider<FinishModel> finishModelProvider;
        public Provider<FinishPresenter> finishPresenterProvider;

        public TrainingFinishActivitySubcomponent(TrainingFinishActivity trainingFinishActivity,
                                                  TrainingFinishActivityInjectorProvider accessMarker) {
            initialize(trainingFinishActivity);
        }

        /**
         * A factory reads a provider field's value when it is constructed, so this method assigns
         * fields in dependency order; a field passed before assignment would reach the factory as
         * null.
         */
        private void initialize(TrainingFinishActivity trainingFinishActivity) {
            // The model reads the app-wide commonApi provider, so every finish screen shares one
            // RepositoryManager while keeping its own FinishModel.
            this.finishModelProvider = DoubleCheck.provider(new FinishModelFactory(AppComponent.this.commonApi));
            // Wraps exactly the activity passed to create, so the presenter's view is always this
            // instance and not another finish activity.
            this.activityProvider = InstanceFactory.create(trainingFinishActivity);
            // Needs both finishModelProvider and activityProvider, which is why it comes after
            // them. Within this subcomponent, each get() returns the same presenter.
            // The presenter takes them as its contract's model and view.
            this.finishPresenterProvider = DoubleCheck.provider(new FinishPresenterFactory((Provider) finishModelProvider, (Provider) activityProvider,
                                                                                           AppComponent.this.rxErrorHandler));
        }

        @Override
        public void inject(TrainingFinishActivity trainingFinishActivity) {
            // Each call builds a new dispatching injector over the same twelve class-keyed factory
            // providers that the application receives.
            trainingFinishActivity.androidInjector = dispatchingInjector();
            // The first get() creates the model and then the presenter; later inject calls on the
            // same subcomponent reuse both.
            trainingFinishActivity.presenter = finishPresenterProvider.get();
        }
    }

    /**
     * Reached through TrainingFinishActivityInjectorProvider, which is the
     * TrainingFinishActivity.class entry in dispatchingInjector()'s map.
     */
    public final class TrainingFinishActivitySubcomponentFactory implements TrainingFinishActivityProvider.TrainingFinishActivityFactory {
        public TrainingFinishActivitySubcomponentFactory(TrainingFinishActivityInjectorProvider accessMarker) {
        }

        @Override
        public AndroidInjector<TrainingFinishActivity> create(TrainingFinishActivity trainingFinishActivity) {
            // throw null raises a NullPointerException, so a null activity is rejected before any
            // subcomponent is built; every factory in this class does the same check.
            if (trainingFinishActivity == null) {
                throw null;
            }
            // A new subcomponent per call, which is what keeps the DoubleCheck model and presenter
            // from being shared between two finish activities.
            return new TrainingFinishActivitySubcomponent(trainingFinishActivity, null);
        }
    }

    /**
     * Keeps no state: the constructor drops its argument, and inject receives the target again and
     * sets only its view-model factory.
     */
    public final class ExerciseActivityMembersInjector implements ExerciseActivityProvider {

        public ExerciseActivityMembersInjector(ExerciseActivity trainingFragment) {
        }

        @Override
        public void inject(ExerciseActivity exerciseActivity) {
            // userInfoProvider is a DoubleCheck, so this is the same MapViewModelFactory object
            // every other screen receives.
            exerciseActivity.viewModelFactory = AppComponent.this.userInfoProvider.get();
        }
    }

    public final class ExerciseActivityFactory implements ExerciseActivityProvider.ExerciseActivityFactory {

        public ExerciseActivityFactory(TrainingFinishActivityInjectorProvider accessMarker) {
        }

        @Override
        public AndroidInjector<ExerciseActivity> create(ExerciseActivity exerciseActivity) {
            if (exerciseActivity == null) {
                throw null;
            }
            // A new, stateless injector per call; nothing from the activity is kept between
            // injections.
            return new ExerciseActivityMembersInjector(exerciseActivity);
        }
    }

    /**
     * Same shape as the exercise injector: one field, filled from the shared view-model factory.
     */
    public final class EvaluationActivityMembersInjector implements EvaluationActivityProvider {

        public EvaluationActivityMembersInjector(EvaluationActivity trainingFragment) {
        }

        @Override
        public void inject(EvaluationActivity evaluationActivity) {
            evaluationActivity.viewModelFactory = AppComponent.this.userInfoProvider.get();
        }
    }

    public final class EvaluationActivityFactory implements EvaluationActivityProvider.EvaluationActivityFactory {

        public EvaluationActivityFactory(TrainingFinishActivityInjectorProvider accessMarker) {
        }

        @Override
        public AndroidInjector<EvaluationActivity> create(EvaluationActivity evaluationActivity) {
            if (evaluationActivity == null) {
                throw null;
            }
            return new EvaluationActivityMembersInjector(evaluationActivity);
        }
    }

    /**
     * Sets only viewModelFactory, so the course list gets its CourseListViewModel through the
     * shared MapViewModelFactory and not by a direct injection.
     */
    public final class CourseListFragmentMembersInjector implements CourseListFragmentProvider {

        public CourseListFragmentMembersInjector(CourseListFragment trainingFragment) {
        }

        @Override
        public void inject(CourseListFragment courseListFragment) {
            courseListFragment.viewModelFactory = AppComponent.this.userInfoProvider.get();

        }
    }

    public final class CourseListFragmentFactory implements CourseListFragmentProvider.CourseListFragmentFactory {

        public CourseListFragmentFactory(TrainingFinishActivityInjectorProvider accessMarker) {
        }

        @Override
        public AndroidInjector<CourseListFragment> create(CourseListFragment courseListFragment) {
            if (courseListFragment == null) {
                throw null;
            }
            // The argument is passed on but not stored; inject is later called with the fragment
            // itself.
            return new CourseListFragmentMembersInjector(courseListFragment);
        }
    }

    /**
     * Exists so TrainingFragmentNew has an entry in dispatchingInjector(); the dispatching
     * injector rejects classes without one, and injecting this fragment changes nothing.
     */
    public final class TrainingFragmentMembersInjector implements TrainingFragmentProvider {

        public TrainingFragmentMembersInjector(TrainingFragmentNew trainingFragment) {
        }

        @Override
        public void inject(TrainingFragmentNew trainingFragment) {
            // TrainingFragmentNew has no injected members.
        }
    }

    public final class TrainingFragmentFactory implements TrainingFragmentProvider.TrainingFragmentFactory {

        public TrainingFragmentFactory(TrainingFinishActivityInjectorProvider accessMarker) {
        }

        @Override
        public AndroidInjector<TrainingFragmentNew> create(TrainingFragmentNew trainingFragment) {
            if (trainingFragment == null) {
                throw null;
            }
            return new TrainingFragmentMembersInjector(trainingFragment);
        }
    }

    /**
     * One-field injector; ActionGistFragment ends up with the same view-model factory as the
     * activities.
     */
    public final class ActionGistFragmentMembersInjector implements ActionGistFragmentProvider {

        public ActionGistFragmentMembersInjector(ActionGistFragment actionGistFragment) {
        }

        @Override
        public void inject(ActionGistFragment actionGistFragment) {
            actionGistFragment.viewModelFactory = AppComponent.this.userInfoProvider.get();
        }
    }

    public final class ActionGistFragmentFactory implements ActionGistFragmentProvider.ActionGistFragmentFactory {

        public ActionGistFragmentFactory(TrainingFinishActivityInjectorProvider accessMarker) {
        }

        @Override
        public AndroidInjector<ActionGistFragment> create(ActionGistFragment actionGistFragment) {
            if (actionGistFragment == null) {
                throw null;
            }
            return new ActionGistFragmentMembersInjector(actionGistFragment);
        }
    }

    /**
     * Like the training fragment injector, kept only so RelaxTimeFragment has a factory in the
     * class map.
     */
    public final class RelaxTimeFragmentMembersInjector implements RelaxTimeFragmentProvider {

        public RelaxTimeFragmentMembersInjector(RelaxTimeFragment relaxTimeFragment) {
        }

        @Override
        public void inject(RelaxTimeFragment relaxTimeFragment) {
            // RelaxTimeFragment has no injected members.
        }
    }

    public final class RelaxTimeFragmentFactory implements RelaxTimeFragmentProvider.RelaxTimeFragmentFactory {

        public RelaxTimeFragmentFactory(TrainingFinishActivityInjectorProvider accessMarker) {
        }

        @Override
        public AndroidInjector<RelaxTimeFragment> create(RelaxTimeFragment relaxTimeFragment) {
            if (relaxTimeFragment == null) {
                throw null;
            }
            return new RelaxTimeFragmentMembersInjector(relaxTimeFragment);
        }
    }

    /**
     * Sets the shared view-model factory; CourseShareViewModel's provider in that map takes the
     * CourseSourceFactory holder, not a repository built here.
     */
    public final class CourseShareFragmentMembersInjector implements CourseShareFragmentProvider {

        public CourseShareFragmentMembersInjector(CourseShareFragment courseShareFragment) {
        }

        @Override
        public void inject(CourseShareFragment courseShareFragment) {
            courseShareFragment.viewModelFactory = AppComponent.this.userInfoProvider.get();
        }
    }

    public final class CourseShareFragmentFactory implements CourseShareFragmentProvider.CourseShareFragmentFactory {

        public CourseShareFragmentFactory(TrainingFinishActivityInjectorProvider accessMarker) {
        }

        @Override
        public AndroidInjector<CourseShareFragment> create(CourseShareFragment courseShareFragment) {
            if (courseShareFragment == null) {
                throw null;
            }
            return new CourseShareFragmentMembersInjector(courseShareFragment);
        }
    }

    /**
     * The only injector here that sets two members on its target.
     */
    public final class HomeFragmentMembersInjector implements HomeFragmentProvider {

        public HomeFragmentMembersInjector(HomeFragment homeFragment) {
        }

        @Override
        public void inject(HomeFragment homeFragment) {
            homeFragment.viewModelFactory = AppComponent.this.userInfoProvider.get();
            // Passes the app-wide CourseLiveDataHolder, the same instance that getLocalRepository()
            // returns.
            homeFragment.setSharedCourse(AppComponent.this.localRepository.get());
        }
    }

    public final class HomeFragmentFactory implements HomeFragmentProvider.HomeFragmentFactory {

        public HomeFragmentFactory(TrainingFinishActivityInjectorProvider accessMarker) {
        }

        @Override
        public AndroidInjector<HomeFragment> create(HomeFragment homeFragment) {
            if (homeFragment == null) {
                throw null;
            }
            return new HomeFragmentMembersInjector(homeFragment);
        }
    }

    /**
     * One-field injector; the MineViewModel entry in the shared factory is built from the
     * StatsFactory holder.
     */
    public final class MineFragmentMembersInjector implements MineFragmentProvider {

        public MineFragmentMembersInjector(MineFragment mineFragment) {
        }

        @Override
        public void inject(MineFragment mineFragment) {
            mineFragment.viewModelFactory = AppComponent.this.userInfoProvider.get();
        }
    }

    public final class MineFragmentFactory implements MineFragmentProvider.MineFragmentFactory {

        public MineFragmentFactory(TrainingFinishActivityInjectorProvider accessMarker) {
        }

        @Override
        public AndroidInjector<MineFragment> create(MineFragment mineFragment) {
            if (mineFragment == null) {
                throw null;
            }
            return new MineFragmentMembersInjector(mineFragment);
        }
    }

    /**
     * Sets the shared view-model factory, whose CustomizedViewModel entry builds a new
     * CustomizedDataHolder on each get().
     */
    public final class TrainCustomizedFragmentMembersInjector implements TrainCustomizedFragmentProvider {

        public TrainCustomizedFragmentMembersInjector(TrainCustomizedFragment trainingFragment) {
        }

        @Override
        public void inject(TrainCustomizedFragment trainCustomizedFragment) {
            trainCustomizedFragment.viewModelFactory = AppComponent.this.userInfoProvider.get();

        }
    }

    public final class TrainCustomizedFragmentFactory implements TrainCustomizedFragmentProvider.TrainCustomizedFragmentFactory {

        public TrainCustomizedFragmentFactory(TrainingFinishActivityInjectorProvider accessMarker) {
        }

        @Override
        public AndroidInjector<TrainCustomizedFragment> create(TrainCustomizedFragment trainCustomizedFragment) {
            if (trainCustomizedFragment == null) {
                throw null;
            }
            return new TrainCustomizedFragmentMembersInjector(trainCustomizedFragment);
        }
    }

    /**
     * Same single-field injection as the customized training fragment.
     */
    public final class TrainSettingFragmentMembersInjector implements TrainSettingFragmentProvider {

        public TrainSettingFragmentMembersInjector(TrainSettingFragment trainingFragment) {
        }

        @Override
        public void inject(TrainSettingFragment trainSettingFragment) {
            trainSettingFragment.viewModelFactory = AppComponent.this.userInfoProvider.get();
        }
    }

    public final class TrainSettingFragmentFactory implements TrainSettingFragmentProvider.TrainSettingFragmentFactory {

        public TrainSettingFragmentFactory(TrainingFinishActivityInjectorProvider accessMarker) {
        }

        @Override
        public AndroidInjector<TrainSettingFragment> create(TrainSettingFragment trainSettingFragment) {
            if (trainSettingFragment == null) {
                throw null;
            }
            return new TrainSettingFragmentMembersInjector(trainSettingFragment);
        }
    }

    /**
     * Each assignment below must come after every field it passes in, because a factory keeps the
     * value the field holds at that moment; moving a line above one of its inputs hands that
     * factory null.
     */
    public AppComponent(Builder builder, Application application, TrainingFinishActivityInjectorProvider accessMarker) {

        // Wrapped so the providers below can take the Application as a Provider like their other
        // inputs.
        this.application = InstanceFactory.create(application);
        // The module providers take the builder; DoubleCheck makes each value be created once and
        // then reused.
        appModule = DoubleCheck.provider(new AppModuleProvider(builder));
        // One Retrofit.Builder for the component, reached by RetrofitProvider through
        // retrofitBuilder.
        retrofitBuilder = InstanceFactory.create(new Retrofit.Builder());
        clientModule = DoubleCheck.provider(new ClientModuleProvider(builder));
        // One OkHttpClient.Builder instance, given to OkHttpClientProvider below.
        okHttpBuilder = InstanceFactory.create(new OkHttpClient.Builder());
        cacheProvider = DoubleCheck.provider(new CacheProviderSourceProvider(builder));
        interceptorProvider = InstanceFactory.create(new InterceptorFactory());
        logLevel = DoubleCheck.provider(new LogLevelProvider(builder));
        // Takes cacheProvider, interceptorProvider and logLevel, all assigned just above.
        requestInterceptor = DoubleCheck.provider(new RequestInterceptor_Factory(cacheProvider, interceptorProvider, logLevel));
        interceptors = DoubleCheck.provider(new InterceptorsProvider(builder));
        executorService = DoubleCheck.provider(new ExecutorServiceProvider());
        // Takes seven providers, all assigned above; as a DoubleCheck the client is built once,
        // and Retrofit and getHttpClient() share it.
        okHttpClient = DoubleCheck.provider(new OkHttpClientProvider(this.application, clientModule,
                                                       okHttpBuilder, requestInterceptor, interceptors, cacheProvider, executorService));
        baseUrl = DoubleCheck.provider(new BaseUrlProvider(builder));
        configModule = DoubleCheck.provider(new ConfigModuleProvider(builder));
        // Comes after configModule, which it reads.
        gson = DoubleCheck.provider(new GsonProvider(this.application, configModule));
        // Takes the single OkHttpClient, the base URL and Gson, so every service built from this
        // Retrofit shares one client and one Gson.
        retrofit = DoubleCheck.provider(new RetrofitProvider(this.application, appModule, retrofitBuilder,
                                               okHttpClient, baseUrl, gson));
        serviceModule = DoubleCheck.provider(new ServiceModuleProvider(builder));
        // The directory feeds cacheFile, which feeds RxCache, so these three must stay in this
        // order.
        cacheDir = DoubleCheck.provider(new CacheDirProvider(this.application));
        cacheFile = DoubleCheck.provider(new CacheFileProvider(cacheDir));
        rxCacheProvider = DoubleCheck.provider(new RxCacheProvider(this.application, serviceModule, cacheFile, gson));
        cacheStoreProvider = InstanceFactory.create(new Cache.CacheStore());
        // The shared RepositoryManager is built from Retrofit, RxCache and the cache store. The use
        // cases and repositories below take this provider, so it has to be assigned before them.
        this.commonApi = DoubleCheck.provider(new RepositoryManager_Factory(retrofit, rxCacheProvider, cacheStoreProvider));
        errorListenerProvider = DoubleCheck.provider(new ErrorListenerProvider(builder));
        // Takes errorListenerProvider, assigned on the line before; FinishPresenterFactory later
        // reads this same provider.
        rxErrorHandler = DoubleCheck.provider(new RxErrorHandlerProvider(this.application, errorListenerProvider));
        trackerModule = DoubleCheck.provider(new TrackerModuleProvider(builder));
        // Takes trackerModule, assigned just before.
        imageLoader = DoubleCheck.provider(new ImageLoader_Factory(trackerModule));
        // A plain instance, not created lazily: the holder exists from construction on.
        localRepository = InstanceFactory.create(new CourseLiveDataHolder());
        // Built over the same store that RepositoryManager received, so both see the same cached
        // entries.
        cache = DoubleCheck.provider(new CacheProvider(cacheStoreProvider));
        requestHandlers = InstanceFactory.create(new ArrayList<>());
        // Takes the fragment callback list, so requestHandlers comes first.
        userRepository = DoubleCheck.provider(new UserRepository_Factory(this.requestHandlers));
        // Not wrapped in DoubleCheck. Every get() builds a new EvaluationManager, and the same
        // holds for the other repositories, use cases and view-model factories below.
        exerciseRepository = new EvaluationManagerFactory(commonApi, this.application, gson);
        // Takes exerciseRepository, assigned just above.
        evaluationViewModel = new EvaluationViewModelFactory(exerciseRepository);
        // The CourseStateUpdaterFactory holder is passed directly instead of through a field, so the
        // same factory goes to both the home and the customized repositories.
        homeRepository = new FitnessDataHandlerFactory(commonApi,
                                                    CourseStateUpdaterFactory.InstanceHolder.INSTANCE, gson, localRepository);
        // Takes homeRepository, assigned just above.
        homeViewModel = new HomeViewModelProvider(homeRepository);
        // Fully qualified because the imported CourseRepositoryFactory, from another package, is
        // the one used for courseUseCase.
        evaluationUseCase = new app.exercise.course.CourseRepositoryFactory(commonApi);
        // The lambda captures this, so evaluationUseCase is read at each get(), not here; each
        // call builds a new ExerciseViewModel over a new use case.
        exerciseViewModel = () -> new ExerciseViewModel(evaluationUseCase.get());
        courseUseCase = new CourseRepositoryFactory(commonApi, gson);
        courseListViewModel = new CourseListViewModelFactory(courseUseCase);
        // Takes the CourseSourceFactory holder directly, not a field of this component.
        courseShareViewModel = new CourseShareViewModelFactory(CourseSourceFactory.SourceFactoryHolder.instance);
        customizedRepository = new CustomizedRepositoryFactory(commonApi,
                                                                CourseStateUpdaterFactory.InstanceHolder.INSTANCE, gson);
        customizedViewModel = new CustomizedViewModelFactory(customizedRepository);
        // Takes the StatsFactory holder directly, so MineViewModel needs no repository or
        // RepositoryManager from this component.
        mineViewModel = new MineViewModelFactory(StatsFactory.InstanceHolder.INSTANCE);
        // view model providers keyed by their class, 7 entries
        MapProviderFactory.Builder viewModelBuilder = MapProviderFactory.builder(7);
        viewModelBuilder.put(EvaluationViewModel.class, evaluationViewModel);
        viewModelBuilder.put(HomeViewModel.class, homeViewModel);
        viewModelBuilder.put(ExerciseViewModel.class, exerciseViewModel);
        viewModelBuilder.put(CourseListViewModel.class, courseListViewModel);
        viewModelBuilder.put(CourseShareViewModel.class, courseShareViewModel);
        viewModelBuilder.put(CustomizedViewModel.class, customizedViewModel);
        viewModelBuilder.put(MineViewModel.class, mineViewModel);
        // build() returns a provider of a map whose values are the seven entry providers
        // themselves, so no ViewModel is created here.
        viewModelProviders = viewModelBuilder.build();
        // The lambda captures this, so viewModelProviders is read when the factory is built, not
        // when the lambda is made.
        Provider<MapViewModelFactory> viewModelFactory = () -> new MapViewModelFactory(viewModelProviders.get());
        // DoubleCheck turns the lambda into a single MapViewModelFactory, built on the first
        // injection that asks for it.
        userInfoProvider = DoubleCheck.provider(viewModelFactory);
    }

    /**
     * Builds the component from the options the ConfigModules set. ActivityDelegate calls it when
     * the application is created.
     */
    public static AppComponent create(Builder builder, Application application) {
        // Single instances live inside the component, so two calls give two separate graphs, each
        // with its own OkHttp client and RepositoryManager.
        return new AppComponent(builder, application, null);
    }

    /**
     * Casts without checking, so any object that is not a BaseApplication fails with
     * ClassCastException; after this the application dispatches to the twelve screen factories.
     */
    @Override
    public void inject(Object instance) {
        ((BaseApplication) instance).androidInjector = dispatchingInjector();
    }

    @Override
    public ExecutorService executorService() {
        // A DoubleCheck, so callers all get the same ExecutorService that OkHttpClientProvider
        // received.
        return executorService.get();
    }

    public CourseLiveDataHolder getLocalRepository() {
        // The same CourseLiveDataHolder that HomeFragment receives through setSharedCourse.
        return localRepository.get();
    }

    @Override
    public File getCacheDir() {
        // The same directory from which the RxCache file was derived.
        return cacheDir.get();
    }

    @Override
    public OkHttpClient getHttpClient() {
        // The same client Retrofit was built with, so its interceptors and cache apply to both.
        return okHttpClient.get();
    }

    @Override
    public RepositoryManager repositoryManager() {
        // Returns the shared RepositoryManager, the same instance the repositories and FinishModel
        // use.
        return commonApi.get();
    }

    @Override
    public Gson getGson() {
        // The same Gson used by Retrofit, RxCache and the repository factories.
        return gson.get();
    }

    @Override
    public ImageLoader imageLoader() {
        // One ImageLoader, built on first use from the tracker module.
        return imageLoader.get();
    }

    @Override
    public Cache<String, Object> getCache() {
        // One shared cache; repeated calls return the same object.
        return cache.get();
    }

    @Override
    public Cache.CacheStore getCacheStore() {
        // Returns the same store instance used by the shared cache and by RepositoryManager.
        return cacheStoreProvider.get();
    }

    /**
     * Builds a new map and a new injector on every call instead of keeping one; the values are the
     * injector-factory providers from the fields above, keyed by screen class, so a subclass of a
     * listed screen finds no entry.
     */
    public final DispatchingAndroidInjector<Object> dispatchingInjector() {
        // Presized for the twelve entries below; a LinkedHashMap keeps them in insertion order.
        Map injectors = DaggerCollections.newLinkedHashMapWithExpectedSize(12);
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
        // With the twelve puts above, the size is never zero, so the unmodifiable wrapper is the
        // branch taken.
        Map injectorsByClass = injectors.size() != 0 ? Collections.unmodifiableMap(injectors) : Collections.emptyMap();
        // No injectors are keyed by name; every lookup goes through the class map.
        Map injectorsByName = Collections.emptyMap();

        return DispatchingAndroidInjector_Factory.newInstance(injectorsByClass, injectorsByName);
    }

    /**
     * The UserRepository is an app-wide single instance.
     */
    @Override
    public void injectActivity(ActivityDelegate activity) {
        // Every ActivityDelegate gets the one UserRepository, built over the shared
        // requestHandlers list.
        activity.userRepository = userRepository.get();
    }

    /*
     * The providers of the injector factories that dispatchingInjector() maps each screen class to.
     * Each get() makes a new factory of this component.
     */

    static final class TrainingFinishActivityInjectorProvider implements Provider<TrainingFinishActivityProvider.TrainingFinishActivityFactory> {
        /**
         * Kept because the factories are inner classes of AppComponent and can only be created
         * through a component instance.
         */
        private final AppComponent component;

        TrainingFinishActivityInjectorProvider(AppComponent component) {
            this.component = component;
        }

        @Override
        public TrainingFinishActivityProvider.TrainingFinishActivityFactory get() {
            // A new factory per get(); it holds no state, so a repeated call only costs an
            // allocation.
            return component.new TrainingFinishActivitySubcomponentFactory(null);
        }
    }

    /**
     * Serves the ExerciseActivity.class entry; its injector sets only viewModelFactory.
     */
    static final class ExerciseActivityInjectorProvider implements Provider<ExerciseActivityProvider.ExerciseActivityFactory> {
        private final AppComponent component;

        ExerciseActivityInjectorProvider(AppComponent component) {
            this.component = component;
        }

        @Override
        public ExerciseActivityProvider.ExerciseActivityFactory get() {
            return component.new ExerciseActivityFactory(null);
        }
    }

    /**
     * Serves the EvaluationActivity.class entry, with the same single-field injection as the
     * exercise screen.
     */
    static final class EvaluationActivityInjectorProvider implements Provider<EvaluationActivityProvider.EvaluationActivityFactory> {
        private final AppComponent component;

        EvaluationActivityInjectorProvider(AppComponent component) {
            this.component = component;
        }

        @Override
        public EvaluationActivityProvider.EvaluationActivityFactory get() {
            return component.new EvaluationActivityFactory(null);
        }
    }

    /**
     * Serves the CourseListFragment.class entry.
     */
    static final class CourseListFragmentInjectorProvider implements Provider<CourseListFragmentProvider.CourseListFragmentFactory> {
        private final AppComponent component;

        CourseListFragmentInjectorProvider(AppComponent component) {
            this.component = component;
        }

        @Override
        public CourseListFragmentProvider.CourseListFragmentFactory get() {
            return component.new CourseListFragmentFactory(null);
        }
    }

    /**
     * Serves the TrainingFragmentNew.class entry, whose injector leaves the fragment unchanged.
     */
    static final class TrainingFragmentNewInjectorProvider implements Provider<TrainingFragmentProvider.TrainingFragmentFactory> {
        private final AppComponent component;

        TrainingFragmentNewInjectorProvider(AppComponent component) {
            this.component = component;
        }

        @Override
        public TrainingFragmentProvider.TrainingFragmentFactory get() {
            return component.new TrainingFragmentFactory(null);
        }
    }

    /**
     * Serves the ActionGistFragment.class entry.
     */
    static final class ActionGistFragmentInjectorProvider implements Provider<ActionGistFragmentProvider.ActionGistFragmentFactory> {
        private final AppComponent component;

        ActionGistFragmentInjectorProvider(AppComponent component) {
            this.component = component;
        }

        @Override
        public ActionGistFragmentProvider.ActionGistFragmentFactory get() {
            return component.new ActionGistFragmentFactory(null);
        }
    }

    /**
     * Serves the RelaxTimeFragment.class entry, whose injector also sets nothing.
     */
    static final class RelaxTimeFragmentInjectorProvider implements Provider<RelaxTimeFragmentProvider.RelaxTimeFragmentFactory> {
        private final AppComponent component;

        RelaxTimeFragmentInjectorProvider(AppComponent component) {
            this.component = component;
        }

        @Override
        public RelaxTimeFragmentProvider.RelaxTimeFragmentFactory get() {
            return component.new RelaxTimeFragmentFactory(null);
        }
    }

    /**
     * Serves the CourseShareFragment.class entry.
     */
    static final class CourseShareFragmentInjectorProvider implements Provider<CourseShareFragmentProvider.CourseShareFragmentFactory> {
        private final AppComponent component;

        CourseShareFragmentInjectorProvider(AppComponent component) {
            this.component = component;
        }

        @Override
        public CourseShareFragmentProvider.CourseShareFragmentFactory get() {
            return component.new CourseShareFragmentFactory(null);
        }
    }

    /**
     * Serves the HomeFragment.class entry; its injector is the one that also passes the shared
     * CourseLiveDataHolder.
     */
    static final class HomeFragmentInjectorProvider implements Provider<HomeFragmentProvider.HomeFragmentFactory> {
        private final AppComponent component;

        HomeFragmentInjectorProvider(AppComponent component) {
            this.component = component;
        }

        @Override
        public HomeFragmentProvider.HomeFragmentFactory get() {
            return component.new HomeFragmentFactory(null);
        }
    }

    /**
     * Serves the MineFragment.class entry.
     */
    static final class MineFragmentInjectorProvider implements Provider<MineFragmentProvider.MineFragmentFactory> {
        private final AppComponent component;

        MineFragmentInjectorProvider(AppComponent component) {
            this.component = component;
        }

        @Override
        public MineFragmentProvider.MineFragmentFactory get() {
            return component.new MineFragmentFactory(null);
        }
    }

    /**
     * Serves the TrainCustomizedFragment.class entry.
     */
    static final class TrainCustomizedFragmentInjectorProvider implements Provider<TrainCustomizedFragmentProvider.TrainCustomizedFragmentFactory> {
        private final AppComponent component;

        TrainCustomizedFragmentInjectorProvider(AppComponent component) {
            this.component = component;
        }

        @Override
        public TrainCustomizedFragmentProvider.TrainCustomizedFragmentFactory get() {
            return component.new TrainCustomizedFragmentFactory(null);
        }
    }

    /**
     * Serves TrainSettingFragment.class, the last of the twelve entries put into
     * dispatchingInjector()'s map.
     */
    static final class TrainSettingFragmentInjectorProvider implements Provider<TrainSettingFragmentProvider.TrainSettingFragmentFactory> {
        private final AppComponent component;

        TrainSettingFragmentInjectorProvider(AppComponent component) {
            this.component = component;
        }

        @Override
        public TrainSettingFragmentProvider.TrainSettingFragmentFactory get() {
            return component.new TrainSettingFragmentFactory(null);
        }
    }
}
