/*
 * Callback that receives the NoCreative involved when a no-creative event occurs.
 */
package com.brivirel.braze.nocreative;

public interface NoCreativeListener {
    void onNoCreativeEvent(NoCreative code);
}
