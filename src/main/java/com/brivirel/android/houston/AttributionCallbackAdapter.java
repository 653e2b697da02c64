/*
 * Source for an Rx Single that, on each subscription, asks the repository's fetchFromAssets to
 * work with the stored context and app id. It passes along the emitter, so the Single's outcome is
 * left to that method.
 */
package com.brivirel.android.houston;

import android.content.Context;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

public final class AttributionCallbackAdapter implements SingleOnSubscribe {

    private final AttributionRepository attributionApi;
    private final Context context;
    private final String appId;

    public AttributionCallbackAdapter(AttributionRepository attributionApi, Context context, String appId) {
        this.attributionApi = attributionApi;
        this.context = context;
        this.appId = appId;
    }

    @Override public final void subscribe(SingleEmitter emitter) {
        attributionApi.fetchFromAssets(context, appId, emitter);
    }

}
