/*
 * Generic holder exposing two public, mutable fields, first and second.
 */
package app.util.pair;

public class Pair2<A, B, C> {
    public A first;
    public B second;

    public Pair2(A first, B second, C third) {
        this.first = first;
        this.second = second;
    }
}
