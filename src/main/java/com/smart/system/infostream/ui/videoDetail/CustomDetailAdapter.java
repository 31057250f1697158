/*
 * Feeds the video detail list, where news cards and ad slots sit beside three single-instance
 * holders: player, title area and error page. The constructor builds those three holders once. The
 * getters hand them out so callers can drive them directly. getViewType chooses a type from each
 * data object's class. onItemCreateViewHolder turns that type into a new card or ad holder, or
 * returns one of the fixed holders after detaching its view from any previous parent. Item ids are
 * derived from each object's class name and hash code.
 */
package com.smart.system.infostream.ui.videoDetail;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.smart.system.commonlib.ViewUtils3;
import com.smart.system.commonlib.reusable.RequestHolder;
import com.smart.system.commonlib.widget.BaseMultiItemAdapter;
import com.smart.system.commonlib.widget.BaseViewHolder;
import com.smart.system.infostream.databinding.PrireRaImgtxtDetailAdCntrBinding;
import com.smart.system.infostream.databinding.PrireRaNews2ImgBinding;
import com.smart.system.infostream.databinding.PrireRaNews3ImgBinding;
import com.smart.system.infostream.databinding.PrireRaNewsBigImgBinding;
import com.smart.system.infostream.databinding.PrireRaNewsImgTxtAdBinding;
import com.smart.system.infostream.databinding.PrireRaNewsImgTxtBinding;
import com.smart.system.infostream.databinding.PrireRaNewsImgTxtDownloadBinding;
import com.smart.system.infostream.databinding.PrireRaNewsPureTxtBinding;
import com.smart.system.infostream.databinding.PrireRaNewsTopTxtBottomImgBinding;
import com.smart.system.infostream.databinding.PrireRaNewsTxtImgAdBinding;
import com.smart.system.infostream.databinding.PrireRaNewsTxtImgBinding;
import com.smart.system.infostream.databinding.PrireRaNewsTxtImgDownloadBinding;
import com.smart.system.infostream.databinding.PrireRaVideoDetailVhErrorPageBinding;
import com.smart.system.infostream.databinding.PrireRaVideoDetailVhPlayerBinding;
import com.smart.system.infostream.databinding.PrireRaVideoDetailVhTitleBinding;
import com.smart.system.infostream.entity.InfoStreamNewsBean;
import com.smart.system.infostream.entity.MultiChannel;
import com.smart.system.infostream.entity.NewsCardItemAd;
import com.smart.system.infostream.ui.NewsCardParams;
import com.smart.system.infostream.ui.combox.ComBoxTxtImgImpl;
import com.smart.system.infostream.ui.detail.DetailPageListNativeAdRender;
import com.smart.system.infostream.ui.imgTxtDetail.AdViewReusableHelper;
import com.smart.system.infostream.ui.imgTxtDetail.vh.AdViewHolder;
import com.smart.system.infostream.ui.newscard.viewholder.BigImgNewsHolder;
import com.smart.system.infostream.ui.newscard.viewholder.DoubleImgNewsHolder;
import com.smart.system.infostream.ui.newscard.viewholder.ImgTxtAdDownloadHolder;
import com.smart.system.infostream.ui.newscard.viewholder.ImgTxtAdHolder;
import com.smart.system.infostream.ui.newscard.viewholder.ImgTxtNewsHolder;
import com.smart.system.infostream.ui.newscard.viewholder.PureTxtNewsHolder;
import com.smart.system.infostream.ui.newscard.viewholder.ThreeImgNewsHolder;
import com.smart.system.infostream.ui.newscard.viewholder.TopTxtBottomImgHolder;
import com.smart.system.infostream.ui.newscard.viewholder.TxtImgAdHolder;
import com.smart.system.infostream.ui.newscard.viewholder.TxtImgDownHolder;
import com.smart.system.infostream.ui.newscard.viewholder.TxtImgNewsHolder;
import com.smart.system.infostream.ui.videoDetail.view.ErrorPageViewHolder;
import com.smart.system.infostream.ui.videoDetail.view.TitleAreaViewHolder;
import com.smart.system.infostream.ui.videoDetail.view.VideoPlayerViewHolder;
import com.smart.system.infostream.constants.ItemViewType;

public class CustomDetailAdapter extends BaseMultiItemAdapter {
    /**
     * Each of these three holders exists once per adapter. Every create request for its view type
     * returns the same instance, so the list never holds two of them.
     */
    private final VideoPlayerViewHolder mVideoPlayerViewHolder;
    private final TitleAreaViewHolder mTitleViewHolder;
    private final ErrorPageViewHolder mErrorPageViewHolder;
    private MultiChannel mMultiChannel;
    private NewsCardParams mNewsCardParams;
    /**
     * One renderer and one reusable-view helper are shared by every AdViewHolder this adapter
     * creates.
     */
    private DetailPageListNativeAdRender mNativeAdRender = new DetailPageListNativeAdRender();
    private final AdViewReusableHelper mAdViewReusableHelper;

    public CustomDetailAdapter(Context context, MultiChannel multiChannel, RecyclerView recyclerView, @NonNull NewsCardParams newsCardParams) {
        super(context, true);
        mMultiChannel = multiChannel;
        mNewsCardParams = newsCardParams;
        setRecyclerView(recyclerView);

        // The fixed holders are inflated against the RecyclerView without being attached, so their
        // layout params suit the list while the views wait to be placed later.
        mVideoPlayerViewHolder = new VideoPlayerViewHolder(context, PrireRaVideoDetailVhPlayerBinding.inflate(layoutInflater, recyclerView, false));
        mTitleViewHolder = new TitleAreaViewHolder(context, multiChannel, PrireRaVideoDetailVhTitleBinding.inflate(layoutInflater, recyclerView, false));
        mErrorPageViewHolder = new ErrorPageViewHolder(context, PrireRaVideoDetailVhErrorPageBinding.inflate(layoutInflater, recyclerView, false));
        mAdViewReusableHelper = new AdViewReusableHelper(5);
    }

    public ErrorPageViewHolder getErrorPageViewHolder() {
        return mErrorPageViewHolder;
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    @Override
    protected long getItemStableId(int position) {
        // The id comes from the class name joined to the object's hashCode and then hashed again.
        // For example class "A" with hashCode 42 gives "A42".hashCode(). Two objects of the same
        // class with equal hash codes share an id, and an object whose hashCode changes gets a new
        // one. The result never leaves the int range.
        Object object = mData.get(position);
        String stableId = object.getClass().getName() + object.hashCode();
        return stableId.hashCode();
    }

    public TitleAreaViewHolder getTitleViewHolder() {
        return mTitleViewHolder;
    }

    public VideoPlayerViewHolder getVideoPlayerViewHolder() {
        return mVideoPlayerViewHolder;
    }

    @Override
    public int getViewType(int position) {
        // Checks run in order: a RequestHolder supplies its own code, a NewsCardItemAd is an ad
        // slot, and a news bean is mapped by its layout. Any other object falls back to the base
        // class's type.
        Object object = mData.get(position);
        if (object instanceof RequestHolder) {
            // The code is used as the view type unchanged, so it must equal a ViewType value such
            // as TITLE_AREA (11), VIDEO_PLAYER (12) or ERROR_PAGE (13). A code with no matching
            // case reaches no branch in onItemCreateViewHolder, which then returns null.
            return ((RequestHolder) object).getCode();
        } else if (object instanceof NewsCardItemAd) {
            return ViewType.AD_PLACE;
        } else if (object instanceof InfoStreamNewsBean) {
            InfoStreamNewsBean news = (InfoStreamNewsBean) object;
            return getViewType(news);
        }
        return super.getViewType(position);
    }

    @Override
    protected BaseViewHolder<Object> onItemCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // News cards inflate a fresh binding into the parent without attaching it, receive the
        // channel and card params, and get their own new ComBoxTxtImgImpl. A type that matches no
        // case returns null.
        BaseViewHolder viewHolder = null;
        switch (viewType) {
            case ViewType.VIDEO:
                viewHolder = new BigImgNewsHolder(mContext, PrireRaNewsBigImgBinding.inflate(layoutInflater, parent, false), mMultiChannel, mNewsCardParams)
                        .setComBoxView(new ComBoxTxtImgImpl(mContext));
                break;
            case ViewType.IMG_TXT:
                viewHolder = new ImgTxtNewsHolder(mContext, PrireRaNewsImgTxtBinding.inflate(layoutInflater, parent, false), mMultiChannel, mNewsCardParams)
                        .setComBoxView(new ComBoxTxtImgImpl(mContext));
                break;
            case ViewType.IMG_TXT_AD:
                viewHolder = new ImgTxtAdHolder(mContext, PrireRaNewsImgTxtAdBinding.inflate(layoutInflater, parent, false), mMultiChannel, mNewsCardParams)
                        .setComBoxView(new ComBoxTxtImgImpl(mContext));
                break;
            case ViewType.IMG_TXT_DOWNLOAD:
                viewHolder = new ImgTxtAdDownloadHolder(mContext, PrireRaNewsImgTxtDownloadBinding.inflate(layoutInflater, parent, false), mMultiChannel, mNewsCardParams)
                        .setComBoxView(new ComBoxTxtImgImpl(mContext));
                break;
            case ViewType.TXT_IMG:
                viewHolder = new TxtImgNewsHolder(mContext, PrireRaNewsTxtImgBinding.inflate(layoutInflater, parent, false), mMultiChannel, mNewsCardParams)
                        .setComBoxView(new ComBoxTxtImgImpl(mContext));
                break;

            case ViewType.TXT_IMG_AD:
                viewHolder = new TxtImgAdHolder(mContext, PrireRaNewsTxtImgAdBinding.inflate(layoutInflater, parent, false), mMultiChannel, mNewsCardParams)
                        .setComBoxView(new ComBoxTxtImgImpl(mContext));
                break;
            case ViewType.TXT_IMG_DOWNLOAD:
                viewHolder = new TxtImgDownHolder(mContext, PrireRaNewsTxtImgDownloadBinding.inflate(layoutInflater, parent, false), mMultiChannel, mNewsCardParams)
                        .setComBoxView(new ComBoxTxtImgImpl(mContext));
                break;
            case ViewType.TOP_TXT_BOTTOM_SMALL_IMG:
                viewHolder = new TopTxtBottomImgHolder(mContext, PrireRaNewsTopTxtBottomImgBinding.inflate(layoutInflater, parent, false), mMultiChannel, mNewsCardParams)
                        .setComBoxView(new ComBoxTxtImgImpl(mContext));
                break;
            case ViewType.AD_PLACE:
                // Ad slot holders get the shared helper and renderer instead of new ones.
                viewHolder = new AdViewHolder(mContext, PrireRaImgtxtDetailAdCntrBinding.inflate(layoutInflater, parent, false), mMultiChannel, mNewsCardParams, mAdViewReusableHelper, mNativeAdRender);
                break;
            // The same title view can be handed out again while it still has a parent, and Android
            // does not allow adding a view that already has one. For that reason it is detached
            // first.
            case ViewType.TITLE_AREA:
                // 设置之前先移除ViewHolder目前绑定的视图
                ViewUtils3.removeFromParent(mTitleViewHolder.itemView);
                viewHolder = mTitleViewHolder;
                break;
            case ViewType.VIDEO_PLAYER:
                // 设置之前先移除ViewHolder目前绑定的视图
                ViewUtils3.removeFromParent(mVideoPlayerViewHolder.itemView);
                viewHolder = mVideoPlayerViewHolder;
                break;
            case ViewType.ERROR_PAGE:
                // Detached for the same reason as the title and player views, because the one
                // error page view is reused on every request.
                ViewUtils3.removeFromParent(mErrorPageViewHolder.itemView);
                viewHolder = mErrorPageViewHolder;
                break;
            case ViewType.PURE_TXT:
                viewHolder = new PureTxtNewsHolder(mContext, PrireRaNewsPureTxtBinding.inflate(layoutInflater, parent, false), mMultiChannel, mNewsCardParams)
                        .setComBoxView(new ComBoxTxtImgImpl(mContext));
                break;
            case ViewType.IMG3:
                viewHolder = new ThreeImgNewsHolder(mContext, PrireRaNews3ImgBinding.inflate(layoutInflater, parent, false), mMultiChannel, mNewsCardParams)
                        .setComBoxView(new ComBoxTxtImgImpl(mContext));
                break;
            case ViewType.IMG2:
                viewHolder = new DoubleImgNewsHolder(mContext, PrireRaNews2ImgBinding.inflate(layoutInflater, parent, false), mMultiChannel, mNewsCardParams)
                        .setComBoxView(new ComBoxTxtImgImpl(mContext));
                break;
        }
        return viewHolder;
    }

    // Maps the news item's layout type to this adapter's view type
    private int getViewType(InfoStreamNewsBean news) {
        // Downloads are checked before ads, so a downloadable ad always gets a download holder.
        // For example LEFT_TEX_RIGHT_IMG with isAppDownload true gives TXT_IMG_DOWNLOAD (5) even
        // when isAd is also true. VIDEO and TITLE_BIG_IMAGE share the VIDEO holder. Any layout not
        // listed falls through to the image-text branch, which applies the same download-then-ad
        // split.
        int viewType = news.getRealItemViewType();
        if (ItemViewType.LEFT_TEX_RIGHT_IMG == viewType) {
            if (news.isAppDownload()) {
                return ViewType.TXT_IMG_DOWNLOAD;
            } else if (news.isAd()) {
                return ViewType.TXT_IMG_AD;
            } else {
                return ViewType.TXT_IMG;
            }
        } else if (ItemViewType.VIDEO == viewType || ItemViewType.TITLE_BIG_IMAGE == viewType) {
            return ViewType.VIDEO;
        } else if (ItemViewType.TOP_TXT_BOTTOM_SMALL_IMG == viewType) {
            return ViewType.TOP_TXT_BOTTOM_SMALL_IMG;
        } else if (ItemViewType.PURE_TEXT == viewType) {
            return ViewType.PURE_TXT;
        } else if (ItemViewType.TITLE_THREE_IMAGE == viewType) {
            return ViewType.IMG3;
        } else if (ItemViewType.TITLE_DOUBLE_IMAGE == viewType) {
            return ViewType.IMG2;
        } else {
            if (news.isAppDownload()) {
                return ViewType.IMG_TXT_DOWNLOAD;
            } else if (news.isAd()) {
                return ViewType.IMG_TXT_AD;
            } else {
                return ViewType.IMG_TXT;
            }
        }

    }

    /**
     * The fifteen values cover 2 through 16 with none repeated, and they must stay distinct
     * because they key the create switch. RequestHolder codes are returned in this same space.
     */
    interface ViewType {
        /**
         * 单图文广告
         */
        int IMG_TXT_AD = 7;
        /**
         * 单图文下载广告
         */
        int IMG_TXT_DOWNLOAD = 8;
        /**
         * 单图文资讯
         */
        int IMG_TXT= 6;
        /**
         * 视频和单大图均使用相同的Viewholder
         */
        int VIDEO = 9;
        /**
         * 三图
         */
        int IMG3 = 15;
        /**
         * 双图
         */
        int IMG2 = 16;

        /**
         * 无图
         */
        int PURE_TXT = 14;

        /**
         * 广告位
         */
        int AD_PLACE = 2;

        /**
         * 文-》图
         */
        int TXT_IMG = 3;
        /**
         * 视频播放器
         */
        int VIDEO_PLAYER = 12;
        /**
         * 标题
         */
        int TITLE_AREA = 11;
        /**
         * 文字在顶部，图片在底部
         */
        int TOP_TXT_BOTTOM_SMALL_IMG = 10;
        /**
         * 文-》图-》下载
         */
        int TXT_IMG_DOWNLOAD = 5;
        /**
         * 错误页面
         */
        int ERROR_PAGE = 13;
        /**
         * 文-》图-》广告
         */
        int TXT_IMG_AD = 4;
    }

}
