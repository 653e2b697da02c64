/*
 * One untyped varargs method carries every call, so the number and types of the arguments are
 * checked only by the implementing wrapper at run time.
 */
package com.brivirel.ads;

/**
 * Reaches one mediated ad network that may be absent from the app: the optimizer loads the
 * wrapper by class name and calls its methods by name, e.g. ecex("enableTestAds", true).
 */
public interface OptimizerNetworkWrapper {

    void ecex(Object... args);
}
