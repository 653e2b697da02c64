/*
 * Builds the five format configs over one shared LastResultStorage, so each starts from its
 * defaults or its last stored section, and then feeds whole config documents into them. The asset
 * document is applied in the constructor; after that, every session state of 101 from the tracker
 * triggers a download on an IO thread. Both paths end in apply, which hands each format's section
 * to that config's update. There, unchanged or unparsable sections are dropped, and changed ones
 * are stored and announced.
 */
package ads.config.core.provider;

import android.content.Context;
import android.text.TextUtils;

import com.ads.config.banner.BannerConfig;
import com.ads.config.banner.BannerConfigProvider;
import com.ads.config.global.GlobalConfig;
import com.ads.config.global.GlobalConfigProvider;
import com.ads.config.inter.InterConfig;
import com.ads.config.inter.InterConfigSettings;
import com.ads.config.nativ.NativeConfig;
import com.ads.config.nativ.NativeConfigSettings;
import com.ads.config.rewarded.RewardedConfig;
import com.brivirel.ads.AdsLog;
import com.brivirel.android.sessiontracker.SessionTracker;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;

import ads.config.core.BaseConfig;
import ads.config.core.LastResultStorage;
import io.reactivex.schedulers.Schedulers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Settings of every ad format: the defaults, the last config received, the config bundled in
 * the assets, and on each session start the config downloaded from the advertiser config URL.
 * The config is one JSON object with a section per format (global, banner, inter, native,
 * rewarded).
 */
public class DefaultConfigProvider implements ConfigProvider {

    private final Context context;
    private final String configUrl;
    private final GlobalConfigProvider globalConfig;
    private final BannerConfigProvider bannerConfig;
    private final InterConfig interConfig;
    private final NativeConfig nativeConfig;
    private final RewardedConfig rewardedConfig;

    public DefaultConfigProvider(Context context, SessionTracker sessionTracker, String configUrl, String assetPath) {
        this.context = context;
        this.configUrl = configUrl;
        LastResultStorage storage = new LastResultStorage(context);
        globalConfig = new GlobalConfigProvider(storage);
        bannerConfig = new BannerConfigProvider(storage);
        interConfig = new InterConfig(storage);
        nativeConfig = new NativeConfig(storage);
        rewardedConfig = new RewardedConfig(storage);

        // Runs after the configs have loaded their stored sections. So on every start, an asset
        // section that differs from the stored one replaces it and is stored in its place.
        applyAsset(assetPath);
        // Only state 101 triggers a download. observeOn moves the download to an IO thread because
        // execute() blocks. The error handler only logs, and after an error the subscription ends,
        // so later sessions download nothing.
        sessionTracker.getStateObservable()
                .filter(state -> state == 101)
                .observeOn(Schedulers.io())
                .subscribe(state -> download(), error -> AdsLog.logException("DefaultConfigProvider", "Session events failed", error));
    }

    private void applyAsset(String assetPath) {
        try (InputStream in = context.getAssets().open(assetPath)) {
            apply(JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject());
        } catch (Exception e) {
            AdsLog.traceWarning("DefaultConfigProvider", "No ads config in assets: " + assetPath);
        }
    }

    private void download() {
        // A null or empty URL turns downloads off.
        if (TextUtils.isEmpty(configUrl)) {
            return;
        }
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .build();
        try (Response response = client.newCall(new Request.Builder().url(configUrl).build()).execute()) {
            // A response outside the 2xx range, or one with no body, is ignored without logging.
            if (response.isSuccessful() && response.body() != null) {
                apply(JsonParser.parseString(response.body().string()).getAsJsonObject());
            }
        } catch (Exception e) {
            AdsLog.logException("DefaultConfigProvider", "Ads config download failed", e);
        }
    }

    /**
     * Synchronized because the asset is applied on the constructing thread and downloads on IO
     * threads. All sections of one document are applied before another document's.
     */
    private synchronized void apply(JsonObject root) {
        applySection(root, "global", globalConfig);
        applySection(root, "banner", bannerConfig);
        applySection(root, "inter", interConfig);
        applySection(root, "native", nativeConfig);
        applySection(root, "rewarded", rewardedConfig);
    }

    private void applySection(JsonObject root, String name, BaseConfig<?> config) {
        // A missing section, or one that is not a JSON object, leaves that format unchanged while
        // the other sections are still applied.
        if (root.has(name) && root.get(name).isJsonObject()) {
            config.update(root.get(name));
        }
    }

    @Override
    public GlobalConfig getGlobalConfig() {
        return globalConfig;
    }

    @Override
    public BannerConfig getBannerConfig() {
        return bannerConfig;
    }

    @Override
    public InterConfigSettings getInterConfig() {
        return interConfig;
    }

    @Override
    public NativeConfigSettings getNativeConfig() {
        return nativeConfig;
    }
}
