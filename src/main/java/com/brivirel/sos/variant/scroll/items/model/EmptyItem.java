package com.brivirel.sos.variant.scroll.items.model;

import app.common.base.mvp.list.ListItem;

/**
 * Item without any data.
 */
public class EmptyItem implements ListItem {}
