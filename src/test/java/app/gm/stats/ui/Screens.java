package app.gm.stats.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.brivirel.android.StandIns;
import com.brivirel.android.transaction.manager.service.TransactionsService;
import com.brivirel.gm.app.App;
import com.brivirel.gm.main.impl.MainActivity;
import com.cxinc.app.sxv3.R;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

import app.resources.ids.ViewIds;
import app.start.ProgramStart;

/** Ways into the sleep screens the way a user or the system goes. */
public final class Screens {

    private Screens() {
    }

    /** Starts the program with intent (as a notification would) and leaves the first-launch offer with back. */
    public static ActivityController<MainActivity> startPastOnboarding(Intent intent) {
        ActivityController<MainActivity> main = ProgramStart.start(intent);
        // Takes the intent the first launch started, if any; with none, the program is returned as
        // it is.
        Intent offer = Shadows.shadowOf(main.get()).getNextStartedActivity();
        if (offer != null) {
            // Main is paused while the offer runs and resumed once it is destroyed. Back is
            // pressed, and the offer is then torn down through its controller in every case.
            main.pause();
            ActivityController<? extends Activity> offerScreen = Robolectric.buildActivity(activityClass(offer), offer).setup();
            ProgramStart.idle();
            offerScreen.get().onBackPressed();
            offerScreen.pause().stop().destroy();
            main.resume();
            ProgramStart.idle();
        }
        return main;
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) {
        try {
            // The intent's component names the class to build; an unknown name becomes an
            // IllegalStateException.
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Buys the monthly subscription from the tab bar banner, the store completing the purchase the
     * test queued and the verification stand-in (StandIns, started by the test) confirming it.
     */
    public static void buyPremium(MainActivity main) throws Exception {
        BillingClient.queueTestPurchase(new Purchase("{\"productId\":\"com.brivirel.alarmclock.smart.01m_03dt_0699\","
                + "\"purchaseToken\":\"token-1\",\"orderId\":\"GPA.1\",\"acknowledged\":false}", "signature"));
        com.brivirel.android.Screens.tap(main.findViewById(ViewIds.btnBanner));
        Activity offer = com.brivirel.android.Screens.open(com.brivirel.android.Screens.offerFor("TabBarBanner")).get();
        com.brivirel.android.Screens.tap(offer.findViewById(ViewIds.btnSubscribe));
        // Runs the TransactionsService the purchase started, then waits until the app's premium
        // flag is set.
        StandIns.runStartedServices(TransactionsService.class);
        StandIns.until(() -> App.getInstance().inAppPrefs.isPremium());
    }

    /** Taps the bottom tab titled title. */
    public static void tapTab(MainActivity activity, String title) {
        ViewGroup bar = activity.findViewById(R.id.bottomMenu);
        // Casts every child to TextView and clicks every child whose text equals title; the loop
        // does not stop at the first match.
        for (int i = 0; i < bar.getChildCount(); i++) {
            if (title.contentEquals(((TextView) bar.getChildAt(i)).getText())) {
                bar.getChildAt(i).performClick();
            }
        }
        ProgramStart.idle();
    }

    public static Fragment current(MainActivity activity) {
        // Returns the fragment now in the lContent container, or null when the container holds
        // none.
        return activity.getSupportFragmentManager().findFragmentById(R.id.lContent);
    }

    /** The visible view under root that shows text. */
    public static View withText(View root, String text) {
        // A view that is not VISIBLE hides its whole subtree, so text under a GONE or INVISIBLE
        // parent is never found.
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        // contentEquals compares characters only, so a styled CharSequence matches the plain
        // string.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            // Searches depth-first in child order; the first match wins, and null means no visible
            // view shows the text.
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public static String text(View root, int id) {
        // Throws if id is not under root or is not a TextView.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static boolean shown(Activity activity, String text) {
        return withText(activity.getWindow().getDecorView(), text) != null;
    }

    public static void tap(Activity activity, String text) {
        // Throws NullPointerException when no visible view shows the text.
        withText(activity.getWindow().getDecorView(), text).performClick();
        ProgramStart.idle();
    }

    /** Runs the main looper until the condition holds (background loads land there), at most 5 s. */
    public static void until(BooleanSupplier condition) {
        // Uses a wall-clock limit. The condition is tested before each idle, so a condition that
        // already holds only gets the final idle.
        long end = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not reached within 5 s");
            }
            ShadowLooper.idleMainLooper();
            try {
                // The short sleep lets other threads post before the next idle. An interrupt
                // restores the thread's flag, and polling goes on.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        ProgramStart.idle();
    }
}
