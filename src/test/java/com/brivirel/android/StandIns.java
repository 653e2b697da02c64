package com.brivirel.android;

import android.app.Application;
import android.app.Service;
import android.content.Intent;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;

import java.net.ServerSocket;
import java.util.function.BooleanSupplier;

import app.stub.server.ConfigServer;
import app.stub.server.VerificationServer;

/**
 * The servers the app talks to, as stand-ins on this machine, and the settings that point the app
 * at them. Call start from @BeforeClass (before the App is created) and stop from @AfterClass.
 */
public final class StandIns {

    /** The keys of assets/platforms/platforms_config.json. */
    public static final String KEY = "";
    public static final String SECRET = "";

    /**
     * Names of the system properties that carry the config host, the config URL and the
     * verification server URL, in the order start fills them.
     */
    private static final String[] SETTINGS = {"houston.host", "houston.config_url", "transaction_manager.server_url"};
    /**
     * Values the properties held before start, one per name, so stop can restore them.
     */
    private static final String[] previous = new String[SETTINGS.length];

    /**
     * Set only when start gets a config, so it stays null in a class that never passes one.
     */
    public static ConfigServer houston;
    public static VerificationServer verifier;

    private StandIns() {
    }

    /**
     * Starts the verification server and, when config is given, the config server answering the
     * track with it; without config the config host is a local port nothing listens on.
     */
    public static void start(String trackId, String config) throws Exception {
        // The verification server always starts, with or without a config.
        verifier = VerificationServer.start(KEY, SECRET);
        String host;
        String configUrl;
        if (config != null) {
            houston = ConfigServer.start(KEY, SECRET, trackId, config);
            host = houston.baseUrl();
            configUrl = houston.configUrl();
        } else {
            int port;
            // Port 0 lets the system pick a free port. The socket is closed straight away, so
            // connections to this host are refused and the app gets no remote config.
            try (ServerSocket socket = new ServerSocket(0)) {
                port = socket.getLocalPort();
            }
            host = "http://127.0.0.1:" + port + "/";
            configUrl = host + "config";
        }
        // Same order as SETTINGS: host, config URL, verifier base URL.
        String[] values = {host, configUrl, verifier.baseUrl()};
        for (int i = 0; i < SETTINGS.length; i++) {
            previous[i] = System.getProperty(SETTINGS[i]);
            System.setProperty(SETTINGS[i], values[i]);
        }
    }

    public static void stop() {
        for (int i = 0; i < SETTINGS.length; i++) {
            // A property that was unset is cleared, because System.setProperty does not accept a
            // null value.
            if (previous[i] == null) {
                System.clearProperty(SETTINGS[i]);
            } else {
                System.setProperty(SETTINGS[i], previous[i]);
            }
        }
        verifier.stop();
        // A config server runs only when start was given a config.
        if (houston != null) {
            houston.stop();
        }
    }

    /** Runs the main looper until the condition holds (work on other threads included), at most 10 s. */
    public static void until(BooleanSupplier condition) {
        // The deadline is fixed once, so slow rounds count against the same 10 seconds.
        long end = System.currentTimeMillis() + 10_000;
        // The condition is checked before each round, so a condition that already holds returns
        // without waiting.
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not reached in 10 s");
            }
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        // One more looper run, so work posted by whatever made the condition true has also run.
        ShadowLooper.idleMainLooper();
    }

    /**
     * Delivers, as Android does, each start of the service the app asked for since the last call:
     * the first creates the service, the later ones reach the same running service.
     */
    public static <T extends Service> int runStartedServices(Class<T> service) {
        Application app = RuntimeEnvironment.getApplication();
        ServiceController<T> controller = null;
        int started = 0;
        Intent intent;
        // Empties the queue of started services. Intents for other services are taken off too and
        // are not delivered.
        while ((intent = Shadows.shadowOf(app).getNextStartedService()) != null) {
            if (intent.getComponent().getClassName().equals(service.getName())) {
                if (controller == null) {
                    // Only the first matching intent creates the service. Later ones reach the
                    // same instance, as repeated startService calls do on Android.
                    controller = Robolectric.buildService(service, intent).create();
                }
                // Start ids count from 1. Two queued starts give startCommand(0, 1) and then
                // startCommand(0, 2), and the method returns 2.
                controller.withIntent(intent).startCommand(0, ++started);
            }
        }
        return started;
    }
}
