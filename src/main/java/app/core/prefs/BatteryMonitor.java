/*
 * Reports whether the device is charging from two sources: a one-shot read of the sticky
 * battery-changed broadcast, and a receiver for power connect and disconnect broadcasts that
 * exists only while at least one listener is registered. The receiver caches the latest charging
 * value in a nullable field, and isCharging returns that cache when it is set and otherwise falls
 * back to the sticky read. Listeners hear from the receiver only when the cached value changes.
 * Removing the last listener unregisters the receiver and clears the cache.
 */
package app.core.prefs;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

import app.util.log.Logger;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Monitors battery status
 */
public class BatteryMonitor {
    private Context context;
    /**
     * Null means unknown: either no power broadcast has arrived since the receiver was registered,
     * or the receiver has been unregistered.
     */
    private Boolean charging;
    private BroadcastReceiver chargingReceiver;
    /**
     * The copy-on-write list lets notifyListeners iterate while a listener adds or removes itself,
     * without a ConcurrentModificationException.
     */
    private List<BatteryListener> listeners = new CopyOnWriteArrayList<>();

    /**
     * Constructor.
     * @param context Context
     */
    public BatteryMonitor(Context context) {
        this.context = context;
    }

    /**
     * Parses battery status. 
     * @param intent Battery status
     * @return Battery state
     */
    private BatteryState parseBatteryIntent(Intent intent) {
        if (intent == null) {
            return null;
        }

        BatteryState state = new BatteryState();
        // Only BATTERY_STATUS_CHARGING counts as charging. A full battery, or a missing status
        // extra (which defaults to -1), reads as not charging.
        state.charging = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1)
                == BatteryManager.BATTERY_STATUS_CHARGING;
        // Level as a percentage of scale, truncated by the int cast; for example, level 75 of
        // scale 100 gives 0.75 * 100 = 75.
        state.level = (int) (intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1)
                / (float) intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1) * 100);
        return state;
    }

    private void log(String s) {
        Logger.info(BatteryMonitor.class.getSimpleName() + " : " + s);
    }

    /**
     * Registers battery monitor.
     */
    private void registerChargingReceiver() {
        if (chargingReceiver != null) {
            return;
        }

        log("register receiver");
        chargingReceiver = new ChargingReceiver();
        IntentFilter filter = new IntentFilter(Intent.ACTION_POWER_CONNECTED);
        filter.addAction(Intent.ACTION_POWER_DISCONNECTED);
        // Broadcast delivery starts here. The null check at the top keeps a second receiver from
        // being registered.
        context.registerReceiver(chargingReceiver, filter);
    }

    /**
     * Unregisters battery monitor
     */
    private void unregisterChargingReceiver() {
        if (chargingReceiver == null) {
            return;
        }

        log("unregister receiver");
        context.unregisterReceiver(chargingReceiver);
        chargingReceiver = null;
        // Clearing the cache sends isCharging back to the sticky broadcast read until the receiver
        // is registered again and a power broadcast arrives.
        charging = null;
    }

    /**
     * Reads battery status.
     * @return Battery status
     */
    public BatteryState readBatteryState() {
        // A null receiver returns the current sticky battery-changed intent without subscribing to
        // it. The intent can be null, which parseBatteryIntent turns into a null state.
        Intent intent = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        return parseBatteryIntent(intent);
    }

    /**
     * Adds listener of charging status.
     * @param listener Listener
     */
    public void addListener(BatteryListener listener) {
        log("addListener");
        listeners.add(listener);
        if (chargingReceiver == null) {
            registerChargingReceiver();
        }
    }

    /**
     * Removes listener of charging status
     * @param listener Listener
     */
    public void removeListener(BatteryListener listener) {
        log("removeListener");

        listeners.remove(listener);
        // The receiver is dropped only once the last listener is gone.
        if (listeners.isEmpty() && chargingReceiver != null) {
            unregisterChargingReceiver();
        }
    }

    /**
     * Checks if charging is on.
     * @return Whether is charging
     */
    public boolean isCharging() {
        if (charging != null) {
            return charging;
        }

        BatteryState state = readBatteryState();
        // A null state, meaning no sticky broadcast, reads as not charging.
        return state != null && state.isCharging();
    }

    /**
     * Notifies listeners
     */
    public void notifyListeners() {
        for (BatteryListener listener : listeners) {
            // Passes the cached value, which the receiver sets just before calling this method.
            listener.onChargingChanged(charging);
        }
    }

    public interface BatteryListener {
        void onChargingChanged(boolean charging);
    }

    public static class BatteryState {
        private int level;
        private boolean charging;

        public boolean isCharging() {
            return charging;
        }
    }

    private class ChargingReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            boolean newValue = false;
            // Any action other than POWER_CONNECTED, which here is the disconnect broadcast,
            // counts as not charging.
            if (Intent.ACTION_POWER_CONNECTED.equals(intent.getAction())) {
                newValue = true;
            }

            Logger.info("ChargingReceiver : newValue = %b", newValue);
            // A null cache counts as a change, so the first broadcast after registration always
            // notifies the listeners. Repeated identical broadcasts are ignored.
            if (charging == null || newValue != charging) {
                charging = newValue;
                notifyListeners();
            }
        }
    }
}
