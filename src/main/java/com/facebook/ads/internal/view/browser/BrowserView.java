/*
 * Provides a WebView subclass for showing ad pages. It turns off local file and content access,
 * records page-load timestamps, and tells its viewability tracker when the page is ready. Many
 * methods come in pairs: a wrapper checks whether the SDK is enabled and times the call, and a
 * matching Impl method holds the logic. When the SDK is disabled, the wrapper returns an empty
 * value or falls back to the superclass instead. The base class gets its chrome and web view
 * clients from a() and b(), and those clients report events back through the static accessors.
 * Readiness needs three timestamps: DOM content loaded and load finish, which are set from
 * outside, and scroll ready, which is captured in onDraw. Whichever of the three arrives last
 * triggers setReady(false).
 */
package com.facebook.ads.internal.view.browser;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.os.Build;
import android.view.MotionEvent;
import android.webkit.WebBackForwardList;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebViewClient;

import com.facebook.ads.internal.q.c.b;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.analytics.brandsafety.DetectTouchUtils;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.internal.partials.FacebookAudienceNetworkNetworkBridge;
import com.safedk.android.utils.Logger;

import java.util.HashSet;
import java.util.Set;

/**
 * The annotation lets API 19 calls such as evaluateJavascript build without lint errors; it does
 * no version check at run time.
 */
@TargetApi(Build.VERSION_CODES.KITKAT)
public class BrowserView extends com.facebook.ads.internal.q.c.a {

    /**
     * Callbacks for the host: page start and finish come from BrowserWebViewClient, and progress
     * and title come from BrowserChromeClient.
     */
    public interface BrowserListener {

        void onPageStarted(String url);

        void onProgressChanged(int progress);

        void onReceivedTitle(String title);

        void onPageFinished(String url);
    }

    /**
     * Read by BrowserWebViewClient through getLogTag when it logs a failure to open a URI.
     */
    private static final String logTag = "f";

    /**
     * BrowserWebViewClient checks each navigation's URL scheme against this set; it stays null
     * until initAllowedSchemes runs.
     */
    static private Set<String> allowedSchemes = null;

    static {
        Logger.d("FacebookAudienceNetwork|SafeDK: Execution> Lcom/facebook/ads/internal/view/a/f;-><clinit>()V");
        // The scheme set is built during class loading only if the SDK is enabled at that moment;
        // otherwise the field keeps its null value unless initAllowedSchemes is called again.
        if (DexBridge.isSDKEnabled("com.facebook.ads")) {
            StartTimeStats instance = StartTimeStats.getInstance();
            instance.startMeasure("com.facebook.ads", "Lcom/facebook/ads/internal/view/a/f;-><clinit>()V");
            initAllowedSchemes();
            instance.stopMeasure("Lcom/facebook/ads/internal/view/a/f;-><clinit>()V");
        }
    }

    static void initAllowedSchemes() {
        // Sized for exactly the two web schemes; contains() matches strings exactly, so any other
        // scheme, or a null one, is not in the set.
        allowedSchemes = new HashSet<String>(2);
        allowedSchemes.add("http");
        allowedSchemes.add("https");
    }

    /**
     * A value of -1 means not yet recorded. Each setter writes only while the field is negative,
     * so the first value passed in is kept and later ones are ignored.
     */
    private long responseEndMs = -1;

    private long domContentLoadedMs = -1;

    /**
     * The only timestamp the view records itself, in onDrawImpl; the other three are supplied by
     * callers.
     */
    private long scrollReadyMs = -1;

    private long loadFinishMs = -1;

    /**
     * Created in configureWebViewImpl, so it stays null if the SDK was disabled when the view was
     * constructed.
     */
    private ViewabilityTracker viewabilityTracker;

    /**
     * Null until setListener stores one; every caller in the client classes checks for null before
     * use.
     */
    private BrowserListener listener;

    // Accessors used by the chrome and web view clients; they yield empty values while the SDK is disabled.
    static BrowserListener getListener(BrowserView view) {
        Logger.d("FacebookAudienceNetwork|SafeDK: Execution> Lcom/facebook/ads/internal/view/a/f;->a(Lcom/facebook/ads/internal/view/a/f;)Lcom/facebook/ads/internal/view/a/f$a;");
        if (!DexBridge.isSDKEnabled("com.facebook.ads")) {
            return null;
        }
        // StartTimeStats brackets the Impl call so that its duration is recorded under this
        // method's signature string; every wrapper below repeats this start, call, stop pattern.
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.facebook.ads",
                "Lcom/facebook/ads/internal/view/a/f;->a(Lcom/facebook/ads/internal/view/a/f;)Lcom/facebook/ads/internal/view/a/f$a;");
        BrowserListener listener = getListenerImpl(view);
        instance.stopMeasure("Lcom/facebook/ads/internal/view/a/f;->a(Lcom/facebook/ads/internal/view/a/f;)Lcom/facebook/ads/internal/view/a/f$a;");
        return listener;
    }

    static ViewabilityTracker getViewabilityTracker(BrowserView view) {
        Logger.d("FacebookAudienceNetwork|SafeDK: Execution> Lcom/facebook/ads/internal/view/a/f;->b(Lcom/facebook/ads/internal/view/a/f;)Lcom/facebook/ads/internal/view/a/d;");
        if (!DexBridge.isSDKEnabled("com.facebook.ads")) {
            return null;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.facebook.ads",
                "Lcom/facebook/ads/internal/view/a/f;->b(Lcom/facebook/ads/internal/view/a/f;)Lcom/facebook/ads/internal/view/a/d;");
        ViewabilityTracker tracker = getViewabilityTrackerImpl(view);
        instance.stopMeasure("Lcom/facebook/ads/internal/view/a/f;->b(Lcom/facebook/ads/internal/view/a/f;)Lcom/facebook/ads/internal/view/a/d;");
        return tracker;
    }

    @SuppressWarnings("unchecked")
    static Set<String> getAllowedSchemes() {
        Logger.d("FacebookAudienceNetwork|SafeDK: Execution> Lcom/facebook/ads/internal/view/a/f;->d()Ljava/util/Set;");
        if (!DexBridge.isSDKEnabled("com.facebook.ads")) {
            return (Set<String>) DexBridge.generateEmptyObject("Ljava/util/Set;");
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.facebook.ads", "Lcom/facebook/ads/internal/view/a/f;->d()Ljava/util/Set;");
        Set<String> schemes = getAllowedSchemesImpl();
        instance.stopMeasure("Lcom/facebook/ads/internal/view/a/f;->d()Ljava/util/Set;");
        return schemes;
    }

    static String getLogTag() {
        Logger.d("FacebookAudienceNetwork|SafeDK: Execution> Lcom/facebook/ads/internal/view/a/f;->e()Ljava/lang/String;");
        if (!DexBridge.isSDKEnabled("com.facebook.ads")) {
            return (String) DexBridge.generateEmptyObject("Ljava/lang/String;");
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.facebook.ads", "Lcom/facebook/ads/internal/view/a/f;->e()Ljava/lang/String;");
        String tag = getLogTagImpl();
        instance.stopMeasure("Lcom/facebook/ads/internal/view/a/f;->e()Ljava/lang/String;");
        return tag;
    }

    /**
     * The Impl accessors skip both the enable check and the timing, and read the fields directly.
     */
    static BrowserListener getListenerImpl(BrowserView view) {
        return view.listener;
    }

    static ViewabilityTracker getViewabilityTrackerImpl(BrowserView view) {
        return view.viewabilityTracker;
    }

    static Set<String> getAllowedSchemesImpl() {
        return allowedSchemes;
    }

    static String getLogTagImpl() {
        return logTag;
    }

    @Override
    protected WebChromeClient a() {
        Logger.d("FacebookAudienceNetwork|SafeDK: Execution> Lcom/facebook/ads/internal/view/a/f;->a()Landroid/webkit/WebChromeClient;");
        if (!DexBridge.isSDKEnabled("com.facebook.ads")) {
            // The superclass factory still runs, but its result is thrown away and a generated
            // empty client is returned instead.
            super.a();
            return (WebChromeClient) DexBridge.generateEmptyObject("Landroid/webkit/WebChromeClient;");
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.facebook.ads",
                "Lcom/facebook/ads/internal/view/a/f;->a()Landroid/webkit/WebChromeClient;");
        WebChromeClient client = createChromeClientImpl();
        instance.stopMeasure("Lcom/facebook/ads/internal/view/a/f;->a()Landroid/webkit/WebChromeClient;");
        return client;
    }

    @Override
    protected WebViewClient b() {
        Logger.d("FacebookAudienceNetwork|SafeDK: Execution> Lcom/facebook/ads/internal/view/a/f;->b()Landroid/webkit/WebViewClient;");
        if (!DexBridge.isSDKEnabled("com.facebook.ads")) {
            // As with a(), the superclass result is discarded in favour of a generated empty
            // client.
            super.b();
            return (WebViewClient) DexBridge.generateEmptyObject("Landroid/webkit/WebViewClient;");
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.facebook.ads",
                "Lcom/facebook/ads/internal/view/a/f;->b()Landroid/webkit/WebViewClient;");
        WebViewClient client = createWebViewClientImpl();
        instance.stopMeasure("Lcom/facebook/ads/internal/view/a/f;->b()Landroid/webkit/WebViewClient;");
        return client;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Logger.d("FacebookAudienceNetwork|SafeDK: Execution> Lcom/facebook/ads/internal/view/a/f;->onDraw(Landroid/graphics/Canvas;)V");
        // With the SDK disabled, drawing falls back to plain WebView drawing, so scrollReadyMs is
        // never captured and readiness cannot be signalled.
        if (!DexBridge.isSDKEnabled("com.facebook.ads")) {
            super.onDraw(canvas);
            return;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.facebook.ads",
                "Lcom/facebook/ads/internal/view/a/f;->onDraw(Landroid/graphics/Canvas;)V");
        onDrawImpl(canvas);
        instance.stopMeasure("Lcom/facebook/ads/internal/view/a/f;->onDraw(Landroid/graphics/Canvas;)V");
    }

    /**
     * Called after each of the three readiness timestamps changes or is offered, from
     * setDomContentLoadedMsImpl, setLoadFinishMsImpl and onDrawImpl.
     */
    private void trySignalReady() {
        Logger.d("FacebookAudienceNetwork|SafeDK: Execution> Lcom/facebook/ads/internal/view/a/f;->g()V");
        if (!DexBridge.isSDKEnabled("com.facebook.ads")) {
            return;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.facebook.ads", "Lcom/facebook/ads/internal/view/a/f;->g()V");
        trySignalReadyImpl();
        instance.stopMeasure("Lcom/facebook/ads/internal/view/a/f;->g()V");
    }

    /**
     * Returns -1 until a value is recorded, but 0 when the SDK is disabled; callers cannot tell
     * that 0 from a real timestamp.
     */
    public long getDomContentLoadedMs() {
        Logger.d("FacebookAudienceNetwork|SafeDK: Execution> Lcom/facebook/ads/internal/view/a/f;->getDomContentLoadedMs()J");
        if (!DexBridge.isSDKEnabled("com.facebook.ads")) {
            return 0L;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.facebook.ads", "Lcom/facebook/ads/internal/view/a/f;->getDomContentLoadedMs()J");
        long value = getDomContentLoadedMsImpl();
        instance.stopMeasure("Lcom/facebook/ads/internal/view/a/f;->getDomContentLoadedMs()J");
        return value;
    }

    public long getLoadFinishMs() {
        Logger.d("FacebookAudienceNetwork|SafeDK: Execution> Lcom/facebook/ads/internal/view/a/f;->getLoadFinishMs()J");
        if (!DexBridge.isSDKEnabled("com.facebook.ads")) {
            return 0L;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.facebook.ads", "Lcom/facebook/ads/internal/view/a/f;->getLoadFinishMs()J");
        long value = getLoadFinishMsImpl();
        instance.stopMeasure("Lcom/facebook/ads/internal/view/a/f;->getLoadFinishMs()J");
        return value;
    }

    public long getResponseEndMs() {
        Logger.d("FacebookAudienceNetwork|SafeDK: Execution> Lcom/facebook/ads/internal/view/a/f;->getResponseEndMs()J");
        if (!DexBridge.isSDKEnabled("com.facebook.ads")) {
            return 0L;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.facebook.ads", "Lcom/facebook/ads/internal/view/a/f;->getResponseEndMs()J");
        long value = getResponseEndMsImpl();
        instance.stopMeasure("Lcom/facebook/ads/internal/view/a/f;->getResponseEndMs()J");
        return value;
    }

    public long getScrollReadyMs() {
        Logger.d("FacebookAudienceNetwork|SafeDK: Execution> Lcom/facebook/ads/internal/view/a/f;->getScrollReadyMs()J");
        if (!DexBridge.isSDKEnabled("com.facebook.ads")) {
            return 0L;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.facebook.ads", "Lcom/facebook/ads/internal/view/a/f;->getScrollReadyMs()J");
        long value = getScrollReadyMsImpl();
        instance.stopMeasure("Lcom/facebook/ads/internal/view/a/f;->getScrollReadyMs()J");
        return value;
    }

    /**
     * Returns the oldest history URL, or the current URL if the history is empty; see
     * getFirstUrlImpl.
     */
    public String getFirstUrl() {
        Logger.d("FacebookAudienceNetwork|SafeDK: Execution> Lcom/facebook/ads/internal/view/a/f;->getFirstUrl()Ljava/lang/String;");
        if (!DexBridge.isSDKEnabled("com.facebook.ads")) {
            return (String) DexBridge.generateEmptyObject("Ljava/lang/String;");
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.facebook.ads",
                "Lcom/facebook/ads/internal/view/a/f;->getFirstUrl()Ljava/lang/String;");
        String url = getFirstUrlImpl();
        instance.stopMeasure("Lcom/facebook/ads/internal/view/a/f;->getFirstUrl()Ljava/lang/String;");
        return url;
    }

    public BrowserView(final Context context) {
        // Delegates to the private constructor, which may start a measurement; stopMeasure below
        // runs whether or not one was started.
        this(context, StartTimeStats.getInstance());
        Logger.d("FacebookAudienceNetwork|SafeDK: Execution> Lcom/facebook/ads/internal/view/a/f;-><init>(Landroid/content/Context;)V");
        StartTimeStats.getInstance().stopMeasure("Lcom/facebook/ads/internal/view/a/f;-><init>(Landroid/content/Context;)V");
    }

    private BrowserView(final Context context, StartTimeStats instance) {
        super(context);
        Logger.d("FacebookAudienceNetwork|SafeDK: Execution> Lcom/facebook/ads/internal/view/a/f;-><init>(Landroid/content/Context;)V");
        // Settings and the tracker are configured only when the SDK is enabled here; otherwise the
        // WebView keeps its default settings and viewabilityTracker stays null.
        if (DexBridge.startMeasureIfSDKEnabled("com.facebook.ads|Lcom/facebook/ads/internal/view/a/f;-><init>(Landroid/content/Context;)V")) {
            this.configureWebView();
        }
    }

    private void configureWebView() {
        Logger.d("FacebookAudienceNetwork|SafeDK: Execution> Lcom/facebook/ads/internal/view/a/f;->f()V");
        if (!DexBridge.isSDKEnabled("com.facebook.ads")) {
            return;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.facebook.ads", "Lcom/facebook/ads/internal/view/a/f;->f()V");
        configureWebViewImpl();
        instance.stopMeasure("Lcom/facebook/ads/internal/view/a/f;->f()V");
    }

    public void setListener(final BrowserListener listener) {
        Logger.d("FacebookAudienceNetwork|SafeDK: Execution> Lcom/facebook/ads/internal/view/a/f;->setListener(Lcom/facebook/ads/internal/view/a/f$a;)V");
        // When disabled, the listener is not stored, so the clients never receive one and their
        // callbacks are skipped.
        if (!DexBridge.isSDKEnabled("com.facebook.ads")) {
            return;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.facebook.ads",
                "Lcom/facebook/ads/internal/view/a/f;->setListener(Lcom/facebook/ads/internal/view/a/f$a;)V");
        setListenerImpl(listener);
        instance.stopMeasure("Lcom/facebook/ads/internal/view/a/f;->setListener(Lcom/facebook/ads/internal/view/a/f$a;)V");
    }

    @Override
    public void destroy() {
        Logger.d("FacebookAudienceNetwork|SafeDK: Execution> Lcom/facebook/ads/internal/view/a/f;->destroy()V");
        // When disabled, only the WebView teardown runs, and the extra step in destroyImpl is
        // skipped.
        if (!DexBridge.isSDKEnabled("com.facebook.ads")) {
            super.destroy();
            return;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.facebook.ads", "Lcom/facebook/ads/internal/view/a/f;->destroy()V");
        destroyImpl();
        instance.stopMeasure("Lcom/facebook/ads/internal/view/a/f;->destroy()V");
    }

    // A disabled SDK collapses the view to zero size.
    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        if (DexBridge.isSDKEnabled("com.facebook.ads")){
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
 else{
            this.setMeasuredDimension(0, 0);
        }
    }

    public void executeJavascript(final String javascript) {
        Logger.d("FacebookAudienceNetwork|SafeDK: Execution> Lcom/facebook/ads/internal/view/a/f;->a(Ljava/lang/String;)V");
        // When disabled, the script is dropped without running.
        if (!DexBridge.isSDKEnabled("com.facebook.ads")) {
            return;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.facebook.ads", "Lcom/facebook/ads/internal/view/a/f;->a(Ljava/lang/String;)V");
        executeJavascriptImpl(javascript);
        instance.stopMeasure("Lcom/facebook/ads/internal/view/a/f;->a(Ljava/lang/String;)V");
    }

    public void setResponseEndMs(final long responseEndMs) {
        Logger.d("FacebookAudienceNetwork|SafeDK: Execution> Lcom/facebook/ads/internal/view/a/f;->a(J)V");
        if (!DexBridge.isSDKEnabled("com.facebook.ads")) {
            return;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.facebook.ads", "Lcom/facebook/ads/internal/view/a/f;->a(J)V");
        setResponseEndMsImpl(responseEndMs);
        instance.stopMeasure("Lcom/facebook/ads/internal/view/a/f;->a(J)V");
    }

    /**
     * First write wins. For example, calls with 120 and then 300 leave 120. This timestamp is not
     * part of the readiness check.
     */
    public void setResponseEndMsImpl(final long responseEndMs) {
        if (this.responseEndMs < 0) {
            this.responseEndMs = responseEndMs;
        }
    }

    public void executeJavascriptImpl(String javascript) {
        try {
            // Runs the script with no result callback, so any value the script returns is lost.
            evaluateJavascript(javascript, null);
        } catch (IllegalStateException e) {
            // On IllegalStateException the script is run as a javascript: URL through the network
            // bridge; for example, "foo()" becomes "javascript:foo()".
            FacebookAudienceNetworkNetworkBridge.webviewLoadUrl(this,"javascript:" + javascript);
        }
    }

    /**
     * Each call builds a new client bound to this view; the base class decides when to call it.
     */
    protected WebChromeClient createChromeClientImpl() {
        return new BrowserChromeClient(this);
    }

    protected WebViewClient createWebViewClientImpl() {
        return new BrowserWebViewClient(this);
    }

    public void setDomContentLoadedMs(final long domLoadedMs) {
        Logger.d("FacebookAudienceNetwork|SafeDK: Execution> Lcom/facebook/ads/internal/view/a/f;->b(J)V");
        if (!DexBridge.isSDKEnabled("com.facebook.ads")) {
            return;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.facebook.ads", "Lcom/facebook/ads/internal/view/a/f;->b(J)V");
        setDomContentLoadedMsImpl(domLoadedMs);
        instance.stopMeasure("Lcom/facebook/ads/internal/view/a/f;->b(J)V");
    }

    /**
     * Keeps the first value but rechecks readiness on every call. Once all three timestamps are
     * set, each later call fires setReady(false) again.
     */
    public void setDomContentLoadedMsImpl(final long domLoadedMs) {
        if (this.domContentLoadedMs < 0) {
            this.domContentLoadedMs = domLoadedMs;
        }
        trySignalReady();
    }

    public void setLoadFinishMs(final long loadFinishMs) {
        Logger.d("FacebookAudienceNetwork|SafeDK: Execution> Lcom/facebook/ads/internal/view/a/f;->c(J)V");
        if (!DexBridge.isSDKEnabled("com.facebook.ads")) {
            return;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.facebook.ads", "Lcom/facebook/ads/internal/view/a/f;->c(J)V");
        setLoadFinishMsImpl(loadFinishMs);
        instance.stopMeasure("Lcom/facebook/ads/internal/view/a/f;->c(J)V");
    }

    /**
     * Same rule as setDomContentLoadedMsImpl: the first value is kept, then readiness is
     * rechecked.
     */
    public void setLoadFinishMsImpl(final long loadFinishMs) {
        if (this.loadFinishMs < 0) {
            this.loadFinishMs = loadFinishMs;
        }
        trySignalReady();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Every touch is reported to DetectTouchUtils and then dispatched normally, whether or not
        // the SDK is enabled.
        DexBridge.isSDKEnabled("com.facebook.ads");
        DetectTouchUtils.webViewOnTouch(this, event);
        return super.dispatchTouchEvent(event);
    }

    public void destroyImpl() {
        // b.a(this) runs on the live view before the WebView itself is destroyed.
        b.a(this);
        super.destroy();
    }

    private void configureWebViewImpl() {
        WebSettings settings = getSettings();
        // Pinch zoom is allowed but the on-screen zoom buttons are hidden; overview mode with a
        // wide viewport fits wide pages to the view's width.
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);

        settings.setAllowContentAccess(false);
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        settings.setAllowFileAccess(false);

        // Created only here, so every tracker call in this class and in the clients needs
        // configureWebView to have run first.
        viewabilityTracker = new ViewabilityTracker(this);
    }

    private void trySignalReadyImpl() {
        // Requires all three timestamps, where -1 means missing and 0 or more means recorded.
        // Example: DOM at 100 and load finish at 250 are supplied, then a draw captures scroll
        // ready at 400; that draw's check passes and calls setReady(false).
        if (domContentLoadedMs > -1 && scrollReadyMs > -1 &&
                loadFinishMs > -1) {
            viewabilityTracker.setReady(false);
        }
    }

    public long getDomContentLoadedMsImpl() {
        return domContentLoadedMs;
    }

    public String getFirstUrlImpl() {
        // copyBackForwardList returns a snapshot, and index 0 is the oldest entry, which is the
        // first page loaded.
        WebBackForwardList history = copyBackForwardList();
        if (history.getSize() > 0) {
            return history.getItemAtIndex(0).getUrl();
        }
        // With no history yet, this falls back to the current URL, which is null if nothing has
        // been loaded.
        return getUrl();
    }

    public long getLoadFinishMsImpl() {
        return loadFinishMs;
    }

    public long getResponseEndMsImpl() {
        return responseEndMs;
    }

    public long getScrollReadyMsImpl() {
        return scrollReadyMs;
    }

    protected void onDrawImpl(Canvas canvas) {
        super.onDraw(canvas);

        // Scroll ready means the content is taller than the view. For example, a 2400 px scroll
        // range in a 1200 px tall view qualifies, while 1000 px does not and is checked again on
        // the next draw.
        if (scrollReadyMs < 0 &&
                computeVerticalScrollRange() > getHeight()) {
            // Captured once as wall-clock milliseconds; the negative check above stops later draws
            // from overwriting it.
            scrollReadyMs = System.currentTimeMillis();
            trySignalReady();
        }
    }

    public void setListenerImpl(BrowserListener listener) {
        this.listener = listener;
    }

}
