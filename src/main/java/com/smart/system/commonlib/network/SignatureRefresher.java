/*
 * Lets a request owner refresh an expired signature. The synchronous path calls only canRefresh,
 * which answers false unless overridden.
 */
package com.smart.system.commonlib.network;

import com.smart.system.commonlib.FnRunnable;

/**
 * 签名刷新器
 */
public abstract class SignatureRefresher {
    /**
     * 是否可以刷新
     */
    public boolean canRefresh() {
        return false;
    }

    /**
     * 刷新签名
     */
    public abstract void refreshSignature(FnRunnable<Boolean> onRefreshFinished);
}
