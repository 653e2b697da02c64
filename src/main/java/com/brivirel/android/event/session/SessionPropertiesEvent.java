/*
 * Analytics event named "Session Properties"; no extra data fields are set here.
 */
package com.brivirel.android.event.session;

import com.brivirel.android.event.AppEvent;

public class SessionPropertiesEvent extends AppEvent
{
    public SessionPropertiesEvent ()
    {
        super("Session Properties");
    }
}
