/*
 * Hosts a video player as a full-size child of a RelativeLayout, and turns the player's state
 * changes, size reports, touches, volume changes and window attachment into events on a bus owned
 * by the view. A private constructor picks the player type with a.a(context). It then calls a(),
 * which registers this view as the player's state listener and adds the player as a child. From
 * then on, state reports arrive at a(state), which posts shared static events and runs a 250 ms
 * progress loop on the handler until playbackEnded is set. Listeners stored by a(listener) are
 * bound by c() and unbound by d(), and setVideoURI calls one or the other. When the SDK check
 * fails, the constructors return before creating the player, and the public methods return 0,
 * false, null or freshly made placeholder objects instead of reaching it.
 */
package com.facebook.ads.internal.view.e;

import android.annotation.TargetApi;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.facebook.ads.internal.j.f;
import com.facebook.ads.internal.l.a;
import com.facebook.ads.internal.settings.AdInternalSettings;
import com.facebook.ads.internal.view.e.b.b;
import com.facebook.ads.internal.view.e.b.d;
import com.facebook.ads.internal.view.e.b.h;
import com.facebook.ads.internal.view.e.b.j;
import com.facebook.ads.internal.view.e.b.l;
import com.facebook.ads.internal.view.e.b.n;
import com.facebook.ads.internal.view.e.b.p;
import com.facebook.ads.internal.view.e.b.r;
import com.facebook.ads.internal.view.e.b.s;
import com.facebook.ads.internal.view.e.b.t;
import com.facebook.ads.internal.view.e.b.v;
import com.facebook.ads.internal.view.e.b.x;
import com.facebook.ads.internal.view.e.b.y;
import com.facebook.ads.internal.view.e.d.c;
import com.facebook.ads.internal.view.e.d.e;
import com.safedk.android.SafeDK;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * Each public entry point logs the call and, only while the SDK is enabled, runs the matching
 * safedk_ implementation inside a timing measurement.
 */
public class VideoView extends RelativeLayout implements VideoReporter.a, e {
  /**
   * Set once by a private constructor: d.a when a.a(context) is true, d.b otherwise. It is both
   * the source of state reports, because a() registers this view as its listener, and the child
   * view that is shown. It stays null when a constructor returns early on a failed SDK check.
   */
  protected c player;

  /**
   * Stop flag for the progress loop started in state d. States g and h set it. setVideoURI clears
   * it, and so does a(action) when the player is in state g. The runnable reads it through
   * isPlaybackEndedOf before each tick.
   */
  private boolean playbackEnded;

  /**
   * Holds the last value passed to setIsFullScreen, and is false until the first call. i() answers
   * from this field alone and never asks the player.
   */
  private boolean isFullScreen;

  /**
   * Kept in registration order and only ever appended to. Duplicates are not filtered. A plain
   * listener added twice is bound twice on each c(). A plugin added twice is added and bound once,
   * because on its second entry it already has a parent and is skipped.
   */
  private List<com.facebook.ads.internal.view.e.a.b> listeners = new ArrayList<>();

  /**
   * The no-argument Handler binds to the Looper of the thread that constructs the view, so every
   * progress tick runs on that thread. Only the state-d branch posts to it, and each
   * removeCallbacksAndMessages(null) clears every pending post at once.
   */
  private Handler handler = new Handler();

  /**
   * One bus per view. Every event this view produces is posted here, and getEventBus and
   * getEventBusOf hand out this same instance.
   */
  private com.facebook.ads.internal.j.e<f, com.facebook.ads.internal.j.d> eventBus =
      new com.facebook.ads.internal.j.e<>();

  /**
   * One shared instance per event type, built in the static initializer only when the SDK check
   * passes at class load, and left null otherwise. Because every view posts the same objects,
   * these events carry no per-view values; in this class only p and t are built fresh for each
   * post.
   */
  private static l preparedEvent;
  private static d errorEvent;
  private static b completeEvent;
  private static n progressEvent;
  private static r skipEvent;
  private static h pauseEvent;
  private static s stopEvent;
  private static j playEvent;
  private static v volumeEvent;
  private static y hideEvent;
  private static x showEvent;

  /**
   * Adds the player as a centred, full-size child and routes touches to the event bus. It runs
   * only from the constructors, after the player has been created.
   */
  private void safedk_b_a_7454541bea404e612b31ee5395ffc6f5() {
    // Test mode is set only when g() is true and the player is of type d.a. The constructors make
    // the player that type under the same a.a(context) check.
    if (g() && player instanceof com.facebook.ads.internal.view.e.d.a) {
      com.facebook.ads.internal.view.e.d.a videoPlayer = (com.facebook.ads.internal.view.e.d.a) player;
      videoPlayer.setTestMode(AdInternalSettings.isTestMode(getContext()));
    }
    // Every new player starts at full requested volume. A later setVolume changes it and posts volumeEvent
    // on the bus.
    player.setRequestedVolume(1.0f);
    // Registers this view so the player's state changes reach a(state); k() removes the
    // registration again.
    player.setVideoStateChangeListener(this);
    // MATCH_PARENT in both directions makes the player fill this layout, and CENTER_IN_PARENT
    // keeps it centred if it measures smaller.
    LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    lp.addRule(CENTER_IN_PARENT);
    // The player object itself is used as the child view, so this cast throws ClassCastException
    // if the player is not a View.
    View video = (View) player;
    if (video != null) {
      // The player is added before any plugin, so plugins added later by c() come after it in
      // child order and are drawn over it.
      addView(video, lp);
    }
    // Field r is declared further down, but instance field initializers run right after super(...)
    // and before the rest of any constructor body, so r is already set when a() reaches this line.
    setOnTouchListener(r);
  }

  /**
   * Maps each player state to a shared event instance posted on the bus. States g and h set playbackEnded, and
   * the periodic runnable started in state d stops once playbackEnded is true. States g, e and a also cancel
   * every pending callback on the handler, so the periodic post ends at once rather than on its next tick.
   */
  public void safedk_b_a_518f88b393a380c41c527a39606acd57(com.facebook.ads.internal.view.e.d.d state) {
    if (state == com.facebook.ads.internal.view.e.d.d.c) {
      // State c posts preparedEvent only; it touches neither the handler nor playbackEnded.
      eventBus.a(preparedEvent);
    } else if (state == com.facebook.ads.internal.view.e.d.d.h) {
      // Unlike state g, state h leaves the handler alone. A tick already queued still runs once,
      // finds playbackEnded true, and neither posts progress nor schedules itself again.
      playbackEnded = true;
      eventBus.a(errorEvent);
    } else if (state == com.facebook.ads.internal.view.e.d.d.g) {
      playbackEnded = true;
      handler.removeCallbacksAndMessages(null);
      eventBus.a(completeEvent);
    } else if (state == com.facebook.ads.internal.view.e.d.d.d) {
      // playEvent goes out before the loop is scheduled, so bus listeners always see play before
      // the first progress event of that loop.
      eventBus.a(playEvent);
      // Repost the timed event every 250 ms until the playback flag is set
      handler.removeCallbacksAndMessages(null);
      // Clearing first means that a second state d, such as play again after a pause, restarts a
      // single loop instead of stacking another. Example: play at 0 ms gives progress at 250 and
      // 500 ms; completion in state g at 600 ms removes the tick due at 750 ms, so exactly two
      // progress events are posted.
      handler.postDelayed(new Runnable() {
        @Override
        public void run() {
          // The flag is read before anything is posted, so a tick that runs after the flag is set
          // ends the loop silently.
          if (!isPlaybackEndedOf(VideoView.this)) {
            // The same static progressEvent instance goes out on every tick.
            getEventBusOf(VideoView.this).a(getProgressEvent());
            // Passing this re-posts the same anonymous runnable, so a loop keeps at most one tick
            // pending at a time.
            getHandlerOf(VideoView.this).postDelayed(this, 250L);
          }
        }
      }, 250L);
    } else if (state == com.facebook.ads.internal.view.e.d.d.e) {
      // Pause posts its event first and then ends the loop. playbackEnded stays false, so a later
      // state d starts a fresh loop.
      eventBus.a(pauseEvent);
      handler.removeCallbacksAndMessages(null);
    } else if (state == com.facebook.ads.internal.view.e.d.d.a) {
      // Stop treats the loop and the flag the same way pause does, but posts stopEvent. A state
      // that matches no branch posts nothing and leaves the handler and the flag as they were.
      eventBus.a(stopEvent);
      handler.removeCallbacksAndMessages(null);
    }

  }

  /**
   * Passes the flag straight to player.a(boolean); no field of this view changes.
   */
  public void safedk_b_a_60baeac42770f2048c490bef0797b737(boolean autoplay) {
    player.a(autoplay);
  }

  /**
   * The seek position goes to player.a(int) as given, with no range check in this view.
   */
  public void safedk_b_a_67add0aba16112b858a570d3949ac5e9(int seekTimeMs) {
    player.a(seekTimeMs);
  }

  public void safedk_b_a_6ab2ff2dc44171918ea892d9f3e5338d(int width, int height) {
    // Unlike the shared state events, a new p is built on every call so that it can carry this
    // width and height.
    eventBus.a(new p(width, height));
  }

  /**
   * playbackEnded is cleared only when the player is in state g. Clearing it lets the periodic post in state d
   * run again after a restart. When playbackEnded was set by state h, it stays set.
   */
  public void safedk_b_a_e3e9a860fbc8668d51cbe4bb119117e3(com.facebook.ads.internal.view.e.a.a action) {
    if (playbackEnded && player.getState() == com.facebook.ads.internal.view.e.d.d.g) {
      playbackEnded = false;
    }
    // The action reaches the player whether or not the flag was cleared above.
    player.a(action);
  }

  public void safedk_b_a_e56af4bb7b09b5ed5af702d6f67ee1ff(com.facebook.ads.internal.view.e.a.b listener) {
    // Only stores the listener; nothing is bound until the next c().
    listeners.add(listener);
  }

  public void safedk_b_c_b9ecb069d2b3bf4f04ba4b0fde39ab44() {
    // Listeners are handled in the order they were added. Plugins of type a.c are added to this
    // layout as children, while plain listeners are only bound.
    for (com.facebook.ads.internal.view.e.a.b listener : listeners) {
      if (listener instanceof com.facebook.ads.internal.view.e.a.c) {
        com.facebook.ads.internal.view.e.a.c plugin = (com.facebook.ads.internal.view.e.a.c) listener;
        // addView throws IllegalStateException for a view that already has a parent. This check
        // therefore stops a plugin being added twice, and it also means a plugin attached to some
        // other parent is neither added nor bound.
        if (plugin.getParent() == null) {
          if (plugin != null) {
            addView(plugin);
          }
          // Binding comes after addView, so the plugin is already a child of this view when its
          // a(this) runs.
          plugin.a(this);
        }
      } else {
        // Plain listeners get no parent check, so every call to c() without a d() in between binds
        // them again.
        listener.a(this);
      }
    }
  }

  /**
   * This mirrors c(). A plugin is unbound before it is removed as a child and is skipped if it has
   * no parent. Plain listeners are always unbound. The listener list itself is never cleared, so a later
   * c() binds the same listeners again.
   */
  public void safedk_b_d_d28a5f086cb4518395dfafa0901357dd() {
    for (com.facebook.ads.internal.view.e.a.b listener : listeners) {
      if (listener instanceof com.facebook.ads.internal.view.e.a.c) {
        com.facebook.ads.internal.view.e.a.c plugin = (com.facebook.ads.internal.view.e.a.c) listener;
        if (plugin.getParent() != null) {
          plugin.b(this);
          removeView(plugin);
        }
      } else {
        // Plain listeners are unbound on every d(), even if no c() ever bound them.
        listener.b(this);
      }
    }
  }

  /**
   * The event skipEvent is posted before the player's b() is called, so bus listeners see it before the
   * player acts.
   */
  public void safedk_b_e_97db1f41eb0152ddb3e3f169c53226c5() {
    // The bus is reached through the logged getEventBus wrapper, so that call's own measurement
    // nests inside the one for e().
    getEventBus().a(skipEvent);
    player.b();
  }


  /**
   * Forwards to player.c(); playbackEnded and the handler are left as they are.
   */
  public void safedk_b_f_26a3ea1d6c7e1948e45cc4696821d3b5() {
    player.c();
  }

  /**
   * Applies the same a.a(context) test the constructors used to choose the player type.
   */
  public boolean safedk_b_g_6e868c7edeb96df8ce5c7651c70a0284() {
    return a.a(getContext());
  }


  /**
   * Read from the player on every call; nothing is cached in this view.
   */
  public int safedk_b_getCurrentPosition_27f8f3886e4ae297faa66a35f29770d9() {
    return player.getCurrentPosition();
  }


  /**
   * Read from the player on every call, like the position.
   */
  public int safedk_b_getDuration_d870174c22b1461d6d6f12ff15de4152() {
    return player.getDuration();
  }


  /**
   * Returns the same bus instance for the life of the view.
   */
  @NonNull
  public com.facebook.ads.internal.j.e<f, com.facebook.ads.internal.j.d>
      safedk_b_getEventBus_7e370b649b3397be1830a25448cf15fe() {
    return eventBus;
  }

  /**
   * Asks the player each time; this view keeps no copy of the value.
   */
  public long safedk_b_getInitialBufferTime_9bb628575c02326510629d8d2fc90dd5() {
    return player.getInitialBufferTime();
  }


  /**
   * The state comes from the player, not from the last value seen in a(state), so it can differ
   * from the last event posted on the bus.
   */
  public com.facebook.ads.internal.view.e.d.d safedk_b_getState_967bfe181806761f32ba5f59f50e5d49() {
    return player.getState();
  }


  /**
   * Returns the player object itself, cast; no separate TextureView is created here.
   */
  public TextureView safedk_b_getTextureView_0086a3618e6f3fb801c6aaf55da62d02() {
    return (TextureView) player;
  }


  public int safedk_b_getVideoHeight_ba9710d66ffe26102041040de7869984() {
    return player.getVideoHeight();
  }


  public com.facebook.ads.internal.view.e.a.a safedk_b_getVideoStartReason_c8d49c110839e545c1d68b72514435db() {
    return player.getStartReason();
  }


  /**
   * Asks the player for its view instead of casting the player itself as getTextureView does.
   */
  public View safedk_b_getVideoView_e1d1b6b09ce0b0dc9a39ec39109f52db() {
    return player.getView();
  }


  public int safedk_b_getVideoWidth_cea19f13bde437fd6bdf9e2a7f1ba3ca() {
    return player.getVideoWidth();
  }


  /**
   * Returns the player's own volume reading, not the value last passed to setVolume.
   */
  public float safedk_b_getVolume_f51f40a6e7cb5e86c3233dc44595759d() {
    return player.getVolume();
  }

  /**
   * Calls player.b(true); no event is posted and no field of this view changes.
   */
  public void safedk_b_h_aebfffb7c38eef4279036cf3acc5f292() {
    player.b(true);
  }


  /**
   * Only the stored field is read; a change made directly on the player does not show here.
   */
  public boolean safedk_b_i_dd7fefa56d18cc880796a380e78804f8() {
    return isFullScreen;
  }


  /**
   * Result comes straight from player.d().
   */
  public boolean safedk_b_j_081e3aef1a228ddba2a41ecaf2c98ea2() {
    return player.d();
  }


  public void safedk_b_k_d9345225bf81a6ab761e27aa00653cfc() {
    // The listener is cleared before player.e() runs. Any state the player reports from then on no
    // longer reaches a(state), so no bus event or new progress loop follows from it.
    player.setVideoStateChangeListener(null);
    player.e();
  }


  /**
   * The bus gets showEvent before the superclass handles attachment. Detachment sends hideEvent the same way.
   */
  protected void safedk_b_onAttachedToWindow_a1005c30f434078c9d6b3b0841fe3e46() {
    eventBus.a(showEvent);
    super.onAttachedToWindow();
  }


  protected void safedk_b_onDetachedFromWindow_58621e281bdae9aa84b8ac107ac99d47() {
    eventBus.a(hideEvent);
    super.onDetachedFromWindow();
  }


  /**
   * This is the only setter that checks the player for null, so it is the only one safe to call after a
   * disabled-SDK construction.
   */
  public void safedk_b_setControlsAnchorView_38f5d314d353cf1f93f202a53f4b7401(View controlsAnchorView) {
    if (player != null) {
      player.setControlsAnchorView(controlsAnchorView);
    }
  }


  /**
   * The flag isFullScreen that i() returns is stored here as well as being passed to the player.
   */
  public void safedk_b_setIsFullScreen_bdf9380331b7ae9de1525b890ed42bf7(boolean fullScreen) {
    isFullScreen = fullScreen;
    player.setFullScreen(fullScreen);
  }


  /**
   * Goes straight to the superclass; the wrapper adds only logging and timing.
   */
  public void safedk_b_setLayoutParams_bef1940e8b95b7369d816586a73275d1(ViewGroup.LayoutParams params) {
    super.setLayoutParams(params);
  }


  /**
   * Hands the string to the player unchanged. Unlike setVideoURI, it neither rebinds listeners nor
   * resets playbackEnded.
   */
  public void safedk_b_setVideoMPD_ba81c9b8082e5e8d2b24ac9b85417b91(@Nullable String videoMPD) {
    player.setVideoMPD(videoMPD);
  }


  /**
   * A null URI only unbinds the listeners and leaves the player's current source as it is. A
   * non-null URI rebinds the listeners before the player is set up. Either way playbackEnded is reset, so the
   * next state d starts the periodic post again.
   */
  public void safedk_b_setVideoURI_a69f143a9c975c36a3194ebd616fe5a3(@Nullable Uri uri) {
    if (uri == null) {
      d();
    } else {
      c();
      // Listeners are bound by c() above, so they are in place before setup(uri) runs.
      player.setup(uri);
    }
    playbackEnded = false;
  }


  public void safedk_b_setVideoURI_c0fbb73f97edb81d78dc5919dcce9909(@Nullable String videoURI) {
    // A null string becomes a null Uri and so takes the unbinding path. The call goes back through
    // the public setVideoURI(Uri), so that method's logging and timing nest inside this one's.
    setVideoURI(videoURI != null ? Uri.parse(videoURI) : null);
  }


  public void safedk_b_setVolume_1a648d329fdedda037352c9a777f839e(float volume) {
    // volumeEvent is posted only after setRequestedVolume returns, and the bus is reached through
    // the logged getEventBus wrapper.
    player.setRequestedVolume(volume);
    getEventBus().a(volumeEvent);
  }

  /**
   * One instance per view, created with the other instance fields and installed by a().
   */
  private View.OnTouchListener r = new View.OnTouchListener() {
    @Override
    public boolean onTouch(View v, MotionEvent event) {
      // A new t is built for each touch and carries the touched view and the motion event.
      getEventBusOf(VideoView.this).a(new t(v, event));
      // Returning false leaves the touch unconsumed, so the view's own onTouchEvent still runs
      // after the bus post.
      return false;
    }
  };



  static {
    // Class initialisation runs once per class loader, so the SDK check made here decides for the
    // rest of the process whether the shared events exist.
    Logger.d("FacebookAudienceNetwork|SafeDK: Execution> Lcom/facebook/ads/internal/view/e/b;-><clinit>()V");
    if (DexBridge.isSDKEnabled("com.facebook.ads")) {
      StartTimeStats instance = StartTimeStats.getInstance();
      instance.startMeasure("com.facebook.ads", "Lcom/facebook/ads/internal/view/e/b;-><clinit>()V");
      safedk_b_clinit_e9694eeecc8565027fc95fd74d0a689f();
      instance.stopMeasure("Lcom/facebook/ads/internal/view/e/b;-><clinit>()V");
    }
  }

  static void safedk_b_clinit_e9694eeecc8565027fc95fd74d0a689f() {
    // Builds one instance of each of the eleven event types. a(state) posts six of them; the other
    // five go out from the progress runnable, e(), setVolume, and the attach and detach handlers.
    preparedEvent = new l();
    errorEvent = new d();
    completeEvent = new b();
    progressEvent = new n();
    skipEvent = new r();
    pauseEvent = new h();
    stopEvent = new s();
    playEvent = new j();
    volumeEvent = new v();
    hideEvent = new y();
    showEvent = new x();
  }

  private static StartTimeStats logAndGetStats(String message) {
    // Java allows no statement before this(...), so calling this helper inside the argument list
    // is what lets the log line be written before delegation to a private constructor.
    Logger.d(message);
    return StartTimeStats.getInstance();
  }

  public VideoView(Context context) {
    // The private constructor opens the measurement through startMeasureIfSDKEnabled, and this
    // line closes it once that constructor returns.
    this(context, logAndGetStats("FacebookAudienceNetwork|SafeDK: Execution> Lcom/facebook/ads/internal/view/e/b;-><init>(Landroid/content/Context;)V"));
    StartTimeStats.getInstance().stopMeasure("Lcom/facebook/ads/internal/view/e/b;-><init>(Landroid/content/Context;)V");
  }

  public VideoView(Context context, AttributeSet attrs) {
    // Same pattern as the one-argument constructor, with attrs passed through to the layout and
    // the player.
    this(context, attrs, logAndGetStats("FacebookAudienceNetwork|SafeDK: Execution> Lcom/facebook/ads/internal/view/e/b;-><init>(Landroid/content/Context;Landroid/util/AttributeSet;)V"));
    StartTimeStats.getInstance().stopMeasure("Lcom/facebook/ads/internal/view/e/b;-><init>(Landroid/content/Context;Landroid/util/AttributeSet;)V");
  }

  public VideoView(Context context, AttributeSet attrs, int defStyleAttr) {
    // Same pattern again, adding defStyleAttr.
    this(context, attrs, defStyleAttr, logAndGetStats("FacebookAudienceNetwork|SafeDK: Execution> Lcom/facebook/ads/internal/view/e/b;-><init>(Landroid/content/Context;Landroid/util/AttributeSet;I)V"));
    StartTimeStats.getInstance().stopMeasure("Lcom/facebook/ads/internal/view/e/b;-><init>(Landroid/content/Context;Landroid/util/AttributeSet;I)V");
  }

  /**
   * RelativeLayout gains its four-argument constructor at API 21, which this annotation marks for
   * the lint check.
   */
  @TargetApi(Build.VERSION_CODES.LOLLIPOP)
  public VideoView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    this(context, attrs, defStyleAttr, defStyleRes, logAndGetStats("FacebookAudienceNetwork|SafeDK: Execution> Lcom/facebook/ads/internal/view/e/b;-><init>(Landroid/content/Context;Landroid/util/AttributeSet;II)V"));
    StartTimeStats.getInstance().stopMeasure("Lcom/facebook/ads/internal/view/e/b;-><init>(Landroid/content/Context;Landroid/util/AttributeSet;II)V");
  }

  // The stats argument only separates these constructors from the public ones
  private VideoView(Context context, StartTimeStats stats) {
    // Java requires super(...) to come first, so the base layout is built even when the SDK check
    // below then fails.
    super(context);
    Logger.d("FacebookAudienceNetwork|SafeDK: Execution> Lcom/facebook/ads/internal/view/e/b;-><init>(Landroid/content/Context;)V");
    // When the check fails, the constructor returns with player null and no child added, and a()
    // is never called.
    if (!DexBridge.startMeasureIfSDKEnabled("com.facebook.ads|Lcom/facebook/ads/internal/view/e/b;-><init>(Landroid/content/Context;)V")) {
      return;
    }
    // a.a(context) picks the player type; g() repeats the same test later, and a() relies on it to
    // decide whether to set test mode.
    player = a.a(context) ? new com.facebook.ads.internal.view.e.d.a(context)
        : new com.facebook.ads.internal.view.e.d.b(context);
    // a() dereferences player, so it must run after the assignment above.
    a();
  }

  private VideoView(Context context, AttributeSet attrs, StartTimeStats stats) {
    super(context, attrs);
    Logger.d("FacebookAudienceNetwork|SafeDK: Execution> Lcom/facebook/ads/internal/view/e/b;-><init>(Landroid/content/Context;Landroid/util/AttributeSet;)V");
    if (!DexBridge.startMeasureIfSDKEnabled("com.facebook.ads|Lcom/facebook/ads/internal/view/e/b;-><init>(Landroid/content/Context;Landroid/util/AttributeSet;)V")) {
      return;
    }
    // attrs go to both this layout and the player, so both read the same XML attributes.
    player = a.a(context) ? new com.facebook.ads.internal.view.e.d.a(context, attrs)
        : new com.facebook.ads.internal.view.e.d.b(context, attrs);
    a();
  }

  private VideoView(Context context, AttributeSet attrs, int defStyleAttr, StartTimeStats stats) {
    super(context, attrs, defStyleAttr);
    Logger.d("FacebookAudienceNetwork|SafeDK: Execution> Lcom/facebook/ads/internal/view/e/b;-><init>(Landroid/content/Context;Landroid/util/AttributeSet;I)V");
    if (!DexBridge.startMeasureIfSDKEnabled("com.facebook.ads|Lcom/facebook/ads/internal/view/e/b;-><init>(Landroid/content/Context;Landroid/util/AttributeSet;I)V")) {
      return;
    }
    // Passes attrs and defStyleAttr to both this layout and the player.
    player = a.a(context) ? new com.facebook.ads.internal.view.e.d.a(context, attrs, defStyleAttr)
        : new com.facebook.ads.internal.view.e.d.b(context, attrs, defStyleAttr);
    a();
  }

  private VideoView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes, StartTimeStats stats) {
    super(context, attrs, defStyleAttr, defStyleRes);
    Logger.d("FacebookAudienceNetwork|SafeDK: Execution> Lcom/facebook/ads/internal/view/e/b;-><init>(Landroid/content/Context;Landroid/util/AttributeSet;II)V");
    if (!DexBridge.startMeasureIfSDKEnabled("com.facebook.ads|Lcom/facebook/ads/internal/view/e/b;-><init>(Landroid/content/Context;Landroid/util/AttributeSet;II)V")) {
      return;
    }
    // Passes all style arguments to both this layout and the player.
    player = a.a(context) ? new com.facebook.ads.internal.view.e.d.a(context, attrs, defStyleAttr, defStyleRes)
        : new com.facebook.ads.internal.view.e.d.b(context, attrs, defStyleAttr, defStyleRes);
    a();
  }

  private void a() {
    // Only constructors that have already passed the SDK check call a(), but it checks the SDK
    // again and runs the setup only when that check passes too.
    Logger.d("FacebookAudienceNetwork|SafeDK: Execution> Lcom/facebook/ads/internal/view/e/b;->a()V");
    if (!DexBridge.isSDKEnabled("com.facebook.ads")) {
      return;
    }
    StartTimeStats instance = StartTimeStats.getInstance();
    instance.startMeasure("com.facebook.ads", "Lcom/facebook/ads/internal/view/e/b;->a()V");
    safedk_b_a_7454541bea404e612b31ee5395ffc6f5();
    instance.stopMeasure("Lcom/facebook/ads/internal/view/e/b;->a()V");
  }

  /**
   * Seeks the player through the logged and timed path, and does nothing when the SDK check fails.
   */
  public void a(int seekTimeMs) {
    Logger.d("FacebookAudienceNetwork|SafeDK: Execution> Lcom/facebook/ads/internal/view/e/b;->a(I)V");
    if (!DexBridge.isSDKEnabled("com.facebook.ads")) {
      return;
    }
    StartTimeStats instance = StartTimeStats.getInstance();
    instance.startMeasure("com.facebook.ads", "Lcom/facebook/ads/internal/view/e/b;->a(I)V");
    safedk_b_a_67add0aba16112b858a570d3949ac5e9(seekTimeMs);
    instance.stopMeasure("Lcom/facebook/ads/internal/view/e/b;->a(I)V");
  }

  /**
   * Turns each size report into a p event on the bus; when the SDK check fails, nothing is posted.
   */
  @Override
  public void a(int width, int height) {
    Logger.d("FacebookAudienceNetwork|SafeDK: Execution> Lcom/facebook/ads/internal/view/e/b;->a(II)V");
    if (!DexBridge.isSDKEnabled("com.facebook.ads")) {
      return;
    }
    StartTimeStats instance = StartTimeStats.getInstance();
    instance.startMeasure("com.facebook.ads", "Lcom/facebook/ads/internal/view/e/b;->a(II)V");
    safedk_b_a_6ab2ff2dc44171918ea892d9f3e5338d(width, height);
    instance.stopMeasure("Lcom/facebook/ads/internal/view/e/b;->a(II)V");
  }

  /**
   * When the SDK check fails, neither playbackEnded nor the player is touched.
   */
  public void a(com.facebook.ads.internal.view.e.a.a action) {
    Logger.d("FacebookAudienceNetwork|SafeDK: Execution> Lcom/facebook/ads/internal/view/e/b;->a(Lcom/facebook/ads/internal/view/e/a/a;)V");
    if (!DexBridge.isSDKEnabled("com.facebook.ads")) {
      return;
    }
    StartTimeStats instance = StartTimeStats.getInstance();
    instance.startMeasure("com.facebook.ads",
        "Lcom/facebook/ads/internal/view/e/b;->a(Lcom/facebook/ads/internal/view/e/a/a;)V");
    safedk_b_a_e3e9a860fbc8668d51cbe4bb119117e3(action);
    instance.stopMeasure("Lcom/facebook/ads/internal/view/e/b;->a(Lcom/facebook/ads/internal/view/e/a/a;)V");
  }

  /**
   * Adds a listener to this view.
   */
  public void a(com.facebook.ads.internal.view.e.a.b listener) {
    Logger.d("FacebookAudienceNetwork|SafeDK: Execution> Lcom/facebook/ads/internal/view/e/b;->a(Lcom/facebook/ads/internal/view/e/a/b;)V");
    if (!DexBridge.isSDKEnabled("com.facebook.ads")) {
      return;
    }
    StartTimeStats instance = StartTimeStats.getInstance();
    instance.startMeasure("com.facebook.ads",
        "Lcom/facebook/ads/internal/view/e/b;->a(Lcom/facebook/ads/internal/view/e/a/b;)V");
    safedk_b_a_e56af4bb7b09b5ed5af702d6f67ee1ff(listener);
    instance.stopMeasure("Lcom/facebook/ads/internal/view/e/b;->a(Lcom/facebook/ads/internal/view/e/a/b;)V");
  }

  /**
   * State reports from the player arrive here, because a() registered this view as its state
   * listener.
   */
  @Override
  public void a(com.facebook.ads.internal.view.e.d.d state) {
    Logger.d("FacebookAudienceNetwork|SafeDK: Execution> Lcom/facebook/ads/internal/view/e/b;->a(Lcom/facebook/ads/internal/view/e/d/d;)V");
    if (!DexBridge.isSDKEnabled("com.facebook.ads")) {
      return;
    }
    StartTimeStats instance = StartTimeStats.getInstance();
    instance.startMeasure("com.facebook.ads",
        "Lcom/facebook/ads/internal/view/e/b;->a(Lcom/facebook/ads/internal/view/e/d/d;)V");
    safedk_b_a_518f88b393a380c41c527a39606acd57(state);
    instance.stopMeasure("Lcom/facebook/ads/internal/view/e/b;->a(Lcom/facebook/ads/internal/view/e/d/d;)V");
  }

  /**
   * Sets the player's autoplay flag; when the SDK check fails, the call is ignored.
   */
  public void a(boolean autoplay) {
    Logger.d("FacebookAudienceNetwork|SafeDK: Execution> Lcom/facebook/ads/internal/view/e/b;->a(Z)V");
    if (!DexBridge.isSDKEnabled("com.facebook.ads")) {
      return;
    }
    StartTimeStats instance = StartTimeStats.getInstance();
    instance.startMeasure("com.facebook.ads", "Lcom/facebook/ads/internal/view/e/b;->a(Z)V");
    safedk_b_a_60baeac42770f2048c490bef0797b737(autoplay);
    instance.stopMeasure("Lcom/facebook/ads/internal/view/e/b;->a(Z)V");
  }

  /**
   * Attaches all added listeners to this view.
   */
  public void c() {
    Logger.d("FacebookAudienceNetwork|SafeDK: Execution> Lcom/facebook/ads/internal/view/e/b;->c()V");
    if (!DexBridge.isSDKEnabled("com.facebook.ads")) {
      return;
    }
    StartTimeStats instance = StartTimeStats.getInstance();
    instance.startMeasure("com.facebook.ads", "Lcom/facebook/ads/internal/view/e/b;->c()V");
    safedk_b_c_b9ecb069d2b3bf4f04ba4b0fde39ab44();
    instance.stopMeasure("Lcom/facebook/ads/internal/view/e/b;->c()V");
  }

  /**
   * Detaches all added listeners from this view.
   */
  public void d() {
    Logger.d("FacebookAudienceNetwork|SafeDK: Execution> Lcom/facebook/ads/internal/view/e/b;->d()V");
    if (!DexBridge.isSDKEnabled("com.facebook.ads")) {
      return;
    }
    StartTimeStats instance = StartTimeStats.getInstance();
    instance.startMeasure("com.facebook.ads", "Lcom/facebook/ads/internal/view/e/b;->d()V");
    safedk_b_d_d28a5f086cb4518395dfafa0901357dd();
    instance.stopMeasure("Lcom/facebook/ads/internal/view/e/b;->d()V");
  }

  /**
   * Posts skipEvent and then calls player.b(); when the SDK check fails, nothing happens.
   */
  public void e() {
    Logger.d("FacebookAudienceNetwork|SafeDK: Execution> Lcom/facebook/ads/internal/view/e/b;->e()V");
    if (!DexBridge.isSDKEnabled("com.facebook.ads")) {
      return;
    }
    StartTimeStats instance = StartTimeStats.getInstance();
    instance.startMeasure("com.facebook.ads", "Lcom/facebook/ads/internal/view/e/b;->e()V");
    safedk_b_e_97db1f41eb0152ddb3e3f169c53226c5();
    instance.stopMeasure("Lcom/facebook/ads/internal/view/e/b;->e()V");
  }

  /**
   * Calls player.c(); ignored when the SDK check fails.
   */
  public void f() {
    Logger.d("FacebookAudienceNetwork|SafeDK: Execution> Lcom/facebook/ads/internal/view/e/b;->f()V");
    if (!DexBridge.isSDKEnabled("com.facebook.ads")) {
      return;
    }
    StartTimeStats instance = StartTimeStats.getInstance();
    instance.startMeasure("com.facebook.ads", "Lcom/facebook/ads/internal/view/e/b;->f()V");
    safedk_b_f_26a3ea1d6c7e1948e45cc4696821d3b5();
    instance.stopMeasure("Lcom/facebook/ads/internal/view/e/b;->f()V");
  }

  /**
   * Returns false when the SDK check fails, which a() also reads as "do not set test mode".
   */
  @Override
  public boolean g() {
    Logger.d("FacebookAudienceNetwork|SafeDK: Execution> Lcom/facebook/ads/internal/view/e/b;->g()Z");
    if (!DexBridge.isSDKEnabled("com.facebook.ads")) {
      return false;
    }
    StartTimeStats instance = StartTimeStats.getInstance();
    instance.startMeasure("com.facebook.ads", "Lcom/facebook/ads/internal/view/e/b;->g()Z");
    boolean result = safedk_b_g_6e868c7edeb96df8ce5c7651c70a0284();
    instance.stopMeasure("Lcom/facebook/ads/internal/view/e/b;->g()Z");
    return result;
  }

  /**
   * Returns the current position of the underlying player.
   */
  @Override
  public int getCurrentPosition() {
    Logger.d("FacebookAudienceNetwork|SafeDK: Execution> Lcom/facebook/ads/internal/view/e/b;->getCurrentPosition()I");
    if (!DexBridge.isSDKEnabled("com.facebook.ads")) {
      // The disabled path reports position 0 without touching the player.
      return 0;
    }
    StartTimeStats instance = StartTimeStats.getInstance();
    instance.startMeasure("com.facebook.ads", "Lcom/facebook/ads/internal/view/e/b;->getCurrentPosition()I");
    int result = safedk_b_getCurrentPosition_27f8f3886e4ae297faa66a35f29770d9();
    instance.stopMeasure("Lcom/facebook/ads/internal/view/e/b;->getCurrentPosition()I");
    return result;
  }

  /**
   * Returns the duration of the current video.
   */
  public int getDuration() {
    Logger.d("FacebookAudienceNetwork|SafeDK: Execution> Lcom/facebook/ads/internal/view/e/b;->getDuration()I");
    if (!DexBridge.isSDKEnabled("com.facebook.ads")) {
      return 0;
    }
    StartTimeStats instance = StartTimeStats.getInstance();
    instance.startMeasure("com.facebook.ads", "Lcom/facebook/ads/internal/view/e/b;->getDuration()I");
    int result = safedk_b_getDuration_d870174c22b1461d6d6f12ff15de4152();
    instance.stopMeasure("Lcom/facebook/ads/internal/view/e/b;->getDuration()I");
    return result;
  }

  @NonNull
  public com.facebook.ads.internal.j.e<f, com.facebook.ads.internal.j.d> getEventBus(){
    Logger.d("FacebookAudienceNetwork|SafeDK: Execution> Lcom/facebook/ads/internal/view/e/b;->getEventBus()Lcom/facebook/ads/internal/j/e;");
    if (!DexBridge.isSDKEnabled("com.facebook.ads")) {
      return null;
    }
    StartTimeStats instance = StartTimeStats.getInstance();
    instance.startMeasure("com.facebook.ads",
        "Lcom/facebook/ads/internal/view/e/b;->getEventBus()Lcom/facebook/ads/internal/j/e;");
    com.facebook.ads.internal.j.e<f, com.facebook.ads.internal.j.d> result =
        safedk_b_getEventBus_7e370b649b3397be1830a25448cf15fe();
    instance.stopMeasure("Lcom/facebook/ads/internal/view/e/b;->getEventBus()Lcom/facebook/ads/internal/j/e;");
    return result;
  }

  /**
   * Returns 0L when the SDK check fails; otherwise it returns the player's initial buffer time.
   */
  @Override
  public long getInitialBufferTime() {
    Logger.d("FacebookAudienceNetwork|SafeDK: Execution> Lcom/facebook/ads/internal/view/e/b;->getInitialBufferTime()J");
    if (!DexBridge.isSDKEnabled("com.facebook.ads")) {
      return 0L;
    }
    StartTimeStats instance = StartTimeStats.getInstance();
    instance.startMeasure("com.facebook.ads", "Lcom/facebook/ads/internal/view/e/b;->getInitialBufferTime()J");
    long result = safedk_b_getInitialBufferTime_9bb628575c02326510629d8d2fc90dd5();
    instance.stopMeasure("Lcom/facebook/ads/internal/view/e/b;->getInitialBufferTime()J");
    return result;
  }

  /**
   * Returns the playback state of the underlying player object.
   *
   * @return The playback state of the underlying player object.
   */
  public com.facebook.ads.internal.view.e.d.d getState() {
    Logger.d("FacebookAudienceNetwork|SafeDK: Execution> Lcom/facebook/ads/internal/view/e/b;->getState()Lcom/facebook/ads/internal/view/e/d/d;");
    if (!DexBridge.isSDKEnabled("com.facebook.ads")) {
      // The disabled path returns whatever DexBridge.generateEmptyObject builds for the state
      // type, not any state of the player.
      return (com.facebook.ads.internal.view.e.d.d) DexBridge.generateEmptyObject("Lcom/facebook/ads/internal/view/e/d/d;");
    }
    StartTimeStats instance = StartTimeStats.getInstance();
    instance.startMeasure("com.facebook.ads",
        "Lcom/facebook/ads/internal/view/e/b;->getState()Lcom/facebook/ads/internal/view/e/d/d;");
    com.facebook.ads.internal.view.e.d.d result = safedk_b_getState_967bfe181806761f32ba5f59f50e5d49();
    instance.stopMeasure("Lcom/facebook/ads/internal/view/e/b;->getState()Lcom/facebook/ads/internal/view/e/d/d;");
    return result;
  }

  /**
   * Returns the underlying player object as a TextureView.
   */
  public TextureView getTextureView() {
    Logger.d("FacebookAudienceNetwork|SafeDK: Execution> Lcom/facebook/ads/internal/view/e/b;->getTextureView()Landroid/view/TextureView;");
    if (!DexBridge.isSDKEnabled("com.facebook.ads")) {
      // The disabled path builds a new, unattached TextureView on the application context on every
      // call.
      return new TextureView(SafeDK.getInstance().getApplicationContext());
    }
    StartTimeStats instance = StartTimeStats.getInstance();
    instance.startMeasure("com.facebook.ads",
        "Lcom/facebook/ads/internal/view/e/b;->getTextureView()Landroid/view/TextureView;");
    TextureView result = safedk_b_getTextureView_0086a3618e6f3fb801c6aaf55da62d02();
    instance.stopMeasure("Lcom/facebook/ads/internal/view/e/b;->getTextureView()Landroid/view/TextureView;");
    return result;
  }

  /**
   * Returns the height of the current video.
   *
   * @return The height of the current video.
   */
  public int getVideoHeight() {
    Logger.d("FacebookAudienceNetwork|SafeDK: Execution> Lcom/facebook/ads/internal/view/e/b;->getVideoHeight()I");
    if (!DexBridge.isSDKEnabled("com.facebook.ads")) {
      // The disabled path reports height 0.
      return 0;
    }
    StartTimeStats instance = StartTimeStats.getInstance();
    instance.startMeasure("com.facebook.ads", "Lcom/facebook/ads/internal/view/e/b;->getVideoHeight()I");
    int result = safedk_b_getVideoHeight_ba9710d66ffe26102041040de7869984();
    instance.stopMeasure("Lcom/facebook/ads/internal/view/e/b;->getVideoHeight()I");
    return result;
  }

  /**
   * Returns the start reason reported by the underlying player.
   */
  @Override
  public com.facebook.ads.internal.view.e.a.a getVideoStartReason() {
    Logger.d("FacebookAudienceNetwork|SafeDK: Execution> Lcom/facebook/ads/internal/view/e/b;->getVideoStartReason()Lcom/facebook/ads/internal/view/e/a/a;");
    if (!DexBridge.isSDKEnabled("com.facebook.ads")) {
      // The disabled path returns the object DexBridge.generateEmptyObject builds for the
      // start-reason type.
      return (com.facebook.ads.internal.view.e.a.a) DexBridge.generateEmptyObject("Lcom/facebook/ads/internal/view/e/a/a;");
    }
    StartTimeStats instance = StartTimeStats.getInstance();
    instance.startMeasure("com.facebook.ads",
        "Lcom/facebook/ads/internal/view/e/b;->getVideoStartReason()Lcom/facebook/ads/internal/view/e/a/a;");
    com.facebook.ads.internal.view.e.a.a result = safedk_b_getVideoStartReason_c8d49c110839e545c1d68b72514435db();
    instance.stopMeasure("Lcom/facebook/ads/internal/view/e/b;->getVideoStartReason()Lcom/facebook/ads/internal/view/e/a/a;");
    return result;
  }

  /**
   * Returns the view of the underlying player.
   */
  public View getVideoView() {
    Logger.d("FacebookAudienceNetwork|SafeDK: Execution> Lcom/facebook/ads/internal/view/e/b;->getVideoView()Landroid/view/View;");
    if (!DexBridge.isSDKEnabled("com.facebook.ads")) {
      // The disabled path builds a new, unattached View on the application context on every call.
      return new View(SafeDK.getInstance().getApplicationContext());
    }
    StartTimeStats instance = StartTimeStats.getInstance();
    instance.startMeasure("com.facebook.ads",
        "Lcom/facebook/ads/internal/view/e/b;->getVideoView()Landroid/view/View;");
    View result = safedk_b_getVideoView_e1d1b6b09ce0b0dc9a39ec39109f52db();
    instance.stopMeasure("Lcom/facebook/ads/internal/view/e/b;->getVideoView()Landroid/view/View;");
    return result;
  }

  /**
   * Returns the width of the current video.
   *
   * @return The width of the current video.
   */
  public int getVideoWidth() {
    Logger.d("FacebookAudienceNetwork|SafeDK: Execution> Lcom/facebook/ads/internal/view/e/b;->getVideoWidth()I");
    if (!DexBridge.isSDKEnabled("com.facebook.ads")) {
      // The disabled path reports width 0.
      return 0;
    }
    StartTimeStats instance = StartTimeStats.getInstance();
    instance.startMeasure("com.facebook.ads", "Lcom/facebook/ads/internal/view/e/b;->getVideoWidth()I");
    int result = safedk_b_getVideoWidth_cea19f13bde437fd6bdf9e2a7f1ba3ca();
    instance.stopMeasure("Lcom/facebook/ads/internal/view/e/b;->getVideoWidth()I");
    return result;
  }

  /**
   * Returns 0.0F when the SDK check fails, even though a constructed player starts at requested
   * volume 1.0.
   */
  @Override
  public float getVolume() {
    Logger.d("FacebookAudienceNetwork|SafeDK: Execution> Lcom/facebook/ads/internal/view/e/b;->getVolume()F");
    if (!DexBridge.isSDKEnabled("com.facebook.ads")) {
      return 0.0F;
    }
    StartTimeStats instance = StartTimeStats.getInstance();
    instance.startMeasure("com.facebook.ads", "Lcom/facebook/ads/internal/view/e/b;->getVolume()F");
    float result = safedk_b_getVolume_f51f40a6e7cb5e86c3233dc44595759d();
    instance.stopMeasure("Lcom/facebook/ads/internal/view/e/b;->getVolume()F");
    return result;
  }

  /**
   * Calls player.b(true); ignored when the SDK check fails.
   */
  public void h() {
    Logger.d("FacebookAudienceNetwork|SafeDK: Execution> Lcom/facebook/ads/internal/view/e/b;->h()V");
    if (!DexBridge.isSDKEnabled("com.facebook.ads")) {
      return;
    }
    StartTimeStats instance = StartTimeStats.getInstance();
    instance.startMeasure("com.facebook.ads", "Lcom/facebook/ads/internal/view/e/b;->h()V");
    safedk_b_h_aebfffb7c38eef4279036cf3acc5f292();
    instance.stopMeasure("Lcom/facebook/ads/internal/view/e/b;->h()V");
  }

  /**
   * Whether this view has been set to full screen mode.
   */
  @Override
  public boolean i() {
    Logger.d("FacebookAudienceNetwork|SafeDK: Execution> Lcom/facebook/ads/internal/view/e/b;->i()Z");
    if (!DexBridge.isSDKEnabled("com.facebook.ads")) {
      // The disabled path reports false whatever setIsFullScreen was given.
      return false;
    }
    StartTimeStats instance = StartTimeStats.getInstance();
    instance.startMeasure("com.facebook.ads", "Lcom/facebook/ads/internal/view/e/b;->i()Z");
    boolean result = safedk_b_i_dd7fefa56d18cc880796a380e78804f8();
    instance.stopMeasure("Lcom/facebook/ads/internal/view/e/b;->i()Z");
    return result;
  }

  /**
   * Returns player.d(), or false when the SDK check fails.
   */
  public boolean j() {
    Logger.d("FacebookAudienceNetwork|SafeDK: Execution> Lcom/facebook/ads/internal/view/e/b;->j()Z");
    if (!DexBridge.isSDKEnabled("com.facebook.ads")) {
      return false;
    }
    StartTimeStats instance = StartTimeStats.getInstance();
    instance.startMeasure("com.facebook.ads", "Lcom/facebook/ads/internal/view/e/b;->j()Z");
    boolean result = safedk_b_j_081e3aef1a228ddba2a41ecaf2c98ea2();
    instance.stopMeasure("Lcom/facebook/ads/internal/view/e/b;->j()Z");
    return result;
  }

  /**
   * Detaches from the player and calls player.e(); ignored when the SDK check fails.
   */
  public void k() {
    Logger.d("FacebookAudienceNetwork|SafeDK: Execution> Lcom/facebook/ads/internal/view/e/b;->k()V");
    if (!DexBridge.isSDKEnabled("com.facebook.ads")) {
      return;
    }
    StartTimeStats instance = StartTimeStats.getInstance();
    instance.startMeasure("com.facebook.ads", "Lcom/facebook/ads/internal/view/e/b;->k()V");
    safedk_b_k_d9345225bf81a6ab761e27aa00653cfc();
    instance.stopMeasure("Lcom/facebook/ads/internal/view/e/b;->k()V");
  }

  /**
   * Unlike the void forwarders, the disabled path still runs the superclass handler, so the base
   * attach handling always happens; only showEvent depends on the SDK check.
   */
  @Override
  protected void onAttachedToWindow() {
    Logger.d("FacebookAudienceNetwork|SafeDK: Execution> Lcom/facebook/ads/internal/view/e/b;->onAttachedToWindow()V");
    if (!DexBridge.isSDKEnabled("com.facebook.ads")) {
      super.onAttachedToWindow();
      return;
    }
    StartTimeStats instance = StartTimeStats.getInstance();
    instance.startMeasure("com.facebook.ads", "Lcom/facebook/ads/internal/view/e/b;->onAttachedToWindow()V");
    safedk_b_onAttachedToWindow_a1005c30f434078c9d6b3b0841fe3e46();
    instance.stopMeasure("Lcom/facebook/ads/internal/view/e/b;->onAttachedToWindow()V");
  }

  /**
   * As with attachment, the superclass detach handling runs on both paths, and only hideEvent
   * depends on the check.
   */
  @Override
  protected void onDetachedFromWindow() {
    Logger.d("FacebookAudienceNetwork|SafeDK: Execution> Lcom/facebook/ads/internal/view/e/b;->onDetachedFromWindow()V");
    if (!DexBridge.isSDKEnabled("com.facebook.ads")) {
      super.onDetachedFromWindow();
      return;
    }
    StartTimeStats instance = StartTimeStats.getInstance();
    instance.startMeasure("com.facebook.ads", "Lcom/facebook/ads/internal/view/e/b;->onDetachedFromWindow()V");
    safedk_b_onDetachedFromWindow_58621e281bdae9aa84b8ac107ac99d47();
    instance.stopMeasure("Lcom/facebook/ads/internal/view/e/b;->onDetachedFromWindow()V");
  }

  /**
   * When the SDK check fails, the anchor view is never passed on.
   */
  public void setControlsAnchorView(View controlsAnchorView) {
    Logger.d("FacebookAudienceNetwork|SafeDK: Execution> Lcom/facebook/ads/internal/view/e/b;->setControlsAnchorView(Landroid/view/View;)V");
    if (!DexBridge.isSDKEnabled("com.facebook.ads")) {
      return;
    }
    StartTimeStats instance = StartTimeStats.getInstance();
    instance.startMeasure("com.facebook.ads",
        "Lcom/facebook/ads/internal/view/e/b;->setControlsAnchorView(Landroid/view/View;)V");
    safedk_b_setControlsAnchorView_38f5d314d353cf1f93f202a53f4b7401(controlsAnchorView);
    instance.stopMeasure("Lcom/facebook/ads/internal/view/e/b;->setControlsAnchorView(Landroid/view/View;)V");
  }

  /**
   * When the SDK check fails, neither the field nor the player changes, so i() keeps its old
   * answer.
   */
  public void setIsFullScreen(boolean fullScreen) {
    Logger.d("FacebookAudienceNetwork|SafeDK: Execution> Lcom/facebook/ads/internal/view/e/b;->setIsFullScreen(Z)V");
    if (!DexBridge.isSDKEnabled("com.facebook.ads")) {
      return;
    }
    StartTimeStats instance = StartTimeStats.getInstance();
    instance.startMeasure("com.facebook.ads", "Lcom/facebook/ads/internal/view/e/b;->setIsFullScreen(Z)V");
    safedk_b_setIsFullScreen_bdf9380331b7ae9de1525b890ed42bf7(fullScreen);
    instance.stopMeasure("Lcom/facebook/ads/internal/view/e/b;->setIsFullScreen(Z)V");
  }

  /**
   * The only override here with no logging. When the SDK check fails, the view measures as 0 by 0
   * without measuring its children; setMeasuredDimension is still called, which onMeasure must do.
   */
  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    if (!DexBridge.isSDKEnabled("com.facebook.ads")) {
      setMeasuredDimension(0, 0);
      return;
    }
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
  }

  /**
   * Both paths end in super.setLayoutParams; they differ only in logging and timing.
   */
  @Override
  public void setLayoutParams(ViewGroup.LayoutParams params) {
    Logger.d("FacebookAudienceNetwork|SafeDK: Execution> Lcom/facebook/ads/internal/view/e/b;->setLayoutParams(Landroid/view/ViewGroup$LayoutParams;)V");
    if (!DexBridge.isSDKEnabled("com.facebook.ads")) {
      super.setLayoutParams(params);
      return;
    }
    StartTimeStats instance = StartTimeStats.getInstance();
    instance.startMeasure("com.facebook.ads",
        "Lcom/facebook/ads/internal/view/e/b;->setLayoutParams(Landroid/view/ViewGroup$LayoutParams;)V");
    safedk_b_setLayoutParams_bef1940e8b95b7369d816586a73275d1(params);
    instance.stopMeasure("Lcom/facebook/ads/internal/view/e/b;->setLayoutParams(Landroid/view/ViewGroup$LayoutParams;)V");
  }

  /**
   * Set the view to render from the given MPD source.
   */
  public void setVideoMPD(@Nullable String videoMPD) {
    Logger.d("FacebookAudienceNetwork|SafeDK: Execution> Lcom/facebook/ads/internal/view/e/b;->setVideoMPD(Ljava/lang/String;)V");
    if (!DexBridge.isSDKEnabled("com.facebook.ads")) {
      // Ignored when the SDK check fails.
      return;
    }
    StartTimeStats instance = StartTimeStats.getInstance();
    instance.startMeasure("com.facebook.ads",
        "Lcom/facebook/ads/internal/view/e/b;->setVideoMPD(Ljava/lang/String;)V");
    safedk_b_setVideoMPD_ba81c9b8082e5e8d2b24ac9b85417b91(videoMPD);
    instance.stopMeasure("Lcom/facebook/ads/internal/view/e/b;->setVideoMPD(Ljava/lang/String;)V");
  }

  /**
   * Set the view to render from the given URI. A null URI detaches the listeners instead.
   */
  public void setVideoURI(@Nullable Uri uri) {
    Logger.d("FacebookAudienceNetwork|SafeDK: Execution> Lcom/facebook/ads/internal/view/e/b;->setVideoURI(Landroid/net/Uri;)V");
    if (!DexBridge.isSDKEnabled("com.facebook.ads")) {
      // Ignored when the SDK check fails, so neither listeners nor playbackEnded change.
      return;
    }
    StartTimeStats instance = StartTimeStats.getInstance();
    instance.startMeasure("com.facebook.ads",
        "Lcom/facebook/ads/internal/view/e/b;->setVideoURI(Landroid/net/Uri;)V");
    safedk_b_setVideoURI_a69f143a9c975c36a3194ebd616fe5a3(uri);
    instance.stopMeasure("Lcom/facebook/ads/internal/view/e/b;->setVideoURI(Landroid/net/Uri;)V");
  }

  /**
   * Accepts a string source and converts it before reaching the Uri overload.
   */
  public void setVideoURI(@Nullable String videoURI) {
    Logger.d("FacebookAudienceNetwork|SafeDK: Execution> Lcom/facebook/ads/internal/view/e/b;->setVideoURI(Ljava/lang/String;)V");
    if (!DexBridge.isSDKEnabled("com.facebook.ads")) {
      return;
    }
    StartTimeStats instance = StartTimeStats.getInstance();
    instance.startMeasure("com.facebook.ads",
        "Lcom/facebook/ads/internal/view/e/b;->setVideoURI(Ljava/lang/String;)V");
    safedk_b_setVideoURI_c0fbb73f97edb81d78dc5919dcce9909(videoURI);
    instance.stopMeasure("Lcom/facebook/ads/internal/view/e/b;->setVideoURI(Ljava/lang/String;)V");
  }

  /**
   * Set the requested volume of the player and notify the event bus.
   *
   * @param volume The requested volume.
   */
  public void setVolume(float volume) {
    Logger.d("FacebookAudienceNetwork|SafeDK: Execution> Lcom/facebook/ads/internal/view/e/b;->setVolume(F)V");
    if (!DexBridge.isSDKEnabled("com.facebook.ads")) {
      // Ignored when the SDK check fails: no volume change and no event.
      return;
    }
    StartTimeStats instance = StartTimeStats.getInstance();
    instance.startMeasure("com.facebook.ads", "Lcom/facebook/ads/internal/view/e/b;->setVolume(F)V");
    safedk_b_setVolume_1a648d329fdedda037352c9a777f839e(volume);
    instance.stopMeasure("Lcom/facebook/ads/internal/view/e/b;->setVolume(F)V");
  }

  /**
   * The progress runnable and the touch listener reach this view's private state only through
   * these four static accessors. Each is a logged, timed wrapper around a one-line read.
   */
  static boolean isPlaybackEndedOf(VideoView view) {
    Logger.d("FacebookAudienceNetwork|SafeDK: Execution> Lcom/facebook/ads/internal/view/e/b;->a(Lcom/facebook/ads/internal/view/e/b;)Z");
    if (!DexBridge.isSDKEnabled("com.facebook.ads")) {
      return false;
    }
    StartTimeStats instance = StartTimeStats.getInstance();
    instance.startMeasure("com.facebook.ads",
        "Lcom/facebook/ads/internal/view/e/b;->a(Lcom/facebook/ads/internal/view/e/b;)Z");
    boolean result = safedk_b_a_83ca64ad880e4a0ac5a3e9f9b9bc80f3(view);
    instance.stopMeasure("Lcom/facebook/ads/internal/view/e/b;->a(Lcom/facebook/ads/internal/view/e/b;)Z");
    return result;
  }

  /**
   * Used by the progress runnable and by touch listener r to reach this view's bus.
   */
  static com.facebook.ads.internal.j.e getEventBusOf(VideoView view) {
    Logger.d("FacebookAudienceNetwork|SafeDK: Execution> Lcom/facebook/ads/internal/view/e/b;->b(Lcom/facebook/ads/internal/view/e/b;)Lcom/facebook/ads/internal/j/e;");
    if (!DexBridge.isSDKEnabled("com.facebook.ads")) {
      return null;
    }
    StartTimeStats instance = StartTimeStats.getInstance();
    instance.startMeasure("com.facebook.ads",
        "Lcom/facebook/ads/internal/view/e/b;->b(Lcom/facebook/ads/internal/view/e/b;)Lcom/facebook/ads/internal/j/e;");
    com.facebook.ads.internal.j.e result = safedk_b_b_b1292081ee3cb6a28e364c8ad558df5c(view);
    instance.stopMeasure("Lcom/facebook/ads/internal/view/e/b;->b(Lcom/facebook/ads/internal/view/e/b;)Lcom/facebook/ads/internal/j/e;");
    return result;
  }

  /**
   * Used by the progress runnable to schedule its next tick on this view's handler.
   */
  static Handler getHandlerOf(VideoView view) {
    Logger.d("FacebookAudienceNetwork|SafeDK: Execution> Lcom/facebook/ads/internal/view/e/b;->c(Lcom/facebook/ads/internal/view/e/b;)Landroid/os/Handler;");
    if (!DexBridge.isSDKEnabled("com.facebook.ads")) {
      return (Handler) DexBridge.generateEmptyObject("Landroid/os/Handler;");
    }
    StartTimeStats instance = StartTimeStats.getInstance();
    instance.startMeasure("com.facebook.ads",
        "Lcom/facebook/ads/internal/view/e/b;->c(Lcom/facebook/ads/internal/view/e/b;)Landroid/os/Handler;");
    Handler result = safedk_b_c_7601ee832738e0ea86c283b98fcd2588(view);
    instance.stopMeasure("Lcom/facebook/ads/internal/view/e/b;->c(Lcom/facebook/ads/internal/view/e/b;)Landroid/os/Handler;");
    return result;
  }

  /**
   * Hands the shared progressEvent to the runnable for each tick.
   */
  static n getProgressEvent() {
    Logger.d("FacebookAudienceNetwork|SafeDK: Execution> Lcom/facebook/ads/internal/view/e/b;->l()Lcom/facebook/ads/internal/view/e/b/n;");
    if (!DexBridge.isSDKEnabled("com.facebook.ads")) {
      return (n) DexBridge.generateEmptyObject("Lcom/facebook/ads/internal/view/e/b/n;");
    }
    StartTimeStats instance = StartTimeStats.getInstance();
    instance.startMeasure("com.facebook.ads",
        "Lcom/facebook/ads/internal/view/e/b;->l()Lcom/facebook/ads/internal/view/e/b/n;");
    n result = safedk_b_l_385e3ecb72a0506854a76ee4878cc267();
    instance.stopMeasure("Lcom/facebook/ads/internal/view/e/b;->l()Lcom/facebook/ads/internal/view/e/b/n;");
    return result;
  }

  /**
   * A plain read of the flag; there is no synchronisation, so the value is only consistent when it
   * is read on the handler's thread.
   */
  static boolean safedk_b_a_83ca64ad880e4a0ac5a3e9f9b9bc80f3(VideoView view) {
    return view.playbackEnded;
  }

  /**
   * Returns this view's own bus, the same one getEventBus returns.
   */
  static com.facebook.ads.internal.j.e safedk_b_b_b1292081ee3cb6a28e364c8ad558df5c(VideoView view) {
    return view.eventBus;
  }

  /**
   * Returns the handler created with this view.
   */
  static Handler safedk_b_c_7601ee832738e0ea86c283b98fcd2588(VideoView view) {
    return view.handler;
  }

  /**
   * Returns the shared static progressEvent, which stays null if the static initializer skipped
   * creating the events.
   */
  static n safedk_b_l_385e3ecb72a0506854a76ee4878cc267() {
    return progressEvent;
  }
}
