/*
 * Downloads a URL into memory. downloadByteArray opens the body through
 * RequestApi.requestGetInputStream, copies it with writeInputStreamToOutputStream and returns the
 * collected bytes. The copy checks NetWorkUtils' shared interrupt signal after each chunk unless
 * the caller opts out. Any failure on the way, an interrupt included, is reported as
 * NetException(3), and the input stream is closed in every case.
 */
package ticl.h.h.h.h.infostream.common.network.download;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import ticl.h.h.h.h.infostream.common.debug.DebugLogUtil;
import ticl.app.lib.sdk.core.infostream.common.network.NetException;
import ticl.h.h.h.h.infostream.common.network.request.RequestApi;
import ticl.h.h.h.h.infostream.common.network.utils.NetWorkUtils;

/**
 * 下载文件时的处理。
 *
 */
public class DownloadService {

    private static final String TAG = "DownloadService";

    // buffer长度 1K byte。
    private static final int BUFFER = 1024;

    private Context mContext;

    public DownloadService(Context context) {
        mContext = context;
    }

    /**
     * 非wifi环境下，是否限制下载。
     *
     * @param gprs3gMinFreeSpace 最小数据流量
     * @param flow               可用流量
     * @return true：限制，不下载，false：不限制，下载
     */
    private boolean isMobileDataLimitToDownload(int gprs3gMinFreeSpace, int flow) {
        // A non-mobile network is never limited. On mobile data, a flow of -1 counts as unknown
        // and is allowed; otherwise it limits when flow is under the minimum, e.g. flow 50 with
        // minimum 100 returns true and flow 100 returns false.
        if (!NetWorkUtils.isMobileDataNetwork(mContext)) {
            DebugLogUtil.d(TAG, "isMobileDataLimitToDownload netWork isLimit : false.");
            return false;
        }
        if (flow != -1 && flow < gprs3gMinFreeSpace) {
            DebugLogUtil.d(TAG, "isMobileDataLimitToDownload isLimit : true.");
            return true;
        }
        DebugLogUtil.d(TAG, "isMobileDataLimitToDownload remainData isLimit : true.");
        return false;
    }

    /**
     * 向输出流中写入数据。
     *
     * @param inputStream  网络上下载的数据流
     * @param outputStream 输出流
     * @throws IOException
     */
    private void writeInputStreamToOutputStream(
            InputStream inputStream, OutputStream outputStream, boolean isNeedInterruptDownloadOrNot) throws IOException {

        byte[] buf = new byte[BUFFER];
        int len = 0;
        // Copies in 1 KB reads until end of stream; each chunk is written before the interrupt
        // check, and a stop throws.
        while (true) {
            len = inputStream.read(buf);
            if (len == -1) {
                break;
            }
            outputStream.write(buf, 0, len);

            // 需要中断下载时停止下载
            if (NetWorkUtils.needInterruptDownloadOrNot() && !isNeedInterruptDownloadOrNot) {
                // Reached only when the interrupt signal is set and the caller passed false;
                // passing true lets the copy run to end of stream.
                DebugLogUtil.d(TAG, "interrupt download true.");
                throw new IOException("download interrupted");
            }
        }
    }

    public byte[] downloadByteArray(String url, boolean isNeedInterruptDownloadOrNot) throws NetException {
        InputStream inputStream = null;
        try {
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            // The whole body is buffered in memory before the array is returned.
            inputStream = RequestApi.getInstance(mContext).requestGetInputStream(url);
            writeInputStreamToOutputStream(inputStream, outputStream, isNeedInterruptDownloadOrNot);
            return outputStream.toByteArray();
        } catch (Exception e) {
            e.printStackTrace();
            // Every failure, including a NetException from RequestApi carrying an HTTP status, is
            // replaced by code 3, so callers cannot tell a bad status from a timeout.
            throw new NetException(3);
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

}
