/*
 * Empty marker interface with no methods; ShowIntervalTracker implements it.
 */
package com.brivirel.ads.advertiser.interhelper2.instant;

public interface ShowIntervalSource {
}
