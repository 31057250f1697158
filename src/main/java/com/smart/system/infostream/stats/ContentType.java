/*
 * String codes for content kinds. RetentionPolicy.SOURCE means the @StringDef list only lets lint
 * reject other literals in annotated parameters; nothing is checked at runtime.
 */
package com.smart.system.infostream.stats;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 内容类型
 */
@StringDef({ContentType.TYPE_VIDEO_CARD, ContentType.TYPE_CONTENT, ContentType.TYPE_AD,
        ContentType.TYPE_AD_SDK_VIEW,ContentType.TYPE_AD_SDK_NATIVE_AD,ContentType.TYPE_NOVEL})
@Retention(RetentionPolicy.SOURCE)
public @interface ContentType {
    String TYPE_VIDEO_CARD = "compSmallVideo";//视频卡片
    String TYPE_CONTENT = "2";//内容
    String TYPE_AD = "1";//非sdk广告
    String TYPE_AD_SDK_VIEW = "3";//sdk广告
    String TYPE_AD_SDK_NATIVE_AD = "6";//广告sdk样式，但是不是返回view的
    String TYPE_NOVEL = "7";//小说
    // ENTRY_XSP is not in the @StringDef list, so lint rejects it where a @ContentType parameter
    // is expected.
    String ENTRY_XSP = "entry_xsp";//xsp
}
