/*
 * Base for int-producing iterators: next boxes the value from nextInt without checking hasNext,
 * and remove always throws.
 */
package e.e.a.iter;

import java.util.Iterator;

public abstract class IntIterator implements Iterator<Integer> {

    public abstract int nextInt();

    @Override
    public Integer next() {
        return nextInt();
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException("remove");
    }
}
