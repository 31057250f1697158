/*
 * Plain holder for a download's outcome and byte counts, plus an interface that lets an exception
 * carry one.
 */
package gg.gg.gg.lflw.gg.infostream.common.network.download;

public class DownloadResult {
    public boolean success = false;
    public int responseLength = 0;
    public int requestLength = 0;

    public interface ExceptionWithResult {
        void setDownloadResult(DownloadResult downloadResult);
        DownloadResult  getDownloadResult();
    }
}
