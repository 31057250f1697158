/*
 * Feed item that stands for one ad slot: ad id, position id, a serialized index, and the ad object
 * loaded for it. That object is either a native ad or an express ad view, and RenderType records
 * which. Both are held through WeakReference, so the getters return null when nothing was set or
 * the object has since been collected. Per-item exposure and render state lives in a separate
 * ObjectKey, and each instance starts with a fresh one. The trailing getters expose the same data
 * under other names.
 */
package com.smart.system.infostream.entity;

import androidx.annotation.IntDef;
import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.smart.system.advertisement.AdBaseView;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.ref.WeakReference;

@Keep
public class NewsCardItemAd extends NewsCardItem {
    @SerializedName("index")
    @Expose
    private int mIndex;

    private String adId;
    private String adPosId;
    /**
     * Created per item at construction; setObjectKey can replace it, after which two items may
     * share one state object.
     */
    private ObjectKey objectKey = new ObjectKey();
    private WeakReference<AdSdkNativeAd> nativeAd = null;
    @Nullable
    private WeakReference<AdBaseView> expressAdView = null;
    private String adHashCode;
    /**
     * Stays -21 unless the three-argument constructor supplies another value; the base class
     * default is -1.
     */
    private int itemViewType = -21;

    /**
     * Starts at 0, which is neither RenderType value, until setRenderType is called.
     */
    private int renderType;

    /**
     * 请求该广告时的宽度，单位是Dp
     */
    private Integer reqAdWidthDp;

    @SerializedName(JSON_CLASS_NAME)
    @Expose
    private String jsonClassName = "InfoNewsAdPlace";

    /**
     * Leaves adId and adPosId null and itemViewType at -21.
     */
    public NewsCardItemAd() {
    }

    public NewsCardItemAd(String adId, String adPosId) {
        this.adId = adId;
        this.adPosId = adPosId;
    }

    public NewsCardItemAd(String adId, String adPosId, int itemViewType) {
        this.adId = adId;
        this.adPosId = adPosId;
        this.itemViewType = itemViewType;
    }

    public String getAdHashCode() {
        return adHashCode;
    }

    public String getAdId() {
        return adId;
    }

    public String getAdPosId() {
        return adPosId;
    }

    @Nullable
    public AdBaseView getExpressAdView() {
        // A null field means no view was set or null was set; a null from get() means the referent
        // was collected.
        if (expressAdView != null) {
            return expressAdView.get();
        }
        return null;
    }

    public int getIndex() {
        return mIndex;
    }

    public int getItemViewType() {
        return itemViewType;
    }

    @Nullable
    public AdSdkNativeAd getNativeAd() {
        if (nativeAd != null) {
            return nativeAd.get();
        }
        return null;
    }

    public ObjectKey getObjectKey() {
        return objectKey;
    }

    @RenderType
    public int getRenderType() {
        return renderType;
    }

    public Integer getReqAdWidthDp() {
        return reqAdWidthDp;
    }

    public void setAdHashCode(String adHashCode) {
        this.adHashCode = adHashCode;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public void setAdPosId(String adPosId) {
        this.adPosId = adPosId;
    }

    /**
     * A null argument clears the field instead of wrapping null, which is why the getter checks
     * the field before calling get().
     */
    public void setExpressAdView(AdBaseView expressAdView) {
        if (expressAdView != null) {
            this.expressAdView = new WeakReference<>(expressAdView);
        } else {
            this.expressAdView = null;
        }
    }

    public void setIndex(int index) {
        this.mIndex = index;
    }

    /**
     * Same pattern as setExpressAdView: non-null values are wrapped weakly, null clears the
     * reference.
     */
    public void setNativeAd(AdSdkNativeAd nativeAd) {
        if (nativeAd != null) {
            this.nativeAd = new WeakReference<>(nativeAd);
        } else {
            this.nativeAd = null;
        }
    }

    public void setObjectKey(ObjectKey objectKey) {
        this.objectKey = objectKey;
    }

    public void setRenderType(@RenderType int renderType) {
        this.renderType = renderType;
    }

    public void setReqAdWidthDp(Integer reqAdWidthDp) {
        this.reqAdWidthDp = reqAdWidthDp;
    }

    @Override
    public String toString() {
        return "NewsCardItemAd{" +
                "mIndex=" + mIndex +
                ", adPosId='" + adPosId + '\'' +
                ", adId='" + adId + '\'' +
                ", objectKey=" + objectKey +
                '}';
    }

    /**
     * Mutable holder of exposure and render flags; its listIndex is separate from
     * NewsCardItem.listIndex, and nothing here keeps the two in step.
     */
    public static class ObjectKey {
        private boolean exposed = false;
        private boolean renderSuccess = false;
        private int listIndex;

        public int getListIndex() {
            return listIndex;
        }

        public boolean isExposed() {
            return exposed;
        }

        public boolean isRenderSuccess() {
            return renderSuccess;
        }

        public void setExposed(boolean exposed) {
            this.exposed = exposed;
        }

        public void setListIndex(int listIndex) {
            this.listIndex = listIndex;
        }

        public void setRenderSuccess(boolean renderSuccess) {
            this.renderSuccess = renderSuccess;
        }

        @Override
        public String toString() {
            // ObjectKey does not override hashCode, so the hex value is the identity-based Object
            // hash and tells instances apart in logs.
            return "ObjectKey-" + Integer.toHexString(hashCode()) +
                    "{" +
                    "exposed=" + exposed +
                    ", renderSuccess=" + renderSuccess +
                    ", listIndex=" + listIndex +
                    '}';
        }
    }

    @IntDef({
            RenderType.ExpressAd,
            RenderType.NativeAd,
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface RenderType {
        int ExpressAd = 1;
        int NativeAd = 2;
    }

    // ---- Names used by the older feed code ----

    /** The display style of the ad: its item view type. */
    public int getDisplay() {
        // Delegates to getItemViewType, so it yields -21 unless the constructor set another type.
        return getItemViewType();
    }

    /** The ad position id. */
    public String getPositionId() {
        return getAdPosId();
    }

    /** The id of the channel the ad is shown in, or null. */
    public String getJjChannelId() {
        // Returns null when no channel is set; otherwise it returns the channel's id.
        return getChannelBean() != null ? getChannelBean().getId() : null;
    }
}
