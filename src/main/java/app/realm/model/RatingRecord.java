package app.realm.model;

import io.realm.RealmObject;
import io.realm.j0;

public class RatingRecord extends RealmObject implements j0 {
	private double score;

	private long createdAt;

	private long updatedAt;

	private long deletedAt;

	public RatingRecord () {
	}

	@Override
	public double W () {
		return this.score;
	}

	@Override
	public void a (double score) {
		// a(double) sets score and a(long) sets updatedAt. a(3) picks the long overload, so a
		// score needs a double such as 3.0.
		this.score = score;
	}

	@Override
	public long b () {
		return this.createdAt;
	}

	@Override
	public void c (long createdAt) {
		this.createdAt = createdAt;
	}

	@Override
	public long a () {
		return this.updatedAt;
	}

	@Override
	public void a (long updatedAt) {
		this.updatedAt = updatedAt;
	}

	@Override
	public long c () {
		return this.deletedAt;
	}

	@Override
	public void b (long deletedAt) {
		this.deletedAt = deletedAt;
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
}
