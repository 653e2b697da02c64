/*
 * Holds a scrolling flag, a position and a pixel offset as plain fields with getters and setters.
 */
package com.brivirel.gm.common.view.picker;

/**
 * Simple class which stores the state of the "scroller".
 *
 */
public class PickerState {

	private boolean scrolling;
	private int position;
	private int offset;

	public int getPosition() {
		return position;
	}

	public void setPosition(int position) {
		this.position = position;
	}

	public boolean getScrolling() {
		return scrolling;
	}

	public void setScrolling(boolean scrolling) {
		this.scrolling = scrolling;
	}

	public void setAnimating(boolean animating) {
	}

	public int getOffset() {
		return offset;
	}

	public void setOffset(int offset) {
		this.offset = offset;
	}

}
