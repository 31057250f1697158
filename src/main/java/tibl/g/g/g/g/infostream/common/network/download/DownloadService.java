/*
 * Downloads a URL into a byte array by opening a stream through the shared RequestApi, copying it
 * in 1024-byte chunks, and closing the stream afterwards. Any failure, including an interruption
 * raised during the copy, surfaces as NetException(3). After each chunk, the copy checks
 * NetWorkUtils and stops unless the caller forced the download. A helper decides whether a
 * mobile-data connection has too little remaining traffic for a download of a given size.
 */
package tibl.g.g.g.g.infostream.common.network.download;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import tibl.g.g.g.g.infostream.common.debug.DebugLogUtil;
import tibl.g.g.g.g.infostream.common.network.NetException;
import tibl.g.g.g.g.infostream.common.network.request.RequestApi;
import tibl.g.g.g.g.infostream.common.network.utils.NetWorkUtils;

public class DownloadService {
    private static final String TAG = "DownloadService";

    private static final int BUFFER = 1024;

    private Context mContext;

    public DownloadService(Context context) {
        this.mContext = context;
    }

    /**
     * Returns true only on mobile data when the remaining traffic is known and below max. For
     * example, max 500 with remainTraffic 200 gives true, while remainTraffic -1 or any non-mobile
     * network gives false.
     */
    private boolean isMobileDataLimitToDownload(int max, int remainTraffic) {
        if(!NetWorkUtils.isMobileDataNetwork(mContext)) {
            DebugLogUtil.d(TAG, "isMobileDataLimitToDownload netWork isLimit : false.");
            return false;
        } else {
            // -1 means the remaining traffic is unknown, which is not treated as a limit
            if(remainTraffic != -1 && remainTraffic < max) {
                DebugLogUtil.d(TAG, "isMobileDataLimitToDownload isLimit : true.");
                return true;
            } else {
                DebugLogUtil.d(TAG, "isMobileDataLimitToDownload remainData isLimit : true.");
                return false;
            }
        }
    }

    private void writeInputStreamToOutputStream(InputStream in, OutputStream out, boolean forceDownload) throws IOException {
        int readLong;
        byte[] buffer = new byte[BUFFER];
        // read returns -1 at end of stream, and only the bytes actually read are written, so a
        // short last chunk of 300 bytes writes 300, not 1024.
        while ((readLong = in.read(buffer)) != -1) {
            out.write(buffer, 0, readLong);

            if(NetWorkUtils.needInterruptDownloadOrNot()) {
                if(!forceDownload) {
                    DebugLogUtil.d(TAG, "interrupt download true.");
                    // Stops early with an error, so the caller never takes a truncated array
                    // for a complete download.
                    throw new IOException("download interrupted");
                }
            }
        }
    }

    public byte[] downloadByteArray(String url, boolean forceDownload) throws NetException {
        InputStream inputStream = null;
        byte[] result = null;

        try {
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            inputStream = RequestApi.getInstance(mContext).requestGetInputStream(url);
            writeInputStreamToOutputStream(inputStream, byteArrayOutputStream, forceDownload);
            result = byteArrayOutputStream.toByteArray();
        } catch (Exception e) {
            e.printStackTrace();
            throw new NetException(3);
        } finally {
            // The stream is null when opening it failed. Otherwise it belongs to an open OkHttp
            // response body, so closing it here is what releases that response.
            if(inputStream != null) {
                try {
                    inputStream.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        return result;
    }
}
