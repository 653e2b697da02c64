/*
 * Relays a successful Remote Config fetch to the sink, which activates the fetched values and
 * refreshes its prediction properties.
 */
package com.brivirel.android.tracking.sink;

import com.google.android.gms.tasks.OnSuccessListener;

public final class FirebaseSuccessListener implements OnSuccessListener {
  private final FirebaseSink sink;

  public FirebaseSuccessListener(FirebaseSink sink) {
    this.sink = sink;
  }

  @Override
  public void onSuccess(Object o) {
    sink.onRemoteConfigFetched((Void) o);
  }
}
