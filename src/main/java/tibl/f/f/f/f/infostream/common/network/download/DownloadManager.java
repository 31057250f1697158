/*
 * Provides one shared downloader per process that fetches a URL's whole body as a byte array
 * through DownloadService, which streams it from RequestApi. getInstance builds the instance on
 * its first call with that caller's Context, and later calls return the same object.
 * downloadBitmap is the public entry point and turns any NetException into a null result.
 */
package tibl.f.f.f.f.infostream.common.network.download;

import android.content.Context;

import tibl.sdk.base.core.lib.infostream.common.data.DataCache;
import tibl.f.f.f.f.infostream.common.network.NetException;

public class DownloadManager {
    private static final String TAG = "DownloadManager";

    private static final String TMP_POSTFIX = "_tmp";
    private DownloadService mDownloadService;

    private Context mContext;
    private int mScreeHeight;
    private int mScreeWidth;

    public DownloadManager(Context paramContext) {
        this.mContext = paramContext;
        this.mScreeWidth = DataCache.getScreenWidth(this.mContext);
        this.mScreeHeight = DataCache.getScreenHeightContainsVirtualKeyHeight(this.mContext);

        this.mDownloadService = new DownloadService(this.mContext);
    }

    private byte[] downloadByteArrayToLocal(String url, boolean isForceDownload) throws NetException {
        return mDownloadService.downloadByteArray(url, isForceDownload);
    }

    /**
     * Synchronized so two threads racing on the first call cannot build two instances; Context
     * arguments after the first call are ignored.
     */
    public static synchronized DownloadManager getInstance(Context paramContext) {
        DownloadManager localDownloadManager;
        if (sDownloadManager == null) {
            sDownloadManager = new DownloadManager(paramContext);

        }
        localDownloadManager = sDownloadManager;
        return localDownloadManager;
    }


    /**
     * Returns null on any network or copy failure, after printing the stack trace. The flag is
     * forwarded as isForceDownload, so true keeps copying even when NetWorkUtils asks for an
     * interrupt.
     */
    public byte[] downloadBitmap(String paramString, boolean interruptDown) {
        byte[] arrayOfBytes = null;
        try {
            arrayOfBytes = downloadByteArrayToLocal(paramString, interruptDown);
            return arrayOfBytes;
        } catch (NetException e) {
            e.printStackTrace();
        }
        return arrayOfBytes;
    }


    private static DownloadManager sDownloadManager;


}
