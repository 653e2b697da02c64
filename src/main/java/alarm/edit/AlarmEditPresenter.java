/*
 * Drives the alarm edit screen. attach reads the alarm id and single-alarm flag from the
 * arguments, shows a saved or in-memory AlarmSelection, and loads the alarm on the io scheduler if
 * it is still missing, falling back to a template alarm. The view holds the editable
 * AlarmSelection; createSelection and applySelection copy values between it and the Alarm field by
 * field, and hasChanges compares the two. Saving, back navigation and deletion each run a use case
 * on the io scheduler, observe on the main thread and then ask the alarm launcher to refresh. An
 * alarm id of zero or less marks a new alarm, which changes how back and cancel behave.
 */
package alarm.edit;

import android.os.Bundle;

import com.brivirel.gm.ad.AdsController;
import com.brivirel.gm.alarm.impl.AlarmLauncher;
import com.brivirel.gm.alarm.impl.TimeProvider;
import com.brivirel.gm.data.domain.entity.Alarm;
import com.brivirel.gm.data.domain.entity.AlarmSound;
import com.brivirel.gm.data.domain.entity.WeekDays;

import java.util.Objects;

import app.alarm.dialog.AlarmNotifier;
import app.alarm.usecase.DeleteAlarmByIdUseCase;
import app.alarm.usecase.GetAlarmByIdUseCase;
import app.alarm.usecase.SaveNewAlarmUseCase;
import app.alarm.usecase.UpdateAlarmUseCase;
import app.sound.SoundCatalog;
import app.playlist.TimerSettings;
import e.f.a.util.Holder;
import e.f.a.util.ValueStore;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

public final class AlarmEditPresenter extends BaseAlarmPresenter {

    private final AlarmLauncher alarmServiceLauncher;
    private final AlarmNotifier alarmToastHelper;
    private final SoundCatalog builtInSounds;
    private final TimerSettings settings;
    /**
     * Alarm being edited; null until attach loads or creates it, and save and saveAlarm call their
     * use cases only once it is set.
     */
    private Alarm alarm;

    /**
     * Selection kept across detach and re-attach; when it is non-null it is shown instead of the
     * alarm, so a later load does not overwrite the user's edits.
     */
    private AlarmSelection selection;
    /**
     * Read from the "isOneAtList" argument; when true, delete swaps in a disabled template alarm
     * before deleting, and cancel on an existing alarm shows no discard dialog.
     */
    private boolean oneAtList;

    private final GetAlarmByIdUseCase getAlarmUseCase;

    /**
     * Holds the UpdateAlarmUseCase, which save() and the single-alarm branch of delete() call.
     */
    private final UpdateAlarmUseCase createAlarmUseCase;

    /**
     * Holds the SaveNewAlarmUseCase, which only saveAlarm calls, reached from back navigation on
     * an existing alarm.
     */
    private final SaveNewAlarmUseCase updateAlarmUseCase;

    /**
     * Package-private so SaveAlarmMapper can run the delete after the replacement alarm has been
     * written.
     */
    final DeleteAlarmByIdUseCase deleteAlarmUseCase;

    /**
     * Carries values returned by other screens under the "alarmDays" and "alarmSound" keys, read
     * in restoreScreenResults.
     */
    private final ValueStore screenResultManager;
    private final TimeProvider timeProvider;

    public AlarmEditPresenter(GetAlarmByIdUseCase getAlarmUseCase,
                          UpdateAlarmUseCase createAlarmUseCase,
                          SaveNewAlarmUseCase updateAlarmUseCase,
                          DeleteAlarmByIdUseCase deleteAlarmUseCase,
                          ValueStore screenResultManager,
                          TimeProvider timeProvider,
                          SoundCatalog builtInSounds,
                          TimerSettings settings,
                          AlarmLauncher alarmServiceLauncher,
                          AdsController adManager,
                          AlarmNotifier alarmToastHelper) {
        this.getAlarmUseCase = getAlarmUseCase;
        this.createAlarmUseCase = createAlarmUseCase;
        this.updateAlarmUseCase = updateAlarmUseCase;
        this.deleteAlarmUseCase = deleteAlarmUseCase;
        this.screenResultManager = screenResultManager;
        this.timeProvider = timeProvider;
        this.builtInSounds = builtInSounds;
        this.settings = settings;
        this.alarmServiceLauncher = alarmServiceLauncher;
        this.alarmToastHelper = alarmToastHelper;
    }

    /**
     * Arguments are read first so the id is set before any load. The view is then filled from
     * saved or in-memory state, and the alarm is loaded last if it is still null. A selection that
     * is already set keeps priority, so a loaded alarm is shown only when no selection exists.
     */
    @Override
    public void attach(AlarmEditView view, Object data, Bundle args) {
        super.attach(view, data, args);
        if (args != null) {
            // A missing "alarmId" yields 0, which isNewAlarm treats as a new alarm.
            setAlarmId(args.getLong("alarmId"));
            oneAtList = args.getBoolean("isOneAtList");
        }
        // data is the state returned by getSavedState, an AlarmSelection. It is shown as-is and
        // becomes the current selection; a missing alarm is still loaded below.
        if (data != null) {
            selection = (AlarmSelection) data;
            pushSelection(selection);
            // Runs after the selection is shown, so returned days or sound replace the matching
            // fields on screen.
            restoreScreenResults();
        } else if (selection != null || alarm != null) {
            // Same presenter re-attached: reuse the in-memory selection or alarm.
            showAlarm();
            restoreScreenResults();
        }
        if (alarm == null) {
            if (getAlarmId() > 0) {
                // take(1) ends the stream after the first alarm, so later emissions from the use
                // case never reach this screen.
                addUntilDestroy(getAlarmUseCase.executeWithParams(getAlarmId())
                        .subscribeOn(Schedulers.io())
                        .map(new Function<Holder, Alarm>() {
                            @Override
                            public Alarm apply(Holder alarmOptional) {
                                // An empty Holder falls back to a new template alarm, so the
                                // screen always has an alarm to edit.
                                return alarmOptional.getValue() == null ?
                                        Alarm.createFromTemplate(settings, builtInSounds, timeProvider) : (Alarm) alarmOptional.getValue();
                            }
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .take(1)
                        .subscribe(new Consumer<Alarm>() {
                            @Override
                            public void accept(Alarm alarm) {
                                AlarmEditPresenter.this.alarm = alarm;
                                // Skipped when a restored selection is already on screen, so the
                                // user's edits are not replaced by stored values.
                                if (selection == null) {
                                    showAlarm();
                                }
                            }
                        }));
            } else {
                // New alarms get their template synchronously, with no io work.
                alarm = Alarm.createFromTemplate(settings, builtInSounds, timeProvider);
                if (selection == null) {
                    showAlarm();
                }
            }
        }
    }

    /**
     * An existing alarm is saved on back and the event is consumed; a new alarm leaves the
     * decision to the base class.
     */
    @Override
    public boolean isBackHandled() {
        if (!isNewAlarm()) {
            saveAlarm();
            return true;
        } else {
            return super.isBackHandled();
        }
    }

    /**
     * A null value for either key leaves that field of the view unchanged.
     */
    private void restoreScreenResults() {
        WeekDays value = (WeekDays) screenResultManager.takeValue("alarmDays");
        if (value != null) {
            getView().setWeekDays(value);
        }
        AlarmSound sound = (AlarmSound) screenResultManager.takeValue("alarmSound");
        if (sound != null) {
            getView().setAlarmSound(sound);
        }
    }

    /**
     * Uses the kept selection if there is one and otherwise builds one from the alarm; it does
     * nothing when no view is attached or when both are null.
     */
    private void showAlarm() {
        if (getView() != null) {
            if (selection == null) {
                if (alarm != null) {
                    getView().showSelection(createSelection(alarm));
                }
            } else {
                getView().showSelection(selection);
            }
        }
    }

    /**
     * Takes a snapshot of the view's selection before detaching, so a later attach of this same
     * presenter can show it again; it needs an attached view.
     */
    @Override
    public void detach() {
        selection = getView().getSelection();
        super.detach();
    }

    /**
     * With no view attached, the snapshot from the last detach is returned.
     */
    @Override
    public Object getSavedState() {
        return getView() == null ? selection : getView().getSelection();
    }


    /**
     * Applies the view's selection to the alarm, sets its fired and scheduled times to now, and
     * writes it. Each emitted alarm triggers a notice of the time left until it rings.
     */
    @Override
    public void save() {
        if (alarm != null) {
            AlarmSelection selection = getView().getSelection();
            createAlarmUseCase.executeWithParams(updateAlarm(selection))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Alarm>() {

                        @Override
                        public void onSubscribe(Disposable d) {
                        }

                        @Override
                        public void onError(Throwable e) {
                            // The launcher is refreshed on error as well as on completion, so
                            // scheduling is redone whatever the outcome of the write.
                            alarmServiceLauncher.refreshAlarmsAt(0);
                        }

                        @Override
                        public void onComplete() {
                            alarmServiceLauncher.refreshAlarmsAt(0);
                        }

                        @Override
                        public void onNext(Alarm alarm) {
                            alarmToastHelper.showTimeUntilAlarm(alarm.getId());
                        }
                    });
            setLoading(true);
        } else {
            setLoading(false);
        }
    }

    @Override
    public void cancel() {
        if (isNewAlarm()) {
            getView().close();
        } else {
            if (!oneAtList) {
                getView().showDiscardDialog();
            }
        }
    }

    /**
     * Acts only on an existing alarm (id above 0), and the branch depends on oneAtList. Both
     * branches refresh the launcher when the stream ends, including on error.
     */
    @Override
    public void delete() {
        if (getAlarmId() > 0) {
            if (oneAtList) {
                Alarm alarm = this.alarm;
                if (alarm != null) {
                    // The only alarm is replaced by a disabled default one, then deleted.
                    Alarm replacement = Alarm.createFromTemplate(settings, builtInSounds, timeProvider);
                    replacement.setEnabled(false);
                    createAlarmUseCase.executeWithParams(replacement)
                            .flatMap(new SaveAlarmMapper(alarm,this))
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .doOnError(new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) {
                                    alarmServiceLauncher.refreshAlarmsAt(0);
                                }
                            })
                            .doOnComplete(new Action() {
                                @Override
                                public void run() {
                                    alarmServiceLauncher.refreshAlarmsAt(0);
                                }
                            })
                            .subscribe();
                }
            } else {
                // Deleting by id needs no loaded alarm, so this branch runs even while alarm is
                // still null.
                deleteAlarmUseCase.executeWithParams(getAlarmId())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnError(new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) {
                                alarmServiceLauncher.refreshAlarmsAt(0);
                            }
                        })
                        .doOnComplete(new Action() {
                            @Override
                            public void run() {
                                alarmServiceLauncher.refreshAlarmsAt(0);
                            }
                        })
                        .subscribe();
            }
        }
        setLoading(false);
    }

    @Override
    public void openSettings() {
        getView().showSettings();
    }

    /**
     * Returns false when either side is null. Flags are compared along the same crossed mapping
     * createSelection uses: the selection's enabled against the alarm's vibrate, and the
     * selection's vibrate against its snooze-enabled flag. The sound is compared by default flag
     * and id, and the days by bitmask; an alarm at 7:30 against a selection at 7:45 returns true.
     */
    private boolean hasChanges(AlarmSelection selection) {
        if (alarm == null || selection == null) {
            return false;
        }

        return !(alarm.getHour() == selection.getHour()
                && alarm.getMinute() == selection.getMinute()
                && alarm.isVibrate() == selection.isEnabled()
                && alarm.isSnoozeEnabled() == selection.isVibrate()
                && alarm.getDuration() == selection.getSnoozeDuration()
                && alarm.getVolume() == selection.getVolume()
                && Objects.equals(alarm.getLabel(), selection.getLabel())
                && alarm.getSound().isDefaultSound() == selection.getAlarmSound().isDefaultSound()
                && alarm.getSound()
                .getId() == selection.getAlarmSound().getId()
                && alarm.getDays().toBitmask() == selection.getWeekDays().toBitmask());
    }

    private void pushSelection(AlarmSelection selection) {
        if (getView() != null) {
            getView().showSelection(selection);
        }
    }

    /**
     * True for any id of 0 or less, including the default when no argument was given.
     */
    public boolean isNewAlarm() {
        return getAlarmId() <= 0L;
    }

    /**
     * Mutates and returns the same alarm. For example, an alarm at 7:30 edited to 7:45 gets snooze
     * time 0, while a selection still at 7:30 keeps it. The selection's vibrate goes to
     * snooze-enabled and its enabled goes to vibrate, mirroring createSelection.
     */
    private Alarm applySelection(Alarm alarm, AlarmSelection selection) {
        // A changed alarm time resets the snooze time.
        if (alarm.getHour() != selection.getHour() || alarm.getMinute() != selection.getMinute()) {
            alarm.setSnoozeTime(0);
        }
        alarm.setHour(selection.getHour());
        alarm.setMinute(selection.getMinute());
        alarm.setLabel(selection.getLabel());
        alarm.setDays(selection.getWeekDays());
        alarm.setVolume(selection.getVolume());
        alarm.setSnoozeEnabled(selection.isVibrate());
        alarm.setVibrate(selection.isEnabled());
        alarm.setDuration(selection.getSnoozeDuration());
        alarm.setSound(selection.getAlarmSound());

        return alarm;
    }

    /**
     * Used by save(): the fired time is set to now and the scheduled time is copied from it, so
     * both hold the same instant. It returns null when alarm is null; with a null selection only
     * the timestamps change.
     */
    private Alarm updateAlarm(AlarmSelection selection) {
        if (alarm != null) {
            if (selection != null) {
                applySelection(alarm, selection);
            }
            alarm.setFiredTime(timeProvider.currentTimeMillis());
            alarm.setScheduledTime(alarm.getFiredTime());
        }
        return alarm;
    }

    /**
     * Used by saveAlarm(); unlike updateAlarm, it sets only the scheduled time to now and leaves
     * the fired time as it was.
     */
    private Alarm applySelectionWithTimestamp(AlarmSelection selection) {
        if (alarm != null) {
            if (selection != null) {
                applySelection(alarm, selection);
            }
            alarm.setScheduledTime(timeProvider.currentTimeMillis());
        }
        return alarm;
    }

    /**
     * The inverse of applySelection: each alarm value goes to the selection field that
     * applySelection reads back, so a round trip leaves the alarm's values unchanged.
     */
    private AlarmSelection createSelection(Alarm alarm) {

        AlarmSelection selection = new AlarmSelection();

        selection.setHour(alarm.getHour());
        selection.setMinute(alarm.getMinute());
        selection.setLabel(alarm.getLabel());
        selection.setWeekDays(alarm.getDays());
        selection.setVolume(alarm.getVolume());
        selection.setVibrate(alarm.isSnoozeEnabled());
        selection.setEnabled(alarm.isVibrate());
        selection.setSnoozeDuration(alarm.getDuration());
        selection.setAlarmSound(alarm.getSound());

        return selection;
    }

    /**
     * hasChanges is computed before applySelectionWithTimestamp mutates the alarm, because
     * afterwards the two would compare as equal. On completion, the notice uses the id of the
     * alarm captured as current.
     */
    private void saveAlarm() {
        Alarm current = alarm;
        if (current != null) {
            AlarmSelection currentSelection = getView().getSelection();
            boolean navigateBack = hasChanges(currentSelection);
            updateAlarmUseCase.executeWithParams(applySelectionWithTimestamp(currentSelection))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnError(new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) {
                            alarmServiceLauncher.refreshAlarmsAt(0);
                        }
                    })
                    .doOnComplete(new Action() {
                        @Override
                        public void run() {
                            alarmServiceLauncher.refreshAlarmsAt(0);
                            alarmToastHelper.showTimeUntilAlarm(current.getId());
                        }
                    })
                    .subscribe();
            setLoading(navigateBack);
        } else {
            setLoading(false);
        }
    }

    private void setLoading(boolean loading){
        getView().showProgress();
    }
}
