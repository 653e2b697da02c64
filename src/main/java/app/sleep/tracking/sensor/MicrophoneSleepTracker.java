/*
 * Scores microphone readings with the same min/max segments as the accelerometer tracker, and
 * captures loud passages as audio clips. onReading runs a state machine: a reading above
 * RECORD_START_LEVEL opens a clip. The first reading after six seconds then either promotes the
 * clip to a long recording or discards it. A long recording ends 30 seconds after its last peak.
 * Recording pauses while the sleep-timer player plays. finish disposes both subscriptions, and
 * stopRecording closes any open clip and segment.
 */
package app.sleep.tracking.sensor;

import com.brivirel.gm.ad.AdsController;
import com.brivirel.gm.alarm.impl.TimeProvider;
import com.brivirel.gm.data.domain.entity.SleepRecord;
import com.brivirel.gm.data.domain.entity.SnoreRecording;
import com.brivirel.gm.sleeptimer.impl.SleepTimerMusicPlayer;

import app.motion.MicrophoneData;
import app.sleep.alarm.AlarmTimings;
import app.snore.audio.AudioSource;
import app.snore.audio.RecorderSink;
import app.alarm.data.AlarmRepository;
import app.alarm.data.SnoreDataSource;
import app.playlist.TimerSettings;
import app.main.core.sleeptimer.engine.SleepTimerController;
import sleep.tracker.SleepSession;

import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import timber.log.Timber;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Microphone sleep.tracking impl.
 */
public final class MicrophoneSleepTracker extends BaseSleepTracker {

    /**
     * Thresholds on percent amplitude: above 0.03 opens a clip, and a peak at 0.045 or more (the B
     * level) is needed to make it long and to keep it.
     */
    private static final double RECORD_START_LEVEL = 0.03;
    private static final double RECORD_B_LEVEL = 0.045;
    private static final long MAX_SHORT_RECORDING_DURATION_MS = 6000;
    private static final long MAX_LONG_RECORDING_DURATION_MS = 30000;
    private static final long TIME_AFTER_PEAK_MS = 3000;
    private static final long MIN_RECORDING_DURATION_MS = 3000;
    /**
     * Cap on the amplitude values stored per saved clip.
     */
    private static final int SAMPLES_COUNT = 300;

    private final AudioSource microphone;
    private final RecorderSink snoreRecorder;
    private final SnoreDataSource snoreRepository;
    private final TimerSettings settings;
    private final SleepTimerController sleepTimerController;
    // Timers
    private volatile long recordStart;
    /**
     * Highest amplitude seen during a clip's first six seconds, compared with RECORD_B_LEVEL.
     */
    private volatile double shortPeakLevel;
    /**
     * Time of the latest B-level reading. A long clip ends 30 s after it and is saved as ending 3
     * s after it.
     */
    private volatile long lastPeakTime;

    private Disposable timerSubscription;
    /**
     * Written by the sleep-timer state stream and read in onReading.
     */
    private volatile AtomicBoolean playing;

    // Current recording
    private List<Integer> samples;
    /**
     * Read from settings only in start, so a change applies from the next start.
     */
    private boolean recordEnabled;
    private volatile boolean longRecording;

    public MicrophoneSleepTracker(AudioSource microphone, RecorderSink snoreRecorder,
        SnoreDataSource snoreRepository, TimerSettings settings,
        SleepTimerController sleepTimerController, TimeProvider timeProvider,
        AlarmRepository pointRepository, Scheduler trackingScheduler,
        AlarmTimings sleepConfig, AdsController adManager,
        SleepSession sleepStatsCollector) {
        super(timeProvider, pointRepository, trackingScheduler, sleepConfig, adManager, sleepStatsCollector);
        this.microphone = microphone;
        this.snoreRecorder = snoreRecorder;
        this.snoreRepository = snoreRepository;
        this.settings = settings;
        this.sleepTimerController = sleepTimerController;

        playing = new AtomicBoolean(false);
    }

    @Override
    public void start(SleepRecord sleep) {
        if (isRunning()) {
            return;
        }
        recordEnabled = settings.isSleepRecordingsActive();

        getStatsCollector().setSnoring(true);

        Timber.i("Microphone: Start tracking");
        getAdManager().block(MicrophoneSleepTracker.class.getSimpleName());
        setRunning(true);
        onSleepAttached(sleep);
        setSleepStart(sleep.getRecordId());
        resetLevels();

        // There is no observeOn here, so readings arrive on whatever thread the audio source emits
        // from. doFinally runs stopRecording when the stream ends or is disposed.
        final Disposable disposable = microphone.getAudioFlowable()
                .subscribeOn(getTrackingScheduler())
                .doFinally(this::stopRecording)
                .subscribe(this::onReading);
        setSubscription(disposable);

        // While the player state is Playing, onReading starts no clip and ends any open one.
        timerSubscription = sleepTimerController.observeState()
                .subscribe(s -> playing.set(s.getPlayerState() == SleepTimerMusicPlayer.PlayerState.Playing));

    }

    @Override
    public void finish() {
        if (!isRunning()) {
            return;
        }
        Timber.i("Microphone: Stop tracking");

        setRunning(false);
        getAdManager().unblock(MicrophoneSleepTracker.class.getSimpleName());
        if (getSubscription() != null) {
            getSubscription().dispose();
        }
        if (timerSubscription != null) {
            timerSubscription.dispose();
        }
    }

    // ======== Background thread ======== //

    private void onReading(MicrophoneData motionSample) {
        // Segment times use the time provider's clock at arrival.
        final long eventTime = getTimeProvider().currentTimeMillis();

        // check segment time
        if (getSegmentStart() == 0) {
            setSegmentStart(eventTime);
            setMinLevel(motionSample.getPercentAmplitude());
            setMaxLevel(motionSample.getPercentAmplitude());
        } else {
            // Same window rollover as the accelerometer tracker, using percent amplitude as the
            // level.
            if (eventTime > getSegmentStart() + getSleepConfig().getShortIntervalMs()) {
                saveSegment(getMinLevel(), getMaxLevel(), getSegmentStart(), getSegmentStart() + getSleepConfig().getShortIntervalMs());

                //Set start time of next segment only if it is less then next next one
                setSegmentStart(eventTime < getSegmentStart() + 2 * getSleepConfig().getShortIntervalMs() ?
                        getSegmentStart() + getSleepConfig().getShortIntervalMs() :
                        eventTime
                );

                setMaxLevel(motionSample.getPercentAmplitude());
                setMinLevel(motionSample.getPercentAmplitude());
            } else {
                setMaxLevel(Math.max(getMaxLevel(), motionSample.getPercentAmplitude()));
                setMinLevel(Math.min(getMinLevel(), motionSample.getPercentAmplitude()));
            }
        }

        // recording
        if (recordEnabled && !playing.get()) {
            // The opening reading's raw data is the first chunk written and its RMS the first
            // stored value. Because shortPeakLevel starts at 0, this opening reading does not
            // count toward the B-level check.
            if (!snoreRecorder.isRecording()) {
                // if level bigger than the threshold start recording
                if (motionSample.getPercentAmplitude() > RECORD_START_LEVEL) {
                    Timber.i("Microphone: Start short recording period");
                    samples = new LinkedList<>();
                    if (samples != null) {
                        samples.add(motionSample.getRmsAmplitude());
                    }
                    recordStart = eventTime;
                    lastPeakTime = eventTime;
                    shortPeakLevel = 0;
                    longRecording = false;
                    snoreRecorder.startRecording(microphone.getSampleRate(), microphone.getChannelCount(), getSleepStart(),
                            motionSample.getRawData(), motionSample.getSampleCount()
                    );
                }
            } else {
                // Every later reading is written to the clip and its RMS value kept, whichever
                // branch follows.
                snoreRecorder.writeSamples(motionSample.getRawData(), motionSample.getSampleCount());
                if (samples != null) {
                    samples.add(motionSample.getRmsAmplitude());
                }

                // if recording is in progress
                if (eventTime - recordStart > MAX_SHORT_RECORDING_DURATION_MS) {
                    // Decided on the first reading more than 6,000 ms after the start: a peak of
                    // at least 0.045 makes the clip long; otherwise it is discarded.
                    if (!longRecording) {
                        if (shortPeakLevel >= RECORD_B_LEVEL) {
                            // if short recording contains B level, then start long recording period
                            Timber.i("Microphone: Start long recording period");
                            longRecording = true;
                        } else {
                            Timber.i("Microphone: Stop recording");
                            snoreRecorder.discard();
                        }
                    } else {
                        // Example: a clip opened at 1,000 with a B-level reading at 5,000 goes
                        // long after 7,000. With no more peaks it ends after 35,000 and is saved
                        // from 1,000 to 8,000.
                        if (eventTime - lastPeakTime > MAX_LONG_RECORDING_DURATION_MS) {
                            // if long recording period ends, then save and stop recording
                            endRecording(lastPeakTime + TIME_AFTER_PEAK_MS);
                        } else if (motionSample.getPercentAmplitude() > RECORD_B_LEVEL) {
                            // if during long recording period second peak goes, then save it and add more time
                            Timber.i("Microphone: new B-level point");
                            lastPeakTime = eventTime;
                            snoreRecorder.setEventTime(eventTime);
                        }
                    }
                } else {
                    if (motionSample.getPercentAmplitude() > RECORD_B_LEVEL) {
                        Timber.i("Microphone: new B-level point");
                        lastPeakTime = eventTime;
                        snoreRecorder.setEventTime(eventTime);
                    }
                    shortPeakLevel = Math.max(shortPeakLevel, motionSample.getPercentAmplitude());
                }
            }
        } else if (snoreRecorder.isRecording()) {
            // Recording was disabled or the player started mid-clip, so the clip ends now under
            // endRecording's save rules.
            endRecording(null);
        }
    }


    /**
     * Kotlin function passed to windowed; it maps each chunk to its largest value.
     */
    private static class PeakSelector extends Lambda<Integer> implements Function1<List<? extends Integer>, Integer> {

        public static final PeakSelector instance = new PeakSelector();

        PeakSelector() {
            super(1);
        }

        @Override
        public Integer invoke(List<? extends Integer> chunk) {
            Comparable comparable = CollectionsKt.max(chunk);
            return ((Number) comparable).intValue();
        }
    }

    /**
     * Reduces currentData to segments values, each the max of a chunk of chunkSize or chunkSize +
     * 1 elements. delta accumulates totalSize / segments, so about totalSize chunks take the extra
     * element. Example: 1,050 values give chunkSize 3 and totalSize 150, an increment of 0.5.
     * Chunks alternate 3 and 4, and 150 pairs use exactly 1,050 values.
     */
    private List<Integer> downsample(int totalSize, int segments, int chunkSize, List<Integer> currentData) {
        //increase
        int currentSnorePosition = 0;
        final List<Integer> newData = new ArrayList<>();
        final float increment = (float) totalSize / segments;
        float delta = increment;

        for (int i = 0; i < segments; i++) {
            if (delta < 1) {
                newData.add(CollectionsKt.max(currentData.subList(currentSnorePosition, currentSnorePosition + chunkSize)));
                delta += increment;
                currentSnorePosition += chunkSize;
            } else {
                newData.add(CollectionsKt.max(currentData.subList(currentSnorePosition, currentSnorePosition + chunkSize + 1)));
                currentSnorePosition += chunkSize + 1;
                delta += increment;
                if (delta > 1) {
                    delta -= 1;
                }

            }
        }
        return newData;
    }

    private void saveRecord(File f, long startTime, long endTime) {
        // Counts a noise event, then blocks until the entry, which names the audio file, is
        // stored.
        getStatsCollector().incrementNoiseEvents();
        final List<Integer> amplitudes = trimSamples();

        final SnoreRecording record = new SnoreRecording();
        record.setSleepId(getSleepStart());
        record.setStartTime(startTime);
        record.setEndTime(endTime);
        record.setFileName(f.getName());
        record.setAmplitudes(amplitudes);
        snoreRepository.saveSnore(record)
                .blockingAwait();
    }

    private void endRecording(Long finishTime) {
        Timber.i("Microphone: Stop recording");

        // A clip is kept only if it went long and its last peak came more than 3,000 ms after it
        // opened. A null finishTime ends the clip at the current time.
        if (lastPeakTime - recordStart > MIN_RECORDING_DURATION_MS && longRecording) {
            Timber.i("Microphone: Save record");
            saveRecord(snoreRecorder.finish(), recordStart, finishTime != null ? finishTime : getTimeProvider().currentTimeMillis());
        } else {
            Timber.i("Microphone: Remove record");
            snoreRecorder.discard();
        }
    }

    /**
     * Downsample microphone data to fixed amount.
     * Called on background thread.
     *
     * @return samples
     */
    private List<Integer> trimSamples() {
        // If no clip ever started, samples is null and this yields an empty list.
        List<Integer> _samples = samples != null ? samples : CollectionsKt.<Integer>emptyList();
        final int datasetSize = _samples.size();
        //downsample
        if (datasetSize > SAMPLES_COUNT && datasetSize > 0) {
            // Lists of 300 or fewer values are returned unchanged. With 900 values, sections of 3
            // leave no rest, so windowed returns 300 maxima of triples. With 1,050 values, 150 are
            // left over and downsample handles them.
            final int sectionLenghtRaw = (int) Math.floor(datasetSize / SAMPLES_COUNT);
            final int restSectionsLength = datasetSize - SAMPLES_COUNT * sectionLenghtRaw;
            //Rest data or nothing to downsample
            if (restSectionsLength > 0) {
                //Increase length
                _samples = downsample(restSectionsLength, SAMPLES_COUNT, sectionLenghtRaw, _samples);
            } else {
                _samples = CollectionsKt.windowed(_samples, sectionLenghtRaw, sectionLenghtRaw,
                        false, PeakSelector.instance
                );
            }
        }
        return _samples;
    }

    private void stopRecording() {
        // Closes a clip still open at the current time before storing the last segment.
        if (snoreRecorder.isRecording()) {
            endRecording(null);
        }
        checkSegment();
    }
}
