/*
 * A mutable, chainable holder for the inputs of the related-content widget. It holds the entering
 * video player view and a callback, the first news item and its source string, origin and channel
 * strings, a page depth, three separate ad id strings and an ad id map. Each setter stores its
 * argument as given and returns this, so a caller can build it in one chained expression. Each
 * getter returns the stored value. Nothing is validated, so any field that is never set reads back
 * as null, or 0 for pageDepth.
 */
package com.smart.system.infostream.module.draw.related;

import android.util.ArrayMap;

import com.smart.system.infostream.entity.IBaseNews;
import com.smart.system.infostream.module.draw.view.VideoPlayerView;

public class RelatedWidgetParams {
    private VideoPlayerView mEnterVideoPlayerView;
    private RelatedWidgetCallback mRelatedWidgetCallback;

    // 视频相关配置参数
    private String firstCpSrc;
    private IBaseNews firstBaseNews;
    private String from;
    private String channelId;
    private String listAdId;
    private String rollAdId;
    private String titleAdId;
    /**
     * Stays 0 unless setPageDepth is called. No range is enforced, so negative values are kept as
     * given.
     */
    private int pageDepth;
    /**
     * Held by reference and never copied, so entries the caller adds to or removes from the map
     * after setAdIds are seen by getAdIds.
     */
    private ArrayMap<String, String> mAdIds;


    /**
     * Leaves every field at its default; callers fill it through the chained setters.
     */
    public RelatedWidgetParams() {
    }

    public ArrayMap<String, String> getAdIds() {
        return mAdIds;
    }

    public String getChannelId() {
        return channelId;
    }

    public VideoPlayerView getEnterVideoPlayerView() {
        return mEnterVideoPlayerView;
    }

    public IBaseNews getFirstBaseNews() {
        return firstBaseNews;
    }

    public String getFirstCpSrc() {
        return firstCpSrc;
    }

    public String getFrom() {
        return from;
    }

    public String getListAdId() {
        return listAdId;
    }

    public int getPageDepth() {
        return pageDepth;
    }

    public RelatedWidgetCallback getRelatedWidgetCallback() {
        return mRelatedWidgetCallback;
    }

    public String getRollAdId() {
        return rollAdId;
    }

    public String getTitleAdId() {
        return titleAdId;
    }


    /**
     * Stores the caller's map instance itself. Passing null clears it.
     */
    public RelatedWidgetParams setAdIds(ArrayMap<String, String> adIds) {
        mAdIds = adIds;
        return this;
    }

    public RelatedWidgetParams setChannelId(String channelId) {
        this.channelId = channelId;
        return this;
    }

    public RelatedWidgetParams setEnterVideoPlayerView(VideoPlayerView enterVideoPlayerView) {
        mEnterVideoPlayerView = enterVideoPlayerView;
        return this;
    }

    public RelatedWidgetParams setFirstBaseNews(IBaseNews firstBaseNews) {
        this.firstBaseNews = firstBaseNews;
        return this;
    }

    public RelatedWidgetParams setFirstCpSrc(String firstCpSrc) {
        this.firstCpSrc = firstCpSrc;
        return this;
    }

    public RelatedWidgetParams setFrom(String from) {
        this.from = from;
        return this;
    }

    public RelatedWidgetParams setListAdId(String listAdId) {
        this.listAdId = listAdId;
        return this;
    }

    public RelatedWidgetParams setPageDepth(int pageDepth) {
        this.pageDepth = pageDepth;
        return this;
    }

    public RelatedWidgetParams setRelatedWidgetCallback(RelatedWidgetCallback relatedWidgetCallback) {
        mRelatedWidgetCallback = relatedWidgetCallback;
        return this;
    }

    public RelatedWidgetParams setRollAdId(String rollAdId) {
        this.rollAdId = rollAdId;
        return this;
    }

    public RelatedWidgetParams setTitleAdId(String titleAdId) {
        this.titleAdId = titleAdId;
        return this;
    }
}
