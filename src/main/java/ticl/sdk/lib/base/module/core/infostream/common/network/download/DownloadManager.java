/*
 * Downloads a URL into a byte array and hands back null instead of an exception when it fails. One
 * shared instance built from the first Context owns a DownloadService, which does the actual
 * transfer. Construction also reads the screen width and the height including the virtual key area
 * from DataCache.
 */
package ticl.sdk.lib.base.module.core.infostream.common.network.download;

import android.content.Context;

import ticl.app.sdk.feed.core.main.infostream.common.data.DataCache;
import ticl.shaded.sdk.lib.core.base.infostream.common.network.NetException;

public class DownloadManager {
    private static final String TAG = "DownloadManager";
    /**
     * Created by the first getInstance call and then returned to every later caller, so only that
     * first Context is used.
     */
    private static DownloadManager sDownloadManager = null;
    private static final String TMP_POSTFIX = "_tmp";
    private DownloadService mDownloadService = null;
    private Context mContext = null;
    private int mScreeWidth = 0;
    private int mScreeHeight = 0;

    public DownloadManager(Context context) {
        mContext = context;
        mScreeWidth = DataCache.getScreenWidth(mContext);
        mScreeHeight = DataCache.getScreenHeightContainsVirtualKeyHeight(mContext);
        mDownloadService = new DownloadService(mContext);
    }

    /**
     * Gets instance of DownloadManager class
     *
     * @param context
     * @return instance of DownloadManager
     */
    public synchronized static DownloadManager getInstance(Context context) {
        // The method is synchronized, so two threads racing here cannot each build an instance.
        if (null == sDownloadManager) {
            sDownloadManager = new DownloadManager(context);
        }
        return sDownloadManager;
    }

    /**
     * Returns the whole body, or null when the request or the copy fails, including an interrupted
     * copy. With forceToDownload true, NetWorkUtils' interrupt signal is ignored.
     */
    public byte[] downloadBitmap(String src, boolean forceToDownload) {
        byte[] bytes = null;
        try {
            bytes = downloadByteArrayToLocal(src, forceToDownload);
        } catch (NetException e) {
            // not to process
            e.printStackTrace();
        }
        return bytes;
    }

    private byte[] downloadByteArrayToLocal(String src, boolean forceToDownload) throws NetException {
        return mDownloadService.downloadByteArray(src, forceToDownload);
    }

}
