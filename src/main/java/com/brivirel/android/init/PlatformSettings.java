/*
 * Build-time settings the platform reads, such as distribution store, user plan, logging, debug
 * and release flags, ldTrackId and config path. A few optional switches have default methods.
 * DefaultImpls holds static fallback values for other getters; the interface itself never calls
 * them.
 */
package com.brivirel.android.init;

import com.brivirel.android.config.DistributionType;
import com.brivirel.android.config.UserPlan;
import com.brivirel.android.extras.settings.ExtraSettings;
import com.brivirel.android.verification.selection.VerificationPicker;
import com.brivirel.android.verification.selection.VerificationSelector;

public interface PlatformSettings {

  DistributionType getDistributionType();

  UserPlan getUserPlan();

  boolean isLoggingEnabled();

  boolean isDebugMode();

  VerificationPicker getVerificationPicker();

  String getLdTrackId();

  boolean isTestMode();

  boolean isPremiumConfiguration();

  boolean isDebug();

  boolean isRelease();

  boolean isAutoInit();

  String getPlatformsConfigPath();

  ExtraSettings getExtraSettings();

  /** Adjust runs in its sandbox environment for builds that are not release builds. */
  default boolean isSandbox() {
    return !isRelease();
  }

  /**
   * Defaults are tracking on, dev analytics off, no custom A/B test and no exception for a missing
   * ldTrackId. Implementers override these to change them.
   */
  default boolean isTrackingEnabled() {
    return true;
  }

  default boolean isDevAnalyticsEnabled() {
    return false;
  }

  default boolean hasCustomAbTest() {
    return false;
  }

  default boolean shouldThrowOnMissingLdTrack() {
    return false;
  }

  /**
   * Fallbacks are Google distribution, free plan, logging and debug mode off, auto-init on and no
   * extra settings. A new VerificationSelector is created on each call.
   */
  public final class DefaultImpls {

    public static UserPlan getUserPlan(PlatformSettings settings) {
      return UserPlan.FREE;
    }

    public static DistributionType getDistributionType(PlatformSettings settings) {
      return DistributionType.GOOGLE;
    }

    public static boolean isDebugMode(PlatformSettings settings) {
      return false;
    }

    public static boolean isLoggingEnabled(PlatformSettings settings) {
      return false;
    }

    public static VerificationPicker getVerificationPicker(PlatformSettings settings) {
      return new VerificationSelector();
    }

    public static boolean isAutoInit(PlatformSettings settings) {
      return true;
    }

    public static ExtraSettings getExtraSettings(PlatformSettings settings) {
      return null;
    }
  }

}
