/*
 * Abstract base for the full-screen ad layouts. It creates and holds a call-to-action button and a
 * text container, which subclasses fetch through getCtaButton and getTextContainer to place in
 * their own layout. a(String, ...) later fills both from the ad data. Every entry point logs its
 * call and runs its safedk_ body only when DexBridge reports the SDK enabled, timing that body
 * with StartTimeStats. When the SDK is disabled these methods return false, a generated empty
 * object or nothing. The static sizes a and b are set once at class load.
 */
package com.facebook.ads.internal.view.component.a;

import android.content.Context;
import android.widget.RelativeLayout;

import com.facebook.ads.internal.adapters.j;
import com.facebook.ads.internal.util.v;
import com.facebook.ads.internal.view.component.CallToActionButton;
import com.facebook.ads.internal.view.component.i;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

import java.util.HashMap;

public abstract class b extends RelativeLayout {

    /**
     * Size shared with the subclasses and with c: 16 times v.b, cast to int, or 0 if the static
     * block skipped setting it.
     */
    static int a = 0;
    /**
     * Size set to 28 times v.b, cast to int. a uses it for both the width and the height of the
     * close button.
     */
    static int b = 0;
    
    static {
          Logger.d("FacebookAudienceNetwork|SafeDK: Execution> Lcom/facebook/ads/internal/view/component/a/b;-><clinit>()V");
          // When the SDK is disabled at class load, a and b keep their default 0, so every margin
          // and size derived from them becomes 0.
          if (DexBridge.isSDKEnabled("com.facebook.ads")) {
          StartTimeStats startTimeStats = StartTimeStats.getInstance();
          
        startTimeStats.startMeasure("com.facebook.ads", "Lcom/facebook/ads/internal/view/component/a/b;-><clinit>()V");
        safedk_b_clinit_8f24fd4bd603a37f977a6f6359cb86d4();
        startTimeStats.stopMeasure("Lcom/facebook/ads/internal/view/component/a/b;-><clinit>()V");
          }
        }
    

    /**
     * Call-to-action button created in the constructor. getCtaButton returns it and a(String, ...)
     * fills it.
     */
    private CallToActionButton d;
    
    /**
     * Text container created right after d. getTextContainer returns it and a(String, ...) fills
     * it.
     */
    private i c;

    /**
     * Package-private, so only classes in this package can subclass it. Like the constructor in a,
     * it logs, delegates and then stops the measure.
     */
    b(Context context,
      com.facebook.ads.internal.m.c adConfig,
      com.facebook.ads.internal.view.FullScreenAdView.a listener,
      j colors,
      boolean overDark) {
        this(context, adConfig, listener, colors, overDark,
             logInit("FacebookAudienceNetwork|SafeDK: Execution> Lcom/facebook/ads/internal/view/component/a/b;-><init>(Landroid/content/Context;Lcom/facebook/ads/internal/m/c;Lcom/facebook/ads/internal/view/a$a;Lcom/facebook/ads/internal/adapters/j;Z)V"));
        StartTimeStats.getInstance().stopMeasure("Lcom/facebook/ads/internal/view/component/a/b;-><init>(Landroid/content/Context;Lcom/facebook/ads/internal/m/c;Lcom/facebook/ads/internal/view/a$a;Lcom/facebook/ads/internal/adapters/j;Z)V");
    }

    // Logs the constructor call before delegating, as nothing may run ahead of this(...).
    private static StartTimeStats logInit(String message) {
        Logger.d(message);
        return StartTimeStats.getInstance();
    }
    
    private b(Context context,
              com.facebook.ads.internal.m.c adConfig,
              com.facebook.ads.internal.view.FullScreenAdView.a listener,
              j colors,
              boolean overDark, StartTimeStats startTimeStats) {
        super(context);
          Logger.d("FacebookAudienceNetwork|SafeDK: Execution> Lcom/facebook/ads/internal/view/component/a/b;-><init>(Landroid/content/Context;Lcom/facebook/ads/internal/m/c;Lcom/facebook/ads/internal/view/a$a;Lcom/facebook/ads/internal/adapters/j;Z)V");
          // If the SDK is disabled here, neither d nor c is created and both fields stay null.
          if (DexBridge.startMeasureIfSDKEnabled("com.facebook.ads|Lcom/facebook/ads/internal/view/component/a/b;-><init>(Landroid/content/Context;Lcom/facebook/ads/internal/m/c;Lcom/facebook/ads/internal/view/a$a;Lcom/facebook/ads/internal/adapters/j;Z)V")) {

        // The button takes c() as its third argument, then the fixed interstitial click event
        // name, the colours, the ad config and the listener. c() is overridable, so a subclass
        // override runs before that subclass's own constructor body.
        d = new CallToActionButton(
                context,
                true,
                c(),
                "com.facebook.ads.interstitial.clicked",
                colors,
                adConfig,
                listener);

        v.a(d);

        // c is built after d, and b() is likewise called during construction. overDark is
        // passed through unchanged.
        c =
                new i(
                        getContext(),
                        colors,
                        overDark,
                        true,
                        b());
        v.a(c);
        return;
        }
    }
    
    static void safedk_b_clinit_8f24fd4bd603a37f977a6f6359cb86d4() {
          // Example: if v.b is 2.5, a is (int) 40.0 = 40 and b is (int) 70.0 = 70. Fractional
          // results are truncated toward zero.
          a = ((int)(16.0F * v.b));
          b = ((int)(28.0F * v.b));
    }
    
    /**
     * Fills the layout with the title, subtitle, CTA text, click URL, token and media aspect
     * ratio. It does nothing while the SDK is disabled. It relies on d and c, which exist only if
     * the SDK was enabled during construction.
     */
    public void a(String title, String subtitle,
                  String ctaText, String clickUrl, String token, double aspectRatio) {
          Logger.d("FacebookAudienceNetwork|SafeDK: Execution> Lcom/facebook/ads/internal/view/component/a/b;->a(Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;D)V");
          if (!DexBridge.isSDKEnabled("com.facebook.ads"))
            return;
          StartTimeStats startTimeStats = StartTimeStats.getInstance();
          startTimeStats.startMeasure("com.facebook.ads", "Lcom/facebook/ads/internal/view/component/a/b;->a(Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;D)V");
          safedk_b_a_9d96719d9eafd865c3f407c68c123ac5(title, subtitle, ctaText, clickUrl, token, aspectRatio);
          startTimeStats.stopMeasure("Lcom/facebook/ads/internal/view/component/a/b;->a(Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;D)V");
    }

    /**
     * Implemented by subclasses. A true result turns off the fourth flag that safedk_b_a passes to
     * the text container.
     */
    public abstract boolean a();
    
    /**
     * Overridable flag passed as the last argument when c is built. It is true by default and
     * false while the SDK is disabled.
     */
    protected boolean b() {
          Logger.d("FacebookAudienceNetwork|SafeDK: Execution> Lcom/facebook/ads/internal/view/component/a/b;->b()Z");
          if (!DexBridge.isSDKEnabled("com.facebook.ads"))
            return false;
          StartTimeStats startTimeStats = StartTimeStats.getInstance();
          startTimeStats.startMeasure("com.facebook.ads", "Lcom/facebook/ads/internal/view/component/a/b;->b()Z");
          boolean result = safedk_b_b_2362baffb5260499ffa369e4c53f71e4();
          startTimeStats.stopMeasure("Lcom/facebook/ads/internal/view/component/a/b;->b()Z");
          return result;
    }
    
    /**
     * Overridable flag passed as the third argument when d is built. It is true by default and
     * false while the SDK is disabled.
     */
    protected boolean c() {
          Logger.d("FacebookAudienceNetwork|SafeDK: Execution> Lcom/facebook/ads/internal/view/component/a/b;->c()Z");
          if (!DexBridge.isSDKEnabled("com.facebook.ads"))
            return false;
          StartTimeStats startTimeStats = StartTimeStats.getInstance();
          startTimeStats.startMeasure("com.facebook.ads", "Lcom/facebook/ads/internal/view/component/a/b;->c()Z");
          boolean result = safedk_b_c_60e2d12851d7fd89835408e1a4d6d870();
          startTimeStats.stopMeasure("Lcom/facebook/ads/internal/view/component/a/b;->c()Z");
          return result;
    }
    
    /**
     * Returns d when the SDK is enabled. Otherwise it returns the result of
     * DexBridge.generateEmptyObject instead of the field.
     */
    CallToActionButton getCtaButton() {
          Logger.d("FacebookAudienceNetwork|SafeDK: Execution> Lcom/facebook/ads/internal/view/component/a/b;->getCtaButton()Lcom/facebook/ads/internal/view/component/a;");
          if (!DexBridge.isSDKEnabled("com.facebook.ads"))
            return (CallToActionButton) DexBridge.generateEmptyObject("Lcom/facebook/ads/internal/view/component/a;");
          StartTimeStats startTimeStats = StartTimeStats.getInstance();
          startTimeStats.startMeasure("com.facebook.ads", "Lcom/facebook/ads/internal/view/component/a/b;->getCtaButton()Lcom/facebook/ads/internal/view/component/a;");
          CallToActionButton ctaButton = safedk_b_getCtaButton_bc4c2acda4d4c7ce0a92c68299a8337f();
          startTimeStats.stopMeasure("Lcom/facebook/ads/internal/view/component/a/b;->getCtaButton()Lcom/facebook/ads/internal/view/component/a;");
          return ctaButton;
    }
    
    /**
     * Returns c when the SDK is enabled. Otherwise it returns the result of
     * DexBridge.generateEmptyObject instead of the field.
     */
    i getTextContainer() {
          Logger.d("FacebookAudienceNetwork|SafeDK: Execution> Lcom/facebook/ads/internal/view/component/a/b;->getTextContainer()Lcom/facebook/ads/internal/view/component/i;");
          if (!DexBridge.isSDKEnabled("com.facebook.ads"))
            return (i) DexBridge.generateEmptyObject("Lcom/facebook/ads/internal/view/component/i;");
          StartTimeStats startTimeStats = StartTimeStats.getInstance();
          startTimeStats.startMeasure("com.facebook.ads", "Lcom/facebook/ads/internal/view/component/a/b;->getTextContainer()Lcom/facebook/ads/internal/view/component/i;");
          i textContainer = safedk_b_getTextContainer_d27e75029fa33751cf7b7fc6c730b4bc();
          startTimeStats.stopMeasure("Lcom/facebook/ads/internal/view/component/a/b;->getTextContainer()Lcom/facebook/ads/internal/view/component/i;");
          return textContainer;
    }
    
    /**
     * Same sizing rule as in a: zero by zero while the SDK is disabled, a normal RelativeLayout
     * measure otherwise.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
          if (!DexBridge.isSDKEnabled("com.facebook.ads")) {
            setMeasuredDimension(0, 0);
            return;
          
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
    }
    
    public void safedk_b_a_9d96719d9eafd865c3f407c68c123ac5(String title, String subtitle,
                                String ctaText, String clickUrl, String token, double aspectRatio) {
        // The flag is true only when this layout's a() is false and the ratio is strictly between
        // 0 and 1. Example: a ratio of 0.5625 with a() false gives true. A ratio of 1.78, a ratio
        // of 0, or a() true each give false.
        boolean showNativeAdChoices = !a() && aspectRatio > 0 && aspectRatio < 1;
        // Title and subtitle go to the text container; the third argument is always false.
        c.a(title, subtitle, false, showNativeAdChoices);
        // Each call hands the button a fresh empty map, so only the text, URL and token carry
        // values.
        d.a(ctaText, clickUrl, token, new HashMap<>());
        
    }
    
    /**
     * Default result for b(), reached only when the SDK is enabled.
     */
    protected boolean safedk_b_b_2362baffb5260499ffa369e4c53f71e4() {
        return true;
    }
    
    /**
     * Default result for c(), reached only when the SDK is enabled.
     */
    protected boolean safedk_b_c_60e2d12851d7fd89835408e1a4d6d870() {
        return true;
    }

    CallToActionButton safedk_b_getCtaButton_bc4c2acda4d4c7ce0a92c68299a8337f() {
        return d;
    }
    
    i safedk_b_getTextContainer_d27e75029fa33751cf7b7fc6c730b4bc() {
        return c;
    }
}
