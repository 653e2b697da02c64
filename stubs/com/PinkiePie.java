// Stand-in for com.PinkiePie: the class that sits where the ad load/show calls were. Every call does nothing.
package com;

public final class PinkiePie {

    private PinkiePie() {
    }

    public static void DianePie() {
    }

    public static void DianePieNull() {
    }
}
