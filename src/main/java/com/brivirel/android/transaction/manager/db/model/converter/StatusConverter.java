/*
 * Maps Status values to their constant names and back; an unknown name makes valueOf throw.
 */
package com.brivirel.android.transaction.manager.db.model.converter;

import com.brivirel.android.verification.data.Status;

public final class StatusConverter {

    public final Status toStatus(String name) {
        return Status.valueOf(name);
    }

    public final String fromStatus(Status status) {
        return status.name();
    }
}
