/*
 * Models the response to a related-news request. JsonResult carries the InfoNewsApiBean list, and
 * this class adds the hex and salt strings and the more flag read by hasMore.
 */
package com.smart.system.infostream.entity;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.smart.system.commonlib.network.JsonResult;

import java.io.Serializable;
import java.util.List;

@Keep
public class InfoRelationResponse extends JsonResult<List<InfoNewsApiBean>> implements Serializable {
    @Expose
    @SerializedName("hex")
    private String ciphertext;
    @Expose
    @SerializedName("salt")
    private String secretKey;
    @Expose
    @SerializedName("more")
    private boolean hasMore = false;

    private static final int CODE_NO_DATA = 100;  // code为100时，为没有相关新闻。不用给用户提示了
    private static final int CODE_NO_DATA_2 = 101;  // code为101时，为没有更多新闻。不用给用户提示了

    public String getCiphertext() {
        return ciphertext;
    }

    public String getSecretKey() {
        return secretKey;
    }

    public boolean hasMore() {
        return hasMore;
    }

    /**
     * Either of the two codes counts as no data; any other code, including success, returns false.
     */
    public boolean isNoData() {
        return getCode() == CODE_NO_DATA || getCode() == CODE_NO_DATA_2;
    }
}
