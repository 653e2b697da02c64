/*
 * Sets the injected dependencies of a StatsFragment, one public field per static method.
 */
package app.gm.stats.ui;

import app.sleep.history.BaseSnoresPresenter;
import app.ui.navigation.MainNavigator;
import com.brivirel.gm.ad.NativeAdManager;
import com.brivirel.gm.alarm.impl.TimeProvider;
import e.f.a.util.TimeFormatter;
import dagger.MembersInjector;

public final class StatsFragmentMembersInjector implements MembersInjector<StatsFragment> {
    
    /**
     * Does nothing, so calling only this leaves every field of the fragment null.
     */
    @java.lang.Override()
    public void injectMembers(@org.jetbrains.annotations.NotNull()
    StatsFragment instance) {
        // Fields are set through the static inject methods.
    }
    
    /**
     * createPresenter reads this field, so it has to be set before the presenter is created.
     */
    public static void injectPresenter(@org.jetbrains.annotations.NotNull()
    StatsFragment instance, @org.jetbrains.annotations.NotNull()
    BaseSnoresPresenter presenter) {
        instance.presenter = presenter;
    }
    
    /**
     * Together with the time provider below, this is passed into the WeekStatsAdapter built in
     * onViewCreated.
     */
    public static void injectTimeFormatter(@org.jetbrains.annotations.NotNull()
    StatsFragment instance, @org.jetbrains.annotations.NotNull()
    TimeFormatter timeFormatter) {
        instance.timeFormatter = timeFormatter;
    }
    
    public static void injectTimeProvider(@org.jetbrains.annotations.NotNull()
    StatsFragment instance, @org.jetbrains.annotations.NotNull()
    TimeProvider timeProvider) {
        instance.timeProvider = timeProvider;
    }
    
    /**
     * Used by onDayClick to show the night stats screen.
     */
    public static void injectNavigator(@org.jetbrains.annotations.NotNull()
    StatsFragment instance, @org.jetbrains.annotations.NotNull()
    MainNavigator navigator) {
        instance.navigator = navigator;
    }
    
    /**
     * Needed before onStart, onStop and onDestroyView, which call it, and before onViewCreated,
     * which attaches it to the list.
     */
    public static void injectNativeAdManager(@org.jetbrains.annotations.NotNull()
    StatsFragment instance, @org.jetbrains.annotations.NotNull()
    NativeAdManager nativeAdManager) {
        instance.nativeAdManager = nativeAdManager;
    }
}
