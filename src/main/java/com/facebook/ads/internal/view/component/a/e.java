/*
 * Builds the media block that d places on screen. Its container f holds the media view, an
 * optional close button at the media's top-right corner, and an overlay along the media's bottom
 * edge. The texts go either into that overlay or below the container. The constructor only records
 * the media view and creates the container, and the placement call adds every child. That call
 * must run once, before a(int): adding the media view sets its layout parameters, and a later
 * a(int) replaces them with a fixed height. While the SDK is disabled, each call does nothing and
 * the layout measures as zero.
 */
package com.facebook.ads.internal.view.component.a;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.facebook.ads.internal.util.v;
import com.facebook.ads.internal.view.component.f;
import com.facebook.ads.internal.view.component.i;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

/**
 * Stacks the media view, an optional top-right close button and an overlay of the texts and the
 * progress indicator inside a container f. The texts can instead be placed below that container.
 */
final class e extends RelativeLayout {

    /**
     * Holds the media view, the close button and the overlay; the placement step adds it to this
     * layout as the last child.
     */
    private f mediaContainer;
    /**
     * The media view passed to the constructor; its id anchors the close button and the overlay,
     * and a(int) resets its height.
     */
    private View a;

    /**
     * Same pattern as d: the trace is logged while the arguments are evaluated, before super(),
     * and the timing started in the private constructor ends once it returns.
     */
    public e(
            Context context,
            View mediaView) {
        this(context, mediaView,
                logExecution("FacebookAudienceNetwork|SafeDK: Execution> Lcom/facebook/ads/internal/view/component/a/e;-><init>(Landroid/content/Context;Landroid/view/View;)V"));
        StartTimeStats.getInstance().stopMeasure("Lcom/facebook/ads/internal/view/component/a/e;-><init>(Landroid/content/Context;Landroid/view/View;)V");
    }

    private e(
            Context context,
            View mediaView,
            StartTimeStats startTimeStats) {
        super(context);
        Logger.d("FacebookAudienceNetwork|SafeDK: Execution> Lcom/facebook/ads/internal/view/component/a/e;-><init>(Landroid/content/Context;Landroid/view/View;)V");
        // With the SDK disabled the layout keeps no content.
        if (!DexBridge.startMeasureIfSDKEnabled("com.facebook.ads|Lcom/facebook/ads/internal/view/component/a/e;-><init>(Landroid/content/Context;Landroid/view/View;)V")) {
            return;
        }
        this.a = mediaView;
        mediaContainer = new f(context);
        v.a(mediaContainer);
    }

    /** Writes the SafeDK execution trace and returns the timing recorder. */
    private static StartTimeStats logExecution(String message) {
        Logger.d(message);
        return StartTimeStats.getInstance();
    }

    /**
     * Sets the media height in pixels; d computes it from the screen width and the aspect ratio.
     */
    public void a(int height) {
        Logger.d("FacebookAudienceNetwork|SafeDK: Execution> Lcom/facebook/ads/internal/view/component/a/e;->a(I)V");
        if (!DexBridge.isSDKEnabled("com.facebook.ads")) {
            return;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.facebook.ads", "Lcom/facebook/ads/internal/view/component/a/e;->a(I)V");
        safedk_e_a_5a901f17601f930aa07f096055154cc6(height);
        instance.stopMeasure("Lcom/facebook/ads/internal/view/component/a/e;->a(I)V");
    }

    /**
     * Places all children in one pass. The null checks let the progress indicator, close button
     * and text container each be left out, while the media view and the overlay are added in every
     * case.
     */
    public void a(
            @Nullable View progressIndicator,
            @Nullable View closeButton,
            @Nullable i textContainer,
            boolean shouldCoverMedia) {
        Logger.d("FacebookAudienceNetwork|SafeDK: Execution> Lcom/facebook/ads/internal/view/component/a/e;->a(Landroid/view/View;Landroid/view/View;Lcom/facebook/ads/internal/view/component/i;Z)V");
        if (!DexBridge.isSDKEnabled("com.facebook.ads")) {
            return;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.facebook.ads",
                "Lcom/facebook/ads/internal/view/component/a/e;->a(Landroid/view/View;Landroid/view/View;Lcom/facebook/ads/internal/view/component/i;Z)V");
        safedk_e_a_26060555a7de8a72162fbea6930696b1(progressIndicator, closeButton, textContainer, shouldCoverMedia);
        instance.stopMeasure("Lcom/facebook/ads/internal/view/component/a/e;->a(Landroid/view/View;Landroid/view/View;Lcom/facebook/ads/internal/view/component/i;Z)V");
    }

    /**
     * Reporting 0 by 0 while disabled keeps this empty layout from taking any space.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (!DexBridge.isSDKEnabled("com.facebook.ads")) {
            setMeasuredDimension(0, 0);
            return;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void safedk_e_a_26060555a7de8a72162fbea6930696b1(
            View progressIndicator,
            View closeButton,
            i textContainer,
            boolean shouldCoverMedia) {
        // The media view goes in first and the close button after it, so the button draws on top
        // of the media; adding the media view again in a second call would fail because it already
        // has a parent.
        mediaContainer.addView(
                a,
                new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));

        if (closeButton != null) {
            RelativeLayout.LayoutParams closeButtonLayout =
                    new RelativeLayout.LayoutParams(b.b, b.b);
            // The close button is aligned to the media view's top-right corner by id, so the media
            // view needs a valid id for the placement to apply.
            closeButtonLayout.addRule(RelativeLayout.ALIGN_TOP, a.getId());
            closeButtonLayout.addRule(RelativeLayout.ALIGN_RIGHT, a.getId());
            // b.b gives the button's width and height, and b.a its margin on all sides.
            closeButtonLayout.setMargins(b.a, b.a, b.a, b.a);

            mediaContainer.addView(closeButton, closeButtonLayout);
        }

        final LinearLayout textAndTitleContainer = new LinearLayout(getContext());
        textAndTitleContainer.setOrientation(LinearLayout.VERTICAL);

        RelativeLayout.LayoutParams layout =
                new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
        // ALIGN_BOTTOM pins the overlay's bottom edge to the media view's bottom, so a taller
        // overlay grows upward over the media.
        layout.addRule(RelativeLayout.ALIGN_BOTTOM, a.getId());

        if (textContainer != null) {
            // When covering the media, the texts go inside the overlay, left-aligned with half
            // margins.
            if (shouldCoverMedia) {
                LinearLayout.LayoutParams params =
                        new LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT);
                textContainer.setAlignment(Gravity.LEFT);
                // Integer division halves the margin and rounds an odd value down, so 15 gives 7
                // on each side.
                params.setMargins(b.a / 2, b.a / 2, b.a / 2, b.a / 2);
                textAndTitleContainer.addView(textContainer, params);
                // Translucent black at the bottom fades to fully transparent at the top, behind
                // the overlaid texts.
                GradientDrawable gd = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, new int[] {0x96000000, 0x00000000});
                gd.setCornerRadius(0);
                gd.setGradientType(GradientDrawable.LINEAR_GRADIENT);
                v.a(textAndTitleContainer, gd);
            } else {
                RelativeLayout.LayoutParams params =
                        new RelativeLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT);
                // Otherwise the texts sit centred below the whole media container, as a sibling
                // of the container and outside it.
                params.addRule(RelativeLayout.BELOW, mediaContainer.getId());
                // Only a top margin of b.a separates the texts from the container; in this branch
                // the overlay holds at most the progress indicator.
                params.setMargins(0, b.a, 0, 0);
                textContainer.setAlignment(Gravity.CENTER);
                addView(textContainer, params);
            }
        }

        if (progressIndicator != null) {
            RelativeLayout.LayoutParams params =
                    new RelativeLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
            // Added after any texts, the indicator sits below them in the vertical stack, still
            // inside the overlay on the media.
            textAndTitleContainer.addView(progressIndicator, params);
        }

        // The overlay container is always added, even when both the texts and the progress indicator
        // are absent.
        mediaContainer.addView(textAndTitleContainer, layout);

        RelativeLayout.LayoutParams containerLayout =
                new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
        // This is added last, after the texts may have been placed BELOW it. RelativeLayout
        // resolves that rule by id when the layout runs.
        addView(mediaContainer, containerLayout);
    }

    /**
     * A new RelativeLayout.LayoutParams replaces the old one, so any rules on the media view's
     * previous parameters are dropped; the width stays full and only the height becomes fixed.
     */
    public void safedk_e_a_5a901f17601f930aa07f096055154cc6(int height) {
        a.setLayoutParams(new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                height));
    }
}
