/*
 * Decodes, crops, scales, layers and encodes Android bitmaps from raw bytes, file paths or
 * existing Bitmap objects. Many methods return null or false instead of throwing when input is
 * null, empty or recycled, with isEmptyOrRecycled as the shared guard. Both crop methods cut the
 * largest region of the source that has the target's aspect ratio, then scale it with a Matrix to
 * the target size. bitmapIsTranslucent reads a grid of alpha samples from getPixColorAlphaValue,
 * and recycleBitmap frees intermediate bitmaps in resizedBitmap and transImage.
 */
package com.smart.system.download.common.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;

import com.smart.system.download.common.debug.DebugLogUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

/**
 * @Description 图片工具类
 */
public class BitmapUtils {
    private static final String TAG = "BitmapUtils";

    /**
     * Alpha values for the suffix percentages, falling from 255 (fully opaque) at ALPHA_PER_00 to
     * 0 at ALPHA_PER_99; bitmapIsTranslucent treats any sample other than ALPHA_PER_00 as
     * translucent.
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

    /**
     * 设置图片背景
     *
     * @param bitmap
     * @param backgroudColor
     * @return
     */
    public static Bitmap addBackground(Bitmap bitmap, int backgroudColor) {
        // The result is a new ARGB_8888 bitmap of the same size, and the source is left as it is.
        if (bitmap == null) {
            return null;
        }

        Paint paint = new Paint();
        int bitmapWidth = bitmap.getWidth();
        int bitmapHeight = bitmap.getHeight();
        paint.setColor(backgroudColor);

        Bitmap result = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        // The colour fills the whole canvas first, so transparent or translucent pixels drawn next
        // show it instead of an empty canvas.
        canvas.drawRect(0, 0, bitmapWidth, bitmapHeight, paint);
        // The destination rect equals the source size, so nothing is scaled, and the null paint
        // draws the pixels unchanged.
        canvas.drawBitmap(bitmap, null, new Rect(0, 0, result.getWidth(), result.getHeight()), null);
        return result;
    }

    /**
     * 判断图片是否具有透明像素。
     *
     * @param bitmap
     * @param pixNum x轴和y轴的点数
     * @return 存在非完全不透明像素则返回true，否则false。
     */
    public static boolean bitmapIsTranslucent(Bitmap bitmap, int pixNum) {
        // A null grid means the bitmap was null, recycled or zero-sized, and that case counts as
        // translucent. pixNum must be above zero because it divides the bitmap size.
        int[][] alphas = getPixColorAlphaValue(bitmap, pixNum);
        if (alphas == null) {
            return true;
        }
        for (int[] row : alphas) {
            for (int pix = 0; pix < row.length; pix++) {
                if (row[pix] != ALPHA_PER_00) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Clamps alpha to 0-255, then replaces the colour's top byte; e.g. colour 0xFF336699 with
     * alpha 128 gives 0x80336699, and alpha 300 is clamped to 255.
     */
    public static int blendAlpha(int colorvalue, int alpha) {
        alpha = Math.max(0, Math.min(255, alpha));
        return (alpha << 24) | (colorvalue & 0x00FFFFFF);
    }

    /**
     * byte数组转 Bitmap
     */
    public static Bitmap byteToBitmap(byte[] data) {
        if (data == null || data.length == 0) {
            return null;
        }
        // decodeByteArray returns null for data it cannot decode, so callers must still check the
        // result.
        return BitmapFactory.decodeByteArray(data, 0, data.length);
    }

    /*以一半的尺寸解码图片数据*/
    public static Bitmap createThumbnail(byte[] data) {
        if (data == null || data.length == 0) {
            return null;
        }
        Bitmap bitmap;
        BitmapFactory.Options opt = new BitmapFactory.Options();
        // A sample size of 2 halves each side, so 800x600 data decodes to 400x300 and uses about a
        // quarter of the memory.
        opt.inSampleSize = 2;
        opt.inJustDecodeBounds = false;
        opt.inPreferredConfig = Bitmap.Config.ARGB_8888;
        bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, opt);
        if (bitmap != null) {
            DebugLogUtil.d(TAG, "getThumbnail:"
                    + "getWidth = " + bitmap.getWidth()
                    + "  getHeight =" + bitmap.getHeight());
        }
        return bitmap;
    }

    /**
     * 等比例缩放裁剪图片为宽高比 ratio = targetWidth/targetHeight，裁剪图片中心，当原图片宽高比与ratio不相等时，采用最小裁剪方法
     *
     * @param srcBitmap
     * @param targetWidth
     * @param targetHeight
     * @return
     */
    public static Bitmap cropBitmap(Bitmap srcBitmap, int targetWidth, int targetHeight) {
        // targetRatio is height over width. A source taller than the target keeps its full width
        // and loses rows at top and bottom; otherwise it keeps its full height and loses columns
        // at left and right.
        if (isEmptyOrRecycled(srcBitmap)) {
            return null;
        }
        int sourceWidth = srcBitmap.getWidth();
        int sourceHeight = srcBitmap.getHeight();
        float targetRatio = (float) targetHeight / (float) targetWidth;

        Bitmap cropBitmap = null;
        // 取长度较小的边来最小裁剪
        if (((float) sourceHeight / (float) sourceWidth) > targetRatio) {
            //裁剪原图竖向中心区域，南北裁剪
            int y = (int) ((float) sourceWidth * targetRatio);
            // Here y is the kept height and x the top offset; e.g. a 400x1000 source with a
            // 200x100 target (ratio 0.5) keeps 400x200 starting at row 400.
            int x = (sourceHeight - y) / 2;
            cropBitmap = Bitmap.createBitmap(srcBitmap, 0, x, sourceWidth, y);
        } else {
            //裁剪原图横向中心区域，东西裁剪
            int x = (int) ((float) sourceHeight / targetRatio);
            // Here x is the kept width and y the left offset; e.g. a 1000x500 source with a
            // 200x200 target keeps 500x500 starting at column 250.
            int y = (sourceWidth - x) / 2;
            cropBitmap = Bitmap.createBitmap(srcBitmap, y, 0, x, sourceHeight);
        }

        //裁剪结果图
        int cropSourceWidth = cropBitmap.getWidth();
        int cropSourceHeight = cropBitmap.getHeight();

        //缩放matrix
        Matrix bitmapMatrix = new Matrix();
        // The crop already has the target's ratio, so both factors are nearly equal. They are
        // computed separately so that the int truncation in the crop size still scales to
        // targetWidth by targetHeight. In the 1000x500 case both are 0.4.
        float scaleWidth = (float) targetWidth / (float) cropSourceWidth;
        float scaleHeight = (float) targetHeight / (float) cropSourceHeight;

        bitmapMatrix.postScale(scaleWidth, scaleHeight);
        return Bitmap.createBitmap(cropBitmap, 0, 0, cropSourceWidth, cropSourceHeight, bitmapMatrix, false);
    }

    /**
     * 裁剪左上角等比例缩放裁剪图片为宽高比 ratio = targetWidth/targetHeight，裁剪左上角，当原图片宽高比与ratio不相等时，采用最小裁剪方法
     *
     * @param srcBitmap
     * @param targetWidth
     * @param targetHeight
     * @return
     */
    public static Bitmap cropBitmapUpperLeft(Bitmap srcBitmap, int targetWidth, int targetHeight) {
        // Uses the same ratio test and final scaling as cropBitmap, but anchors the kept region at
        // the top-left corner instead of the centre, so only the bottom rows or the right columns
        // are dropped.
        if (isEmptyOrRecycled(srcBitmap)) {
            return null;
        }
        int sourceWidth = srcBitmap.getWidth();
        int sourceHeight = srcBitmap.getHeight();
        float targetRatio = (float) targetHeight / (float) targetWidth;

        Bitmap cropBitmap = null;
        // 取长度较小的边来最小裁剪
        if (((float) sourceHeight / (float) sourceWidth) > targetRatio) {
            //裁剪原图竖向上半部分，南北裁剪
            int y = (int) ((float) sourceWidth * targetRatio);
            // In the 400x1000 to 200x100 example, this keeps rows 0 to 199 at full width.
            cropBitmap = Bitmap.createBitmap(srcBitmap, 0, 0, sourceWidth, y);
        } else {
            //裁剪原图横向左侧部分，东西裁剪
            int x = (int) ((float) sourceHeight / targetRatio);
            cropBitmap = Bitmap.createBitmap(srcBitmap, 0, 0, x, sourceHeight);
        }

        //裁剪结果图
        int cropSourceWidth = cropBitmap.getWidth();
        int cropSourceHeight = cropBitmap.getHeight();

        //缩放matrix
        Matrix bitmapMatrix = new Matrix();
        float scaleWidth = (float) targetWidth / (float) cropSourceWidth;
        float scaleHeight = (float) targetHeight / (float) cropSourceHeight;

        bitmapMatrix.postScale(scaleWidth, scaleHeight);
        return Bitmap.createBitmap(cropBitmap, 0, 0, cropSourceWidth, cropSourceHeight, bitmapMatrix, false);
    }

    /**
     * 加载图片原始大小
     *
     * @param imagePath
     * @return
     */
    public static Bitmap decodeFileOriginal(String imagePath) {

        // Decodes at full resolution with no sampling. An OutOfMemoryError is caught and gives
        // null, as does a file the decoder cannot read.
        if (TextUtils.isEmpty(imagePath)) {
            return null;
        }

        BitmapFactory.Options ops = new BitmapFactory.Options();
        ops.inJustDecodeBounds = false;
        ops.inPreferredConfig = Bitmap.Config.ARGB_8888;
        Bitmap retBitmap = null;
        try {
            retBitmap = BitmapFactory.decodeFile(imagePath, ops);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }

        return retBitmap;
    }

    /**
     * 获取图片的点像素颜色Alpha值。
     *
     * @param bitmap
     * @param pixNum x轴和y轴的点数
     * @return 取样区域像素值二维数组对象，null if (isRecycled || getWidth()
     * == 0 || getHeight() == 0)
     */
    private static int[][] getPixColorAlphaValue(Bitmap bitmap, int pixNum) {
        // Samples a pixNum by pixNum grid, taking the pixel nearest the centre of each cell; e.g.
        // width 100 with pixNum 4 gives a step of 25 and columns 12, 37, 62 and 87.
        if (isEmptyOrRecycled(bitmap)) {
            return null;
        }
        int[][] alphas = new int[pixNum][pixNum];
        // If a side is shorter than pixNum, the step is 0 and every sample on that axis reads
        // pixel 0.
        int stepX = bitmap.getWidth() / pixNum;
        int stepY = bitmap.getHeight() / pixNum;
        for (int h = 0; h < pixNum; h++) {
            for (int w = 0; w < pixNum; w++) {
                //detect alpha value
                int alpha = Color.alpha(bitmap.getPixel(
                        //the nearly center pixel
                        w * stepX + stepX / 2,
                        h * stepY + stepY / 2));
                // The first index is the column and the second the row. bitmapIsTranslucent scans
                // every cell, so this order does not change its result.
                alphas[w][h] = alpha;
            }
        }
        return alphas;
    }

    public static boolean isEmptyOrRecycled(Bitmap bitmap) {
        // The null check comes first, so isRecycled and the size calls are reached only for a
        // non-null bitmap.
        return bitmap == null
                || bitmap.isRecycled()
                || bitmap.getWidth() == 0
                || bitmap.getHeight() == 0;
    }

    /**
     * 将多个重叠的图像组合成一个单独的位图。size必须以第一个位图为基数。
     *
     * @param layers
     * @return
     */
    public static Bitmap overlayBitmaps(Bitmap... layers) {
        if (layers == null || layers.length == 0) {
            return null;
        }
        //base size.
        Bitmap baseBitmap = layers[0];
        // The first layer sets the size and config of the output, and the loop below also draws it
        // as the bottom layer.
        if (isEmptyOrRecycled(baseBitmap)) {
            return null;
        }
        int sizeX = baseBitmap.getWidth();
        int sizeY = baseBitmap.getHeight();
        Bitmap result = Bitmap.createBitmap(sizeX, sizeY, baseBitmap.getConfig());
        Canvas canvas = new Canvas(result);
        Matrix iconMatrix = new Matrix();

        // Layers are drawn in argument order, so later ones cover earlier ones. Empty or recycled
        // layers are skipped without ending the call.
        for (Bitmap layer : layers) {
            if (isEmptyOrRecycled(layer)) {
                continue;
            }
            // A layer of matching size is drawn with the identity matrix. Any other size is
            // stretched to fill the whole base area, ignoring its aspect ratio.
            if (sizeX == layer.getWidth() && sizeY == layer.getHeight()) {
                canvas.drawBitmap(layer, iconMatrix, null);
            } else {
                canvas.drawBitmap(layer, null, new Rect(0, 0, sizeX, sizeY), null);
            }
        }
        return result;
    }


    public static void recycleBitmap(Bitmap bitmap) {
        // The isRecycled check stops a second call on the same bitmap from recycling it again.
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }

    /**
     * 等比例压缩，裁剪中心
     *
     * @param data
     * @param maxWidth
     * @param maxHeight
     * @return
     */
    public static Bitmap resizedBitmap(byte[] data, int maxWidth, int maxHeight) {
        // Null data throws at data.length. That and any other Exception or OutOfMemoryError are
        // caught and give null.
        Bitmap m = null;

        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            // This pass fills only outWidth and outHeight without allocating pixels, and the
            // density setup below needs those values.
            BitmapFactory.decodeByteArray(data, 0, data.length, options);

            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            // Density scaling makes the decode scale by inTargetDensity / inDensity; a landscape
            // box scales the width to maxWidth, otherwise the height to maxHeight.
            if (maxWidth > maxHeight) {
                options.inDensity = options.outWidth;
                options.inTargetDensity = maxWidth;
            } else {
                options.inDensity = options.outHeight;
                options.inTargetDensity = maxHeight;
            }

            // 特别注意: 一定要设置为false,因为上面我们将其设置为true来获取图片尺寸了
            options.inJustDecodeBounds = false;
            // Example: 1200x900 data with a 400x200 box scales by 400/1200 to 400x300, which the
            // crop below cuts to 400x200 starting at row 50.
            m = BitmapFactory.decodeByteArray(data, 0, data.length, options);
            if (m == null) {
                return null;
            }

            int originWidth = m.getWidth();
            int originHeight = m.getHeight();

            // If either side is already smaller than the box, the scaled bitmap is returned
            // uncropped.
            if (originWidth < maxWidth || originHeight < maxHeight) {
                // E.g. 2000x1000 data with a 400x300 box decodes to 400x200 and comes back at that
                // size.
                return m;
            }

            Bitmap cropped = Bitmap.createBitmap(m,
                    (originWidth - maxWidth) / 2,
                    (originHeight - maxHeight) / 2,
                    maxWidth,
                    maxHeight);
            // createBitmap can return the source itself, so m is recycled only when a separate
            // bitmap was made.
            if (cropped != m) {
                recycleBitmap(m);
            }
            m = cropped;

        } catch (Exception e) {
            e.printStackTrace();
            m = null;
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            m = null;
        }

        return m;
    }

    /**
     * 图片转换byte[]
     *
     * @param bitmap 输入的图片
     * @param pixels 压缩质量
     * @return 成功则返回byte[],失败则返回空的byte[]
     */
    public static byte[] toByteArray(Bitmap bitmap, int pixels) {
        // Empty or recycled input gives null, while an exception during compression gives an empty
        // array, so callers must handle both.
        if (isEmptyOrRecycled(bitmap)) {
            return null;
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        try {
            // PNG is lossless and Android ignores the quality value for it, so pixels has no
            // effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, pixels, baos);
            return baos.toByteArray();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Closing in finally runs on both paths, and CommonUtils logs close errors instead of
            // throwing them.
            CommonUtils.close(baos, TAG);
        }
        return new byte[0];
    }


    /**
     * 缩放图片
     *
     * @param inputPath
     * @param outputPath
     * @return
     */
    public static boolean transImage(String inputPath, String outputPath, int maxWidth, int quality) {
        // Returns true only when the output was written or copied. A failed decode leaves bm null,
        // so bm.getWidth throws and the catch leaves the result false.
        boolean result = false;

        Bitmap bm = null;
        Bitmap tagBitMap = null;
        try {
            bm = BitmapFactory.decodeFile(inputPath);
            int width = bm.getWidth();
            int height = bm.getHeight();
            if (width > maxWidth) {
                // Both axes use maxWidth/width to keep the aspect ratio; e.g. 2000x1000 with
                // maxWidth 800 scales by 0.4 to 800x400.
                float scaleWidth = (float) maxWidth / width;
                float scaleHeight = (float) maxWidth / width;
                Matrix matrix = new Matrix();
                matrix.postScale(scaleWidth, scaleHeight);
                tagBitMap = Bitmap.createBitmap(bm, 0, 0, width, height, matrix, false);
                // If the parent folder is missing and cannot be created, nothing is written and
                // the result stays false.
                File file = new File(outputPath);
                if (checkParentExist(file)) {
                    FileOutputStream out = new FileOutputStream(file);
                    if (tagBitMap.compress(Bitmap.CompressFormat.JPEG, quality, out)) {
                        out.flush();
                        out.close();
                        result = true;
                    }
                    recycleBitmap(tagBitMap);
                }
            } else {
                // Images no wider than maxWidth go to FileUtils.copy and its result is returned,
                // so they are not re-encoded and quality is not applied.
                result = FileUtils.copy(inputPath, outputPath);
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The decoded source is freed on every path, including after an exception.
            recycleBitmap(bm);
        }
        return result;

    }

    private static boolean checkParentExist(File file) {
        // A path with no parent part, such as a bare file name, gives false, so transImage writes
        // nothing for it. mkdirs creates every missing level.
        if (null == file) return false;
        File parent = file.getParentFile();
        if (null == parent) {
            return false;
        }
        if (parent.exists()) return true;

        if (parent.mkdirs()) return true;
        return false;
    }

}
