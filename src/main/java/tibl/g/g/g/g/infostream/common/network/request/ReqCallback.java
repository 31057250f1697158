/*
 * No-op callback; subclasses override onResult to receive asynchronous request results.
 */
package tibl.g.g.g.g.infostream.common.network.request;

import androidx.annotation.NonNull;

public class ReqCallback {
    public void onResult(@NonNull RequestApi.RequestResult result) {

    }
}
