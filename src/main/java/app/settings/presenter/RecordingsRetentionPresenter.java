/*
 * Abstract presenter with one setter per retention choice: one night, thirty nights, a hundred
 * nights or forever.
 */
package app.settings.presenter;

import app.ui.mvp.BasePresenter;

public abstract class RecordingsRetentionPresenter extends BasePresenter<RecordingsRetentionScreen> {

    public abstract void setOneNight();

    public abstract void setForever();

    public abstract void setThirtyNights();

    public abstract void setHundredNights();
}
