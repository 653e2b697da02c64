/*
 * Fills the three @Inject fields of TrendsFragment from providers, as a Dagger MembersInjector.
 * injectMembers asks each provider for a value at call time, in the order presenter, formatter,
 * time provider. The static helpers write each value straight into the fragment's public field and
 * can also be called one at a time.
 */
package e.f.a.u.c.trends;

import com.brivirel.gm.alarm.impl.TimeProvider;

import e.f.a.util.TimeFormatter;

import app.trends.presenter.TrendsPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TrendsFragmentInjector implements MembersInjector<TrendsFragment> {
    public static void injectTimeProvider(TrendsFragment instance, TimeProvider timeProvider) {
        instance.timeProvider = timeProvider;
    }

    public static void injectPresenter(TrendsFragment instance, TrendsPresenter presenter) {
        instance.presenter = presenter;
    }

    public static void injectTimeFormatter(TrendsFragment instance, TimeFormatter timeFormatter) {
        instance.timeFormatter = timeFormatter;
    }

    @Override
    public void injectMembers(TrendsFragment instance) {
        // get() runs on every injection, so whether instances are shared depends on each
        // provider's scope; TimeFormatter itself is marked @Singleton.
        injectPresenter(instance, presenterProvider.get());
        injectTimeFormatter(instance, timeFormatterProvider.get());
        injectTimeProvider(instance, timeProvider.get());
    }

    private final Provider<TrendsPresenter> presenterProvider;

    private final Provider<TimeFormatter> timeFormatterProvider;

  private final Provider<TimeProvider> timeProvider;

  public TrendsFragmentInjector(Provider<TrendsPresenter> presenterProvider, Provider<TimeFormatter> timeFormatterProvider, Provider<TimeProvider> timeProvider) {
        this.presenterProvider = presenterProvider;
        this.timeFormatterProvider = timeFormatterProvider;
        this.timeProvider = timeProvider;
  }
}
