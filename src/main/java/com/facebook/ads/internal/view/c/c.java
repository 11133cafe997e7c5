/*
 * Lays out a horizontal row: a square round-clipped icon on the left, then a vertical column with
 * a bold one-line title above a subtitle. The constructor builds these children through a(Context)
 * once the measure start succeeds; a(String, String, String) then starts an image load into the
 * icon and sets both texts, and a(int, int) colors them. Each public method returns at once when
 * the SDK check fails, otherwise it times the work around its matching safedk_ method. The setters
 * use the child fields created by a(Context), so they depend on construction having built them.
 */
package com.facebook.ads.internal.view.c;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.internal.util.v;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

public class c extends LinearLayout {

    /**
     * Title text: bold sans-serif, 16 sp, one line.
     */
    private TextView b;
    /**
     * Subtitle text: sans-serif, 14 sp, free to wrap.
     */
    private TextView c;
    /**
     * Round icon view that the image load targets.
     */
    private d a;

    public c(final Context context) {
        this(context, StartTimeStats.getInstance());
        Logger.d("FacebookAudienceNetwork|SafeDK: Execution> Lcom/facebook/ads/internal/view/c/c;-><init>(Landroid/content/Context;)V");
        StartTimeStats.getInstance().stopMeasure("Lcom/facebook/ads/internal/view/c/c;-><init>(Landroid/content/Context;)V");
    }

    private c(final Context context, final StartTimeStats stats) {
        super(context);
        Logger.d("FacebookAudienceNetwork|SafeDK: Execution> Lcom/facebook/ads/internal/view/c/c;-><init>(Landroid/content/Context;)V");
        // When the measure does not start, a(Context) is skipped, the row gets no children and the
        // three view fields stay null.
        if (!DexBridge.startMeasureIfSDKEnabled("com.facebook.ads|Lcom/facebook/ads/internal/view/c/c;-><init>(Landroid/content/Context;)V")) {
            return;
        }
        this.a(context);
    }

    /**
     * Sets the title color then the subtitle color; both views come from a(Context).
     */
    public void a(final int titleColor, final int subtitleColor) {
        Logger.d("FacebookAudienceNetwork|SafeDK: Execution> Lcom/facebook/ads/internal/view/c/c;->a(II)V");
        if (!DexBridge.isSDKEnabled("com.facebook.ads")) {
            return;
        }
        StartTimeStats stats = StartTimeStats.getInstance();
        stats.startMeasure("com.facebook.ads", "Lcom/facebook/ads/internal/view/c/c;->a(II)V");
        safedk_c_a_80a3f3d52e38eb81f761e6c7ce2422b9(titleColor, subtitleColor);
        stats.stopMeasure("Lcom/facebook/ads/internal/view/c/c;->a(II)V");
    }

    public void safedk_c_a_80a3f3d52e38eb81f761e6c7ce2422b9(final int titleColor, final int subtitleColor) {
        b.setTextColor(titleColor);
        c.setTextColor(subtitleColor);
    }

    public void a(final Context context) {
        Logger.d("FacebookAudienceNetwork|SafeDK: Execution> Lcom/facebook/ads/internal/view/c/c;->a(Landroid/content/Context;)V");
        if (!DexBridge.isSDKEnabled("com.facebook.ads")) {
            return;
        }
        StartTimeStats stats = StartTimeStats.getInstance();
        stats.startMeasure("com.facebook.ads", "Lcom/facebook/ads/internal/view/c/c;->a(Landroid/content/Context;)V");
        safedk_c_a_966ef9295e1ca0542273d436a5ef9c1a(context);
        stats.stopMeasure("Lcom/facebook/ads/internal/view/c/c;->a(Landroid/content/Context;)V");
    }

    public void safedk_c_a_966ef9295e1ca0542273d436a5ef9c1a(final Context context) {
        // Icon edge is 32 times v.b, truncated to an int; a factor of 2.5, for example, gives 80.
        final int iconSize = (int) (32 * v.b);

        setGravity(Gravity.CENTER_VERTICAL);

        LinearLayout.LayoutParams iconParams;

        a = new d(context);
        iconParams = new LinearLayout.LayoutParams(iconSize, iconSize);
        // Only a right margin, 8 times v.b, separating icon from text.
        iconParams.setMargins(0, 0, (int) (8 * v.b), 0);
        if (a != null) {
            addView(a, iconParams);
        }

        LinearLayout text_wrapper = new LinearLayout(context);
        text_wrapper.setOrientation(VERTICAL);

        // Full width of what the icon leaves, and the height of the two lines.
        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

        b = new TextView(context);
        b.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
        b.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        // Together with single-line mode, a long title is cut with an ellipsis at its end instead
        // of wrapping.
        b.setEllipsize(TextUtils.TruncateAt.END);
        b.setSingleLine(true);

        c = new TextView(context);
        c.setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL);
        c.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);

        if (b != null) {
            text_wrapper.addView(b);
        }
        if (c != null) {
            text_wrapper.addView(c);
        }
        // Column is added after the icon, so it sits to the icon's right in the horizontal row.
        if(text_wrapper != null) {
            addView(text_wrapper, textParams);
        }
    }

    public void a(final String title, final String icon_url, final String subtitle) {
        Logger.d("FacebookAudienceNetwork|SafeDK: Execution> Lcom/facebook/ads/internal/view/c/c;->a(Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;)V");
        if (!DexBridge.isSDKEnabled("com.facebook.ads")) {
            return;
        }
        StartTimeStats stats = StartTimeStats.getInstance();
        stats.startMeasure("com.facebook.ads", "Lcom/facebook/ads/internal/view/c/c;->a(Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;)V");
        safedk_c_a_57cc4aae54893f381fb57138b97a050a(title, icon_url, subtitle);
        stats.stopMeasure("Lcom/facebook/ads/internal/view/c/c;->a(Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;)V");
    }

    public void safedk_c_a_57cc4aae54893f381fb57138b97a050a(final String title, final String icon_url, final String subtitle) {
        // The task targets the icon view built in a(Context) and uses the same 32 times v.b size
        // as the icon's layout box.
        com.facebook.ads.internal.view.image.ImageLoadTask task = new com.facebook.ads.internal.view.image.ImageLoadTask(a);
        task.setSize((int) (v.b * 32), (int) (32 * v.b));
        task.load(icon_url);
        // Title and subtitle are set directly from the arguments, after the load has been started.
        b.setText(title);
        c.setText(subtitle);
    }

    // Collapses to zero size while the SDK is disabled.
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (!DexBridge.isSDKEnabled("com.facebook.ads")) {
            setMeasuredDimension(0, 0);
            return;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
