/*
 * Builds a small ad disclosure badge: a rounded, translucent black box holding an icon and a label
 * that starts with zero width, placed inside an outer view. A first press animates the badge wider
 * over 300 ms so the label shows. A press while expanded opens the click URL with the tracking id
 * through UrlOpener. The expanded flag, the label view, the URL and the tracking id live on the
 * inner layout and are read through static accessors, which the touch listener, the grow animation
 * and ExpandRunnable all use. Every constructor and method first checks whether SafeDK has the
 * com.facebook.ads SDK enabled; when it is off, construction stops early, measuring yields zero
 * size and the accessors return default values.
 */
package com.facebook.ads.internal.view.adchoices;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.net.Uri;

import com.facebook.ads.internal.image.ResourceBitmaps;
import com.facebook.ads.internal.image.ResourceIds;
import com.facebook.ads.internal.util.web.UrlOpener;
import com.facebook.ads.internal.view.e.a.c;
import com.safedk.android.SafeDK;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

/**
 * Outer view whose one added child is an AdChoicesLayout, built from the click URL, tracking id
 * and four corner radii given to the constructor.
 */
public class AdChoicesView extends c {

  /**
   * Stays null when the SDK check in the constructor fails, because the constructor returns before
   * creating it.
   */
  private AdChoicesLayout adChoicesLayout;

  public AdChoicesView(Context context, String clickUrl, String trackingId, float[] borderRadius) {
    // Java requires this(...) to come first, so the logging and the fetch of the timing stats
    // happen while its last argument is evaluated; that extra parameter only selects the private
    // overload.
    this(context, clickUrl, trackingId, borderRadius, logExecution("FacebookAudienceNetwork|SafeDK: Execution> Lcom/facebook/ads/internal/view/e/c/a;-><init>(Landroid/content/Context;Ljava/lang/String;Ljava/lang/String;[F)V"));
    // Runs after the private constructor returns, including when it returned early, and pairs with
    // startMeasureIfSDKEnabled there.
    StartTimeStats.getInstance().stopMeasure("Lcom/facebook/ads/internal/view/e/c/a;-><init>(Landroid/content/Context;Ljava/lang/String;Ljava/lang/String;[F)V");
  }

  private AdChoicesView(Context context, String clickUrl, String trackingId, float[] borderRadius, StartTimeStats stats) {
    super(context);
    Logger.d("FacebookAudienceNetwork|SafeDK: Execution> Lcom/facebook/ads/internal/view/e/c/a;-><init>(Landroid/content/Context;Ljava/lang/String;Ljava/lang/String;[F)V");
    // With the SDK off nothing is built, so the view stays without children.
    if (!DexBridge.startMeasureIfSDKEnabled("com.facebook.ads|Lcom/facebook/ads/internal/view/e/c/a;-><init>(Landroid/content/Context;Ljava/lang/String;Ljava/lang/String;[F)V")) {
      return;
    }

    // The label text is fixed here, and the argument order differs from this constructor: text,
    // URL, radii, then tracking id.
    adChoicesLayout = new AdChoicesLayout(context, "AdChoices", clickUrl, borderRadius, trackingId);

    if (adChoicesLayout != null) {
      addView(adChoicesLayout);
    }
  }

  // Logs the execution before a delegating constructor call and hands over the timing stats.
  private static StartTimeStats logExecution(String message) {
    Logger.d(message);
    return StartTimeStats.getInstance();
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    // A disabled SDK forces 0 x 0 pixels whatever the specs ask, so the view takes no room in its
    // parent.
    if (!DexBridge.isSDKEnabled("com.facebook.ads")) {
      setMeasuredDimension(0, 0);
      return;
    }

    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
  }

  /**
   * Draws the badge and owns its state; its children are the icon and the label, both aligned to
   * the left edge and centred vertically.
   */
  public static class AdChoicesLayout extends RelativeLayout {

    /**
     * Becomes true when the grow animation starts, not when it ends, and ExpandRunnable sets it
     * back to false when it collapses the badge.
     */
    private boolean expanded;
    private ImageView iconView;
    private TextView labelView;
    private String clickUrl;
    private String text;
    /**
     * Its density turns every dp size below into pixels.
     */
    private DisplayMetrics displayMetrics;
    private String trackingId;

    public AdChoicesLayout(Context context, String adChoicesText, String clickUrl, float[] borderRadius, String trackingId) {
      this(context, adChoicesText, clickUrl, borderRadius, trackingId, logExecution("FacebookAudienceNetwork|SafeDK: Execution> Lcom/facebook/ads/internal/view/e/c/a$a;-><init>(Landroid/content/Context;Ljava/lang/String;Ljava/lang/String;[FLjava/lang/String;)V"));
      StartTimeStats.getInstance().stopMeasure("Lcom/facebook/ads/internal/view/e/c/a$a;-><init>(Landroid/content/Context;Ljava/lang/String;Ljava/lang/String;[FLjava/lang/String;)V");
    }

    private AdChoicesLayout(Context context, String adChoicesText, String clickUrl, float[] borderRadius, String trackingId, StartTimeStats stats) {
      super(context);
      Logger.d("FacebookAudienceNetwork|SafeDK: Execution> Lcom/facebook/ads/internal/view/e/c/a$a;-><init>(Landroid/content/Context;Ljava/lang/String;Ljava/lang/String;[FLjava/lang/String;)V");
      if (!DexBridge.startMeasureIfSDKEnabled("com.facebook.ads|Lcom/facebook/ads/internal/view/e/c/a$a;-><init>(Landroid/content/Context;Ljava/lang/String;Ljava/lang/String;[FLjava/lang/String;)V")) {
        return;
      }

      // These fields must be set before addIconView, addLabelView and expand run, since those
      // methods read displayMetrics and text.
      expanded = false;
      text = adChoicesText;
      this.clickUrl = clickUrl;
      this.trackingId = trackingId;
      displayMetrics = context.getResources().getDisplayMetrics();

      GradientDrawable drawable = new GradientDrawable();
      drawable.setColor(Color.BLACK);
      // Alpha runs from 0 to 255, so 178 leaves the black fill partly see-through.
      drawable.setAlpha(178);
      // setCornerRadii takes x and y pairs for the top-left, top-right, bottom-right and
      // bottom-left corners, so each dp radius is doubled into one pair; borderRadius needs at
      // least four entries. For example, {4, 4, 0, 0} at density 2 gives {8, 8, 8, 8, 0, 0, 0, 0}.
      drawable.setCornerRadii(
          new float[]{
              borderRadius[0] * displayMetrics.density, borderRadius[0] *
              displayMetrics.density, borderRadius[1] * displayMetrics.density, borderRadius[1] *
              displayMetrics.density, borderRadius[2] * displayMetrics.density, borderRadius[2] *
              displayMetrics.density, borderRadius[3] * displayMetrics.density, borderRadius[3] *
              displayMetrics.density
          });

      // setBackground exists from API 16; older devices take the same drawable through
      // setBackgroundDrawable.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
        setBackground(drawable);
      }
      else {
        setBackgroundDrawable(drawable);
      }

      initTouchListener();
      addIconView();
      addLabelView();
      // At density 2 this is at least 40 px wide and 36 px tall, so the icon alone fits when the
      // badge is collapsed.
      setMinimumWidth(Math.round(20f * displayMetrics.density));
      setMinimumHeight(Math.round(18f * displayMetrics.density));
    }

    private void initTouchListener() {
      Logger.d("FacebookAudienceNetwork|SafeDK: Execution> Lcom/facebook/ads/internal/view/e/c/a$a;->a()V");
      if (!DexBridge.isSDKEnabled("com.facebook.ads")) {
        return;
      }

      StartTimeStats instance = StartTimeStats.getInstance();
      instance.startMeasure("com.facebook.ads", "Lcom/facebook/ads/internal/view/e/c/a$a;->a()V");

      // The first touch expands the label; a touch while expanded opens the click URL.
      setOnTouchListener(
          new OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
              // Returning true consumes the gesture, so only the press is acted on.
              if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                // An empty or null click URL still consumes the press but opens nothing.
                if (isExpanded(AdChoicesLayout.this)) {
                  if (!TextUtils.isEmpty(getClickUrl(AdChoicesLayout.this))) {
                    // The layout's own context opens the URL, and the tracking id is passed along
                    // with it.
                    UrlOpener.openUrl(new UrlOpener(), getContext(), Uri.parse(getClickUrl(AdChoicesLayout.this)), getTrackingId(AdChoicesLayout.this));
                  }
                }
                else {
                  expand(AdChoicesLayout.this);
                }

                return true;
              }

              // Other actions are not consumed, so they fall through to the view's normal
              // handling.
              return false;
            }
          });
      instance.stopMeasure("Lcom/facebook/ads/internal/view/e/c/a$a;->a()V");
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
      if (!DexBridge.isSDKEnabled("com.facebook.ads")) {
        setMeasuredDimension(0, 0);
        return;
      }

      super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private void addIconView() {
      Logger.d("FacebookAudienceNetwork|SafeDK: Execution> Lcom/facebook/ads/internal/view/e/c/a$a;->b()V");
      if (!DexBridge.isSDKEnabled("com.facebook.ads")) {
        return;
      }

      StartTimeStats instance = StartTimeStats.getInstance();
      instance.startMeasure("com.facebook.ads", "Lcom/facebook/ads/internal/view/e/c/a$a;->b()V");

      iconView = new ImageView(getContext());
      // The icon bitmap comes from the shared resource bitmaps by its resource id.
      iconView.setImageBitmap(ResourceBitmaps.getBitmap(ResourceIds.AD_CHOICES_ICON));

      if (iconView != null) {
        addView(iconView);
      }

      // 16 dp square, so 32 x 32 px at density 2.
      LayoutParams params = new LayoutParams(Math.round(16f * displayMetrics.density), Math.round(16f * displayMetrics.density));

      // The icon sits 16 dp square on the left edge, centred vertically.
      params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
      params.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
      // The margins are 4 dp on the left and 2 dp on the other sides; 4 dp plus the 16 dp icon
      // ends at 20 dp, where the label's left margin begins.
      params.setMargins(
          Math.round(4f * displayMetrics.density), Math.round(2f * displayMetrics.density), Math.round(2f * displayMetrics.density),
          Math.round(2f * displayMetrics.density));
      iconView.setLayoutParams(params);
      instance.stopMeasure("Lcom/facebook/ads/internal/view/e/c/a$a;->b()V");
    }

    private void addLabelView() {
      Logger.d("FacebookAudienceNetwork|SafeDK: Execution> Lcom/facebook/ads/internal/view/e/c/a$a;->c()V");
      if (!DexBridge.isSDKEnabled("com.facebook.ads")) {
        return;
      }

      StartTimeStats instance = StartTimeStats.getInstance();
      instance.startMeasure("com.facebook.ads", "Lcom/facebook/ads/internal/view/e/c/a$a;->c()V");
      labelView = new TextView(getContext());

      if (labelView != null) {
        addView(labelView);
      }

      LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

      // A width of 0 replaces WRAP_CONTENT, so the label takes no space and its text stays hidden
      // until expand gives it width.
      params.width = 0;
      // The cast truncates where the icon sizes round: at density 2.625 this gives 52 px, not 53.
      params.leftMargin = (int)(20f * displayMetrics.density);
      params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
      params.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
      labelView.setLayoutParams(params);
      labelView.setSingleLine();
      labelView.setText(text);
      // The float overload of setTextSize takes scaled pixels, so the text follows the user's font
      // scale.
      labelView.setTextSize(10f);
      labelView.setTextColor(-4341303);
      instance.stopMeasure("Lcom/facebook/ads/internal/view/e/c/a$a;->c()V");
    }

    private void expand() {
      Logger.d("FacebookAudienceNetwork|SafeDK: Execution> Lcom/facebook/ads/internal/view/e/c/a$a;->d()V");
      if (!DexBridge.isSDKEnabled("com.facebook.ads")) {
        return;
      }

      StartTimeStats instance = StartTimeStats.getInstance();
      instance.startMeasure("com.facebook.ads", "Lcom/facebook/ads/internal/view/e/c/a$a;->d()V");
      Paint paint = new Paint();

      // getTextSize is in pixels, so measureText below returns pixels that can be added to
      // getWidth.
      paint.setTextSize(labelView.getTextSize());

      final int width = getWidth();
      // The target adds 4 dp of padding plus the label's text width to the current width. At
      // density 2, with a 40 px wide badge and 60 px of text, end = 40 + round(8 + 60) = 108.
      final int end = width + Math.round(4f * displayMetrics.density + paint.measureText(text));

      // The flag is set before the animation runs, so a press during the 300 ms already opens the
      // URL instead of expanding again.
      expanded = true;

      Animation animation = new Animation() {
        @Override
        protected void applyTransformation(float interpolatedTime, Transformation transformation) {
          // At interpolatedTime = 0.5 with the numbers above, the badge is 74 px wide and the label gets the 34
          // px beyond the original width.
          int newWidth = (int)(width + interpolatedTime * (end - width));

          // Each frame writes the real layout width and requests layout, because the animation by
          // itself would only change how the view is drawn. The label gets whatever has been added
          // beyond the starting width.
          getLayoutParams().width = newWidth;
          requestLayout();
          getLabelView(AdChoicesLayout.this).getLayoutParams().width = newWidth - width;
          getLabelView(AdChoicesLayout.this).requestLayout();
        }

        @Override
        public boolean willChangeBounds() {
          // Declaring that the bounds change makes the framework lay the view out again during the
          // animation.
          return true;
        }
      };

      // The listener is built with this layout, the target width and the starting width;
      // ExpandRunnable reads its layout, start and end fields.
      animation.setAnimationListener(
          new AnimationEndListener(this, end, width));
      animation.setDuration(300L);
      // The final transformation is kept after the animation ends; the widths themselves already
      // stay in the layout params.
      animation.setFillAfter(true);

      startAnimation(animation);
      instance.stopMeasure("Lcom/facebook/ads/internal/view/e/c/a$a;->d()V");
    }

    /**
     * Static accessors let the anonymous listener, the animation and ExpandRunnable reach the
     * private fields, each one timed and gated on the SDK.
     */
    static boolean isExpanded(AdChoicesLayout layout) {
      Logger.d("FacebookAudienceNetwork|SafeDK: Execution> Lcom/facebook/ads/internal/view/e/c/a$a;->a(Lcom/facebook/ads/internal/view/e/c/a$a;)Z");
      if (!DexBridge.isSDKEnabled("com.facebook.ads")) {
        // When the SDK is off this reports not expanded, so a press takes the expand branch, which
        // then does nothing.
        return false;
      }

      StartTimeStats instance = StartTimeStats.getInstance();
      instance.startMeasure("com.facebook.ads", "Lcom/facebook/ads/internal/view/e/c/a$a;->a(Lcom/facebook/ads/internal/view/e/c/a$a;)Z");
      boolean result = layout.expanded;
      instance.stopMeasure("Lcom/facebook/ads/internal/view/e/c/a$a;->a(Lcom/facebook/ads/internal/view/e/c/a$a;)Z");
      return result;
    }

    /**
     * Returns the value it stores; when the SDK is off it returns false and leaves the flag
     * unchanged.
     */
    static boolean setExpanded(AdChoicesLayout layout, boolean value) {
      Logger.d("FacebookAudienceNetwork|SafeDK: Execution> Lcom/facebook/ads/internal/view/e/c/a$a;->a(Lcom/facebook/ads/internal/view/e/c/a$a;Z)Z");
      if (!DexBridge.isSDKEnabled("com.facebook.ads")) {
        return false;
      }

      StartTimeStats instance = StartTimeStats.getInstance();
      instance.startMeasure("com.facebook.ads", "Lcom/facebook/ads/internal/view/e/c/a$a;->a(Lcom/facebook/ads/internal/view/e/c/a$a;Z)Z");
      layout.expanded = value;
      instance.stopMeasure("Lcom/facebook/ads/internal/view/e/c/a$a;->a(Lcom/facebook/ads/internal/view/e/c/a$a;Z)Z");
      return value;
    }

    static String getClickUrl(AdChoicesLayout layout) {
      Logger.d("FacebookAudienceNetwork|SafeDK: Execution> Lcom/facebook/ads/internal/view/e/c/a$a;->b(Lcom/facebook/ads/internal/view/e/c/a$a;)Ljava/lang/String;");
      if (!DexBridge.isSDKEnabled("com.facebook.ads")) {
        // When the SDK is off the result comes from DexBridge.generateEmptyObject, not from the
        // field.
        return (String) DexBridge.generateEmptyObject("Ljava/lang/String;");
      }

      StartTimeStats instance = StartTimeStats.getInstance();
      instance.startMeasure("com.facebook.ads", "Lcom/facebook/ads/internal/view/e/c/a$a;->b(Lcom/facebook/ads/internal/view/e/c/a$a;)Ljava/lang/String;");
      String result = layout.clickUrl;
      instance.stopMeasure("Lcom/facebook/ads/internal/view/e/c/a$a;->b(Lcom/facebook/ads/internal/view/e/c/a$a;)Ljava/lang/String;");
      return result;
    }

    static String getTrackingId(AdChoicesLayout layout) {
      Logger.d("FacebookAudienceNetwork|SafeDK: Execution> Lcom/facebook/ads/internal/view/e/c/a$a;->c(Lcom/facebook/ads/internal/view/e/c/a$a;)Ljava/lang/String;");
      if (!DexBridge.isSDKEnabled("com.facebook.ads")) {
        return (String) DexBridge.generateEmptyObject("Ljava/lang/String;");
      }

      StartTimeStats instance = StartTimeStats.getInstance();
      instance.startMeasure("com.facebook.ads", "Lcom/facebook/ads/internal/view/e/c/a$a;->c(Lcom/facebook/ads/internal/view/e/c/a$a;)Ljava/lang/String;");
      String result = layout.trackingId;
      instance.stopMeasure("Lcom/facebook/ads/internal/view/e/c/a$a;->c(Lcom/facebook/ads/internal/view/e/c/a$a;)Ljava/lang/String;");
      return result;
    }

    /**
     * Runs the private expand with timing, for callers inside the anonymous touch listener.
     */
    static void expand(AdChoicesLayout layout) {
      Logger.d("FacebookAudienceNetwork|SafeDK: Execution> Lcom/facebook/ads/internal/view/e/c/a$a;->d(Lcom/facebook/ads/internal/view/e/c/a$a;)V");
      if (!DexBridge.isSDKEnabled("com.facebook.ads")) {
        return;
      }

      StartTimeStats instance = StartTimeStats.getInstance();
      instance.startMeasure("com.facebook.ads", "Lcom/facebook/ads/internal/view/e/c/a$a;->d(Lcom/facebook/ads/internal/view/e/c/a$a;)V");
      layout.expand();
      instance.stopMeasure("Lcom/facebook/ads/internal/view/e/c/a$a;->d(Lcom/facebook/ads/internal/view/e/c/a$a;)V");
    }

    static TextView getLabelView(AdChoicesLayout layout) {
      Logger.d("FacebookAudienceNetwork|SafeDK: Execution> Lcom/facebook/ads/internal/view/e/c/a$a;->e(Lcom/facebook/ads/internal/view/e/c/a$a;)Landroid/widget/TextView;");
      if (!DexBridge.isSDKEnabled("com.facebook.ads")) {
        // When the SDK is off the result is a new TextView made from the SafeDK application
        // context, not attached to this layout.
        return new TextView(SafeDK.getInstance().getApplicationContext());
      }

      StartTimeStats instance = StartTimeStats.getInstance();
      instance.startMeasure("com.facebook.ads", "Lcom/facebook/ads/internal/view/e/c/a$a;->e(Lcom/facebook/ads/internal/view/e/c/a$a;)Landroid/widget/TextView;");
      TextView result = layout.labelView;
      instance.stopMeasure("Lcom/facebook/ads/internal/view/e/c/a$a;->e(Lcom/facebook/ads/internal/view/e/c/a$a;)Landroid/widget/TextView;");
      return result;
    }
  }
}
