package com.evbeto.appupgrade.sdk.logic;

/**
 * Download request of the new apk and its callback. Error codes: 3003 write failed,
 * 3005 network, 3006 no url, 3007 checksum mismatch.
 */
public class DownloadManager {

    public enum EventType {
        DOWNLOAD_START,
        DOWNLOAD_PAUSE,
        DOWNLOAD_COMPLETE
    }

    /** Progress of a download, on the main thread. */
    public interface DownloadCallBack {
        void onEvent(EventType eventType);

        /**
         * max is the expected size and progress the bytes on disk. Never called while the size is
         * unknown.
         */
        void onDownloading(int max, int progress);

        /**
         * Called after the state has gone back to READY_TO_DOWNLOAD.
         */
        void onError(int errorCode);
    }

    public static class Request {
        private String localDirectory;
        private boolean deleteFileOnVerifyError;
        private int netType;
        private DownloadCallBack callBack;

        public Request setLocalDirectory(String localDirectory) {
            this.localDirectory = localDirectory;
            return this;
        }

        public String getLocalDirectory() {
            return localDirectory;
        }

        /**
         * When set, a file failing the md5 check is deleted; otherwise it is kept on disk.
         */
        public Request setDeleFileOnVerifyError(boolean delete) {
            this.deleteFileOnVerifyError = delete;
            return this;
        }

        public boolean isDeleteFileOnVerifyError() {
            return deleteFileOnVerifyError;
        }

        /** Networks the download may use (bit 1: wifi, bit 2: mobile; 3: both). */
        public Request setNetType(int netType) {
            this.netType = netType;
            return this;
        }

        public int getNetType() {
            return netType;
        }

        public Request setCallBack(DownloadCallBack callBack) {
            this.callBack = callBack;
            return this;
        }

        public DownloadCallBack getCallBack() {
            return callBack;
        }
    }
}
