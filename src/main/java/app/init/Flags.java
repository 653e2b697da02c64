/*
 * Holds one switch that Bootstrap reads to enable image-loader debug logs.
 */
package app.init;

public final class Flags {

    /**
     * Set by a method call, so it is not a compile-time constant that callers inline.
     */
    public static final boolean ENABLED = Boolean.parseBoolean("true");

}
