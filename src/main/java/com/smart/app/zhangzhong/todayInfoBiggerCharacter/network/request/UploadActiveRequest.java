package com.smart.app.zhangzhong.todayInfoBiggerCharacter.network.request;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.JsonObject;
import com.smart.app.zhangzhong.todayInfoBiggerCharacter.analysis.DeviceUniqueId;
import com.smart.app.zhangzhong.todayInfoBiggerCharacter.network.BasePostService;
import com.smart.app.zhangzhong.todayInfoBiggerCharacter.network.JsonHolder;
import com.smart.app.zhangzhong.todayInfoBiggerCharacter.network.NetException;
import com.smart.system.commonlib.network.CommonParams;

import org.apache.http.NameValuePair;

import java.util.List;

/**
 * Uploads one activation event (funcType: 1 active, 2..8 day 1..7, 101 custom) with the device
 * ids to the nav server's /api/log/upload/active. The result is the server's "code" (0 = ok).
 */
public class UploadActiveRequest extends BasePostService<Integer> {
    private final int funcType;
    private final DeviceUniqueId deviceUniqueId;

    public UploadActiveRequest(int funcType, DeviceUniqueId deviceUniqueId) {
        this.funcType = funcType;
        this.deviceUniqueId = deviceUniqueId;
    }

    @NonNull
    @Override
    protected String makeUrl() {
        return CommonParams.navBaseUrl + "api/log/upload/active";
    }

    @Nullable
    @Override
    protected List<NameValuePair> getQuery() {
        return commonQuery();
    }

    @Nullable
    @Override
    protected List<NameValuePair> getHeaders() {
        return null;
    }

    @Nullable
    @Override
    protected String getBody() {
        JsonObject body = new JsonObject();
        body.addProperty("funcType", funcType);
        if (deviceUniqueId != null) {
            body.addProperty("imei", deviceUniqueId.getImei());
            body.addProperty("oaid", deviceUniqueId.getOaid());
        }
        return body.toString();
    }

    @Override
    protected Integer parserJson(@NonNull JsonHolder.NetResult result) throws NetException {
        try {
            JsonObject json = JsonHolder.GSON.fromJson(result.body, JsonObject.class);
            if (json == null || !json.has("code")) {
                throw new NetException(NetException.JSON_ERROR, "no code in " + result.body);
            }
            return json.get("code").getAsInt();
        } catch (NetException e) {
            throw e;
        } catch (Exception e) {
            throw new NetException(NetException.JSON_ERROR, e);
        }
    }
}
