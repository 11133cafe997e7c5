/*
 * Draws a white rounded rectangle behind a centered, bold, black, padded text label, with no click
 * behavior. The public constructor delegates to the private one, which builds the label and paint
 * only when the measure start succeeds, then logs and stops that measure. Drawing and measuring
 * are gated by the same SDK check, and the fill is painted before the label.
 */
package com.facebook.ads.internal.view.c;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

public class b extends RelativeLayout {

    /**
     * White fill paint, set once and reused on every draw.
     */
    private Paint a;
    /**
     * Reused bounds rectangle, reset to the view size before each draw.
     */
    private RectF b;

    public b(Context context, String text) {
        this(context, text, StartTimeStats.getInstance());
        Logger.d("FacebookAudienceNetwork|SafeDK: Execution> Lcom/facebook/ads/internal/view/c/b;-><init>(Landroid/content/Context;Ljava/lang/String;)V");
        StartTimeStats.getInstance().stopMeasure("Lcom/facebook/ads/internal/view/c/b;-><init>(Landroid/content/Context;Ljava/lang/String;)V");
    }

    private b(Context context, String text, StartTimeStats stats) {
        super(context);
        Logger.d("FacebookAudienceNetwork|SafeDK: Execution> Lcom/facebook/ads/internal/view/c/b;-><init>(Landroid/content/Context;Ljava/lang/String;)V");
        // Returns before building the label or paint when the measure does not start, leaving the
        // view empty.
        if (!DexBridge.startMeasureIfSDKEnabled("com.facebook.ads|Lcom/facebook/ads/internal/view/c/b;-><init>(Landroid/content/Context;Ljava/lang/String;)V")) {
            return;
        }

        // Density converts dp to pixels; for example 6 dp of padding at density 3.0 is 18 px, cast
        // down to an int.
        final float scale = context.getResources().getDisplayMetrics().density;

        TextView tv = new TextView(context);
        tv.setTextColor(Color.BLACK);
        tv.setTextSize(16);
        tv.setText(text);
        tv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        setGravity(Gravity.CENTER);
        // Padding keeps the label off the rounded corners on all four sides.
        tv.setPadding((int)(6 * scale), (int)(6 * scale), (int)(6 * scale), (int)(6 * scale));
        if (tv != null) {
            addView(tv);
        }

        a = new Paint();
        a.setStyle(Style.FILL);
        a.setColor(Color.WHITE);

        b = new RectF();

        // A background, even a transparent one, lets this layout's onDraw run so the white fill
        // gets painted.
        setBackgroundColor(0x00000000);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Logger.d("FacebookAudienceNetwork|SafeDK: Execution> Lcom/facebook/ads/internal/view/c/b;->onDraw(Landroid/graphics/Canvas;)V");
        // When disabled, only the plain layout draw runs and no white fill appears.
        if (!DexBridge.isSDKEnabled("com.facebook.ads")) {
            super.onDraw(canvas);
            return;
        }
        StartTimeStats stats = StartTimeStats.getInstance();
        stats.startMeasure("com.facebook.ads", "Lcom/facebook/ads/internal/view/c/b;->onDraw(Landroid/graphics/Canvas;)V");
        safedk_b_onDraw_28d3fb2569874814106a8de9aa172564(canvas);
        stats.stopMeasure("Lcom/facebook/ads/internal/view/c/b;->onDraw(Landroid/graphics/Canvas;)V");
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

    protected void safedk_b_onDraw_28d3fb2569874814106a8de9aa172564(Canvas canvas) {
        // Density is read at draw time, so the 10 dp radius follows the current display metrics.
        final float scale = getContext().getResources().getDisplayMetrics().density;

        b.set(0, 0, getWidth(), getHeight());
        canvas.drawRoundRect(b, 10 * scale, 10 * scale, a);
        // The label is drawn after this, on top of the fill.
        super.onDraw(canvas);
    }
}
