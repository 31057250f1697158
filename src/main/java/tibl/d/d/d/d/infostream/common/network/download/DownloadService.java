/*
 * Downloads a URL's whole response body into memory. downloadByteArray opens a stream through the
 * shared RequestApi, copies it in 1024-byte chunks into a ByteArrayOutputStream, and returns the
 * collected bytes. When interuptWhenWifi is false, the copy stops after a chunk as soon as
 * NetWorkUtils reports an interrupt. Every failure, that stop included, is rethrown as
 * NetException(3), and the input stream is closed on every path.
 */
package tibl.d.d.d.d.infostream.common.network.download;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import tibl.d.d.d.d.infostream.common.debug.DebugLogUtil;
import tibl.d.d.d.d.infostream.common.network.NetException;
import tibl.d.d.d.d.infostream.common.network.request.RequestApi;
import tibl.d.d.d.d.infostream.common.network.utils.NetWorkUtils;

public class DownloadService {

    private static final String TAG = "DownloadService";

    private static final int BUFFER = 1024;
    private Context mContext;

    public DownloadService(Context context) {
        this.mContext = context;
    }

    /**
     * Reports a limit only on a mobile-data network when the remaining allowance is known and
     * smaller than total; for example, total 5000 with remainData 3000 gives true, while
     * remainData -1 gives false.
     */
    private boolean isMobileDataLimitToDownload(int total, int remainData) {
        boolean isLimit = false;
        if (!NetWorkUtils.isMobileDataNetwork(mContext)) {
            isLimit = false;
            DebugLogUtil.d(TAG, "isMobileDataLimitToDownload netWork isLimit : " + isLimit + ".");
        } else {
            //remainData is -1 means this data is not fetched successfully.
            if (remainData != -1 && remainData < total) {
                isLimit = true;
                DebugLogUtil.d(TAG, "isMobileDataLimitToDownload isLimit : " + isLimit + ".");
            } else {
                isLimit = false;
                DebugLogUtil.d(TAG, "isMobileDataLimitToDownload remainData isLimit : true.");
            }
        }

        return isLimit;
    }

    /**
     * Copies in 1024-byte chunks until end of stream. The stop check runs after each write, and a
     * stopped copy throws, so no truncated result is returned.
     */
    private void writeInputStreamToOutputStream(InputStream input, OutputStream output,
                                                 boolean interuptWhenWifi) throws IOException {
        byte[] buffer = new byte[BUFFER];
        int count = -1;
        while ((count = input.read(buffer)) != -1) {
            output.write(buffer, 0, count);
            // With interuptWhenWifi true the stop check never applies, so the copy always runs to
            // the end of the stream.
            if (NetWorkUtils.needInterruptDownloadOrNot() && !interuptWhenWifi) {
                DebugLogUtil.d(TAG, "interrupt download true.");
                throw new IOException("download interrupted");
            }
        }
    }

    public byte[] downloadByteArray(String url, boolean interuptWhenWifi) throws NetException {
        InputStream input = null;
        try {
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            input = RequestApi.getInstance(mContext).requestGetInputStream(url);
            writeInputStreamToOutputStream(input, output, interuptWhenWifi);

            byte[] returnByteArray = output.toByteArray();
            return returnByteArray;
        } catch (Exception e) {
            //避免下载异常的情况存在，在这里捕获
            e.printStackTrace();
            // Code 3 replaces whatever was thrown, so a network error and an interrupted copy
            // reach the caller the same way; the original exception is only printed.
            throw new NetException(3);
        } finally {
            // input stays null when requestGetInputStream threw, so there is nothing to close
            // then.
            if(null != input) {
                try {
                    input.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }


    }


}
