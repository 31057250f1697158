package com.smart.system.webview.common.network.entity;

/** Base of the parsed answers of the ad web view server: whether the answer was a success. */
public class BaseResponseData {
    /**
     * False until parsing sets it.
     */
    private boolean success;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
