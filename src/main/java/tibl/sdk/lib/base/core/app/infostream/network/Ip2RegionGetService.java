/*
 * Turns the reply of the ip2region request into an Ip2Region object: parserJson unwraps the data
 * field of the JSON envelope, and makeUrl supplies the fixed endpoint address.
 */
package tibl.sdk.lib.base.core.app.infostream.network;

import androidx.annotation.NonNull;

import com.google.gson.reflect.TypeToken;
import com.smart.system.commonlib.GsonUtils2;

import java.lang.reflect.Type;

import tibl.sdk.core.feed.lib.app.infostream.common.network.NetException;
import tibl.d.d.d.d.a.infostream.common.network.request.RequestApi;
import tibl.sdk.smart.system.feed.core.infostream.entity.Ip2Region;

public class Ip2RegionGetService extends BaseService<Ip2Region> {

    @Override
    protected Ip2Region parserJson(@NonNull RequestApi.RequestResult result) throws NetException {
        Ip2Region ip2Region = null;
        // A request that did not succeed returns null rather than throwing; only a failure while
        // parsing a successful reply throws.
        if (result.success) {
            try {
                // The anonymous TypeToken subclass keeps the generic argument, so Gson builds
                // Ip2Region objects inside the wrapper rather than plain maps.
                Type type = new TypeToken<JsonResult<Ip2Region>>() {}.getType();
                JsonResult<Ip2Region> resultGson = (JsonResult<Ip2Region>) GsonUtils2.fromJson(result.resultJsonString, type);
                ip2Region = resultGson.data;
            } catch (Exception e) {
                // Any exception from parsing or from reading data on the parsed wrapper becomes
                // NetException with code 5.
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
