/*
 * Builds a strip with an icon and an info view side by side inside a RelativeLayout (field e),
 * plus a call-to-action button that joins the layout later. Each public method logs its call and
 * returns early unless DexBridge reports the SDK enabled; otherwise it runs the matching safedk_
 * method between StartTimeStats start and stop measurement. The button is created hidden and not
 * attached: a(int) adds it beside or below the content, depending on orientation, and a() makes it
 * visible. setInfo fills the info view, the button and the icon from one ad object.
 */
package com.facebook.ads.internal.view.d;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.facebook.ads.internal.adapters.ad;
import com.facebook.ads.internal.adapters.j;
import com.facebook.ads.internal.util.v;
import com.facebook.ads.internal.view.component.i;
import com.facebook.ads.internal.view.e.b.z;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

import java.util.HashMap;

public class a extends LinearLayout {

  /**
   * Gap in pixels between the icon and the info view, used as the icon's right margin; computed by
   * the static initializer and left at 0 when that initializer is gated off.
   */
  private static int a = 0;
  /**
   * Gap in pixels before the button: its left margin in landscape, its top margin in portrait;
   * also 0 when the static initializer does not run.
   */
  private static int b = 0;
  private ImageView d;
  private i c;
  private com.facebook.ads.internal.view.component.CallToActionButton f;
  private RelativeLayout e;
  /**
   * Icon edge length in pixels, kept so setInfo requests the icon image at the same g by g size as
   * its layout box.
   */
  private int g;

  static {
    Logger.d("FacebookAudienceNetwork|SafeDK: Execution> Lcom/facebook/ads/internal/view/d/a;-><clinit>()V");
    // The margins a and b are computed only when the SDK is enabled at class load; otherwise both
    // keep their default 0.
    if (DexBridge.isSDKEnabled("com.facebook.ads")) {
      StartTimeStats instance = StartTimeStats.getInstance();
      instance.startMeasure("com.facebook.ads", "Lcom/facebook/ads/internal/view/d/a;-><clinit>()V");
      safedk_a_clinit_935497e5482ec6e05c87fb41263ab29d();
      instance.stopMeasure("Lcom/facebook/ads/internal/view/d/a;-><clinit>()V");
    }
  }

  public a(Context context, int imageSize, j colors,
      com.facebook.ads.internal.m.c adConfig, com.facebook.ads.internal.view.FullScreenAdView.a adListener,
      boolean showDomain, boolean showInstallButton) {
    // Delegates to the private constructor, whose extra StartTimeStats argument is not read there
    // and only gives it a different signature.
    this(context, imageSize, colors, adConfig, adListener, showDomain, showInstallButton,
        StartTimeStats.getInstance());
    StartTimeStats.getInstance().stopMeasure("Lcom/facebook/ads/internal/view/d/a;-><init>(Landroid/content/Context;ILcom/facebook/ads/internal/adapters/j;Lcom/facebook/ads/internal/m/c;Lcom/facebook/ads/internal/view/a$a;ZZ)V");
  }

  private a(Context context, int imageSize, j colors,
      com.facebook.ads.internal.m.c adConfig, com.facebook.ads.internal.view.FullScreenAdView.a adListener,
      boolean showDomain, boolean showInstallButton, StartTimeStats startTimeStats) {
    super(context);

    // Logged once for the public constructor and once for this one
    Logger.d("FacebookAudienceNetwork|SafeDK: Execution> Lcom/facebook/ads/internal/view/d/a;-><init>(Landroid/content/Context;ILcom/facebook/ads/internal/adapters/j;Lcom/facebook/ads/internal/m/c;Lcom/facebook/ads/internal/view/a$a;ZZ)V");
    Logger.d("FacebookAudienceNetwork|SafeDK: Execution> Lcom/facebook/ads/internal/view/d/a;-><init>(Landroid/content/Context;ILcom/facebook/ads/internal/adapters/j;Lcom/facebook/ads/internal/m/c;Lcom/facebook/ads/internal/view/a$a;ZZ)V");
    // When measurement cannot start, the constructor returns before creating any child or
    // background, leaving the view empty.
    if (!DexBridge.startMeasureIfSDKEnabled("com.facebook.ads|Lcom/facebook/ads/internal/view/d/a;-><init>(Landroid/content/Context;ILcom/facebook/ads/internal/adapters/j;Lcom/facebook/ads/internal/m/c;Lcom/facebook/ads/internal/view/a$a;ZZ)V")) {
      return;
    }

    g = imageSize;

    d = new com.facebook.ads.internal.view.component.e(context);
    v.a(d);
    RelativeLayout.LayoutParams iconParams = new RelativeLayout.LayoutParams(imageSize, imageSize);
    iconParams.addRule(RelativeLayout.CENTER_VERTICAL);
    iconParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
    iconParams.setMargins(0, 0, a, 0);
    // The icon is still added when hidden, so the info view keeps the icon's id as its RIGHT_OF
    // anchor.
    if (showInstallButton) {
      d.setVisibility(GONE);
    }

    c = new i(context, colors, true, showDomain, true);
    c.setAlignment(Gravity.START);
    RelativeLayout.LayoutParams infoParams =
        new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    infoParams.addRule(RelativeLayout.RIGHT_OF, d.getId());
    infoParams.addRule(RelativeLayout.CENTER_VERTICAL);

    // Created GONE and not added here; a(int) attaches it and a() shows it.
    f = new com.facebook.ads.internal.view.component.CallToActionButton(context, true, false, z.e.a(), colors,
        adConfig, adListener);
    f.setVisibility(GONE);

    // Content layout
    e = new RelativeLayout(context);
    v.a(e);

    if (d != null) {
      e.addView(d, iconParams);
    }
    if (c != null) {
      e.addView(c, infoParams);
    }

    // Main layout
    LinearLayout.LayoutParams layoutParams =
        new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT);

    if (e != null) {
      addView(e, layoutParams);
    }

    // Vertical gradient from fully transparent at the top to opaque 0xFF111111 at the bottom, with
    // square corners.
    GradientDrawable bgDrawable = new GradientDrawable(
        GradientDrawable.Orientation.TOP_BOTTOM, new int[]{0x00000000, 0xFF111111});

    bgDrawable.setCornerRadius(0);

    v.a(this, bgDrawable);
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    // With the SDK disabled the view reports a 0 by 0 size, so it takes no space in its parent.
    if (!DexBridge.isSDKEnabled("com.facebook.ads")) {
      setMeasuredDimension(0, 0);
      return;
    }

    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
  }

  static void safedk_a_clinit_935497e5482ec6e05c87fb41263ab29d() {
    // Both values scale a fixed number by v.b and truncate; for example, v.b of 2.5 gives a = 30
    // and b = 40.
    a = (int) (12.0F * v.b);
    b = (int) (16.0F * v.b);
  }

  public void a() {
    Logger.d("FacebookAudienceNetwork|SafeDK: Execution> Lcom/facebook/ads/internal/view/d/a;->a()V");
    if (!DexBridge.isSDKEnabled("com.facebook.ads")) {
      return;
    }

    StartTimeStats instance = StartTimeStats.getInstance();
    instance.startMeasure("com.facebook.ads", "Lcom/facebook/ads/internal/view/d/a;->a()V");
    safedk_a_a_49a90614d656511763272b94a6635714();
    instance.stopMeasure("Lcom/facebook/ads/internal/view/d/a;->a()V");
  }

  public void a(int orientation) {
    Logger.d("FacebookAudienceNetwork|SafeDK: Execution> Lcom/facebook/ads/internal/view/d/a;->a(I)V");
    if (!DexBridge.isSDKEnabled("com.facebook.ads")) {
      return;
    }

    StartTimeStats instance = StartTimeStats.getInstance();
    instance.startMeasure("com.facebook.ads", "Lcom/facebook/ads/internal/view/d/a;->a(I)V");
    safedk_a_a_0e7e82923cbf6506ad2e10c6d1ba929f(orientation);
    instance.stopMeasure("Lcom/facebook/ads/internal/view/d/a;->a(I)V");
  }

  public void safedk_a_a_0e7e82923cbf6506ad2e10c6d1ba929f(int orientation) {
    v.b(f);

    boolean orientationPortrait = orientation == Configuration.ORIENTATION_PORTRAIT;

    // Portrait stacks the button under the content; any other value, including landscape or
    // undefined, puts them side by side.
    setOrientation(orientationPortrait ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL);

    // In landscape, width 0 with weight 1 gives the content whatever width the wrap_content button
    // leaves; in portrait it spans the full width.
    int infoWidth = orientationPortrait ? LayoutParams.MATCH_PARENT : 0;

    LayoutParams infoParams =
        new LayoutParams(infoWidth, LayoutParams.WRAP_CONTENT);
    infoParams.weight = 1.0F;
    LayoutParams actionParams =
        new LayoutParams(orientationPortrait ? LayoutParams.MATCH_PARENT
            : LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    // Portrait yields margins (0, b, 0, 0), a gap above the button; landscape yields (b, 0, 0, 0),
    // a gap to its left.
    actionParams.setMargins(orientationPortrait ? 0 : b,
        orientationPortrait ? b : 0, 0, 0);
    actionParams.gravity = Gravity.BOTTOM;

    e.setLayoutParams(infoParams);

    if (f != null) {
      addView(f, actionParams);
    }
  }

  public void safedk_a_a_49a90614d656511763272b94a6635714() {
    f.setVisibility(View.VISIBLE);
  }

  public void setInfo(ad data) {
    Logger.d("FacebookAudienceNetwork|SafeDK: Execution> Lcom/facebook/ads/internal/view/d/a;->setInfo(Lcom/facebook/ads/internal/adapters/ad;)V");
    if (!DexBridge.isSDKEnabled("com.facebook.ads")) {
      return;
    }

    StartTimeStats instance = StartTimeStats.getInstance();
    instance.startMeasure("com.facebook.ads",
        "Lcom/facebook/ads/internal/view/d/a;->setInfo(Lcom/facebook/ads/internal/adapters/ad;)V");
    safedk_a_setInfo_1b7bd497d615b5b22b30de18e222a2cc(data);
    instance.stopMeasure("Lcom/facebook/ads/internal/view/d/a;->setInfo(Lcom/facebook/ads/internal/adapters/ad;)V");
  }

  public void safedk_a_setInfo_1b7bd497d615b5b22b30de18e222a2cc(ad data) {
    c.a(data.f(), data.g(), false, false);

    f.a(data.q(), data.p(), data.b(), new HashMap());

    // The icon loads only for a non-empty URL; a null or empty value leaves the image view
    // unchanged.
    if (!TextUtils.isEmpty(data.i())) {
      new com.facebook.ads.internal.view.image.ImageLoadTask(d)
          .setSize(g, g).load(data.i());
    }
  }
}
