/*
 * Static helpers for Android Bitmap work: decoding from bytes or file paths, cropping and scaling
 * to a requested size, compositing layers or a solid background, sampling alpha, and encoding to
 * PNG bytes or a resized JPEG file. No state is kept between calls. Several methods use
 * isEmptyOrRecycled as a guard, so null, recycled or zero-sized input gives null instead of an
 * exception. Intermediate bitmaps made inside resizedBitmap and transImage are recycled there,
 * while a returned bitmap belongs to the caller, who can release it with recycleBitmap.
 */
package tibl.smart.libs.sdk.module.core.infostream.common.util;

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

import tibl.e.e.e.e.a.infostream.common.debug.DebugLogUtil;

public class BitmapUtils {
    private static final String TAG = "BitmapUtils";
    /**
     * Alpha values fall from 0xff (fully opaque) to 0x00 (fully transparent) as the suffix rises;
     * for example, ALPHA_PER_50 is 0x7f = 127, about half of 255.
     */
    public static final int ALPHA_PER_00 = 0xff;
    public static final int ALPHA_PER_05 = 0xf2;
    public static final int ALPHA_PER_10 = 0xe5;
    public static final int ALPHA_PER_15 = 0xd8;
    public static final int ALPHA_PER_20 = 0xcc;
    public static final int ALPHA_PER_25 = 0xbf;
    public static final int ALPHA_PER_30 = 0xb2;
    public static final int ALPHA_PER_35 = 0xa5;
    public static final int ALPHA_PER_40 = 0x99;
    public static final int ALPHA_PER_45 = 0x8c;
    public static final int ALPHA_PER_50 = 0x7f;
    public static final int ALPHA_PER_55 = 0x72;
    public static final int ALPHA_PER_60 = 0x66;
    public static final int ALPHA_PER_65 = 0x59;
    public static final int ALPHA_PER_70 = 0x4c;
    public static final int ALPHA_PER_75 = 0x3f;
    public static final int ALPHA_PER_80 = 0x33;
    public static final int ALPHA_PER_85 = 0x21;
    public static final int ALPHA_PER_90 = 0x19;
    public static final int ALPHA_PER_95 = 0x0C;
    public static final int ALPHA_PER_99 = 0x00;

    /**
     * 处理透明图片，增加一个背景颜色
     */
    public static Bitmap addBackground(Bitmap originBitmap, int color) {
        if (originBitmap == null) {
            return null;
        }
        Paint paint = new Paint();
        int w = originBitmap.getWidth();
        int h = originBitmap.getHeight();
        paint.setColor(color);
        // The result is always ARGB_8888 and the size of the source, whatever config the source
        // uses.
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        // Fill first so transparent source pixels show the colour; the bitmap is drawn next
        // without the paint, so the colour's alpha does not fade it.
        canvas.drawRect(0, 0, w, h, paint);
        // A null source rect draws the whole source into rect, which here has the same size, so
        // pixels map 1:1.
        canvas.drawBitmap(originBitmap, null, rect, null);
        return bitmap;
    }

    /**
     * 判断bitmap的颜色是否含有透明区域
     */
    public static boolean bitmapIsTranslucent(Bitmap mIcon, int sampleSize) {
        int[][] pixColor = getPixColorAlphaValue(mIcon, sampleSize);
        // An unusable bitmap gives a null grid and is reported as translucent.
        if (pixColor == null) {
            return true;
        }
        for (int[] pixAlphaValue : pixColor) {
            for (int j = 0; j < pixAlphaValue.length; j++) {
                // Any sampled alpha below 0xff means that point is not fully opaque. Only the
                // sampled grid points are checked, not every pixel.
                if (pixAlphaValue[j] != ALPHA_PER_00) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 混合透明度（alpha）
     */
    public static int blendAlpha(int color, int alpha) {
        // Keeps the RGB bits and replaces the alpha byte with alpha clamped to 0..255. For
        // example, 0x80112233 with alpha 300 gives 0xFF112233, and with alpha -5 it gives
        // 0x00112233.
        return (color & 0xffffff) | (Math.max(0, Math.min(255, alpha))) << 24;
    }

    /**
     * byte array转bitmap
     */
    public static Bitmap byteToBitmap(byte[] b) {
        // Returns null without decoding for null or empty input. Undecodable bytes also give null
        // from BitmapFactory.
        if ((b == null) || (b.length == 0)) {
            return null;
        }
        return BitmapFactory.decodeByteArray(b, 0, b.length);
    }

    /**
     * Returns true if the parent directory exists or mkdirs creates it. A null file, or a bare
     * name such as "out.jpg" that has no parent, gives false. transImage calls this before it
     * opens the output stream.
     */
    private static boolean checkParentExist(File destFile) {
        if (destFile == null) {
            return false;
        }
        File parentDir = destFile.getParentFile();
        if (parentDir == null) {
            return false;
        }
        if (parentDir.exists()) {
            return true;
        }
        return parentDir.mkdirs();
    }

    /**
     * 通过读取文件buffer的方式获取bitmap， 只获取其中的一部分数据，  目前是1/2
     */
    public static Bitmap createThumbnail(byte[] buffer) {
        if ((buffer == null) || (buffer.length == 0)) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // A sample size of 2 halves each side, so an 800x600 image decodes as 400x300, a quarter
        // of the pixels.
        options.inSampleSize = 2;
        options.inJustDecodeBounds = false;
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        Bitmap bitmap = BitmapFactory.decodeByteArray(buffer, 0, buffer.length, options);
        if (bitmap != null) {
            DebugLogUtil.d(TAG, "getThumbnail:getWidth = " + bitmap.getWidth() + "  getHeight ="
                    + bitmap.getHeight());
        }
        return bitmap;
    }

    /*
     * 按照期望宽高裁剪图片： 按照宽高比例 纵向或者左右平移，然后再resize
     */
    public static Bitmap cropBitmap(Bitmap src, int expectedWidth, int expectedHeight) {
        if (isEmptyOrRecycled(src)) {
            return null;
        }

        int originWidth = src.getWidth();
        int originHight = src.getHeight();
        // The ratios are height over width. Comparing them tells whether the source is taller than
        // the target, so rows must be trimmed, or wider, so columns must be trimmed.
        float expectedHw = (float) expectedHeight / (float) expectedWidth;
        float originHw = (float) originHight / (float) originWidth;

        Bitmap xBitmap;
        // Taller source: keep the full width and crop a centred band. For example, 1000x1000 to
        // 200x100 gives expectedHw 0.5 and a band 500 high at y=250, which is then scaled by 0.2
        // to 200x100.
        if (originHw > expectedHw) {
            int expectedOriginHeight = (int) (originWidth * expectedHw); // 高度
            if (originWidth <= 0 || expectedOriginHeight <= 0) {
                return null;
            }
            int y = (originHight - expectedOriginHeight) / 2;
            if (y < 0) {
                return null;
            }
            xBitmap = Bitmap.createBitmap(src, 0, y, originWidth, expectedOriginHeight); // x,y,width,height
        } else {
            // Wider source: keep the full height and crop a centred column block. For example,
            // 1000x500 to 100x100 gives a width of 500 at x=250.
            int expectedOriginWidth = (int) (originHight / expectedHw); // 宽
            if (expectedOriginWidth <= 0 || originHight <= 0) {
                return null;
            }
            int x = (originWidth - expectedOriginWidth) / 2;
            if (x < 0) {
                return null;
            }
            xBitmap = Bitmap.createBitmap(src, x, 0, expectedOriginWidth, originHight); // y 为0
        }
        int bitmapWidth = xBitmap.getWidth();
        int bitmapHeight = xBitmap.getHeight();
        // 申明这个矩阵会使我们的缩放变的非常简单
        Matrix matrix = new Matrix();
        // 按照固定大小对图片进行缩放
        matrix.postScale(expectedWidth / (float) bitmapWidth, expectedHeight / (float) bitmapHeight);
        if (bitmapWidth <= 0 || bitmapHeight <= 0) {
            return null;
        }
        // 用xBitmap和matrix来生成一个新的bitmap
        Bitmap resizedBitmap = Bitmap.createBitmap(xBitmap, 0, 0, bitmapWidth, bitmapHeight, matrix, false);
        return resizedBitmap;
    }

    /**
     * 从左上角按期望宽高比例截取图片，然后再resize
     */
    public static Bitmap cropBitmapUpperLeft(Bitmap src, int expectedWidth, int expectedHeight) {
        if (isEmptyOrRecycled(src)) {
            return null;
        }

        int originWidth = src.getWidth();
        int originHight = src.getHeight();
        float expectedHw = (float) expectedHeight / (float) expectedWidth;

        Bitmap xBitmap;
        float originHw = (float) originHight / (float) originWidth;
        // Uses the same ratio test as cropBitmap, but the region is anchored at (0,0). For
        // example, 1000x1000 to 200x100 keeps rows 0 to 499 instead of a centred band.
        if (originHw > expectedHw) {
            xBitmap = Bitmap.createBitmap(src, 0, 0, originWidth, (int) (originWidth * expectedHw));
        } else {
            xBitmap = Bitmap.createBitmap(src, 0, 0, (int) (originHight / expectedHw), originHight);
        }

        int bitmapWidth = xBitmap.getWidth();
        int bitmapHeight = xBitmap.getHeight();
        // 申明这个矩阵会使我们的缩放变的非常简单
        Matrix matrix = new Matrix();
        // 按照固定大小对图片进行缩放
        matrix.postScale(expectedWidth / (float) bitmapWidth, expectedHeight / (float) bitmapHeight);
        // 用xBitmap和matrix来生成一个新的bitmap
        Bitmap resizedBitmap = Bitmap.createBitmap(xBitmap, 0, 0, bitmapWidth, bitmapHeight, matrix, false);
        return resizedBitmap;
    }

    /**
     * 按照路径解析一张图片
     */
    public static Bitmap decodeFileOriginal(String imagePath) {
        // A null or empty path returns null. An unreadable or undecodable file also gives null
        // from decodeFile.
        if (TextUtils.isEmpty(imagePath)) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = false;
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        Bitmap b = null;
        try {
            b = BitmapFactory.decodeFile(imagePath, options);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }
        return b;
    }

    /**
     * 统计图片的alpha通道值
     */
    private static int[][] getPixColorAlphaValue(Bitmap bmp, int step) {
        if (isEmptyOrRecycled(bmp)) {
            return null;
        }
        // Samples a step-by-step grid at the centre of each cell. For a 100x100 bitmap with step
        // 4, the cells are 25 wide, so x is 12, 37, 62 and 87. The result is indexed
        // [column][row].
        int[][] pixColorAlphaValues = new int[step][step];
        int high = bmp.getHeight() / step;
        int wide = bmp.getWidth() / step;
        for (int i = 0; i < step; i++) {
            for (int j = 0; j < step; j++) {
                int pix = bmp.getPixel(j * wide + wide / 2, i * high + high / 2);
                int alaphValue = Color.alpha(pix);
                pixColorAlphaValues[j][i] = alaphValue;
            }
        }
        return pixColorAlphaValues;
    }

    public static boolean isEmptyOrRecycled(Bitmap bitmap) {
        // A zero width or height counts as empty, the same as null or recycled.
        return bitmap == null || bitmap.isRecycled() || bitmap.getWidth() == 0 || bitmap.getHeight() == 0;
    }

    /**
     * 叠加几张bitmap为一张图，，这里只是管理第一张bitmap的长宽信息
     */
    public static Bitmap overlayBitmaps(Bitmap... args) {
        if ((args == null) || (args.length == 0)) {
            return null;
        }
        Bitmap firstBitmap = args[0];
        if (isEmptyOrRecycled(firstBitmap)) {
            return null;
        }

        int firstWidth = firstBitmap.getWidth();
        int firstHeight = firstBitmap.getHeight();
        // The canvas takes the size and config of the first bitmap. Later layers are fitted to it.
        Bitmap newb = Bitmap.createBitmap(firstWidth, firstHeight, firstBitmap.getConfig()); // 创建一个新的和SRC长度宽度一样的位图
        Canvas cv = new Canvas(newb);

        Matrix matrix = new Matrix();
        // The first bitmap is drawn too. Layers are painted in argument order, so later ones cover
        // earlier ones, and unusable ones are skipped.
        for (Bitmap bitmap : args) {
            if (isEmptyOrRecycled(bitmap)) {
                continue;
            }
            if ((firstWidth != bitmap.getWidth()) || (firstHeight != bitmap.getHeight())) {
                // resize
                cv.drawBitmap(bitmap, null, new Rect(0, 0, firstWidth, firstHeight), null);
            } else {
                // An identity matrix draws a same-sized layer 1:1 at the origin.
                cv.drawBitmap(bitmap, matrix, null);
            }
        }
        return newb;
    }

    /**
     * 回收bitmap
     */
    public static void recycleBitmap(Bitmap bitmap) {
        // This guard makes repeated calls and null harmless.
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }

    /**
     * 根据要求的宽度 调整byte[]生成的bitmap宽度 如果缩放后仍大于要求的尺寸 就根据居中原则做裁剪
     */
    public static Bitmap resizedBitmap(byte[] data, int requestWidth, int requestHeight) {
        Bitmap bitmap = null;
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // This first pass reads only the image dimensions into outWidth and outHeight and
            // allocates no pixels. The density settings below need those dimensions.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeByteArray(data, 0, data.length, options);
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;// 这个设置可以影响解析过来的bitmap效果
            if (requestWidth > requestHeight) {
                // Density scaling makes the decoder resize during decode: output width is outWidth
                // * inTargetDensity / inDensity. In the landscape branch that is requestWidth,
                // e.g. a 1000-pixel-wide source with requestWidth 300 decodes 300 wide.
                options.inDensity = options.outWidth;
                options.inTargetDensity = requestWidth;
            } else {
                // Portrait or square request: the height is scaled to requestHeight. For example,
                // a source 800 high with requestHeight 400 decodes 400 high.
                options.inDensity = options.outHeight;
                options.inTargetDensity = requestHeight;
            }
            options.inJustDecodeBounds = false;
            Bitmap decoded = BitmapFactory.decodeByteArray(data, 0, data.length, options);
            if (decoded == null) {
                return null;
            }

            int width = decoded.getWidth(), height = decoded.getHeight();
            // Only crops when both dimensions are at least the request; otherwise the scaled
            // bitmap is returned as is, possibly larger in one dimension.
            if (width >= requestWidth && height >= requestHeight) {// 仍大于要求的尺寸 居中裁剪
                // The offsets centre the crop. For example, a decoded 300x450 image with a request
                // of 300x200 gives w=0 and h=125.
                int w = (width - requestWidth) / 2;
                int h = (height - requestHeight) / 2;
                bitmap = Bitmap.createBitmap(decoded, w, h, requestWidth, requestHeight);
                // createBitmap may return the source instance itself. Recycling decoded in that
                // case would destroy the result.
                if (bitmap != decoded) {
                    recycleBitmap(decoded);
                }
            } else {
                return decoded;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * 将图片转换为byte array，采用的png格式
     */
    public static byte[] toByteArray(Bitmap b, int quality) {
        if (isEmptyOrRecycled(b)) {
            return null;
        }

        ByteArrayOutputStream output = new ByteArrayOutputStream();
        try {
            // PNG is lossless, so Android ignores quality for this format.
            b.compress(Bitmap.CompressFormat.PNG, quality, output);
            return output.toByteArray();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            CommonUtils.close(output, TAG);
        }
        // Reached only when compress throws. In that case the result is an empty array, while an
        // unusable bitmap gives null.
        return new byte[0];
    }

    /**
     * Writes a scaled JPEG copy of fromFile to toFile when the image is wider than width.
     * Otherwise it copies the file unchanged through FileUtils.copy. Returns whether the output
     * was produced.
     */
    public static boolean transImage(String fromFile, String toFile, int width, int quality) {
        // An undecodable file gives null, so getWidth throws, the exception is caught, and the
        // method returns false.
        Bitmap bitmap = BitmapFactory.decodeFile(fromFile);
        try {
            int bitmapWidth = bitmap.getWidth();
            int bitmapHeight = bitmap.getHeight();
            // 缩放图片的尺寸
            if (bitmapWidth > width) {
                // The same factor is used on both axes to keep the aspect ratio. For example,
                // 2000x1500 with width 1000 gives 0.5 and an output of 1000x750.
                float scaleWidth = (float) width / bitmapWidth;
                Matrix matrix = new Matrix();
                matrix.postScale(scaleWidth, scaleWidth);

                // 产生缩放后的Bitmap对象
                Bitmap resizeBitmap =
                        Bitmap.createBitmap(bitmap, 0, 0, bitmapWidth, bitmapHeight, matrix, false);
                File destFile = new File(toFile);

                // 保存到文件
                if (checkParentExist(destFile)) {
                    FileOutputStream fos = new FileOutputStream(destFile);
                    boolean saved = false;
                    // saved becomes true only when compress reports success.
                    if (resizeBitmap.compress(Bitmap.CompressFormat.JPEG, quality, fos)) {
                        fos.flush();
                        fos.close();
                        saved = true;
                    }
                    recycleBitmap(resizeBitmap);
                    return saved;
                }
            } else {
                return FileUtils.copy(fromFile, toFile);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The decoded source is recycled on every path, including the copy branch and the
            // exception branch.
            recycleBitmap(bitmap);
        }
        return false;
    }
}
