/*
 * Converts each source element with the mapper as it is read, one element per next call. hasNext
 * mirrors the source, and the inherited next refuses to read past the end.
 */
package e.e.a.iterators;

import java.util.function.Function;
import e.e.a.iter.ComputingIterator;

import java.util.Iterator;

// 把iterator的数据转换成新类型的数据
public class TransformIterator<T, R> extends ComputingIterator<R> {
    private final Iterator<? extends T> source;
    private final Function<? super T, ? extends R> mapper;

    public TransformIterator(Iterator<? extends T> source, Function<? super T, ? extends R> mapper) {
        this.source = source;
        this.mapper = mapper;
    }

    @Override
    public R compute() {
        return mapper.apply(source.next());
    }

    @Override
    public boolean hasNext() {
        return source.hasNext();
    }
}
