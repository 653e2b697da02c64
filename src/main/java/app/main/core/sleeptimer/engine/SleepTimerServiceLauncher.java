/*
 * Starts and stops the component that accompanies a running sleep timer.
 */
package app.main.core.sleeptimer.engine;

public interface SleepTimerServiceLauncher
{
  public abstract void start();
  
  public abstract void stop();
}
