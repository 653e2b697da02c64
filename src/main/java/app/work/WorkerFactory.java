/*
 * Builds one worker of type T from WorkManager's WorkerParameters.
 */
package app.work;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

public interface WorkerFactory<T extends ListenableWorker> {
  T createWorker(WorkerParameters params);
}
