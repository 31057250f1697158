package ticl.sdk.lib.base.module.core.infostream.common.network.download;

/**
 * Plain holder of a download's outcome and request and response sizes, all filled in by callers.
 */
public class DownloadResult {
    /**
     * whether requests and downloads successfully
     */
    public boolean success = false;
    /**
     * packet size for response from request
     */
    public int responseLength = 0;
    /**
     * packet size for request
     */
    public int requestLength = 0;

    /**
     * Lets an exception carry the DownloadResult of the attempt that failed.
     */
    public interface ExceptionWithResult {
        void setDownloadResult(DownloadResult res);

        DownloadResult getDownloadResult();
    }
}
