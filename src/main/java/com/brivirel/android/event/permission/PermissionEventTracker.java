/*
 * Tracks whether the app's permissions are granted and logs analytics events when they change. The
 * constructor subscribes a logging pipeline to eventSubject and, on a computation thread, turns
 * the manifest's requested permissions into one Permission per known group for
 * PermissionListConsumer. trackPermissionState pushes each permission through eventSubject and,
 * from API 23, follows SessionTracker activity events, which addActivityEvent and
 * takeActivityEvents keep per activity. PermissionStorage flags hold the last seen state, and
 * onEventTracked stores the new state before it logs.
 */
package com.brivirel.android.event.permission;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Pair;
import android.util.SparseArray;

import com.brivirel.android.BrivirelSdk;
import com.brivirel.android.event.AppEvent;
import com.brivirel.android.sessiontracker.SessionTracker;

import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

public class PermissionEventTracker {
	@SuppressLint ("CheckResult")
	public PermissionEventTracker (Context context) {
		this.context = context;
		store = new PermissionStorage (context);

		// Keeps one lasting subscriber on eventSubject, so each pushed permission is mapped and
		// logged. The Disposable is dropped, which is why CheckResult is suppressed.
		eventSubject
				.map (new PermissionMapper (this))
				.doOnNext (PermissionPairLogger.instance)
				.subscribe ();

		// Keeps each group name once, drops "Unknown" and collects one Permission per group. A
		// NameNotFoundException ends the stream with an error instead of a list.
		io.reactivex.Observable.create ((io.reactivex.ObservableEmitter<String[]> emitter) -> {
			try {
				emitter.onNext (context.getPackageManager ().getPackageInfo (context.getPackageName (), PackageManager.GET_PERMISSIONS).requestedPermissions);
				emitter.onComplete ();
			} catch (PackageManager.NameNotFoundException e) {
				emitter.onError (e);
			}
		})
				.subscribeOn (io.reactivex.schedulers.Schedulers.computation ())
				.flatMapIterable ((String[] names) -> Arrays.asList (names))
				.map (PermissionGroupMapper.instance)
				.distinct ()
				.filter (name -> !"Unknown".equals (name))
				.map (PermissionFromNameMapper.instance)
				.toList ()
				.subscribe (new PermissionListConsumer (this));
	}

	public void trackPermissionState (List<Permission> permissions) {
		// Notifications is always added, so the caller's list is changed in place and must be
		// mutable.
		permissions.add (PermissionFactory.create ("Notifications"));
		emitEvents (permissions);
		// Runtime permission prompts exist only from Android 6.0 (API 23), so older devices stop
		// after the initial emission.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return;
		trackSessions (permissions);
	}

	public void onPermissionsSent (List<Permission> permissions, Integer permissionsCount) {
		// The count is passed on as sendEvents' eventType argument.
		sendEvents (permissionsCount, permissions);
	}

	public Pair buildPair (Permission permission) {
		return createEvent (permission).getPermissionEntry ();
	}

	public void onEventTracked (int source, Permission permission) {
		// The new state is stored before logging, so a later isPermissionChanged compares against
		// it. The incremented counter goes into the event.
		boolean state = permission.isAllowed (context);
		store.setFlag (permission.getName (), state);
		int count = store.incrementCounter (permission.getName ());
		BrivirelSdk.logEvent (new PermissionChangeEvent (permission.getName (), state, source, count));
		eventSubject.onNext (permission);
	}

	public boolean isPermissionChanged (Permission permission) {
		// With no stored flag, isSpecial is the default. For example, a special permission that is
		// now allowed reads as unchanged the first time.
		boolean oldState = store.getFlag (permission.getName (), permission.isSpecial ());
		boolean newState = permission.isAllowed (context);
		return oldState != newState;
	}

	public AppEvent fromName (String name) {
		Permission permission = PermissionFactory.create (name);
		return createEvent (permission);
	}

	public void addActivityEvent (Pair pair) {
		// pair holds an Integer event type and an Activity, and events are grouped by the
		// activity's hashCode. activityEvents is null until trackSessions runs.
		final Activity activity = (Activity) pair.second;
		List<Integer> listEventTypes = activityEvents.get (activity.hashCode ());
		if (listEventTypes == null) {
			listEventTypes = new LinkedList<> ();
			activityEvents.put (activity.hashCode (), listEventTypes);
		}
		listEventTypes.add ((Integer) pair.first);
	}

	public List<Integer> takeActivityEvents (Pair pair) {
		final Activity activity = (Activity) pair.second;
		// Returns the live list, or null if nothing was recorded. On event type 202 the entry is
		// removed, so that activity's next events start a new list.
		List<Integer> result = activityEvents.get (activity.hashCode ());
		if ((Integer) pair.first == 202) {
			activityEvents.remove (activity.hashCode ());
		}
		return result;
	}

	private ForegroundSessionEvent createEvent (Permission permission) {
		return new ForegroundSessionEvent (permission.getName (), permission.isAllowed (context));
	}

	private void emitEvents (List<Permission> permissionList) {
		io.reactivex.Observable.fromIterable (permissionList)
				.doOnNext (new PermissionSubjectConsumer (eventSubject))
				.subscribe ();
	}

	@SuppressLint ("CheckResult")
	private void trackSessions (final List<Permission> permissions) {
		activityEvents = new SparseArray<> ();
		// Each activity event is recorded first, then mapped, filtered and turned into a number.
		// startWith(0) hands PermissionCountConsumer a 0 before any activity event arrives.
		SessionTracker.getInstance ().getActivityEvents ()
				.subscribeOn (io.reactivex.schedulers.Schedulers.computation ())
				.doOnNext (new PermissionPairConsumer (this))
				.map (new PermissionPairMapper (this))
				.filter (PermissionListPredicate.instance)
				.map (PermissionListMapper.instance)
				.startWith (0)
				.subscribe (new PermissionCountConsumer (this, permissions));
	}

	@SuppressLint ("CheckResult")
	private void sendEvents (final int eventType, List<Permission> permissions) {
		io.reactivex.Observable.fromIterable (permissions)
				.subscribeOn (io.reactivex.schedulers.Schedulers.computation ())
				.filter (new PermissionPredicate (this))
				.doOnNext (new PermissionStateConsumer (this, eventType))
				.subscribe ();
	}

	// Steps of the pipelines above, for the helper classes of this package.

	static void readRequestedPermissions (Context context, io.reactivex.ObservableEmitter<String[]> emitter) {
		try {
			emitter.onNext (context.getPackageManager ().getPackageInfo (context.getPackageName (), PackageManager.GET_PERMISSIONS).requestedPermissions);
			emitter.onComplete ();
		} catch (PackageManager.NameNotFoundException e) {
			emitter.onError (e);
		}
	}

	static List<String> asList (String[] names) {
		return Arrays.asList (names);
	}

	static boolean isKnownGroup (String name) {
		return !"Unknown".equals (name);
	}

	// A session counts when its last event is 102 (resumed)
	static boolean isSessionEnd (List<Integer> events) {
		// events must be non-empty; for example, [200, 102] gives true.
		return events.get (events.size () - 1) == 102;
	}

	// 1 when the event before that was 200 (paused), else 0
	static int foregroundFlag (List<Integer> events) {
		// Needs at least two events: [200, 102] gives 1, while [5, 102] gives 0.
		return events.get (events.size () - 2) == 200 ? 1 : 0;
	}

	static void setUserProperty (Pair pair) {
		// Both halves of the pair must be Strings, used as the property name and value.
		BrivirelSdk.setUserProperty ((String) pair.first, (String) pair.second);
	}

	private final io.reactivex.subjects.PublishSubject<Permission> eventSubject = io.reactivex.subjects.PublishSubject.create ();
	private final PermissionStorage store;
	private final Context context;
	private SparseArray<List<Integer>> activityEvents;
}
