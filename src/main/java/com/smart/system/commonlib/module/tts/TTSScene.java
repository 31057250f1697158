/*
 * Source-retained annotation grouping scene name string constants, two for weather and two for
 * news.
 */
package com.smart.system.commonlib.module.tts;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface TTSScene {

    String WEATHER_ENTRY = "weather_entry";

    String WEATHER_DETAIL = "weather_detail";

    String NEWS_TITLE = "news_title";

    String NEWS_DETAIL = "news_detail";
}
