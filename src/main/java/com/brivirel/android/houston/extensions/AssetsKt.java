/*
 * Reads a whole file from the app's assets as UTF-8 text, closing the reader on both success and
 * failure.
 */
package com.brivirel.android.houston.extensions;

import android.content.res.AssetManager;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;
import kotlin.io.CloseableKt;
import kotlin.io.TextStreamsKt;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public final class AssetsKt {
    public static final String readAsString(AssetManager assetManager, String fileName) throws IOException {
        Intrinsics.checkParameterIsNotNull(assetManager, "$this$readAsString");
        Intrinsics.checkParameterIsNotNull(fileName, "fileName");
        // Both arguments are null-checked first; open throws an IOException when the asset does
        // not exist.
        InputStream inputStream = assetManager.open(fileName);
        Intrinsics.checkExpressionValueIsNotNull(inputStream, "open(fileName)");
        InputStreamReader reader = new InputStreamReader(inputStream, Charsets.UTF_8);
        String text;
        try {
            text = TextStreamsKt.readText(reader);
        } catch (Throwable throwable) {
            // Rethrowing inside this try lets the finally close the reader while the read failure
            // keeps propagating; closeFinally adds any close error to it as suppressed.
            try {
                throw throwable;
            } finally {
                // Closes the reader, keeping the original failure.
                CloseableKt.closeFinally(reader, throwable);
            }
        }
        // On success the cause is null, so closeFinally simply closes, and a close error escapes
        // to the caller.
        CloseableKt.closeFinally(reader, null);

        return text;
    }

}
