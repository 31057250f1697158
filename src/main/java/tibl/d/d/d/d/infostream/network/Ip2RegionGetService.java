/*
 * Fetches the region for the device's IP address from a fixed endpoint and returns the data field
 * of the JSON envelope as an Ip2Region.
 */
package tibl.d.d.d.d.infostream.network;

import androidx.annotation.NonNull;

import com.google.gson.reflect.TypeToken;
import com.smart.system.commonlib.GsonUtils2;

import tibl.d.d.d.d.infostream.common.network.NetException;
import tibl.d.d.d.d.infostream.common.network.request.RequestApi;
import tibl.d.d.d.d.infostream.entity.Ip2Region;

public class Ip2RegionGetService extends BaseService<Ip2Region> {
    @NonNull
    @Override
    protected String makeUrl() {
        return "http://nav.infostream.example/api/nav/ip2region?";
    }

    @Override
    protected Ip2Region parserJson(@NonNull RequestApi.RequestResult requestRet) throws NetException {
        if (requestRet.success) {
            try {
                // The anonymous TypeToken subclass keeps the generic JsonResult<Ip2Region> type at
                // runtime, so Gson can build the nested data object. Any parse failure is rethrown
                // as a NetException.
                JsonResult<Ip2Region> json = GsonUtils2.fromJson(requestRet.resultJsonString, new TypeToken<JsonResult<Ip2Region>>() {
                }.getType());
                return json.data;
            } catch (Exception e) {
                throw new NetException(5);
            }
        }
        // An unsuccessful request returns null rather than throwing, so callers must handle a null
        // result.
        return null;
    }
}
