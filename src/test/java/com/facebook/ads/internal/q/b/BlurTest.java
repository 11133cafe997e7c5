package com.facebook.ads.internal.q.b;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BlurTest {
    @Test
    public void blurSpreadsAPixelOverTheRadiusAndKeepsTheSize() {
        final Bitmap source = Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888);
        source.eraseColor(Color.BLACK);
        source.setPixel(10, 10, Color.WHITE);
        final e transformer = new e(source);
        final Bitmap blurred = transformer.a(1);
        assertSame(blurred, transformer.a());
        assertEquals(30, blurred.getWidth());
        assertEquals(20, blurred.getHeight());
        // A 3x3 box: the white pixel's 255 becomes 255 / 9 = 28 over its neighbours, 0 beyond.
        assertEquals(Color.rgb(28, 28, 28), blurred.getPixel(11, 9));
        assertEquals(Color.BLACK, blurred.getPixel(12, 10));
    }
}
