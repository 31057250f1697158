/*
 * Holds the rows of the related-video list together with the paging state for loading related
 * items. A new instance starts with three placeholder rows, in order player, title and error page,
 * whose RequestHolder codes RelatedVideoAdapter turns into its fixed holders. addRelationNews
 * appends each non-empty batch after them and drops the error placeholder. It also records the
 * batch in a separate list, which findNextVideoNews searches. The page counter and the has-more
 * and requesting flags are only stored here; callers set and read them.
 */
package com.smart.system.infostream.module.draw.related;

import androidx.annotation.Nullable;

import com.smart.system.commonlib.CommonUtils2;
import com.smart.system.commonlib.reusable.RequestHolder;
import com.smart.system.infostream.constants.NewsType;
import com.smart.system.infostream.entity.IBaseNews;
import com.smart.system.infostream.entity.InfoStreamNewsBean;
import com.smart.system.infostream.entity.NewsCardItem;
import com.smart.system.infostream.entity.NewsCardItemAd;

import java.util.ArrayList;
import java.util.List;

/**
 * 相关视频列表
 *
 */
public class RelatedVideoAdapterData extends ArrayList<Object> {
    private final IBaseNews newsBean;
    /**
     * Checked with List.contains, which compares by equals, when choosing the next video.
     */
    private List<InfoStreamNewsBean> mAlreadyPlayedNewsList = new ArrayList<>();
    /**
     * Holds only related items, without the placeholder rows, so findNextVideoNews never meets
     * them.
     */
    private List<NewsCardItem> mRelationNews = new ArrayList<>();
    private int mRelatedNewsPage = 0;
    private boolean mRelatedNewsHasMore = false;
    private boolean mIsRequestingRelation = false;

    /**
     * Kept so that remove(Object) can find this exact row; once it has been removed, later calls
     * do nothing.
     */
    private final RequestHolder<?> mRelatedNewsErrorPage;

    public RelatedVideoAdapterData(IBaseNews newsData) {
        this.newsBean = newsData;
        add(new RequestHolder<>(null, RelatedVideoAdapter.ViewType.VIDEO_PLAYER));// 有一个新闻视频的播放视图
        add(new RequestHolder<>(null, RelatedVideoAdapter.ViewType.TITLE_AREA));// 标题栏
        mRelatedNewsErrorPage = new RequestHolder<>(null, RelatedVideoAdapter.ViewType.ERROR_PAGE);
        add(mRelatedNewsErrorPage);// 错误页
    }

    public void addAlreadyPlayedNews(InfoStreamNewsBean newsCardItem) {
        mAlreadyPlayedNewsList.add(newsCardItem);
    }

    /**
     * Adds one to the page count; nothing in this class resets it.
     */
    public void addRelatedNewsPage() {
        mRelatedNewsPage++;
    }

    /**
     * A null or empty batch changes nothing, so the error page stays until some items arrive.
     */
    public void addRelationNews(List<NewsCardItem> dataList) {
        if (!CommonUtils2.isEmpty(dataList)) {
            mRelationNews.addAll(dataList);
            remove(mRelatedNewsErrorPage);
            addAll(dataList);
        }
    }

    /**
     * Returns the first related item, in arrival order, that is an InfoStreamNewsBean, is not an
     * ad, has type NEWS_VIDEO and is not yet in the played list. Returns null if there is none.
     */
    @Nullable
    public InfoStreamNewsBean findNextVideoNews() {
        List<NewsCardItem> relationNews = mRelationNews;
        if (!CommonUtils2.isEmpty(relationNews)) {
            for (int i = 0; i < relationNews.size(); i++) {
                Object item = relationNews.get(i);
                if (item instanceof InfoStreamNewsBean) {
                    InfoStreamNewsBean newsCardItem = (InfoStreamNewsBean) item;
                    if (!newsCardItem.isAd()
                            && !mAlreadyPlayedNewsList.contains(newsCardItem)
                            && newsCardItem.getNewsType() == NewsType.NEWS_VIDEO) {
                        return newsCardItem;
                    }
                }
            }
        }
        return null;
    }

    public IBaseNews getNewsBean() {
        return newsBean;
    }

    public int getRelatedNewsPage() {
        return mRelatedNewsPage;
    }

    public boolean isRelatedNewsHasMore() {
        return mRelatedNewsHasMore;
    }

    public boolean isRequestingRelation() {
        return mIsRequestingRelation;
    }

    /**
     * Swaps each ad row for a new NewsCardItemAd that copies only the ad id, the render view type
     * and the position id, leaving every other field of the old ad behind; rows keep their
     * positions.
     */
    public void resetRelationAdData() {
        for (int i = 0; i < size(); i++) {
            Object item = get(i);
            if (item instanceof NewsCardItemAd) {
                NewsCardItemAd adItem = (NewsCardItemAd) item;
                NewsCardItemAd adNew = new NewsCardItemAd();
                adNew.setAdId(adItem.getAdId());
                adNew.setReadRenderItemViewType(adItem.getRealRenderItemViewType());
                adNew.setAdPosId(adItem.getAdPosId());
                set(i, adNew);
            }
        }
    }

    public void setIsRequestingRelation(boolean requesting) {
        mIsRequestingRelation = requesting;
    }

    public void setRelatedNewsHasMore(boolean hasMore) {
        mRelatedNewsHasMore = hasMore;
    }

    @Override
    public String toString() {
        // Needs a non-null newsBean, since its title is read.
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
