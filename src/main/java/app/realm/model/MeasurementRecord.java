package app.realm.model;

import io.realm.RealmObject;
import io.realm.h0;

public class MeasurementRecord extends RealmObject implements h0 {
	private long startTime;

	private long endTime;

	private double weight;

	private String label;

	private int level;

	private long lastModified;

	public MeasurementRecord () {
	}

	@Override
	public long b () {
		return this.startTime;
	}

	/**
	 * The letters do not pair up by field. c(long) writes startTime but c() reads lastModified.
	 * a(long) writes endTime and b(long) writes lastModified.
	 */
	@Override
	public void c (long startTime) {
		this.startTime = startTime;
	}

	@Override
	public long a () {
		return this.endTime;
	}

	@Override
	public void a (long endTime) {
		this.endTime = endTime;
	}

	@Override
	public double t () {
		return this.weight;
	}

	@Override
	public void b (double weight) {
		// With an int argument, b picks the long overload, so b(5) sets lastModified. Use b(5.0)
		// to set weight.
		this.weight = weight;
	}

	@Override
	public String i () {
		return this.label;
	}

	@Override
	public void k (String label) {
		this.label = label;
	}

	@Override
	public int Q () {
		return this.level;
	}

	@Override
	public void r (int level) {
		this.level = level;
	}

	@Override
	public long c () {
		return this.lastModified;
	}

	@Override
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
}
