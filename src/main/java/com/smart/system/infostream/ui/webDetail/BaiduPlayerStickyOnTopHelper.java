/*
 * Taps the video player's "sticky on top" button inside the loaded web page by running a
 * JavaScript function in the AdWebView, and keeps the outcome per URL. setStickyOnTopIfNeed
 * returns early when the config switch is off, when the URL is empty, when the last run for the
 * same URL succeeded, or when a run is still pending. Otherwise it evaluates the script. The
 * callback parses the returned JSON into EvalResult, tags it with the URL and clears the pending
 * flag.
 */
package com.smart.system.infostream.ui.webDetail;

import android.text.TextUtils;
import android.webkit.ValueCallback;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.smart.system.commonlib.JsonUtils;
import com.smart.system.infostream.InfoStreamManager;
import com.smart.system.infostream.common.debug.DebugLogUtil;
import com.smart.system.webview.view.AdWebView;

/**
 * 百度播放器【置顶】处理
 * 执行Js:
 *  var elements = document.getElementsByClassName('vjs-control vjs-button vjs-sticky-top-btn');
 *
 * var stickyTopBtn = elements[0];
 *
 * stickyTopBtn.click();
 *
 * 返回执行结果：
 * { "success": true }
 * { "success": false }
 */
public class BaiduPlayerStickyOnTopHelper {
    static final String TAG = "BaiduPlayerStickyOnTopHelper";

    private AdWebView mWebView;
    /**
     * Set before evaluateJavascript and cleared in its callback, so calls made while a script is
     * running are dropped instead of clicking the button twice.
     */
    private boolean mIsEvaluatingJavascript = false;
    /**
     * Last parsed result together with the URL it ran for. It is null before any run and after a
     * reply that could not be parsed, and either case lets the next call try again.
     */
    private EvalResult mEvalResult;

    public BaiduPlayerStickyOnTopHelper(AdWebView webView) {
        mWebView = webView;
    }

    /**
     * This is only the function source. The caller wraps it as (function(){...})() so it runs at
     * once, and the returned object reaches the callback as a JSON string such as {"success":
     * true}.
     */
    private static final String JS = "function() {\n" +
        "        var elements = document.getElementsByClassName('vjs-control vjs-button vjs-sticky-top-btn');\n" +
        "        if (elements.length > 0) {\n" +
        "            console.log(\"找到【置顶】按钮\");\n" +
        "            var stickyTopBtn = elements[0];\n" +
        "            stickyTopBtn.click();\n" +
        "            return { \"success\": true };\n" +
        "        } else {\n" +
        "            console.log(\"未找到【置顶】按钮\");\n" +
        "            return { \"success\": false };\n" +
        "        }\n" +
        "    }";

    public void setStickyOnTopIfNeed(String scene, String url) {
        boolean isVideoDetailPlayerSticky = InfoStreamManager.getConfig().isVideoDetailPlayerSticky();
        // True only when the previous run for this exact URL reported success. A failed run, for
        // example when the player was not rendered yet, or a different URL leaves it false so the
        // click is attempted again.
        boolean hasEval = mEvalResult != null && mEvalResult.getUrl() != null &&
            mEvalResult.isSuccess() && mEvalResult.getUrl().equals(url);
        DebugLogUtil.d(TAG, "setStickyOnTopIfNeed 调用场景 %s, 是否正在执行JS[%s], 执行JS成功[%s], isVideoDetailPlayerSticky[%s] Url:%s",
                scene, mIsEvaluatingJavascript, hasEval, isVideoDetailPlayerSticky, url);
        if(TextUtils.isEmpty(url) || !isVideoDetailPlayerSticky) {
            return;
        }
        if(hasEval) {
            return ;
        }
        if(mIsEvaluatingJavascript) {
            return ;
        }
        mIsEvaluatingJavascript = true;
        DebugLogUtil.d(TAG, "JsFunction %s", JS);
        mWebView.evaluateJavascript("(" + JS + ")()", new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
                DebugLogUtil.d(TAG, "setStickyOnTopIfNeed 执行完成 %s, %s", scene, value);
                // A reply that does not parse gives null here. mEvalResult then becomes null, so
                // hasEval stays false on the next call.
                EvalResult evalResult = JsonUtils.fromJsonSafe(value, EvalResult.class);
                if(evalResult != null) {
                    evalResult.setUrl(url);
                }
                mIsEvaluatingJavascript = false;
                mEvalResult = evalResult;
            }
        });
    }

    @Keep
    public static class EvalResult {
        @Expose
        @SerializedName("success")
        private boolean success;
        /**
         * Filled from the caller's URL after parsing rather than from the script's reply.
         */
        private String url;

        public String getUrl() {
            return url;
        }

        public boolean isSuccess() {
            return success;
        }

        public void setSuccess(boolean success) {
            this.success = success;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

}
