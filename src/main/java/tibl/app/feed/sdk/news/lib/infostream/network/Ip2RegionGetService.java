/*
 * Fetches a region record for the device's network address through BaseService: makeUrl gives the
 * fixed endpoint, and parserJson reads the response body as a JSON envelope and returns its data
 * field.
 */
package tibl.app.feed.sdk.news.lib.infostream.network;

import androidx.annotation.NonNull;

import com.google.gson.reflect.TypeToken;
import com.smart.system.commonlib.GsonUtils2;

import tibl.sdk.feed.core.base.lib.infostream.common.network.NetException;
import tibl.f.f.f.f.a.infostream.common.network.request.RequestApi;
import tibl.app.feed.news.sdk.core.infostream.entity.Ip2Region;

public class Ip2RegionGetService extends BaseService<Ip2Region> {

    @Override
    @NonNull
    protected String makeUrl() {
        return "http://nav.example/api/nav/ip2region?";
    }

    @Override
    protected Ip2Region parserJson(@NonNull RequestApi.RequestResult requestResult) throws NetException {
        // A result not marked success yields null instead of an exception, so callers must handle
        // both outcomes.
        if (requestResult.success) {
            try {
                JsonResult<Ip2Region> resultResponse = GsonUtils2.fromJson(requestResult.resultJsonString, new TypeToken<JsonResult<Ip2Region>>(){}.getType());
                return resultResponse.data;
            }
            catch (Exception e) {
                // Any failure inside the parse, including a malformed body or a missing envelope,
                // surfaces as NetException with code 5.
                NetException exception = new NetException(5);
                throw exception;
            }
        }
        return null;
    }
}
