/*
 * Paints a horizontal bar that fills from the left in proportion to a video's playback position.
 * Attaching a VideoView through a() stores it and registers a progress listener and a completion
 * listener on its event bus. Those listeners write a fraction into c through setProgress and call
 * postInvalidate, and draw sizes a reused Rect from c. b() unregisters the pair and clears the
 * stored player, after which the listeners return early. Each entry point checks DexBridge first
 * and runs its body between StartTimeStats measurements.
 */
package com.facebook.ads.internal.view.e.c;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.view.View;

import com.facebook.ads.internal.view.e.VideoView;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

/**
 * Progress bar for a VideoView; it fills from the left a fraction c of its width and repaints on
 * player events.
 */
public class n extends View implements com.facebook.ads.internal.view.e.a.b {

    /**
     * The attached player, null before a() and after b(). Both listeners check it before using it.
     */
    @Nullable
    private VideoView f;
    private Paint a = new Paint();
    /**
     * Reused on every draw so no Rect is built per frame. It stays null if the SDK was disabled at
     * construction.
     */
    private Rect b;

    /**
     * Fraction of the width to fill. It is written only through setProgress, and draw uses it as
     * is.
     */
    private float c;

    /**
     * Progress is position over duration. For example, 7500 ms of 30000 gives 0.25, so on a
     * 400-pixel-wide view the bar runs from 0 to 100.
     */
    private com.facebook.ads.internal.view.e.b.o d = new com.facebook.ads.internal.view.e.b.o() {
        @Override
        public void a(com.facebook.ads.internal.view.e.b.n progressEvent) {
            if (getVideoView(n.this) == null) {
                return;
            }
            int duration = getVideoView(n.this).getDuration();
            // A zero or negative duration sets 0 instead of dividing. The float cast keeps the
            // quotient from being truncated to 0 by integer division.
            if (duration > 0) {
                setProgress(n.this, (float) getVideoView(n.this).getCurrentPosition() / duration);
            } else {
                setProgress(n.this, 0f);
            }
            // postInvalidate queues a redraw and, unlike invalidate, can be called from a thread
            // other than the UI thread.
            postInvalidate();
        }
    };

    /**
     * Completion listener resets the bar to empty so a restart does not show the previous
     * position.
     */
    private com.facebook.ads.internal.view.e.b.c e = new com.facebook.ads.internal.view.e.b.c() {
        @Override
        public void a(com.facebook.ads.internal.view.e.b.b completeEvent) {
            if (getVideoView(n.this) == null) {
                return;
            }
            setProgress(n.this, 0f);
            postInvalidate();
        }
    };

    public n(Context context) {
        this(context, StartTimeStats.getInstance());
        Logger.d("FacebookAudienceNetwork|SafeDK: Execution> Lcom/facebook/ads/internal/view/e/c/n;-><init>(Landroid/content/Context;)V");
        StartTimeStats.getInstance().stopMeasure("Lcom/facebook/ads/internal/view/e/c/n;-><init>(Landroid/content/Context;)V");
    }

    private n(Context context, StartTimeStats stats) {
        super(context);
        Logger.d("FacebookAudienceNetwork|SafeDK: Execution> Lcom/facebook/ads/internal/view/e/c/n;-><init>(Landroid/content/Context;)V");
        // With the SDK disabled the paint and bounds are left unset
        if (!DexBridge.startMeasureIfSDKEnabled("com.facebook.ads|Lcom/facebook/ads/internal/view/e/c/n;-><init>(Landroid/content/Context;)V")) {
            return;
        }

        // The paint object exists from field initialisation, but its fill style and colour are set
        // only here, when the SDK is enabled.
        a.setStyle(Paint.Style.FILL);
        a.setColor(0xff6e99f8);

        b = new Rect();
    }

    /**
     * Static setter used by the listeners. It returns the value it stored; with the SDK disabled
     * it stores nothing and returns 0.
     */
    static float setProgress(n view, float value) {
        Logger.d("FacebookAudienceNetwork|SafeDK: Execution> Lcom/facebook/ads/internal/view/e/c/n;->a(Lcom/facebook/ads/internal/view/e/c/n;F)F");
        if (!DexBridge.isSDKEnabled("com.facebook.ads"))
            return 0.0F;

        StartTimeStats.getInstance().startMeasure("com.facebook.ads", "Lcom/facebook/ads/internal/view/e/c/n;->a(Lcom/facebook/ads/internal/view/e/c/n;F)F");
        float result = safedk_n_a_6cd665d5778d070efd33e5578663ad2f(view, value);
        StartTimeStats.getInstance().stopMeasure("Lcom/facebook/ads/internal/view/e/c/n;->a(Lcom/facebook/ads/internal/view/e/c/n;F)F");
        return result;
    }

    /**
     * With the SDK disabled this returns whatever DexBridge.generateEmptyObject builds, not the
     * stored player.
     */
    static VideoView getVideoView(n view) {
        Logger.d("FacebookAudienceNetwork|SafeDK: Execution> Lcom/facebook/ads/internal/view/e/c/n;->a(Lcom/facebook/ads/internal/view/e/c/n;)Lcom/facebook/ads/internal/view/e/b;");
        if (!DexBridge.isSDKEnabled("com.facebook.ads"))
            return (VideoView) DexBridge.generateEmptyObject("Lcom/facebook/ads/internal/view/e/b;");

        StartTimeStats.getInstance().startMeasure("com.facebook.ads", "Lcom/facebook/ads/internal/view/e/c/n;->a(Lcom/facebook/ads/internal/view/e/c/n;)Lcom/facebook/ads/internal/view/e/b;");
        VideoView player = safedk_n_a_acfa41e2645da688cf1e60a2bba82d1e(view);
        StartTimeStats.getInstance().stopMeasure("Lcom/facebook/ads/internal/view/e/c/n;->a(Lcom/facebook/ads/internal/view/e/c/n;)Lcom/facebook/ads/internal/view/e/b;");
        return player;
    }

    static float safedk_n_a_6cd665d5778d070efd33e5578663ad2f(n view, float value) {
        view.c = value;
        return value;
    }

    static VideoView safedk_n_a_acfa41e2645da688cf1e60a2bba82d1e(n view) {
        return view.f;
    }

    /**
     * Attach entry point; with the SDK disabled it does nothing, so no listeners are registered
     * and the bar never moves.
     */
    @Override
    public void a(VideoView videoView) {
        Logger.d("FacebookAudienceNetwork|SafeDK: Execution> Lcom/facebook/ads/internal/view/e/c/n;->a(Lcom/facebook/ads/internal/view/e/b;)V");
        if(!DexBridge.isSDKEnabled("com.facebook.ads"))
            return;

        StartTimeStats.getInstance().startMeasure("com.facebook.ads", "Lcom/facebook/ads/internal/view/e/c/n;->a(Lcom/facebook/ads/internal/view/e/b;)V");
        safedk_n_a_ae6942161c41b833ce521531fc4a2221(videoView);
        StartTimeStats.getInstance().stopMeasure("Lcom/facebook/ads/internal/view/e/c/n;->a(Lcom/facebook/ads/internal/view/e/b;)V");
    }

    /**
     * Detach entry point; with the SDK disabled it does nothing, leaving any listeners registered
     * earlier in place.
     */
    @Override
    public void b(VideoView videoView) {
        Logger.d("FacebookAudienceNetwork|SafeDK: Execution> Lcom/facebook/ads/internal/view/e/c/n;->b(Lcom/facebook/ads/internal/view/e/b;)V");
        if(!DexBridge.isSDKEnabled("com.facebook.ads"))
            return;

        StartTimeStats.getInstance().startMeasure("com.facebook.ads", "Lcom/facebook/ads/internal/view/e/c/n;->b(Lcom/facebook/ads/internal/view/e/b;)V");
        safedk_n_b_fc255f3daa99916d9c82a9d89c963c18(videoView);
        StartTimeStats.getInstance().stopMeasure("Lcom/facebook/ads/internal/view/e/c/n;->b(Lcom/facebook/ads/internal/view/e/b;)V");
    }

    @Override
    public void draw(Canvas canvas) {
        Logger.d("FacebookAudienceNetwork|SafeDK: Execution> Lcom/facebook/ads/internal/view/e/c/n;->draw(Landroid/graphics/Canvas;)V");
        if (!DexBridge.isSDKEnabled("com.facebook.ads"))
        {
            super.draw(canvas);
            return;
        }
        StartTimeStats.getInstance().startMeasure("com.facebook.ads", "Lcom/facebook/ads/internal/view/e/c/n;->draw(Landroid/graphics/Canvas;)V");
        safedk_n_draw_dec100b780b0db6a0884565613597c3c(canvas);
        StartTimeStats.getInstance().stopMeasure("Lcom/facebook/ads/internal/view/e/c/n;->draw(Landroid/graphics/Canvas;)V");
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // Take up no space while the SDK is disabled
        if (!DexBridge.isSDKEnabled("com.facebook.ads"))
        {
            setMeasuredDimension(0,0);
            return;
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }


    /**
     * The player must be stored before registering so that events fired during registration
     * already find it through getVideoView.
     */
    public void safedk_n_a_ae6942161c41b833ce521531fc4a2221(VideoView videoView) {

        f = videoView;

        // Registers progress listener d and completion listener e together; b() removes the same
        // pair.
        f.getEventBus().a(d, e);
    }

    /**
     * Removes both listeners from the bus of the player passed in, so to undo a() the caller must
     * pass the same player it attached. The stored reference is then cleared.
     */
    public void safedk_n_b_fc255f3daa99916d9c82a9d89c963c18(VideoView videoView) {

        videoView.getEventBus().b(e, d);
        f = null;
    }


    public void safedk_n_draw_dec100b780b0db6a0884565613597c3c(Canvas canvas) {
        // The width is truncated to whole pixels: c of 0.333 on a 300-pixel view gives 99.9, drawn
        // 99 wide, while the height always fills the view.
        b.set(0, 0, (int) (getWidth() * c), getHeight());
        canvas.drawRect(b, a);
        super.draw(canvas);
    }
}
