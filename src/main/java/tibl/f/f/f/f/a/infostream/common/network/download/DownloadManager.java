/*
 * Downloads image bytes for the feed through a shared DownloadManager, which hands each URL to its
 * DownloadService and turns a failed download into a null result. getInstance builds the single
 * instance from the first context it is given, and the constructor also reads the screen width and
 * height from DataCache.
 */
package tibl.f.f.f.f.a.infostream.common.network.download;

import android.content.Context;

import tibl.sdk.lib.feed.core.app.infostream.common.data.DataCache;
import tibl.sdk.feed.core.base.lib.infostream.common.network.NetException;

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

    /**
     * Synchronized lazy creation; later calls return the same instance and ignore the context
     * passed to them.
     */
    public static synchronized DownloadManager getInstance(Context context) {
        if (sDownloadManager == null) {
            sDownloadManager = new DownloadManager(context);
        }
        return sDownloadManager;
    }

    private byte[] downloadByteArrayToLocal(String url, boolean needIgnoreInterrupt) throws NetException {
        return mDownloadService.downloadByteArray(url, needIgnoreInterrupt);
    }

    /**
     * download image bytes from network.
     *
     * @param url
     * @param needInterruption 是否需要忽略中断
     * @return image bytes, or null if the download failed
     */
    public byte[] downloadBitmap(String url, boolean needInterruption) {
        // A NetException is printed and swallowed, so callers see null for any failure. Passing
        // true for needInterruption lets the read continue when the interrupt flag is raised.
        byte[] imageByte = null;
        try {
            imageByte = downloadByteArrayToLocal(url, needInterruption);
        } catch (NetException e) {
            e.printStackTrace();
        }
        return imageByte;
    }
}
