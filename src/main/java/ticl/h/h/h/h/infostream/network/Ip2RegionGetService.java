/*
 * Looks up a region for the caller's IP address. makeUrl returns a fixed endpoint ending in "?",
 * and parserJson unwraps the data field of a JsonResult envelope into an Ip2Region.
 */
package ticl.h.h.h.h.infostream.network;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.reflect.TypeToken;
import com.smart.system.commonlib.JsonUtils;

import java.lang.reflect.Type;

import ticl.h.h.h.h.infostream.common.network.NetException;
import ticl.h.h.h.h.infostream.common.network.request.RequestApi;
import ticl.h.h.h.h.infostream.entity.Ip2Region;

public class Ip2RegionGetService extends BaseService<Ip2Region> {

    @Nullable
    @Override
    protected Ip2Region parserJson(@NonNull RequestApi.RequestResult result) throws NetException {
        // A result not marked successful yields null rather than an exception.
        if (result.success) {
            Type type = new TypeToken<JsonResult<Ip2Region>>() {
            }.getType();
            try {
                JsonResult<Ip2Region> jsonResult = JsonUtils.fromJsonType(result.resultJsonString, type);
                return jsonResult.data;
            } catch (Exception e) {
                // Parse failures become NetException code 5, and the underlying exception is not
                // attached.
                throw new NetException(5);
            }
        }
        return null;
    }

    @NonNull
    @Override
    protected String makeUrl() {
        // No query pairs are added, so getFullUrl returns this string unchanged, trailing "?"
        // included.
        return "http://nav.example/api/nav/ip2region?";
    }
}
