/*
 * Reads a whole HTTP response body into memory. downloadByteArray opens a stream through
 * RequestApi, copies it in 1024-byte chunks into a ByteArrayOutputStream and returns the collected
 * bytes. After each chunk the copy checks NetWorkUtils and may stop with an IOException. Any
 * exception, including the request's own NetException, is rethrown as NetException(3), and the
 * stream is closed whether the read succeeds or fails.
 */
package tibl.e.e.e.e.a.infostream.common.network.download;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import tibl.e.e.e.e.a.infostream.common.debug.DebugLogUtil;
import tibl.e.e.e.e.a.infostream.common.network.NetException;
import tibl.e.e.e.e.a.infostream.common.network.request.RequestApi;
import tibl.e.e.e.e.a.infostream.common.network.utils.NetWorkUtils;

/**
 * 下载数据及翻页缓存接口
 */
public class

DownloadService {
    private static final String TAG = "DownloadService";

    private static final int BUFFER = 1024;

    private Context mContext;

    public DownloadService(Context context) {
        mContext = context;
    }

    /**
     * 是否因流量超过限制能否下载
     */
    @SuppressWarnings("unused")
    private boolean isMobileDataLimitToDownload(int limitSize, int remainData) {
        if (!NetWorkUtils.isMobileDataNetwork(mContext)) {
            DebugLogUtil.d(TAG, "isMobileDataLimitToDownload netWork isLimit : false.");
            return false;
        }

        if (remainData == -1 || remainData >= limitSize) {
            // 网管分配的既定流量还有剩余
            DebugLogUtil.d(TAG, "isMobileDataLimitToDownload remainData isLimit : true.");
            return false;
        }
        DebugLogUtil.d(TAG, "isMobileDataLimitToDownload isLimit : true.");
        return true;
    }

    /**
     * The interrupt check runs after each chunk is written, so at least one chunk is copied before
     * it can fire. It fires only when NetWorkUtils reports an interrupt and isNeedInterrupt is
     * false; a true argument lets the copy run to the end.
     */
    private void writeInputStreamToOutputStream(final InputStream inputStream, final OutputStream outputStream,
            boolean isNeedInterrupt) throws IOException {
        byte[] bytes = new byte[BUFFER];
        int readLen;
        // An interrupt throws, so a stopped download is never returned as a complete one.
        while ((readLen = inputStream.read(bytes)) != -1) {
            outputStream.write(bytes, 0, readLen);
            if (NetWorkUtils.needInterruptDownloadOrNot() && !isNeedInterrupt) {
                DebugLogUtil.d(TAG, "interrupt download true.");
                throw new IOException("download interrupted");
            }
        }
    }

    /**
     * The whole body is held in memory, so its size sets the heap used. Callers get the value 3
     * whatever the cause, since the HTTP status from RequestApi is not copied into the new
     * exception.
     */
    public byte[] downloadByteArray(final String url, boolean isNeedInterrupt) throws NetException {
        InputStream inputStream = null;
        try {
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            inputStream = RequestApi.getInstance(mContext).requestGetInputStream(url);
            writeInputStreamToOutputStream(inputStream, byteArrayOutputStream, isNeedInterrupt);
            return byteArrayOutputStream.toByteArray();
        } catch (Exception e) {
            e.printStackTrace();
            throw new NetException(3);
        } finally {
            // The stream is the open response body returned by requestGetInputStream. Closing it
            // here ends that response on both the success and the failure path.
            if (null != inputStream) {
                try {
                    inputStream.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
