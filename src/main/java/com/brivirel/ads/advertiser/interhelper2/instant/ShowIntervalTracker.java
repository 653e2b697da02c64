/*
 * Decides whether enough time has passed since the most recent show. It keeps three maps keyed by
 * show type: a default interval read from config at construction, an optional temporary interval
 * given in seconds and stored in milliseconds, and the last show timestamp. canShow takes the
 * newest timestamp and uses that key's temporary interval if positive, else its default, else 30
 * s. It returns true only if strictly more time than that has passed.
 */
package com.brivirel.ads.advertiser.interhelper2.instant;

import android.annotation.SuppressLint;

import com.brivirel.ads.AdsOptimizer;
import com.brivirel.ads.advertiser.interhelper2.InterHelperLogger;

import androidx.core.util.Pair;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class ShowIntervalTracker implements ShowIntervalSource {

    @SuppressLint("ConstantLocale")
    private static final SimpleDateFormat dateFormat = new SimpleDateFormat("hh:mm:ss.SSS", Locale.getDefault());

    // переменные из конфига
    // настраиваются
    // из настройки AdsOptimizer
    private final Map<String, Long> defaultIntervals = new HashMap<>();
    // изначально - нулевые
    // настраиваются
    // из параметра
    private final Map<String, Long> customIntervals = new HashMap<>();
    // время последнего показа
    private final Map<String, Long> lastShowedTimes = new HashMap<>();


    /**
     * Config interval is read once here, and canShow compares it directly with elapsed
     * milliseconds.
     */
    ShowIntervalTracker() {
        defaultIntervals.put("type_inter", AdsOptimizer.getInstance().getInterConfig().getAdsInterval());
    }

    public static String formatTime(Long millisec) {
        return dateFormat.format(new Date(millisec));
    }

    // Отметили, что только что было показано, надо запустить отчет на текущее время
    public void markShown(String key) {
        // Other keys are ignored, so lastShowedTimes holds at most one entry.
        if ("type_inter".equals(key)) {
            lastShowedTimes.put(key, System.currentTimeMillis());
        }
    }

    void enableTemporaryInterval(String key, long duration) {
        // Zero or negative durations leave any existing temporary interval in place; e.g. 60 is
        // stored as 60,000 ms.
        if (duration > 0) {
            customIntervals.put(key, TimeUnit.SECONDS.toMillis(duration));
        }
    }

    private void logCanShow(long passedTime, Long lastShowed, Long tmpInterval, Long interval, boolean canShow) {
        InterHelperLogger.debug("canShow is %b because: passedTime=%d, lastShowed=%s, tmpInterval=%d, interval=%d",
                canShow,
                passedTime,
                formatTime(lastShowed),
                tmpInterval,
                interval
        );
    }

    /**
     * Starts from ("type_inter", 0) and keeps the strictly newest timestamp, so with no recorded
     * shows it returns time 0 and second is never null.
     */
    private Pair<String, Long> findLastShown() {
        Pair<String, Long> last = new Pair<>("type_inter", 0L);
        for (String key : lastShowedTimes.keySet()) {
            Long value = lastShowedTimes.get(key);
            if (value != null) {
                if (last.second != null && value > last.second) {
                    last = new Pair<>(key, value);
                }
            }
        }
        return last;
    }

    public boolean canShow() {
        //алгоритм - выбираем из всех, у кого was shown самое ближайшее время, смотрим его, если false, то всем false
        Pair<String, Long> last = findLastShown();
        //нашли ключ, тот, у которого вадышли последним
        Long lastShowed = last.second;
        String key = last.first;
        // With no show recorded, lastShowed is 0, so passedTime is the full epoch time and the
        // check passes. Example: last show at 1,000,000 ms, now 1,020,000 ms, default 30,000 ms:
        // passedTime 20,000 is not greater, so the result is false.
        long passedTime = System.currentTimeMillis() - lastShowed;
        Long tmpInterval = customIntervals.get(key);
        if (tmpInterval == null) {
            tmpInterval = 0L;
        }
        Long interval = defaultIntervals.get(key);
        if (interval == null) {
            interval = TimeUnit.SECONDS.toMillis(30);
        }

        // A positive temporary interval replaces the default rather than adding to it; equal
        // elapsed time still returns false.
        Long nextInterval = tmpInterval > 0 ? tmpInterval : interval;
        boolean shown = passedTime > nextInterval;
        logCanShow(passedTime, lastShowed, tmpInterval, interval, shown);
        return shown;
    }

    public void disableTemporaryIntervals() {
        InterHelperLogger.debug("disableTemporaryCustomIntervals");
        customIntervals.clear();
    }

    /**
     * Keeps defaultIntervals; with show times cleared, the next canShow passes immediately.
     */
    public void reset() {
        customIntervals.clear();
        lastShowedTimes.clear();
    }
}
