/*
 * Shows a countdown label over a video and lets a click act on the video view only after the
 * countdown ends. The constructor builds the rounded label with its starting text; a() attaches
 * progressListener and a click handler, and b() removes them. progressListener turns each event
 * into remaining seconds from the video position, updates the label, and at zero sets canSkip, the
 * flag the click handler reads. Each overridden entry point first asks DexBridge whether the SDK
 * is enabled and, when it is, wraps the work in StartTimeStats measurements.
 */
package com.facebook.ads.internal.view.adchoices;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Holds the label view, the countdown length, and the text pieces that progressListener combines
 * into the label.
 */
public class i extends com.facebook.ads.internal.view.e.a.c {
    private a skipButton;
    private int totalSeconds;
    /**
     * Prefix placed before the remaining seconds, joined with a single space.
     */
    private String format;
    /**
     * Label text shown once the countdown reaches zero or below.
     */
    private String finishedText;
    /**
     * Shared between progressListener, which only ever sets it to true, and the click handler,
     * which only reads it.
     */
    private AtomicBoolean canSkip;

    /**
     * Measurement is started inside the private constructor and stopped here, after the delegated
     * call returns.
     */
    public i(Context context, int totalSeconds, String format, String finishedText) {
        this(context, totalSeconds, format, finishedText, StartTimeStats.getInstance());
        Logger.d("FacebookAudienceNetwork|SafeDK: Execution> Lcom/facebook/ads/internal/view/e/c/i;-><init>(Landroid/content/Context;ILjava/lang/String;Ljava/lang/String;)V");
        StartTimeStats.getInstance().stopMeasure("Lcom/facebook/ads/internal/view/e/c/i;-><init>(Landroid/content/Context;ILjava/lang/String;Ljava/lang/String;)V");
    }

    private i(Context context, int totalSeconds, String format, String finishedText, StartTimeStats startTimeStats) {
        super(context);
        Logger.d("FacebookAudienceNetwork|SafeDK: Execution> Lcom/facebook/ads/internal/view/e/c/i;-><init>(Landroid/content/Context;ILjava/lang/String;Ljava/lang/String;)V");
        // The view is only set up while SafeDK reports the SDK as enabled.
        if (!DexBridge.startMeasureIfSDKEnabled("com.facebook.ads|Lcom/facebook/ads/internal/view/e/c/i;-><init>(Landroid/content/Context;ILjava/lang/String;Ljava/lang/String;)V")) {
            return;
        }

        // When the SDK is disabled the early return above leaves skipButton, format, finishedText
        // and canSkip null, so attachPlugin, detachPlugin and progressListener would dereference
        // null fields; a() and b() only reach them when the SDK check passes.
        this.totalSeconds = totalSeconds;
        this.format = format;
        this.finishedText = finishedText;
        // Starts false, so clicks are ignored until progressListener sees the countdown end.
        this.canSkip = new AtomicBoolean(false);
        skipButton = new a(context);
        // With totalSeconds 5 the first label is the format text, a space, then 5, before any
        // progress event arrives.
        skipButton.setText(format + ' ' + totalSeconds);

        // The label is sized to its own text and padding and takes the RelativeLayout's default
        // top-left position.
        RelativeLayout.LayoutParams skipTextLayout = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        if (skipButton != null) {
            addView(skipButton , skipTextLayout);
        }
    }

    @Override
    public void a() {
        Logger.d("FacebookAudienceNetwork|SafeDK: Execution> Lcom/facebook/ads/internal/view/e/c/i;->a()V");
        if (!DexBridge.isSDKEnabled("com.facebook.ads")) {
            super.a();
            return;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.facebook.ads", "Lcom/facebook/ads/internal/view/e/c/i;->a()V");
        attachPlugin();
        instance.stopMeasure("Lcom/facebook/ads/internal/view/e/c/i;->a()V");
    }

    /**
     * Can also be called directly, which skips both the SDK check and the timing done in a().
     */
    public void attachPlugin() {
        // super.a() runs first, before progressListener is registered on the video view's event bus.
        super.a();
        if (getVideoView() != null) {
            getVideoView().getEventBus().a(progressListener);
        }

        skipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks before the countdown ends are logged and ignored; canSkip is only set by
                // progressListener.
                if (!canSkip.get()) {
                    Log.i("SkipPlugin", "User clicked skip before the ads is allowed to skip.");
                    return;
                }

                if (getVideoView() != null) {
                    // Reached only after canSkip is true, and only while a video view is present.
                    getVideoView().e();
                }
            }
        });
    }

    @Override
    public void b() {
        Logger.d("FacebookAudienceNetwork|SafeDK: Execution> Lcom/facebook/ads/internal/view/e/c/i;->b()V");
        if (!DexBridge.isSDKEnabled("com.facebook.ads")) {
            super.b();
            return;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.facebook.ads", "Lcom/facebook/ads/internal/view/e/c/i;->b()V");
        detachPlugin();
        instance.stopMeasure("Lcom/facebook/ads/internal/view/e/c/i;->b()V");
    }

    public void detachPlugin() {
        if (getVideoView() != null) {
            // The click listener is cleared and progressListener removed only when a video view is
            // present, so with no video view the listener set in attachPlugin stays on the label.
            skipButton.setOnClickListener(null);
            getVideoView().getEventBus().b(progressListener);
        }

        // The parent's b() runs last, after the listener has been removed.
        super.b();
    }

    @Override
    protected void onMeasure(int width, int height) {
        if (!DexBridge.isSDKEnabled("com.facebook.ads")) {
            setMeasuredDimension(0, 0);
            return;
        }
        super.onMeasure(width, height);
    }

    /**
     * Handles each event by reading the video position and recomputing the label, so it depends on
     * getVideoView() rather than on event fields.
     */
    private com.facebook.ads.internal.j.f<com.facebook.ads.internal.view.e.b.n> progressListener = new com.facebook.ads.internal.j.f<com.facebook.ads.internal.view.e.b.n>() {
        @Override
        public Class<com.facebook.ads.internal.view.e.b.n> a() {
            return com.facebook.ads.internal.view.e.b.n.class;
        }

        @Override
        public void a(com.facebook.ads.internal.view.e.b.n event) {
            if (i.this.canSkip.get()) {
                return;
            }

            // Without a video view there is no position to read, so the event is dropped and the
            // label keeps its old text.
            if (getVideoView() == null) {
                return;
            }

            // Position is in milliseconds and integer division floors it, so 4999 ms counts as 4
            // s; with totalSeconds = 5 the label reads "format 1" until a full 5000 ms has played.
            int videoProgressInSeconds = getVideoView().getCurrentPosition() / 1000;
            // For example, with totalSeconds 5 a position of 2300 ms gives 2 and a remaining 3,
            // and a position of 7200 ms gives 7 and a remaining -2, which shows the finished text.
            int remainingSeconds = i.this.totalSeconds - videoProgressInSeconds;
            // Zero or negative remaining time switches to the finished text and sets canSkip; once set,
            // the early return above keeps later events from changing the label again.
            if (remainingSeconds > 0) {
                i.this.skipButton.setText(i.this.format + ' ' + remainingSeconds);
            } else {
                i.this.skipButton.setText(i.this.finishedText);
                i.this.canSkip.set(true);
            }
        }
    };

    /**
     * Text label that paints a translucent rounded box with a gray outline behind its text.
     */
    private static class a extends TextView {
        private RectF rect;
        private Paint fillPaint;
        private Paint strokePaint;

        public a(Context context) {
            this(context, StartTimeStats.getInstance());
            Logger.d("FacebookAudienceNetwork|SafeDK: Execution> Lcom/facebook/ads/internal/view/e/c/i$a;-><init>(Landroid/content/Context;)V");
            StartTimeStats.getInstance().stopMeasure("Lcom/facebook/ads/internal/view/e/c/i$a;-><init>(Landroid/content/Context;)V");
        }

        private a(Context context, StartTimeStats startTimeStats) {
            super(context);
            Logger.d("FacebookAudienceNetwork|SafeDK: Execution> Lcom/facebook/ads/internal/view/e/c/i$a;-><init>(Landroid/content/Context;)V");
            if (!DexBridge.startMeasureIfSDKEnabled("com.facebook.ads|Lcom/facebook/ads/internal/view/e/c/i$a;-><init>(Landroid/content/Context;)V")) {
                return;
            }

            // Padding is given in dp and converted to pixels; at density 2.0 it is 18 px left and
            // right and 10 px top and bottom, with the cast truncating any fraction.
            DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
            setBackgroundColor(Color.TRANSPARENT);
            setTextColor(0xFFCCCCCC);
            setPadding((int) (9 * displayMetrics.density), (int) (5 * displayMetrics.density), (int) (9 * displayMetrics.density), (int) (5 * displayMetrics.density));
            // The single-argument setTextSize uses scaled pixels, so the size follows the user's
            // font scale.
            setTextSize(18);

            strokePaint = new Paint();
            strokePaint.setStyle(android.graphics.Paint.Style.STROKE);
            strokePaint.setColor(0xFF666666);
            strokePaint.setStrokeWidth(1);
            strokePaint.setAntiAlias(true);

            fillPaint = new Paint();
            fillPaint.setStyle(Paint.Style.FILL);
            // Alpha 0x8F is 143 of 255, about 56 percent opaque black.
            fillPaint.setColor(0X8F000000);

            rect = new RectF();
        }


        @Override
        protected void onDraw(Canvas canvas) {
            Logger.d("FacebookAudienceNetwork|SafeDK: Execution> Lcom/facebook/ads/internal/view/e/c/i$a;->onDraw(Landroid/graphics/Canvas;)V");
            if (!DexBridge.isSDKEnabled("com.facebook.ads")) {
                super.onDraw(canvas);
                return;
            }
            StartTimeStats instance = StartTimeStats.getInstance();
            instance.startMeasure("com.facebook.ads",
                    "Lcom/facebook/ads/internal/view/e/c/i$a;->onDraw(Landroid/graphics/Canvas;)V");
            drawFrame(canvas);
            instance.stopMeasure("Lcom/facebook/ads/internal/view/e/c/i$a;->onDraw(Landroid/graphics/Canvas;)V");
        }

        protected void drawFrame(Canvas canvas) {
            // An empty label draws nothing at all, so neither the box nor the text appears.
            if (getText().length() == 0) {
                return;
            }

            int w = getWidth();
            int h = getHeight();
            // The fill covers the whole view, while the outline is inset by 2 px; a 100 by 40 view
            // gets the stroke rectangle 2,2 to 98,38, both with 6 px corner radii.
            rect.set(0, 0, w, h);
            canvas.drawRoundRect(rect, 6, 6, fillPaint);
            rect.set(2, 2, w-2, h-2);
            canvas.drawRoundRect(rect, 6, 6, strokePaint);

            // The text is drawn last so it sits above the box and outline.
            super.onDraw(canvas);
        }


        @Override
        protected void onMeasure(int width, int height) {
            if (!DexBridge.isSDKEnabled("com.facebook.ads")) {
                setMeasuredDimension(0, 0);
                return;
            }
            super.onMeasure(width, height);
        }
    }
}
