/*
 * Hosts a full-size scrim and one side menu view that slides horizontally by translationX between
 * collapsedX, where only menuPadding pixels stay on screen, and expandedX of 0. A gesture starts
 * in onInterceptTouchEvent, which takes the event stream once a horizontal move passes the touch
 * slop. onTouchEvent then drags the menu, and on release settleMenu or collapse starts the
 * Scroller, whose frames computeScroll applies. Every position change goes through
 * setTranslationXToSideMenuView, which turns the position into a 0 to 1 progress that fades the
 * scrim and header and footer views and rounds the card corners. State moves between settled and
 * in-flight values, and each change is reported to the listener.
 */
package com.brivirel.gm.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Scroller;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import app.resources.ids.Styleable;
import app.resources.ids.ViewIds;

import java.util.HashMap;

public final class ExpandableSideMenuView extends FrameLayout {

    /**
     * Animates translationX: startScroll gets the current translation as its start x, and
     * computeScroll reads getCurrX back.
     */
    private final Scroller scroller;
    private final View scrim;
    private final int collapsedRadius;
    private final float touchSlop;

    private StateListener stateListener;
    private State state;

    private View sideMenu;

    /**
     * Slide bounds in pixels, recomputed in onLayout; collapsedX is negative whenever the menu is
     * wider than menuPadding plus its left offset.
     */
    private int collapsedX;
    private int expandedX;

    /**
     * Gesture flags: touching marks a gesture this view tracks, dragging that it has passed the
     * slop, tapOutside that the down landed outside the menu's hit area.
     */
    private boolean touching;
    private boolean dragging;
    private boolean tapOutside;

    private final int menuPadding;
    private final Rect menuHitRect;
    private final Rect containerHitRect;
    private final int minFlingVelocity;
    private final int maxFlingVelocity;
    private VelocityTracker velocityTracker;
    private float lastX;
    private float downX;

    /**
     * Lazy map from view id to the found view, reset whenever the side menu is replaced.
     */
    private HashMap viewCache;

    public ExpandableSideMenuView(Context context) {
        this(context, null, 0);
    }

    public ExpandableSideMenuView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExpandableSideMenuView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        scrim = new View(context);
        state = State.STATE_COLLAPSED;
        menuHitRect = new Rect();
        containerHitRect = new Rect();
        TypedArray a = context.obtainStyledAttributes(attrs, Styleable.ExpandableSideMenuView, defStyleAttr, 0);
        // Defaults are raw pixel counts, 8 for the visible strip and 48 for the collapsed corner
        // radius.
        menuPadding = a.getDimensionPixelOffset(1, 8);
        collapsedRadius = a.getDimensionPixelOffset(0, 48);
        a.recycle();
        scrim.setBackgroundColor(ContextCompat.getColor(context, android.R.color.black));
        scrim.setLayoutParams(new LayoutParams(-1, -1));
        scrim.setAlpha(0.0F);
        // Added before any side menu, so the scrim is drawn beneath the menu.
        addView(scrim);
        ViewConfiguration viewConfiguration = ViewConfiguration.get(context);
        touchSlop = (float) viewConfiguration.getScaledTouchSlop();
        minFlingVelocity = viewConfiguration.getScaledMinimumFlingVelocity();
        maxFlingVelocity = viewConfiguration.getScaledMaximumFlingVelocity();
        scroller = new Scroller(context, new androidx.interpolator.view.animation.FastOutLinearInInterpolator());
    }

    private final void setMenuTranslation(float value) {
        // Clamps a drag target into the slide range: with collapsedX -292 and expandedX 0, a value
        // of -300 becomes -292 and 15 becomes 0.
        if (value < (float) collapsedX) {
            value = (float) collapsedX;
        } else if (value > (float) expandedX) {
            value = (float) expandedX;
        }
        setTranslationXToSideMenuView(value);
    }

    private final boolean isTouchInsideMenu(float x, float y) {
        boolean contains;
        View menu = this.sideMenu;
        if (menu != null) {
            // getHitRect gives the menu's bounds in this view's coordinates with its translation
            // applied; with no menu, the previous rectangle is reused.
            menu.getHitRect(this.menuHitRect);
        }

        if (this.state == State.STATE_COLLAPSED) {
            // While collapsed, the touch area is widened and spans the container's height
            this.menuHitRect.right *= 3;
            CardView cardView = (CardView)this.findViewCached(ViewIds.cvContainer);
            Rect containerRect = this.containerHitRect;
            cardView.getHitRect(containerRect);
            this.menuHitRect.top = this.containerHitRect.top;
            this.menuHitRect.bottom = this.containerHitRect.bottom;
            Rect r2 = this.menuHitRect;
            contains = r2.contains((int)x, (int)y);
        } else {
            contains = this.menuHitRect.contains((int)x, (int)y);
        }

        return contains;
    }

    private final void settleMenu() {
        int finalX;
        int duration;

        float xVelocity;
        float absVelocity;
        int scrollX;

        VelocityTracker currentVelocityTracker = this.velocityTracker;
        if (velocityTracker != null) {
            // Velocity is in pixels per second, capped at the system's maximum fling speed.
            currentVelocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
            xVelocity = currentVelocityTracker.getXVelocity();
        } else {
            xVelocity = 0f;
        }

        absVelocity = Math.abs(xVelocity);
        scrollX = sideMenu != null ? (int) sideMenu.getTranslationX() : 0;

        // A fast fling picks the end by direction; its duration is the time to cover the distance
        // at that speed, capped at 200 ms, so from -100 to 0 at 2000 px/s it lasts 50 ms.
        if (absVelocity >= (float) minFlingVelocity) {
            finalX = xVelocity < 0 ? collapsedX : expandedX;
            setMState(xVelocity < 0 ? State.STATE_COLLAPSING : State.STATE_EXPANDING);
            duration = Math.min((int) (Math.abs((float) (finalX - scrollX) / xVelocity) * 1000f), 200);
        } else {
            duration = 200;
            // A slow release snaps to the nearer end; an exact tie goes to collapsed because the
            // comparison is strict, as with -146 between -292 and 0.
            if (Math.abs(expandedX - scrollX) < Math.abs(collapsedX - scrollX)) {
                finalX = expandedX;
                setMState(State.STATE_EXPANDING);
            } else {
                finalX = collapsedX;
                setMState(State.STATE_COLLAPSING);
            }
        }

        scroller.startScroll(scrollX, 0, finalX - scrollX, 0, duration);
        // Schedules the next frame so computeScroll starts stepping the animation.
        ViewCompat.postInvalidateOnAnimation(this);
    }

    private final void obtainVelocityTracker() {
        VelocityTracker tracker = this.velocityTracker;
        // Reuses the current tracker after clearing its old samples; only a missing one is taken
        // from the pool.
        if (tracker != null) {
            tracker.clear();
            if (tracker == null) {
                tracker = VelocityTracker.obtain();
            }
        } else {
            tracker = VelocityTracker.obtain();
        }
        this.velocityTracker = tracker;
    }

    private final void releaseVelocityTracker() {
        // Recycling returns the tracker to the framework pool; the field is cleared so the
        // recycled object is not used again.
        if (velocityTracker != null)
            velocityTracker.recycle();
        velocityTracker = null;
    }

    private final void stopScroller() {
        // Stops the animation where it is; the scroller then reports itself finished.
        scroller.forceFinished(true);
    }

    private final void setMState(State newState) {
        // The listener fires only when the state actually changes, and runs before the field is
        // updated.
        if (newState != this.state && stateListener != null)
            stateListener.onStateChanged(newState);
        state = newState;
    }

    private final void setTranslationXToSideMenuView(float translationX) {
        if (sideMenu != null)
            sideMenu.setTranslationX(translationX);
        float percent;
        // Progress is the fraction of the way from collapsedX to expandedX: with -292 and 0, a
        // translation of -146 gives 0.5.
        if (translationX <= (float) collapsedX) {
            percent = 0f;
        } else if (translationX >= (float) expandedX) {
            percent = 1f;
        } else {
            percent = Math.abs((translationX - (float) collapsedX) / ((float) expandedX - (float) collapsedX));
        }

        // The scrim reaches at most 70% opacity when fully expanded.
        scrim.setAlpha(percent * 0.7f);
        // Header and footer alpha is 0 at progress 0.35 and reaches 1 at 0.85; at 0.5 it is 0.3.
        float headerViewsAlpha = Math.min(percent * 2f - 0.7f, 1f);

        ImageView imvHeader = (ImageView) this.findViewCached(ViewIds.imvHeader);
        imvHeader.setAlpha(headerViewsAlpha);
        TextView tvHeader = (TextView) this.findViewCached(ViewIds.tvHeader);
        tvHeader.setAlpha(headerViewsAlpha);
        View vFooter = this.findViewCached(ViewIds.vFooter);
        vFooter.setAlpha(headerViewsAlpha);
        TextView tvFooter = (TextView)this.findViewCached(ViewIds.tvFooter);
        tvFooter.setAlpha(headerViewsAlpha);
        // The corner radius falls linearly from collapsedRadius at progress 0 to 0 at progress 0.5
        // and stays there: 48 px at 0.25 gives 24.
        float radius = Math.max((float) collapsedRadius - (float) collapsedRadius * percent * 2.0F, 0.0F);
        CardView cvContainer = (CardView)this.findViewCached(ViewIds.cvContainer);
        cvContainer.setRadius(radius);
    }

    public View findViewCached(int viewId) {
        if(this.viewCache == null)
            this.viewCache = new HashMap();

        // Integer keys are autoboxed; a lookup that found nothing stores null, so the next call
        // searches again.
        View view = (View) viewCache.get(viewId);
        if(view == null) {
            view = findViewById(viewId);
            viewCache.put(viewId, view);
        }
        return view;
    }

    public final void collapse() {
        // Only an expanded or expanding menu can start collapsing; any other state makes this a
        // no-op.
        if (this.state != State.STATE_EXPANDED && this.state != State.STATE_EXPANDING) {
            return;
        }
        stopScroller();
        setMState(State.STATE_COLLAPSING);
        int scrollX = sideMenu != null ? (int) sideMenu.getTranslationX() : 0;
        // Starts from the current translation, so a collapse that interrupts an expansion
        // continues from mid-slide over a full 200 ms.
        scroller.startScroll(scrollX, 0, collapsedX - scrollX, 0, 200);
        ViewCompat.postInvalidateOnAnimation(this);
    }

    public final void setSideMenuView(View sideMenuView) {
        if (sideMenu != null)
            removeView(sideMenu);
        this.sideMenu = sideMenuView;
        // Cached views belong to the previous menu, so the cache is dropped.
        this.viewCache = null;
        // Added after the scrim, so the menu draws on top of it.
        addView(sideMenu);
    }

    public final void expand() {
        if (this.state != State.STATE_COLLAPSED && this.state != State.STATE_COLLAPSING) {
            return;
        }
        stopScroller();
        setMState(State.STATE_EXPANDING);
        int scrollX = sideMenu != null ? (int) sideMenu.getTranslationX() : 0;
        scroller.startScroll(scrollX, 0, expandedX - scrollX, 0, 200);
        ViewCompat.postInvalidateOnAnimation(this);
    }

    public void computeScroll() {
        View sideMenu = this.sideMenu;

        if (sideMenu == null) {
            return;
        }

        // While the scroller runs, each frame applies its position and asks for another frame;
        // once it has finished, an in-flight state settles to its end state.
        if (scroller.computeScrollOffset()) {
            setTranslationXToSideMenuView((float) scroller.getCurrX());
            ViewCompat.postInvalidateOnAnimation(this);
        } else {
            if (state == State.STATE_COLLAPSING) {
                setMState(State.STATE_COLLAPSED);
            } else if (state == State.STATE_EXPANDING) {
                setMState(State.STATE_EXPANDED);
            }
        }
    }

    public final StateListener getStateListener() {
        return stateListener;
    }

    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (getVisibility() != VISIBLE) {
            return false;
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                boolean insideMenu = isTouchInsideMenu(event.getX(), event.getY());
                // Tracking starts for a down inside the menu, or anywhere while fully expanded, so
                // an outside tap can close it; the down itself is never intercepted, so children
                // still receive it.
                if (insideMenu || state == State.STATE_EXPANDED) {
                    tapOutside = false;
                    stopScroller();
                    downX = event.getX();
                    lastX = downX;
                    touching = true;
                }
                tapOutside = !insideMenu;
                return false;
            case MotionEvent.ACTION_MOVE:
                if (touching) {
                    lastX = event.getX();
                    // Once the horizontal distance from the down passes the slop, returning true
                    // takes the rest of the gesture away from children and routes it to
                    // onTouchEvent.
                    if (Math.abs(downX - lastX) > touchSlop) {
                        dragging = true;
                        obtainVelocityTracker();
                        if(velocityTracker != null)
                            velocityTracker.addMovement(event);
                        return true;
                    }
                }
                return false;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touching = false;
                dragging = false;
                return false;
            default:
                return false;
        }
    }

    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        View sideMenu = this.sideMenu;
        if (sideMenu != null && changed) {
            // Leaves menuPadding pixels showing: a 300 px menu at left 0 with padding 8 gives
            // collapsedX = -292.
            collapsedX = menuPadding - sideMenu.getMeasuredWidth() + sideMenu.getLeft();
            expandedX = 0;
            // Settled states snap to their bound and reset the corner radius; a slide in flight is
            // restarted toward the same end, first flipping to the opposite settled state so the
            // guard in collapse or expand lets it through.
            switch (state) {
                case STATE_COLLAPSED:
                    if (sideMenu.getTranslationX() != (float) collapsedX) {
                        sideMenu.setTranslationX((float) collapsedX);
                        CardView cvContainer = (CardView) sideMenu.findViewById(ViewIds.cvContainer);
                        cvContainer.setRadius((float) collapsedRadius);
                    }
                    break;
                case STATE_EXPANDED:
                    if (sideMenu.getTranslationX() != (float) expandedX) {
                        sideMenu.setTranslationX((float) expandedX);
                        CardView cvContainer = (CardView) sideMenu.findViewById(ViewIds.cvContainer);
                        cvContainer.setRadius(0.0F);
                    }
                    break;
                case STATE_COLLAPSING:
                    stopScroller();
                    setMState(State.STATE_EXPANDED);
                    collapse();
                    break;
                case STATE_EXPANDING:
                    stopScroller();
                    setMState(State.STATE_COLLAPSED);
                    expand();
                    break;
                default:
                    break;
            }
        }
    }

    public boolean onTouchEvent(MotionEvent event) {
        // Only gestures accepted at the down in onInterceptTouchEvent are handled; any other
        // gesture is left to other views.
        if (!touching || !isEnabled()) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                return true;
            case MotionEvent.ACTION_MOVE:
                if (touching) {
                    if (dragging) {
                        // Moves by the change since the previous event, not since the down, which
                        // is why lastX is updated at the end of each move.
                        float dx = event.getX() - lastX;
                        float curLeft = sideMenu != null ? sideMenu.getTranslationX() : 0f;
                        setMenuTranslation(curLeft + dx);
                        if (velocityTracker != null) {
                            velocityTracker.addMovement(event);
                        }
                    } else if (Math.abs(event.getX() - downX) > touchSlop) {
                        dragging = true;
                        float dx = event.getX() - lastX;
                        float curLeft = sideMenu != null ? sideMenu.getTranslationX() : 0f;
                        setMenuTranslation(curLeft + dx);
                        obtainVelocityTracker();
                        if (velocityTracker != null) {
                            velocityTracker.addMovement(event);
                        }
                    }
                    lastX = event.getX();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A tap without a drag outside an open or opening menu closes it; any other
                // release, including a tap outside a collapsed menu, settles by velocity or
                // nearest end.
                if (!dragging && tapOutside) {
                    if (this.state == State.STATE_EXPANDED || this.state == State.STATE_EXPANDING) {
                        collapse();
                    } else {
                        settleMenu();
                    }
                } else {
                    settleMenu();
                }

                touching = false;
                dragging = false;
                // The tracker is released only after settleMenu has read its velocity.
                releaseVelocityTracker();
                return true;
            default:
                return true;
        }
    }

    public final void setStateListener(StateListener listener) {
        this.stateListener = listener;
    }

    public interface StateListener {
        void onStateChanged(State newState);
    }

    /**
     * The -ING values hold while the scroller animates; computeScroll turns them into their
     * settled counterparts.
     */
    public enum State {
        STATE_COLLAPSING,
        STATE_COLLAPSED,
        STATE_EXPANDED,
        STATE_EXPANDING;
    }
}
