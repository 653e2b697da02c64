/*
 * Realm model with no primary key, so Realm allows duplicate rows. The named wrappers delegate to
 * the letter accessors that hold the six fields. The names cross over: getStartTime and
 * setStartTime reach the alarmId field, while getEndTime and setEndTime reach the startTime field.
 */
package app.realm.model;

import io.realm.RealmObject;

// A SleepPhaseRealm row (see ReminderMapper): alarmId is the sleep id, startTime and lastModified
// the phase start and end, weight the confidence, level the sample count and label the phase.
public class MeasurementRecord extends RealmObject {
	private long alarmId;

	private long startTime;

	private double weight;

	private String label;

	private int level;

	private long lastModified;

	public MeasurementRecord () {
	}

	public long b () {
		return this.alarmId;
	}

	public void c (long startTime) {
		this.alarmId = startTime;
	}

	public long a () {
		return this.startTime;
	}

	public void a (long endTime) {
		this.startTime = endTime;
	}

	public double t () {
		return this.weight;
	}

	/**
	 * b(double) and b(long) write different fields. b(5.0) sets weight, while b(5) widens to long
	 * and sets lastModified. setWeight and setValue both pass a double, so they land here.
	 */
	public void b (double weight) {
		this.weight = weight;
	}

	public String i () {
		return this.label;
	}

	public void k (String label) {
		this.label = label;
	}

	public int Q () {
		return this.level;
	}

	public void r (int level) {
		this.level = level;
	}

	public long c () {
		return this.lastModified;
	}

	public void b (long lastModified) {
		this.lastModified = lastModified;
	}

	public double getWeight() {
		return t();
	}
	public long getStartTime() {
		return b();
	}
	public void setWeight(double weight) {
		b(weight);
	}
	public String getLabel() {
		return i();
	}
	public long getEndTime() {
		return a();
	}
	public int getLevel() {
		return Q();
	}
	public void setLabel(String label) {
		k(label);
	}
	public void setStartTime(long startTime) {
		c(startTime);
	}
	public void setEndTime(long endTime) {
		a(endTime);
	}
	public void setLevel(int level) {
		r(level);
	}
	public long getLastModified() {
		return c();
	}
	public void setLastModified(long lastModified) {
		b(lastModified);
	}
	public double getValue() {
		return t();
	}
	public void setValue(double value) {
		b(value);
	}
}
