/*
 * Step in the old-recording cleanup chain that deletes each recording's audio file and passes the
 * same list on unchanged to the row deletion step.
 */
package com.brivirel.gm.settings.domain;

import android.content.Context;
import android.net.Uri;

import com.brivirel.gm.data.domain.entity.SnoreRecording;

import io.reactivex.functions.Function;
import io.reactivex.Observable;
import io.reactivex.Single;

import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;

final class SnoreFileDeleter<T, R> implements Function {
    final Context context;

    SnoreFileDeleter(Context context) {
        this.context = context;
    }

    public final Observable<List<SnoreRecording>> apply(final List<SnoreRecording> list) {
        Intrinsics.checkParameterIsNotNull(list, "snores");
        // Deletion runs when the returned Observable is subscribed to, not when apply is called,
        // and the list is emitted once afterwards.
        return Single.fromCallable(new Callable<List<SnoreRecording>>() {
            @Override
            public final List<SnoreRecording> call() {
                Iterator it = list.iterator();
                while (it.hasNext()) {
                    Uri uri = SnoreRecording.Companion.toUri(context, (SnoreRecording) it.next());
                    // The path comes from the recording's URI. The boolean from delete() is
                    // ignored, so a missing file does not stop the remaining deletions.
                    File file = new File(uri.getPath());
                    file.delete();
                }
                return list;
            }
        }).toObservable();
    }

    @Override // g.c.a0.Function
    public Object apply(Object obj) {
        return apply((List) obj);
    }
}
