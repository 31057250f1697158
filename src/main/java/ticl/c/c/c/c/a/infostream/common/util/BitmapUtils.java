/*
 * Decodes images from byte arrays and files, center- or corner-crops and scales them, paints them
 * over a solid color or over each other, samples their alpha, and encodes them back to bytes or to
 * a JPEG file. Most public methods first call isEmptyOrRecycled and return null for unusable input
 * instead of throwing. Decoders and converters catch their own exceptions and OutOfMemoryError and
 * report failure as null or false. recycleBitmap frees bitmaps that are made along the way once
 * the result no longer needs them. No state is kept between calls.
 */
package ticl.c.c.c.c.a.infostream.common.util;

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

import ticl.sdk.core.lib.module.shared.infostream.common.debug.DebugLogUtil;

public class BitmapUtils {

    private static final String TAG = "BitmapUtils";

    /**
     * The values rise from 0x00 to 0xFF as the suffix falls, so each fits the 0 to 0xFF alpha
     * range that blendAlpha accepts.
     */
    public static final int ALPHA_PER_99 = 0x00;
    public static final int ALPHA_PER_95 = 0x0C;
    public static final int ALPHA_PER_90 = 0x19;
    public static final int ALPHA_PER_85 = 0x21;
    public static final int ALPHA_PER_80 = 0x33;
    public static final int ALPHA_PER_75 = 0x3F;
    public static final int ALPHA_PER_70 = 0x4C;
    public static final int ALPHA_PER_65 = 0x59;
    public static final int ALPHA_PER_60 = 0x66;
    public static final int ALPHA_PER_55 = 0x72;
    public static final int ALPHA_PER_50 = 0x7F;
    public static final int ALPHA_PER_45 = 0x8C;
    public static final int ALPHA_PER_40 = 0x99;
    public static final int ALPHA_PER_35 = 0xA5;
    public static final int ALPHA_PER_30 = 0xB2;
    public static final int ALPHA_PER_25 = 0xBF;
    public static final int ALPHA_PER_20 = 0xCC;
    public static final int ALPHA_PER_15 = 0xD8;
    public static final int ALPHA_PER_10 = 0xE5;
    public static final int ALPHA_PER_05 = 0xF2;
    public static final int ALPHA_PER_00 = 0xFF;


    /**
     * The color rectangle is drawn first and the source is stretched over it, so transparent
     * source pixels show the color; the result is always ARGB_8888 at the source's size.
     */
    public static Bitmap addBackground(Bitmap source, int backgroundColor) {
        if (source == null) {
            return null;
        }
        Paint paint = new Paint();
        int w, h;
        w = source.getWidth();
        h = source.getHeight();
        paint.setColor(backgroundColor);
        Bitmap bmApp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas cv = new Canvas(bmApp);
        cv.drawRect(0, 0, w, h, paint);
        Rect rect = new Rect(0, 0, bmApp.getWidth(), bmApp.getHeight());
        cv.drawBitmap(source, null, rect, null);
        return bmApp;
    }


    /**
     * Samples only checkBlock squared points, not every pixel; a null, recycled or zero-sized
     * bitmap counts as translucent.
     */
    public static boolean bitmapIsTranslucent(final Bitmap bitmap, int checkBlock) {
        int[][] pixels = BitmapUtils.getPixColorAlphaValue(bitmap, checkBlock);
        if (pixels == null) {
            return true;
        }
        for (int[] pixel : pixels) {
            for (int j = 0; j < pixel.length; j++) {
                // A single sampled alpha below fully opaque is enough to report translucency.
                if (pixel[j] != 0xff) {
                    return true;
                }
            }
        }
        return false;
    }


    /**
     * The alpha is clamped and then replaces the top byte, because & binds tighter than |; e.g.
     * color 0xFF112233 with alpha 0x7F gives 0x7F112233, and alpha 300 clamps to 0xFF.
     */
    public static int blendAlpha(int color, int alpha) {
        alpha = Math.max(0, Math.min(0xFF, alpha));
        return color & 0xFFFFFF | (alpha << 24);
    }


    public static Bitmap byteToBitmap(byte[] imgByte) {
        if (imgByte == null || imgByte.length == 0) {
            return null;
        }
        return BitmapFactory.decodeByteArray(imgByte, 0, imgByte.length);
    }


    /**
     * Reports true when the parent directory already exists or mkdirs creates it, and false for a
     * null file or a path with no parent.
     */
    private static boolean checkParentExist(File f) {
        if (f == null) {
            return false;
        }
        File parent = f.getParentFile();
        if (parent == null) {
            return false;
        }
        if (parent.exists()) {
            return true;
        }
        return parent.mkdirs();
    }

    /**
     * inSampleSize 2 halves each side, so 1000x800 data decodes to about 500x400; undecodable data
     * yields null from the decoder.
     */
    public static Bitmap createThumbnail(byte[] imageData) {
        if (imageData == null || imageData.length == 0) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 2;
        options.inJustDecodeBounds = false;
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        Bitmap bitmap = BitmapFactory.decodeByteArray(imageData, 0, imageData.length, options);
        if (bitmap != null) {
            DebugLogUtil.d(TAG, "getThumbnail:getWidth = " + bitmap.getWidth() + "  getHeight =" + bitmap.getHeight());
        }
        return bitmap;

    }


    public static Bitmap cropBitmap(Bitmap source, int newWidth, int newHeight) {
        if (isEmptyOrRecycled(source)) {
            return null;
        }
        int width = source.getWidth();
        int height = source.getHeight();
        // Ratio is height over width, so it is compared against the source's own height-to-width
        // ratio.
        float targetRatio = newHeight / (float) newWidth;


        // Center-crop to the target aspect ratio, then scale to the target size
        Bitmap temp;
        // Worked case: a 1000x500 source with a 200x200 target has ratio 1.0, and 0.5 is not
        // greater, so the else branch cuts a 500-wide strip starting at x 250, which is then
        // scaled by 0.4 to 200x200.
        if (height / (float) width > targetRatio) {
            int cropHeight = (int) (width * targetRatio);
            if (width <= 0 || cropHeight <= 0) {
                return null;
            }
            int cropTopY = (height - cropHeight) / 2;
            if (cropTopY < 0) {
                return null;
            }
            temp = Bitmap.createBitmap(source, 0, cropTopY, width, cropHeight);
        } else {
            int cropWidth = (int) (height / targetRatio);
            if (cropWidth <= 0 || height <= 0) {
                return null;
            }
            int cropLeftX = (width - cropWidth) / 2;
            if (cropLeftX < 0) {
                return null;
            }
            temp = Bitmap.createBitmap(source, cropLeftX, 0, cropWidth, height);
        }
        int tempWidth = temp.getWidth();
        int tempHeight = temp.getHeight();


        Matrix matrix = new Matrix();
        matrix.postScale(newWidth / (float) tempWidth, newHeight / (float) tempHeight);

        if (tempWidth <= 0 || tempHeight <= 0) {
            return null;
        }
        return Bitmap.createBitmap(temp, 0, 0, tempWidth, tempHeight, matrix, false);
    }


    /**
     * Same ratio test as cropBitmap, but the kept region starts at the top-left corner instead of
     * being centered.
     */
    public static Bitmap cropBitmapUpperLeft(Bitmap source, int newWidth, int newHeight) {
        if (isEmptyOrRecycled(source)) {
            return null;
        }
        int width = source.getWidth();
        int height = source.getHeight();

        float targetRatio = newHeight / (float) newWidth;
        Bitmap temp;
        if (height / (float) width > targetRatio) {
            int cropHeight = (int) (width * targetRatio);
            temp = Bitmap.createBitmap(source, 0, 0, width, cropHeight);
        } else {
            int cropWidth = (int) (height / targetRatio);
            temp = Bitmap.createBitmap(source, 0, 0, cropWidth, height);
        }

        int tempWidth = temp.getWidth();
        int tempHeight = temp.getHeight();

        Matrix matrix = new Matrix();
        matrix.postScale(newWidth / (float) tempWidth, newHeight / (float) tempHeight);

        return Bitmap.createBitmap(temp, 0, 0, tempWidth, tempHeight, matrix, false);
    }

    /**
     * Decodes at full resolution in ARGB_8888; returns null for an empty path, for an undecodable
     * file, or when decoding runs out of memory.
     */
    public static Bitmap decodeFileOriginal(String imagePath) {
        if (TextUtils.isEmpty(imagePath)) {
            return null;
        }
        Bitmap res = null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = false;
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        try {
            res = BitmapFactory.decodeFile(imagePath, options);
        } catch (OutOfMemoryError err) {
            err.printStackTrace();
        }
        return res;
    }

    // Samples the alpha at the center of each cell of a checkBlock x checkBlock grid
    private static int[][] getPixColorAlphaValue(Bitmap bitmap, int checkBlock) {
        if (isEmptyOrRecycled(bitmap)) {
            return null;
        }
        // Indexed as [x][y], column first; callers that scan every entry are unaffected by the
        // order.
        int[][] pixels = new int[checkBlock][checkBlock];

        final int width = bitmap.getWidth() / checkBlock;
        final int height = bitmap.getHeight() / checkBlock;

        for (int y = 0; y < checkBlock; y++) {

            for (int x = 0; x < checkBlock; x++) {

                // Each sample sits at half a cell inside its cell; e.g. checkBlock 4 on a 100x100
                // bitmap gives cells of 25 and samples at 12, 37, 62 and 87 on each axis.
                int color = bitmap.getPixel((x * width) + (width / 2), (y * height)
                        + (height / 2));

                pixels[x][y] = Color.alpha(color);
            }
        }
        return pixels;
    }

    public static boolean isEmptyOrRecycled(Bitmap source) {
        // The null check comes first, so the later calls are never made on a null reference.
        return source == null || source.isRecycled() || source.getWidth() == 0 || source.getHeight() == 0;
    }

    public static Bitmap overlayBitmaps(Bitmap... resList) {
        if (resList == null || resList.length == 0) {
            return null;
        }
        Bitmap first = resList[0];

        if (isEmptyOrRecycled(first)) {
            return null;
        }

        final int width = first.getWidth();
        final int height = first.getHeight();

        // The output takes the first bitmap's size and config, so the first entry fixes the canvas
        // for all later layers.
        Bitmap generated = Bitmap.createBitmap(width, height, first.getConfig());
        Canvas canvas = new Canvas(generated);

        Matrix m = new Matrix();


        // Layers are drawn in array order, with later bitmaps on top; empty or recycled entries
        // are skipped and leave no gap.
        for (Bitmap res : resList) {
            if (isEmptyOrRecycled(res)) {
                continue;
            }

            // A bitmap that matches the canvas size is drawn with the identity matrix; any other
            // size is stretched to fill the whole canvas.
            if (width == res.getWidth() && height == res.getHeight()) {
                canvas.drawBitmap(res, m, null);
            } else {
                canvas.drawBitmap(res, null, new Rect(0, 0, width, height), null);
            }
        }

        return generated;
    }


    public static void recycleBitmap(Bitmap bitmap) {
        // The recycled check makes repeated calls on the same bitmap harmless.
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }


    public static Bitmap resizedBitmap(byte[] data, int maxWidth, int maxHeight) {
        Bitmap bitmap = null;
        BitmapFactory.Options options;
        try {
            options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            // This bounds-only pass fills outWidth and outHeight without allocating pixels, and
            // the density scaling chosen next depends on those values.
            BitmapFactory.decodeByteArray(data, 0, data.length, options);
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            // Density values are used to let the decoder scale the image
            if (maxWidth > maxHeight) {
                // The source width maps onto maxWidth, so a landscape target decodes at its
                // width before the center crop below.
                options.inDensity = options.outWidth;
                options.inTargetDensity = maxWidth;
            } else {
                // Portrait or square target: the source height maps onto maxHeight.
                options.inDensity = options.outHeight;
                options.inTargetDensity = maxHeight;
            }
            options.inJustDecodeBounds = false;
            // Worked case: 800x800 data with bounds 400x300 takes the landscape branch and decodes
            // to 400x400, which is then cropped from y 50 to 400x300.
            Bitmap decoded = BitmapFactory.decodeByteArray(data, 0, data.length, options);
            if (decoded == null) {
                return null;
            }
            int width = decoded.getWidth();
            int height = decoded.getHeight();
            // Crops only when both sides are at least the bounds; otherwise the decoded bitmap
            // is returned at full decoded size.
            if (width >= maxWidth && height >= maxHeight) {
                bitmap = Bitmap.createBitmap(decoded, (width - maxWidth) / 2, (height - maxHeight) / 2, maxWidth, maxHeight);
                if (bitmap != decoded) {
                    // createBitmap may hand back the same object when the crop covers it entirely,
                    // and recycling it then would free the result.
                    recycleBitmap(decoded);
                }
            } else {
                return decoded;
            }
        } catch (Exception e) {
            // Failures, including null data, end here and the method returns null.
            e.printStackTrace();
        } catch (OutOfMemoryError oom) {
            oom.printStackTrace();
        }

        return bitmap;
    }


    public static byte[] toByteArray(Bitmap source, int quality) {
        if (isEmptyOrRecycled(source)) {
            return null;
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        try {
            source.compress(Bitmap.CompressFormat.PNG, quality, baos);
            return baos.toByteArray();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The stream is closed in every path, including after the successful return.
            CommonUtils.close(baos, TAG);
        }
        // Reached only after an exception, so callers get an empty array rather than null in that
        // case.
        return new byte[0];
    }

    public static boolean transImage(String fromFile, String toFile, int width, int quality) {
        boolean result = false;
        // If decoding fails, the bitmap is null and the getWidth call below throws; the catch then
        // returns false.
        Bitmap bitmap = BitmapFactory.decodeFile(fromFile);
        try {
            int bitmapWidth = bitmap.getWidth();
            int bitmapHeight = bitmap.getHeight();
            // Only images wider than the limit are scaled; e.g. 2000x1000 with width 500 gives
            // ratio 0.25 on both axes, so the output is 500x250 and keeps its aspect.
            if (bitmapWidth > width) {
                float ratio = width / (float) bitmapWidth;
                Matrix matrix = new Matrix();
                matrix.postScale(ratio, ratio);
                Bitmap resizeBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmapWidth, bitmapHeight, matrix, false);
                File saveFile = new File(toFile);
                // If the parent directory cannot be created, nothing is written and result stays
                // false.
                if (checkParentExist(saveFile)) {
                    FileOutputStream fos = new FileOutputStream(saveFile);
                    if (resizeBitmap.compress(Bitmap.CompressFormat.JPEG, quality, fos)) {
                        fos.flush();
                        fos.close();
                        result = true;
                    } else {
                        result = false;
                    }
                    recycleBitmap(resizeBitmap);
                }
            } else {
                // Images already within the width are copied byte for byte, so their format and
                // quality are left unchanged.
                result = FileUtils.copy(fromFile, toFile);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            // The decoded source is recycled on every path, whether the method returns true,
            // returns false, or throws.
            recycleBitmap(bitmap);
        }
        return result;

    }

}
