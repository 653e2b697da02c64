/*
 * Exposes Realm reads and writes as RxJava Single, Completable and Observable values. The static
 * execute helpers open the default Realm on the calling thread, run the caller's function and
 * close the Realm before returning. The two helpers that return a value refuse results that are
 * still Realm-backed. Live queries share one lazily started HandlerThread, and each subscription
 * gets its own handler on that thread's looper. The handler opens a Realm, runs the query and
 * registers a change listener on message 0, then removes the listener and closes the Realm on
 * message 1. Both messages go through the same looper queue, so a teardown sent after a query is
 * handled after it.
 */
package app.realm;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.Single;

import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.RealmModel;
import io.realm.RealmResults;

import java.io.IOException;
import java.util.List;

import org.json.JSONException;

import app.util.log.Logger;

public class RealmAsyncQueries {

	public static <RESULT> Single<RESULT> querySingle (Function<Realm, RESULT> queryFunction) {
		// Single.fromCallable defers the callable until subscription and runs it again for every
		// subscriber, on whatever thread subscribes; nothing here picks a scheduler.
		return Single.fromCallable (new SleepQueryCallable(queryFunction));
	}

	public static <RESULT> Single<RESULT> querySingleAlt (Function<Realm, RESULT> queryFunction) {
		return Single.fromCallable (new SleepReadCallable(queryFunction));
	}


	public static Completable writeCompletable (Consumer<Realm> writeFunction) {
		// Completable.fromCallable ignores the callable's return value and completes when it
		// returns, or signals the exception it throws.
		return Completable.fromCallable (new SleepJsonCallable(writeFunction));
	}


	public static <Data, DataRealm extends RealmObject> Observable<List<Data>> listQuery (Function<Realm, RealmResults<DataRealm>> queryFunction, Function<RealmResults<DataRealm>, List<Data>> mapper) {
		// Observable.create calls the given source once per subscriber, so each subscriber
		// triggers its own call of that source.
		return Observable.create (new TrendPairSubscriber(queryFunction, mapper));
	}

	public static <Data, DataRealm extends RealmObject> Observable<Data> objectQuery (Function<Realm, DataRealm> queryFunction, Function<DataRealm, Data> mapper) {
		return Observable.create (new SleepPairSubscriber(queryFunction, mapper));
	}

	/**
	 * Every step runs on the looper passed in, so the Realm opened in runQuery, its listener
	 * callbacks and the onNext calls all happen on that one thread; downstream code that needs
	 * another thread must switch itself.
	 */
	abstract static class BaseQueryHandler <Data, DataRealm> extends Handler {
		protected ObservableEmitter<Data> subscriber;
		protected Realm realm;
		protected Function<Realm, DataRealm> queryFunction;
		protected Function<DataRealm, Data> resultMapper;

		public BaseQueryHandler (Looper looper, ObservableEmitter<Data> subscriber, Function<Realm, DataRealm> queryFunction, Function<DataRealm, Data> resultMapper) {
			super (looper);
			this.subscriber = subscriber;
			this.queryFunction = queryFunction;
			this.resultMapper = resultMapper;
		}

		// Message 0 runs the query, message 1 tears it down
		@Override
		public void handleMessage (Message msg) {
			if (msg.what == 0) { runQuery (); }
			else if (msg.what == 1) { completeQuery (); }
		}

		private void runQuery () {
			if (realm == null) { realm = Realm.getDefaultInstance (); }

			DataRealm result;
			try {
				result = queryFunction.apply (realm);
			} catch (Exception error) {
				Logger.error (error, error.getMessage ());
				closeRealm ();
				subscriber.onError (error);
				return;
			}

			// A null query result ends the stream with a bare IllegalArgumentException, and no
			// listener is registered.
			if (result == null) {
				closeRealm ();
				subscriber.onError (new IllegalArgumentException ());
				return;
			}

			onResult (result);
		}

		protected abstract void onResult (Object result);

		private void completeQuery () {
			// After a failed query the Realm is already closed and realm is null, so the subclass
			// field for the result may never have been set. Skipping removeListener then avoids
			// calling it on null. Example: the query throws, runQuery closes the Realm, and a
			// later message 1 only reaches closeRealm, which does nothing.
			if (realm != null) { removeListener (); }
			closeRealm ();
		}

		protected abstract void removeListener ();

		protected void closeRealm () {
			if (realm != null) {
				realm.close ();
				realm = null;
			}
		}

		public void scheduleQuery () { sendEmptyMessage (0); }
		public void scheduleComplete () { sendEmptyMessage (1); }
	}

	// Emits the mapped object each time the loaded, valid object changes
	static class ObjectQueryHandler<Data, DataRealm extends RealmObject> extends BaseQueryHandler<Data, DataRealm> {
		private DataRealm realmObject;

		public ObjectQueryHandler (Looper looper, ObservableEmitter<Data> subscriber, Function<Realm, DataRealm> queryFunction, Function<DataRealm, Data> resultMapper) {
			super (looper, subscriber, queryFunction, resultMapper);
		}

		/**
		 * Changes are dropped once realm is closed or the subscriber is disposed, including after
		 * a mapper failure below. Otherwise the object is mapped only while isLoaded() and isValid()
		 * both hold.
		 */
		public void onChange (RealmModel element) {
			if (realm != null && !subscriber.isDisposed ()) {
				if (realmObject.isLoaded () && realmObject.isValid ()) {
					try {
						subscriber.onNext (resultMapper.apply (realmObject));
					} catch (Exception error) {
						Logger.error (error, error.getMessage ());
						closeRealm ();
						subscriber.onError (error);
					}
				}
			}
		}

		@Override
		protected void onResult (Object result) {
			realmObject = (DataRealm) result;
			// removeListener later clears every listener on this object, not only the one added
			// here.
			realmObject.addChangeListener (new TrendResultConsumer(this));
		}

		@Override
		protected void removeListener () {
			realmObject.removeAllChangeListeners ();
		}
	}

	/**
	 * Same flow as ObjectQueryHandler for a RealmResults. The list is mapped on a change only
	 * while isLoaded() and isValid() hold.
	 */
	static class ListQueryHandler<Data, DataRealm extends RealmObject> extends BaseQueryHandler<List<Data>, RealmResults<DataRealm>> {
		private RealmResults<DataRealm> realmResults;

		public ListQueryHandler (Looper looper, ObservableEmitter<List<Data>> subscriber, Function<Realm, RealmResults<DataRealm>> queryFunction, Function<RealmResults<DataRealm>, List<Data>> resultMapper) {
			super (looper, subscriber, queryFunction, resultMapper);
		}

		/**
		 * The element argument is ignored; the mapper is always applied to the held realmResults,
		 * which onResult set before adding the listener.
		 */
		public void onChange (RealmResults element) {
			if (realm != null && !subscriber.isDisposed ()) {
				if (realmResults.isLoaded () && realmResults.isValid ()) {
					try {
						subscriber.onNext (resultMapper.apply (realmResults));
					} catch (Exception error) {
						Logger.error (error, error.getMessage ());
						closeRealm ();
						subscriber.onError (error);
					}
				}
			}
		}

		@Override
		protected void onResult (Object result) {
			realmResults = (RealmResults<DataRealm>) result;
			realmResults.addChangeListener (new SleepResultConsumer(this));
		}

		@Override
		protected void removeListener () {
			realmResults.removeAllChangeListeners ();
		}
	}


	/** Thread handling Realm async queries **/
	static HandlerThread queryThread;
	private final static Object threadLock = new Object ();

	/**
	 * Double-checked creation. The outer check skips locking once the thread exists, and the inner
	 * one stops two racing callers from each starting a thread. Nothing in this class quits the
	 * thread, so every live query shares its looper.
	 */
	static void ensureThread () {
		if (queryThread == null) {
			synchronized (threadLock) {
				if (queryThread == null) {
					queryThread = new HandlerThread ("Realm async query thread");
					queryThread.start ();
				}
			}
		}
	}

	/**
	 * Opens its own Realm for one transaction. On any failure, including a failed commit, it logs,
	 * cancels the transaction and rethrows, and the finally block closes the Realm. On success it
	 * closes after the commit and returns null.
	 */
	static Object executeTransaction (Consumer writeFunction) throws Exception {
		Realm realm = Realm.getDefaultInstance ();
		try {
			realm.beginTransaction ();
			writeFunction.accept (realm);
			realm.commitTransaction ();
		} catch (Throwable error) {
			try {
				Logger.error (error, error.getMessage ());
				realm.cancelTransaction ();
				throw error;
			} finally {
				realm.close ();
			}
		}
		realm.close ();
		return null;
	}

	/**
	 * The Realm is closed in finally whether the query succeeds or throws. A RealmResults or
	 * RealmObject result is rejected because it would be unusable once this Realm closes, so
	 * callers must map to plain values inside queryFunction.
	 */
	static Object executeQuery (Function queryFunction) throws Exception {
		Realm realm = Realm.getDefaultInstance ();
		Object result;
		try {
			result = queryFunction.apply (realm);
			if (result instanceof RealmResults || result instanceof RealmObject) {
				throw new RuntimeException ("Result must not be realm object");
			}
		} finally {
			realm.close ();
		}
		return result;
	}

	static void subscribeToList (Function queryFunction, Function mapper, ObservableEmitter subscriber) {
		ensureThread ();
		ListQueryHandler handler = new ListQueryHandler<> (queryThread.getLooper (), subscriber, queryFunction, mapper);
		handler.scheduleQuery ();
		subscriber.setCancellable (new SleepCancelAction(handler));
	}

	static Object executeTransactionForResult (Function queryFunction) throws Exception {
		Realm realm = Realm.getDefaultInstance ();
		Object result;
		try {
			realm.beginTransaction ();
			result = queryFunction.apply (realm);
			// This check runs before the commit, so a Realm-backed result cancels the whole
			// transaction. Example: a function that inserts a row and returns a RealmResults gets
			// a RuntimeException here; the catch cancels, the insert is rolled back and the
			// exception is rethrown.
			if (result instanceof RealmResults || result instanceof RealmObject) {
				throw new RuntimeException ("Result must not be realm object");
			}
			realm.commitTransaction ();
		} catch (Throwable error) {
			try {
				Logger.error (error, error.getMessage ());
				realm.cancelTransaction ();
				throw error;
			} finally {
				realm.close ();
			}
		}
		realm.close ();
		return result;
	}

	static void subscribeToObject (Function queryFunction, Function mapper, ObservableEmitter subscriber) {
		ensureThread ();
		ObjectQueryHandler handler = new ObjectQueryHandler<> (queryThread.getLooper (), subscriber, queryFunction, mapper);
		handler.scheduleQuery ();
		subscriber.setCancellable (new TrendCancelAction(handler));
	}

}
