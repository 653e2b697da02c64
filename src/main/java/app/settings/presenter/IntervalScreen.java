/*
 * View that shows two interval rows, each as a preformatted string.
 */
package app.settings.presenter;

import app.ui.mvp.MvpView;

public interface IntervalScreen extends MvpView {

    void showFirstInterval(String value);

    void showSecondInterval(String value);

}
