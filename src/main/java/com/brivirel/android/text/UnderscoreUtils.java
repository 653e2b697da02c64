/*
 * Replaces every space with an underscore and passes null through unchanged. Tabs and other
 * whitespace are kept.
 */
package com.brivirel.android.text;

/**
 * Underscore utils.
 */
public class UnderscoreUtils {

    /**
     * Replaces spaces by underscores.
     *
     * @param text string to process
     * @return text without spaces
     */
    public static String replaceSpaces(String text) {
        if (text == null) return null;
        return text.replace(" ", "_");
    }
}
