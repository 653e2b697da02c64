/*
 * Converts between Date and epoch milliseconds in both directions, mapping null to null either
 * way. For example, 1000L becomes a Date one second after the epoch.
 */
package com.brivirel.android.sessiontracker.converter;

import java.util.Date;

public final class DateConverter {
    
    public DateConverter() {
        
    }
    
    public final Long toMillis(Date date) {
        return date != null ? Long.valueOf(date.getTime()) : null;
    }
    
    public final Date toDate(Long time) {
        Date date = null;
        if (time != null) {
            long millis = time.longValue();
            date = new Date(millis);
        }
        return date;
    }
}
