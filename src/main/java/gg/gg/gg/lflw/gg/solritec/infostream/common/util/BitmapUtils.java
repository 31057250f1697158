/*
 * Static helpers that decode, encode, crop, scale, composite and sample Android bitmaps. Several
 * methods first screen input with isEmptyOrRecycled and return null for a null, recycled or
 * zero-sized bitmap instead of throwing. The two crop methods cut a region with the target's
 * height-to-width ratio out of the source, then scale it with a Matrix to the requested size.
 * resizedBitmap instead decodes bytes with density scaling and trims the centre. resizedBitmap and
 * transImage recycle the intermediate or source bitmaps they create, and transImage either writes
 * a scaled JPEG to disk or copies the file unchanged.
 */
package gg.gg.gg.lflw.gg.solritec.infostream.common.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;

import gg.gg.gg.lflw.gg.a.infostream.common.debug.DebugLogUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

/********************************************************************************
 * 说明：图片处理工具类
 ********************************************************************************/
public class BitmapUtils {

    private static final String TAG = "BitmapUtils";
    /**
     * % 透明度
     */
    public static final int ALPHA_PER_00 = 255;
    /**
     * Each ALPHA_PER_nn is the alpha byte for the named transparency percentage, running from
     * fully opaque 255 down to 0; ALPHA_PER_00 is the value bitmapIsTranslucent compares against.
     */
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
     * Replaces only the top byte of an ARGB colour and keeps its RGB bits; the clamp keeps the
     * shifted value inside that byte, e.g. blendAlpha(0x80FF0000, 300) clamps alpha to 255 and
     * returns 0xFFFF0000.
     */
    public static int blendAlpha(int color, int alpha) {
        alpha = Math.max(0, Math.min(0xFF, alpha)); //确保 0x00-0xFF
        return (color & 0x00ffffff) | (alpha << 24);
    }

    /**
     * 方法：获得图片的alpha值
     *
     * @param pointCount 采集点个数。如pointCount=10，则y10，x10取点
     * @return
     */
    private static int[][] getPixColorAlphaValue(Bitmap src, int pointCount) {
        if (isEmptyOrRecycled(src)) {
            return null;
        }
        // Samples a pointCount x pointCount grid, one pixel at the centre of each cell; the array
        // is indexed [x][y], not [row][column].
        int[][] bitmapAlphaArray = new int[pointCount][pointCount]; //生成用来存放透明度的数组。
        //获得图片尺寸，确定每次点的宽度以及高度
        int baseWidth = src.getWidth() / pointCount;
        int baseHeight = src.getHeight() / pointCount;
        //获取透明度
        for (int y = 0; y < pointCount; y++) {
            for (int x = 0; x < pointCount; x++) {
                // Cell centre, e.g. width 100 and pointCount 10 give baseWidth 10, so x = 3
                // samples column 35. pointCount must be positive, since zero divides by zero
                // above; if it exceeds a side, the cell size on that axis is 0 and every sample
                // falls on pixel 0.
                int needPixColorWidth = x * baseWidth + baseWidth / 2;//x坐标
                int needPixColorHeight = y * baseHeight + baseHeight / 2;//y坐标
                int pixelColor = src.getPixel(needPixColorWidth, needPixColorHeight);//获取像素
                int bitmapAlpha = Color.alpha(pixelColor);//获取Alpha值
                bitmapAlphaArray[x][y] = bitmapAlpha;
            }
        }
        return bitmapAlphaArray;
    }

    /**
     * 方法：是否是透明位图
     *
     * @param src
     * @param pointCount 采集点个数。如pointCount=10，则y10，x10取点
     * @return
     */
    public static boolean bitmapIsTranslucent(Bitmap src, int pointCount) {
        int[][] bitmapAlphaArray = getPixColorAlphaValue(src, pointCount);
        // A null array means the bitmap was null, recycled or zero-sized, and that case is
        // reported as translucent.
        if (bitmapAlphaArray == null) {
            return true;
        }
        for (int[] bitmapAlphaArrayTemp : bitmapAlphaArray) {
            for (int bitmapAlpha : bitmapAlphaArrayTemp) {
                // A single sample below 255 decides the result, so a false answer only proves
                // opacity at the sampled points.
                if (bitmapAlpha != ALPHA_PER_00) { //只要找到一个不是完全不透明的点（不等于255）,即认为是透明图片
                    return true;
                }
            }
        }
        return false;
    }

    public static boolean isEmptyOrRecycled(Bitmap bitmap) {//bitmap 为空、已经回收或尺寸为0
        // The null test runs first, so short-circuiting never calls a method on a null reference.
        if (null == bitmap || bitmap.isRecycled() || 0 == bitmap.getWidth() || 0 == bitmap.getHeight()) {
            return true;
        }
        return false;
    }

    // 释放Bitmap占用的内存
    public static void recycleBitmap(Bitmap bitmap) {
        // Skips null and already-recycled bitmaps, so a second call on the same bitmap does
        // nothing; the bitmap must not be drawn after it is recycled.
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
            bitmap = null;
        }
    }

    /**
     * bitmap转byte[]
     *
     * @param bitmap
     * @param quality 压缩质量（0-100）
     * @return
     */
    public static byte[] toByteArray(Bitmap bitmap, int quality) {
        if (isEmptyOrRecycled(bitmap)) {
            return null;
        }
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        try {
            // Always encodes as PNG, which Android treats as lossless and for which it ignores
            // quality. The result is null for an unusable bitmap, the encoded bytes on success, or
            // an empty array if compress throws; the stream is closed in both of the latter paths.
            bitmap.compress(Bitmap.CompressFormat.PNG, quality, output);
            return output.toByteArray();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            CommonUtils.close(output, TAG);
        }
        return new byte[0];
    }

    /**
     * byte[]转bitmap
     *
     * @param data
     * @return
     */
    public static Bitmap byteToBitmap(byte[] data) {
        // Null or empty input returns null without decoding; for other bytes BitmapFactory returns
        // null when it cannot decode them.
        if (data == null || data.length == 0) {
            return null;
        }
        return BitmapFactory.decodeByteArray(data, 0, data.length);
    }


    /**
     * @param originBitmap 原图
     * @param color  需要添付的背景色
     * @return
     */
    public static Bitmap addBackground(Bitmap originBitmap, int color) {
        if (originBitmap == null) {
            return null;
        }
        Bitmap newBitmap = null;

        Paint paint = new Paint();
        int mwidth = originBitmap.getWidth();
        int mheight = originBitmap.getHeight();
        paint.setColor(color);

        // The result is ARGB_8888 at the source's size whatever the source config is, so a colour
        // with alpha below 255 leaves the uncovered areas partly transparent.
        newBitmap = Bitmap.createBitmap(mwidth, mheight, Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(newBitmap);
        canvas.drawRect(0, 0, mwidth, mheight, paint);
        // The original is drawn over the filled rectangle without the paint, so transparent areas
        // of the original show the background colour.
        canvas.drawBitmap(originBitmap, null, new Rect(0, 0, newBitmap.getWidth(), newBitmap.getHeight()), null);

        return newBitmap;
    }

    /**
     * 截取中心区域，并缩放
     *
     * @param bitmap
     * @param newWidth
     * @param newHeight
     * @return 返回缩放后的图片
     */
    public static Bitmap cropBitmap(Bitmap bitmap, int newWidth, int newHeight) {
        if (isEmptyOrRecycled(bitmap)) {
            return null;
        }
        Bitmap afterCutBitmap = null;// 截图后的位图
        int width = bitmap.getWidth();// 源图宽度
        int height = bitmap.getHeight();// 源图高度

        // Ratios are height over width. E.g. a 1000x2000 source with a 500x500 target gives
        // sorceScale 2 > newScale 1, so this branch keeps the full width and a centred band 1000
        // high starting at y = 500.
        float newScale = (float) newHeight / newWidth;
        float sorceScale = (float) height / width;

        if (sorceScale > newScale) {// 源图更高，上下截取
            int cutHeight = (int) (width * newScale);
            // Returns null when the truncated cut size comes out as 0, rather than passing it to
            // createBitmap, which would throw.
            if (width <= 0 || cutHeight <= 0 || (height - cutHeight) / 2 < 0) {
                return null;
            } else {
                afterCutBitmap = Bitmap.createBitmap(bitmap, 0, (height - cutHeight) / 2, width, cutHeight);// 截取图片中间部分图像
            }

        } else {
            // Wider or equal ratio: keeps the full height and a centred strip height / newScale
            // wide, e.g. 2000x1000 to 500x500 gives cutWidth 1000 starting at x = 500.
            int cutWidth = (int) (height / newScale);
            if (cutWidth <= 0 || height <= 0 || (width - cutWidth) / 2 < 0) {
                return null;
            } else {
                afterCutBitmap = Bitmap.createBitmap(bitmap, (width - cutWidth) / 2, 0, cutWidth, height);// 截取图片中间部分图像
            }
        }
        // 缩放
        int afterCutWidth = afterCutBitmap.getWidth(); // 截图后图片宽度
        int afterCutHeight = afterCutBitmap.getHeight(); // 截图后图片高度
        // The cut already has about the target ratio, so the two factors are nearly equal; scaling
        // each axis separately brings the output to about newWidth x newHeight despite truncation
        // in the cut size.
        float scaleWidth = (float) newWidth / afterCutWidth; // 缩放图片的宽高比例
        float scaleHeight = (float) newHeight / afterCutHeight; // 缩放图片的宽高比例
        // 处理图片
        Matrix matrix = new Matrix(); // 缩放图片动作
        matrix.postScale(scaleWidth, scaleHeight);// 对图片进行缩放
        if (afterCutWidth <= 0 || afterCutHeight <= 0) {
            return null;
        }
        Bitmap resizedBitmap = Bitmap.createBitmap(afterCutBitmap, 0, 0, afterCutWidth, afterCutHeight, matrix, false);
        return resizedBitmap;
    }

    /**
     * 截取左上角的图像，并缩放
     *
     * @param bitmap
     * @param newWidth
     * @param newHeight
     * @return 返回缩放后的图片
     */
    public static Bitmap cropBitmapUpperLeft(Bitmap bitmap, int newWidth, int newHeight) {
        if (isEmptyOrRecycled(bitmap)) {
            return null;
        }
        Bitmap afterCutBitmap = null;// 截图后的位图
        int width = bitmap.getWidth();// 源图宽度
        int height = bitmap.getHeight();// 源图高度

        // Same ratio test and scaling as cropBitmap, but the cut is anchored at (0, 0): it keeps
        // the top band of a taller source or the left strip of a wider one.
        float newScale = (float) newHeight / newWidth;
        float sorceScale = (float) height / width;

        if (sorceScale > newScale) {// 源图更高，截取上部
            int cutHeight = (int) (width * newScale);
            afterCutBitmap = Bitmap.createBitmap(bitmap, 0, 0, width, cutHeight);// 截取图片上部分图像

        } else {
            int cutWidth = (int) (height / newScale);
            afterCutBitmap = Bitmap.createBitmap(bitmap, 0, 0, cutWidth, height);// 截取图片左部分图像
        }
        // 缩放
        int afterCutWidth = afterCutBitmap.getWidth(); // 截图后图片宽度
        int afterCutHeight = afterCutBitmap.getHeight(); // 截图后图片高度
        float scaleWidth = (float) newWidth / afterCutWidth; // 缩放图片的宽高比例
        float scaleHeight = (float) newHeight / afterCutHeight; // 缩放图片的宽高比例
        // 处理图片
        Matrix matrix = new Matrix(); // 缩放图片动作
        matrix.postScale(scaleWidth, scaleHeight);// 对图片进行缩放
        Bitmap resizedBitmap = Bitmap.createBitmap(afterCutBitmap, 0, 0, afterCutWidth, afterCutHeight, matrix, false);
        return resizedBitmap;
    }

    /**
     * 按目标尺寸解码图片，并在解码结果过大时截取中间部分
     *
     * @param result
     * @param width
     * @param height
     * @return
     */
    public static Bitmap resizedBitmap(byte[] result, int width, int height) {
        Bitmap bitmap = null;
        try {
            // 求出图片扩大比例
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The first pass fills only outWidth and outHeight without allocating pixels; those
            // values become inDensity below.
            options.inJustDecodeBounds = true;// 只解码图片尺寸
            BitmapFactory.decodeByteArray(result, 0, result.length, options);
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            // 设定图片密度
            if (width > height) {
                // With inDensity set to the source side and inTargetDensity to the target side,
                // both axes scale by target / source, e.g. a 2000x1000 image for a 400x300 target
                // decodes at 400x200; its height is under 300, so it is returned uncropped.
                options.inDensity = options.outWidth;
                // For landscape targets the decoded width is scaled to the requested width; the
                // centre crop below then trims it to width x height. Portrait targets scale the
                // height to exactly height.
                options.inTargetDensity = width;
            } else {
                options.inDensity = options.outHeight;
                options.inTargetDensity = height;
            }
            options.inJustDecodeBounds = false;// 生成一个新的位图
            // 生成期望大小的位图
            Bitmap bitmapTemp = BitmapFactory.decodeByteArray(result, 0, result.length, options);
            // bitmap stays null when decoding fails, when result is null and the length read
            // throws, or when memory runs out.
            if (bitmapTemp != null) {
                int bitmapWidth = bitmapTemp.getWidth();
                int bitmapHeight = bitmapTemp.getHeight();
                // 仅当宽高都不小于目标尺寸时截取，否则直接返回解码结果
                if (bitmapWidth >= width && bitmapHeight >= height) {
                    // 保持比例不变，截取中间的部分
                    bitmap = Bitmap.createBitmap(bitmapTemp, (bitmapWidth - width) / 2, (bitmapHeight - height) / 2,
                            width, height);
                    // createBitmap can return its source when the region covers all of it, so the
                    // temporary is recycled only if a new bitmap was made.
                    if (bitmap != bitmapTemp) {
                        BitmapUtils.recycleBitmap(bitmapTemp);
                    }
                } else {
                    bitmap = bitmapTemp;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } catch (OutOfMemoryError e) {
            // OutOfMemoryError is an Error, not an Exception, so it needs its own catch to end in
            // a null return.
            e.printStackTrace();
        }

        return bitmap;
    }

    /**
     * Decodes at half size on each axis, about a quarter of the pixels, e.g. 800x600 becomes
     * 400x300; null or empty input and undecodable bytes return null, and the size is logged only
     * on success.
     */
    public static Bitmap createThumbnail(byte[] byteArray) {
        if (byteArray == null || byteArray.length == 0) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 2;
        options.inJustDecodeBounds = false;
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        Bitmap thumbnail = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length, options);
        if (null != thumbnail) {
            DebugLogUtil.d(TAG, "getThumbnail:getWidth = " + thumbnail.getWidth() + "  getHeight ="
                    + thumbnail.getHeight());
        }
        return thumbnail;
    }

    /**
     * 加载File生成bitmap对象
     *
     * @param filePath 文件路径
     * @return
     */
    public static Bitmap decodeFileOriginal(String filePath) {
        // 加载filePath解码bitmap对象
        // inSampleSize == 1返回图片为原图
        if (TextUtils.isEmpty(filePath)) {
            return null;
        }
        // Decodes at full size in ARGB_8888; an empty path, a file BitmapFactory cannot decode, or
        // an OutOfMemoryError all yield null.
        Bitmap bitmap = null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = false;
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        try {
            bitmap = BitmapFactory.decodeFile(filePath, options);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * Only downscales: a source wider than width is scaled by width / bitmapWidth on both axes and
     * saved as JPEG at quality, e.g. 1600x1200 with width 800 becomes 800x600; a narrower or equal
     * source is copied byte for byte. If decoding fails, getWidth on the null bitmap throws and
     * the catch returns false, and finally recycles the decoded source on every path.
     */
    public static boolean transImage(String fromFile, String toFile, int width, int quality) {
        Bitmap bitmap = BitmapFactory.decodeFile(fromFile);
        boolean ret = false;
        try {
            int bitmapWidth = bitmap.getWidth();
            int bitmapHeight = bitmap.getHeight();
            // 缩放图片的尺寸
            if (bitmapWidth > width) {
                float scaleWidth = (float) width / bitmapWidth;
                Matrix matrix = new Matrix();
                matrix.postScale(scaleWidth, scaleWidth);
                // 产生缩放后的Bitmap对象
                Bitmap resizeBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmapWidth, bitmapHeight, matrix, false);
                File destFile = new File(toFile);
                if (checkParentExist(destFile)){
                    FileOutputStream fos = new FileOutputStream(destFile);
                    // 写入目标文件
                    if (resizeBitmap.compress(Bitmap.CompressFormat.JPEG, quality, fos)) {
                        fos.flush();
                        fos.close();
                        ret = true;
                    }
                    recycleBitmap(resizeBitmap);
                }
            } else {
                ret = FileUtils.copy(fromFile, toFile);
            }
        } catch (Exception ex) {
            ret = false;
            ex.printStackTrace();
        } finally {
            recycleBitmap(bitmap);
        }
        return ret;
    }

    /**
     * 防止因为文件夹不存在而创建文件出错
     *
     * @param destFile
     * @return
     */
    private static boolean checkParentExist(File destFile) {
        // 准备目标文件和目标文件路径
        if (destFile == null) {
            return false;
        }
        // true when the parent folder exists or mkdirs creates it; a path with no parent
        // component, such as a bare file name, gives false, so transImage writes nothing.
        File parentFile = destFile.getParentFile();
        if (parentFile == null) {
            return false;
        } else if (parentFile.exists()) {
            return true;
        }

        // 创建目标文件夹
        if (parentFile.mkdirs()) {
            return true;
        }
        return false;
    }


    /**
     * Draws the inputs in argument order onto a blank bitmap with the first one's size and config,
     * so later bitmaps cover earlier ones. Same-size bitmaps are drawn unscaled with an identity
     * matrix, others are stretched to fill it, and unusable entries after the first are skipped;
     * no arguments or an unusable first bitmap returns null.
     */
    public static Bitmap overlayBitmaps(Bitmap...bitmaps) {
        if (null == bitmaps || 0 == bitmaps.length) {
            return null;
        }
        Bitmap firstBitmap = bitmaps[0];
        if (isEmptyOrRecycled(firstBitmap)) {
            return null;
        }
        int width = firstBitmap.getWidth();
        int height = firstBitmap.getHeight();
        Bitmap.Config config = firstBitmap.getConfig();
        Bitmap baseBitmap = Bitmap.createBitmap(width, height, config);
        Canvas cv = new Canvas(baseBitmap);
        Matrix matrix = new Matrix();
        for(Bitmap bitmap : bitmaps) {
            if (!isEmptyOrRecycled(bitmap)) {
                if (width == bitmap.getWidth() && height == bitmap.getHeight()) {
                    cv.drawBitmap(bitmap, matrix, null);
                } else {
                    cv.drawBitmap(bitmap, null, new Rect(0, 0, width, height), null);
                }
            }
        }
        return baseBitmap;
    }
}
