package ticl.h.h.h.h.infostream.common.network.request;

import androidx.annotation.NonNull;

/**
 * REST API Callback
 */
@SuppressWarnings({"WeakerAccess", "unused"})
public class ReqCallback {

    /**
     * callback running in background thread, do not do too much operation
     *
     * @param result the callback data
     */
    public void onResult(@NonNull final RequestApi.RequestResult result) {

    }

}
