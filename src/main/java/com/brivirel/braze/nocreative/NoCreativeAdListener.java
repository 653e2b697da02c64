package com.brivirel.braze.nocreative;

/**
 * Callbacks for the shown, clicked and closed states of a NoCreative ad.
 */
public interface NoCreativeAdListener {

    void onShown();

    void onClick();

    void onClosed();
}
