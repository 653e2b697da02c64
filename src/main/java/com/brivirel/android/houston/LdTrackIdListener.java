/*
 * Callback that receives an object carrying a track id.
 */
package com.brivirel.android.houston;

public interface LdTrackIdListener {

    void onLdTrackId(LdTrackIdHolder config);
}
