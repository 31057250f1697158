/*
 * Holds one lazily created statistics agent and a ListValue helper that builds event payloads as
 * lists of strings. init and onCommonEvent take an event id and such a list.
 */
package com.smart.system.webview.statistics;

import java.util.ArrayList;
import java.util.List;

public class WebPlusStatAgent{
    public static WebPlusStatAgent getInstance() {
        // The holder class is loaded only on the first call, so the instance is built once, on
        // first use, and class initialization makes that thread safe.
        return SingletonHolder.singleton;
    }


    private WebPlusStatAgent() {
    }


    public void init() {
    }

    public void onCommonEvent(int eventId, List<String> data) {
    }

    // 扩展ArrayList， 方便自增
    public static class ListValue extends ArrayList<String> {

        public ListValue append(String s) {
            this.add(s);
            return this;
        }

        /**
         * Booleans are stored as "1" or "0", unlike DataMap, which writes "true" or "false".
         */
        public ListValue append(boolean b) {
            this.add(b ? "1" : "0");
            return this;
        }

        public ListValue append(int i) {
            this.add(String.valueOf(i));
            return this;
        }

        public ListValue append(long i) {
            this.add(String.valueOf(i));
            return this;
        }
    }
    
    
    /**
     * SingletonHolder for singleton
     */
    private static class SingletonHolder {
        private static WebPlusStatAgent singleton = new WebPlusStatAgent();
    }
}
