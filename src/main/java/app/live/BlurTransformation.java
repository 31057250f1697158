/*
 * A Glide bitmap transformation that shrinks the source by the sampling factor, draws it into a
 * pooled or new ARGB_8888 bitmap and blurs that bitmap. RenderScript is used on API 18 and above,
 * and FastBlur is used below that or when RenderScript throws. equals, hashCode and the disk cache
 * key depend only on the fixed ID, so Glide treats every instance as the same transformation
 * whatever its radius or sampling.
 */
package app.live;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Build;
import android.renderscript.RSRuntimeException;
import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import jp.wasabeef.glide.transformations.internal.FastBlur;
import jp.wasabeef.glide.transformations.internal.RSBlur;

import java.nio.charset.Charset;
import java.security.MessageDigest;

public class BlurTransformation extends BitmapTransformation {
    /**
     * Filled once in the static block with the UTF-8 bytes of ID and fed into every disk cache
     * key.
     */
    public static final byte[] idBytes;
    public Context appContext;
    /**
     * Output bitmaps come from this pool, not from the pool Glide passes to transform.
     */
    public BitmapPool bitmapPool;
    public int radius;
    public int sampling;
    public static Charset charset = Charset.forName("UTF-8");
    private static final String ID = "com.sample.glidetest.BlurTransformation";

    public BlurTransformation(Context context, int radius, int sampling) {
        this(context, Glide.get(context).getBitmapPool(), radius, sampling);
    }

    public BlurTransformation(Context context, BitmapPool bitmapPool, int radius, int sampling) {
        this.appContext = context.getApplicationContext();
        this.bitmapPool = bitmapPool;
        this.radius = radius;
        this.sampling = sampling;
    }

    @Override
    public Bitmap transform(@NonNull BitmapPool bitmapPool, @NonNull Bitmap bitmap, int outWidth, int outHeight) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // Integer division rounds the size down: a 1000x600 source with sampling 4 becomes
        // 250x150. A sampling of 0 throws ArithmeticException here.
        int scaledWidth = width / this.sampling;
        int scaledHeight = height / this.sampling;
        Bitmap bitMap = getBitMap(scaledWidth, scaledHeight);
        // The pool can return null when it has no matching bitmap, so a new one is allocated.
        if (bitMap == null) {
            bitMap = Bitmap.createBitmap(scaledWidth, scaledHeight, Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(bitMap);
        float scale = 1.0f / this.sampling;
        // Scaling the canvas by 1/sampling lets the full-size source be drawn into the smaller
        // bitmap at its origin.
        canvas.scale(scale, scale);
        Paint paint = new Paint();
        // Smooths the downscale.
        paint.setFlags(Paint.FILTER_BITMAP_FLAG);
        canvas.drawBitmap(bitmap, 0.0f, 0.0f, paint);
        // JELLY_BEAN_MR2 is API 18, the RenderScript cutoff; the blur runs on the downsampled
        // bitmap, so its radius is in downsampled pixels.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 ? blurImage(bitMap, this.radius) : FastBlur.blur(bitMap, this.radius, true);
    }

    private Bitmap getBitMap(int width, int height) {
        return this.bitmapPool.get(width, height, Bitmap.Config.ARGB_8888);
    }

    // RenderScript blurs in place; falls back to the software blur on failure
    private Bitmap blurImage(Bitmap bitmap, int radius) {
        try {
            RSBlur.blur(this.appContext, bitmap, radius);
            return bitmap;
        } catch (RSRuntimeException e) {
            return FastBlur.blur(bitmap, radius, true);
        }
    }

    @Override
    public int hashCode() {
        // A constant hash matches equals, which treats every BlurTransformation as equal.
        return -1101041951;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof BlurTransformation;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // Only the fixed ID goes into the key, so cached results are shared across radius and
        // sampling values.
        messageDigest.update(idBytes);
    }

    static {
        byte[] bytes = ID.getBytes(charset);
        idBytes = bytes;
    }
}
