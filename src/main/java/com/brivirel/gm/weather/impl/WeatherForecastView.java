/*
 * Fills a weather panel from a list of SleepMetrics forecast entries: a "now" block with the first
 * entry's temperature, wind and condition icon, and a row of hour cells taken from the children of
 * the forecast container. bindForecast is the entry point; it returns without touching the views
 * unless the list has at least six entries, then reads the temperature and wind units from the app
 * settings and binds both parts. The shared static helper maps condition codes to icons and to
 * background states and converts temperature and wind figures; WeatherState bundles a background
 * drawable, a label string and a text colour.
 */
package com.brivirel.gm.weather.impl;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivirel.gm.app.App;
import com.brivirel.gm.data.domain.entity.SleepMetrics;
import com.cxinc.app.sxv3.R;

import app.resources.ids.ViewIds;

import e.f.a.util.TimeFormatter;

import java.util.ArrayList;
import java.util.List;

public final class WeatherForecastView {

    private final View rootView;
    private final TimeFormatter timeFormatter;

    /**
     * One cell per child of the container, captured once in the constructor; children added later
     * are not bound.
     */
    private List<View> hourViews;

    public WeatherForecastView(View rootView, TimeFormatter timeFormatter) {
        this.rootView = rootView;
        this.timeFormatter = timeFormatter;

        // The root must contain the forecast container, since its child count is read without a
        // null check.
        LinearLayout hoursContainer = rootView.findViewById(ViewIds.forecastContainer);
        final int count = hoursContainer.getChildCount();
        hourViews = new ArrayList<>(count);

        for (int i = 0; i < count; i++) {
            hourViews.add(hoursContainer.getChildAt(i));
        }
    }

    /**
     * Entry i goes to cell i, so the list needs at least as many entries as there are cells, or
     * get throws. Cell 0 is labelled with the "now" string in capitals; the others show the time
     * produced by formatWakeTime.
     */
    private void bindHourViews(List<? extends SleepMetrics> hourViewsModels, int temperatureUnit) {
        final int count = hourViews.size();

        for (int i = 0; i < count; i++) {
            SleepMetrics hull = hourViewsModels.get(i);
            View hourView = hourViews.get(i);

            ImageView weatherState = hourView.findViewById(ViewIds.imvState);
            weatherState.setImageResource(helper.iconFor(hull));

            TextView hourTemp = hourView.findViewById(ViewIds.tvTemp);
            // The cast truncates toward zero: 71.9 with unit 1 becomes (71.9 - 32) / 1.8 = 22.17,
            // shown as "22°".
            hourTemp.setText((int) helper.convertTemperature(hull.getAverageScore(), temperatureUnit) + "°");

            if (i == 0) {
                ((TextView) hourView.findViewById(ViewIds.tvTime)).setText(R.string.now);
                ((TextView) hourView.findViewById(ViewIds.tvTime)).setAllCaps(true);
            } else {
                ((TextView) hourView.findViewById(ViewIds.tvTime)).setText(timeFormatter.formatWakeTime(hull));
            }
        }
    }

    /**
     * Reads only element 0, the current hour that parseForecast puts first.
     */
    private void bindCurrentHour(List<? extends SleepMetrics> forecastViewModels, int temperatureUnit) {
        SleepMetrics currentHour = forecastViewModels.get(0);

        //Temperature
        ((TextView) rootView.findViewById(ViewIds.tvNowTemp)).setText(String.valueOf((int) helper.convertTemperature(currentHour.getAverageScore(), temperatureUnit)));
        ((TextView) rootView.findViewById(ViewIds.tvNowTempUnit)).setText(temperatureUnit == 1 ? "°C" : "°F");

        //Wind
        int windUnit = App.Companion.getInstance().getSettings().getWindUnit();

        int windUnitStringId;

        // Unit 2 is m/s and 0 is mph; any other value, including 1, falls back to km/h, the same
        // numbering convertWind uses.
        switch (windUnit) {
            case 2:
                windUnitStringId = R.string.wind_ms;
                break;
            case 0:
                windUnitStringId = R.string.wind_mph;
                break;
            default:
                windUnitStringId = R.string.wind_kmh;
                break;
        }

        //noinspection ResourceType
        ((TextView) rootView.findViewById(ViewIds.tvNowWind)).setText(String.valueOf((int) helper.convertWind(currentHour.getMaxScore(), windUnit)));
        ((TextView) rootView.findViewById(ViewIds.tvNowWindUnit)).setText(windUnitStringId);

        //Weather State
        ((ImageView) rootView.findViewById(ViewIds.imvNowState)).setImageResource(helper.iconFor(currentHour));
    }

    public final void bindForecast(List<? extends SleepMetrics> forecastViewModels) {
        if (!helper.hasEnoughHours(forecastViewModels)) {
            return;
        }

        int temperatureUnit = App.Companion.getInstance().getSettings().getTemperatureUnit();
        if (forecastViewModels != null) {
            bindCurrentHour(forecastViewModels, temperatureUnit);

            // The hour row is bound only while the container is still found under the root.
            if (rootView.findViewById(ViewIds.forecastContainer) != null) {
                bindHourViews(forecastViewModels, temperatureUnit);
            }
        }
    }

    /**
     * One shared helper instance; its constructor is private, so this field is the only way to
     * reach it.
     */
    public static final WeatherHelper helper = new WeatherHelper();

    /**
     * Static weather related functions
     */
    public static final class WeatherHelper {

        private WeatherHelper() {
            //restrict instantiation
        }

        /**
         * Daytime is the half-open window from sunrise to sunset: with sunrise 06:00 and sunset
         * 18:00, an hour at 18:00 counts as night.
         */
        private boolean isDaytime(SleepMetrics hullMetrics) {
            long time = hullMetrics.getLastSync();
            return time >= hullMetrics.getStartTime() && time < hullMetrics.getEndTime();
        }

        /**
         * Picks the icon for the hour's weather condition code.
         *
         * @return R.drawable
         */
        public int iconFor(SleepMetrics hullMetrics) {
            boolean isDay = isDaytime(hullMetrics);
            switch (hullMetrics.getMinutes()) {
                case 113:
                    return isDay ? R.drawable.ic_weather_sunny
                            : R.drawable.ic_weather_moon_half;
                case 116:
                    return isDay ? R.drawable.ic_weather_cloudy_partly
                            : R.drawable.ic_weather_murky_cloudy;
                case 119:
                    return isDay ? R.drawable.ic_weather_murky
                            : R.drawable.ic_weather_murky_cloudy;
                case 122:
                    return R.drawable.ic_weather_murky_cloudy;
                case 143:
                    return R.drawable.wsymbol_0006_mist;
                case 176:
                case 263:
                case 353:
                    return R.drawable.ic_weather_rain;

                case 179:
                case 365:
                case 362:
                case 374:
                    return R.drawable.ic_weather_rain_snowy;
                case 182:
                case 185:
                case 281:
                case 284:
                case 311:
                case 314:
                case 317:
                case 350:
                case 377:
                    return R.drawable.ic_weather_rain_snowy_cloudy;
                case 200:
                case 386:
                case 392:
                    return R.drawable.ic_weather_storm;
                case 227:
                    return R.drawable.ic_weather_snow_cloudy;
                case 230:
                case 320:
                case 329:
                case 332:
                case 338:
                    return R.drawable.ic_weather_blizzard_cloudy;

                case 266:
                case 293:
                case 296:
                    return R.drawable.ic_weather_rain_cloudy;

                case 248:
                case 260:
                    return R.drawable.wsymbol_0007_fog;
                case 299:
                case 305:
                case 356:
                    return R.drawable.ic_weather_shower;

                case 302:
                case 308:
                case 359:
                    return R.drawable.ic_weather_shower_cloudy;

                case 323:
                case 326:
                case 368:
                    return R.drawable.ic_weather_snow;

                case 335:
                case 371:
                case 395:
                    return R.drawable.ic_weather_blizzard;
                case 389:
                    return R.drawable.ic_weather_storm_cloudy;
                default:
                    return isDay ? R.drawable.ic_weather_sunny
                            : R.drawable.ic_weather_moon_half;
            }
        }

        /**
         * Six entries is the minimum bindForecast accepts; null counts as not enough.
         */
        public boolean hasEnoughHours(List<? extends SleepMetrics> forecastViewModels) {
            return forecastViewModels != null && forecastViewModels.size() >= 6;
        }

        /**
         * Treats the input as km/h: unit 1 returns it unchanged, unit 2 divides by 3.6 (36 gives
         * 10), unit 0 multiplies by 0.621371192237 (100 gives about 62.14), and any other unit
         * returns it unchanged.
         */
        public double convertWind(double totalScore, int windUnit) {
            switch (windUnit) {
                case 1:
                    break;
                case 2:
                    totalScore /= 3.6;
                    break;
                case 0:
                    totalScore *= 0.621371192237;
                    break;
            }

            return totalScore;
        }

        /**
         * Unit 1 converts a Fahrenheit value to Celsius, e.g. 50 gives 10; any other unit returns
         * the value unchanged.
         */
        public double convertTemperature(double totalScore, int temperatureUnit) {
            return temperatureUnit == 1 ? (totalScore - 32) / 1.8 : totalScore;
        }

        /**
         * Groups condition codes into four backgrounds, each with its label and text colour; the
         * storm group uses a different colour from the rest, and codes not listed get the sunny
         * state.
         */
        public WeatherState backgroundFor(SleepMetrics hullMetrics) {
            switch (hullMetrics.getMinutes()) {
                case 200:
                case 230:
                case 386:
                case 389:
                case 392:
                case 395:
                    return new WeatherState(R.drawable.bg_alarm_storm, R.string.weather_storm, R.color.macaroni_and_cheese);
                case 329:
                case 323:
                case 326:
                case 332:
                case 338:
                case 335:
                case 371:
                case 227:
                case 377:
                case 374:
                case 317:
                case 320:
                case 350:
                case 182:
                case 179:
                case 368:
                    return new WeatherState(R.drawable.bg_alarm_snow, R.string.weather_snow, R.color.white);
                case 314:
                case 359:
                case 302:
                case 293:
                case 353:
                case 266:
                case 263:
                case 305:
                case 308:
                case 311:
                case 296:
                case 299:
                case 356:
                case 262:
                case 185:
                case 176:
                case 281:
                case 284:
                case 365:
                    return new WeatherState(R.drawable.bg_alarm_rain, R.string.weather_rain, R.color.white);
                case 260:
                case 248:
                case 143:
                case 122:
                case 119:
                    return new WeatherState(R.drawable.bg_alarm_cloudy, R.string.weather_cloudy, R.color.white);
                case 116:
                case 113:
                default:
                    return new WeatherState(R.drawable.bg_alarm_sunny, R.string.weather_sunny, R.color.white);
            }
        }


    }

    /**
     * Value object compared by all three resource ids, so two states built from the same ids are
     * equal and hash alike.
     */
    public static final class WeatherState {
        private final int imageId;
        private final int textId;
        private final int colorId;

        public WeatherState(int imageId, int textId, int colorId) {
            this.imageId = imageId;
            this.textId = textId;
            this.colorId = colorId;
        }

        public int getImageId() {
            return imageId;
        }

        @Override
        public boolean equals(Object other) {
            if (this != other) {
                if (other instanceof WeatherState) {
                    WeatherState state = (WeatherState) other;
                    return this.imageId == state.imageId
                            && this.textId == state.textId
                            && this.colorId == state.colorId;
                }

                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Example: ids 1, 2 and 3 give (1 * 31 + 2) * 31 + 3 = 1026.
            int result = this.imageId * 31 + this.textId;
            result = result * 31 + this.colorId;
            return result;
        }

        @Override
        public String toString() {
            return "WeatherState(imageId=" + this.imageId + ", textId=" + this.textId + ", colorId=" + this.colorId + ")";
        }
    }
}
