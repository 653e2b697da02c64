/*
 * Forwards close-button clicks to the activity's onCloseClick and holds the activity for as long
 * as the listener is attached.
 */
package com.brivirel.sos.variant.full;

import android.view.View;

public final class CloseClickListener implements View.OnClickListener {
  private final VariantFullOfferActivity activity;

  public CloseClickListener(VariantFullOfferActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {
    this.activity.onCloseClick(v);
  }
}
