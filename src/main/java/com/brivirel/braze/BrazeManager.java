/*
 * Process-wide holder that configures the Appboy SDK once and keeps the no-creative listener used
 * by push handling. getNoCreativeManager returns null until initialize has run. The SDK's own
 * setup is skipped whenever the shared brazeInitialized flag already reads true.
 */
package com.brivirel.braze;

import android.app.Application;
import android.util.Log;

import com.brivirel.android.BrivirelSdk;
import com.brivirel.android.ApplicationHolder;
import com.brivirel.braze.nocreative.NoCreativeListener;
import com.appboy.ui.inappmessage.AppboyInAppMessageManager;
import com.appboy.ui.inappmessage.listeners.AppboyDefaultInAppMessageManagerListener;

import timber.log.Timber;

public class BrazeManager
{
    /**
     * Volatile so the double-checked locking in getInstance never sees a half-built instance.
     */
    private static volatile BrazeManager instance;

    private NoCreativeListener noCreativeManager;

    /**
     * One in-app listener per manager, wired to a campaign router that decides what each message
     * does.
     */
    private final AppboyDefaultInAppMessageManagerListener inAppListener = new CampaignInAppListener(new CampaignRouter());

    private BrazeManager()
    {
    }

    public static BrazeManager getInstance()
    {
        BrazeManager result = instance;
        if (result == null)
        {
            synchronized (BrazeManager.class)
            {
                result = instance;
                if (result == null)
                {
                    result = new BrazeManager();
                    instance = result;
                }
            }
        }
        return result;
    }

    public NoCreativeListener getNoCreativeManager()
    {
        return noCreativeManager;
    }

    void initialize(com.appboy.configuration.AppboyConfig configuration, NoCreativeListener noCreativeManager)
    {
        // The listener is replaced on every call, even when the SDK setup below is skipped.
        this.noCreativeManager = noCreativeManager;

        if (!BrivirelSdk.brazeInitialized.getValue())
        {
            Application application = ApplicationHolder.instance.getApplication();
            // Verbose SDK logging is turned on if any planted Timber tree is a debug tree.
            for ( Timber.Tree tree : Timber.forest() )
            {
                if (tree instanceof Timber.DebugTree)
                {
                    com.appboy.support.AppboyLogger.setLogLevel(Log.VERBOSE);
                    break;
                }
            }
            com.appboy.Appboy.configure(application.getApplicationContext(), configuration);
            application.registerActivityLifecycleCallbacks(new com.appboy.AppboyLifecycleCallbackListener());
            AppboyInAppMessageManager.getInstance().setCustomInAppMessageManagerListener(inAppListener);
            // Setting the flag last marks setup as done for later calls and for the notification
            // receiver's check.
            BrivirelSdk.brazeInitialized.onNext(true);
        }
    }
}
