/*
 * Carries a download outcome as a success flag plus two lengths, defaulting to failure and zero;
 * exceptions can attach one through ExceptionWithResult.
 */
package tibl.d.d.d.d.a.infostream.common.network.download;

public class DownloadResult {

    public boolean success = false;
    public int responseLength = 0;
    public int requestLength = 0;

    public static interface ExceptionWithResult {
        public DownloadResult getDownloadResult();
        public void setDownloadResult(DownloadResult result);
    }
}
