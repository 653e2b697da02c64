package app.alarm.dialog;

import e.f.a.util.PermissionHelper;
import dagger.MembersInjector;

public final class MusicTrackFragment_MembersInjector implements MembersInjector<MusicTrackFragment> {

    /**
     * Field injection; it must run before onActivityCreated reads permissionUtil.
     */
    public static void injectPermissionUtil(MusicTrackFragment instance, PermissionHelper permissionUtil) {
        instance.permissionUtil = permissionUtil;
    }
}
