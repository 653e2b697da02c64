/*
 * Realm model keyed by id with two more long columns, sleepId and sleepNoteId, each reached by one
 * letter pair and several named aliases. setId and setCreatedAt both write id, which getResetStart
 * and getCreatedAt read. getStart and getUpdatedAt read sleepId. getEnd, getDeletedAt and
 * getSleepNoteId all read sleepNoteId.
 */
package app.realm.model;

import kotlin.jvm.internal.DefaultConstructorMarker;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class TimestampRecord extends RealmObject {
	@PrimaryKey
	private long id;

	private long sleepId;

	private long sleepNoteId;

	static {
		// Runs once when the class loads; the Companion built here is discarded and has no fields.
		new Companion (null);
	}

	public TimestampRecord () {
	}

	public long e() {
		return this.id;
	}

	public void storeCreatedAt(long createdAt) {
		this.id = createdAt;
	}

	public long d() {
		return this.sleepId;
	}

	public void d(long updatedAt) {
		this.sleepId = updatedAt;
	}

	public long f() {
		return this.sleepNoteId;
	}

	public void l(long deletedAt) {
		this.sleepNoteId = deletedAt;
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

	// A SleepAndRenleFenRelationRealm row: id, sleepId and sleepNoteId. TagMapper reads the
	// same columns as an Interval (reset start, start, end).
	public void setId(long id) { storeCreatedAt(id); }
	public void setSleepId(long sleepId) { d(sleepId); }
	public void setSleepNoteId(long sleepNoteId) { l(sleepNoteId); }
	public long getSleepNoteId() { return f(); }
	public long getResetStart() { return e(); }
	public long getStart() { return d(); }
	public long getEnd() { return f(); }

	public static final class Companion {
		private Companion () {}

		public Companion (DefaultConstructorMarker marker) {
			this ();
		}
	}
}
