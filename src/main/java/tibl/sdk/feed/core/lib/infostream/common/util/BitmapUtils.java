/*
 * Static Bitmap helpers for decoding from bytes or files, cropping and scaling to a target size,
 * layering bitmaps or a background color, sampling alpha to detect transparency, and encoding or
 * saving the result. Most entry points first pass the input through isEmptyOrRecycled and return
 * null rather than throw on an unusable bitmap. Decoders catch OutOfMemoryError or other
 * exceptions and fall back to null or false. resizedBitmap and transImage recycle the bitmaps they
 * decode along the way, so the caller owns only what is returned.
 */
package tibl.sdk.feed.core.lib.infostream.common.util;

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

import tibl.sdk.feed.core.lib.infostream.common.debug.DebugLogUtil;

public class BitmapUtils {
    private static final String TAG = "BitmapUtils";

    /**
     * Alpha bytes named by transparency percentage: PER_00 is fully opaque (255), PER_50 about
     * half (127) and PER_99 fully transparent (0); blendAlpha uses the two ends as its clamp
     * range.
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
     * 给bitmap添加背景 png
     */
    public static Bitmap addBackground(Bitmap src, int color) {
        if (src == null) {
            return null;
        }
        Paint paint = new Paint();
        Bitmap dest = null;
        final int width = src.getWidth();
        final int height = src.getHeight();
        paint.setColor(color);
        // Output has the same size as src in ARGB_8888, whatever config src uses.
        dest = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(dest);
        // Painting the color first and src on top lets the color show through wherever src is
        // transparent or translucent; reversing the two draws would hide src.
        canvas.drawRect(0, 0, width, height, paint);
        canvas.drawBitmap(src, null, new Rect(0, 0, dest.getWidth(), dest.getHeight()), null);
        return dest;
    }

    /* 判断bitmap 是否为透明图
    *@matrix 抽样粒度（每次抽样 MATRIX 个像素进行判断，以便速度更快），取值 0 - 范围。
    * 一般设定为 5 即可。*/
    public static boolean bitmapIsTranslucent(Bitmap bitmap, final int matrix) {
        // A null grid means the bitmap is null, recycled or zero-sized, which this method reports
        // as translucent.
        int[][] pixColorAlpha = getPixColorAlphaValue(bitmap, matrix);
        if (pixColorAlpha == null) {
            return true;
        }
        final int length = pixColorAlpha.length;
        // Returns true as soon as any sample's alpha is not 255; only an all-opaque grid gives
        // false. The grid is square, so the outer length also bounds each row.
        for (int[] aPixColorAlpha : pixColorAlpha) {
            for (int i = 0; i < length; i++) {
                if (aPixColorAlpha[i] != ALPHA_PER_00) { //不透明
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 给color val添加透明值
     *
     * @param colorVal 颜色值
     * @param alpha    透明值
     * @return 添加透明值的color val
     */
    public static int blendAlpha(int colorVal, int alpha) {
        // Clears the top byte and puts the alpha there after clamping it into 0..255. For example,
        // 0xFF336699 with alpha 127 gives 0x7F336699, and alpha 300 is clamped to 255, giving
        // 0xFF336699.
        return colorVal & 0x00ffffff | (Math.max(ALPHA_PER_99, Math.min(ALPHA_PER_00, alpha)) << 24);
    }


    public static Bitmap byteToBitmap(byte[] b) {
        // A null or empty array returns null without calling the decoder; decodeByteArray itself
        // returns null for data it cannot decode.
        if (b == null || b.length == 0) {
            return null;
        }
        return BitmapFactory.decodeByteArray(b, 0, b.length);
    }

    /**
     * 判断父目录是否存在
     */
    private static boolean checkParentExist(File file) {
        // Creates the parent directories when absent; false means the file has no parent or mkdirs
        // failed, and the caller then skips writing.
        if (file == null) {
            return false;
        }
        File parent = file.getParentFile();
        if (parent == null) {
            return false;
        }
        if (parent.exists()) {
            return true;
        } else {
            if (parent.mkdirs()) {
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * 通过byte数组，创建缩略图
     */
    public static Bitmap createThumbnail(byte[] bytes) {
        if (bytes != null && bytes.length != 0) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Each side is decoded at half size, so an 800x600 image yields about 400x300, a
            // quarter of the pixels.
            options.inSampleSize = 2;//width，hight设为原来的二分一(可选)
            options.inJustDecodeBounds = false;//这里一定要将其设为false
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            Bitmap thumbBitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
            if (thumbBitmap != null) {
                DebugLogUtil.d(TAG, "getThumbnail:getWidth = " + thumbBitmap.getWidth()
                        + "  getHeight =" + thumbBitmap.getHeight());
            }
            return thumbBitmap;
        }
        return null;
    }

    /**
     * 将bitmap进行重绘&居中裁剪（超出去掉）
     */
    public static Bitmap cropBitmap(Bitmap originBitmap, int dstWidth, int dstHeight) {
        if (isEmptyOrRecycled(originBitmap)) {
            return null;
        }
        Bitmap resizedBitmap = null;
        int originWidth = originBitmap.getWidth();
        int originHeight = originBitmap.getHeight();

        // Both ratios are height over width; comparing them decides whether the source is too tall
        // (trim top and bottom) or too wide (trim left and right) for the target shape.
        float dstRatio = (float) dstHeight / (float) dstWidth;
        float originalRatio = (float) originHeight / (float) originWidth;
        if (originalRatio > dstRatio) {
            int developW = originWidth;
            // Too tall: keep the full width and cut the height to width times the target ratio,
            // centered vertically.
            int developH = (int) (developW * dstRatio);
            if (developW <= 0 || developH <= 0) {
                return null;
            }
            int x = 0;
            int y = (originHeight - developH) / 2;
            if (y >= 0) {
                resizedBitmap = Bitmap.createBitmap(originBitmap, x, y, developW, developH);
            } else {
                return null;
            }
        } else {
            // Too wide or equal: keep the full height. For a 400x300 source and a 200x200 target,
            // 0.75 does not exceed 1.0, so developW = 300 and x = (400 - 300) / 2 = 50, cropping a
            // 300x300 square.
            int developW = (int) (originHeight / dstRatio);
            int developH = originHeight;
            if (developW <= 0 || developH <= 0) {
                return null;
            }
            int x = (originWidth - developW) / 2;
            int y = 0;
            if (x >= 0) {
                resizedBitmap = Bitmap.createBitmap(originBitmap, x, y, developW, developH);
            } else {
                return null;
            }
        }
        Bitmap cropBitmap = resizedBitmap;
        int w = cropBitmap.getWidth(); // 得到图片的宽，高
        int h = cropBitmap.getHeight();
        Matrix matrix = new Matrix();
        // Separate factors stretch the crop to exactly dstWidth by dstHeight; in the example both
        // are 200 / 300.
        float scaleW = (float) dstWidth / w;
        float scaleH = (float) dstHeight / h;
        matrix.postScale(scaleW, scaleH); // 长和宽放大缩小的比例
        if (w > 0 && h > 0) {
            Bitmap targetBitmap = Bitmap.createBitmap(cropBitmap, 0, 0, w, h, matrix, false);
            resizedBitmap = targetBitmap;
        } else {
            return null;
        }
        return resizedBitmap;
    }

    /**
     * 将bitmap进行重绘&左上角裁剪（超出去掉）
     */
    public static Bitmap cropBitmapUpperLeft(Bitmap originBitmap, int dstWidth, int dstHeight) {
        if (isEmptyOrRecycled(originBitmap)){
            return null;
        }
        Bitmap resizedBitmap = null;
        int originWidth = originBitmap.getWidth();
        int originHeight = originBitmap.getHeight();

        float dstRatio = (float) dstHeight / (float) dstWidth;
        float originalRatio = (float) originHeight / (float) originWidth;
        // Same ratio test as cropBitmap, but the crop always starts at (0, 0), so the excess is
        // trimmed from the bottom or the right only.
        if (originalRatio > dstRatio) {
            int developW = originWidth;
            int developH = (int) (developW * dstRatio);
            int x = 0;
            int y = 0;
            resizedBitmap = Bitmap.createBitmap(originBitmap, x, y, developW, developH);

        } else {
            int developW = (int) (originHeight / dstRatio);
            int developH = originHeight;
            int x = 0;
            int y = 0;
            resizedBitmap = Bitmap.createBitmap(originBitmap, x, y, developW, developH);
        }
        Bitmap cropBitmap = resizedBitmap;
        int w = cropBitmap.getWidth(); // 得到图片的宽，高
        int h = cropBitmap.getHeight();
        Matrix matrix = new Matrix();
        float scaleW = (float) dstWidth / w;
        float scaleH = (float) dstHeight / h;
        matrix.postScale(scaleW, scaleH); // 长和宽放大缩小的比例
        Bitmap targetBitmap = Bitmap.createBitmap(cropBitmap, 0, 0, w, h, matrix, false);
        resizedBitmap = targetBitmap;
        return resizedBitmap;
    }

    public static Bitmap decodeFileOriginal(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return null;
        }
        Bitmap bitmap = null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = false;
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        try {
            // A too-large file yields null instead of crashing; decodeFile also returns null for
            // missing or undecodable files.
            bitmap = BitmapFactory.decodeFile(filePath, options);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * 得到矩阵diagonal * diagonal 个像素点的透明度
     * warn：图片实际尺寸不能小于或等于diagonal
     */
    private static int[][] getPixColorAlphaValue(Bitmap bitmap, final int diagonal) {
        if (isEmptyOrRecycled(bitmap)) {
            return null;
        }
        // Samples a diagonal-by-diagonal grid, each point at the center of its cell. For a
        // 100-pixel-wide bitmap and diagonal 5, dealX = 20 and offsetX = 10, so columns 10, 30,
        // 50, 70 and 90 are read.
        int[][] alphas = new int[diagonal][diagonal];
        int dealX = bitmap.getWidth() / diagonal;//根据对角线对图片sample坐标进行步长定
        int dealY = bitmap.getHeight() / diagonal;
        int offsetX = dealX / 2;
        int offsetY = dealY / 2;
        for (int dy = 0; dy < diagonal; dy++) {
            for (int dx = 0; dx < diagonal; dx++) {
                int px = dx * dealX + offsetX;//采样点，每个步长的中间
                int py = dy * dealY + offsetY;
                int pixel = bitmap.getPixel(px, py);
                int colorAlpha = Color.alpha(pixel);
                // Stored as [column][row]; the only caller scans every entry, so the order does
                // not affect its answer.
                alphas[dx][dy] = colorAlpha;
            }
        }
        return alphas;
    }

    public static boolean isEmptyOrRecycled(Bitmap bitmap) {
        // Zero width or height counts as empty, so callers never divide by or allocate a zero
        // size.
        return bitmap == null || bitmap.isRecycled() || bitmap.getWidth() == 0 || bitmap.getHeight() == 0;
    }

    /**
     * 将多个bitmap放在一个bitmap中
     */
    public static Bitmap overlayBitmaps(Bitmap... bitmaps) {
        if (bitmaps == null || bitmaps.length == 0) {
            return null;
        }
        // The first bitmap fixes the output size and config, and it is drawn too, as the bottom
        // layer.
        Bitmap frontBitmap = bitmaps[0];
        if (isEmptyOrRecycled(frontBitmap)) {
            return null;
        }
        int w = frontBitmap.getWidth();
        int h = frontBitmap.getHeight();
        Bitmap dest = Bitmap.createBitmap(w, h, frontBitmap.getConfig());
        Canvas canvas = new Canvas(dest);
        Matrix matrix = new Matrix();

        for (Bitmap bitmap : bitmaps) {
            if (isEmptyOrRecycled(bitmap)) {
                continue;
            }
            // Layers are drawn in argument order, so later ones cover earlier ones; an entry of
            // matching size is drawn unscaled, any other is stretched to fill w by h, and unusable
            // entries are skipped.
            if ((w == bitmap.getWidth()) && (h == bitmap.getHeight())) {
                canvas.drawBitmap(bitmap, matrix, null);
            } else {
                canvas.drawBitmap(bitmap, null, new Rect(0, 0, w, h), null);
            }
        }
        return dest;
    }

    /**
     * 释放bitmap占用空间
     */
    public static void recycleBitmap(Bitmap origin) {
        // Skips null and already-recycled bitmaps, so repeated calls on the same bitmap do nothing
        // more.
        if (origin != null && !origin.isRecycled()) {
            origin.recycle();
        }
    }

    /**
     * 缩略图不能缩放太小，和控件同比例
     */
    public static Bitmap resizedBitmap(byte[] bitmapData, int targetWidth, int targetHeight) {
        Bitmap resizedOrigin = null;
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // First pass fills only outWidth and outHeight without allocating pixels.
            options.inJustDecodeBounds = true;
            //inPreferredConfig 枚举类型表示输入图的编码格式。
            //Config ARGB_8888 质量最佳占用内存最大。
            BitmapFactory.decodeByteArray(bitmapData, 0, bitmapData.length, options);
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            // The decoder multiplies both sides by inTargetDensity / inDensity, so matching the
            // wider target's axis fixes that side and keeps the aspect ratio.
            if (targetWidth > targetHeight) {//宽
                options.inDensity = options.outWidth;//描述该位图通过inJustDecodeBounds 项获得的宽度。如果inScaled的值是 false，那么该值忽略
                // Decoded width = outWidth * targetWidth / outWidth = targetWidth. For
                // example, a target of 300 wide decodes at 300 wide.
                options.inTargetDensity = targetWidth;//描述这张图片要适应的屏幕空间
            } else {//高
                options.inDensity = options.outHeight;
                options.inTargetDensity = targetHeight;
            }
            options.inJustDecodeBounds = false;
            Bitmap origin = BitmapFactory.decodeByteArray(bitmapData, 0, bitmapData.length, options);
            if (origin == null) {
                return null;
            }
            int originW = origin.getWidth();
            int originH = origin.getHeight();
            // If either side is smaller than the target, the decoded image is returned
            // uncropped.
            if (originW < targetWidth || originH < targetHeight) {
                return origin;
            }
            // Cuts the centered target rectangle. For a 300x200 target and a 600x500 source, the
            // decode is 300x250 and the crop starts at (0, 25).
            resizedOrigin = Bitmap.createBitmap(origin, (originW - targetWidth) / 2, (originH - targetHeight) / 2, targetWidth, targetHeight);
            if (resizedOrigin != origin) {
                // createBitmap may hand back the source itself when the rectangle covers all of
                // it, so recycling is skipped then to keep the result usable.
                recycleBitmap(origin);
            }
        } catch (Exception e) {
            // A null bitmapData throws inside the try as well and ends in a null return.
            e.printStackTrace();
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }
        return resizedOrigin;
    }

    public static byte[] toByteArray(Bitmap src, int quality){
        if (isEmptyOrRecycled(src)){
            return null;
        }
        byte[] bytes = null;
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        try {
            // PNG is lossless, so the encoder ignores the quality argument.
            src.compress(Bitmap.CompressFormat.PNG, quality, os);
            bytes = os.toByteArray();
        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            CommonUtils.close(os, TAG);
        }
        // An empty array, not null, signals that compression threw; null is reserved for an
        // unusable input bitmap.
        if (bytes == null){
            return new byte[0];
        }
        return bytes;
    }

    /**
     * 图片缩放
     * @param fromPath 比如 /sdcard/dcim/abs.jpg
     * @param toPath 要剪切到的路径
     * @param width 目标图片宽度
     * @return 是否完成
     */
    public static boolean transImage(String fromPath, String toPath, int width  , int quality ) {
        boolean result = false;
        // A failed decode leaves bitmap null, which throws at getWidth inside the try and ends in
        // false.
        Bitmap bitmap = BitmapFactory.decodeFile(fromPath);
        Bitmap bitmapToSave = null;
        try {
            int bitmapWidth = bitmap.getWidth();
            int bitmapHeight = bitmap.getHeight();
            // 缩放图片的尺寸
            if (bitmapWidth > width) {
                float scale  = (float) width / bitmapWidth ;
                Matrix matrix = new Matrix();
                matrix.postScale(scale, scale);
                bitmapToSave = Bitmap.createBitmap(bitmap, 0, 0, bitmapWidth, bitmapHeight, matrix, false);
                File file = new File(toPath);
                if (checkParentExist(file)){
                    FileOutputStream os = new FileOutputStream(file);
                    // result becomes true only when compress reports success.
                    if (bitmapToSave.compress(Bitmap.CompressFormat.JPEG, quality, os)) {
                        os.flush();
                        os.close();
                        result = true;
                    }
                    recycleBitmap(bitmapToSave);
                }
            }else{
                result = FileUtils.copy(fromPath, toPath);
            }

        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            // The decoded source is recycled on every path, including the return from the catch.
            recycleBitmap(bitmap);
        }
        return result;
    }

}
