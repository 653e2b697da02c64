/*
 * Realm model whose seven fields are held by the single-letter accessors. Both sets of named
 * accessors just delegate to those letters, so the account-style names and the playlist-style
 * names reach the same storage. For example, getEmail and getDescription both return email, and
 * setActive, setSelected and setTemporaryFile all write isTemporaryFile.
 */
package app.realm.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * Realm model with no constructor defaults. The strings start null, level starts at 0 and active
 * starts false. It holds the MusicTrackRealm rows (see ListItemMapper).
 */
public class AccountRecord extends RealmObject {
	/**
	 * Primary key, written by setId and setCreatedAt alike. A plain insert of a second managed row
	 * with the same value is refused by Realm.
	 */
	@PrimaryKey
	private long id;

	private String name;

	private String email;

	private String avatarUrl;

	private String phone;

	private int order;

	private boolean isTemporaryFile;

	public AccountRecord () {
	}

	public long e () {
		return this.id;
	}

	public void e (long createdAt) {
		this.id = createdAt;
	}

	public String B () {
		return this.name;
	}

	public void f (String name) {
		this.name = name;
	}

	public String l () {
		return this.email;
	}

	public void i (String email) {
		this.email = email;
	}

	public String Y () {
		return this.avatarUrl;
	}

	public void g (String avatarUrl) {
		this.avatarUrl = avatarUrl;
	}

	public String Z () {
		return this.phone;
	}

	public void o (String phone) {
		this.phone = phone;
	}

	public int D () {
		return this.order;
	}

	/**
	 * The overload is chosen by argument type. e(5) sets order, e(5L) sets id and e() reads id.
	 * setLevel and setOrder pass an int, so they land here.
	 */
	public void e (int level) {
		this.order = level;
	}

	public boolean m () {
		return this.isTemporaryFile;
	}

	public void d (boolean active) {
		this.isTemporaryFile = active;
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

	// Names ListItemMapper and the playlist queries use
	public long getId() { return e(); }
	public void setId(long id) { e(id); }
	public String getDescription() { return l(); }
	public void setDescription(String description) { i(description); }
	public String getIconName() { return Y(); }
	public void setIconName(String iconName) { g(iconName); }
	public String getTitle() { return Z(); }
	public void setTitle(String title) { o(title); }
	public int getOrder() { return D(); }
	public void setOrder(int order) { e(order); }
	public boolean isSelected() { return m(); }
	public void setSelected(boolean selected) { d(selected); }
	public void setTemporaryFile(boolean temporary) { d(temporary); }
}
