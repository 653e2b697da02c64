/*
 * Realm model keyed by alarmId that backs two vocabularies: the reading names and the alarm names
 * further down both delegate to the same letter accessors. Several letters are overloaded by
 * parameter type. b reaches alarmId, author, archived or progressPercent; f reaches currentPage,
 * duration or completed; p reaches coverUrl or snoozedAt. Cross-naming follows from this: isActive
 * and isFavorite read one field, getRepeatDays reads sortOrder, and setAlarmId and setStartTime
 * both write the primary key.
 */
package app.realm.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * Realm model for reading progress. The named getters and setters delegate to the short
 * accessors, so both paths touch the same field. It holds the AlarmRealm rows (see AlarmMapper).
 */
public class ReadingProgressRecord extends RealmObject {
	/**
	 * Primary key, set only by storeStartTime, which setStartTime and setAlarmId both call. Rows
	 * left at 0 collide on insert.
	 */
	@PrimaryKey
	private long alarmId;

	private long endTime;

	private String title;

	private String author;

	private int currentPage;

	private long pageCount;

	private long duration;

	private boolean synced;

	private long lastSyncTime;

	private boolean isActive;

	private boolean archived;

	private String coverUrl;

	private int progressPercent;

	private boolean completed;

	private int sortOrder;

	private long editedAt;

	private long snoozedAt;

	private int rating;

	// synced and favorite start out true
	public ReadingProgressRecord () {
		// a(boolean) sets synced and c(boolean) sets isActive, the field that isFavorite and
		// isActive both read.
		a (true);
		c (true);
	}

	public long b () {
		return this.alarmId;
	}

	public void storeStartTime (long startTime) {
		this.alarmId = startTime;
	}

	public long n () {
		return this.endTime;
	}

	public void j (long endTime) {
		this.endTime = endTime;
	}

	public String c0 () {
		return this.title;
	}

	public void e (String title) {
		this.title = title;
	}

	public String C () {
		return this.author;
	}

	public void b (String author) {
		this.author = author;
	}

	public int g0 () {
		return this.currentPage;
	}

	public void f (int currentPage) {
		this.currentPage = currentPage;
	}

	public long O () {
		return this.pageCount;
	}

	public void k (long pageCount) {
		this.pageCount = pageCount;
	}

	public long P () {
		return this.duration;
	}

	/**
	 * f(3) sets currentPage, f(3L) sets duration and f(true) sets completed. setDismissedAt also
	 * passes a long, so it writes duration too.
	 */
	public void f (long duration) {
		this.duration = duration;
	}

	public boolean h0 () {
		return this.synced;
	}

	public void a (boolean synced) {
		this.synced = synced;
	}

	public long V () {
		return this.lastSyncTime;
	}

	/**
	 * The lastSyncTime accessors are deprecated, yet setSnoozedAt still writes this field through
	 * i(long).
	 */
	public void i (long lastSyncTime) {
		this.lastSyncTime = lastSyncTime;
	}

	public boolean o () {
		return this.isActive;
	}

	public void c (boolean favorite) {
		this.isActive = favorite;
	}

	public boolean y () {
		return this.archived;
	}

	public void b (boolean archived) {
		this.archived = archived;
	}

	public String q () {
		return this.coverUrl;
	}

	public void p (String coverUrl) {
		this.coverUrl = coverUrl;
	}

	public int J () {
		return this.progressPercent;
	}

	/**
	 * b(int) is the progressPercent setter, distinct from b(String) for author and b(boolean) for
	 * archived; b() itself reads alarmId.
	 */
	public void b (int progressPercent) {
		this.progressPercent = progressPercent;
	}

	public boolean H () {
		return this.completed;
	}

	public void f (boolean completed) {
		this.completed = completed;
	}

	public int L () {
		return this.sortOrder;
	}

	public void s (int sortOrder) {
		this.sortOrder = sortOrder;
	}

	public long w () {
		return this.editedAt;
	}

	public void m (long updatedTime) {
		this.editedAt = updatedTime;
	}

	public long f0 () {
		return this.snoozedAt;
	}

	/**
	 * p(long) writes snoozedAt and is reached by setPausedTime and setOneTimeAlarmTime; p(String)
	 * writes coverUrl instead.
	 */
	public void p (long pausedTime) {
		this.snoozedAt = pausedTime;
	}

	public int b0 () {
		return this.rating;
	}

	public void h (int rating) {
		this.rating = rating;
	}

	public String getAuthor() {
		return C();
	}
	public String getTitle() {
		return c0();
	}
	public int getCurrentPage() {
		return g0();
	}
	public boolean isFavorite() {
		return o();
	}
	public boolean isSynced() {
		return h0();
	}
	public boolean isArchived() {
		return y();
	}
	public boolean isCompleted() {
		return H();
	}
	public void setAuthor(String author) {
		b(author);
	}
	public void setTitle(String title) {
		e(title);
	}
	public void setArchived(boolean archived) {
		b(archived);
	}
	public void setCompleted(boolean completed) {
		f(completed);
	}
	public void setCoverUrl(String coverUrl) {
		p(coverUrl);
	}
	public void setCurrentPage(int currentPage) {
		f(currentPage);
	}
	public void setDuration(long duration) {
		f(duration);
	}
	public void setEndTime(long endTime) {
		j(endTime);
	}
	public void setFavorite(boolean favorite) {
		c(favorite);
	}
	@Deprecated
	public void setLastSyncTime(long lastSyncTime) {
		i(lastSyncTime);
	}
	public void setPageCount(long pageCount) {
		k(pageCount);
	}
	public void setPausedTime(long pausedTime) {
		p(pausedTime);
	}
	public void setProgressPercent(int progressPercent) {
		b(progressPercent);
	}
	public void setRating(int rating) {
		h(rating);
	}
	public void setSortOrder(int sortOrder) {
		s(sortOrder);
	}
	public void setStartTime(long startTime) {
		storeStartTime(startTime);
	}
	public void setSynced(boolean synced) {
		a(synced);
	}
	public void setUpdatedTime(long updatedTime) {
		m(updatedTime);
	}

	public int getProgressPercent() {
		return J();
	}
	public int getRating() {
		return b0();
	}
	public int getSortOrder() {
		return L();
	}

	public long getStartTime() { return b(); }
	public long getEndTime() { return n(); }
	public long getPageCount() { return O(); }
	public long getDuration() { return P(); }
	@Deprecated
	public long getLastSyncTime() { return V(); }
	public long getUpdatedTime() { return w(); }
	public long getPausedTime() { return f0(); }
	public String getCoverUrl() { return q(); }

	// Names RealmAlarmDataSource uses for the AlarmRealm columns
	public void setAlarmId(long alarmId) { storeStartTime(alarmId); }
	public boolean isActive() { return o(); }
	public void setActive(boolean active) { c(active); }
	/**
	 * getRepeatDays returns the same value as getSortOrder. The three setters after it write
	 * duration through f(long), snoozedAt through p(long) and lastSyncTime through i(long).
	 */
	public int getRepeatDays() { return L(); }
	// lastRingTime
	public void setDismissedAt(long time) { f(time); }
	// snoozedAt
	public void setOneTimeAlarmTime(long time) { p(time); }
	// nextRingTime
	public void setSnoozedAt(long time) { i(time); }
}
