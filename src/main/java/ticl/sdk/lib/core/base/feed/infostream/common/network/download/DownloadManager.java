/*
 * Fetches an image URL as a byte array through one process-wide instance, which on creation builds
 * a DownloadService and reads the screen width and the full screen height, including virtual keys,
 * from DataCache. downloadBitmap passes the URL and interrupt flag down to
 * DownloadService.downloadByteArray and turns any NetException into a null return.
 */
package ticl.sdk.lib.core.base.feed.infostream.common.network.download;

import android.content.Context;

import ticl.h.h.h.h.a.infostream.common.data.DataCache;
import ticl.sdk.lib.core.base.feed.infostream.common.network.NetException;

public class DownloadManager {
    private static final String TAG = "DownloadManager";
    private static final String TMP_POSTFIX = "_tmp";

    private static DownloadManager sDownloadManager;
    private Context mContext;
    private int mScreeWidth;
    private int mScreeHeight;
    private DownloadService mDownloadService;

    public DownloadManager(Context context) {
        mContext = context;
        mScreeWidth = DataCache.getScreenWidth(mContext);
        mScreeHeight = DataCache.getScreenHeightContainsVirtualKeyHeight(mContext);
        mDownloadService = new DownloadService(mContext);
    }

    private byte[] downloadByteArrayToLocal(String url, boolean interrupted) throws NetException {
        return mDownloadService.downloadByteArray(url, interrupted);
    }

    /**
     * The context from the first call fixes the instance for the life of the process; contexts
     * passed on later calls are ignored.
     */
    public static synchronized DownloadManager getInstance(Context context) {
        if (sDownloadManager == null) {
            sDownloadManager = new DownloadManager(context);
        }
        return sDownloadManager;
    }

    /**
     * Returns null when the request fails, gets a non-2xx status or is interrupted, since all of
     * these reach this method as a NetException.
     */
    public byte[] downloadBitmap(String picUrl, boolean interrupted) {
        byte[] bmp = null;
        try {
            bmp = downloadByteArrayToLocal(picUrl, interrupted);
        } catch (NetException e) {
            e.printStackTrace();
        }
        return bmp;
    }

}
