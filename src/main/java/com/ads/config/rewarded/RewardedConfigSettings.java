/*
 * Rewarded settings contract; it declares no members beyond those of ConfigSettings.
 */
package com.ads.config.rewarded;

public interface RewardedConfigSettings extends ads.config.core.ConfigSettings {
}
