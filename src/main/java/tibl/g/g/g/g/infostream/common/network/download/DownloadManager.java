/*
 * Keeps one process-wide downloader that reads a URL fully into memory and returns the bytes, or
 * null instead of throwing when the transfer fails. getInstance builds it on first use; the
 * constructor reads screen sizes from DataCache and creates the DownloadService that does the
 * actual transfer.
 */
package tibl.g.g.g.g.infostream.common.network.download;

import android.content.Context;

import tibl.g.g.g.g.infostream.common.data.DataCache;
import tibl.g.g.g.g.infostream.common.network.NetException;

public class DownloadManager {
    private static final String TAG = "DownloadManager";

    private static final String TMP_POSTFIX = "_tmp";

    private static DownloadManager sDownloadManager;

    private Context mContext;

    private DownloadService mDownloadService;
    private int mScreeWidth;
    private int mScreeHeight;

    public DownloadManager(Context context) {
        this.mContext = context;

        mScreeWidth = DataCache.getScreenWidth(mContext);
        mScreeHeight = DataCache.getScreenHeightContainsVirtualKeyHeight(mContext);

        mDownloadService = new DownloadService(this.mContext);
    }

    private byte[] downloadByteArrayToLocal(String url, boolean isReadByNoWifi) throws NetException {
        return mDownloadService.downloadByteArray(url, isReadByNoWifi);
    }

    /**
     * Synchronized so two threads can't both see null and build two instances; later calls ignore
     * their context.
     */
    public static synchronized DownloadManager getInstance(Context context) {
        if (sDownloadManager == null) {
            sDownloadManager = new DownloadManager(context);
        }
        return sDownloadManager;
    }

    /**
     * forceDownload becomes the flag that lets the copy loop ignore interruption requests; a
     * NetException is logged and null is returned.
     */
    public byte[] downloadBitmap(String url, boolean forceDownload) {
        byte[] bitmap = null;

        try {
            bitmap = downloadByteArrayToLocal(url, forceDownload);
        } catch (NetException e) {
            e.printStackTrace();
        }

        return bitmap;
    }
}
