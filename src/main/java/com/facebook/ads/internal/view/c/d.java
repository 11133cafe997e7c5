/*
 * Image view that clips its drawing to a rounded rectangle whose corner radius is half its shorter
 * side. The public constructor delegates to the private one, which only starts the measure, and
 * then stops it. Drawing and measuring are gated by the SDK check; the view holds no fields of its
 * own.
 */
package com.facebook.ads.internal.view.c;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;

import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

public class d extends ImageView {


    public d(Context context) {
        this(context, StartTimeStats.getInstance());
        Logger.d("FacebookAudienceNetwork|SafeDK: Execution> Lcom/facebook/ads/internal/view/c/d;-><init>(Landroid/content/Context;)V");
        StartTimeStats.getInstance().stopMeasure("Lcom/facebook/ads/internal/view/c/d;-><init>(Landroid/content/Context;)V");
    }

    private d(Context context, StartTimeStats stats) {
        super(context);
        Logger.d("FacebookAudienceNetwork|SafeDK: Execution> Lcom/facebook/ads/internal/view/c/d;-><init>(Landroid/content/Context;)V");
        // The result is ignored because there is nothing to build either way.
        DexBridge.startMeasureIfSDKEnabled("com.facebook.ads|Lcom/facebook/ads/internal/view/c/d;-><init>(Landroid/content/Context;)V");
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Logger.d("FacebookAudienceNetwork|SafeDK: Execution> Lcom/facebook/ads/internal/view/c/d;->onDraw(Landroid/graphics/Canvas;)V");
        // When disabled, the image draws without any clip.
        if (!DexBridge.isSDKEnabled("com.facebook.ads")) {
            super.onDraw(canvas);
            return;
        }
        StartTimeStats stats = StartTimeStats.getInstance();
        stats.startMeasure("com.facebook.ads", "Lcom/facebook/ads/internal/view/c/d;->onDraw(Landroid/graphics/Canvas;)V");
        safedk_d_onDraw_09e0f1c6e97c3ae62823952fe8fcc733(canvas);
        stats.stopMeasure("Lcom/facebook/ads/internal/view/c/d;->onDraw(Landroid/graphics/Canvas;)V");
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

    // Clips the image to a circle (a pill shape when not square).
    protected void safedk_d_onDraw_09e0f1c6e97c3ae62823952fe8fcc733(Canvas canvas) {
        // Path clipping is not supported on hardware-accelerated canvases before API 18, so on
        // those versions the view switches to a software layer.
        if (canvas.isHardwareAccelerated() && Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }

        Path path = new Path();

        RectF rect = new RectF(0, 0, this.getWidth(), this.getHeight());
        // The integer division happens before the float conversion: a 41 by 41 view gets radius
        // 20, and a 64 by 40 view also gets 20.
        float radius = Math.min(this.getWidth(), this.getHeight()) / 2;

        path.addRoundRect(rect, radius, radius, Path.Direction.CW);
        // The clip must be set before super.onDraw so the image is drawn inside it.
        canvas.clipPath(path);
        super.onDraw(canvas);
    }
}
