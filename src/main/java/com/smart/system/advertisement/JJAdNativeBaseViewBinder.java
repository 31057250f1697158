/*
 * Maps each part of a native ad to the Android resource id of the view that shows it, inside the
 * layout named by layoutId. A caller creates a Builder with the layout id, chains setters for the
 * views that layout contains, and calls build(). The constructor then copies every builder value
 * into this object's final fields. Code that renders the ad reads the ids through the public
 * fields or the getters, and looks up any additional views by string key in extras.
 */
package com.smart.system.advertisement;

import androidx.annotation.Keep;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

@Keep
public class JJAdNativeBaseViewBinder {

    // xml layout
    public final int layoutId;

    // 标题
    public final int titleId;

    // 详情
    public final int decriptionTextId;

    // cta
    public final int callToActionId;

    // 广告的logo
    public final int iconImageId;

    // 官方图
    public final int mainImageId;

    /**
     * Set through the builder's mediaViewIdId method and returned by getMediaViewId.
     */
    public final int mediaViewId;

    // 广告来源的textview控件
    public final int sourceId;

    /**
     * Each of the three group image ids is set by its own builder method. A layout with fewer than
     * three such views leaves the rest unset.
     */
    public final int groupImage1Id;
    public final int groupImage2Id;
    public final int groupImage3Id;

    public final int logoLayoutId;

    public final int shakeViewContainerId;

    /**
     * dislikeId and the five ids below have no getter, so callers read these public fields
     * directly.
     */
    public final int dislikeId;

    public final int appDevelopId;
    public final int functionId;
    public final int permissonId;
    public final int appVersionId;
    public final int privacyId;

    /**
     * Lookups use the keys passed to addExtra or addExtras. A key that was never added returns
     * null, and unboxing that null into an int throws NullPointerException.
     */
    public final Map<String, Integer> extras;


    /**
     * Copies every id from the builder. An id the builder never set stays 0, which Android never
     * assigns to a resource. The builder's descriptionTextId is stored as decriptionTextId.
     */
    protected JJAdNativeBaseViewBinder(Builder builder) {
        this.layoutId = builder.layoutId;
        this.titleId = builder.titleId;
        this.decriptionTextId = builder.descriptionTextId;
        this.callToActionId = builder.callToActionId;
        this.iconImageId = builder.iconImageId;
        this.mainImageId = builder.mainImageId;
        this.mediaViewId = builder.mediaViewId;
        this.sourceId = builder.sourceId;

        this.groupImage1Id = builder.groupImage1Id;
        this.groupImage2Id = builder.groupImage2Id;
        this.groupImage3Id = builder.groupImage3Id;
        this.logoLayoutId = builder.logoLayoutId;
        this.shakeViewContainerId = builder.shakeViewContainerId;
        this.dislikeId = builder.dislikeId;
        this.appDevelopId = builder.appDevelopId;
        this.functionId = builder.functionId;
        this.permissonId = builder.permissonId;
        this.appVersionId = builder.appVersionId;
        this.privacyId = builder.privacyId;
        this.extras = new HashMap<String, Integer>(builder.extras);
    }

    public int getCallToActionId() {
        return callToActionId;
    }

    public int getDecriptionTextId() {
        return decriptionTextId;
    }

    public int getGroupImage1Id() {
        return groupImage1Id;
    }

    public int getGroupImage2Id() {
        return groupImage2Id;
    }

    public int getGroupImage3Id() {
        return groupImage3Id;
    }

    public int getIconImageId() {
        return iconImageId;
    }

    public int getLayoutId() {
        return layoutId;
    }

    public int getLogoLayoutId() {
        return logoLayoutId;
    }

    public int getMainImageId() {
        return mainImageId;
    }

    public int getMediaViewId() {
        return mediaViewId;
    }

    public int getShakeViewContainerId() {
        return shakeViewContainerId;
    }

    public int getSourceId() {
        return sourceId;
    }

    public int getTitleId() {
        return titleId;
    }

    /**
     * Collects view ids for a native ad layout. Only the layout id is required, and every setter
     * returns the builder for chaining. Each build() copies the current ints, so binders built
     * earlier do not change when the builder is reused.
     */
    @Keep
    public static class Builder {
        /**
         * These fields are protected, so a subclass of Builder, even one in another package, can
         * set them directly instead of through the chained setters.
         */
        protected int layoutId;
        protected int titleId;
        protected int descriptionTextId;
        protected int callToActionId;
        protected int iconImageId;
        protected int mainImageId;
        protected int mediaViewId;
        protected int sourceId;
        protected int groupImage1Id;
        protected int groupImage2Id;
        protected int groupImage3Id;
        protected int logoLayoutId;
        protected int shakeViewContainerId;

        protected int dislikeId;

        protected int appDevelopId;
        protected int functionId;
        protected int permissonId;
        protected int appVersionId;
        protected int privacyId;

        /**
         * emptyMap() is immutable and put() on it would throw; the constructor swaps in a HashMap
         * before any addExtra call can reach it.
         */
        protected Map<String, Integer> extras = Collections.emptyMap();

        /**
         * layoutId is not checked, so passing 0 produces a binder whose layoutId is 0. The
         * constructor fills extras with a fresh HashMap, so each Builder has its own map.
         */
        public Builder(int layoutId) {
            this.layoutId = layoutId;
            extras = new HashMap<String, Integer>();
        }

        /**
         * A repeated key overwrites the earlier resource id.
         */
        public Builder addExtra(String key, int resId) {
            extras.put(key, resId);
            return this;
        }

        /**
         * Replaces the whole map with a copy of resIds. Extras added before this call are dropped,
         * and later changes to resIds are not seen. A null map throws NullPointerException.
         */
        public Builder addExtras(Map<String, Integer> resIds) {
            extras = new HashMap<String, Integer>(resIds);
            return this;
        }

        /**
         * The binder takes its own HashMap copy of extras. An addExtra or addExtras call made
         * after build() therefore reaches only binders built later.
         */
        public JJAdNativeBaseViewBinder build() {
            return new JJAdNativeBaseViewBinder(this);
        }

        /**
         * Each id setter stores its int without any check, so a later call for the same view
         * replaces the earlier id.
         */
        public Builder callToActionId(int id) {
            callToActionId = id;
            return this;
        }

        public Builder descriptionTextId(int id) {
            descriptionTextId = id;
            return this;
        }

        public Builder dislikeId(int id) {
            dislikeId = id;
            return this;
        }

        public Builder groupImage1Id(int id) {
            groupImage1Id = id;
            return this;
        }

        public Builder groupImage2Id(int id) {
            groupImage2Id = id;
            return this;
        }

        public Builder groupImage3Id(int id) {
            groupImage3Id = id;
            return this;
        }

        public Builder iconImageId(int id) {
            iconImageId = id;
            return this;
        }

        public Builder logoLayoutId(int id) {
            logoLayoutId = id;
            return this;
        }

        public Builder mainImageId(int id) {
            mainImageId = id;
            return this;
        }

        /**
         * mediaViewIdId writes mediaViewId, the value that the binder stores and returns from
         * getMediaViewId.
         */
        public Builder mediaViewIdId(int id) {
            mediaViewId = id;
            return this;
        }

        /**
         * Unlike the other setters, these five carry a set prefix. Because each parameter has the
         * same name as its field, the assignment needs this., and every one still returns the
         * builder for chaining.
         */
        public Builder setAppDevelopId(int appDevelopId) {
            this.appDevelopId = appDevelopId;
            return this;
        }

        public Builder setAppVersionId(int appVersionId) {
            this.appVersionId = appVersionId;
            return this;
        }

        public Builder setFunctionId(int functionId) {
            this.functionId = functionId;
            return this;
        }

        /**
         * The parameter and field keep the spelling permissonId, which is also the name of the
         * binder's public field.
         */
        public Builder setPermissonId(int permissonId) {
            this.permissonId = permissonId;
            return this;
        }

        public Builder setPrivacyId(int privacyId) {
            this.privacyId = privacyId;
            return this;
        }

        public Builder shakeViewContainerId(int id) {
            shakeViewContainerId = id;
            return this;
        }

        public Builder sourceId(int id) {
            sourceId = id;
            return this;
        }

        public Builder titleId(int id) {
            titleId = id;
            return this;
        }
    }
}
