package app.realm.model;

import io.realm.RealmObject;
import io.realm.i_2;

/**
 * Realm model with no constructor defaults. The strings start null, level starts at 0 and active
 * starts false.
 */
public class AccountRecord extends RealmObject implements i_2 {
	private long createdAt;

	private String name;

	private String email;

	private String avatarUrl;

	private String phone;

	private int level;

	private boolean active;

	public AccountRecord () {
	}

	@Override
	public long e () {
		return this.createdAt;
	}

	@Override
	public void e (long createdAt) {
		// e(long) writes createdAt and e(int) writes level. e(5) sets level, so pass 5L to set
		// createdAt.
		this.createdAt = createdAt;
	}

	@Override
	public String B () {
		return this.name;
	}

	@Override
	public void f (String name) {
		this.name = name;
	}

	@Override
	public String l () {
		return this.email;
	}

	@Override
	public void i (String email) {
		this.email = email;
	}

	@Override
	public String Y () {
		return this.avatarUrl;
	}

	@Override
	public void g (String avatarUrl) {
		this.avatarUrl = avatarUrl;
	}

	@Override
	public String Z () {
		return this.phone;
	}

	@Override
	public void o (String phone) {
		this.phone = phone;
	}

	@Override
	public int D () {
		return this.level;
	}

	@Override
	public void e (int level) {
		this.level = level;
	}

	@Override
	public boolean m () {
		return this.active;
	}

	@Override
	public void d (boolean active) {
		this.active = active;
	}

	public long getCreatedAt() { return e(); }
	public String getEmail() { return l(); }
	public String getName() { return B(); }
	public String getAvatarUrl() { return Y(); }
	public String getPhone() { return Z(); }
	public int getLevel() { return D(); }
	public boolean isActive() { return m(); }
	public void setCreatedAt(long createdAt) { e(createdAt); }
	public void setEmail(String email) { i(email); }
	public void setName(String name) { f(name); }
	public void setAvatarUrl(String avatarUrl) { g(avatarUrl); }
	public void setPhone(String phone) { o(phone); }
	public void setLevel(int level) { e(level); }
	public void setActive(boolean active) { d(active); }
}
