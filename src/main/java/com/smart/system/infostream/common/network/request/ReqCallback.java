/*
 * Callback for requestGetAsync; the default onResult ignores the result.
 */
package com.smart.system.infostream.common.network.request;

import androidx.annotation.NonNull;

public class ReqCallback {
    public void onResult(@NonNull RequestApi.RequestResult requestResult){

    }
}
