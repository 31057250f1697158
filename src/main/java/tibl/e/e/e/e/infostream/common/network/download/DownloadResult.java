/*
 * Plain result holder for a download: whether it succeeded plus request and response lengths, with
 * an interface that lets exceptions carry one.
 */
package tibl.e.e.e.e.infostream.common.network.download;

public class DownloadResult {

    public boolean success = false;
    public int responseLength = 0;
    public int requestLength = 0;

    public interface ExceptionWithResult {
        DownloadResult getDownloadResult();
        void setDownloadResult(DownloadResult result);
    }
}
