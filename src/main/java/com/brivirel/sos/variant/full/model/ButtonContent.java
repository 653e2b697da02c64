/*
 * Content for one subscription button: separate call-to-action labels for regular and trial
 * offers, plus an optional title override.
 */
package com.brivirel.sos.variant.full.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ButtonContent {

    @NonNull
    public ButtonLabel regularLabel;

    @NonNull
    public ButtonLabel trialLabel;

    @Nullable
    public String titleOverride;
}
