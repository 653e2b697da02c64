/*
 * Holds no state and cannot be instantiated, so every answer comes from the shared helper object
 * at call time.
 */
package com.brivirel.gm.weather.impl;

import com.brivirel.gm.data.domain.entity.SleepMetrics;

import java.util.List;

/**
 * The weather helpers under the names the alarm, ring and sleep screens use. Each one hands on to
 * WeatherForecastView.helper.
 */
public final class WeatherConverter {

    private WeatherConverter() {
    }

    /**
     * hasForecast, hasData and hasExtendedRange all ask hasEnoughHours, so for the same list they
     * always agree.
     */
    public static boolean hasForecast(List<? extends SleepMetrics> forecast) {
        return WeatherForecastView.helper.hasEnoughHours(forecast);
    }

    public static boolean hasData(List<? extends SleepMetrics> forecast) {
        return WeatherForecastView.helper.hasEnoughHours(forecast);
    }

    public static boolean hasExtendedRange(List<? extends SleepMetrics> forecast) {
        return WeatherForecastView.helper.hasEnoughHours(forecast);
    }

    /**
     * The unit codes are whatever the helper accepts, and the converted value is returned without
     * rounding.
     */
    public static double convertTemperature(double temperature, int temperatureUnit) {
        return WeatherForecastView.helper.convertTemperature(temperature, temperatureUnit);
    }

    public static double convertWindSpeed(double windSpeed, int windUnit) {
        return WeatherForecastView.helper.convertWind(windSpeed, windUnit);
    }

    public static int weatherIcon(SleepMetrics hour) {
        return WeatherForecastView.helper.iconFor(hour);
    }

    /**
     * The state comes from the helper's backgroundFor, chosen from the same hour data as the icon.
     */
    public static WeatherForecastView.WeatherState weatherState(SleepMetrics hour) {
        return WeatherForecastView.helper.backgroundFor(hour);
    }
}
