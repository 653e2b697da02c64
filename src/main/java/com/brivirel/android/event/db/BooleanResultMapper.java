package com.brivirel.android.event.db;

import g.c.m_2;
import io.reactivex.functions.Function;

public final class BooleanResultMapper implements Function {
   private final m_2 source;

   public BooleanResultMapper(m_2 source) {
      this.source = source;
   }

   @Override
   public final Object apply(Object value) {
      // Passes the boolean to EventStore, then emits the object this mapper was built with, not
      // the boolean.
      m_2 source = this.source;
      EventStore.access$3800(source, (Boolean)value);
      return source;
   }
}
