/*
 * Hook that DefaultReminderPresenter calls after writing reminder settings.
 */
package app.reminder;

public interface ReminderServiceLauncher {

    void refresh();

}
