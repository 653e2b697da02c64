package com.brivirel.gm.service;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import app.notification.AlarmNotifier;

import timber.log.Timber;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    /**
     * Not assigned in this class. It must be set before a message with a non-null f() arrives.
     */
    AlarmNotifier notificationHandler;

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Timber.tag("MyFirebaseMsgService").d("From: " + remoteMessage.getFrom());

        if (remoteMessage.getData().size() > 0)
            Timber.tag("MyFirebaseMsgService").d("Message data payload: " + remoteMessage.getData());

        // showNotification runs only when f() is non-null, and it uses the string that f().a()
        // returns.
        if (remoteMessage.getNotification() != null) {
            String messageBody = remoteMessage.getNotification().getBody();
            Timber.tag("MyFirebaseMsgService").d("Message Notification Body: " + messageBody);
            showNotification(messageBody);
        }
    }

    @Override
    public void onNewToken(String token) {
        Timber.tag("MyFirebaseMsgService").d("Refreshed token");
        sendRegistrationToServer(token);
    }

    private void showNotification(String message) {
        notificationHandler.showMessageNotification(message);
    }

    private void sendRegistrationToServer(String token) {
    }
}
