/*
 * Bitmap helpers: decode bytes, center-crop to a target aspect ratio and scale to an exact size,
 * check validity, and encode to PNG.
 */
package com.smart.sdk.zhitouadvertise.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import java.io.ByteArrayOutputStream;

public class BitmapUtil {

    /**
     * 将byte[] 解码为Bitmap
     *
     * @param data
     * @return 如果转换成功，返回转换后的Bitmap，否则返回null
     */
    public static Bitmap decodeBytes(byte[] data) {
        // Empty or null input gives null without calling the decoder. Bytes the decoder cannot
        // read also give null.
        if (data == null || data.length == 0) {
            return null;
        }
        return BitmapFactory.decodeByteArray(data, 0, data.length);
    }

    /**
     * 抠图方法
     */
    public static Bitmap cropAndScale(Bitmap origBmp, int destWidth, int dstHeight) {
        if (isBitmapInvalid(origBmp)) {
            return null;
        }
        Bitmap destBitmap = null;
        //1、裁切图片
        //取得原始图片的大小，根据大小来选择截取那一边
        int originWidth = origBmp.getWidth();
        int originHeight = origBmp.getHeight();
        // Aspect ratios are height over width. If the source is taller than the target, the top
        // and bottom are cut; otherwise the sides are cut.
        float dstProportion = (float) dstHeight / destWidth;
        float originProportion = (float) originHeight / originWidth;

        if (originProportion > dstProportion) {
            //裁剪掉上下
            int newHeight = (int) (originWidth * dstProportion);
            if (originWidth <= 0 || newHeight <= 0) {
                return null;
            }
            // For example, a 1000x2000 source with a 500x500 target gives ratios 2 and 1. The top
            // branch keeps newHeight 1000 at top 500, then scales that square by 0.5 to 500x500.
            int top = (originHeight - newHeight) / 2;
            if (top < 0) {
                return null;
            }
            destBitmap = Bitmap.createBitmap(origBmp, 0, top, originWidth, newHeight);
        } else {
            int newWidth = (int) (originHeight / dstProportion);
            if (newWidth <= 0 || originHeight <= 0) {
                return null;
            }
            // For example, a 2000x1000 source with a 500x500 target gives newWidth 1000 and left
            // 500, so the middle 1000x1000 square is kept.
            int left = (originWidth - newWidth) / 2;
            if (left < 0) {
                return null;
            }
            destBitmap = Bitmap.createBitmap(origBmp, left, 0, newWidth, originHeight);
        }
        //2、裁切完成后，将裁切后的图片缩放为指定大小
        int width = destBitmap.getWidth();
        int height = destBitmap.getHeight();
        // The two factors can differ slightly, because the crop size was truncated to an int.
        float scaleWidth = ((float) destWidth) / width;
        float scaleHeight = ((float) dstHeight) / height;
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        if (width <= 0 || height <= 0) {
            return null;
        }
        return Bitmap.createBitmap(destBitmap, 0, 0, width, height, matrix, false);
    }

    public static boolean isBitmapInvalid(Bitmap bmp) {
        return bmp == null || bmp.isRecycled() || bmp.getWidth() == 0 || bmp.getHeight() == 0;
    }

    /**
     * Invalid bitmaps give null, and a compression exception gives an empty array. PNG is
     * lossless, so quality has no effect on the pixels. The stream is closed in every case.
     */
    public static byte[] toPngBytes(Bitmap bmp, int quality) {
        if (isBitmapInvalid(bmp)) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            bmp.compress(Bitmap.CompressFormat.PNG, quality, out);
            return out.toByteArray();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            ResponseCloser.closeWithTag(out, "BitmapUtils");
        }
        return new byte[0];
    }
}
