/*
 * Mutable record of a transfer's outcome and byte counts, plus an interface that lets exceptions
 * carry one.
 */
package tibl.g.g.g.g.infostream.common.network.download;

public class DownloadResult {
    public boolean success = false;
    public int responseLength = 0;
    public int requestLength = 0;

    public interface ExceptionWithResult {
        void setDownloadResult(DownloadResult result);

        DownloadResult getDownloadResult();
    }
}
