/*
 * Hosts one ImageView that fills the height of this layout and takes its width from the image's
 * aspect ratio. a(String) is gated by DexBridge and timed with StartTimeStats, then loads the URL
 * into that view.
 */
package com.facebook.ads.internal.view.d;

import android.content.Context;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.facebook.ads.internal.view.component.f;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

class d extends f {

  /**
   * The only child; created once in the constructor and reused for every image load.
   */
  private ImageView a;

  public d(Context context) {
    this(context, StartTimeStats.getInstance());
    StartTimeStats.getInstance().stopMeasure("Lcom/facebook/ads/internal/view/d/d;-><init>(Landroid/content/Context;)V");
  }

  private d(Context context, StartTimeStats startTimeStats) {
    super(context);

    // Logged once for the public constructor and once for this one
    Logger.d("FacebookAudienceNetwork|SafeDK: Execution> Lcom/facebook/ads/internal/view/d/d;-><init>(Landroid/content/Context;)V");
    Logger.d("FacebookAudienceNetwork|SafeDK: Execution> Lcom/facebook/ads/internal/view/d/d;-><init>(Landroid/content/Context;)V");
    // If measurement cannot start, the constructor returns before the ImageView exists, so no
    // child is added.
    if (!DexBridge.startMeasureIfSDKEnabled("com.facebook.ads|Lcom/facebook/ads/internal/view/d/d;-><init>(Landroid/content/Context;)V")) {
      return;
    }

    a = new ImageView(context);
    // Lets the view widen or narrow to keep the image's aspect ratio within the MATCH_PARENT
    // height set below.
    a.setAdjustViewBounds(true);

    RelativeLayout.LayoutParams imageParams = new RelativeLayout.LayoutParams(
        RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT);

    if (a != null) {
      addView(a, imageParams);
    }
  }

  public void a(String imageUrl){
    Logger.d("FacebookAudienceNetwork|SafeDK: Execution> Lcom/facebook/ads/internal/view/d/d;->a(Ljava/lang/String;)V");
    if(!DexBridge.isSDKEnabled("com.facebook.ads")){
      return;
    }

    StartTimeStats instance = StartTimeStats.getInstance();
    instance.startMeasure("com.facebook.ads", "Lcom/facebook/ads/internal/view/d/d;->a(Ljava/lang/String;)V");
    safedk_d_a_572718c017b2fe3822ed607cde2ccc2f(imageUrl);
    instance.stopMeasure("Lcom/facebook/ads/internal/view/d/d;->a(Ljava/lang/String;)V");
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    // With the SDK disabled the view measures as 0 by 0 and takes no space.
    if (!DexBridge.isSDKEnabled("com.facebook.ads")) {
      setMeasuredDimension(0, 0);
      return;
    }

    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
  }

  /**
   * Builds a fresh loader per call; resetSize() runs before the URL is passed, and every call loads
   * the given URL into the same image view.
   */
  public void safedk_d_a_572718c017b2fe3822ed607cde2ccc2f(String imageUrl) {
    com.facebook.ads.internal.view.image.ImageLoadTask loader = new com.facebook.ads.internal.view.image.ImageLoadTask(a);
    loader.resetSize();
    loader.load(imageUrl);
  }
}
