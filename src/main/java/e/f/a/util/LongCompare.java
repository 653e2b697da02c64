/*
 * Three-way comparison of two longs that returns -1, 0 or 1 without subtracting them.
 */
package e.f.a.util;

public class LongCompare {
  public static int compare(long a, long b) {
    return a < b ? -1 : a == b ? 0 : 1;
  }
}
