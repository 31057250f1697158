/*
 * Builds and binds the rows of a search detail page and keeps a collapsed body sized so a
 * read-more bar sits at the bottom of the RecyclerView. getViewType turns each data item into a
 * view type, onItemCreateViewHolder turns that type into a shared or new holder, and
 * onItemBindViewHolder sets a divider tag on each row after the base bind. The constructor
 * attaches the adapter, builds the shared holders and then registers one layout listener on four
 * of them. That listener reads mIsCollapsed and the measured heights, resizes the collapsible list
 * and schedules a delayed fade-in of read-more on the main-thread handler. onDestroy undoes the
 * listeners, the pending fade-in and the shared ad helper.
 */
package com.smart.system.infostream.search.detail;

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
import com.smart.system.infostream.databinding.PrireRaImgtxtDetailReadMoreBinding;
import com.smart.system.infostream.databinding.PrireRaImgtxtDetailRelatedBinding;
import com.smart.system.infostream.databinding.PrireRaNews2ImgBinding;
import com.smart.system.infostream.databinding.PrireRaNews3ImgBinding;
import com.smart.system.infostream.databinding.PrireRaNewsBigImgBinding;
import com.smart.system.infostream.databinding.PrireRaNewsImgTxtBinding;
import com.smart.system.infostream.databinding.PrireRaNewsPureTxtBinding;
import com.smart.system.infostream.databinding.PrireRaNewsTopTxtBottomImgBinding;
import com.smart.system.infostream.databinding.PrireRaNewsTxtImgBinding;
import com.smart.system.infostream.databinding.PrireRaSearchDetailRvImageBinding;
import com.smart.system.infostream.databinding.PrireRaSearchDetailRvTextBinding;
import com.smart.system.infostream.databinding.PrireRaVideoDetailVhErrorPageBinding;
import com.smart.system.infostream.entity.MultiChannel;
import com.smart.system.infostream.entity.NewsCardItemAd;
import com.smart.system.infostream.search.data.SearchResultItemBean;
import com.smart.system.infostream.search.detail.viewholder.CollapsibleViewHolder;
import com.smart.system.infostream.search.detail.viewholder.HeaderViewHolder;
import com.smart.system.infostream.search.detail.viewholder.ImageViewHolder;
import com.smart.system.infostream.search.detail.viewholder.TxtViewHolder;
import com.smart.system.infostream.ui.NewsCardParams;
import com.smart.system.infostream.ui.combox.ComBoxNewsImpl2;
import com.smart.system.infostream.ui.combox.ComBoxTxtImgRelatedNewsImpl;
import com.smart.system.infostream.ui.detail.DetailPageListNativeAdRender;
import com.smart.system.infostream.ui.detail.DetailPageTitleNativeAdRender;
import com.smart.system.infostream.ui.detail.DetailPageTxtBottomNativeAdRender;
import com.smart.system.infostream.ui.imgTxtDetail.AdViewReusableHelper;
import com.smart.system.infostream.ui.imgTxtDetail.vh.AdViewHolder;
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
 * Adapter for the search detail page. The header, title ad, bottom ad, read-more, collapsible list
 * and related-news error page each have one holder, built once in the constructor and handed back
 * on every create call. All other types get a fresh holder per create.
 */
public class SearchDetailAdapter extends BaseMultiItemAdapter {
    /**
     * Passed to every ad holder and every related-news holder built here, so it must be set before
     * any holder is created.
     */
    private MultiChannel mMultiChannel;
    /**
     * Style for the title, bottom and middle-text ad holders: body text size and colour, a shadow
     * drawable for third-party ads and zero news padding.
     */
    private NewsCardParams mBodyNewsAdParams;   //正文信息流广告
    /**
     * Style shared by the relation-ad holder and every related-news card holder; the title size
     * and colour come from the related-news resources.
     */
    private NewsCardParams mRelatedNewsCardParams;//相关新闻样式

    private AdViewReusableHelper mAdViewReusableHelper;//广告复用导师

    /**
     * Its itemView is measured by the layout listener as the read-more height and is the view the
     * fade-in runnable shows.
     */
    private ReadMoreViewHolder mReadMoreViewHolder;
    /**
     * The layout listener rewrites the height in this holder's layout params while collapsed.
     */
    private CollapsibleViewHolder mCollapsibleViewHolder;
    /**
     * Its measured height is subtracted when the collapsible list is sized.
     */
    private HeaderViewHolder mHeaderViewHolder;
    /**
     * Uses DetailPageTitleNativeAdRender; its measured height also counts in the collapsed sizing.
     */
    private AdViewHolder mHeadAdViewHolder;
    /**
     * Uses DetailPageTxtBottomNativeAdRender. It has no layout listener, so its height is not part
     * of the collapsed sizing.
     */
    private AdViewHolder mBottomAdViewHolder;
    /**
     * Exposed through two getters so callers can reach the holder and its error view.
     */
    private final ErrorPageViewHolder mRelatedNewsErrorPageViewHolder;

    /**
     * Bound to the main looper, so the delayed fade-in touches views on the UI thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    //true:当前处于未展开态，false:当前处于展开态
    private boolean mIsCollapsed = true;
    /**
     * One render object shared by every middle-text ad holder and every relation-ad holder. The
     * title and bottom ads each get their own.
     */
    private DetailPageListNativeAdRender mNativeAdRender;
    /**
     * Subtracted during collapsed sizing, which leaves this gap between the read-more bar and the
     * bottom of the RecyclerView.
     */
    private int mReadMoreWidgetMarginBottomPx;

    /**
     * The adapter attaches itself to the given RecyclerView. initView must run last, after all
     * single-instance holders exist.
     */
    public SearchDetailAdapter(Context context, RecyclerView recyclerView, MultiChannel multiChannel) {
        super(context, true);
        // The hex identity hash keeps log lines of different adapter instances apart.
        TAG = "SearchDetailAdapter-" + Integer.toHexString(this.hashCode());
        // Stored first because the layout listener later reads the height through getRecyclerView.
        setRecyclerView(recyclerView);
        recyclerView.setAdapter(this);
        // Must come before the holder constructors below, which take mMultiChannel as an argument.
        mMultiChannel = multiChannel;

        Resources resources = context.getResources();
        // Title line count comes from the runtime config, not from resources.
        mRelatedNewsCardParams = NewsCardParams.obtain()
                .setImageCornerRadius(10)   //设置图片圆角
                .setPrireRaWidgetParams(PrireRaWidgetParams.obtain())
                .setTitleMaxLines(InfoStreamManager.getConfig().getRelatedTextMaxLines())
                .setTitleTextSize(resources.getDimensionPixelSize(R.dimen.smart_info_detail_related_news_title_textSize))
                .setTitleTextColor(resources.getColor(R.color.smart_info_detail_related_news_title_textColor))
                .setPropertyTextSize(resources.getDimensionPixelSize(R.dimen.smart_info_detail_related_news_properties_textSize))
                .setPropertyTextColor(resources.getColor(R.color.smart_info_detail_related_news_properties_textColor))
                .setTitleLineSpacingExtra(0)
        ;

        mBodyNewsAdParams = NewsCardParams.obtain()
                .setImageCornerRadius(10)   //设置图片圆角
                .setPrireRaWidgetParams(PrireRaWidgetParams.obtain())
                .setTitleMaxLines(InfoStreamManager.getConfig().getRelatedTextMaxLines())
                .setTitleTextSize(resources.getDimensionPixelSize(R.dimen.smart_info_imgtxt_detail_body_textSize))
                .setTitleTextColor(resources.getColor(R.color.smart_info_imgtxt_detail_body_textColor))
                .setPropertyTextSize(resources.getDimensionPixelSize(R.dimen.smart_info_detail_related_news_properties_textSize))
                .setPropertyTextColor(resources.getColor(R.color.smart_info_detail_related_news_properties_textColor))
                .setTitleLineSpacingExtra(0)
                .setNativeAdShadowDrawableResId(R.drawable.smart_info_card_shadow)//三方广告 阴影设置
                .setNewsLayoutPadding(new Rect(0, 0, 0, 0))
        ;
        // One helper is shared by every ad holder of this adapter and destroyed in onDestroy.
        mAdViewReusableHelper = new AdViewReusableHelper(100);
        mNativeAdRender = new DetailPageListNativeAdRender();

        // Inflated against the RecyclerView without attaching. The views get RecyclerView layout
        // params, which are margin params, and the layout listener depends on that when it casts
        // read-more's params.
        mReadMoreViewHolder = new ReadMoreViewHolder(context, PrireRaImgtxtDetailReadMoreBinding.inflate(layoutInflater, recyclerView, false));
        mCollapsibleViewHolder = new CollapsibleViewHolder(context, PrireRaImgtxtDetailCollapsibleRvBinding.inflate(layoutInflater, recyclerView, false));

        mHeaderViewHolder = new HeaderViewHolder(mContext, PrireRaImgtxtDetailHeaderBinding.inflate(layoutInflater, recyclerView, false));
        // The title ad and bottom ad use the same body card params but different renders.
        mHeadAdViewHolder = new AdViewHolder(mContext, PrireRaImgtxtDetailAdCntrBinding.inflate(layoutInflater, recyclerView, false),
                mMultiChannel, mBodyNewsAdParams, mAdViewReusableHelper, new DetailPageTitleNativeAdRender());

        mBottomAdViewHolder = new AdViewHolder(mContext, PrireRaImgtxtDetailAdCntrBinding.inflate(layoutInflater, recyclerView, false),
                mMultiChannel, mBodyNewsAdParams, mAdViewReusableHelper, new DetailPageTxtBottomNativeAdRender());

        // Built once like the other shared holders and returned on every RelatedErrorPage create.
        mRelatedNewsErrorPageViewHolder = new ErrorPageViewHolder(context, PrireRaVideoDetailVhErrorPageBinding.inflate(layoutInflater, recyclerView, false));

        // The config value is in dp and is converted to px once, here.
        mReadMoreWidgetMarginBottomPx = ViewUtils3.dp2px(context, InfoStreamManager.getConfig().getDetailExpandTxtMarginBottom());
        // Must run after the four watched holders above exist, because it adds listeners to their
        // itemViews.
        initView();
    }

    /**
     * Listens to every view stacked above or at the read-more bar. Any height change there re-runs
     * the collapsible sizing. The listeners are removed again in onDestroy.
     */
    private void initView() {
        // All four watched views share the same listener object, so onDestroy can remove exactly
        // these registrations.
        mHeaderViewHolder.itemView.addOnLayoutChangeListener(mOnLayoutChangeListener);
        mHeadAdViewHolder.itemView.addOnLayoutChangeListener(mOnLayoutChangeListener);
        mCollapsibleViewHolder.itemView.addOnLayoutChangeListener(mOnLayoutChangeListener);
        mReadMoreViewHolder.itemView.addOnLayoutChangeListener(mOnLayoutChangeListener);
    }

    /**
     * For the single-instance types, the view is first detached from any old parent. RecyclerView
     * can ask for a holder of the same type again, and a view that still has a parent cannot be
     * added to another one.
     */
    @Override
    protected BaseViewHolder onItemCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Stays null when no branch matches.
        BaseViewHolder itemView = null;
        if (viewType == ViewType.Header) {
            ViewUtils3.removeFromParent(mHeaderViewHolder.itemView);
            itemView = mHeaderViewHolder;
        } else if (viewType == ViewType.TitleAd) {
            ViewUtils3.removeFromParent(mHeadAdViewHolder.itemView);
            itemView = mHeadAdViewHolder;
        } else if (viewType == ViewType.TextMiddleAd) {
            // Middle-text ads get a new holder each time. The 10sp bottom margin depends on the
            // layout params coming from inflating against the RecyclerView parent, which makes
            // them margin params.
            PrireRaImgtxtDetailAdCntrBinding binding = PrireRaImgtxtDetailAdCntrBinding.inflate(layoutInflater, parent, false);
            ViewGroup.LayoutParams layoutParams = binding.getRoot().getLayoutParams();
            ((ViewGroup.MarginLayoutParams) layoutParams).bottomMargin = ViewUtils3.sp2px(mContext, 10.0F);
            itemView = new AdViewHolder(mContext, binding, mMultiChannel, mBodyNewsAdParams, mAdViewReusableHelper, mNativeAdRender);
        } else if (viewType == ViewType.BottomAd) {
            ViewUtils3.removeFromParent(mBottomAdViewHolder.itemView);
            itemView = mBottomAdViewHolder;
        } else if (viewType == ViewType.ReadMore) {
            ViewUtils3.removeFromParent(mReadMoreViewHolder.itemView);
            itemView = mReadMoreViewHolder;
        } else if (viewType == ViewType.relatedRecommendLabel) {
            // The label row has no holder subclass and only wraps the inflated root view.
            PrireRaImgtxtDetailRelatedBinding binding = PrireRaImgtxtDetailRelatedBinding.inflate(layoutInflater, parent, false);
            itemView = new BaseViewHolder<>(mContext, binding.getRoot());
        } else if (viewType == ViewType.Txt) {
            // Plain text and image rows get a fresh holder inflated against the given parent.
            itemView = new TxtViewHolder(mContext, PrireRaSearchDetailRvTextBinding.inflate(layoutInflater, parent, false));
        } else if (viewType == ViewType.Img) {
            itemView = new ImageViewHolder(mContext, PrireRaSearchDetailRvImageBinding.inflate(layoutInflater, parent, false));
        } else if (viewType == ViewType.CollapsibleRecyclerView) {
            ViewUtils3.removeFromParent(mCollapsibleViewHolder.itemView);
            itemView = mCollapsibleViewHolder;
        } else if (viewType == ViewType.RelationAd) {
            // Ads inside the related list use the related-news style rather than the body style,
            // unlike the other ad types.
            itemView = new AdViewHolder(mContext, PrireRaImgtxtDetailAdCntrBinding.inflate(layoutInflater, parent, false),
                    mMultiChannel, mRelatedNewsCardParams, mAdViewReusableHelper, mNativeAdRender);
        } else if (viewType == ViewType.NewsTxtImg) {
            // Each related-news holder gets its own new combo view. Pure text rows below use
            // ComBoxTxtImgRelatedNewsImpl, and the rest use ComBoxNewsImpl2.
            itemView = new TxtImgNewsHolder(mContext, PrireRaNewsTxtImgBinding.inflate(layoutInflater, parent, false),
                    mMultiChannel, mRelatedNewsCardParams).setComBoxView(new ComBoxNewsImpl2(mContext));
        } else if (viewType == ViewType.NewsImg2) {
            itemView = new DoubleImgNewsHolder(mContext, PrireRaNews2ImgBinding.inflate(layoutInflater, parent, false),
                    mMultiChannel, mRelatedNewsCardParams).setComBoxView(new ComBoxNewsImpl2(mContext));
        } else if (viewType == ViewType.NewsImg3) {
            itemView = new ThreeImgNewsHolder(mContext, PrireRaNews3ImgBinding.inflate(layoutInflater, parent, false),
                    mMultiChannel, mRelatedNewsCardParams).setComBoxView(new ComBoxNewsImpl2(mContext));
        } else if (viewType == ViewType.NewsBigImg) {
            itemView = new BigImgNewsHolder(mContext, PrireRaNewsBigImgBinding.inflate(layoutInflater, parent, false),
                    mMultiChannel, mRelatedNewsCardParams).setComBoxView(new ComBoxNewsImpl2(mContext));
        } else if (viewType == ViewType.NewsImgTxt) {
            itemView = new ImgTxtNewsHolder(mContext, PrireRaNewsImgTxtBinding.inflate(layoutInflater, parent, false),
                    mMultiChannel, mRelatedNewsCardParams).setComBoxView(new ComBoxNewsImpl2(mContext));
        } else if (viewType == ViewType.NewsPureTxt) {
            itemView = new PureTxtNewsHolder(mContext, PrireRaNewsPureTxtBinding.inflate(layoutInflater, parent, false),
                    mMultiChannel, mRelatedNewsCardParams).setComBoxView(new ComBoxTxtImgRelatedNewsImpl(mContext));
        } else if (viewType == ViewType.NewsTopTxtBottomSmallImg) {
            itemView = new TopTxtBottomImgHolder(mContext, PrireRaNewsTopTxtBottomImgBinding.inflate(layoutInflater, parent, false),
                    mMultiChannel, mRelatedNewsCardParams).setComBoxView(new ComBoxNewsImpl2(mContext));
        } else if (viewType == ViewType.RelatedErrorPage) {
            // Detached first like the other shared holders, so the single error view can be added
            // to a new parent.
            ViewUtils3.removeFromParent(mRelatedNewsErrorPageViewHolder.itemView);
            itemView = mRelatedNewsErrorPageViewHolder;
        }
        // An unlisted view type yields null.
        return itemView;
    }

    @Override
    protected void onItemBindViewHolder(@NonNull BaseViewHolder<Object> holder, Object item, int position) {
        // Read before the base bind so the divider decision uses the holder's own type.
        int viewType = holder.getItemViewType();
        super.onItemBindViewHolder(holder, item, position);
        // Relation ads and these related-news types get TRUE; every other row gets FALSE, and that
        // includes NewsImg2 rows, which are not in this list.
        if (viewType == ViewType.RelationAd
                || viewType == ViewType.NewsTxtImg
                || viewType == ViewType.NewsImg3
                || viewType == ViewType.NewsBigImg
                || viewType == ViewType.NewsImgTxt
                || viewType == ViewType.NewsTopTxtBottomSmallImg
                || viewType == ViewType.NewsPureTxt
        ) {
            // The tag is written both ways because holders are recycled. A TRUE left from a
            // related-news row would otherwise stay on a row of another type.
            holder.itemView.setTag(R.id.smart_info_tag_rv_divider, Boolean.TRUE);
        } else {
            holder.itemView.setTag(R.id.smart_info_tag_rv_divider, Boolean.FALSE);
        }
    }

    /**
     * Returns the same instance every ad holder uses; it is no longer usable after onDestroy
     * destroys it.
     */
    public AdViewReusableHelper getAdViewReusableHelper() {
        return mAdViewReusableHelper;
    }

    @Override
    public long getItemId(int position) {
        // Only delegates to the base adapter, which the stable-id setting passed to super may
        // route to getItemStableId.
        return super.getItemId(position);
    }

    @Override
    protected long getItemStableId(int position) {
        // The id is the hash of class name plus the item hashCode, widened to long. Two items of
        // the same class with equal hashCode get the same id, and a null entry throws.
        Object item = mData.get(position);
        // Example: an item of class "a.B" whose hashCode is 42 gives the string "a.B42", and that
        // string's hashCode becomes the id.
        int itemId = (item.getClass().getName() + item.hashCode()).hashCode();
        // The int result is widened on return, so the id never leaves int range and can be
        // negative.
        return itemId;
    }


    public NewsCardPagerErrorView getRelatedNewsErrorPageView() {
        // Gives direct access to the error view inside the shared related-news error holder.
        return mRelatedNewsErrorPageViewHolder.getErrorView();
    }

    public ErrorPageViewHolder getRelatedNewsErrorPageViewHolder() {
        return mRelatedNewsErrorPageViewHolder;
    }

    /**
     * Values must stay distinct. RequestHolder codes and NewsCardItemAd real view types are
     * returned as view types unchanged, so they have to match these constants.
     */
    public interface ViewType {
        /**
         * The values from 1 to 10 cover the page structure: header, ads, body text, label,
         * read-more, collapsible list and error page.
         */
        int Header = 1;
        int TitleAd = 2;
        int TextMiddleAd = 3;
        int Txt = 4;
        /**
         * Shares no value with the other constants, and Txt uses 4.
         */
        int Img = 4333;
        int BottomAd = 5;
        int relatedRecommendLabel = 6;
        int ReadMore = 7;
        int CollapsibleRecyclerView = 8;
        int RelatedErrorPage = 9;
        // 相关新闻列表：广告
        int RelationAd = 10;
        /**
         * The related-news card types sit in the 100s, from 101 to 108, with NewsImg2 last.
         */
        int NewsTxtImg = 101;
        int NewsImg3 = 103;
        int NewsBigImg = 104;
        int NewsImgTxt = 105;
        int NewsTopTxtBottomSmallImg = 106;
        int NewsPureTxt = 107;

        int NewsImg2 = 108;
    }

    @Override
    public int getViewType(int position) {
        // NewsCardItemAd is checked first, so an item matching more than one branch takes its ad
        // type.
        Object item = mData.get(position);
        if (item instanceof NewsCardItemAd) {
            NewsCardItemAd foxInfo = (NewsCardItemAd) item;
            // The ad item supplies its own view type, which must be one of the constants above.
            return foxInfo.getRealItemViewType();
        } else if (item instanceof SearchResultItemBean) {     //搜索结果SearchResult
            //区别图文和纯文
            if(((SearchResultItemBean) item).getItemViewType() == ItemViewType.LEFT_IMG_RIGHT_TXT){
                return ViewType.NewsImgTxt;
            }
            return ViewType.NewsPureTxt;
        } else if (item instanceof RequestHolder) {
            // The request holder's code is used as the view type directly.
            return ((RequestHolder) item).getCode();
        }
        // Items of any other class use the base adapter's type.
        return super.getViewType(position);
    }


    /**
     * Passing false stops the layout listener from resizing the collapsible list.
     */
    public void setCollapsed(boolean collapsed) {
        // Only changes how later layout changes are handled. It neither resizes the list nor posts
        // the fade-in itself.
        mIsCollapsed = collapsed;
    }

    /**
     * Pending fade-ins are dropped so none runs against views after destroy.
     */
    @Override
    public void onDestroy() {
        // The base teardown runs before this adapter's own resources are released.
        super.onDestroy();
        // Destroys the helper shared by every ad holder, including the shared title and bottom ad
        // holders.
        mAdViewReusableHelper.destroy();

        // Removes exactly the four registrations made in initView.
        mHeaderViewHolder.itemView.removeOnLayoutChangeListener(mOnLayoutChangeListener);
        mHeadAdViewHolder.itemView.removeOnLayoutChangeListener(mOnLayoutChangeListener);
        mCollapsibleViewHolder.itemView.removeOnLayoutChangeListener(mOnLayoutChangeListener);
        mReadMoreViewHolder.itemView.removeOnLayoutChangeListener(mOnLayoutChangeListener);
        // A null token clears every callback and message on this handler, including a queued
        // fade-in.
        mHandler.removeCallbacksAndMessages(null);
    }



    /**
     * While collapsed, this sizes the collapsible list so that header + title ad + list +
     * read-more exactly fill the RecyclerView height. That keeps the read-more bar pinned to the
     * bottom. It only acts when the changed view's height really changed and both read-more and
     * the RecyclerView have been measured.
     */
    private View.OnLayoutChangeListener mOnLayoutChangeListener = new View.OnLayoutChangeListener() {
        @Override
        public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
            // When expanded, nothing is resized and no fade-in is scheduled.
            if (mIsCollapsed) {
                final View readMoreView = mReadMoreViewHolder.itemView;
                // The height of the view whose layout changed, taken from its old and new bounds.
                int newHeight = (bottom - top);
                int oldHeight = (oldBottom - oldTop);
                // A read-more height of 0 means the bar has not been measured yet, so sizing waits
                // for a later pass.
                int readMoreHeight = readMoreView.getMeasuredHeight();
                final int recyclerViewHeight = getRecyclerView().getMeasuredHeight();

                // If the changed view kept its height, the pass is ignored. This stops the list's
                // own resize from looping once it settles.
                if (newHeight != oldHeight && readMoreHeight != 0 && recyclerViewHeight > 0) {
                    final View collapsibleRecyclerView = mCollapsibleViewHolder.itemView;
                    ViewGroup.LayoutParams layoutParams = collapsibleRecyclerView.getLayoutParams();

                    // The read-more top margin is part of the space the bar takes.
                    ViewGroup.MarginLayoutParams readMoreParams = (ViewGroup.MarginLayoutParams) readMoreView.getLayoutParams();
                    int readMoreWidgetMarginBottom = mReadMoreWidgetMarginBottomPx;
                    int readMoreTopMargin = readMoreParams.topMargin;
                    int headerHeight = mHeaderViewHolder.itemView.getMeasuredHeight();
                    int titleAdHeight = mHeadAdViewHolder.itemView.getMeasuredHeight();
                    // 底部区域（“阅读更多”我可见那块）距离原位置的高度
                    int dy = recyclerViewHeight - (readMoreHeight + readMoreTopMargin) - headerHeight - titleAdHeight
                            - layoutParams.height - readMoreWidgetMarginBottom;
                    // Logs every input of the dy calculation, which is the way to check a wrong
                    // list height.
                    LogUtils.logFormat(TAG, "[点击阅读更多] %s高度由%d变成%d, 容器总高度:%d, 顶部标题区域高度:%d, 顶部广告区域高度:%d, 折叠Rv高度:%d, dy:%d"
                                    + ", readMoreWidgetMarginBottom:%d, readMoreView.getBottom:%d",
                            v,
                            oldHeight,
                            newHeight,
                            recyclerViewHeight,
                            headerHeight,
                            titleAdHeight,
                            layoutParams.height,
                            dy,
                            readMoreWidgetMarginBottom,
                            readMoreView.getBottom()
                    );
                    // Continuing the example, needHeight = 400 + 500 = 900. On the next pass the
                    // list height is 900, dy becomes 0 and the fade-in is scheduled.
                    int needHeight = layoutParams.height + dy;  //折叠RV需有的高度
                    // Header and ad alone already overflow the container. The list height is
                    // clamped to 0 and read-more is faded in.
                    if (needHeight < 0) {
                        // The zero height is applied before the fade-in is posted, so read-more
                        // shows with no list space above it.
                        layoutParams.height = 0;
                        collapsibleRecyclerView.setLayoutParams(layoutParams);
                        mHandler.removeCallbacks(mReadMoreViewVisibleRunnable);
                        mHandler.postDelayed(mReadMoreViewVisibleRunnable, 500);
                    } else if (dy != 0) {
                        // Setting the new height triggers another layout of the list, which runs
                        // this listener again and normally ends in the dy == 0 branch.
                        layoutParams.height = needHeight;
                        collapsibleRecyclerView.setLayoutParams(layoutParams);
                    } else {
                        // Each layout pass cancels the pending fade-in before re-posting it.
                        // Read-more therefore appears only once, 500 ms after the last size
                        // change.
                        mHandler.removeCallbacks(mReadMoreViewVisibleRunnable);
                        mHandler.postDelayed(mReadMoreViewVisibleRunnable, 500);
                    }
                }
            }
        }
    };

    /**
     * Fades read-more in from fully transparent over 300 ms.
     */
    private Runnable mReadMoreViewVisibleRunnable = new Runnable() {
        @Override
        public void run() {
            DebugLogUtil.d(TAG, "mReadMoreViewVisibleRunnable.run");
            View readMoreView = mReadMoreViewHolder.itemView;
            // Alpha is set to 0 before the view becomes visible, so it never appears at full
            // opacity before the animation starts.
            readMoreView.setAlpha(0f);
            readMoreView.setVisibility(View.VISIBLE);
            // The 300 ms animation starts from that zero alpha.
            readMoreView.animate().alpha(1f).setDuration(300).start();
        }
    };
}
