package app.stats.weekly;

import android.app.Application;
import android.net.Uri;

import app.usecase.ObservableUseCase;
import app.alarm.data.SnoreDataSource;
import com.brivirel.gm.data.domain.entity.SnoreRecording;
import io.reactivex.functions.Function;
import io.reactivex.Completable;
import io.reactivex.Observable;

import java.io.File;
import java.util.concurrent.Callable;

/**
 * Deletes one snore by id: its stored row and its recording file.
 */
public final class DeleteSnoreUseCase extends ObservableUseCase {
    private final SnoreDataSource snoreDao;
    private final Application context;

    public DeleteSnoreUseCase(SnoreDataSource snoreDao, Application context) {
        this.snoreDao = snoreDao;
        this.context = context;
    }

    @Override
    public Observable buildObservable(Object params) {
        // params must be a Number holding the snore id; another type throws ClassCastException.
        return deleteSnore(((Number) params).longValue());
    }

    protected Observable<Void> deleteSnore(final long snoreId) {
        // Find the snore to locate its recording file, delete the file, then remove the row
        return snoreDao.getSnore(snoreId).take(1).flatMap(new Function<SnoreRecording, Observable<Void>>() {
            @Override
            public Observable<Void> apply(final SnoreRecording snore) throws Exception {
                return Completable.fromCallable(new Callable<Boolean>() {
                    @Override
                    public Boolean call() throws Exception {
                        // The file location is derived from the recording through the application
                        // context.
                        final Uri uri = SnoreRecording.Companion.toUri(context, snore);
                        // delete() returns false when the file is absent rather than throwing.
                        return new File(uri.getPath()).delete();
                    }
                }).andThen(snoreDao.deleteSnore(snoreId)).toObservable();
            }
        });
    }
}
