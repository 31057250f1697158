/*
 * Receives a RequestApi.RequestResult; onResult does nothing unless overridden.
 */
package tibl.f.f.f.f.infostream.common.network.request;

import androidx.annotation.NonNull;

public class ReqCallback {
    public void onResult(@NonNull RequestApi.RequestResult result) {
    }
}
