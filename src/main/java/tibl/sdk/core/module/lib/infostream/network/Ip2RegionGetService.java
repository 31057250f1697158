/*
 * Fetches an IP-to-region lookup: makeUrl supplies the fixed endpoint, and parserJson unwraps the
 * data field of the JSON envelope from a successful response.
 */
package tibl.sdk.core.module.lib.infostream.network;

import androidx.annotation.NonNull;

import com.google.gson.reflect.TypeToken;
import com.smart.system.commonlib.GsonUtils2;

import java.lang.reflect.Type;

import tibl.e.e.e.e.infostream.common.network.NetException;
import tibl.e.e.e.e.infostream.common.network.request.RequestApi;
import tibl.sdk.core.news.feed.infostream.entity.Ip2Region;

public class Ip2RegionGetService extends BaseService<Ip2Region> {

    @Override
    protected Ip2Region parserJson(@NonNull RequestApi.RequestResult requestResult) throws NetException {
        if (requestResult.success) {
            try {
                // TypeToken keeps the generic argument, so Gson builds JsonResult of Ip2Region
                // rather than a raw type.
                Type type = new TypeToken<JsonResult<Ip2Region>>() {
                }.getType();
                JsonResult<Ip2Region> result = (JsonResult<Ip2Region>) GsonUtils2.fromJson(
                        requestResult.resultJsonString, type);
                return result.data;
            } catch (Exception e) {
                // Any parse failure, including a null envelope when data is read, becomes
                // NetException with code 5.
                throw new NetException(5);
            }
        }
        // An unsuccessful request yields null, not an exception.
        return null;
    }

    @NonNull
    @Override
    protected String makeUrl() {
        return "http://nav.infostream.example/api/nav/ip2region?";
    }
}
