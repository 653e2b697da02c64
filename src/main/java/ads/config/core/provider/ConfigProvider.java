/*
 * Read side of the ads config, with one getter per format. In DefaultConfigProvider these return
 * the same objects that later config updates change.
 */
package ads.config.core.provider;

import com.ads.config.banner.BannerConfig;
import com.ads.config.global.GlobalConfig;
import com.ads.config.inter.InterConfigSettings;
import com.ads.config.nativ.NativeConfigSettings;

/**
 * Gives the current settings of each ad format.
 */
public interface ConfigProvider {

    GlobalConfig getGlobalConfig();

    BannerConfig getBannerConfig();

    InterConfigSettings getInterConfig();

    NativeConfigSettings getNativeConfig();
}
