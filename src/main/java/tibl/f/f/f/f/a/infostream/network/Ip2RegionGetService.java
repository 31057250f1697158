/*
 * Looks up a region from an IP service. The URL is fixed and no query pairs are added, so
 * getFullUrl sends it unchanged. parserJson decodes a JsonResult wrapper and returns its data
 * field. It returns null when the request reports no success. When decoding fails, including when
 * the wrapper comes back null, it throws NetException(5) without the cause.
 */
package tibl.f.f.f.f.a.infostream.network;

import androidx.annotation.NonNull;

import com.google.gson.reflect.TypeToken;
import com.smart.system.commonlib.JsonUtils;

import tibl.sdk.lib.core.base.app.infostream.common.network.NetException;
import tibl.sdk.lib.core.base.app.infostream.common.network.request.RequestApi;
import tibl.f.f.f.f.a.infostream.entity.Ip2Region;

public class Ip2RegionGetService extends BaseService<Ip2Region> {

    @Override
    protected Ip2Region parserJson(@NonNull RequestApi.RequestResult result) throws NetException {
        if (result.success) {
            try {
                final JsonResult<Ip2Region> jsonResult = JsonUtils.fromJsonType(result.resultJsonString, new TypeToken<JsonResult<Ip2Region>>(){}.getType());
                Ip2Region ip2Region = jsonResult.data;
                return ip2Region;
            } catch (Exception e) {
                throw new NetException(5);
            }
        }
        return null;
    }

    @NonNull
    @Override
    protected String makeUrl() {
        // Ends in "?" so any pairs added to mUrlParams would follow directly; with none, the
        // trailing "?" is sent as is.
        return "http://nav.example/api/nav/ip2region?";
    }
}
