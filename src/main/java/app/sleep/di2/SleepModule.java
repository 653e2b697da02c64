/*
 * Empty final class with no members, so instances hold no state.
 */
package app.sleep.di2;

public final class SleepModule {
}
