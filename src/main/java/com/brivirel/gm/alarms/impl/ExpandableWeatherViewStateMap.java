/*
 * Gives each ExpandableWeatherView.ExpandState constant a fixed case number: 1 for collapsed, 2
 * for expanded, 3 for collapsing and 4 for expanding. The array is indexed by ordinal, so the
 * numbers hold even if the enum's order changes.
 */
package com.brivirel.gm.alarms.impl;

/**
 * Ordinal lookup table for switches over {@link ExpandableWeatherView.ExpandState}.
 */
public final class ExpandableWeatherViewStateMap
{
    public static final int[] $SwitchMap$com$brivirel$gm$alarms$impl$ExpandableWeatherView$State = new int[ExpandableWeatherView.ExpandState.values().length];

    /**
     * Runs once at class load; any constant not listed here keeps the value 0.
     */
    static
    {
        $SwitchMap$com$brivirel$gm$alarms$impl$ExpandableWeatherView$State[ExpandableWeatherView.ExpandState.STATE_COLLAPSED.ordinal()] = 1;
        $SwitchMap$com$brivirel$gm$alarms$impl$ExpandableWeatherView$State[ExpandableWeatherView.ExpandState.STATE_EXPANDED.ordinal()] = 2;
        $SwitchMap$com$brivirel$gm$alarms$impl$ExpandableWeatherView$State[ExpandableWeatherView.ExpandState.STATE_COLLAPSING.ordinal()] = 3;
        $SwitchMap$com$brivirel$gm$alarms$impl$ExpandableWeatherView$State[ExpandableWeatherView.ExpandState.STATE_EXPANDING.ordinal()] = 4;
    }
}
