/*
 * Ties a video view's playback events to Android audio focus. A play event requests permanent
 * music-stream focus. Pause and complete events, and detaching from the window, abandon that
 * focus. The focus listener is created on the first play and held only through a WeakReference
 * field, which the event listeners read and write through static accessors. A focus change of zero
 * or below, which covers the platform's negative loss codes, calls a(false) on the plugin's video
 * view when one exists. Each overridden entry point and accessor logs through SafeDK, checks
 * whether the ads SDK is enabled, and wraps the real work in a start/stop time measurement keyed
 * by a method descriptor string.
 */
package com.facebook.ads.internal.view.adchoices;

import android.content.Context;
import android.media.AudioManager;

import com.facebook.ads.internal.view.e.VideoView;
import com.facebook.ads.internal.view.e.b.b;
import com.facebook.ads.internal.view.e.b.c;
import com.facebook.ads.internal.view.e.b.j;
import com.facebook.ads.internal.view.e.b.k;
import com.facebook.ads.internal.view.e.b.h;
import com.facebook.ads.internal.view.e.b.i;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

import java.lang.ref.WeakReference;

/**
 * The class implements OnAudioFocusChangeListener itself, but the listener handed to AudioManager
 * in playListener is a separate anonymous object; this class's own onAudioFocusChange only routes
 * to handleFocusChange.
 */
public class AudioFocusPlugin extends com.facebook.ads.internal.view.e.a.c implements AudioManager.OnAudioFocusChangeListener {
    /**
     * Null until the first play event. Because it is a weak reference, the listener it holds can
     * be cleared by the garbage collector, so playListener checks both the reference and its get()
     * before reusing it.
     */
    private WeakReference<AudioManager.OnAudioFocusChangeListener> focusListenerRef = null;

    /**
     * Abandons the audio focus held by the current focus listener.
     */
    private c completeListener = new c() {
        // Reads the field through getFocusListenerRef twice, once for the null check and once for
        // get(), so each read is logged and measured separately.
        @Override
        public void a(b completeEvent) {
            ((AudioManager) AudioFocusPlugin.this.getContext().getApplicationContext().getSystemService(Context.AUDIO_SERVICE)).abandonAudioFocus(
                    getFocusListenerRef(AudioFocusPlugin.this) == null ? null
                            : (AudioManager.OnAudioFocusChangeListener) getFocusListenerRef(AudioFocusPlugin.this).get());
        }
    };

    /**
     * Abandons the audio focus held by the current focus listener.
     */
    private i pauseListener = new i() {
        // Same body as completeListener. Both abandon with the listener object that playListener
        // requested focus with, since AudioManager matches the focus request by that listener.
        @Override
        public void a(h pauseEvent) {
            ((AudioManager) AudioFocusPlugin.this.getContext().getApplicationContext().getSystemService(Context.AUDIO_SERVICE)).abandonAudioFocus(
                    getFocusListenerRef(AudioFocusPlugin.this) == null ? null
                            : (AudioManager.OnAudioFocusChangeListener) getFocusListenerRef(AudioFocusPlugin.this).get());
        }
    };

    /**
     * Creates the focus listener if needed and requests audio focus.
     */
    private k playListener = new k() {
        @Override
        public void a(j playEvent) {
            // A new listener is built only when none was stored or the weak reference was cleared.
            // Otherwise the stored one is reused, so repeated plays request focus with the same
            // object.
            if (getFocusListenerRef(AudioFocusPlugin.this) == null || getFocusListenerRef(AudioFocusPlugin.this).get() == null) {
                setFocusListenerRef(AudioFocusPlugin.this, new WeakReference<AudioManager.OnAudioFocusChangeListener>(
                        new AudioManager.OnAudioFocusChangeListener() {
                            @Override
                            public void onAudioFocusChange(int focusChange) {
                                // The view is looked up again at each focus change rather than
                                // captured, so the listener acts on whatever view the plugin holds
                                // when the change arrives.
                                if (getVideoViewOf(AudioFocusPlugin.this) == null) {
                                    return;
                                }
                                // if we have lost focus, we must stop playback
                                if (focusChange <= 0) {
                                    // For example, a transient loss delivers -2, which is <= 0, so
                                    // a(false) is called; a gain delivers 1 and leaves the view
                                    // alone.
                                    getVideoViewForPause(AudioFocusPlugin.this).a(false);
                                }
                            }
                        }));
            }

            // Request audio focus for playback
            AudioManager am = (AudioManager) AudioFocusPlugin.this.getContext().getApplicationContext().getSystemService(Context.AUDIO_SERVICE);

            // The listener is read back through the weak reference right after it is stored. Focus
            // is requested on every play event, even when it is already held.
            am.requestAudioFocus(
                    (AudioManager.OnAudioFocusChangeListener) getFocusListenerRef(AudioFocusPlugin.this).get(),
                    // Use the music stream.
                    AudioManager.STREAM_MUSIC,
                    // Request permanent focus.
                    AudioManager.AUDIOFOCUS_GAIN);
        }
    };

    /**
     * Delegates to the private constructor so a StartTimeStats instance is obtained before the
     * super call and is still available as a parameter once that call returns.
     */
    public AudioFocusPlugin(Context context) {
        this(context, logConstruction());
    }

    private AudioFocusPlugin(Context context, StartTimeStats stats) {
        // startConstructionMeasure runs inside the super argument, so the measured span begins
        // before the base constructor and ends on the next line, after it.
        super(startConstructionMeasure(context));
        stats.stopMeasure("Lcom/facebook/ads/internal/view/e/c/b;-><init>(Landroid/content/Context;)V");
    }

    // Runs before the constructor chain, as SafeDK logs construction first
    private static StartTimeStats logConstruction() {
        Logger.d("FacebookAudienceNetwork|SafeDK: Execution> Lcom/facebook/ads/internal/view/e/c/b;-><init>(Landroid/content/Context;)V");
        return StartTimeStats.getInstance();
    }

    /**
     * Returns the context unchanged so that it can serve inline as the super argument.
     */
    private static Context startConstructionMeasure(Context context) {
        Logger.d("FacebookAudienceNetwork|SafeDK: Execution> Lcom/facebook/ads/internal/view/e/c/b;-><init>(Landroid/content/Context;)V");
        DexBridge.startMeasureIfSDKEnabled("com.facebook.ads|Lcom/facebook/ads/internal/view/e/c/b;-><init>(Landroid/content/Context;)V");
        return context;
    }

    /**
     * Used by the anonymous listeners to read the field. When the SDK is disabled, it returns
     * DexBridge's generated empty object instead of the field.
     */
    static WeakReference getFocusListenerRef(AudioFocusPlugin plugin) {
        Logger.d("FacebookAudienceNetwork|SafeDK: Execution> Lcom/facebook/ads/internal/view/e/c/b;->a(Lcom/facebook/ads/internal/view/e/c/b;)Ljava/lang/ref/WeakReference;");
        if (!DexBridge.isSDKEnabled("com.facebook.ads")) {
            return (WeakReference) DexBridge.generateEmptyObject("Ljava/lang/ref/WeakReference;");
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.facebook.ads",
                "Lcom/facebook/ads/internal/view/e/c/b;->a(Lcom/facebook/ads/internal/view/e/c/b;)Ljava/lang/ref/WeakReference;");
        WeakReference reference = readFocusListenerRef(plugin);
        instance.stopMeasure("Lcom/facebook/ads/internal/view/e/c/b;->a(Lcom/facebook/ads/internal/view/e/c/b;)Ljava/lang/ref/WeakReference;");
        return reference;
    }

    /**
     * Stores the reference and returns it, wrapped the same way as getFocusListenerRef. On the
     * disabled path the field is left unchanged.
     */
    static WeakReference setFocusListenerRef(AudioFocusPlugin plugin, WeakReference reference) {
        Logger.d("FacebookAudienceNetwork|SafeDK: Execution> Lcom/facebook/ads/internal/view/e/c/b;->a(Lcom/facebook/ads/internal/view/e/c/b;Ljava/lang/ref/WeakReference;)Ljava/lang/ref/WeakReference;");
        if (!DexBridge.isSDKEnabled("com.facebook.ads")) {
            return (WeakReference) DexBridge.generateEmptyObject("Ljava/lang/ref/WeakReference;");
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.facebook.ads",
                "Lcom/facebook/ads/internal/view/e/c/b;->a(Lcom/facebook/ads/internal/view/e/c/b;Ljava/lang/ref/WeakReference;)Ljava/lang/ref/WeakReference;");
        WeakReference storedReference = writeFocusListenerRef(plugin, reference);
        instance.stopMeasure("Lcom/facebook/ads/internal/view/e/c/b;->a(Lcom/facebook/ads/internal/view/e/c/b;Ljava/lang/ref/WeakReference;)Ljava/lang/ref/WeakReference;");
        return storedReference;
    }

    /**
     * Both this accessor and getVideoViewForPause return getVideoView(). This one serves the null
     * check and the other serves the a(false) call, and each is logged under its own descriptor.
     */
    static VideoView getVideoViewOf(AudioFocusPlugin plugin) {
        Logger.d("FacebookAudienceNetwork|SafeDK: Execution> Lcom/facebook/ads/internal/view/e/c/b;->b(Lcom/facebook/ads/internal/view/e/c/b;)Lcom/facebook/ads/internal/view/e/b;");
        if (!DexBridge.isSDKEnabled("com.facebook.ads")) {
            return (VideoView) DexBridge.generateEmptyObject("Lcom/facebook/ads/internal/view/e/b;");
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.facebook.ads",
                "Lcom/facebook/ads/internal/view/e/c/b;->b(Lcom/facebook/ads/internal/view/e/c/b;)Lcom/facebook/ads/internal/view/e/b;");
        VideoView videoView = readVideoView(plugin);
        instance.stopMeasure("Lcom/facebook/ads/internal/view/e/c/b;->b(Lcom/facebook/ads/internal/view/e/c/b;)Lcom/facebook/ads/internal/view/e/b;");
        return videoView;
    }

    static VideoView getVideoViewForPause(AudioFocusPlugin plugin) {
        Logger.d("FacebookAudienceNetwork|SafeDK: Execution> Lcom/facebook/ads/internal/view/e/c/b;->c(Lcom/facebook/ads/internal/view/e/c/b;)Lcom/facebook/ads/internal/view/e/b;");
        if (!DexBridge.isSDKEnabled("com.facebook.ads")) {
            return (VideoView) DexBridge.generateEmptyObject("Lcom/facebook/ads/internal/view/e/b;");
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.facebook.ads",
                "Lcom/facebook/ads/internal/view/e/c/b;->c(Lcom/facebook/ads/internal/view/e/c/b;)Lcom/facebook/ads/internal/view/e/b;");
        VideoView videoView = readVideoViewForPause(plugin);
        instance.stopMeasure("Lcom/facebook/ads/internal/view/e/c/b;->c(Lcom/facebook/ads/internal/view/e/c/b;)Lcom/facebook/ads/internal/view/e/b;");
        return videoView;
    }

    /**
     * Plain field read and write that the measured accessors delegate to.
     */
    static WeakReference readFocusListenerRef(AudioFocusPlugin plugin) {
        return plugin.focusListenerRef;
    }

    static WeakReference writeFocusListenerRef(AudioFocusPlugin plugin, WeakReference reference) {
        plugin.focusListenerRef = reference;
        return reference;
    }

    static VideoView readVideoView(AudioFocusPlugin plugin) {
        return plugin.getVideoView();
    }

    static VideoView readVideoViewForPause(AudioFocusPlugin plugin) {
        return plugin.getVideoView();
    }

    // Measured by SafeDK; falls back to the plain base behaviour when the SDK is disabled
    @Override
    protected void a() {
        Logger.d("FacebookAudienceNetwork|SafeDK: Execution> Lcom/facebook/ads/internal/view/e/c/b;->a()V");
        if (!DexBridge.isSDKEnabled("com.facebook.ads")) {
            super.a();
            return;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.facebook.ads", "Lcom/facebook/ads/internal/view/e/c/b;->a()V");
        // startFocusHandling calls super.a() itself, so the base a() runs on both the enabled and
        // the disabled path.
        startFocusHandling();
        instance.stopMeasure("Lcom/facebook/ads/internal/view/e/c/b;->a()V");
    }

    @Override
    protected void b() {
        Logger.d("FacebookAudienceNetwork|SafeDK: Execution> Lcom/facebook/ads/internal/view/e/c/b;->b()V");
        // This mirrors a(). Nothing was registered on the disabled path, so only the base stop
        // runs.
        if (!DexBridge.isSDKEnabled("com.facebook.ads")) {
            super.b();
            return;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.facebook.ads", "Lcom/facebook/ads/internal/view/e/c/b;->b()V");
        // stopFocusHandling likewise ends with super.b().
        stopFocusHandling();
        instance.stopMeasure("Lcom/facebook/ads/internal/view/e/c/b;->b()V");
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        Logger.d("FacebookAudienceNetwork|SafeDK: Execution> Lcom/facebook/ads/internal/view/e/c/b;->onAudioFocusChange(I)V");
        if (!DexBridge.isSDKEnabled("com.facebook.ads")) {
            // When the SDK is disabled, focus changes delivered to this object are dropped
            // entirely, whereas a() and b() still reach the base class.
            return;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.facebook.ads", "Lcom/facebook/ads/internal/view/e/c/b;->onAudioFocusChange(I)V");
        handleFocusChange(focusChange);
        instance.stopMeasure("Lcom/facebook/ads/internal/view/e/c/b;->onAudioFocusChange(I)V");
    }

    @Override
    protected void onDetachedFromWindow() {
        Logger.d("FacebookAudienceNetwork|SafeDK: Execution> Lcom/facebook/ads/internal/view/e/c/b;->onDetachedFromWindow()V");
        if (!DexBridge.isSDKEnabled("com.facebook.ads")) {
            super.onDetachedFromWindow();
            return;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.facebook.ads", "Lcom/facebook/ads/internal/view/e/c/b;->onDetachedFromWindow()V");
        // releaseFocusOnDetach calls super.onDetachedFromWindow() after abandoning focus, so the
        // base detach runs on both paths.
        releaseFocusOnDetach();
        instance.stopMeasure("Lcom/facebook/ads/internal/view/e/c/b;->onDetachedFromWindow()V");
    }

    @Override
    protected void onMeasure(int width, int height) {
        // collapse the view when the SDK is disabled
        if (!DexBridge.isSDKEnabled("com.facebook.ads")) {
            // onMeasure must call setMeasuredDimension, or the platform throws; that call is what
            // allows returning here without calling super.
            setMeasuredDimension(0, 0);
            return;
        }
        super.onMeasure(width, height);
    }

    protected void startFocusHandling() {
        // The base a() runs first. The three listeners are passed to the event bus only when a
        // video view is present.
        super.a();

        if (getVideoView() != null) {
            // Passed in the order play, complete, pause; stopFocusHandling passes the same three
            // objects in reverse order.
            getVideoView().getEventBus().a(playListener, completeListener, pauseListener);
        }
    }

    protected void stopFocusHandling() {
        if (getVideoView() != null) {
            // Unregistering comes before super.b(), the reverse of startFocusHandling, so no
            // event reaches these listeners after the base stop.
            getVideoView().getEventBus().b(pauseListener, completeListener, playListener);
        }
        super.b();
    }

    public void handleFocusChange(int focusChange) {
        // Follows the same rule as the anonymous listener: with no video view nothing happens, and
        // any value <= 0 calls a(false). For example, -1 calls it and 1 does not.
        if (getVideoView() == null) {
            return;
        }

        // if we have lost focus, we must stop playback
        if (focusChange <= 0) {
            getVideoView().a(false);
        }
    }

    protected void releaseFocusOnDetach() {
        // Reads the field directly rather than through getFocusListenerRef, so this read is not
        // measured separately. A null field passes null to abandonAudioFocus.
        AudioManager am = (AudioManager) getContext().getApplicationContext().getSystemService(Context.AUDIO_SERVICE);

        // Give up audio focus when leaving the window
        am.abandonAudioFocus(focusListenerRef == null ? null : focusListenerRef.get());
        super.onDetachedFromWindow();
    }
}
