/*
 * Logs each throwable it receives through Logger.error and throws nothing back to the stream.
 */
package e.f.a.util;

import app.util.log.Logger;

import io.reactivex.functions.Consumer;

/**
 * Consumer for log exceptions
 */

public class ThrowableConsumer<T extends Throwable> implements Consumer<T> {

  @Override public void accept(T throwable) {
    Logger.error(throwable);
  }
}
