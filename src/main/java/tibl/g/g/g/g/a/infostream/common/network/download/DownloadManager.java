/*
 * Holds one process-wide downloader that fetches a URL's bytes through DownloadService and turns a
 * network failure into a null result. getInstance lazily builds the instance with the first
 * Context it receives, and later contexts are ignored. The constructor also reads the screen width
 * and height from DataCache.
 */
package tibl.g.g.g.g.a.infostream.common.network.download;

import android.content.Context;

import tibl.g.g.g.g.a.infostream.common.data.DataCache;
import tibl.g.g.g.g.a.infostream.common.network.NetException;

public class DownloadManager {
    private static final String TMP_POSTFIX = "_tmp";
    private static final String TAG = "DownloadManager";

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

    public static synchronized DownloadManager getInstance(Context context) {
        if (sDownloadManager == null) {
            sDownloadManager = new DownloadManager(context);
        }
        return sDownloadManager;
    }

    private byte[] downloadByteArrayToLocal(String urlStr,  boolean ignoreCondition) throws NetException {
        return mDownloadService.downloadByteArray(urlStr, ignoreCondition);
    }

    /**
     * Returns the whole response body as bytes, or null when the download throws NetException; the
     * stack trace is printed and nothing is rethrown, so callers must check for null.
     */
    public byte[] downloadBitmap(String urlStr, boolean ignoreCondition) {
        byte[] bitmap = null;
        try {
            bitmap = downloadByteArrayToLocal(urlStr, ignoreCondition);
        } catch (NetException e) {
            e.printStackTrace();
        }
        return bitmap;
    }
}
