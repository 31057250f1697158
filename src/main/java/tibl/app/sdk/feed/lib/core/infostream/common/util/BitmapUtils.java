/*
 * Static helpers that decode images from files or byte arrays, crop and scale them to a target
 * aspect ratio, layer several bitmaps on one canvas, sample alpha to test translucency, and encode
 * or rewrite images as bytes or files. Most methods that take a Bitmap first reject null, recycled
 * or zero-sized input through isEmptyOrRecycled and return null in that case. Cropping works in
 * two steps. A sub-rectangle matching the target ratio is cut from the source, and then a Matrix
 * scales it to the exact size. transImage decodes a file and shrinks it when it is wider than the
 * limit, writing JPEG after checkParentExist, and otherwise copies the file unchanged.
 */
package tibl.app.sdk.feed.lib.core.infostream.common.util;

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

import tibl.app.sdk.feed.lib.core.infostream.common.debug.DebugLogUtil;

public class BitmapUtils {
    private static final String TAG = "BitmapUtils";
    public static final int ALPHA_PER_00 = 255;
    public static final int ALPHA_PER_99 = 0;
    public static final int ALPHA_PER_95 = 12;
    public static final int ALPHA_PER_90 = 25;
    public static final int ALPHA_PER_85 = 33;
    public static final int ALPHA_PER_80 = 51;
    public static final int ALPHA_PER_75 = 63;
    public static final int ALPHA_PER_70 = 76;
    public static final int ALPHA_PER_65 = 89;
    public static final int ALPHA_PER_60 = 102;
    public static final int ALPHA_PER_55 = 114;
    public static final int ALPHA_PER_50 = 127;
    public static final int ALPHA_PER_45 = 140;
    public static final int ALPHA_PER_40 = 153;
    public static final int ALPHA_PER_35 = 165;
    public static final int ALPHA_PER_30 = 178;
    public static final int ALPHA_PER_25 = 191;
    public static final int ALPHA_PER_20 = 204;
    public static final int ALPHA_PER_15 = 216;
    public static final int ALPHA_PER_10 = 229;
    public static final int ALPHA_PER_05 = 242;

    /**
     * Decodes the file at full size in ARGB_8888. An empty path yields null, and an
     * OutOfMemoryError during decoding is caught, so the caller also gets null in that case.
     */
    public static Bitmap decodeFileOriginal(String path) {
        if (TextUtils.isEmpty(path)) return null;

        BitmapFactory.Options options = new BitmapFactory.Options();
        Bitmap bitmapThumImage = null;
        options.inJustDecodeBounds = false;
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        try {
            bitmapThumImage = BitmapFactory.decodeFile(path, options);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }
        return bitmapThumImage;
    }
    
    /**
     * Returns true when the parent directory of targetFile exists or can be created with mkdirs. A
     * null file or a path with no parent gives false, so transImage stops before writing.
     */
    private static boolean checkParentExist(File targetFile) {
        if (targetFile == null) {
            return false;
        }
        
        File dir = targetFile.getParentFile();
        if (dir == null) {
            return false;
        }
        
        if (dir.exists()) {
            return true;
        } else {
            return dir.mkdirs(); // 生成图片的目录
        }
    }

    /**
     * 创建缩略图
     */
    public static Bitmap createThumbnail(byte[] bytes) {
        if (bytes == null || bytes.length == 0) return null;

        Bitmap bitmap = null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        // A sample size of 2 decodes every second pixel in each direction, so 800x600 input gives
        // a 400x300 bitmap and a quarter of the memory.
        options.inSampleSize = 2;
        options.inJustDecodeBounds = false;
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
        if (bitmap != null) {
            DebugLogUtil.d(TAG, "getThumbnail:getWidth = " + bitmap.getWidth() + "  getHeight =" + bitmap.getHeight());
        }
        return bitmap;
    }

    /**
     * 等比例居中剪裁图片
     */
    public static Bitmap cropBitmap(Bitmap src, int dstWidth, int dstHeight) {
        if (isEmptyOrRecycled(src)) return null;

        Bitmap tempBitmap = null, resizedBitmap = null;
        int width = src.getWidth();
        int height = src.getHeight();
        // n1 is the target height-to-width ratio and n2 is the source's. When the source is
        // relatively taller, its full width is kept and a centred band of height width*n1 is cut.
        // Otherwise its full height is kept and a centred band of width height/n1 is cut.
        float n1 = dstHeight / (float) dstWidth;
        float n2 = height / (float) width;
        if (n2 > n1) {
            int _width = (int) (width * n1);
            if (width <= 0 || _width <= 0) {
                return null;
            }

            // Example: a 400x1000 source with a 200x200 target gives n1=1, a band height of 400
            // and offsety (1000-400)/2=300, so rows 300 to 699 are kept.
            int offsety = (height - _width) / 2;
            if (offsety < 0) return null;

            tempBitmap = Bitmap.createBitmap(src, 0, offsety, width, _width);
        } else {
            int _height = (int) (height / n1);
            if (_height <= 0 || height <= 0) {
                return null;
            }

            // Example: a 1000x400 source with a 200x100 target gives n1=0.5, a band width of
            // 400/0.5=800 and offsetx (1000-800)/2=100.
            int offsetx = (width - _height) / 2;
            if (offsetx < 0) return null;

            tempBitmap = Bitmap.createBitmap(src, offsetx, 0, _height, height);
        }

        int w = tempBitmap.getWidth();
        int h = tempBitmap.getHeight();

        Matrix matrix = new Matrix();
        // Scaling by target size over cropped size brings the band to exactly dstWidth x
        // dstHeight, e.g. a 400x400 band with a 200x200 target scales by 0.5 on both axes.
        matrix.postScale(dstWidth / (float) w, dstHeight / (float) h);

        if (w <= 0 || h <= 0) return null;

        // Filtering is off (false), so scaling uses nearest-neighbour sampling rather than
        // bilinear smoothing.
        resizedBitmap = Bitmap.createBitmap(tempBitmap, 0, 0, w, h, matrix, false);

        return resizedBitmap;
    }

    /**
     * 等比例从左上角剪裁图片
     */
    public static Bitmap cropBitmapUpperLeft(Bitmap srcBitmap, int dstWidth, int dstHeight) {
        if (isEmptyOrRecycled(srcBitmap)) return null;

        Bitmap tempBitmap = null, resizedBitmap = null;
        int width = srcBitmap.getWidth();
        int height = srcBitmap.getHeight();

        float n1 = dstHeight / (float) dstWidth;

        float n2 = height / (float) width;

        // Uses the same ratio test as cropBitmap, but the kept band starts at the top-left corner
        // instead of being centred, so no offset is computed.
        if (n2 > n1) {
            int _width = (int) (width * n1);
            tempBitmap = Bitmap.createBitmap(srcBitmap, 0, 0, width, _width);
        } else {
            int _height = (int) (height / n1);
            tempBitmap = Bitmap.createBitmap(srcBitmap, 0, 0, _height, height);
        }

        int w = tempBitmap.getWidth();
        int h = tempBitmap.getHeight();

        Matrix matrix = new Matrix();
        matrix.postScale(dstWidth / (float) w, dstHeight / (float) h);

        resizedBitmap = Bitmap.createBitmap(tempBitmap, 0, 0, w, h, matrix, false);

        return resizedBitmap;
    }

    /**
     * Treats null, recycled, and zero-width or zero-height bitmaps alike as unusable, and most
     * methods taking a Bitmap use it as their entry check.
     */
    public static boolean isEmptyOrRecycled(Bitmap bitmap) {
        return (bitmap == null || bitmap.isRecycled() || bitmap.getWidth() == 0 || bitmap.getHeight() == 0);
    }

    public static byte[] toByteArray(Bitmap bitmap, int quality) {
        if (isEmptyOrRecycled(bitmap)) return null;

        byte[] data = null;
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        try {
            // The output is always PNG, which is lossless, so Android ignores the quality argument
            // here.
            bitmap.compress(Bitmap.CompressFormat.PNG, quality, output);
            data = output.toByteArray();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            CommonUtils.close(output, TAG);
        }
        // Returns an empty array instead of null when compression threw, so a null result means
        // only that the input bitmap was unusable.
        if (data == null) data = new byte[0];

        return data;
    }

    public static void recycleBitmap(Bitmap bitmap) {
        // Skips null and already recycled bitmaps, so calling this twice on the same bitmap does
        // nothing the second time.
        if (bitmap == null || bitmap.isRecycled()) {
            return;
        }
        bitmap.recycle();
    }

    /**
     * 将多张图片叠加到第一张图片的尺寸上，尺寸不同的图片缩放后绘制
     */
    public static Bitmap overlayBitmaps(Bitmap... imps) {
        if (imps == null || imps.length == 0) {
            return null;
        }

        Bitmap backGround = imps[0];
        if (isEmptyOrRecycled(backGround)) return null;

        int width = backGround.getWidth();
        int height = backGround.getHeight();
        // The result takes the size and config of the first bitmap. The first bitmap is itself
        // drawn in the loop as the bottom layer, and later bitmaps are drawn over it in array
        // order.
        Bitmap tempBitmap = Bitmap.createBitmap(width, height, backGround.getConfig());
        Canvas canvas = new Canvas(tempBitmap);
        Matrix matrix = new Matrix();
        for (Bitmap bitmap : imps) {
            //将bitmap覆盖在backGround之上
            if (isEmptyOrRecycled(bitmap)) continue;

            // Same-sized layers are drawn at the origin with the identity matrix, while others are
            // stretched into the full width x height rect, ignoring their aspect ratio. Unusable
            // layers after the first are skipped instead of failing the call.
            if (width == bitmap.getWidth() && height == bitmap.getHeight()) {
                canvas.drawBitmap(bitmap, matrix, null);
            } else {
                Rect rect = new Rect(0, 0, width, height);
                canvas.drawBitmap(bitmap, null, rect, null);
            }
        }
        return tempBitmap;
    }

    /**
     * Reports translucent when any sampled alpha is below 255 or when the bitmap is unusable (null
     * grid). Only xParts*xParts points are checked, so transparent areas between samples go
     * unseen.
     */
    public static boolean bitmapIsTranslucent(Bitmap pic, int xParts) {
        int[][] dd = getPixColorAlphaValue(pic, xParts);
        if (dd == null) return true;

        for (int[] values : dd) {
            for (int i = 0; i < values.length; ++i) {
                if (values[i] != 255) {
                    return true;
                }
            }
        }
        return false;
    }

    private static int[][] getPixColorAlphaValue(Bitmap pic, int xParts) {
        if (isEmptyOrRecycled(pic)) return null;

        // Samples the centre of each cell of an xParts by xParts grid, e.g. width 100 with xParts
        // 4 gives xInc 25 and x positions 12, 37, 62 and 87. Values are stored as result[x][y].
        int[][] result = new int[xParts][xParts];
        int xInc = pic.getWidth() / xParts;
        int yInc = pic.getHeight() / xParts;
        for (int y = 0; y < xParts; ++y) {
            for (int x = 0; x < xParts; ++x) {
                int posX = x * xInc + xInc / 2;
                int posY = y * yInc + yInc / 2;
                int color = pic.getPixel(posX, posY);
                int alpha = Color.alpha(color);
                result[x][y] = alpha;
            }
        }
        return result;
    }

    /**
     * Clamps alpha to 0..255 and replaces the top byte of color while keeping its RGB bits, e.g.
     * 0xFF112233 with alpha 128 gives 0x80112233, and alpha 300 is treated as 255.
     */
    public static int blendAlpha(int color, int alpha) {
        alpha = Math.max(0, Math.min(255, alpha));
        return (color & 0xffffff) | (alpha << 24);
    }

    public static boolean transImage(String fromFile, String toFile, int width, int quality) {
        boolean result = false;
        // A failed decode leaves bitmap null, and the NullPointerException from getWidth is caught
        // below, so the method returns false.
        Bitmap bitmap = BitmapFactory.decodeFile(fromFile);

        try {
            int bitmapWidth = bitmap.getWidth();
            int bitmapHeight = bitmap.getHeight();
            if (bitmapWidth > width) {    // 缩放图片的尺寸
                // Both axes use the same factor, so the aspect ratio is kept, e.g. 2000x1000 with
                // width 500 scales by 0.25 to 500x250.
                float scale = (float) width / (float) bitmapWidth;
                Matrix matrix = new Matrix();
                matrix.postScale(scale, scale);

                Bitmap resizeBitMap = Bitmap.createBitmap(bitmap, 0, 0, bitmapWidth, bitmapHeight, matrix, false);
                File file = new File(toFile);
                if (!checkParentExist(file)) {
                    return false;
                }

                FileOutputStream fos = new FileOutputStream(file);
                // result becomes true only when JPEG compression reports success.
                if (resizeBitMap.compress(Bitmap.CompressFormat.JPEG, quality, fos)) {
                    fos.flush();
                    fos.close();
                    result = true;
                }
                recycleBitmap(resizeBitMap);
            } else {  //不缩放直接复制
                // Images no wider than the limit are copied byte for byte, keeping their original
                // format and quality.
                result = FileUtils.copy(fromFile, toFile);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The decoded source is recycled on every path, including the early return and
            // exceptions.
            recycleBitmap(bitmap);
        }
        return result;
    }

    public static Bitmap byteToBitmap(byte[] data){
        if (data == null || data.length == 0) return null;
        // Decodes with default options and returns null for null or empty input.
        return BitmapFactory.decodeByteArray(data, 0, data.length);
    }

    /**
     * 按目标尺寸缩放后居中剪裁
     */
    public static Bitmap resizedBitmap(byte[] data, int dstWidth, int dstHeight) {
        Bitmap tmp = null;
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // This first pass only fills outWidth and outHeight, without allocating pixels.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeByteArray(data, 0, data.length, options);
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;

            // The density pair makes the decoder scale by inTargetDensity over inDensity, e.g.
            // width 1000 and dstWidth 300 scale by 300/1000 to the target width.
            if (dstWidth > dstHeight) {
                // The longer target side picks which source side is matched, e.g. a 300x200 target
                // scales the source width to 300 and the height follows proportionally.
                options.inDensity = options.outWidth;
                options.inTargetDensity = dstWidth;
            } else {
                options.inDensity = options.outHeight;
                options.inTargetDensity = dstHeight;
            }

            options.inJustDecodeBounds = false;
            tmp = BitmapFactory.decodeByteArray(data, 0, data.length, options);

            if (tmp == null) return null;

            int width = tmp.getWidth();
            int height = tmp.getHeight();
            // If either side is already smaller than the target, the scaled image is returned
            // uncropped and may be smaller than requested.
            if (width < dstWidth || height < dstHeight) return tmp;

            // Cuts a centred crop from the scaled bitmap, e.g. a scaled 300x225 image with a
            // 300x200 target gives offsets 0 and 12.
            int offsetZ = (width - dstWidth) / 2;
            int offsetH = (height - dstHeight) / 2;
            Bitmap bitmap = Bitmap.createBitmap(tmp, offsetZ, offsetH, dstWidth, dstHeight);
            // createBitmap may return the source itself when the crop covers all of it, so tmp is
            // recycled only when a new bitmap was made.
            if (bitmap != tmp) {
                recycleBitmap(tmp);
            }

            return bitmap;

        } catch (Exception e) {
            e.printStackTrace();
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }
        // Any exception, including one from null data, or an OutOfMemoryError during decoding ends
        // here with null.
        return null;
    }

    public static Bitmap addBackground(Bitmap bitmap, int color) {
        if (bitmap == null) return null;

        Paint paint = new Paint();
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        paint.setColor(color);

        // Fills an ARGB_8888 canvas the size of the bitmap with color and then draws the bitmap
        // over it, so transparent pixels show the colour.
        Bitmap background = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(background);

        canvas.drawRect(0, 0, width, height, paint);
        Rect srcR = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        Rect dstR = new Rect(0, 0, background.getWidth(), background.getHeight());
        // Source and destination rects have equal sizes, so the bitmap is drawn at 1:1 scale.
        canvas.drawBitmap(bitmap, srcR, dstR, null);
        return background;
    }
}
