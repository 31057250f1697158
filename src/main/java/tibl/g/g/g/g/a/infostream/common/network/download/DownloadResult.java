/*
 * Holder for a download's success flag and its response and request lengths, which
 * ExceptionWithResult lets an exception carry.
 */
package tibl.g.g.g.g.a.infostream.common.network.download;

public class DownloadResult {
    //标记是否成功
    public boolean success = false;
    //返回长度
    public int responseLength = 0;
    //请求长度
    public int requestLength = 0;

    public interface ExceptionWithResult {

        DownloadResult getDownloadResult();

        void setDownloadResult(DownloadResult result);
    }
}
