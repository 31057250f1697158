/*
 * Holds a download's outcome and byte counts, plus an interface that lets an exception carry such
 * a result.
 */
package tibl.d.d.d.d.infostream.common.network.download;

public class DownloadResult {

    public boolean success = false;

    public int responseLength = 0;

    public int requestLength = 0;

    public interface ExceptionWithResult {
        DownloadResult getDownloadResult();
        void setDownloadResult(DownloadResult result);
    }
}
