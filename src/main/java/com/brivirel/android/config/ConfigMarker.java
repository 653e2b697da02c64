/*
 * Empty interface that declares no methods for implementing classes to provide.
 */
package com.brivirel.android.config;

public interface ConfigMarker {
}
