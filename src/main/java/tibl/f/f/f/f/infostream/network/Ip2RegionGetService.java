/*
 * Fetches an Ip2Region value from a fixed endpoint that sends no query parameters, unwrapping it
 * from the data field of a JsonResult envelope.
 */
package tibl.f.f.f.f.infostream.network;

import androidx.annotation.NonNull;

import com.google.gson.reflect.TypeToken;
import com.smart.system.commonlib.JsonUtils;

import java.lang.reflect.Type;

import tibl.f.f.f.f.infostream.common.network.NetException;
import tibl.f.f.f.f.infostream.common.network.request.RequestApi;
import tibl.f.f.f.f.infostream.entity.Ip2Region;

public class Ip2RegionGetService extends BaseService<Ip2Region> {

    @Override
    protected Ip2Region parserJson(@NonNull RequestApi.RequestResult result) throws NetException {
        Ip2Region ip2Region = null;

        if (result.success) {
            try {
                final Type type = new TypeToken<JsonResult<Ip2Region>>() {
                }.getType();
                JsonResult<Ip2Region> jsonResult = (JsonResult<Ip2Region>) JsonUtils.fromJsonType(result.resultJsonString, type);
                ip2Region = jsonResult.data;
            } catch (Exception e) {
                throw new NetException(5);
            }
        }

        return ip2Region;
    }

    @NonNull
    @Override
    protected String makeUrl() {
        return "http://nav.example/api/nav/ip2region?";
    }
}
