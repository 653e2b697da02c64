/*
 * Runs each start request's Intent on one background thread, one at a time, and then stops the
 * service for that request's start id. onCreate starts a HandlerThread and binds a ServiceHandler
 * to its Looper, so it must run before any start request arrives. onStartCommand hands off to
 * onStart, which raises a shared pending counter and queues a Message carrying the start id and
 * Intent. handleMessage runs the subclass's onHandleIntent, lowers the counter and calls stopSelf.
 * onDestroy waits for the counter to reach zero before quitting the Looper.
 */
package app.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import app.util.log.Logger;

import java.util.concurrent.atomic.AtomicInteger;

public abstract class BackgroundIntentService extends Service {
    private volatile Looper looper;
    private volatile ServiceHandler workerHandler;
    private String workerName;
    private boolean redeliverIntent;


    /**
     * Number of queued intents whose handling has not finished; onStart raises it and
     * handleMessage lowers it.
     */
    private volatile AtomicInteger pendingCount = new AtomicInteger();

    /**
     * Invoked by a subclass's constructor.
     *
     * @param name Used to name the worker thread.
     */
    public BackgroundIntentService(String name) {
        super();
        workerName = name;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onCreate() {
        super.onCreate();
        HandlerThread thread = new HandlerThread("IntentService[" + workerName + "]");
        thread.start();

        this.looper = thread.getLooper();
        this.workerHandler = new ServiceHandler(looper);
    }

    public void onDestroy() {
        // Blocks the thread calling onDestroy, checking every 10 ms, until all queued intents are
        // handled.
        while (pendingCount.get() > 0) {
            SystemClock.sleep(10);
        }
        looper.quit();
    }

    protected abstract void onHandleIntent(Intent intent);

    public void onStart(Intent intent, int startId) {
        pendingCount.incrementAndGet();
        Message msg = workerHandler.obtainMessage();
        msg.arg1 = startId;
        msg.obj = intent;
        workerHandler.sendMessage(msg);
    }

    public int onStartCommand(Intent intent, int flags, int startId) {
        onStart(intent, startId);
        // START_REDELIVER_INTENT asks the system to redeliver this Intent if the process dies;
        // otherwise START_NOT_STICKY is returned.
        return redeliverIntent ? START_REDELIVER_INTENT : START_NOT_STICKY;
    }

    private final class ServiceHandler extends Handler {

        public ServiceHandler(Looper looper) {
            super(looper);
        }

        public void handleMessage(Message msg) {
            Logger.info("handleMessage");
            onHandleIntent((Intent) msg.obj);
            pendingCount.decrementAndGet();
            // stopSelf(startId) only stops the service when this id is the latest one started, so
            // newer queued requests keep it alive.
            stopSelf(msg.arg1);
        }
    }
}
