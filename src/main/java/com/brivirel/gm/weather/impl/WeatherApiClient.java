/*
 * Fetches a location id and an hourly forecast over HTTP, Base64-decodes and decrypts each
 * response body, and turns the forecast JSON into a list of SleepMetrics entries. fetchLocationId
 * and fetchForecast build their URLs on a fixed host, let withBaseUrl swap that host when a system
 * property is set, then pass the body through decodeResponse. fetchForecast hands the plain text
 * to parseForecast, which adds the current hour first and then each forecast day's hours, calling
 * fillHourGaps between neighbouring hours of a day. Both fetch methods return null on a null body
 * or on any exception, after printing the stack trace.
 */
package com.brivirel.gm.weather.impl;

import android.location.Location;
import android.util.Base64;

import com.brivirel.android.Platforms;
import com.brivirel.gm.data.domain.entity.SleepMetrics;

import app.core.prefs.CachedHttpClient;
import app.util.log.Logger;

import e.f.a.util.AesDecryptor;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Weather feed client
 */

@SuppressWarnings("WeakerAccess")
public class WeatherApiClient {

    /**
     * System property read by withBaseUrl to redirect every request to another server.
     */
    static final String BASE_URL_PROPERTY = "weather.base.url";
    /**
     * withBaseUrl strips exactly this many characters from a URL, so each hard-coded URL must
     * begin with this prefix.
     */
    private static final String DEFAULT_BASE_URL = "https://api.forecast.example";

    private CachedHttpClient httpClient;

    public WeatherApiClient(CachedHttpClient httpClient) {
        this.httpClient = httpClient;
    }

    /**
     * Maps one hourly JSON object: "cod" becomes the condition code that iconFor and backgroundFor
     * switch on, "t" the temperature, "u" the time in seconds turned into milliseconds, and "wS"
     * the wind speed; a missing key yields 0 through the opt getters.
     */
    private SleepMetrics parseCurrentHour(JSONObject curH) {
        SleepMetrics metrics = new SleepMetrics();
        metrics.setMinutes(curH.optInt("cod"));
        metrics.setAverageScore(curH.optInt("t"));
        metrics.setLastSync(curH.optLong("u") * 1000L);
        metrics.setMaxScore(curH.optDouble("wS"));

        return metrics;
    }

    /**
     * Inserts one synthetic entry for each whole hour missing between two readings, with a
     * temperature stepped evenly between them. Example: previous at 10:00 with 20, current at
     * 13:00 with 14 gives hoursCount 3 and offset -2, adding entries at 11:00 with 18 and 12:00
     * with 16.
     */
    private void fillHourGaps(List<SleepMetrics> list, SleepMetrics metricsPrev, SleepMetrics metricsCur) {
        if (metricsPrev == null || metricsCur == null) {
            //We are at the beginning of the list
            return;
        }

        // The span is the current reading's time minus the previous one's, truncated to whole
        // hours. A span of one hour or less, including any negative span, adds nothing.
        int hoursCount = (int) ((metricsCur.getLastSync() - metricsPrev.getLastSync()) / 3600000);
        if (hoursCount <= 1) {
            //Nothing to fill
            return;
        }

        // Math.abs drops the sign, so the next step restores it when the temperature falls.
        double averageScoreOffset = Math.abs(metricsCur.getAverageScore() - metricsPrev.getAverageScore()) / hoursCount;
        if (metricsCur.getAverageScore() < metricsPrev.getAverageScore()) {
            averageScoreOffset *= -1;
        }

        // Session counts continue from the previous entry; because parseForecast gives each real
        // entry list.size(), every entry's count stays equal to its index in the list.
        int fakeID = metricsPrev.getSessionCount() + 1;

        for (int i = 0; i < hoursCount - 1; i++) {
            SleepMetrics fakeSleepMetrics = new SleepMetrics();
            fakeSleepMetrics.setAverageScore(metricsPrev.getAverageScore() + (i + 1) * averageScoreOffset);
            fakeSleepMetrics.setSessionCount(fakeID++);
            fakeSleepMetrics.setLastSync(metricsPrev.getLastSync() + (i + 1) * 3600000L);
            // Fields other than time, temperature and session count are copied from the earlier
            // reading.
            fakeSleepMetrics.setMinutes(metricsPrev.getMinutes());
            fakeSleepMetrics.setMaxScore(metricsPrev.getMaxScore());
            fakeSleepMetrics.setSteps(metricsPrev.getSteps());
            fakeSleepMetrics.setStartTime(metricsPrev.getStartTime());
            fakeSleepMetrics.setEndTime(metricsPrev.getEndTime());

            list.add(fakeSleepMetrics);
        }
    }

    /**
     * Builds the list in order: the current hour at index 0, then every day's hours with gaps
     * filled. The current hour is marked synced and takes its sunrise and sunset from its own "sr"
     * and "ss"; forecast hours are unsynced and share their day's "sr" and "ss", in milliseconds.
     */
    private List<SleepMetrics> parseForecast(String response) throws JSONException {
        List<SleepMetrics> list = new LinkedList<>();
        JSONObject root = new JSONObject(response);

        int timezone = root.optInt("tz");

        //Add current hour
        JSONObject curHour = root.getJSONObject("cur");
        SleepMetrics metrics = parseCurrentHour(curHour);
        metrics.setSynced(true);
        // The current hour keeps the time zone times 1000, while forecast hours keep it as read.
        metrics.setSteps(timezone * 1000);
        metrics.setStartTime(curHour.optLong("sr") * 1000);
        metrics.setEndTime(curHour.optLong("ss") * 1000);
        metrics.setSessionCount(0);
        list.add(metrics);

        //Add forecast
        JSONArray forecast = root.getJSONArray("frst");

        for (int i = 0; i < forecast.length(); i++) {
            JSONObject day = forecast.getJSONObject(i);
            // Reset for each day, so no gaps are filled across day boundaries or after the current
            // hour.
            SleepMetrics dayMetricsPrev = null;
            long startDayTime = day.optLong("sr") * 1000;
            long endDayTime = day.optLong("ss") * 1000;

            JSONArray hours = day.getJSONArray("hly");
            for (int j = 0; j < hours.length(); j++) {
                JSONObject hour = hours.getJSONObject(j);
                SleepMetrics dayMetrics = parseCurrentHour(hour);

                dayMetrics.setSynced(false);
                dayMetrics.setSteps(timezone);
                dayMetrics.setStartTime(startDayTime);
                dayMetrics.setEndTime(endDayTime);

                // Gaps must be appended before the count is set, so that list.size() is the index
                // this entry lands at.
                fillHourGaps(list, dayMetricsPrev, dayMetrics);

                dayMetrics.setSessionCount(list.size());
                list.add(dayMetrics);

                dayMetricsPrev = dayMetrics;
            }
        }

        return list;
    }

    public String fetchLocationId(Location location) {
        if (location == null) {
            return null;
        }

        String url = String.format("https://api.forecast.example/api/location?ltd=%s&lng=%s", location.getLatitude(),
                location.getLongitude());
        url = withBaseUrl(url);

        try {
            String response = httpClient.get(url);

            if (response == null) {
                return null;
            }

            response = decodeResponse(response);

            JSONObject root = new JSONObject(response);
            // optString gives an empty string when the response has no "id".
            return root.optString("id");
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * The forecast server's address comes from the system property "weather.base.url" when it is
     * set (e.g. "http://127.0.0.1:8080"); otherwise the URL keeps the code's own host.
     */
    static String withBaseUrl(String url) {
        String baseUrl = System.getProperty(BASE_URL_PROPERTY);
        if (baseUrl == null || baseUrl.isEmpty()) {
            return url;
        }
        // The prefix is cut by length, so the base URL is joined directly to the path and query,
        // e.g. "/api/location?ltd=...".
        return baseUrl + url.substring(DEFAULT_BASE_URL.length());
    }

    public String decodeResponse(String response) throws UnsupportedEncodingException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        // The body is Base64 text of the encrypted payload; decoding comes first, and the
        // decryptor returns the plain JSON string.
        byte[] data = Base64.decode(response, Base64.DEFAULT);
        return AesDecryptor.decrypt(data);
    }

    public List<SleepMetrics> fetchForecast(String locationId) {
        Logger.info("Downloading weather");

        String url = String.format("https://api.forecast.example/api/v2/feed?location=%s&locale=%s", locationId,
                AppLanguage.fromSystemLocale().LOCALE_CODE_ISO639);
        url = withBaseUrl(url);

        Map<String, String> headers = new HashMap<>();
        // The API key header value is read from the platform configuration entry "wl_feed_key" on
        // every call.
        headers.put("X-Apn-Api-Key", Platforms.INSTANCE.getConfigValue("wl_feed_key"));

        try {
            String response = httpClient.get(url, headers);

            if (response == null) {
                return null;
            }

            response = decodeResponse(response);
            return parseForecast(response);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }
}
