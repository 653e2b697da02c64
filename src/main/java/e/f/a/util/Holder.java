/*
 * Wraps a value that is set once in the constructor and can then only be read.
 */
package e.f.a.util;

/**
 * Generic variable holder
 */
public class Holder<T> {
  private T value;

  public Holder(T value) {
    this.value = value;
  }

  public T getValue() {
    return value;
  }
}
