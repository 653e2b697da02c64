/*
 * Realm model with no primary key. Two sets of named accessors cover the same four fields:
 * getCreatedAt and getId both return alarmId, getUpdatedAt and getStartTime return startTime, and
 * getDeletedAt and getEndTime return endTime.
 */
package app.realm.model;

import io.realm.RealmObject;

// A SleepPointRealm row (see SleepAlarmMapper): alarmId is the sleep id, startTime and endTime the
// segment, score the value.
public class RatingRecord extends RealmObject {
	private double score;

	private long alarmId;

	private long startTime;

	private long endTime;

	public RatingRecord () {
	}

	public double W () {
		return this.score;
	}

	/**
	 * a(double) writes score while a(long) writes startTime. a(2) widens to long and sets
	 * startTime; only a double such as 2.0 reaches score.
	 */
	public void a (double score) {
		this.score = score;
	}

	public long b () {
		return this.alarmId;
	}

	public void c (long createdAt) {
		this.alarmId = createdAt;
	}

	public long a () {
		return this.startTime;
	}

	public void a (long updatedAt) {
		this.startTime = updatedAt;
	}

	public long c () {
		return this.endTime;
	}

	/**
	 * b() reads alarmId but b(long) writes endTime, and c() and c(long) cross the other way.
	 */
	public void b (long deletedAt) {
		this.endTime = deletedAt;
	}

	public double getScore() {
		return W();
	}
	public long getCreatedAt() {
		return b();
	}
	public void setScore(double score) {
		a(score);
	}
	public void setCreatedAt(long createdAt) {
		c(createdAt);
	}
	public long getUpdatedAt() {
		return a();
	}
	public void setUpdatedAt(long updatedAt) {
		a(updatedAt);
	}
	public long getDeletedAt() {
		return c();
	}
	public void setDeletedAt(long deletedAt) {
		b(deletedAt);
	}
	public long getId() {
		return b();
	}
	public void setId(long id) {
		c(id);
	}
	public long getStartTime() {
		return a();
	}
	public void setStartTime(long startTime) {
		a(startTime);
	}
	public long getEndTime() {
		return c();
	}
	public void setEndTime(long endTime) {
		b(endTime);
	}
	public double getValue() {
		return W();
	}
	public void setValue(double value) {
		a(value);
	}
}
