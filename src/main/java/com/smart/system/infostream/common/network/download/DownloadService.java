/*
 * Fetches a URL's body fully into memory. downloadByteArray gets an input stream from the shared
 * RequestApi, copies it in 1024-byte chunks into a ByteArrayOutputStream, and returns the bytes.
 * Any failure becomes NetException(3). isMobileDataLimitToDownload separately compares a free-data
 * allowance with a download size on mobile networks.
 */
package com.smart.system.infostream.common.network.download;

import android.content.Context;

import com.smart.system.infostream.common.debug.DebugLogUtil;
import com.smart.system.infostream.common.network.NetException;
import com.smart.system.infostream.common.network.request.RequestApi;
import com.smart.system.infostream.common.network.utils.NetWorkUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class DownloadService {

    private static final String TAG = "DownloadService";
    private Context mContext;
    private static final int BUFFER = 1024;

    public DownloadService(Context context) {
        mContext = context;
    }

    /**
     * 该网络是否流量计费，且下载是否达到最大下载限制
     * @param maxDownloadSize 下载大小
     * @return true为流量计费网络，且下载达到最大下载限制
     */
    private boolean isMobileDataLimitToDownload(int maxDownloadSize, int mobileDataFreeSize) {
        if (!NetWorkUtils.isMobileDataNetwork(mContext)) {
            DebugLogUtil.d(TAG, "isMobileDataLimitToDownload netWork isLimit : false.");
            return false;
        }
        // A free size of -1 skips the comparison and gives false. Otherwise, free 500 with max
        // 1000 gives true, while free 1000 with max 1000 gives false.
        if ((mobileDataFreeSize != -1) && (mobileDataFreeSize < maxDownloadSize)) {
            DebugLogUtil.d(TAG, "isMobileDataLimitToDownload isLimit : true.");
            return true;
        }
        DebugLogUtil.d(TAG, "isMobileDataLimitToDownload remainData isLimit : true.");
        return false;
    }

    /**
     * Copies until end of stream; unless noLimit is set, the copy stops with an IOException when
     * NetWorkUtils asks, so no truncated result is returned.
     */
    private void writeInputStreamToOutputStream(InputStream inputStream, OutputStream outputStream,
            boolean noLimit) throws IOException {
        byte[] buf = new byte[BUFFER];
        int ch = -1;
        // The interrupt check runs after each chunk is written, so one more buffer may land before
        // the throw.
        while ((ch = inputStream.read(buf)) != -1) {
            outputStream.write(buf, 0, ch);
            //是否需要打断下载
            if (NetWorkUtils.needInterruptDownloadOrNot() && !noLimit) {
                DebugLogUtil.d(TAG, "interrupt download true.");
                throw new IOException("download interrupted");
            }
        }
    }

    public byte[] downloadByteArray(String url, boolean noLimit) throws NetException {
        InputStream inputStream = null;
        OutputStream outputStream = null;
        try {
            outputStream = new ByteArrayOutputStream();
            RequestApi requestApi = RequestApi.getInstance(mContext);
            inputStream = requestApi.requestGetInputStream(url);
            writeInputStreamToOutputStream(inputStream, outputStream, noLimit);
            return ((ByteArrayOutputStream)outputStream).toByteArray();
        } catch (Exception e) {
            e.printStackTrace();
            throw new NetException(3);
        } finally {
            // The stream is null if the request threw, and close failures are only logged so they
            // don't replace the result.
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
