/*
 * Supplies the app's settings to the platform SDK and coordinates startup around the first
 * attribution. When the config engine hands over a Cancellable through addDisposable, a 3000 ms
 * timer starts that will cancel the engine. onAttribution disposes that timer, registers every
 * paywall params-to-config pair, signals sosInitForwarder, then pushes the initial config and each
 * later update into houstonConfigForwarder. The other overrides return fixed values, defer to
 * PlatformSettings.DefaultImpls, or hand out shared helpers and the Appboy notification config.
 * addDisposable must run before onAttribution, because onAttribution dereferences the timer
 * disposable without a null check.
 */
package app.config;

import android.app.Application;
import android.graphics.Color;

import com.adjust.sdk.OnAttributionChangedListener;
import com.brivirel.ads.advertiser.interhelper2.InterHelper;
import com.brivirel.android.AttributionListenerProvider;
import com.brivirel.android.config.DistributionType;
import com.brivirel.android.config.UserPlan;
import com.brivirel.android.extras.settings.ExtraSettings;
import com.brivirel.android.houston.Attribution;
import com.brivirel.android.houston.AttributionCallback;
import com.brivirel.android.houston.ConfigAdapterFactory;
import com.brivirel.android.houston.HoustonConfigApi;
import com.brivirel.android.init.PlatformSettings;
import com.brivirel.android.verification.selection.VerificationPicker;
import com.brivirel.braze.BrazeProvider;
import com.brivirel.braze.nocreative.NoCreativeAdController;
import com.brivirel.braze.nocreative.NoCreativeListener;
import com.brivirel.gm.houston.HoustonSleepzyConfig;
import com.brivirel.gm.houston.HoustonSleepzyConfigFactory;
import com.appboy.configuration.AppboyConfig;

import app.base.Analytics;
import app.base.ScreenBuilder;
import app.deeplink.SpotOfferFactory;

import io.reactivex.subjects.Subject;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Cancellable;
import io.reactivex.functions.Consumer;

import timber.log.Timber;

import com.brivirel.gm.sos.olditranslate.OldItranslateLaunchParams;
import com.brivirel.gm.sos.olditranslate.OldItranslateScreen;
import com.brivirel.gm.sos.itranslate.ItranslateSosParams;
import com.brivirel.gm.sos.itranslate.ItranslateSosConfig;
import com.brivirel.gm.sos.values.ValuesVariant;
import com.brivirel.gm.sos.values.ValuesConfig;
import com.brivirel.gm.sos.valuestwobuttons.ValuesTwoButtonsVariant;
import com.brivirel.gm.sos.valuestwobuttons.ValuesTwoButtonsConfig;
import com.brivirel.gm.sos.onboarding.old.OnboardingScreenParams;
import com.brivirel.gm.sos.onboarding.old.OldOnboardingConfig;
import com.brivirel.gm.sos.onboarding.values.ValuesOnboardingLaunchParams;
import com.brivirel.gm.sos.onboarding.values.ValuesOnboardingConfig;
import com.brivirel.gm.sos.onboarding.valuestwobuttons.ValuesTwoButtonsLaunchParams;
import com.brivirel.gm.sos.onboarding.valuestwobuttons.ValuesTwoButtonsOnboardingConfig;
import com.brivirel.gm.sos.scannerstyle.ScannerStyleVariant;
import com.brivirel.gm.sos.scannerstyle.ScannerStyleConfig;
import com.brivirel.gm.sos.freepaid.FreePaidSosParams;
import com.brivirel.gm.sos.freepaid.FreePaidSosConfig;
import com.brivirel.gm.sos.valueswithoutprice.ValuesWithoutPriceLaunchParams;
import com.brivirel.gm.sos.valueswithoutprice.ValuesWithoutPriceConfig;
import com.brivirel.gm.sos.onboarding.freepaid.FreePaidLaunchParams;
import com.brivirel.gm.sos.onboarding.freepaid.FreePaidOnboardingScreen;
import com.brivirel.sos.variant.full.VariantFullOfferConfig;
import com.brivirel.sos.variant.full.VariantFullOfferParams;
import com.brivirel.sos.variant.initial.VariantInitialOfferConfig;
import com.brivirel.sos.variant.initial.VariantInitialOfferParams;
import com.brivirel.sos.variant.scroll.VariantScrollOfferConfig;
import com.brivirel.sos.variant.scroll.VariantScrollOfferParams;
import com.brivirel.gm.sos.onboarding.scannerstyle.ScannerStylePaywallConfig;
import com.brivirel.gm.sos.onboarding.scannerstyle.ScannerStyleTheme;
import com.brivirel.gm.sos.onboarding.valueswithoutprice.ValuesWithoutPriceSosRequest;
import com.brivirel.gm.sos.onboarding.valueswithoutprice.ValuesWithoutPriceOnboardingConfig;

import java.util.concurrent.TimeUnit;

public final class AppConfigurator implements PlatformSettings, HoustonConfigApi<HoustonSleepzyConfig>, AttributionCallback<HoustonSleepzyConfig>, AttributionListenerProvider, BrazeProvider {

    /**
     * Timer subscription started by addDisposable and disposed in onAttribution, so the interrupt
     * is dropped once attribution has arrived; it stays null until addDisposable runs.
     */
    private Disposable disposable;

    private final Application app;
    /**
     * Receives the attribution's current config first and then every later update, in arrival
     * order.
     */
    private final Subject<HoustonSleepzyConfig> houstonConfigForwarder;
    /**
     * Gets true after initPaywallMappings has registered every pair and called show(), once per
     * onAttribution call.
     */
    private final Subject<Boolean> sosInitForwarder;

    public AppConfigurator(Application app,
                           Subject<HoustonSleepzyConfig> houstonConfigForwarder,
                           Subject<Boolean> sosInitForwarder) {
        this.app = app;
        this.houstonConfigForwarder = houstonConfigForwarder;
        this.sosInitForwarder = sosInitForwarder;
    }

    /**
     * Pairs each launch-parameter type with the config or screen type the builder should use for
     * it, after the variant chooser is set. Its only caller is onAttribution, so it runs again if
     * attribution is delivered more than once.
     */
    private void initPaywallMappings() {
        ScreenBuilder builder = Analytics.configure(app);
        builder.setVariantChooser(new SpotOfferFactory());
        builder.register(OldItranslateLaunchParams.class, OldItranslateScreen.class);
        builder.register(ItranslateSosParams.class, ItranslateSosConfig.class);
        builder.register(ValuesVariant.class, ValuesConfig.class);
        builder.register(ValuesTwoButtonsVariant.class, ValuesTwoButtonsConfig.class);
        builder.register(OnboardingScreenParams.class, OldOnboardingConfig.class);
        // Values onboarding
        builder.register(ValuesOnboardingLaunchParams.class, ValuesOnboardingConfig.class);
        builder.register(ValuesTwoButtonsLaunchParams.class, ValuesTwoButtonsOnboardingConfig.class);
        // Scanner Style SOS
        builder.register(ScannerStyleVariant.class, ScannerStyleConfig.class);
        // Free Paid SOS
        builder.register(FreePaidSosParams.class, FreePaidSosConfig.class);
        // Values Without Price SOS
        builder.register(ValuesWithoutPriceLaunchParams.class, ValuesWithoutPriceConfig.class);
        builder.register(FreePaidLaunchParams.class, FreePaidOnboardingScreen.class);
        // Scanner Style onboarding
        builder.register(ScannerStylePaywallConfig.class, ScannerStyleTheme.class);

        builder.register(ValuesWithoutPriceSosRequest.class, ValuesWithoutPriceOnboardingConfig.class);
        // Variant offers: full, initial and scroll
        builder.register(VariantFullOfferParams.class, VariantFullOfferConfig.class);
        builder.register(VariantInitialOfferParams.class, VariantInitialOfferConfig.class);
        builder.register(VariantScrollOfferParams.class, VariantScrollOfferConfig.class);

        // Called after the last register, and the true signal below is sent only after show()
        // returns, so listeners on sosInitForwarder hear about it after all pairs are in place.
        builder.show();
        sosInitForwarder.onNext(true);
    }

    @Override
    public OnAttributionChangedListener getAttributionListener() {
        // One shared instance serves every request; it only logs the attribution's campaign.
        return AttributionLogger.INSTANCE;
    }

    @Override
    public String getAppKey() {
        // No app key is supplied; getBaseUrl and getLdTrackId likewise return null.
        return null;
    }

    // cancels the houston engine if no attribution arrives within 3 seconds
    @Override
    public void addDisposable(Cancellable cancellable) {
        // Each call starts a fresh 3000 ms timer and replaces the stored disposable, so
        // onAttribution disposes only the latest one. Completion is moved to the main thread
        // before EngineInterruptAction runs, and that action catches its own exceptions.
        this.disposable = Completable
                .timer(3000L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new EngineInterruptAction(cancellable));
    }

    @Override
    public String getUserId() {
        // Returns a fixed config path string, the same for every caller.
        return "houston/default_config.json";
    }

    @Override
    public String getBaseUrl() {
        return null;
    }

    @Override
    public ConfigAdapterFactory<HoustonSleepzyConfig> getAdapterFactory() {
        // A new factory is created on every call.
        return new HoustonSleepzyConfigFactory();
    }

    @Override
    public void onAttribution(Attribution<HoustonSleepzyConfig> attribution) {
        // Disposing first stops the pending timeout, so the engine is not cancelled after its
        // attribution has already been delivered.
        disposable.dispose();
        // Mappings are registered before any config is forwarded, so sosInitForwarder emits before
        // the first houstonConfigForwarder value.
        initPaywallMappings();
        // The current config is pushed right away; later ones arrive through the observable below.
        houstonConfigForwarder.onNext(attribution.getData());
        // Each further config is forwarded and then logged under the HOUSTON tag; the returned
        // subscription is not kept, so nothing here ends it.
        attribution.getDataObservable().subscribe(new Consumer<HoustonSleepzyConfig>() {
            @Override
            public final void accept(HoustonSleepzyConfig config) {
                houstonConfigForwarder.onNext(config);
                Timber.tag("HOUSTON").d("Config updated: %s", config);
            }
        });
    }

    @Override
    public boolean isAutoInit() {
        // Defers to the interface default, as getUserPlan, getExtraSettings, getDistributionType,
        // isLoggingEnabled, isDebugMode and getVerificationPicker also do.
        return PlatformSettings.DefaultImpls.isAutoInit(this);
    }

    @Override
    public boolean isDebug() {
        // Hard-coded false, which makes isRelease return true.
        return false;
    }

    @Override
    public AttributionCallback<HoustonSleepzyConfig> getAttributionCallback() {
        // This object is its own attribution callback, so the SDK's result comes back through
        // onAttribution above.
        return this;
    }

    @Override
    public UserPlan getUserPlan() {
        return PlatformSettings.DefaultImpls.getUserPlan(this);
    }


    @Override
    public ExtraSettings getExtraSettings() {
        return PlatformSettings.DefaultImpls.getExtraSettings(this);
    }

    @Override
    public DistributionType getDistributionType() {
        return PlatformSettings.DefaultImpls.getDistributionType(this);
    }

    @Override
    public String getPlatformsConfigPath() {
        return "platforms/platforms_config.json";
    }

    @Override
    public boolean isRelease() {
        // Derived from isDebug, so the two can never disagree.
        return !isDebug();
    }

    @Override
    public boolean isLoggingEnabled() {
        return PlatformSettings.DefaultImpls.isLoggingEnabled(this);
    }

    @Override
    public boolean isDebugMode() {
        return PlatformSettings.DefaultImpls.isDebugMode(this);
    }

    @Override
    public VerificationPicker getVerificationPicker() {
        return PlatformSettings.DefaultImpls.getVerificationPicker(this);
    }

    @Override
    public String getLdTrackId() {
        return null;
    }

    @Override
    public boolean isTestMode() {
        return false;
    }

    @Override
    public boolean isPremiumConfiguration() {
        return false;
    }

    @Override
    public AppboyConfig buildConfiguration(AppboyConfig.Builder brazeConfigBuilder) {
        brazeConfigBuilder.setSmallNotificationIcon("ic_notification_sleepzy");
        brazeConfigBuilder.setHandlePushDeepLinksAutomatically(false);
        brazeConfigBuilder.setDefaultNotificationAccentColor(Color.parseColor("#FFffffff"));
        AppboyConfig configuration = brazeConfigBuilder.build();
        return configuration;
    }

    @Override
    public NoCreativeListener getNoCreativeManager() {
        // Events without a creative go to the shared handler, which reports them to Analytics.
        return NoCreativeHandler.INSTANCE;
    }

    @Override
    public NoCreativeAdController getNoCreativeTracker() {
        // Returns whatever InterHelper.getInstance() yields as the no-creative tracker.
        InterHelper instance = InterHelper.getInstance();
        return instance;
    }
}
