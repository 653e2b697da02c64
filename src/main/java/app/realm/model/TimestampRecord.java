package app.realm.model;

import kotlin.jvm.internal.DefaultConstructorMarker;
import io.realm.RealmObject;
import io.realm.d0;

public class TimestampRecord extends RealmObject implements d0 {
	private long createdAt;

	private long updatedAt;

	private long deletedAt;

	static {
		// Builds a Companion and discards it. The Companion holds no state.
		new Companion (null);
	}

	public TimestampRecord () {
	}

	@Override
	public long e() {
		return this.createdAt;
	}

	/**
	 * createdAt has no setter override. This and setCreatedAt are its only writers.
	 */
	public void storeCreatedAt(long createdAt) {
		this.createdAt = createdAt;
	}

	@Override
	public long d() {
		return this.updatedAt;
	}

	@Override
	public void d(long updatedAt) {
		this.updatedAt = updatedAt;
	}

	@Override
	public long f() {
		return this.deletedAt;
	}

	@Override
	public void l(long deletedAt) {
		this.deletedAt = deletedAt;
	}

	public long getCreatedAt() {
		return e();
	}
	public void setCreatedAt(long createdAt) {
		storeCreatedAt(createdAt);
	}

	public long getUpdatedAt() {
		return d();
	}
	public void setUpdatedAt(long updatedAt) {
		d(updatedAt);
	}

	public long getDeletedAt() {
		return f();
	}
	public void setDeletedAt(long deletedAt) {
		l(deletedAt);
	}

	public static final class Companion {
		private Companion () {}

		public Companion (DefaultConstructorMarker marker) {
			this ();
		}
	}
}
