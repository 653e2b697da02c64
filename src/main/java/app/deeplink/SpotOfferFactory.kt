/*
 * Turns a spot identifier or a deep link into a ScreenKey that describes which offer screen to
 * open. createOffer picks the input, and both paths end in getOfferForScreen. That method does two
 * lookups: getSpot maps the caller's screen name to a Spot from the current remote config, then
 * the Spot's own screenId chooses the launch-params class and activity. Every branch passes the
 * same six values: the activity class, spot.screenId, products, ctaKey, the caller's screen name
 * and isUppercase. Unknown names never fail; they fall back to the banner spot and to the
 * itranslate offer.
 */
package app.deeplink

import android.net.Uri
import app.base.SpotOfferProvider
import app.base.key.ScreenKey
import com.brivirel.gm.app.App
import com.brivirel.gm.houston.HoustonSleepzyConfig
import com.brivirel.gm.houston.Spot
import com.brivirel.gm.sos.freepaid.FreePaidOfferActivity
import com.brivirel.gm.sos.freepaid.FreePaidSosParams
import com.brivirel.gm.sos.itranslate.ItranslateOfferActivity
import com.brivirel.gm.sos.itranslate.ItranslateSosParams
import com.brivirel.gm.sos.olditranslate.OldItranslateLaunchParams
import com.brivirel.gm.sos.olditranslate.OldItranslateOfferActivity
import com.brivirel.gm.sos.onboarding.freepaid.FreePaidLaunchParams
import com.brivirel.gm.sos.onboarding.freepaid.FreePaidOnboardingOfferActivity
import com.brivirel.gm.sos.onboarding.old.OldOnboardingOfferActivity
import com.brivirel.gm.sos.onboarding.old.OnboardingScreenParams
import com.brivirel.gm.sos.onboarding.scannerstyle.ScannerStyleOnboardingOfferActivity
import com.brivirel.gm.sos.onboarding.scannerstyle.ScannerStylePaywallConfig
import com.brivirel.gm.sos.onboarding.values.ValuesOnboardingLaunchParams
import com.brivirel.gm.sos.onboarding.values.ValuesOnboardingOfferActivity
import com.brivirel.gm.sos.onboarding.valuestwobuttons.ValuesTwoButtonsLaunchParams
import com.brivirel.gm.sos.onboarding.valuestwobuttons.ValuesTwoButtonsOnboardingOfferActivity
import com.brivirel.gm.sos.onboarding.valueswithoutprice.ValuesWithoutPriceOnboardingOfferActivity
import com.brivirel.gm.sos.onboarding.valueswithoutprice.ValuesWithoutPriceSosRequest
import com.brivirel.gm.sos.scannerstyle.ScannerStyleOfferActivity
import com.brivirel.gm.sos.scannerstyle.ScannerStyleVariant
import com.brivirel.gm.sos.values.ValuesOfferActivity
import com.brivirel.gm.sos.values.ValuesVariant
import com.brivirel.gm.sos.valuestwobuttons.ValuesTwoButtonsOfferActivity
import com.brivirel.gm.sos.valuestwobuttons.ValuesTwoButtonsVariant
import com.brivirel.gm.sos.valueswithoutprice.ValuesWithoutPriceLaunchParams
import com.brivirel.gm.sos.valueswithoutprice.ValuesWithoutPriceOfferActivity
import com.brivirel.sos.variant.full.VariantFullOfferActivity
import com.brivirel.sos.variant.full.VariantFullOfferParams
import com.brivirel.sos.variant.initial.VariantInitialOfferActivity
import com.brivirel.sos.variant.initial.VariantInitialOfferParams
import com.brivirel.sos.variant.scroll.VariantScrollOfferActivity
import com.brivirel.sos.variant.scroll.VariantScrollOfferParams
import io.reactivex.subjects.BehaviorSubject

class SpotOfferFactory: SpotOfferProvider {

    /**
     * spotId takes priority, so createOffer("Settings", uri) ignores the uri entirely; null is
     * returned only when both arguments are null.
     */
    override fun createOffer(spotId: String?, uri: Uri?): ScreenKey? = if (spotId != null) {
        getOfferForScreen(spotId)
    } else if (uri != null) {
        getOfferFromUri(uri)
    } else {
        null
    }

    private fun getOfferFromUri(uri: Uri?): ScreenKey {
        val screenId = uri?.host ?: "TabBarBanner"
        return getOfferForScreen(screenId)
    }

    /**
     * The screen argument is passed on unchanged as the fifth constructor value, while the
     * screen's layout comes from spot.screenId, so two names reaching the same Spot keep their own
     * screen name in the key.
     */
    private fun getOfferForScreen(screen: String): ScreenKey {
        val spot: Spot = getSpot(screen)
        // Matching here ignores case: a screenId of "ValuesOnboarding" becomes "valuesonboarding"
        // and opens ValuesOfferActivity. "valuesboarding" is a separate key and opens
        // ValuesOnboardingOfferActivity, so similar-looking ids lead to different screens. Any id
        // not listed falls to the else branch, which builds the same key as "itranslate".
        return when (spot.screenId.toLowerCase()) {
            "olditranslate" -> OldItranslateLaunchParams(
                OldItranslateOfferActivity::class.java,
                spot.screenId,
                spot.products,
                spot.ctaKey,
                screen,
                spot.isUppercase
            )
            "itranslate" -> ItranslateSosParams(
                ItranslateOfferActivity::class.java,
                spot.screenId,
                spot.products,
                spot.ctaKey,
                screen,
                spot.isUppercase
            )
            "freepaid" -> FreePaidSosParams(
                FreePaidOfferActivity::class.java,
                spot.screenId,
                spot.products,
                spot.ctaKey,
                screen,
                spot.isUppercase
            )
            "valueswithoutprice" -> ValuesWithoutPriceLaunchParams(
                ValuesWithoutPriceOfferActivity::class.java,
                spot.screenId,
                spot.products,
                spot.ctaKey,
                screen,
                spot.isUppercase
            )
            "values2buttons" -> ValuesTwoButtonsVariant(
                ValuesTwoButtonsOfferActivity::class.java,
                spot.screenId,
                spot.products,
                spot.ctaKey,
                screen,
                spot.isUppercase
            )
            "scannerstyle" -> ScannerStyleVariant(
                ScannerStyleOfferActivity::class.java,
                spot.screenId,
                spot.products,
                spot.ctaKey,
                screen,
                spot.isUppercase
            )
            "valuesonboarding" -> ValuesVariant(
                ValuesOfferActivity::class.java,
                spot.screenId,
                spot.products,
                spot.ctaKey,
                screen,
                spot.isUppercase
            )
            "valuesboarding" -> ValuesOnboardingLaunchParams(
                ValuesOnboardingOfferActivity::class.java,
                spot.screenId,
                spot.products,
                spot.ctaKey,
                screen,
                spot.isUppercase
            )
            "values2buttonsonboarding" -> ValuesTwoButtonsLaunchParams(
                ValuesTwoButtonsOnboardingOfferActivity::class.java,
                spot.screenId,
                spot.products,
                spot.ctaKey,
                screen,
                spot.isUppercase
            )
            "scannerstyleonboarding" -> ScannerStylePaywallConfig(
                ScannerStyleOnboardingOfferActivity::class.java,
                spot.screenId,
                spot.products,
                spot.ctaKey,
                screen,
                spot.isUppercase
            )
            "freepaidonboarding" -> FreePaidLaunchParams(
                FreePaidOnboardingOfferActivity::class.java,
                spot.screenId,
                spot.products,
                spot.ctaKey,
                screen,
                spot.isUppercase
            )
            "valueswithoutpriceonboarding" -> ValuesWithoutPriceSosRequest(
                ValuesWithoutPriceOnboardingOfferActivity::class.java,
                spot.screenId,
                spot.products,
                spot.ctaKey,
                screen,
                spot.isUppercase
            )
            "oldonboarding" -> OnboardingScreenParams(
                OldOnboardingOfferActivity::class.java,
                spot.screenId,
                spot.products,
                spot.ctaKey,
                screen,
                spot.isUppercase
            )
            "full" -> VariantFullOfferParams(VariantFullOfferActivity::class.java, spot.screenId, spot.products, spot.ctaKey, screen, spot.isUppercase)
            "initial" -> VariantInitialOfferParams(VariantInitialOfferActivity::class.java, spot.screenId, spot.products, spot.ctaKey, screen, spot.isUppercase)
            "scroll" -> VariantScrollOfferParams(VariantScrollOfferActivity::class.java, spot.screenId, spot.products, spot.ctaKey, screen, spot.isUppercase)
            else -> ItranslateSosParams(
                ItranslateOfferActivity::class.java,
                spot.screenId,
                spot.products,
                spot.ctaKey,
                screen,
                spot.isUppercase
            )
        }
    }

    /**
     * Maps a screen name to one of the config's subscription spots. Casting a missing subject
     * value to the non-null HoustonSleepzyConfig throws, so no offer can be built before the
     * config has a value.
     */
    private fun getSpot(screen: String): Spot {
        // The latest remote config the app holds; it is there once the offers are registered.
        val config = (App.getInstance().houstonConfigSubject as BehaviorSubject<HoustonSleepzyConfig>).value as HoustonSleepzyConfig
        // Unlike the screenId match, these names are case-sensitive: "trends" is not "Trends" and
        // gets the banner spot. Because the fallback is also the banner, a uri without a host and
        // an unknown name both end at the same Spot.
        return when (screen) {
            "TabBarBanner" -> config.subscriptionSpots.banner
            "SleepRecordings" -> config.subscriptionSpots.sleepRecordings
            "NightMusicMenu" -> config.subscriptionSpots.nightMusicMenu
            "NightMusicSettings" -> config.subscriptionSpots.nightMusicSettings
            "RenleFen" -> config.subscriptionSpots.renleFen
            "RenleFenSettings" -> config.subscriptionSpots.renleFenSettings
            "Settings" -> config.subscriptionSpots.settings
            "Trends" -> config.subscriptionSpots.trends
            "Deeplink" -> config.subscriptionSpots.deepLink
            "Onboarding" -> config.subscriptionSpots.onboarding
            "ValuesOnboarding" -> config.subscriptionSpots.valuesOnboarding
            "ValuesTwoButtonsOnboarding" -> config.subscriptionSpots.valuesTwoButtonsOnboarding
            "OldOnboarding" -> config.subscriptionSpots.oldOnboarding
            else -> config.subscriptionSpots.banner
        }
    }
}
