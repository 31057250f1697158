/*
 * Receives requestGetAsync results; onResult does nothing unless a subclass overrides it.
 */
package tibl.d.d.d.d.a.infostream.common.network.request;

import androidx.annotation.NonNull;

/**
 * 异步请求结果
 */
public class ReqCallback {

    public void onResult(@NonNull RequestApi.RequestResult result) {

    }
}
