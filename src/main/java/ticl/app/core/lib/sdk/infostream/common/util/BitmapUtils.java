/*
 * Static helpers that decode, crop, scale, composite, inspect and encode Android Bitmaps. The
 * decoding entry points (byteToBitmap, createThumbnail, decodeFileOriginal, resizedBitmap) return
 * null on empty input, and most transformers first reject null, recycled or zero-sized bitmaps
 * through isEmptyOrRecycled. The two crop methods cut out the largest region with the requested
 * aspect ratio and then scale it to the exact target size with a Matrix. transImage chains decode,
 * width-based scaling, JPEG compression and a file write, and falls back to FileUtils.copy when no
 * shrinking is needed. The methods keep no shared state between calls.
 */
package ticl.app.core.lib.sdk.infostream.common.util;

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

import ticl.app.core.lib.sdk.infostream.common.debug.DebugLogUtil;

public class BitmapUtils {

    private static final String TAG = "BitmapUtils";

    /**
     * Alpha channel values keyed by the percentage in each name, from ALPHA_PER_00 at 255 (fully
     * opaque) down to ALPHA_PER_99 at 0; of these, only ALPHA_PER_00 is used here, as the opaque
     * value checked in bitmapIsTranslucent.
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
     * 为图片添加背景，背景颜色由color设置
     */

    public static Bitmap addBackground(Bitmap source, int color) {
        if (null == source) {
            return null;
        }

        // The Paint fills the background in the colour, then the source is drawn over it at the
        // source's own size without the paint.
        Paint paint = new Paint();
        int bgwidth = source.getWidth();
        int bgheight = source.getHeight();
        paint.setColor(color);
        Bitmap result = Bitmap.createBitmap(bgwidth, bgheight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawRect(0, 0, bgwidth, bgheight, paint);
        // A null source rect takes the whole source, and the destination rect equals the result
        // bounds, so the source is copied 1:1. Transparent source pixels let the background colour
        // show through, so a PNG icon gains a solid backdrop.
        canvas.drawBitmap(source, null, new Rect(0, 0, result.getWidth(), result.getHeight()), null);

        return result;
    }

    /**
     * 判断图片中是否有透明通道
     * 思路：取各个网格中心点的Alpha值，只要有一个不为255，则为透明
     */
    public static boolean bitmapIsTranslucent(Bitmap source, int analyzeGridCount) {
        int[][] temp = getPixColorAlphaValue(source, analyzeGridCount);
        // A null grid means the bitmap was null, recycled or zero-sized, and such input is
        // reported as translucent rather than as opaque.
        if (temp == null) {
            return true;
        }
        for (int[] aTemp : temp) {
            for (int i = 0; i < aTemp.length; i++) {
                // A single sampled alpha below 255 is enough to return true; pixels between grid
                // centres are never inspected, so small transparent areas can go undetected.
                if (aTemp[i] != ALPHA_PER_00) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 混合透明度
     * @param color 原色
     * @param alpha 替换Color的透明值
     * alpha取值范围 0-255
     */
    public static int blendAlpha(int color, int alpha) {
        // Clamping first stops out-of-range values from spilling into other bits after the shift,
        // so 300 becomes 255 and -5 becomes 0. The colour's own alpha byte is masked off and
        // replaced.
        alpha = Math.max(0, Math.min(0xFF, alpha));
        return (color & 0x00FFFFFF) | (alpha << 24);
    }

    public static Bitmap byteToBitmap(byte[] data) {
        if (data == null || data.length == 0) {
            return null;
        }
        return BitmapFactory.decodeByteArray(data, 0, data.length);
    }

    /**
     * Returns true when the file's parent directory already exists or is created together with any
     * missing ancestors. A null file, or a path with no parent component, yields false, and
     * transImage then skips writing.
     */
    private static boolean checkParentExist(File file) {
        if (file == null) {
            return false;
        }
        File tempFileDirectory = file.getParentFile();
        if (tempFileDirectory == null) {
            return false;
        }
        if (tempFileDirectory.exists()) {
            return true;
        }
        if (tempFileDirectory.mkdirs()) {
            return true;
        } else {
            return false;
        }
    }

    public static Bitmap createThumbnail(byte[] data) {

        if (data == null || data.length == 0) {
            return null;
        }

        Bitmap bitmap;
        BitmapFactory.Options imgOptions = new BitmapFactory.Options();
        // inSampleSize 2 decodes every second pixel in each direction, so a 1000x800 image comes
        // out at about 500x400 and needs a quarter of the memory.
        imgOptions.inSampleSize = 2;
        imgOptions.inJustDecodeBounds = false;
        imgOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
        bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, imgOptions);

        if (bitmap != null) {
            DebugLogUtil.d(TAG, "getThumbnail:getWidth = " + bitmap.getWidth() + "  getHeight =" + bitmap.getHeight());
        }
        return bitmap;
    }

    /**
     * 居中裁剪图片，且限定图片尺寸。
     *
     * <pre>
     * 裁剪图片并缩放后的宽度和高度满足：
     * (1) 宽小于或等于maxWidth；(2) 高小于或等于maxHeight；(3) 宽度和高度中至少有一个等于最大值；
     * (4) 新图片的宽高比等于maxWidth:maxHeight(即仅保留尽量大的裁剪居中的区域，不会变形)。
     * </pre>
     */
    public static Bitmap cropBitmap(Bitmap bitmap, int maxWidth, int maxHeight) {
        if (isEmptyOrRecycled(bitmap)) {
            return null;
        } else {
            Bitmap cropped;
            int oldWidth = bitmap.getWidth();
            int oldHeight = bitmap.getHeight();
            // ratio is the target height per unit of width; for example, 200x100 gives 0.5.
            float ratio = (float) maxHeight / maxWidth;

            // A source taller than the target keeps its full width and trims the top and bottom: a
            // 400x600 source with ratio 0.5 keeps a height of 200 starting at y=200.
            if (oldHeight / (float) oldWidth > ratio) {
                int y = (int) (oldWidth * ratio);
                if (oldWidth <= 0 || y <= 0) {
                    return null;
                }
                int offsetY = (oldHeight - y) / 2;
                if (offsetY < 0) {
                    return null;
                }
                cropped = Bitmap.createBitmap(bitmap, 0, offsetY, oldWidth, y);
            } else {
                // A wider source keeps its full height and trims both sides; for example, 800x200
                // with ratio 0.5 keeps a width of 400 starting at x=200.
                int x = (int) (oldHeight / ratio);
                if (x <= 0 || oldHeight <= 0) {
                    return null;
                }
                int offsetX = (oldWidth - x) / 2;
                if (offsetX < 0) {
                    return null;
                }
                cropped = Bitmap.createBitmap(bitmap, offsetX, 0, x, oldHeight);
            }

            int newWidth = cropped.getWidth();
            int newHeight = cropped.getHeight();

            Matrix matrix = new Matrix();
            // Separate x and y factors map the crop onto exactly maxWidth by maxHeight; continuing
            // the example, the 400x200 crop scales by 0.5 on both axes to 200x100.
            matrix.postScale((float) maxWidth / newWidth, (float) maxHeight / newHeight);
            if (newWidth > 0 && newHeight > 0) {
                // Because filter is false, the scaling uses nearest-neighbour sampling rather than
                // bilinear smoothing.
                return Bitmap.createBitmap(cropped, 0, 0, newWidth, newHeight, matrix, false);
            } else {
                return null;
            }
        }
    }

    /**
     * 从左上角裁剪
     */
    public static Bitmap cropBitmapUpperLeft(Bitmap bitmap, int maxWidth, int maxHeight) {
        if (isEmptyOrRecycled(bitmap)) {
            return null;
        }
        Bitmap cropped;
        int oldWidth = bitmap.getWidth();
        int oldHeight = bitmap.getHeight();
        float ratio = (float) maxHeight / maxWidth;

        // The region has the same size as in cropBitmap but is anchored at (0,0), so all of the
        // excess height or width is discarded from the bottom or right instead of being split
        // between both edges.
        if (oldHeight / (float) oldWidth > ratio) {
            int y = (int) (oldWidth * ratio);
            cropped = Bitmap.createBitmap(bitmap, 0, 0, oldWidth, y);
        } else {
            int x = (int) (oldHeight / ratio);
            cropped = Bitmap.createBitmap(bitmap, 0, 0, x, oldHeight);
        }

        int newWidth = cropped.getWidth();
        int newHeight = cropped.getHeight();

        Matrix matrix = new Matrix();
        matrix.postScale((float) maxWidth / newWidth, (float) maxHeight / newHeight);
        return Bitmap.createBitmap(cropped, 0, 0, newWidth, newHeight, matrix, false);
    }

    public static Bitmap decodeFileOriginal(String imgPath) {
        Bitmap bitmap = null;

        if (TextUtils.isEmpty(imgPath)) {
            return null;
        }
        BitmapFactory.Options imgOptions = new BitmapFactory.Options();
        // Decodes at native size in ARGB_8888. An OutOfMemoryError during decoding is swallowed,
        // and null is returned.
        imgOptions.inJustDecodeBounds = false;
        imgOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
        try {
            bitmap = BitmapFactory.decodeFile(imgPath, imgOptions);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * 分析图片中的透明信息，把原图分analyzeGridCount * analyzeGridCount 大小图层
     * 每个图层的透明度取每个图层中心点的透明信息
     * 通过分析以上图片信息我们能够获取每个方格的透明信息
     */
    private static int[][] getPixColorAlphaValue(Bitmap getPixBitmap, int analyzeGridCount) {
        if (isEmptyOrRecycled(getPixBitmap)) {
            return null;
        }
        // Each grid cell spans width/count by height/count pixels (integer division), and its
        // centre pixel is sampled. For a 100x100 bitmap with a count of 4, the cells are 25 wide
        // and the samples fall at 12, 37, 62 and 87.
        int[][] bitmapVal = new int[analyzeGridCount][analyzeGridCount];
        int sourceWidthSpacing = getPixBitmap.getWidth() / analyzeGridCount;
        int sourceHeightSpacing = getPixBitmap.getHeight() / analyzeGridCount;
        int xTem; // 每个区域的中心点
        int yTem; // 每个区域的中心点
        int gridColor;

        for (int y = 0; y < analyzeGridCount; y++) {
            for (int x = 0; x < analyzeGridCount; x++) {
                xTem = x * sourceWidthSpacing + sourceWidthSpacing / 2;
                yTem = y * sourceHeightSpacing + sourceHeightSpacing / 2;
                gridColor = getPixBitmap.getPixel(xTem, yTem);
                int alpha = Color.alpha(gridColor);
                // Values are stored as [x][y], so the first index is the column;
                // bitmapIsTranslucent scans every entry and does not depend on that order.
                bitmapVal[x][y] = alpha;
            }
        }
        return bitmapVal;
    }

    /**
     * Zero width or height is treated like null or recycled, so callers never go on to crop or
     * sample an empty image.
     */
    public static boolean isEmptyOrRecycled(Bitmap bitmap) {
        return bitmap == null || bitmap.isRecycled() || bitmap.getWidth() == 0 || bitmap.getHeight() == 0;
    }

    /**
     * 图层合成
     */
    public static Bitmap overlayBitmaps(Bitmap... bitmaps) {
        if (bitmaps == null || bitmaps.length == 0) {
            return null;
        }
        // The first bitmap fixes the output size and config. Every bitmap, including the first, is
        // then drawn in argument order, so later arguments end up on top.
        Bitmap bottomBitmap = bitmaps[0];
        if (isEmptyOrRecycled(bottomBitmap)) {
            return null;
        }
        int w = bottomBitmap.getWidth();
        int h = bottomBitmap.getHeight();
        Bitmap resultBitmap = Bitmap.createBitmap(w, h, bottomBitmap.getConfig());
        Canvas canvas = new Canvas(resultBitmap);
        Matrix matrix = new Matrix();
        for (Bitmap bitmap : bitmaps) {
            // Empty or recycled layers are skipped. A layer that matches the base size is drawn
            // unscaled with an identity matrix; any other layer is stretched to fill the base
            // bounds, ignoring its aspect ratio.
            if (!isEmptyOrRecycled(bitmap)) {
                if (w == bitmap.getWidth() && h == bitmap.getHeight()) {
                    canvas.drawBitmap(bitmap, matrix, null);
                }else {
                    canvas.drawBitmap(bitmap, null, new Rect(0, 0, w, h), null);
                }
            }
        }
        return resultBitmap;
    }

    public static void recycleBitmap(Bitmap source) {
        // Recycling only a live bitmap means this can be called with null or with an already
        // recycled bitmap without error.
        if (source != null && !source.isRecycled()) {
            source.recycle();
        }
    }

    // 将字节数组转化为Bitmap对象
    public static Bitmap resizedBitmap(byte[] bytes, int desireWidth, int desireHeight) {
        Bitmap resizedImage = null;
        try {
            // 首先获取图片的宽高
            BitmapFactory.Options opts = new BitmapFactory.Options();
            opts.inJustDecodeBounds = true;
            // This first pass, with inJustDecodeBounds set, only fills outWidth and outHeight and
            // allocates no pixels.
            BitmapFactory.decodeByteArray(bytes, 0, bytes.length, opts);
            int originWidth = opts.outWidth;
            int originHeight = opts.outHeight;

            // 然后通过设置密度按目标尺寸缩放加载图片
            opts.inPreferredConfig = Bitmap.Config.ARGB_8888;
            // Setting inDensity to the source size and inTargetDensity to the desired size scales
            // the decode. In the landscape case the target is desireWidth, so 1000 wide with
            // desireWidth 300 decodes to about 300 wide.
            if (desireWidth > desireHeight) {
                opts.inDensity = originWidth;
                opts.inTargetDensity = desireWidth;
            } else {
                opts.inDensity = originHeight;
                opts.inTargetDensity = desireHeight;
            }
            opts.inJustDecodeBounds = false;
            resizedImage = BitmapFactory.decodeByteArray(bytes, 0, bytes.length, opts);

            if (resizedImage == null) {
                return null;
            }
            int trueWidth = resizedImage.getWidth();
            int trueHeight = resizedImage.getHeight();
            // If either side is already below the target, the image is returned as-is,
            // uncropped.
            if (trueWidth < desireWidth || trueHeight < desireHeight) {
                return resizedImage;
            }
            // The scaled image is centre-cropped to exactly desireWidth by desireHeight; for
            // example, 300x400 trimmed to 300x300 keeps rows 50 through 349.
            int x = (trueWidth - desireWidth) / 2;
            int y = (trueHeight - desireHeight) / 2;
            Bitmap tmp = Bitmap.createBitmap(resizedImage, x, y, desireWidth, desireHeight);
            // createBitmap can return the same object when the region covers the whole bitmap, so
            // the intermediate is recycled only when a new bitmap was made.
            if (tmp != resizedImage) {
                recycleBitmap(resizedImage);
            }
            resizedImage = tmp;
        } catch (Exception e) {
            e.printStackTrace();
            resizedImage = null;
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            resizedImage = null;
        }
        return resizedImage;
    }

    public static byte[] toByteArray(Bitmap source, int quality) {
        if (isEmptyOrRecycled(source)) {
            return null;
        }
        byte[] byteArray;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        try {
            // PNG is lossless, so the quality argument has no effect on the bytes produced.
            source.compress(Bitmap.CompressFormat.PNG, quality, baos);
            byteArray = baos.toByteArray();
            return byteArray;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            CommonUtils.close(baos, TAG);
        }
        // Reached only when compress throws. Callers then get an empty array, which differs from
        // the null returned for an empty or recycled source.
        return new byte[0];
    }

    // 按宽度缩放图片并保存
    public static boolean transImage(String fromFile, String toFile, int width, int quality) {

        // The file is decoded at full size. The image is downscaled only when the source is wider
        // than width, using one factor for both axes: 2000x1000 with a width of 500 scales by 0.25
        // to 500x250.
        Bitmap bitmapOrg = BitmapFactory.decodeFile(fromFile);
        try {

            int bitmapOrgWidth = bitmapOrg.getWidth();
            int bitmapOrgHeight = bitmapOrg.getHeight();
            // 缩放图片的尺寸
            if (bitmapOrgWidth > width) {
                float widthScale = width / (float) bitmapOrgWidth;
                float heightScale = widthScale;
                Matrix matrix = new Matrix();
                matrix.postScale(widthScale, heightScale);
                Bitmap resizedBitmap = Bitmap.createBitmap(bitmapOrg, 0, 0, bitmapOrgWidth, bitmapOrgHeight, matrix, false);

                File saveFile = new File(toFile);
                // If the parent directory cannot be found or created, nothing is written, and the
                // method falls through to return false.
                if (checkParentExist(saveFile)) {
                    FileOutputStream saveImgOut = new FileOutputStream(saveFile);
                    boolean res = resizedBitmap.compress(Bitmap.CompressFormat.JPEG, quality, saveImgOut);
                    // The stream is flushed and closed only when compress reports success.
                    if (res) {
                        saveImgOut.flush();
                        saveImgOut.close();
                    }
                    recycleBitmap(resizedBitmap);
                    return res;
                }

            } else {
                // An image no wider than the limit is copied byte for byte, so it keeps its
                // original format and quality.
                return FileUtils.copy(fromFile, toFile);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            // bitmapOrg is recycled on every exit path, including the early returns above.
            recycleBitmap(bitmapOrg);
        }
        return false;
    }
}
