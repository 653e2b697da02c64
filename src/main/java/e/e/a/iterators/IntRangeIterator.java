/*
 * Counts through the inclusive range from start to end. For example, (1, 3) yields 1, 2, then 3,
 * and returning end clears hasRemaining; a start above end yields nothing.
 */
package e.e.a.iterators;

import e.e.a.iter.IntIterator;

/**
 * 整数区间的iterator
 */
public class IntRangeIterator extends IntIterator {
    private final int end;
    private int current;
    private boolean hasRemaining;

    public IntRangeIterator(int start, int end) {
        this.end = end;
        this.current = start;
        this.hasRemaining = current <= end;
    }

    @Override
    public int nextInt() {
        int i = current;
        if (i >= end) {
            hasRemaining = false;
            return end;
        }
        current = i + 1;
        return i;
    }

    @Override
    public boolean hasNext() {
        return hasRemaining;
    }
}
