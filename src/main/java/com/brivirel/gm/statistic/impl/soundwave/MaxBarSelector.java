/*
 * Function passed to windowed in BarRenderer that reduces each window of bar values to its largest
 * value; one shared INSTANCE serves, since it holds no state.
 */
package com.brivirel.gm.statistic.impl.soundwave;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

import java.util.List;

final class MaxBarSelector extends Lambda<Integer> implements Function1<List<? extends Integer>, Integer> {
    public static final MaxBarSelector INSTANCE = new MaxBarSelector();

    MaxBarSelector() {
        super(1);
    }

    public final int selectMax(@NotNull List<? extends Integer> list) {
        Integer max = CollectionsKt.max(list);
        return max.intValue();
    }

    @Override
    public Integer invoke(List<? extends Integer> list) {
        // Boxes the result because Function1 returns an object.
        return Integer.valueOf(selectMax(list));
    }
}
