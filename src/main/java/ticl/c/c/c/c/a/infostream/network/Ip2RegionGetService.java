/*
 * Turns a successful request result into an Ip2Region by reading the data field of a JSON envelope
 * parsed with Gson, and supplies the fixed lookup URL the request goes to.
 */
package ticl.c.c.c.c.a.infostream.network;

import androidx.annotation.NonNull;

import com.google.gson.reflect.TypeToken;
import com.smart.system.commonlib.GsonUtils2;

import ticl.shaded.sdk.lib.core.base.infostream.common.network.NetException;
import ticl.sdk.lib.base.module.core.infostream.common.network.request.RequestApi;
import ticl.c.c.c.c.a.infostream.entity.Ip2Region;

public class Ip2RegionGetService extends BaseService<Ip2Region> {
    @Override
    protected Ip2Region parserJson(@NonNull RequestApi.RequestResult mRequestResult) throws NetException {

        // A failed request returns null instead of throwing, so callers get null both for a
        // failure and for an envelope whose data is null.
        if (!mRequestResult.success)
            return null;

        Ip2Region ip2Region = null;
        try {
            JsonResult<Ip2Region> result = (JsonResult<Ip2Region>) GsonUtils2.fromJson(mRequestResult.resultJsonString,
                    new TypeToken<JsonResult<Ip2Region>>() {
            }.getType());
            ip2Region = result.data;
        } catch (Exception e) {
            // Any parse error, including a null envelope that makes result.data throw, surfaces as
            // NetException with code 5.
            throw new NetException(5);
        }
        return ip2Region;
    }

    @NonNull
    @Override
    protected String makeUrl() {
        return "http://nav.example/api/nav/ip2region?";
    }

}
