package com.brivirel.gm.ad;

/**
 * Posted when ad availability changes.
 */
public class AdStatusChangedEvent {
}
