/*
 * Abstract WebView base that configures itself during construction when the SDK is enabled. Setup
 * installs a chrome client and a view client from the overridable factories a() and b(), passes
 * itself to b.b, enables JavaScript and DOM storage, hides the scrollbars, lets media autoplay on
 * API 17 and up, and accepts third-party cookies on API 21 and up. Most entry points follow the
 * same wrapper: log the call, check DexBridge.isSDKEnabled, then either run the matching safedk_
 * body between StartTimeStats start and stop calls, or fall back to a placeholder client, false,
 * or a plain destroy. c() reports whether destroy ran on the enabled path.
 */
package com.facebook.ads.internal.q.c;

import android.content.Context;
import android.os.Build;
import android.util.Log;
import android.view.MotionEvent;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.analytics.brandsafety.DetectTouchUtils;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

public abstract class a extends WebView {
    private static final String TAG = a.class.getSimpleName();

    private boolean destroyed;

    public a(Context context) {
        super(context);
        Logger.d("FacebookAudienceNetwork|SafeDK: Execution> Lcom/facebook/ads/internal/q/c/a;-><init>(Landroid/content/Context;)V");
        Logger.d("FacebookAudienceNetwork|SafeDK: Execution> Lcom/facebook/ads/internal/q/c/a;-><init>(Landroid/content/Context;)V");

        // Setup runs only when this check passes, and d() checks again before doing anything;
        // stopMeasure below runs on both paths.
        if (DexBridge.startMeasureIfSDKEnabled("com.facebook.ads|Lcom/facebook/ads/internal/q/c/a;-><init>(Landroid/content/Context;)V")) {
            d();
        }
        StartTimeStats.getInstance().stopMeasure("Lcom/facebook/ads/internal/q/c/a;-><init>(Landroid/content/Context;)V");
    }

    private void d() {
        Logger.d("FacebookAudienceNetwork|SafeDK: Execution> Lcom/facebook/ads/internal/q/c/a;->d()V");
        if (!DexBridge.isSDKEnabled("com.facebook.ads")) {
            return;
        }
        StartTimeStats.getInstance().startMeasure("com.facebook.ads", "Lcom/facebook/ads/internal/q/c/a;->d()V");
        safedk_a_d_9f7495a269af9eeade12319e82700532();
        StartTimeStats.getInstance().stopMeasure("Lcom/facebook/ads/internal/q/c/a;->d()V");
    }

    /**
     * a() and b() are virtual calls made from the superclass constructor, so a subclass override
     * runs before that subclass's own fields are initialized and must not depend on them.
     */
    private void safedk_a_d_9f7495a269af9eeade12319e82700532() {
        setWebChromeClient(a());
        setWebViewClient(b());
        b.b(this);
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true);

        // setMediaPlaybackRequiresUserGesture exists only from API 17, so the guard keeps older
        // devices from hitting a missing method.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            getSettings().setMediaPlaybackRequiresUserGesture(false);
        }

        setHorizontalScrollBarEnabled(false);
        setHorizontalScrollbarOverlay(false);
        setVerticalScrollBarEnabled(false);
        setVerticalScrollbarOverlay(false);

        // setAcceptThirdPartyCookies exists only from API 21; any failure is logged and swallowed,
        // and because this is the last step only the cookie setting is lost.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            try {
                CookieManager.getInstance().setAcceptThirdPartyCookies(this, true);
            } catch (Exception e) {
                Log.w(TAG, "Failed to initialize CookieManager.");
            }
        }
    }

    protected WebChromeClient a() {
        Logger.d("FacebookAudienceNetwork|SafeDK: Execution> Lcom/facebook/ads/internal/q/c/a;->a()Landroid/webkit/WebChromeClient;");
        if (DexBridge.isSDKEnabled("com.facebook.ads")) {
            StartTimeStats.getInstance().startMeasure("com.facebook.ads", "Lcom/facebook/ads/internal/q/c/a;->a()Landroid/webkit/WebChromeClient;");
            WebChromeClient ret = safedk_a_a_82a30a2768e113747e380e97c6bf252a();
            StartTimeStats.getInstance().stopMeasure("Lcom/facebook/ads/internal/q/c/a;->a()Landroid/webkit/WebChromeClient;");
            return ret;
        } else {
            // Disabled path: returns a placeholder object produced by DexBridge instead of a real
            // client.
            return (WebChromeClient) DexBridge.generateEmptyObject("Landroid/webkit/WebChromeClient;");
        }
    }

    /**
     * Subclasses override this body to supply their own client; overriding a() itself would bypass
     * the enabled check and the timing.
     */
    protected WebChromeClient safedk_a_a_82a30a2768e113747e380e97c6bf252a() {
        return new WebChromeClient();
    }

    protected WebViewClient b() {
        Logger.d("FacebookAudienceNetwork|SafeDK: Execution> Lcom/facebook/ads/internal/q/c/a;->b()Landroid/webkit/WebViewClient;");
        if (DexBridge.isSDKEnabled("com.facebook.ads")) {
            StartTimeStats.getInstance().startMeasure("com.facebook.ads", "Lcom/facebook/ads/internal/q/c/a;->b()Landroid/webkit/WebViewClient;");
            WebViewClient ret =  safedk_a_b_c391c49a6b63579611742a7a3e120ed0();
            StartTimeStats.getInstance().stopMeasure("Lcom/facebook/ads/internal/q/c/a;->b()Landroid/webkit/WebViewClient;");
            return ret;
        } else {
            return (WebViewClient) DexBridge.generateEmptyObject("Landroid/webkit/WebViewClient;");
        }
    }

    protected WebViewClient safedk_a_b_c391c49a6b63579611742a7a3e120ed0() {
        return new WebViewClient();
    }

    public boolean c() {
        Logger.d("FacebookAudienceNetwork|SafeDK: Execution> Lcom/facebook/ads/internal/q/c/a;->c()Z");
        if (DexBridge.isSDKEnabled("com.facebook.ads")) {
            StartTimeStats.getInstance().startMeasure("com.facebook.ads", "Lcom/facebook/ads/internal/q/c/a;->c()Z");
            boolean ret = safedk_a_c_16c0bda2edea27b2c324b967a27c3564();
            StartTimeStats.getInstance().stopMeasure("Lcom/facebook/ads/internal/q/c/a;->c()Z");
            return ret;
        }
        // While the SDK is disabled this always reports false, even after destroy().
        return false;
    }

    public boolean safedk_a_c_16c0bda2edea27b2c324b967a27c3564() {
        return destroyed;
    }

    @Override
    public void destroy() {
        Logger.d("FacebookAudienceNetwork|SafeDK: Execution> Lcom/facebook/ads/internal/q/c/a;->destroy()V");
        // destroyed is set only on the enabled path; the disabled path still destroys the view but
        // leaves c() false.
        if (DexBridge.isSDKEnabled("com.facebook.ads")) {
            StartTimeStats.getInstance().startMeasure("com.facebook.ads", "Lcom/facebook/ads/internal/q/c/a;->destroy()V");
            safedk_a_destroy_4b997e0676c634601b9b72bd6820f2a6();
            StartTimeStats.getInstance().stopMeasure("Lcom/facebook/ads/internal/q/c/a;->destroy()V");
        } else {
            super.destroy();
        }
    }
    public void safedk_a_destroy_4b997e0676c634601b9b72bd6820f2a6() {
        destroyed = true;
        super.destroy();
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // The result is not used; touches are reported either way.
        DexBridge.isSDKEnabled("com.facebook.ads");
        // Every touch is reported before normal dispatch, whatever the SDK state, and the dispatch
        // result is returned unchanged.
        DetectTouchUtils.webViewOnTouch(this, event);
        return super.dispatchTouchEvent(event);
    }

    /**
     * Empty body, so the static initializer only times a no-op.
     */
    static void safedk_a_clinit_fb08f11491aa931d2c94293eed890e7d() {
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // When the SDK is disabled the view measures as 0 by 0 and takes no layout space.
        if (!DexBridge.isSDKEnabled("com.facebook.ads")) {
            setMeasuredDimension(0, 0);
            return;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    static {
        Logger.d("FacebookAudienceNetwork|SafeDK: Execution> Lcom/facebook/ads/internal/q/c/a;-><clinit>()V");
        if (DexBridge.isSDKEnabled("com.facebook.ads")) {
            StartTimeStats.getInstance().startMeasure("com.facebook.ads", "Lcom/facebook/ads/internal/q/c/a;-><clinit>()V");
            safedk_a_clinit_fb08f11491aa931d2c94293eed890e7d();
            StartTimeStats.getInstance().stopMeasure("Lcom/facebook/ads/internal/q/c/a;-><clinit>()V");
        }
    }
}
