/*
 * Builds a white horizontal toolbar for an in-app browser: a close button, a weighted title and
 * subtitle area, and a button that hands the current URL to an external browser app. init()
 * creates the three children in order, and setupDefaultNativeBrowser() then picks the
 * external-browser icon from the installed apps. Callers drive it through setListener(),
 * setTitle() and setUrl(). setUrl() both stores the URL that the click handler reads later and
 * enables or greys out the button. Nearly every method first asks DexBridge whether the SDK is
 * enabled; if so it wraps its work in a StartTimeStats start and stop pair, and if not it returns
 * early, so the view measures as zero size.
 */
package com.facebook.ads.internal.view.browser;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.facebook.ads.internal.image.ResourceBitmaps;
import com.facebook.ads.internal.image.ResourceIds;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.internal.partials.FacebookAudienceNetworkCameraBridge;
import com.safedk.android.utils.Logger;

import java.util.List;

/**
 * Static fields are filled only by the static initializer, and only when the SDK is enabled at
 * class load; otherwise they keep 0 or null, and the buttons get a null touch listener, so there
 * is no press highlight.
 */
@TargetApi(Build.VERSION_CODES.KITKAT)
public class BrowserToolbar extends LinearLayout {

    // Color filter for the disabled 'open in browser' button.
    private static int disabledColor = 0;

    // URI used to look up the installed web browsers.
    private static Uri homeUri = null;

    /**
     * Children are created in init(), which runs only when the SDK is enabled at construction.
     */
    private ImageView closeButton;
    private TitleSubtitleView titleSubtitleView;
    private ImageView openInBrowserButton;

    /**
     * Last value given to setUrl(); the click handler reads it through getUrl() at tap time, so
     * the button opens whatever URL was set most recently.
     */
    private String url;
    /**
     * Notified by the close button; it may be null, in which case a close tap does nothing.
     */
    private Listener listener;

    /**
     * Touch listener which highlights pressed areas.
     */
    private static View.OnTouchListener onTouchListener = null;

    // Background color for a pressed area.
    private static int pressedColor = 0;

    /**
     * Callback for the close button; the toolbar does not remove or hide itself, so the
     * implementer decides what closing means.
     */
    public interface Listener {
        void onClose();
    }

    /**
     * startConstruction() runs as the argument expression, so logging and the timing lookup happen
     * before super(), which Java requires to be the constructor's first statement.
     */
    public BrowserToolbar(Context context) {
        this(context, startConstruction());
    }

    /**
     * Builds the children only when startMeasureIfSDKEnabled reports the SDK enabled; the measure
     * fetched earlier is stopped either way, so each construction closes its timing.
     */
    private BrowserToolbar(Context context, StartTimeStats instance) {
        super(context);
        Logger.d("FacebookAudienceNetwork|SafeDK: Execution> Lcom/facebook/ads/internal/view/a/a;-><init>(Landroid/content/Context;)V");
        if(DexBridge.startMeasureIfSDKEnabled("com.facebook.ads|Lcom/facebook/ads/internal/view/a/a;-><init>(Landroid/content/Context;)V"))
        {
            init(context);
        }
        instance.stopMeasure("Lcom/facebook/ads/internal/view/a/a;-><init>(Landroid/content/Context;)V");
    }

    // Logs the construction and fetches the timing instance before the delegating constructor runs.
    private static StartTimeStats startConstruction() {
        Logger.d("FacebookAudienceNetwork|SafeDK: Execution> Lcom/facebook/ads/internal/view/a/a;-><init>(Landroid/content/Context;)V");
        return StartTimeStats.getInstance();
    }

    // Returns the pressed color, or 0 while the SDK is disabled.
    static int getPressedColor() {
        Logger.d("FacebookAudienceNetwork|SafeDK: Execution> Lcom/facebook/ads/internal/view/a/a;->a()I");
        if(!DexBridge.isSDKEnabled("com.facebook.ads"))
        {
            return 0;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.facebook.ads", "Lcom/facebook/ads/internal/view/a/a;->a()I");
        // Read between start and stop so the field access is timed; by default it is black at 0x22
        // alpha, a light grey overlay on the white toolbar.
        int color = pressedColor;
        instance.stopMeasure("Lcom/facebook/ads/internal/view/a/a;->a()I");
        return color;
    }

    // Returns the toolbar's listener, or null while the SDK is disabled.
    static Listener getListener(BrowserToolbar toolbar) {
        Logger.d("FacebookAudienceNetwork|SafeDK: Execution> Lcom/facebook/ads/internal/view/a/a;->a(Lcom/facebook/ads/internal/view/a/a;)Lcom/facebook/ads/internal/view/a/a$a;");
        if(!DexBridge.isSDKEnabled("com.facebook.ads"))
        {
            return null;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.facebook.ads", "Lcom/facebook/ads/internal/view/a/a;->a(Lcom/facebook/ads/internal/view/a/a;)Lcom/facebook/ads/internal/view/a/a$a;");
        // Called from the close button's click handler, which tests the result for null before
        // calling onClose().
        Listener toolbarListener = toolbar.listener;
        instance.stopMeasure("Lcom/facebook/ads/internal/view/a/a;->a(Lcom/facebook/ads/internal/view/a/a;)Lcom/facebook/ads/internal/view/a/a$a;");
        return toolbarListener;
    }

    // Returns the toolbar's URL, or an empty placeholder while the SDK is disabled.
    static String getUrl(BrowserToolbar toolbar) {
        Logger.d("FacebookAudienceNetwork|SafeDK: Execution> Lcom/facebook/ads/internal/view/a/a;->b(Lcom/facebook/ads/internal/view/a/a;)Ljava/lang/String;");
        if(!DexBridge.isSDKEnabled("com.facebook.ads"))
        {
            return (String) DexBridge.generateEmptyObject("Ljava/lang/String;");
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.facebook.ads", "Lcom/facebook/ads/internal/view/a/a;->b(Lcom/facebook/ads/internal/view/a/a;)Ljava/lang/String;");
        // Returned as stored, so it is null before setUrl() runs; the click handler guards with
        // TextUtils.isEmpty, which treats null as empty.
        String toolbarUrl = toolbar.url;
        instance.stopMeasure("Lcom/facebook/ads/internal/view/a/a;->b(Lcom/facebook/ads/internal/view/a/a;)Ljava/lang/String;");
        return toolbarUrl;
    }

    private void init(Context context) {
        Logger.d("FacebookAudienceNetwork|SafeDK: Execution> Lcom/facebook/ads/internal/view/a/a;->a(Landroid/content/Context;)V");
        if(!DexBridge.isSDKEnabled("com.facebook.ads"))
        {
            return;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.facebook.ads", "Lcom/facebook/ads/internal/view/a/a;->a(Landroid/content/Context;)V");
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        float density = displayMetrics.density;
        // Sizes are given in dp and converted with the screen density: at density 2.0 a button is
        // 100 px square and the title padding is 8 px; the cast truncates, so density 1.5 gives 75
        // and 6.
        int buttonSize = (int) (50 * density);
        int titlePadding = (int) (4 * density);

        setBackgroundColor(Color.WHITE);
        setGravity(Gravity.CENTER_VERTICAL);

        closeButton = new ImageView(context);
        LinearLayout.LayoutParams closeLp =
                new LinearLayout.LayoutParams(buttonSize, buttonSize);
        closeButton.setScaleType(ImageView.ScaleType.CENTER);
        closeButton.setImageBitmap(ResourceBitmaps.getBitmap(ResourceIds.CLOSE_ICON));
        // The shared static listener highlights the button on touch and returns false, so this
        // click listener still receives the tap.
        closeButton.setOnTouchListener(onTouchListener);
        closeButton.setOnClickListener(
                new OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        // Read through the static accessor, so the SDK check also applies at click
                        // time; a null listener makes the tap a no-op.
                        Listener toolbarListener = getListener(BrowserToolbar.this);
                        if (toolbarListener != null) {
                            toolbarListener.onClose();
                        }
                    }
                });
        if (closeButton != null) {
            addView(closeButton, closeLp);
        }

        titleSubtitleView = new TitleSubtitleView(context);
        // Width 0 with weight 1 makes the title area take all the width left after the two
        // fixed-size buttons.
        LinearLayout.LayoutParams titleLp =
                new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT);
        titleLp.weight = 1;
        titleSubtitleView.setPadding(0, titlePadding, 0, titlePadding);
        if (titleSubtitleView != null) {
            addView(titleSubtitleView, titleLp);
        }

        openInBrowserButton = new ImageView(context);
        LinearLayout.LayoutParams openBrowserLp =
                new LinearLayout.LayoutParams(buttonSize, buttonSize);
        openInBrowserButton.setScaleType(ImageView.ScaleType.CENTER);
        openInBrowserButton.setOnTouchListener(onTouchListener);
        openInBrowserButton.setOnClickListener(
                new OnClickListener() {
                    public void onClick(View view) {
                        // The URL is re-read at tap time; null, empty and about:blank are ignored,
                        // which are the same cases in which setUrl() disables the button.
                        if (!TextUtils.isEmpty(getUrl(BrowserToolbar.this))) {
                            if ("about:blank".equals(getUrl(BrowserToolbar.this))) {
                                return;
                            }
                            Intent intent = new Intent(
                                    Intent.ACTION_VIEW, Uri.parse(getUrl(BrowserToolbar.this)));
                            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Intent;->addFlags(I)Landroid/content/Intent;");
                            // Needed because getContext() need not be an Activity, and Android may
                            // reject an activity start from another kind of context that lacks the
                            // new-task flag.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
                            // The intent is passed to BrandSafetyUtils before launch, and the
                            // launch goes through the camera bridge helper rather than a direct
                            // startActivity call.
                            BrandSafetyUtils.detectAdClick(intent, "com.facebook.ads");
                            FacebookAudienceNetworkCameraBridge.activityStartActivity(getContext(), intent);
                        }
                    }
                });
        if (openInBrowserButton != null) {
            addView(openInBrowserButton, openBrowserLp);
        }

        // Runs last because it sets the icon on openInBrowserButton or hides it, so that button
        // must already exist.
        setupDefaultNativeBrowser(context);
        instance.stopMeasure("Lcom/facebook/ads/internal/view/a/a;->a(Landroid/content/Context;)V");
    }

    /**
     * Checks the installed web browsers and sets the 'open in browser' icon accordingly.
     */
    private void setupDefaultNativeBrowser(Context context) {
        Logger.d("FacebookAudienceNetwork|SafeDK: Execution> Lcom/facebook/ads/internal/view/a/a;->setupDefaultNativeBrowser(Landroid/content/Context;)V");
        if(!DexBridge.isSDKEnabled("com.facebook.ads"))
        {
            return;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.facebook.ads", "Lcom/facebook/ads/internal/view/a/a;->setupDefaultNativeBrowser(Landroid/content/Context;)V");
        final PackageManager packageManager = context.getPackageManager();
        // Queries the activities that can view a fixed web address; MATCH_DEFAULT_ONLY keeps only
        // those that accept the default category, which a plain ACTION_VIEW launch would reach.
        final Intent intent = new Intent(Intent.ACTION_VIEW, homeUri);
        final List<ResolveInfo> componentInfos = packageManager.queryIntentActivities(intent,
                PackageManager.MATCH_DEFAULT_ONLY);
        Bitmap icon = null;
        // With no handler the button is hidden as GONE, so it takes no space, and it still gets
        // the null bitmap below.
        if (componentInfos.size() == 0) {
            openInBrowserButton.setVisibility(View.GONE);
        } else {
            // The Chrome icon is chosen only when exactly one handler exists and it is that
            // package; for example, two installed browsers, even if one is Chrome, give the
            // generic browser icon.
            icon = ResourceBitmaps.getBitmap(
                    componentInfos.size() == 1 &&
                            "com.android.chrome".equals(componentInfos.get(0).activityInfo.packageName) ?
                            ResourceIds.CHROME_ICON : ResourceIds.BROWSER_ICON);

        }
        openInBrowserButton.setImageBitmap(icon);
        instance.stopMeasure("Lcom/facebook/ads/internal/view/a/a;->setupDefaultNativeBrowser(Landroid/content/Context;)V");
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // When the SDK is disabled the view reports 0 x 0 and skips measuring its children, so the
        // toolbar takes no room.
        if(!DexBridge.isSDKEnabled("com.facebook.ads"))
        {
            setMeasuredDimension(0, 0);
            return;
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Replaces any previous listener; passing null stops close taps from reaching anyone.
     */
    public void setListener(Listener listener) {
        Logger.d("FacebookAudienceNetwork|SafeDK: Execution> Lcom/facebook/ads/internal/view/a/a;->setListener(Lcom/facebook/ads/internal/view/a/a$a;)V");
        if(!DexBridge.isSDKEnabled("com.facebook.ads"))
        {
            return;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.facebook.ads", "Lcom/facebook/ads/internal/view/a/a;->setListener(Lcom/facebook/ads/internal/view/a/a$a;)V");
        this.listener = listener;
        instance.stopMeasure("Lcom/facebook/ads/internal/view/a/a;->setListener(Lcom/facebook/ads/internal/view/a/a$a;)V");
    }

    public void setTitle(String title) {
        Logger.d("FacebookAudienceNetwork|SafeDK: Execution> Lcom/facebook/ads/internal/view/a/a;->setTitle(Ljava/lang/String;)V");
        if(!DexBridge.isSDKEnabled("com.facebook.ads"))
        {
            return;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.facebook.ads", "Lcom/facebook/ads/internal/view/a/a;->setTitle(Ljava/lang/String;)V");
        // Delegates to the title view, which hides its row for null or empty text.
        titleSubtitleView.setTitle(title);
        instance.stopMeasure("Lcom/facebook/ads/internal/view/a/a;->setTitle(Ljava/lang/String;)V");
    }

    public void setUrl(String url) {
        Logger.d("FacebookAudienceNetwork|SafeDK: Execution> Lcom/facebook/ads/internal/view/a/a;->setUrl(Ljava/lang/String;)V");
        if(!DexBridge.isSDKEnabled("com.facebook.ads"))
        {
            return;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.facebook.ads", "Lcom/facebook/ads/internal/view/a/a;->setUrl(Ljava/lang/String;)V");
        // Stored before the checks, so the click handler also sees a blank value and ignores it.
        this.url = url;
        // Empty or about:blank hides the subtitle, disables the button and tints its icon with
        // disabledColor in SRC_IN mode, which keeps the icon's shape but paints it in the light
        // grey.
        if (TextUtils.isEmpty(url) || "about:blank".equals(url)) {
            titleSubtitleView.setSubtitle(null);
            openInBrowserButton.setEnabled(false);
            openInBrowserButton.setColorFilter(
                    new PorterDuffColorFilter(disabledColor, PorterDuff.Mode.SRC_IN));
        } else {
            // Any other value shows its host in the subtitle and removes the tint; the string is
            // not checked to be a well-formed URL here.
            titleSubtitleView.setSubtitle(url);
            openInBrowserButton.setEnabled(true);
            openInBrowserButton.setColorFilter(null);
        }
        instance.stopMeasure("Lcom/facebook/ads/internal/view/a/a;->setUrl(Ljava/lang/String;)V");
    }

    static {
        Logger.d("FacebookAudienceNetwork|SafeDK: Execution> Lcom/facebook/ads/internal/view/a/a;-><clinit>()V");
        // Fills the shared statics once per class load, only when the SDK is enabled at that
        // moment; otherwise they keep their defaults of 0 and null.
        if(DexBridge.isSDKEnabled("com.facebook.ads"))
        {
            StartTimeStats instance = StartTimeStats.getInstance();
            instance.startMeasure("com.facebook.ads", "Lcom/facebook/ads/internal/view/a/a;-><clinit>()V");
            disabledColor = Color.rgb(0xe0, 0xe0, 0xe0);

            homeUri = Uri.parse("http://www.facebook.com");

            // One listener is shared by the buttons of every toolbar; it only changes the touched
            // view's background and never consumes the event.
            onTouchListener = new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    switch (motionEvent.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            // The pressed color is read through getPressedColor(), so it is 0,
                            // meaning no visible highlight, if the SDK is disabled at touch time;
                            // other actions such as moves leave the highlight as it is.
                            view.setBackgroundColor(getPressedColor());
                            break;
                        // ACTION_UP or an ACTION_CANCEL (for example when a parent takes over the
                        // gesture) clears the highlight.
                        case MotionEvent.ACTION_UP:
                        case MotionEvent.ACTION_CANCEL:
                            view.setBackgroundColor(Color.TRANSPARENT);
                            break;
                    }
                    return false;
                }
            };

            // An alpha of 0x22 (34 of 255) is about 13 percent opaque black.
            pressedColor = Color.argb(0x22, 0, 0, 0);
            instance.stopMeasure("Lcom/facebook/ads/internal/view/a/a;-><clinit>()V");
        }
    }
}
