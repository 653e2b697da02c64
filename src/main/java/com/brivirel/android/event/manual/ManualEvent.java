package com.brivirel.android.event.manual;

/**
 * Marks events the app logs by hand; they carry the segment id.
 */
public interface ManualEvent {
}
