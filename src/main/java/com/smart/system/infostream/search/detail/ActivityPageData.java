/*
 * Holds the state of one search detail screen: an ordered list of display items, paging and
 * in-flight flags for related news, holders for an error row and a read-more row, an optional
 * collapsible block, and two optional ads chosen once at construction from the intent parameters.
 */
package com.smart.system.infostream.search.detail;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.smart.system.commonlib.CommonLibManager;
import com.smart.system.commonlib.reusable.RequestHolder;
import com.smart.system.infostream.entity.NewsCardItemAd;

import java.util.ArrayList;
import java.util.List;

public class ActivityPageData {

    /**
     * Display items in order; getData hands out this same list, so changes made by callers change
     * the page state directly.
     */
    private List<Object> mData = new ArrayList<>();

    /**
     * Starts at 0 and only grows through addRelatedNewsPage; nothing in this class resets it.
     */
    private int mRelatedNewsPage = 0;
    private boolean mRelatedNewsHasMore = false;
    /**
     * Set and read by callers around a related news request; this class never changes it on its
     * own.
     */
    private boolean mIsRelatedNewsRequesting = false;
    private final RequestHolder relatedErrorPage = new RequestHolder(null, 9);

    @Nullable
    private NewsCardItemAd mTitleAd;
    @Nullable
    private NewsCardItemAd mTxtBottomAd;
    /**
     * Null until setCollapsibleData is called.
     */
    private RequestHolder<List<RequestHolder<?>>> collapsibleData;
    private RequestHolder<?> readMoreData = new RequestHolder<>(null, 7);

    public ActivityPageData(SearchDetailActivityIntentParams intentParam) {
        String titleAdId = intentParam.getTitleAdId();
        // Each ad is created only when its id is non-empty and force debug is off; otherwise it
        // stays null for the life of this object, since its setter is private and called only
        // here.
        if (!TextUtils.isEmpty(titleAdId) && !CommonLibManager.isForceDebug()) {
            setTitleAd(new NewsCardItemAd(titleAdId, "search_detail_text_title", 2));
        }
        String txtBottomId = intentParam.getTextBottomAdId();
        if (!TextUtils.isEmpty(txtBottomId) && !CommonLibManager.isForceDebug()) {
            setTxtBottomAd(new NewsCardItemAd(txtBottomId, "search_detail_bottom", 5));
        }
    }

    /**
     * Null objects are skipped, unlike addAll, which keeps any null elements of the given list.
     */
    void add(Object obj) {
        if (null != obj) {
            mData.add(obj);
        }
    }

    void addAll(List<?> list) {
        mData.addAll(list);
    }

    void addRelatedNewsPage() {
        mRelatedNewsPage++;
    }

    public RequestHolder<List<RequestHolder<?>>> getCollapsibleData() {
        return collapsibleData;
    }

    List<Object> getData() {
        return mData;
    }

    public RequestHolder<?> getReadMoreData() {
        return readMoreData;
    }

    RequestHolder<?> getRelatedErrorPage() {
        return relatedErrorPage;
    }

    int getRelatedNewsPage() {
        return mRelatedNewsPage;
    }

    @Nullable
    public NewsCardItemAd getTitleAd() {
        return mTitleAd;
    }

    @Nullable
    NewsCardItemAd getTxtBottomAd() {
        return mTxtBottomAd;
    }

    boolean isRelatedNewsHasMore() {
        return mRelatedNewsHasMore;
    }

    boolean isRelatedNewsRequesting() {
        return mIsRelatedNewsRequesting;
    }

    /**
     * Removes only the first element equal to obj, and does nothing if there is none.
     */
    void remove(Object obj) {
        this.mData.remove(obj);
    }

    public void setCollapsibleData(RequestHolder<List<RequestHolder<?>>> collapsibleData) {
        this.collapsibleData = collapsibleData;
    }

    void setIsRelatedNewsRequesting(boolean relatedNewsRequesting) {
        mIsRelatedNewsRequesting = relatedNewsRequesting;
    }

    void setRelatedNewsHasMore(boolean relatedNewsHasMore) {
        mRelatedNewsHasMore = relatedNewsHasMore;
    }

    private void setTitleAd(@Nullable NewsCardItemAd ad) {
        mTitleAd = ad;
    }

    private void setTxtBottomAd(@Nullable NewsCardItemAd ad) {
        mTxtBottomAd = ad;
    }
}
