/*
 * Base callback whose onResult does nothing, so callers override only what they need.
 */
package ticl.c.c.c.c.infostream.common.network.request;

import androidx.annotation.NonNull;

public class ReqCallback {

    public void onResult(@NonNull RequestApi.RequestResult result) {
    }

}
