/*
 * Turns each valid verification result into a status label and persists it, together with the
 * tracked product id, in two preferences. updateStatus asks the picker for a verification using
 * the stored product id, then dispatches on subscription, in-app or no verification. For expired
 * or missing purchases the new label depends on the previously stored label, so results follow the
 * history of calls. init must come first: the picker is used directly, and both preferences are
 * created lazily from the context on first use, so a later init with another context does not
 * change them.
 */
package com.brivirel.android.transaction.manager.analytics.tracker.preferences;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.annotation.Keep;

import com.brivirel.android.event.common.CommonPreferences;
import com.brivirel.android.verification.data.InAppVerification;
import com.brivirel.android.verification.data.Period;
import com.brivirel.android.verification.data.ProductDetails;
import com.brivirel.android.verification.data.Status;
import com.brivirel.android.verification.data.SubscriptionVerification;
import com.brivirel.android.verification.data.SubscriptionVerificationData;
import com.brivirel.android.verification.data.Verification;
import com.brivirel.android.verification.data.VerificationResult;
import com.brivirel.android.verification.selection.VerificationPicker;

import com.f2prateek.rx.preferences2.Preference;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Lazy;
import kotlin.NoWhenBranchMatchedException;

/**
 * This class observes verifications and detects the subscription status depending on verification
 * result and existing stats.
 *
 * <p>The main sequence of using this class is:
 *
 * <pre><code>
 *   AnalyticsPrefsTracker tracker = new AnalyticsPrefsTrackerImpl()
 *   tracker.init(instance, verificationToTrackSelector)
 *   tracker.updateStatus(verificationResult)
 * </code></pre>
 *
 * <p>It's neccessary initialize tracker before using method {@link #updateStatus(VerificationResult)}
 * with method {@link #init(Context, VerificationPicker)}.
 */

@Keep
public final class AnalyticsPrefsTrackerImpl implements AnalyticsPrefsTracker {

    private Context context;
    private VerificationPicker verificationToTrackSelector;

    /**
     * Created on first getValue, using whatever context init stored by then; later calls reuse the
     * same Preference.
     */
    private final Lazy preferenceProductIdLazy =
            kotlin.LazyKt.lazy(() -> CommonPreferences.getInstance(context).getStoredString1());
    /**
     * Called with "Free", which the status methods below treat, like "Unknown", as the no-purchase
     * label.
     */
    private final Lazy preferenceStatusLazy =
            kotlin.LazyKt.lazy(() -> CommonPreferences.getInstance(context).getStoredString3("Free"));

    private Preference<String> getPreferenceProductId() {
        return (Preference) preferenceProductIdLazy.getValue();
    }

    private Preference<String> getPreferenceStatus() {
        return (Preference) preferenceStatusLazy.getValue();
    }

    /**
     * Maps the stored label when a purchase has lapsed: "Trial" becomes "Canceled Trial", any
     * other label outside the canceled ones becomes "Canceled Paid", e.g. "Paid Annually" gives
     * "Canceled Paid".
     */
    private final String handleExpiredState() {
        String string;
        if (Intrinsics.areEqual((Object) getPreferenceStatus().get(), (Object) "Trial")) {
            string = "Canceled Trial";
        } else if (!(Intrinsics.areEqual((Object) getPreferenceStatus().get(), (Object) "Canceled Trial") ^ true) || !(Intrinsics.areEqual((Object) getPreferenceStatus().get(), (Object) "Canceled Paid") ^ true) || !(Intrinsics.areEqual((Object) getPreferenceStatus().get(), (Object) "Canceled") ^ true)) {
            // Since !(x ^ true) equals x, this branch is taken when the stored label is already
            // "Canceled Trial", "Canceled Paid" or "Canceled", which are kept unchanged.
            string = getPreferenceStatus().get();
        } else {
            string = "Canceled Paid";
        }
        return string;
    }

    /**
     * Trial data wins over the period; a missing product or period gives plain "Paid".
     */
    private final String updateActiveSubscriptionStatus(SubscriptionVerification verification) {
        SubscriptionVerificationData data = verification.getData();
        if (data != null && data.isTrial()) {
            return "Trial";
        }
        ProductDetails product = verification.getProduct();
        Period period = null;
        if (product != null) {
            period = product.getPeriod();
        }
        if (period != null) {
            // Labels depend on the declaration order of Period constants, e.g. ordinal 1 gives
            // "Paid Monthly"; reordering Period changes the stored labels.
            int ordinal = period.ordinal();
            if (ordinal == 0) {
                return "Paid Weekly";
            }
            if (ordinal == 1) {
                return "Paid Monthly";
            }
            if (ordinal == 2) {
                return "Paid Quarterly";
            }
            if (ordinal == 3) {
                return "Paid Semi Annually";
            }
            if (ordinal == 4) {
                return "Paid Annually";
            }
            // Reached for any ordinal above 4, so adding a Period constant makes updateStatus
            // throw.
            throw new NoWhenBranchMatchedException();
        }
        return "Paid";
    }

    /**
     * From "Free" or "Unknown" an expired purchase yields "Canceled"; from "Trial" it yields
     * "Canceled Trial" via handleExpiredState.
     */
    private final String updateExpiredPurchase() {
        if (!(Intrinsics.areEqual((Object) getPreferenceStatus().get(), (Object) "Free") ^ true) || !(Intrinsics.areEqual((Object) getPreferenceStatus().get(), (Object) "Unknown") ^ true)) {
            return "Canceled";
        }
        return handleExpiredState();
    }

    private final String updateInAppStatus(InAppVerification verification) {
        // CANNOT_VERIFY counts as still paid, so an unverifiable check does not downgrade the
        // stored status.
        return (verification.isActive() || verification.getValidationStatus() == Status.CANNOT_VERIFY) ? "Paid In App" : updateExpiredPurchase();
    }

    /**
     * Used when the picker finds nothing: "Free" and "Unknown" both become "Free", while a paid
     * label such as "Paid Weekly" becomes "Canceled Paid".
     */
    private final String updateStatusWithoutVerification() {
        if (!(Intrinsics.areEqual((Object) getPreferenceStatus().get(), (Object) "Free") ^ true) || !(Intrinsics.areEqual((Object) getPreferenceStatus().get(), (Object) "Unknown") ^ true)) {
            return "Free";
        }
        return handleExpiredState();
    }

    private final String updateSubscriptionStatus(SubscriptionVerification verification) {
        // Same active rule as in-app: active or CANNOT_VERIFY keeps a paid label, anything else
        // follows the expired path.
        return (verification.isActive() || verification.getValidationStatus() == Status.CANNOT_VERIFY) ? updateActiveSubscriptionStatus(verification) : updateExpiredPurchase();
    }

    @Override
    public void init(Context context, VerificationPicker verificationToTrackSelector) {
        // No null checks; updateStatus dereferences the picker, so it must be set here first.
        this.context = context;
        this.verificationToTrackSelector = verificationToTrackSelector;
    }

    /**
     * Updates the subscription status stored in preferences by data from {@link
     * VerificationResult}.
     *
     * <p>If {@link VerificationResult#getStatus()} isn't {@link Status#VALID} then no updating
     * happens.
     *
     * @param verificationResult It can be verification state related to subscription or In app
     *     purchase.
     * @see SubscriptionVerification#isActive()
     * @see Status
     */
    @Override
    @SuppressLint("BinaryOperationInTimber")
    public void updateStatus(VerificationResult verificationResult) {
        // Results with any other status leave both preferences untouched.
        if (verificationResult.getStatus() == Status.VALID) {
            Verification latestPurchaseVerification =
                    verificationToTrackSelector
                            .pick(getPreferenceProductId().get(), verificationResult);
            Object verificationToLog = latestPurchaseVerification;
            String newStatus = null;
            if (latestPurchaseVerification != null) {
                // Stored before the status is computed; the status methods read only the status
                // preference, so this order does not affect the label.
                getPreferenceProductId().set(latestPurchaseVerification.getProductId());
                if (latestPurchaseVerification instanceof SubscriptionVerification) {
                    newStatus = updateSubscriptionStatus((SubscriptionVerification) latestPurchaseVerification);
                } else {
                    // A verification of any other type leaves newStatus null, so nothing is saved.
                    if (latestPurchaseVerification instanceof InAppVerification) {
                        newStatus = updateInAppStatus((InAppVerification) latestPurchaseVerification);
                    }
                }
            } else {
                newStatus = updateStatusWithoutVerification();
                // Logged in place of the missing verification
                verificationToLog = kotlin.Unit.INSTANCE;
            }

            if (newStatus != null) {
                // The previous label is read before the set below, so the log shows the old and
                // new values.
                timber.log.Timber.tag("TransactionManager").d("AnalyticsPrefsTrackerImpl: save new status: " + newStatus + ", previous: " + getPreferenceStatus().get() + " for verification: " + verificationToLog);
                getPreferenceStatus().set(newStatus);
            } else {
                timber.log.Timber.tag("TransactionManager").d("AnalyticsPrefsTrackerImpl: no need to save new subscription status previous: " + getPreferenceStatus().get() + " for verification: " + verificationToLog);
            }
        }
    }

}
