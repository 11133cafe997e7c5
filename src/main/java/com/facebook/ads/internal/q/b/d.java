package com.facebook.ads.internal.q.b;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Box blur: each pixel becomes the mean of the pixels within the radius, first along the rows,
 * then along the columns. Each pass is split into e.a bands run on e's pool e.b.
 */
public class d implements a {

    @Override
    public Bitmap a(Bitmap source, int radius) {
        final int w = source.getWidth();
        final int h = source.getHeight();
        // Two full-size buffers: the row pass writes rows, and the column pass writes back into
        // pixels.
        final int[] pixels = new int[w * h];
        final int[] rows = new int[w * h];
        source.getPixels(pixels, 0, w, 0, 0, w, h);
        // Row pass: h lines starting w apart, with adjacent pixels.
        a(pixels, rows, h, w, 1, w, radius);
        // Column pass: w lines starting 1 apart, with pixels w apart. It reads the row pass's
        // output, so the order matters.
        a(rows, pixels, w, 1, w, h, radius);
        // ARGB_8888 whatever the source's config, to match the packed ARGB ints from getPixels.
        final Bitmap result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        result.setPixels(pixels, 0, w, 0, 0, w, h);
        return result;
    }

    /**
     * Blurs {@code lines} lines of {@code in} into {@code out}; line k starts at k * lineStep and
     * its {@code length} pixels lie {@code step} apart.
     */
    private static void a(final int[] in, final int[] out, final int lines, final int lineStep,
                          final int step, final int length, final int radius) {
        final List<Callable<Void>> bands = new ArrayList<>();
        for (int k = 0; k < e.a; k++) {
            // Each band ends where the next starts, so the bands cover every line once. For
            // example, 10 lines in 4 bands split at 0, 2, 5, 7 and 10.
            final int from = lines * k / e.a;
            final int to = lines * (k + 1) / e.a;
            bands.add(() -> {
                for (int line = from; line < to; line++) {
                    a(in, out, line * lineStep, step, length, radius);
                }
                return null;
            });
        }
        try {
            // Every band must be done before this returns, because the next pass reads this pass's
            // output.
            e.b.invokeAll(bands);
        } catch (InterruptedException ex) {
            // An interrupt becomes an unchecked exception, and no bitmap is returned.
            throw new IllegalStateException(ex);
        }
    }

    /** One line: a sliding sum per channel over the window, edge pixels repeated past the ends. */
    private static void a(int[] in, int[] out, int start, int step, int length, int radius) {
        // Radius 2 averages 5 pixels; radius 0 gives size 1 and copies the line unchanged.
        final int size = 2 * radius + 1;
        long sa = 0, sr = 0, sg = 0, sb = 0;
        for (int i = -radius; i <= radius; i++) {
            // Indices before 0 clamp to the first pixel, so it counts radius + 1 times in the
            // first window.
            final int p = in[start + Math.min(Math.max(i, 0), length - 1) * step];
            // >>> keeps alpha in 0..255 for pixels whose int is negative, such as opaque ones.
            sa += p >>> 24;
            sr += (p >> 16) & 0xff;
            sg += (p >> 8) & 0xff;
            sb += p & 0xff;
        }
        for (int i = 0; i < length; i++) {
            // Integer division truncates: channel values 10, 10, 10, 10, 11 sum to 51 and give 10.
            out[start + i * step] = (int) (sa / size) << 24 | (int) (sr / size) << 16
                    | (int) (sg / size) << 8 | (int) (sb / size);
            // Slides the window from i to i + 1: drops index i - radius and adds i + radius + 1,
            // each clamped to the line.
            final int gone = in[start + Math.max(i - radius, 0) * step];
            final int come = in[start + Math.min(i + radius + 1, length - 1) * step];
            sa += (come >>> 24) - (gone >>> 24);
            sr += ((come >> 16) & 0xff) - ((gone >> 16) & 0xff);
            sg += ((come >> 8) & 0xff) - ((gone >> 8) & 0xff);
            sb += (come & 0xff) - (gone & 0xff);
        }
    }
}
