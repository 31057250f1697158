/*
 * Process-wide entry point for fetching images as raw bytes. getInstance lazily creates one shared
 * instance under the class lock, and the constructor caches the screen width and height from
 * DataCache and builds a DownloadService. downloadBitmap forwards to
 * DownloadService.downloadByteArray through a private helper and turns any NetException into a
 * null return.
 */
package tibl.e.e.e.e.infostream.common.network.download;

import android.content.Context;

import tibl.e.e.e.e.infostream.common.data.DataCache;
import tibl.e.e.e.e.infostream.common.network.NetException;

public class DownloadManager {
    private final static String TAG = "DownloadManager";
    private static final String TMP_POSTFIX = "_tmp";

    private static DownloadManager sDownloadManager;
    private int mScreeWidth;
    private int mScreeHeight;
    private Context mContext;
    private DownloadService mDownloadService;

    public DownloadManager(Context context) {
        mContext = context;
        mScreeWidth = DataCache.getScreenWidth(mContext);
        mScreeHeight = DataCache.getScreenHeightContainsVirtualKeyHeight(mContext);
        mDownloadService = new DownloadService(mContext);
    }

    /**
     * 将给定URL的内容下载为字节数组。
     *
     * @param uri 需要下载的URL地址
     * @return 下载到的字节数组
     */
    private byte[] downloadByteArrayToLocal(final String uri, final boolean ignoreInterrupt) throws NetException {
        return mDownloadService.downloadByteArray(uri, ignoreInterrupt);
    }

    /**
     * Synchronized lazy creation: the first caller's Context is the one kept, and contexts passed
     * on later calls are ignored.
     */
    public static synchronized DownloadManager getInstance(Context context) {
        if (sDownloadManager == null) {
            sDownloadManager = new DownloadManager(context);
        }
        return sDownloadManager;
    }

    /**
     * 下载图片后返回其字节数组
     *
     * @param uri 图片的URL地址
     * @return 获取到图片返回其字节数组，否则返回null。
     */
    public byte[] downloadBitmap(String uri, final boolean ignoreInterrupt) {
        byte[] bytes = null;
        try {
            // The bytes are returned as downloaded and are not decoded, so a caller gets null only
            // when the download itself failed.
            bytes = downloadByteArrayToLocal(uri, ignoreInterrupt);
        } catch (NetException e) {
            e.printStackTrace();
        }
        return bytes;
    }

}
