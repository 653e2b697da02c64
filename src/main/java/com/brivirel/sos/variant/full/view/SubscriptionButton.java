/*
 * Draws one purchasable subscription option. The constructors inflate a fixed layout and cache its
 * child views, and bind() then fills them from a ButtonContent and two SkuOffer objects. bindOffer
 * picks between a regular and a trial look: it sets the title style, height and text, the
 * call-to-action label and the gradient backgrounds. applyBackground builds those backgrounds from
 * theme color attributes, with pressed and normal states. bind sets the price and saving mark
 * after bindOffer because bindOffer hides the saving view on every call.
 */
package com.brivirel.sos.variant.full.view;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DimenRes;
import androidx.annotation.NonNull;
import androidx.annotation.StyleRes;
import androidx.annotation.StyleableRes;
import androidx.core.widget.TextViewCompat;

import com.brivirel.sos.core.data.PeriodOffer;
import com.brivirel.sos.core.data.SkuOffer;
import com.brivirel.sos.variant.full.model.ButtonContent;
import com.brivirel.sos.variant.full.model.ButtonLabel;
import com.brivirel.sos.variant.initial.view.SubscriptionTexts;

import app.base.LayoutIds;
import app.base.ScreenTheme;
import app.sos.base.SosAttrs;
import app.sos.base.SosDimens;
import app.base.SosResources;
import app.resources.ids.ViewIds;

public class SubscriptionButton extends FrameLayout {

    private TextView savingView;
    private TextView titleView;
    private TextView priceView;
    private View contentView;
    private View ctaContainer;
    private TextView ctaText;
    private ImageView ctaImage;

    public SubscriptionButton(Context context) {
        super(context);
        initViews();
    }

    public SubscriptionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public SubscriptionButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public SubscriptionButton(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews();
    }

    /**
     * Resolves a theme attribute, following references, and returns its raw data word as a color;
     * the boolean result of resolveAttribute is ignored.
     */
    private int resolveThemeColor(int attrId) {
        TypedValue valueBox = new TypedValue();
        final Resources.Theme theme = getContext().getTheme();
        theme.resolveAttribute(attrId, valueBox, true);
        return valueBox.data;
    }

    /**
     * Each index i of the typed array lines up with attrsColors[i], so the gradient keeps the
     * given order, and any attribute the theme lacks becomes transparent. For the three-entry
     * arrays passed here, the colors run start, center, end from left to right.
     */
    private GradientDrawable createGradient(@NonNull int[] attrsColors) {
        TypedArray typedArray = getContext().getTheme().obtainStyledAttributes(attrsColors);
        int[] colors = new int[attrsColors.length];
        for (int i = 0; i < attrsColors.length; ++i) {
            colors[i] = typedArray.getColor(i, Color.TRANSPARENT);
        }
        // The typed array is released only after every color has been copied into the local array,
        // so none is read after recycle.
        typedArray.recycle();
        return new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors);
    }

    private void initViews() {
        // Inflating with this as root attaches the layout's children directly under the button.
        // Every constructor runs this, so the cached views are looked up before bind is called.
        inflate(getContext(), LayoutIds.sos_variant_full_subscription_button, this);
        contentView = findViewById(ViewIds.contentView);
        titleView = findViewById(ViewIds.titleTextView);
        priceView = findViewById(ViewIds.priceTextView);
        ctaContainer = findViewById(ViewIds.ctaContent);
        ctaImage = findViewById(ViewIds.ctaImage);
        ctaText = findViewById(ViewIds.ctaText);
        savingView = findViewById(ViewIds.savingSubscriptionView);
    }

    /**
     * Gives view a background that switches between two gradients when pressed, both rounded by
     * the same dimension resource. It is called once for the content area and once for the CTA
     * container, each time with new drawables.
     */
    private void applyBackground(@NonNull View view,
                                 @StyleableRes @NonNull int[] normalStateColors,
                                 @StyleableRes @NonNull int[] pressedStateColors,
                                 @DimenRes int cornerRadius) {
        GradientDrawable normalStateDrawable = createGradient(normalStateColors);
        normalStateDrawable.setCornerRadius(getContext().getResources().getDimension(cornerRadius));
        GradientDrawable pressedStateDrawable = createGradient(pressedStateColors);
        pressedStateDrawable.setCornerRadius(getContext().getResources().getDimension(cornerRadius));
        // The border width comes back in pixels and is truncated, so a width of 0.5 becomes 0 and
        // no stroke is drawn. Both states get the same border color.
        int borderWidth = (int)resolveThemeDimension(SosAttrs.sosFullBorderWidth);
        if (borderWidth > 0) {
            normalStateDrawable.setStroke(borderWidth, resolveThemeColor(SosAttrs.sosFullBorderColor));
            pressedStateDrawable.setStroke(borderWidth, resolveThemeColor(SosAttrs.sosFullBorderColor));
        }
        StateListDrawable stateListDrawable = new StateListDrawable();
        // Pressed must be added before the empty state set. StateListDrawable uses the first
        // matching entry, and an empty set matches every state, so the reverse order would never
        // show the pressed gradient.
        stateListDrawable.addState(new int[]{android.R.attr.state_pressed}, pressedStateDrawable);
        stateListDrawable.addState(new int[]{}, normalStateDrawable);
        view.setBackground(stateListDrawable);
    }

    /**
     * Switches between the regular and the trial appearance; bind passes the SKU's hasTrial flag
     * as isAlreadyUseTrial.
     */
    private void bindOffer(@NonNull ButtonContent buttonContent,
                           @NonNull PeriodOffer offer,
                           boolean isAlreadyUseTrial) {
        // Hidden on every bind so that a saving mark from an earlier binding does not linger; bind
        // shows it again only for a longer offer.
        savingView.setVisibility(View.GONE);

        // The trial look is used only when the offer is a trial and the flag is false; in every
        // other case the regular look with a visible price applies.
        if (!offer.isTrial || isAlreadyUseTrial) {
            priceView.setVisibility(View.VISIBLE);
            TextViewCompat.setTextAppearance(titleView, ScreenTheme.Sos_Full_SubscriptionButton_Title);
            // The title height differs between the two looks, so it is reset on each bind rather
            // than kept from the layout.
            titleView.getLayoutParams().height = getContext().getResources()
                    .getDimensionPixelSize(SosDimens.sos_full_button_title_height);
            titleView.setText(SubscriptionTexts.getPeriodText(getContext(), offer));
            bindCta(buttonContent.regularLabel,
                    new int[] {
                            SosAttrs.sosFullButtonCTAStartColor,
                            SosAttrs.sosFullButtonCTACenterColor,
                            SosAttrs.sosFullButtonCTAEndColor
                    },
                    new int[] {
                            SosAttrs.sosFullButtonCTAPressedStartColor,
                            SosAttrs.sosFullButtonCTAPressedCenterColor,
                            SosAttrs.sosFullButtonCTAPressedEndColor
                    },
                    ScreenTheme.Sos_Full_SubscriptionButton_CTA,
                    resolveThemeColor(SosAttrs.sosFullButtonCTAImageTint));
            applyBackground(contentView,
                    new int[] {
                            SosAttrs.sosFullButtonStartColor,
                            SosAttrs.sosFullButtonCenterColor,
                            SosAttrs.sosFullButtonEndColor
                    },
                    new int[] {
                            SosAttrs.sosFullButtonPressedStartColor,
                            SosAttrs.sosFullButtonPressedCenterColor,
                            SosAttrs.sosFullButtonPressedEndColor
                    },
                    SosDimens.sos_full_button_radius);
        }
        else {
            // The price is hidden in the trial look, although bind still sets its text.
            priceView.setVisibility(View.GONE);
            TextViewCompat.setTextAppearance(titleView, ScreenTheme.Sos_Full_SubscriptionButton_TrialTitle);
            titleView.getLayoutParams().height = getContext().getResources()
                    .getDimensionPixelSize(SosDimens.sos_full_button_title_trial_height);
            // A null or empty override falls back to the generic trial string.
            if (TextUtils.isEmpty(buttonContent.titleOverride)) {
                titleView.setText(SosResources.sos_trial);
            } else {
                titleView.setText(buttonContent.titleOverride);
            }
            bindCta(buttonContent.trialLabel,
                    new int[] {
                            SosAttrs.sosFullButtonCTATrialStartColor,
                            SosAttrs.sosFullButtonCTATrialCenterColor,
                            SosAttrs.sosFullButtonCTATrialEndColor
                    },
                    new int[] {
                            SosAttrs.sosFullButtonCTATrialPressedStartColor,
                            SosAttrs.sosFullButtonCTATrialPressedCenterColor,
                            SosAttrs.sosFullButtonCTATrialPressedEndColor
                    },
                    ScreenTheme.Sos_Full_SubscriptionButton_CTA_Trial,
                    resolveThemeColor(SosAttrs.sosFullButtonCTATrialImageTint));
            applyBackground(contentView,
                    new int[] {
                            SosAttrs.sosFullButtonTrialStartColor,
                            SosAttrs.sosFullButtonTrialCenterColor,
                            SosAttrs.sosFullButtonTrialEndColor
                    },
                    new int[] {
                            SosAttrs.sosFullButtonTrialPressedStartColor,
                            SosAttrs.sosFullButtonTrialPressedCenterColor,
                            SosAttrs.sosFullButtonTrialPressedEndColor
                    },
                    SosDimens.sos_full_button_radius);
        }
    }


    /**
     * Fills the CTA. Non-empty text wins and hides the image; otherwise a non-null icon is shown
     * and the text hidden. If both are empty, neither view's visibility changes, so whatever a
     * previous bind left stays visible. The CTA background is applied in every case.
     */
    private void bindCta(@NonNull ButtonLabel label,
                         @StyleableRes @NonNull int[] normalStateColors,
                         @StyleableRes @NonNull int[] pressedStateColors,
                         @StyleRes int textStyle,
                         @ColorInt int imageTint) {
        if (!TextUtils.isEmpty(label.text)) {
            ctaText.setVisibility(View.VISIBLE);
            ctaText.setText(label.text);
            TextViewCompat.setTextAppearance(ctaText, textStyle);
            ctaImage.setVisibility(View.GONE);
        }
        else if (label.icon != null) {
            ctaImage.setVisibility(View.VISIBLE);
            // Mutating first keeps the color filter on this drawable alone rather than on others
            // sharing its state. SRC_IN paints imageTint over the icon's opaque pixels and keeps
            // its shape.
            Drawable drawable = label.icon.mutate();
            drawable.setColorFilter(new PorterDuffColorFilter(imageTint, PorterDuff.Mode.SRC_IN));
            ctaImage.setImageDrawable(drawable);
            ctaText.setVisibility(View.GONE);
        }
        applyBackground(ctaContainer,
                normalStateColors,
                pressedStateColors,
                SosDimens.sos_full_button_cta_radius);
    }

    /**
     * Resolves a dimension attribute and converts it to pixels for the current display; for
     * example, 1dp on a density-2 screen gives 2.0.
     */
    private float resolveThemeDimension(int attrId) {
        TypedValue valueBox = new TypedValue();
        final Resources.Theme theme = getContext().getTheme();
        theme.resolveAttribute(attrId, valueBox, true);
        return valueBox.getDimension(getContext().getResources().getDisplayMetrics());
    }

    /**
     * Binds offer; primaryOffer serves only as the reference for the saving mark.
     */
    public void bind(@NonNull ButtonContent content,
                     @NonNull SkuOffer offer,
                     @NonNull SkuOffer primaryOffer) {
        bindOffer(content, offer.offer, offer.skuDetails.hasTrial);
        // The price text is set in both looks, so it stays in place even while the price view is
        // hidden in the trial look.
        priceView.setText(offer.skuDetails.skuDetails.getPrice());
        // The saving percentage, computed against primaryOffer, is shown only when this offer's
        // period is longer; otherwise the mark stays hidden from bindOffer.
        if (offer.offer.isLongerThan(primaryOffer.offer)) {
            savingView.setVisibility(View.VISIBLE);
            savingView.setText(getContext().getString(
                    SosResources.sos_initial_save_mark,
                    offer.savingPercentAgainst(primaryOffer)));
        }
    }
}
