/*
 * Plain result holder for a download, starting as not successful with zero lengths, plus an
 * interface through which an exception can carry such a result.
 */
package tibl.f.f.f.f.a.infostream.common.network.download;

public class DownloadResult {
    public boolean success;
    public int responseLength;
    public int requestLength;

    public DownloadResult() {
        this.success = false;
        this.responseLength = 0;
        this.requestLength = 0;
    }

    public interface ExceptionWithResult {
        DownloadResult getDownloadResult();

        void setDownloadResult(DownloadResult result);
    }
}
