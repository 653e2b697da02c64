package app.realm.model;

import io.realm.RealmObject;
import io.realm.b_2;

/**
 * Realm model for reading progress. The named getters and setters delegate to the short b_2
 * overrides, so both paths touch the same field.
 */
public class ReadingProgressRecord extends RealmObject implements b_2 {
	private long startTime;

	private long endTime;

	private String title;

	private String author;

	private int currentPage;

	private long pageCount;

	private long duration;

	private boolean synced;

	private long lastSyncTime;

	private boolean favorite;

	private boolean archived;

	private String coverUrl;

	private int progressPercent;

	private boolean completed;

	private int sortOrder;

	private long updatedTime;

	private long pausedTime;

	private int rating;

	// synced and favorite start out true
	public ReadingProgressRecord () {
		// Set through the setters, so a new record starts with synced and favorite true, every
		// other boolean false, the numbers 0 and the strings null.
		a (true);
		c (true);
	}

	@Override
	public long b () {
		return this.startTime;
	}

	/**
	 * startTime has no setter override. This and setStartTime are its only writers.
	 */
	public void storeStartTime (long startTime) {
		this.startTime = startTime;
	}

	@Override
	public long n () {
		return this.endTime;
	}

	@Override
	public void j (long endTime) {
		this.endTime = endTime;
	}

	@Override
	public String c0 () {
		return this.title;
	}

	@Override
	public void e (String title) {
		this.title = title;
	}

	@Override
	public String C () {
		return this.author;
	}

	@Override
	public void b (String author) {
		this.author = author;
	}

	@Override
	public int g0 () {
		return this.currentPage;
	}

	@Override
	public void f (int currentPage) {
		// f is overloaded by parameter type. An int argument sets currentPage and a long sets
		// duration: f(5) sets currentPage, while f(5L) sets duration.
		this.currentPage = currentPage;
	}

	@Override
	public long O () {
		return this.pageCount;
	}

	@Override
	public void k (long pageCount) {
		this.pageCount = pageCount;
	}

	@Override
	public long P () {
		return this.duration;
	}

	@Override
	public void f (long duration) {
		this.duration = duration;
	}

	@Override
	public boolean h0 () {
		return this.synced;
	}

	@Override
	public void a (boolean synced) {
		this.synced = synced;
	}

	@Override
	public long V () {
		return this.lastSyncTime;
	}

	@Override
	public void i (long lastSyncTime) {
		this.lastSyncTime = lastSyncTime;
	}

	@Override
	public boolean o () {
		return this.favorite;
	}

	@Override
	public void c (boolean favorite) {
		this.favorite = favorite;
	}

	@Override
	public boolean y () {
		return this.archived;
	}

	@Override
	public void b (boolean archived) {
		// b(boolean) sets archived, b(int) sets progressPercent and b(String) sets author. Check
		// the argument type before calling.
		this.archived = archived;
	}

	@Override
	public String q () {
		return this.coverUrl;
	}

	@Override
	public void p (String coverUrl) {
		// p(String) sets coverUrl and p(long) sets pausedTime.
		this.coverUrl = coverUrl;
	}

	@Override
	public int J () {
		return this.progressPercent;
	}

	@Override
	public void b (int progressPercent) {
		// No range check: any int is stored, for example 150 or -1.
		this.progressPercent = progressPercent;
	}

	@Override
	public boolean H () {
		return this.completed;
	}

	@Override
	public void f (boolean completed) {
		this.completed = completed;
	}

	@Override
	public int L () {
		return this.sortOrder;
	}

	@Override
	public void s (int sortOrder) {
		this.sortOrder = sortOrder;
	}

	@Override
	public long w () {
		return this.updatedTime;
	}

	@Override
	public void m (long updatedTime) {
		this.updatedTime = updatedTime;
	}

	@Override
	public long f0 () {
		return this.pausedTime;
	}

	@Override
	public void p (long pausedTime) {
		this.pausedTime = pausedTime;
	}

	@Override
	public int b0 () {
		return this.rating;
	}

	@Override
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
		// Still writes lastSyncTime through i.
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
}
