/*
 * Fetches an Ip2Region object from a fixed endpoint with a plain GET and no extra query pairs. The
 * response is read as a JsonResult wrapper, and only its data field is returned.
 */
package ticl.h.h.h.h.a.infostream.network;

import androidx.annotation.NonNull;

import com.google.gson.reflect.TypeToken;
import com.smart.system.commonlib.JsonUtils;

import java.lang.reflect.Type;

import sdk.core.base.lib.module.impl.infostream.common.network.NetException;
import sdk.core.base.lib.module.impl.infostream.common.network.request.RequestApi;
import ticl.h.h.h.h.a.infostream.entity.Ip2Region;

public class Ip2RegionGetService extends BaseService<Ip2Region> {

    @NonNull
    @Override
    protected String makeUrl() {
        // Ends with '?' so getFullUrl can append query pairs directly; since mUrlParams stays
        // empty, nothing is appended.
        return "http://nav.example/api/nav/ip2region?";
    }

    @Override
    protected Ip2Region parserJson(@NonNull RequestApi.RequestResult result) throws NetException {
        // An unsuccessful request yields null rather than an exception. A parse failure, including
        // a missing wrapper object, becomes NetException(5) without keeping the cause.
        if (result.success) {
            try {
                Type type = new TypeToken<JsonResult<Ip2Region>>() {
                }.getType();
                JsonResult<Ip2Region> data = JsonUtils.fromJsonType(result.resultJsonString, type);
                return data.data;
            } catch (Exception e) {
                throw new NetException(5);
            }
        }
        return null;
    }
}
