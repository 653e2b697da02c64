package app.realm.model;

import io.realm.RealmObject;
import io.realm.l0;

/**
 * Realm model for a profile. Counters are ints and times are longs, none of them range-checked.
 * The setters below are the way to tell the overloaded letters apart.
 */
public class ProfileRecord extends RealmObject implements l0 {
	private String displayName;

	private String bio;

	private String avatarUrl;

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

	private long createdAt;

	private long updatedAt;

	private long deletedAt;

	public ProfileRecord () {
	}

	@Override
	public String U () {
		return this.displayName;
	}

	@Override
	public void h (String displayName) {
		this.displayName = displayName;
	}

	@Override
	public String j () {
		return this.bio;
	}

	@Override
	public void l (String bio) {
		// l(String) writes bio but l(int) writes coins. j() reads bio.
		this.bio = bio;
	}

	@Override
	public String s () {
		return this.avatarUrl;
	}

	@Override
	public void n (String avatarUrl) {
		this.avatarUrl = avatarUrl;
	}

	@Override
	public String j0 () {
		return this.location;
	}

	@Override
	public void j (String location) {
		// j(String) writes location while j() reads bio. j(int) writes karma.
		this.location = location;
	}

	@Override
	public int i0 () {
		return this.level;
	}

	@Override
	public void o (int level) {
		this.level = level;
	}

	@Override
	public int u () {
		return this.rank;
	}

	@Override
	public void t (int rank) {
		this.rank = rank;
	}

	@Override
	public int E () {
		return this.stars;
	}

	@Override
	public void i (int stars) {
		this.stars = stars;
	}

	@Override
	public int I () {
		return this.karma;
	}

	@Override
	public void j (int karma) {
		this.karma = karma;
	}

	@Override
	public int M () {
		return this.coins;
	}

	@Override
	public void l (int coins) {
		this.coins = coins;
	}

	@Override
	public int S () {
		return this.streak;
	}

	@Override
	public void k (int streak) {
		// k(int) writes streak but k() reads followingCount.
		this.streak = streak;
	}

	@Override
	public int p () {
		return this.postCount;
	}

	@Override
	public void m (int postCount) {
		this.postCount = postCount;
	}

	@Override
	public int R () {
		return this.followerCount;
	}

	@Override
	public void c (int followerCount) {
		// c(int) writes followerCount, c(long) writes expiresAt and c() reads deletedAt. c(10)
		// sets followerCount and c(10L) sets expiresAt.
		this.followerCount = followerCount;
	}

	@Override
	public int k () {
		return this.followingCount;
	}

	@Override
	public void q (int followingCount) {
		this.followingCount = followingCount;
	}

	@Override
	public int a0 () {
		return this.ageYears;
	}

	@Override
	public void g (int ageYears) {
		// g(int) writes ageYears and g(long) writes lastLoginAt.
		this.ageYears = ageYears;
	}

	@Override
	public long b () {
		return this.expiresAt;
	}

	@Override
	public void c (long expiresAt) {
		this.expiresAt = expiresAt;
	}

	@Override
	public long N () {
		return this.lastLoginAt;
	}

	@Override
	public void g (long lastLoginAt) {
		this.lastLoginAt = lastLoginAt;
	}

	@Override
	public long d () {
		return this.createdAt;
	}

	public void storeCreatedAt (long createdAt) {
		// createdAt has no setter override. This and setCreatedAt are its only writers.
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
		// b(long) writes deletedAt while b() reads expiresAt.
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
