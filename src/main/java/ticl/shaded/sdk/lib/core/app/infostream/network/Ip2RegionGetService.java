/*
 * Overrides the URL and parsing hooks of BaseService for an IP-to-region lookup, turning the JSON
 * envelope of a successful response into an Ip2Region.
 */
package ticl.shaded.sdk.lib.core.app.infostream.network;

import androidx.annotation.NonNull;

import com.google.gson.reflect.TypeToken;
import com.smart.system.commonlib.GsonUtils2;

import ticl.shaded.sdk.lib.core.app.infostream.common.network.NetException;
import ticl.sdk.lib.core.base.feed.infostream.common.network.request.RequestApi;
import ticl.h.h.h.h.a.infostream.entity.Ip2Region;

public class Ip2RegionGetService extends BaseService<Ip2Region> {
    @Override
    protected Ip2Region parserJson(@NonNull RequestApi.RequestResult result) throws NetException {
        // Returns null when the request failed or the envelope has no data; only an exception
        // while parsing a successful result is turned into NetException code 5.
        Ip2Region ip2Region = null;
        if (result.success) {
            try {
                JsonResult<Ip2Region> jsonResult = GsonUtils2.fromJson(result.resultJsonString, new TypeToken<JsonResult<Ip2Region>>() {
                }.getType());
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
        String url = "http://nav.example/api/nav/ip2region" + "?";
        return url;
    }
}
