/*
 * Fetches a remote image as raw bytes through one shared instance. getInstance creates the object
 * once under a class lock, and the constructor reads the screen size from DataCache and builds a
 * DownloadService. downloadBitmap hands the work to that service and turns any NetException into a
 * null return.
 */
package ticl.c.c.c.c.infostream.common.network.download;

import android.content.Context;

import ticl.c.c.c.c.infostream.common.data.DataCache;
import ticl.sdk.core.lib.base.infostream.common.network.NetException;

public class DownloadManager {
	private static final String TAG = "DownloadManager";
	
	private static final String TMP_POSTFIX = "_tmp";
	
	private Context mContext;
	private int mScreeWidth;
	private int mScreeHeight;
	
	private static DownloadManager sDownloadManager = null;
	
	private DownloadService mDownloadService;
	
	public DownloadManager(Context context) {
		this.mContext = context;
		mScreeWidth = DataCache.getScreenWidth(mContext);
		mScreeHeight = DataCache.getScreenHeightContainsVirtualKeyHeight(mContext);
		mDownloadService = new DownloadService(mContext);
	}
	
	private byte[] downloadByteArrayToLocal(String downloadUrl, boolean ignoreInterrupt) throws NetException {
		return mDownloadService.downloadByteArray(downloadUrl, ignoreInterrupt);
	}
	
	/**
	 * Returns null instead of throwing when the download fails, so callers must check for null.
	 * ignoreInterrupt is passed through and decides whether the global interrupt check aborts the
	 * copy.
	 */
	public byte[] downloadBitmap(String bitmapUrl, boolean ignoreInterrupt) {
		byte[] bitmap = null;

		try {
			bitmap = downloadByteArrayToLocal(bitmapUrl, ignoreInterrupt);
		} catch (NetException e) {
			e.printStackTrace();
		}
		return bitmap;
	}
	
	/**
	 * The Context passed on the first call is the one kept; later calls get the same instance
	 * whatever context they pass.
	 */
	public synchronized static DownloadManager getInstance(Context context) {
		if (sDownloadManager == null) {
			sDownloadManager = new DownloadManager(context);
		}
		return sDownloadManager;
	}
}
