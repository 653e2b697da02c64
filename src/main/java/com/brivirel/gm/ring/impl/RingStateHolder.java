/*
 * Publishes ring state as an Observable that replays the latest state to each new subscriber.
 */
package com.brivirel.gm.ring.impl;

import com.brivirel.gm.data.domain.entity.Alarm;

import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.Observable;

public class RingStateHolder {

  private RingState state = new RingState();
  private BehaviorSubject<RingState> stateSubject = BehaviorSubject.create();

  public RingStateHolder() {
    // Seeding the subject means a subscriber always receives a state immediately, even before the
    // first update.
    stateSubject.onNext(state);
  }

  public Observable<RingState> observeState() {
    return stateSubject;
  }

  public void updateState(boolean ringing, Alarm alarm) {
    state.setRinging(ringing);
    // The same RingState object is changed and emitted again. A subscriber that keeps an earlier
    // emission will see later changes.
    state.setAlarm(alarm != null ? new Alarm(alarm) : null);
    stateSubject.onNext(state);
  }
}
