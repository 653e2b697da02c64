/*
 * Shared stateless filter that lets a response code through only when
 * BillingManager.isUserCancelled returns true for it.
 */
package app.mvp.model;

import io.reactivex.functions.Predicate;

public final class ResponseCodePredicate implements Predicate<Integer> {

    public static final ResponseCodePredicate INSTANCE = new ResponseCodePredicate();

    private ResponseCodePredicate() {
    }

    @Override
    public final boolean test(Integer responseCode) {
        return BillingManager.isUserCancelled(responseCode);
    }
}
