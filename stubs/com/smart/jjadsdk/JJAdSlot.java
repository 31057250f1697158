/*
 * Stand-in for com.smart.jjadsdk.JJAdSlot of the the maker's in-house JJ ad SDK (not served from Maven Central).
 * Only the members this app calls. Loads never produce an ad: they answer through the SDK's
 * own no-fill / error callback.
 */
package com.smart.jjadsdk;

public class JJAdSlot {

    public static class Builder {
        public JJAdSlot.Builder setSlotSid(String string) { return null; }
        public JJAdSlot.Builder setAdStyle(int i) { return null; }
        public JJAdSlot build() { return null; }
        public JJAdSlot.Builder setWidth(int i) { return null; }
        public JJAdSlot.Builder setHeight(int i) { return null; }
    }
}
