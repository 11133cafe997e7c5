/*
 * Each draw is clipped to a rectangle with 8 dp rounded corners at the view's current size, so the
 * center-cropped image shows rounded corners.
 */
package com.facebook.ads.internal.view.component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.widget.ImageView;

import com.facebook.ads.internal.util.v;

/**
 * The ad's icon: an image with rounded corners.
 */
public class e extends ImageView {
    private static final int a = v.a(8);
    private final Path b = new Path();
    private final RectF c = new RectF();

    public e(Context context) {
        super(context);
        setScaleType(ScaleType.CENTER_CROP);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The outline is rebuilt on each draw so that it follows size changes; the path and
        // rectangle are reused rather than allocated per frame.
        c.set(0, 0, getWidth(), getHeight());
        b.reset();
        b.addRoundRect(c, a, a, Path.Direction.CW);
        canvas.clipPath(b);
        super.onDraw(canvas);
    }
}
