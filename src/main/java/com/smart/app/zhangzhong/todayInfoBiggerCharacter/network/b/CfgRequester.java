package com.smart.app.zhangzhong.todayInfoBiggerCharacter.network.b;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.smart.app.zhangzhong.todayInfoBiggerCharacter.MyApplication;
import com.smart.app.zhangzhong.todayInfoBiggerCharacter.R;
import com.smart.app.zhangzhong.todayInfoBiggerCharacter.network.BasePostService;
import com.smart.app.zhangzhong.todayInfoBiggerCharacter.network.JsonHolder;
import com.smart.app.zhangzhong.todayInfoBiggerCharacter.network.NetException;
import com.smart.app.zhangzhong.todayInfoBiggerCharacter.network.resp.CfgGetResponse;

import org.apache.http.NameValuePair;

import java.util.List;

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
