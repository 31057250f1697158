package com.smart.system.commonlib.push;

/**
 * 获取token回调
 */

public interface PushTokenCallback {
    //获取厂商token
    void onToken(String type, String token);

    //获取失败
    void onFailure(String code, String desc);

    //获取友盟token
    void onSuccess(String token);

}
