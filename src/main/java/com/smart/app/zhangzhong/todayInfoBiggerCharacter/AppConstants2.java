package com.smart.app.zhangzhong.todayInfoBiggerCharacter;

import com.smart.system.infostream.constants.Constants;

/**
 * App-side constants.
 */
public class AppConstants2 {
    /**
     * Default for the config's webParseJsFunction (the text-extraction script used for reading
     * web pages aloud): the feed SDK's own script.
     */
    public static final String DEFAULT_WEB_PARSE_JS_FUNCTION = Constants.WEB_PARSE_JS_FUNCTION;
}
