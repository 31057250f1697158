/*
 * Bitmap helpers for decoding images from bytes or files, cropping and scaling them to a target
 * size, compositing them, checking their alpha, and encoding them back to bytes or to a JPEG file.
 * Many methods first pass their input through isEmptyOrRecycled and return null, rather than
 * throw, for a null, recycled or zero-sized bitmap. Decoding goes through BitmapFactory, mostly
 * with ARGB_8888. resizedBitmap and transImage recycle the bitmaps they decode along the way, so
 * callers own only the returned bitmap. No state is kept between calls; the class holds only
 * constants.
 */
package tibl.sdk.core.base.lib.feed.infostream.common.util;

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

import tibl.f.f.f.f.a.infostream.common.debug.DebugLogUtil;

public class BitmapUtils {

	private static final String TAG = "BitmapUtils";
    /**
     * Alpha bytes for transparency steps: ALPHA_PER_00 is fully opaque (0xff) and ALPHA_PER_99
     * fully transparent (0x00). Pass one to blendAlpha to apply it to a colour.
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
    public static final int ALPHA_PER_95 = 0x0c;
    public static final int ALPHA_PER_99 = 0x00;

	/**
	 * Samples a divide-by-divide grid of pixels through getPixColorAlphaValue and returns true
	 * when any sample is not fully opaque. A null, recycled or empty bitmap also counts as
	 * translucent. Example: divide 3 reads 9 samples, and one transparent sample is enough to
	 * return true.
	 */
	public static boolean bitmapIsTranslucent(Bitmap bitmap, int divide) {
		// 0xff = 255, 0x00 = 0
		int[][] alphas = getPixColorAlphaValue(bitmap, divide);
		if (alphas == null) {
			return true;
		}
		boolean translucent = false;
		for (int i = 0, length = alphas.length; i < length; i++) {
			for (int j = 0, length2 = alphas[i].length; j < length2; j++) {
				// The break leaves only the inner loop; the outer loop goes on, but translucent
				// stays true.
				if (alphas[i][j] != 0xff) {
					translucent = true;
					break;
				}
			}
		}
		return translucent;
	}

	/**
	 * Makes sure the destination's parent directory exists, creating any missing levels with
	 * mkdirs. Returns false for a null file, a path with no parent, or a failed mkdirs.
	 */
	private static boolean checkParentExist(File desFile) {
		if (desFile == null)
			return false;

		File parent = desFile.getParentFile();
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
	 * Decodes at half resolution: inSampleSize 2 makes the decoder keep every second pixel on each
	 * axis, so 800x600 image bytes give a 400x300 bitmap. Null, empty or undecodable input returns
	 * null.
	 */
	public static Bitmap createThumbnail(byte[] buf) {
		if (buf == null || buf.length == 0) {
			return null;
		}
		BitmapFactory.Options opts = new BitmapFactory.Options();
		opts.inSampleSize = 2;
		opts.inJustDecodeBounds = false;
		opts.inPreferredConfig = Bitmap.Config.ARGB_8888;
		Bitmap thumbnail = BitmapFactory.decodeByteArray(buf, 0, buf.length,
				opts);
		if (thumbnail != null) {
			DebugLogUtil.d(TAG, "getThumbnail:" + "getWidth = " + thumbnail.getWidth()
					+ "  getHeight =" + thumbnail.getHeight());
		}
		return thumbnail;
	}
	
	/**
	 * Returns a new bitmap of the same size, filled with backgroundColor and with bm drawn over
	 * it, so transparent or translucent pixels of bm show the background colour. bm itself is not
	 * changed.
	 */
	public static Bitmap addBackground(Bitmap bm, int backgroundColor) {
		if (bm == null) {
			return null;
		}
		Paint paint = new Paint();
		int width = bm.getWidth();
		int height = bm.getHeight();
		paint.setColor(backgroundColor);
		Bitmap canvasBm = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(canvasBm);
		canvas.drawRect(0, 0, width, height, paint);
		canvas.drawBitmap(bm, null, new Rect(0, 0, canvasBm.getWidth(),
				canvasBm.getHeight()), null);
		return canvasBm;
	}

	public static Bitmap byteToBitmap(byte[] imgByte) {

		if (imgByte == null || imgByte.length == 0) {
			return null;
		}

		// Decodes at full size with default options; returns null when the bytes are not a
		// decodable image.
		return BitmapFactory.decodeByteArray(imgByte, 0, imgByte.length);
	}

	/**
	 * Centre-crops bm to the aspect ratio cropWidth:cropHeight, then scales the crop to exactly
	 * cropWidth x cropHeight. Example: 400x300 to 100x100 compares ratio 1.0 with 0.75, so the
	 * width is trimmed: toWidth 300, rtX 50, a 300x300 crop from x 50, scaled by 100/300 to
	 * 100x100.
	 */
	public static Bitmap cropBitmap(Bitmap bm, int cropWidth, int cropHeight) {

		if (isEmptyOrRecycled(bm)) {
			return null;
		}

		Matrix m = new Matrix();
		Bitmap _bm = null;

		int width = bm.getWidth();
		int height = bm.getHeight();

		// Both ratios are height over width. A larger bmSize means the source is taller than the
		// target shape, so rows are trimmed; otherwise columns are trimmed.
		float cribSize = (float) cropHeight / (float) cropWidth;
		float bmSize = (float) height / (float) width;

		if (bmSize > cribSize) {
			// bm height is big
			int toHeight = (int) (cribSize * (float) width);
			if (width <= 0 || toHeight <= 0) {
				return null;
			}
			int rtY = (height - toHeight) / 2;
			if (rtY < 0) {
				return null;
			}
			_bm = Bitmap.createBitmap(bm, 0, rtY, width, toHeight);
		} else {
			// bm width is big
			int toWidth = (int) ((float) height / cribSize);
			if (toWidth <= 0 || height <= 0) {
				return null;
			}
			int rtX = (width - toWidth) / 2;
			if (rtX < 0) {
				return null;
			}
			_bm = Bitmap.createBitmap(bm, rtX, 0, toWidth, height);
		}
		width = _bm.getWidth();
		height = _bm.getHeight();
		// The scale maps the crop's actual size onto the target, which absorbs rounding from the
		// int casts above.
		m.postScale((float) cropWidth / width, (float) cropHeight / height);
		if (width <= 0 || height <= 0) {
			return null;
		}
		_bm = Bitmap.createBitmap(_bm, 0, 0, width, height, m, false);
		return _bm;
	}

	/**
	 * Does the same crop and scale as cropBitmap, but the kept region starts at the top-left
	 * corner instead of the centre, so the right or bottom part of the image is dropped. Example:
	 * 400x300 to 100x100 keeps the 300x300 block at x 0.
	 */
	public static Bitmap cropBitmapUpperLeft(Bitmap bm, int cropWidth,
			int cropHeight) {

		if (isEmptyOrRecycled(bm)) {
			return null;
		}

		Matrix m = new Matrix();
		Bitmap _bm = null;

		int width = bm.getWidth();
		int height = bm.getHeight();

		float cribSize = (float) cropHeight / (float) cropWidth;
		float bmSize = (float) height / (float) width;

		if (bmSize > cribSize) {
			// bm height is big
			int heigh = (int) (cribSize * (float) width);
			_bm = Bitmap.createBitmap(bm, 0, 0, width, heigh);
		} else {
			// bm width is big
			int toWidth = (int) ((float) height / cribSize);
			_bm = Bitmap.createBitmap(bm, 0, 0, toWidth, height);
		}
		width = _bm.getWidth();
		height = _bm.getHeight();
		m.postScale((float) cropWidth / width, (float) cropHeight / height);
		_bm = Bitmap.createBitmap(_bm, 0, 0, width, height, m, false);
		return _bm;
	}

	/**
	 * Decodes the file at its stored size in ARGB_8888. Returns null for an empty path, an
	 * unreadable file, or a decode that runs out of memory, which is caught here.
	 */
	public static Bitmap decodeFileOriginal(String path) {

		if (TextUtils.isEmpty(path)) {
			return null;
		}

		Bitmap bitmap = null;

		BitmapFactory.Options opts = new BitmapFactory.Options();
		opts.inJustDecodeBounds = false;
		opts.inPreferredConfig = Bitmap.Config.ARGB_8888;

		try {
			bitmap = BitmapFactory.decodeFile(path, opts);
		} catch (OutOfMemoryError e) {
			e.printStackTrace();
		}

		return bitmap;
	}

	/**
	 * Splits the bitmap into divide x divide equal cells and reads the alpha at the centre of each
	 * cell; the first index is the column and the second the row. Example: 100x100 with divide 4
	 * gives 25-pixel cells, sampled at 12, 37, 62 and 87 on each axis.
	 */
	private static int[][] getPixColorAlphaValue(Bitmap bitmap, int divide) {

		if (isEmptyOrRecycled(bitmap)) {
			return null;
		}

		int[][] alphas = new int[divide][divide];

		int width = bitmap.getWidth() / divide;
		int height = bitmap.getHeight() / divide;

		for (int i = 0; i < divide; i++) {
			for (int j = 0; j < divide; j++) {
				int alpha = Color.alpha(bitmap.getPixel(
						i * width + (width / 2), j * height + (height / 2)));
				alphas[i][j] = alpha;
			}
		}

		return alphas;
	}

	/**
	 * Guard used throughout: true for null, recycled, or zero width or height.
	 */
	public static boolean isEmptyOrRecycled(Bitmap bitmap) {
		if (bitmap == null || bitmap.isRecycled() || bitmap.getWidth() == 0
				|| bitmap.getHeight() == 0) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Draws the bitmaps in order onto a new canvas with the first bitmap's size and config, so
	 * later bitmaps paint over earlier ones, the first included. Bitmaps of matching size are
	 * drawn at the origin and others are stretched to fill the canvas. Empty or recycled entries
	 * are skipped, but an empty first bitmap makes the result null.
	 */
	public static Bitmap overlayBitmaps(Bitmap... bitmaps) {

		Bitmap bitmap = null;

		if (bitmaps == null || bitmaps.length == 0) {
			return bitmap;
		}

		bitmap = bitmaps[0];

		if (isEmptyOrRecycled(bitmap)) {
			return null;
		}

		int w = bitmap.getWidth();
		int h = bitmap.getHeight();
		final Bitmap newb = Bitmap.createBitmap(w, h, bitmap.getConfig());
		Canvas cv = new Canvas(newb);
		Matrix m = new Matrix();
		for (Bitmap bp : bitmaps) {
			if (isEmptyOrRecycled(bp)) {
				continue;
			}
			if (w == bp.getWidth() && h == bp.getHeight()) {
				cv.drawBitmap(bp, m, null);
			} else {
				cv.drawBitmap(bp, null, new Rect(0, 0, w, h), null);
			}
		}

		return newb;
	}

	/**
	 * Recycles only a non-null bitmap that is not already recycled, so repeated calls on the same
	 * bitmap do nothing more.
	 */
	public static void recycleBitmap(Bitmap bm) {

		if (bm == null) {
			return;
		}

		if (bm != null && !bm.isRecycled()) {
			bm.recycle();
		}
	}

	/**
	 * Decodes twice: first bounds only, to learn outWidth and outHeight, then the pixels with
	 * density scaling; the result is then centre-cropped to targetWidth x targetHeigth. Example:
	 * 1000x500 bytes with target 400x200 is landscape, so inDensity is 1000 and inTargetDensity
	 * 400; the decode gives 400x200 and the crop offsets are 0. On an exception or
	 * OutOfMemoryError, whatever bitmap had been assigned is returned.
	 */
	public static Bitmap resizedBitmap(byte[] imageDatas, int targetWidth,
			int targetHeigth) {
		Bitmap bitmap = null;
		try {
			BitmapFactory.Options opts = new BitmapFactory.Options();
			opts.inJustDecodeBounds = true;
			BitmapFactory.decodeByteArray(imageDatas, 0, imageDatas.length,
					opts);
			opts.inPreferredConfig = Bitmap.Config.ARGB_8888;
			// Density scaling makes the decoder scale by inTargetDensity / inDensity. Landscape
			// targets scale the width to targetWidth; otherwise the height is scaled to
			// targetHeigth.
			if (targetWidth > targetHeigth) {
				opts.inDensity = opts.outWidth;
				opts.inTargetDensity = targetWidth;
			} else {
				opts.inDensity = opts.outHeight;
				opts.inTargetDensity = targetHeigth;
			}
			opts.inJustDecodeBounds = false;
			bitmap = BitmapFactory.decodeByteArray(imageDatas, 0,
					imageDatas.length, opts);
			if (null == bitmap) {
				return null;
			}
			// The centre crop runs when both sides are at least the target. Otherwise the
			// density-scaled bitmap is returned without cropping.
			if (bitmap.getWidth() >= targetWidth
					&& bitmap.getHeight() >= targetHeigth) {

				Bitmap originBitmap = bitmap;

				int cropX = (bitmap.getWidth() - targetWidth) / 2;
				int cropY = (bitmap.getHeight() - targetHeigth) / 2;

				// a failed crop yields null
				bitmap = null;
				bitmap = Bitmap.createBitmap(originBitmap, cropX, cropY,
						targetWidth, targetHeigth);

				// The source is recycled only after the cropped copy exists, because the crop
				// reads its pixels, and not when the crop is the source itself.
				if (bitmap != originBitmap) {
					recycleBitmap(originBitmap);
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		} catch (OutOfMemoryError e) {
			e.printStackTrace();
		}
		return bitmap;
	}

	/**
	 * Encodes as PNG, which is lossless, so the platform ignores quality. Returns null for an
	 * empty or recycled bitmap, but an empty array if encoding throws. The stream is closed
	 * through CommonUtils.close in either case.
	 */
	public static byte[] toByteArray(Bitmap bitmap, int quality) {

		if (isEmptyOrRecycled(bitmap)) {
			return null;
		}

		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		try {
			bitmap.compress(Bitmap.CompressFormat.PNG, quality, baos);
			return baos.toByteArray();
		} catch (Exception e) {
			e.printStackTrace();
		}finally{
			CommonUtils.close(baos,TAG);
		}
		return new byte[0];
	}

	/**
	 * Shrinks srcImage to targetWidth, keeping the aspect ratio, and writes it as JPEG to desImage
	 * after creating parent directories. An image already at or below targetWidth is copied
	 * unchanged through FileUtils.copy. Example: a 1080-wide image with target 540 scales by 0.5
	 * on both axes. Returns false on any exception, including an undecodable source. The decoded
	 * source is recycled in the finally block.
	 */
	public static boolean transImage(String srcImage, String desImage,
			int targetWidth, int quality) {
		boolean result = false;
		Bitmap bitMap = BitmapFactory.decodeFile(srcImage);
		try {
			int bitWidth = bitMap.getWidth();
			int bitHeigth = bitMap.getHeight();
			if (bitWidth > targetWidth) {
				float scale = targetWidth / (float) bitWidth;
				Matrix matrix = new Matrix();
				matrix.postScale(scale, scale);
				Bitmap scaledBitmap = Bitmap.createBitmap(bitMap, 0, 0, bitWidth, bitHeigth,
						matrix, false);

				File imagefile = new File(desImage);
				if (checkParentExist(imagefile)) {
					FileOutputStream fos = new FileOutputStream(imagefile);
					if (scaledBitmap.compress(Bitmap.CompressFormat.JPEG, quality,
							fos)) {
						fos.flush();
						fos.close();
						result = true;
					}
					recycleBitmap(scaledBitmap);
				}

			} else {
				result = FileUtils.copy(srcImage, desImage);
			}

		} catch (Exception e) {
			e.printStackTrace();
			return false;
		} finally {
			recycleBitmap(bitMap);
		}
		return result;
	}
	
	/**
	 * 
	 * 给色值加透明度
	 * 
	 * @param color
	 *            原始色值
	 * @param alpha
	 *            透明度，范围：0～255
	 * @return 加了透明度之后的色值
	 */
	public static int blendAlpha(int color, int alpha) {
		// Out-of-range alpha is clamped first, so 300 becomes 255 and -5 becomes 0.
		alpha = Math.max(0, Math.min(0xff, alpha));
		// Drops the colour's existing alpha byte and puts the new one in the top 8 bits:
		// 0xFF112233 with alpha 0x80 gives 0x80112233.
		color = color & 0x00ffffff;
		color = color | (alpha << 24);
		return color;
	}
	
}
