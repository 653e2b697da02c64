/*
 * Contract for putting native ads into a RecyclerView: attach wraps the list's adapter, and start,
 * stop and destroy follow the host's lifecycle.
 */
package com.brivirel.gm.ad;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

@SuppressWarnings("unused")
public interface NativeAdManager {

    void onStart();

    void onStop();

    void onDestroy();

    void attach(RecyclerView recyclerView, RecyclerView.Adapter adapter, Activity activity);

}
