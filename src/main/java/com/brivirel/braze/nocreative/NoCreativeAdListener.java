package com.brivirel.braze.nocreative;

/**
 * Callbacks for the shown and clicked states of a NoCreative ad, and for the fallback when it
 * could not be shown.
 */
public interface NoCreativeAdListener {

    void onShown();

    void onClick();

    void onFallback();
}
