package app.common.base.mvp.list;

/**
 * Maker of the rows of one view type; an item factory keeps one per view type.
 */
public interface ViewHolderCreator {
}
