/*
 * A callback whose onResult does nothing until a subclass overrides it.
 */
package ticl.sdk.lib.base.module.core.infostream.common.network.request;

import androidx.annotation.NonNull;

public class ReqCallback {

    public void onResult(@NonNull RequestApi.RequestResult result) {

    }

}
