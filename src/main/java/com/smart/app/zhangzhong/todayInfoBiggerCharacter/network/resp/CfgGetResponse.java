/*
 * Describes the server's startup configuration as a Gson-mapped object. The response extends
 * RequestInfo, whose isDefault flag and request date, timestamp and version it prints, and wraps a
 * single Cfg under the "cfg" key. Cfg holds flat settings read through getters. Many fields carry
 * initial values that remain when the JSON omits their key. A few getters add fallbacks: a lazily
 * created object, a fixed string, or a caller-supplied default. SearchDTO stores its switches as
 * ints that count as enabled only when equal to 1.
 */
package com.smart.app.zhangzhong.todayInfoBiggerCharacter.network.resp;

import android.text.TextUtils;
import android.text.format.DateUtils;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.smart.app.zhangzhong.todayInfoBiggerCharacter.AppConstants2;
import com.smart.app.zhangzhong.todayInfoBiggerCharacter.ui.ballwidget.BallBean;
import com.smart.system.commonlib.data.RequestInfo;
import com.smart.system.commonlib.push.jpush.ReqTimeRangeBean;
import com.smart.system.infostream.data.config.DrawVideoRulesConfigBean;

import java.util.List;
import java.util.Map;

/**
 * 启动配置
 */
@Keep
public class CfgGetResponse extends RequestInfo {
    /**
     * Null after parsing when the JSON has no "cfg" key; getCfg hides that.
     */
    @Expose
    @SerializedName("cfg")
    private Cfg cfg;

    public CfgGetResponse() {
    }

    public CfgGetResponse(boolean isDefault) {
        super(isDefault);
    }

    public @NonNull
    Cfg getCfg() {
        // Creates and keeps an empty Cfg on first access, so callers always get a non-null Cfg.
        // Its fields then hold their initial values, for example ballsCarouselDuration 5000 and
        // uploadLogInterval of two hours.
        if(cfg == null) {
            cfg = new Cfg();
        }
        return cfg;
    }

    @Override
    public String toString() {
        // Prints the inherited RequestInfo fields and then also appends super.toString().
        return "CfgGetResponse{" +
                "cfg=" + cfg +
                ", isDefault=" + isDefault +
                ", reqDate='" + reqDate + '\'' +
                ", reqTimeStamp=" + reqTimeStamp +
                ", reqVersion='" + reqVersion + '\'' +
                "} " + super.toString();
    }

    /**
     * Has only the implicit no-arg constructor, so Gson can construct it and the field
     * initializers below survive for keys the JSON leaves out. A key that is present overrides its
     * initializer.
     */
    @Keep
    public static class Cfg {
        @Expose
        @SerializedName("searchCfg")
        private SearchDTO search;
        @Expose
        @SerializedName("qq")
        private String qq;
        @Expose
        @SerializedName("qqKey")
        private String qqKey;
        @Expose
        @SerializedName("minorsModeAutoShow")
        private boolean minorsModeAutoShow = false;
        @Expose
        @SerializedName("feedbackUrl")
        private String feedbackUrl;
        @Expose
        @SerializedName("wxAppId")
        private String wxAppId;
        @Expose
        @SerializedName("wxCorpId")
        private String wxCorpId;
        @Expose
        @SerializedName("wxCustomerServiceUrl")
        private String wxCustomerServiceUrl;
        /**
         * The JSON key is "ballCarouselDuration" while the field is named ballsCarouselDuration;
         * the key, not the field name, decides what is read.
         */
        @Expose
        @SerializedName("ballCarouselDuration")
        private int ballsCarouselDuration = 5000;
        @Expose
        @SerializedName("weatherEnable")
        private boolean weatherEnable = false;
        @Expose
        @SerializedName("uploadCustomActiveFrequency")
        private int uploadCustomActiveFrequency = 2;
        /**
         * Both duration fields start at 30 * 1000 = 30000, and both frequency fields start at 2,
         * when the server omits them.
         */
        @Expose
        @SerializedName("uploadCustomActiveDuration")
        private int uploadCustomActiveDuration = 30 * 1000;
        @Expose
        @SerializedName("uploadCustomActiveNextDayFrequency")
        private int uploadCustomActiveNextDayFrequency = 2;
        @Expose
        @SerializedName("uploadCustomActiveNextDayDuration")
        private int uploadCustomActiveNextDayDuration = 30 * 1000;
        @Expose
        @SerializedName("weatherAutoBroadcast")
        private boolean weatherAutoBroadcast = false;
        @Expose
        @SerializedName("newsAutoBroadcast")
        private boolean newsAutoBroadcast = false;
        @Expose
        @SerializedName("balls")
        private List<BallBean> balls;

        /**
         * Starts as AppConstants2.DEFAULT_WEB_PARSE_JS_FUNCTION, so the getter returns that
         * constant unless the server sends its own value or an explicit null.
         */
        @Expose
        @SerializedName("webParseJsFunction")
        private String webParseJsFunction = AppConstants2.DEFAULT_WEB_PARSE_JS_FUNCTION;
        /**
         * 2 * DateUtils.HOUR_IN_MILLIS is 7,200,000 ms, two hours.
         */
        @Expose
        @SerializedName("uploadLogInterval")
        private long uploadLogInterval = 2 * DateUtils.HOUR_IN_MILLIS;

        @Expose
        @SerializedName("adlessEnable")
        private boolean adlessEnable = false;

        @Expose
        @SerializedName("pushReqTimeRange")
        private List<ReqTimeRangeBean> pushReqTimeRange;

        /**
         * One of only two booleans here that start true, the other being
         * jPushUseForegroundService; all the rest start false.
         */
        @Expose
        @SerializedName("fontScaleSwitchOn")
        private boolean fontScaleSwitchOn = true;

        /**
         * Read from the JSON key "amam". It is kept as a boxed Boolean so a missing key leaves
         * null, which isAppMarketAuditMode(defVal) turns into the caller's default.
         */
        @Expose
        @SerializedName("amam")
        private Boolean appMarketAuditMode;

        @Expose
        @SerializedName("jPushUseForegroundService")
        private boolean jPushUseForegroundService = true;

        @Expose
        @SerializedName("analysisMalformedJsonEnabled")
        private boolean analysisMalformedJsonEnabled = false;
        @Expose
        @SerializedName("drawVideoCfg")
        private DrawVideoRulesConfigBean drawVideoConfigBean;

        @Expose
        @SerializedName("activationEventRecordPersistence")
        private boolean activationEventRecordPersistence = false;

        /**
         * Lazily creates and stores a SearchDTO, so later calls return the same instance. Its
         * switches read as off by default.
         */
        public SearchDTO getSearch() {
            if (search == null) {
                search = new SearchDTO();
            }
            return search;
        }

        public String getQq() {
            return qq;
        }

        public String getQqKey() {
            return qqKey;
        }

        public boolean isMinorsModeAutoShow() {
            return minorsModeAutoShow;
        }

        public String getFeedbackUrl() {
            return feedbackUrl;
        }

        /**
         * A null or empty server value falls back to the fixed string "YOUR_WX_APP_ID". Unlike the
         * plain getters, this one never returns null.
         */
        public String getWxAppId() {
            if (!TextUtils.isEmpty(wxAppId)) {
                return wxAppId;
            }

            return "YOUR_WX_APP_ID";
        }

        public String getWxCorpId() {
            return wxCorpId;
        }

        public String getWxCustomerServiceUrl() {
            return wxCustomerServiceUrl;
        }


        public int getBallsCarouselDuration() {
            return ballsCarouselDuration;
        }

        /**
         * Returns null, not an empty list, when the server sent no "balls". The same holds for
         * getPushReqTimeRange and getDrawVideoConfigBean.
         */
        public List<BallBean> getBalls() {
            return balls;
        }

        public boolean isWeatherEnable() {
            return weatherEnable;
        }

        public String getWebParseJsFunction() {
            return webParseJsFunction;
        }

        public boolean isNewsAutoBroadcast() {
            return newsAutoBroadcast;
        }

        public boolean isWeatherAutoBroadcast() {
            return weatherAutoBroadcast;
        }
        public int getUploadCustomActiveFrequency() {
            return uploadCustomActiveFrequency;
        }

        public int getUploadCustomActiveDuration() {
            return uploadCustomActiveDuration;
        }

        public int getUploadCustomActiveNextDayFrequency() {
            return uploadCustomActiveNextDayFrequency;
        }

        public int getUploadCustomActiveNextDayDuration() {
            return uploadCustomActiveNextDayDuration;
        }


        public boolean isAdlessEnable() {
            return adlessEnable;
        }

        public long getUploadLogInterval() {
            return uploadLogInterval;
        }

        public List<ReqTimeRangeBean> getPushReqTimeRange() {
            return pushReqTimeRange;
        }

        public boolean isFontScaleSwitchOn() {
            return fontScaleSwitchOn;
        }

        /**
         * With no "amam" key, isAppMarketAuditMode(true) returns true and
         * isAppMarketAuditMode(false) returns false. A value the server sent wins over defVal
         * either way.
         */
        public boolean isAppMarketAuditMode(boolean defVal) {
            return appMarketAuditMode != null ? appMarketAuditMode : defVal;
        }

        public boolean isjPushUseForegroundService() {
            return jPushUseForegroundService;
        }

        public boolean isAnalysisMalformedJsonEnabled() {
            return analysisMalformedJsonEnabled;
        }

        public DrawVideoRulesConfigBean getDrawVideoConfigBean() {
            return drawVideoConfigBean;
        }

        public boolean isActivationEventRecordPersistence() {
            return activationEventRecordPersistence;
        }

        @Override
        public String toString() {
            return "Cfg{" +
                    "search=" + search +
                    ", qq='" + qq + '\'' +
                    ", qqKey='" + qqKey + '\'' +
                    ", minorsModeAutoShow=" + minorsModeAutoShow +
                    ", feedbackUrl='" + feedbackUrl + '\'' +
                    ", wxCorpId='" + wxCorpId + '\'' +
                    ", wxCustomerServiceUrl='" + wxCustomerServiceUrl + '\'' +
                    ", ballsCarouselDuration=" + ballsCarouselDuration +
                    ", uploadCustomActiveFrequency=" + uploadCustomActiveFrequency +
                    ", uploadCustomActiveDuration=" + uploadCustomActiveDuration +
                    ", uploadCustomActiveNextDayFrequency=" + uploadCustomActiveNextDayFrequency +
                    ", uploadCustomActiveNextDayDuration=" + uploadCustomActiveNextDayDuration +
                    ", balls=" + balls +
                    ", uploadLogInterval=" + uploadLogInterval +
                    ", adlessEnable=" + adlessEnable +
                    ", pushReqTimeRange=" + pushReqTimeRange +
                    ", fontScaleSwitchOn=" + fontScaleSwitchOn +
                    ", appMarketAuditMode=" + appMarketAuditMode +
                    ", jPushUseForegroundService=" + jPushUseForegroundService +
                    ", analysisMalformedJsonEnabled=" + analysisMalformedJsonEnabled +
                    ", drawVideoConfigBean=" + drawVideoConfigBean +
                    '}';
        }

        /**
         * Search settings nested under "searchCfg". The ad ids and adConfig stay null unless the
         * server sends them.
         */
        @Keep
        public static class SearchDTO {
            @Expose
            @SerializedName("enable")
            private int enable = 0;
            @Expose
            @SerializedName("hotListEnable")
            private int hotListEnable = 0;
            @Expose
            @SerializedName("adConfig")
            private Map<String, String> adConfig;
            @Expose
            @SerializedName("portBarrageAdId")
            private String portBarrageAdId = null;
            @Expose
            @SerializedName("bottomAdId")
            private String bottomAdId;
            @Expose
            @SerializedName("landBarrageAdId")
            private String landBarrageAdId = null;
            @Expose
            @SerializedName("drawAdId")
            private String drawAdId = null;
            @Expose
            @SerializedName("rollAdId")
            private String rollAdId;

            /**
             * Only the value 1 counts as enabled; 0, 2 or any other number reads as false.
             * isHotListEnable applies the same rule.
             */
            public boolean getEnable() {
                return enable == 1;
            }

            public boolean isHotListEnable() {
                return hotListEnable == 1;
            }

            /**
             * Returned as parsed, so it is null when the server sends no adConfig map.
             */
            public Map<String, String> getAdConfig() {
                return adConfig;
            }


            public String getPortBarrageAdId() {
                return portBarrageAdId;
            }

            public String getBottomAdId() {
                return bottomAdId;
            }

            public String getLandBarrageAdId() {
                return landBarrageAdId;
            }

            public String getDrawAdId() {
                return drawAdId;
            }

            public String getRollAdId() {
                return rollAdId;
            }

            @Override
            public String toString() {
                return "SearchDTO{" +
                        "enable=" + enable +
                        ", hotListEnable=" + hotListEnable +
                        ", adConfig=" + adConfig +
                        ", portBarrageAdId='" + portBarrageAdId + '\'' +
                        ", bottomAdId='" + bottomAdId + '\'' +
                        ", landBarrageAdId='" + landBarrageAdId + '\'' +
                        ", drawAdId='" + drawAdId + '\'' +
                        ", rollAdId='" + rollAdId + '\'' +
                        '}';
            }
        }
    }
}
