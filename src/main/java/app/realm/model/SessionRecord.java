package app.realm.model;

import kotlin.jvm.internal.DefaultConstructorMarker;
import io.realm.RealmObject;
import io.realm.f0;

public class SessionRecord extends RealmObject implements f0 {
	private long timestamp;

	private String token;

	private String deviceName;

	private int attempts;

	static {
		new Companion (null);
	}

	public SessionRecord () {
		// Records built with this constructor start with attempts at -1.
		a (-1);
	}

	// Parametrized constructor
	public SessionRecord (long timestamp, String token, String deviceName, int attempts) {
		// this() runs first, so the attempts argument then replaces the -1 default.
		this ();
		storeTimestamp (timestamp);
		m (token);
		c (deviceName);
		a (attempts);
	}

	@Override
	public long f () {
		return this.timestamp;
	}

	/**
	 * timestamp has no setter override. This and setTimestamp are its only writers.
	 */
	public void storeTimestamp (long timestamp) {
		this.timestamp = timestamp;
	}

	@Override
	public String e0 () {
		return this.token;
	}

	@Override
	public void m (String token) {
		this.token = token;
	}

	@Override
	public String v () {
		return this.deviceName;
	}

	@Override
	public void c (String deviceName) {
		this.deviceName = deviceName;
	}

	@Override
	public int K () {
		return this.attempts;
	}

	@Override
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

	public static final class Companion {
		private Companion () {}

		public Companion (DefaultConstructorMarker marker) {
			this ();
		}
	}
}
