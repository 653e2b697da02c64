package com.deb.jump;

/**
 * The resource names the code reads through this class are shifted by type: its "style" names are
 * layouts, its "drawable" names colours, its "dimen" names booleans, its "bool" names string
 * arrays and its "id" names dimensions. Each field points at the app resource its caller needs.
 */
public final class R {
    private R() {
    }

    public static final class style {
    }

    public static final class drawable {
    }

    public static final class dimen {
    }

    public static final class bool {
    }

    public static final class id {
    }
}
