/*
 * Declares a final module class with no fields or provider methods.
 */
package app.di.misc;

public final class MiscModule {
}
