package com.brivirel.android.event.manual;

/**
 * Marks a manual event that carries a screen parameter.
 */
public interface ManualScreenEvent extends ManualEvent {
}
