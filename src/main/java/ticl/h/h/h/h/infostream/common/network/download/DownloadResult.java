/*
 * Holds the outcome of a download as public fields. The nested interface lets an exception carry
 * that outcome, so a failed download can still report how much data it got.
 */
package ticl.h.h.h.h.infostream.common.network.download;

/**
 * 实现下载结果的信息。
 *
 */
public class DownloadResult {
    public boolean success = false; // 是否成功
    public int responseLength = 0; // 下载的数据长度
    public int requestLength = 0;

    /**
     * 实现下载发生异常时，也要把下载的结果信息也一块返回的接口。
     */
    public interface ExceptionWithResult {

        /**
         * 获取异常的下载结果。
         *
         * @return 下载结果
         */
        public DownloadResult getDownloadResult();

        /**
         * 设置异常的下载结果。
         *
         * @param downloadResult 下载结果
         */
        public void setDownloadResult(DownloadResult downloadResult);
    }

}
