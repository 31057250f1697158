/*
 * Holds the list shown on a native detail page and the paging state for loading related news. The
 * constructor fixes the start of the list: an optional title ad, then three RequestHolder entries
 * built with 2, 3 and 15, then an optional bottom ad. Callers then grow or shrink the same list
 * through add, addAll and remove, and track related-news paging with the counter and flags.
 */
package com.smart.system.infostream.ui.webNativeDetail;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.smart.system.commonlib.AdConfigManager;
import com.smart.system.commonlib.CommonUtils2;
import com.smart.system.commonlib.reusable.RequestHolder;
import com.smart.system.infostream.entity.NewsCardItemAd;

import java.util.ArrayList;
import java.util.List;

public class ActivityPageData {

    /**
     * Mixed item types; positions follow the order set in the constructor and later inserts.
     */
    private List<Object> mData = new ArrayList<>();
    @Nullable
    private NewsCardItemAd mTitleAd;
    @Nullable
    private NewsCardItemAd mTxtBottomAd;
    /**
     * Starts at 0 and only ever rises, by one per addRelatedNewsPage call.
     */
    private int mRelatedNewsPage = 0;
    private boolean mRelatedNewsHasMore = false;
    private boolean mIsRelatedNewsRequesting = false;
    /**
     * Kept outside mData; callers insert it into the list when needed.
     */
    private final RequestHolder relatedErrorPage = new RequestHolder<>(null, 5);

    public ActivityPageData(WebNativeDetailActivityIntentParams intentParams) {
        // Each ad is added only when its id is non-empty and forced debug mode is off.
        if(!TextUtils.isEmpty(intentParams.getTitleAdId()) && !AdConfigManager.isForceDebug()) {
            // With cpSrc "a" and from "b" the tag is "web_native_detail_text_title_a_b".
            String tag = "web_native_detail_text_title_" + intentParams.getCpSrc() + "_" + intentParams.getFrom();
            mTitleAd = new NewsCardItemAd(intentParams.getTitleAdId(), tag, 1);
            mData.add(mTitleAd);
        }

        mData.add(new RequestHolder(null, 2));
        mData.add(new RequestHolder(null, 3));
        mData.add(new RequestHolder(null, 15));

        if(!TextUtils.isEmpty(intentParams.getTextBottomAdId()) && !AdConfigManager.isForceDebug()) {
            String tag = "web_native_detail_text_bottom_" + intentParams.getCpSrc() + "_" + intentParams.getFrom();
            mTxtBottomAd = new NewsCardItemAd(intentParams.getTextBottomAdId(), tag, 4);
            mData.add(mTxtBottomAd);
        }
    }

    /**
     * Returns the live list, so changes made through add and remove show up here.
     */
    List<Object> getData() {
        return mData;
    }

    RequestHolder<?> getRelatedErrorPage() {
        return relatedErrorPage;
    }

    @Nullable
    public NewsCardItemAd getTitleAd() {
        return mTitleAd;
    }

    @Nullable
    NewsCardItemAd getTxtBottomAd() {
        return mTxtBottomAd;
    }

    int getRelatedNewsPage() {
        return mRelatedNewsPage;
    }

    void addRelatedNewsPage() {
        ++mRelatedNewsPage;
    }

    boolean isRelatedNewsHasMore() {
        return mRelatedNewsHasMore;
    }

    void setRelatedNewsHasMore(boolean relatedNewsHasMore) {
        this.mRelatedNewsHasMore = relatedNewsHasMore;
    }

    boolean isRelatedNewsRequesting() {
        return mIsRelatedNewsRequesting;
    }

    void setIsRelatedNewsRequesting(boolean isRequesting) {
        this.mIsRelatedNewsRequesting = isRequesting;
    }

    /**
     * Unlike the single-item add methods, nulls inside data are not filtered out.
     */
    void addAll(List<?> data) {
        mData.addAll(data);
    }

    /**
     * Null is ignored; an index outside 0..size makes List.add throw IndexOutOfBoundsException.
     */
    void add(int index, Object object) {
        if(object != null) {
            mData.add(index, object);
        }
    }

    void add(Object object) {
        if(object != null) {
            mData.add(object);
        }
    }

    void remove(Object object) {
        // Removes the first element equal to object; does nothing if none matches.
        mData.remove(object);
    }

    @Override
    public String toString() {
        // Prints only the list size, not its items.
        return "ActivityPageData{" +
                "mData=" + CommonUtils2.getListSize(mData) +
                ", mTitleAd=" + mTitleAd +
                ", mTxtBottomAd=" + mTxtBottomAd +
                ", mRelatedNewsPage=" + mRelatedNewsPage +
                ", mRelatedNewsHasMore=" + mRelatedNewsHasMore +
                ", mIsRelatedNewsRequesting=" + mIsRelatedNewsRequesting +
                ", relatedErrorPage=" + relatedErrorPage +
                '}';
    }
}
