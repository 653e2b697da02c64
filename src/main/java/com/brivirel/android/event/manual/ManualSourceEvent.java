package com.brivirel.android.event.manual;

/**
 * Marks a manual event that carries a source parameter.
 */
public interface ManualSourceEvent extends ManualEvent {
}
