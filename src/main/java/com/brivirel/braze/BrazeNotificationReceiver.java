/*
 * Broadcast receiver for opened push notifications. A notification without a uri extra just
 * launches the app. One with a uri becomes a no-creative event for the manager's listener, but
 * only once the SDK is initialised and a listener is set.
 */
package com.brivirel.braze;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.brivirel.android.BrivirelSdk;
import com.brivirel.braze.nocreative.NoCreative;
import com.brivirel.braze.nocreative.NoCreativeListener;

public class BrazeNotificationReceiver extends BroadcastReceiver
{
    private void handleNotificationOpened( Context context, Intent intent )
    {
        String uri = intent.getStringExtra("uri");
        if (TextUtils.isEmpty(uri))
        {
            Intent launchIntent = context.getPackageManager()
                                         .getLaunchIntentForPackage(context.getPackageName());
            context.startActivity(launchIntent);
        }
        else
        {
            BrazeManager manager = BrazeManager.getInstance();
            // Before initialisation, or with no listener, the uri is dropped and nothing is
            // launched.
            if (BrivirelSdk.brazeInitialized.getValue())
            {
                NoCreativeListener listener = manager.getNoCreativeManager();
                if (listener != null)
                {
                    listener.onNoCreativeEvent(new NoCreative(new BrazePushNoCreativeSource(uri)));
                }
            }
        }
    }

    @Override
    public void onReceive( Context context, Intent intent )
    {
        // The expected action is prefixed with this app's package name, so any other action is
        // ignored.
        String action = context.getPackageName() + ".intent.APPBOY_NOTIFICATION_OPENED";
        if (action.equals(intent.getAction()))
        {
            handleNotificationOpened(context, intent);
        }
    }
}
