/*
 * Dagger members injector that gives a Logger its sink from the provider. Until
 * Logger.getInstance() is injected, its static methods drop every message.
 */
package app.util.log;

public final class LoggerInjector
        implements dagger.MembersInjector<Logger> {

    public static void injectSink(Logger instance, LogSink sink)
    {
        instance.sink = sink;
    }

  private final javax.inject.Provider<LogSink> sinkProvider;

  public LoggerInjector(javax.inject.Provider<LogSink> sinkProvider) {
    this.sinkProvider = sinkProvider;
  }

  @Override
  public void injectMembers(Logger instance) {
    injectSink(instance, sinkProvider.get());
  }
}
