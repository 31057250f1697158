/*
 * Gson model for one floating-ball entry, holding its content fields and a list of periods. A
 * caller picks the period that applies now and stores it with setVailPeriod; from then on the
 * image, animation and deeplink getters return that period's value when it is non-empty and the
 * bean's own value otherwise. vailPeriod and deeplinkEnable have no Gson annotations and are set
 * only through their setters.
 */
package com.smart.app.zhangzhong.todayInfoBiggerCharacter.ui.ballwidget;

import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Objects;

@Keep
public class BallBean {
    @SerializedName(value = "id")
    @Expose
    private String id;
    @SerializedName(value = "name")
    @Expose
    private String name;
    @SerializedName(value = "type")
    @Expose
    private int type;
    @SerializedName(value = "deeplink")
    @Expose
    private String deeplink;
    @SerializedName(value = "imageUrl")
    @Expose
    private String imageUrl; //图片Url
    @SerializedName(value = "animUrl")
    @Expose
    private String animUrl; //动画Url
    @SerializedName(value = "periods")
    @Expose
    private List<BallPeriod> periods;
    /**
     * Null until set; while null, every URL getter returns the bean's own field.
     */
    @Nullable
    private BallPeriod vailPeriod;
    @SerializedName(value = "wxAppId")
    @Expose
    private String wxAppId;
    @SerializedName(value = "wxCorpId")
    @Expose
    private String wxCorpId;
    @SerializedName(value = "wxCustomerServiceUrl")
    @Expose
    private String wxCustomerServiceUrl;
    /**
     * Boxed, so null means not yet set; the setter takes a primitive, so once called it holds true
     * or false.
     */
    private Boolean deeplinkEnable;

    public BallBean() {
    }

    public BallBean(String id, String name, int type, String deeplink) {
        this.id = id;
        this.name = name;
        this.type = type;
        this.deeplink = deeplink;
    }

    /**
     * Compares only the fields read from JSON; vailPeriod and deeplinkEnable are left out, so two
     * beans with the same data are equal whichever period is active.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        BallBean bean = (BallBean) o;
        return type == bean.type &&
                Objects.equals(id, bean.id) &&
                Objects.equals(name, bean.name) &&
                Objects.equals(deeplink, bean.deeplink) &&
                Objects.equals(imageUrl, bean.imageUrl) &&
                Objects.equals(animUrl, bean.animUrl) &&
                Objects.equals(periods, bean.periods) &&
                Objects.equals(wxAppId, bean.wxAppId) &&
                Objects.equals(wxCorpId, bean.wxCorpId) &&
                Objects.equals(wxCustomerServiceUrl, bean.wxCustomerServiceUrl);
    }

    public String getAnimUrl() {
        // Example: if the active period's animUrl is empty or null, the bean's own animUrl is
        // returned.
        return vailPeriod != null && !TextUtils.isEmpty(vailPeriod.getAnimUrl()) ? vailPeriod.getAnimUrl() : animUrl;
    }

    public String getDeeplink() {
        return vailPeriod != null && !TextUtils.isEmpty(vailPeriod.getDeeplink()) ? vailPeriod.getDeeplink() : deeplink;
    }

    public Boolean getDeeplinkEnable() {
        return deeplinkEnable;
    }

    public String getId() {
        return id;
    }

    public String getImageUrl() {
        return vailPeriod != null && !TextUtils.isEmpty(vailPeriod.getImageUrl()) ? vailPeriod.getImageUrl() : imageUrl;
    }

    public String getName() {
        return name;
    }

    @Nullable
    public List<BallPeriod> getPeriods() {
        return periods;
    }

    public int getType() {
        return type;
    }

    public BallPeriod getVailPeriod() {
        return vailPeriod;
    }

    public String getWxAppId() {
        return wxAppId;
    }

    public String getWxCorpId() {
        return wxCorpId;
    }

    public String getWxCustomerServiceUrl() {
        return wxCustomerServiceUrl;
    }

    public void setDeeplinkEnable(boolean deeplinkEnable) {
        this.deeplinkEnable = deeplinkEnable;
    }

    public void setVailPeriod(BallPeriod vailPeriod) {
        this.vailPeriod = vailPeriod;
    }

    /**
     * Prints the raw deeplink field, not the period-adjusted value from getDeeplink, and leaves
     * out the URLs and WeChat fields.
     */
    @Override
    public String toString() {
        return "BallBean{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", type=" + type +
                ", deeplink='" + deeplink + '\'' +
                ", periods=" + periods +
                '}';
    }
}
