/*
 * View contract for the trends screen: a single call delivers the whole state, which is the
 * period, trends, date ranges, notes, count and three flags.
 */
package app.trends.presenter;

import app.sleep.notes.DateRange;
import app.ui.mvp.MvpView;
import com.brivirel.gm.data.domain.entity.SleepNote;
import com.brivirel.gm.data.domain.entity.Trend;

import java.util.List;

public interface TrendsView extends MvpView {

    void showTrends(int period, List<Trend> trends, List<DateRange> dateRanges,
                    List<SleepNote> renleFen, int averageQuality, boolean proBanner, boolean showLabel,boolean running);
}
