/*
 * Button view with two looks chosen by bind. The trial look has an uppercase title on a
 * left-to-right three-color gradient. The subscription look has the plan title, an optional price
 * subtitle and a solid rounded background. Both paths restyle the same inflated title, subtitle
 * and content views, change the title's layout height and then request layout. The constructors
 * inflate the layout and cache the views before bind can run, and ButtonStyle supplies the color
 * resource ids and an optional title.
 */
package com.brivirel.sos.variant.initial.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;
import androidx.core.content.ContextCompat;
import androidx.core.widget.TextViewCompat;

import com.brivirel.sos.core.data.SkuOffer;
import com.brivirel.sos.variant.initial.model.ButtonStyle;

import app.base.DimenIds;
import app.base.LayoutIds;
import app.base.ScreenTheme;
import app.base.SosResources;
import app.resources.ids.ViewIds;

public class TrialButton extends FrameLayout {

  private View contentView;
  private TextView titleView;
  private TextView subtitleView;

  public TrialButton(@NonNull Context context) {
    super(context);
    initViews();
  }

  public TrialButton(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    initViews();
  }

  public TrialButton(
      @NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr
  ) {
    super(context, attrs, defStyleAttr);
    initViews();
  }

  @TargetApi(21)
  public TrialButton(
      @NonNull Context context,
      @Nullable AttributeSet attrs,
      @AttrRes int defStyleAttr,
      @StyleRes int defStyleRes
  ) {
    super(context, attrs, defStyleAttr, defStyleRes);
    initViews();
  }

  private void bindTrial(ButtonStyle style) {
    // The trial look hides the subtitle, and a null or empty style title falls back to the
    // continue string.
    subtitleView.setVisibility(View.GONE);
    if (TextUtils.isEmpty(style.title)) {
      titleView.setText(getContext().getString(SosResources.sos_continue));
    } else {
      titleView.setText(style.title);
    }
    titleView.setAllCaps(true);
    TextViewCompat.setTextAppearance(titleView, ScreenTheme.Sos_Initial_TrialButton);
    // The height is written into the existing layout params, which does not trigger a new layout
    // by itself; the requestLayout at the end applies it.
    titleView.getLayoutParams().height = getContext().getResources()
        .getDimensionPixelSize(DimenIds.sos_initial_trial_button_text_height);

    // The three color resource ids are resolved to colors and spread evenly from left to right,
    // and the radius dimension rounds every corner.
    GradientDrawable gradientDrawable = new GradientDrawable(
        GradientDrawable.Orientation.LEFT_RIGHT,
        new int[] {
            ContextCompat.getColor(getContext(), style.gradientStart),
            ContextCompat.getColor(getContext(), style.gradientCenter),
            ContextCompat.getColor(getContext(), style.gradientEnd)
        });
    gradientDrawable.setCornerRadius(
        getContext().getResources().getDimension(DimenIds.sos_initial_button_radius));
    contentView.setBackground(
        gradientDrawable
    );
    requestLayout();
  }

  private void bindSubscription(ButtonStyle style, SkuOffer skuOffer, boolean labelBestOff) {
    subtitleView.setVisibility(View.VISIBLE);
    // The price is set only when labelBestOff is true; otherwise the subtitle is shown with
    // whatever text it already holds.
    if (labelBestOff) {
      subtitleView.setText(skuOffer.skuDetails.skuDetails.getPrice());
    }
    titleView.setText(SubscriptionTexts.getSubscribeTitleRes(skuOffer.offer));
    titleView.setAllCaps(false);
    TextViewCompat.setTextAppearance(titleView, ScreenTheme.Sos_Initial_SubscriptionButton_Title);
    titleView.getLayoutParams().height = getContext().getResources()
        .getDimensionPixelSize(DimenIds.sos_initial_subscription_button_title_text_height);

    float r = getContext().getResources().getDimension(DimenIds.sos_initial_button_radius);
    // The eight radii give an x and a y radius for each of the four corners, all equal. The null
    // inset and inner radii make a filled shape with no hole.
    RoundRectShape shapeDrawable = new RoundRectShape(new float[] {
        r, r, r, r, r, r, r, r
    }, null, null);
    ShapeDrawable solidDrawable = new ShapeDrawable(shapeDrawable);
    solidDrawable.getPaint().setColor(ContextCompat.getColor(getContext(), style.solidColor));

    contentView.setBackground(solidDrawable);
    requestLayout();
  }

  public void initViews() {
    // Attaches the layout under this view and caches its content, title and subtitle views, which
    // every bind path needs to be set first.
    inflate(getContext(), LayoutIds.sos_variant_trial_button, this);
    contentView = findViewById(ViewIds.contentView);
    titleView = findViewById(ViewIds.title);
    subtitleView = findViewById(ViewIds.subtitle);
  }

  /**
   * A null offer and a product whose trial is still unused both get the trial look; once the trial
   * was used (hasTrial) the product is sold as a plain subscription. The style is used in every path.
   */
  public void bind(ButtonStyle style, SkuOffer skuOffer, boolean labelBestOff) {
    // A non-null offer whose details report hasTrial takes the subscription look. Any other offer,
    // and a null offer, takes the trial look.
    if (skuOffer != null) {
      if (skuOffer.skuDetails.hasTrial) {
        bindSubscription(style, skuOffer, labelBestOff);
      } else {
        bindTrial(style);
      }
    } else {
      bindTrial(style);
    }
  }
}
