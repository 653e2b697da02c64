package app.alarm.dialog;

import e.f.a.util.ValueStore;
import dagger.MembersInjector;

public final class SoundPickerFragment_MembersInjector implements MembersInjector<SoundPickerFragment> {

    /**
     * Field injection; it must run before onToolbarChanged reads screenResultManager.
     */
    public static void injectScreenResultManager(SoundPickerFragment instance, ValueStore screenResultManager) {
        instance.screenResultManager = screenResultManager;
    }
}
