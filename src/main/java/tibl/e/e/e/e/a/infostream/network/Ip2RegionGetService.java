/*
 * Looks up the region for the client's IP address from a fixed endpoint. The JSON envelope in the
 * response is unwrapped to its data field, which is returned as an Ip2Region.
 */
package tibl.e.e.e.e.a.infostream.network;

import androidx.annotation.NonNull;

import com.google.gson.reflect.TypeToken;
import com.smart.system.commonlib.JsonUtils;

import tibl.e.e.e.e.a.infostream.common.network.NetException;
import tibl.e.e.e.e.a.infostream.common.network.request.RequestApi;
import tibl.e.e.e.e.a.infostream.entity.Ip2Region;

public class Ip2RegionGetService extends BaseService<Ip2Region>{

    @Override
    protected Ip2Region parserJson(@NonNull RequestApi.RequestResult result) throws NetException {
        final Ip2Region region;
        // An unsuccessful request returns null instead of throwing. A parse failure on a
        // successful request throws NetException code 5 without the cause.
        if(result.success){
            try{
                final String jsonObj = result.resultJsonString;
                final JsonResult<Ip2Region> jsonResult = JsonUtils.fromJsonType(jsonObj, new TypeToken<JsonResult<Ip2Region>>(){}.getType());
                region = jsonResult.data;
            }catch (Exception e){
                throw new NetException(5);
            }
        }else{
            region = null;
        }
        return region;
    }

    @NonNull
    @Override
    protected String makeUrl() {
        // The trailing question mark lets BaseService append the formatted query parameters
        // directly whenever any are set.
        return "http://nav.example/api/nav/ip2region?";
    }
}
