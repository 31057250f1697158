/*
 * Fetches the full body of a URL as a byte array through one process-wide instance. The request is
 * passed to DownloadService, which reads the body through RequestApi. getInstance keeps the first
 * Context it is given, and the constructor also reads the screen width and height from DataCache.
 * A failed download comes back as null instead of an exception.
 */
package tibl.e.e.e.e.a.infostream.common.network.download;

import android.content.Context;

import tibl.e.e.e.e.a.infostream.common.data.DataCache;
import tibl.e.e.e.e.a.infostream.common.network.NetException;

/**
 * 下载管理器
 */
public class DownloadManager {
    private static final String TAG = "DownloadManager";

    /**
     * 建立的临时文件后缀
     */
    private static final String TMP_POSTFIX = "_tmp";

    private Context mContext;
    private DownloadService mDownloadService;
    private static DownloadManager sDownloadManager;

    private int mScreeWidth;
    private int mScreeHeight;

    public DownloadManager(Context context) {
        mContext = context;
        mScreeWidth = DataCache.getScreenWidth(mContext);
        mScreeHeight = DataCache.getScreenHeightContainsVirtualKeyHeight(mContext);
        mDownloadService = new DownloadService(mContext);

    }

    private byte[] downloadByteArrayToLocal(final String url, boolean isNeedInterrupt) throws NetException {
        byte[] downloadbytes = mDownloadService.downloadByteArray(url, isNeedInterrupt);
        return downloadbytes;
    }

    /**
     * Creates the shared instance lazily under the class lock. Once it exists, the Context passed
     * on later calls is ignored.
     */
    public static synchronized DownloadManager getInstance(Context context) {
        if (sDownloadManager == null) {
            sDownloadManager = new DownloadManager(context);
        }
        return sDownloadManager;
    }

    /**
     * Returns null when the download fails, because the NetException is only printed, so callers
     * must check for null. isNeedInterrupt is passed through unchanged.
     */
    public byte[] downloadBitmap(final String url, boolean isNeedInterrupt) {
        byte[] retBitmapBytes = null;
        try {
            retBitmapBytes = downloadByteArrayToLocal(url, isNeedInterrupt);
        } catch (NetException e) {
            e.printStackTrace();
        }
        return retBitmapBytes;
    }
}
