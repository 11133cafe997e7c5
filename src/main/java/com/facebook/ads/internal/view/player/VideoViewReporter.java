package com.facebook.ads.internal.view.player;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.facebook.ads.internal.j.f;
import com.facebook.ads.internal.m.c;
import com.facebook.ads.internal.view.e.VideoView;
import com.facebook.ads.internal.view.e.VideoReporter;
import com.facebook.ads.internal.view.e.b.h;
import com.facebook.ads.internal.view.e.b.j;
import com.facebook.ads.internal.view.e.b.l;
import com.facebook.ads.internal.view.e.b.m;
import com.facebook.ads.internal.view.e.b.n;
import com.facebook.ads.internal.view.e.b.p;
import com.facebook.ads.internal.view.e.b.r;
import com.facebook.ads.internal.view.e.b.s;
import com.facebook.ads.internal.view.e.b.v;
import com.facebook.ads.internal.view.e.b.w;
import com.facebook.ads.internal.view.e.b.x;
import com.facebook.ads.internal.view.e.b.y;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * Reports playback events from a VideoView to the base class: volume, skip, pause, play, progress,
 * completion, size, show, hide, stop and prepared.
 */
public class VideoViewReporter extends VideoReporter {

    private final VideoView m;
    /**
     * Duration in ms from the last prepared event. It is 0 until one arrives, and it is public, so
     * it can be written from outside.
     */
    public int a;

    public VideoViewReporter(final Context context,
               final c adConfig,
               final VideoView videoView,
               final String logSurface) {
        // Delegates with a new empty tracker list.
        this(context, adConfig, videoView, new ArrayList<com.facebook.ads.internal.b.b>(), logSurface);
    }

    public VideoViewReporter(final Context context,
               final c adConfig,
               final VideoView videoView,
               final String logSurface,
               @Nullable Bundle initialState) {
        // Delegates with a new empty tracker list and passes the optional saved state along.
        this(
            context,
            adConfig,
            videoView,
            new ArrayList<com.facebook.ads.internal.b.b>(),
            logSurface,
            initialState);
    }

    public VideoViewReporter(final Context context,
               final c adConfig,
               final VideoView videoView,
               final List<com.facebook.ads.internal.b.b> trackers,
               final String logSurface) {
        // The listener field initializers run right after this super call, so every listener is
        // set before the registration below.
        super(context, adConfig, videoView, trackers, logSurface);

        // Kept to read the position and duration when each event is handled.
        this.m = videoView;
        // Registers all eleven listeners on the video view's event bus. The progress, completion
        // and prepared logic all depend on this set.
        this.m.getEventBus().a(
                b,
                f,
                c,
                e,
                d,
                g,
                h,
                i,
                j,
                l,
                k);
    }

    public VideoViewReporter(final Context context,
               final c adConfig,
               final VideoView videoView,
               final List<com.facebook.ads.internal.b.b> trackers,
               final String logSurface,
               @Nullable Bundle initialState) {
        super(context, adConfig, videoView, trackers, logSurface, initialState);

        this.m = videoView;
        // Registers the same eleven listeners as the overload without saved state.
        this.m.getEventBus().a(
                b,
                f,
                c,
                e,
                d,
                g,
                h,
                i,
                j,
                l,
                k);
    }

    /**
     * The listeners are final fields, so the objects removed here are the same ones the
     * constructor registered.
     */
    public void a() {
        // Unregisters all eleven listeners. Listeners registered in a constructor stay on the bus
        // until this runs.
        m.getEventBus().b(
                b,
                f,
                c,
                e,
                d,
                g,
                h,
                i,
                j,
                l,
                k);
    }

    // The first play event only sets this flag; later ones are reported as resumes.
    private boolean n = false;

    /**
     * Volume events go to the base class's e(). The event carries no value.
     */
    private final w b = new w() {

        static {
            // Runs once when the class loads. It logs and times an empty method when the SDK check
            // passes, and event handling does not depend on it.
            Logger.d("FacebookAudienceNetwork|SafeDK: Execution> Lcom/facebook/ads/internal/view/e/c$1;-><clinit>()V");
            if (DexBridge.isSDKEnabled("com.facebook.ads")) {
                StartTimeStats instance = StartTimeStats.getInstance();
                instance.startMeasure("com.facebook.ads", "Lcom/facebook/ads/internal/view/e/c$1;-><clinit>()V");
                safedk_c$1_clinit_898e98d6b41264dbd84825187a51d625();
                instance.stopMeasure("Lcom/facebook/ads/internal/view/e/c$1;-><clinit>()V");
            }
        }

        static void safedk_c$1_clinit_898e98d6b41264dbd84825187a51d625() {
        }

        @Override
        public void a(v volumeEvent) {
            VideoViewReporter.this.e();
        }
    };

    private final f<r> c = new f<r>() {

        static {
            Logger.d("FacebookAudienceNetwork|SafeDK: Execution> Lcom/facebook/ads/internal/view/e/c$4;-><clinit>()V");
            if (DexBridge.isSDKEnabled("com.facebook.ads")) {
                StartTimeStats instance = StartTimeStats.getInstance();
                instance.startMeasure("com.facebook.ads", "Lcom/facebook/ads/internal/view/e/c$4;-><clinit>()V");
                safedk_c$4_clinit_dc024fea957410d2480119f939885e91();
                instance.stopMeasure("Lcom/facebook/ads/internal/view/e/c$4;-><clinit>()V");
            }
        }

        static void safedk_c$4_clinit_dc024fea957410d2480119f939885e91() {
        }

        @Override
        public Class<r> a() {
            return r.class;
        }

        @Override
        public void a(r skipEvent) {
            VideoViewReporter.this.i();
        }
    };

    private final f<h> d = new f<h>() {

        static {
            Logger.d("FacebookAudienceNetwork|SafeDK: Execution> Lcom/facebook/ads/internal/view/e/c$5;-><clinit>()V");
            if (DexBridge.isSDKEnabled("com.facebook.ads")) {
                StartTimeStats instance = StartTimeStats.getInstance();
                instance.startMeasure("com.facebook.ads", "Lcom/facebook/ads/internal/view/e/c$5;-><clinit>()V");
                safedk_c$5_clinit_b052ad727fbbf7105df35d20780f8ef4();
                instance.stopMeasure("Lcom/facebook/ads/internal/view/e/c$5;-><clinit>()V");
            }
        }

        static void safedk_c$5_clinit_b052ad727fbbf7105df35d20780f8ef4() {
        }

        @Override
        public Class<h> a() {
            return h.class;
        }

        @Override
        public void a(h pauseEvent) {
            // Every pause is reported. The event does not say whether the user caused it.
            VideoViewReporter.this.j();
        }
    };

    private final f<j> e = new f<j>() {

        static {
            Logger.d("FacebookAudienceNetwork|SafeDK: Execution> Lcom/facebook/ads/internal/view/e/c$6;-><clinit>()V");
            if (DexBridge.isSDKEnabled("com.facebook.ads")) {
                StartTimeStats instance = StartTimeStats.getInstance();
                instance.startMeasure("com.facebook.ads", "Lcom/facebook/ads/internal/view/e/c$6;-><clinit>()V");
                safedk_c$6_clinit_148adf713fac2579cfa4edc5db35f82e();
                instance.stopMeasure("Lcom/facebook/ads/internal/view/e/c$6;-><clinit>()V");
            }
        }

        static void safedk_c$6_clinit_148adf713fac2579cfa4edc5db35f82e() {
        }

        @Override
        public Class<j> a() {
            return j.class;
        }

        @Override
        public void a(j playEvent) {
            // The first play only sets the flag and is never reported. Every later play calls
            // k(). The flag is never cleared here, so it stays set for the life of this object.
            if (!VideoViewReporter.this.n) {
                VideoViewReporter.this.n = true;
                return;
            }

            VideoViewReporter.this.k();
        }
    };

    private final f<n> f = new f<n>() {
        @Override
        public Class<n> a() {
            return n.class;
        }

        @Override
        public void a(n progressEvent) {
            // Once field a has been set by a prepared event, a progress event that lands exactly on a
            // duration longer than a is dropped. Until then a is 0 and every progress event
            // reports the current position.
            if (VideoViewReporter.this.a > 0 && VideoViewReporter.this.m.getCurrentPosition() == VideoViewReporter.this.m.getDuration() && VideoViewReporter.this.m.getDuration() > VideoViewReporter.this.a) {
                // For example, with a = 10000 and a duration of 12000, position 12000 is dropped
                // and position 11750 is reported.
                return;
            }
            // The position is read when the event is handled, because the event itself carries
            // none.
            VideoViewReporter.this.a(VideoViewReporter.this.m.getCurrentPosition());
        }
    };

    private final f<com.facebook.ads.internal.view.e.b.b> g = new f<com.facebook.ads.internal.view.e.b.b>() {
        @Override
        public Class<com.facebook.ads.internal.view.e.b.b> a() {
            return com.facebook.ads.internal.view.e.b.b.class;
        }

        @Override
        public void a(com.facebook.ads.internal.view.e.b.b completeEvent) {
            // Read once, so the guard and the report use the same value.
            int currentPosition = VideoViewReporter.this.m.getCurrentPosition();
            // Same guard as in the progress listener. With a = 10000 and a duration of 12000, a
            // completion reported at position 12000 is ignored.
            if (VideoViewReporter.this.a > 0 && currentPosition == VideoViewReporter.this.m.getDuration() && VideoViewReporter.this.m.getDuration() > VideoViewReporter.this.a) {
                return;
            }
            // Position 0 together with m.g() returning true skips the partial report and falls
            // through to a full-length report.
            if ((currentPosition != 0 || !VideoViewReporter.this.m.g())) {
                // A position at least 500 ms short of the duration is reported as where playback
                // stopped. Otherwise it counts as finished: with a duration of 30000, a position
                // of 29600 is reported as the full 30000.
                if (VideoViewReporter.this.m.getDuration() >= currentPosition + 500) {
                    // Boundary case: with a duration of 30000, position 29500 is still reported as
                    // is, while 29501 becomes 30000.
                    VideoViewReporter.this.b(currentPosition);
                    return;
                }
            }
            // When the player reports a zero duration, the duration captured by the last prepared
            // event is used instead. If no prepared event has arrived, that value is 0.
            VideoViewReporter.this.b(VideoViewReporter.this.m.getDuration() == 0 ? VideoViewReporter.this.a : VideoViewReporter.this.m.getDuration());
        }
    };

    private final f<p> h = new f<p>() {
        @Override
        public Class<p> a() {
            return p.class;
        }

        @Override
        public void a(p sizeChangedEvent) {
            // Width goes first, then height, in the order the event was built.
            VideoViewReporter.this.a(sizeChangedEvent.a(), sizeChangedEvent.b());
        }
    };

    private final f<x> i = new f<x>() {
        @Override
        public Class<x> a() {
            return x.class;
        }

        @Override
        public void a(x showEvent) {
            // Each attach reports a show, including a repeated attach.
            VideoViewReporter.this.b();
        }
    };

    private final f<y> j = new f<y>() {
        @Override
        public Class<y> a() {
            return y.class;
        }

        @Override
        public void a(y hideEvent) {
            // Each detach reports a hide.
            VideoViewReporter.this.c();
        }
    };

    private final f<s> k = new f<s>() {
        @Override
        public Class<s> a() {
            return s.class;
        }

        @Override
        public void a(s stopEvent) {
            // Passes the same l() value for both arguments.
            VideoViewReporter.this.a(VideoViewReporter.this.l(), VideoViewReporter.this.l());
        }
    };

    /**
     * Extends m, so its event type is fixed to l without overriding a().
     */
    private final m l = new m() {
        @Override
        public void a(l preparedEvent) {
            // Remembers the duration at prepare time. Both the progress and completion guards use
            // it, and the completion listener falls back to it when the duration is 0.
            VideoViewReporter.this.a = VideoViewReporter.this.m.getDuration();
        }
    };
}
