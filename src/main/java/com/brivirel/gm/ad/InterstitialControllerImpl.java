/*
 * Drives an interstitial helper. start initialises it and subscribes to session state, setEnabled
 * resumes or pauses it, and showInterstitial shows a placement only while the bound AdsController
 * reports ads enabled. Delayed shows go through a main-looper Handler with this class as its
 * callback, and handleMessage discards every message while the session is not active. Session code
 * 101 marks the session active, and 202 marks it inactive and cancels all pending messages.
 */
package com.brivirel.gm.ad;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.brivirel.ads.advertiser.interhelper2.InterHelper;
import com.brivirel.ads.advertiser.interhelper2.InterHelperLogger;
import com.brivirel.android.sessiontracker.SessionTracker;

import app.util.log.Logger;

@SuppressWarnings("CanBeFinal")
public class InterstitialControllerImpl implements InterstitialController, Handler.Callback {

    private boolean active;
    private AdsController ads;
    /**
     * Bound to the main looper, so delayed messages are handled on the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper(), this);
    private io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();

    private void cancelPending() {
        // A null token removes every pending callback and message from this handler.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void start() {
        InterHelper.initialize();
        InterHelperLogger.setLogLevel(-1);
        disposables.add(
                SessionTracker.getInstance()
                        .getStateObservable()
                        .subscribe(new InterstitialEventConsumer(this))
        );
    }

    @Override
    public void setAdsController(AdsController ads) {
        this.ads = ads;
    }

    public void onSessionEvent(Integer e) {
        switch (e.intValue()) {
            case 101:
                active = true;
                break;
            case 202:
                cancelPending();
                active = false;
                break;
            default:
                break;
        }
    }

    @Override
    public void scheduleShow(String placement, long delayMs) {
        // The placement travels as message.obj, and handleMessage casts it back to String.
        Message message = handler.obtainMessage(Messages.MSG_SHOW_INTER, placement);
        handler.sendMessageDelayed(message, delayMs);
    }


    @Override
    public void setPremium2(boolean isPremium) {
        Logger.info("setPremium");
        InterHelper.getInstance().setPremium(isPremium);
    }

    @Deprecated
    private void onRetry() {

    }

    @Override
    public boolean showInterstitial(String placement) {
        Logger.info("show");
        // setAdsController must have been called first, or ads is null here; the AdsManagerImpl
        // constructor makes that call.
        if (ads.isAdsEnabled()) {
            InterHelper.getInstance().showFullscreenAd(placement);
            return true;
        }
        return false;
    }

    @Override
    public void stop() {
        // Only the session subscription is disposed; messages already queued stay in the handler.
        disposables.clear();
    }

    @Override
    public boolean handleMessage(Message message) {
        // Returning true marks the message as handled even when it is dropped because the session
        // is inactive.
        if (!active) {
            return true;
        }

        switch (message.what) {
            case Messages.MSG_RETRY:
                onRetry();
                break;
            case Messages.MSG_SHOW_INTER:
                showInterstitial((String) message.obj);
            default:
                break;
        }
        return true;
    }

    @Override
    public void setEnabled(boolean enabled) {
        if (enabled) {
            InterHelper.getInstance().resume();
        } else {
            InterHelper.getInstance().pause();
        }
    }

    private static class Messages {
        public static final int MSG_RETRY = 0x64;
        public static final int MSG_SHOW_INTER = 0x66;
    }
}
