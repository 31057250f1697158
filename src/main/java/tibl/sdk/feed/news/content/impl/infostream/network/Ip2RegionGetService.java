/*
 * Requests region data for the IP through the endpoint from makeUrl and unwraps the data field of
 * the JsonResult envelope.
 */
package tibl.sdk.feed.news.content.impl.infostream.network;

import androidx.annotation.NonNull;

import com.google.gson.reflect.TypeToken;
import com.smart.system.commonlib.GsonUtils2;

import tibl.g.g.g.g.a.infostream.common.network.NetException;
import tibl.g.g.g.g.a.infostream.common.network.request.RequestApi;
import tibl.sdk.lib.core.impl.base.infostream.entity.Ip2Region;

public class Ip2RegionGetService extends BaseService<Ip2Region> {
    @Override
	protected Ip2Region parserJson(@NonNull RequestApi.RequestResult requestResult) throws NetException{
        // A failed request yields null; a successful one whose JSON cannot be parsed or cast
        // throws NetException(5).
        if (requestResult.success) {
            try {
                return ((JsonResult<Ip2Region>) GsonUtils2.fromJson(requestResult.resultJsonString,
                		new TypeToken<JsonResult<Ip2Region>>(){}.getType())).data;
		} catch (Exception e) {
                throw new NetException(5);
            }
        }
		return null;
	}

    @Override
    @NonNull
	protected String makeUrl() {
		return "http://api.example/api/nav/ip2region?";
	}

}
