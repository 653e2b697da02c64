/*
 * Decides, for each in-app message the Appboy manager is about to show, whether to display it,
 * discard it or reroute it. Messages must first pass the fullscreen check and the extras check.
 * Those naming a campaign type are sent to the router for an interstitial or no-creative screen
 * and then discarded. The rest fall through to cross-promo handling or the default display.
 */
package com.brivirel.braze;

import com.appboy.ui.inappmessage.InAppMessageOperation;
import com.appboy.ui.inappmessage.listeners.AppboyDefaultInAppMessageManagerListener;

import java.util.Map;

import timber.log.Timber;

class CampaignInAppListener extends AppboyDefaultInAppMessageManagerListener
{
    private CampaignRouter router;

    public CampaignInAppListener( CampaignRouter router )
    {
        this.router = router;
    }

    /**
     * Cross-promo messages, those with a show_if_no_app extra, display only while the named app is
     * absent; every message shown from here counts toward the type_regular stat.
     */
    private InAppMessageOperation resolveOperation( com.appboy.models.IInAppMessage message, Map<String, String> extras )
    {
        if (router.isCrossPromoCampaign(extras))
        {
            if (router.canShowCrossPromo(extras))
            {
                router.recordStat("type_regular");
                return super.beforeInAppMessageDisplayed(message);
            }
            else
            {
                return InAppMessageOperation.DISCARD;
            }
        }
        else
        {
            router.recordStat("type_regular");
            return super.beforeInAppMessageDisplayed(message);
        }
    }

    @Override
    public InAppMessageOperation beforeInAppMessageDisplayed( com.appboy.models.IInAppMessage message )
    {
        Map<String, String> extras = message.getExtras();
        String campaignName = router.getCampaignTypeName(extras);

        if (!router.shouldShowFullscreen(campaignName, extras))
        {
            return InAppMessageOperation.DISCARD;
        }

        boolean areExtrasValid = router.areExtrasValid(extras);
        Timber.e("InterHelper areExtrasValid: %b", areExtrasValid);
        if (areExtrasValid)
        {

            // Routed campaigns are shown by the no-creative controller, so the original message is
            // always discarded.
            if (router.hasNoCreativeCampaign(extras))
            {
                router.routeCampaign(extras, message);
                return InAppMessageOperation.DISCARD;
            }
            else
            {
                return resolveOperation(message, extras);
            }
        }
        else
        {
            return InAppMessageOperation.DISCARD;
        }
    }
}
