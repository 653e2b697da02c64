/*
 * Dagger members injector that sets MusicTrackFragment's permissionUtil field from a provider.
 */
package app.alarm.dialog;

import e.f.a.util.PermissionHelper;
import dagger.MembersInjector;

public final class MusicTrackFragment_MembersInjector implements MembersInjector<MusicTrackFragment> {

    public static void injectPermissionUtil(MusicTrackFragment instance, PermissionHelper permissionUtil) {
        instance.permissionUtil = permissionUtil;
    }

  private final javax.inject.Provider<PermissionHelper> permissionUtilProvider;

  public MusicTrackFragment_MembersInjector(javax.inject.Provider<PermissionHelper> permissionUtilProvider) {
    this.permissionUtilProvider = permissionUtilProvider;
  }

  @Override
  public void injectMembers(MusicTrackFragment instance) {
    // Each injection takes a value from the provider; onActivityCreated relies on the field being
    // set.
    injectPermissionUtil(instance, permissionUtilProvider.get());
  }
}
