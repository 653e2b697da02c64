/*
 * Records app sessions in a Room database and hands stored session events to registered consumers
 * once a session count or a day span reaches them. The first time an install constructs this
 * class, it seeds a first-open record (type 101) from Google measurement or analytics preferences.
 * It then sets a flag in its own preferences so this seeding does not run again. Inserting a type
 * 101 event starts one background check job: it first processes events found by session count,
 * then events found by day span, sharing one set of names so each event fires at most once per
 * run. Counts come from RxJava Singles read with blockingGet on the IO dispatcher, while consumers
 * run on the UI dispatcher through runBlocking.
 */
package com.brivirel.android.sessiontracker.stats

import android.content.Context
import android.content.SharedPreferences
import androidx.room.Room
import com.brivirel.android.sessiontracker.events.EventStore
import com.brivirel.android.sessiontracker.events.SessionEvent
import com.brivirel.android.sessiontracker.events.TriggerEvent
import com.brivirel.android.sessiontracker.time.Clock
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.Calendar
import java.util.Date
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

class SessionTrackerStatsImpl(
    private val context: Context,
    private var eventType: Int,
    private val dbFactory: SessionStatsDbFactory,
    private val uiDispatcher: CoroutineDispatcher,
    private val ioDispatcher: CoroutineDispatcher
) : SessionTrackerStats {

    /**
     * Added to the database session count in observeSessionCount; read once from preferences in
     * init.
     */
    private var legacySessionCount: Int = 0
    /**
     * Guarded by synchronized in checkEventsOnFirstOpen, so a new check starts only when the
     * previous one is absent or finished.
     */
    private var checkJob: Job? = null
    /**
     * Iteration in tryTriggerEvent works on a snapshot, so the list can change on another thread
     * while a check runs.
     */
    private val triggerConsumers = CopyOnWriteArrayList<SessionTrackerStats.TriggerConsumer>()

    private val db: SessionStatsDB by lazy { dbFactory.createDb(context) }
    private val prefs: SharedPreferences by lazy { context.getSharedPreferences("session_tracker_stats", Context.MODE_PRIVATE) }
    private val isInitialized: Boolean by lazy { prefs.getBoolean("isInitialized", false) }

    constructor(context: Context, eventType: Int) : this(
        context = context,
        eventType = eventType,
        dbFactory = RoomSessionStatsDbFactory(),
        uiDispatcher = Dispatchers.Main,
        ioDispatcher = Dispatchers.IO
    )

    init {
        // checkGmsFirstOpen only launches the insert, so the flag is written before that insert
        // finishes.
        if (!isInitialized) {
            checkGmsFirstOpen()
            prefs.edit()
                .putBoolean("isInitialized", true)
                .apply()
        }
        legacySessionCount = prefs.getInt("legacySessionCount", 0)
    }

    // Number of calendar days from the first date to the second one
    private fun countDays(sessionDate: Date, nowDate: Date): Long {
        // Both dates are cut to midnight, so the time of day is ignored: 10th 23:00 to 12th 01:00
        // gives 2. If the first date is not before the second, the result is 0.
        val sessionStartCal = sessionDate.startOfDay()
        val nowStartCal = nowDate.startOfDay()

        var daysBetween: Long = 0
        while (sessionStartCal.before(nowStartCal)) {
            sessionStartCal.add(Calendar.DAY_OF_MONTH, 1)
            daysBetween++
        }
        return daysBetween
    }

    /**
     * Builds the Calendar through Clock, so its time zone and current time follow whatever Clock
     * supplies.
     */
    private fun Date.startOfDay(): Calendar {
        return Clock.get().createCalendar().apply {
            time = this@startOfDay
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }
    }

    private fun processLongWindowEvents(triggeredEvents: MutableSet<String>) {
        val eventStore = db.eventStore()
        val open = observeDaysSinceFirstOpen().blockingGet()
        // The count of days is the lookup key for this pass, paired with 2L, while the
        // session-count pass passes 1L.
        eventStore.findEvents(open, 2L)
            .forEach { sessionEvent ->
                tryTriggerEvent(triggeredEvents, eventStore, open.toLong(), sessionEvent)
            }
    }

    private fun processShortWindowEvents(triggeredEvents: MutableSet<String>) {
        val eventStore = db.eventStore()
        val sessionCount = observeSessionCount().blockingGet()
        eventStore.findEvents(sessionCount, 1L)
            .forEach { sessionEvent ->
                tryTriggerEvent(triggeredEvents, eventStore, sessionCount.toLong(), sessionEvent)
            }
    }

    // Hands the event to the first consumer that accepts it and records the trigger
    private fun tryTriggerEvent(
        triggeredEvents: MutableSet<String>,
        eventStore: EventStore,
        timePoint: Long,
        sessionEvent: SessionEvent
    ) {
        // A name already fired earlier in this run, for example by the session-count pass, is
        // skipped.
        if (triggeredEvents.contains(sessionEvent.name)) return

        val trigger = TriggerEvent(sessionEvent.type, sessionEvent.name, timePoint)
        // Only the first consumer that returns true gets the trigger. Only then is the event's
        // count raised and the event stored again with this time point.
        for (consumer in triggerConsumers) {
            if (isConsumed(trigger, consumer)) {
                sessionEvent.lastTriggerSession = timePoint
                sessionEvent.count++
                eventStore.store(sessionEvent)
                triggeredEvents.add(sessionEvent.name)
                break
            }
        }
    }

    /**
     * Blocks the calling IO thread until the consumer, run on the UI dispatcher, returns its
     * answer.
     */
    private fun isConsumed(trigger: TriggerEvent, consumer: SessionTrackerStats.TriggerConsumer): Boolean = runBlocking(uiDispatcher) {
        consumer.consume(trigger)
    }

    private fun observeDaysSince(nowDate: Date): Single<Int> {
        val nowSingle = Single
            .create<Date> { emitter ->
                val lastSessionDate = db.sessionStatsDao().lastSessionDate()
                // With no stored session the current date is used, so the day span comes out as 1.
                emitter.onSuccess(lastSessionDate ?: Clock.get().currentDate)
            }
            .map { lastSessionDate ->
                (countDays(lastSessionDate, nowDate).toInt() + 1)
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        return nowSingle
    }

    // Seeds the first-open event (type 101) from the Google measurement prefs, falling back to the analytics prefs
    private fun checkGmsFirstOpen(): Boolean {
        val gmsPrefs: SharedPreferences? = context.getSharedPreferences("com.google.android.gms.measurement.prefs", Context.MODE_PRIVATE)
        val firstResumeTime = gmsPrefs?.getLong("first_open_time", -1)
        return when (firstResumeTime) {
            // A missing file value or the -1 default means no measurement record, so the analytics
            // preferences are tried next.
            null, -1L -> {
                checkAnalyticsFirstRun()
            }
            else -> {
                // The stored value is read as epoch milliseconds by Date(Long).
                putSessionEvent(Date(firstResumeTime), 101)
                true
            }
        }
    }

    private fun checkAnalyticsFirstRun(): Boolean {
        val analyticsPrefs: SharedPreferences? = context.getSharedPreferences("com.google.android.gms.analytics.prefs", Context.MODE_PRIVATE)
        val firstRunTime = analyticsPrefs?.getLong("first_run", -1)
        return when (firstRunTime) {
            // Neither source has a first run, so no first-open event is seeded.
            null, -1L -> false
            else -> {
                putSessionEvent(Date(firstRunTime), 101)
                true
            }
        }
    }

    fun checkEvents(): Job = GlobalScope.launch(ioDispatcher) {
        val triggeredEvents = mutableSetOf<String>()
        // The session-count pass runs before the day pass, so it takes precedence for names
        // matched by both.
        processShortWindowEvents(triggeredEvents)
        processLongWindowEvents(triggeredEvents)
    }

    fun putSessionEvent(date: Date, type: Int): Job = GlobalScope.launch(ioDispatcher) {
        val ss = db.sessionStatsDao()
        val sm = SessionEventEntity(date = date, type = type)
        ss.insert(sm)
        // Set before the type check so that checkEventsOnFirstOpen sees 101 and proceeds.
        eventType = type
        if (type == 101) checkEventsOnFirstOpen()
    }

    override fun observeSessionCount(): Single<Int> = Single
        .create<Int> { emitter ->
            val sessionCount = db.sessionStatsDao().sessionCount() + legacySessionCount
            emitter.onSuccess(sessionCount)
        }
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())

    override fun observeDaysSinceFirstOpen(): Single<Int> = Clock.get()
        .currentDate
        .let(this::observeDaysSince)

    override fun checkEventsOnFirstOpen() {
        synchronized(this) {
            // Checks run only while the last recorded event type is 101.
            if (eventType == 101) {
                if (checkJob?.isActive != true) {
                    checkJob = checkEvents()
                }
            }
        }
    }

    interface SessionStatsDbFactory {
        fun createDb(context: Context): SessionStatsDB
    }

    class RoomSessionStatsDbFactory : SessionStatsDbFactory {
        /**
         * Opens or creates the named Room database file. Because db is lazy, this happens on first
         * use.
         */
        override fun createDb(context: Context): SessionStatsDB = Room
            .databaseBuilder(context, SessionStatsDB::class.java, "session_tracker_stat.db")
            .build()
    }

}
