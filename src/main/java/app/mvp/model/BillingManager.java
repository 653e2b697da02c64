/*
 * Wraps the Play Billing client to look up product details, launch purchase flows and acknowledge
 * completed purchases, reporting outcomes to registered BillingListener objects and to analytics.
 * The constructor opens the billing connection, and later queries reconnect on demand through
 * ensureConnected. startPurchase fetches details for one product and then calls launchBillingFlow,
 * which stores the request in pendingRequest. The client's purchase callback later matches
 * incoming purchases against that field, tracks the transaction, marks subscription trials used in
 * TrialStore and notifies listeners. pendingRequest is one shared mutable field, so only one
 * launched purchase can be matched at a time.
 */
package app.mvp.model;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.brivirel.android.sessiontracker.SessionTracker;
import com.brivirel.android.transaction.manager.TransactionManager;
import com.brivirel.android.transaction.manager.model.event.PurchaseTrackingEvent;

import app.mvp.SosAnalytics;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BillingManager {

    /**
     * Result of ensureConnected: onSuccess once the client is ready, or onFailure with the setup
     * response code.
     */
    interface ConnectionCallback {

        void onSuccess();

        void onFailure(int responseCode);
    }

    /**
     * Receives events that are fanned out to every registered listener in registration order: the
     * service is ready, a purchase failed with a response code (the exception may be null), or a
     * purchase completed with its subscription flag.
     */
    public interface BillingListener {

        void onServiceConnected();

        void onError(int responseCode, Throwable exception);

        void onPurchaseUpdated(Purchase p, boolean asSubscription);
    }

    final BillingClient billingClient;

    final TrialStore trialStore;

    /**
     * Listeners are called in insertion order. A listener added twice is called twice, and
     * removeListener drops only its first occurrence.
     */
    private final List<BillingListener> listeners = new ArrayList<>();

    /**
     * Request whose billing flow was launched last. launchBillingFlow sets it, and it is cleared
     * once a purchase update or failure for it is handled. Null means no purchase is awaited.
     */
    private PurchaseRequest pendingRequest;

    public BillingManager(Context context) {
        // Created before the connection starts because the setup callback writes trial flags into
        // it.
        trialStore = new TrialStore(context);

        BillingClient.Builder builder = BillingClient.newBuilder(context);
        // The billing library requires pending purchases to be enabled before build().
        builder.enablePendingPurchases();
        builder.setListener(new PurchaseUpdateListener());
        billingClient = builder.build();
        // Connects asynchronously, and readiness is reported through ServiceConnectionListener. A
        // listener added after setup has finished misses onServiceConnected and can call
        // isBillingReady instead.
        billingClient.startConnection(new ServiceConnectionListener());

        subscribeSessionEvents();
    }

    private class PurchaseUpdateListener implements PurchasesUpdatedListener {

        @Override
        public void onPurchasesUpdated(BillingResult result, List<Purchase> purchases) {
            // Code 0 is the library's OK response. A success with a null purchase list falls
            // through and is treated as a failure.
            if (result.getResponseCode() == 0 && purchases != null) {
                acknowledgePurchases(purchases);
                return;
            }
            // Fail to make payment
            if (pendingRequest != null) {
                // A failure is reported only while a request is awaited; otherwise the update is
                // dropped. The request is cleared before listeners run, so a listener can start a
                // new purchase.
                SosAnalytics.trackCheckoutFailed(pendingRequest.productId, pendingRequest.analyticsSource, pendingRequest.analyticsScreen,pendingRequest.analyticsPlacement, String.valueOf(result.getResponseCode()));
                pendingRequest = null;
                notifyError(result.getResponseCode(), null);
            }
        }
    }

    /**
     * Records a checkout failure for a PurchaseSource, passing the response code as text.
     */
    void logPurchaseError(int code, PurchaseSource source) {
        String productId = source.productId;
        String productType = source.productType;
        SosAnalytics.trackCheckoutFailed("none", productId, productType, null, String.valueOf(code));
    }


    /**
     * Handles the constructor's connection. A disconnect does nothing here. On successful setup,
     * every owned subscription id is marked as trial-used before listeners are told the service is
     * connected. A failed setup notifies no one.
     */
    private class ServiceConnectionListener implements BillingClientStateListener {

        @Override
        public void onBillingServiceDisconnected() {
            // Reconnection happens on demand in ensureConnected()
        }

        @Override
        public void onBillingSetupFinished(BillingResult result) {
            // The BillingClient is ready. You can query purchases here.
            if (result.getResponseCode() == 0) {
                // Runs synchronously now that the client is ready; a failed query yields an empty
                // list.
                List<String> subPurchases = getPurchasedProductIds("subs");
                for (String productId : subPurchases) {
                    trialStore.setTrialUsed(productId, true);
                }

                notifyServiceConnected();
            }
        }
    }


    private void notifyError(int code, Throwable exception) {
        for (BillingListener listener : listeners) {
            listener.onError(code, exception);
        }
    }


    /**
     * Settles the emitter exactly once. An error takes precedence and is emitted as is, missing
     * details emit false, and otherwise the launch result is emitted. For example, present details
     * and launch code 0 emit true, which means the flow opened, not that the purchase completed.
     */
    private void onSkuDetailsResult(Activity activity, SkuDetails skuDetails, PurchaseRequest request, io.reactivex.SingleEmitter<Boolean> emitter, Throwable error) {
        if (skuDetails == null || error != null) {
            if (error != null) {
                emitter.onError(error);
            } else {
                emitter.onSuccess(false);
            }
            return;
        }
        // Rebuilds the request around the fetched details so that launchBillingFlow stores it as
        // pendingRequest with the same analytics fields.
        final boolean result = launchBillingFlow(activity, new DetailedPurchaseRequest(skuDetails, request.analyticsSource, request.analyticsScreen, request.analyticsPlacement, request.isSubscription));
        emitter.onSuccess(result);
    }


    /**
     * Completes the awaited purchase only when the purchase sku equals the pending product id and
     * its state is 1, which the Play Billing library defines as purchased; any other purchase is
     * ignored. pendingRequest is cleared in every case, so later purchases in the same update
     * cannot match it.
     */
    private void handlePurchase(Purchase purchase) {
        if (pendingRequest != null && pendingRequest.productId.equals(purchase.getSku()) && purchase.getPurchaseState() == 1) {
            // Must run while pendingRequest is still set, because sendTransaction reads its
            // analytics fields.
            sendTransaction(purchase.getSku());
            if (pendingRequest.isSubscription) {
                trialStore.setTrialUsed(purchase.getSku(), true);
            }
            notifyPurchase(purchase, pendingRequest.isSubscription);
        }
        pendingRequest = null;
    }


    private void notifyPurchase(Purchase purchase, boolean isSubscription) {
        for (BillingListener listener : listeners) {
            listener.onPurchaseUpdated(purchase, isSubscription);
        }
    }


    /**
     * Runs the callback once the client is ready. If it is already connected, the callback runs
     * synchronously on the caller's thread; otherwise it runs after a fresh connection finishes
     * setup, and onFailure gets the setup code. A disconnect during the attempt only logs, so the
     * callback may never run.
     */
    private void ensureConnected(ConnectionCallback callback) {
        if (!billingClient.isReady()) {
            timber.log.Timber.tag("SOS.Billing").d("Try to reconnect to service");
            billingClient.startConnection(new BillingClientStateListener() {
                @Override
                public void onBillingServiceDisconnected() {
                    timber.log.Timber.tag("SOS.Billing").d("Service disconnected");
                }

                @Override
                public void onBillingSetupFinished(BillingResult result) {
                    timber.log.Timber.tag("SOS.Billing").d("onBillingSetupFinished code %d  message %s", result.getResponseCode(), result.getDebugMessage());
                    if (result.getResponseCode() == 0) {
                        callback.onSuccess();
                    } else {
                        callback.onFailure(result.getResponseCode());
                    }
                }
            });
        } else {
            callback.onSuccess();
        }
    }

    /**
     * Debug log of a details query result; the list is printed through its toString.
     */
    void logProductDetails(String type, BillingResult result, List<SkuDetails> skuDetailsList) {
        timber.log.Timber.tag("SOS.Billing").d("Method %s; BillingResult code %d, debudMessage %s; SkuDetails %s",
                type, result.getResponseCode(), result.getDebugMessage(), skuDetailsList);
    }

    /**
     * Only unacknowledged purchases are processed, so an already acknowledged purchase triggers no
     * tracking or listener call. The acknowledge request is asynchronous, and handlePurchase runs
     * right after it is issued without waiting for its result.
     */
    private void acknowledgePurchases(List<Purchase> purchaseList) {
        for (Purchase purchase : purchaseList) {
            if (!purchase.isAcknowledged()) {
                // Grant entitlement to the user.
                timber.log.Timber.tag("SOS.Billing").d("Try to acknowledge purchase: %s", purchase.getSku());
                AcknowledgePurchaseParams.Builder builder = AcknowledgePurchaseParams.newBuilder();
                builder.setPurchaseToken(purchase.getPurchaseToken());
                AcknowledgePurchaseParams params = builder.build();
                billingClient.acknowledgePurchase(params, new PurchaseAckListener(purchase));
                handlePurchase(purchase);
            }
        }
    }

    /**
     * Logs the acknowledgement outcome; no state changes.
     */
    static void onPurchaseAcknowledged(Purchase purchase, BillingResult result) {
        timber.log.Timber.tag("SOS.Billing").d("Purchase %s acknowledged, code %d", purchase.getSku(), result.getResponseCode());
    }

    /**
     * The Integer is unboxed for the comparison, so a null code throws NullPointerException.
     */
    static boolean isUserCancelled(Integer responseCode) {
        return responseCode == 101;
    }


    /**
     * Reports the purchase to TransactionManager with the pending request's analytics fields.
     * Whether it counts as a subscription is decided by re-querying owned subscriptions, not by
     * the request's isSubscription flag. Does nothing without a pending request.
     */
    private void sendTransaction(String productId) {
        if (pendingRequest != null) {
            List<String> subPurchases = getPurchasedProductIds("subs");
            boolean isSubscribed = subPurchases.contains(productId);
            PurchaseTrackingEvent transactionEvent = new PurchaseTrackingEvent(isSubscribed, productId, this.pendingRequest.analyticsSource, this.pendingRequest.analyticsScreen,this.pendingRequest.analyticsPlacement);
            TransactionManager.instance.trackEvent(transactionEvent);
        }
    }


    private void notifyServiceConnected() {
        for (BillingListener listener : listeners) {
            listener.onServiceConnected();
        }
    }

    /**
     * Listens to session tracker updates and, for those passing the filter,
     * re-queries and acknowledges purchases.
     */
    @SuppressLint("CheckResult")
    private void subscribeSessionEvents() {
        // The returned Disposable is not kept, so nothing here ever disposes this subscription.
        SessionTracker.getInstance().getStateObservable()
                .filter(ResponseCodePredicate.INSTANCE)
                .subscribe(new ResponseCodeConsumer(this));
    }

    /**
     * Lazy: nothing happens until the Single is subscribed, and each subscription runs a new
     * emitter.
     */
    public io.reactivex.Single<Boolean> launchPurchase(Activity activity, PurchaseRequest purchaseRequest) {
        return io.reactivex.Single.create(new SubscriptionEmitter(this, purchaseRequest, activity));
    }

    /**
     * Chooses a query by which id lists are non-null. With both lists, the subscription and in-app
     * queries run together and ResultZipper combines them. With one list, only that query runs and
     * its result is mapped into a ProductDetailsResult. With neither, an error Single is returned.
     * An empty but non-null list still counts as present.
     */
    public io.reactivex.Single<ProductDetailsResult> queryProducts(ProductIdLists ids, PurchaseSource productSource) {
        if (ids.inAppIds != null && ids.subscriptionIds != null) {
            return io.reactivex.Single.zip(
                    querySubscriptionDetails(ids.subscriptionIds, productSource),
                    queryInAppDetails(ids.inAppIds, productSource),
                    ResultZipper.INSTANCE);
        } else if (ids.inAppIds != null) {
            return queryInAppDetails(ids.inAppIds, productSource).map(SubscriptionMapper.INSTANCE);
        } else if (ids.subscriptionIds != null) {
            return querySubscriptionDetails(ids.subscriptionIds, productSource).map(PurchaseMapper.INSTANCE);
        } else {
            return io.reactivex.Single.error(new IllegalArgumentException("No productIds to get productDetails"));
        }
    }

    /**
     * Wraps the id in an immutable one-element list and delegates.
     */
    public io.reactivex.Single<List<SkuDetails>> queryInAppDetail(String productId, PurchaseSource productSource) {
        List<String> ids = Collections.singletonList(productId);
        return queryInAppDetails(ids, productSource);
    }

    public io.reactivex.Single<List<SkuDetails>> queryInAppDetails(List<String> productIds, PurchaseSource productSource) {
        timber.log.Timber.tag("SOS.Billing").d("call getInAppsDetails method, products ids %s", productIds.toString());
            // Deferred: the details query starts only when the Single is subscribed.
            return io.reactivex.Single.create(new SubsEmitter(this, productIds, productSource));
    }

    /**
     * Returns one sku per purchase of the given type, in query order, duplicates included; the
     * list is empty when the query fails.
     */
    public List<String> getPurchasedProductIds(String skuType) {
        List<String> result = new ArrayList<>();

        final List<Purchase> purchases = queryPurchases(skuType);

        for (Purchase purchase : purchases) {
            result.add(purchase.getSku());
        }
        return result;
    }

    public void addListener(BillingListener listener) {
        listeners.add(listener);
    }

    /**
     * Fetches details for the single requested product, typed by its isSubscription flag, and
     * hands them to a consumer. The CompositeDisposable is set on the emitter first, so disposing
     * the Single cancels the query in flight.
     */
    public void startPurchase(PurchaseRequest request, Activity activity, io.reactivex.SingleEmitter<Boolean> emitter) {
        io.reactivex.disposables.CompositeDisposable disposableBag = new io.reactivex.disposables.CompositeDisposable();
        emitter.setDisposable(disposableBag);
        if (request.isSubscription) {
            disposableBag.add(this.querySubscriptionDetail(request.productId, new PurchaseSource(request.analyticsSource, request.analyticsScreen))
                    .subscribe(new ProductsErrorConsumer(this, emitter, activity, request)));
        } else {
            disposableBag.add(this.queryInAppDetail(request.productId, new PurchaseSource(request.analyticsSource, request.analyticsScreen))
                    .subscribe(new ProductsSuccessConsumer(this, emitter, activity, request)));
        }
    }

    /**
     * Uses only the first item. With a null or empty list, an IllegalStateException is emitted
     * even when error is set; otherwise both go to onSkuDetailsResult, where the error wins.
     */
    public void onSubscriptionDetails(io.reactivex.SingleEmitter<Boolean> emitter, Activity activity, PurchaseRequest request, List<SubscriptionItem> skuDetailsList, Throwable error) {
        if (skuDetailsList != null && !skuDetailsList.isEmpty()) {
            SubscriptionItem subscriptionItem = skuDetailsList.get(0);
            SkuDetails details = subscriptionItem.skuDetails;
            this.onSkuDetailsResult(activity, details, request, emitter, error);
        } else {
            emitter.onError(new IllegalStateException("subscriptionDetails is null or empty"));
        }
    }

    /**
     * The code is not used. All subscription and in-app purchases are re-read, and any
     * unacknowledged ones are acknowledged and passed through handlePurchase.
     */
    public void onReconnected(Integer code) {
        List<Purchase> purchases = queryAllPurchases();
        acknowledgePurchases(purchases);
    }

    /**
     * InAppsQuery is the ConnectionCallback here, so the query waits until the connection is ready
     * or has failed.
     */
    public void fetchInAppDetails(List productIds, PurchaseSource source, io.reactivex.SingleEmitter<List<SkuDetails>> emitter) {
        this.ensureConnected(new InAppsQuery(this, productIds, emitter, source));
    }

    public boolean isBillingReady() {
        return this.billingClient.isReady();
    }

    /**
     * Stores the request before launching so that the purchase callback can match the result; it
     * is not cleared here when the launch fails. Returns true only for response code 0.
     */
    public boolean launchBillingFlow(Activity activity, DetailedPurchaseRequest request) {
        this.pendingRequest = request;
        BillingFlowParams.Builder builder = BillingFlowParams.newBuilder();
        builder.setSkuDetails(request.skuDetails);
        BillingFlowParams flowParams = builder.build();
        BillingResult responseCode = this.billingClient.launchBillingFlow(activity, flowParams);
        return responseCode.getResponseCode() == 0;
    }

    /**
     * The same single-id wrapping as queryInAppDetail, but for subscriptions.
     */
    public io.reactivex.Single<List<SubscriptionItem>> querySubscriptionDetail(String productId, PurchaseSource productSource) {
        List<String> ids = Collections.singletonList(productId);
        return querySubscriptionDetails(ids, productSource);
    }

    public io.reactivex.Single<List<SubscriptionItem>> querySubscriptionDetails(List<String> productIds, PurchaseSource productSource) {
        timber.log.Timber.tag("SOS.Billing").d("call getSubscriptionsDetails method, products ids %s", productIds.toString());
            // Deferred: the subscription query starts only when the Single is subscribed.
            return io.reactivex.Single.create(new InAppsEmitter(this, productIds, productSource));
    }

    /**
     * Never returns null: a non-zero response code or a null list gives a new empty list;
     * otherwise the result's own list is returned.
     */
    public List<Purchase> queryPurchases(String skuType) {
        Purchase.PurchasesResult result = billingClient.queryPurchases(skuType);
        int responseCode = result.getResponseCode();
        if (responseCode != 0 || result.getPurchasesList() == null) {
            return new ArrayList<>();
        }
        return result.getPurchasesList();
    }


    public void removeListener(BillingListener serverListener) {
        listeners.remove(serverListener);
    }

    /**
     * Same as onSubscriptionDetails, but the first SkuDetails is used directly.
     */
    public void onInAppDetails(io.reactivex.SingleEmitter<Boolean> emitter, Activity activity, PurchaseRequest request, List<SkuDetails> skuDetailsList, Throwable error) {
        if (skuDetailsList != null && !skuDetailsList.isEmpty()) {
            SkuDetails details = skuDetailsList.get(0);
            onSkuDetailsResult(activity, details, request, emitter,error);
        } else {
            emitter.onError(new IllegalStateException("skuDetailsList is null or empty"));
        }
    }


    /**
     * SubscriptionsQuery is the ConnectionCallback, so the query waits for ensureConnected.
     */
    public void fetchSubscriptionDetails(List productIds, PurchaseSource source, io.reactivex.SingleEmitter<List<SubscriptionItem>> emitter) {
        this.ensureConnected(new SubscriptionsQuery(this, productIds, emitter, source));
    }

    /**
     * Only response code 0 for the subscriptions feature counts as supported.
     */
    public boolean isSubscriptionSupported() {
        BillingResult result = billingClient.isFeatureSupported("subscriptions");
        return result.getResponseCode() == 0;
    }

    /**
     * Subscriptions come first, then in-app purchases; a type whose query fails contributes
     * nothing.
     */
    public List<Purchase> queryAllPurchases() {
        List<Purchase> result = new ArrayList<>();
        result.addAll(queryPurchases("subs"));
        result.addAll(queryPurchases("inapp"));
        return result;
    }
}
