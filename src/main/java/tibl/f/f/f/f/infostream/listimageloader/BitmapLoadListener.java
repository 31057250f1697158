package tibl.f.f.f.f.infostream.listimageloader;

/**
 * @Description:bitmap加载监听器接口
 */
public interface BitmapLoadListener {

	/**
	 * @param bitmapLoadHolder 回应图片取消加载事件
	 */
	void loadBitmapCanceled(BitmapLoadHolder bitmapLoadHolder);

	/**
	 * @param bitmapLoadHolder 回应图片加载完成事件
	 */
	void loadBitmapCompleted(BitmapLoadHolder bitmapLoadHolder);

	/**
	 * @param bitmapLoadHolder 回应图片加载失败事件
	 */
	void loadBitmapFailed(BitmapLoadHolder bitmapLoadHolder);

	/**
	 * @param bitmapLoadHolder 回应图片开始加载事件
	 */
	void loadBitmapStart(BitmapLoadHolder bitmapLoadHolder);

}
