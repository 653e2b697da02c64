/*
 * Mutable box for a long that starts at 0 and is read and replaced through its getter and setter.
 */
package e.f.a.util;

public class LongHolder {

  private long value;

  public LongHolder() {
  }

  public long getValue() {
    return value;
  }

  public void setValue(long value) {
    this.value = value;
  }
}
