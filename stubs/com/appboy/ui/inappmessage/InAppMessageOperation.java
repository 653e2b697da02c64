// Stand-in for the Appboy (Braze) SDK's InAppMessageOperation (com.appboy.ui.inappmessage).
package com.appboy.ui.inappmessage;

/**
 * Lacks the SDK's DISPLAY_LATER.
 */
public enum InAppMessageOperation {
    DISPLAY_NOW,
    DISCARD
}
