/*
 * Removes every snore of one sleep: the recording files on storage, then the stored snore rows,
 * emitting true once when both are done. The caller passes the sleep id as any Number.
 */
package app.stats.weekly;

import android.app.Application;
import android.net.Uri;

import app.usecase.ObservableUseCase;
import app.alarm.data.SnoreDataSource;
import com.brivirel.gm.data.domain.entity.SnoreRecording;
import io.reactivex.functions.Function;
import io.reactivex.Observable;
import io.reactivex.Single;

import java.io.File;
import java.util.List;
import java.util.concurrent.Callable;

public final class DeleteAllSleepSnoresUseCase extends ObservableUseCase {
    private final SnoreDataSource snoreDao;
    private final Application context;

    public DeleteAllSleepSnoresUseCase(SnoreDataSource snoreDao, Application context) {
        this.snoreDao = snoreDao;
        this.context = context;
    }

    @Override
    public Observable buildObservable(Object params) {
        // A non-Number param throws ClassCastException and a null one NullPointerException; a
        // Double is truncated by longValue.
        return deleteSnoresBySleepId(((Number) params).longValue());
    }

    protected Observable<Boolean> deleteSnoresBySleepId(long sleepId) {
        // Delete the recording files first, then the snore rows of the sleep. The query is live:
        // only its first list is deleted, so the delete runs once.
        return snoreDao.getSnoresBySleep(sleepId).take(1).flatMapSingle(new Function<List<SnoreRecording>, Single<List<SnoreRecording>>>() {
            @Override
            public Single<List<SnoreRecording>> apply(final List<SnoreRecording> snores) throws Exception {
                return Single.fromCallable(new Callable<List<SnoreRecording>>() {
                    @Override
                    public List<SnoreRecording> call() throws Exception {
                        // An empty list skips this loop, but the rows are still deleted below.
                        for (SnoreRecording snore : snores) {
                            final Uri uri = SnoreRecording.Companion.toUri(context, snore);
                            // File.delete returns false instead of throwing when a file is
                            // missing, so absent files do not stop the row delete.
                            new File(uri.getPath()).delete();
                        }
                        return snores;
                    }
                });
            }
        }).flatMapSingle(new Function<List, Single<Boolean>>() {
            @Override
            public Single<Boolean> apply(List list) throws Exception {
                // The row delete completes without a value, so toSingleDefault turns it into the
                // single true emitted downstream.
                return snoreDao.deleteSnoresBySleep(sleepId).toSingleDefault(true);
            }
        });
    }
}
