/*
 * Fetches a region record for the client from a fixed navigation endpoint and unwraps the data
 * field of the JSON envelope into an Ip2Region; makeUrl and parserJson are the two hooks this
 * class supplies to BaseService.
 */
package gg.gg.gg.lflw.gg.infostream.network;

import androidx.annotation.NonNull;

import com.google.gson.reflect.TypeToken;
import com.smart.system.commonlib.GsonUtils;

import gg.gg.gg.lflw.gg.infostream.common.network.NetException;
import gg.gg.gg.lflw.gg.infostream.common.network.request.RequestApi;
import app.news.feed.sdk.core.infostream.entity.Ip2Region;

/**
 * 根据服务端接口实现
 */
public class Ip2RegionGetService extends BaseService<Ip2Region> {
    @Override
    protected @NonNull String makeUrl() {
        return "http://nav.example/api/nav/ip2region?";
    }

    @Override
    protected Ip2Region parserJson(@NonNull RequestApi.RequestResult reqResult)
            throws NetException {
        if (reqResult.success) {
            try {
                JsonResult<Ip2Region> jsonResult = GsonUtils.fromJson(reqResult.resultJsonString,
                        new TypeToken<JsonResult<Ip2Region>>() {
                        }.getType());
                return jsonResult.data;
            } catch (Exception e) {
                // Any exception while parsing or reading the envelope, including a null result,
                // becomes NetException code 5.
                throw new NetException(5);
            }
        }
        // A failed request yields null rather than an exception, so callers must check for null.
        return null;
    }
}
