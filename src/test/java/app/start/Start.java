/*
 * Not an assertion test. It starts the program as a user would and prints the text of each
 * onboarding page and of the main screen to standard output, so the start can be read in the test
 * log. ProgramStart does the starting and the walk through onboarding, and print calls
 * visibleTexts for each view tree it is given.
 */
package app.start;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.brivirel.gm.main.impl.MainActivity;
import com.cxinc.app.sxv3.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The program's start under its host (README): the launcher starts MainActivity; on a first launch
 * the onboarding offer opens over it and is gone through page by page, each page's texts printed, to
 * its subscription page, which is closed; then the main screen's texts are printed.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() {
        // The lambda prints every onboarding page as leaveOnboarding reaches it, before the button
        // on that page is tapped.
        ActivityController<MainActivity> main = ProgramStart.leaveOnboarding(ProgramStart.start(),
                page -> print("Onboarding page:", page));
        // The fragment in lContent tells which main screen is showing. It is null if nothing has
        // been added there yet.
        Fragment screen = main.get().getSupportFragmentManager().findFragmentById(R.id.lContent);
        // The decor view is printed so that text outside the content container is included too.
        print("Main screen: " + (screen == null ? "none" : screen.getClass().getSimpleName()), main.get().getWindow().getDecorView());
    }

    private static void print(String title, View root) {
        System.out.println(title);
        for (String text : ProgramStart.visibleTexts(root)) {
            System.out.println("  " + text);
        }
    }
}
