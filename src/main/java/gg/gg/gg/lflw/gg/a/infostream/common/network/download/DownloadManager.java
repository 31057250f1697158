/*
 * Exposes the byte download as a process-wide singleton that returns null instead of throwing. The
 * constructor reads the screen size from DataCache and creates the DownloadService that does the
 * HTTP work. downloadBitmap passes the URL and root flag through to that service.
 */
package gg.gg.gg.lflw.gg.a.infostream.common.network.download;

import android.content.Context;

import gg.gg.gg.lflw.gg.a.infostream.common.data.DataCache;
import gg.gg.gg.lflw.gg.a.infostream.common.network.NetException;

/**
 * 下载管理类
 */

public class DownloadManager {

    private static final String TAG = "DownloadManager";

    private Context mContext;
    private int mScreeWidth;

    private int mScreeHeight;
    private DownloadService mDownloadService;
    private static DownloadManager sDownloadManager = null;

    private static final String TMP_POSTFIX = "_tmp";


    public DownloadManager(Context context) {
        mContext = context;
        mScreeWidth = DataCache.getScreenWidth(mContext);
        mScreeHeight = DataCache.getScreenHeightContainsVirtualKeyHeight(mContext);
        mDownloadService = new DownloadService(mContext);
    }

    /**
     * Lazy creation under the class lock; the context from the first call is kept and later
     * contexts are ignored.
     */
    public static synchronized DownloadManager getInstance(Context mContext) {
        if (sDownloadManager == null) {
            sDownloadManager = new DownloadManager(mContext);
        }

        return sDownloadManager;
    }

    private byte[] downloadByteArrayToLocal(String urlString, boolean isRootDownload) throws NetException {
        byte[] byteArray = null;

        byteArray = mDownloadService.downloadByteArray(urlString, isRootDownload);

        return byteArray;

    }

    /**
     * Returns the downloaded bytes, or null on any NetException, so callers must check for null
     * before decoding.
     */
    public byte[] downloadBitmap(String url, boolean isRootDownload) {
        byte[] bmpByteArray = null;
        try {
            bmpByteArray = downloadByteArrayToLocal(url, isRootDownload);
        } catch (NetException e) {
            e.printStackTrace();
        }

        return bmpByteArray;
    }

}
