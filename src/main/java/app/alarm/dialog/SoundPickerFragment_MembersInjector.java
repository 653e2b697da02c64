package app.alarm.dialog;

import e.f.a.util.ValueStore;
import dagger.MembersInjector;

public final class SoundPickerFragment_MembersInjector implements MembersInjector<SoundPickerFragment> {
    @Override
    public void injectMembers(SoundPickerFragment instance) {
        // Fields are set through the static inject methods.
    }

    /**
     * Field injection; it must run before onToolbarChanged reads screenResultManager.
     */
    public static void injectScreenResultManager(SoundPickerFragment instance, ValueStore screenResultManager) {
        instance.screenResultManager = screenResultManager;
    }
}
