package com.evbeto.appupgrade.sdk.logic;

import android.app.Activity;

/**
 * Install request of the downloaded apk and its callback. Error codes: 4002/4004 silent install
 * not possible (install normally), 4003 no apk, 106-109 installer failures.
 */
public class InstallManager {

    public interface InstallCallBack {
        /**
         * Only the silent install calls back; a normal install reports nothing here.
         */
        void onResult(boolean isSuccess);

        /**
         * 4003 comes synchronously on the caller's thread; other codes are posted to the main
         * thread.
         */
        void onError(int errorCode);
    }

    public static class Request {
        private boolean installShield;
        private Activity activity;
        private int requestCode;
        private InstallCallBack callBack;

        /** Install silently (needs system rights). */
        public Request setInstallShield(boolean silent) {
            // A silent install stores INSTALLING and goes back to DOWNLOAD_COMPLETE on failure.
            this.installShield = silent;
            return this;
        }

        public boolean isInstallShield() {
            return installShield;
        }

        /** Start the system installer from this activity, for a result with this code. */
        public Request setStartActivityParams(Activity activity, int requestCode) {
            this.activity = activity;
            this.requestCode = requestCode;
            return this;
        }

        public Activity getActivity() {
            return activity;
        }

        public int getRequestCode() {
            return requestCode;
        }

        public Request setCallBack(InstallCallBack callBack) {
            this.callBack = callBack;
            return this;
        }

        public InstallCallBack getCallBack() {
            return callBack;
        }
    }
}
