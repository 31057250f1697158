/*
 * Requests region data from a fixed endpoint; BaseService sends the request to makeUrl and hands
 * the reply to parserJson, which unwraps the JsonResult envelope and returns its data.
 */
package ticl.c.c.c.c.infostream.network;

import androidx.annotation.NonNull;

import com.google.gson.reflect.TypeToken;
import com.smart.system.commonlib.GsonUtils2;

import java.lang.reflect.Type;

import ticl.sdk.core.lib.base.infostream.common.network.NetException;
import ticl.c.c.c.c.infostream.common.network.request.RequestApi;
import ticl.c.c.c.c.infostream.entity.Ip2Region;

public class Ip2RegionGetService extends BaseService<Ip2Region> {

    @NonNull
    @Override
    protected String makeUrl() {
        return "http://nav.example/api/nav/ip2region?";
    }

    @Override
    protected Ip2Region parserJson(@NonNull RequestApi.RequestResult result) throws NetException {
        // A failed request returns null rather than throwing.
        if (result.success) {
            try {
                Type type = new TypeToken<JsonResult<Ip2Region>>() {
                }.getType();
                JsonResult<Ip2Region> data = (JsonResult<Ip2Region>) GsonUtils2.fromJson(result.resultJsonString, type);
                return data.data;
            } catch (Exception e) {
                throw new NetException(5);
            }
        }
        return null;
    }
}
