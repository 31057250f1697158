/*
 * Builds the rows of an image-text detail page: a header, ad slots, body items, a collapsible view
 * with a "read more" control, and related news cards. The header, title ad, bottom ad, collapsible
 * view, read-more and related error page each use a single holder made in the constructor, which
 * onItemCreateViewHolder hands out again. Every other type gets a new holder on each call.
 * getViewType maps each data object to a ViewType code, and onItemBindViewHolder tags which rows
 * take a divider. While collapsed, one layout listener resizes the collapsible view so the top
 * rows and read-more fill the RecyclerView height, then fades read-more in.
 */
package com.smart.system.infostream.ui.imgTxtDetail;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.smart.system.commonlib.util.LogUtils;
import com.smart.system.commonlib.ViewUtils3;
import com.smart.system.commonlib.widget.BaseMultiItemAdapter;
import com.smart.system.commonlib.widget.BaseViewHolder;
import com.smart.system.commonlib.reusable.RequestHolder;
import com.smart.system.infostream.InfoStreamManager;
import com.smart.system.infostream.R;
import com.smart.system.infostream.PrireRaWidgetParams;
import com.smart.system.infostream.common.debug.DebugLogUtil;
import com.smart.system.infostream.databinding.PrireRaImgtxtDetailAdCntrBinding;
import com.smart.system.infostream.databinding.PrireRaImgtxtDetailCollapsibleRvBinding;
import com.smart.system.infostream.databinding.PrireRaImgtxtDetailHeaderBinding;
import com.smart.system.infostream.databinding.PrireRaImgtxtDetailHtmltextBinding;
import com.smart.system.infostream.databinding.PrireRaImgtxtDetailReadMoreBinding;
import com.smart.system.infostream.databinding.PrireRaImgtxtDetailRelatedBinding;
import com.smart.system.infostream.databinding.PrireRaNews2ImgBinding;
import com.smart.system.infostream.databinding.PrireRaNews3ImgBinding;
import com.smart.system.infostream.databinding.PrireRaNewsBigImgBinding;
import com.smart.system.infostream.databinding.PrireRaNewsImgTxtBinding;
import com.smart.system.infostream.databinding.PrireRaNewsPureTxtBinding;
import com.smart.system.infostream.databinding.PrireRaNewsTopTxtBottomImgBinding;
import com.smart.system.infostream.databinding.PrireRaNewsTxtImgBinding;
import com.smart.system.infostream.databinding.PrireRaVideoDetailVhErrorPageBinding;
import com.smart.system.infostream.entity.InfoStreamNewsBean;
import com.smart.system.infostream.entity.MultiChannel;
import com.smart.system.infostream.entity.NewsCardItemAd;
import com.smart.system.infostream.ui.NewsCardParams;
import com.smart.system.infostream.ui.combox.ComBoxNewsImpl2;
import com.smart.system.infostream.ui.combox.ComBoxTxtImgRelatedNewsImpl;
import com.smart.system.infostream.ui.detail.DetailPageListNativeAdRender;
import com.smart.system.infostream.ui.detail.DetailPageTitleNativeAdRender;
import com.smart.system.infostream.ui.detail.DetailPageTxtBottomNativeAdRender;
import com.smart.system.infostream.ui.imgTxtDetail.vh.AdViewHolder;
import com.smart.system.infostream.ui.imgTxtDetail.vh.CollapsibleViewHolder;
import com.smart.system.infostream.ui.imgTxtDetail.vh.HeaderViewHolder;
import com.smart.system.infostream.ui.imgTxtDetail.vh.ImgTxtViewHolder;
import com.smart.system.infostream.ui.imgTxtDetail.vh.ReadMoreViewHolder;
import com.smart.system.infostream.ui.newscard.viewholder.BigImgNewsHolder;
import com.smart.system.infostream.ui.newscard.viewholder.DoubleImgNewsHolder;
import com.smart.system.infostream.ui.newscard.viewholder.ImgTxtNewsHolder;
import com.smart.system.infostream.ui.newscard.viewholder.PureTxtNewsHolder;
import com.smart.system.infostream.ui.newscard.viewholder.ThreeImgNewsHolder;
import com.smart.system.infostream.ui.newscard.viewholder.TopTxtBottomImgHolder;
import com.smart.system.infostream.ui.newscard.viewholder.TxtImgNewsHolder;
import com.smart.system.infostream.ui.videoDetail.view.ErrorPageViewHolder;
import com.smart.system.infostream.widget.NewsCardPagerErrorView;
import com.smart.system.infostream.constants.ItemViewType;

/**
 * Extends the shared multi-type adapter, so mData, mContext, layoutInflater, TAG and the recycler
 * view accessors come from the base class.
 */
public class ImgTxtAdapter extends BaseMultiItemAdapter {

    /**
     * Codes 1 to 10 are the detail page's own rows and 101 to 108 are related news card layouts.
     * getViewType returns NewsCardItemAd real types and RequestHolder codes unchanged, so those
     * values must match codes handled in onItemCreateViewHolder, or it returns null.
     */
    public interface ViewType {
        int Header = 1;
        int TitleAd = 2;
        int TextMiddleAd = 3;
        int BottomAd = 5;
        int ImgTxt = 4;
        int CollapsibleRecyclerView = 8;
        int ReadMore = 7;
        int RelatedErrorPage = 9;
        int RelationAd = 10;
        int relatedRecommendLabel = 6;

        int NewsTxtImg = 101;
        int NewsImg3 = 103;
        int NewsBigImg = 104;
        int NewsImgTxt = 105;
        int NewsTopTxtBottomSmallImg = 106;
        int NewsPureTxt = 107;
        int NewsImg2 = 108;
    }

    /**
     * These fields hold single-instance holders: the same holder object is returned for every
     * request of its type, so at most one row of each of these types can be on screen at once.
     */
    private ReadMoreViewHolder mReadMoreViewHolder;
    private CollapsibleViewHolder mCollapsibleViewHolder;
    private HeaderViewHolder mHeaderViewHolder;
    private AdViewHolder mHeadAdViewHolder;
    private AdViewHolder mBottomAdViewHolder;
    /**
     * Final because callers reach it through getRelatedNewsErrorPageView and
     * getRelatedNewsErrorPageViewHolder and expect the same instance for the adapter's lifetime.
     */
    private final ErrorPageViewHolder mRelatedNewsErrorPageViewHolder;

    /**
     * Render shared by every new text-middle ad holder and related-list ad holder. The title ad
     * and bottom ad get their own renders in the constructor.
     */
    private DetailPageListNativeAdRender mNativeAdRender;
    /**
     * Card params for ads inside the article body (title, middle and bottom). They use the body
     * text size and colour, a shadow drawable and zero padding.
     */
    private NewsCardParams mBodyNewsAdParams;
    /**
     * Card params for related news cards and related-list ads. They use the related-news title and
     * property sizes and colours.
     */
    private NewsCardParams mRelatedNewsCardParams;
    private int mReadMoreWidgetMarginBottomPx;// 阅读更多文字按钮距离其依赖View底部的边距

    /**
     * One helper shared by all ad holders this adapter creates. It is destroyed in onDestroy.
     */
    private AdViewReusableHelper mAdViewReusableHelper;
    /**
     * Starts true, so resizing and the read-more fade-in run from the first layout.
     * setCollapsed(false) turns the whole layout listener into a no-op.
     */
    private boolean mIsCollapsed = true;// ReadMoreView是否处于折叠状态

    private MultiChannel mMultiChannel;

    /**
     * Bound to the main looper so the fade-in runnable touches views on the UI thread. Its queue
     * is cleared in onDestroy.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * The adapter attaches itself to the given RecyclerView before inflating anything. The fixed
     * holders are inflated against that RecyclerView with attach set to false, so their layout
     * params come from the RecyclerView, which the margin-param cast in the layout listener relies
     * on.
     */
    public ImgTxtAdapter(Context context, RecyclerView recyclerView, MultiChannel multiChannel) {
        super(context, true);
        setRecyclerView(recyclerView);
        recyclerView.setAdapter(this);
        mMultiChannel = multiChannel;

        Resources resources = context.getResources();
        mRelatedNewsCardParams = NewsCardParams.obtain()
                .setImageCornerRadius(10)
                .setPrireRaWidgetParams(PrireRaWidgetParams.obtain())// 启用组件
                .setTitleMaxLines(InfoStreamManager.getConfig().getRelatedTextMaxLines())
                .setTitleTextSize(resources.getDimensionPixelSize(R.dimen.smart_info_detail_related_news_title_textSize))
                .setTitleTextColor(resources.getColor(R.color.smart_info_detail_related_news_title_textColor))
                .setPropertyTextSize(resources.getDimensionPixelSize(R.dimen.smart_info_detail_related_news_properties_textSize))
                .setPropertyTextColor(resources.getColor(R.color.smart_info_detail_related_news_properties_textColor))
                .setTitleLineSpacingExtra(0);

        mBodyNewsAdParams = NewsCardParams.obtain()
                .setImageCornerRadius(10)
                .setPrireRaWidgetParams(PrireRaWidgetParams.obtain())// 启用组件
                .setTitleMaxLines(InfoStreamManager.getConfig().getRelatedTextMaxLines())
                .setTitleTextSize(resources.getDimensionPixelSize(R.dimen.smart_info_imgtxt_detail_body_textSize))
                .setTitleTextColor(resources.getColor(R.color.smart_info_imgtxt_detail_body_textColor))
                .setPropertyTextSize(resources.getDimensionPixelSize(R.dimen.smart_info_detail_related_news_properties_textSize))
                .setPropertyTextColor(resources.getColor(R.color.smart_info_detail_related_news_properties_textColor))
                .setTitleLineSpacingExtra(0)
                .setNativeAdShadowDrawableResId(R.drawable.smart_info_card_shadow)
                .setNewsLayoutPadding(new Rect(0, 0, 0, 0));

        // The single helper is passed to every AdViewHolder, both the fixed ones below and those
        // made later in onItemCreateViewHolder.
        mAdViewReusableHelper = new AdViewReusableHelper(100);
        mNativeAdRender = new DetailPageListNativeAdRender();

        // The fixed holders must exist before initView, which registers the layout listener on
        // their item views.
        mReadMoreViewHolder = new ReadMoreViewHolder(context, PrireRaImgtxtDetailReadMoreBinding.inflate(layoutInflater, recyclerView, false));
        mCollapsibleViewHolder = new CollapsibleViewHolder(context, PrireRaImgtxtDetailCollapsibleRvBinding.inflate(layoutInflater, recyclerView, false));
        mHeaderViewHolder = new HeaderViewHolder(mContext, PrireRaImgtxtDetailHeaderBinding.inflate(layoutInflater, recyclerView, false));
        mHeadAdViewHolder = new AdViewHolder(mContext, PrireRaImgtxtDetailAdCntrBinding.inflate(layoutInflater, recyclerView, false), mMultiChannel, mBodyNewsAdParams, mAdViewReusableHelper, new DetailPageTitleNativeAdRender());
        mBottomAdViewHolder = new AdViewHolder(mContext, PrireRaImgtxtDetailAdCntrBinding.inflate(layoutInflater, recyclerView, false), mMultiChannel, mBodyNewsAdParams, mAdViewReusableHelper, new DetailPageTxtBottomNativeAdRender());
        mRelatedNewsErrorPageViewHolder = new ErrorPageViewHolder(context, PrireRaVideoDetailVhErrorPageBinding.inflate(layoutInflater, recyclerView, false));

        // The config value is in dp and is converted once to px for the listener's height sum.
        mReadMoreWidgetMarginBottomPx = ViewUtils3.dp2px(context, InfoStreamManager.getConfig().getDetailExpandTxtMarginBottom());// 阅读更多文字按钮距离其依赖View底部的边距

        // Runs last because it needs the holders created above.
        initView();
    }

    /**
     * Registers one shared listener on the four views whose height decides the collapsible view's
     * size: header, title ad, collapsible view and read-more. The bottom ad is not watched.
     * onDestroy removes the listener from the same four views.
     */
    private void initView() {
        mHeaderViewHolder.itemView.addOnLayoutChangeListener(mOnLayoutChangeListener);
        mHeadAdViewHolder.itemView.addOnLayoutChangeListener(mOnLayoutChangeListener);
        mCollapsibleViewHolder.itemView.addOnLayoutChangeListener(mOnLayoutChangeListener);
        mReadMoreViewHolder.itemView.addOnLayoutChangeListener(mOnLayoutChangeListener);
    }

    /**
     * Sizes the collapsible view so that header, title ad, collapsible view, read-more with its
     * top margin, and the bottom margin add up to the RecyclerView height. It treats the
     * collapsible layout params height as a pixel count.
     */
    private View.OnLayoutChangeListener mOnLayoutChangeListener = new View.OnLayoutChangeListener() {
        @Override
        public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
            if (mIsCollapsed) {// 处于折叠状态才显示“点击阅读更多”
                int readMoreWidgetMarginBottom = mReadMoreWidgetMarginBottomPx;
                View readMoreView = mReadMoreViewHolder.itemView;

                int oldH = oldBottom - oldTop;
                int h = bottom - top;
                int readMoreViewHeight = readMoreView.getMeasuredHeight();
                RecyclerView recyclerView = getRecyclerView();
                int rvHeight = recyclerView.getMeasuredHeight();

                // Acts only on a real height change, after read-more has been measured and the
                // RecyclerView has a size. Without the h != oldH check, each relayout would
                // recompute even when nothing moved.
                if (h != oldH && readMoreViewHeight != 0 && rvHeight > 0) {
                    View collapsibleView = mCollapsibleViewHolder.itemView;
                    ViewGroup.LayoutParams collapsibleViewLayoutParams = collapsibleView.getLayoutParams();

                    ViewGroup.MarginLayoutParams readMoreViewLayoutParams = (ViewGroup.MarginLayoutParams) readMoreView.getLayoutParams();
                    int readMoreMarginTop = readMoreViewLayoutParams.topMargin;

                    // 折叠Rv上方的标题区域与顶部广告区域高度
                    int headViewHeight = mHeaderViewHolder.itemView.getMeasuredHeight();
                    int headAdViewHeight = mHeadAdViewHolder.itemView.getMeasuredHeight();
                    // 容器内剩余高度与折叠Rv当前高度之差
                    int dy = rvHeight - (readMoreViewHeight + readMoreMarginTop) - headViewHeight - headAdViewHeight - collapsibleViewLayoutParams.height - readMoreWidgetMarginBottom;

                    LogUtils.logFormat(TAG, "[点击阅读更多] %s高度由%d变成%d, 容器总高度:%d, 顶部标题区域高度:%d, 顶部广告区域高度:%d, 折叠Rv高度:%d, dy:%d, readMoreWidgetMarginBottom:%d, readMoreView.getBottom:%d", view, oldH, h, rvHeight, headViewHeight, headAdViewHeight, collapsibleViewLayoutParams.height, dy, readMoreWidgetMarginBottom, readMoreView.getBottom());

                    // With the example numbers, newHeight is 1000 + 150 = 1150.
                    int newHeight = collapsibleViewLayoutParams.height + dy;
                    // When the other rows already overflow the container, the collapsible view is
                    // clamped to 0 instead of a negative height, and read-more is still scheduled
                    // to appear.
                    if (newHeight < 0) {
                        collapsibleViewLayoutParams.height = 0;
                        collapsibleView.setLayoutParams(collapsibleViewLayoutParams);

                        // Removing before posting restarts the 500 ms delay on each qualifying
                        // layout pass, so bursts of changes lead to one fade-in rather than
                        // several.
                        mHandler.removeCallbacks(mReadMoreViewVisibleRunnable);
                        mHandler.postDelayed(mReadMoreViewVisibleRunnable, 500);
                    } else if (dy != 0) {
                        collapsibleViewLayoutParams.height = newHeight;
                        collapsibleView.setLayoutParams(collapsibleViewLayoutParams);
                    } else {
                        mHandler.removeCallbacks(mReadMoreViewVisibleRunnable);
                        mHandler.postDelayed(mReadMoreViewVisibleRunnable, 500);
                    }
                }
            }
        }
    };

    /**
     * 延时淡入显示ReadMoreView
     */
    private Runnable mReadMoreViewVisibleRunnable = new Runnable() {
        @Override
        public void run() {
            DebugLogUtil.d(TAG, "mReadMoreViewVisibleRunnable.run");
            View readMoreView = mReadMoreViewHolder.itemView;
            readMoreView.setAlpha(0f);
            readMoreView.setVisibility(View.VISIBLE);
            readMoreView.animate().alpha(1f).setDuration(300).start();
        }
    };

    /**
     * For single-instance types, the item view is first removed from any current parent, because a
     * view with a parent cannot be added to another one. Any viewType not listed here returns
     * null.
     */
    @Override
    protected BaseViewHolder onItemCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        BaseViewHolder viewHolder = null;
        if (viewType == ViewType.Header) {
            ViewUtils3.removeFromParent(mHeaderViewHolder.itemView);
            viewHolder = mHeaderViewHolder;
        } else if (viewType == ViewType.TitleAd) {
            ViewUtils3.removeFromParent(mHeadAdViewHolder.itemView);
            viewHolder = mHeadAdViewHolder;
        } else if (viewType == ViewType.TextMiddleAd) {
            // A fresh holder for each middle ad, so several can appear in the body. The cast works
            // because the binding was inflated against the RecyclerView parent. The bottom margin
            // is 10 converted with sp2px.
            PrireRaImgtxtDetailAdCntrBinding binding = PrireRaImgtxtDetailAdCntrBinding.inflate(layoutInflater, parent, false);
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) binding.getRoot().getLayoutParams();
            layoutParams.bottomMargin = ViewUtils3.sp2px(mContext, 10);
            viewHolder = new AdViewHolder(mContext, binding, mMultiChannel, mBodyNewsAdParams, mAdViewReusableHelper, mNativeAdRender);
        } else if (viewType == ViewType.BottomAd) {
            ViewUtils3.removeFromParent(mBottomAdViewHolder.itemView);
            viewHolder = mBottomAdViewHolder;
        } else if (viewType == ViewType.ReadMore) {
            ViewUtils3.removeFromParent(mReadMoreViewHolder.itemView);
            viewHolder = mReadMoreViewHolder;
        } else if (viewType == ViewType.relatedRecommendLabel) {
            // The label row only inflates its layout and has no holder-specific binding.
            PrireRaImgtxtDetailRelatedBinding binding = PrireRaImgtxtDetailRelatedBinding.inflate(layoutInflater, parent, false);
            viewHolder = new BaseViewHolder(mContext, binding.getRoot());
        } else if (viewType == ViewType.ImgTxt) {
            PrireRaImgtxtDetailHtmltextBinding binding = PrireRaImgtxtDetailHtmltextBinding.inflate(layoutInflater, parent, false);
            viewHolder = new ImgTxtViewHolder(mContext, binding);
        } else if (viewType == ViewType.CollapsibleRecyclerView) {
            ViewUtils3.removeFromParent(mCollapsibleViewHolder.itemView);
            viewHolder = mCollapsibleViewHolder;
        } else if (viewType == ViewType.RelationAd) {
            // Related-list ads use the related news card params instead of the body ad params.
            PrireRaImgtxtDetailAdCntrBinding binding = PrireRaImgtxtDetailAdCntrBinding.inflate(layoutInflater, parent, false);
            viewHolder = new AdViewHolder(mContext, binding, mMultiChannel, mRelatedNewsCardParams, mAdViewReusableHelper, mNativeAdRender);
        } else if (viewType == ViewType.NewsTxtImg) {
            PrireRaNewsTxtImgBinding binding = PrireRaNewsTxtImgBinding.inflate(layoutInflater, parent, false);
            TxtImgNewsHolder newsHolder = new TxtImgNewsHolder(mContext, binding, mMultiChannel, mRelatedNewsCardParams);
            newsHolder.setComBoxView(new ComBoxNewsImpl2(mContext));
            viewHolder = newsHolder;
        } else if (viewType == ViewType.NewsImg3) {
            PrireRaNews3ImgBinding binding = PrireRaNews3ImgBinding.inflate(layoutInflater, parent, false);
            ThreeImgNewsHolder newsHolder = new ThreeImgNewsHolder(mContext, binding, mMultiChannel, mRelatedNewsCardParams);
            newsHolder.setComBoxView(new ComBoxNewsImpl2(mContext));
            viewHolder = newsHolder;
        } else if (viewType == ViewType.NewsImg2) {
            PrireRaNews2ImgBinding binding = PrireRaNews2ImgBinding.inflate(layoutInflater, parent, false);
            DoubleImgNewsHolder newsHolder = new DoubleImgNewsHolder(mContext, binding, mMultiChannel, mRelatedNewsCardParams);
            newsHolder.setComBoxView(new ComBoxNewsImpl2(mContext));
            viewHolder = newsHolder;
        } else if (viewType == ViewType.NewsBigImg) {
            PrireRaNewsBigImgBinding binding = PrireRaNewsBigImgBinding.inflate(layoutInflater, parent, false);
            BigImgNewsHolder newsHolder = new BigImgNewsHolder(mContext, binding, mMultiChannel, mRelatedNewsCardParams);
            newsHolder.setComBoxView(new ComBoxNewsImpl2(mContext));
            viewHolder = newsHolder;
        } else if (viewType == ViewType.NewsImgTxt) {
            PrireRaNewsImgTxtBinding binding = PrireRaNewsImgTxtBinding.inflate(layoutInflater, parent, false);
            ImgTxtNewsHolder newsHolder = new ImgTxtNewsHolder(mContext, binding, mMultiChannel, mRelatedNewsCardParams);
            newsHolder.setComBoxView(new ComBoxNewsImpl2(mContext));
            viewHolder = newsHolder;
        } else if (viewType == ViewType.NewsPureTxt) {
            PrireRaNewsPureTxtBinding binding = PrireRaNewsPureTxtBinding.inflate(layoutInflater, parent, false);
            PureTxtNewsHolder newsHolder = new PureTxtNewsHolder(mContext, binding, mMultiChannel, mRelatedNewsCardParams);
            newsHolder.setComBoxView(new ComBoxTxtImgRelatedNewsImpl(mContext));
            viewHolder = newsHolder;
        } else if (viewType == ViewType.NewsTopTxtBottomSmallImg) {
            PrireRaNewsTopTxtBottomImgBinding binding = PrireRaNewsTopTxtBottomImgBinding.inflate(layoutInflater, parent, false);
            TopTxtBottomImgHolder newsHolder = new TopTxtBottomImgHolder(mContext, binding, mMultiChannel, mRelatedNewsCardParams);
            newsHolder.setComBoxView(new ComBoxNewsImpl2(mContext));
            viewHolder = newsHolder;
        } else if (viewType == ViewType.RelatedErrorPage) {
            ViewUtils3.removeFromParent(mRelatedNewsErrorPageViewHolder.itemView);
            viewHolder = mRelatedNewsErrorPageViewHolder;
        }
        return viewHolder;
    }

    /**
     * Calls the base binding first, then sets the divider tag. It is true only for the
     * related-list ad and the related card types listed, and false for the rest. NewsImg2 and
     * unknown types fall to the else branch and get false.
     */
    @Override
    protected void onItemBindViewHolder(@NonNull BaseViewHolder<Object> holder, Object data, int position) {
        int itemViewType = holder.getItemViewType();
        super.onItemBindViewHolder(holder, data, position);
        if (itemViewType == ViewType.Header
                || itemViewType == ViewType.TitleAd
                || itemViewType == ViewType.TextMiddleAd
                || itemViewType == ViewType.BottomAd
                || itemViewType == ViewType.RelatedErrorPage
                || itemViewType == ViewType.ReadMore
                || itemViewType == ViewType.CollapsibleRecyclerView
                || itemViewType == ViewType.relatedRecommendLabel
        ) {
            holder.itemView.setTag(R.id.smart_info_tag_rv_divider, false);

        } else if (itemViewType == ViewType.RelationAd
                || itemViewType == ViewType.NewsTxtImg
                || itemViewType == ViewType.NewsImg3
                || itemViewType == ViewType.NewsBigImg
                || itemViewType == ViewType.NewsImgTxt
                || itemViewType == ViewType.NewsTopTxtBottomSmallImg
                || itemViewType == ViewType.NewsPureTxt
        ) {
            holder.itemView.setTag(R.id.smart_info_tag_rv_divider, true);
        } else {
            holder.itemView.setTag(R.id.smart_info_tag_rv_divider, false);
        }
    }

    /**
     * Picks the type from the data class. Ads return their own real type. News beans map by their
     * layout, with VIDEO also mapped to the big-image card and any other layout mapped to
     * NewsTxtImg. RequestHolder rows return their code. Anything else is left to the base class.
     */
    @Override
    public int getViewType(int position) {
        Object data = mData.get(position);
        if (data instanceof NewsCardItemAd) {
            return ((NewsCardItemAd) data).getRealItemViewType();
        } else if (data instanceof InfoStreamNewsBean) {
            InfoStreamNewsBean newsBean = (InfoStreamNewsBean) data;
            if (newsBean.getItemViewType() == ItemViewType.LEFT_TEX_RIGHT_IMG) {
                return ViewType.NewsTxtImg;
            } else if (newsBean.getItemViewType() == ItemViewType.TITLE_DOUBLE_IMAGE) {
                return ViewType.NewsImg2;
            } else if (newsBean.getItemViewType() == ItemViewType.TITLE_THREE_IMAGE) {
                return ViewType.NewsImg3;
            } else if (newsBean.getItemViewType() == ItemViewType.TITLE_BIG_IMAGE || newsBean.getItemViewType() == ItemViewType.VIDEO) {
                return ViewType.NewsBigImg;
            } else if (newsBean.getItemViewType() == ItemViewType.LEFT_IMG_RIGHT_TXT) {
                return ViewType.NewsImgTxt;
            } else if (newsBean.getItemViewType() == ItemViewType.TOP_TXT_BOTTOM_SMALL_IMG) {
                return ViewType.NewsTopTxtBottomSmallImg;
            }
            return ViewType.NewsTxtImg;
        } else if (data instanceof RequestHolder) {
            return ((RequestHolder) data).getCode();
        }
        return super.getViewType(position);
    }

    public AdViewReusableHelper getAdViewReusableHelper() {
        return mAdViewReusableHelper;
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    /**
     * Combines the class name with the object's hashCode and hashes the resulting string. Two
     * objects of the same class with equal hashCode get the same id, while objects of different
     * classes usually differ. The int result is widened to long.
     */
    @Override
    protected long getItemStableId(int position) {
        Object obj = mData.get(position);
        return (obj.getClass().getName() + obj.hashCode()).hashCode();
    }

    public NewsCardPagerErrorView getRelatedNewsErrorPageView() {
        return mRelatedNewsErrorPageViewHolder.getErrorView();
    }

    public ErrorPageViewHolder getRelatedNewsErrorPageViewHolder() {
        return mRelatedNewsErrorPageViewHolder;
    }

    /**
     * Runs the base teardown, destroys the shared ad helper, and unregisters the listener from the
     * four views that initView registered it on. removeCallbacksAndMessages(null) then drops any
     * pending fade-in.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        mAdViewReusableHelper.destroy();
        mHeaderViewHolder.itemView.removeOnLayoutChangeListener(mOnLayoutChangeListener);
        mHeadAdViewHolder.itemView.removeOnLayoutChangeListener(mOnLayoutChangeListener);
        mCollapsibleViewHolder.itemView.removeOnLayoutChangeListener(mOnLayoutChangeListener);
        mReadMoreViewHolder.itemView.removeOnLayoutChangeListener(mOnLayoutChangeListener);
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Only stores the flag. It does not relayout, but it changes what the layout listener does on
     * its next call.
     */
    public void setCollapsed(boolean collapsed) {
        mIsCollapsed = collapsed;
    }
}
