package app.wechat;

/** Result of a WeChat login: the authorisation code, or a failure message. */
public interface WxLoginCallback {
    /**
     * LoginClient here never calls this.
     */
    void onSuccess(String code);

    void onFailure(String message);
}
