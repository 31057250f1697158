/*
 * Reads a whole URL into memory: downloadByteArray opens the body stream through RequestApi,
 * copies it into a byte array in 1024-byte chunks, and stops early if NetWorkUtils reports that
 * downloads should be interrupted. It also holds a check for whether a download of a given size
 * exceeds the remaining mobile data.
 */
package tibl.f.f.f.f.a.infostream.common.network.download;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import tibl.f.f.f.f.a.infostream.common.debug.DebugLogUtil;
import tibl.sdk.feed.core.base.lib.infostream.common.network.NetException;
import tibl.f.f.f.f.a.infostream.common.network.request.RequestApi;
import tibl.f.f.f.f.a.infostream.common.network.utils.NetWorkUtils;

public class DownloadService {
    private static final String TAG = "DownloadService";
    private static final int BUFFER = 1024;

    private Context mContext;

    public DownloadService(Context context) {
        mContext = context;
    }

    /**
     * True only on a mobile data network when remainData is known (not -1) and smaller than size.
     * For example, size 5000 with remainData 4000 is limited, while remainData -1 or a non-mobile
     * network is not.
     */
    private boolean isMobileDataLimitToDownload(int size, int remainData) {
        boolean isMobileNetLimit = false;
        if (NetWorkUtils.isMobileDataNetwork(mContext)) {
            if (remainData != -1 && remainData < size) {
                isMobileNetLimit = true;
                DebugLogUtil.d(TAG, "isMobileDataLimitToDownload isLimit : true.");
            } else {
                isMobileNetLimit = false;
                DebugLogUtil.d(TAG, "isMobileDataLimitToDownload remainData isLimit : true.");
            }
        } else {
            isMobileNetLimit = false;
            DebugLogUtil.d(TAG, "isMobileDataLimitToDownload netWork isLimit : false.");
        }
        return isMobileNetLimit;
    }

    /**
     * The interrupt check runs after each chunk is written, and a stopped download fails rather
     * than returning the bytes read so far.
     */
    private void writeInputStreamToOutputStream(InputStream in, OutputStream out, boolean needIgnoreInterrupt) throws IOException {
        byte[] buf = new byte[BUFFER];
        int len = 0;
        // read may return fewer than 1024 bytes, so only len bytes are written; a 2500-byte body
        // takes at least three passes.
        while ((len = in.read(buf)) != -1) {
            out.write(buf, 0, len);
            if (NetWorkUtils.needInterruptDownloadOrNot() && !needIgnoreInterrupt) {
                DebugLogUtil.d(TAG, "interrupt download true.");
                throw new IOException("download interrupted");
            }
        }
    }

    /**
     * Any failure, including a non-2xx response or an interrupted read, is rethrown as
     * NetException(3).
     */
    public byte[] downloadByteArray(String url, boolean needIgnoreInterrupt) throws NetException {
        byte[] bytes = null;
        ByteArrayOutputStream os = null;
        InputStream in = null;
        try {
            os = new ByteArrayOutputStream();
            in = RequestApi.getInstance(mContext).requestGetInputStream(url);
            writeInputStreamToOutputStream(in, os, needIgnoreInterrupt);
            bytes = os.toByteArray();
        } catch (Exception e) {
            e.printStackTrace();
            // The original cause is only printed, not attached to the thrown exception.
            throw new NetException(3);
        } finally {
            // The stream is the open response body from requestGetInputStream, so it is closed
            // here on both the success and failure paths.
            if (in != null) {
                try {
                    in.close();
                    in = null;
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
        return bytes;
    }
}
