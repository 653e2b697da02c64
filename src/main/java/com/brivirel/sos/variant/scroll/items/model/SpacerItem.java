package com.brivirel.sos.variant.scroll.items.model;

import app.common.base.mvp.list.ListItem;

/**
 * Data for empty space on the scroll screen.
 */
public class SpacerItem implements ListItem {}
