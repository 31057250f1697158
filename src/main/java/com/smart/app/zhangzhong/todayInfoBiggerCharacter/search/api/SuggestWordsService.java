/*
 * Fetches search suggestions for one input. The constructor appends the input to a fixed query
 * string, signs the result with HotInfosGetService.sign and stores it as the Agw-Auth header;
 * makeUrl then appends that same string to the suggest endpoint. Parsing mirrors the hot-list
 * service: null for an unsuccessful result, NetException JSON_ERROR on a parse failure. Each
 * instance serves a single input.
 */
package com.smart.app.zhangzhong.todayInfoBiggerCharacter.search.api;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.smart.app.zhangzhong.todayInfoBiggerCharacter.DebugLogUtil;
import com.smart.app.zhangzhong.todayInfoBiggerCharacter.network.BasePostService;
import com.smart.app.zhangzhong.todayInfoBiggerCharacter.network.JsonHolder;
import com.smart.app.zhangzhong.todayInfoBiggerCharacter.network.NetException;
import com.smart.app.zhangzhong.todayInfoBiggerCharacter.m.AppUtils;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class SuggestWordsService extends BasePostService<SuggestWordsResponse> {

    protected final List<NameValuePair> headers = new ArrayList<>();
    //搜索建议接口的用到的AK与SK都和热词接口保持一致。
    private String quertString = "traffic_source=WA1134&in_tfs=ZW&original_source=1&in_ogs=1&query=";


    public SuggestWordsService(String inputStr) {
        // This must happen before signing so that the signature covers the input; for input "abc"
        // the signed string ends in "query=abc".
        quertString = quertString + inputStr;
        headers.add(new BasicNameValuePair("Agw-Auth"
                , HotInfosGetService.sign("auth-v2", "YOUR_ACCESS_KEY","YOUR_SECRET_KEY", quertString.getBytes(StandardCharsets.UTF_8))));
    }

    @Override
    protected SuggestWordsResponse parserJson(@NonNull JsonHolder.NetResult result) throws NetException {
        if (result.success) {
            try {
                SuggestWordsResponse response = AppUtils.fromJson(result.body, SuggestWordsResponse.class);
                DebugLogUtil.debug("HotGetService", "response:" + response);
                return response;
            } catch (Exception e) {
                throw new NetException(NetException.JSON_ERROR);
            }
        }
        return null;
    }

    @Nullable
    @Override
    protected List<NameValuePair> getHeaders() {
        return headers;
    }

    @Nullable
    @Override
    protected List<NameValuePair> getQuery() {
        return null;
    }

    @NonNull
    @Override
    protected String makeUrl() {
        // Uses the same string that the constructor signed, input included.
        return "http://so.toutiao.com/search/suggest/m_sug/?" + quertString;
    }

    @Nullable
    @Override
    protected String getBody() {
        return null;
    }
}
