/*
 * Feeds a RecyclerView that shows a news detail page: a title ad, the article WebView, a read-more
 * row, a bottom ad, a news item under the article, an error page and a list of related news and
 * ads. Each fixed row uses one holder built in the constructor and handed back on every create
 * request. Related items get a new holder on each create call. The WebView starts clipped to the
 * list's visible height, a layout listener keeps that height in step while collapsed, and
 * read-more clicks grow it in steps until a full expansion shows the whole page and the item below
 * it.
 */
package com.smart.system.infostream.ui.webNativeDetail;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.smart.system.commonlib.CommonLibManager;
import com.smart.system.commonlib.ViewUtils3;
import com.smart.system.commonlib.reusable.RequestHolder;
import com.smart.system.commonlib.widget.BaseMultiItemAdapter;
import com.smart.system.commonlib.widget.BaseViewHolder;
import com.smart.system.infostream.InfoStreamManager;
import com.smart.system.infostream.R;
import com.smart.system.infostream.PrireRaWidgetParams;
import com.smart.system.infostream.common.debug.DebugLogUtil;
import com.smart.system.infostream.databinding.PrireRaImgtxtDetailAdCntrBinding;
import com.smart.system.infostream.databinding.PrireRaImgtxtDetailRelatedBinding;
import com.smart.system.infostream.databinding.PrireRaNews2ImgBinding;
import com.smart.system.infostream.databinding.PrireRaNews3ImgBinding;
import com.smart.system.infostream.databinding.PrireRaNewsBigImgBinding;
import com.smart.system.infostream.databinding.PrireRaNewsImgTxtBinding;
import com.smart.system.infostream.databinding.PrireRaNewsPureTxt2Binding;
import com.smart.system.infostream.databinding.PrireRaNewsPureTxtBinding;
import com.smart.system.infostream.databinding.PrireRaNewsTopTxtBottomImgBinding;
import com.smart.system.infostream.databinding.PrireRaNewsTxtImgBinding;
import com.smart.system.infostream.databinding.PrireRaVideoDetailVhErrorPageBinding;
import com.smart.system.infostream.databinding.PrireRaWebnativeDetailReadMoreBinding;
import com.smart.system.infostream.entity.InfoStreamNewsBean;
import com.smart.system.infostream.entity.MultiChannel;
import com.smart.system.infostream.entity.NewsCardItemAd;
import com.smart.system.infostream.stats.PrireRaStatsUtils;
import com.smart.system.infostream.ui.NewsCardParams;
import com.smart.system.infostream.ui.combox.ComBoxNewsImpl2;
import com.smart.system.infostream.ui.combox.ComBoxTxtImgRelatedNewsImpl;
import com.smart.system.infostream.ui.detail.DetailPageListNativeAdRender;
import com.smart.system.infostream.ui.detail.DetailPageTitleNativeAdRender;
import com.smart.system.infostream.ui.detail.DetailPageTxtBottomNativeAdRender;
import com.smart.system.infostream.ui.imgTxtDetail.AdViewReusableHelper;
import com.smart.system.infostream.ui.imgTxtDetail.vh.AdViewHolder;
import com.smart.system.infostream.ui.newscard.viewholder.BigImgNewsHolder;
import com.smart.system.infostream.ui.newscard.viewholder.DoubleImgNewsHolder;
import com.smart.system.infostream.ui.newscard.viewholder.ImgTxtNewsHolder;
import com.smart.system.infostream.ui.newscard.viewholder.PureTxtNewsHolder;
import com.smart.system.infostream.ui.newscard.viewholder.ThreeImgNewsHolder;
import com.smart.system.infostream.ui.newscard.viewholder.TopTxtBottomImgHolder;
import com.smart.system.infostream.ui.newscard.viewholder.TxtImgNewsHolder;
import com.smart.system.infostream.ui.videoDetail.view.ErrorPageViewHolder;
import com.smart.system.infostream.ui.webNativeDetail.view.MainTextNewsViewHolder;
import com.smart.system.infostream.ui.webNativeDetail.view.ReadMoreViewHolder;
import com.smart.system.infostream.ui.webNativeDetail.view.PrireRaCustomWebView;
import com.smart.system.infostream.ui.webNativeDetail.view.WebViewHolder;
import com.smart.system.infostream.constants.ItemViewType;

/**
 * Keeps the expand state and the single-instance holders for the fixed rows. Item order comes from
 * mData in the base class, and view types come from getViewType.
 */
public class WebNativeAdapter extends BaseMultiItemAdapter {

    /**
     * WebView的展开状态 1~N代表点击展开次数
     * -2代表全部展开
     * WEBVIEW_EXPAND_STATE_COLLAPSED代表收起
     */
    public static final int WEBVIEW_EXPAND_STATE_FULL_EXPANDED = -2;
    /**
     * Both states are negative, so they cannot clash with a click count, which starts at 1.
     */
    public static final int WEBVIEW_EXPAND_STATE_COLLAPSED = -1;
    /**
     * Holds COLLAPSED, FULL_EXPANDED, or after a partial expansion the click count of that
     * expansion (1 or 2). The layout listener acts only while this is COLLAPSED.
     */
    private int mWebViewExpandState = WEBVIEW_EXPAND_STATE_COLLAPSED;
    /**
     * Counts every read-more click that reaches the expand logic, including the one that ends in
     * full expansion. It is never reset, so it selects the step size in handleExpandTextClick.
     */
    private int mWebViewExpandClickCount = 0;

    /**
     * 收起状态下，标题广告或RecyclerView高度变化时，重新计算WebView的高度
     */
    private View.OnLayoutChangeListener mOnLayoutChangeListener = new View.OnLayoutChangeListener() {
        // Registered on both the title ad row and the RecyclerView in initView, so a height change
        // in either one triggers it. It reads mTitleAdViewHolder and mWebViewHolder, which is why
        // registration waits until the constructor has built them.
        @Override
        public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                   int oldLeft, int oldTop, int oldRight, int oldBottom) {
            // Only height matters here; a change of width or position alone leaves the WebView as
            // it is.
            int newHeight = bottom - top;
            int oldHeight = oldBottom - oldTop;
            // Once any expansion has happened the state leaves COLLAPSED, so later layout changes
            // no longer shrink the WebView back.
            if (newHeight != oldHeight && mWebViewExpandState == WEBVIEW_EXPAND_STATE_COLLAPSED) {
                // Measured height of the title ad row, which is 0 if it has not been measured yet.
                int titleAdHeight = mTitleAdViewHolder.itemView.getMeasuredHeight();
                int webViewCollapsedHeight = getWebViewCollapsedHeight();
                if (DebugLogUtil.DEBUG) {
                    DebugLogUtil.d(TAG, "onLayoutChange oldHeight[%d] --> newHeight[%d] WebView收起高度:%d, 标题广告高度:%d, v:%s",
                            oldHeight, newHeight, webViewCollapsedHeight, titleAdHeight, v);
                }
                RecyclerView.LayoutParams webLayoutParams = (RecyclerView.LayoutParams) mWebViewHolder.itemView.getLayoutParams();
                // The title ad and the WebView together fill the collapsed height. Example: a
                // RecyclerView of 2000 px with a 150 px bottom margin gives a collapsed height of
                // 1850; with a 300 px title ad, the WebView gets 1550 px.
                webLayoutParams.height = webViewCollapsedHeight - titleAdHeight;
                // Setting the params again is what makes the view request a new layout with the
                // new height.
                mWebViewHolder.itemView.setLayoutParams(webLayoutParams);
            }
        }
    };

    /**
     * 新闻正文视图
     */
    private final WebViewHolder mWebViewHolder;

    /**
     * 新闻正文顶部广告
     */
    private final AdViewHolder mTitleAdViewHolder;

    /**
     * “展开继续阅读”视图
     */
    private final ReadMoreViewHolder mReadMoreViewHolder;

    /**
     * 新闻正文底部广告
     */
    private final AdViewHolder mBottomAdViewHolder;

    /**
     * 网络环境差~加载失败页
     */
    private final ErrorPageViewHolder mErrorPageViewHolder;

    /**
     * 正文底部新闻，WebView全部展开后显示
     */
    private MainTextNewsViewHolder mMainTextNewsViewHolder;

    /**
     * 原生广告渲染（用于相关推荐广告）
     */
    private DetailPageListNativeAdRender mNativeAdRender;
    /**
     * Shared by the bottom ad holder and the main text news holder. Unlike the related params, it
     * uses the body text size, a card shadow and zero padding.
     */
    private NewsCardParams mBodyNewsAdParams;
    /**
     * Given to every related news and related ad holder created in onItemCreateViewHolder, so they
     * all share one styling object.
     */
    private NewsCardParams mRelatedNewsCardParams;

    /**
     * One helper is passed to the title, bottom and related ad holders, and it is destroyed in
     * onDestroy.
     */
    private final AdViewReusableHelper mAdViewReusableHelper;
    /**
     * 每次点击“展开继续阅读”动态增加的展开高度
     */
    private final Integer mWebViewExpandTextHeight;

    /**
     * 默认WebView折叠高度，RecyclerView高度不足时使用
     */
    private final int mWebViewCollapsedHeight;
    /**
     * 新闻详情跳转参数
     */
    private final WebNativeDetailActivityIntentParams mIntentParams;
    /**
     * 频道参数
     */
    private MultiChannel mMultiChannel;

    /**
     * Builds all fixed holders up front and sizes the WebView before initView attaches the layout
     * listener. The adapter sets itself on the given RecyclerView, so callers need not do it.
     */
    public WebNativeAdapter(Context context, RecyclerView recyclerView, MultiChannel multiChannel, WebNativeDetailActivityIntentParams intentParams) {
        super(context, true);
        // getRecyclerView, used by getWebViewCollapsedHeight and initView, depends on this being
        // set first.
        setRecyclerView(recyclerView);
        recyclerView.setAdapter(this);
        mMultiChannel = multiChannel;
        mIntentParams = intentParams;

        Resources res = context.getResources();
        //相关推荐新闻卡片
        mRelatedNewsCardParams = NewsCardParams.obtain()
                .setImageCornerRadius(10)
                .setPrireRaWidgetParams(PrireRaWidgetParams.obtain())
                .setTitleMaxLines(InfoStreamManager.getConfig().getRelatedTextMaxLines())
                .setTitleTextSize(res.getDimensionPixelSize(R.dimen.smart_info_detail_related_news_title_textSize))
                .setTitleTextColor(res.getColor(R.color.smart_info_detail_related_news_title_textColor))
                .setPropertyTextSize(res.getDimensionPixelSize(R.dimen.smart_info_detail_related_news_properties_textSize))
                .setPropertyTextColor(res.getColor(R.color.smart_info_detail_related_news_properties_textColor))
                .setTitleLineSpacingExtra(0)
        ;

        //正文底部广告及正文底部新闻公共参数
        mBodyNewsAdParams = NewsCardParams.obtain()
                .setImageCornerRadius(10)
                .setPrireRaWidgetParams(PrireRaWidgetParams.obtain())
                .setTitleMaxLines(InfoStreamManager.getConfig().getRelatedTextMaxLines())
                .setTitleTextSize(res.getDimensionPixelSize(R.dimen.smart_info_imgtxt_detail_body_textSize))
                .setTitleTextColor(res.getColor(R.color.smart_info_detail_related_news_title_textColor))
                .setPropertyTextSize(res.getDimensionPixelSize(R.dimen.smart_info_detail_related_news_properties_textSize))
                .setPropertyTextColor(res.getColor(R.color.smart_info_detail_related_news_properties_textColor))
                .setTitleLineSpacingExtra(0)
                .setNativeAdShadowDrawableResId(R.drawable.smart_info_card_shadow)
                .setNewsLayoutPadding(new Rect(0, 0, 0, 0))
        ;

        // Created before any ad holder, because each of them receives it.
        mAdViewReusableHelper = new AdViewReusableHelper(100);
        mNativeAdRender = new DetailPageListNativeAdRender();

        // Each fixed row is inflated against the RecyclerView without being attached, so
        // onItemCreateViewHolder can attach it later.
        mReadMoreViewHolder = new ReadMoreViewHolder(context, PrireRaWebnativeDetailReadMoreBinding.inflate(layoutInflater, recyclerView, false));
        mBottomAdViewHolder = new AdViewHolder(mContext,
                PrireRaImgtxtDetailAdCntrBinding.inflate(layoutInflater, recyclerView, false),
                mMultiChannel,
                mBodyNewsAdParams,
                mAdViewReusableHelper,
                new DetailPageTxtBottomNativeAdRender());
        // The title ad uses its own params: at most two title lines and the blue-background
        // shadow.
        mTitleAdViewHolder = new AdViewHolder(mContext,
                PrireRaImgtxtDetailAdCntrBinding.inflate(layoutInflater, recyclerView, false),
                mMultiChannel,
                NewsCardParams.obtain()
                        .setImageCornerRadius(10)
                        .setPrireRaWidgetParams(PrireRaWidgetParams.obtain())
                        .setTitleMaxLines(2)
                        .setTitleTextSize(res.getDimensionPixelSize(R.dimen.smart_info_imgtxt_detail_body_textSize))
                        .setTitleTextColor(res.getColor(R.color.smart_info_detail_related_news_title_textColor))
                        .setPropertyTextSize(res.getDimensionPixelSize(R.dimen.smart_info_detail_related_news_properties_textSize))
                        .setPropertyTextColor(res.getColor(R.color.smart_info_detail_related_news_properties_textColor))
                        .setTitleLineSpacingExtra(0)
                        .setNativeAdShadowDrawableResId(R.drawable.smart_info_card_shadow_bluebg)
                        .setNewsLayoutPadding(new Rect(0, 0, 0, 0)),
                mAdViewReusableHelper,
                new DetailPageTitleNativeAdRender());
        // Returned for RelatedErrorPage and also exposed through getErrorPageViewHolder.
        mErrorPageViewHolder = new ErrorPageViewHolder(
                context,
                PrireRaVideoDetailVhErrorPageBinding.inflate(layoutInflater, recyclerView, false));

        // Built once and hidden until handleFullExpand makes it visible.
        mMainTextNewsViewHolder = new MainTextNewsViewHolder(mContext, PrireRaNewsPureTxt2Binding.inflate(layoutInflater, recyclerView, false), mMultiChannel, mBodyNewsAdParams);
        // May be null; in that case every read-more click expands the WebView fully.
        mWebViewExpandTextHeight = WebNativeUtils.getWebViewExpandTextHeight(context);
        // Must be set before getWebViewCollapsedHeight is called below, since that method falls
        // back to it.
        mWebViewCollapsedHeight = WebNativeUtils.getWebViewCollapsedHeight(context);
        PrireRaCustomWebView web = new PrireRaCustomWebView(mContext);

        // The RecyclerView may not be measured yet at this point. Its measured height is then 0,
        // so getWebViewCollapsedHeight returns the fallback, and the layout listener corrects the
        // height once the list is laid out.
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT,
                getWebViewCollapsedHeight()
        );
        web.setLayoutParams(layoutParams);

        mWebViewHolder = new WebViewHolder(mContext, web);


        // Registration comes last because the listener dereferences the title ad and WebView
        // holders.
        initView();
    }

    /**
     * Ends expansion for good: the WebView wraps its content, the read-more row shrinks to nothing
     * and the item under the article appears. Both expand paths in handleExpandTextClick call it,
     * and the state it sets makes later clicks return early.
     */
    private void handleFullExpand() {
        mWebViewExpandState = WEBVIEW_EXPAND_STATE_FULL_EXPANDED;
        RecyclerView.LayoutParams webLayoutParams = (RecyclerView.LayoutParams) mWebViewHolder.getWebView().getLayoutParams();
        webLayoutParams.height = RecyclerView.LayoutParams.WRAP_CONTENT;
        mWebViewHolder.getWebView().setLayoutParams(webLayoutParams);

        //隐藏展开按钮

        RecyclerView.LayoutParams readMoreParams = (RecyclerView.LayoutParams) mReadMoreViewHolder.itemView.getLayoutParams();
        // Zero height and zero top margin as well as GONE, so the row takes no space in the list.
        readMoreParams.height = 0;
        readMoreParams.topMargin = 0;
        mReadMoreViewHolder.itemView.setLayoutParams(readMoreParams);
        mReadMoreViewHolder.itemView.setVisibility(View.GONE);
        mMainTextNewsViewHolder.setVisible(true);
    }

    private void initView() {
        mTitleAdViewHolder.itemView.addOnLayoutChangeListener(mOnLayoutChangeListener);
        getRecyclerView().addOnLayoutChangeListener(mOnLayoutChangeListener);
    }

    public AdViewReusableHelper getAdViewReusableHelper() {
        return mAdViewReusableHelper;
    }

    public AdViewHolder getBottomAdViewHolder() {
        return mBottomAdViewHolder;
    }

    public ErrorPageViewHolder getErrorPageViewHolder() {
        return mErrorPageViewHolder;
    }

    /**
     * Delegates unchanged to the base class.
     */
    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    /**
     * Builds an id from the item's class name plus its hashCode, then hashes that string. Two
     * items of the same class with equal hashCode get the same id, and an item whose hashCode
     * changes gets a new id.
     */
    @Override
    protected long getItemStableId(int position) {
        Object o = mData.get(position);
        String str = o.getClass().getName() + o.hashCode();
        return str.hashCode();
    }

    public MainTextNewsViewHolder getMainTextNewsViewHolder() {
        return mMainTextNewsViewHolder;
    }

    public PrireRaCustomWebView getPrireRaCustomWebView() {
        return mWebViewHolder.getWebView();
    }

    /**
     * Ads use their own real view type, news beans are mapped by their layout style, and anything
     * else goes to the base class.
     */
    @Override
    public int getViewType(int index) {
        Object item = mData.get(index);
        if (item instanceof NewsCardItemAd) {
            return ((NewsCardItemAd) item).getRealItemViewType();
        }
        if (item instanceof InfoStreamNewsBean) {
            InfoStreamNewsBean infoStreamNewsBean = (InfoStreamNewsBean) item;
            if (infoStreamNewsBean.getItemViewType() == ItemViewType.LEFT_TEX_RIGHT_IMG) {
                return ViewType.NewsTxtImg;
            } else if (infoStreamNewsBean.getItemViewType() == ItemViewType.TITLE_DOUBLE_IMAGE) {
                return ViewType.NewsImg2;
            } else if (infoStreamNewsBean.getItemViewType() == ItemViewType.TITLE_THREE_IMAGE) {
                return ViewType.NewsImg3;
            } else if (infoStreamNewsBean.getItemViewType() == ItemViewType.TITLE_BIG_IMAGE || infoStreamNewsBean.getItemViewType() == ItemViewType.VIDEO) {
                return ViewType.NewsBigImg;
            } else if (infoStreamNewsBean.getItemViewType() == ItemViewType.LEFT_IMG_RIGHT_TXT) {
                return ViewType.NewsImgTxt;
            }else if (infoStreamNewsBean.getItemViewType() == ItemViewType.PURE_TEXT) {
                return ViewType.NewsPureTxt;
            }else if (infoStreamNewsBean.getItemViewType() == ItemViewType.TOP_TXT_BOTTOM_SMALL_IMG) {
                return ViewType.NewsTopTxtBottomSmallImg;
            } else {
                return ViewType.NewsTxtImg;
            }
        } else if (item instanceof RequestHolder) {
            RequestHolder holder = (RequestHolder) item;
            // The code is returned as the view type itself, so it has to be one of the ViewType
            // values handled in onItemCreateViewHolder; otherwise that method returns null.
            return holder.getCode();
        } else {
            return super.getViewType(index);
        }
    }

    /**
     * 获取WebView折叠状态的高度
     */
    public int getWebViewCollapsedHeight() {
        // The margin comes from config in dp and is converted to pixels.
        int webViewDefaultTxtMarginBottom = ViewUtils3.dp2px(mContext, InfoStreamManager.getConfig().getDetailExpandTxtMarginBottom());
        int recyclerViewHeight = getRecyclerView().getMeasuredHeight();
        // Only a RecyclerView taller than the margin gives a height; an unmeasured list (height 0)
        // falls back to the default. Example: a height of 2000 px and a margin of 150 px give 1850
        // px.
        if (recyclerViewHeight > webViewDefaultTxtMarginBottom) {
            return recyclerViewHeight - webViewDefaultTxtMarginBottom;
        } else {
            return mWebViewCollapsedHeight;
        }
    }

    /**
     * Returns -1, -2, or the click count of the last partial expansion.
     */
    public final int getWebViewExpandState() {
        return mWebViewExpandState;
    }

    public WebViewHolder getWebViewHolder() {
        return mWebViewHolder;
    }

    /**
     * Grows the clipped WebView by one step per read-more click. It opens the WebView fully when
     * the step height is unknown, when force debug is on, on the third click, or when the next
     * step would land within one step of the content height. Every click that gets past the
     * full-expanded check is reported to stats.
     */
    public void handleExpandTextClick() {
        if (DebugLogUtil.DEBUG) {
            DebugLogUtil.d(TAG, "handleExpandTextClick mWebViewExpandState[是否完全展开]:%d, mWebViewExpandTextHeight[每次展开高度]:%s",
                    mWebViewExpandState,
                    mWebViewExpandTextHeight
            );
        }
        if (mWebViewExpandState == WEBVIEW_EXPAND_STATE_FULL_EXPANDED) {
            //完全展开
            return;
        }

        // Counted before the step is chosen, so the first click sees 1.
        mWebViewExpandClickCount++;
        boolean fullExpand = false;
        // Force debug mode always takes the full expansion path, which skips the bottom ad
        // refresh.
        if (mWebViewExpandTextHeight == null || CommonLibManager.isForceDebug()) {
            //无法获取每次展开的高度时，直接完全展开
            fullExpand = true;
        }

        boolean lastExpand = false;
        int mWebViewExpandTextHeightTempForLog = -1;
        if (fullExpand) {
            lastExpand = true;
            handleFullExpand();
        } else {
            int mWebViewExpandTextHeight2 = mWebViewExpandTextHeight;
            // Stays MAX_VALUE from the third click on, which forces the last expansion.
            int targetExpandTextHeight = Integer.MAX_VALUE;
            // Steps grow with each click: the first click adds one step height and the second adds
            // two.
            if (mWebViewExpandClickCount == 1) {
                //点击第一次增长
                targetExpandTextHeight = mWebViewExpandTextHeight2;
            } else if (mWebViewExpandClickCount == 2) {
                //点击第二次增长
                targetExpandTextHeight = mWebViewExpandTextHeight2 * 2;
            }
            mWebViewExpandTextHeightTempForLog = targetExpandTextHeight;

            RecyclerView.LayoutParams webLayoutParams = (RecyclerView.LayoutParams) mWebViewHolder.getWebView().getLayoutParams();
            // The height currently requested for the WebView, in pixels.
            int currentExpandHeight = webLayoutParams.height;
            int mWebViewContentHeight = mWebViewHolder.getWebView().getWebViewMeasuredHeight();
            boolean detailRefreshTextBottomAd = InfoStreamManager.getConfig().supportDetailRefreshTextBottomAd();
            // The MAX_VALUE check comes first, so the sum is never computed with MAX_VALUE, which
            // would overflow. Example with an 800 px step, a current height of 1500 and content of
            // 5000: on click one, 1500+800+800=3100 is below 5000, so the height becomes 2300. On
            // click two, 2300+1600+800=4700, so it becomes 3900. Click three is MAX_VALUE and
            // expands fully.
            if (targetExpandTextHeight == Integer.MAX_VALUE
                    || (currentExpandHeight + targetExpandTextHeight + mWebViewExpandTextHeight2 >= mWebViewContentHeight)) {
                lastExpand = true;
            } else {
                lastExpand = false;
            }
            if (DebugLogUtil.DEBUG) {
                DebugLogUtil.d(TAG, "handleExpandTextClick 是否支持刷新正文底部广告:%s, 第%d次点击【展开继续阅读】, " +
                                "当前已展开高度:%d, 每次展开高度:%d, 内容高度:%d, 本次点击展开剩余全部:%s, 本次点击展开高度:%d",
                        detailRefreshTextBottomAd, mWebViewExpandClickCount, currentExpandHeight, mWebViewExpandTextHeight2, mWebViewContentHeight, lastExpand, mWebViewExpandTextHeightTempForLog);
            }
            // The bottom ad refresh runs before the height changes, on partial and last expansions
            // alike, but not on the forced full path.
            if (detailRefreshTextBottomAd) {
                mBottomAdViewHolder.refreshIfExposed("click_expand_text");
            }
            if (lastExpand) {
                handleFullExpand();
            } else {
                // Adds to the current height rather than replacing it, so the steps accumulate.
                webLayoutParams.height += targetExpandTextHeight;
                mWebViewHolder.getWebView().setLayoutParams(webLayoutParams);
                // Storing the click count takes the state out of COLLAPSED, which stops the layout
                // listener from resizing the WebView.
                mWebViewExpandState = mWebViewExpandClickCount;
            }
        }

        // fullExpand marks the forced path, and lastExpand tells whether this click ended the
        // expansion.
        PrireRaStatsUtils.info_detail_all_click("web_native_detail", mIntentParams.getPosId(),
                mIntentParams.getCp(),
                mIntentParams.getCpKey(),
                mIntentParams.getCpSrc(),
                mIntentParams.getFrom(),
                fullExpand,
                mWebViewExpandClickCount,
                lastExpand
        );
    }

    /**
     * Destroys the shared ad helper and unregisters the layout listener from both views it was
     * added to in initView.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        mAdViewReusableHelper.destroy();
        mTitleAdViewHolder.itemView.removeOnLayoutChangeListener(mOnLayoutChangeListener);
        getRecyclerView().removeOnLayoutChangeListener(mOnLayoutChangeListener);
    }

    /**
     * Sets the divider tag on each bound row. Related ad rows and the related news cards listed
     * here get true, while the double-image card and the fixed rows get false. Every bind writes
     * the tag, so a recycled view never keeps an old value.
     */
    @Override
    protected void onItemBindViewHolder(@NonNull BaseViewHolder<Object> holder, Object item, int position) {
        int viewType = holder.getItemViewType();
        super.onItemBindViewHolder(holder, item, position);
        if (viewType == ViewType.RelationAd || viewType == WebNativeAdapter.ViewType.NewsTxtImg
                || viewType == WebNativeAdapter.ViewType.NewsImg3
                || viewType == WebNativeAdapter.ViewType.NewsBigImg
                || viewType == ViewType.NewsPureTxt
                || viewType == ViewType.NewsImgTxt
                || viewType == ViewType.NewsTopTxtBottomSmallImg) {
            holder.itemView.setTag(R.id.smart_info_tag_rv_divider, true);
        } else {
            holder.itemView.setTag(R.id.smart_info_tag_rv_divider, false);
        }
    }

    /**
     * Fixed rows always return the same holder instance, first detached from any parent it still
     * has so the RecyclerView can attach it again. Related items get a fresh holder on each call.
     * The error page holder is returned without detaching, and unknown view types return null.
     */
    @Override
    protected BaseViewHolder onItemCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == ViewType.TitleAd) {
            ViewUtils3.removeFromParent(mTitleAdViewHolder.itemView);
            return mTitleAdViewHolder;
        } else if (viewType == ViewType.WebView) {
            ViewUtils3.removeFromParent(mWebViewHolder.itemView);
            return mWebViewHolder;
        } else if (viewType == ViewType.TxtBottomAd) {
            ViewUtils3.removeFromParent(mBottomAdViewHolder.itemView);
            return mBottomAdViewHolder;
        } else if (viewType == ViewType.ReadMore) {
            ViewUtils3.removeFromParent(mReadMoreViewHolder.itemView);
            return mReadMoreViewHolder;
        } else if (viewType == ViewType.RelatedRecommendLabel) {
            // The label row is a plain holder with no binding of its own here.
            PrireRaImgtxtDetailRelatedBinding relatedBinding = PrireRaImgtxtDetailRelatedBinding.inflate(layoutInflater, parent, false);
            return new BaseViewHolder<>(mContext,relatedBinding.getRoot());
        } else if (viewType == ViewType.RelationAd) {
            // Related ads use the list native ad render and the related-news params, and they
            // share the adapter's reusable helper.
            return new AdViewHolder(mContext, PrireRaImgtxtDetailAdCntrBinding.inflate(layoutInflater, parent, false),
                    mMultiChannel, mRelatedNewsCardParams, mAdViewReusableHelper, mNativeAdRender);
        } else if (viewType == ViewType.NewsTxtImg) {
            return new TxtImgNewsHolder(mContext, PrireRaNewsTxtImgBinding.inflate(layoutInflater, parent, false),
                    mMultiChannel, mRelatedNewsCardParams)
                    .setComBoxView(new ComBoxNewsImpl2(mContext));
        } else if (viewType == ViewType.NewsImg2) {
            return new DoubleImgNewsHolder(mContext, PrireRaNews2ImgBinding.inflate(layoutInflater, parent, false),
                    mMultiChannel, mRelatedNewsCardParams)
                    .setComBoxView(new ComBoxNewsImpl2(mContext));
        } else if (viewType == ViewType.NewsImg3) {
            return new ThreeImgNewsHolder(mContext, PrireRaNews3ImgBinding.inflate(layoutInflater, parent, false),
                    mMultiChannel, mRelatedNewsCardParams)
                    .setComBoxView(new ComBoxNewsImpl2(mContext));
        } else if (viewType == ViewType.NewsBigImg) {
            return new BigImgNewsHolder(mContext, PrireRaNewsBigImgBinding.inflate(layoutInflater, parent, false),
                    mMultiChannel, mRelatedNewsCardParams)
                    .setComBoxView(new ComBoxNewsImpl2(mContext));
        } else if (viewType == ViewType.NewsImgTxt) {
            return new ImgTxtNewsHolder(mContext, PrireRaNewsImgTxtBinding.inflate(layoutInflater, parent, false),
                    mMultiChannel, mRelatedNewsCardParams)
                    .setComBoxView(new ComBoxNewsImpl2(mContext));
        } else if (viewType == ViewType.NewsPureTxt) {
            // Pure-text cards use the related-news combo view; the other news cards use
            // ComBoxNewsImpl2.
            return new PureTxtNewsHolder(mContext, PrireRaNewsPureTxtBinding.inflate(layoutInflater, parent, false),
                    mMultiChannel, mRelatedNewsCardParams)
                    .setComBoxView(new ComBoxTxtImgRelatedNewsImpl(mContext));
        } else if (viewType == ViewType.NewsTopTxtBottomSmallImg) {
            return new TopTxtBottomImgHolder(mContext, PrireRaNewsTopTxtBottomImgBinding.inflate(layoutInflater, parent, false),
                    mMultiChannel, mRelatedNewsCardParams)
                    .setComBoxView(new ComBoxNewsImpl2(mContext));
        } else if (viewType == ViewType.RelatedErrorPage) {
            return mErrorPageViewHolder;
        } else if (viewType == ViewType.MainTextBottomNews) {
            ViewUtils3.removeFromParent(mMainTextNewsViewHolder.itemView);
            return mMainTextNewsViewHolder;
        }
        return null;
    }

    /**
     * View type codes shared by getViewType, onItemCreateViewHolder and onItemBindViewHolder. The
     * values must stay distinct, and NewsImg2 takes 14 out of order.
     */
    interface ViewType {

        /**
         * 顶部广告
         */
        int TitleAd = 1;

        /**
         * 正文WebView
         */
        int WebView = 2;

        /**
         * “阅读全文” 样式的View
         */
        int ReadMore = 3;

        /**
         * 正文底部广告
         */
        int TxtBottomAd = 4;

        /**
         * 网络错误页样式的View
         */
        int RelatedErrorPage = 5;

        /**
         * “推荐阅读”文字分割线
         */
        int RelatedRecommendLabel = 6;

        /**
         * 相关推荐广告样式的View
         */
        int RelationAd = 7;

        /**
         * 相关推荐中新闻样式的View，文字+图片
         */
        int NewsTxtImg = 8;
        /**
         * 相关推荐中新闻样式的View，双图
         */
        int NewsImg2 = 14;
        /**
         * 相关推荐中新闻样式的View，三图
         */
        int NewsImg3 = 9;
        /**
         * 相关推荐中新闻样式的View，一张大图
         */
        int NewsBigImg = 10;
        /**
         * 相关推荐中新闻样式的View，图片+文字
         */
        int NewsImgTxt = 11;
        /**
         * 相关推荐中新闻样式的View，上文下小图
         */
        int NewsTopTxtBottomSmallImg = 12;
        /**
         * 相关推荐中新闻样式的View，纯文本
         */
        int NewsPureTxt = 13;

        /**
         * The row under the article; its holder becomes visible in handleFullExpand.
         */
        int MainTextBottomNews = 15;

    }


}
