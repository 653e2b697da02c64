/*
 * Walks an array from index 0 in order; the inherited next checks hasNext before compute reads the
 * element and advances the index.
 */
package e.e.a.iterators;

import e.e.a.iter.ComputingIterator;

/**
 * 数组iterator
 */
public class ArrayIterator<T> extends ComputingIterator<T> {
    private final T[] array;
    private int index;

    public ArrayIterator(T[] array) {
        this.array = array;
        this.index = 0;
    }

    @Override
    public T compute() {
        return array[index++];
    }

    @Override
    public boolean hasNext() {
        return index < array.length;
    }
}
