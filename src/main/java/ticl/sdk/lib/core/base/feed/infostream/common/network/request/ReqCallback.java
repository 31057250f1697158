/*
 * Base callback for asynchronous requests; subclasses override onResult, which does nothing by
 * default.
 */
package ticl.sdk.lib.core.base.feed.infostream.common.network.request;

import androidx.annotation.NonNull;

public class ReqCallback {
    public void onResult(@NonNull RequestApi.RequestResult result) {
    }
}
