package com.brivirel.android.houston.extensions;

import android.content.res.AssetManager;

import i.a0.d.k_2;
import i.f0.c_2;
import i.z.a_2;
import i.z.b_2;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public final class AssetsKt {
    /**
     * Reads the whole asset into one string. A missing asset fails at open with an IOException
     * before any reader exists.
     */
    public static final String readAsString(AssetManager assetManager, String fileName) throws IOException {
        k_2.b(assetManager, "$this$readAsString");
        k_2.b(fileName, "fileName");
        InputStream inputStream = assetManager.open(fileName);
        k_2.a(inputStream, "open(fileName)");
        InputStreamReader reader = new InputStreamReader(inputStream, c_2.a);
        String text;
        try {
            text = b_2.a(reader);
        } catch (Throwable throwable) {
            try {
                throw throwable;
            } finally {
                // Closes the reader, keeping the original failure.
                a_2.a(reader, throwable);
            }
        }
        // The normal path also closes the reader, so it is closed on every exit once opened.
        a_2.a(reader, null);

        return text;
    }

}
