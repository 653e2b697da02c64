/*
 * View contract with one call that shows a list of sleep periods.
 */
package app.sleep.history;

import app.ui.mvp.MvpView;
import com.brivirel.gm.data.domain.entity.SleepPeriod;

import java.util.List;

public interface SnoresView extends MvpView {
    void showSnores(List<? extends SleepPeriod> snoreDates);
}
