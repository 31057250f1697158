/*
 * Helpers for loading, converting, cropping, scaling and compositing Android bitmaps, plus alpha
 * blending and transparency sampling. Most methods first guard with isEmptyOrRecycled and return
 * null for null, recycled or zero-sized input. Each cropping or scaling method makes a new bitmap
 * and does not recycle its input, except resizedBitmap, which recycles its own intermediate
 * decode. transImage and checkParentExist work together to write a downscaled JPEG next to a
 * freshly created parent directory.
 */
package gg.gg.gg.lflw.gg.infostream.common.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;

import gg.gg.gg.lflw.gg.infostream.common.debug.DebugLogUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

/**
 * <p>
 * <br>Description Bitmap工具类 主要用来加载Bitmap 
 */
public class BitmapUtils {

	private static final String TAG = "BitmapUtils";

	/**
	 * 透明度  100 全不明 - 0 全透明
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
	 * 混合透明度到color上
	 * @param color
	 * @param alpha
	 * @return
	 */
	public static int blendAlpha(int color, int alpha) {
		// Clamps the alpha to 0..255 and then replaces only the top byte, so out-of-range values
		// such as 300 become 255. For example, color 0xFF112233 with alpha 128 gives 0x80112233.
		alpha = Math.max(0, Math.min(0xFF, alpha));
		return (color & 0x00FFFFFF) | (alpha << 24);
	}

	/**
	 * 获取Bitmap坐标的提出来颜色的alpha通道
	 * @param src 原始的bitmap
	 * @param pointCount 在长宽上获取多少个点
	 * @return
	 */
	private static int[][] getPixColorAlphaValue(Bitmap src, int pointCount) {
		if (isEmptyOrRecycled(src)) {
			return null;
		}
		// The grid is filled as [x][y], not [row][col]. Each sample is taken at the centre of a
		// pointCount by pointCount cell: width 100 with pointCount 4 gives baseWidth 25 and x
		// samples at 12, 37, 62 and 87. A pointCount of zero divides by zero, and a pointCount
		// larger than the width makes baseWidth 0, so every sample in that axis falls on pixel 0.
		int[][] bitmapAlphaArray = new int[pointCount][pointCount];
		int baseWidth = src.getWidth() / pointCount;
		int baseHeight = src.getHeight() / pointCount;
		for (int y = 0; y < pointCount; y++) {
			for (int x = 0; x < pointCount; x++) {
				int needPixColorWidth = x * baseWidth + baseWidth / 2;
				int needPixColorHeight = y * baseHeight + baseHeight / 2;
				int pixelColor = src.getPixel(needPixColorWidth, needPixColorHeight);
				// 从像素中获得alpha通道；
				int bitmapAlpha = Color.alpha(pixelColor);
				bitmapAlphaArray[x][y] = bitmapAlpha;
			}
		}
		return bitmapAlphaArray;
	}

	/**
	 * 判断图片是否有透明的点
	 * @param src 原始的bitmap
	 * @param pointCount 在长宽上获取多少个点
	 * @return
	 */
	public static boolean bitmapIsTranslucent(Bitmap src, int pointCount) {
		int[][] bitmapAlphaArray = getPixColorAlphaValue(src, pointCount);
		if (bitmapAlphaArray == null) {
			// A bitmap that could not be sampled (null, recycled or empty) is reported as
			// translucent.
			return true;
		}
		for (int[] bitmapAlphaArrayTemp : bitmapAlphaArray) {
			for (int bitmapAlpha : bitmapAlphaArrayTemp) {
				// Any sampled pixel that is not fully opaque makes the whole bitmap count as
				// translucent. Pixels between the sample points are never checked.
				if (bitmapAlpha != 255) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * 判断Bitmap是否为空
	 */
	public static boolean isEmptyOrRecycled(Bitmap mBitmap){
		if(null == mBitmap||mBitmap.isRecycled()){
			return true;
		}   
		// A zero-width or zero-height bitmap is treated the same as a missing one, so callers can
		// rely on getPixel and division by size being valid afterwards.
		if(0 == mBitmap.getWidth()||0==mBitmap.getHeight()){
			return true;
		}
		return false;
	}

	/**
	 * 回收Bitmap
	 */
	public static void recycleBitmap(Bitmap mBitmap){
		if(mBitmap!=null&&!mBitmap.isRecycled()){
			mBitmap.recycle();
			// This clears only the local parameter; the caller's reference still points at the
			// now-recycled bitmap.
			mBitmap=null;
		}
	}

	/**
	 * Bitmap转化为 byte数组
	 * @param bitmap
	 * @return
	 */
	public static byte[] toByteArray(Bitmap bitmap, int quality) {
		if(isEmptyOrRecycled(bitmap)){
			// An unusable bitmap gives null, while a compression failure gives an empty array, so
			// callers can tell the two apart.
			return null;
		}
		ByteArrayOutputStream output = new ByteArrayOutputStream();
		try{
			// PNG is lossless, so Android ignores the quality argument here.
			bitmap.compress(Bitmap.CompressFormat.PNG, quality, output);
			byte[] bytes = output.toByteArray();
			return bytes;
		}catch (Exception e){
			e.printStackTrace();
			return new byte[0];
		}finally{
			CommonUtils.close(output, TAG);
		}
	}

	/**
	 * byte数组转化为 Bitmap
	 * @param data
	 * @return
	 */
	public static Bitmap byteToBitmap(byte[] data){
		if(data == null || data.length == 0){
			return null;
		}
		return BitmapFactory.decodeByteArray(data, 0, data.length);
	}

	/**
	 * bitmap加背景颜色
	 * 
	 * @param originBitmap
	 * @param color
	 * @return
	 */
	public static Bitmap addBackground(Bitmap originBitmap, int color) {

		if (originBitmap == null) {
			return null;
		}

		Paint paint = new Paint();

		int mwidth = originBitmap.getWidth();
		int mheight = originBitmap.getHeight();

		paint.setColor(color);

		// The result is always ARGB_8888 at the source size. The rectangle is filled with the
		// color first, so any transparent pixels of the original show the background through.
		Bitmap newBitmap = Bitmap.createBitmap(mwidth, mheight, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(newBitmap);

		canvas.drawRect(0, 0, mwidth, mheight, paint);
		canvas.drawBitmap(
				originBitmap,
				null,
				new Rect(0, 0, newBitmap.getWidth(), newBitmap.getHeight()),
				null);

		return newBitmap;
	}


	/**
	 * 按图片比例切割，并且去掉4周多余的比例
	 * 	// 目标图片等比例显示
			// 获取原始图片宽高
			// 首先按照目标宽高比例切割，其次按照目标尺寸缩放图片
	 * @param bitmap
	 * @param newWidth
	 * @param newHeight
	 * @return
	 */
	public static Bitmap cropBitmap(Bitmap bitmap, int newWidth, int newHeight) {
		if (isEmptyOrRecycled(bitmap)) {
			return null;
		}
		// 获取原始图片宽高
		int width = bitmap.getWidth();

		int height = bitmap.getHeight();


		Bitmap afterCutBitmap = null;
		// 1 先按照目标比例居中切割
		float newScale = (float) newHeight / newWidth; // 目标高宽比
		float sorceScale = (float) height / width; // 原图高宽比
		// Compares height/width ratios to pick the axis to trim. Source 400x300 with target
		// 200x200 gives 0.75 <= 1.0, so the width is cut to 300 at x offset 50, then scaled by
		// 200/300. Source 300x600 gives 2.0 > 1.0, so the height is cut to 300 at y offset 150.
		if (sorceScale > newScale) {
			int cutHeight = (int) (width * newScale);
			if (width <= 0 || cutHeight <= 0 || (height - cutHeight) / 2 < 0) {
				return null;
			}
			afterCutBitmap = Bitmap.createBitmap(bitmap, 0, (height - cutHeight)
					/ 2, width, cutHeight);
		} else {
			int cutWidth =(int) (height / newScale);
			if (cutWidth <= 0 || height <= 0 || (width - cutWidth) / 2 < 0) {
				return null;
			}
			afterCutBitmap = Bitmap.createBitmap(bitmap,
					(width - cutWidth) / 2, 0, cutWidth, height);

		}

		// 2 按照目标尺寸缩放图片
		int afterCutWidth = afterCutBitmap.getWidth();
		int afterCutHeight = afterCutBitmap.getHeight();
		// 设置想要的大小
		float scaleWidth = ((float) newWidth) / afterCutWidth;
		float scaleHeight = ((float) newHeight) / afterCutHeight;
		// 取得想要缩放的matrix参数
		Matrix matrix = new Matrix();
		// Scales each axis separately. After the ratio crop the two factors are nearly equal, so
		// the image is not visibly distorted.
		matrix.postScale(scaleWidth, scaleHeight);
		if(afterCutWidth > 0 && afterCutHeight > 0){
			// 得到新的图片
			Bitmap resizedBitmap = Bitmap.createBitmap(afterCutBitmap, 0, 0,
					afterCutWidth, afterCutHeight, matrix, false);
			return resizedBitmap;
		}else{
			return null;
		}

	}

	/**
	 * 按图片比例 选取左上角的部分切割，去掉右和下两边多余的比例
	 * 
	 * @param bitmap
	 * @param newWidth
	 * @param newHeight
	 * @return
	 */
	public static Bitmap cropBitmapUpperLeft(Bitmap bitmap, int newWidth, int newHeight) {
		if (isEmptyOrRecycled(bitmap)) {
			return null;
		}
		// 获取原始图片宽高
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();

		Bitmap afterCutBitmap = null;
		// 1 先按照目标比例从左上角切割
		float newScale = (float) newHeight / newWidth; // 目标高宽比
		float sorceScale = (float) height / width; // 原图高宽比
		// Same ratio choice as cropBitmap, but the crop always starts at (0,0) and keeps the
		// top-left region. There are no size guards here, so a zero target side or a zero-sized
		// cut makes createBitmap throw.
		if (sorceScale > newScale) {
			int cutHeight = (int) (width * newScale);
			afterCutBitmap = Bitmap.createBitmap(bitmap, 0, 0,
					width, cutHeight);
		} else {
			int cutWidth = (int) (height / newScale);
			afterCutBitmap = Bitmap.createBitmap(bitmap,
					0, 0, cutWidth, height);

		}

		// 2 按照目标尺寸缩放图片
		int afterCutWidth = afterCutBitmap.getWidth();
		int afterCutHeight = afterCutBitmap.getHeight();
		// 设置想要的大小
		float scaleWidth = ((float) newWidth) / afterCutWidth;
		float scaleHeight = ((float) newHeight) / afterCutHeight;
		// 取得想要缩放的matrix参数
		Matrix matrix = new Matrix();
		matrix.postScale(scaleWidth, scaleHeight);
		// 得到新的图片
		Bitmap resizedBitmap = Bitmap.createBitmap(afterCutBitmap, 0, 0,
				afterCutWidth, afterCutHeight, matrix, false);


		return resizedBitmap;
	}


	/**
	 * byte数组图片缩放
	 * @param result 待进行缩放的byte数组
	 * @param maxWidth 最大宽度
	 * @return
	 */

	public static Bitmap resizedBitmap(byte[] result,int maxWidth, int maxHeight) {
		Bitmap bitmap = null;

		try{
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			// This first pass fills only outWidth and outHeight; no pixels are allocated.
			BitmapFactory.decodeByteArray(result, 0, result.length, options);
			options.inPreferredConfig = Bitmap.Config.ARGB_8888;
			
			// The decoder scales by inTargetDensity/inDensity. With a wide target the width is
			// scaled to exactly maxWidth, otherwise the height is scaled to exactly maxHeight.
			if(maxWidth>maxHeight){
				options.inDensity = options.outWidth;
				options.inTargetDensity = maxWidth;
			}else{
				options.inDensity = options.outHeight;
				options.inTargetDensity = maxHeight;
			}

			options.inJustDecodeBounds = false;
			// Example: a 1000x500 image with a 400x300 limit takes the wide branch and decodes to
			// 400x200, which is too short to crop, so it is returned as is. With a 300x400 limit
			// it decodes to 800x400 and is cropped to 300x400 at x offset 250.
			Bitmap bitmapTemp = BitmapFactory.decodeByteArray(result, 0, result.length, options);
			if(bitmapTemp == null){
				return bitmap;
			}
			
			int bitmapWidth = bitmapTemp.getWidth();
			int bitmapHeight = bitmapTemp.getHeight();

			// A centre crop happens only when both sides are at least the limits; otherwise the
			// decoded bitmap is returned uncropped.
			if(bitmapWidth>=maxWidth && bitmapHeight>=maxHeight){
				bitmap = Bitmap.createBitmap(bitmapTemp, (bitmapWidth-maxWidth)/2, (bitmapHeight-maxHeight)/2, maxWidth, maxHeight);
				// createBitmap may return the same instance when the crop covers the whole image,
				// so the temporary bitmap is recycled only when it is distinct from the result.
				if(bitmap != bitmapTemp){
					recycleBitmap(bitmapTemp);
				}
			}else{
				bitmap = bitmapTemp;
			}
		}catch(Exception e){
			// Decode failures, a null array and out-of-memory errors are all swallowed, and the
			// method returns null.
			e.printStackTrace();
		}catch(OutOfMemoryError e){
			e.printStackTrace();
		}


		return bitmap;
	}

	/**
	 * 将字节数组按1/2采样解码为缩略图
	 * @param byteArray
	 * @return
	 */
	public static Bitmap createThumbnail(byte[] byteArray){
		if(byteArray==null||byteArray.length==0){
			return null;
		}
		BitmapFactory.Options options = new BitmapFactory.Options();
		// A sample size of 2 halves each dimension, so the thumbnail holds about a quarter of the
		// pixels. The log line reports the resulting size.
		options.inSampleSize = 2;
		options.inJustDecodeBounds = false;
		options.inPreferredConfig = Bitmap.Config.ARGB_8888;
		Bitmap thumbnail =  BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length,  options);
		if(null != thumbnail){
			DebugLogUtil.d(TAG,"getThumbnail:getWidth = " + thumbnail.getWidth() + "  getHeight ="+ thumbnail.getHeight());
		}
		return thumbnail;
	}


	/**
	 * 获取原始图片
	 * @param path
	 * @return
	 */
	public static Bitmap decodeFileOriginal(String path){
		if (TextUtils.isEmpty(path)) {
			return null;
		}

		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = false;
		options.inPreferredConfig = Bitmap.Config.ARGB_8888;

		Bitmap bitmap = null;
		try{
			// decodeFile returns null for unreadable or undecodable files; an out-of-memory error
			// is caught and also yields null.
			bitmap = BitmapFactory.decodeFile(path, options);
		}catch(OutOfMemoryError outOfMemoryError){
			outOfMemoryError.printStackTrace();
		}

		return bitmap;
	}

	/**
	 * Downscales an image file to the given width, keeping its aspect ratio, and writes the result
	 * as JPEG at the given quality. For example, 2000x1000 with width 500 scales by 0.25 to
	 * 500x250. Images already at or below the width are copied unchanged through FileUtils.copy. A
	 * file that does not decode leaves bitmap null, so getWidth throws inside the try and the
	 * method returns false.
	 */
	public static boolean transImage(String fromFile, String toFile, int width, int quality) {
		boolean success = false;
		Bitmap bitmap = BitmapFactory.decodeFile(fromFile);
		try {
			int bitmapWidth = bitmap.getWidth();
			int bitmapHeight = bitmap.getHeight();
			// 缩放图片的尺寸
			if (bitmapWidth > width) {
				float scale = (float) width / bitmapWidth;
				Matrix matrix = new Matrix();
				matrix.postScale(scale, scale);
				Bitmap resizeBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmapWidth, bitmapHeight, matrix, false);

				File outFile = new File(toFile);
				if (checkParentExist(outFile)) {
					FileOutputStream out = new FileOutputStream(outFile);
					if (resizeBitmap.compress(Bitmap.CompressFormat.JPEG, quality, out)) {
						out.flush();
						out.close();
						success = true;
					}
					// The scaled copy is recycled here and the decoded original in finally, so
					// both are released on the success path.
					recycleBitmap(resizeBitmap);
				}
			} else {
				success = FileUtils.copy(fromFile, toFile);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			success = false;
		} finally {
			recycleBitmap(bitmap);
		}
		return success;
	}

	/**
	 * Returns true when the parent directory exists or could be created. A path with no parent
	 * component, such as a bare file name, returns false, and transImage then writes nothing.
	 */
	private static boolean checkParentExist(File file) {
		if (file == null) {
			return false;
		}
		File parent = file.getParentFile();
		if (parent == null) {
			return false;
		}
		if (parent.exists()) {
			return true;
		}
		if (parent.mkdirs()) {
			return true;
		}
		return false;
	}

	/**
	 * bitmaps 叠加
	 * @param bitmaps
	 * @return
	 */
	public static Bitmap overlayBitmaps(Bitmap...bitmaps){

		// The first bitmap sets the canvas size and config. If it is unusable, the whole overlay
		// gives null even when later bitmaps are valid.
		if(null!=bitmaps&&0!=bitmaps.length){
			Bitmap firstBitmap = bitmaps[0];
			if(isEmptyOrRecycled(firstBitmap)){
				return null;
			}
			int width = firstBitmap.getWidth();
			int height = firstBitmap.getHeight();

			Bitmap.Config config = firstBitmap.getConfig();
			Bitmap baseBitmap = Bitmap.createBitmap(width, height, config);

			Canvas canvas = new Canvas(baseBitmap);
			Matrix matrix = new Matrix();

			// Draws every bitmap in array order, the first one included, so later entries land on
			// top. Empty entries are skipped.
			for (Bitmap bitmap : bitmaps) {
				if(isEmptyOrRecycled(bitmap)){
					continue;
				}
				// 如果宽高一致
				if (width == bitmap.getWidth() && height == bitmap.getHeight()) {
					// The identity matrix draws the same-sized bitmap at the origin with no
					// scaling.
					canvas.drawBitmap(bitmap, matrix, null);
				}
				// 拉伸到一致
				else {
					// Bitmaps of another size are stretched to fill the base, and their aspect
					// ratio is not kept.
					canvas.drawBitmap(bitmap, null, new Rect(0, 0, width, height), null);
				}
			}
			return baseBitmap;
		}
		return null;
	}

}
