/*
 * Each field holds the same array object as its R.styleable entry and is assigned once when the
 * class loads. The private constructor leaves the class as a holder of constants only.
 */
package app.resources.ids;

import com.cxinc.app.sxv3.R;

/**
 * Attribute arrays of the custom views, read by index in the order declared in attrs.xml.
 */
public final class Styleable {
    public static final int[] FillingHoldButton = R.styleable.FillingHoldButton;
    public static final int[] DottedLineView = R.styleable.DottedLineView;
    public static final int[] Picker = R.styleable.Picker;
    public static final int[] AlarmTimePicker = R.styleable.AlarmTimePicker;
    public static final int[] ExpandableSideMenuView = R.styleable.ExpandableSideMenuView;

    private Styleable() {
    }
}
