/*
 * Receives push messages, logs their sender and data, and shows any notification body as an
 * on-screen message through AlarmNotifier. The notifier field is injected in onCreate, before any
 * message is handled.
 */
package com.brivirel.gm.service;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import app.notification.AlarmNotifier;
import com.brivirel.gm.app.App;

import timber.log.Timber;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    /**
     * Set by the app component when the service is created.
     */
    AlarmNotifier notificationHandler;

    @Override
    public void onCreate() {
        super.onCreate();
        // Injection must run first because showNotification reads notificationHandler.
        App.Companion.getComponent().inject(this);
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Timber.tag("MyFirebaseMsgService").d("From: " + remoteMessage.getFrom());

        if (remoteMessage.getData().size() > 0)
            Timber.tag("MyFirebaseMsgService").d("Message data payload: " + remoteMessage.getData());

        // Only messages that carry a notification part are shown; data-only messages are just
        // logged.
        if (remoteMessage.getNotification() != null) {
            String messageBody = remoteMessage.getNotification().getBody();
            Timber.tag("MyFirebaseMsgService").d("Message Notification Body: " + messageBody);
            showNotification(messageBody);
        }
    }

    @Override
    public void onNewToken(String token) {
        // Only the refresh event is logged, not the token value.
        Timber.tag("MyFirebaseMsgService").d("Refreshed token");
        sendRegistrationToServer(token);
    }

    private void showNotification(String message) {
        notificationHandler.showMessageNotification(message);
    }

    private void sendRegistrationToServer(String token) {
    }
}
