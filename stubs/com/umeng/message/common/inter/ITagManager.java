/*
 * Stand-in for the Umeng push SDK (com.umeng.message, not on Maven Central). Result type of the tag requests.
 */
package com.umeng.message.common.inter;

public interface ITagManager {

    class Result {
        public static final String SUCCESS = "ok";
        public String status = SUCCESS;
        public int remain;
        public String jsonString;

        @Override
        public String toString() {
            return "Result{status=" + status + ", remain=" + remain + '}';
        }
    }
}
