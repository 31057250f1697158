/*
 * Fetches a URL's content into memory as a byte array through one shared instance. The instance
 * reads screen size from DataCache and builds a DownloadService, and downloadBitmap passes each
 * request to that service through a private helper.
 */
package tibl.d.d.d.d.infostream.common.network.download;

import android.content.Context;

import tibl.d.d.d.d.infostream.common.data.DataCache;
import tibl.d.d.d.d.infostream.common.network.NetException;

public class DownloadManager {

    private static final String TAG = "DownloadManager";

    private static final String TMP_POSTFIX = "_tmp";

    /**
     * Holds the instance from getInstance; because the constructor is public, instances created
     * directly are separate from this one.
     */
    private static DownloadManager sDownloadManager;
    private Context mContext;
    private int mScreeWidth;
    private int mScreeHeight;

    private DownloadService mDownloadService;

    public DownloadManager(Context context){
        this.mContext = context;
        this.mScreeWidth = DataCache.getScreenWidth(this.mContext);
        this.mScreeHeight = DataCache.getScreenHeightContainsVirtualKeyHeight(this.mContext);

        mDownloadService = new DownloadService(mContext);
    }

    private byte[] downloadByteArrayToLocal(String url, boolean interuptWhenWifi) throws NetException {
        byte[] data = null;

        data = mDownloadService.downloadByteArray(url, interuptWhenWifi);

        return data;
    }

    /**
     * Synchronized on the class so concurrent first calls create a single instance; the context
     * passed on any later call is ignored.
     */
    public static synchronized DownloadManager getInstance(Context context) {
        if(sDownloadManager == null) {
            sDownloadManager = new DownloadManager(context);
        }
        return sDownloadManager;
    }


    /**
     * Returns the downloaded bytes, or null when the service throws NetException; the failure is
     * only printed.
     */
    public byte[] downloadBitmap(String url, boolean interuptWhenWifi){
        byte[] value = null;
        try {
            value = downloadByteArrayToLocal(url, interuptWhenWifi);
        } catch (NetException e) {
            e.printStackTrace();
        }
        return value;
    }




}
