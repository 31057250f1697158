/*
 * Reads an HTTP GET response fully into memory. downloadByteArray opens the stream through
 * RequestApi, copies it in 1024-byte chunks and closes the stream in its finally block. Any
 * failure, including an interrupt raised mid-copy, surfaces as NetException with code 3. A
 * separate helper decides whether the remaining mobile data is too small for a file.
 */
package tibl.g.g.g.g.a.infostream.common.network.download;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import tibl.g.g.g.g.a.infostream.common.debug.DebugLogUtil;
import tibl.g.g.g.g.a.infostream.common.network.NetException;
import tibl.g.g.g.g.a.infostream.common.network.request.RequestApi;
import tibl.g.g.g.g.a.infostream.common.network.utils.NetWorkUtils;

public class DownloadService {

    private static final String TAG = "DownloadService";

    private static final int BUFFER = 1024;
    private Context mContext;

    public DownloadService(Context context) {
        this.mContext = context;
    }

    /**
     * Returns true only on a mobile data network when remainData is known (not -1) and below
     * filelength; for example, 500 remaining for an 800 file gives true, and -1 gives false. Off
     * mobile data it always returns false.
     */
    private boolean isMobileDataLimitToDownload(int filelength, int remainData) {
        boolean isLimit = false;
        if (!NetWorkUtils.isMobileDataNetwork(mContext)) {
            DebugLogUtil.d(TAG, "isMobileDataLimitToDownload netWork isLimit : " + isLimit);
            return isLimit;
        }

        if (remainData != -1 && remainData < filelength) {
            isLimit = true;
            DebugLogUtil.d(TAG, "isMobileDataLimitToDownload isLimit : " + isLimit);
            return isLimit;
        }
        DebugLogUtil.d(TAG, "isMobileDataLimitToDownload remainData isLimit : true.");
        return isLimit;
    }

    private void writeInputStreamToOutputStream(InputStream in, OutputStream out, boolean ignoreCondition) throws IOException {
        int contentLen;
        byte[] bytes = new byte[BUFFER];
        // Copies in 1024-byte chunks until end of stream; each chunk is written before the
        // interrupt check, and a stopped copy throws.
        while ((contentLen = in.read(bytes)) != -1) {
            out.write(bytes, 0, contentLen);

            // When ignoreCondition is true the interrupt check is skipped, so the copy runs to the
            // end of the stream.
            if (NetWorkUtils.needInterruptDownloadOrNot() && !ignoreCondition) {
                DebugLogUtil.d(TAG, "interrupt download true.");
                throw new IOException("download interrupted");
            }
        }
    }

    public byte[] downloadByteArray(String urlStr, boolean ignoreCondition) throws NetException {
        InputStream in  = null;
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            //开启链接并返回InputStream
            in = RequestApi.getInstance(mContext).requestGetInputStream(urlStr);
            //写入字节数组
            writeInputStreamToOutputStream(in, out, ignoreCondition);
            // Only reached after the whole stream is copied; an interrupted copy throws first, so
            // partial bytes are never returned.
            return out.toByteArray();
        } catch (Exception e) {
            e.printStackTrace();
            throw new NetException(3);
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
    }

}
