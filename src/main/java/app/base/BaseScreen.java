/*
 * Base for screens run by an SosActivity controller: subclasses override the empty lifecycle,
 * refresh and state hooks they need. The purchase callbacks send events to the controller's
 * creative tracker, to analytics and to the "SOS" log tag. setController must be called before any
 * method that uses the controller, or those calls dereference a null field. A billing error opens
 * an error dialog whose action calls reload through a ScreenRunner.
 */
package app.base;

import android.content.Intent;
import android.os.Bundle;

import app.mvp.SosActivity;
import app.mvp.SosAnalytics;
import billing.error.BillingException;
import app.util.log.Logger;

public abstract class BaseScreen<T extends BaseViewModel> {

    /**
     * Assigned only in setController, and read by reload, reportPurchase, onSubscriptionShown,
     * onProductClicked and onError.
     */
    protected SosActivity<T> controller;

    /**
     * Closes the screen through the controller; because onError passes this method to the error
     * dialog through ScreenRunner, an override also changes what the dialog action does.
     */
    protected void reload() {
        controller.closeScreen();
    }

    /**
     * Both onPurchaseNotified and onPurchaseFailed route here, so success and failure report the
     * same close action with the product name to the tracker.
     */
    private void reportPurchase(String product) {
        Logger.tag("SOS").log("Notified about purchase");
        controller.getCreativeTracker().onCloseAction(product);
    }

    public abstract String getScreenId();

    public void onStart() {

    }

    public void onStop() {

    }

    public void onPause() {

    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    public int getThemeId() {
        return ScreenTheme.Sos_Theme_Light_Default;
    }

    public void onResume() {

    }

    public void onSetup(T model, Bundle extras) {

    }

    public void onRefresh() {

    }

    /**
     * Records the tracker impression first, then the analytics event with product and creative id,
     * then the log line.
     */
    public void onSubscriptionShown(String purchaseProductName, String creativeId) {
        controller.getCreativeTracker().trackImpression();
        SosAnalytics.trackPremiumScreenShown(purchaseProductName, creativeId);
        Logger.tag("SOS").log("Subscription screen presented: %s", purchaseProductName);
    }

    /**
     * Unlike onSubscriptionShown, this reports an impression action for the chosen product rather
     * than a plain impression.
     */
    public void onProductClicked(String purchaseProductName, String screenName, String creativeId) {
        controller.getCreativeTracker().onImpressionAction(purchaseProductName);
        SosAnalytics.trackPremiumOptionSelected(screenName, creativeId, purchaseProductName);
        Logger.tag("SOS").log("Product is clicked: %s", purchaseProductName);
    }

    public void onSaveState(Bundle outState) {

    }

    public void onPurchaseNotified(String product) {
        reportPurchase(product);
    }

    public void onPurchaseFailed(String product) {
        reportPurchase(product);
    }

    public void onError(BillingException ex) {
        controller.showErrorDialog(ex.getLocalizedMessage(), new ScreenRunner(this));
    }

    public boolean isDismissible() {
        return false;
    }

    public void setController(SosActivity<T> c) {
        controller = c;
    }

    public void onDestroy() {

    }

    public void onBackPressed() {
    }
}
