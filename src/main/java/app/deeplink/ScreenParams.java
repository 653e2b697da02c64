/*
 * Empty view model with no state beyond BaseViewModel.
 */
package app.deeplink;

import app.base.BaseViewModel;

public final class ScreenParams extends BaseViewModel {
}
