/*
 * Overlays an image, set through setImage, on the attached video and keeps it over the video's
 * area. In a(), the plugin subscribes two handlers to the video's event bus and listens for the
 * video view's layout changes, and b() removes both of these before calling super.b(). A j event
 * hides the overlay and a b event shows it again. Each layout change of the video view is copied
 * into this plugin's position and size and into the image view's size. Every method is gated on
 * DexBridge.isSDKEnabled, and while the SDK is disabled the image view is never created.
 */
package com.facebook.ads.internal.view.player.plugins;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.facebook.ads.internal.j.f;
import com.facebook.ads.internal.view.image.ImageLoadTask;
import com.facebook.ads.internal.view.e.b.b;
import com.facebook.ads.internal.view.e.b.j;
import com.facebook.ads.internal.view.e.a.c;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

/**
 * Internal ThumbnailPlugin that displays a thumbnail image over the attached video view.
 */
public class ThumbnailPlugin extends c
        implements View.OnLayoutChangeListener {

  /**
   * Stays null if the constructor returned early because the SDK was disabled. onLayoutChange and
   * setImage dereference it only after the same SDK check passes.
   */
  private ImageView imageView;

  /**
   * Handlers are kept in fields so b() can unsubscribe the same instances.
   */
  private f<j> playHandler =
          new f<j>() {

            // Reports the event class this handler accepts, so the bus can route j events to it.
            @Override
            public Class<j> a() {
              return j.class;
            }

            @Override
            public void a(j playEvent) {
              // Playback starting hides the thumbnail so the video shows.
              setVisibility(GONE);
            }
          };

  private f<b> completeHandler =
          new f<b>() {

            @Override
            public Class<b> a() {
              return b.class;
            }

            @Override
            public void a(b completeEvent) {
              // Shows the overlay again once a b event arrives.
              setVisibility(VISIBLE);
            }
          };

  public ThumbnailPlugin(Context context) {
    // logConstructorCall is evaluated as an argument, so its log line comes before the private
    // constructor's super(context). The measure is stopped only after that whole constructor
    // returns.
    this(context, logConstructorCall());
    StartTimeStats.getInstance().stopMeasure("Lcom/facebook/ads/internal/view/e/c/g;-><init>(Landroid/content/Context;)V");
  }

  private static StartTimeStats logConstructorCall() {
    Logger.d("FacebookAudienceNetwork|SafeDK: Execution> Lcom/facebook/ads/internal/view/e/c/g;-><init>(Landroid/content/Context;)V");
    return StartTimeStats.getInstance();
  }

  private ThumbnailPlugin(Context context, StartTimeStats stats) {
    super(context);
    Logger.d("FacebookAudienceNetwork|SafeDK: Execution> Lcom/facebook/ads/internal/view/e/c/g;-><init>(Landroid/content/Context;)V");
    // The image view is not created while the SDK is disabled.
    if (!DexBridge.startMeasureIfSDKEnabled("com.facebook.ads|Lcom/facebook/ads/internal/view/e/c/g;-><init>(Landroid/content/Context;)V")) {
      return;
    }

    imageView = new ImageView(context);
    // FIT_CENTER scales the whole image to fit inside the view. The black background fills the
    // bars left over when the aspect ratios differ.
    imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
    imageView.setBackgroundColor(Color.BLACK);
    imageView.setLayoutParams(
            new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));

    if (imageView != null) {
      addView(imageView);
    }
  }

  @Override
  protected void a() {
    Logger.d("FacebookAudienceNetwork|SafeDK: Execution> Lcom/facebook/ads/internal/view/e/c/g;->a()V");
    if (!DexBridge.isSDKEnabled("com.facebook.ads")) {
      super.a();
      return;
    }
    StartTimeStats stats = StartTimeStats.getInstance();
    stats.startMeasure("com.facebook.ads", "Lcom/facebook/ads/internal/view/e/c/g;->a()V");
    // The superclass's attach step runs before the handlers and layout listener are added.
    super.a();
    if (getVideoView() != null) {
      getVideoView().getEventBus().a(playHandler, completeHandler);
      getVideoView().addOnLayoutChangeListener(this);
    }
    stats.stopMeasure("Lcom/facebook/ads/internal/view/e/c/g;->a()V");
  }

  @Override
  protected void b() {
    Logger.d("FacebookAudienceNetwork|SafeDK: Execution> Lcom/facebook/ads/internal/view/e/c/g;->b()V");
    if (!DexBridge.isSDKEnabled("com.facebook.ads")) {
      super.b();
      return;
    }
    StartTimeStats stats = StartTimeStats.getInstance();
    stats.startMeasure("com.facebook.ads", "Lcom/facebook/ads/internal/view/e/c/g;->b()V");
    // Listeners come off before super.b(), while getVideoView still returns the view they
    // were added to.
    if (getVideoView() != null) {
      getVideoView().removeOnLayoutChangeListener(this);
      getVideoView().getEventBus().b(completeHandler, playHandler);
    }
    super.b();
    stats.stopMeasure("Lcom/facebook/ads/internal/view/e/c/g;->b()V");
  }

  /*

    View.OnLayoutChangeListener interface

   */

  @Override
  public void onLayoutChange(
          View v,
          int left,
          int top,
          int right,
          int bottom,
          int oldLeft,
          int oldTop,
          int oldRight,
          int oldBottom) {
    Logger.d("FacebookAudienceNetwork|SafeDK: Execution> Lcom/facebook/ads/internal/view/e/c/g;->onLayoutChange(Landroid/view/View;IIIIIIII)V");
    if (!DexBridge.isSDKEnabled("com.facebook.ads")) {
      return;
    }
    StartTimeStats stats = StartTimeStats.getInstance();
    stats.startMeasure("com.facebook.ads",
            "Lcom/facebook/ads/internal/view/e/c/g;->onLayoutChange(Landroid/view/View;IIIIIIII)V");

    // Assumes this plugin sits in a RelativeLayout, so its params are RelativeLayout.LayoutParams;
    // any other params type makes the cast throw.
    RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) getLayoutParams();

    int newHeight = bottom - top;
    int newWidth = right - left;

    // Replaces the params only when size or offset differ. This matters because setLayoutParams
    // requests another layout, and updating on every pass would keep triggering one. For example,
    // bounds of left=0, top=100, right=1080, bottom=708 give a width of 1080, a height of 608, a
    // top margin of 100 and a left margin of 0.
    if (!(lp.height == newHeight && lp.width == newWidth
            && lp.topMargin == top && lp.leftMargin == left)) {
      // Only this plugin's params carry the margins. The image view gets its own params of the
      // same size without margins, so it stays at the plugin's origin and fills it.
      RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(newWidth, newHeight);

      rlp.topMargin = top;
      rlp.leftMargin = left;

      // Match the image view to the new video bounds
      imageView.setLayoutParams(new RelativeLayout.LayoutParams(newWidth, newHeight));

      this.setLayoutParams(rlp);
    }
    stats.stopMeasure("Lcom/facebook/ads/internal/view/e/c/g;->onLayoutChange(Landroid/view/View;IIIIIIII)V");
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

  public void setImage(@Nullable String imageUrl) {
    Logger.d("FacebookAudienceNetwork|SafeDK: Execution> Lcom/facebook/ads/internal/view/e/c/g;->setImage(Ljava/lang/String;)V");
    if (!DexBridge.isSDKEnabled("com.facebook.ads")) {
      return;
    }
    StartTimeStats stats = StartTimeStats.getInstance();
    stats.startMeasure("com.facebook.ads",
            "Lcom/facebook/ads/internal/view/e/c/g;->setImage(Ljava/lang/String;)V");
    // A null URL hides the whole plugin. A non-null URL makes it visible again before starting a
    // load into the image view.
    if (imageUrl == null) {
      setVisibility(GONE);
    } else {
      setVisibility(VISIBLE);
      // A new load task is created on every call.
      new ImageLoadTask(imageView).resetSize().load(imageUrl);
    }
    stats.stopMeasure("Lcom/facebook/ads/internal/view/e/c/g;->setImage(Ljava/lang/String;)V");
  }
}
