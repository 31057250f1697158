package com.smart.system.infostream.ui.newscard;

import android.text.TextUtils;
import android.util.ArrayMap;

import androidx.annotation.Nullable;

import com.smart.system.infostream.entity.CiphertextBean;
import com.smart.system.infostream.ui.InfoNewsUtils;

import java.util.Map;

public class NewsCipherTextTool {

    private final String secretKey;
    private final String ciphertext;
    private final Map<String, String> ciphertextMap;
    private CiphertextBean mCiphertextBean;
    private ArrayMap<String, CiphertextBean> mCiphertextBeanMap = new ArrayMap<>();

    public NewsCipherTextTool(String secretKey, String ciphertext, Map<String, String> ciphertextMap) {
        this.secretKey = secretKey;
        this.ciphertext = ciphertext;
        this.ciphertextMap = ciphertextMap;
    }

    /**
     * 获取通Url对应的密文
     * @param url 根据Url获取密文，为空时获取新闻的密文
     * @return CiphertextBean 密文对应的实体，可能为空
     */
    public @Nullable CiphertextBean getCiphertextBean(@Nullable String url) {
        CiphertextBean result = null;
        // A null or empty url selects the main cipher text; it is parsed on first use and reused
        // after that, but a null parse result is parsed again on the next call.
        if (TextUtils.isEmpty(url)) {
            if (mCiphertextBean == null) {
                mCiphertextBean = InfoNewsUtils.parseCipherText(this.secretKey, this.ciphertext);
            }
            result = mCiphertextBean;
        } else {
            // A stored null looks the same as a missing key, so a url whose parse gave null is
            // parsed again on each call.
            CiphertextBean ciphertextBean = mCiphertextBeanMap.get(url);
            if (ciphertextBean == null) {
                // A url absent from the map, or a null map, passes null cipher text to the parser.
                String url_ciphertext = ciphertextMap != null ? ciphertextMap.get(url) : null;
                ciphertextBean = InfoNewsUtils.parseCipherText(this.secretKey, url_ciphertext);
                // 解析 url 对应的密文
                mCiphertextBeanMap.put(url, ciphertextBean);
            }
            result = ciphertextBean;
        }
        return result;
    }

    @Override
    public String toString() {
        return "NewsCipherTextTool{" +
                "secretKey='" + secretKey + '\'' +
                ", ciphertext='" + ciphertext + '\'' +
                ", ciphertextMap=" + ciphertextMap +
                '}';
    }
}
