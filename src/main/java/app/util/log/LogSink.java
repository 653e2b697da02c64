/*
 * Logging contract behind Logger: each level takes a format string with arguments, and error also
 * takes a throwable, with or without a message.
 */
package app.util.log;

public interface LogSink {
    void info(String message, Object... args);

    void error(Throwable throwable, String message, Object... args);

    void error(Throwable throwable);


    void debug(String message, Object... args);

    void verbose(String message, Object... args);

    void warn(String message, Object... args);
}
