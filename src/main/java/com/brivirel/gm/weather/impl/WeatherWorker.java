/*
 * Background WorkManager job that refreshes stored weather forecasts for the device location.
 * doWork skips unless weather is enabled, the saved forecast is over an hour old, no failure was
 * recorded in the last 30 seconds and location permission is granted; it then finds a location,
 * resolves a location id, fetches and saves forecasts, and records id, coordinates and update time
 * in WeatherPrefs. A failed fetch stores the failure time, which blocks further tries for 30
 * seconds. Each return reports success, so outcomes show only through WeatherPrefs and the
 * EventBus event.
 */
package com.brivirel.gm.weather.impl;

import android.content.Context;
import android.location.Location;
import android.text.format.DateUtils;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import app.alarm.data.ItemDataSource;
import app.playlist.TimerSettings;
import e.f.a.util.PermissionHelper;
import app.util.log.Logger;
import app.work.WorkerFactory;

import com.brivirel.gm.data.domain.entity.SleepMetrics;

import org.greenrobot.eventbus.EventBus;

import javax.inject.Provider;

import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public final class WeatherWorker extends Worker {

	public static final Companion COMPANION = new Companion();

	private final Context context;
	private final ItemDataSource weatherDao;
	private final TimerSettings settings;
	private final WeatherApiClient weatherLoader;
	/**
	 * Written by the location callback and read in detectLocation after the latch is released.
	 */
	private Location lastLocation;

	public WeatherWorker(@NonNull Context context, @NonNull WorkerParameters workerParams, @NonNull ItemDataSource weatherDao, @NonNull TimerSettings settings, @NonNull WeatherApiClient weatherLoader) {
		super(context, workerParams);
		this.context = context;
		this.weatherDao = weatherDao;
		this.settings = settings;
		this.weatherLoader = weatherLoader;
	}

	@Override
	public Result doWork() {
		if (!settings.isWeatherActive() || !shouldRefresh() || !PermissionHelper.hasLocationPermission(context))
			return Result.success();

		Location location = detectLocation();
		if (location == null) {
			return Result.success();
		}
		String locationId = WeatherPrefs.getLocationId();
		// The saved id is reused unless the device has moved 10 km or more from the saved
		// coordinates.
		if (locationId == null || isFarFromSavedLocation(location)) {
			locationId = getLocationId(location);
		}
		if (locationId != null) {
			Logger.info("Location id is obtained");
			// Prefs are written only after forecasts are saved, so the stored id and coordinates
			// match the last saved forecasts.
			if (saveForecasts(locationId)) {
				WeatherPrefs.setLocationId(locationId);
				WeatherPrefs.setLat(location.getLatitude());
				WeatherPrefs.setLon(location.getLongitude());
				WeatherPrefs.setLastUpdate(System.currentTimeMillis());
				Logger.info("Weather is refreshed");
				EventBus.getDefault().post(WeatherRefreshEvent.REFRESHED);
			} else {
				onRefreshFailed();
			}
		} else {
			onRefreshFailed();
		}
		return Result.success();
	}

	private String getLocationId(Location location) {
		return weatherLoader.fetchLocationId(location);
	}

	private boolean saveForecasts(String locationId) {
		List<SleepMetrics> forecasts = weatherLoader.fetchForecast(locationId);
		if (forecasts == null || forecasts.isEmpty()) { return false; }
		// Blocks the worker thread until the save completes, so the prefs update and event in
		// doWork follow the stored data.
		weatherDao.saveItems(forecasts).blockingAwait();
		return true;
	}

	private boolean isFarFromSavedLocation(Location location) {
		double lat = WeatherPrefs.getLat();
		double lon = WeatherPrefs.getLon();
		Location locationB = new Location(location.getProvider());
		locationB.setLatitude(lat);
		locationB.setLongitude(lon);
		// distanceTo returns metres, so the threshold is 10 km.
		return location.distanceTo(locationB) >= 10000;
	}

	// Waits up to 30 seconds for a single fix, then falls back to the last known location
	private Location detectLocation() {
		// Reset so a fix from an earlier run can't be returned.
		lastLocation = null;
		CountDownLatch latch = new CountDownLatch(1);

		final io.nlopez.smartlocation.SmartLocation.LocationControl locationControl = io.nlopez.smartlocation.SmartLocation.with(context).location(new io.nlopez.smartlocation.location.providers.LocationGooglePlayServicesWithFallbackProvider(context));
		locationControl.oneFix();
		Logger.info("Location detecting...");
		try {
			locationControl.start(location -> {
				Logger.info("Location is detected");
				lastLocation = location;
				latch.countDown();
			});
		} catch (Exception e) {
			Logger.error(e, e.getMessage());
			// Counting down here ends the wait at once with found true and lastLocation still
			// null, so a failed start returns null.
			latch.countDown();
		}
		boolean found;
		try {
			found = latch.await(30000, TimeUnit.MILLISECONDS);
		} catch (InterruptedException e) {
			Logger.error(e, "");
			return null;
		}

		// On timeout the pending request is stopped and the provider's last known location,
		// possibly null, is used.
		if (!found) {
			Logger.info("Location is not available");
			Location lastKnownLocation = locationControl.getLastLocation();
			locationControl.stop();
			if (lastKnownLocation == null) {
				Logger.info("Last location is null");
			} else {
				Logger.info("Using last location");
			}
			return lastKnownLocation;
		} else {
			return lastLocation;
		}
	}

	private boolean shouldRefresh() {
		// Example: a failure saved at time T lets the next refresh run only after T + 30,000 ms.
		boolean hasFailedTimeOut = WeatherPrefs.getLastFailedUpdate() + 30000 < System.currentTimeMillis();
		Logger.info("isFailTimeoutExpired : %b", hasFailedTimeOut);
		return COMPANION.isForecastExpired() && hasFailedTimeOut;
	}

	private void onRefreshFailed() {
		Logger.info("Weather refreshing is failed");
		WeatherPrefs.setLastFailedUpdate(System.currentTimeMillis());
	}

	public static final class Companion {

		private Companion() {}

		public final boolean isForecastExpired() {
			long forecastExpirationTime = WeatherPrefs.getLastUpdate();
			// Example: an update saved at time T counts as expired only once the clock passes T +
			// 3,600,000 ms.
			boolean isExpired = System.currentTimeMillis() > forecastExpirationTime + DateUtils.HOUR_IN_MILLIS;
			Logger.info("isForecastExpired : %b", isExpired);
			return isExpired;
		}

		// The name the alarm screen uses: a new fetch is due once the forecast has expired.
		public static boolean shouldSchedule() {
			return COMPANION.isForecastExpired();
		}
	}

	public static final class WeatherWorkerFactory implements WorkerFactory<WeatherWorker> {

		private final Provider<Context> contextProvider;
		private final Provider<ItemDataSource> weatherDaoProvider;
		private final Provider<TimerSettings> settingsProvider;
		private final Provider<WeatherApiClient> weatherLoaderProvider;

		public WeatherWorkerFactory(final Provider<Context> context,
							 final Provider<ItemDataSource> weatherDao,
							 final Provider<TimerSettings> settings,
							 final Provider<WeatherApiClient> weatherLoader) {
			contextProvider = context;
			weatherDaoProvider = weatherDao;
			settingsProvider = settings;
			weatherLoaderProvider = weatherLoader;
		}

		@NonNull
		@Override
		public WeatherWorker createWorker(@NonNull WorkerParameters params) {
			Context context = contextProvider.get();
			ItemDataSource dao = weatherDaoProvider.get();
			TimerSettings settings = settingsProvider.get();
			WeatherApiClient weatherLoader = weatherLoaderProvider.get();
			return new WeatherWorker(context, params, dao, settings, weatherLoader);
		}
	}
}
