/*
 * Implements LogSink by passing each message and its arguments to a Timber call. Timber formats
 * them and hands the result to whatever trees are planted.
 */
package app.util.log;

public class LibraryLogSink implements LogSink {


    @Override
    public void info(String message, Object... args) {
        timber.log.Timber.i(message, args);
    }

    @Override
    public void error(Throwable throwable, String message, Object... args) {
        timber.log.Timber.e(throwable, message, args);
    }

    @Override
    public void error(Throwable throwable) {
    }

    @Override
    public void debug(String message, Object... args) {
        timber.log.Timber.d(message, args);
    }

    @Override
    public void verbose(String message, Object... args) {
        timber.log.Timber.e(message, args);
    }

    @Override
    public void warn(String message, Object... args) {
        timber.log.Timber.d(message, args);
    }
}
