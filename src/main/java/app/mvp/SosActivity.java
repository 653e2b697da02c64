/*
 * Base activity for a purchase screen. Its behaviour is split between a subclass (views, product
 * ids, content model) and a BaseScreen delegate chosen by class name from the launcher's screen
 * map. onCreate loads the "screen variant" class, builds the delegate, and applies the delegate's
 * theme before super.onCreate. It then reads the source and deep link extras, registers with the
 * BillingManager and queries products off the main thread. Results go to onDataLoaded and failures
 * go to showState. Billing callbacks report errors through the delegate and close the screen after
 * any purchase update. onDestroy cancels pending queries and unregisters from billing.
 */
package app.mvp;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.brivirel.braze.nocreative.NoCreative;

import app.base.Analytics;
import app.base.BaseScreen;
import app.base.BaseViewModel;
import app.base.SosLauncher;
import app.base.SosResources;
import app.base.key.ScreenKey;
import app.mvp.model.BillingManager;
import app.mvp.model.DetailedPurchaseRequest;
import app.mvp.model.ProductDetailsResult;
import app.mvp.model.ProductIdLists;
import app.mvp.model.PurchaseRequest;
import app.mvp.model.PurchaseSource;
import billing.error.BillingErrorException;
import billing.error.BillingException;
import billing.error.ProductDetailsException;
import billing.error.ProductNotFoundException;
import billing.error.PurchaseException;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import timber.log.Timber;

public abstract class SosActivity<T extends BaseViewModel> extends AppCompatActivity implements BillingManager.BillingListener {

    /**
     * Holds the product query subscriptions so that onDestroy can cancel them, and a late result
     * never reaches a destroyed activity.
     */
    private CompositeDisposable disposables = new CompositeDisposable();

    private SosLauncher launcher;

    /**
     * Loaded from the "screen variant" extra in onCreate. It is the key used to look up the
     * delegate class in SosLauncher's screen map.
     */
    private Class<ScreenKey> variantClass;

    private T content;
    private BaseScreen<T> delegate;

    private String screenId;
    private String source;

    /**
     * Set in readDeepLink during onCreate. closeScreen dereferences it, so closing must not happen
     * before then.
     */
    private CreativeTracker creativeTracker;

    protected abstract void setupViews();

    protected abstract void onDataLoaded(@NonNull ProductDetailsResult productDetailsResult);

    /**
     * Products queried from billing for this screen.
     *
     * @return {@link ProductIdLists}
     */
    protected abstract ProductIdLists createProductLoader();

    protected abstract T createContent();

    /**
     * By default the exception goes to the delegate's onError. Subclasses can override this to
     * render the state themselves.
     */
    protected void showState(BillingException e) {
        delegate.onError(e);
    }

    protected String getScreenId() {
        return screenId;
    }

    /**
     * Must run after createDelegate, because the screen id comes from the delegate.
     * SosLauncher.startScreen fills the source extra with the spot name.
     */
    private void readScreenArgs() {
        screenId = delegate.getScreenId();
        source = getIntent().getStringExtra("source");
        Timber.tag("SOS").d("SOS activity analytics: screenId=%s  source=%s", screenId, source);
    }

    /**
     * The listener is registered first so that a later onServiceConnected can start the query. If
     * billing is already ready the query runs now; otherwise a warning state is shown until the
     * connection callback arrives.
     */
    private void initBilling() {
        getBilling().addListener(this);
        if (getBilling().isBillingReady()) {
            queryProducts();
        } else {
            showState(new ProductNotFoundException(getString(SosResources.sos_services_warning)));
        }
    }

    private void readDeepLink() {
        NoCreative creative = getIntent().getParcelableExtra("deep link");
        creativeTracker = new CreativeTracker(creative);
    }

    private void createDelegate() {

        // When no class is mapped this is null, and newInstance then throws NullPointerException.
        // The catch below turns that into IllegalArgumentException.
        Class delegateClass = launcher.getScreenClass(variantClass);

        try {
            delegate = (BaseScreen<T>) delegateClass.newInstance();
        } catch (Exception ex) {
            // Any reflection failure ends here, including a delegate class with no accessible
            // no-argument constructor.
            throw new IllegalArgumentException("cannot create delegate");
        }
    }

    private void queryProducts() {
        // The query runs on the io scheduler and its result is observed on the main thread, so
        // onDataLoaded and showState can touch views. The PurchaseSource uses screenId and source,
        // so readScreenArgs must already have run.
        disposables.add(getBilling().queryProducts(createProductLoader(), new PurchaseSource(screenId, source))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SuccessConsumer(this), new ErrorConsumer(this)));
    }

    protected PurchaseRequest createInAppRequest(String productId, boolean last) {
        return new PurchaseRequest(productId, getScreenId(), getSource(), null, last);
    }

    protected DetailedPurchaseRequest createSubsRequest(SkuDetails details, boolean last) {
        return new DetailedPurchaseRequest(details, getScreenId(), getSource(), null, last);
    }

    /**
     * Launches the purchase flow for an in-app product.
     *
     * @param productId product identifier.
     */
    public Single<Boolean> buyInApp(String productId) {
        // Always built with last set to true. The returned Single comes straight from
        // BillingManager.launchPurchase.
        final PurchaseRequest request = createInAppRequest(productId, true);
        return getBilling().launchPurchase(this, request);
    }

    @Override
    public void onServiceConnected() {
        // Called by BillingManager once the service connects. Products are queried only when
        // subscriptions are supported; otherwise a ProductDetailsException state is shown.
        if (getBilling().isSubscriptionSupported()) {
            queryProducts();
        } else {
            showState(new ProductDetailsException(getString(SosResources.sos_subscriptions_not_supported)));
        }
    }

    @Override
    public void onError(int errorCode, Throwable throwable) {
        // billing response codes that are reported to the user as an error
        boolean supported = (errorCode == 3) ||
                (errorCode == 5) ||
                (errorCode == 6) ||
                (errorCode == -2) ||
                (errorCode == 4) ||
                (errorCode == -1) /*
                 if response code is equals to -1, this indicated that
                 service is disconnected.
                 */;
        // Only the codes listed above produce an error state. Any other code is ignored without a
        // visible change.
        if (supported) {
            showState(new BillingErrorException(getString(SosResources.sos_common_error_message), errorCode));
        }
    }

    @Override
    public void onPurchaseUpdated(Purchase purchase, boolean failure) {
        // Either branch passes the purchase's sku to the delegate, then closes the screen. For
        // example, a failed purchase of sku X calls onPurchaseFailed(X), then closeScreen.
        if (failure) {
            getPresenter().onPurchaseFailed(purchase.getSku());
        } else {
            getPresenter().onPurchaseNotified(purchase.getSku());
        }
        closeScreen();
    }

    public void showErrorDialog(String message, Runnable runnable) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this)
                .setTitle(SosResources.sos_dialog_error_title)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .setOnDismissListener(new DismissListener(runnable));
        builder.create().show();
    }

    public void showCommonError(Throwable t) {
        showState(new PurchaseException(getString(SosResources.sos_common_error_message)));
    }

    public boolean buySubscription(SkuDetails details) {
        final DetailedPurchaseRequest request = createSubsRequest(details, true);
        // Returns launchBillingFlow's boolean result directly, always with last set to true.
        // buyInApp, by contrast, returns a Single.
        return getBilling().launchBillingFlow(this, request);
    }

    protected BillingManager getBilling() {
        // Every billing call in this class goes through this method, so overriding it swaps the
        // manager for registration, queries, purchases and removal together.
        return Analytics.getBilling();
    }

    public void closeScreen() {
        Timber.tag("SOS").d("SOS activity : close");
        // The close event is sent to the creative before finish, so it is recorded even though the
        // activity then goes away.
        creativeTracker.trackClose();
        finish();
    }

    public String getSource() {
        return source;
    }

    public T getContent() {
        return content;
    }

    public CreativeTracker getCreativeTracker() {
        return creativeTracker;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Timber.tag("SOS").d("SOS activity : onActivityResult");
        delegate.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        Timber.tag("SOS").d("SOS activity : onBackPressed");
        // Back does nothing unless the delegate reports that it can be dismissed.
        if (delegate.isDismissible()) finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Timber.tag("SOS").d("SOS activity : onCreate");
        launcher = SosLauncher.getInstance();
        // A missing extra yields null. Class.forName(null) then throws NullPointerException, not
        // the ClassNotFoundException handled below.
        String variantName = getIntent().getStringExtra("screen variant");

        try {
            variantClass = (Class<ScreenKey>) Class.forName(variantName);
        } catch (ClassNotFoundException e) {
            throw new IllegalArgumentException("Variant class " + variantName + " not found. Put to \"screen variant\" arg a valid class name");
        }

        // The delegate must exist before setTheme. The theme has to be applied before
        // super.onCreate, while the window is not yet created.
        createDelegate();
        delegate.setController(this);
        delegate.onBackPressed();

        content = createContent();

        setTheme(delegate.getThemeId());
        super.onCreate(savedInstanceState);

        // Screen id and source are read before initBilling, because the product query's
        // PurchaseSource depends on them.
        readScreenArgs();
        readDeepLink();

        setupViews();

        delegate.onSetup(content, savedInstanceState);
        // Billing starts last, after the delegate is set up, because initBilling can call
        // showState at once and that goes to the delegate.
        initBilling();

        // Only a fresh creation reports the shown event. A recreated activity has a non-null saved
        // state and skips it, so a rotation is not counted twice.
        if (savedInstanceState == null) {
            getPresenter().onSubscriptionShown(screenId, source);
        }
    }

    @Override
    protected void onDestroy() {
        // Pending queries are cancelled and the listener is removed before super.onDestroy, so no
        // billing callback reaches this activity afterwards.
        disposables.dispose();
        getBilling().removeListener(this);
        super.onDestroy();
        Timber.tag("SOS").d("SOS activity : onDestroy");
        delegate.onStop();
    }

    @Override
    protected void onPause() {
        super.onPause();
        Timber.tag("SOS").d("SOS activity : onPause");
        delegate.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Timber.tag("SOS").d("SOS activity : onResume");
        delegate.onResume();
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        Timber.tag("SOS").d("SOS activity : onSaveInstanceState");
        delegate.onSaveState(outState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        Timber.tag("SOS").d("SOS activity : onStart");
        delegate.onRefresh();
    }

    @Override
    protected void onStop() {
        super.onStop();
        Timber.tag("SOS").d("SOS activity : onStop");
        delegate.onDestroy();
    }

    public BaseScreen getPresenter() {
        return delegate;
    }

    public void onCloseButtonClick() {
        Timber.tag("SOS").d("SOS activity : onCloseButtonClick");
        delegate.onStart();
        closeScreen();
    }
}
