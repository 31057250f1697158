/*
 * Holds a download's outcome and byte counts; ExceptionWithResult lets an exception carry such a
 * result.
 */
package gg.gg.gg.lflw.gg.a.infostream.common.network.download;

public class DownloadResult {

	public boolean success = false;
	
	public int responseLength = 0;
	
	public int requestLength = 0;

	public interface ExceptionWithResult {

		void setDownloadResult(DownloadResult result);

		DownloadResult getDownloadResult();
	}
}
