/*
 * Holds the remote configuration Gson reads from JSON. It covers version numbers for activities,
 * categories and inter-activities, app download and launch details, WeChat ids and a customer
 * service URL, supported platform ids, app store names, and income tips made of two questions. The
 * nested IncomeTips and Question classes model that tips object, and Question.isEnable tells
 * whether a question has both text and link. The isDefault flag can come from JSON or from the
 * boolean constructor and has no getter.
 */
package com.smart.system.cps.bean;

import androidx.annotation.Keep;
import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

@Keep
public class ConfigInfoBean {
    @Expose
    @SerializedName("activityVersion")
    public long activityVersion;
    @Expose
    @SerializedName("categoryVersion")
    public long categoryVersion;
    @Expose
    @SerializedName("h5DownloadUrl")
    public String h5DownloadUrl;
    /**
     * The JSON key is pkg, not appPackageName. Renaming the Java field keeps the mapping, but
     * changing the annotation breaks it.
     */
    @Expose
    @SerializedName("pkg")
    public String appPackageName;
    @Expose
    @SerializedName("deeplink")
    public String appDeeplink;
    @Expose
    @SerializedName("appDesc")
    public String appDesc;
    @Expose
    @SerializedName("wxAppId")
    public String wxAppId;
    @Expose
    @SerializedName("wxCorpId")
    public String wxCorpId;
    @Expose
    @SerializedName("wxCustomerServiceUrl")
    public String wxCustomerServiceUrl;
    @Expose
    @SerializedName("interActivityVersion")
    public long interActivityVersion;
    @Expose
    @SerializedName("supportPlatforms")
    public List<Integer> supportPlatforms;
    /**
     * Starts false. Gson uses the no-argument constructor when one exists, so this initializer
     * runs and false stays unless the JSON carries isDefault.
     */
    @Expose
    @SerializedName("isDefault")
    public boolean isDefault = false;
    @Expose
    @SerializedName("appStoreList")
    public List<String> appStoreList;
    @Expose
    @SerializedName("incomeTips")
    public IncomeTips incomeTips;

    public ConfigInfoBean(boolean isDefault) {
        this.isDefault = isDefault;
    }

    public ConfigInfoBean() {
    }

    public long getActivityVersion() {
        return activityVersion;
    }

    public String getAppDeeplink() {
        return appDeeplink;
    }

    public String getAppDesc() {
        return appDesc;
    }

    /**
     * The getter name differs from the field, but it returns the value read from the h5DownloadUrl
     * key.
     */
    public String getAppDownloadUrl() {
        return h5DownloadUrl;
    }

    public String getAppPackageName() {
        return appPackageName;
    }

    public List<String> getAppStoreList() {
        return appStoreList;
    }

    public long getCategoryVersion() {
        return categoryVersion;
    }

    public IncomeTips getIncomeTips() {
        return incomeTips;
    }

    public long getInterActivityVersion() {
        return interActivityVersion;
    }

    public List<Integer> getSupportPlatforms() {
        return supportPlatforms;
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

    /**
     * Prints only the three versions, supported platforms, download URL, package name and
     * deeplink. WeChat fields, app stores, app description, tips and isDefault are left out.
     */
    @Override
    public String toString() {
        return "ConfigInfoBean{" +
                "activityVersion=" + activityVersion +
                ", categoryVersion=" + categoryVersion +
                ", interActivityVersion=" + interActivityVersion +
                ", supportPlatforms=" + supportPlatforms +
                ", h5DownloadUrl='" + h5DownloadUrl + '\'' +
                ", appPackageName='" + appPackageName + '\'' +
                ", appDeeplink='" + appDeeplink + '\'' +
                '}';
    }

    @Keep
    public static class Question {
        @Expose
        @SerializedName("text")
        public String text;// 问题文本内容

        @Expose
        @SerializedName("url")
        public String url;// 问题跳转链接

        public String getText() {
            return text;
        }

        public String getUrl() {
            return url;
        }

        /**
         * TextUtils.isEmpty counts both null and "" as empty. A question with text "Help" and a
         * null url is therefore disabled; both values must be non-empty.
         */
        public boolean isEnable() {
            return !TextUtils.isEmpty(text) && !TextUtils.isEmpty(url);
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    /**
     * Either question is null when the JSON omits it, so it needs a null check before isEnable is
     * called.
     */
    @Keep
    public static class IncomeTips {
        @Expose
        @SerializedName("question1")
        public Question question1;
        @Expose
        @SerializedName("question2")
        public Question question2;

        public Question getQuestion1() {
            return question1;
        }

        public Question getQuestion2() {
            return question2;
        }

        public void setQuestion1(Question question1) {
            this.question1 = question1;
        }

        public void setQuestion2(Question question2) {
            this.question2 = question2;
        }
    }
}
