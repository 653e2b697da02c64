/*
 * Gathers the theme attribute ids used to style the full offer's plan buttons. The values are attr
 * ids, not colours: code must resolve them against the current theme to get a colour or a size.
 * The names follow a grid: CTA or plain button, normal or Trial form, normal or Pressed state, and
 * then a start, center or end colour. The CTA variants also have an image tint.
 */
package app.sos.base;

import com.cxinc.app.sxv3.R;

/**
 * Theme attributes (attrs_premium.xml) that colour the full offer's plan buttons. A theme may set
 * them; unset, a colour reads as transparent and the border width as none.
 */
public final class SosAttrs {

    /**
     * These two are the only attributes with no button kind or state in their names. All the
     * others name a colour or an image tint.
     */
    public static final int sosFullBorderColor = R.attr.sosFullBorderColor;
    public static final int sosFullBorderWidth = R.attr.sosFullBorderWidth;
    /**
     * This is the CTA group: start, center and end colours and an image tint, plus their Pressed
     * counterparts. The fields are listed alphabetically, so the pressed ones sit between the
     * normal ones.
     */
    public static final int sosFullButtonCTACenterColor = R.attr.sosFullButtonCTACenterColor;
    public static final int sosFullButtonCTAEndColor = R.attr.sosFullButtonCTAEndColor;
    public static final int sosFullButtonCTAImageTint = R.attr.sosFullButtonCTAImageTint;
    public static final int sosFullButtonCTAPressedCenterColor = R.attr.sosFullButtonCTAPressedCenterColor;
    public static final int sosFullButtonCTAPressedEndColor = R.attr.sosFullButtonCTAPressedEndColor;
    public static final int sosFullButtonCTAPressedStartColor = R.attr.sosFullButtonCTAPressedStartColor;
    public static final int sosFullButtonCTAStartColor = R.attr.sosFullButtonCTAStartColor;
    /**
     * The CTA Trial group repeats the CTA set, including its own image tint, for the trial form of
     * the button.
     */
    public static final int sosFullButtonCTATrialCenterColor = R.attr.sosFullButtonCTATrialCenterColor;
    public static final int sosFullButtonCTATrialEndColor = R.attr.sosFullButtonCTATrialEndColor;
    public static final int sosFullButtonCTATrialImageTint = R.attr.sosFullButtonCTATrialImageTint;
    public static final int sosFullButtonCTATrialPressedCenterColor = R.attr.sosFullButtonCTATrialPressedCenterColor;
    public static final int sosFullButtonCTATrialPressedEndColor = R.attr.sosFullButtonCTATrialPressedEndColor;
    public static final int sosFullButtonCTATrialPressedStartColor = R.attr.sosFullButtonCTATrialPressedStartColor;
    public static final int sosFullButtonCTATrialStartColor = R.attr.sosFullButtonCTATrialStartColor;
    /**
     * The plain button group has start, center and end colours and their Pressed forms. Unlike the
     * CTA groups, it has no image tint.
     */
    public static final int sosFullButtonCenterColor = R.attr.sosFullButtonCenterColor;
    public static final int sosFullButtonEndColor = R.attr.sosFullButtonEndColor;
    public static final int sosFullButtonPressedCenterColor = R.attr.sosFullButtonPressedCenterColor;
    public static final int sosFullButtonPressedEndColor = R.attr.sosFullButtonPressedEndColor;
    public static final int sosFullButtonPressedStartColor = R.attr.sosFullButtonPressedStartColor;
    public static final int sosFullButtonStartColor = R.attr.sosFullButtonStartColor;
    /**
     * The plain Trial group mirrors the plain group for the trial form, again without an image
     * tint.
     */
    public static final int sosFullButtonTrialCenterColor = R.attr.sosFullButtonTrialCenterColor;
    public static final int sosFullButtonTrialEndColor = R.attr.sosFullButtonTrialEndColor;
    public static final int sosFullButtonTrialPressedCenterColor = R.attr.sosFullButtonTrialPressedCenterColor;
    public static final int sosFullButtonTrialPressedEndColor = R.attr.sosFullButtonTrialPressedEndColor;
    public static final int sosFullButtonTrialPressedStartColor = R.attr.sosFullButtonTrialPressedStartColor;
    public static final int sosFullButtonTrialStartColor = R.attr.sosFullButtonTrialStartColor;

    /**
     * The private constructor leaves the class as a holder of constants only.
     */
    private SosAttrs() {
    }
}
