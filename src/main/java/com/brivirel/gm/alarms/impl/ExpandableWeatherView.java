/*
 * Slides a supplied weather view vertically between a collapsed position, where only a header
 * strip shows, and an expanded one at zero offset, dimming the layout behind it as it opens.
 * expand, collapse and toggle start a 200 ms Scroller run; computeScroll then applies each step
 * through setTranslationYToWeatherView and settles the state when the run ends. onLayout
 * recomputes both target offsets and restarts a run that a layout change interrupted. Touches are
 * only observed while intercepting, and a tap that ends outside the open view collapses it. Each
 * state change goes to an optional StateListener.
 */
package com.brivirel.gm.alarms.impl;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Scroller;

import app.resources.ids.ViewIds;

import androidx.core.view.ViewCompat;

import java.util.HashMap;

public final class ExpandableWeatherView extends FrameLayout {
	/**
	 * Full-size black overlay, added first so it sits under the weather view. Its alpha goes from
	 * 0 to 0.7 as the view opens.
	 */
	private final View dimView;
	private ExpandState state = ExpandState.STATE_COLLAPSED;
	/**
	 * The offset that leaves headerHeight pixels showing. It is recomputed in each onLayout, and
	 * expandedTranslationY is always set to 0.
	 */
	private int collapsedTranslationY;
	private int expandedTranslationY;

	private View weatherView;
	private Drawable backgroundDrawable;

	private int headerHeight;

	/**
	 * touchActive marks a gesture this view has claimed; touchOutside records whether that gesture
	 * began outside the weather view's hit rect.
	 */
	private boolean touchActive;
	private boolean touchOutside;
	private final Rect hitRect = new Rect();

	private final android.widget.Scroller scroller;

	private StateListener stateListener;

	/**
	 * Map from id to view, created on the first call to findCachedViewById.
	 */
	private HashMap viewCache;

	public StateListener getStateListener() {
		return stateListener;
	}

	public void setStateListener(StateListener stateListener) {
		this.stateListener = stateListener;
	}

	public ExpandableWeatherView(Context context) {
		this(context, null);
	}

	public ExpandableWeatherView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ExpandableWeatherView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		dimView = new View(context);
		dimView.setBackgroundColor(getResources().getColor(android.R.color.black));
		dimView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		dimView.setAlpha(0.f);
		addView(dimView);

		final ViewConfiguration configuration = ViewConfiguration.get(getContext());
		final int touchSlop = configuration.getScaledTouchSlop();
		final int minimumFlingVelocity = configuration.getScaledMinimumFlingVelocity();
		final int maximumFlingVelocity = configuration.getScaledMaximumFlingVelocity();

		// Drives every animation; only its y value is used, as the weather view's translation.
		scroller = new Scroller(getContext(), new androidx.interpolator.view.animation.FastOutLinearInInterpolator());
	}

	public void setWeatherView(View view, int viewHeight) {
		if (weatherView != null) {
			removeView(weatherView);
		}
		weatherView = view;
		// Any earlier weather view has been removed. viewHeight is a dimension resource id,
		// resolved here to whole pixels as the header height.
		headerHeight = getResources().getDimensionPixelOffset(viewHeight);
		RelativeLayout container = weatherView.findViewById(ViewIds.container);
		// The container background starts fully transparent to match the collapsed start state;
		// setTranslationYToWeatherView fades it in.
		backgroundDrawable = container != null ? container.getBackground() : null;
		if (backgroundDrawable != null) {
			backgroundDrawable.setAlpha(0);
		}
		addView(weatherView);
	}

	//region Public methods
	public void collapse() {
		// Only an expanded or expanding view can collapse; a call while collapsed or collapsing
		// does nothing.
		if (state == ExpandState.STATE_EXPANDED || state == ExpandState.STATE_EXPANDING) {
			stopScroll();
			setMState(ExpandState.STATE_COLLAPSING);
			// Starts from the current translation, so collapsing mid-expansion reverses without a
			// jump. At -200 with a collapsed offset of -500, the scroller runs dy = -300 over 200
			// ms.
			int initialTranslation = weatherView != null ? (int) weatherView.getTranslationY() : 0;
			scroller.startScroll(0, initialTranslation, 0, collapsedTranslationY - initialTranslation, 200);
			// Requests a frame so computeScroll runs and advances the scroller.
			ViewCompat.postInvalidateOnAnimation(this);
		}
	}

	public void expand() {
		if (state == ExpandState.STATE_COLLAPSED || state == ExpandState.STATE_COLLAPSING) {
			stopScroll();
			setMState(ExpandState.STATE_EXPANDING);
			int initialTranslation = weatherView != null ? (int) weatherView.getTranslationY() : 0;
			scroller.startScroll(0, initialTranslation, 0, expandedTranslationY - initialTranslation, 200);
			ViewCompat.postInvalidateOnAnimation(this);
		}
	}

	public void toggle() {
		if (state == ExpandState.STATE_EXPANDED || state == ExpandState.STATE_EXPANDING) {
			collapse();
		} else if (state == ExpandState.STATE_COLLAPSED || state == ExpandState.STATE_COLLAPSING) {
			expand();
		}
	}
	//endregion

	//region Touches events
	@Override public boolean onInterceptTouchEvent(MotionEvent event) {
		if (getVisibility() == VISIBLE) {
			// While animating, touches are left alone entirely.
			if (state == ExpandState.STATE_EXPANDING || state == ExpandState.STATE_COLLAPSING) {
				return false;
			}
			final float x = event.getX();
			final float y = event.getY();

			switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					boolean inDragArea = isPointInWeatherView(x, y);
					// A gesture is claimed when it starts on the weather view, or anywhere while
					// expanded; claiming stops any scroll still running.
					if (inDragArea || state == ExpandState.STATE_EXPANDED) {
						touchOutside = false;
						stopScroll();
						touchActive = true;
					}
					// Overrides the reset above, so touchOutside ends true exactly when the down
					// point missed the weather view.
					touchOutside = !inDragArea;
					break;
				case MotionEvent.ACTION_UP:
				case MotionEvent.ACTION_CANCEL: {
					touchActive = false;
					break;
				}
			}
		}
		// Always returns false, so children keep receiving events. This method only records state
		// for onTouchEvent.
		return false;
	}

	@Override public boolean onTouchEvent(MotionEvent event) {
		// Unclaimed gestures are declined so they reach other views.
		if (!touchActive) {
			return false;
		}

		switch (event.getAction()) {
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL: {


				// A tap that began outside the view while it is open closes it; a tap inside does
				// nothing here.
				if (touchOutside && (state == ExpandState.STATE_EXPANDED || state == ExpandState.STATE_EXPANDING)) {
					collapse();
				}

				touchActive = false;
				break;
			}
		}

		// Returning true keeps the rest of the claimed gesture coming to this method.
		return true;
	}

	@Override protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);

		if (weatherView != null) {
			//Calculate translation Y
			//We need to take off ExpandableView height minus desired visible height
			collapsedTranslationY = headerHeight - weatherView.getMeasuredHeight() + weatherView.getTop();
			expandedTranslationY = 0;

			switch (state) {
				case STATE_COLLAPSED:
					//Default position
					if (weatherView.getTranslationY() != collapsedTranslationY) {
						weatherView.setTranslationY(collapsedTranslationY);
					}
					break;
				case STATE_EXPANDED:
					if (weatherView.getTranslationY() != expandedTranslationY) {
						weatherView.setTranslationY(expandedTranslationY);
					}
					break;
				case STATE_COLLAPSING:
					// Restarts an interrupted collapse. The state is first set to expanded so
					// collapse()'s guard passes, then a new run goes from the current translation
					// to the recomputed target. The listener is told of both changes.
					if (!changed) break;
					stopScroll();
					setMState(ExpandState.STATE_EXPANDED);
					collapse();
					break;
				case STATE_EXPANDING:
					// Mirror of the collapsing case: the state is set to collapsed so expand()
					// restarts the run toward the recomputed offset.
					if (!changed) break;
					stopScroll();
					setMState(ExpandState.STATE_COLLAPSED);
					expand();
					break;
			}
		}
	}
	//endregion

	//region Utility methods
	private boolean isPointInWeatherView(float x, float y) {
		if (weatherView != null) {
			weatherView.getHitRect(hitRect);
		}

		// getHitRect reflects the current translation. If no weather view was ever set, hitRect
		// stays empty and contains returns false.
		return hitRect.contains((int) x, (int) y);
	}

	private void stopScroll() {
		scroller.forceFinished(true);
	}

	private void setMState(ExpandState newState) {
		// Notifies only when the state actually changes, and the field is updated after the
		// listener runs.
		if (newState != state && stateListener != null) {
			stateListener.onStateChanged(newState);
		}
		state = newState;
	}

	private void setTranslationYToWeatherView(float translationY) {
		float fraction = 0f;
		if (weatherView != null) {
			weatherView.setTranslationY(translationY);
		}

		// Maps translation to an open fraction between 0 and 1, clamped at both ends. With a
		// collapsed offset of -500 and the view at -250, the fraction is 0.5: overlay alpha 0.35,
		// background alpha 127, info image alpha 0.5.
		if (translationY <= collapsedTranslationY) {
			fraction = 0f;
		} else if (translationY >= expandedTranslationY) {
			fraction = 1f;
		} else {
			fraction = Math.abs((translationY - collapsedTranslationY) / (expandedTranslationY - collapsedTranslationY));
		}
		dimView.setAlpha(fraction * 0.7f);
		if (backgroundDrawable != null) {
			backgroundDrawable.setAlpha((int) (255 * fraction));
		}
		if (weatherView != null) {
			ImageView temp = weatherView.findViewById(ViewIds.imvInfo);
			if (temp != null) {
				// The info image fades out as the view opens, the opposite of the overlay.
				temp.setAlpha(1f - fraction * 1f);
			}
		}
	}
	//endregion

	@Override public void computeScroll() {
		if (weatherView == null) {
			return;
		}

		// While the scroller runs, applies its y and requests another frame. Once it finishes, an
		// in-between state settles to its end state.
		if (scroller.computeScrollOffset()) {
			setTranslationYToWeatherView(scroller.getCurrY());
			ViewCompat.postInvalidateOnAnimation(this);
		} else if (state == ExpandState.STATE_COLLAPSING) {
			setMState(ExpandState.STATE_COLLAPSED);
		} else if (state == ExpandState.STATE_EXPANDING) {
			setMState(ExpandState.STATE_EXPANDED);
		}
	}

	public View findCachedViewById(int id) {
		if (viewCache == null) {
			viewCache = new HashMap();
		}
		View view = (View)viewCache.get(id);
		// A null lookup result is stored too, but this check treats it as missing, so it is
		// searched again on the next call.
		if (view == null) {
			view = findViewById(id);
			viewCache.put(id, view);
		}

		return view;
	}

	public interface StateListener {
		void onStateChanged(ExpandState newState);
	}

	public enum ExpandState {
		STATE_COLLAPSING,
		STATE_COLLAPSED,
		STATE_EXPANDED,
		STATE_EXPANDING
	}
}
