/*
 * Shows a page title above the host of its URL in a vertical LinearLayout, each on a single line
 * and ellipsized at the end. Both text views start hidden, and setTitle() and setSubtitle() make
 * each visible only for non-empty text, so an unset row takes no space. The subtitle keeps just
 * the host and gains a padlock icon, loaded once and cached, when the scheme is https. As in the
 * toolbar, each method returns early when DexBridge reports the SDK disabled and otherwise wraps
 * its work in a StartTimeStats measure.
 */
package com.facebook.ads.internal.view.browser;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.internal.image.ResourceBitmaps;
import com.facebook.ads.internal.image.ResourceIds;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

@TargetApi(Build.VERSION_CODES.KITKAT)
public class TitleSubtitleView extends LinearLayout {
    private TextView titleView;
    private TextView subtitleView;
    /**
     * Loaded on the first https subtitle and then reused for later ones.
     */
    private Drawable padlockDrawable;

    public TitleSubtitleView(Context context) {
        // The helper runs as the argument expression so its logging and timing lookup precede
        // super().
        this(context, startConstruction());
    }

    // Logs the construction and fetches the timing instance before the delegating constructor runs.
    private static StartTimeStats startConstruction() {
        Logger.d("FacebookAudienceNetwork|SafeDK: Execution> Lcom/facebook/ads/internal/view/a/e;-><init>(Landroid/content/Context;)V");
        return StartTimeStats.getInstance();
    }

    private void initViews() {
        Logger.d("FacebookAudienceNetwork|SafeDK: Execution> Lcom/facebook/ads/internal/view/a/e;->a()V");
        if(!DexBridge.isSDKEnabled("com.facebook.ads"))
        {
            return;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.facebook.ads", "Lcom/facebook/ads/internal/view/a/e;->a()V");
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        float density = displayMetrics.density;

        // Vertical, so the subtitle sits under the title.
        setOrientation(VERTICAL);

        // Add title view.
        this.titleView = new TextView(getContext());
        LinearLayout.LayoutParams titleLp =
                new LinearLayout.LayoutParams(
                        LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        this.titleView.setTextColor(Color.BLACK);
        // Sizes in sp follow the user's font scale: 20 for the title and 15 for the subtitle.
        this.titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        this.titleView.setEllipsize(TextUtils.TruncateAt.END);
        this.titleView.setSingleLine(true);
        // Hidden until setTitle() gets non-empty text, so an empty title row collapses.
        this.titleView.setVisibility(View.GONE);
        if (this.titleView != null) {
            addView(this.titleView, titleLp);
        }

        // Add subtitle text view.
        this.subtitleView = new TextView(getContext());
        LinearLayout.LayoutParams subtitleLp =
                new LinearLayout.LayoutParams(
                        LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // Half alpha makes the black subtitle text read as grey under the title.
        this.subtitleView.setAlpha(0.5f);
        this.subtitleView.setTextColor(Color.BLACK);
        this.subtitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        // Gap between the padlock and the host text is 5 dp, which is 10 px at density 2.0.
        this.subtitleView.setCompoundDrawablePadding((int) (density * 5));
        this.subtitleView.setEllipsize(TextUtils.TruncateAt.END);
        this.subtitleView.setSingleLine(true);
        this.subtitleView.setVisibility(View.GONE);
        if (this.subtitleView != null) {
            addView(this.subtitleView, subtitleLp);
        }
        instance.stopMeasure("Lcom/facebook/ads/internal/view/a/e;->a()V");
    }

    private Drawable getPadlockDrawable() {
        Logger.d("FacebookAudienceNetwork|SafeDK: Execution> Lcom/facebook/ads/internal/view/a/e;->getPadlockDrawable()Landroid/graphics/drawable/Drawable;");
        if(!DexBridge.isSDKEnabled("com.facebook.ads"))
        {
            return (Drawable) DexBridge.generateEmptyObject("Landroid/graphics/drawable/Drawable;");
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.facebook.ads", "Lcom/facebook/ads/internal/view/a/e;->getPadlockDrawable()Landroid/graphics/drawable/Drawable;");
        // The resource is decoded once per view; later https subtitles reuse the same Drawable.
        if (padlockDrawable == null) {
            padlockDrawable =
                    ResourceBitmaps.getDrawable(
                            getContext(), ResourceIds.PADLOCK_ICON);
        }
        Drawable drawable = padlockDrawable;
        instance.stopMeasure("Lcom/facebook/ads/internal/view/a/e;->getPadlockDrawable()Landroid/graphics/drawable/Drawable;");
        return drawable;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A disabled SDK gives a 0 x 0 view whose children are not measured.
        if(!DexBridge.isSDKEnabled("com.facebook.ads"))
        {
            setMeasuredDimension(0, 0);
            return;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private TitleSubtitleView(Context context, StartTimeStats instance) {
        super(context);
        Logger.d("FacebookAudienceNetwork|SafeDK: Execution> Lcom/facebook/ads/internal/view/a/e;-><init>(Landroid/content/Context;)V");
        if(DexBridge.startMeasureIfSDKEnabled("com.facebook.ads|Lcom/facebook/ads/internal/view/a/e;-><init>(Landroid/content/Context;)V")) {
            // Runs only when the SDK check passes; the timing started before super() is stopped in
            // both cases.
            initViews();
        }
        instance.stopMeasure("Lcom/facebook/ads/internal/view/a/e;-><init>(Landroid/content/Context;)V");
    }

    public void setSubtitle(String subtitle) {
        Logger.d("FacebookAudienceNetwork|SafeDK: Execution> Lcom/facebook/ads/internal/view/a/e;->setSubtitle(Ljava/lang/String;)V");
        if(!DexBridge.isSDKEnabled("com.facebook.ads"))
        {
            return;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.facebook.ads", "Lcom/facebook/ads/internal/view/a/e;->setSubtitle(Ljava/lang/String;)V");
        // Null or empty clears the text and hides the row.
        if (TextUtils.isEmpty(subtitle)) {
            this.subtitleView.setText(null);
            this.subtitleView.setVisibility(View.GONE);
        } else {
            // Only the host is shown; the scheme, path and query are dropped from the displayed
            // text.
            Uri url = Uri.parse(subtitle);
            this.subtitleView.setText(url.getHost());
            // The scheme comparison is exact and case-sensitive, so only lowercase https gets the
            // padlock; any other scheme passes null, which clears an icon set earlier.
            Drawable padlock = "https".equals(url.getScheme()) ?
                    getPadlockDrawable() : null;
            // The relative start position puts the padlock on the left in left-to-right layouts
            // and on the right in right-to-left ones.
            this.subtitleView.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    padlock, null, null, null);
            this.subtitleView.setVisibility(View.VISIBLE);
        }
        instance.stopMeasure("Lcom/facebook/ads/internal/view/a/e;->setSubtitle(Ljava/lang/String;)V");
    }

    public void setTitle(String title) {
        Logger.d("FacebookAudienceNetwork|SafeDK: Execution> Lcom/facebook/ads/internal/view/a/e;->setTitle(Ljava/lang/String;)V");
        if(!DexBridge.isSDKEnabled("com.facebook.ads"))
        {
            return;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.facebook.ads", "Lcom/facebook/ads/internal/view/a/e;->setTitle(Ljava/lang/String;)V");
        // Null or empty clears and hides the title; any other text is shown on one line and
        // ellipsized if too long.
        if (TextUtils.isEmpty(title)) {
            this.titleView.setText(null);
            this.titleView.setVisibility(View.GONE);
        } else {
            this.titleView.setText(title);
            this.titleView.setVisibility(View.VISIBLE);
        }
        instance.stopMeasure("Lcom/facebook/ads/internal/view/a/e;->setTitle(Ljava/lang/String;)V");
    }
}
