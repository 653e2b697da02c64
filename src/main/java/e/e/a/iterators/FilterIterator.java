/*
 * Yields only the source elements that pass the predicate by looking one element ahead. hasNext
 * pulls from the source until a match appears and caches it in pending, and next hands out that
 * cached element.
 */
package e.e.a.iterators;

import java.util.function.Predicate;

import java.util.Iterator;
import java.util.NoSuchElementException;

// 过滤器iterator，负责把不符合的数据跳过，获取下一个符合要求的数据
public class FilterIterator<T> implements Iterator<T> {
    private final Iterator<? extends T> source;
    private final Predicate<? super T> predicate;
    /**
     * advanced marks a lookahead that has run and not yet been consumed; found says whether that
     * lookahead produced a match.
     */
    private boolean found, advanced;
    private T pending;

    public FilterIterator(Iterator<? extends T> source, Predicate<? super T> predicate) {
        this.source = source;
        this.predicate = predicate;
    }

    private void advance() {
        while (source.hasNext()) {
            pending = source.next();
            if (predicate.test(pending)) {
                found = true;
                return;
            }
        }

        found = false;
    }

    @Override
    public boolean hasNext() {
        // Repeated hasNext calls consume no further source elements until next clears advanced.
        if (!advanced) {
            advance();
            advanced = true;
        }

        return found;
    }

    @Override
    public T next() {
        if (!advanced) found = hasNext();

        if (!found) throw new NoSuchElementException();

        // Clearing advanced makes the next hasNext search past the element being returned.
        advanced = false;
        return pending;
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException("remove not supported");
    }
}
