/*
 * Children are drawn clipped to an 8 dp rounded rectangle at the layout's current size. The clip
 * is set in dispatchDraw, which runs after the background has been drawn, so the background itself
 * is not clipped.
 */
package com.facebook.ads.internal.view.component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.widget.RelativeLayout;

import com.facebook.ads.internal.util.v;

/**
 * A card: a layout whose children are clipped to its rounded corners.
 */
public class f extends RelativeLayout {
    private static final int a = v.a(8);
    private final Path b = new Path();
    private final RectF c = new RectF();

    public f(Context context) {
        super(context);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        c.set(0, 0, getWidth(), getHeight());
        b.reset();
        b.addRoundRect(c, a, a, Path.Direction.CW);
        // Saving and restoring keeps the clip to the children only, so anything drawn on the
        // canvas afterwards is unclipped.
        canvas.save();
        canvas.clipPath(b);
        super.dispatchDraw(canvas);
        canvas.restore();
    }
}
