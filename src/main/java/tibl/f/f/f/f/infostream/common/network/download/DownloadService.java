/*
 * Downloads a URL body fully into memory. downloadByteArray opens a stream through the RequestApi
 * singleton, copies it in 1024-byte chunks with writeInputStreamToOutputStream, and returns the
 * collected bytes. During the copy NetWorkUtils is polled after every chunk, so a download that is
 * not forced can be abandoned. isMobileDataLimitToDownload decides from the network type and two
 * sizes whether a download should be held back on mobile data.
 */
package tibl.f.f.f.f.infostream.common.network.download;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import tibl.f.f.f.f.infostream.common.debug.DebugLogUtil;
import tibl.f.f.f.f.infostream.common.network.NetException;
import tibl.f.f.f.f.infostream.common.network.request.RequestApi;
import tibl.f.f.f.f.infostream.common.network.utils.NetWorkUtils;

public class DownloadService {

    private static final String TAG = "DownloadService";
    private static final int BUFFER = 1024;

    public DownloadService(Context paramContext) {
        this.mContext = paramContext;
    }

    /**
     * Returns false when not on mobile data. On mobile data it returns true only when the second
     * value is not -1 and is smaller than the first. For example, (500, 300) gives true, while
     * (500, -1) or (500, 600) gives false.
     */
    private boolean isMobileDataLimitToDownload(int paramInt1, int paramInt2) {
        boolean isLimit = true;
        if (!NetWorkUtils.isMobileDataNetwork(this.mContext)) {
            isLimit = false;
            DebugLogUtil.d(TAG, "isMobileDataLimitToDownload netWork isLimit : " + isLimit + ".");
            return isLimit;
        }
        // 手机实时流量或者配置流量小于文件大小且文件大小不为-1的情况下返回true
        if ((paramInt2 == -1) || (paramInt2 >= paramInt1)) {
            DebugLogUtil.d(TAG, "isMobileDataLimitToDownload remainData isLimit : " + isLimit + ".");
            isLimit = false;
            return isLimit;
        }

        DebugLogUtil.d(TAG, "isMobileDataLimitToDownload isLimit : " + isLimit + ".");

        return isLimit;
    }


    /**
     * The interrupt check runs after each 1024-byte chunk is written, and an interrupted copy
     * throws rather than leaving a partial result.
     */
    private void writeInputStreamToOutputStream(InputStream in, OutputStream out, boolean isForceDownload)
            throws IOException {
        byte[] buffer = new byte[BUFFER];
        int len;

        while ((len = in.read(buffer)) != -1) {
            out.write(buffer, 0, len);

            if (NetWorkUtils.needInterruptDownloadOrNot() && !isForceDownload) {
                DebugLogUtil.d(TAG, "interrupt download true.");
                throw new IOException("download interrupted");
            }
        }
    }

    /**
     * An interrupted copy fails, so only a complete array is returned.
     * Any exception becomes NetException(3), and the stream is always closed.
     */
    public byte[] downloadByteArray(String url, boolean isForceDownload) throws NetException {
        InputStream inputStream = null;
        try {
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            // requestGetInputStream already throws NetException for non-2xx statuses. The catch
            // below replaces that, and any copy IOException, with NetException(3), so callers
            // cannot tell them apart.
            inputStream = RequestApi.getInstance(this.mContext).requestGetInputStream(url);
            writeInputStreamToOutputStream(inputStream, stream, isForceDownload);

            return stream.toByteArray();
        } catch (Exception ex) {
            ex.printStackTrace();
            throw new NetException(3);
        } finally {
            // Closing the body stream also releases the OkHttp response, which
            // requestGetInputStream leaves open on success.
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
    }

    private Context mContext;


}
