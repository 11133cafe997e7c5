/*
 * Builds a full-screen ad layout: a media block sits above a call-to-action button pinned to the
 * bottom, and every public step is wrapped in SafeDK logging and timing. The constructor creates
 * an e around the media view and has it place the progress indicator, close button and text
 * container. It then centres that block in a frame, which RelativeLayout keeps above the button.
 * Later, a(String...) passes the texts to the parent b and, for a positive aspect ratio, sizes the
 * media from the screen width held in c. While DexBridge reports the SDK disabled, the constructor
 * leaves the view empty, the overrides fall back to the parent or to false, and measuring gives
 * zero size.
 */
package com.facebook.ads.internal.view.component.a;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.facebook.ads.internal.adapters.j;
import com.facebook.ads.internal.view.FullScreenAdView;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

public class d extends b {

    // Screen width in pixels, filled in only while the SDK is enabled.
    private static int c = 0;

    static {
        // The trace line is written on every class load, but startMeasure and stopMeasure bracket
        // only the width read, under the same class-initializer signature.
        Logger.d("FacebookAudienceNetwork|SafeDK: Execution> Lcom/facebook/ads/internal/view/component/a/d;-><clinit>()V");
        if (DexBridge.isSDKEnabled("com.facebook.ads")) {
            StartTimeStats instance = StartTimeStats.getInstance();
            instance.startMeasure("com.facebook.ads", "Lcom/facebook/ads/internal/view/component/a/d;-><clinit>()V");
            safedk_d_clinit_58bdc2c14474350283e795e17aa60592();
            instance.stopMeasure("Lcom/facebook/ads/internal/view/component/a/d;-><clinit>()V");
        }
    }

    /**
     * The media block built in the constructor; it stays null if the SDK was disabled during
     * construction, because the constructor returns before assigning it.
     */
    private e d;

    /**
     * Public entry point. The trace string is passed as an extra argument, so logExecution runs
     * while the arguments are evaluated, which is before the private constructor and the super()
     * call that Java forces to come first.
     */
    public d(
            Context context,
            com.facebook.ads.internal.m.c adConfig,
            FullScreenAdView.a listener,
            View media,
            @Nullable View progressIndicator,
            @Nullable View closeButton,
            boolean shouldCoverMedia,
            j colors) {
        this(context, adConfig, listener, media, progressIndicator, closeButton, shouldCoverMedia, colors,
                logExecution("FacebookAudienceNetwork|SafeDK: Execution> Lcom/facebook/ads/internal/view/component/a/d;-><init>(Landroid/content/Context;Lcom/facebook/ads/internal/m/c;Lcom/facebook/ads/internal/view/a$a;Landroid/view/View;Landroid/view/View;Landroid/view/View;ZLcom/facebook/ads/internal/adapters/j;)V"));
        // Ends the timing that the private constructor started through
        // DexBridge.startMeasureIfSDKEnabled, after the whole layout is built.
        StartTimeStats.getInstance().stopMeasure("Lcom/facebook/ads/internal/view/component/a/d;-><init>(Landroid/content/Context;Lcom/facebook/ads/internal/m/c;Lcom/facebook/ads/internal/view/a$a;Landroid/view/View;Landroid/view/View;Landroid/view/View;ZLcom/facebook/ads/internal/adapters/j;)V");
    }

    private d(
            Context context,
            com.facebook.ads.internal.m.c adConfig,
            FullScreenAdView.a listener,
            View media,
            View progressIndicator,
            View closeButton,
            boolean shouldCoverMedia,
            j colors,
            StartTimeStats startTimeStats) {
        super(context, adConfig, listener, colors, shouldCoverMedia);
        Logger.d("FacebookAudienceNetwork|SafeDK: Execution> Lcom/facebook/ads/internal/view/component/a/d;-><init>(Landroid/content/Context;Lcom/facebook/ads/internal/m/c;Lcom/facebook/ads/internal/view/a$a;Landroid/view/View;Landroid/view/View;Landroid/view/View;ZLcom/facebook/ads/internal/adapters/j;)V");
        // With the SDK disabled the view stays empty.
        if (!DexBridge.startMeasureIfSDKEnabled("com.facebook.ads|Lcom/facebook/ads/internal/view/component/a/d;-><init>(Landroid/content/Context;Lcom/facebook/ads/internal/m/c;Lcom/facebook/ads/internal/view/a$a;Landroid/view/View;Landroid/view/View;Landroid/view/View;ZLcom/facebook/ads/internal/adapters/j;)V")) {
            return;
        }

        d = new e(context, media);
        // This placement runs only here and once; e adds the media view to its container in this
        // call, so a second call would add the same child again.
        d.a(progressIndicator, closeButton, getTextContainer(), shouldCoverMedia);

        RelativeLayout.LayoutParams ctaLayout =
                new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
        // The button is pinned to the bottom edge, with the inherited value a as its margin on all
        // four sides.
        ctaLayout.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        ctaLayout.setMargins(a, a, a, a);
        getCtaButton().setLayoutParams(ctaLayout);

        FrameLayout.LayoutParams contentParams =
                new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        contentParams.gravity = Gravity.CENTER;
        // Only left and right margins are set, so the media block spans the frame's width minus 2
        // * a, the same width that the aspect-ratio sizing divides.
        contentParams.setMargins(a, 0, a, 0);
        FrameLayout frame = new FrameLayout(context);
        RelativeLayout.LayoutParams frameParams =
                new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
        // ABOVE is resolved through the button's id, so the frame fills the space above the button
        // and the centred block sits in the middle of that space.
        frameParams.addRule(RelativeLayout.ABOVE, getCtaButton().getId());
        frame.setLayoutParams(frameParams);

        frame.addView(d, contentParams);

        // The frame is added before the button; RelativeLayout resolves ABOVE whatever the order,
        // and the button, as the later child, is drawn over the frame where they overlap.
        addView(frame);

        addView(getCtaButton());
    }

    /** Writes the SafeDK execution trace and returns the timing recorder. */
    private static StartTimeStats logExecution(String message) {
        Logger.d(message);
        return StartTimeStats.getInstance();
    }

    /**
     * Reads the width of the whole display from system resources, not from this view or its
     * window, so the value is fixed at class load and does not follow later rotation or window
     * changes.
     */
    static void safedk_d_clinit_58bdc2c14474350283e795e17aa60592() {
        c = Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    /**
     * Both branches pass the texts to the parent; only the enabled branch also sizes the media,
     * wrapped in timing.
     */
    @Override
    public void a(String title,
                  String subtitle,
                  String callToActionText,
                  String clickUrl,
                  String token,
                  double mediaAspectRatio) {
        Logger.d("FacebookAudienceNetwork|SafeDK: Execution> Lcom/facebook/ads/internal/view/component/a/d;->a(Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;D)V");
        if (!DexBridge.isSDKEnabled("com.facebook.ads")) {
            super.a(title, subtitle, callToActionText, clickUrl, token, mediaAspectRatio);
            return;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.facebook.ads",
                "Lcom/facebook/ads/internal/view/component/a/d;->a(Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;D)V");
        safedk_d_a_8bd5d139760f95309c2c49d0986f645d(title, subtitle, callToActionText, clickUrl, token, mediaAspectRatio);
        instance.stopMeasure("Lcom/facebook/ads/internal/view/component/a/d;->a(Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;D)V");
    }

    /**
     * Returns false in every case: the disabled branch returns it directly and the enabled branch
     * gets it from a method that only returns false.
     */
    @Override
    public boolean a() {
        Logger.d("FacebookAudienceNetwork|SafeDK: Execution> Lcom/facebook/ads/internal/view/component/a/d;->a()Z");
        if (!DexBridge.isSDKEnabled("com.facebook.ads")) {
            return false;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.facebook.ads", "Lcom/facebook/ads/internal/view/component/a/d;->a()Z");
        boolean result = safedk_d_a_3675462098bab913cf8d6c880fd873aa();
        instance.stopMeasure("Lcom/facebook/ads/internal/view/component/a/d;->a()Z");
        return result;
    }

    /**
     * When disabled, the parent's b() still runs but its result is dropped; the enabled branch
     * also yields false.
     */
    @Override
    protected boolean b() {
        Logger.d("FacebookAudienceNetwork|SafeDK: Execution> Lcom/facebook/ads/internal/view/component/a/d;->b()Z");
        if (!DexBridge.isSDKEnabled("com.facebook.ads")) {
            super.b();
            return false;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.facebook.ads", "Lcom/facebook/ads/internal/view/component/a/d;->b()Z");
        boolean result = safedk_d_b_37ba0bcb4735cf65dfb9c2e502b9270a();
        instance.stopMeasure("Lcom/facebook/ads/internal/view/component/a/d;->b()Z");
        return result;
    }

    /**
     * Same pattern as b(): the parent's c() runs only when disabled, and false is returned either
     * way.
     */
    @Override
    protected boolean c() {
        Logger.d("FacebookAudienceNetwork|SafeDK: Execution> Lcom/facebook/ads/internal/view/component/a/d;->c()Z");
        if (!DexBridge.isSDKEnabled("com.facebook.ads")) {
            super.c();
            return false;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.facebook.ads", "Lcom/facebook/ads/internal/view/component/a/d;->c()Z");
        boolean result = safedk_d_c_8e74edc5f1249f4018d28e357502627a();
        instance.stopMeasure("Lcom/facebook/ads/internal/view/component/a/d;->c()Z");
        return result;
    }

    /**
     * Reporting 0 by 0 while disabled keeps the empty view from taking any space in its parent.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (!DexBridge.isSDKEnabled("com.facebook.ads")) {
            setMeasuredDimension(0, 0);
            return;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public boolean safedk_d_a_3675462098bab913cf8d6c880fd873aa() {
        return false;
    }

    /**
     * super.a runs first, then the media height is fixed; e replaces the media view's layout
     * parameters here, so this must come after the constructor's placement step.
     */
    public void safedk_d_a_8bd5d139760f95309c2c49d0986f645d(String title,
                                                            String subtitle,
                                                            String callToActionText,
                                                            String clickUrl,
                                                            String token,
                                                            double mediaAspectRatio) {
        super.a(title, subtitle, callToActionText, clickUrl, token, mediaAspectRatio);

        // A zero or negative ratio leaves the media at its wrap-content height. The ratio is width
        // over height, so the width is divided by it. For example, a screen width of 1080 with a
        // margin of 24 and a ratio of 2 gives (1080 - 48) / 2 = 516 px. The result is truncated
        // toward zero by the int cast.
        if (mediaAspectRatio > 0) {
            final int height = (int) ((c - a * 2) / mediaAspectRatio);
            // The media view's layout parameters are replaced with full width and this fixed
            // height.
            d.a(height);
        }
    }

    protected boolean safedk_d_b_37ba0bcb4735cf65dfb9c2e502b9270a() {
        return false;
    }

    protected boolean safedk_d_c_8e74edc5f1249f4018d28e357502627a() {
        return false;
    }
}
