/*
 * Contract for starting, restoring and stopping sleep monitoring, and for asking whether it runs.
 */
package com.brivirel.gm.sleep.impl.service;

public interface SleepController {

    void startMonitoring();

    void restore(long sessionId);

    void stopMonitoring();

    void finishInterrupted(long sessionId);

    boolean isRunning();
}
