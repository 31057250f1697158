/*
 * Fetches a URL's body into memory. downloadByteArray opens a GET stream through the shared
 * RequestApi, copies it in 1024-byte chunks into a ByteArrayOutputStream and returns the collected
 * bytes. Any failure becomes NetException code 3. The stream is closed whenever it was opened.
 */
package ticl.sdk.lib.base.module.core.infostream.common.network.download;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import ticl.sdk.lib.base.module.core.infostream.common.debug.DebugLogUtil;
import ticl.shaded.sdk.lib.core.base.infostream.common.network.NetException;
import ticl.sdk.lib.base.module.core.infostream.common.network.request.RequestApi;
import ticl.sdk.lib.base.module.core.infostream.common.network.utils.NetWorkUtils;

public class DownloadService {
    private static final String TAG = "DownloadService";

    private Context mContext = null;
    private static final int BUFFER = 1024;

    public DownloadService(Context context) {
        mContext = context;
    }

    /**
     * mobile data, if not enough, not for download
     *
     * @param netLimitSize
     * @param remainData
     * @return
     */
    private boolean isMobileDataLimitToDownload(int netLimitSize, int remainData) {
        if (!NetWorkUtils.isMobileDataNetwork(mContext)) {
            DebugLogUtil.d(TAG, "isMobileDataLimitToDownload netWork isLimit : false.");
            return false;
        }
        if (-1 != remainData && remainData < netLimitSize) {
            DebugLogUtil.d(TAG, "isMobileDataLimitToDownload isLimit : true.");
            return true;
        }

        DebugLogUtil.d(TAG, "isMobileDataLimitToDownload remainData isLimit : true.");
        return false;
    }



    private void writeInputStreamToOutputStream(InputStream input, OutputStream out, boolean forceToDownload) throws IOException {
        // Each read fills at most 1024 bytes, and len is the count actually read, so only that
        // many bytes are written.
        byte[] b = new byte[BUFFER];

        int len = 0;
        // Each chunk is written before the interrupt check, and an interrupted copy throws, so
        // the caller never takes it for a full download.
        while ((len = input.read(b)) != -1) {
            out.write(b, 0, len);
            // stop copying when the download should be interrupted, unless forced
            if (NetWorkUtils.needInterruptDownloadOrNot() && !forceToDownload) {
                DebugLogUtil.d(TAG, "interrupt download true.");
                throw new IOException("download interrupted");
            }
        }
    }



    /**
     * The whole body is held in memory before it is returned. Errors from the request, the copy or
     * an interrupt all surface as the same NetException(3), built from the code alone.
     */
    public byte[] downloadByteArray(String URL, boolean forceToDownload) throws NetException {
        InputStream input = null;

        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            input = RequestApi.getInstance(mContext).requestGetInputStream(URL);
            writeInputStreamToOutputStream(input, out, forceToDownload);
            return out.toByteArray();
        } catch (Exception e) {
            e.printStackTrace();
            throw new NetException(3);
        } finally {
            // input is still null when requestGetInputStream threw, so close is skipped then.
            // Close errors are only printed, so they cannot replace the returned bytes or the
            // thrown NetException.
            if (input != null) {
                try {
                    input.close();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
    }

}
