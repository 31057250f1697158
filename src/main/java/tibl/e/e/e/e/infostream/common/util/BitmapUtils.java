/*
 * Static helpers that decode Android bitmaps from bytes or files, then crop, scale, layer or add a
 * background to them, sample their alpha, and encode them back to PNG bytes or a JPEG file. The
 * methods share no state. Most of them first call isEmptyOrRecycled, which turns a null, recycled
 * or zero-sized bitmap into a null or false result. Only resizedBitmap and transImage recycle
 * anything, and only bitmaps they decoded or created themselves. Many failures are caught and
 * printed, and the method then returns null, false or an empty array.
 */
package tibl.e.e.e.e.infostream.common.util;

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

import tibl.e.e.e.e.infostream.common.debug.DebugLogUtil;

/**
 * 图片处理工具类
 *
 */
public class BitmapUtils {

	private static final String TAG = "BitmapUtils";

	/**
	 * The suffix is a transparency percentage, and each value is roughly 255 times the opaque
	 * share: PER_00 is fully opaque (255), PER_50 is 127 and PER_99 is fully transparent (0).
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
	 * 在一个Bitmap上添加一个背景颜色
	 */
	public static Bitmap addBackground(Bitmap bitmap, int backgroundColor) {
		if (bitmap == null) {
			return null;
		}
		Paint paint = new Paint();
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		paint.setColor(backgroundColor);
		// 创建相同大小的Bitmap
		Bitmap addBgBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		// The new bitmap is always ARGB_8888 whatever the source config is, so a translucent
		// background colour keeps its alpha.
		Canvas canvas = new Canvas(addBgBitmap);
		// 画背景
		canvas.drawRect(0, 0, width, height, paint);
		// The source bitmap is drawn over the filled rect without the paint, so the background
		// colour does not apply to it.
		canvas.drawBitmap(bitmap, null, new Rect(0, 0, addBgBitmap.getWidth(), addBgBitmap.getHeight()), null);
		return addBgBitmap;
	}

	/**
	 * 确定一个图像是否是透明的
	 * 
	 * @param source
	 *            图像
	 * @param sampleNum
	 *            图像切成矩阵数量（sampleNum*sampleNum）
	 * @return true：有透明点，false：无透明点
	 */
	public static boolean bitmapIsTranslucent(Bitmap source, int sampleNum) {
		int[][] colorAlphaValue = getPixColorAlphaValue(source, sampleNum);
		if (colorAlphaValue == null) {
			// A null, recycled or zero-sized bitmap is reported as translucent.
			return true;
		} else {
			// The scan stops at the first sampled alpha below 255, so false is returned only when
			// all sampleNum × sampleNum cell centres are fully opaque. Pixels between the centres
			// are never checked.
			for (int[] innerArray : colorAlphaValue) {
				for (int value : innerArray) {
					// 存在透明的点
					if (value != ALPHA_PER_00) {
						return true;
					}
				}
			}
		}
		// 全部点都是不透明的
		return false;
	}

	/**
	 * 向color中添加透明因子alpha
	 */
	public static int blendAlpha(int color, int alpha) {
		// The RGB bits are kept and the alpha is clamped to 0..255 before it is shifted into the
		// top byte, e.g. 0xFF336699 with alpha 128 gives 0x80336699, and alpha 300 is clamped to
		// 255.
		return (color & 0x00ffffff) | (Math.max(0, Math.min(255, alpha)) << 24);
	}

	/**
	 * 将字节数组转为图片对象
	 * 
	 * @param paramArrayOfByte
	 *            字节数组
	 * @return bitmap
	 */
	public static Bitmap byteToBitmap(byte[] paramArrayOfByte) {
		if ((paramArrayOfByte == null) || (paramArrayOfByte.length == 0)) {
			return null;
		}
		// Bytes that are not a decodable image make decodeByteArray return null.
		return BitmapFactory.decodeByteArray(paramArrayOfByte,0,paramArrayOfByte.length);
	}

	/**
	 * 检查父级目录是否存在
	 * 
	 */
	private static boolean checkParentExist(File file) {
		if (file == null) {
			return false;
		}
		File parentFile = file.getParentFile();
		// A path with no parent component, such as a bare file name, yields false, so transImage
		// writes nothing for it.
		if (parentFile == null) {
			return false;
		}
		if (parentFile.exists()) {
			return true;
		}
		// mkdirs creates the whole missing chain of directories and returns false if that fails.
		if (parentFile.mkdirs()) {
			return true;
		}
		return false;
	}

	/**
	 * 压缩图片
	 * 
	 * @param data
	 *            字节数组
	 * @return bitmap
	 */
	public static Bitmap createThumbnail(byte[] data) {
		if (data == null || data.length == 0) {
			return null;
		}
		BitmapFactory.Options options = new BitmapFactory.Options();
		// Each side is halved, so a 1000x800 image decodes as 500x400.
		options.inSampleSize = 2;// 缩小为原来的1/2
		options.inJustDecodeBounds = false;// 构建bitmap
		options.inPreferredConfig = Bitmap.Config.ARGB_8888;
		Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, options);
		if (bitmap != null) {
			DebugLogUtil.d(TAG, "getThumbnail:getWidth = " + bitmap.getWidth() + "  getHeight =" + bitmap.getHeight());
		}
		return bitmap;
	}

	/**
	 * 裁剪图片，取中间位置的裁剪方法，从aspectRatio比例的图片中截取一张targetWidth*targetHeight大小的图片
	 * 
	 * @param bitmap
	 *            原图
	 */
	public static Bitmap cropBitmap(Bitmap bitmap, int targetWidth, int targetHeight) {
		if (isEmptyOrRecycled(bitmap)) {
			return null;
		}
		int srcWidth = bitmap.getWidth();
		int srcHeigth = bitmap.getHeight();
		// Both ratios are height over width. If targetWidth is 0 the ratio becomes infinite, the
		// else branch computes newWidth 0, and null is returned.
		float targetAspectratio = (float) targetHeight / targetWidth;
		float sourceAspectratio = (float) srcHeigth / srcWidth;

		// For a taller source the full width is kept and the height is cut, e.g. source 300x600
		// (2.0) with target 200x100 (0.5) gives newHeight 150 and startYPos 225. For source
		// 400x300 with target 200x200, the else branch crops 300x300 at x=50 and scales by 2/3 to
		// 200x200.
		if (sourceAspectratio > targetAspectratio) {
			// 按照源图横向居中纵向截取
			int newHeight = (int) (targetAspectratio * srcWidth);
			if (srcWidth <= 0 || newHeight <= 0) {
				return null;
			}
			int startYPos = (srcHeigth - newHeight) / 2;
			if (startYPos < 0) {
				return null;
			}
			bitmap = Bitmap.createBitmap(bitmap, 0, startYPos, srcWidth, newHeight);

		} else {
			// 按照源图纵向居中横向截取
			int newWidth = (int) (srcHeigth / targetAspectratio);
			if (newWidth <= 0 || srcHeigth <= 0) {
				return null;
			}
			int startXPos = (srcWidth - newWidth) / 2;
			if (startXPos < 0) {
				return null;
			}
			bitmap = Bitmap.createBitmap(bitmap, startXPos, 0, newWidth, srcHeigth);
		}
		// 等比缩放
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		Matrix matrix = new Matrix();
		// Each axis is scaled separately, so the output is targetWidth x targetHeight up to
		// rounding. The crop already has the target ratio, so the scaling is nearly uniform.
		matrix.postScale((float) targetWidth / width, (float) targetHeight / height);
		if (width <= 0 || height <= 0) {
			return null;
		}
		// filter=false keeps nearest-neighbour sampling while scaling.
		return Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, false);
	}

	/**
	 * 裁剪图片，取左上角的裁剪方法，从aspectRatio比例的图片中截取一张targetWidth*targetHeight大小的图片
	 * 
	 * @param bitmap
	 *            原图
	 */
	public static Bitmap cropBitmapUpperLeft(Bitmap bitmap, int targetWidth, int targetHeight) {
		if (isEmptyOrRecycled(bitmap)) {
			return null;
		}
		int srcWidth = bitmap.getWidth();
		int srcHeigth = bitmap.getHeight();
		float targetAspectratio = (float) targetHeight / targetWidth;
		float sourceAspectratio = (float) srcHeigth / srcWidth;

		// This uses the same ratio test as cropBitmap but anchors the crop at (0,0) and does not
		// check the computed sizes before createBitmap.
		if (sourceAspectratio > targetAspectratio) {// 按照源图从顶部纵向截取
			int newHeight = (int) (targetAspectratio * srcWidth);
			bitmap = Bitmap.createBitmap(bitmap, 0, 0, srcWidth, newHeight);
		} else { // 按照源图从左侧横向截取
			int newWidth = (int) (srcHeigth / targetAspectratio);
			bitmap = Bitmap.createBitmap(bitmap, 0, 0, newWidth, srcHeigth);
		}
		// 等比缩放
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		Matrix matrix = new Matrix();
		matrix.postScale((float) targetWidth / width, (float) targetHeight / height);
		return Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, false);
	}

	/**
	 * 加载原始图片
	 */
	public static Bitmap decodeFileOriginal(String path) {
		if (TextUtils.isEmpty(path)) {
			return null;
		}
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = false;
		options.inPreferredConfig = Bitmap.Config.ARGB_8888;
		try {
			// The image is decoded at full resolution. A missing or undecodable file gives null,
			// and an OutOfMemoryError is caught and also gives null.
			return BitmapFactory.decodeFile(path, options);
		} catch (OutOfMemoryError e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 对一个图片，等分成N*N的小图(N=sampleNum)，取每个小图的中点
	 * 
	 * @param source
	 *            图像
	 * @param sampleNum
	 *            图像切成矩阵数量（sampleNum*sampleNum）
	 */
	private static int[][] getPixColorAlphaValue(Bitmap source, int sampleNum) {
		if (isEmptyOrRecycled(source)) {
			return null;
		}
		// sampleNum must be at least 1, because 0 makes the divisions below throw
		// ArithmeticException. The array is indexed [column][row].
		int[][] colorAlphaValue = new int[sampleNum][sampleNum];
		// Integer steps place each sample at a cell centre, e.g. a 100x50 image with sampleNum 4
		// has wStep 25 and hStep 12, sampling x=12,37,62,87 and y=6,18,30,42. If sampleNum exceeds
		// a side, the step is 0 and every sample on that axis lands on 0.
		int wStep = source.getWidth() / sampleNum;
		int hStep = source.getHeight() / sampleNum;
		for (int w = 0; w < sampleNum; w++) {
			for (int h = 0; h < sampleNum; h++) {
				int px = (w * wStep) + wStep / 2;
				int py = (h * hStep) + hStep / 2;
				int pixColor = source.getPixel(px, py);
				int alphaValue = Color.alpha(pixColor);
				colorAlphaValue[w][h] = alphaValue;
			}
		}
		return colorAlphaValue;
	}

	/**
	 * 判断bitmap是否有效
	 */
	public static boolean isEmptyOrRecycled(final Bitmap bitmap) {
		// This is the shared guard that the other methods use to reject a bitmap before touching
		// its pixels.
		return bitmap == null || bitmap.isRecycled() || bitmap.getWidth() == 0 || bitmap.getHeight() == 0;
	}

	/**
	 * 叠加Bitmap数组
	 * 
	 * @param bitmaps
	 *            Bitmap数组，bitmaps[0]为底层，bitmaps[length-1]为顶层
	 */
	public static Bitmap overlayBitmaps(Bitmap... bitmaps) {
		if (bitmaps == null || bitmaps.length == 0) {
			return null;
		}
		// The first bitmap fixes the size and config of the result. If it is invalid the whole
		// result is null, while later invalid layers are only skipped.
		Bitmap bitmap0 = bitmaps[0];
		if (isEmptyOrRecycled(bitmap0)) {
			return null;
		}
		int width = bitmap0.getWidth();
		int height = bitmap0.getHeight();
		Bitmap canvasBitmap = Bitmap.createBitmap(width, height, bitmap0.getConfig());
		Canvas canvas = new Canvas(canvasBitmap);
		Matrix matrix = new Matrix();
		for (Bitmap bitmap : bitmaps) {
			if (isEmptyOrRecycled(bitmap)) {
				continue;
			}
			// A layer of the same size is drawn at the origin unchanged, and any other size is
			// stretched to fill the whole canvas.
			if (width == bitmap.getWidth() && height == bitmap.getHeight()) {
				canvas.drawBitmap(bitmap, matrix, null);
			} else {
				Rect rect = new Rect(0, 0, width, height);
				canvas.drawBitmap(bitmap, null, rect, null);
			}
		}
		return canvasBitmap;
	}

	/**
	 * 将bitmap回收
	 */
	public static void recycleBitmap(final Bitmap bitmap) {
		// Null and already-recycled bitmaps are ignored, so repeated calls are harmless.
		if (bitmap != null && !bitmap.isRecycled()) {
			bitmap.recycle();
		}
	}

	/**
	 *
	 * 调整图片到规定的长款
	 * 
	 * @param data
	 *            源数据
	 * @param desWidth
	 *            宽度
	 * @param desHeight
	 *            高度
	 */
	public static Bitmap resizedBitmap(byte[] data, int desWidth, int desHeight) {
		Bitmap result = null;
		try {
			BitmapFactory.Options options = new BitmapFactory.Options();
			// The first pass reads only outWidth and outHeight. A null data array throws here, the
			// catch below handles it, and null is returned.
			options.inJustDecodeBounds = true;
			BitmapFactory.decodeByteArray(data, 0, data.length, options);
			options.inPreferredConfig = Bitmap.Config.ARGB_8888;
			if (desWidth > desHeight) {
				// Scaling is done through the density ratio, inTargetDensity / inDensity. In the
				// landscape case the target is desWidth, so the image is decoded to the wanted
				// width and the centre crop below trims its height.
				options.inDensity = options.outWidth;
				options.inTargetDensity = desWidth;
			} else {
				options.inDensity = options.outHeight;
				options.inTargetDensity = desHeight;
			}
			options.inJustDecodeBounds = false;
			// For example, a 1000x800 source with a 400x300 target decodes at 400/1000 to 400x320,
			// and the crop then takes 400x300 starting at y=10.
			Bitmap temp = BitmapFactory.decodeByteArray(data, 0, data.length, options);
			if (temp == null) {
				return null;
			}
			int picWidth = temp.getWidth();
			int picHeight = temp.getHeight();
			// When either side is already smaller than the target, the decoded image is returned
			// without cropping.
			if (picWidth < desWidth || picHeight < desHeight) {
				return temp;
			}
			// The crop is centred on both axes.
			result = Bitmap.createBitmap(temp, (picWidth - desWidth) / 2, (picHeight - desHeight) / 2, desWidth,
                    desHeight);
			// createBitmap can return the source itself when the crop covers all of it, so temp is
			// recycled only when a distinct bitmap was produced.
			if (result != temp) {
				recycleBitmap(temp);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} catch (OutOfMemoryError e) {
			e.printStackTrace();
		}

		return result;
	}

	/**
	 * 将bitmap转换为byte数组
	 * 
	 * @return 二进制数据
	 */
	public static byte[] toByteArray(Bitmap bitmap, int quality) {
		if (isEmptyOrRecycled(bitmap)) {
			return null;
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try {
			// PNG is lossless, so the encoder ignores quality. An invalid bitmap returns null,
			// while an exception during compression returns an empty array.
			bitmap.compress(Bitmap.CompressFormat.PNG, quality, out);
			return out.toByteArray();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// The stream is closed in finally on both the success and failure paths.
			CommonUtils.close(out, TAG);
		}
		return new byte[0];
	}

	/**
	 * 按width大小缩小图片
	 *
	 * @return true:成功，false:失败
	 */
	public static boolean transImage(String fromFile, String toFilePath, int desWidth, int quality) {
		// An unreadable file makes decodeFile return null. The getWidth call below then throws,
		// and the method returns false.
		Bitmap bitmap = BitmapFactory.decodeFile(fromFile);
		try {
			int bitmapWidth = bitmap.getWidth();
			int bitmapHeight = bitmap.getHeight();
			// The image is only ever shrunk, e.g. 2000x1500 with desWidth 500 scales by 0.25 to
			// 500x375. Images no wider than desWidth are copied byte for byte instead.
			if (bitmapWidth > desWidth) {
				float desScale = (float) desWidth / bitmapWidth;
				Matrix matrix = new Matrix();
				matrix.postScale(desScale, desScale);
				Bitmap resizeBitmap =
						Bitmap.createBitmap(bitmap, 0, 0, bitmapWidth, bitmapHeight, matrix, false);
				File myCaptureFile = new File(toFilePath);
				// If the parent directory cannot be found or created, control falls through to
				// return false.
				if (checkParentExist(myCaptureFile)) {
					FileOutputStream fos = new FileOutputStream(myCaptureFile);
					boolean success = resizeBitmap.compress(Bitmap.CompressFormat.JPEG, quality, fos);
					if (success) {
						fos.flush();
						fos.close();
					}
					recycleBitmap(resizeBitmap);
					return success;
				}
			} else {
				return FileUtils.copy(fromFile, toFilePath);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// The decoded original is recycled on every path, including the early returns.
			recycleBitmap(bitmap);
		}
		return false;
	}

}
