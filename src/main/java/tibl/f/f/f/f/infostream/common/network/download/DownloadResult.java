/*
 * Holds one download's outcome, a success flag and byte counts, plus an interface letting an
 * exception carry such a result.
 */
package tibl.f.f.f.f.infostream.common.network.download;

public class DownloadResult {
    /// 下载是否成功
    public boolean success = false;
    // 接受到的字节数
    public int responseLength = 0;
    // 发送的请求字节数
    public int requestLength = 0;

    public static interface ExceptionWithResult {
        DownloadResult getDownloadResult();

        void setDownloadResult(DownloadResult downloadResult);
    }
}
