/*
 * Plain holder for a download's outcome and byte counts, plus an interface that lets an exception
 * carry such a result.
 */
package ticl.sdk.lib.core.base.feed.infostream.common.network.download;

/**
 * 下载结果类
 */
public class DownloadResult {
    public boolean success = false;
    public int responseLength = 0;
    public int requestLength = 0;

    public interface ExceptionWithResult {
        void setDownloadResult(DownloadResult result);

        DownloadResult getDownloadResult();
    }
}
