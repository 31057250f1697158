/*
 * Callback for requestGetAsync whose onResult does nothing unless a subclass overrides it.
 */
package tibl.f.f.f.f.a.infostream.common.network.request;

import androidx.annotation.NonNull;

public class ReqCallback {
    public void onResult(@NonNull RequestApi.RequestResult result) {

    }
}
