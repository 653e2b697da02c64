/*
 * Rx action that, when run, sends the payload given at construction through the client's
 * sendMissedLog; the IOException and NoSuchAlgorithmException it declares propagate to the Rx
 * caller.
 */
package com.brivirel.android.houston.web;

import java.io.IOException;
import java.security.NoSuchAlgorithmException;

public final class SendEventsTask implements io.reactivex.functions.Action {

    private final HoustonClient client;
    private final String payload;

    public SendEventsTask(HoustonClient client, String payload) {
        this.client = client;
        this.payload = payload;
    }

    @Override
    public final void run() throws IOException, NoSuchAlgorithmException {
        client.sendMissedLog(payload);
    }
}
