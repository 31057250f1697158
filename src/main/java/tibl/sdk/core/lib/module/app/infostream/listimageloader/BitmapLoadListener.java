/*
 * Callbacks for a load's lifecycle. Each one receives the holder of the request it reports.
 */
package tibl.sdk.core.lib.module.app.infostream.listimageloader;

public interface BitmapLoadListener {
	
	public void loadBitmapCanceled(BitmapLoadHolder bitmapLoadHolder);
	
	public void loadBitmapCompleted(BitmapLoadHolder bitmapLoadHolder);
	
	public void loadBitmapFailed(BitmapLoadHolder bitmapLoadHolder);
	
	public void loadBitmapStart(BitmapLoadHolder bitmapLoadHolder);
	
}
