/*
 * Base iterator whose next checks hasNext and then calls compute, so a subclass supplies only
 * hasNext and compute; remove always throws.
 */
package e.e.a.iter;

import java.util.Iterator;
import java.util.NoSuchElementException;

// 计算式的iterator
public abstract class ComputingIterator<T> implements Iterator<T> {

    public abstract T compute();

    @Override
    public final T next() {
        if (!hasNext()) throw new NoSuchElementException();
        return compute();
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException("remove not supported");
    }
}
