// Stand-in for Millennial Media's MMLog (com.millennialmedia): the stand-in SDK logs nothing.
package com.millennialmedia;

public final class MMLog {

    private MMLog() {
    }

    public static void setLogLevel(int level) {
    }
}
