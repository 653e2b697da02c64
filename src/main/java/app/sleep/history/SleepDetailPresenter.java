/*
 * Abstract presenter for one sleep's detail screen: loading by id, deleting, sharing, opening
 * links and reporting whether it can be edited.
 */
package app.sleep.history;

import android.net.Uri;

import app.ui.mvp.BasePresenter;

public abstract class SleepDetailPresenter extends BasePresenter<SleepDetailView> {
    public abstract void delete();

    public abstract boolean isEditable();

    public abstract void loadSleep(long sleepId);

    public abstract void openLink(Uri uri);

    public abstract void share();
}
