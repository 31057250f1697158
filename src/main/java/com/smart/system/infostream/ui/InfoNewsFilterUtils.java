/*
 * Checks a clicked URL against the filter rules in the info stream config. filterClickUrl reads
 * the config on each call, tries the prefix rules before the contains rules, and stops at the
 * first key that matches. A FilterResult records which rule matched and which key matched. A null
 * return means the URL passes.
 */
package com.smart.system.infostream.ui;

import android.text.TextUtils;

import com.smart.system.infostream.InfoStreamManager;
import com.smart.system.infostream.common.util.CommonUtils;
import com.smart.system.infostream.entity.InfoStreamConfigBean;

import java.util.List;

/**
 * 资讯内容过滤
 */
public class InfoNewsFilterUtils {

    /**
     * getConfig() must be non-null, since getFilterBean is called on it before the URL is checked.
     */
    public static FilterResult filterClickUrl(String url) {
        InfoStreamConfigBean.FilterBean filterBean = InfoStreamManager.getConfig().getFilterBean();
        // An empty or null URL, or a missing filter bean, gives null and the URL is not filtered.
        if (!TextUtils.isEmpty(url)) {
            if (filterBean != null) {
                List<String> filterUrlStartsWith = filterBean.getFilterUrlStartsWith();
                List<String> filterUrlContains = filterBean.getFilterUrlContains();
                // Prefix rules run first. Example: URL abc/def with prefix key abc returns a
                // filterUrlStartsWith result with key abc. An empty key matches every URL.
                if (!CommonUtils.isEmpty(filterUrlStartsWith)) {
                    for (int i = 0; i < filterUrlStartsWith.size(); i++) {
                        String key = filterUrlStartsWith.get(i);
                        // 开头匹配
                        if (url.startsWith(key)) {
                            return new FilterResult("filterUrlStartsWith", key);
                        }
                    }
                }

                // A contains rule is reached only when no prefix matched. One hit among the keys
                // is enough to filter.
                if (!CommonUtils.isEmpty(filterUrlContains)) {
                    for (int i = 0; i < filterUrlContains.size(); i++) {
                        String key = filterUrlContains.get(i);
                        // 过滤内容 只要包含其中一个就过滤掉
                        if (url.contains(key)) {
                            return new FilterResult("filterUrlContains", key);
                        }
                    }
                }
            }
        }

        return null;
    }

    /**
     * Immutable pair of the rule name and the key that matched.
     */
    public static class FilterResult {
        private String filterCase;  // 匹配的哪个规则
        private String filterValue; // 匹配的哪个值

        public FilterResult(String filterCase, String filterValue) {
            this.filterCase = filterCase;
            this.filterValue = filterValue;
        }

        public String getFilterCase() {
            return filterCase;
        }

        public String getFilterValue() {
            return filterValue;
        }
    }
}
