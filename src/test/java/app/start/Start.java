package app.start;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.brivirel.gm.main.impl.MainActivity;
import com.cxinc.app.sxv3.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

/**
 * The program's start under its host (README): the launcher starts MainActivity; on a first launch
 * the onboarding offer opens over it and is left with back; then the main screen's texts are printed.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() {
        ActivityController<MainActivity> main = ProgramStart.start();
        Intent offer = Shadows.shadowOf(main.get()).getNextStartedActivity();
        if (offer != null) {
            main.pause();
            ActivityController<? extends android.app.Activity> offerScreen =
                    Robolectric.buildActivity(ProgramStart.activityClass(offer), offer).setup();
            ProgramStart.idle();
            print("Onboarding offer: " + offerScreen.get().getClass().getSimpleName(), offerScreen.get());
            offerScreen.get().onBackPressed();
            offerScreen.pause().stop().destroy();
            main.resume();
            ProgramStart.idle();
        }
        Fragment screen = main.get().getSupportFragmentManager().findFragmentById(R.id.lContent);
        print("Main screen: " + (screen == null ? "none" : screen.getClass().getSimpleName()), main.get());
    }

    private static void print(String title, android.app.Activity activity) {
        System.out.println(title);
        for (String text : ProgramStart.visibleTexts(activity.getWindow().getDecorView())) {
            System.out.println("  " + text);
        }
    }
}
