/*
 * Static helpers for Android bitmaps: decoding from bytes or files, center or corner cropping to a
 * target size, downsampled and density-scaled decoding, compositing, alpha tweaks and PNG/JPEG
 * encoding. Each method takes its inputs as arguments, and the class keeps no shared state beyond
 * constants. isEmptyOrRecycled is the common guard, so null, recycled or zero-sized bitmaps
 * usually lead to a null result. Most methods return a newly created bitmap and leave the input
 * alone. resizedBitmap and transImage recycle intermediate bitmaps they created themselves.
 */
package ticl.sdk.core.lib.ext.feed.infostream.common.util;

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

import ticl.sdk.core.lib.ext.feed.infostream.common.debug.DebugLogUtil;

public class BitmapUtils {

    private static final String TAG = "BitmapUtils";
    // 一些透明度
    public static final int ALPHA_PER_00 = 255; // 0%
    /**
     * Values are alpha bytes that fall as the labelled percentage rises, e.g. 20% gives 255 × 0.8
     * = 204; pass them where an alpha is expected, such as blendAlpha.
     */
    public static final int ALPHA_PER_05 = 242; // 5%
    public static final int ALPHA_PER_10 = 229; // 10%
    public static final int ALPHA_PER_15 = 216; // 15%
    public static final int ALPHA_PER_20 = 204; // 20%
    public static final int ALPHA_PER_25 = 191; // 25%
    public static final int ALPHA_PER_30 = 178; // 30%
    public static final int ALPHA_PER_35 = 165; // 35%
    public static final int ALPHA_PER_40 = 153; // 40%
    public static final int ALPHA_PER_45 = 140; // 45%
    public static final int ALPHA_PER_50 = 127; // 50%
    public static final int ALPHA_PER_55 = 114; // 55%
    public static final int ALPHA_PER_60 = 102; // 60%
    public static final int ALPHA_PER_65 = 89;  // 65%
    public static final int ALPHA_PER_70 = 76;  // 70%
    public static final int ALPHA_PER_75 = 63;  // 75%
    public static final int ALPHA_PER_80 = 51;  // 80%
    public static final int ALPHA_PER_85 = 33;  // 85%
    public static final int ALPHA_PER_90 = 25;  // 90%
    public static final int ALPHA_PER_95 = 12;  // 95%
    public static final int ALPHA_PER_99 = 0;   // 99%

    /**
     * Returns a new ARGB_8888 bitmap the size of orgBitmap: first a rectangle filled with
     * backgroundColor, then the source stretched to the same bounds on top; orgBitmap is not
     * recycled.
     */
    public static Bitmap addBackground(Bitmap orgBitmap, int backgroundColor) {
        if (orgBitmap == null) {
            return null;
        }
        Bitmap tmpBitmap;
        Canvas canvas;
        Paint paint = new Paint();
        final int w = orgBitmap.getWidth();
        final int h = orgBitmap.getHeight();
        paint.setColor(backgroundColor);
        tmpBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        canvas = new Canvas(tmpBitmap);
        canvas.drawRect(0, 0, w, h, paint);
        // The source image is drawn without the paint, so a translucent backgroundColor does not
        // fade it.
        canvas.drawBitmap(orgBitmap, null, new Rect(0, 0, tmpBitmap.getWidth(), tmpBitmap.getHeight()), null);
        return tmpBitmap;
    }

    /**
     * Samples a checkCount × checkCount grid of pixels and reports true as soon as any sampled
     * alpha is below 255; an empty or recycled bitmap also counts as translucent, and pixels
     * between sample points are never checked.
     */
    public static boolean bitmapIsTranslucent(Bitmap bitmap, int checkCount) {
        int[][] alphas = getPixColorAlphaValue(bitmap, checkCount);
        if (alphas == null) {
            return true;
        }
        for (int[] alpha : alphas) {
            for (int anAlpha : alpha) {
                if (anAlpha != 255) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 重新设置alpha
     *
     * @param color color
     * @param alpha alpha
     */
    public static int blendAlpha(int color, int alpha) {
        // Keeps the RGB bits and replaces the top byte with alpha clamped to 0..255, e.g. color
        // 0xFF123456 with alpha 127 gives 0x7F123456, and alpha 300 is clamped to 255.
        return (color & 0x00FFFFFF) | (Math.max(0, Math.min(255, alpha)) << 24);
    }

    /**
     * Returns null for null or empty data, and otherwise passes on BitmapFactory's result, which
     * is also null for bytes it cannot decode.
     */
    public static Bitmap byteToBitmap(byte[] data) {
        if (data == null || data.length == 0) {
            return null;
        }
        return BitmapFactory.decodeByteArray(data, 0, data.length);
    }

    /**
     * True when the parent directory already exists or mkdirs creates it; a bare file name with no
     * parent path yields false.
     */
    private static boolean checkParentExist(File file) {
        if (file == null) {
            return false;
        }
        File parent = file.getParentFile();
        if (parent == null) {
            return false;
        } else if (parent.exists()) {
            return true;
        } else if (parent.mkdirs()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 得到图片的缩略图（长宽各一半）
     */
    public static Bitmap createThumbnail(byte[] data) {
        if (data == null || data.length == 0) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // A sample size of 2 decodes every second pixel in each direction, e.g. an 800×600 image
        // comes out as 400×300, using a quarter of the memory.
        options.inSampleSize = 2;
        options.inJustDecodeBounds = false;
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, options);
        if (bitmap != null) {
            DebugLogUtil.d(TAG, "getThumbnail:getWidth = " + bitmap.getWidth() + "  getHeight =" + bitmap.getHeight());
        }
        return bitmap;
    }

    /**
     * Crops the centred region that has the target aspect ratio (height/width), then scales it to
     * exactly width × height; null is returned for an empty source or when the computed crop is
     * zero or negative.
     */
    public static Bitmap cropBitmap(Bitmap sourceBitmap, int width, int height) {
        if (isEmptyOrRecycled(sourceBitmap)) {
            return null;
        }

        float ratio = height / (float) width;
        Bitmap bitmap;
        int sourceWidth = sourceBitmap.getWidth();
        int sourceHeight = sourceBitmap.getHeight();

        float sourceRatio = sourceHeight / (float) sourceWidth;

        // Example: target 100×50 (ratio 0.5) and source 400×400 (ratio 1): the source is taller,
        // so budge = 200, yy = 100, and rows 100..300 are kept, giving 400×200, which is then
        // scaled by 0.25 to 100×50.
        if (sourceRatio > ratio) {
            // 取中间部位
            int budge = (int) (ratio * sourceWidth);
            if (sourceWidth <= 0 || budge <= 0) {
                return null;
            }
            int yy = (sourceHeight - budge) / 2;
            if (yy < 0) {
                return null;
            }
            bitmap = Bitmap.createBitmap(sourceBitmap, 0, yy, sourceWidth, budge);
        } else {
            // 取中间部位
            int budge = (int) (sourceHeight / ratio);
            if (budge <= 0 || sourceHeight <= 0) {
                return null;
            }

            // In this branch the source is relatively wider, so the full height is kept and the
            // width is trimmed equally on both sides.
            int xx = (sourceWidth - budge) / 2;
            if (xx < 0) {
                return null;
            }
            bitmap = Bitmap.createBitmap(sourceBitmap, xx, 0, budge, sourceHeight);
        }

        int w = bitmap.getWidth(); // 得到裁剪后图片的宽
        int h = bitmap.getHeight(); // 得到裁剪后图片的高

        Matrix matrix = new Matrix();
        // The two scales are computed separately, so any rounding loss from the int budge becomes
        // a slight stretch and the output is still exactly width × height.
        final float scaleWidth = ((float) width / w);
        final float scaleHeight = ((float) height / h);
        matrix.postScale(scaleWidth, scaleHeight);
        if (w > 0 && h > 0) {
            return Bitmap.createBitmap(bitmap, 0, 0, w, h, matrix, false);
        } else {
            return null;
        }
    }

    /**
     * Same ratio logic as cropBitmap, but the kept region starts at the top-left corner instead of
     * being centred, and the computed crop size has no extra checks.
     */
    public static Bitmap cropBitmapUpperLeft(Bitmap sourceBitmap, int width, int height) {
        if (isEmptyOrRecycled(sourceBitmap)) {
            return null;
        }
        float ratio = height / (float) width;
        Bitmap bitmap;
        int sourceWidth = sourceBitmap.getWidth();
        int sourceHeight = sourceBitmap.getHeight();
        float sourceRatio = sourceHeight / (float) sourceWidth;
        if (sourceRatio > ratio) {
            // 取上部分
            int y = 0;
            int budge = (int) (ratio * sourceWidth);
            bitmap = Bitmap.createBitmap(sourceBitmap, 0, y, sourceWidth, budge);
        } else {
            // 取左部分
            int x = 0;
            int budge = (int) (sourceHeight / ratio);
            bitmap = Bitmap.createBitmap(sourceBitmap, x, 0, budge, sourceHeight);
        }
        int w = bitmap.getWidth(); // 得到裁剪后图片的宽
        int h = bitmap.getHeight(); // 得到裁剪后图片的高
        Matrix matrix = new Matrix();
        final float scaleWidth = ((float) width / w);
        final float scaleHeight = ((float) height / h);
        matrix.postScale(scaleWidth, scaleHeight);
        return Bitmap.createBitmap(bitmap, 0, 0, w, h, matrix, false);
    }

    /**
     * decodeFile 兼容异常
     */
    public static Bitmap decodeFileOriginal(String imagePath) {
        if (TextUtils.isEmpty(imagePath)) {
            return null;
        }

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = false;
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;

        // Only OutOfMemoryError is caught, and in that case null is returned; a missing or
        // undecodable file also gives null from decodeFile.
        Bitmap bitmap = null;
        try {
            bitmap = BitmapFactory.decodeFile(imagePath, options);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * 返回每个像素点的透明度
     *
     * @param bitmap     位图
     * @param checkCount 每行检测的次数
     * @return 每个像素点透明度数组, 如果bitmap为null, 则返回null
     */
    private static int[][] getPixColorAlphaValue(Bitmap bitmap, int checkCount) {
        if (isEmptyOrRecycled(bitmap)) {
            return null;
        }
        // checkCount must be positive, since it divides the size. The grid splits the bitmap into
        // equal cells and reads the centre of each cell. yy is the cell width and is used for x.
        // Example: width 100 and checkCount 4 give yy = 25 and x samples at 12, 37, 62 and 87. If
        // checkCount exceeds a side, the cell size becomes 0 and every sample on that axis falls
        // at 0.
        int[][] checks = new int[checkCount][checkCount];
        int yy = bitmap.getWidth() / checkCount;
        int xx = bitmap.getHeight() / checkCount;
        for (int i = 0; i < checkCount; i++) {
            for (int j = 0; j < checkCount; j++) {
                checks[i][j] = Color.alpha(bitmap.getPixel(i * yy + yy / 2, j * xx + xx / 2));
            }
        }
        return checks;
    }

    public static boolean isEmptyOrRecycled(Bitmap bm) {
        // Zero-width or zero-height bitmaps count as empty, so callers can divide by the size and
        // crop safely after this check.
        return (bm == null || bm.isRecycled() || bm.getWidth() == 0 || bm.getHeight() == 0);
    }

    /**
     * 合并多张BitMap，第一张作为背景图。后续的bitmap按在数组中的顺序进行覆盖。
     * <p/>
     * <p/>
     * 如果源图带有透明层，覆盖掉原来背景图的对应部份。
     *
     * @param bitmaps 需要合并的 bitmap 集合. getConfig不一样的也无所谓,最终取第一张图的
     */
    public static Bitmap overlayBitmaps(Bitmap... bitmaps) {
        if (bitmaps == null || bitmaps.length == 0) {
            return null;
        }
        Bitmap bitmap = bitmaps[0]; // 第一张图片
        if (isEmptyOrRecycled(bitmap)) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();

        // The canvas takes the first bitmap's size and config, so every layer is clipped or
        // stretched to that frame.
        Bitmap result = Bitmap.createBitmap(width, height, bitmap.getConfig());
        Canvas canvas = new Canvas(result);

        android.graphics.Matrix m = new android.graphics.Matrix();
        // The loop starts at index 0, so the first bitmap is drawn as the bottom layer. Later
        // layers that match its size are drawn in place with an identity matrix, while others are
        // stretched to fill the frame. Empty or recycled layers are skipped.
        for (Bitmap img : bitmaps) {
            if (!isEmptyOrRecycled(img)) {
                if (width == img.getWidth() && height == img.getHeight()) {
                    canvas.drawBitmap(img, m, null);
                } else {
                    canvas.drawBitmap(img, null, new Rect(0, 0, width, height), null);
                }
            }
        }
        return result;
    }

    public static void recycleBitmap(Bitmap bitmap) {
        // Null or already recycled bitmaps are ignored, so the same reference may be passed more
        // than once.
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }

    /**
     * 字节数据创建 Bitmap，超出目标尺寸时居中裁剪
     */
    public static Bitmap resizedBitmap(byte[] iconData, int width, int height) {
        Bitmap resizeBitmap = null;

        try {
            //获取图片资源
            BitmapFactory.Options opts = new BitmapFactory.Options();
            // This first pass only fills outWidth and outHeight and allocates no pixels; a null
            // iconData throws here and the catch below returns null.
            opts.inJustDecodeBounds = true;
            BitmapFactory.decodeByteArray(iconData, 0, iconData.length, opts);

            //图片压缩
            opts.inPreferredConfig = Bitmap.Config.ARGB_8888;
            // The decoder scales by inTargetDensity / inDensity along the larger requested side,
            // e.g. a 1000×500 source with target 200×100 uses 200/1000 and decodes at 200×100;
            // with equal sides, height decides.
            if (width > height) {
                opts.inDensity = opts.outWidth;
                opts.inTargetDensity = width;
            } else {
                opts.inDensity = opts.outHeight;
                opts.inTargetDensity = height;
            }
            opts.inJustDecodeBounds = false;

            //获取压缩后的图片
            Bitmap bitmap = BitmapFactory.decodeByteArray(iconData, 0, iconData.length, opts);
            if (bitmap == null) {
                return null;
            }

            int bitmapWidth = bitmap.getWidth();
            int bitmapHeight = bitmap.getHeight();

            // The crop runs only when both sides are at least the target; otherwise the decoded
            // image is returned as is and may be smaller than requested.
            if (bitmapWidth >= width && bitmapHeight >= height) {
                resizeBitmap = Bitmap.createBitmap(bitmap, (bitmapWidth - width) / 2,
                        (bitmapHeight - height) / 2, width, height);
                // createBitmap may return the source itself when the crop covers it all, so the
                // source is recycled only when a new bitmap was made.
                if (resizeBitmap != bitmap) {
                    recycleBitmap(bitmap);
                }
            } else {
                resizeBitmap = bitmap;
            }
            return resizeBitmap;
        } catch (Exception ex) {
            ex.printStackTrace();
            return resizeBitmap;
        } catch (OutOfMemoryError error) {
            error.printStackTrace();
            return resizeBitmap;
        }
    }

    /**
     * Returns null for an empty or recycled bitmap, the PNG bytes on success, and an empty array
     * if compress throws.
     */
    public static byte[] toByteArray(Bitmap bitmap, int mQuality) {
        if (isEmptyOrRecycled(bitmap)) {
            return null;
        }
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        try {
            // PNG is lossless, so Android ignores the quality value for this format.
            bitmap.compress(Bitmap.CompressFormat.PNG, mQuality, outputStream);
            return outputStream.toByteArray();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            CommonUtils.close(outputStream, TAG);
        }
        return new byte[0];
    }

    /**
     * Writes fromFile to toFile as JPEG scaled down to maxWidth with the aspect ratio kept, or
     * copies it unchanged when it is not wider; an undecodable source makes getWidth throw and
     * returns false.
     */
    public static boolean transImage(String fromFile, String toFile, int maxWidth, int quality) {
        Bitmap bitmap = BitmapFactory.decodeFile(fromFile);
        try {
            int bitmapWidth = bitmap.getWidth();
            int bitmapHeight = bitmap.getHeight();
            // 前景图片缩放比例
            float scale = (float) maxWidth / bitmapWidth;
            if (bitmapWidth > maxWidth) {
                Matrix matrix = new Matrix();
                matrix.postScale(scale, scale);
                Bitmap bitmap1 = Bitmap.createBitmap(bitmap, 0, 0, bitmapWidth, bitmapHeight, matrix,
                        false);
                File file = new File(toFile);
                if (checkParentExist(file)) {
                    FileOutputStream fOut;
                    fOut = new FileOutputStream(file);
                    boolean saved = false;
                    if (bitmap1.compress(Bitmap.CompressFormat.JPEG, quality, fOut)) {
                        fOut.flush();
                        fOut.close();
                        saved = true;
                    }
                    recycleBitmap(bitmap1);
                    return saved;
                }
            } else {
                // The file is copied byte for byte, so it is not re-encoded and the quality
                // setting has no effect.
                return FileUtils.copy(fromFile, toFile);
            }

        } catch (Exception ex) {
            ex.printStackTrace();
            return false;
        } finally {
            // The decoded source is recycled on every path, including the copy and failure cases.
            recycleBitmap(bitmap);
        }
        // Reached only when the destination's parent directory cannot be found or created.
        return false;
    }
}
