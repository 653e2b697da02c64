/*
 * Static front for logging. Every call goes to the LogSink held by a single, lazily created Logger
 * and is dropped while that sink is null. The sink is set through LoggerInjector; tag returns a
 * helper that prefixes messages and logs them at debug level.
 */
package app.util.log;

public class Logger {
    LogSink sink;

    public static Logger getInstance(){
        return LoggerHolder.instance;
    }

    /**
     * The holder class is initialised on the first getInstance call, which creates the instance
     * once under the JVM's class-initialisation locking.
     */
    private static class LoggerHolder{
        private static final Logger instance = new Logger();
    }

    public static void info(final String message, final Object... args){
        // Messages sent before injection are lost, not queued.
        if(getInstance().sink!=null) {
            getInstance().sink.info(message, args);
        }
    }

    public static void error(final Throwable throwable, final String message, final Object... args){
        if(getInstance().sink!=null) {
            getInstance().sink.error(throwable, message, args);
        }
    }

    public static void error(final Throwable throwable){
        if(getInstance().sink!=null) {
            getInstance().sink.error(throwable);
        }
    }

    public static void debug(final String message, final Object... args){
        if(getInstance().sink!=null) {
            getInstance().sink.debug(message, args);
        }
    }

    public static void warn(final String message, final Object... args){
        if(getInstance().sink!=null) {
            getInstance().sink.warn(message, args);
        }
    }

    public static void verbose(final String message, final Object... args){
        if(getInstance().sink!=null) {
            getInstance().sink.verbose(message, args);
        }
    }

    /** Messages of one part of the app, logged at debug level with the tag in front. */
    public static Tagged tag(final String tag){
        return new Tagged(tag);
    }

    public static final class Tagged {
        private final String tag;

        Tagged(final String tag){
            this.tag = tag;
        }

        public void log(final String message, final Object... args){
            // Example: tag("Alarm").log("n=%s", 3) calls debug("Alarm: n=%s", 3).
            debug(tag + ": " + message, args);
        }

        public void d(final String message, final Object... args){
            log(message, args);
        }
    }
}
