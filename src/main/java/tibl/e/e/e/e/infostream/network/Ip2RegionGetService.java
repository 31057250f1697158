/*
 * Fetches region data over GET, parses the reply as a JsonResult envelope and returns its data
 * field as an Ip2Region.
 */
package tibl.e.e.e.e.infostream.network;

import androidx.annotation.NonNull;

import com.google.gson.reflect.TypeToken;
import com.smart.system.commonlib.JsonUtils;

import java.lang.reflect.Type;

import tibl.app.sdk.core.lib.infostream.common.network.NetException;
import tibl.app.sdk.core.lib.infostream.common.network.request.RequestApi;
import tibl.e.e.e.e.infostream.entity.Ip2Region;

/**
 * 地区信息获取服务
 */
public class Ip2RegionGetService extends BaseService<Ip2Region> {

    @Override
    protected Ip2Region parserJson(@NonNull RequestApi.RequestResult result) throws NetException {
        // A failed request yields null rather than an exception; after a successful request, any
        // parse error becomes NetException(5).
        if (result.success) {
            try {
                Type type = new TypeToken<JsonResult<Ip2Region>>() {
                }.getType();
                JsonResult<Ip2Region> jsonResult = JsonUtils.fromJsonType(result.resultJsonString, type);
                return jsonResult.data;
            } catch (Exception e) {
                throw new NetException(5);
            }
        }
        return null;
    }

    @Override
    @NonNull
    protected String makeUrl() {
        // The URL ends in "?" because BaseService appends the encoded query without a separator;
        // this class adds no query pairs.
        return "http://nav.example/api" + "/nav/ip2region?";
    }
}
