package com.smart.sdk.zhitouadvertise.imageload;

import android.graphics.Bitmap;

import androidx.annotation.Nullable;

/**
 * Blurs bitmaps: a horizontal then a vertical box blur of the given radius, run twice, which
 * comes close to a Gaussian blur. With canReuseInBitmap the source bitmap (if mutable) is
 * blurred in place, else a copy is. Null for a null bitmap or a radius below 1.
 */
public final class BitmapBlur {
    private BitmapBlur() {
    }

    @Nullable
    public static Bitmap stackBlur(@Nullable Bitmap source, int radius, boolean canReuseInBitmap) {
        if (source == null || radius < 1) {
            return null;
        }
        // Only a mutable source may be blurred in place. Otherwise an ARGB_8888 copy is made and
        // the source stays unchanged.
        Bitmap bitmap = canReuseInBitmap && source.isMutable() ? source : source.copy(Bitmap.Config.ARGB_8888, true);
        // copy can return null, and then nothing is blurred.
        if (bitmap == null) {
            return null;
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        // Holds w*h ints: a 1000x1000 image takes 4 MB here and 4 MB more in tmp.
        int[] pix = new int[w * h];
        bitmap.getPixels(pix, 0, w, 0, 0, w, h);
        int[] tmp = new int[pix.length];
        // Each pass writes rows from pix into tmp, then columns from tmp back into pix. Two passes
        // come closer to a Gaussian.
        for (int pass = 0; pass < 2; pass++) {
            boxBlur(pix, tmp, w, h, radius, true);
            boxBlur(tmp, pix, w, h, radius, false);
        }
        bitmap.setPixels(pix, 0, w, 0, 0, w, h);
        return bitmap;
    }

    private static void boxBlur(int[] in, int[] out, int w, int h, int r, boolean horizontal) {
        int lines = horizontal ? h : w;
        int len = horizontal ? w : h;
        for (int line = 0; line < lines; line++) {
            long a = 0, rr = 0, g = 0, b = 0;
            int count = 0;
            // The window has 2r+1 samples, with edge pixels repeated past the ends, so count is
            // always 2r+1.
            for (int i = -r; i <= r; i++) {
                int p = in[index(line, clamp(i, len), w, horizontal)];
                // Alpha uses >>> so the sign bit doesn't make it negative. Each channel stays
                // 0..255.
                a += p >>> 24; rr += (p >> 16) & 0xff; g += (p >> 8) & 0xff; b += p & 0xff;
                count++;
            }
            for (int i = 0; i < len; i++) {
                // Per-channel mean of the window. With r=1 and alphas 255, 255, 0, the result is
                // 170.
                out[index(line, i, w, horizontal)] = (int) (((a / count) << 24) | ((rr / count) << 16) | ((g / count) << 8) | (b / count));
                // Slides the window one step: drop i-r and add i+r+1, both clamped to the line.
                int pOut = in[index(line, clamp(i - r, len), w, horizontal)];
                int pIn = in[index(line, clamp(i + r + 1, len), w, horizontal)];
                a += (pIn >>> 24) - (pOut >>> 24);
                rr += ((pIn >> 16) & 0xff) - ((pOut >> 16) & 0xff);
                g += ((pIn >> 8) & 0xff) - ((pOut >> 8) & 0xff);
                b += (pIn & 0xff) - (pOut & 0xff);
            }
        }
    }

    private static int clamp(int i, int len) {
        return i < 0 ? 0 : (i >= len ? len - 1 : i);
    }

    private static int index(int line, int i, int w, boolean horizontal) {
        // A vertical line walks down a column with stride w.
        return horizontal ? line * w + i : i * w + line;
    }
}
