/*
 * Draws a button: a rounded rectangle filled with the given color, with a centered bold label on
 * top, that opens a URL when tapped. The public constructor delegates to the private one, which
 * builds the label, paint and click handler only when the measure start succeeds; the public one
 * then logs and stops that measure. A tap parses the stored URL, posts an event carrying it to the
 * video view's event bus, then asks com.facebook.ads.internal.a.b for an action handle and runs
 * it. Construction, drawing and measuring each check whether the SDK is enabled.
 */
package com.facebook.ads.internal.view.c;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.net.Uri;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.internal.view.e.VideoView;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

import java.util.HashMap;

public class a extends RelativeLayout {

    /**
     * Fill paint in the color passed to the constructor, created once and reused on every draw.
     */
    private Paint c;
    /**
     * Bounds rectangle, reset to the current view size on each draw so no new object is made per
     * frame.
     */
    private RectF d;
    
    /**
     * Supplies the event bus that is told about each tap.
     */
    private VideoView videoView;
    private String url;

    /**
     * Java requires the delegating call to come first, so the measure started in the private
     * constructor can only be stopped here, after it returns.
     */
    public a(final Context context, final String url, final String text, final int color, final VideoView eventSource, final com.facebook.ads.internal.m.c adConfig, final String appId) {
        this(context, url, text, color, eventSource, adConfig, appId, StartTimeStats.getInstance());
        Logger.d("FacebookAudienceNetwork|SafeDK: Execution> Lcom/facebook/ads/internal/view/c/a;-><init>(Landroid/content/Context;Ljava/lang/String;Ljava/lang/String;ILcom/facebook/ads/internal/view/e/b;Lcom/facebook/ads/internal/m/c;Ljava/lang/String;)V");
        StartTimeStats.getInstance().stopMeasure("Lcom/facebook/ads/internal/view/c/a;-><init>(Landroid/content/Context;Ljava/lang/String;Ljava/lang/String;ILcom/facebook/ads/internal/view/e/b;Lcom/facebook/ads/internal/m/c;Ljava/lang/String;)V");
    }

    private a(final Context context, final String url, final String text, final int color, final VideoView eventSource, final com.facebook.ads.internal.m.c adConfig, final String appId, final StartTimeStats stats) {
        super(context);
        Logger.d("FacebookAudienceNetwork|SafeDK: Execution> Lcom/facebook/ads/internal/view/c/a;-><init>(Landroid/content/Context;Ljava/lang/String;Ljava/lang/String;ILcom/facebook/ads/internal/view/e/b;Lcom/facebook/ads/internal/m/c;Ljava/lang/String;)V");
        // Returns before any field is set when the measure does not start, so the view then has no
        // label, paint, URL or click handler.
        if (!DexBridge.startMeasureIfSDKEnabled("com.facebook.ads|Lcom/facebook/ads/internal/view/c/a;-><init>(Landroid/content/Context;Ljava/lang/String;Ljava/lang/String;ILcom/facebook/ads/internal/view/e/b;Lcom/facebook/ads/internal/m/c;Ljava/lang/String;)V")) {
            return;
        }

        this.url = url;
        this.videoView = eventSource;

        TextView tv = new TextView(context);
        // White, so the label reads on the colored fill.
        tv.setTextColor(Color.WHITE);
        // A bare number here is in scaled pixels, the TextView default unit.
        tv.setTextSize(16);
        tv.setText(text);
        tv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        setGravity(Gravity.CENTER);
        if (tv != null) {
            addView(tv);
        }

        c = new Paint();
        c.setStyle(Style.FILL);
        c.setColor(color);

        d = new RectF();

        // A background, even a transparent one, makes Android run onDraw for this layout, which it
        // otherwise skips, so the rounded fill can be painted.
        setBackgroundColor(0x00000000);

        // Failures are caught and logged inside the handler so a bad URL or a failing action does
        // not propagate out of the click.
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    final Uri uri = Uri.parse(a.this.url);
                    // The event is posted before the action is looked up, so listeners learn of
                    // the tap even if opening the URL then fails.
                    a.this.videoView.getEventBus().a(new com.facebook.ads.internal.view.e.b.a(uri));
                    // An empty map is passed as extra data; a null handle means there is nothing
                    // to run and the tap ends after the event.
                    com.facebook.ads.internal.a.a handle = com.facebook.ads.internal.a.b.a(a.this.getContext(), adConfig, appId, uri, new HashMap<String, String>());
                    if (handle != null) {
                        handle.b();
                    }
                } catch (android.content.ActivityNotFoundException e) {
                    // ActivityNotFoundException is logged with the URL; any other exception falls
                    // to the generic message below.
                    Log.e(String.valueOf(a.class), "Error while opening " + a.this.url, e);
                } catch (Exception e) {
                    Log.e(String.valueOf(a.class), "Error executing action", e);
                }
            }
        });
    }

    /**
     * When the SDK is disabled only the plain layout draw runs, so no rounded fill appears.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        Logger.d("FacebookAudienceNetwork|SafeDK: Execution> Lcom/facebook/ads/internal/view/c/a;->onDraw(Landroid/graphics/Canvas;)V");
        if (!DexBridge.isSDKEnabled("com.facebook.ads")) {
            super.onDraw(canvas);
            return;
        }
        StartTimeStats stats = StartTimeStats.getInstance();
        stats.startMeasure("com.facebook.ads", "Lcom/facebook/ads/internal/view/c/a;->onDraw(Landroid/graphics/Canvas;)V");
        safedk_a_onDraw_d5cbd975046311f31b4c96901293f67e(canvas);
        stats.stopMeasure("Lcom/facebook/ads/internal/view/c/a;->onDraw(Landroid/graphics/Canvas;)V");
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

    protected void safedk_a_onDraw_d5cbd975046311f31b4c96901293f67e(Canvas canvas) {
        // Corner radius is 10 dp converted with density, for example 10 × 2.0 = 20 px on a density
        // 2.0 screen.
        final float scale = getContext().getResources().getDisplayMetrics().density;

        // Bounds follow the current size, so the fill tracks layout changes.
        d.set(0, 0, getWidth(), getHeight());
        canvas.drawRoundRect(d, 10 * scale, 10 * scale, c);
        // Super draws after the fill, and children such as the label are drawn later still, so
        // they sit on top.
        super.onDraw(canvas);
    }
}
