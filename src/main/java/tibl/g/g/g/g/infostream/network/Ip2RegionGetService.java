/*
 * Fetches the ip-to-region lookup from a fixed endpoint and parses its JSON into an Ip2Region for
 * BaseService.
 */
package tibl.g.g.g.g.infostream.network;

import androidx.annotation.NonNull;

import com.google.gson.reflect.TypeToken;
import com.smart.system.commonlib.GsonUtils2;

import java.lang.reflect.Type;

import tibl.g.g.g.g.infostream.common.network.NetException;
import tibl.g.g.g.g.infostream.common.network.request.RequestApi;
import tibl.g.g.g.g.infostream.entity.Ip2Region;

public class Ip2RegionGetService extends BaseService<Ip2Region> {

    @Override
    protected Ip2Region parserJson(@NonNull RequestApi.RequestResult response) throws NetException {
        // An unsuccessful request yields null rather than an error; only a body that fails to
        // parse throws NetException.
        if (!response.success) {
            return null;
        }

        Ip2Region ip2Region;
        try {
            // The anonymous TypeToken subclass keeps the generic JsonResult<Ip2Region> type at
            // runtime for Gson, and only its data field is returned.
            Type type = new TypeToken<JsonResult<Ip2Region>>() {
            }.getType();
            JsonResult<Ip2Region> result = (JsonResult<Ip2Region>) GsonUtils2.fromJson(response.resultJsonString, type);
            ip2Region = result.data;
        } catch (Exception e) {
            throw new NetException(5);
        }
        return ip2Region;
    }

    @Override
    @NonNull
    protected String makeUrl() {
        return "http://nav.example/api/nav/ip2region?";
    }
}
