/*
 * Realm model keyed by sleepNoteId, holding a token, a device name and an attempt count. Each
 * field is reachable through a letter accessor, a session-style named pair and a read-only alias
 * further down.
 */
package app.realm.model;

import kotlin.jvm.internal.DefaultConstructorMarker;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class SessionRecord extends RealmObject {
	@PrimaryKey
	private long sleepNoteId;

	private String token;

	private String deviceName;

	private int attempts;

	static {
		// Runs once when the class loads and discards the instance; Companion holds no state.
		new Companion (null);
	}

	public SessionRecord () {
		// Rows built with this constructor start with attempts at -1 rather than 0.
		a (-1);
	}

	// Parametrized constructor
	public SessionRecord (long timestamp, String token, String deviceName, int attempts) {
		// The no-arg constructor runs first, so attempts is briefly -1 before a(attempts) replaces
		// it with the caller's value.
		this ();
		storeTimestamp (timestamp);
		m (token);
		c (deviceName);
		a (attempts);
	}

	public long f () {
		return this.sleepNoteId;
	}

	public void storeTimestamp (long timestamp) {
		this.sleepNoteId = timestamp;
	}

	public String e0 () {
		return this.token;
	}

	public void m (String token) {
		this.token = token;
	}

	public String v () {
		return this.deviceName;
	}

	public void c (String deviceName) {
		this.deviceName = deviceName;
	}

	public int K () {
		return this.attempts;
	}

	public void a (int attempts) {
		this.attempts = attempts;
	}

	public long getTimestamp() { return f(); }
	public void setTimestamp(long timestamp) { storeTimestamp (timestamp); }

	public String getToken() { return e0(); }
	public void setToken(String token) { m(token); }

	public String getDeviceName() { return v(); }
	public void setDeviceName(String deviceName) { c(deviceName); }

	public int getAttempts() { return K(); }
	public void setAttempts(int attempts) { a(attempts); }

	// SleepNoteRealm columns by the names SleepNoteMapper uses: sleepNoteId, resourceIdName,
	// customName and sortIndex
	public long getId() { return f(); }
	public String getText() { return e0(); }
	public String getIconName() { return v(); }
	public int getOrder() { return K(); }

	/**
	 * Empty holder. Its public constructor only accepts a Kotlin DefaultConstructorMarker and
	 * ignores it.
	 */
	public static final class Companion {
		private Companion () {}

		public Companion (DefaultConstructorMarker marker) {
			this ();
		}
	}
}
