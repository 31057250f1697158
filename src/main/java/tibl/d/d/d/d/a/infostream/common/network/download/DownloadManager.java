/*
 * Wraps a DownloadService in a lazily created, process-wide instance and offers a byte-array fetch
 * that returns null instead of throwing. The constructor reads the screen width and height through
 * DataCache and builds the service from the same Context. Every call then passes straight through
 * to DownloadService.downloadByteArray.
 */
package tibl.d.d.d.d.a.infostream.common.network.download;

import android.content.Context;

import tibl.d.d.d.d.a.infostream.common.data.DataCache;
import tibl.sdk.core.feed.lib.app.infostream.common.network.NetException;

/**
 * 功能：下载管理类
 * 
 * 主要功能： 
 *    维护资源的下载控制管理 
 *    提供供上层调用的方法
 */
public class DownloadManager {

    private static final String TAG = "DownloadManager";
    private static final String TMP_POSTFIX = "_tmp";
    
    private static DownloadManager sDownloadManager = null;
    
    private Context mContext;

    private DownloadService mDownloadService;

    private int mScreeWidth = 0, mScreeHeight = 0;

    public DownloadManager(Context context) {
        mContext = context;

        mScreeWidth = DataCache.getScreenWidth(mContext);
        mScreeHeight = DataCache.getScreenHeightContainsVirtualKeyHeight(mContext);
        mDownloadService = new DownloadService(mContext);
    }
    
    /**
     * Synchronized, so concurrent first calls create one instance; the Context from that first
     * call is kept and later arguments are ignored.
     */
    public static synchronized DownloadManager getInstance(Context context) {
        if (sDownloadManager == null) {
            sDownloadManager = new DownloadManager(context);
        }
        return sDownloadManager;
    }
    
    
    private byte[] downloadByteArrayToLocal(String requestUrl, boolean isIgnoreIntRequest) throws NetException {
        return mDownloadService.downloadByteArray(requestUrl, isIgnoreIntRequest);
    }

    /**
     * 下载内容并以Byte数组返回，失败时返回null
     *
     * @param requestUrl 请求url
     */
    public byte[] downloadBitmap(String requestUrl, boolean isIgnoreIntRequest) {
        // Stays null only when downloadByteArray throws, because that method otherwise always
        // returns the collected bytes.
        byte[] respBytes = null; 
        try {
            respBytes = downloadByteArrayToLocal(requestUrl, isIgnoreIntRequest);
        } catch (NetException e) {
            e.printStackTrace();
        }
        return respBytes;
    }

}
