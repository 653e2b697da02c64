// Stand-in for the Adjust SDK's Util (com.adjust.sdk): reads an object the SDK serialized to the app's files.
package com.adjust.sdk;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.ObjectInputStream;

public class Util {
    private Util() {
    }

    /** Returns the object stored in the file, or null when there is none or it can't be read as type. */
    public static <T> T readObject(Context context, String filename, String objectName, Class<T> type) {
        File file = new File(context.getFilesDir(), filename);
        if (!file.exists()) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            Object object = in.readObject();
            return type.isInstance(object) ? type.cast(object) : null;
        } catch (Exception e) {
            return null;
        }
    }
}
