/*
 * Abstract presenter for two interval values, each stepped up or down by its own pair of methods.
 */
package app.settings.presenter;

import app.ui.mvp.BasePresenter;

public abstract class IntervalPresenter extends BasePresenter<IntervalScreen> {

    public abstract void decrementFirst();

    public abstract void incrementFirst();

    public abstract void decrementSecond();

    public abstract void incrementSecond();

}
