package com.smart.app.zhangzhong.todayInfoBiggerCharacter.network.b;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.smart.app.zhangzhong.todayInfoBiggerCharacter.MyApplication;
import com.smart.app.zhangzhong.todayInfoBiggerCharacter.R;
import com.smart.app.zhangzhong.todayInfoBiggerCharacter.network.BasePostService;
import com.smart.app.zhangzhong.todayInfoBiggerCharacter.network.JsonHolder;
import com.smart.app.zhangzhong.todayInfoBiggerCharacter.network.NetException;
import com.smart.app.zhangzhong.todayInfoBiggerCharacter.network.resp.CfgGetResponse;
import com.smart.system.commonlib.CommonLibManager;
import com.smart.system.commonlib.network.CommonParams;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Fetches the app's start config (CfgGetResponse) from the feed server named by the resource
 * string smart_info_host_domain, with the common request parameters.
 */
public class CfgRequester extends BasePostService<CfgGetResponse> {

    @NonNull
    @Override
    protected String makeUrl() {
        return MyApplication.getInstance().getString(R.string.smart_info_host_domain) + "api/app/cfg.do";
    }

    @Nullable
    @Override
    protected List<NameValuePair> getQuery() {
        List<NameValuePair> query = new ArrayList<>();
        // The common parameters need CommonLibManager's application; without it none are sent.
        Map<String, String> params = CommonLibManager.getInstance().getApplication() != null
                ? CommonParams.createCommonParams() : null;
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                query.add(new BasicNameValuePair(entry.getKey(), entry.getValue()));
            }
        }
        return query;
    }

    @Nullable
    @Override
    protected List<NameValuePair> getHeaders() {
        return null;
    }

    @Nullable
    @Override
    protected String getBody() {
        return null;
    }

    /**
     * The answer body is the config object itself ({"cfg":{...}}).
     */
    @Override
    protected CfgGetResponse parserJson(@NonNull JsonHolder.NetResult result) throws NetException {
        try {
            return JsonHolder.GSON.fromJson(result.body, CfgGetResponse.class);
        } catch (Exception e) {
            throw new NetException(NetException.JSON_ERROR, e);
        }
    }
}
