/*
 * Hands out ids for View.setId. On API 17 and later it uses View.generateViewId; on older versions
 * it uses a shared counter that wraps from 0x00FFFFFF back to 1, keeping ids positive and within
 * the low 24 bits.
 */
package com.brivirel.helpmorelib.badge.customview;

import android.annotation.SuppressLint;
import android.os.Build;
import android.view.View;

import java.util.concurrent.atomic.AtomicInteger;

public class ViewIdGenerator {

  private static final AtomicInteger nextId = new AtomicInteger(1);

  /**
   * Generate a value suitable for use in View.setId(int).
   */
  @SuppressLint("NewApi")
  public static int nextViewId() {
    if (Build.VERSION.SDK_INT < 17) {
      for (; ; ) {
        int result = nextId.get();
        int newValue = result + 1;
        if (newValue > 0x00FFFFFF) {
          newValue = 1;
        }
        // compareAndSet fails if another thread moved the counter after get, and the loop then
        // retries, so concurrent callers get distinct values.
        if (nextId.compareAndSet(result, newValue)) {
          return result;
        }
      }
    } else {
      return View.generateViewId();
    }
  }

}
