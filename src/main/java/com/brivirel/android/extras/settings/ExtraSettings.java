package com.brivirel.android.extras.settings;

/**
 * Extra SDK settings an app may hand to the platform modules; the transaction manager keeps them
 * in its config.
 */
public class ExtraSettings {
}
