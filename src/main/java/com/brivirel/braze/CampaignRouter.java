/*
 * Reads the extras of an in-app message to classify and route it. Helper checks classify the
 * campaign, validate its extra keys and test cross-promo conditions. routeCampaign sends deeplink
 * campaigns to a no-creative screen and every other type to an interstitial. The ad controller is
 * looked up each time from the platform settings, which must implement BrazeProvider or the cast
 * fails.
 */
package com.brivirel.braze;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.text.TextUtils;

import com.brivirel.android.ApplicationHolder;
import com.brivirel.android.Platforms;
import com.brivirel.braze.nocreative.NoCreative;
import com.brivirel.braze.nocreative.NoCreativeAdController;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import timber.log.Timber;

class CampaignRouter
{
    /**
     * The only keys a message without a known campaign type may carry.
     */
    private Set<String> allowedKeys = new HashSet<>();

    /**
     * Campaign types that skip the key check in areExtrasValid.
     */
    private Set<String> campaignTypes = new HashSet<>();

    CampaignRouter()
    {
        allowedKeys.add("premium_restriction");
        allowedKeys.add("show_if_no_app");
        campaignTypes.add("inter");
        campaignTypes.add("deeplink");
    }

    /**
     * True only when the package has a launch intent that resolves to at least one activity.
     */
    private static boolean isAppInstalled( Context context, String packageName )
    {
        PackageManager pm = context.getPackageManager();
        Intent intentApplication = pm.getLaunchIntentForPackage(packageName);

        if (intentApplication == null)
        {
            return false;
        }

        List<ResolveInfo> resolveInfo = pm.queryIntentActivities(intentApplication, PackageManager.MATCH_DEFAULT_ONLY);
        return resolveInfo.size() > 0;
    }

    /**
     * A deeplink campaign without a url extra is ignored; the fallback_spot extra goes to the
     * callback, which logs it if the ad falls back.
     */
    private void showNoCreative( Map<String, String> extras, com.appboy.models.IInAppMessage message )
    {
        if (message != null)
        {
            String spot = extras.get("fallback_spot");
            if (!TextUtils.isEmpty(extras.get("url")))
            {
                Timber.d("NoCreative triggered");
                getNoCreativeController().showSubsNoCreative(new NoCreativeCallback(message, spot),
                                                             new NoCreative(new BrazeNoCreativeSource(message)));
            }
        }
        else
        {
            Timber.d("NoCreativeListener was not provided!");
        }
    }

    private void showInter( Map<String, String> extras, com.appboy.models.IInAppMessage message )
    {
        if (message != null)
        {
            String interType = extras.get("inter_type");
            String spot = extras.get("fallback_spot");
            if (!TextUtils.isEmpty(interType))
            {
                // An inter_type of "instant" loads and shows a fresh ad; any other non-empty value
                // uses a cached one, and an empty or missing value does nothing.
                switch ( interType )
                {
                    case "instant" :
                        Timber.d("NoCreative Inter - loadAndShowInter");
                        getNoCreativeController().loadAndShowInter(new InterAdCallback(message, spot), extras);
                        break;
                    case "cached" :
                    default :
                        Timber.d("NoCreative Inter - showCachedInter");
                        getNoCreativeController().showCachedInter(new InterAdCallback(message, spot), extras);
                        break;
                }
            }
        }
        else
        {
            Timber.d("NoCreativeToInter was not provided!");
        }
    }

    /**
     * Fetched on every use rather than stored, so it always reflects the current platform
     * settings.
     */
    public NoCreativeAdController getNoCreativeController()
    {
        return ((BrazeProvider)Platforms.INSTANCE.getInfrastructureConfigProvider()).getNoCreativeTracker();
    }

    void recordStat( String statKey )
    {
        getNoCreativeController().incrementStats(statKey);
    }

    /**
     * A missing campaign_type returns without showing anything; any value other than "deeplink",
     * including unknown ones, is treated as an interstitial.
     */
    void routeCampaign( Map<String, String> extras, com.appboy.models.IInAppMessage message )
    {
        String campaignType = extras.get("campaign_type");
        if (campaignType == null)
        {
            return;
        }

        switch ( campaignType )
        {
            case "deeplink" :
                showNoCreative(extras, message);
                break;
            case "inter" :
            default :
                showInter(extras, message);
                break;
        }
    }

    boolean shouldShowFullscreen( String campaignName, Map<String, String> extras )
    {
        return getNoCreativeController().shouldShowFullscreenAd(campaignName, extras);
    }

    /**
     * Empty or missing extras are valid. A known campaign type is valid, except that a deeplink
     * also needs a url key. Otherwise every key must be premium_restriction or show_if_no_app:
     * {show_if_no_app=pkg} passes, {foo=1} fails, and {campaign_type=banner} fails because
     * campaign_type is not an allowed key.
     */
    boolean areExtrasValid( Map<String, String> extras )
    {
        if (extras == null || extras.isEmpty())
        {
            return true;
        }

        String campaignType = extras.get("campaign_type");
        if (campaignTypes.contains(campaignType))
        {
            return "deeplink".equals(campaignType) ? extras.containsKey("url") : true;
        }
        // verify that the extras contain only allowed keys
        else if (extras.keySet().size() > 0)
        {
            for ( String key : extras.keySet() )
            {
                if (!allowedKeys.contains(key))
                {
                    return false;
                }
            }
        }
        else
        {
            return false;
        }

        return true;
    }

    /**
     * True unless the package named by show_if_no_app is installed; with no extras or no context
     * it also returns true.
     */
    boolean canShowCrossPromo( Map<String, String> extras )
    {
        boolean result = true;
        if (extras != null)
        {
            String packageName = extras.get("show_if_no_app");
            Context context = ApplicationHolder.instance.getApplication().getApplicationContext();
            result = context != null ? !isAppInstalled(context, packageName) : true;
        }
        Timber.i("canShowCrossPromoCampaign is %b", result);
        return result;
    }

    /**
     * "inter" maps to type_inter and any other non-empty type to type_deeplink; no extras or an
     * empty type give type_regular.
     */
    String getCampaignTypeName( Map<String, String> extras )
    {
        if (extras != null)
        {
            String campaignType = extras.get("campaign_type");
            if (!TextUtils.isEmpty(campaignType))
            {
                return "inter".equals(campaignType) ? "type_inter" :
                       "type_deeplink";
            }
        }
        return "type_regular";
    }

    /**
     * Any non-empty campaign_type counts, even one that areExtrasValid would reject.
     */
    boolean hasNoCreativeCampaign( Map<String, String> extras )
    {
        boolean result = false;
        if (extras != null)
        {
            result = !TextUtils.isEmpty(extras.get("campaign_type"));
        }
        Timber.i("hasNoCreativeCampaign is %b", result);
        return result;
    }

    /**
     * Checks only that the key exists, so an empty value still counts.
     */
    boolean isCrossPromoCampaign( Map<String, String> extras )
    {
        boolean result = false;
        if (extras != null)
        {
            result = extras.containsKey("show_if_no_app");
        }
        Timber.i("isCrossPromoCampaign is %b", result);
        return result;
    }
}
