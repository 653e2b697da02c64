package com.brivirel.android.config;

import android.app.Application;

import com.brivirel.android.ApplicationHolder;
import com.brivirel.android.module.ModuleInitializer;
import com.brivirel.android.module.ModuleType;
import com.brivirel.android.Platforms;

import java.util.ArrayList;

public final class ConfigKt {
    /**
     * Returns a value from app configs by key.
     * Value can be found in this order:
     *   <ul>
     *     <li>Compares the current {@link DistributionType} with value from config.</li>
     *     <li>Compares the current {@link UserPlan} with value from config.</li>
     *     <li>Looks for a key inside a config and returns its value.</li>
     *     <li>Throws {@link NullPointerException} if key wasn't found.</li>
     *   </ul>
     * If any of the nested conditions isn't met a {@link NullPointerException} is thrown.
     */
    public static final String byKey(RemoteConfig $receiver, String key) {
        // A null app list is treated like no match and ends in NullPointerException.
        DistributionConfig<AppConfig2> distributionConfig = null;
        if ($receiver.app != null) {
            for (DistributionConfig<AppConfig2> candidate : $receiver.app) {
                if (candidate.distributionType == Platforms.INSTANCE.getDistributionType()) {
                    distributionConfig = candidate;
                    break;
                }
            }
        }
        if (distributionConfig == null) {
            throw new NullPointerException();
        }

        AppConfig2 appConfig = null;
        // A matched entry whose configs list is null throws NullPointerException here.
        for (AppConfig2 candidate : distributionConfig.configs) {
            if (candidate.premiumConfiguration == Platforms.INSTANCE.getPremiumConfiguration()) {
                appConfig = candidate;
                break;
            }
        }
        if (appConfig == null) {
            throw new NullPointerException();
        }

        // A null keys map also throws. A key mapped to null counts as missing.
        String value = appConfig.keys.get(key);
        if (value == null) {
            throw new NullPointerException();
        }
        return value;
    }

    /**
     * A config is valid when it has at least one platform entry and every entry
     * has at least one config, all of which carry an adjust section.
     */
    public static final boolean isValid(RemoteConfig $receiver) {
        // Returns false instead of throwing when the platforms key was absent.
        ArrayList<DistributionConfig<PlatformConfig>> platforms = $receiver.platforms;
        if (platforms == null) {
            return false;
        }
        boolean notEmpty = !platforms.isEmpty();
        boolean allPlatformsValid = true;
        for (DistributionConfig<PlatformConfig> distributionConfig : platforms) {
            // An entry whose configs list is null throws NullPointerException instead of returning
            // false.
            boolean hasConfigs = !distributionConfig.configs.isEmpty();
            boolean allHaveAdjust = true;
            for (PlatformConfig platformConfig : distributionConfig.configs) {
                if (!platformConfig.hasAdjust()) {
                    allHaveAdjust = false;
                    break;
                }
            }
            if (!(allHaveAdjust & hasConfigs)) {
                allPlatformsValid = false;
                break;
            }
        }
        // Example: one entry with two configs that both have adjust gives true. An empty platforms
        // list, or an entry with an empty configs list, gives false.
        return allPlatformsValid & notEmpty;
    }

    public static final boolean isHoustonEnabled(PlatformConfig $receiver) {
        return $receiver.houston != null;
    }

    public static final void initModuleIfExistWithConfig(PlatformConfig $receiver, ModuleType module, final Application application) {
        ModuleInitializer moduleInitializer = module.getModuleInitializer();
        if (moduleInitializer != null) {
            // Ticks bracket the init. A module with no initializer gets neither tick, and an
            // exception from initModule skips the after tick.
            Platforms.INSTANCE.getTickSubject().onNext(module.getBeforeInit());
            moduleInitializer.initModule(application, $receiver);
            Platforms.INSTANCE.getTickSubject().onNext(module.getAfterInit());
        }

    }

    /** Uses the holder's application when bit 2 of {@code mask} is set. */
    public static void initModuleIfExistWithConfig$default(PlatformConfig config, ModuleType module, Application application, int mask, Object marker) {
        // Mask value 2 marks application as not supplied, so whatever was passed is replaced by
        // the holder's application.
        if ((mask & 2) != 0) {
            application = ApplicationHolder.instance.getApplication();
        }

        initModuleIfExistWithConfig(config, module, application);
    }

    public static final void initModulesIfExistWithConfig(PlatformConfig $receiver, ModuleType... modules) {
        for (ModuleType module : modules) {
            // Always passes mask 2, so every module gets the holder's application.
            initModuleIfExistWithConfig$default(
                    $receiver, module, (Application)null, 2, (Object)null);
        }

    }
}
