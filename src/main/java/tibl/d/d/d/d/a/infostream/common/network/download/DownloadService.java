/*
 * Fetches a URL fully into memory. downloadByteArray opens the response stream through the
 * RequestApi singleton, copies it into a ByteArrayOutputStream and returns the bytes. Any failure,
 * including an interrupt raised during copying, becomes NetException(3), and the input stream is
 * closed in finally. The mobile-data helper reads the network type through NetWorkUtils and
 * compares byte counts.
 */
package tibl.d.d.d.d.a.infostream.common.network.download;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import tibl.d.d.d.d.a.infostream.common.debug.DebugLogUtil;
import tibl.sdk.core.feed.lib.app.infostream.common.network.NetException;
import tibl.d.d.d.d.a.infostream.common.network.request.RequestApi;
import tibl.d.d.d.d.a.infostream.common.network.utils.NetWorkUtils;

/**
 * 下载获取控制层，下载的业务逻辑均在此类完成。
 */
public class DownloadService {

	private static final String TAG = "DownloadService";

    private static final int BUFFER = 1024;

	private Context mContext;

	public DownloadService(Context context) {
		mContext = context;
	}

    /**
     * Returns true only on a mobile data network when ByteReceived is not -1 and is below
     * responseLength: 500 of 1000 on mobile gives true, while 1000 of 1000, -1, or any count on a
     * non-mobile network gives false.
     */
    private boolean isMobileDataLimitToDownload(int responseLength, int ByteReceived) {
        if (!NetWorkUtils.isMobileDataNetwork(mContext)) {
            DebugLogUtil.d(TAG, "isMobileDataLimitToDownload netWork isLimit : false.");
            return false;
        }

        if (ByteReceived != -1 && ByteReceived < responseLength) {
            DebugLogUtil.d(TAG, "isMobileDataLimitToDownload isLimit : true.");
            return true;
        }
        DebugLogUtil.d(TAG, "isMobileDataLimitToDownload remainData isLimit : true.");
        return false;
    }

    /**
     * Copies in 1024-byte chunks. Each chunk is written before the interrupt check, and an
     * interrupted copy throws. Passing isIgnoreIntRequest as true makes
     * the copy run to end of stream regardless.
     */
    private void writeInputStreamToOutputStream(InputStream in, OutputStream output, boolean isIgnoreIntRequest) throws IOException {
        byte[] data = new byte[BUFFER];
        int count = -1;
        while ((count = in.read(data)) != -1) {
            output.write(data, 0, count);
            if (NetWorkUtils.needInterruptDownloadOrNot() && !isIgnoreIntRequest) {
                DebugLogUtil.d(TAG, "interrupt download true.");
                throw new IOException("download interrupted");
            }
        }
    }
    
    public byte[] downloadByteArray(String requestUrl, boolean isIgnoreIntRequest) throws NetException {
        InputStream input = null;
        // This empty array is never returned: the try either replaces it with the copied bytes or
        // ends in a thrown NetException.
        byte[] result = new byte[0];
        
        try {
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            input = RequestApi.getInstance(mContext).requestGetInputStream(requestUrl);
            writeInputStreamToOutputStream(input, output, isIgnoreIntRequest);
            result = output.toByteArray();
        } catch (Exception e) {
            e.printStackTrace();
            throw new NetException(3);
        } finally {
            // input is still null when requestGetInputStream itself threw, so there is nothing to
            // close.
            if (input != null) {
                try {
                    input.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        return result;
    }
}
