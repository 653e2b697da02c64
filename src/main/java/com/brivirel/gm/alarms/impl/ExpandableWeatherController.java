/*
 * Shows or hides a bound ExpandableWeatherView according to an integer display mode. bindView
 * looks the view up by id and must run before a mode is applied. Only mode 31 shows the view;
 * every other value, including the initial 30, hides it. updateDisplayMode always reapplies, while
 * setDisplayMode reapplies only when the value changes.
 */
package com.brivirel.gm.alarms.impl;

import android.view.View;

import e.f.a.e.extensions.ViewExtensionsKt;
import app.resources.ids.ViewIds;

public final class ExpandableWeatherController {
  public ExpandableWeatherView expandableWeatherView;
  private int displayMode;

  public ExpandableWeatherController() {
    this.displayMode = 30;
  }

  public final void updateDisplayMode(int newDisplayMode) {
    this.displayMode = newDisplayMode;
    this.applyDisplayMode();
  }

  public final void bindView(View view) {
    ExpandableWeatherView weatherView = view.findViewById(ViewIds.expandableWeatherView);
    this.expandableWeatherView = weatherView;
  }

  public final void setDisplayMode(int displayMode) {
    if (this.displayMode != displayMode) {
      this.displayMode = displayMode;
      this.applyDisplayMode();
    }

  }

  public final void applyDisplayMode() {
    if (this.displayMode == 31) {
      ViewExtensionsKt.show(this.expandableWeatherView);
    } else {
      ViewExtensionsKt.setHidden(this.expandableWeatherView, true);
    }

  }

  public final ExpandableWeatherView getExpandableWeatherView() {
    return this.expandableWeatherView;
  }
}
