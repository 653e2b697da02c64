/*
 * Button rows use view type 4, unique among the scroll-offer creators' types 1 to 8.
 */
package com.brivirel.sos.variant.scroll.items.creator;

import app.common.base.mvp.list.ViewHolderCreator;

/**
 * Creator of the scroll offer's button rows, under its own view type.
 */
public final class ButtonCreator implements ViewHolderCreator {

    public static final int VIEW_TYPE = 4;
}
