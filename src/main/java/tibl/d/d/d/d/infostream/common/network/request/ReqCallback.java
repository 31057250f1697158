/*
 * Base callback whose empty onResult subclasses override for async results.
 */
package tibl.d.d.d.d.infostream.common.network.request;

import androidx.annotation.NonNull;

public class ReqCallback {

    public void onResult(@NonNull RequestApi.RequestResult result){

    }
}
