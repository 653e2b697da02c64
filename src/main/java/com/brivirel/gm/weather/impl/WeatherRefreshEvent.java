/*
 * Refresh outcomes; WeatherWorker posts REFRESHED on the default EventBus after saving forecasts.
 */
package com.brivirel.gm.weather.impl;

public enum WeatherRefreshEvent {

	REFRESHED,
	REFRESH_FAILED;
}
