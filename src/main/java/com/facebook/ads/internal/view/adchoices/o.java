/*
 * Draws a thin horizontal bar that follows a bound video's playback. Binding registers four
 * listeners on the video's event bus. Play and progress events read the duration and position and
 * start a short linear animation of the bar's "progress" property, pause cancels it, and
 * completion snaps the bar to zero. The progress field holds the last animated position so that
 * repeated or older positions are ignored. Most entry points trace the call and return early while
 * the SDK is disabled; the intended order is bind, receive events, unbind, then release.
 */
package com.facebook.ads.internal.view.adchoices;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ScaleDrawable;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.animation.LinearInterpolator;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.facebook.ads.internal.j.f;
import com.facebook.ads.internal.util.v;
import com.facebook.ads.internal.view.e.VideoView;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

import java.util.concurrent.atomic.AtomicInteger;

public class o extends RelativeLayout implements com.facebook.ads.internal.view.e.a.b {

    /**
     * Bar height used by the one-argument constructor; it stays 0 unless the static block runs
     * initDefaultHeight with the SDK enabled.
     */
    private static int defaultHeight;
    private ProgressBar progressBar;

    @Nullable
    private VideoView videoView;

    /**
     * At most one animator is held: every new animation first goes through cancelAnimation, which
     * cancels, detaches and drops the previous one.
     */
    private ObjectAnimator animator;

    /**
     * Progress and play both re-sync the bar from the view's current duration and position.
     */
    private f progressListener = new com.facebook.ads.internal.view.e.b.o() {
            @Override
            public void a(com.facebook.ads.internal.view.e.b.n progressEvent) {
                if (videoView != null) {
                    updateProgress(videoView.getDuration(), videoView.getCurrentPosition());
                }
            }
    };
    /**
     * Pause only stops the running animation; the next progress event restarts it.
     */
    private f pauseListener = new com.facebook.ads.internal.view.e.b.i() {
            @Override
            public void a(com.facebook.ads.internal.view.e.b.h pauseEvent) {
                cancelAnimation();
            }
    };
    /**
     * Play takes the same path as progress, so resuming after a pause starts a new animation at
     * once rather than waiting for the next progress event.
     */
    private f playListener = new com.facebook.ads.internal.view.e.b.k() {
            @Override
            public void a(com.facebook.ads.internal.view.e.b.j playEvent) {
                if (videoView != null) {
                    updateProgress(videoView.getDuration(), videoView.getCurrentPosition());
                }
            }
    };
    /**
     * Reset sets progress to 0, so after completion any later position above zero passes the
     * backward check and animates again.
     */
    private f completeListener = new com.facebook.ads.internal.view.e.b.c() {
            @Override
            public void a(com.facebook.ads.internal.view.e.b.b completeEvent) {
                if (videoView != null) {
                    resetProgress();
                }
            }
    };
    /**
     * Last position in milliseconds handed to an animation, -1 before any; starting at -1 lets a
     * first event at position 0 pass the backward check.
     */
    private AtomicInteger progress = new AtomicInteger(-1);

    static {
        defaultHeight = 0;
        Logger.d("FacebookAudienceNetwork|SafeDK: Execution> Lcom/facebook/ads/internal/view/e/c/o;-><clinit>()V");
        // When the SDK is disabled, initDefaultHeight never runs and defaultHeight keeps the 0 set
        // just above.
        if (DexBridge.isSDKEnabled("com.facebook.ads")) {
            StartTimeStats instance = StartTimeStats.getInstance();
            instance.startMeasure("com.facebook.ads", "Lcom/facebook/ads/internal/view/e/c/o;-><clinit>()V");
            initDefaultHeight();
            instance.stopMeasure("Lcom/facebook/ads/internal/view/e/c/o;-><clinit>()V");
        }
    }

    public o(Context context) {
        this(context, StartTimeStats.getInstance());
        Logger.d("FacebookAudienceNetwork|SafeDK: Execution> Lcom/facebook/ads/internal/view/e/c/o;-><init>(Landroid/content/Context;)V");
        StartTimeStats.getInstance().stopMeasure("Lcom/facebook/ads/internal/view/e/c/o;-><init>(Landroid/content/Context;)V");
    }

    public o(Context context, int progressBarHeight, int progressBarColor) {
        this(context, progressBarHeight, progressBarColor, StartTimeStats.getInstance());
        Logger.d("FacebookAudienceNetwork|SafeDK: Execution> Lcom/facebook/ads/internal/view/e/c/o;-><init>(Landroid/content/Context;II)V");
        StartTimeStats.getInstance().stopMeasure("Lcom/facebook/ads/internal/view/e/c/o;-><init>(Landroid/content/Context;II)V");
    }

    private o(Context context, int progressBarHeight, int progressBarColor, StartTimeStats stats) {
        super(context);
        Logger.d("FacebookAudienceNetwork|SafeDK: Execution> Lcom/facebook/ads/internal/view/e/c/o;-><init>(Landroid/content/Context;II)V");
        // Without the SDK enabled the view stays empty
        if (!DexBridge.startMeasureIfSDKEnabled("com.facebook.ads|Lcom/facebook/ads/internal/view/e/c/o;-><init>(Landroid/content/Context;II)V")) {
            return;
        }
        // When the SDK check above fails, progressBar stays null and nothing is added, so the
        // color and animation paths must not run on such an instance.
        progressBar = new ProgressBar(context, null,
                android.R.attr.progressBarStyleHorizontal);
        RelativeLayout.LayoutParams params = new LayoutParams(
                LayoutParams.MATCH_PARENT,
                progressBarHeight);
        progressBar.setLayoutParams(params);
        setProgressBarColor(progressBarColor);
        // A max of 10000 matches the scaling in animateProgress, giving a resolution of one
        // hundredth of a percent.
        progressBar.setMax(10000);
        if (progressBar != null) {
            addView(progressBar);
        }
    }

    private o(Context context, StartTimeStats stats) {
        // Delegates with defaultHeight and a fixed default color; the stats argument is not used
        // in the body.
        this(context, defaultHeight, -12549889);
        Logger.d("FacebookAudienceNetwork|SafeDK: Execution> Lcom/facebook/ads/internal/view/e/c/o;-><init>(Landroid/content/Context;)V");
        DexBridge.startMeasureIfSDKEnabled("com.facebook.ads|Lcom/facebook/ads/internal/view/e/c/o;-><init>(Landroid/content/Context;)V");
    }

    // SafeDK wrapper: traces the call and skips it while the SDK is disabled
    private void updateProgress(int videoDuration, int videoCurrentPosition) {
        Logger.d("FacebookAudienceNetwork|SafeDK: Execution> Lcom/facebook/ads/internal/view/e/c/o;->a(II)V");
        if (!DexBridge.isSDKEnabled("com.facebook.ads")) {
            return;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.facebook.ads", "Lcom/facebook/ads/internal/view/e/c/o;->a(II)V");
        // animateProgress calls cancelAnimation itself, so one event enters two traced wrappers.
        animateProgress(videoDuration, videoCurrentPosition);
        instance.stopMeasure("Lcom/facebook/ads/internal/view/e/c/o;->a(II)V");
    }

    private void cancelAnimation() {
        Logger.d("FacebookAudienceNetwork|SafeDK: Execution> Lcom/facebook/ads/internal/view/e/c/o;->b()V");
        if (!DexBridge.isSDKEnabled("com.facebook.ads")) {
            return;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.facebook.ads", "Lcom/facebook/ads/internal/view/e/c/o;->b()V");
        stopAnimator();
        instance.stopMeasure("Lcom/facebook/ads/internal/view/e/c/o;->b()V");
    }

    private void resetProgress() {
        Logger.d("FacebookAudienceNetwork|SafeDK: Execution> Lcom/facebook/ads/internal/view/e/c/o;->c()V");
        if (!DexBridge.isSDKEnabled("com.facebook.ads")) {
            return;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.facebook.ads", "Lcom/facebook/ads/internal/view/e/c/o;->c()V");
        animateToZero();
        instance.stopMeasure("Lcom/facebook/ads/internal/view/e/c/o;->c()V");
    }

    /**
     * Public teardown through releaseResources; it does not remove listeners from the event bus,
     * so unbind first.
     */
    public void a() {
        Logger.d("FacebookAudienceNetwork|SafeDK: Execution> Lcom/facebook/ads/internal/view/e/c/o;->a()V");
        if (!DexBridge.isSDKEnabled("com.facebook.ads")) {
            return;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.facebook.ads", "Lcom/facebook/ads/internal/view/e/c/o;->a()V");
        releaseResources();
        instance.stopMeasure("Lcom/facebook/ads/internal/view/e/c/o;->a()V");
    }

    @Override
    public void a(VideoView videoView) {
        Logger.d("FacebookAudienceNetwork|SafeDK: Execution> Lcom/facebook/ads/internal/view/e/c/o;->a(Lcom/facebook/ads/internal/view/e/b;)V");
        if (!DexBridge.isSDKEnabled("com.facebook.ads")) {
            return;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.facebook.ads",
                "Lcom/facebook/ads/internal/view/e/c/o;->a(Lcom/facebook/ads/internal/view/e/b;)V");
        // bindVideoView dereferences its argument, so a null video view fails here.
        bindVideoView(videoView);
        instance.stopMeasure("Lcom/facebook/ads/internal/view/e/c/o;->a(Lcom/facebook/ads/internal/view/e/b;)V");
    }

    @Override
    public void b(VideoView videoView) {
        Logger.d("FacebookAudienceNetwork|SafeDK: Execution> Lcom/facebook/ads/internal/view/e/c/o;->b(Lcom/facebook/ads/internal/view/e/b;)V");
        if (!DexBridge.isSDKEnabled("com.facebook.ads")) {
            return;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.facebook.ads",
                "Lcom/facebook/ads/internal/view/e/c/o;->b(Lcom/facebook/ads/internal/view/e/b;)V");
        unbindVideoView(videoView);
        instance.stopMeasure("Lcom/facebook/ads/internal/view/e/c/o;->b(Lcom/facebook/ads/internal/view/e/b;)V");
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Takes no space while the SDK is disabled
        if (!DexBridge.isSDKEnabled("com.facebook.ads")) {
            setMeasuredDimension(0, 0);
            return;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * The animation is cancelled before progressBar is cleared because stopAnimator calls
     * progressBar.clearAnimation whenever an animator exists.
     */
    public void releaseResources() {
        cancelAnimation();
        progressBar = null;
        videoView = null;
    }

    public void bindVideoView(VideoView videoView) {
        // The field is set before registering so that listeners firing right after registration
        // can already read duration and position.
        this.videoView = videoView;
        videoView.getEventBus().a(pauseListener, playListener, progressListener, completeListener);
    }

    public void unbindVideoView(VideoView videoView) {
        // Removes the same four listeners registered in bindVideoView; clearing the field
        // afterwards makes any late progress, play or complete event a no-op.
        videoView.getEventBus().b(progressListener, playListener, pauseListener, completeListener);
        this.videoView = null;
    }

    public void applyProgressBarColor(int color) {
        // Transparent background and secondary layers, colored progress layer
        ColorDrawable backgroundDrawable = new ColorDrawable(Color.TRANSPARENT);
        ColorDrawable secondaryDrawable = new ColorDrawable(Color.TRANSPARENT);
        // ProgressBar sets the level of the layer with id progress, and this ScaleDrawable scales
        // its width by that level, so the colored fill grows from the start edge in proportion to
        // progress/max; the -1 height scale leaves the height unscaled.
        ScaleDrawable primaryDrawable = new ScaleDrawable(
            new ColorDrawable(color), Gravity.START, 1f, -1);
        final LayerDrawable layerDrawable = new LayerDrawable(new Drawable[]{
                backgroundDrawable,
                secondaryDrawable,
                primaryDrawable});
        // These ids let ProgressBar find each layer; without the progress id the colored layer
        // would never be scaled.
        layerDrawable.setId(0, android.R.id.background);
        layerDrawable.setId(1, android.R.id.secondaryProgress);
        layerDrawable.setId(2, android.R.id.progress);
        progressBar.setProgressDrawable(layerDrawable);
    }

    public void setProgressBarColor(int color) {
        Logger.d("FacebookAudienceNetwork|SafeDK: Execution> Lcom/facebook/ads/internal/view/e/c/o;->setProgressBarColor(I)V");
        // When disabled the call returns early and the bar keeps whatever drawable it already had.
        if (!DexBridge.isSDKEnabled("com.facebook.ads")) {
            return;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.facebook.ads", "Lcom/facebook/ads/internal/view/e/c/o;->setProgressBarColor(I)V");
        applyProgressBarColor(color);
        instance.stopMeasure("Lcom/facebook/ads/internal/view/e/c/o;->setProgressBarColor(I)V");
    }

    /**
     * Example: duration 10000 ms at position 4000 gives newProgress 4000 and max 10000*4250/10000
     * = 4250 over 250 ms; at position 9900 the time is 100 ms and max caps at 10000. The bar is
     * animated to where playback should be by the time the next event arrives.
     */
    private void animateProgress(int videoDuration, final int videoCurrentPosition) {
        cancelAnimation();
        // Don't let progress change if you try moving backward. Just quit now.
        if (progress.get() >= videoCurrentPosition) {
            // cancelAnimation already ran, so a repeated or older position leaves the bar stopped
            // where the last animation left it.
            return;
        }

        if (videoDuration <= videoCurrentPosition) {
            // Returning here also keeps a zero duration with a position of zero or more from
            // reaching the divisions below.
            return;
        }

        final int animationTimeInMilliseconds = 250;
        final int animationTime =
                Math.min(animationTimeInMilliseconds,
                        videoDuration - videoCurrentPosition);

        // Scale positions to the bar's 0..10000 range
        int newProgress = (int) (10000L * videoCurrentPosition / videoDuration);
        // The 10000L factor makes the products long; in int, 10000 times a position above about
        // 214748 ms would overflow.
        int max = (int) (10000L * (Math.min(videoCurrentPosition + animationTimeInMilliseconds,
                videoDuration)) /
                videoDuration);

        animator = ObjectAnimator.ofInt(progressBar, "progress", newProgress, max);
        animator.setDuration(animationTime);
        animator.setInterpolator(new LinearInterpolator());
        animator.start();
        // The raw position is stored, not the scaled value, because the next call compares it
        // against raw positions.
        progress.set(videoCurrentPosition);
    }

    private void stopAnimator() {
        if (animator != null) {
            animator.cancel();
            // Clearing the target drops the animator's reference to the bar so the cancelled
            // animator cannot move it again.
            animator.setTarget(null);
            animator = null;
            progressBar.clearAnimation();
        }
    }

    private void animateToZero() {
        cancelAnimation();
        // Animating from 0 to 0 with zero duration sets the progress property to 0 when started;
        // progress is reset to 0 so the next position above zero is accepted.
        animator = ObjectAnimator.ofInt(progressBar, "progress", 0, 0);
        // Immediate move to 0, without animating.
        animator.setDuration(0);
        animator.setInterpolator(new LinearInterpolator());
        animator.start();
        progress.set(0);
    }

    static void initDefaultHeight() {
        // Six times v.b, truncated to int; called only from the static block.
        defaultHeight = (int) (6 * v.b);
    }
}
