package com.brivirel.gm.service;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import app.notification.AlarmNotifier;

import n.a.a_2;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    /**
     * Not assigned in this class. It must be set before a message with a non-null f() arrives.
     */
    AlarmNotifier notificationHandler;

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        a_2.a("MyFirebaseMsgService").a("From: " + remoteMessage.e());

        if (remoteMessage.d().size() > 0)
            a_2.a("MyFirebaseMsgService").a("Message data payload: " + remoteMessage.d());

        // showNotification runs only when f() is non-null, and it uses the string that f().a()
        // returns.
        if (remoteMessage.f() != null) {
            String messageBody = remoteMessage.f().a();
            a_2.a("MyFirebaseMsgService").a("Message Notification Body: " + messageBody);
            showNotification(messageBody);
        }
    }

    @Override
    public void b(String token) {
        a_2.a("MyFirebaseMsgService").a("Refreshed token");
        sendRegistrationToServer(token);
    }

    private void showNotification(String message) {
        notificationHandler.showMessageNotification(message);
    }

    private void sendRegistrationToServer(String token) {
    }
}
