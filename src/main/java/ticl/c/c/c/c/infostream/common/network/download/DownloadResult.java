/*
 * Plain holder for a download's outcome and byte counts, which exceptions can carry through
 * ExceptionWithResult.
 */
package ticl.c.c.c.c.infostream.common.network.download;

public class DownloadResult {

	public boolean success = false;
	public int responseLength = 0; // 返回数据长度
	public int requestLength = 0;  // 请求的内容长度

	public interface ExceptionWithResult {
		DownloadResult getDownloadResult();
		void setDownloadResult(DownloadResult result);
	}
}
