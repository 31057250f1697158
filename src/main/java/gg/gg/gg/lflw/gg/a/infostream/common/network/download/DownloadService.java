/*
 * Downloads a URL's whole body into memory through the stream RequestApi returns, copying it in 1
 * KB chunks. After each chunk it asks NetWorkUtils whether to stop, unless the download is a root
 * download. A failure in any step comes out as NetException(3). isMobileDataLimitToDownload
 * separately decides whether a size fits the remaining mobile data allowance.
 */
package gg.gg.gg.lflw.gg.a.infostream.common.network.download;

import android.content.Context;

import gg.gg.gg.lflw.gg.a.infostream.common.debug.DebugLogUtil;
import gg.gg.gg.lflw.gg.a.infostream.common.network.NetException;
import gg.gg.gg.lflw.gg.a.infostream.common.network.request.RequestApi;
import gg.gg.gg.lflw.gg.a.infostream.common.network.utils.NetWorkUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 下载服务：基于http方式下载数据
 */

public class DownloadService {
    private static final String TAG = "DownloadService";
    private Context mContext;
    private static final int BUFFER = 1024;

    public DownloadService(Context context) {
        mContext = context;
    }

    /**
     * Any failure, including a non-success HTTP status or a download interrupted midway, surfaces
     * as NetException(3).
     */
    public byte[] downloadByteArray(String urlString, boolean isRootDownload) throws NetException {
        byte[] result = null;
        ByteArrayOutputStream baos = null;
        InputStream is = null;
        try {
            baos = new ByteArrayOutputStream();
            is = RequestApi.getInstance(mContext).requestGetInputStream(urlString);
            writeInputStreamToOutputStream(is, baos, isRootDownload);
            result = baos.toByteArray();
        } catch (Exception e) {
            e.printStackTrace();
            throw new NetException(3);
        } finally {
            try {
                // Closing the body stream also releases the HTTP response opened by
                // requestGetInputStream; close errors are only logged.
                if (null != is) {
                    is.close();
                    is = null;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return result;
    }

    private void writeInputStreamToOutputStream(InputStream in, OutputStream os, boolean isRootDownload) throws IOException {
        byte[] data = new byte[BUFFER];
        int count = -1;
        // For a 2500-byte body, reads typically return 1024, 1024 and 452 bytes, then -1 ends the
        // loop; a read may return fewer bytes.
        while ((count = in.read(data)) != -1) {
            // Each chunk is written before the interrupt check, so a stopped download has already
            // buffered the chunk just read.
            os.write(data, 0, count);
            //中断或者停止下载
            if (NetWorkUtils.needInterruptDownloadOrNot() && !isRootDownload) {
                // The IOException reaches the catch in downloadByteArray and becomes
                // NetException(3).
                DebugLogUtil.d(TAG, "interrupt download true.");
                throw new IOException("download interrupted");
            }
        }
    }

    /**
     * Off mobile data this is false; on mobile data it is true only when leftSize is known and
     * smaller than size, e.g. size 500 with leftSize 200 gives true, and leftSize -1 gives false.
     */
    private boolean isMobileDataLimitToDownload(int size, int leftSize) {
        boolean isLimit = false;
        if (!NetWorkUtils.isMobileDataNetwork(mContext)) {
            DebugLogUtil.d(TAG, "isMobileDataLimitToDownload netWork isLimit : " + isLimit + ".");
            return isLimit;
        }
        // -1 表示剩余流量不限
        if (leftSize != -1 && leftSize < size) {
            isLimit = true;
            DebugLogUtil.d(TAG, "isMobileDataLimitToDownload isLimit : " + isLimit + ".");
        } else {
            DebugLogUtil.d(TAG, "isMobileDataLimitToDownload remainData isLimit : true.");
        }
        return isLimit;
    }
}
