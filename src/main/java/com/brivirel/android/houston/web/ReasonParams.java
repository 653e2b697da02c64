/*
 * Map of extra form fields with one entry, reason, for the missed-log request.
 */
package com.brivirel.android.houston.web;

import java.util.HashMap;

class ReasonParams extends HashMap<String, String> {

    final String reason;

    ReasonParams(HoustonClient client, String reason) {
        super();
        this.reason = reason;
        put("reason", reason);
    }
}
