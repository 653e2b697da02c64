/*
 * Declares a Completable save and an Observable read for the alarm status.
 */
package app.alarm.store;

import com.brivirel.gm.data.domain.entity.AlarmStatus;

import io.reactivex.Completable;
import io.reactivex.Observable;

public interface AlarmStatusStore {

    Completable save(AlarmStatus status);

    Observable<AlarmStatus> get();
}
