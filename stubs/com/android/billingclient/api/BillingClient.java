// Stand-in for Google Play Billing 2.x BillingClient (com.android.billingclient.api): no store behind it. It connects at
// once, lists every asked-for product at a plain price, owns nothing, and every purchase flow ends with the user leaving
// unpaid (USER_CANCELED). Only a test's own call to the static test hook below can give it a purchase or a price.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BillingClient {

    @Retention(RetentionPolicy.SOURCE)
    public @interface BillingResponseCode {
        int SERVICE_DISCONNECTED = -1;
        int OK = 0;
        int USER_CANCELED = 1;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface SkuType {
        String INAPP = "inapp";
        String SUBS = "subs";
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public abstract boolean isReady();

    public abstract void startConnection(BillingClientStateListener listener);

    public abstract void endConnection();

    public abstract Purchase.PurchasesResult queryPurchases(String skuType);

    public abstract void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener listener);

    public abstract BillingResult launchBillingFlow(Activity activity, BillingFlowParams params);

    public abstract void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener);

    public abstract BillingResult isFeatureSupported(String feature);

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        private Builder() {
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        /**
         * No checks are made here. The Play Billing library's build() throws
         * IllegalArgumentException when no listener is set or, in 2.x, when
         * enablePendingPurchases() was not called. Here enablePendingPurchases() does nothing. A
         * missing listener only shows up later, as a NullPointerException on the main looper when
         * a purchase flow reports.
         */
        public BillingClient build() {
            return new LocalClient(listener);
        }
    }

    // ---- Test hook: only tests call these; the app never does. Shared by every client in the process. ----

    /** Price of a product that no test priced: 1.00 in DEFAULT_CURRENCY. */
    private static final long DEFAULT_PRICE_MICROS = 1_000_000L;
    private static final String DEFAULT_CURRENCY = "USD";

    private static final Map<String, Long> testPrices = new HashMap<>();
    private static final Map<String, List<Purchase>> testOwned = new HashMap<>();
    private static final List<Purchase> testQueued = new ArrayList<>();

    /** Sets the price (in micros of DEFAULT_CURRENCY) that querySkuDetailsAsync reports for one sku. */
    public static synchronized void setTestPrice(String sku, long priceAmountMicros) {
        testPrices.put(sku, priceAmountMicros);
    }

    /** Makes the purchase owned at once: queryPurchases(skuType) lists it from now on. */
    public static synchronized void addTestPurchase(String skuType, Purchase purchase) {
        ownedList(skuType).add(purchase);
    }

    /**
     * The next purchase flow opened for this purchase's sku completes with it (OK and a one-item list) instead of
     * USER_CANCELED; it is then owned under the type of the SkuDetails the flow was opened with.
     */
    public static synchronized void queueTestPurchase(Purchase purchase) {
        testQueued.add(purchase);
    }

    public static synchronized void clearTestState() {
        testPrices.clear();
        testOwned.clear();
        testQueued.clear();
    }

    private static List<Purchase> ownedList(String skuType) {
        List<Purchase> list = testOwned.get(skuType);
        if (list == null) {
            list = new ArrayList<>();
            testOwned.put(skuType, list);
        }
        return list;
    }

    private static synchronized List<Purchase> owned(String skuType) {
        return new ArrayList<>(ownedList(skuType));
    }

    private static synchronized SkuDetails details(String sku, String skuType) {
        Long micros = testPrices.get(sku);
        long amount = micros != null ? micros : DEFAULT_PRICE_MICROS;
        try {
            JSONObject json = new JSONObject();
            json.put("productId", sku);
            json.put("type", skuType);
            // The price text reads like "USD 1.99" for 1_990_000 micros, not the store's localized
            // form such as "$1.99".
            json.put("price", String.format(Locale.US, "%s %.2f", DEFAULT_CURRENCY, amount / 1_000_000.0));
            json.put("price_amount_micros", amount);
            json.put("price_currency_code", DEFAULT_CURRENCY);
            return new SkuDetails(json.toString());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Removes and returns the queued purchase for this sku, owning it under skuType; null when none is queued. */
    private static synchronized Purchase takeQueued(String sku, String skuType) {
        for (Iterator<Purchase> it = testQueued.iterator(); it.hasNext(); ) {
            Purchase purchase = it.next();
            if (purchase.getSku().equals(sku)) {
                it.remove();
                ownedList(skuType).add(purchase);
                return purchase;
            }
        }
        return null;
    }

    private static synchronized void markAcknowledged(String purchaseToken) {
        try {
            for (List<Purchase> list : testOwned.values()) {
                for (int i = 0; i < list.size(); i++) {
                    Purchase purchase = list.get(i);
                    if (purchase.getPurchaseToken().equals(purchaseToken)) {
                        JSONObject json = new JSONObject(purchase.getOriginalJson()).put("acknowledged", true);
                        list.set(i, new Purchase(json.toString(), purchase.getSignature()));
                    }
                }
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The one client the Builder makes. Callbacks run on the main looper, as the real library's do. */
    private static final class LocalClient extends BillingClient {
        private final Handler mainHandler = new Handler(Looper.getMainLooper());
        private final PurchasesUpdatedListener purchasesListener;
        private volatile boolean ready;

        LocalClient(PurchasesUpdatedListener purchasesListener) {
            this.purchasesListener = purchasesListener;
        }

        private static BillingResult result(int code) {
            return new BillingResult(code, "");
        }

        @Override
        public boolean isReady() {
            return ready;
        }

        @Override
        public void startConnection(BillingClientStateListener listener) {
            // Ready is set before the listener runs, so isReady() is already true when this
            // returns. The Play library is not ready until its service binds.
            // onBillingServiceDisconnected is never called here.
            ready = true;
            mainHandler.post(() -> listener.onBillingSetupFinished(result(BillingResponseCode.OK)));
        }

        @Override
        public void endConnection() {
            ready = false;
        }

        @Override
        public Purchase.PurchasesResult queryPurchases(String skuType) {
            if (!ready) {
                return new Purchase.PurchasesResult(result(BillingResponseCode.SERVICE_DISCONNECTED), null);
            }
            return new Purchase.PurchasesResult(result(BillingResponseCode.OK), owned(skuType));
        }

        @Override
        public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener listener) {
            if (!ready) {
                mainHandler.post(() -> listener.onSkuDetailsResponse(result(BillingResponseCode.SERVICE_DISCONNECTED), null));
                return;
            }
            List<SkuDetails> list = new ArrayList<>();
            for (String sku : params.skusList) {
                list.add(details(sku, params.skuType));
            }
            mainHandler.post(() -> listener.onSkuDetailsResponse(result(BillingResponseCode.OK), list));
        }

        @Override
        public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
            if (!ready) {
                return result(BillingResponseCode.SERVICE_DISCONNECTED);
            }
            SkuDetails skuDetails = params.skuDetails;
            // No purchase screen is shown. The result reaches the listener on the main looper
            // right after this returns, whereas the Play library waits for the user to finish the
            // screen.
            mainHandler.post(() -> {
                Purchase purchase = takeQueued(skuDetails.getSku(), skuDetails.getType());
                if (purchase != null) {
                    purchasesListener.onPurchasesUpdated(result(BillingResponseCode.OK), new ArrayList<>(Collections.singletonList(purchase)));
                } else {
                    purchasesListener.onPurchasesUpdated(result(BillingResponseCode.USER_CANCELED), null);
                }
            });
            return result(BillingResponseCode.OK);
        }

        @Override
        public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener) {
            if (!ready) {
                mainHandler.post(() -> listener.onAcknowledgePurchaseResponse(result(BillingResponseCode.SERVICE_DISCONNECTED)));
                return;
            }
            markAcknowledged(params.getPurchaseToken());
            mainHandler.post(() -> listener.onAcknowledgePurchaseResponse(result(BillingResponseCode.OK)));
        }

        @Override
        public BillingResult isFeatureSupported(String feature) {
            // Every feature name counts as supported while ready. The Play library can answer
            // FEATURE_NOT_SUPPORTED (-2), a code this stub does not define.
            return result(ready ? BillingResponseCode.OK : BillingResponseCode.SERVICE_DISCONNECTED);
        }
    }
}
