/*
 * Interface whose single inject method takes a TrendsFragment target.
 */
package app.trends.di;

import e.f.a.u.c.trends.TrendsFragment;

public interface TrendsViewInjector {

    void inject(TrendsFragment target);
}
