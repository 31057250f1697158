/*
 * Downloads a URL fully into memory. downloadByteArray opens the response body stream through
 * RequestApi, copies it in 1 KB chunks into a ByteArrayOutputStream and returns the collected
 * bytes. After each chunk the copy loop asks NetWorkUtils whether downloads should stop, and it
 * aborts with an IOException unless the caller set ignoreInterrupt. Every failure, whether
 * network, HTTP status or interruption, reaches the caller as NetException type 3, and the stream
 * is closed in every case.
 */
package tibl.e.e.e.e.infostream.common.network.download;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import tibl.e.e.e.e.infostream.common.debug.DebugLogUtil;
import tibl.e.e.e.e.infostream.common.network.NetException;
import tibl.e.e.e.e.infostream.common.network.request.RequestApi;
import tibl.e.e.e.e.infostream.common.network.utils.NetWorkUtils;

/**
 * 下载具体逻辑
 */

public class DownloadService {
    private final static String TAG = "DownloadService";

    /**
     * Chunk size in bytes for each read and write in the copy loop.
     */
    private static final int BUFFER = 1024;

    private Context mContext;

    public DownloadService(Context context) {
        mContext = context;
    }

    private boolean isMobileDataLimitToDownload(int remainLength, int remainData) {
        if (!NetWorkUtils.isMobileDataNetwork(mContext)) {
            DebugLogUtil.d(TAG, "isMobileDataLimitToDownload netWork isLimit : false.");
            return false;
        } else {
            if (remainData != -1 && remainData < remainLength) {
                DebugLogUtil.d(TAG, "isMobileDataLimitToDownload isLimit : true.");
                return true;
            } else {
                DebugLogUtil.d(TAG, "isMobileDataLimitToDownload remainData isLimit : true.");
                return false;
            }
        }
    }

    /**
     * 将数据从 InputStream 流入到 OutputStream 里面
     *
     * @throws IOException
     */
    private void writeInputStreamToOutputStream(InputStream is, OutputStream os, boolean ignoreInterrupt)
            throws IOException {
        int length;
        //1k读写
        byte[] buffer = new byte[BUFFER];
        while (true) {
            // read may return fewer than 1024 bytes, so only the first length bytes are written;
            // -1 marks end of stream.
            length = is.read(buffer);
            if (length == -1) {
                break;
            }
            os.write(buffer, 0, length);
            // The check runs after each write, so one more chunk can be copied before the abort;
            // with ignoreInterrupt true the loop never stops early.
            if (NetWorkUtils.needInterruptDownloadOrNot() && !ignoreInterrupt) {
                DebugLogUtil.d(TAG, "interrupt download true.");
                throw new IOException("download interrupted");
            }
        }
    }

    /**
     * 从URL中获取字节数组
     *
     * @throws NetException
     */
    public byte[] downloadByteArray(String url, final boolean ignoreInterrupt) throws NetException {
        // The whole body is held in memory, so this suits small payloads such as images rather
        // than large files.
        InputStream is = null;
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            is = RequestApi.getInstance(mContext).requestGetInputStream(url);
            writeInputStreamToOutputStream(is, baos, ignoreInterrupt);
            // If the loop is interrupted it throws, so only complete data is returned here.
            return baos.toByteArray();
        } catch (Exception e) {
            e.printStackTrace();
            // NetException thrown by RequestApi is caught here too, so its HTTP status is not
            // passed on; callers only see type 3.
            throw new NetException(3);
        } finally {
            if (is != null) {
                try {
                    // Closing the body stream also releases the underlying OkHttp response; a
                    // failure while closing is only printed.
                    is.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
