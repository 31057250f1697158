/*
 * Callback for requestGetAsync; onResult does nothing unless a subclass overrides it.
 */
package tibl.e.e.e.e.a.infostream.common.network.request;

import androidx.annotation.NonNull;

public class ReqCallback {
    public void onResult(@NonNull RequestApi.RequestResult result) {
    }
}
