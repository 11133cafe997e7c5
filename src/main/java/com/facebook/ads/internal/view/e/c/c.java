/*
 * A view that shows a countdown of a video's remaining playback time, written as minutes and
 * seconds into a TextView it adds to itself. progressListener is given to the video view's event
 * bus in a() and taken back in b(). Each event it receives makes it reformat duration minus
 * current position through the template held in b. Each public or overridden entry point first
 * checks whether the SDK is enabled through DexBridge and wraps the real work in StartTimeStats
 * timing. When the SDK is disabled, the view builds no TextView, measures to zero size and skips
 * the listener hookup.
 */
package com.facebook.ads.internal.view.e.c;

import android.content.Context;
import android.widget.TextView;

import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

import java.util.concurrent.TimeUnit;

public class c extends com.facebook.ads.internal.view.e.a.c {
    /**
     * Each event recomputes the remaining time from the video view, so the label follows the
     * player rather than counting down on its own.
     */
    private com.facebook.ads.internal.j.f<com.facebook.ads.internal.view.e.b.n> progressListener = new com.facebook.ads.internal.j.f<com.facebook.ads.internal.view.e.b.n>() {
        @Override
        public Class<com.facebook.ads.internal.view.e.b.n> a() {
            return com.facebook.ads.internal.view.e.b.n.class;
        }

        @Override
        public void a(com.facebook.ads.internal.view.e.b.n event) {
            // The video view can be absent, so the event is ignored rather than read through a
            // null reference.
            if (c.this.getVideoView() == null) {
                return;
            }
            c.this.a
                    .setText(c.this.a(
                    c.this.getVideoView().getDuration() - c.this.getVideoView().getCurrentPosition()));
        }
    };
    /**
     * The countdown label; it is created only when the SDK is enabled at construction and stays
     * null otherwise.
     */
    private TextView a;
    /**
     * Text template in which {{REMAINING_TIME}} is replaced; an empty template yields the bare
     * mm:ss string.
     */
    private String b;

    public c(Context context, String template) {
        this(context, template, StartTimeStats.getInstance());
        // The private constructor has already run its setup, so the measurement stopped here pairs
        // with the one it started.
        Logger.d("FacebookAudienceNetwork|SafeDK: Execution> Lcom/facebook/ads/internal/view/e/c/c;-><init>(Landroid/content/Context;Ljava/lang/String;)V");
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.stopMeasure("Lcom/facebook/ads/internal/view/e/c/c;-><init>(Landroid/content/Context;Ljava/lang/String;)V");
    }

    private c(Context context, String template, StartTimeStats stats) {
        super(context);
        Logger.d("FacebookAudienceNetwork|SafeDK: Execution> Lcom/facebook/ads/internal/view/e/c/c;-><init>(Landroid/content/Context;Ljava/lang/String;)V");
        // While the SDK is disabled the view stays empty.
        if (!DexBridge.startMeasureIfSDKEnabled("com.facebook.ads|Lcom/facebook/ads/internal/view/e/c/c;-><init>(Landroid/content/Context;Ljava/lang/String;)V")) {
            return;
        }
        // Label and template are set only on the enabled path, so a disabled instance keeps both
        // null.
        this.a = new TextView(context);
        b = template;
        TextView a = this.a;
        if (a != null) {
            addView(a);
        }
    }

    /**
     * When disabled this returns DexBridge's generated empty String instead of formatting, so the
     * label gets that value.
     */
    private String a(long millis) {
        Logger.d("FacebookAudienceNetwork|SafeDK: Execution> Lcom/facebook/ads/internal/view/e/c/c;->a(J)Ljava/lang/String;");
        if (!DexBridge.isSDKEnabled("com.facebook.ads")) {
            return (String) DexBridge.generateEmptyObject("Ljava/lang/String;");
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.facebook.ads", "Lcom/facebook/ads/internal/view/e/c/c;->a(J)Ljava/lang/String;");
        String s = safedk_c_a_754f0fc02c5443a36ece57614f05213f(millis);
        instance.stopMeasure("Lcom/facebook/ads/internal/view/e/c/c;->a(J)Ljava/lang/String;");
        return s;
    }

    private String safedk_c_a_754f0fc02c5443a36ece57614f05213f(long millis) {
        // A zero or negative remaining time, for example a position past the duration, shows
        // 00:00.
        if (millis <= 0L) {
            return "00:00";
        }
        // Minutes are not capped at an hour, so 3,700,000 ms gives 61 minutes and 40 seconds,
        // which formats as 61:40.
        long toMinutes = TimeUnit.MILLISECONDS.toMinutes(millis);
        // The seconds come only from the remainder under a minute; for 125,000 ms that is 5,000
        // ms, which gives 5 s and formats as 02:05.
        long toSeconds = TimeUnit.MILLISECONDS.toSeconds(millis % 60000L);
        if (b.isEmpty()) {
            return String.format("%02d:%02d", Long.valueOf(toMinutes), Long.valueOf(toSeconds));
        }
        // With the template "Skip in {{REMAINING_TIME}}", 125,000 ms becomes "Skip in 02:05";
        // every occurrence of the placeholder is replaced.
        return b.replace("{{REMAINING_TIME}}",
                String.format("%02d:%02d", Long.valueOf(toMinutes), Long.valueOf(toSeconds)));
    }

    @Override
    protected void a() {
        Logger.d("FacebookAudienceNetwork|SafeDK: Execution> Lcom/facebook/ads/internal/view/e/c/c;->a()V");
        if (!DexBridge.isSDKEnabled("com.facebook.ads")) {
            // On the disabled path only the parent step runs, so progressListener is never handed
            // to the event bus.
            super.a();
            return;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.facebook.ads", "Lcom/facebook/ads/internal/view/e/c/c;->a()V");
        safedk_c_a_f5406e9e71818fcec2e59ecec6229d48();
        instance.stopMeasure("Lcom/facebook/ads/internal/view/e/c/c;->a()V");
    }

    @Override
    protected void b() {
        Logger.d("FacebookAudienceNetwork|SafeDK: Execution> Lcom/facebook/ads/internal/view/e/c/c;->b()V");
        if (!DexBridge.isSDKEnabled("com.facebook.ads")) {
            super.b();
            return;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.facebook.ads", "Lcom/facebook/ads/internal/view/e/c/c;->b()V");
        safedk_c_b_f69789072faf77b5c8f9f972bf84ff90();
        instance.stopMeasure("Lcom/facebook/ads/internal/view/e/c/c;->b()V");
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

    protected void safedk_c_a_f5406e9e71818fcec2e59ecec6229d48() {
        // The parent step runs before the listener is attached, and b() does the reverse,
        // detaching before calling the parent.
        super.a();
        if (getVideoView() != null) {
            getVideoView().getEventBus().a(progressListener);
        }
    }

    protected void safedk_c_b_f69789072faf77b5c8f9f972bf84ff90() {
        if (getVideoView() != null) {
            getVideoView().getEventBus().b(progressListener);
        }
        super.b();
    }

    public void safedk_c_setCountdownTextColor_660573b24dc64f1fca2cfccb78dfcc30(int color) {
        a.setTextColor(color);
    }

    public void setCountdownTextColor(int color) {
        Logger.d("FacebookAudienceNetwork|SafeDK: Execution> Lcom/facebook/ads/internal/view/e/c/c;->setCountdownTextColor(I)V");
        if (!DexBridge.isSDKEnabled("com.facebook.ads")) {
            return;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.facebook.ads", "Lcom/facebook/ads/internal/view/e/c/c;->setCountdownTextColor(I)V");
        safedk_c_setCountdownTextColor_660573b24dc64f1fca2cfccb78dfcc30(color);
        instance.stopMeasure("Lcom/facebook/ads/internal/view/e/c/c;->setCountdownTextColor(I)V");
    }
}
