/*
 * Draws a small bold text badge over another view, showing "!" unless text is already set. When
 * given a target, the constructor moves that view into a new FrameLayout that takes over its
 * place, id and layout params, and adds the badge above it, hidden. With no target the badge shows
 * itself at once. showBadge picks a background, rebuilds the FrameLayout params from position and
 * margins, and fades the badge in. The setters only store values, so they take effect on the next
 * showBadge call.
 */
package com.brivirel.helpmorelib.badge.customview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.logging.HelpLog;

public class BadgeView extends TextView {
    /**
     * Read by init, which runs from the constructor after this initializer, so a value set later
     * on the instance does not change the text chosen there.
     */
    public boolean showDefaultText = true;

    private static final int DEFAULT_BACKGROUND_COLOR = Color.parseColor("#CCFF0000");
    private static final int DEFAULT_TEXT_COLOR = Color.WHITE;
    /**
     * These dp defaults are turned into pixels by dpToPx in init and getDefaultBackground.
     */
    private static final int DEFAULT_MARGIN_DP = 5;
    private static final int DEFAULT_PADDING_DP = 5;
    private static final int DEFAULT_CORNER_RADIUS_DP = 8;

    /**
     * Values accepted by setBadgePosition. They are private, so callers pass the raw numbers 1 to
     * 5; any other number leaves the layout gravity unset in applyLayoutParams.
     */
    private static final int POSITION_TOP_LEFT = 1;
    private static final int POSITION_TOP_RIGHT = 2;
    private static final int POSITION_BOTTOM_LEFT = 3;
    private static final int POSITION_BOTTOM_RIGHT = 4;
    private static final int POSITION_CENTER = 5;

    private Context context;
    private Animation hideAnimation;
    private boolean shown;
    /**
     * -1 means no resource background; show checks for it before falling back to the default
     * shape.
     */
    private int backgroundResId = -1;
    private Animation showAnimation;

    private int badgePosition;
    /**
     * While null, the badge is sized to wrap its content.
     */
    private Point layoutSize = null;
    private int badgeBackgroundColor;
    private BitmapDrawable bitmapBackground;
    private ShapeDrawable shapeBackground;
    /**
     * Pixel margins from the edges the badge is anchored to; applyLayoutParams puts each one only
     * on those edges.
     */
    private int horizontalMargin;
    private int verticalMargin;
    private FrameLayout container;
    private View target;

    /**
     * Converts with the screen density and truncates toward zero: at density 2.0, 5 dp gives 10
     * px, and at 1.5, 5 dp gives 7 px.
     */
    private int dpToPx(final int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    /**
     * Passes a null target, so the badge shows itself without wrapping any view.
     */
    public BadgeView(Context context, AttributeSet attrs, int defStyle) {
        this(context, attrs, defStyle, null);
    }

    public BadgeView(Context context, AttributeSet attrs, int defStyle, View target) {
        super(context, attrs, defStyle);
        init(context, target);
    }

    /**
     * Builds fresh FrameLayout params on each call, replacing any earlier ones. Margins go only on
     * the two edges of the anchored corner: TOP_RIGHT with a 5 dp margin at density 2 gives top
     * and right margins of 10 px and zero on the others.
     */
    private void applyLayoutParams() {

        HelpLog.log("applyLayoutParams");
        FrameLayout.LayoutParams lp;
        if (this.layoutSize != null) {
            lp = new FrameLayout.LayoutParams(this.layoutSize.x, this.layoutSize.y);
        } else {
            lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        // Centres the text inside the badge, separate from where the badge sits in its container.
        this.setGravity(Gravity.CENTER);

        switch (this.badgePosition) {
            case POSITION_TOP_LEFT:
                lp.gravity = Gravity.LEFT | Gravity.TOP;
                lp.setMargins(this.horizontalMargin, this.verticalMargin, 0, 0);
                break;
            case POSITION_TOP_RIGHT:
                lp.gravity = Gravity.RIGHT | Gravity.TOP;
                lp.setMargins(0, this.verticalMargin, this.horizontalMargin, 0);
                break;
            case POSITION_BOTTOM_LEFT:
                lp.gravity = Gravity.LEFT | Gravity.BOTTOM;
                lp.setMargins(this.horizontalMargin, 0, 0, this.verticalMargin);
                break;
            case POSITION_BOTTOM_RIGHT:
                lp.gravity = Gravity.RIGHT | Gravity.BOTTOM;
                lp.setMargins(0, 0, this.horizontalMargin, this.verticalMargin);
                break;
            case POSITION_CENTER:
                lp.gravity = Gravity.CENTER;
                lp.setMargins(0, 0, 0, 0);
                break;
            // Unknown positions keep the unset gravity and zero margins of the new params.
            default:
                break;
        }
        this.setLayoutParams(lp);
    }

    /**
     * Sets the default look, two-second fade animations and text, then either wraps the target or
     * shows the badge right away. shown starts false, so isShown stays false until show runs.
     */
    private void init(Context context, View target) {
        HelpLog.log("init");
        this.context = context;
        this.target = target;
        this.badgePosition = POSITION_TOP_RIGHT;
        this.horizontalMargin = this.dpToPx(DEFAULT_MARGIN_DP);
        this.verticalMargin = this.horizontalMargin;

        this.badgeBackgroundColor = DEFAULT_BACKGROUND_COLOR;

        this.setTypeface(Typeface.DEFAULT_BOLD);
        // Horizontal padding only; the badge's height comes from the text.
        int paddingPixels = this.dpToPx(DEFAULT_PADDING_DP);
        this.setPadding(paddingPixels, 0, paddingPixels, 0);
        this.setTextColor(DEFAULT_TEXT_COLOR);

        this.showAnimation = new AlphaAnimation(0, 1);
        this.showAnimation.setInterpolator(new DecelerateInterpolator());
        this.showAnimation.setDuration(2000);

        this.hideAnimation = new AlphaAnimation(1, 0);
        this.hideAnimation.setInterpolator(new AccelerateInterpolator());
        this.hideAnimation.setDuration(2000);

        // Fills in "!" only when no text is set yet, so text given through the XML attributes is
        // kept.
        if (showDefaultText && TextUtils.isEmpty(this.getText())) {
            this.setText("!");
        }

        if (!showDefaultText) {
            this.setText("");
        }

        this.shown = false;

        if (this.target != null) {
            this.wrapTarget(this.target);
        } else {
            this.showBadge(true);
        }
    }

    private void wrapTarget(View target) {
        HelpLog.log("applyTo");
        ViewGroup.LayoutParams lp = target.getLayoutParams();
        ViewParent parent = target.getParent();
        FrameLayout container = new FrameLayout(this.context);

        // The container takes the target's id, so code that finds the target by that id now gets
        // the container, while the target gets a fresh id from ViewIdGenerator.
        int id = target.getId();
        target.setId(ViewIdGenerator.nextViewId());

        container.setId(id);

        // The container reuses the target's layout params, so it fills the same slot in the
        // parent.
        container.setLayoutParams(lp);

        int index = 0;
        if (parent != null) {
            ViewGroup group = (ViewGroup) parent;
            // Reinserting at the same index keeps the sibling order in the parent. With no parent,
            // the container stays detached and is reachable only through getContainer.
            index = group.indexOfChild(target);
            // The target must leave its parent first, because addView throws IllegalStateException
            // for a view that already has a parent.
            group.removeView(target);
            group.addView(container, index, lp);
        }

        // The target at index 0 and the badge at index 1 make the FrameLayout draw the badge on
        // top.
        container.addView(target, 0);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            boolean isButton = target instanceof Button;
        }

        // Hidden until show sets it visible.
        this.setVisibility(View.GONE);

        FrameLayout.LayoutParams badgeLayoutParams;

        badgeLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        badgeLayoutParams.gravity = Gravity.CENTER;

        container.addView(this, 1);
        this.container = container;

    }



    /**
     * Background is chosen on each show: colour shape, then bitmap, then resource; the default is
     * used only when no background is set yet.
     */
    private void show(boolean animate, Animation anim) {
        HelpLog.log("show");
        // add support for backgrounds
        if (this.shapeBackground != null) {
            this.setBackgroundDrawable(this.shapeBackground);
        } else if (this.bitmapBackground != null) {
            this.setBackgroundDrawable(this.bitmapBackground);
        } else if (this.backgroundResId != -1) {
            this.setBackgroundResource(this.backgroundResId);
        } else if (this.getBackground() == null) {
            this.setBackgroundDrawable(this.getDefaultBackground());
        }

        // Runs before the view becomes visible, so the first visible frame already uses the
        // current position and margins.
        this.applyLayoutParams();

        // With animate false, the badge appears at full opacity at once.
        if (animate) {
            this.startAnimation(anim);
        }

        this.setVisibility(View.VISIBLE);
        this.shown = true;
    }


    /**
     * The eight radii are the x and y values for each of the four corners, and null inner arrays
     * make the shape a filled rounded rectangle. The colour is read at call time, so the shape
     * keeps the colour set at that moment.
     */
    private ShapeDrawable getDefaultBackground() {
        int radius = this.dpToPx(DEFAULT_CORNER_RADIUS_DP);
        float[] radiusArray = new float[]{radius, radius, radius, radius, radius, radius, radius, radius};
        RoundRectShape roundRect = new RoundRectShape(radiusArray, null, null);
        ShapeDrawable shapeDrawable = new ShapeDrawable(roundRect);
        shapeDrawable.getPaint().setColor(this.badgeBackgroundColor);
        return shapeDrawable;
    }

    public void showBadge(boolean animate) {
        this.show(animate, this.showAnimation);
    }

    public int getBadgeBackgroundColor() {
        return this.badgeBackgroundColor;

    }

    public int getBadgePosition() {
        return this.badgePosition;
    }

    public View getContainer() {
        return this.container;
    }

    public int getHorizontalBadgeMargin() {
        return this.horizontalMargin;
    }

    public View getTarget() {
        return this.target;
    }

    public int getVerticalBadgeMargin() {
        return this.verticalMargin;
    }

    /**
     * Reports the flag set by show rather than View's own check of this view's and its ancestors'
     * visibility.
     */
    @Override
    public boolean isShown() {
        return this.shown;
    }

    /**
     * Stored only; applied at the next show.
     */
    public void setBackground(int resId) {
        this.backgroundResId = resId;
    }

    public void setBackground(BitmapDrawable drawable) {
        this.bitmapBackground = drawable;
    }

    /**
     * Builds the shape now, and show prefers it over bitmap and resource backgrounds, so after
     * this call those setters no longer change the badge.
     */
    public void setBadgeBackgroundColor(int badgeColor) {
        this.badgeBackgroundColor = badgeColor;
        this.shapeBackground = this.getDefaultBackground();
    }

    /**
     * Stored as given, in pixels, unlike the default, which is converted from dp.
     */
    public void setBadgeMargin(int badgeMargin) {
        this.horizontalMargin = badgeMargin;
        this.verticalMargin = badgeMargin;
    }


    public void setBadgePosition(int position) {
        this.badgePosition = position;
    }


}
