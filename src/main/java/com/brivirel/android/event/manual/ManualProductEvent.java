package com.brivirel.android.event.manual;

/**
 * Marks a manual event that carries a product parameter.
 */
public interface ManualProductEvent extends ManualEvent {
}
