/*
 * Stand-in for com.bytedance.sdk.openadsdk.mediation.ad.MediationViewBinder of the Pangle (CSJ) / GroMore ad SDK
 * (not served from Maven Central). The ids of a self-rendered ad layout.
 */
package com.bytedance.sdk.openadsdk.mediation.ad;

public class MediationViewBinder {
    public final int layoutId;
    public int titleId;
    public int descriptionTextId;
    public int sourceId;
    public int mediaViewIdId;
    public int mainImageId;
    public int groupImage1Id;
    public int callToActionId;
    public int logoLayoutId;
    public int iconImageId;
    public int groupImage2Id;
    public int groupImage3Id;
    public int shakeViewContainerId;

    private MediationViewBinder(int layoutId) {
        this.layoutId = layoutId;
    }

    public static class Builder {
        private final MediationViewBinder binder;

        public Builder(int layoutId) {
            binder = new MediationViewBinder(layoutId);
        }

        public Builder titleId(int id) {
            binder.titleId = id;
            return this;
        }

        public Builder descriptionTextId(int id) {
            binder.descriptionTextId = id;
            return this;
        }

        public Builder sourceId(int id) {
            binder.sourceId = id;
            return this;
        }

        public Builder mediaViewIdId(int id) {
            binder.mediaViewIdId = id;
            return this;
        }

        public Builder mainImageId(int id) {
            binder.mainImageId = id;
            return this;
        }

        public Builder groupImage1Id(int id) {
            binder.groupImage1Id = id;
            return this;
        }

        public Builder callToActionId(int id) {
            binder.callToActionId = id;
            return this;
        }

        public Builder logoLayoutId(int id) {
            binder.logoLayoutId = id;
            return this;
        }

        public Builder iconImageId(int id) {
            binder.iconImageId = id;
            return this;
        }

        public Builder groupImage2Id(int id) {
            binder.groupImage2Id = id;
            return this;
        }

        public Builder groupImage3Id(int id) {
            binder.groupImage3Id = id;
            return this;
        }

        public Builder shakeViewContainerId(int id) {
            binder.shakeViewContainerId = id;
            return this;
        }

        public MediationViewBinder build() {
            return binder;
        }
    }
}
