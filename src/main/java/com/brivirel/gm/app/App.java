/*
 * Starts up the application in each process that passes the startup checks. It builds the Dagger
 * component and injects its own fields, then starts logging, crash reporting, Realm, purchase
 * verification, the help center, ads, a session-state listener and WorkManager jobs in a fixed
 * order. Other code reaches the instance and component through static getters or the Companion,
 * which throw until onCreate and initDagger have run. Verification results come back through
 * onVerificationResult into premium prefs and the ad switch. The session subscription lives in a
 * CompositeDisposable that onTerminate disposes.
 */
package com.brivirel.gm.app;

import android.content.Context;

import androidx.multidex.MultiDex;
import androidx.work.BackoffPolicy;
import androidx.work.Configuration;
import androidx.work.Constraints;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;
import androidx.work.WorkRequest;

import cn.jpush.android.api.JPushInterface;

import com.brivirel.android.MultiProcessApplication;
import com.brivirel.android.Platforms;
import com.brivirel.android.logging.FileLogTree;
import com.brivirel.android.sessiontracker.SessionTracker;
import com.brivirel.android.verification.data.VerificationResult;
import com.brivirel.android.verification.VerificationListener;
import com.brivirel.android.verification.premium.PremiumVerificationHolder;
import com.brivirel.gm.ad.AdsController;
import com.brivirel.gm.alarm.impl.TimeProvider;
import com.brivirel.gm.houston.HoustonSleepzyConfig;
import com.brivirel.gm.settings.domain.RemoveSnoreFilesWorker;
import com.crashlytics.android.Crashlytics;

import app.config.AppConfigurator;
import app.realm.RealmMigrations;
import app.di.factory.AppComponent;
import app.di.factory.AppModule;
import app.common.core.di.factory.DaggerAppComponent;
import app.common.core.di.workers.DaggerAwareWorkerFactory;
import app.premium.PremiumPrefs;
import app.core.prefs.AppLauncher;
import app.core.prefs.ScreenLockActivityHook;
import app.core.prefs.StubInitializer;
import app.sound.SoundCatalog;
import app.playlist.TimerSettings;
import app.common.core.util.ProcessFilter;
import e.f.a.util.TimeFormatter;
import app.util.log.Logger;
import app.init.Bootstrap;
import app.init.HelpConfig;

import io.fabric.sdk.android.Fabric;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.Subject;
import io.realm.Realm;
import java.util.concurrent.TimeUnit;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class App extends MultiProcessApplication implements VerificationListener
{
    /**
     * Set in onCreate and read by getInstance, which throws while it is still null.
     */
    private static App sInstance;
    public static final Companion Companion = new Companion(null);
    /**
     * Holds the session-state subscription from initSessionObserver; onTerminate disposes it.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    private AppComponent diAppComponent;

    /**
     * Both subjects are BehaviorSubjects made in the constructor, so a late subscriber still gets
     * the latest value. initVerification passes them to AppConfigurator.
     */
    private final Subject<HoustonSleepzyConfig> houstonConfigSubject;

    private final Subject<Boolean> premiumSubject;

    public TimeFormatter timeFormatter;

    /**
     * Throws instead of returning null if settings has not been injected yet; injection happens in
     * initDagger.
     */
    public final TimerSettings getSettings()
    {
        final TimerSettings timerSettings = settings;
        if (timerSettings == null)
        {
            Intrinsics.throwUninitializedPropertyAccessException("settings");
        }
        return timerSettings;
    }

    /**
     * These public fields are written by AppMembersInjector when initDagger calls inject(this).
     * Before that they are null, and each getter or init step that reads one throws.
     */
    public TimerSettings settings;

    public SoundCatalog builtInSounds;

    public AppLauncher subscriptionManager;

    public TimeProvider timeProvider;

    public ScreenLockActivityHook appSessionObserver;

    public AdsController adManager;

    public PremiumPrefs inAppPrefs;

    public DaggerAwareWorkerFactory daggerAwareWorkerFactory;

    /**
     * MultiDex.install runs after super.attachBaseContext because it needs the base context that
     * call sets.
     */
    @Override
    protected void attachBaseContext(Context base)
    {
        Intrinsics.checkParameterIsNotNull(base, "base");
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    public final ScreenLockActivityHook getAppSessionObserver()
    {
        final ScreenLockActivityHook screenLockActivityHook = appSessionObserver;
        if (screenLockActivityHook == null) {
            Intrinsics.throwUninitializedPropertyAccessException("appSessionObserver");
        }
        return screenLockActivityHook;
    }

    public final TimeFormatter getTimeFormatter() {
        TimeFormatter timeFormatter = this.timeFormatter;
        if (timeFormatter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("timeFormatter");
        }
        return timeFormatter;
    }

    public final Subject<HoustonSleepzyConfig> getHoustonConfigSubject() {
        return this.houstonConfigSubject;
    }

    public final Subject<Boolean> getPremiumSubject() {
        return this.premiumSubject;
    }

    /**
     * sInstance is assigned before super.onCreate so that anything that call runs can already use
     * getInstance.
     */
    @Override
    public void onCreate() {
        sInstance = this;
        super.onCreate();
        JPushInterface.init(this);
        JPushInterface.setDebugMode(true);

        Logger.info("Application : onCreate");
    }

    /**
     * Disposes the session subscription and stops ads. If initApplication returned before
     * initDagger, adManager is null and this throws.
     */
    @Override
    public void onTerminate() {
        this.disposables.dispose();
        AdsController adsController = this.adManager;
        if (adsController == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adManager");
        }
        adsController.onStop();

        super.onTerminate();
    }

    /**
     * Starts ads; throws if adManager was never injected.
     */
    private final void initAdManager() {
        AdsController adsController = this.adManager;
        if (adsController == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adManager");
        }
        adsController.start();
    }

    private final void initReserved() {
    }

    /**
     * Builds the component around an AppModule for this application and injects this object's
     * fields. Every later init step that reads an injected field depends on this running first.
     */
    private final void initDagger() {
        final AppComponent build = DaggerAppComponent.builder().appModule(new AppModule(this)).build();
        Intrinsics.checkExpressionValueIsNotNull(build, "DaggerAppComponent\n     \u2026\n                .build()");
        diAppComponent = build;
        final AppComponent appComponent = diAppComponent;
        if (appComponent == null) {
            Intrinsics.throwUninitializedPropertyAccessException("diAppComponent");
        }
        appComponent.inject(this);
    }

    /**
     * Registers Crashlytics through Fabric and plants a FileLogTree in Timber for the application
     * context.
     */
    private final void initCrashlytics() {
        Fabric.with(this, new Crashlytics());
        final Context applicationContext = getApplicationContext();
        Intrinsics.checkExpressionValueIsNotNull(applicationContext, "applicationContext");
        // The constructor's defaults: no log file, its name log.txt
        timber.log.Timber.plant(new FileLogTree(applicationContext, false, false, "log.txt"));
    }

    /**
     * Sets up the help library for the "help_more" screen, then flags it premium if either the
     * remove-ads purchase or premium is set. Premium is only checked when remove-ads is false, so
     * remove-ads false with premium true gives true.
     */
    private final void initHelpCenter() {
        final HelpConfig.Builder builder = new HelpConfig.Builder();
        builder.setDebug(false);
        builder.setScreen("help_more");
        new Bootstrap().init(getApplicationContext(), builder.build());
        final PremiumPrefs premiumPrefs = inAppPrefs;
        if (premiumPrefs == null) {
            Intrinsics.throwUninitializedPropertyAccessException("inAppPrefs");
        }
        boolean b = premiumPrefs.isRemoveAdsPurchased();
        if (!b) {
            final PremiumPrefs premiumPrefs2 = inAppPrefs;
            if (premiumPrefs2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("inAppPrefs");
            }
            b = premiumPrefs2.isPremium();
        }
        Bootstrap.setPremium(b);
    }

    private final void initBus() {
        StubInitializer.getInstance().track(this);
    }

    /**
     * Injects the Logger singleton from the component, so it must run after initDagger.
     */
    private final void initLogging() {
        final AppComponent diAppComponent = Companion.getDiAppComponent();
        if (diAppComponent != null) {
            Logger logger = Logger.getInstance();
            Intrinsics.checkExpressionValueIsNotNull(logger, "L.getInstance()");
            diAppComponent.inject(logger);
        }
    }

    /**
     * Registers this object as the verification listener, so results arrive in
     * onVerificationResult.
     */
    private final void initVerification() {
        Platforms.INSTANCE.start(this, this, new AppConfigurator(this, houstonConfigSubject, premiumSubject));
    }

    /**
     * Realm.init must run before setDefaultConfiguration. The configuration is built from the
     * injected settings, sound catalog and time provider, so any of them missing throws here.
     */
    private final void initRealm() {
        Realm.init(this);
        final TimerSettings timerSettings = settings;
        if (timerSettings == null) {
            Intrinsics.throwUninitializedPropertyAccessException("settings");
        }
        final SoundCatalog soundCatalog = builtInSounds;
        if (soundCatalog == null) {
            Intrinsics.throwUninitializedPropertyAccessException("builtInSounds");
        }
        final TimeProvider provider = timeProvider;
        if (provider == null) {
            Intrinsics.throwUninitializedPropertyAccessException("timeProvider");
        }
        Realm.setDefaultConfiguration(RealmMigrations.buildRealmConfiguration(this, timerSettings, soundCatalog, provider));
    }

    /**
     * Errors RxJava cannot deliver to a subscriber go to Logger.error instead of the default
     * handler, which rethrows them.
     */
    private final void initRxErrorHandler() {
        RxJavaPlugins.setErrorHandler(ErrorLogger.INSTANCE);
    }

    /**
     * Premium turns ads off and non-premium turns them on. For example, hasPremium true stores
     * premium true and calls setAdsEnabled(false).
     */
    @Override
    public void onVerificationResult(final VerificationResult verificationResult) {
        Intrinsics.checkParameterIsNotNull(verificationResult, "verificationResult");
        timber.log.Timber.i("onVerificationResultRefreshed %s", verificationResult);
        final boolean hasPremium = new PremiumVerificationHolder(verificationResult).hasPremium();
        final PremiumPrefs premiumPrefs = inAppPrefs;
        if (premiumPrefs == null) {
            Intrinsics.throwUninitializedPropertyAccessException("inAppPrefs");
        }
        premiumPrefs.setPremium(hasPremium);
        final AdsController adsController = adManager;
        if (adsController == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adManager");
        }
        adsController.setAdsEnabled(!hasPremium);
    }

    /**
     * Maps tracker states to the session observer. 101 calls onStart and 200 calls onCreate, both
     * with the currently resumed activity, and 202 calls onResume. 201, any other value and null
     * do nothing.
     */
    private final void initSessionObserver() {
        final SessionTracker sessionTracker = SessionTracker.getInstance();
        disposables.add(
            sessionTracker.getStateObservable().subscribe(new Consumer<Integer>() {
                @Override
                public final void accept(Integer n) {
                    if (n == null || n != 101) {
                        if (n == null || n != 201) {
                            if (n == null || n != 200) {
                                if (n != null) {
                                    if (n == 202) {
                                        getAppSessionObserver().onResume();
                                    }
                                }
                            }
                            else {
                                final ScreenLockActivityHook observer = getAppSessionObserver();
                                Intrinsics.checkExpressionValueIsNotNull(sessionTracker, "sessionTracker");
                                observer.onCreate(sessionTracker.getResumedActivity());
                            }
                        }
                    }
                    else {
                        final ScreenLockActivityHook observer = getAppSessionObserver();
                        Intrinsics.checkExpressionValueIsNotNull(sessionTracker, "sessionTracker");
                        observer.onStart(sessionTracker.getResumedActivity());
                    }
                }
            }));
    }

    private final void initPlaceholder() {
    }

    /**
     * Calls initWeatherUnits on the injected settings, so it must follow initDagger.
     */
    private final void initSettings() {
        final TimerSettings timerSettings = settings;
        if (timerSettings == null) {
            Intrinsics.throwUninitializedPropertyAccessException("settings");
        }
        timerSettings.initWeatherUnits();
    }

    /**
     * WorkManager.initialize with the Dagger-aware factory must come before the getInstance calls
     * below, which would otherwise not use this factory.
     */
    private final void initWorkManager() {
        final DaggerAwareWorkerFactory workerFactory = this.daggerAwareWorkerFactory;
        if (workerFactory == null) {
            Intrinsics.throwUninitializedPropertyAccessException("daggerAwareWorkerFactory");
        }
        final Configuration configuration = new Configuration.Builder()
                .setWorkerFactory(workerFactory)
                .build();
        Intrinsics.checkExpressionValueIsNotNull(configuration, "Configuration.Builder()\n\u2026\n                .build()");
        WorkManager.initialize(this, configuration);

        // Cancels any unique work still registered under the TrendsCalculationWorker name.
        WorkManager.getInstance().cancelUniqueWork("com.brivirel.gm.trends.impl.calculation.TrendsCalculationWorker");
        // Runs once per day with a 23-hour flex, so each run may fall anywhere in the last 23
        // hours of its 24-hour period. Failures retry with linear backoff starting at 30000 ms,
        // and Constraints.NONE sets no conditions such as charging or network.
        WorkRequest workRequest = new PeriodicWorkRequest.Builder(RemoveSnoreFilesWorker.class, 1L, TimeUnit.DAYS, 23L, TimeUnit.HOURS)
                .setBackoffCriteria(BackoffPolicy.LINEAR, 30000L,
                        TimeUnit.MILLISECONDS)
                .setConstraints(Constraints.NONE)
                .build();
        Intrinsics.checkExpressionValueIsNotNull(workRequest, "PeriodicWorkRequest.Buil\u2026\n                .build()");
        final PeriodicWorkRequest periodicWorkRequest = (PeriodicWorkRequest) workRequest;
        // Keyed by the worker's class name; REPLACE swaps out any earlier request of that name on
        // every launch.
        WorkManager.getInstance().enqueueUniquePeriodicWork(RemoveSnoreFilesWorker.class.getName(), ExistingPeriodicWorkPolicy.REPLACE, periodicWorkRequest);
    }

    /**
     * Throws until initDagger has stored the component.
     */
    public static final AppComponent getDiAppComponent(App $this) {
        AppComponent appComponent = $this.diAppComponent;
        if (appComponent == null) {
            Intrinsics.throwUninitializedPropertyAccessException("diAppComponent");
        }
        return appComponent;
    }

    /**
     * The component, for Kotlin callers; throws like the method above.
     */
    public static final AppComponent getDiAppComponent() {
        return getDiAppComponent(getInstance());
    }

    /**
     * Throws until onCreate has run.
     */
    public static final App getInstance() {
        App sInstance = App.sInstance;
        if (sInstance == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sInstance");
        }
        return sInstance;
    }


    /**
     * Skips all setup when ProcessFilter filters this process or StubInitializer is enabled,
     * leaving every injected field null. Otherwise initDagger runs first, because the logging,
     * Realm, help center, settings, ads, session and WorkManager steps all read injected fields.
     */
    @Override
    protected void initApplication() {
        if (ProcessFilter.isFiltered((Context)this)) {
            return;
        }
        if (StubInitializer.isEnabled((Context)this)) {
            return;
        }
        this.initDagger();
        this.initLogging();
        this.initRxErrorHandler();
        this.initBus();
        this.initPlaceholder();
        this.initCrashlytics();
        this.initRealm();
        this.initVerification();
        this.initHelpCenter();
        this.initReserved();
        this.initSettings();
        this.initAdManager();
        this.initSessionObserver();
        this.initWorkManager();
    }

    /**
     * Creates the two subjects up front so they exist before initVerification hands them out.
     */
    public App() {
        final BehaviorSubject<HoustonSleepzyConfig> create = BehaviorSubject.create();
        Intrinsics.checkExpressionValueIsNotNull(create, "BehaviorSubject.create()");
        this.houstonConfigSubject = create;
        final BehaviorSubject<Boolean> create2 = BehaviorSubject.create();
        Intrinsics.checkExpressionValueIsNotNull(create2, "BehaviorSubject.create()");
        this.premiumSubject = create2;
    }

    /**
     * Every accessor here resolves to the same singleton or its component and throws under the
     * same conditions.
     */
    public static final class Companion
    {
        public final App getInstance() {
            return App.getInstance();
        }

        public final AppComponent getDiAppComponent() {
            return App.getDiAppComponent(App.getInstance());
        }

        public final AppComponent getAppComponent() {
            return getDiAppComponent();
        }

        public final AppComponent getComponent() {
            return getDiAppComponent();
        }

        public final Context getContext() {
            return App.getInstance();
        }

        public final App get() {
            return App.getInstance();
        }

        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * One shared instance, installed by initRxErrorHandler, passes each error to Logger.error.
     */
    static final class ErrorLogger<T> implements Consumer<Throwable>
    {
        public static final ErrorLogger INSTANCE;
        @Override
        public final void accept(Throwable throwable) {
            Logger.error(throwable);
        }

        static {
            INSTANCE = new ErrorLogger();
        }
    }
}
