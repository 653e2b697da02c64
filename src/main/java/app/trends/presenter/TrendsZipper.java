/*
 * RxJava three-argument combiner, shared as ZIPPER, that packs a count, a RenleFen list and a
 * trends list into one Kotlin Triple, in that order.
 */
package app.trends.presenter;

import com.brivirel.gm.data.domain.entity.SleepNote;
import com.brivirel.gm.data.domain.entity.Trend;

import io.reactivex.functions.Function3;

import kotlin.Triple;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

final class TrendsZipper<T1, T2, T3, R> implements Function3 {
    public static final TrendsZipper ZIPPER = new TrendsZipper();

    public final Triple<Integer, List<SleepNote>, List<Trend>> zipStats(int count, List<SleepNote> renleFen, List<Trend> trends) {
        Intrinsics.checkParameterIsNotNull(renleFen, "renleFen");
        Intrinsics.checkParameterIsNotNull(trends, "trends");
        return new Triple<>(count, renleFen, trends);
    }

    @Override
    public Object apply(Object t1Value, Object t2Value, Object t3Value) {
        // The count is read through Number.intValue, so any numeric type is accepted and narrowed
        // to int. A null list fails the checks in zipStats.
        return zipStats(((Number) t1Value).intValue(), (List<SleepNote>) t2Value, (List<Trend>) t3Value);
    }
}
