/*
 * Stand-in for com.windmill.sdk.natives.WMViewBinder of the ToBid (WindMill) ad SDK (not served from Maven Central).
 * Only the members this app calls.
 */
package com.windmill.sdk.natives;

/** Ids of the views of a self-rendered ad layout. */
public class WMViewBinder {
    public final int layoutId;
    public int titleId;
    public int descriptionTextId;
    public int callToActionId;
    public int iconImageId;
    public int mediaViewId;

    private WMViewBinder(int layoutId) {
        this.layoutId = layoutId;
    }

    public static class Builder {
        private final WMViewBinder binder;

        public Builder(int layoutId) {
            binder = new WMViewBinder(layoutId);
        }

        public Builder titleId(int id) {
            binder.titleId = id;
            return this;
        }

        public Builder descriptionTextId(int id) {
            binder.descriptionTextId = id;
            return this;
        }

        public Builder callToActionId(int id) {
            binder.callToActionId = id;
            return this;
        }

        public Builder iconImageId(int id) {
            binder.iconImageId = id;
            return this;
        }

        public Builder mediaViewIdId(int id) {
            binder.mediaViewId = id;
            return this;
        }

        public WMViewBinder build() {
            return binder;
        }
    }
}
