/*
 * Reports events and JSON parse failures to the server, builds the request signature and stores a
 * channel id taken from response headers. Both report methods build a request through
 * ApiService.service with CommonParams.createCommonParams() and send it via ApiClient.enqueue with
 * empty callbacks, so no caller learns the outcome. updateFromHeaders writes through the
 * DeviceInfoUtils channel-id setter whose getter computeSign reads.
 */
package com.smart.system.commonlib.network;

import android.content.Context;
import android.text.TextUtils;

import com.smart.system.commonlib.analysis.ErrorInfo;
import com.smart.system.commonlib.bean.LoginInfoBean;
import com.smart.system.commonlib.data.DataManager;
import com.smart.system.commonlib.network.bean.ErrorReport;
import com.smart.system.commonlib.network.bean.EventPayload;
import com.smart.system.commonlib.util.DigestUtils;
import com.smart.system.commonlib.util.LogUtils;
import com.smart.system.commonlib.util.StringUtils2;
import com.smart.system.commonlib.DeviceInfoUtils;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class ApiUtils {
    /**
     * 上报解析失败的原始数据
     */
    public static void reportMalformedJsonError(String jsonText, String path, String exceptionCls, String exceptionMsg) {
        LogUtils.logFormat(LogUtils.TAG, "checkMalformedJsonError %s, %s, %s, jsonText:%s", path,
                exceptionCls, exceptionMsg, jsonText);

        ErrorReport errorReport = new ErrorReport();
        errorReport.setPath(path);
        errorReport.setExceptionClass(exceptionCls);
        errorReport.setExceptionMessage(exceptionMsg);

        // Null and empty text get distinct markers, so the report tells them apart from each other
        // and from real text.
        if (jsonText == null) {
            errorReport.setJsonText("value_null");
        } else if ("".equals(jsonText)) {
            errorReport.setJsonText("value_empty_string");
        } else {
            errorReport.setJsonText(jsonText);
        }

        JSONObject json = new JSONObject();
        // A null path or exception value leaves its key out of the JSON, because Android's
        // JSONObject.put removes the mapping for a null value.
        try {
            json.put("jsonText", errorReport.getJsonText());
            json.put("path", path);
            json.put("exceptionClass", exceptionCls);
            json.put("exceptionMessage", exceptionMsg);
        } catch (JSONException e) {
            // ignore
        }

        // The collected fields are sent as UTF-8 JSON text in the request body.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString());
        // This is fire-and-forget: the result is ignored, and enqueue may retry once on expiry.
        ApiClient.enqueue(ApiService.service.reportEventBody(body, CommonParams.createCommonParams()), new ApiCallback<JsonResult<Void>>() {
            @Override
            public void onSuccess(JsonResult<Void> result) {

            }

            @Override
            public void onError(ErrorInfo errorInfo) {

            }
        });
    }

    /**
     * Concatenates four parts with no separator and treats null as empty. For example, uid "ab"
     * with timestamp "c" digests the same as "a" with "bc". The order of the parts matters.
     */
    public static String computeSign(Context context, String uid, String timestamp) {
        String baiduChannelId = DeviceInfoUtils.getBaiduChannelId(context);
        String deviceModel = DeviceInfoUtils.getDeviceModel(context);
        String arg = StringUtils2.nullToEmpty(uid) + StringUtils2.nullToEmpty(timestamp)
                + StringUtils2.nullToEmpty(baiduChannelId) + StringUtils2.nullToEmpty(deviceModel);
        // DigestUtils.digest is applied to the joined string. All four inputs and the resulting
        // sign are written to the log.
        String sign = DigestUtils.digest(arg);
        LogUtils.logFormat("Utils", "%s + %s + %s + %s = %s", uid, timestamp, baiduChannelId, deviceModel, sign);
        return sign;
    }

    public static void reportSignedRequest(EventPayload eventPayload) {
        if (eventPayload == null) {
            return;
        }
        // Only a missing uid is filled, from the cached login info. If nothing is cached, the
        // payload is sent with a null uid.
        if (eventPayload.getUid() == null) {
            LoginInfoBean loginInfo = DataManager.getLoginInfoModel().getCachedLoginInfo();
            if (loginInfo != null) {
                eventPayload.setUid(loginInfo.getUserId());
            }
        }
        // The payload's event value is also passed to reportEvent as a separate argument.
        ApiClient.enqueue(ApiService.service.reportEvent(eventPayload, eventPayload.getEvent(), CommonParams.createCommonParams()), new ApiCallback<JsonResult<Void>>() {
            @Override
            public void onSuccess(JsonResult<Void> result) {

            }

            @Override
            public void onError(ErrorInfo errorInfo) {

            }
        });
    }

    public static void updateFromHeaders(Context context, Response response) {
        if (response == null) {
            return;
        }

        Headers headers = response.headers();
        if (headers == null) {
            return;
        }

        String baiduChannelId = headers.get("Rs");
        // A missing or empty Rs header leaves the stored channel id unchanged.
        if (!TextUtils.isEmpty(baiduChannelId)) {
            DeviceInfoUtils.setBaiduChannelId(context, baiduChannelId);
        }
    }
}
