/*
 * Decodes, crops, scales, composites, samples and encodes Android Bitmaps through static helpers
 * that share no state. Most inputs are first screened by isEmptyOrRecycled. Many failures (null
 * input, a decode that yields null, or a caught exception or OutOfMemoryError) come back as null,
 * false or an empty array instead of being thrown. Decoding paths set BitmapFactory.Options
 * (bounds-only pass, density ratio, sample size) before decoding. The crop helpers pick the axis
 * to trim by comparing aspect ratios, then scale with a Matrix. Callers own the returned bitmaps;
 * only resizedBitmap and transImage recycle intermediate bitmaps they created.
 */
package tibl.d.d.d.d.a.infostream.common.util;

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

import tibl.d.d.d.d.a.infostream.common.debug.DebugLogUtil;

public class BitmapUtils {
    private static final String TAG = "BitmapUtils";

    /**
     * Alpha values on the 0-255 scale used by Color.alpha and blendAlpha; they fall as the suffix
     * rises, from 255 (fully opaque) to 0 (fully transparent).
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

    public static boolean isEmptyOrRecycled(Bitmap bitmap) {
        // A zero-width or zero-height bitmap counts as empty, so callers never crop, sample or
        // encode a bitmap with no pixels.
        return bitmap == null || bitmap.isRecycled() || bitmap.getWidth() == 0 || bitmap.getHeight() == 0;
    }

    public static void recycleBitmap(Bitmap bitmap) {
        // Null and already recycled bitmaps are skipped, so this can be called on any intermediate
        // result without a prior check.
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }

    /**
     * 将byte[]转换成bitmap
     * @param data
     * @return
     */
    public static Bitmap byteToBitmap(byte[] data){
        // Null or empty input returns null without calling the decoder; the decoder itself also
        // returns null for bytes it cannot decode.
        if( data == null || data.length == 0){
            return null;
        }
        return BitmapFactory.decodeByteArray(data, 0, data.length);
    }

    /**
     * 给Bitmap加背景色
     * @param bitmap
     * @param bgColor
     * @return
     */
    public static Bitmap addBackground(Bitmap bitmap, int bgColor) {
        if (bitmap == null) {
            return null;
        }

        // The paint fills the background color and the image is drawn on top without it, so the
        // image's transparent areas show bgColor.
        Paint paint = new Paint();
        int imageWidth = bitmap.getWidth();
        int imageHeight = bitmap.getHeight();

        paint.setColor(bgColor);

        // The output is always ARGB_8888 at the source's size, so the source is drawn 1:1 into the
        // full rect below.
        Bitmap bitmapFinal = Bitmap.createBitmap(imageWidth,
                imageHeight, Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(bitmapFinal);
        // The background rect must be drawn before the bitmap; drawing it afterwards would cover
        // the image entirely.
        canvas.drawRect(0, 0, imageWidth, imageHeight, paint);
        canvas.drawBitmap(bitmap, null, new Rect(0, 0, bitmapFinal.getWidth(),
                bitmapFinal.getHeight()), null);
        return bitmapFinal;
    }

    /**
     * 是否是透明图，在grid*grid个采样点上检查alpha值
     * @param bitmap
     * @param grid  每边分成几份
     * @return
     */
    public static boolean bitmapIsTranslucent(Bitmap bitmap, int grid) {

        int[][] resultInt = getPixColorAlphaValue(bitmap, grid);
        if(resultInt == null) {
            //如果不能确定是否是透明图，默认就是透明图
            return true;
        }
            for(int i = 0; i < resultInt.length; i++) {
                for(int j = 0; j < resultInt[i].length; j++) {
                    int a = resultInt[i][j];
                    // One sample below 255 is enough to report translucent; false comes back only
                    // when every one of the grid*grid samples is fully opaque.
                    if( a != 255) {
                        return true;
                    }
                }
            }
        return false;
    }



    /**
     * 返回分成grid*grid个格子后每个格子中心点的alpha值数组
     * @param grid 分几份
     * @return
     */
    private static int[][]getPixColorAlphaValue(Bitmap bitmap, int grid){
        if (isEmptyOrRecycled(bitmap)) {
            return null;
        }

        int[][] value = new int[grid][grid];
        //每个格子的宽和高
        int widthStep = bitmap.getWidth() / grid;
        int heightStep = bitmap.getHeight() / grid;
        //每一个grid的像素值,只取了中心点
        int pix=0;
        for (int i = 0; i <grid ; i++) {
            for (int j = 0; j <grid ; j++) {
                pix = bitmap.getPixel(widthStep * j+widthStep/2,heightStep*i+heightStep/2);
                value[j][i] = Color.alpha(pix);
            }
        }

        return value;
    }

    /**
     * 调整透明度
     * @param color
     * @param alpha alpha的范围是0-255
     * @return
     */
    public static int blendAlpha(int color, int alpha) {
        alpha = Math.max(0, Math.min(alpha, 255));
        // Shift binds tighter than & and | here, so this is (alpha << 24) | (color & 0xFFFFFF):
        // the old alpha byte is dropped. Alpha 300 clamps to 255, and color 0x80FF0000 with alpha
        // 64 gives 0x40FF0000.
        return alpha << 24 | color & 0xFFFFFF;
    }

    /**
     * 根据传入的宽和高对图片进行缩放
     * @param imgByte 原图
     * @param width   指定的新图的宽
     * @param height  指定的新图的高
     * @return
     */
    public static Bitmap resizedBitmap(byte[] imgByte, int width, int height)
    {
        Bitmap orgBitmap = null;
        try {
            BitmapFactory.Options opt = new BitmapFactory.Options();
            // The first pass fills only outWidth and outHeight without allocating pixels, so the
            // scaling ratio can be chosen before the real decode.
            opt.inJustDecodeBounds = true;
            BitmapFactory.decodeByteArray(imgByte, 0, imgByte.length, opt);
            opt.inPreferredConfig = Bitmap.Config.ARGB_8888;

            // Scaling uses the density ratio. In the landscape case the decoded width becomes
            // width, for example a 1000px source with width 300 decodes to 300px. In the other
            // case the decoded height becomes height. The result is then center-cropped to
            // width x height when it is at least the target in both dimensions.
            if (width > height) {
                opt.inDensity = opt.outWidth;
                opt.inTargetDensity = width;

            } else {
                opt.inDensity = opt.outHeight;
                opt.inTargetDensity = height;
            }
            opt.inJustDecodeBounds = false;

            // The second decode applies the inTargetDensity / inDensity ratio.
            orgBitmap = BitmapFactory.decodeByteArray(imgByte, 0, imgByte.length, opt);
            if (orgBitmap == null) {
                return null;
            }

            int orgWidth = orgBitmap.getWidth();
            int orgHeight = orgBitmap.getHeight();
            if (orgWidth >= width && orgHeight >= height) {
                Bitmap resizedBitmap =  Bitmap.createBitmap(orgBitmap, (orgWidth - width) / 2, (orgHeight - height) / 2, width, height);
                // The source is recycled only after the crop bitmap has been created from it, and
                // not when createBitmap returned the source itself.
                if (resizedBitmap != orgBitmap) {
                    recycleBitmap(orgBitmap);
                }
                return resizedBitmap;
            }
            // A decoded bitmap smaller than the target in either dimension is returned uncropped,
            // at its scaled size.
            return orgBitmap;
        } catch (Exception e) {
            e.printStackTrace();
        }
        catch (OutOfMemoryError e) {
            e.printStackTrace();
        }
        return null;
    }


    // 裁切图片，使图片长宽符合参数中要求, 其中, toWidth : toHeight = scaleX : scaleY
    public static Bitmap cropBitmap(Bitmap bitmap, int toWidth, int toHeight) {
        if (isEmptyOrRecycled(bitmap)) {
            return null;
        }
        Bitmap finalBitmap = null;

        float scaleX = (float) toWidth;
        float scaleY = (float) toHeight;

        int sourceWidth = bitmap.getWidth();
        int sourceHeight = bitmap.getHeight();

        // Compares aspect ratios to decide which axis to trim. For a 400x300 source and a 200x100
        // target, 0.75 > 0.5, so the height is cropped to 400*0.5 = 200 at y = 50. The 400x200
        // crop is then scaled by 0.5 on both axes to 200x100.
        if (sourceHeight / (float) sourceWidth > scaleY / scaleX) {
            // crop height
            int realWidth = sourceWidth;
            int realHeight = (int) (sourceWidth * (scaleY / scaleX));
            if (realWidth <= 0 || realHeight <= 0) {
                return null;
            }
            int y = (sourceHeight - realHeight) / 2;
            if (y < 0) {
                return null;
            }

            finalBitmap = Bitmap.createBitmap(bitmap, 0, y, realWidth, realHeight);

        } else {
            // crop width
            int realWidth = (int) (sourceHeight / (scaleY / scaleX));
            int realHeight = sourceHeight;
            if (realWidth <= 0 || realHeight <= 0) {
                return null;
            }
            int x = (sourceWidth - realWidth) / 2;
            if (x < 0) {
                return null;
            }

            finalBitmap = Bitmap.createBitmap(bitmap, x, 0, realWidth, realHeight);
        }

        // resize
        int finalWidth = finalBitmap.getWidth();
        int finalHeight = finalBitmap.getHeight();

        Matrix matrix = new Matrix();
        // Each axis is scaled separately to reach exactly toWidth x toHeight, so the aspect ratio
        // of the crop need not match the target exactly.
        matrix.postScale(scaleX / finalWidth, scaleY / finalHeight);
        if (finalWidth > 0 && finalHeight > 0) {
            return Bitmap.createBitmap(finalBitmap, 0, 0, finalWidth, finalHeight, matrix, false);
        }

        return null;
    }

    public static Bitmap cropBitmapUpperLeft(Bitmap bitmap, int toWidth, int toHeight) {
        if (isEmptyOrRecycled(bitmap)) {
            return null;
        }
        Bitmap finalBitmap = null;

        float scaleX = (float) toWidth;
        float scaleY = (float) toHeight;

        int sourceWidth = bitmap.getWidth();
        int sourceHeight = bitmap.getHeight();


        // Uses the same axis choice as cropBitmap, but the crop is anchored at (0, 0) instead of
        // centered, keeping the top or left part of the image.
        if (sourceHeight / (float) sourceWidth > scaleY / scaleX) {
            // crop height
            int realWidth = sourceWidth;
            int realHeight = (int) (sourceWidth * (scaleY / scaleX));

            finalBitmap = Bitmap.createBitmap(bitmap, 0, 0, realWidth, realHeight);

        } else {
            // crop width
            int realWidth = (int) (sourceHeight / (scaleY / scaleX));
            int realHeight = sourceHeight;

            finalBitmap = Bitmap.createBitmap(bitmap, 0, 0, realWidth, realHeight);
        }

        // resize
        int finalWidth = finalBitmap.getWidth();
        int finalHeight = finalBitmap.getHeight();

        Matrix matrix = new Matrix();
        matrix.postScale(scaleX / finalWidth, scaleY / finalHeight);

        // The scaled result replaces the crop in finalBitmap; the intermediate crop is not
        // recycled.
        finalBitmap = Bitmap.createBitmap(finalBitmap, 0, 0, finalWidth,
                finalHeight, matrix, false);

        return finalBitmap;
    }

    // 叠加图片，以第一张图片（包含）的长宽为准，其后的图片都会被放大至该张图片的大小
    public static Bitmap overlayBitmaps(Bitmap... bitmaps) {
        if (bitmaps == null || bitmaps.length == 0) {
            return null;
        }

        Bitmap firstBitmap = bitmaps[0];
        if (BitmapUtils.isEmptyOrRecycled(firstBitmap)) {
            return null;
        }

        int defaultWidth = firstBitmap.getWidth();
        int defaultHeight = firstBitmap.getHeight();
        // The canvas takes the first bitmap's size and config.
        Bitmap finalBitmap = Bitmap.createBitmap(defaultWidth, defaultHeight, firstBitmap.getConfig());
        Canvas canvas = new Canvas(finalBitmap);
        Matrix matrix = new Matrix();
        Rect dstRect = null;
        // The first bitmap is drawn too, and later bitmaps are drawn over earlier ones. Empty or
        // recycled entries after the first are skipped.
        for (Bitmap bitmap : bitmaps) {
            if (!BitmapUtils.isEmptyOrRecycled(bitmap)) {
                // A size mismatch stretches the bitmap to fill the whole canvas; a bitmap of equal
                // size is drawn unscaled at the origin with the identity matrix.
                if (defaultWidth != bitmap.getWidth() || defaultHeight != bitmap.getHeight()) {
                    dstRect = new Rect(0, 0, defaultWidth, defaultHeight);
                    canvas.drawBitmap(bitmap, null, dstRect, null);
                } else {
                    canvas.drawBitmap(bitmap, matrix, null);
                }
            }
        }

        return finalBitmap;
    }

    // 在quality为0时，也能输出byte数组
    public static byte[] toByteArray(Bitmap bitmap, int quality) {
        if (isEmptyOrRecycled(bitmap)) {
            return null;
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        try {
            // PNG is lossless, so the quality value does not change the output; even quality 0
            // still yields a full encoding.
            bitmap.compress(Bitmap.CompressFormat.PNG, quality, baos);
            return baos.toByteArray();

        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            CommonUtils.close(baos, TAG);
        }

        // An empty array is returned only when compression throws; an empty or recycled input
        // gives null instead.
        return new byte[0];
    }


    /**
     * 可以把需要decode的时候的bounds,bitmap format,sdcard status等check都放在这里面
     *
     * @param path
     * @return
     */
    public static Bitmap decodeFileOriginal(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }

        Bitmap bitmap = null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = false;
        options.inPreferredConfig = android.graphics.Bitmap.Config.ARGB_8888;

        try {
            // Decodes at full resolution with no bounds check. An OutOfMemoryError is caught and
            // gives null, as does a file the decoder cannot read.
            bitmap = BitmapFactory.decodeFile(path, options);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    public static Bitmap createThumbnail(byte[] data){
           if( data == null || data.length == 0){
             return null;
           }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // A sample size of 2 halves each dimension, so an 800x600 image decodes to 400x300 at a
        // quarter of the memory.
        options.inSampleSize = 2;
        options.inJustDecodeBounds = false;
        options.inPreferredConfig = android.graphics.Bitmap.Config.ARGB_8888;
        Bitmap bitmap  = BitmapFactory.decodeByteArray(data,0,data.length,options);
        if(bitmap != null) {
            DebugLogUtil.d("BitmapUtils","getThumbnail:getWidth = "+bitmap.getWidth() +"  getHeight ="+bitmap.getHeight());
        }
        return bitmap;

    }

    /**
     * @param imagePath
     * @param toDestPath
     * @return
     */
    public static boolean transImage(String imagePath, String toDestPath, int targetWidth, int targetQuality) {
        boolean ret = false;
        // If decoding fails, bitmap is null and getWidth throws inside the try, so the method
        // returns false.
        Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
        try {
            int bitmapWidth = bitmap.getWidth();
            int bitmapHeight = bitmap.getHeight();
            //缩放比
            float scale = 0;
            // Only images wider than targetWidth are scaled, keeping the aspect ratio. For
            // example, 1080x720 with targetWidth 540 gives scale 0.5 and a 540x360 JPEG at
            // targetQuality.
            if(bitmapWidth > targetWidth){
                scale = (float)targetWidth /bitmapWidth;
                Matrix matrix = new Matrix();
                matrix.postScale(scale, scale);
                Bitmap resizeBmp = Bitmap.createBitmap(bitmap, 0, 0,bitmapWidth,bitmapHeight,matrix,false);
                int quality = targetQuality;
                File toFile = new File(toDestPath);
                if (checkParentExist(toFile)) {
                    FileOutputStream fos = new FileOutputStream(toFile); // 将要保存图片的路径
                    if (resizeBmp.compress(Bitmap.CompressFormat.JPEG, quality, fos)){
                        fos.flush();
                        fos.close();
                        ret = true;
                    }
                    recycleBitmap(resizeBmp);
                }
            } else {
                // Images already within targetWidth are copied byte for byte rather than
                // re-encoded, and the result of FileUtils.copy is returned.
                ret = FileUtils.copy(imagePath, toDestPath);
            }
        } catch (Exception e) {
            e.printStackTrace();
            ret = false;
        } finally {
            // The decoded source is recycled on every path, including after an exception.
            recycleBitmap(bitmap);
        }
        return ret;
    }

    /**
     * Returns false for a null file or a path with no parent (such as a bare name like "a.jpg").
     * Otherwise it creates any missing parent directories and reports whether they now exist.
     */
    private static boolean checkParentExist(File file) {
        if (file == null) {
            return false;
        }
        File parent = file.getParentFile();
        if (parent == null) {
            return false;
        } else {
            if (parent.exists()) {
                return true;
            } else if (parent.mkdirs()) {
                return true;
            } else {
                return false;
            }
        }
    }
}
