/*
 * Yields the ints of an array in order; hasNext stays true while position is below the array
 * length.
 */
package e.e.a.iterators;

import e.e.a.iter.IntIterator;

/**
 * 整数数组的iterator
 */
public class IntArrayIterator extends IntIterator {
    private final int[] values;
    private int position;

    public IntArrayIterator(int[] values) {
        this.values = values;
        this.position = 0;
    }

    @Override
    public int nextInt() {
        return values[position++];
    }

    @Override
    public boolean hasNext() {
        return position < values.length;
    }
}
