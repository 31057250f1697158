/*
 * Decodes, encodes, crops, scales, blends and inspects Android bitmaps through stateless static
 * helpers. isEmptyOrRecycled is the shared guard: most methods return null, or skip an image, when
 * it reports a null, recycled or zero-sized bitmap. Decoding goes through BitmapFactory from byte
 * arrays or file paths, and scaling through Matrix-based Bitmap.createBitmap calls. Several
 * methods recycle intermediate bitmaps they created, but a bitmap passed in by the caller is
 * recycled only by recycleBitmap and by transImage.
 */
package tibl.sdk.core.lib.base.infostream.common.util;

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

import tibl.sdk.core.lib.base.infostream.common.debug.DebugLogUtil;

public class BitmapUtils {

    /**
     * Alpha channel values from 255 down to 0, in the 0–255 range that blendAlpha clamps to and
     * writes into the top byte of a color.
     */
    public static final int ALPHA_PER_00 = 255;
    public static final int ALPHA_PER_05 = 242;
    public static final int ALPHA_PER_10 = 229;
    public static final int ALPHA_PER_15 = 216;
    public static final int ALPHA_PER_20 = 204;
    public static final int ALPHA_PER_25 = 191;
    public static final int ALPHA_PER_30 = 178;
    public static final int ALPHA_PER_35 = 165;
    public static final int ALPHA_PER_40 = 153;
    public static final int ALPHA_PER_45 = 140;
    public static final int ALPHA_PER_50 = 127;
    public static final int ALPHA_PER_55 = 114;
    public static final int ALPHA_PER_60 = 102;
    public static final int ALPHA_PER_65 = 89;
    public static final int ALPHA_PER_70 = 76;
    public static final int ALPHA_PER_75 = 63;
    public static final int ALPHA_PER_80 = 51;
	public static final int ALPHA_PER_85 = 33;
	public static final int ALPHA_PER_90 = 25;
	public static final int ALPHA_PER_95 = 12;
	public static final int ALPHA_PER_99 = 0;

	private static final String TAG = "BitmapUtils";

    /**
     * 将byte数组解码为位图
     */
    public static Bitmap byteToBitmap(final byte[] data) {
        // Null and empty input return null before decoding, and BitmapFactory also returns null
        // for bytes it cannot decode.
        if (data == null || data.length == 0) {
            return null;
        }
        return BitmapFactory.decodeByteArray(data, 0, data.length);
    }

    public static byte[] toByteArray(final Bitmap bmp, final int quality) {
        // An unusable bitmap gives null, while a failure during compression gives an empty array,
        // so callers can tell the two cases apart.
        if (isEmptyOrRecycled(bmp)) {
            return null;
        }
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        byte[] ret = null;
        try {
            // PNG is lossless, and Android's compress ignores the quality value for this format.
            bmp.compress(Bitmap.CompressFormat.PNG, quality, stream);
            ret = stream.toByteArray();
        } catch (Exception e) {
            e.printStackTrace();
            ret = new byte[0];
        } finally {
            CommonUtils.close(stream, TAG);
        }

        return ret;
    }

    /**
     * 判断bitmap是否有效
     *
     * @param bitmap Bitmap对象
     */
    public static boolean isEmptyOrRecycled(final Bitmap bitmap) {
        // The null test comes first so the short-circuit keeps isRecycled and the size getters
        // from running on null.
        return null == bitmap || bitmap.isRecycled() || bitmap.getWidth() ==
                0 || bitmap.getHeight() == 0;
    }

    public static void recycleBitmap(final Bitmap bmp) {
        // Checking isRecycled first means a second call on the same bitmap, or a null, is a no-op.
        if (bmp != null && !bmp.isRecycled()) {
            bmp.recycle();
        }
    }

    /**
     * 裁剪图片
     *
     * @param src            图片来源
     */
    public static Bitmap cropBitmap(final Bitmap src, final int newWidth, final
    int newHeight) {
        if (isEmptyOrRecycled(src)) {
            return null;
        }
        Bitmap ret = null;
        // Centre-crops to the target aspect ratio, then scales. E.g. a 400x300 source and a
        // 200x100 target give originRatio 0.5 and ratio 0.75, so the first branch crops 400x200 at
        // y 50 and scales by 0.5 to 200x100.
        final int width = src.getWidth();
        final int height = src.getHeight();
        final float widthScale = newWidth;
        final float heightScale = newHeight;
        final float originRatio = heightScale / widthScale;

        // 1. 按指定比例，从原图片截中间图
        final float ratio = height / (float) width;
        // Otherwise the source is relatively wider. E.g. a 400x300 source and a 100x200 target
        // give originRatio 2, newWidth2 = 150 and x = (400 - 150) / 2 = 125.
        if (ratio > originRatio) {
            // 高比宽的形式，截中间位置
            final int newHegiht = (int) (width * originRatio);
            if (width <= 0 || newHegiht <= 0) {
                return null;
            }
            final int newHegihtPosY = (height - newHegiht) / 2;
            if (newHegihtPosY < 0) {
                return null;
            }
            // captures the largest centralized image
            ret = Bitmap.createBitmap(src, 0, newHegihtPosY, width,
                    newHegiht);
        } else {
            // 宽比高的形式，截中间位置
            final int newWidth2 = (int) (height / originRatio);
            if (newWidth2 <= 0 || height <= 0) {
                return null;
            }
            final int newWidthPosX = (width - newWidth2) / 2;
            if (newWidthPosX < 0) {
                return null;
            }
            // captures the largest centralized image
            ret = Bitmap.createBitmap(src, newWidthPosX, 0, newWidth2,
                    height);
        }

        // 2.缩放到指定的尺寸
        final int retWidth = ret.getWidth();
        final int retHeight = ret.getHeight();
        final Matrix matrix = new Matrix();
        // The scale factors map the cropped size exactly onto newWidth by newHeight, so the result
        // has the requested size apart from rounding.
        matrix.postScale(widthScale / retWidth, heightScale / retHeight);
        if (retWidth <= 0 || retHeight <= 0) {
            return null;
        }
        return Bitmap.createBitmap(ret, 0, 0, retWidth, retHeight, matrix,
                false);

    }

    /**
     * 裁剪图片
     */
    public static Bitmap cropBitmapUpperLeft(final Bitmap src, final int
            newWidth, final int newHeight) {
        // Same ratio test as cropBitmap, but the crop is anchored at (0, 0) instead of the centre,
        // keeping the top or left part of the image.
        if (isEmptyOrRecycled(src)) {
            return null;
        }
        Bitmap ret = null;
        final int width = src.getWidth();
        final int height = src.getHeight();
        final float widthScale = newWidth;
        final float heightScale = newHeight;
        final float originRatio = heightScale / widthScale;

        // 1. 按指定比例，截图
        final float ratio = height / (float) width;
        if (ratio > originRatio) {
            // 高比宽的形式，截从宽左边起一定高度
            final int newHegiht = (int) (width * originRatio);
            ret = Bitmap.createBitmap(src, 0, 0, width, newHegiht);
        } else {
            // 宽比高的形式，按宽比例截图
            final int newWidth2 = (int) (height / originRatio);
            ret = Bitmap.createBitmap(src, 0, 0, newWidth2, height);
        }

        // 2.缩放到指定的尺寸
        final int retWidth = ret.getWidth();
        final int retHeight = ret.getHeight();
        final Matrix matrix = new Matrix();
        matrix.postScale(widthScale / retWidth, heightScale / retHeight);
        ret = Bitmap.createBitmap(ret, 0, 0, retWidth, retHeight, matrix,
                false);
        return ret;
    }

    /**
     * @param path  原图的路径
     * @return bitmap
     */
    public static Bitmap decodeFileOriginal(final String path) {
        if (TextUtils.isEmpty(path) == true) {
            return null;
        }
        // Decodes at full resolution in ARGB_8888 without sampling, so a large file can run out of
        // memory; that error is caught and null is returned.
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = false; // 解码完整的Bitmap到内存
        options.inPreferredConfig = Bitmap.Config.ARGB_8888; // 解码格式

        Bitmap bitmap = null;
        try {
            bitmap = BitmapFactory.decodeFile(path, options);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * @param data       数据源
     * @param width      希望生成图片的宽
     * @param height     希望生成图片的高
     * @return bitmap
     */
    public static Bitmap resizedBitmap(final byte[] data, final int width, final int height) {
        Bitmap resizedBitmap = null;

        try {
            // Bitmap的配置
            final BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            // With inJustDecodeBounds set, this pass only fills outWidth and outHeight and
            // allocates no pixels. A null data array throws here, and the catch below makes the
            // method return null.
            BitmapFactory.decodeByteArray(data, 0, data.length, options);

            // 解码格式
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;

            // inDensity over inTargetDensity sets the decode scale. For a wide target the source
            // width maps to the target width, e.g. 800 wide into a 200 target decodes at 200
            // wide. Otherwise the source height maps to the target height.
            if (width > height) { // 目标宽大于高
                options.inDensity = options.outWidth;
                options.inTargetDensity = width;
            } else { // 目标高不小于宽
                options.inDensity = options.outHeight;
                options.inTargetDensity = height;
            }

            options.inJustDecodeBounds = false;
            final Bitmap decodedBitmap = BitmapFactory.decodeByteArray(data, 0, data.length, options);
            if (null == decodedBitmap) return null;
            // 获取生成图片的宽和高
            final int newWidth = decodedBitmap.getWidth();
            final int newHeight = decodedBitmap.getHeight();

            // If either decoded side is smaller than the target, the decoded bitmap is returned
            // uncropped, so the result can be smaller than width by height.
            if (newWidth < width || newHeight < height) {
                return decodedBitmap;
            }
            // 生成一张指定大小的图片
            resizedBitmap = Bitmap.createBitmap(
                    decodedBitmap,
                    (newWidth - width) / 2,
                    (newHeight - height) / 2,
                    width,
                    height);
            // createBitmap copies a sub-region, so the full decoded bitmap is no longer needed and
            // is recycled here, unless createBitmap returned it unchanged.
            if (resizedBitmap != decodedBitmap) {
                recycleBitmap(decodedBitmap);
            }
        } catch (final Exception e) {
            e.printStackTrace();
        } catch (final OutOfMemoryError e) {
            e.printStackTrace();
        }

        return resizedBitmap;
    }

    /**
     * Clamps alpha into 0–255, then replaces the top byte of color. E.g. color 0xFF112233 with
     * alpha 128 gives 0x80112233, and an alpha of 300 is treated as 255.
     */
    public static int blendAlpha(final int color, final int alpha) {
        int alpha0to255 = Math.max(0, alpha);
        alpha0to255 = Math.min(255, alpha0to255);
        return color & 0x00FFFFFF | alpha0to255 << 24;
    }

    /**
     * 图片叠加
     *
     * @param imgs 图片们
     * @return 叠加后的图片
     */
    public static Bitmap overlayBitmaps(final Bitmap... imgs) {
        // The first image sets the size and config of the result, so it must be usable or the
        // whole call returns null.
        if (null == imgs || imgs.length == 0) {
            return null;
        }
        final Bitmap firstImg = imgs[0];
        if (isEmptyOrRecycled(firstImg)) {
            return null;
        }
        final int width = firstImg.getWidth();
        final int height = firstImg.getHeight();

        final Bitmap bgimg = Bitmap.createBitmap(width, height,
                firstImg.getConfig());
        final Canvas cv = new Canvas(bgimg);
        final Matrix matrix = new Matrix();

        // Images are drawn in array order, so later ones cover earlier ones; the first image is
        // drawn too, and unusable later images are skipped.
        for (Bitmap img : imgs) {
            if (isEmptyOrRecycled(img)) {
                continue;
            }

            if (width == img.getWidth() && height == img.getHeight()) {
                cv.drawBitmap(img, matrix, null);
            } else {
                // An image of a different size is stretched to the full canvas, and its aspect
                // ratio is not kept.
                cv.drawBitmap(img, null, new Rect(0, 0, width, height), null);
            }
        }

        return bgimg;
    }

    /**
     * Writes fromFile to toFile as a JPEG only when the image is wider than width, keeping the
     * aspect ratio. E.g. 1000x800 with width 500 scales by 0.5 to 500x400. A null decode makes
     * getWidth throw, so the call returns false.
     */
    public static boolean transImage(final String fromFile, final String toFile, final int width,
                                     final int quality) {
        boolean ret = false;
        final Bitmap bitmap = BitmapFactory.decodeFile(fromFile);
        try {
            final int bitmapWidth = bitmap.getWidth();
            final int bitmapHeight = bitmap.getHeight();
            // 缩放图片的尺寸
            final float scaleWidth = (float) width / bitmapWidth;
            if (bitmapWidth > width) {
                final float scaleHeight = scaleWidth;
                final Matrix matrix = new Matrix();
                matrix.postScale(scaleWidth, scaleHeight);
                // 产生缩放后的Bitmap对象
                final Bitmap resizeBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmapWidth,
                        bitmapHeight, matrix, false);
                // save file
                final File myCaptureFile = new File(toFile);
                // The file is written only when its parent directory exists or can be created,
                // otherwise ret stays false.
                if (checkParentExist(myCaptureFile)) {
                    final FileOutputStream out = new FileOutputStream(myCaptureFile);
                    if (resizeBitmap.compress(Bitmap.CompressFormat.JPEG, quality, out)) {
                        out.flush();
                        out.close();
                        ret = true;
                    }
                    recycleBitmap(resizeBitmap);
                }
            } else {
                // For an image no wider than width, no re-encoding happens; the result comes from
                // FileUtils.copy.
                ret = FileUtils.copy(fromFile, toFile);
            }
        } catch (final Exception e) {
            e.printStackTrace();
            ret = false;
        } finally {
            // The decoded source is recycled on every path; recycleBitmap ignores null when
            // decoding failed.
            recycleBitmap(bitmap);
        }
        return ret;
    }

    /**
     * 创建 Bitmap 的缩略图
     *
     * @param imageData 缩放图，如果是比较大图建议压缩后
     */
    public static Bitmap createThumbnail(final byte[] imageData) {
        if (imageData == null || imageData.length == 0) {
            return null;
        }
        final BitmapFactory.Options options = new BitmapFactory.Options();
        // 采样率为2，宽高各缩小一半
        options.inSampleSize = 2;
        options.inJustDecodeBounds = false;
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        final Bitmap bitmap = BitmapFactory.decodeByteArray(imageData, 0, imageData.length, options);
        // The size is logged only on a successful decode, and null is returned for undecodable
        // data.
        if (bitmap != null) {
            DebugLogUtil.d(TAG, "getThumbnail:getWidth = " + bitmap.getWidth()
                    + "  getHeight =" + bitmap.getHeight());
        }
        return bitmap;
    }

    /**
     * An unusable bitmap counts as translucent. The method returns false only when every sampled
     * pixel has alpha 255.
     */
    public static boolean bitmapIsTranslucent(final Bitmap bitmap, final int sample) {
        final int[][] src = getPixColorAlphaValue(bitmap, sample);
        if (src == null) {
            return true;
        }
        // 判断图片中像素透明度是否小于255
        for (int i = 0; i < src.length; i++) {
            for (int j = 0; j < src[i].length; j++) {
                if (src[i][j] != 255) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 对图建立平面直角坐标系，返回每point的透明值
     *
     * @param bitmap 这是bitmap
     * @param sample 采样的格度
     * @return 二维数组，大小为sample x sample,里面的数为像素透明度,数值从0~255
     */
    private static int[][] getPixColorAlphaValue(final Bitmap bitmap, final int sample) {
        // sample must be positive, since zero makes the step divisions below throw
        // ArithmeticException.
        if (BitmapUtils.isEmptyOrRecycled(bitmap)) {
            return null;
        }
        final int[][] pixArray = new int[sample][sample];
        // Each step is the width or height of one grid cell; if sample exceeds a dimension, the
        // step is 0 and every sample on that axis reads pixel 0.
        final int wstep = bitmap.getWidth() / sample;
        final int hstep = bitmap.getHeight() / sample;
        for (int i = 0; i < sample; i++) {
            for (int j = 0; j < sample; j++) {
                // Reads the centre of each cell. E.g. a width of 100 with sample 4 gives wstep 25
                // and x positions 12, 37, 62 and 87.
                final int color = bitmap.getPixel(i * wstep + wstep / 2, j
                        * hstep + hstep / 2);
                pixArray[i][j] = Color.alpha(color);
            }
        }
        return pixArray;
    }

    private static boolean checkParentExist(final File destFile) {
        if (destFile == null) {
            return false;
        }
        final File destParentDir = destFile.getParentFile();
        // A path with no parent directory component yields false, so transImage reports failure
        // for it.
        if (destParentDir == null) {
            return false;
        }
        final boolean ret;
        if (destParentDir.exists()) {
            ret = true;
        } else {
            if (destParentDir.mkdirs()) {
                ret = true;
            } else {
                ret = false;
            }
        }
        return ret;
    }

    public static Bitmap addBackground(final Bitmap img, final int color) {
        if (img == null) {
            return null;
        }
        final Paint paint = new Paint();
        final int w = img.getWidth();
        final int h = img.getHeight();
        paint.setColor(color);
        // The output is always ARGB_8888 and the same size as img, whatever config img has.
        final Bitmap dstBmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(dstBmp);
        // Filling with color first makes the transparent areas of img show that color once img is
        // drawn over it.
        canvas.drawRect(0, 0, w, h, paint);
        canvas.drawBitmap(img, null,
                new Rect(0, 0, dstBmp.getWidth(), dstBmp.getHeight()), null);
        return dstBmp;
    }
}
