/*
 * Wraps an Iterable and calls its iterator() only on the first hasNext, next or remove, then
 * forwards every call to that single iterator.
 */
package e.e.a.iter;

import java.util.Iterator;

// 懒加载的iterator
public class LazyIterator<T> implements Iterator<T> {
    private final Iterable<? extends T> iterable;
    private Iterator<? extends T> iterator;

    public LazyIterator(Iterable<? extends T> iterable) {
        this.iterable = iterable;
    }

    /**
     * The iterator is created once and reused, so later calls continue the same traversal.
     */
    private void ensureIterator() {
        if (iterator != null) return;
        iterator = iterable.iterator();
    }

    @Override
    public boolean hasNext() {
        ensureIterator();
        return iterator.hasNext();
    }

    @Override
    public T next() {
        ensureIterator();
        return iterator.next();
    }

    @Override
    public void remove() {
        ensureIterator();
        iterator.remove();
    }
}
