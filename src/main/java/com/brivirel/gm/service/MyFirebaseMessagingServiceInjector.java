/*
 * Dagger members injector: injectMembers takes a value from the provider and writes it into the
 * service's notificationHandler field.
 */
package com.brivirel.gm.service;

import app.notification.AlarmNotifier;

/**
 * Sets the notifier that shows the messages the service receives.
 */
public final class MyFirebaseMessagingServiceInjector implements dagger.MembersInjector<MyFirebaseMessagingService> {

    /**
     * Static, so it can set the field without an injector instance; the field must be visible from
     * this package.
     */
    public static void injectNotificationHandler(MyFirebaseMessagingService instance, AlarmNotifier newValue) {
        instance.notificationHandler = newValue;
    }

  private final javax.inject.Provider<AlarmNotifier> notificationHandlerProvider;

  public MyFirebaseMessagingServiceInjector(javax.inject.Provider<AlarmNotifier> notificationHandlerProvider) {
    this.notificationHandlerProvider = notificationHandlerProvider;
  }

  @Override
  public void injectMembers(MyFirebaseMessagingService instance) {
    injectNotificationHandler(instance, notificationHandlerProvider.get());
  }
}
