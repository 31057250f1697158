/*
 * A mutable record of a download's outcome and lengths; the interface lets an exception carry one.
 */
package com.smart.system.infostream.common.network.download;

public class DownloadResult {
    public boolean success = false;
    public int responseLength = 0;
    public int requestLength = 0;

    public interface ExceptionWithResult {
        void setDownloadResult(DownloadResult ret);
        DownloadResult getDownloadResult();
    }
}
