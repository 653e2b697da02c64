/*
 * Reports the total on-disk size, in bytes, of all sleep recordings. buildObservable maps each
 * list emitted by the data source to the sum of its files' lengths, so a new total follows every
 * list the source emits. Its input parameter is unused.
 */
package com.brivirel.gm.settings.domain;

import android.app.Application;
import android.net.Uri;

import com.brivirel.gm.data.domain.entity.SnoreRecording;

import app.alarm.data.SnoreDataSource;
import app.usecase.ObservableUseCase;

import io.reactivex.functions.Function;
import io.reactivex.Observable;

import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.util.Iterator;
import java.util.List;

public final class SnoreFilesSizeUseCase extends ObservableUseCase<Long, Void> {
    private final SnoreDataSource snoreDao;
    private final Application context;

    public SnoreFilesSizeUseCase(SnoreDataSource snoreDao, Application context) {
        super();
        Intrinsics.checkParameterIsNotNull(snoreDao, "snoreDao");
        Intrinsics.checkParameterIsNotNull(context, "context");
        this.snoreDao = snoreDao;
        this.context = context;
    }

    @Override
    protected Observable<Long> buildObservable(Void aVoid) {
        Observable d = snoreDao.getSnores()
                .map((Function) new Function() {
                    public final long sumFileSizes(List snores) {
                        Intrinsics.checkParameterIsNotNull(snores, "snores");
                        // An empty list gives a total of 0.
                        long result = 0L;
                        for (Iterator iterator = snores.iterator(); iterator.hasNext(); ) {
                            Uri uri = SnoreRecording.Companion.toUri(context, (SnoreRecording) iterator.next());
                            File file = new File(uri.getPath());
                            // File.length() returns 0 for a file that does not exist, so absent
                            // recordings add nothing: files of 1,000 and 2,500 bytes plus a
                            // missing one total 3,500.
                            result += file.length();
                        }
                        return result;
                    }

                    @Override
                    public Object apply(Object o) {
                        return sumFileSizes((List) o);
                    }
                });
        Intrinsics.checkExpressionValueIsNotNull(d, "snoreDao.getAll()\n      \u2026 result\n                }");
        return d;
    }
}
