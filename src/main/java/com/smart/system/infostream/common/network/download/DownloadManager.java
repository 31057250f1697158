/*
 * Hands out one shared downloader that fetches a URL's body as a byte array through
 * DownloadService. getInstance builds the instance lazily under the class lock. downloadBitmap is
 * the public entry point: it logs the service's NetException and returns null instead of throwing
 * it.
 */
package com.smart.system.infostream.common.network.download;

import android.content.Context;

import com.smart.system.infostream.common.data.DataCache;
import com.smart.system.infostream.common.network.NetException;

public class DownloadManager {
    private static final String TMP_POSTFIX = "_tmp";
    private static final String TAG = "DownloadManager";
    private static DownloadManager sDownloadManager;
    private Context mContext;
    private int mScreeWidth;
    private int mScreeHeight;

    private DownloadService mDownloadService;

    /**
     * Screen width and height are read once here, so later changes are not reflected in these
     * fields.
     */
    public DownloadManager(Context context) {
        mContext = context;
        mScreeWidth = DataCache.getScreenWidth(mContext);
        mScreeHeight = DataCache.getScreenHeightContainsVirtualKeyHeight(mContext);
        mDownloadService = new DownloadService(mContext);
    }

    private byte[] downloadByteArrayToLocal(String url, boolean noLimit) throws NetException {
        return mDownloadService.downloadByteArray(url, noLimit);
    }

    /**
     * Only the first call creates the instance, and the context passed on any later call is
     * ignored.
     */
    public static synchronized DownloadManager getInstance(Context context) {
        if (sDownloadManager == null) {
            sDownloadManager = new DownloadManager(context);
        }
        return sDownloadManager;
    }

    /**
     * Returns null when the download fails, so callers must check the result before using it.
     */
    public byte[] downloadBitmap(String url, boolean noLimit) {
        byte[] bitmap = null;
        try {
            bitmap = downloadByteArrayToLocal(url, noLimit);
        } catch (NetException e) {
            e.printStackTrace();
        }
        return bitmap;
    }
}
