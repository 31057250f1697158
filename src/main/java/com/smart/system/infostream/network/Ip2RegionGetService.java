/*
 * Looks up the region for the caller's IP address with a GET and unwraps the data field of the
 * JSON envelope.
 */
package com.smart.system.infostream.network;

import androidx.annotation.NonNull;

import com.google.gson.reflect.TypeToken;
import com.smart.system.commonlib.GsonUtils2;
import com.smart.system.commonlib.network.JsonResult;
import com.smart.system.infostream.common.network.NetException;
import com.smart.system.infostream.common.network.request.RequestApi;
import com.smart.system.infostream.entity.Ip2Region;

import java.lang.reflect.Type;

public class Ip2RegionGetService extends BaseService<Ip2Region> {

    @Override
    protected @NonNull String makeUrl() {
        // The trailing '?' is required because BaseService appends the encoded query directly.
        return "http://nav.infostream.example/api/nav/ip2region?";
    }

    @Override
    protected Ip2Region parserJson(@NonNull RequestApi.RequestResult result) throws NetException{
        if (result.success) {
            try {
                Type resultType = new TypeToken<JsonResult<Ip2Region>>(){}.getType();
                JsonResult<Ip2Region> apiResult = GsonUtils2.fromJson(result.resultJsonString,resultType);

                return apiResult.data;
            } catch (Exception e) {
                // Any parse failure, including a null envelope, becomes a NetException.
                throw new NetException(5);
            }
        }
        // An unsuccessful request yields null rather than an exception.
        return null;
    }
}
