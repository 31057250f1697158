package app.ads;

import java.util.Map;
import com.smart.system.commonlib.network.RequestTag;
import com.smart.system.commonlib.bean.Result2;
import com.google.gson.JsonObject;

public class AdApi {
    public static final int INSTANCE = 1079;
    public Result2<JsonObject> getSpotList(Map<String,String> map, RequestTag requestTag) { return null; }
}
