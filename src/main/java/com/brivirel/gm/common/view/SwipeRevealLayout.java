/*
 * onInterceptTouchEvent watches for a sideways move past the touch slop and then claims the
 * gesture. onTouchEvent moves the top child with the finger and, on release, snaps it open or
 * closed. open and close share moveTo for the motion and setOpened for the flag, and only
 * setOpened notifies the listener. onLayout reapplies the offset, so an open row stays open across
 * layout passes.
 */
package com.brivirel.gm.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * A list row whose top child slides left to reveal the child under it (its first child, e.g. a
 * delete button). A horizontal drag opens or closes it; released past half the revealed width it
 * opens. The listener hears each change with the row's adapter position.
 */
public class SwipeRevealLayout extends FrameLayout {

    public interface SwipeListener {
        void onItemOpened(int position);

        void onItemClosed(int position);
    }

    private static final long ANIMATION_DURATION = 200L;

    private final int touchSlop;
    private SwipeListener listener;
    /**
     * Passed to the listener as is. It is -1 until set, and a reused row reports its old value
     * until set again.
     */
    private int adapterPosition = -1;
    private boolean opened;
    private boolean dragging;
    private float downX;
    private float downY;
    /**
     * Offset of the top child at the down event, so a drag that starts from open continues from
     * there.
     */
    private float downTranslation;

    public SwipeRevealLayout(Context context) {
        this(context, null);
    }

    public SwipeRevealLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public int getAdapterPosition() {
        return adapterPosition;
    }

    public void setAdapterPosition(int adapterPosition) {
        this.adapterPosition = adapterPosition;
    }

    public void setListener(SwipeListener listener) {
        this.listener = listener;
    }

    public boolean isOpened() {
        return opened;
    }

    /**
     * The listener hears at once, before any animation ends. Opening an already open row moves it
     * but does not notify again.
     */
    public void open(boolean animate) {
        moveTo(-revealWidth(), animate);
        setOpened(true);
    }

    public void close(boolean animate) {
        moveTo(0f, animate);
        setOpened(false);
    }

    /**
     * The last child, which FrameLayout draws on top; null when the layout is empty.
     */
    private View mainView() {
        return getChildCount() > 0 ? getChildAt(getChildCount() - 1) : null;
    }

    /**
     * With one child there is nothing to reveal, so the width is 0 and open leaves the row in
     * place.
     */
    private float revealWidth() {
        return getChildCount() > 1 ? getChildAt(0).getWidth() : 0f;
    }

    private void moveTo(float translation, boolean animate) {
        View main = mainView();
        if (main == null) {
            return;
        }
        // Stops a running slide so it cannot keep moving the view after the new position is set.
        main.animate().cancel();
        if (animate) {
            main.animate().translationX(translation).setDuration(ANIMATION_DURATION).start();
        } else {
            main.setTranslationX(translation);
        }
    }

    private void setOpened(boolean open) {
        if (opened == open) {
            return;
        }
        opened = open;
        if (listener != null) {
            if (open) {
                listener.onItemOpened(adapterPosition);
            } else {
                listener.onItemClosed(adapterPosition);
            }
        }
    }

    /**
     * A row opened before it had a size is moved once its revealed child is measured.
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        View main = mainView();
        if (main != null && opened) {
            main.setTranslationX(-revealWidth());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                View main = mainView();
                downTranslation = main != null ? main.getTranslationX() : 0f;
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getX() - downX;
                float dy = event.getY() - downY;
                // Only a move wider than it is tall and past the slop starts a drag; a vertical
                // swipe is left to the list.
                if (!dragging && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)) {
                    dragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            default:
                break;
        }
        // False until a drag starts, so taps reach the children. True sends the remaining events
        // to onTouchEvent.
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        View main = mainView();
        if (main == null) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Claiming the down event keeps the rest of the gesture coming here when no child
                // took it.
                return true;
            case MotionEvent.ACTION_MOVE:
                // Example: reveal width 200, down while open at -200, finger moves 50 right,
                // giving -150. The clamp keeps the row between -200 and 0.
                float translation = downTranslation + event.getX() - downX;
                main.setTranslationX(Math.max(-revealWidth(), Math.min(0f, translation)));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                // Snaps at half the width: -150 is past -100 and opens, while -80 closes. A cancel
                // is settled the same way.
                if (main.getTranslationX() < -revealWidth() / 2f) {
                    open(true);
                } else {
                    close(true);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
