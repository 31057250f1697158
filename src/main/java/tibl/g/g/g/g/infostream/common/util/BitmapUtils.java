/*
 * Provides static helpers for Android bitmaps: putting an alpha into an ARGB color, probing
 * translucency by sampling a grid of pixels, PNG encoding, decoding with density scaling or
 * subsampling, aspect-ratio crops followed by matrix scaling, layering, background fill, and
 * copying a file with JPEG downscaling. Several entry points first pass the input through
 * isEmptyOrRecycled and return null for a missing, recycled or zero-sized bitmap.
 * bitmapIsTranslucent depends on the private grid sampler, and transImage depends on the private
 * parent-directory check before it writes. resizedBitmap and transImage recycle the intermediate
 * bitmaps they create.
 */
package tibl.g.g.g.g.infostream.common.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

import tibl.sdk.core.base.lib.infostream.common.debug.DebugLogUtil;

/**
 * @Title BitmapUtils.java
 * @Description Bitmap操作辅助类
 */
public class BitmapUtils {
    /**
     * Log tag given to DebugLogUtil and to CommonUtils.close.
     */
    private static final String TAG = "BitmapUtils";

    /** 100%不透明度 */
    public final static int ALPHA_PER_00 = 255;
    /** 95%不透明度 */
    public final static int ALPHA_PER_05 = 242;
    /** 90%不透明度 */
    public final static int ALPHA_PER_10 = 229;
    /** 85%不透明度 */
    public final static int ALPHA_PER_15 = 216;
    /** 80%不透明度 */
    public final static int ALPHA_PER_20 = 204;
    /** 75%不透明度 */
    public final static int ALPHA_PER_25 = 191;
    /** 70%不透明度 */
    public final static int ALPHA_PER_30 = 178;
    /** 65%不透明度 */
    public final static int ALPHA_PER_35 = 165;
    /** 60%不透明度 */
    public final static int ALPHA_PER_40 = 153;
    /** 55%不透明度 */
    public final static int ALPHA_PER_45 = 140;
    /** 50%不透明度 */
    public final static int ALPHA_PER_50 = 127;
    /** 45%不透明度 */
    public final static int ALPHA_PER_55 = 114;
    /** 40%不透明度 */
    public final static int ALPHA_PER_60 = 102;
    /** 35%不透明度 */
    public final static int ALPHA_PER_65 = 89;
    /** 30%不透明度 */
    public final static int ALPHA_PER_70 = 76;
    /** 25%不透明度 */
    public final static int ALPHA_PER_75 = 63;
    /** 20%不透明度 */
    public final static int ALPHA_PER_80 = 51;
    /** 15%不透明度 */
    public final static int ALPHA_PER_85 = 33;
    /** 10%不透明度 */
    public final static int ALPHA_PER_90 = 25;
    /** 5%不透明度 */
    public final static int ALPHA_PER_95 = 12;
    /** 0%不透明度 */
    public final static int ALPHA_PER_99 = 0;

    /**
     * 混合透明度
     * @param color 需要渲染透明值的颜色
     * @param alpha 透明值，范围0~255，
     * @return 新的颜色，透明值已经被处理
     */
    public static int blendAlpha(int color, int alpha) {
        // Clamping keeps out-of-range input at the nearest limit: 300 becomes 255 rather than
        // keeping only its low byte, 44, after the shift and mask.
        alpha = Math.max(0, Math.min(255, alpha));
        // Keeps only the RGB bytes, so any alpha already in color is discarded.
        int tempColor = color & 0xFFFFFF;
        int tempAlpha = (alpha << 24) & 0xFF000000;
        // Example: color 0xFF336699 with alpha 127 gives 0x7F336699.
        return tempColor | tempAlpha;
    }

    /**
     * 是否透明图片
     * @param bitmap  待检测的图片
     * @param gridSize 网格大小，大于0
     * @return true表示是透明图片，false表示不透明图片
     */
    public static boolean bitmapIsTranslucent(Bitmap bitmap, int gridSize) {
        int[][] alpha = getPixColorAlphaValue(bitmap, gridSize);
        // A null grid means the bitmap was missing, recycled or zero-sized, and such input is
        // reported as translucent.
        if (alpha == null) return true;
        for (int[] anAlpha : alpha) {
            for (int i = 0; i < anAlpha.length; i++) {
                // Only the sampled grid points are tested, so translucent pixels lying between
                // samples do not count.
                if (anAlpha[i] != 255) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 检测Bitmap是否无效
     * @param bitmap 待检测的图片
     * @return true表示无效，false表示有效
     */
    public static boolean isEmptyOrRecycled(Bitmap bitmap) {
        // A bitmap with zero width or height also counts as invalid, so callers never divide by or
        // crop to a zero dimension.
        return bitmap == null || bitmap.isRecycled() || bitmap.getWidth() == 0 || bitmap.getHeight() == 0;
    }

    /**
     * 回收bitmap
     */
    public static void recycleBitmap(Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }

    /**
     * 将 图片转换成 字节 数组
     * @param targetBmp 目标图片
     * @param quality   图片质量
     * @return 字节数组
     */
    public static byte[] toByteArray(Bitmap targetBmp, int quality) {
        // Invalid input yields null; an empty array is returned only when compress throws.
        if (isEmptyOrRecycled(targetBmp)) return null;

        byte[] temp = null;
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        try {
            // PNG is lossless, so the platform ignores quality for this format.
            targetBmp.compress(Bitmap.CompressFormat.PNG, quality, os);
            temp = os.toByteArray();
        } catch (Exception e) {
            e.printStackTrace();
            temp = new byte[0];
        } finally {
            // Runs whether or not compress succeeded, so the stream is always handed to close.
            CommonUtils.close(os, BitmapUtils.TAG);
        }
        return temp;
    }

    /**
     * 按网格采样图片的透明度值，存入数组int[x][y]并返回
     * @param img 获取象素的图片
     * @param gridSize 网格行列大小，大于0
     */
    private static int[][] getPixColorAlphaValue(Bitmap img, int gridSize) {
        if (isEmptyOrRecycled(img)) return null;

        // Indexed [column][row], matching the i and j that pick x and y below.
        int alphaValue[][] = new int[gridSize][gridSize];

        // Each sample sits at the centre of its cell: width 100 with gridSize 4 gives step 25 and
        // x at 12, 37, 62, 87. A width below gridSize gives step 0, so every sample falls at x 0.
        int stepx = img.getWidth() / gridSize;
        int stepy = img.getHeight() / gridSize;

        for (int i = 0; i < gridSize; i++) {
            for (int j = 0; j < gridSize; j++) {
                alphaValue[i][j] = Color.alpha(img.getPixel(i * stepx + stepx / 2, j * stepy + stepy / 2));
            }
        }
        return alphaValue;
    }

    /**
     * 将byte数组解码为Bitmap并居中裁剪
     * @param data   图片数据
     * @param width  裁剪的宽度
     * @param height 裁剪的高度
     */
    public static Bitmap resizedBitmap(byte[] data, int width, int height) {
        Bitmap target = null;
        try {
            // 先获取到图片的原始宽、高
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            // With inJustDecodeBounds only outWidth and outHeight are filled and no pixels are
            // allocated. A null data array throws here and ends in the catch, so the method
            // returns null.
            BitmapFactory.decodeByteArray(data, 0, data.length, options);
            // inDensity and inTargetDensity make the decoder scale by target/source, so a wide
            // target asks for its width; e.g. a 1000px-wide source with width 300 decodes at
            // 300px wide.
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            if (width > height) {
                options.inDensity = options.outWidth;
                options.inTargetDensity = width;
            } else {
                // Square and tall targets scale by height: a 400x800 source with a 200x200 target
                // decodes to 100x200, which is too narrow to crop and is returned as is.
                options.inDensity = options.outHeight;
                options.inTargetDensity = height;
            }

            // Must be reset, or the second decode would again return only bounds and bitmap would
            // be null.
            options.inJustDecodeBounds = false;
            Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, options);
            if (null == bitmap) return null;

            int w = bitmap.getWidth();
            int h = bitmap.getHeight();
            // Cropping happens when both sides are at least the target; otherwise the scaled
            // bitmap is returned as is, possibly smaller than width by height.
            if (w >= width && h >= height) {
                // Example: a 1000x1500 source with a 300x200 target scales by width to 300x450,
                // then is cut at (0,125) to 300x200.
                target = Bitmap.createBitmap(bitmap, (w - width) / 2, (h - height) / 2, width, height);
                // When the crop covers the whole bitmap the platform may return the same object,
                // and recycling it then would destroy the result.
                if (target != bitmap) {
                    recycleBitmap(bitmap);
                }
            } else {
                target = bitmap;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } catch (OutOfMemoryError e2) {
            e2.printStackTrace();
        }
        return target;
    }

    /**
     * 获取Thumbnail
     * @param data   图片数据源
     */
    public static Bitmap createThumbnail(byte[] data) {
        if (data == null || data.length == 0) return null;

        BitmapFactory.Options opts = new BitmapFactory.Options();
        // Halves each dimension and so quarters the pixel count, e.g. 800x600 decodes to 400x300.
        opts.inSampleSize = 2;
        opts.inJustDecodeBounds = false;
        opts.inPreferredConfig = Bitmap.Config.ARGB_8888;
        Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, opts);
        if (bitmap != null) {
            DebugLogUtil.d(TAG, "getThumbnail:getWidth = " + bitmap.getWidth() + "  getHeight =" + bitmap.getHeight());
        }
        return bitmap;
    }

    /**
     * 从左上角按目标宽高比裁剪并缩放图片
     * @param bitmap 图片
     * @param x      目标宽度
     * @param y      目标高度
     */
    public static Bitmap cropBitmapUpperLeft(Bitmap bitmap, int x, int y) {
        if (isEmptyOrRecycled(bitmap)) return null;

        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        // Target shape as height over width; a 200x100 target gives 0.5.
        float ratio = (y + 0f) / x;
        float imgRatio = (h + 0f) / w;
        Bitmap croped;
        // A taller image keeps its full width and loses rows from the bottom: 400x600 with ratio
        // 0.5 keeps the top 400x200. Otherwise it keeps its full height and loses columns from the
        // right.
        if (imgRatio > ratio) {
            croped = Bitmap.createBitmap(bitmap, 0, 0, w, (int) (w * ratio));
        } else {
            croped = Bitmap.createBitmap(bitmap, 0, 0, (int) (h / ratio), h);
        }

        int ww = croped.getWidth();
        int hh = croped.getHeight();
        Matrix matrix = new Matrix();
        // Scale factors stretch the crop to exactly x by y; the int truncation above can make sX
        // and sY differ slightly.
        float sX = (x + 0f) / ww;
        float sY = (y + 0f) / hh;
        matrix.postScale(sX, sY);
        return Bitmap.createBitmap(croped, 0, 0, ww, hh, matrix, false);
    }

    /**
     * 图片裁剪
     */
    public static Bitmap cropBitmap(Bitmap bitmap, int x, int y) {
        if (isEmptyOrRecycled(bitmap)) return null;

        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        float ratio = (y + 0f) / x;
        float imgRatio = (h + 0f) / w;
        Bitmap croped;
        // Same choice as cropBitmapUpperLeft, but the kept band is centred: 400x600 with ratio 0.5
        // gives newHeight 200 and offset 200.
        if (imgRatio > ratio) {
            int newHeight = (int) (w * ratio);
            // Truncation can produce a zero size for extreme ratios; returning null avoids the
            // exception createBitmap throws for it.
            if (w <= 0 || newHeight <= 0) return null;

            int offset = (h - newHeight) / 2;
            if (offset < 0) return null;

            croped = Bitmap.createBitmap(bitmap, 0, offset, w, newHeight);
        } else {
            int newWidth = (int) (h / ratio);
            if (newWidth <= 0 || h <= 0) return null;

            int offset = (w - newWidth) / 2;
            if (offset < 0) return null;

            croped = Bitmap.createBitmap(bitmap, offset, 0, newWidth, h);
        }

        int ww = croped.getWidth();
        int hh = croped.getHeight();
        Matrix matrix = new Matrix();
        float sX = (x + 0f) / ww;
        float sY = (y + 0f) / hh;
        matrix.postScale(sX, sY);
        // Zero-sized crops yield null instead of reaching createBitmap.
        if (ww <= 0 || hh <= 0) return null;

        return Bitmap.createBitmap(croped, 0, 0, ww, hh, matrix, false);
    }

    /**
     * 叠加多张图片
     */
    public static Bitmap overlayBitmaps(Bitmap... bitmaps) {
        if (bitmaps == null || bitmaps.length == 0) return null;
        Bitmap first = bitmaps[0];
        // Output size and config come from the first bitmap, so an invalid first entry yields null
        // even when later ones are valid.
        if (isEmptyOrRecycled(first)) return null;

        Bitmap out = null;
        final int w = first.getWidth();
        final int h = first.getHeight();
        out = Bitmap.createBitmap(w, h, first.getConfig());
        Canvas cvs = new Canvas(out);
        Matrix matrix = new Matrix();
        // Includes the first bitmap and draws in array order, so later entries cover earlier ones.
        for (Bitmap bmp : bitmaps) {
            if (!isEmptyOrRecycled(bmp)) {
                if (w == bmp.getWidth() && h == bmp.getHeight()) {
                    // The identity matrix draws at the origin without scaling.
                    cvs.drawBitmap(bmp, matrix, null);
                } else {
                    // A bitmap of a different size is stretched to fill the whole output.
                    cvs.drawBitmap(bmp, null, new Rect(0, 0, w, h), null);
                }
            }
        }
        return out;
    }

    /**
     * 为图片填充背景色
     * @param fgmap           前景图 Bitmap
     * @param backgroundColor 背景色
     */
    public static Bitmap addBackground(Bitmap fgmap, int backgroundColor) {
        if (fgmap == null) return null;

        Paint paint = new Paint();
        int width = fgmap.getWidth();
        int height = fgmap.getHeight();
        paint.setColor(backgroundColor);

        // Output is always ARGB_8888, whatever the foreground's config.
        Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        // The colour is filled first so that transparent foreground pixels show it once the
        // foreground is drawn over it.
        canvas.drawRect(0, 0, width, height, paint);
        canvas.drawBitmap(fgmap, null, new Rect(0, 0, output.getWidth(), output.getHeight()), null);

        return output;
    }

    /**
     * 解码原始图片
     */
    public static Bitmap decodeFileOriginal(String filtPath) {
        if (TextUtils.isEmpty(filtPath)) return null;

        Bitmap bitmap = null;
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = false;
        opts.inPreferredConfig = Bitmap.Config.ARGB_8888;

        try {
            // Returns null when the file cannot be decoded; out-of-memory is caught and also
            // leaves null.
            bitmap = BitmapFactory.decodeFile(filtPath, opts);
        } catch (OutOfMemoryError error) {
            error.printStackTrace();
        }
        return bitmap;
    }

    /**
     * 检查父目录是否存在，不存在则建立
     */
    private static boolean checkParentExist(File file) {
        if (null == file) return false;

        File parent = file.getParentFile();
        // A path with no parent component returns false, so transImage writes nothing and reports
        // false.
        if (null == parent) return false;

        if (parent.exists()) {
            return true;
        } else {
            // A failed mkdirs also returns false.
            if (parent.mkdirs()) return true;
        }
        return false;
    }

    /**
     * 图片转换
     */
    public static boolean transImage(String fromFile, String toFile, int maxWidth, int quality) {
        boolean result = false;
        Bitmap bitmap = BitmapFactory.decodeFile(fromFile);

        try {
            int bitmapWidth = bitmap.getWidth();
            int bitmapHeight = bitmap.getHeight();

            // Only shrinks: an image no wider than maxWidth is copied byte for byte, keeping its
            // original format.
            if (bitmapWidth > maxWidth) {
                // Uniform scale preserves the aspect ratio: 2000x1000 with maxWidth 1000 gives 0.5
                // and a 1000x500 result.
                float scale = (float) maxWidth / bitmapWidth;
                Matrix matrix = new Matrix();
                matrix.postScale(scale, scale); // 长和宽放大缩小的比例
                Bitmap resizeBmp = Bitmap.createBitmap(bitmap, 0, 0, bitmapWidth, bitmapHeight, matrix, false);
                File tf = new File(toFile);

                if (checkParentExist(tf)) {
                    FileOutputStream fos = new FileOutputStream(tf);
                    // Always encodes JPEG, whatever the source format.
                    result = resizeBmp.compress(Bitmap.CompressFormat.JPEG, quality, fos);
                    if (result) {
                        fos.flush();
                        fos.close();
                    }
                    recycleBitmap(resizeBmp);
                }
            } else {
                result = FileUtils.copy(fromFile, toFile);
            }
        } catch (Exception e) {
            e.printStackTrace();
            result = false;
        } finally {
            // Recycles the decoded source on every path, including after an exception.
            recycleBitmap(bitmap);
        }
        return result;
    }

    /**
     * Decodes at full size with default options; null or empty data gives null without calling the
     * decoder.
     */
    public static Bitmap byteToBitmap(byte[] data) {
        return (data == null || data.length == 0) ? null : BitmapFactory.decodeByteArray(data, 0, data.length);
    }
}
