/*
 * Requests the hot-board list and turns the JSON reply into a HotInfosGetResponse. The constructor
 * signs the fixed query string once and stores the result as the Agw-Auth header, which getHeaders
 * hands to the base class. makeUrl appends that same string to the endpoint, so the signed text
 * and the sent query stay identical. The static sign helper is also used by SuggestWordsService.
 * parserJson returns null for an unsuccessful result and turns any parse failure into a JSON_ERROR
 * NetException.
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
import java.util.Locale;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class HotInfosGetService extends BasePostService<HotInfosGetResponse> {
    protected final List<NameValuePair> headers = new ArrayList<>();
    /**
     * The signature is computed over exactly this text, and makeUrl sends exactly this text.
     */
    private String quertString = "traffic_source=WA1134&in_tfs=ZW&original_source=3&in_ogs=3&count=50";

    public HotInfosGetService() {
        // Signed at construction, so the timestamp inside the header reflects when this object was
        // created, not when the request is sent.
        headers.add(new BasicNameValuePair("Agw-Auth"
                , sign("auth-v2", "YOUR_ACCESS_KEY","YOUR_SECRET_KEY", quertString.getBytes(StandardCharsets.UTF_8))));
    }

    /**
     * Returns the HMAC-SHA256 of data, keyed by skey's bytes, as lowercase hex; a 32-byte MAC
     * gives a 64-character string. Masking each byte with 255 keeps negative bytes to two digits,
     * so -1 formats as "ff".
     */
    public static String hmacSha256Hex(String skey, byte[] data) throws Exception {
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(skey.getBytes(), "HmacSHA256"));
        byte[] ret = mac.doFinal(data);
        byte[] hexret = new byte[2 * ret.length];

        for (int i = 0; i < ret.length; ++i) {
            byte[] b = String.format("%02x", 255 & ret[i]).getBytes();
            hexret[i * 2] = b[0];
            hexret[i * 2 + 1] = b[1];
        }

        return new String(hexret);
    }

    /**
     * Two chained MACs: the first signs "version/accessKey/seconds/1800" with secretKey, and its
     * hex output becomes the key for the second MAC over bodyByte. The result is the first string,
     * a slash, then the second MAC, so at second 1000 it reads "auth-v2/<ak>/1000/1800/<64 hex>".
     * Any exception is logged and yields an empty string.
     */
    public static String sign(String version, String accessKey, String secretKey, byte[] bodyByte) {
        try {
            long now = System.currentTimeMillis() / 1000L;
            String concatStr = String.format(Locale.getDefault(), "%s/%s/%d/%d", version, accessKey, now, 1800);
            String mac1 = hmacSha256Hex(secretKey, concatStr.getBytes());
            String mac2 = hmacSha256Hex(mac1, bodyByte);
            return String.format(Locale.getDefault(), "%s/%s", concatStr, mac2);
        } catch (Exception e) {
            DebugLogUtil.debug("HotGetService","Sign Exception " + e);
            return "";
        }
    }


    /**
     * An unsuccessful result gives null instead of an exception; a failure while parsing a
     * successful body becomes NetException JSON_ERROR.
     */
    @Override
    protected HotInfosGetResponse parserJson(@NonNull JsonHolder.NetResult result) throws NetException {
        if (result.success) {
            try {
                HotInfosGetResponse response = AppUtils.fromJson(result.body, HotInfosGetResponse.class);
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

    @NonNull
    @Override
    protected String makeUrl() {
        // The query is already part of the URL, which is why getQuery supplies none.
        return "http://so.toutiao.com/search/suggest/m_hotboard/?" + quertString;
    }

    @Nullable
    @Override
    protected String getBody() {
        return null;
    }

    @Nullable
    @Override
    protected List<NameValuePair> getQuery() {
        return null;
    }
}
