/*
 * Backs the related-video list: for each entry of mData it picks a view type, then builds or hands
 * out the view holder for that type. getViewType sorts entries by class: a RequestHolder gives its
 * own code, a NewsCardItemAd gives AD_PLACE, and an InfoStreamNewsBean is mapped from its raw item
 * type plus its ad and download flags. The player, title and error page holders are built once in
 * the constructor. onItemCreateViewHolder and the getters return those same instances, so callers
 * change them directly. Every ad holder shares one AdViewReusableHelper and one
 * DetailPageListNativeAdRender.
 */
package com.smart.system.infostream.module.draw.related;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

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

public class RelatedVideoAdapter extends BaseMultiItemAdapter {

    /**
     * Channel and card settings are passed unchanged into each news and ad holder built in
     * onItemCreateViewHolder; mMultiChannel also goes to the title holder.
     */
    private MultiChannel mMultiChannel;
    private NewsCardParams mNewsCardParams;
    /**
     * A single instance, created in the constructor, is handed to every AdViewHolder, so all ad
     * rows share its state.
     */
    private final AdViewReusableHelper mAdViewReusableHelper;

    /**
     * Built once per adapter; onItemCreateViewHolder returns these same objects for their types
     * instead of inflating new ones.
     */
    private final VideoPlayerViewHolder mVideoPlayerViewHolder;
    private final TitleAreaViewHolder mTitleViewHolder;
    private final ErrorPageViewHolder mErrorPageViewHolder;

    /**
     * Shared by every AdViewHolder this adapter creates.
     */
    private DetailPageListNativeAdRender mNativeAdRender = new DetailPageListNativeAdRender();

    /**
     * The three fixed holders are inflated with the RecyclerView as parent but not attached, so
     * their layout params suit it while the list decides when to show them. layoutInflater is used
     * right after super(...) and setRecyclerView, so it must be ready by then.
     */
    public RelatedVideoAdapter(Context context, MultiChannel multiChannel, RecyclerView view, @NonNull NewsCardParams newsCardParams) {
        super(context, true);
        mMultiChannel = multiChannel;
        mNewsCardParams = newsCardParams;
        setRecyclerView(view);
        mVideoPlayerViewHolder = new VideoPlayerViewHolder(context, PrireRaVideoDetailVhPlayerBinding.inflate(layoutInflater, view, false));
        mTitleViewHolder = new TitleAreaViewHolder(context, multiChannel, PrireRaVideoDetailVhTitleBinding.inflate(layoutInflater, view, false));
        mErrorPageViewHolder = new ErrorPageViewHolder(context, PrireRaVideoDetailVhErrorPageBinding.inflate(layoutInflater, view, false));

        mAdViewReusableHelper = new AdViewReusableHelper(5);
    }

    /**
     * Adapter view-type codes, used both by the switch in onItemCreateViewHolder and as the codes
     * stored in RequestHolder entries, so every value must stay distinct. They are a separate
     * numbering from InfoStreamNewsBean.getRealItemViewType: for example, raw 12 maps to
     * TOP_TXT_BOTTOM_SMALL_IMG (10), not to VIDEO_PLAYER (12).
     */
    public interface ViewType {
        int AD_PLACE = 2;

        /**
         * Fixed rows: RelatedVideoAdapterData puts RequestHolder entries with these codes at the
         * head of the list.
         */
        int TITLE_AREA = 11;
        int VIDEO_PLAYER = 12;
        int ERROR_PAGE = 13;

        int PURE_TXT = 14;
        int TXT_IMG = 3;
        // 广告类型
        int TXT_IMG_AD = 4;
        //下载类型
        int TXT_IMG_DOWNLOAD = 5;
        //左文右图
        int IMG_TXT = 6;
        // 广告类型
        int IMG_TXT_AD = 7;
        //下载类型
        int IMG_TXT_DOWNLOAD = 8;
        //大图
        int VIDEO = 9;

        //上文下小图
        int TOP_TXT_BOTTOM_SMALL_IMG = 10;
        //三小图
        int IMG3 = 15;
        int IMG2 = 16;

    }

    /**
     * Checks RequestHolder first, then NewsCardItemAd, then InfoStreamNewsBean; any other entry
     * falls to the base class. A RequestHolder's code is returned as is, so a holder built with a
     * code the switch does not list gets no view holder.
     */
    @Override
    public int getViewType(int dataPosition) {
        Object data = mData.get(dataPosition);
        if (data instanceof RequestHolder) {
            return ((RequestHolder<?>) data).getCode();
        }
        if (data instanceof NewsCardItemAd) {
            return ViewType.AD_PLACE;
        }
        if (data instanceof InfoStreamNewsBean) {
            return getViewType((InfoStreamNewsBean) data);
        }
        return super.getViewType(dataPosition);
    }

    /**
     * Maps the bean's raw item type to an adapter type. Raw 9 and 2 both give VIDEO, and raw 12,
     * 1, 4 and 3 give TOP_TXT_BOTTOM_SMALL_IMG, PURE_TXT, IMG3 and IMG2. Raw 6 and the fallback
     * branch each test the download flag before the ad flag. So a bean that is both download and
     * ad becomes TXT_IMG_DOWNLOAD for raw 6, or IMG_TXT_DOWNLOAD for any unlisted raw value.
     */
    private int getViewType(InfoStreamNewsBean data) {
        int viewType = data.getRealItemViewType();
        if (6 == viewType) {
            // 富媒体
            if (data.isAppDownload()) {
                return ViewType.TXT_IMG_DOWNLOAD;
            } else {
                if (data.isAd()) {
                    // 广告类型
                    return ViewType.TXT_IMG_AD;
                } else {
                    return ViewType.TXT_IMG;
                }
            }
        } else if ((9 == viewType) || (2 == viewType)) {
            //大图
            return ViewType.VIDEO;
        } else if (12 == viewType) {
            // 上文下图
            return ViewType.TOP_TXT_BOTTOM_SMALL_IMG;
        } else if (1 == viewType) {
            // 纯文本
            return ViewType.PURE_TXT;
        } else if (4 == viewType) {
            //3图
            return ViewType.IMG3;
        } else if (3 == viewType) {
            //2图
            return ViewType.IMG2;
        } else {
            // 图文混排
            if (data.isAppDownload()) {
                // 下载类型
                return ViewType.IMG_TXT_DOWNLOAD;
            } else {
                // Reached for any raw value other than 6, 9, 2, 12, 1, 4 or 3, and only when the
                // bean is not an app download.
                if (data.isAd()) {
                    // 图片是广告类型
                    return ViewType.IMG_TXT_AD;
                } else {
                    return ViewType.IMG_TXT;
                }
            }
        }
    }

    /**
     * Each news type inflates its own binding into parent, without attaching it, and gets a new
     * ComBoxTxtImgImpl. AD_PLACE builds an AdViewHolder with the shared helper and renderer
     * instead. A type missing from the switch leaves vhResult null, and null is returned.
     */
    @Override
    protected BaseViewHolder<Object> onItemCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        BaseViewHolder vhResult = null;

        switch (viewType) {
            // The three fixed types return the holders made in the constructor rather than
            // inflating, so each of them has only one view per adapter.
            case ViewType.TITLE_AREA: {
                vhResult = (BaseViewHolder) mTitleViewHolder;
            }
            break;
            case ViewType.VIDEO_PLAYER: {
                vhResult = (BaseViewHolder) mVideoPlayerViewHolder;
            }
            break;
            case ViewType.ERROR_PAGE: {
                vhResult = (BaseViewHolder) mErrorPageViewHolder;
            }
            break;
            case ViewType.TXT_IMG: {
                vhResult = new TxtImgNewsHolder(mContext, PrireRaNewsTxtImgBinding.inflate(layoutInflater, parent, false), mMultiChannel, mNewsCardParams)
                        .setComBoxView(new ComBoxTxtImgImpl(mContext));
            }
            break;
            case ViewType.TXT_IMG_AD: {
                // 广告类型
                vhResult = new TxtImgAdHolder(mContext, PrireRaNewsTxtImgAdBinding.inflate(layoutInflater, parent, false), mMultiChannel, mNewsCardParams)
                        .setComBoxView(new ComBoxTxtImgImpl(mContext));
            }
            break;
            case ViewType.TXT_IMG_DOWNLOAD: {
                vhResult = new TxtImgDownHolder(mContext, PrireRaNewsTxtImgDownloadBinding.inflate(layoutInflater, parent, false), mMultiChannel, mNewsCardParams)
                        .setComBoxView(new ComBoxTxtImgImpl(mContext));
            }
            break;
            case ViewType.IMG_TXT: {
                vhResult = new ImgTxtNewsHolder(mContext, PrireRaNewsImgTxtBinding.inflate(layoutInflater, parent, false), mMultiChannel, mNewsCardParams)
                        .setComBoxView(new ComBoxTxtImgImpl(mContext));
            }
            break;
            case ViewType.IMG_TXT_AD: {
                vhResult = new ImgTxtAdHolder(mContext, PrireRaNewsImgTxtAdBinding.inflate(layoutInflater, parent, false), mMultiChannel, mNewsCardParams)
                        .setComBoxView(new ComBoxTxtImgImpl(mContext));
            }
            break;
            case ViewType.IMG_TXT_DOWNLOAD: {
                vhResult = new ImgTxtAdDownloadHolder(mContext, PrireRaNewsImgTxtDownloadBinding.inflate(layoutInflater, parent, false), mMultiChannel, mNewsCardParams)
                        .setComBoxView(new ComBoxTxtImgImpl(mContext));
            }
            break;
            case ViewType.VIDEO: {
                vhResult = new BigImgNewsHolder(mContext, PrireRaNewsBigImgBinding.inflate(layoutInflater, parent, false), mMultiChannel, mNewsCardParams)
                        .setComBoxView(new ComBoxTxtImgImpl(mContext));
            }
            break;
            case ViewType.TOP_TXT_BOTTOM_SMALL_IMG: {
                vhResult = new TopTxtBottomImgHolder(mContext, PrireRaNewsTopTxtBottomImgBinding.inflate(layoutInflater, parent, false), mMultiChannel, mNewsCardParams)
                        .setComBoxView(new ComBoxTxtImgImpl(mContext));
            }
            break;
            // The only built type with no ComBoxTxtImgImpl; it receives the shared
            // AdViewReusableHelper and DetailPageListNativeAdRender.
            case ViewType.AD_PLACE: {
                vhResult = new AdViewHolder(mContext, PrireRaImgtxtDetailAdCntrBinding.inflate(layoutInflater, parent, false), mMultiChannel, mNewsCardParams, mAdViewReusableHelper, mNativeAdRender);
            }
            break;
            case ViewType.PURE_TXT: {
                vhResult = new PureTxtNewsHolder(mContext, PrireRaNewsPureTxtBinding.inflate(layoutInflater, parent, false), mMultiChannel, mNewsCardParams)
                        .setComBoxView(new ComBoxTxtImgImpl(mContext));
            }
            break;
            case ViewType.IMG3: {
                vhResult = new ThreeImgNewsHolder(mContext,
                        PrireRaNews3ImgBinding.inflate(layoutInflater, parent, false),
                        mMultiChannel,
                        mNewsCardParams)
                        .setComBoxView(new ComBoxTxtImgImpl(mContext));
            }
            break;
            case ViewType.IMG2: {
                vhResult = new DoubleImgNewsHolder(mContext,
                        PrireRaNews2ImgBinding.inflate(layoutInflater, parent, false),
                        mMultiChannel,
                        mNewsCardParams)
                        .setComBoxView(new ComBoxTxtImgImpl(mContext));
            }
            break;
        }


        return vhResult;
    }

    /**
     * Returns the single error-page holder so callers can update it while it sits in the list.
     */
    public ErrorPageViewHolder getErrorPageViewHolder() {
        return mErrorPageViewHolder;
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    /**
     * Builds the id from the class name followed by the entry's hashCode, hashes that string, and
     * widens the int to long. For example, a RequestHolder whose hashCode is 7 gives the hash of
     * "com.smart.system.commonlib.reusable.RequestHolder7". Two entries of the same class with
     * equal hashCode get the same id, and different strings can still collide on the 32-bit hash.
     */
    @Override
    protected long getItemStableId(int position) {
        Object object = mData.get(position);
        return (object.getClass().getName() + object.hashCode()).hashCode();
    }

    /**
     * Returns the single title holder, the same object bound for TITLE_AREA.
     */
    public TitleAreaViewHolder getTitleViewHolder() {
        return mTitleViewHolder;
    }

    /**
     * Returns the single player holder, the same object bound for VIDEO_PLAYER.
     */
    public VideoPlayerViewHolder getVideoPlayerViewHolder() {
        return mVideoPlayerViewHolder;
    }
}
