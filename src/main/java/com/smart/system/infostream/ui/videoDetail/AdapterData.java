/*
 * Holds the list that backs the video-detail adapter. The object is itself the item list: it
 * starts with three request holders, the last of which is the related-news error page, and related
 * items are appended after them. Alongside the items it tracks related-news paging, whether more
 * pages exist, whether a request is in flight, and which videos have already played.
 * findNextVideoNews uses the related items and the played list together to choose what plays next.
 */
package com.smart.system.infostream.ui.videoDetail;

import androidx.annotation.Nullable;

import com.smart.system.commonlib.CommonUtils2;
import com.smart.system.commonlib.reusable.RequestHolder;
import com.smart.system.infostream.entity.InfoStreamNewsBean;
import com.smart.system.infostream.entity.NewsCardItem;
import com.smart.system.infostream.entity.NewsCardItemAd;
import com.smart.system.infostream.constants.NewsType;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter数据
 */
public class AdapterData extends ArrayList<Object> {
    /**
     * 新闻实体
     */
    private final InfoStreamNewsBean newsBean;
    /**
     * 已经播放过的视频
     */
    private List<InfoStreamNewsBean> mAlreadyPlayedNewsList = new ArrayList<>();
    /**
     * 相关推荐的内容
     */
    private List<NewsCardItem> mRelationNews = new ArrayList<>();
    /**
     * 相关推荐请求失败页面
     */
    private final RequestHolder<?> mRelatedNewsErrorPage;
    /**
     * 相关新闻请求分页
     */
    private int mRelatedNewsPage = 0;
    /**
     * 相关新闻请求是否还有更多
     */
    private boolean mRelatedNewsHasMore = false;
    /**
     * 是否正在请求相关视频
     */
    private boolean mIsRequestingRelation = false;

    public AdapterData(InfoStreamNewsBean newsBean) {
        this.newsBean = newsBean;
        add(new RequestHolder(null, 12));
        add(new RequestHolder(null, 11));
        // The error-page holder is kept in a field so that addRelationNews can remove this exact
        // instance later. It sits third in the list, after the other two holders.
        mRelatedNewsErrorPage = new RequestHolder<>(null, 13);
        // 请求错误页
        add(mRelatedNewsErrorPage);
    }

    public InfoStreamNewsBean getNewsBean() {
        return newsBean;
    }

    /**
     * 添加已经播放过的新闻
     */
    public void addAlreadyPlayedNews(InfoStreamNewsBean newsBean) {
        mAlreadyPlayedNewsList.add(newsBean);
    }

    public int getRelatedNewsPage() {
        return mRelatedNewsPage;
    }

    public void addRelatedNewsPage() {
        this.mRelatedNewsPage += 1;
    }

    public boolean isRelatedNewsHasMore() {
        return mRelatedNewsHasMore;
    }

    public void setRelatedNewsHasMore(boolean relatedNewsHasMore) {
        this.mRelatedNewsHasMore = relatedNewsHasMore;
    }

    /**
     * A null or empty batch changes nothing, so the error page stays in the list. A non-empty
     * batch is stored in mRelationNews for the next-video lookup and appended to the items. After
     * the first non-empty batch, the remove call finds nothing. The page counter is not advanced
     * here; addRelatedNewsPage does that.
     */
    public void addRelationNews(List<NewsCardItem> datas) {
        if (!CommonUtils2.isEmpty(datas)) {
            mRelationNews.addAll(datas);
            remove(mRelatedNewsErrorPage);
            addAll(datas);
        }
    }

    /**
     * 重置所有广告数据
     */
    public void resetRelationAdData() {
        // Each ad entry is replaced at the same position by a new NewsCardItemAd that keeps only
        // the ad id, the render view type and the ad position id. All other state on the old
        // object is dropped.
        for(int i = 0; i < size(); i++){
            Object obj = get(i);
            if(obj instanceof NewsCardItemAd){
                NewsCardItemAd oldData = (NewsCardItemAd) obj;
                NewsCardItemAd ad = new NewsCardItemAd();
                ad.setAdId(oldData.getAdId());
                ad.setReadRenderItemViewType(oldData.getRealRenderItemViewType());
                ad.setAdPosId(oldData.getAdPosId());
                set(i, ad);
            }
        }
    }

    /**
     * 找出下一个视频播放
     */
    @Nullable
    public InfoStreamNewsBean findNextVideoNews() {
        // The related items are scanned in the order they arrived, and the first non-ad video
        // missing from the played list is returned. Played membership uses contains, so
        // InfoStreamNewsBean's equals decides it. Given [ad, played video, article, video B], the
        // result is video B; if nothing qualifies, the result is null.
        List<NewsCardItem> relationNews = mRelationNews;
        if (!CommonUtils2.isEmpty(relationNews)) {
            for (int i = 0; i < relationNews.size(); i++) {
                Object obj = relationNews.get(i);
                if (obj instanceof InfoStreamNewsBean) {
                    InfoStreamNewsBean bean = (InfoStreamNewsBean) obj;
                    if (bean.isAd()) continue;

                    if (mAlreadyPlayedNewsList.contains(bean)) {
                        // 已经播放过则不作为下一个视频播放
                        continue;
                    }

                    if (bean.getNewsType() == NewsType.NEWS_VIDEO) {
                        return bean;
                    }
                }
            }
        }
        return null;
    }

    public boolean isRequestingRelation() {
        return mIsRequestingRelation;
    }

    public void setIsRequestingRelation(boolean requesting) {
        mIsRequestingRelation = requesting;
    }

    @Override
    public String toString() {
        return "AdapterData{" +
                "newsBean=" + newsBean.getTitle() +
                ", mAlreadyPlayedNewsList[已经播放过的内容]=" + CommonUtils2.getListSize(mAlreadyPlayedNewsList) +
                ", mRelationNews[相关推荐内容]=" + CommonUtils2.getListSize(mRelationNews) +
                ", mRelatedNewsPage[分页]=" + mRelatedNewsPage +
                ", mRelatedNewsHasMore[更多]=" + mRelatedNewsHasMore +
                ", mIsRequestingRelation[正在请求]=" + mIsRequestingRelation +
                '}';
    }
}
