/*
 * Holds per-session interstitial gating state (show count and pause, premium, active-session and
 * disabled flags) and delegates time-based limits to a ShowIntervalTracker. As a
 * java.util.Observable, most mutators call setChanged and then notifyObservers so observers see
 * each change; setPendingFlag and enableTemporaryInterval do not notify. isShowPermitted combines
 * the tracker's interval check with the per-session show cap from config.
 */
package com.brivirel.ads.advertiser.interhelper2.instant;

import com.brivirel.ads.AdsOptimizer;
import com.brivirel.ads.advertiser.interhelper2.InterHelperLogger;

import java.util.Observable;

public class InterstitialState extends Observable {

    private boolean disabledForSession;
    private boolean premium;
    /**
     * volatile, unlike the other flags, so a write on one thread is visible to readers on another.
     */
    private volatile boolean paused;
    private int interShowedTimes;
    private boolean activeUserSession;
    private boolean pendingFlag;
    /**
     * Its constructor reads the config interval, so the default interval is fixed for the life of
     * this state object.
     */
    private final ShowIntervalTracker intervalTracker = new ShowIntervalTracker();

    private int getInterShowedTimes() {
        return interShowedTimes;
    }

    /**
     * @param type type of shown event
     */
    public void markLastShown(final String type) {
        intervalTracker.markShown(type);
        InterHelperLogger.debug("[incrementLastShowedStats for [%s] - lastShowedTime=%s]", type, ShowIntervalTracker.formatTime(System.currentTimeMillis()));
        setChanged();
        notifyObservers();
    }

    /**
     * duration is in seconds; the tracker ignores zero or negative values. Observers are not
     * notified.
     */
    public void enableTemporaryInterval(final String type, long duration) {
        InterHelperLogger.debug("enableTemporaryCustomInterval for %s, seconds: %d", type, duration);
        intervalTracker.enableTemporaryInterval(type, duration);
    }

    public void setActiveUserSession(final boolean active) {
        // Notifies only on an actual change; repeated calls with the same value are silent.
        if (activeUserSession == active) {
            return;
        }
        activeUserSession = active;
        setChanged();
        notifyObservers();
    }

    /**
     * @return true if interstitial current show times reach max times per session
     */
    public boolean isShowCountReached() {
        // Cap is read from config on each call; with a cap of 3, counts 0 to 2 give false and 3
        // gives true, and a cap of 0 gives true from the start.
        return getInterShowedTimes() >= AdsOptimizer.getInstance().getInterConfig().getAdsPerSession();
    }

    public void incrementInterShowTimes() {
        interShowedTimes += 1;
        InterHelperLogger.debug("[incrementInterShowTimesStats - AdsShowedTimes=%d", interShowedTimes);
        setChanged();
        notifyObservers();
        // Every show clears temporary intervals, so a custom interval lasts only until the next
        // show.
        intervalTracker.disableTemporaryIntervals();
    }

    public void setDisabledForSession(final boolean disabledForSession) {
        this.disabledForSession = disabledForSession;
        setChanged();
        notifyObservers();
    }

    /**
     * Plain setter with no observer notification.
     */
    public void setPendingFlag(final boolean active) {
        this.pendingFlag = active;
    }

    public boolean isActiveUserSession() {
        return activeUserSession;
    }

    public void setPaused(final boolean paused) {
        this.paused = paused;
        setChanged();
        notifyObservers();
    }

    public boolean isDisabledForSession() {
        return disabledForSession;
    }

    public void setPremium(final boolean premium) {
        this.premium = premium;
        setChanged();
        notifyObservers();
    }

    /**
     * Reads config on every call, unlike the tracker's default interval.
     */
    public boolean isEnabled2() {
        return AdsOptimizer.getInstance().getInterConfig().isEnabled();
    }

    public boolean isPendingFlag() {
        return pendingFlag;
    }

    public boolean isPaused() {
        return paused;
    }

    public boolean isPremium() {
        return premium;
    }

    /**
     * Both checks must pass; the interval check runs even when the count is already reached, so
     * both values are always logged.
     */
    public boolean isShowPermitted() {
        boolean canShowByInterval = intervalTracker.canShow();
        boolean canShowByCount = !isShowCountReached();
        boolean result = canShowByInterval && canShowByCount;
        InterHelperLogger.debug("[isShowPermittedByIntervalOrCount - canShowByInterval=%b, canShowByCount=%b]",
                canShowByInterval,
                canShowByCount);
        return result;
    }

    /**
     * Clears session counters and show times but keeps premium, activeUserSession and pendingFlag.
     */
    public void reset() {
        disabledForSession = false;
        paused = false;
        interShowedTimes = 0;
        intervalTracker.reset();
        setChanged();
        notifyObservers();
    }

    @Override
    public String toString() {
        // Omits pendingFlag; enabled is taken from config at call time.
        return "State{" +
                "mDisabledForCurrentSession=" + disabledForSession +
                ", mPremium=" + premium +
                ", mPaused=" + paused +
                ", interShowedTimes=" + interShowedTimes +
                ", mActiveUserSession=" + activeUserSession +
                ", enabled=" + isEnabled2() +
                '}';
    }
}
