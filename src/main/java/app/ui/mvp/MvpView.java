/*
 * Empty marker interface that bounds the view type BasePresenter accepts.
 */
package app.ui.mvp;

public interface MvpView {}
