/*
 * Carries one intent and its start id to the service, so the command runs on whatever thread
 * executes this task.
 */
package com.brivirel.gm.sleep.impl.service;

import android.content.Intent;

/**
 * One start command of SleepService, run on the service's executor.
 */
class ServiceCommandTask implements Runnable {

    private final SleepService service;
    private final Intent intent;
    private final int startId;

    ServiceCommandTask(SleepService service, Intent intent, int startId) {
        this.service = service;
        this.intent = intent;
        this.startId = startId;
    }

    @Override
    public void run() {
        service.handleCommand(intent, startId);
    }
}
