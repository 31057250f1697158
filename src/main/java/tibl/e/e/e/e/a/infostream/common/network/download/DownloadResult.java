/*
 * Mutable record of a download's outcome: a success flag plus response and request data sizes,
 * which start at false and zero.
 */
package tibl.e.e.e.e.a.infostream.common.network.download;

/**
 * 下载结果
 */
public class DownloadResult {

    /**
     * 实现该接口,可以自由存储结果
     */
    public interface ExceptionWithResult {
        void setDownloadResult(DownloadResult result);

        DownloadResult getDownloadResult();
    }

    public boolean success = false;// 执行结果

    public int responseLength = 0;// 响应数据大小

    public int requestLength = 0;// 请求数据大小

}
