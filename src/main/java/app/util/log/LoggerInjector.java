package app.util.log;

public final class LoggerInjector
        implements dagger.MembersInjector<Logger> {

    /**
     * Replaces the sink used by all static Logger calls. Passing null turns those calls back into
     * no-ops.
     */
    public static void injectSink(Logger instance, LogSink sink)
    {
        instance.sink = sink;
    }

}
