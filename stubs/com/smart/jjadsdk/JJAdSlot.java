/*
 * Stand-in for com.smart.jjadsdk.JJAdSlot of the maker's in-house JJ ad SDK (not in the repo, not served from Maven
 * Central). Only the members this app calls. Loads never produce an ad: they answer through the
 * SDK's own error callback.
 */
package com.smart.jjadsdk;

public class JJAdSlot {
    private String slotSid;
    private int adStyle;
    private int width;
    private int height;

    public String getSlotSid() {
        return slotSid;
    }

    public static class Builder {
        private final JJAdSlot slot = new JJAdSlot();

        public Builder setSlotSid(String slotSid) {
            slot.slotSid = slotSid;
            return this;
        }

        public Builder setAdStyle(int adStyle) {
            slot.adStyle = adStyle;
            return this;
        }

        public Builder setWidth(int width) {
            slot.width = width;
            return this;
        }

        public Builder setHeight(int height) {
            slot.height = height;
            return this;
        }

        public JJAdSlot build() {
            return slot;
        }
    }
}
