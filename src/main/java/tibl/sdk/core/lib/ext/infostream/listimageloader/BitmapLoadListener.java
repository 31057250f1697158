/*
 * Progress callbacks for one load, each given the request holder; BitmapDisplayManager's listener
 * forwards all four to its main-thread handler.
 */
package tibl.sdk.core.lib.ext.infostream.listimageloader;

public interface BitmapLoadListener {

	public void loadBitmapStart(BitmapLoadHolder holder);
	public void loadBitmapFailed(BitmapLoadHolder holder);
	public void loadBitmapCanceled(BitmapLoadHolder holder);
	
	public void loadBitmapCompleted(BitmapLoadHolder holder);
	
}
