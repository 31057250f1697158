/*
 * Restyles a page in a WebView by injecting CSS. Each public method fills a CSS template with
 * values, and injectCss wraps the result in a script that appends a style element to the document
 * head, run through executeJavaScript.
 */
package com.smart.system.infostream.ui.webNativeDetail;

import android.os.Build;
import android.webkit.WebView;

public class HtmlUtils {

    /**
     * From KitKat on the script runs through evaluateJavascript with no result callback; older
     * versions load it as a javascript: URL.
     */
    private static void executeJavaScript(WebView webView, String javascript) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // In KitKat+ you should use the evaluateJavascript method
            webView.evaluateJavascript(javascript, null);
        } else {
            webView.loadUrl("javascript:" + javascript);
        }
    }

    /**
     * 通过内联CSS的方式注入CSS样式，需要注意的是必须将在元素属性内部声明的样式也加上 important
     */
    private static void injectCss(WebView webView, String css) {
        String js;
        // Backslashes are escaped before backticks, so the backslash added before each backtick is
        // not doubled, and the CSS fits inside a JS template literal. The page must have a head
        // element for the append to work.
        js = String.format("(function() {" + "var style = document.createElement('style');" + "style.type = 'text/css';" + "style.innerHTML = `%s`;" + "document.getElementsByTagName('head')[0].appendChild(style);" + "})()", css.replace("\\", "\\\\").replace("`", "\\`"));
        executeJavaScript(webView, js);
    }


    /**
     * px is inserted as written, so it must carry its unit, for example "20px".
     */
    public static void modifyArticleTitleFontSizeWithCss(WebView webView, String px) {
        final String css = "h1.article_title { " +
                "    font-size: %s !important; " +
                "}";

        injectCss(webView, String.format(css, px));
    }

    public static void modifyArticleTitleStyle(WebView webView) {
        final String css = "h1.article_title { " +
                " font-size: %s !important; " +
                " font-weight: %s !important; " +
                " color: %s !important; " +
                " line-height: %s !important; " +
                " margin-bottom: %s !important;" +
                "} " +
                ".author_bar__info-name { " +
                " font-size: 10px !important; " +
                " font-weight: 300 !important;" +
                " line-height: 12px !important; " +
                "} " +
                ".publish_time {" +
                " font-size: 10px !important;" +
                " margin-top: 4px !important;" +
                " line-height: 12px !important; " +
                "}";

        // Values fill the title placeholders in order: size 18px, weight 500, color inherit, line
        // height 23px, bottom margin 4px.
        injectCss(webView, String.format(css, "18px", "500", "inherit", "23px", "4px"));
    }

}
