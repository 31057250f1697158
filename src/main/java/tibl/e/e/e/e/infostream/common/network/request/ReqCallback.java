/*
 * Base callback with an empty onResult; subclasses override it to receive results.
 */
package tibl.e.e.e.e.infostream.common.network.request;

import androidx.annotation.NonNull;

public class ReqCallback {
    public void onResult(@NonNull RequestApi.RequestResult result){}
}
