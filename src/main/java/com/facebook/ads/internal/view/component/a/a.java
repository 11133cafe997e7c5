/*
 * Builds a full-screen ad view where the video fills the layout and a gradient strip pinned to the
 * bottom holds the text block and call-to-action button that b's constructor already created. An
 * optional progress indicator sits under that strip and an optional close button sits in the
 * top-right corner. The public constructor logs, delegates to the private one, and then stops the
 * StartTimeStats measure. The private constructor lays out the children only when DexBridge
 * reports the SDK enabled. Margins and the close button size come from the static a and b fields
 * inherited from b, so they are 0 if b's static setup was skipped.
 */
package com.facebook.ads.internal.view.component.a;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.facebook.ads.internal.adapters.j;
import com.facebook.ads.internal.util.v;
import com.facebook.ads.internal.view.FullScreenAdView;
import com.facebook.ads.internal.view.component.i;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

public class a extends b {

    /**
     * isLandscape chooses a side-by-side row over a stacked column; progressIndicator and
     * closeButton may be null and are then left out of the layout.
     */
    public a(Context context,
             com.facebook.ads.internal.m.c adConfig,
             FullScreenAdView.a listener,
             View videoView,
             @Nullable View progressIndicator,
             @Nullable View closeButton,
             int progressbarBottomMargin,
             j colors,
             boolean isLandscape) {
        // The logInit argument is evaluated before the delegated constructor starts, so the log
        // line comes before any construction work. stopMeasure runs after the private constructor
        // returns, whether or not that constructor built anything.
        this(context, adConfig, listener, videoView, progressIndicator, closeButton,
             progressbarBottomMargin, colors, isLandscape,
             logInit("FacebookAudienceNetwork|SafeDK: Execution> Lcom/facebook/ads/internal/view/component/a/a;-><init>(Landroid/content/Context;Lcom/facebook/ads/internal/m/c;Lcom/facebook/ads/internal/view/a$a;Landroid/view/View;Landroid/view/View;Landroid/view/View;ILcom/facebook/ads/internal/adapters/j;Z)V"));
        StartTimeStats.getInstance().stopMeasure("Lcom/facebook/ads/internal/view/component/a/a;-><init>(Landroid/content/Context;Lcom/facebook/ads/internal/m/c;Lcom/facebook/ads/internal/view/a$a;Landroid/view/View;Landroid/view/View;Landroid/view/View;ILcom/facebook/ads/internal/adapters/j;Z)V");
    }

    // Logs the constructor call before delegating, as nothing may run ahead of this(...).
    private static StartTimeStats logInit(String message) {
        Logger.d(message);
        return StartTimeStats.getInstance();
    }
    
    /**
     * Takes the same arguments plus the StartTimeStats instance returned by logInit, which lets
     * the public constructor log before this body runs.
     */
    private a(Context context,
              com.facebook.ads.internal.m.c adConfig,
              FullScreenAdView.a listener,
              View videoView,
              @Nullable View progressIndicator,
              @Nullable View closeButton,
              int progressbarBottomMargin,
              j colors,
              boolean isLandscape, StartTimeStats startTimeStats) {
        // Passes true as b's overDark flag, which b forwards unchanged to its text container.
        super(context, adConfig, listener, colors, true);
          Logger.d("FacebookAudienceNetwork|SafeDK: Execution> Lcom/facebook/ads/internal/view/component/a/a;-><init>(Landroid/content/Context;Lcom/facebook/ads/internal/m/c;Lcom/facebook/ads/internal/view/a$a;Landroid/view/View;Landroid/view/View;Landroid/view/View;ILcom/facebook/ads/internal/adapters/j;Z)V");
          // When DexBridge reports the SDK disabled, the whole layout below is skipped and this
          // view keeps no children.
          if (DexBridge.startMeasureIfSDKEnabled("com.facebook.ads|Lcom/facebook/ads/internal/view/component/a/a;-><init>(Landroid/content/Context;Lcom/facebook/ads/internal/m/c;Lcom/facebook/ads/internal/view/a$a;Landroid/view/View;Landroid/view/View;Landroid/view/View;ILcom/facebook/ads/internal/adapters/j;Z)V")) {

        RelativeLayout bottomOverlay = new RelativeLayout(context);
        LayoutParams bottomOverlayLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // The overlay spans the full width, wraps its height and is pinned to the bottom edge.
        bottomOverlayLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

        // Set bottom overlay's background.
        GradientDrawable bottomOverlayBackgroundDrawable = new GradientDrawable(
                GradientDrawable.Orientation.BOTTOM_TOP,
                new int[] {0x96000000, 0x00000000}
        );
        // A zero corner radius keeps the gradient square. The gradient runs from partially
        // transparent black at the bottom to fully transparent at the top.
        bottomOverlayBackgroundDrawable.setCornerRadius(0);
        bottomOverlayBackgroundDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);

        v.a(bottomOverlay, bottomOverlayBackgroundDrawable);

        LinearLayout ctaAndTextContainer = new LinearLayout(context);
        // Gravity.BOTTOM aligns the children to the container's bottom edge, which matters in
        // landscape when the text and the button differ in height.
        ctaAndTextContainer.setOrientation(isLandscape ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
        ctaAndTextContainer.setGravity(Gravity.BOTTOM);
        v.a(ctaAndTextContainer);

        LayoutParams ctaAndTextContainerParams = new LayoutParams (
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        // Side margins are a on each side, and the bottom margin halves when a progress indicator
        // sits below. Example: with a at 40, the bottom margin is 20 with an indicator and 40
        // without.
        ctaAndTextContainerParams.setMargins(
                a,
                0,
                a,
                progressIndicator != null ? a / 2 : a);

        LinearLayout.LayoutParams ctaButtonLayoutParams = new LinearLayout.LayoutParams(
                isLandscape ? LayoutParams.WRAP_CONTENT : LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        // In landscape the button wraps its width and is spaced a from the text on its left. In
        // portrait it spans the full width and is spaced a below the text.
        ctaButtonLayoutParams.setMargins(
                isLandscape ? a : 0,
                isLandscape ? 0 : a,
                0,
                0);

        // In landscape a zero width with weight 1 gives the text all the width the button leaves
        // over; in portrait the text spans the full width.
        LinearLayout.LayoutParams textContainerLayoutParams = new LinearLayout.LayoutParams(
                isLandscape ? 0 : LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);

        textContainerLayoutParams.setMargins(0, 0, 0, 0);
        textContainerLayoutParams.weight = 1f;

        // The text is added before the button, which fixes their order: left to right in
        // landscape, top to bottom in portrait.
        i textContainer = getTextContainer();
        if (textContainer != null) {
            ctaAndTextContainer.addView(textContainer, textContainerLayoutParams);
        }

        // The container is attached to the overlay whether or not a button exists, so the text
        // still shows without one.
        com.facebook.ads.internal.view.component.CallToActionButton ctaButton = getCtaButton();
        if (ctaButton != null) {
            ctaAndTextContainer.addView(ctaButton, ctaButtonLayoutParams);
            if (ctaAndTextContainer != null) {
                bottomOverlay.addView(ctaAndTextContainer, ctaAndTextContainerParams);
            }
        } else {
            bottomOverlay.addView(ctaAndTextContainer, ctaAndTextContainerParams);
        }

        if (progressIndicator != null) {
            // Lays the progress indicator below the container.
            LayoutParams progressIndicatorLayoutParams = new LayoutParams(
                    LayoutParams.MATCH_PARENT,
                    LayoutParams.WRAP_CONTENT);
            // Zero margins keep the indicator flush with the overlay's edges. The only gap above
            // it is the container's halved bottom margin.
            progressIndicatorLayoutParams.setMargins(0, 0, 0, 0);
            progressIndicatorLayoutParams.addRule(RelativeLayout.BELOW, ctaAndTextContainer.getId());
            if (progressIndicator != null) {
                bottomOverlay.addView(progressIndicator, progressIndicatorLayoutParams);
            }
        }

        // The video fills the whole layout and is added first. The overlay and close button are
        // added after it, so they draw on top of it.
        LayoutParams videoViewParams = new LayoutParams (
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        if (videoView != null) {
            addView(videoView, videoViewParams);
            if (bottomOverlay != null) {
                addView(bottomOverlay, bottomOverlayLayoutParams);
            }
        } else {
            addView(bottomOverlay, bottomOverlayLayoutParams);
        }

        // Without a close button the layout is complete.
        if (closeButton == null) {
            return;
        }

        // The close button is a b-by-b square in the top-right corner, pushed down by
        // progressbarBottomMargin on top of the usual a margin. Example: with a at 40 and a margin
        // of 60, its top edge sits 100 below the top.
        LayoutParams closeButtonLayoutParams = new LayoutParams(b, b);
        closeButtonLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        closeButtonLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        closeButtonLayoutParams.setMargins(
                a,
                a + progressbarBottomMargin,
                a,
                a);

        if (closeButton != null) {
            addView(closeButton, closeButtonLayoutParams);
        }
         return;
        }
    }
    
    /**
     * Returns true when the SDK is enabled, which makes b pass false as the text container's
     * fourth flag for this layout. Returns false when the SDK is disabled.
     */
    @Override
    public boolean a() {
          Logger.d("FacebookAudienceNetwork|SafeDK: Execution> Lcom/facebook/ads/internal/view/component/a/a;->a()Z");
          if (!DexBridge.isSDKEnabled("com.facebook.ads"))
            return false;
          StartTimeStats startTimeStats = StartTimeStats.getInstance();
          startTimeStats.startMeasure("com.facebook.ads", "Lcom/facebook/ads/internal/view/component/a/a;->a()Z");
          boolean result = safedk_a_a_5e703652dcdfd54172eeead97079c196();
          startTimeStats.stopMeasure("Lcom/facebook/ads/internal/view/component/a/a;->a()Z");
          return result;
    }
    
    /**
     * While the SDK is disabled the view measures to zero by zero and takes no space; otherwise
     * RelativeLayout measures it as usual.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
          if (!DexBridge.isSDKEnabled("com.facebook.ads")) {
            setMeasuredDimension(0, 0);
            return;
          
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
    }
    
    /**
     * Real body timed by a(); reached only when the SDK is enabled.
     */
    public boolean safedk_a_a_5e703652dcdfd54172eeead97079c196() {
        return true;
    }

}
