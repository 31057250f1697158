/*
 * Base callback with an empty onResult that subclasses override to receive a request's result.
 */
package gg.gg.gg.lflw.gg.a.infostream.common.network.request;

import androidx.annotation.NonNull;

/**
 * #函数介绍
 A:onResult 异常时RequestResult.success = false;  在子线程中被调用。
 */
public class ReqCallback {
    public void onResult(@NonNull RequestApi.RequestResult result) {

    }
}
