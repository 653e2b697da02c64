package app.alarm.dialog;

import e.f.a.util.PermissionHelper;
import dagger.MembersInjector;

public final class MusicTrackFragment_MembersInjector implements MembersInjector<MusicTrackFragment> {
    @Override
    public void injectMembers(MusicTrackFragment instance) {
        // Fields are set through the static inject methods.
    }

    /**
     * Field injection; it must run before onActivityCreated reads permissionUtil.
     */
    public static void injectPermissionUtil(MusicTrackFragment instance, PermissionHelper permissionUtil) {
        instance.permissionUtil = permissionUtil;
    }
}
