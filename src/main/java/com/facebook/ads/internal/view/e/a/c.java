/*
 * Base overlay layout that binds to a VideoView. a(VideoView) stores the view and then runs the
 * protected a() hook, and b(VideoView) runs the b() hook and then clears it, so both hooks can
 * read getVideoView(). Each public entry point first asks DexBridge whether the com.facebook.ads
 * SDK is enabled. When it is disabled, the call returns early; when enabled, the work is wrapped
 * in StartTimeStats measurements keyed by a signature string.
 */
package com.facebook.ads.internal.view.e.a;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.facebook.ads.internal.view.e.VideoView;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

/**
 * Base for overlay views attached to a VideoView. It holds a reference to the attached view
 * only between a(VideoView) and b(VideoView).
 */
public abstract class c extends RelativeLayout implements b {

    /**
     * Set only on the enabled path of a(VideoView) and reset to null after the detach hook in
     * b(VideoView).
     */
    @Nullable
    private VideoView attachedVideoView;

    /**
     * Delegates to the private two-argument constructor, which calls super(context) and may start
     * a measurement, then stops it; this path sets no layout params.
     */
    public c(final Context context) {
        this(context, StartTimeStats.getInstance());
        Logger.d("FacebookAudienceNetwork|SafeDK: Execution> Lcom/facebook/ads/internal/view/e/a/c;-><init>(Landroid/content/Context;)V");
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.stopMeasure("Lcom/facebook/ads/internal/view/e/a/c;-><init>(Landroid/content/Context;)V");
    }

    public c(Context context, AttributeSet attrs, int defStyle) {
        this(context, attrs, defStyle, StartTimeStats.getInstance());
        Logger.d("FacebookAudienceNetwork|SafeDK: Execution> Lcom/facebook/ads/internal/view/e/a/c;-><init>(Landroid/content/Context;Landroid/util/AttributeSet;I)V");
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.stopMeasure("Lcom/facebook/ads/internal/view/e/a/c;-><init>(Landroid/content/Context;Landroid/util/AttributeSet;I)V");
    }

    private c(Context context, AttributeSet attrs, int defStyle, StartTimeStats stats) {
        super(context, attrs, defStyle);
        Logger.d("FacebookAudienceNetwork|SafeDK: Execution> Lcom/facebook/ads/internal/view/e/a/c;-><init>(Landroid/content/Context;Landroid/util/AttributeSet;I)V");
        // startMeasureIfSDKEnabled both starts timing and reports whether the SDK is enabled; on
        // false the constructor returns before the layout params below are applied.
        if (!DexBridge.startMeasureIfSDKEnabled("com.facebook.ads|Lcom/facebook/ads/internal/view/e/a/c;-><init>(Landroid/content/Context;Landroid/util/AttributeSet;I)V")) {
            return;
        }

        // Fills the parent in both directions; only the enabled three-argument path sets these
        // params.
        setLayoutParams(new LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT));
    }

    private c(Context context, StartTimeStats stats) {
        super(context);
        Logger.d("FacebookAudienceNetwork|SafeDK: Execution> Lcom/facebook/ads/internal/view/e/a/c;-><init>(Landroid/content/Context;)V");
        DexBridge.startMeasureIfSDKEnabled("com.facebook.ads|Lcom/facebook/ads/internal/view/e/a/c;-><init>(Landroid/content/Context;)V");
    }

    /**
     * Attach hook: when enabled, it times a call to the empty protected method below, which a
     * subclass can override to react once the view is stored.
     */
    protected void a() {
        Logger.d("FacebookAudienceNetwork|SafeDK: Execution> Lcom/facebook/ads/internal/view/e/a/c;->a()V");
        if (!DexBridge.isSDKEnabled("com.facebook.ads")) {
            return;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.facebook.ads", "Lcom/facebook/ads/internal/view/e/a/c;->a()V");
        safedk_c_a_0b21416db015e2d1d3d91c09819577e8();
        instance.stopMeasure("Lcom/facebook/ads/internal/view/e/a/c;->a()V");
    }

    /**
     * When the SDK is disabled, the view is not stored and the a() hook does not run.
     */
    @Override
    public void a(VideoView videoView) {
        Logger.d("FacebookAudienceNetwork|SafeDK: Execution> Lcom/facebook/ads/internal/view/e/a/c;->a(Lcom/facebook/ads/internal/view/e/b;)V");
        if (!DexBridge.isSDKEnabled("com.facebook.ads")) {
            return;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.facebook.ads",
                "Lcom/facebook/ads/internal/view/e/a/c;->a(Lcom/facebook/ads/internal/view/e/b;)V");
        safedk_c_a_db4bf88888579aa519141de1f8773307(videoView);
        instance.stopMeasure("Lcom/facebook/ads/internal/view/e/a/c;->a(Lcom/facebook/ads/internal/view/e/b;)V");
    }

    /**
     * Detach counterpart of a(), with the same enabled check and timing around an empty protected
     * method.
     */
    protected void b() {
        Logger.d("FacebookAudienceNetwork|SafeDK: Execution> Lcom/facebook/ads/internal/view/e/a/c;->b()V");
        if (!DexBridge.isSDKEnabled("com.facebook.ads")) {
            return;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.facebook.ads", "Lcom/facebook/ads/internal/view/e/a/c;->b()V");
        safedk_c_b_f18695239069cd4d3515aaba58f4aae7();
        instance.stopMeasure("Lcom/facebook/ads/internal/view/e/a/c;->b()V");
    }

    /**
     * When disabled, the clearing step is skipped, so any view stored earlier stays in the field.
     */
    @Override
    public void b(VideoView videoView) {
        Logger.d("FacebookAudienceNetwork|SafeDK: Execution> Lcom/facebook/ads/internal/view/e/a/c;->b(Lcom/facebook/ads/internal/view/e/b;)V");
        if (!DexBridge.isSDKEnabled("com.facebook.ads")) {
            return;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.facebook.ads",
                "Lcom/facebook/ads/internal/view/e/a/c;->b(Lcom/facebook/ads/internal/view/e/b;)V");
        safedk_c_b_455eaeb63cba61b81aecccbd750ff04a(videoView);
        instance.stopMeasure("Lcom/facebook/ads/internal/view/e/a/c;->b(Lcom/facebook/ads/internal/view/e/b;)V");
    }

    /**
     * Returns the stored view only when the SDK is enabled; otherwise it returns whatever
     * DexBridge.generateEmptyObject builds for the VideoView type, not the field.
     */
    @Nullable
    protected VideoView getVideoView() {
        Logger.d("FacebookAudienceNetwork|SafeDK: Execution> Lcom/facebook/ads/internal/view/e/a/c;->getVideoView()Lcom/facebook/ads/internal/view/e/b;");
        if (!DexBridge.isSDKEnabled("com.facebook.ads")) {
            return (VideoView) DexBridge.generateEmptyObject("Lcom/facebook/ads/internal/view/e/b;");
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.facebook.ads",
                "Lcom/facebook/ads/internal/view/e/a/c;->getVideoView()Lcom/facebook/ads/internal/view/e/b;");
        VideoView videoView = safedk_c_getVideoView_935ede8ecd505bbb220f9ef4edc9a2c6();
        instance.stopMeasure("Lcom/facebook/ads/internal/view/e/a/c;->getVideoView()Lcom/facebook/ads/internal/view/e/b;");
        return videoView;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Takes no space while the SDK is disabled.
        if (!DexBridge.isSDKEnabled("com.facebook.ads")) {
            setMeasuredDimension(0, 0);
            return;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Default attach hook does nothing; an override runs after the view is stored, so
     * getVideoView() already returns it.
     */
    protected void safedk_c_a_0b21416db015e2d1d3d91c09819577e8() {
    }

    /**
     * Stores the view before calling a() so the hook sees it; a direct call skips the outer
     * enabled check and timing, but a() checks again.
     */
    public void safedk_c_a_db4bf88888579aa519141de1f8773307(VideoView videoView) {
        attachedVideoView = videoView;
        a();
    }

    /**
     * Runs b() before clearing the field so the detach hook can still read the view; reversing the
     * order would hand the hook null.
     */
    public void safedk_c_b_455eaeb63cba61b81aecccbd750ff04a(VideoView videoView) {
        b();
        attachedVideoView = null;
    }

    protected void safedk_c_b_f18695239069cd4d3515aaba58f4aae7() {
    }

    /**
     * Plain read behind getVideoView(); null before the first attach and after each detach.
     */
    @Nullable
    protected VideoView safedk_c_getVideoView_935ede8ecd505bbb220f9ef4edc9a2c6() {
        return attachedVideoView;
    }
}
