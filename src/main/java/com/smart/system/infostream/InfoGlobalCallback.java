/*
 * Host hooks with default bodies: render completion is ignored and agreement reports false until a
 * subclass overrides them.
 */
package com.smart.system.infostream;

public class InfoGlobalCallback {

    /**
     * 列表渲染完成
     */
    public void onListPageRenderComplete(String channelId) {

    }

    /**
     * 用户是否已经同意授权协议
     */
    public boolean isUserAlreadyConfirm() {
        return false;
    }

}
