/*
 * Stand-in for the ByteDance novel SDK (pangrowth novel) class com.bytedance.novel.pangolin.NovelConfig,
 * which is not on Maven Central. Only the members the app calls are here. The SDK has no
 * content: its novel page is empty.
 */
package com.bytedance.novel.pangolin;

public final class NovelConfig {

    private final Builder mBuilder;

    private NovelConfig(Builder builder) {
        mBuilder = builder;
    }

    public String getSiteId() {
        return mBuilder.siteId;
    }

    public static final class Builder {
        String appName;
        String appVersionName;
        int appVersionCode;
        String channel;
        boolean initInnerApplog;
        boolean initInnerOpenAdSdk;
        String siteId;
        String jsonFileName;
        String normalFontSize;
        int readerFontSize;

        public Builder appName(String value) { appName = value; return this; }
        public Builder appVersionName(String value) { appVersionName = value; return this; }
        public Builder appVersionCode(int value) { appVersionCode = value; return this; }
        public Builder channel(String value) { channel = value; return this; }
        public Builder initInnerApplog(boolean value) { initInnerApplog = value; return this; }
        public Builder initInnerOpenAdSdk(boolean value) { initInnerOpenAdSdk = value; return this; }
        public Builder siteId(String value) { siteId = value; return this; }
        public Builder jsonFileName(String value) { jsonFileName = value; return this; }
        public Builder normalFontSize(String value) { normalFontSize = value; return this; }
        public Builder readerFontSize(int value) { readerFontSize = value; return this; }

        public NovelConfig build() {
            return new NovelConfig(this);
        }
    }
}
