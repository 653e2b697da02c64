/*
 * Shared stateless combiner for two product lists. The first list becomes ProductDetailsResult's
 * first argument and the second list its second, so the order of the zipped sources matters.
 */
package app.mvp.model;

import androidx.annotation.NonNull;

import io.reactivex.functions.BiFunction;

import java.util.List;

public final class ResultZipper implements BiFunction<List, List, ProductDetailsResult> {

    public static final ResultZipper INSTANCE = new ResultZipper();

    private ResultZipper() {
    }

    @Override
    public final ProductDetailsResult apply(@NonNull List l1, @NonNull List l2) {
        return new ProductDetailsResult(l1, l2);
    }
}
