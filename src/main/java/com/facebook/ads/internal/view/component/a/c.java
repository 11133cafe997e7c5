/*
 * Chooses and builds the full-screen ad layout. It returns the bottom-overlay layout a in
 * landscape or when too little height is left; otherwise it returns layout d. It picks the colour
 * set by orientation and tints the optional progress indicator. The height test compares the
 * height left after margins and paddings with the height the video takes when scaled to the width.
 * a and b are read at class load only if the SDK is enabled, and stay 0 otherwise.
 */
package com.facebook.ads.internal.view.component.a;

import android.content.Context;
import android.content.res.Configuration;
import android.support.annotation.Nullable;
import android.support.v4.graphics.ColorUtils;
import android.view.View;

import com.facebook.ads.internal.adapters.j;
import com.facebook.ads.internal.util.v;
import com.facebook.ads.internal.view.component.CallToActionButton;
import com.facebook.ads.internal.view.adchoices.o;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

public class c
{
  /**
   * Set from v.a.heightPixels at class load.
   */
  private static int a = 0;
  /**
   * Set from v.a.widthPixels at class load.
   */
  private static int b = 0;

  static
  {
      Logger.d("FacebookAudienceNetwork|SafeDK: Execution> Lcom/facebook/ads/internal/view/component/a/c;-><clinit>()V");
      if (DexBridge.isSDKEnabled("com.facebook.ads"))
      {
          StartTimeStats startTimeStats = StartTimeStats.getInstance();
          
          startTimeStats.startMeasure("com.facebook.ads", "Lcom/facebook/ads/internal/view/component/a/c;-><clinit>()V");
          safedk_c_clinit_76de17b82cf10021e109cc1f94d70717();
          startTimeStats.stopMeasure("Lcom/facebook/ads/internal/view/component/a/c;-><clinit>()V");
      }
  }

  /**
   * Convenience overload that builds the layout with no progress indicator and no close button.
   */
  public static b a(Context context,
                    com.facebook.ads.internal.m.c adConfig,
                    com.facebook.ads.internal.view.FullScreenAdView.a listener,
                    View videoView,
                    j portraitColors,
                    j defaultColors,
                    int progressBarBottomMargin,
                    int orientation,
                    int videoWidth,
                    int videoHeight) {
    return a(
            context,
            adConfig,
            listener,
            videoView,
            portraitColors,
            defaultColors,
            progressBarBottomMargin,
            orientation,
            videoWidth,
            videoHeight,
            null, null);
  }

  /**
   * Creates the bottom overlay layout in landscape or when the screen leaves too little room,
   * otherwise the other layout.
   */
  public static b a(Context context,
                    com.facebook.ads.internal.m.c adConfig,
                    com.facebook.ads.internal.view.FullScreenAdView.a listener,
                    View videoView,
                    j portraitColors,
                    j defaultColors,
                    int progressBarBottomMargin,
                    int orientation,
                    int videoWidth,
                    int videoHeight,
                    @Nullable o progressIndicator,
                    @Nullable View closeButton) {
    // Portrait uses the portrait colours; every other orientation uses the default ones.
    j colors = orientation == Configuration.ORIENTATION_PORTRAIT ? portraitColors : defaultColors;

    // True in landscape or when the height test below finds too little room.
    boolean isOverlayLayout = a(orientation, videoWidth, videoHeight, progressBarBottomMargin);

    if (progressIndicator != null) {
      int alpha = 128;
      // Tints the bar with the call-to-action colour for the chosen layout, at alpha 128 out of 255,
      // which is about half transparent.
      progressIndicator.setProgressBarColor(
              ColorUtils.setAlphaComponent(colors.a(isOverlayLayout), alpha)
      );
    }

    // Only layout a receives progressBarBottomMargin and the landscape flag. d instead gets
    // whether the video's width-to-height ratio is under 0.9. In portrait, a short screen can
    // still pick a, with a stacked column.
    return isOverlayLayout ? new a(
            context, adConfig, listener, videoView, progressIndicator, closeButton,
            progressBarBottomMargin, colors, orientation == Configuration.ORIENTATION_LANDSCAPE) :
            new d(
                    context, adConfig, listener, videoView, progressIndicator, closeButton,
                    a(videoWidth, videoHeight), colors);
  }

  private static boolean a(int orientation, int videoWidth, int videoHeight, int progressBarBottomMargin) {
    return orientation == Configuration.ORIENTATION_LANDSCAPE || a(videoWidth, videoHeight, progressBarBottomMargin);
  }

  private static boolean a(int width, int height)
  {
      // Example: a 720 by 1280 video gives 0.5625, which is below 0.9, so the result is true. A
      // zero height gives -1, which is also true.
      return c(width, height) < 0.9D;
  }

  private static boolean a(int videoWidth, int videoHeight, int progressBarBottomMargin)
  {
      // The overlay is chosen when the available height is smaller than the scaled video height,
      // including when the available height is negative.
      return a(progressBarBottomMargin) < b(videoWidth, videoHeight);
  }

  /**
   * Returns -1 for a zero or negative height instead of dividing by it.
   */
  private static float c(int width, int height) {
      float result = -1.0F;
      if (height > 0) result = (float) width / height;
      return result;
  }

  private static int b(int width, int height) {
    // Divides the width b minus 2 * d.a by the width-to-height ratio to get a height. Example:
    // with b at 1080, d.a at 40 and a 1280 by 720 video, 1000 / 1.7778 gives 562. A zero height
    // makes the divisor -1 and the result negative.
    return (int) ((b - 2 * d.a) / c(width, height));
  }

  private static int a(int progressBarBottomMargin) {
    // Screen height left after the bottom margin and the layout paddings.
    int ctaSpace = v.a(16) + CallToActionButton.a * 2;
    int cardSpace = 2 * d.a;
    // Example: with a at 2000, a margin of 60, v.a(16) at 40, CallToActionButton.a at 100 and d.a
    // at 40, this gives 1940 - 240 - 80 = 1620.
    return (a - progressBarBottomMargin) - ctaSpace - cardSpace;
  }
  
  static void safedk_c_clinit_76de17b82cf10021e109cc1f94d70717() {
      // Read once, so every later call to the chooser uses these values.
      a = v.a.heightPixels;
      b = v.a.widthPixels;
  }

}
