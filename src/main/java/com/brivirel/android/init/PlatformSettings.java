package com.brivirel.android.init;

import com.brivirel.android.config.DistributionType;
import com.brivirel.android.config.UserPlan;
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

  /**
   * Fallback values; the settings argument is never read. Each getVerificationPicker call returns
   * a new VerificationSelector.
   */
  public final class PlatformSettingsDefaults {

    public static UserPlan getUserPlan(PlatformSettings settings) {
      // Unless overridden, users are on the free plan and the distribution is Google; debug and
      // logging are off.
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
  }

}
