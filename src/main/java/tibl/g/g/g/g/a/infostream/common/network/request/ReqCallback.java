/*
 * No-op base callback; override onResult to receive each async result.
 */
package tibl.g.g.g.g.a.infostream.common.network.request;

import androidx.annotation.NonNull;

public class ReqCallback {
    public void onResult(@NonNull RequestApi.RequestResult result) {
    }
}
