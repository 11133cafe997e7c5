/*
 * Draws a two-state media icon on a clickable Button with a transparent background: a
 * right-pointing triangle when the checked flag is set and two vertical bars when it is not.
 * setChecked stores the flag and invalidates the view, and the next onDraw rebuilds the chosen
 * outline, scaled to the canvas, and fills it with one shared Paint. Each entry point first logs
 * and asks DexBridge whether the SDK is enabled. If it is not, the method does nothing or falls
 * back to plain Button behaviour; if it is, the real work runs between StartTimeStats start and
 * stop measurements.
 */
package com.facebook.ads.internal.view.e.c;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Build;
import android.view.View;
import android.widget.Button;

import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

public class m extends Button {

    /**
     * Reusable outlines: a and b are the left and right bars, d is the triangle, and each is
     * rewound and rebuilt on every draw.
     */
    private Path a;
    private Path b;
    private Path d;
    private boolean e;
    /**
     * One paint is shared by all three outlines. Its 3-pixel stroke is drawn along with the fill,
     * so each shape reaches about 1.5 pixels past its outline.
     */
    private Paint c;

    /**
     * Each public constructor goes through a private overload that takes StartTimeStats. That
     * overload starts a measurement for the public signature, and the public constructor stops it
     * once the chain returns.
     */
    public m(Context context) {
        this(context, StartTimeStats.getInstance());
        Logger.d("FacebookAudienceNetwork|SafeDK: Execution> Lcom/facebook/ads/internal/view/e/c/m;-><init>(Landroid/content/Context;)V");
        StartTimeStats.getInstance().stopMeasure("Lcom/facebook/ads/internal/view/e/c/m;-><init>(Landroid/content/Context;)V");
    }

    private m(Context context, StartTimeStats stats) {
        this(context, false);
        Logger.d("FacebookAudienceNetwork|SafeDK: Execution> Lcom/facebook/ads/internal/view/e/c/m;-><init>(Landroid/content/Context;)V");
        DexBridge.startMeasureIfSDKEnabled("com.facebook.ads|Lcom/facebook/ads/internal/view/e/c/m;-><init>(Landroid/content/Context;)V");
    }

    public m(Context context, boolean whiteIcon) {
        this(context, whiteIcon, StartTimeStats.getInstance());
        Logger.d("FacebookAudienceNetwork|SafeDK: Execution> Lcom/facebook/ads/internal/view/e/c/m;-><init>(Landroid/content/Context;Z)V");
        StartTimeStats.getInstance().stopMeasure("Lcom/facebook/ads/internal/view/e/c/m;-><init>(Landroid/content/Context;Z)V");
    }

    private m(Context context, boolean whiteIcon, StartTimeStats stats) {
        super(context);
        Logger.d("FacebookAudienceNetwork|SafeDK: Execution> Lcom/facebook/ads/internal/view/e/c/m;-><init>(Landroid/content/Context;Z)V");
        // With the SDK disabled the button is left uninitialised
        if (!DexBridge.startMeasureIfSDKEnabled("com.facebook.ads|Lcom/facebook/ads/internal/view/e/c/m;-><init>(Landroid/content/Context;Z)V")) {
            return;
        }

        // Unchecked by default, so a new button shows the two bars until setChecked(true) is
        // called.
        e = false;

        a = new Path();
        b = new Path();
        d = new Path();

        // The colour is fixed here from whiteIcon, so a later setChecked changes the shape
        // but never the colour.
        c = new Paint() {{
            setStyle(Style.FILL_AND_STROKE);
            setStrokeCap(Paint.Cap.ROUND);
            setStrokeWidth(3.f);
            setAntiAlias(true);
            setColor(whiteIcon ? Color.WHITE : 0xff666666);
        }};

        // Being clickable keeps the view taking touches, and the transparent background leaves
        // only the drawn icon visible.
        setClickable(true);
        setBackgroundColor(Color.TRANSPARENT);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Logger.d("FacebookAudienceNetwork|SafeDK: Execution> Lcom/facebook/ads/internal/view/e/c/m;->onDraw(Landroid/graphics/Canvas;)V");
        // With the SDK disabled, only plain Button drawing runs, so onDraw never touches the paths
        // and paint that the constructor left null.
        if (!DexBridge.isSDKEnabled("com.facebook.ads"))
        {
            super.onDraw(canvas);
            return;
        }
        StartTimeStats.getInstance().startMeasure("com.facebook.ads", "Lcom/facebook/ads/internal/view/e/c/m;->onDraw(Landroid/graphics/Canvas;)V");
        safedk_m_onDraw_29cee2c606f5a40661ccb23eacd70524(canvas);
        StartTimeStats.getInstance().stopMeasure("Lcom/facebook/ads/internal/view/e/c/m;->onDraw(Landroid/graphics/Canvas;)V");
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // Take up no space while the SDK is disabled
        if (!DexBridge.isSDKEnabled("com.facebook.ads"))
        {
            setMeasuredDimension(0,0);
            return;
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    protected void safedk_m_onDraw_29cee2c606f5a40661ccb23eacd70524(Canvas canvas) {
        // On a hardware-accelerated canvas before API level 17 the view is moved to a software
        // layer. On newer levels or software canvases it is left as is.
        if (canvas.isHardwareAccelerated() && Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        // Icon coordinates are given in percent of the larger canvas side
        float u = Math.max(canvas.getWidth(), canvas.getHeight()) / 100.f;
        // For a 200 by 200 canvas u is 2, so the triangle runs from (53,31) down to (53,169) and
        // points right to (180,100).
        if (e) {
            // rewind clears the previous outline but keeps its storage, so redrawing does not
            // build a new path each frame.
            d.rewind();
            d.moveTo(26.5f * u, 15.5f * u);
            d.lineTo(26.5f * u, 84.5f * u);
            d.lineTo(90.f * u, 50.f * u);
            d.lineTo(26.5f * u, 15.5f * u);
            d.close();
            canvas.drawPath(d, c);
        } else {
            // Each bar is 16 units wide and 58 tall, with a 10-unit gap between them. With u at 2
            // the bars span x 58 to 90 and 110 to 142, and y 42 to 158.
            a.rewind();
            a.moveTo(29.f * u, 21.f * u);
            a.lineTo(29.f * u, 79.f * u);
            a.lineTo(45.f * u, 79.f * u);
            a.lineTo(45.f * u, 21.f * u);
            a.lineTo(29.f * u, 21.f * u);
            a.close();
            b.rewind();
            b.moveTo(55.f * u, 21.f * u);
            b.lineTo(55.f * u, 79.f * u);
            b.lineTo(71.f * u, 79.f * u);
            b.lineTo(71.f * u, 21.f * u);
            b.lineTo(55.f * u, 21.f * u);
            b.close();
            canvas.drawPath(a, c);
            canvas.drawPath(b, c);
        }
        super.onDraw(canvas);
    }

    public void safedk_m_setChecked_bf6c15052ac20f444343cb38a7a42438(boolean checked) {
        this.e = checked;
        this.refreshDrawableState();
        invalidate();
    }

    public void setChecked(boolean checked)
    {
        Logger.d("FacebookAudienceNetwork|SafeDK: Execution> Lcom/facebook/ads/internal/view/e/c/m;->setChecked(Z)V");
        if(!DexBridge.isSDKEnabled("com.facebook.ads"))
            return;

        StartTimeStats.getInstance().startMeasure("com.facebook.ads", "Lcom/facebook/ads/internal/view/e/c/m;->setChecked(Z)V");
        safedk_m_setChecked_bf6c15052ac20f444343cb38a7a42438(checked);
        StartTimeStats.getInstance().stopMeasure("Lcom/facebook/ads/internal/view/e/c/m;->setChecked(Z)V");
    }
}
