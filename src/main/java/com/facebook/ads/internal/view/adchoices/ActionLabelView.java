/*
 * A text label sits on a 70%-opaque black rectangle, and clicking it posts the click URI on the
 * video view's event bus before running the action that com.facebook.ads.internal.a.b.a returns.
 * The constructor stores clickUrl, adData and token for that click listener. a() attaches the
 * listener and b() removes it. Each overridden method first asks DexBridge whether the SDK is
 * enabled: if not, it defers to the superclass, and onMeasure shrinks the view to zero size.
 * Enabled paths are timed with paired StartTimeStats startMeasure and stopMeasure calls.
 */
package com.facebook.ads.internal.view.adchoices;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

import java.util.HashMap;

public class ActionLabelView extends com.facebook.ads.internal.view.e.a.c {
  private TextView label;
  private Paint backgroundPaint;
  private RectF bounds;
  private String clickUrl;
  private com.facebook.ads.internal.m.c adData;
  private String token;

  public ActionLabelView(Context context, String clickUrl, com.facebook.ads.internal.m.c adData, String token, String label) {
    this(context, clickUrl, adData, token, label, StartTimeStats.getInstance());
    Logger.d("FacebookAudienceNetwork|SafeDK: Execution> Lcom/facebook/ads/internal/view/e/c/e;-><init>(Landroid/content/Context;Ljava/lang/String;Lcom/facebook/ads/internal/m/c;Ljava/lang/String;Ljava/lang/String;)V");
    // This stop pairs with the startMeasureIfSDKEnabled call in the private constructor, and it
    // runs even when that constructor returned early.
    StartTimeStats.getInstance().stopMeasure("Lcom/facebook/ads/internal/view/e/c/e;-><init>(Landroid/content/Context;Ljava/lang/String;Lcom/facebook/ads/internal/m/c;Ljava/lang/String;Ljava/lang/String;)V");
  }

  private ActionLabelView(Context context, String clickUrl, com.facebook.ads.internal.m.c adData, String token, String label,
      StartTimeStats startTimeStats) {
    super(context);
    Logger.d("FacebookAudienceNetwork|SafeDK: Execution> Lcom/facebook/ads/internal/view/e/c/e;-><init>(Landroid/content/Context;Ljava/lang/String;Lcom/facebook/ads/internal/m/c;Ljava/lang/String;Ljava/lang/String;)V");
    // the view stays empty while the SDK is disabled
    if (!DexBridge.startMeasureIfSDKEnabled("com.facebook.ads|Lcom/facebook/ads/internal/view/e/c/e;-><init>(Landroid/content/Context;Ljava/lang/String;Lcom/facebook/ads/internal/m/c;Ljava/lang/String;Ljava/lang/String;)V")) {
      // Returning here leaves label, backgroundPaint, bounds and the stored strings null; the
      // other methods only use them once isSDKEnabled has passed.
      return;
    }

    this.clickUrl = clickUrl;
    this.adData = adData;
    this.token = token;

    // screen density for UI elements
    DisplayMetrics metrics = context.getResources().getDisplayMetrics();

    this.label = new TextView(getContext());
    this.label.setTextColor(Color.LTGRAY);
    // With the float overload, setTextSize takes scaled pixels, so 16 grows with the user's font
    // scale.
    this.label.setTextSize(16);
    // Padding is 6dp horizontally and 4dp vertically: at density 2.0 that is 12px and 8px, cast
    // down to int.
    this.label.setPadding(
        (int)(6 * metrics.density), (int)(4 * metrics.density),
        (int)(6 * metrics.density), (int)(4 * metrics.density));

    backgroundPaint = new Paint();
    backgroundPaint.setStyle(Paint.Style.FILL);
    backgroundPaint.setColor(Color.BLACK);
    // 255 × 0.7 = 178.5, which the int cast truncates to 178.
    backgroundPaint.setAlpha((int) (255 * 0.7f));
    bounds = new RectF();

    // The visible backdrop comes from backgroundPaint in onDraw, not from the view's background.
    this.setBackgroundColor(Color.TRANSPARENT);

    this.label.setText(label);

    RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
        LayoutParams.WRAP_CONTENT,
        LayoutParams.WRAP_CONTENT);

    // add the label view
    if (this.label != null) {
      this.addView(this.label, lp);
    }
  }

  @Override
  protected void a() {
    Logger.d("FacebookAudienceNetwork|SafeDK: Execution> Lcom/facebook/ads/internal/view/e/c/e;->a()V");
    if (!DexBridge.isSDKEnabled("com.facebook.ads")) {
      // With the SDK disabled no click listener is set, so the label never reacts to taps.
      super.a();
      return;
    }
    StartTimeStats instance = StartTimeStats.getInstance();
    instance.startMeasure("com.facebook.ads", "Lcom/facebook/ads/internal/view/e/c/e;->a()V");
    super.a();
    label.setOnClickListener(new OnClickListener() {
      @Override public void onClick(View view) {
        // Without an attached video view there is no event bus, so the click is dropped entirely.
        if (getVideoView() == null) {
          return;
        }

        // clickUrl is parsed as a URI and posted on the video view's event bus before the click action
        // is launched, so listeners see the click even when the launch returns no handle.
        Uri uri = Uri.parse(clickUrl);
        getVideoView().getEventBus().a(new com.facebook.ads.internal.view.e.b.a(uri));
        // The action gets an empty extra-parameter map; the parsed URI is the same one just posted
        // on the bus.
        com.facebook.ads.internal.a.a actionHandle = com.facebook.ads.internal.a.b.a(
          getContext(),
          adData,
          token,
          uri,
          new HashMap<String, String>());

        // The launcher may return null, in which case the click only produces the posted
        // event.
        if (actionHandle != null) {
          actionHandle.b();
        }
      }});
    instance.stopMeasure("Lcom/facebook/ads/internal/view/e/c/e;->a()V");
  }

  @Override
  protected void b() {
    Logger.d("FacebookAudienceNetwork|SafeDK: Execution> Lcom/facebook/ads/internal/view/e/c/e;->b()V");
    if (!DexBridge.isSDKEnabled("com.facebook.ads")) {
      // This mirrors a(): with the SDK disabled no listener was attached, so none is cleared.
      super.b();
      return;
    }
    StartTimeStats instance = StartTimeStats.getInstance();
    instance.startMeasure("com.facebook.ads", "Lcom/facebook/ads/internal/view/e/c/e;->b()V");
    // The click listener is cleared before the superclass unbinds, mirroring a(), where
    // it is set after the superclass binds.
    label.setOnClickListener(null);
    super.b();
    instance.stopMeasure("Lcom/facebook/ads/internal/view/e/c/e;->b()V");
  }

  @Override protected void onDraw(Canvas canvas) {
    Logger.d("FacebookAudienceNetwork|SafeDK: Execution> Lcom/facebook/ads/internal/view/e/c/e;->onDraw(Landroid/graphics/Canvas;)V");
    if (!DexBridge.isSDKEnabled("com.facebook.ads")) {
      super.onDraw(canvas);
      return;
    }
    StartTimeStats instance = StartTimeStats.getInstance();
    instance.startMeasure("com.facebook.ads",
        "Lcom/facebook/ads/internal/view/e/c/e;->onDraw(Landroid/graphics/Canvas;)V");
    // The bounds are refreshed on every draw, so the rectangle follows the view's current size
    // after any relayout.
    bounds.set(0, 0, getWidth(), getHeight());
    // Radii of 0 draw square corners, so this fills the whole view the same way drawRect would.
    canvas.drawRoundRect(bounds, 0f, 0f, backgroundPaint);
    super.onDraw(canvas);
    instance.stopMeasure("Lcom/facebook/ads/internal/view/e/c/e;->onDraw(Landroid/graphics/Canvas;)V");
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    // collapse the view while the SDK is disabled
    if (!DexBridge.isSDKEnabled("com.facebook.ads")) {
      // A 0×0 size keeps the view from taking space in its parent while the SDK is off.
      setMeasuredDimension(0, 0);
      return;
    }
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
  }
}
