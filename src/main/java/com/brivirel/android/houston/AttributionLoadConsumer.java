/*
 * Rx consumer that passes each emitted attribution to the loader's applySchema; Consumer.accept
 * allows checked exceptions, so IOException and JSONException pass out to the calling operator.
 */
package com.brivirel.android.houston;

import java.io.IOException;

import org.json.JSONException;

public final class AttributionLoadConsumer implements io.reactivex.functions.Consumer<Attribution> {

    private final HoustonLoader core;

    public AttributionLoadConsumer(HoustonLoader core) {
        this.core = core;
    }

    @Override
    public final void accept(Attribution attribution) throws IOException, JSONException {
        core.applySchema(attribution);
    }

}
