/*
 * Fetches a URL's whole body into a byte array through a DownloadService, reached through a lazily
 * created shared instance. Failures are printed and returned as null instead of being thrown.
 */
package gg.gg.gg.lflw.gg.infostream.common.network.download;

import android.content.Context;

import gg.gg.gg.lflw.gg.infostream.common.data.DataCache;
import gg.gg.gg.lflw.gg.infostream.common.network.NetException;

public class DownloadManager {
    private final static String TAG = "DownloadManager";
    private static final String TMP_POSTFIX = "_tmp";

    private static DownloadManager sDownloadManager = null;
    private Context mContext;
    private DownloadService mDownloadService;
    private int mScreeWidth;
    private int mScreeHeight;

    /**
     * Synchronized, so concurrent first calls through here build one shared instance. The context
     * passed on later calls is ignored.
     */
    public static synchronized DownloadManager getInstance(Context context) {
        if (sDownloadManager == null) {
            sDownloadManager = new DownloadManager(context);
        }
        return sDownloadManager;
    }

    public DownloadManager(Context context) {
        mContext = context;
        mScreeWidth = DataCache.getScreenWidth(mContext);
        mScreeHeight = DataCache.getScreenHeightContainsVirtualKeyHeight(mContext);
        mDownloadService = new DownloadService(mContext);
    }

    private byte[] downloadByteArrayToLocal(String url, boolean forced) throws NetException {
        byte[] byteArray = mDownloadService.downloadByteArray(url, forced);
        return byteArray;
    }

    /**
     * Returns null when the download fails with a NetException, so callers must check for null.
     * downloadForced set to true keeps the transfer going even when NetWorkUtils asks for an
     * interrupt.
     */
    public byte[] downloadBitmap(String url,boolean downloadForced){
        byte[] bytes=null;
        try {
            bytes= downloadByteArrayToLocal(url, downloadForced);
        } catch (NetException e) {
            e.printStackTrace();
        }
        return bytes;
    }
}
