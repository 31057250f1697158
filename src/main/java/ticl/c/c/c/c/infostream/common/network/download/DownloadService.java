/*
 * Downloads a URL into memory. downloadByteArray opens a stream through the shared RequestApi,
 * copies it in chunks into a byte buffer, and closes the stream whatever happens. The network
 * utilities' interrupt check can cut the copy short. Every failure, including an interrupted copy,
 * reaches the caller as NetException with code 3.
 */
package ticl.c.c.c.c.infostream.common.network.download;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import ticl.c.c.c.c.infostream.common.debug.DebugLogUtil;
import ticl.sdk.core.lib.base.infostream.common.network.NetException;
import ticl.c.c.c.c.infostream.common.network.request.RequestApi;
import ticl.c.c.c.c.infostream.common.network.utils.NetWorkUtils;

public class DownloadService {
	private static final String TAG = "DownloadService";
	
	private static final int BUFFER = 1024;
	
	private Context mContext;
	
	public DownloadService(Context context) {
		this.mContext = context;
	}

	/**
	 * Reports a limit only on a mobile data network when the known remaining amount ba is below
	 * adSize. For example, ba 500 with adSize 800 gives true, while ba -1 or a non-mobile
	 * connection gives false.
	 */
	private boolean isMobileDataLimitToDownload(int adSize, int ba) {

		if (!NetWorkUtils.isMobileDataNetwork(mContext)) {
			DebugLogUtil.d(TAG, "isMobileDataLimitToDownload netWork isLimit : false.");
			return false;
		}

		// -1 means the remaining data is unknown
		if (ba != -1 && ba < adSize) {
			DebugLogUtil.d(TAG, "isMobileDataLimitToDownload isLimit : true.");
			return true;
		}

		DebugLogUtil.d(TAG, "isMobileDataLimitToDownload remainData isLimit : true.");
		return false;
	}	
	
	/**
	 * Copies in 1024-byte chunks. The interrupt check runs after each chunk has been written, and
	 * an interrupted copy throws, so part of the data is never taken for a complete one.
	 */
	private void writeInputStreamToOutputStream(InputStream in, OutputStream out, boolean ignoreInTer) throws IOException {
		
		byte[] buffer = new byte[BUFFER];
		
		int count = -1;

		while ((count = in.read(buffer)) != -1) {
			out.write(buffer, 0, count);
			
			if (NetWorkUtils.needInterruptDownloadOrNot()) {
				if (!ignoreInTer) {
					DebugLogUtil.d(TAG, "interrupt download true.");
					throw new IOException("download interrupted");
				}
			}
		}
	}
	
	/**
	 * The stream from requestGetInputStream belongs to this method, so the finally block closes
	 * it. A failure to close is only printed and does not replace the returned bytes or the thrown
	 * NetException.
	 */
	public byte[] downloadByteArray(String downloadUrl, boolean ignoreInTer) throws NetException {
		InputStream in = null;
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			in = RequestApi.getInstance(mContext).requestGetInputStream(downloadUrl);
			writeInputStreamToOutputStream(in, out, ignoreInTer);
			return out.toByteArray();
		} catch (Exception e) {
			e.printStackTrace();
			throw new NetException(3);
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (Exception e2) {
					e2.printStackTrace();
				}
			}
		}
	}
}
