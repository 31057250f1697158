/*
 * Opens a GET body stream through RequestApi and copies it into memory in 1024-byte chunks,
 * checking after each chunk whether the download should be interrupted. Any failure, including an
 * interruption, surfaces to the caller as a NetException. The input stream is closed on every
 * path.
 */
package gg.gg.gg.lflw.gg.infostream.common.network.download;

import android.content.Context;

import gg.gg.gg.lflw.gg.infostream.common.debug.DebugLogUtil;
import gg.gg.gg.lflw.gg.infostream.common.network.NetException;
import gg.gg.gg.lflw.gg.infostream.common.network.request.RequestApi;
import gg.gg.gg.lflw.gg.infostream.common.network.utils.NetWorkUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class DownloadService {
    private static final String TAG = "DownloadService";
    private Context mContext;
    private final static int BUFFER = 1024;

    public DownloadService(Context context) {
        mContext = context;
    }

    /**
     * Every exception from the request, the copy or toByteArray is printed and replaced by one
     * NetException that is not given the original exception.
     */
    public byte[] downloadByteArray(String url, boolean forced) throws NetException {
        ByteArrayOutputStream baos = null;
        InputStream is = null;
        byte[] byteArray = null;
        try {
            baos = new ByteArrayOutputStream();
            is = RequestApi.getInstance(mContext).requestGetInputStream(url);
            writeInputStreamToOutputStream(is, baos, forced);
            byteArray = baos.toByteArray();
        } catch (Exception e) {
            e.printStackTrace();
            throw new NetException(3);
        } finally {
            // Closing the stream ends the body read of the response that RequestApi left open.
            // Close errors are printed, not rethrown, so they cannot replace the result or the
            // earlier exception.
            try {
                if (null != is) {
                    is.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return byteArray;
    }

    private void writeInputStreamToOutputStream(InputStream is, OutputStream fos, boolean forced) throws IOException {
        byte[] buffer = new byte[BUFFER];
        int len = -1;
        // Each chunk is written before the interrupt check, but on interruption the exception
        // skips toByteArray, so the partial bytes are dropped.
        while ((len = is.read(buffer)) != -1) {
            fos.write(buffer, 0, len);
            //需要中断下载且不是强制下载时，停止写入
            if (NetWorkUtils.needInterruptDownloadOrNot() && !forced) {
                DebugLogUtil.d(TAG, "interrupt download true.");
                throw new IOException("download interrupted");
            }
        }
    }

    /**
     * Gives true only on a mobile data network whose remaining quota is known and below length.
     * For example, length 500 with remainData 400 gives true, while remainData -1, or any
     * non-mobile network, gives false.
     */
    private boolean isMobileDataLimitToDownload(int length, int remainData) {
        boolean isLimit = false;
        if (!NetWorkUtils.isMobileDataNetwork(mContext)) {
            isLimit = false;
            DebugLogUtil.d(TAG, "isMobileDataLimitToDownload netWork isLimit : " + isLimit + ".");
            return isLimit;
        }

        if (remainData == -1 || remainData >= length) {
            isLimit = false;
            DebugLogUtil.d(TAG, "isMobileDataLimitToDownload remainData isLimit : true.");
            return isLimit;
        }
        isLimit = true;
        DebugLogUtil.d(TAG, "isMobileDataLimitToDownload isLimit : " + isLimit + ".");
        return isLimit;
    }
}
