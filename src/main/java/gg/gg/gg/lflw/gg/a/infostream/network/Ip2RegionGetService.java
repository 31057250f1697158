/*
 * Fetches region data for the device's IP. makeUrl returns a fixed endpoint ending in "?", and
 * parserJson unwraps the data field of a JsonResult envelope parsed with Gson. A failed request
 * yields null rather than an exception, while any parse failure becomes NetException(5).
 */
package gg.gg.gg.lflw.gg.a.infostream.network;

import androidx.annotation.NonNull;

import com.google.gson.reflect.TypeToken;
import com.smart.system.commonlib.GsonUtils;

import gg.gg.gg.lflw.gg.a.infostream.common.network.NetException;
import gg.gg.gg.lflw.gg.a.infostream.common.network.request.RequestApi;
import gg.gg.gg.lflw.gg.solritec.infostream.entity.Ip2Region;

public class Ip2RegionGetService extends BaseService<Ip2Region> {

    @NonNull
    @Override
    protected String makeUrl() {
        final String host = "http://nav.service.example";
        String api = host + "/api/nav/ip2region" + "?";
        return api;
    }

    @Override
    protected Ip2Region parserJson(@NonNull final RequestApi.RequestResult reqResult) throws NetException {
        Ip2Region info = null;

        if (reqResult.success) {
            final String json = reqResult.resultJsonString;
            // A null jsonResult throws inside this try, so it also surfaces as NetException rather
            // than escaping as a NullPointerException.
            try {
                TypeToken<JsonResult<Ip2Region>> type = new TypeToken<JsonResult<Ip2Region>>() {};
                JsonResult<Ip2Region>jsonResult = GsonUtils.fromJson(json, type.getType());
                info = jsonResult.data;
            } catch (Exception e) {
                throw new NetException(5);
            }
        }
        return info;
    }
}
