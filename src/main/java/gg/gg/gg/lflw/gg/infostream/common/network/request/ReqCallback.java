/*
 * Override onResult to receive requestGetAsync results; the base method does nothing.
 */
package gg.gg.gg.lflw.gg.infostream.common.network.request;

import androidx.annotation.NonNull;

public class ReqCallback {
    public void onResult(@NonNull RequestApi.RequestResult result) {

    }
}
