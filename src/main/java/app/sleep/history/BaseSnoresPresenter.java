/*
 * Common base for presenters that drive a SnoresView, adding no members.
 */
package app.sleep.history;

import app.ui.mvp.BasePresenter;

public abstract class BaseSnoresPresenter extends BasePresenter<SnoresView> {
}
