/*
 * Downloads a URL into memory: downloadByteArray opens a stream through the RequestApi singleton,
 * copies it chunk by chunk into a ByteArrayOutputStream and returns the collected bytes. During
 * the copy a global interrupt signal from NetWorkUtils can abort the transfer unless the caller
 * opts out. Any failure, including HTTP errors and aborts, reaches the caller as a NetException
 * with code 3.
 */
package ticl.sdk.lib.core.base.feed.infostream.common.network.download;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import ticl.sdk.lib.core.base.feed.infostream.common.debug.DebugLogUtil;
import ticl.sdk.lib.core.base.feed.infostream.common.network.NetException;
import ticl.sdk.lib.core.base.feed.infostream.common.network.request.RequestApi;
import ticl.sdk.lib.core.base.feed.infostream.common.network.utils.NetWorkUtils;

public class DownloadService {
    private static final String TAG = "DownloadService";
    private static final int BUFFER = 1024;

    private Context mContext;

    public DownloadService(Context context) {
        mContext = context;
    }

    /**
     * Sizes are compared only on mobile data: a limit is reported when remainData is known (not
     * -1) and smaller than length, so length 5000 with remainData 3000 gives true, while
     * remainData -1 gives false.
     */
    private boolean isMobileDataLimitToDownload(int length, int remainData) {
        boolean isLimit = false;
        if (!NetWorkUtils.isMobileDataNetwork(mContext)) {
            //直接返回，不判断流量
            DebugLogUtil.d(TAG, "isMobileDataLimitToDownload netWork isLimit : " + isLimit + ".");
            return isLimit;
        } else {
            //移动网络
            if (remainData != -1 && remainData < length) {
                //有可用流量 并且 可用流量小于下载流量
                DebugLogUtil.d(TAG, "isMobileDataLimitToDownload isLimit : true.");
                isLimit = true;
            } else {
                DebugLogUtil.d(TAG, "isMobileDataLimitToDownload remainData isLimit : true.");
            }
            return isLimit;
        }
    }

    /**
     * Copies in 1024-byte chunks; a chunk already read is written before the interrupt check, and
     * an interrupted copy throws.
     */
    private void writeInputStreamToOutputStream(InputStream is, OutputStream os,
                                                boolean interrupted) throws IOException {
        int count;
        byte data[] = new byte[BUFFER];
        while ((count = is.read(data)) != -1) {
            os.write(data, 0, count);
            // Passing true for interrupted keeps the copy running even when the global signal asks
            // downloads to stop.
            if (NetWorkUtils.needInterruptDownloadOrNot() && !interrupted) {
                DebugLogUtil.d(TAG, "interrupt download true.");
                throw new IOException("download interrupted");
            }
        }
    }

    /**
     * 下载并返回bitmap对应的字节数组
     *
     * @param url
     */
    public byte[] downloadByteArray(String url, boolean interrupted) throws NetException {
        ByteArrayOutputStream os;
        byte[] bytes = null;
        InputStream is = null;
        try {
            os = new ByteArrayOutputStream();
            RequestApi requestApi = RequestApi.getInstance(mContext);
            is = requestApi.requestGetInputStream(url);
            // 下载bitmap
            writeInputStreamToOutputStream(is, os, interrupted);
            bytes = os.toByteArray();

        } catch (Exception e) {
            e.printStackTrace();
            // Whatever went wrong, the caller sees only code 3; the original exception is printed,
            // not attached as a cause.
            throw new NetException(3);
        } finally {
            // Closing the body stream also releases the HTTP response that requestGetInputStream
            // left open.
            if (is != null) {
                try {
                    is.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return bytes;
    }

}
