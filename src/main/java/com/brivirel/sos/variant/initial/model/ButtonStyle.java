/*
 * Mutable holder of color resource ids and an optional title that TrialButton reads to paint and
 * label itself.
 */
package com.brivirel.sos.variant.initial.model;

import androidx.annotation.ColorRes;
import androidx.annotation.Nullable;

public class ButtonStyle {
  @ColorRes
  public int solidColor;
  @ColorRes
  public int gradientStart;
  @ColorRes
  public int gradientCenter;
  @ColorRes
  public int gradientEnd;
  @Nullable
  public String title;
}
