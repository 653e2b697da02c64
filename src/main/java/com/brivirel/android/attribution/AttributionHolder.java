/*
 * Bridges ldTrackId callbacks into an RxJava stream: each onLdTrackId value goes into a
 * BehaviorSubject, so a subscriber of getSubject gets the latest holder at once and every later
 * one after it.
 */
package com.brivirel.android.attribution;

import com.brivirel.android.houston.LdTrackIdHolder;
import com.brivirel.android.houston.LdTrackIdListener;

public final class AttributionHolder implements LdTrackIdListener {

  private final io.reactivex.subjects.BehaviorSubject<LdTrackIdHolder> subject;

  public AttributionHolder() {
    io.reactivex.subjects.BehaviorSubject<LdTrackIdHolder> create = io.reactivex.subjects.BehaviorSubject.create();
    this.subject = create;
  }

  public final io.reactivex.subjects.BehaviorSubject<LdTrackIdHolder> getSubject() {
    return subject;
  }

  @Override
  public void onLdTrackId(LdTrackIdHolder attribution) {
    subject.onNext(attribution);
  }

}
