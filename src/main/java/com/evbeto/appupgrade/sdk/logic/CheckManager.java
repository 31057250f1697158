package com.evbeto.appupgrade.sdk.logic;

/**
 * Version check request and its callback.
 */
public class CheckManager {

    /** Result of a check, on the main thread. */
    public interface CheckCallBack {
        /**
         * false means the server offers nothing newer; failures come through onError instead.
         */
        void onResult(boolean hasNewVersion);

        /**
         * Only called with a non-zero code, because AppUpgrade treats 0 as success.
         */
        void onError(int errorCode);
    }

    /** What to check and how. Setters return this. */
    public static class Request {
        private boolean incUpgrade;
        private String channel;
        private String abi;
        /**
         * Defaults to true.
         */
        private boolean ignore = true;
        private String checkUrl;
        private CheckCallBack callBack;

        public Request setIncUpgrade(boolean incUpgrade) {
            this.incUpgrade = incUpgrade;
            return this;
        }

        public boolean isIncUpgrade() {
            return incUpgrade;
        }

        public Request setChannel(String channel) {
            this.channel = channel;
            return this;
        }

        public String getChannel() {
            return channel;
        }

        public Request setAbi(String abi) {
            this.abi = abi;
            return this;
        }

        public String getAbi() {
            return abi;
        }

        /** Whether a version the user dismissed may be offered again. */
        public Request setIgnore(boolean ignore) {
            this.ignore = ignore;
            return this;
        }

        public boolean isIgnore() {
            return ignore;
        }

        /** Check url; empty means HostConfig.getDefaultCheckUrl(). */
        public Request setCheckUrl(String checkUrl) {
            this.checkUrl = checkUrl;
            return this;
        }

        public String getCheckUrl() {
            return checkUrl;
        }

        /**
         * A null callback is allowed; the check still runs and still stores the version it finds.
         */
        public Request setCallBack(CheckCallBack callBack) {
            this.callBack = callBack;
            return this;
        }

        public CheckCallBack getCallBack() {
            return callBack;
        }
    }
}
