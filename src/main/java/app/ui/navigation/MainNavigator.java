/*
 * Forwards navigation requests to the wrapped MainActivity; each method's effect is the activity
 * call it makes, for example openSleepTab calls showHelp. Fragment requests are passed to the
 * activity's showFragment, and popBackStack logs any exception instead of throwing it.
 */
package app.ui.navigation;

import androidx.fragment.app.Fragment;

import com.brivirel.gm.main.impl.MainActivity;

import app.util.log.Logger;
import kotlin.jvm.internal.Intrinsics;

public final class MainNavigator {
    private final MainActivity mainActivity;

    public MainNavigator(MainActivity mainActivity) {
        // Throws at once on a null activity, so later calls can use the field without checks.
        Intrinsics.checkParameterIsNotNull(mainActivity, "activity");
        this.mainActivity = mainActivity;
    }

    public final void openMainScreen() {
        this.mainActivity.ensureAlarmsShown(true);
    }

    public final void openAlarmTab() {
        this.mainActivity.showSleepFragment();
    }

    public final void openSleepTab() {
        this.mainActivity.showHelp();
    }

    public final void openSettingsTab() {
        this.mainActivity.showAlarmsFragment();
    }

    public final void showFragment(Fragment fragment) {
        Intrinsics.checkParameterIsNotNull(fragment, "fragment");
        // Passes false, so this path shows the fragment with the third showFragment argument off.
        showFragmentAnimated(fragment, false);
    }

    public final void showFragmentAnimated(Fragment fragment, boolean z) {
        Intrinsics.checkParameterIsNotNull(fragment, "fragment");
        this.mainActivity.showFragment(fragment, true, z);
    }

    public final void popBackStack() {
        try {
            this.mainActivity.getSupportFragmentManager().popBackStack();
        } catch (Exception e) {
            // The failure is logged and swallowed, so the caller cannot tell whether the pop
            // happened.
            Logger.error(e);
        }
    }
}
