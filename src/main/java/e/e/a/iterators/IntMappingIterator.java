/*
 * Turns each source element into an int through the mapper, one element per nextInt call, and
 * hasNext and exhaustion follow the source directly.
 */
package e.e.a.iterators;

import java.util.function.ToIntFunction;
import e.e.a.iter.IntIterator;

import java.util.Iterator;

// 整数转换iterator
public class IntMappingIterator<T> extends IntIterator {
    private final Iterator<? extends T> source;
    private final ToIntFunction<? super T> mapper;

    public IntMappingIterator(Iterator<? extends T> source, ToIntFunction<? super T> mapper) {
        this.source = source;
        this.mapper = mapper;
    }

    @Override
    public int nextInt() {
        // The mapper runs when an element is read, once for each element consumed.
        return mapper.applyAsInt(source.next());
    }

    @Override
    public boolean hasNext() {
        return source.hasNext();
    }
}
