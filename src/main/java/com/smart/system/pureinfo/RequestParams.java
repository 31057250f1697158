/*
 * Holds request settings (tag, url, label and an enabled flag) filled in through chained setters
 * that return the same instance. The private constructor means instances come only from create(),
 * and enabled starts false.
 */
package com.smart.system.pureinfo;

public class RequestParams {

    private String tag;
    private String url;
    private String label;
    private boolean enabled = false;

    private RequestParams() {

    }

    public static RequestParams create() {
        return new RequestParams();
    }

    public String getTag() {
        return tag;
    }

    public String getUrl() {
        return url;
    }

    public String getLabel() {
        return label;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public RequestParams setTag(String tag) {
        this.tag = tag;
        return this;
    }

    public RequestParams setUrl(String url) {
        this.url = url;
        return this;
    }

    public RequestParams setLabel(String label) {
        this.label = label;
        return this;
    }

}
