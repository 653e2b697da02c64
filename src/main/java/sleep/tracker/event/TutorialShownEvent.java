/*
 * Builds a "TutorialShown" event with fixed Type and Name entries plus the caller's screen id and
 * position.
 */
package sleep.tracker.event;

import com.brivirel.android.event.AppEvent;
import kotlin.jvm.internal.Intrinsics;

public final class TutorialShownEvent extends AppEvent {

    public TutorialShownEvent(String screenId, int position) {
        super("TutorialShown");

        Intrinsics.checkParameterIsNotNull(screenId, "screenId");
        mData.putString("Type", "Onboarding Slider");
        mData.putString("Name", "Onboarding_Shown");
        mData.putString("ScreenID", screenId);
        // The int is stored as decimal text, so position 2 becomes "2".
        mData.putString("Position", String.valueOf(position));
    }

    private static final class Factory {}
}
