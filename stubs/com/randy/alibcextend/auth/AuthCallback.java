// Stand-in for the Alibaba Baichuan extension SDK (com.randy.alibcextend): the Taobao
// authorisation callback. The stand-in never succeeds; see app.alibc.AlibcSdkManager.
package com.randy.alibcextend.auth;

public interface AuthCallback {
    void onSuccess(String accessToken, String expireTime);

    void onError(String code, String msg);
}
