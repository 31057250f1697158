/*
 * Process-wide entry point for fetching a URL into memory. getInstance hands out one shared
 * manager, and downloadBitmap runs the fetch through a DownloadService, turning a NetException
 * into a null result. Screen width and height are read from DataCache when the manager is built.
 */
package ticl.h.h.h.h.infostream.common.network.download;

import android.content.Context;

import ticl.h.h.h.h.infostream.common.data.DataCache;
import ticl.app.lib.sdk.core.infostream.common.network.NetException;

public class DownloadManager {

    private static final String TAG = "DownloadManager";
    private static final String TMP_POSTFIX = "_tmp";

    private static DownloadManager sDownloadManager;
    private DownloadService mDownloadService;

    private Context mContext;
    private int mScreeWidth;
    private int mScreeHeight;

    public DownloadManager(Context context) {
        mContext = context;
        mScreeWidth = DataCache.getScreenWidth(context);
        mScreeHeight = DataCache.getScreenHeightContainsVirtualKeyHeight(mContext);
        mDownloadService = new DownloadService(context);
    }

    /**
     * Synchronized, so only one instance is built. The context from the first call is kept, and
     * contexts passed on later calls are ignored.
     */
    public static synchronized DownloadManager getInstance(Context context) {
        if (sDownloadManager == null) {
            sDownloadManager = new DownloadManager(context);
        }
        return sDownloadManager;
    }

    private byte[] downloadByteArrayToLocal(String url, boolean isNeedInterruptDownloadOrNot)
            throws NetException {
        return mDownloadService.downloadByteArray(url, isNeedInterruptDownloadOrNot);
    }

    /**
     * Returns null instead of throwing on any network failure, so callers must check for null. The
     * flag passes through unchanged to DownloadService.
     */
    public byte[] downloadBitmap(String bitmapUrl, boolean isNeedInterruptDownloadOrNot) {
        byte[] b = null;
        try {
            b = downloadByteArrayToLocal(bitmapUrl, isNeedInterruptDownloadOrNot);
        } catch (NetException e1) {
            e1.printStackTrace();
        }
        return b;
    }
}
