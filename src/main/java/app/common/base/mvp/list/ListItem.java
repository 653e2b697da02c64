package app.common.base.mvp.list;

/**
 * Data of one row of a list.
 */
public interface ListItem {
}
