/*
 * Draws an icon placeholder as a 48-by-48 bitmap: a circle or a square, filled in the colour of
 * the given ResourceIds entry. getDrawable wraps that bitmap for the context's resources.
 */
package com.facebook.ads.internal.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

/**
 * Draws the placeholder of an icon: a filled circle or square in the icon's colour.
 */
public class ResourceBitmaps {
    private static final int SIZE = 48;

    public static Bitmap getBitmap(ResourceIds id) {
        Bitmap bitmap = Bitmap.createBitmap(SIZE, SIZE, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(id.color);
        if (id.circle) {
            // Centre and radius are half the size, so the circle touches all four edges and the
            // corners outside it stay transparent.
            canvas.drawCircle(SIZE / 2f, SIZE / 2f, SIZE / 2f, paint);
        } else {
            canvas.drawRect(0, 0, SIZE, SIZE, paint);
        }
        return bitmap;
    }

    public static Drawable getDrawable(Context context, ResourceIds id) {
        // Each call draws a new bitmap; nothing is cached.
        return new BitmapDrawable(context.getResources(), getBitmap(id));
    }
}
