/*
 * Static helpers for Android bitmaps: decoding from bytes or files, cropping to an exact size,
 * layering bitmaps or adding a solid backdrop, sampling alpha, and encoding to PNG bytes or a
 * scaled JPEG file. Both crop methods share one pattern: cut the source to the output aspect
 * ratio, then scale that region with a Matrix to the exact output size. bitmapIsTranslucent gets
 * its samples from getPixColorAlphaValue, and transImage calls checkParentExist before it writes.
 * Many methods answer invalid input with null, or false in transImage, instead of throwing. The
 * class holds no mutable state, so calls do not depend on each other's order.
 */
package com.smart.system.infostream.common.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;

import com.smart.system.infostream.common.debug.DebugLogUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Array;

public class BitmapUtils {
    private static final String TAG = "BitmapUtils";

    //为了方便使用，在这里对几种不同透明度的alpha值进行预先声明：
    public static final int ALPHA_PER_00 = (int) (255 * 1.00f);
    /**
     * Each constant is 255 times the fraction left opaque, truncated by the int cast, so a higher
     * suffix means more transparent; for example ALPHA_PER_05 is 242 (242.25) and ALPHA_PER_50 is
     * 127 (127.5).
     */
    public static final int ALPHA_PER_05 = (int) (255 * 0.95f);
    public static final int ALPHA_PER_10 = (int) (255 * 0.90f);
    public static final int ALPHA_PER_15 = (int) (255 * 0.85f);
    public static final int ALPHA_PER_20 = (int) (255 * 0.80f);
    public static final int ALPHA_PER_25 = (int) (255 * 0.75f);
    public static final int ALPHA_PER_30 = (int) (255 * 0.70f);
    public static final int ALPHA_PER_35 = (int) (255 * 0.65f);
    public static final int ALPHA_PER_40 = (int) (255 * 0.60f);
    public static final int ALPHA_PER_45 = (int) (255 * 0.55f);
    public static final int ALPHA_PER_50 = (int) (255 * 0.50f);
    public static final int ALPHA_PER_55 = (int) (255 * 0.45f);
    public static final int ALPHA_PER_60 = (int) (255 * 0.40f);
    public static final int ALPHA_PER_65 = (int) (255 * 0.35f);
    public static final int ALPHA_PER_70 = (int) (255 * 0.30f);
    public static final int ALPHA_PER_75 = (int) (255 * 0.25f);
    public static final int ALPHA_PER_80 = (int) (255 * 0.20f);
    public static final int ALPHA_PER_85 = (int) (255 * 0.13f);
    public static final int ALPHA_PER_90 = (int) (255 * 0.10f);
    public static final int ALPHA_PER_95 = (int) (255 * 0.05f);
    public static final int ALPHA_PER_99 = (int) (255 * 0.00f);

    /**
     * Fills the bitmap's full size with backcolor, then draws the bitmap on top without the
     * paint, so backcolor's alpha does not fade it. The output is always ARGB_8888, whatever the
     * source config.
     */
    public static Bitmap addBackground(Bitmap bitmap, int backcolor) {
        if (bitmap == null) {
            return null;
        }

        Paint paint = new Paint();
        int bwidth = bitmap.getWidth();
        int bheight = bitmap.getHeight();
        paint.setColor(backcolor);

        Bitmap bmOutput = Bitmap.createBitmap(bwidth, bheight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmOutput);

        // The rectangle covers the whole output, so every pixel starts as backcolor before the
        // bitmap is drawn over it.
        canvas.drawRect(0, 0, bwidth, bheight, paint);
        canvas.drawBitmap(bitmap, null, new Rect(0, 0, bmOutput.getWidth(), bmOutput.getHeight()), null);
        return bmOutput;
    }

    /**
     * 判断bitmap是否半透明
     *
     * @param source 源bitmap
     * @param grids  网格次数
     * @return true:半透明, false:不透明
     */
    public static boolean bitmapIsTranslucent(Bitmap source, int grids) {
        // A null result means the bitmap was null, recycled or zero-sized, and that case is
        // reported as translucent below.
        int[][] result = getPixColorAlphaValue(source, grids);
        if (result != null) {
            for (int[] array : result) {
                for (int i = 0; i < array.length; i++) {
                    //如果出现一个alpha不是最大值，则判断为半透明bitmap
                    if (array[i] != ALPHA_PER_00) {
                        return true;
                    }
                }
            }
            //走到这里说明alpha全是最大值，则判断为不透明bitmap
            return false;
        } else {
            //走到这里结果为空，说明出现了问题，默认返回半透明
            return true;
        }
    }

    /**
     * 给指定的颜色加上alpha通道，并且限制alpha必须处于0-255之间
     *
     * @param foregroundColor 前颜色
     * @param alpha           alpha通道
     */
    public static int blendAlpha(int foregroundColor, int alpha) {
        // Clamping keeps alpha in 0..255 so the shift cannot spill into the sign bit wrongly; 300
        // becomes 255 and -5 becomes 0.
        alpha = Math.max(0, Math.min(0xFF, alpha));
        // The source alpha byte is discarded and replaced; for example blendAlpha(0x336699, 128)
        // gives 0x80336699.
        return (alpha << 24) | (foregroundColor & 0xFFFFFF);
    }

    /**
     * byte[]转换为bitmap
     */
    public static Bitmap byteToBitmap(byte[] b) {
        // Null and empty arrays are rejected before decoding; a non-empty array that is not an
        // image still yields null from decodeByteArray.
        if (b == null || b.length == 0) {
            return null;
        }
        return BitmapFactory.decodeByteArray(b, 0, b.length);
    }

    /**
     * 检查父目录/创建目录
     */
    private static boolean checkParentExist(File file) {
        if (file == null) {
            return false;
        }
        // A relative name with no directory part, such as "a.jpg", has no parent, so the method
        // returns false.
        File parentFile = file.getParentFile();
        if (parentFile == null) {
            return false;
        }
        if (parentFile.exists()) {
            return true;
        }
        // mkdirs also creates any missing ancestors; it returns false if creation fails.
        if (parentFile.mkdirs()) {
            return true;
        }
        return false;
    }

    /**
     * 由图片二进制数组生成缩略图
     *
     * @param b 输入参数
     */
    public static Bitmap createThumbnail(byte[] b) {
        if (b == null || b.length == 0) {
            return null;
        }
        Bitmap thumbnail = null;

        BitmapFactory.Options opts = new BitmapFactory.Options();
        // A sample size of 2 halves each dimension, so a 1000x800 image decodes to about 500x400,
        // a quarter of the pixels.
        opts.inSampleSize = 2;
        opts.inJustDecodeBounds = false;
        opts.inPreferredConfig = Bitmap.Config.ARGB_8888;
        thumbnail = BitmapFactory.decodeByteArray(b, 0, b.length, opts);
        if (thumbnail != null) {
            DebugLogUtil.d(TAG, "getThumbnail:getWidth = " + thumbnail.getWidth() + "  getHeight =" + thumbnail.getHeight());
        }
        return thumbnail;
    }

    /**
     * 给bitmap裁切成指定宽高,以中心对齐裁切
     *
     * @param source 源bitmap
     * @param outputX 宽
     * @param outputY 高
     */
    public static Bitmap cropBitmap(Bitmap source, int outputX, int outputY) {
        if (isEmptyOrRecycled(source)) {
            return null;
        }
        final int width = source.getWidth();
        final int height = source.getHeight();
        // Ratios are height over width; comparing them decides which dimension is cut.
        final float sourcePro = height * 1.0f / width;
        final float outputPro = outputY * 1.0f / outputX;
        Bitmap drawBitmap = null;
        // A source taller than the output shape keeps its full width and loses rows top and
        // bottom; otherwise it keeps its full height and loses columns left and right.
        if (sourcePro > outputPro) {
            final int newHeight = (int) (width * outputPro);
            if (width <= 0 || newHeight <= 0) {
                return null;
            }

            // Half the surplus goes off each side, centring the kept band; any odd pixel goes to
            // the bottom or right.
            int beginHeight = (height - newHeight) / 2;
            if (beginHeight < 0) {
                return null;
            }
            drawBitmap = Bitmap.createBitmap(source, 0, beginHeight, width, newHeight);
        } else {
            // Worked case: a 400x300 source cropped to 200x200 has ratios 0.75 and 1.0, so this
            // branch runs: newWidth is 300, beginWidth is 50, and columns 50..349 are kept.
            final int newWidth = (int) (height / outputPro);
            if (newWidth <= 0 || height <= 0) {
                return null;
            }

            final int beginWidth = (width - newWidth) / 2;
            if (beginWidth < 0) {
                return null;
            }
            drawBitmap = Bitmap.createBitmap(source, beginWidth, 0, newWidth, height);
        }
        final int dbWidth = drawBitmap.getWidth();
        final int dbHeight = drawBitmap.getHeight();

        Matrix matrix2 = new Matrix();
        // Continuing the example, the 300x300 region scales by 200/300 on both axes, giving
        // 200x200; the float product is rounded by createBitmap and can differ from the target by
        // a pixel.
        final float scaleW2 = outputX * 1.0f / dbWidth;
        final float scaleH2 = outputY * 1.0f / dbHeight;
        matrix2.postScale(scaleW2, scaleH2);
        if (dbWidth <= 0 || dbHeight <= 0) {
            return null;
        }
        drawBitmap = Bitmap.createBitmap(drawBitmap, 0, 0, dbWidth, dbHeight, matrix2, false);

        return drawBitmap;
    }

    /**
     * 给bitmap裁切成指定宽高,以左上角为基准点裁切
     *
     * @param source 源bitmap
     * @param outputX 宽
     * @param outputY 高
     */
    public static Bitmap cropBitmapUpperLeft(Bitmap source, int outputX, int outputY) {
        if (isEmptyOrRecycled(source)) {
            return null;
        }

        final int width = source.getWidth();
        final int height = source.getHeight();
        final float sourcePro = height * 1.0f / width;
        final float outputPro = outputY * 1.0f / outputX;
        Bitmap drawBitmap = null;
        if (sourcePro > outputPro) {
            // Same aspect logic as cropBitmap, but the kept region starts at the top-left corner,
            // so the bottom rows or right columns are dropped rather than both edges.
            final int newHeight = (int) (width * outputPro);
            drawBitmap = Bitmap.createBitmap(source, 0, 0, width, newHeight);
        } else {
            final int newWidth = (int) (height / outputPro);
            drawBitmap = Bitmap.createBitmap(source, 0, 0, newWidth, height);
        }

        final int dbWidth = drawBitmap.getWidth();
        final int dbHeight = drawBitmap.getHeight();

        Matrix matrix2 = new Matrix();
        final float scaleW2 = outputX * 1.0f / dbWidth;
        final float scaleH2 = outputY * 1.0f / dbHeight;
        matrix2.postScale(scaleW2, scaleH2);
        drawBitmap = Bitmap.createBitmap(drawBitmap, 0, 0, dbWidth, dbHeight, matrix2, false);

        return drawBitmap;
    }


    /**
     * 使用BitmapFactory.decodeFile解析bitmap
     */
    public static Bitmap decodeFileOriginal(final String filePath) {
        // Empty or null paths return null without touching the file system.
        if (TextUtils.isEmpty(filePath)) {
            return null;
        }

        BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
        decodeOptions.inJustDecodeBounds = false;
        decodeOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;

        Bitmap bitmap = null;
        try {
            // Running out of memory during decoding is caught here, so a too-large file gives null
            // instead of crashing the caller.
            bitmap = BitmapFactory.decodeFile(filePath, decodeOptions);
        } catch (OutOfMemoryError error) {
            error.printStackTrace();
        }

        return bitmap;
    }

    /**
     * 获取bitmap各个位置的透明度数值<br/>
     * 把bitmap分成gridCount*gridCount个格子，取每个格子中心点的透明度来判断整体bitmap的透明度
     *
     * @param gridCount: 把bitmap划成多少个格
     * @return 各个格子中心点的透明度, 二维数组, 说明:<br/>
     * {<br/>
     * {1,1,1,1,1,1},<br/>
     * {2,2,2,2,2,2},<br/>
     * {1,1,1,1,1,1},<br/>
     * {2,2,2,2,2,2},<br/>
     * {1,1,1,1,1,1},<br/>
     * }上述为外部二维数组，而里边的每个一维数组，为内部的像素点透明度数字<br/>
     * 最终结果，就是其中元素的数量n*n，假如gridCount为3的话，最终结果就是3*3个格子<br/>
     */
    private static int[][] getPixColorAlphaValue(Bitmap bitmap, int gridCount) {
        if (isEmptyOrRecycled(bitmap)) {
            return null;
        }
        //gridCount x gridCount 的 格子数来对bitmap进行分割
        int[][] pixColor = new int[gridCount][gridCount];//用于存放点的透明度
        int width = bitmap.getWidth();// 图片的宽
        int height = bitmap.getHeight();// 图片的高

        //使用 小方格的宽度和高度
        width = width / gridCount;
        height = height / gridCount;
        int pixel;
        for (int i = 0; i < gridCount; i++) {
            for (int j = 0; j < gridCount; j++) {
                //将像素点定位到整个小方格的中央
                pixel = bitmap.getPixel(width * j + (width / 2), height * i + (height / 2));//注意x,y的次序
                // The array is filled column-first, pixColor[x index][y index];
                // bitmapIsTranslucent scans every entry, so the order does not change its answer.
                pixColor[j][i] = Color.alpha(pixel);
            }
        }
        return pixColor;
    }

    /**
     * 判断bitmap是否无效
     * @return 无效true, 有效false
     */
    public static boolean isEmptyOrRecycled(Bitmap bitmap) {
        // The checks are ordered so that width and height are read only on a live, non-null
        // bitmap.
        return bitmap == null
                || bitmap.isRecycled()
                || bitmap.getWidth() == 0
                || bitmap.getHeight() == 0;
    }

    /**
     * 按照传入先后顺序覆盖bitmap
     */
    public static Bitmap overlayBitmaps(Bitmap... overlays) {
        if (overlays == null || overlays.length == 0) {
            return null;
        }
        // The first bitmap fixes the output size and config and is also drawn as the bottom layer
        // by the loop.
        Bitmap first = overlays[0];
        if (isEmptyOrRecycled(first)) {
            return null;
        }
        int width = first.getWidth();
        int height = first.getHeight();
        Bitmap result = Bitmap.createBitmap(width, height, first.getConfig());
        Canvas canvas = new Canvas(result);
        Matrix identity = new Matrix();
        // Layers are drawn in argument order, so later bitmaps cover earlier ones; invalid ones
        // are skipped silently.
        for (Bitmap overlay : overlays) {
            if (isEmptyOrRecycled(overlay)) {
                continue;
            }
            if (width == overlay.getWidth() && height == overlay.getHeight()) {
                canvas.drawBitmap(overlay, identity, null);
            } else {
                // A layer of a different size is stretched to fill the whole output, without
                // keeping its aspect ratio.
                canvas.drawBitmap(overlay, null, new Rect(0, 0, width, height), null);
            }
        }
        return result;
    }

    /**
     * 回收未被回收的bitmap
     * {@link Bitmap#isRecycled()}
     * @param bmp: 需要回收的bitmap
     */
    public static void recycleBitmap(Bitmap bmp) {
        // Recycling twice is avoided here, and null is accepted, so callers can pass any bitmap
        // without checking it first.
        if (bmp != null && !bmp.isRecycled()) {
            bmp.recycle();
        }
    }

    /**
     * 把byte[]解析为bitmap并裁切
     * @param imageBytes       byte[]图片
     * @param targetWidth      裁切宽
     * @param targetHeight     裁切高
     */
    public static Bitmap resizedBitmap(byte[] imageBytes, int targetWidth, int targetHeight) {
        // The first decode reads only the bounds. The density ratio then scales the real decode:
        // landscape targets aim at the target width, others at the target height. The scaled
        // image is centre-cropped when it is at least the target in both dimensions. Otherwise it
        // is returned uncropped.
        Bitmap bitmap = null;
        Bitmap resizeBitmap = null;
        try {
            BitmapFactory.Options opts = new BitmapFactory.Options();
            opts.inJustDecodeBounds = true;
            // With inJustDecodeBounds set, only outWidth and outHeight are filled and no pixels
            // are allocated; a null array throws here and is caught below, giving null.
            BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length, opts);
            opts.inPreferredConfig = Bitmap.Config.ARGB_8888;
            // Worked case: a 1000x500 image with a 400x300 target uses density 1000 to 400,
            // decoding at 400x200; its height 200 is below 300, so it comes back uncropped.
            if (targetWidth > targetHeight) {
                opts.inDensity = opts.outWidth;
                opts.inTargetDensity = targetWidth;
            } else {
                opts.inDensity = opts.outHeight;
                opts.inTargetDensity = targetHeight;
            }
            opts.inJustDecodeBounds = false;
            bitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length, opts);
            if (bitmap == null) {
                return null;
            }

            int srcWidth = bitmap.getWidth();
            int srcHeight = bitmap.getHeight();

            // For a 1000x1000 image and a 300x400 target, the height drives scaling to 400x400,
            // which is then cropped from x 50 to 300x400.
            if (srcWidth >= targetWidth && srcHeight >= targetHeight) {
                resizeBitmap = Bitmap.createBitmap(bitmap, (srcWidth - targetWidth) / 2, (srcHeight - targetHeight) / 2, targetWidth, targetHeight);
                // The original is recycled only after createBitmap has copied the cropped region,
                // and not when createBitmap returned it unchanged.
                if (resizeBitmap != bitmap) {
                    recycleBitmap(bitmap);
                }
            } else {
                resizeBitmap = bitmap;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }
        // This is null when decoding failed or an exception or out-of-memory error was caught.
        return resizeBitmap;
    }


    /**
     * 将位图对象转成字节数组，比较耗时不适合在主线程调用
     *
     * @param bitmap  - 位图
     * @param quality - 质量 大小0~100
     * @return 与该位图对象等价的字节数组
     */
    public static byte[] toByteArray(Bitmap bitmap, int quality) {
        if (isEmptyOrRecycled(bitmap)) {
            return null;
        }

        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        try {
            // PNG is lossless, so quality has no effect on the output bytes.
            bitmap.compress(Bitmap.CompressFormat.PNG, quality, outputStream);
            return outputStream.toByteArray();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The stream is closed in every path, including the early return of the byte array.
            CommonUtils.close(outputStream, TAG);
        }

        // An empty array is reached only when compression threw, which callers can tell apart from
        // the null returned for an invalid bitmap.
        return new byte[0];
    }


    /**
     * 尝试把图片按比例压缩移动到指定路径
     * @param sourcePath    源文件路径
     * @param destPath      目标文件路径
     * @param outputWidth   期望的宽
     * @param quality       质量[0，100]
     * @return true移动成功, false移动失败
     */
    public static boolean transImage(String sourcePath, String destPath, int outputWidth, int quality) {
        // If decoding fails b is null, b.getWidth throws, and the catch returns false; the finally
        // block tolerates null.
        Bitmap b = BitmapFactory.decodeFile(sourcePath);
        boolean result = false;
        try {
            int bwidth = b.getWidth();
            int bheight = b.getHeight();

            // Images no wider than outputWidth are copied byte for byte, keeping their original
            // format instead of being re-encoded as JPEG.
            if (bwidth <= outputWidth) {
                result = FileUtils.copy(sourcePath, destPath);
            } else {
                float nwidth = outputWidth;
                // One factor scales both axes to keep proportions; 2000x1500 with outputWidth 1000
                // gives 0.5 and a 1000x750 JPEG.
                float fzoom = nwidth / bwidth;
                Matrix matrix = new Matrix();
                matrix.postScale(fzoom, fzoom);
                Bitmap thumbBmp = Bitmap.createBitmap(b, 0, 0, bwidth, bheight, matrix, false); // 产生缩略图
                File file = new File(destPath);
                // Nothing is written and result stays false when the destination has no parent
                // directory or it cannot be created.
                if (checkParentExist(file)) {
                    FileOutputStream fOut = new FileOutputStream(file);
                    if (thumbBmp.compress(Bitmap.CompressFormat.JPEG, quality, fOut)) {
                        fOut.flush();
                        fOut.close();
                        result = true;
                    }
                    recycleBitmap(thumbBmp);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            // The decoded source is recycled on every path, after the scaled copy has been made
            // and written.
            recycleBitmap(b);
        }
        return result;
    }
}
