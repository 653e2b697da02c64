package com.brivirel.android.attribution;

import com.brivirel.android.houston.LdTrackIdHolder;
import com.brivirel.android.houston.LdTrackIdListener;

public final class AttributionHolder implements LdTrackIdListener {

  private final g.c.g0.b_2<LdTrackIdHolder> subject;

  public AttributionHolder() {
    g.c.g0.b_2<LdTrackIdHolder> create = g.c.g0.b_2.l();
    this.subject = create;
  }

  public final g.c.g0.b_2<LdTrackIdHolder> getSubject() {
    return subject;
  }

  @Override
  public void onLdTrackId(LdTrackIdHolder attribution) {
    subject.a(attribution);
  }

}
