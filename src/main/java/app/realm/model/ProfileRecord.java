/*
 * Realm model keyed by sleepId, with every named getter and setter delegating to a letter
 * accessor. Several letters are overloaded on parameter type, so one letter can reach two or three
 * fields. Worked case: c(3) sets followerCount, c(3L) sets expiresAt and c() reads deletedAt;
 * likewise b() reads expiresAt while b(long) writes deletedAt. A letter getter and the same-letter
 * setter may therefore not round-trip, whereas each getX and setX pair reaches one field.
 */
package app.realm.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * Realm model for a profile. Counters are ints and times are longs, none of them range-checked.
 * The setters below are the way to tell the overloaded letters apart. It holds the SleepRealm rows
 * (see SleepRecordMapper): createdAt is the sleepId and avatarUrl the stateName.
 */
public class ProfileRecord extends RealmObject {
	private String displayName;

	private String bio;

	/**
	 * Read and written by getAvatarUrl and setAvatarUrl, through s() and n().
	 */
	private String stateName;

	private String location;

	private int level;

	private int rank;

	private int stars;

	private int karma;

	private int coins;

	private int streak;

	private int postCount;

	private int followerCount;

	private int followingCount;

	private int ageYears;

	private long expiresAt;

	private long lastLoginAt;

	/**
	 * Primary key, read through d() and getCreatedAt and set only by storeCreatedAt. Left at 0, it
	 * clashes with any other unset row once both are managed.
	 */
	@PrimaryKey
	private long sleepId;

	private long updatedAt;

	private long deletedAt;

	public ProfileRecord () {
	}

	public String U () {
		return this.displayName;
	}

	public void h (String displayName) {
		this.displayName = displayName;
	}

	public String j () {
		return this.bio;
	}

	public void l (String bio) {
		this.bio = bio;
	}

	public String s () {
		return this.stateName;
	}

	public void n (String avatarUrl) {
		this.stateName = avatarUrl;
	}

	public String j0 () {
		return this.location;
	}

	/**
	 * j(String) writes location, j(int) writes karma and j() reads bio. setLocation, setKarma and
	 * getBio pick among them by argument type.
	 */
	public void j (String location) {
		this.location = location;
	}

	public int i0 () {
		return this.level;
	}

	public void o (int level) {
		this.level = level;
	}

	public int u () {
		return this.rank;
	}

	public void t (int rank) {
		this.rank = rank;
	}

	public int E () {
		return this.stars;
	}

	public void i (int stars) {
		this.stars = stars;
	}

	public int I () {
		return this.karma;
	}

	public void j (int karma) {
		this.karma = karma;
	}

	public int M () {
		return this.coins;
	}

	/**
	 * l(int) writes coins while l(String) writes bio, so setCoins and setBio share a letter but
	 * not a field.
	 */
	public void l (int coins) {
		this.coins = coins;
	}

	public int S () {
		return this.streak;
	}

	public void k (int streak) {
		this.streak = streak;
	}

	public int p () {
		return this.postCount;
	}

	public void m (int postCount) {
		this.postCount = postCount;
	}

	public int R () {
		return this.followerCount;
	}

	public void c (int followerCount) {
		this.followerCount = followerCount;
	}

	/**
	 * k() reads followingCount, but k(int) writes streak.
	 */
	public int k () {
		return this.followingCount;
	}

	public void q (int followingCount) {
		this.followingCount = followingCount;
	}

	public int a0 () {
		return this.ageYears;
	}

	/**
	 * g(30) sets ageYears and g(30L) sets lastLoginAt; an int argument picks this overload over
	 * the long one.
	 */
	public void g (int ageYears) {
		this.ageYears = ageYears;
	}

	public long b () {
		return this.expiresAt;
	}

	public void c (long expiresAt) {
		this.expiresAt = expiresAt;
	}

	public long N () {
		return this.lastLoginAt;
	}

	public void g (long lastLoginAt) {
		this.lastLoginAt = lastLoginAt;
	}

	public long d () {
		return this.sleepId;
	}

	public void storeCreatedAt (long createdAt) {
		this.sleepId = createdAt;
	}

	public long a () {
		return this.updatedAt;
	}

	/**
	 * a() and a(long) are the only same-letter getter and setter here that reach the same field.
	 */
	public void a (long updatedAt) {
		this.updatedAt = updatedAt;
	}

	public long c () {
		return this.deletedAt;
	}

	public void b (long deletedAt) {
		this.deletedAt = deletedAt;
	}

	public String getAvatarUrl() { return s(); }
	public int getCoins() { return M(); }
	public String getLocation() { return j0(); }
	public int getLevel() { return i0(); }
	public int getPostCount() { return p(); }
	public String getBio() { return j(); }
	public int getStars() { return E(); }
	public int getAgeYears() { return a0(); }
	public int getKarma() { return I(); }
	public int getStreak() { return S(); }
	public long getExpiresAt() { return b(); }
	public String getDisplayName() { return U(); }
	public long getLastLoginAt() { return N(); }
	public int getFollowerCount() { return R(); }
	public int getFollowingCount() { return k(); }
	public int getRank() { return u(); }
	public long getCreatedAt() { return d(); }
	public long getUpdatedAt() { return a(); }
	public long getDeletedAt() { return c(); }
	public void setAvatarUrl(String avatarUrl) { n(avatarUrl); }
	public void setCoins(int coins) { l(coins); }
	public void setLocation(String location) { j(location); }
	public void setLevel(int level) { o(level); }
	public void setPostCount(int postCount) { m(postCount); }
	public void setBio(String bio) { l(bio); }
	public void setStars(int stars) { i(stars); }
	public void setAgeYears(int ageYears) { g(ageYears); }
	public void setKarma(int karma) { j(karma); }
	public void setStreak(int streak) { k(streak); }
	public void setExpiresAt(long expiresAt) { c(expiresAt); }
	public void setDisplayName(String displayName) { h(displayName); }
	public void setLastLoginAt(long lastLoginAt) { g(lastLoginAt); }
	public void setFollowerCount(int followerCount) { c(followerCount); }
	public void setFollowingCount(int followingCount) { q(followingCount); }
	public void setRank(int rank) { t(rank); }
	public void setCreatedAt(long createdAt) { storeCreatedAt(createdAt); }
	public void setUpdatedAt(long updatedAt) { a(updatedAt); }
	public void setDeletedAt(long deletedAt) { b(deletedAt); }
}
