/*
 * Shows a round, tinted mute toggle that reads and sets the volume of whichever VideoView is
 * currently attached. The view attaches in a(VideoView), where it stores the view and subscribes
 * volumeListener to its event bus, and it detaches in b(VideoView), which unsubscribes and clears
 * the field. Clicks and volume events both end in updateIcon, which picks the sound-on or
 * sound-off bitmap from isMuted. Every method first checks DexBridge.isSDKEnabled. When that check
 * fails, it skips its work or falls back to plain ImageView drawing and a zero-size measure.
 */
package com.facebook.ads.internal.view.player.plugins;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.facebook.ads.internal.image.ResourceBitmaps;
import com.facebook.ads.internal.image.ResourceIds;
import com.facebook.ads.internal.view.e.VideoView;
import com.facebook.ads.internal.view.e.b.v;
import com.facebook.ads.internal.view.e.b.w;
import com.facebook.ads.internal.view.e.a.b;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

/**
 * Mute button that toggles the volume of the attached {@link VideoView}.
 */
public class MuteButtonView extends ImageView implements b {

  /**
   * Shared by every instance and computed once when the class loads. It stays 0 when the SDK is
   * disabled at that moment, so later instances get no padding even if the SDK is enabled
   * afterwards.
   */
  private static int padding = 0;

  static {
    Logger.d("FacebookAudienceNetwork|SafeDK: Execution> Lcom/facebook/ads/internal/view/e/c/f;-><clinit>()V");
    if (DexBridge.isSDKEnabled("com.facebook.ads")) {
      StartTimeStats stats = StartTimeStats.getInstance();
      stats.startMeasure("com.facebook.ads", "Lcom/facebook/ads/internal/view/e/c/f;-><clinit>()V");
      // Converts 4 dp to whole pixels using the system display density, and the cast truncates the
      // result. For example, density 2.0 gives 8 px and density 2.625 gives 10.5, which becomes 10
      // px.
      padding = (int) (4 * Resources.getSystem().getDisplayMetrics().density);
      stats.stopMeasure("Lcom/facebook/ads/internal/view/e/c/f;-><clinit>()V");
    }
  }

  /**
   * Held in a field so that b(VideoView) can pass the same instance to the event bus that
   * a(VideoView) registered. Any volume event, whatever its source, refreshes the icon.
   */
  private final w volumeListener =
          new w() {
            @Override
            public void a(v volumeEvent) {
              updateIcon();
            }
          };

  /**
   * Fills the background circle in onDraw; its colour is set only in the constructor.
   */
  private final Paint paint = new Paint();

  /**
   * Null until a(VideoView) is called and again after b(VideoView). Every reader checks for null
   * before using it.
   */
  @Nullable
  private VideoView videoView;

  public MuteButtonView(Context context) {
    // logConstructorCall runs as an argument, so its log line is written before the private
    // constructor's super call. The matching stopMeasure runs after that whole constructor has
    // returned.
    this(context, logConstructorCall());
    StartTimeStats.getInstance().stopMeasure("Lcom/facebook/ads/internal/view/e/c/f;-><init>(Landroid/content/Context;)V");
  }

  private static StartTimeStats logConstructorCall() {
    Logger.d("FacebookAudienceNetwork|SafeDK: Execution> Lcom/facebook/ads/internal/view/e/c/f;-><init>(Landroid/content/Context;)V");
    return StartTimeStats.getInstance();
  }

  private MuteButtonView(Context context, StartTimeStats stats) {
    super(context);
    Logger.d("FacebookAudienceNetwork|SafeDK: Execution> Lcom/facebook/ads/internal/view/e/c/f;-><init>(Landroid/content/Context;)V");
    // The view stays unconfigured while the SDK is disabled.
    if (!DexBridge.startMeasureIfSDKEnabled("com.facebook.ads|Lcom/facebook/ads/internal/view/e/c/f;-><init>(Landroid/content/Context;)V")) {
      return;
    }

    // Semi-transparent black, with an alpha of 0x99 out of 0xFF, so the video stays partly visible
    // behind the button.
    paint.setColor(0x99000000);
    // Tints the icon bitmap's pixels white, whatever colours the resource bitmaps have.
    setColorFilter(Color.WHITE);
    setPadding(padding, padding, padding, padding);

    // The sound-on icon is the starting state, because no VideoView is attached yet to read a
    // volume from.
    showUnmutedIcon();

    setOnClickListener(
            new OnClickListener() {
              @Override
              public void onClick(View view) {
                // Clicks before attachment, or after detachment, do nothing.
                if (videoView == null) {
                  return;
                }

                // Toggles between the two extremes only. A volume of 0 becomes 1.0, and any other
                // volume, for example 0.4, becomes 0. The icon is then refreshed straight away
                // from the new volume.
                videoView.setVolume(isMuted() ? 1.0f : 0.0f);
                updateIcon();
              }
            });
  }

  /**
   * @return True if mute, false otherwise.
   */
  private boolean isMuted() {
    Logger.d("FacebookAudienceNetwork|SafeDK: Execution> Lcom/facebook/ads/internal/view/e/c/f;->b()Z");
    if (!DexBridge.isSDKEnabled("com.facebook.ads")) {
      return false;
    }
    StartTimeStats stats = StartTimeStats.getInstance();
    stats.startMeasure("com.facebook.ads", "Lcom/facebook/ads/internal/view/e/c/f;->b()Z");
    // Only an exact 0 counts as muted. It also reports false when no view is attached or the SDK
    // is disabled, which makes a click at that point set the volume to 0.
    boolean muted = videoView != null && videoView.getVolume() == 0;
    stats.stopMeasure("Lcom/facebook/ads/internal/view/e/c/f;->b()Z");
    return muted;
  }

  /**
   * Display the sound-on icon.
   */
  private void showUnmutedIcon() {
    Logger.d("FacebookAudienceNetwork|SafeDK: Execution> Lcom/facebook/ads/internal/view/e/c/f;->c()V");
    if (!DexBridge.isSDKEnabled("com.facebook.ads")) {
      return;
    }
    StartTimeStats stats = StartTimeStats.getInstance();
    stats.startMeasure("com.facebook.ads", "Lcom/facebook/ads/internal/view/e/c/f;->c()V");
    // Loads the bitmap for the sound-on resource id.
    setImageBitmap(ResourceBitmaps.getBitmap(ResourceIds.SOUND_ON));
    stats.stopMeasure("Lcom/facebook/ads/internal/view/e/c/f;->c()V");
  }

  /**
   * Display the muted icon.
   */
  private void showMutedIcon() {
    Logger.d("FacebookAudienceNetwork|SafeDK: Execution> Lcom/facebook/ads/internal/view/e/c/f;->d()V");
    if (!DexBridge.isSDKEnabled("com.facebook.ads")) {
      return;
    }
    StartTimeStats stats = StartTimeStats.getInstance();
    stats.startMeasure("com.facebook.ads", "Lcom/facebook/ads/internal/view/e/c/f;->d()V");
    setImageBitmap(ResourceBitmaps.getBitmap(ResourceIds.SOUND_OFF));
    stats.stopMeasure("Lcom/facebook/ads/internal/view/e/c/f;->d()V");
  }

  /**
   * Use this method to update the icon after changing mute state.
   */
  public final void updateIcon() {
    Logger.d("FacebookAudienceNetwork|SafeDK: Execution> Lcom/facebook/ads/internal/view/e/c/f;->a()V");
    if (!DexBridge.isSDKEnabled("com.facebook.ads")) {
      return;
    }
    StartTimeStats stats = StartTimeStats.getInstance();
    stats.startMeasure("com.facebook.ads", "Lcom/facebook/ads/internal/view/e/c/f;->a()V");
    // With no attached view, the current icon is left unchanged rather than reset.
    if (videoView != null) {
      if (isMuted()) {
        showMutedIcon();
      } else {
        showUnmutedIcon();
      }
    }
    stats.stopMeasure("Lcom/facebook/ads/internal/view/e/c/f;->a()V");
  }

  /*

    PlayerListener interface

   */

  @Override
  public void a(VideoView videoView) {
    Logger.d("FacebookAudienceNetwork|SafeDK: Execution> Lcom/facebook/ads/internal/view/e/c/f;->a(Lcom/facebook/ads/internal/view/e/b;)V");
    if (!DexBridge.isSDKEnabled("com.facebook.ads")) {
      return;
    }
    StartTimeStats stats = StartTimeStats.getInstance();
    stats.startMeasure("com.facebook.ads",
            "Lcom/facebook/ads/internal/view/e/c/f;->a(Lcom/facebook/ads/internal/view/e/b;)V");
    // A null argument clears the field without subscribing anything. The icon is not refreshed
    // here; it changes on the next click or volume event.
    this.videoView = videoView;
    if (this.videoView != null) {
      videoView.getEventBus().a(volumeListener);
    }
    stats.stopMeasure("Lcom/facebook/ads/internal/view/e/c/f;->a(Lcom/facebook/ads/internal/view/e/b;)V");
  }

  @Override
  public void b(VideoView videoView) {
    Logger.d("FacebookAudienceNetwork|SafeDK: Execution> Lcom/facebook/ads/internal/view/e/c/f;->b(Lcom/facebook/ads/internal/view/e/b;)V");
    if (!DexBridge.isSDKEnabled("com.facebook.ads")) {
      return;
    }
    StartTimeStats stats = StartTimeStats.getInstance();
    stats.startMeasure("com.facebook.ads",
            "Lcom/facebook/ads/internal/view/e/c/f;->b(Lcom/facebook/ads/internal/view/e/b;)V");
    // Unsubscribes from the stored view, not from the argument, because the stored view is the one
    // volumeListener was added to.
    if (this.videoView != null) {
      this.videoView.getEventBus().b(volumeListener);
    }
    this.videoView = null;
    stats.stopMeasure("Lcom/facebook/ads/internal/view/e/c/f;->b(Lcom/facebook/ads/internal/view/e/b;)V");
  }

  @Override
  protected void onDraw(Canvas canvas) {
    Logger.d("FacebookAudienceNetwork|SafeDK: Execution> Lcom/facebook/ads/internal/view/e/c/f;->onDraw(Landroid/graphics/Canvas;)V");
    if (!DexBridge.isSDKEnabled("com.facebook.ads")) {
      super.onDraw(canvas);
      return;
    }
    StartTimeStats stats = StartTimeStats.getInstance();
    stats.startMeasure("com.facebook.ads",
            "Lcom/facebook/ads/internal/view/e/c/f;->onDraw(Landroid/graphics/Canvas;)V");

    // Uses the largest circle that fits the view, centred in it. For example, a 40×30 view gives a
    // centre of (20, 15) and a radius of min(20, 15) = 15.
    int centerX = getWidth() / 2;
    int centerY = getHeight() / 2;
    int radius = Math.min(centerX, centerY);

    canvas.drawCircle(centerX, centerY, radius, paint);

    // The circle is drawn before super.onDraw, so the icon bitmap is painted on top of it.
    super.onDraw(canvas);
    stats.stopMeasure("Lcom/facebook/ads/internal/view/e/c/f;->onDraw(Landroid/graphics/Canvas;)V");
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    // Collapses the view while the SDK is disabled.
    if (!DexBridge.isSDKEnabled("com.facebook.ads")) {
      setMeasuredDimension(0, 0);
      return;
    }
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
  }
}
