/*
 * Holds the state an image-and-text detail screen shows: an ordered list of display items, the
 * related-news paging state, two optional ad slots, and fixed request holders for the error page
 * and the read-more item. The constructor builds each ad only when the intent parameters carry a
 * non-empty ad id and force-debug mode is off; otherwise that slot stays null. Package-private
 * methods let code in the same package append and remove items and advance the related-news page
 * and flags.
 */
package com.smart.system.infostream.ui.imgTxtDetail;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.smart.system.commonlib.CommonLibManager;
import com.smart.system.commonlib.reusable.RequestHolder;
import com.smart.system.infostream.entity.NewsCardItemAd;

import java.util.ArrayList;
import java.util.List;

/**
 * 包含了Activity用于显示的数据
 */
public class ActivityPageData {
    private RequestHolder<List<RequestHolder<?>>> collapsibleData;
    /**
     * Mixed list of display objects, kept in the order of the add and addAll calls.
     */
    private List<Object> mData = new ArrayList<>();
    /**
     * Count of related-news pages loaded so far; it starts at 0 and only grows through
     * addRelatedNewsPage.
     */
    private int mRelatedNewsPage = 0;
    private boolean mRelatedNewsHasMore = false;
    private boolean mIsRelatedNewsRequesting = false;
    @Nullable
    private NewsCardItemAd mTitleAd;   //标题下方广告
    @Nullable
    private NewsCardItemAd mTxtBottomAd;  //文章底部广告
    /**
     * Created once with no setter, so the same holder object is returned every time and can later
     * be found again by remove.
     */
    private final RequestHolder relatedErrorPage = new RequestHolder<>(null, 9);
    private RequestHolder<?> readMoreData = new RequestHolder<>(null, 7);

    public ActivityPageData(ImgTxtDetailActivityIntentParams params) {
        String titleAdId = params.getTitleAdId();
        if (!TextUtils.isEmpty(titleAdId) && !CommonLibManager.isForceDebug()) {
            setTitleAd(new NewsCardItemAd(titleAdId, "imgtxt_detail_text_title", 2));
        }

        String textBottomAdId = params.getTextBottomAdId();
        if (!TextUtils.isEmpty(textBottomAdId) && !CommonLibManager.isForceDebug()) {
            setTxtBottomAd(new NewsCardItemAd(textBottomAdId, "imgtxt_detail_bottom", 5));
        }
    }

    private void setTitleAd(@Nullable NewsCardItemAd titleAd) {
        mTitleAd = titleAd;
    }

    private void setTxtBottomAd(@Nullable NewsCardItemAd txtBottomAd) {
        mTxtBottomAd = txtBottomAd;
    }

    /**
     * A null argument is skipped, while addAll appends a list's elements as they are, nulls
     * included.
     */
    void add(Object obj) {
        if (obj != null) {
            mData.add(obj);
        }
    }

    void addAll(List<?> objList) {
        mData.addAll(objList);
    }

    void addRelatedNewsPage() {
        this.mRelatedNewsPage++;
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

    public @Nullable
    NewsCardItemAd getTitleAd() {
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
     * Removes only the first element equal to obj; nothing happens if it is absent.
     */
    void remove(Object obj) {
        mData.remove(obj);
    }

    public void setCollapsibleData(RequestHolder<List<RequestHolder<?>>> collapsibleData) {
        this.collapsibleData = collapsibleData;
    }

    void setIsRelatedNewsRequesting(boolean isRelatedNewsRequesting) {
        mIsRelatedNewsRequesting = isRelatedNewsRequesting;
    }

    void setRelatedNewsHasMore(boolean relatedNewsHasMore) {
        mRelatedNewsHasMore = relatedNewsHasMore;
    }
}
