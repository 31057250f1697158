/*
 * Static helpers that decode, resize, crop, composite, encode and inspect Android Bitmaps.
 * Decoders take byte arrays or file paths and return null when the input is empty or cannot be
 * decoded. transImage writes a downscaled JPEG, or a plain copy, to a destination path, creating
 * the parent directories it needs. The cropping, overlay, encoding and alpha-sampling helpers
 * reject null, recycled or zero-sized bitmaps through isEmptyOrRecycled. transImage and
 * resizedBitmap recycle the intermediate bitmaps they decode themselves, and only recycleBitmap
 * recycles a bitmap handed in by the caller.
 */
package ticl.app.sdk.lib.core.infostream.common.util;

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

import ticl.app.sdk.lib.core.infostream.common.debug.DebugLogUtil;

public class BitmapUtils {
    private static final String TAG = "BitmapUtils";

    /**
     * 透明度百分之九十九.
     */
    public static final int ALPHA_PER_99 = 0;
    /**
     * 透明度百分之九十五.
     */
    public static final int ALPHA_PER_95 = 12;
    /**
     * 透明度百分之九十.
     */
    public static final int ALPHA_PER_90 = 25;
    /**
     * 透明度百分之八十五.
     */
    public static final int ALPHA_PER_85 = 33;
    /**
     * 透明度百分之八十.
     */
    public static final int ALPHA_PER_80 = 51;
    /**
     * 透明度百分之七十五.
     */
    public static final int ALPHA_PER_75 = 63;
    /**
     * 透明度百分之七十.
     */
    public static final int ALPHA_PER_70 = 76;

    /**
     * 透明度百分之六十五.
     */
    public static final int ALPHA_PER_65 = 89;
    /**
     * 透明度百分之六十.
     */
    public static final int ALPHA_PER_60 = 102;
    /**
     * 透明度百分之五十五.
     */
    public static final int ALPHA_PER_55 = 114;
    /**
     * 透明度百分之五十.
     */
    public static final int ALPHA_PER_50 = 127;
    /**
     * 透明度百分之四十五.
     */
    public static final int ALPHA_PER_45 = 140;
    /**
     * 透明度百分之四十.
     */
    public static final int ALPHA_PER_40 = 153;
    /**
     * 透明度百分之三十五.
     */
    public static final int ALPHA_PER_35 = 165;
    /**
     * 透明度百分之三十.
     */
    public static final int ALPHA_PER_30 = 178;
    /**
     * 透明度百分之二十五.
     */
    public static final int ALPHA_PER_25 = 191;
    /**
     * 透明度百分之二十.
     */
    public static final int ALPHA_PER_20 = 204;
    /**
     * 透明度百分之十五.
     */
    public static final int ALPHA_PER_15 = 216;
    /**
     * 透明度百分之十.
     */
    public static final int ALPHA_PER_10 = 229;
    /**
     * 透明度百分之五.
     */
    public static final int ALPHA_PER_05 = 242;
    /**
     * 透明度百分之零.
     */
    public static final int ALPHA_PER_00 = 255;

    /**
     * Returns null for a null or empty array without calling the decoder; otherwise the whole
     * array is decoded, and BitmapFactory yields null for data it cannot decode.
     */
    public static Bitmap byteToBitmap(byte[] bytes) {
        if (null == bytes || bytes.length == 0) {
            return null;
        }
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    public static boolean transImage(String srcPath, String destPath, int destWidth, int quality) {
        // If the source cannot be decoded this is null, so the getWidth call below throws inside
        // the try and the method returns false.
        Bitmap bitmap = BitmapFactory.decodeFile(srcPath);
        boolean isSuccess = false;
        try {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            // Only images wider than destWidth are re-encoded, with the same scale on both axes so
            // the aspect ratio holds; for example, 1200x900 with destWidth 600 gives scale 0.5 and
            // a 600x450 JPEG. Narrower images are copied byte for byte.
            if (width > destWidth) {
                float scale = ((float) destWidth) / width;
                Matrix matrix = new Matrix();
                matrix.postScale(scale, scale);
                Bitmap resultBitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, false);
                File destFile = new File(destPath);
                // When the parent directory is missing and cannot be created, nothing is written
                // and isSuccess stays false.
                if (checkParentExist(destFile)) {
                    FileOutputStream fos = new FileOutputStream(destFile);
                    if (resultBitmap.compress(Bitmap.CompressFormat.JPEG, quality, fos)) {
                        fos.flush();
                        fos.close();
                        isSuccess = true;
                    }
                    recycleBitmap(resultBitmap);
                }
            } else {
                isSuccess = FileUtils.copy(srcPath, destPath);
            }
        } catch (Exception e) {
            e.printStackTrace();
            isSuccess = false;
        } finally {
            // The decoded source is recycled on every path, including after an exception.
            recycleBitmap(bitmap);
        }
        return isSuccess;
    }


    /**
     * Returns a new ARGB_8888 bitmap of src's size, filled with bgColor and with src drawn over
     * it; src itself is not changed.
     */
    public static Bitmap addBackground(Bitmap src, int bgColor) {
        if (src == null) {
            return null;
        }
        Paint paint = new Paint();
        int w = src.getWidth();
        int h = src.getHeight();
        paint.setColor(bgColor);
        Bitmap newBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(newBitmap);
        // src is drawn on top without the paint, so a translucent bgColor does not fade it.
        c.drawRect(0, 0, w, h, paint);
        c.drawBitmap(src, null, new Rect(0, 0, newBitmap.getWidth(), newBitmap.getHeight()), null);
        return newBitmap;
    }


    /**
     * check parent is not exist,create it.
     *
     * @param file dest file
     * @return true exist ,false not exist
     */
    private static boolean checkParentExist(File file) {
        // Returns true if the parent directory already exists or mkdirs creates it. Returns false
        // for a null file, a path with no parent component such as a bare file name, or a failed
        // mkdirs.
        if (null == file) {
            return false;
        }
        File parentFile = file.getParentFile();
        if (null == parentFile) {
            return false;
        }
        if (parentFile.exists()) {
            return true;
        }
        if (parentFile.mkdirs()) {
            return true;

        } else {
            return false;
        }
    }

    /**
     * 根据图片字节码获取缩略图
     */
    public static Bitmap createThumbnail(byte[] picbyte) {
        if (null == picbyte) {
            return null;
        }
        if (picbyte.length == 0) {
            return null;
        }

        BitmapFactory.Options options = new BitmapFactory.Options();
        // A sample size of 2 halves each side, so an 800x600 image decodes to 400x300 and uses
        // about a quarter of the memory.
        options.inSampleSize = 2;
        options.inJustDecodeBounds = false;
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        Bitmap bitmap = BitmapFactory.decodeByteArray(picbyte, 0, picbyte.length, options);
        if (null != bitmap) {
            DebugLogUtil.d(TAG, "getThumbnail:" + "getWidth = " + bitmap.getWidth() + "  getHeight =" + bitmap.getHeight());
        }
        return bitmap;
    }


    /**
     * 通过文件路径获取原图像Bitmap
     */
    public static Bitmap decodeFileOriginal(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = false;
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        Bitmap bitmap = null;
        try {
            // Decodes at full resolution; an OutOfMemoryError is caught and turned into a null
            // result, as is any file BitmapFactory cannot read.
            bitmap = BitmapFactory.decodeFile(filePath, options);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * 加载缩放并居中裁剪后的图片
     *
     * @param data      byte[]
     * @param reqWidth  目标宽度
     * @param reqHeight 目标高度
     * @return Bitmap
     */
    public static Bitmap resizedBitmap(byte[] data, int reqWidth,
                                       int reqHeight) {
        Bitmap resultBitmap = null;
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The first decode only fills outWidth and outHeight, without allocating pixels, so
            // the scale can be chosen before the real decode.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeByteArray(data, 0, data.length, options);
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;

            // inDensity and inTargetDensity make the decoder scale by inTargetDensity/inDensity.
            // For wide targets the width is scaled to reqWidth, e.g. outWidth 1000 with
            // reqWidth 300 decodes 300 wide. Otherwise the height is scaled to reqHeight, e.g.
            // outHeight 800 with reqHeight 400 decodes 400 high.
            if (reqWidth > reqHeight) {
                options.inDensity = options.outWidth;
                options.inTargetDensity = reqWidth;
            } else {
                options.inDensity = options.outHeight;
                options.inTargetDensity = reqHeight;
            }
            options.inJustDecodeBounds = false;
            Bitmap bitmap = BitmapFactory
                    .decodeByteArray(data, 0, data.length, options);
            if (null == bitmap) {
                return null;
            }
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            // If either side is already smaller than requested, the scaled image is returned
            // uncropped.
            if (width < reqWidth || height < reqHeight) {
                return bitmap;
            }
            // Crops the centre region of the requested size; for example, a scaled 300x450 bitmap
            // with request 300x200 keeps rows 125 to 324.
            resultBitmap = Bitmap.createBitmap(bitmap,
                    (width - reqWidth) / 2, (height - reqHeight) / 2, reqWidth,
                    reqHeight);
            // createBitmap can return the same instance when the crop covers the whole bitmap, so
            // the source is recycled only when a new one was made.
            if (resultBitmap != bitmap) {
                recycleBitmap(bitmap);
            }
        } catch (Exception e) {
            // Any failure, including a null data array, leaves resultBitmap null, which is what
            // the caller receives.
            e.printStackTrace();
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }
        return resultBitmap;
    }


    /**
     * Bitmap转字节数组
     */
    public static byte[] toByteArray(Bitmap bitmap, int quality) {
        if (isEmptyOrRecycled(bitmap)) {
            return null;
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        try {
            // PNG is lossless, so the quality argument has no effect on the output. Returns null
            // for an empty or recycled bitmap and an empty array if compression throws.
            bitmap.compress(Bitmap.CompressFormat.PNG, quality, baos);
            return baos.toByteArray();
        } catch (Exception e) {
            e.printStackTrace();
            return new byte[0];
        } finally {
            CommonUtils.close(baos, TAG);
        }
    }

    /**
     * Replaces the alpha byte of color with alpha clamped to 0..255 and keeps the RGB bits; for
     * example, 0xFF112233 with alpha 128 gives 0x80112233, and alpha 300 gives 0xFF112233.
     */
    public static int blendAlpha(int color, int alpha) {
        int a = Math.min(255, Math.max(0, alpha));
        return (color & 0x00FFFFFF) | (a << 24);
    }


    /**
     * bitmap是否含有不完全透明度为255的像素
     *
     * @param bitmap
     * @param step   像素间隔
     * @return
     */
    public static boolean bitmapIsTranslucent(Bitmap bitmap, int step) {
        // Samples a step by step grid of pixels and reports true as soon as any sample's alpha is
        // not 255.
        int[][] pixeAlpha = getPixColorAlphaValue(bitmap, step);
        if (pixeAlpha == null) {
            // A null, recycled or zero-sized bitmap is reported as translucent.
            return true;
        }
        for (int[] anArr : pixeAlpha) {
            for (int i = 0; i < anArr.length; i++) {
                if (anArr[i] != 255) {
                    return true;
                }
            }
        }
        return false;
    }


    /**
     * Centre-crops to the aspect ratio of width x height, then scales the crop to exactly width x
     * height. Returns null for an empty bitmap, when a computed crop side is not positive, or when
     * an offset is negative.
     */
    public static Bitmap cropBitmap(Bitmap bitmap, int width, int height) {
        if (isEmptyOrRecycled(bitmap)) {
            return null;
        }
        int wid = bitmap.getWidth();
        int hi = bitmap.getHeight();
        float parateo = (float) height / (float) width;
        float parateo2 = (float) hi / (float) wid;
        Bitmap bmp1;
        // The source is relatively taller than the target, so full width is kept and height is
        // trimmed equally top and bottom; for example, 400x800 to 200x100 keeps 400x200 starting
        // at row 300.
        if (parateo2 > parateo) {
            int desthight = (int) (((float) wid) * parateo);
            if (wid <= 0 || desthight <= 0) {
                return null;
            }
            int cropHeight = (hi - desthight) / 2;
            if (cropHeight < 0) {
                return null;
            }

            bmp1 = Bitmap.createBitmap(bitmap, 0, cropHeight, wid,
                    desthight);
        } else {
            // Otherwise full height is kept and the sides are trimmed; for example, 1000x500 to
            // 200x200 keeps 500x500 from column 250, which the matrix then scales by 0.4.
            int destwidth = (int) (((float) hi) / parateo);
            if (destwidth <= 0 || hi <= 0) {
                return null;
            }
            int cropWidth = (wid - destwidth) / 2;
            if (cropWidth < 0) {
                return null;
            }

            bmp1 = Bitmap.createBitmap(bitmap, cropWidth, 0, destwidth,
                    hi);
        }

        int dumpWidth = bmp1.getWidth();
        int dumpHeight = bmp1.getHeight();
        Matrix matrix = new Matrix();
        float widthFloat = (float) width / dumpWidth;
        float heightFloat = (float) height / dumpHeight;
        matrix.postScale(widthFloat, heightFloat);
        if (dumpWidth <= 0 || dumpHeight <= 0) {
            return null;
        }
        return Bitmap
                .createBitmap(bmp1, 0, 0, dumpWidth, dumpHeight, matrix, false);
    }

    /**
     * 重叠bitmap,输出bitmap大小与第一张保持一致
     *
     * @param bitmaps
     * @return
     */
    public static Bitmap overlayBitmaps(Bitmap... bitmaps) {
        if (bitmaps == null || bitmaps.length == 0) {
            return null;
        }
        // The first bitmap fixes the output size and config and is itself drawn first, so later
        // bitmaps paint over earlier ones.
        Bitmap bitmap = bitmaps[0];
        if (isEmptyOrRecycled(bitmap)) {
            return null;
        }
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        Bitmap outputBitmap = Bitmap.createBitmap(w, h, bitmap.getConfig());
        Canvas canvas = new Canvas(outputBitmap);
        Matrix matrix = new Matrix();
        for (Bitmap bitmap1 : bitmaps) {
            // Empty or recycled entries are skipped rather than failing the call.
            if (isEmptyOrRecycled(bitmap1)) {
                continue;
            }
            // Same-size bitmaps are drawn at the origin with the identity matrix. Any other size
            // is stretched to fill the whole w x h output, so its aspect ratio is not kept.
            if (w == bitmap1.getWidth() && h == bitmap1.getHeight()) {
                canvas.drawBitmap(bitmap1, matrix, null);
            } else {
                canvas.drawBitmap(bitmap1, null, new Rect(0, 0, w, h), null);

            }
        }
        return outputBitmap;
    }

    /**
     * Works like cropBitmap, but keeps the region starting at the top-left corner instead of a
     * centred one, then scales it to width x height.
     */
    public static Bitmap cropBitmapUpperLeft(Bitmap bitmap, int width,
                                             int height) {
        if (isEmptyOrRecycled(bitmap)) {
            return null;
        }
        int wid = bitmap.getWidth();
        int hi = bitmap.getHeight();
        float parateo = (float) height / (float) width;
        float parateo2 = (float) hi / (float) wid;
        Bitmap bmp1;
        if (parateo2 > parateo) {
            int desthight = (int) (((float) wid) * parateo);
            bmp1 = Bitmap.createBitmap(bitmap, 0, 0, wid,
                    desthight);
        } else {
            int destwidth = (int) (((float) hi) / parateo);
            bmp1 = Bitmap.createBitmap(bitmap, 0, 0, destwidth,
                    hi);
        }
        int dumpWidth = bmp1.getWidth();
        int dumpHeight = bmp1.getHeight();
        Matrix matrix = new Matrix();
        float widthFloat = (float) width / dumpWidth;
        float heightFloat = (float) height / dumpHeight;
        matrix.postScale(widthFloat, heightFloat);
        return Bitmap
                .createBitmap(bmp1, 0, 0, dumpWidth, dumpHeight, matrix, false);
    }

    /**
     * bitmap是否为空或已被回收
     *
     * @param bitmap
     * @return
     */
    public static boolean isEmptyOrRecycled(Bitmap bitmap) {
        // Zero width or height counts as empty, so helpers that call this treat such bitmaps like
        // null.
        return (bitmap == null || bitmap.isRecycled() || bitmap.getWidth() == 0 || bitmap.getHeight() == 0);
    }

    /**
     * 回收bitmap
     *
     * @param bitmap
     */
    public static void recycleBitmap(Bitmap bitmap) {
        // Null and already-recycled bitmaps are ignored, so calling this twice on the same bitmap
        // does nothing the second time.
        if (null != bitmap && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }

    /**
     * 获取指定位置像素的alpha值
     *
     * @param bitmap
     * @param step   像素间隔,即会取bitmap的step*step个点
     * @return
     */
    private static int[][] getPixColorAlphaValue(Bitmap bitmap, int step) {
        if (isEmptyOrRecycled(bitmap)) {
            return null;
        }
        // Each sample is taken at the centre of its grid cell, and results are indexed [x][y]. For
        // example, width 100 with step 4 gives xSpace 25 and columns 12, 37, 62 and 87.
        int[][] result = new int[step][step];
        int xSpace = bitmap.getWidth() / step;
        int ySpace = bitmap.getHeight() / step;
        for (int x = 0; x < step; x++) {
            for (int y = 0; y < step; y++) {
                int pixel = bitmap.getPixel((x * xSpace) + (xSpace / 2), (y * ySpace) + (ySpace / 2));
                int alpha = Color.alpha(pixel);
                result[x][y] = alpha;
            }
        }
        return result;
    }
}
