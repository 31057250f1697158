package com.smart.system.infostream.ui.imgTxtDetail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gyf.immersionbar.ImmersionBar;
import com.smart.system.commonlib.ArgRunnable;
import com.smart.system.commonlib.analysis.ErrorInfo;
import com.smart.system.commonlib.bean.Result2;
import com.smart.system.commonlib.network.ApiCallback;
import com.smart.system.commonlib.network.ApiClient;
import com.smart.system.commonlib.network.JsonResult;
import com.smart.system.commonlib.reusable.RequestHolder;
import com.smart.system.commonlib.widget.OnRvItemEventListener;
import com.smart.system.infostream.FontScaleSetting;
import com.smart.system.infostream.common.debug.DebugLogUtil;
import com.smart.system.infostream.databinding.PrireRaActivityCustomDetailImgTextBinding;
import com.smart.system.infostream.entity.ChannelBean;
import com.smart.system.infostream.entity.InfoStreamNewsBean;
import com.smart.system.infostream.entity.MultiChannel;
import com.smart.system.infostream.network.Constants;
import com.smart.system.infostream.network.Service;
import com.smart.system.infostream.network.bean.ImgTxtDetailBean;
import com.smart.system.infostream.stats.PrireRaStatsUtils;
import com.smart.system.infostream.ui.InfoNewsUtils;
import com.smart.system.infostream.ui.NewsJumpParams;
import com.smart.system.infostream.ui.UiUtils;
import com.smart.system.infostream.ui.detail.BaseDetailActivity;
import com.smart.system.infostream.ui.videoDetail.RelatedDataBean;
import com.smart.system.infostream.ui.webDetail.DetailActivityHelper;
import com.smart.system.infostream.ui.webDetail.DetailActivityIntentParams;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Native image-text detail page (news whose custom intent is "smartapp://prirera/imgtxtdetail?...").
 * The article (feed/detail.do) is shown as header, title ad, the text collapsed under "read more",
 * bottom ad, then related news page by page. Subclasses can place the page in their own frame
 * through setContentView() and addCustomContentView().
 */
public class CustomImgTextDetailActivity extends BaseDetailActivity implements View.OnClickListener,
        OnRvItemEventListener, FontScaleSetting.OnFontScaleChangedListener {
    public static final String CUSTOM_INTENT_PREFIX = "smartapp://prirera/imgtxtdetail";

    protected PrireRaActivityCustomDetailImgTextBinding mBinding;
    protected ImgTxtDetailActivityIntentParams mIntentParams;
    private ImgTxtAdapter mAdapter;
    private ActivityPageData mPageData;
    private ImgTxtDetailPresenter mPresenter;
    private ImgTxtDetailVoiceHelper mVoiceHelper;
    private DetailActivityHelper mDetailActivityHelper;
    private ChannelBean mChannelBean;
    @Nullable
    private ImgTxtDetailBean mDetailBean;

    /**
     * Opens the page for a news whose custom intent is an image-text detail link; false (nothing
     * opened) for any other news.
     */
    public static boolean start(Context context, String positionId, String channelId, InfoStreamNewsBean newsBean,
                                @Nullable Bundle extra, @Nullable NewsJumpParams jumpParams) {
        String customIntent = InfoNewsUtils.getNewsApiCustomIntent(newsBean);
        // A null or any other link returns false, so the caller can open the news some other way.
        if (customIntent == null || !customIntent.startsWith(CUSTOM_INTENT_PREFIX)) {
            return false;
        }
        Intent intent = new Intent(context, CustomImgTextDetailActivity.class);
        intent.setData(Uri.parse(customIntent));
        intent.putExtra(DetailActivityIntentParams.INTENT_POS_ID, positionId);
        intent.putExtra(DetailActivityIntentParams.INTENT_CHANNEL_ID, channelId);
        // Without jumpParams, the source, depth, first source and action path are left out of the
        // intent.
        if (jumpParams != null) {
            intent.putExtra("from", jumpParams.getFrom());
            intent.putExtra(DetailActivityIntentParams.EXTRA_KEY_PAGE_DEPTH, jumpParams.getPageDepth());
            intent.putExtra(DetailActivityIntentParams.EXTRA_KEY_FIRST_CP_SRC, jumpParams.getFirstCpSrc());
            intent.putExtra(DetailActivityIntentParams.KEY_USER_ACTION_PATH, jumpParams.getUserActionPath());
        }
        DetailActivityIntentParams.putExtra(intent, newsBean);
        if (extra != null) {
            // Put last, so keys in extra replace the same keys set above.
            intent.putExtras(extra);
        }
        // Starting an activity from a non-Activity context needs a new task, or startActivity
        // throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // A failed start, such as no matching activity, is logged and reported as false.
        try {
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            DebugLogUtil.e("CustomImgTextDetailActivity", "start", e);
            return false;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.statusBarDarkFont(true);
        immersionBar.statusBarColorInt(Color.WHITE);
        immersionBar.navigationBarColorInt(Color.WHITE);
        immersionBar.init();

        mBinding = PrireRaActivityCustomDetailImgTextBinding.inflate(getLayoutInflater());
        // The frame goes in first, then the page inside it. Subclasses override these two to wrap
        // the page.
        setContentView();
        addCustomContentView(mBinding.getRoot());
        UiUtils.settingSwipeBackLayout(mBinding.swipeBackLayout);
        mBinding.btnBack.setOnClickListener(this);
        mBinding.btnDebug.setVisibility(View.GONE);

        mIntentParams = new ImgTxtDetailActivityIntentParams(getIntent());
        InfoStreamNewsBean newsBean = mIntentParams.getBaseNews();
        // Without a news id there is nothing to load. The page closes before the helpers are made,
        // which is why the lifecycle methods check them for null.
        if (TextUtils.isEmpty(newsBean.getId())) {
            DebugLogUtil.d(TAG, "onCreate no news id %s", mIntentParams);
            finish();
            return;
        }
        mChannelBean = newsBean.getChannelBean();
        // A news item without a channel gets one built from the intent's channel and position ids.
        if (mChannelBean == null) {
            mChannelBean = new ChannelBean();
            mChannelBean.setId(mIntentParams.getChannelId());
            mChannelBean.setPositionId(mIntentParams.getPosId());
        }
        mPresenter = new ImgTxtDetailPresenter(this);
        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new ImgTxtAdapter(this, mBinding.recyclerView, new MultiChannel(mChannelBean, true));
        mAdapter.setOnRvItemEventListener(this);
        mPageData = new ActivityPageData(mIntentParams);

        mVoiceHelper = new ImgTxtDetailVoiceHelper(this, TAG, mBinding.rootView, mBinding.buttonGroup.getBtnVoice());
        mVoiceHelper.onCreate(newsBean.getId());
        mDetailActivityHelper = new DetailActivityHelper(TAG);
        mDetailActivityHelper.setOnFontScaleChangedListener(this);
        mDetailActivityHelper.onCreate(this, mBinding.rootView, mBinding.buttonGroup, mIntentParams,
                FontScaleSetting.getInstance().isSupportFontScaleSetting(), false);

        // Reaching the bottom asks for the next related page, but only once the article is shown,
        // since related rows follow it. This fires on every scroll at the end; loadRelatedNews
        // drops the repeats.
        mBinding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                if (mDetailBean != null && !recyclerView.canScrollVertically(1)) {
                    loadRelatedNews();
                }
            }
        });
        loadDetail(newsBean.getId());

        PrireRaStatsUtils.info_enter_detail(mIntentParams.getFrom(), "imgtxt_detail",
                mIntentParams.getCp(), mIntentParams.getCpKey(), mIntentParams.getCpSrc(), mIntentParams.getDeeplinkErrorMessage());
        refreshNewsWidget(mIntentParams);
    }

    /** Puts the page's frame in place; by default the page itself is the content view. */
    protected void setContentView() {
    }

    /** Adds the page (contentView) to the frame; by default it becomes the content view. */
    protected void addCustomContentView(View contentView) {
        setContentView(contentView);
    }

    private void loadDetail(final String newsId) {
        // A cached article shows at once, with no request.
        ImgTxtDetailBean cached = ImgTxtDataManager.getInstance().get(newsId);
        if (cached != null) {
            showDetail(cached);
            return;
        }
        // Hides the error page while a retry runs.
        mBinding.errorPage.setVisibility(View.GONE);
        ApiClient.enqueue(Service.INSTANCE.getDetailContent(newsId, "detail", Constants.getBaseQuery()),
                new ApiCallback<JsonResult<ImgTxtDetailBean>>() {
                    @Override
                    public void onSuccess(JsonResult<ImgTxtDetailBean> result) {
                        if (isFinishingOrDestroyed()) {
                            return;
                        }
                        // Only a successful result with data is cached, so a failure is requested
                        // again next time.
                        if (result != null && result.isSuccessful() && result.data != null) {
                            ImgTxtDataManager.getInstance().put(result.data);
                            showDetail(result.data);
                        } else {
                            showError(newsId);
                        }
                    }

                    @Override
                    public void onError(ErrorInfo errorInfo) {
                        if (!isFinishingOrDestroyed()) {
                            showError(newsId);
                        }
                    }
                });
    }

    private void showError(final String newsId) {
        mBinding.errorPage.setVisibility(View.VISIBLE);
        // Tapping the error page retries the same news id.
        mBinding.errorPage.setOnClickListener(v -> loadDetail(newsId));
    }

    private void showDetail(ImgTxtDetailBean bean) {
        mDetailBean = bean;
        mBinding.errorPage.setVisibility(View.GONE);
        // Row order is header, title ad, text, read more, bottom ad, then the related label.
        // Related news are appended after these.
        mPageData.add(new RequestHolder<>(bean, ImgTxtAdapter.ViewType.Header));
        mPageData.add(mPageData.getTitleAd());
        List<Object> texts = new ArrayList<>();
        if (bean.getContent() != null) {
            for (ImgTxtDetailBean.NewsTextBean text : bean.getContent()) {
                texts.add(new RequestHolder<>(text, ImgTxtAdapter.ViewType.ImgTxt));
            }
        }
        // All paragraphs sit in one collapsible row, collapsed until "read more" is tapped.
        mPageData.add(new RequestHolder<>(texts, ImgTxtAdapter.ViewType.CollapsibleRecyclerView));
        mPageData.add(mPageData.getReadMoreData());
        mPageData.add(mPageData.getTxtBottomAd());
        mPageData.add(new RequestHolder<>(null, ImgTxtAdapter.ViewType.relatedRecommendLabel));
        mAdapter.setData(mPageData.getData());
        mVoiceHelper.refresh(bean);
        // The first related page is asked for right away, not on scroll.
        loadRelatedNews();
    }

    /** Next page of related news, while there is more and no request runs. */
    private void loadRelatedNews() {
        // The first page is always asked for. Once a page has been added and hasMore is false,
        // later calls return here.
        if (mPageData.isRelatedNewsRequesting()
                || (mPageData.getRelatedNewsPage() > 0 && !mPageData.isRelatedNewsHasMore())) {
            return;
        }
        // Set before the request, so scroll events during it do not send a duplicate.
        mPageData.setIsRelatedNewsRequesting(true);
        InfoStreamNewsBean newsBean = mIntentParams.getBaseNews();
        int page = mPageData.getRelatedNewsPage(); // 0-based, as RelatedWidgetView asks
        mPresenter.getRelatedNewsFromServer(mIntentParams, mChannelBean, newsBean.getId(), String.valueOf(newsBean.getCpId()), page,
                new ArgRunnable<Result2<RelatedDataBean>>() {
                    @Override
                    public void call(Result2<RelatedDataBean> result) {
                        if (isFinishingOrDestroyed()) {
                            return;
                        }
                        mPageData.setIsRelatedNewsRequesting(false);
                        // Keeps at most one error row, always after the latest results.
                        mPageData.remove(mPageData.getRelatedErrorPage());
                        RelatedDataBean bean = result.getData();
                        // On failure the page count stays the same, so a tap on the error row asks
                        // for the same page again.
                        if (bean == null) {
                            mPageData.add(mPageData.getRelatedErrorPage());
                        } else {
                            mPageData.addRelatedNewsPage();
                            mPageData.setRelatedNewsHasMore(bean.hasMore());
                            if (bean.getData() != null) {
                                mPageData.addAll(bean.getData());
                            }
                        }
                        mAdapter.setData(mPageData.getData());
                    }
                });
    }

    @Override
    public void onItemClick(View view, Object data, int pos, int realPos, Map<String, Object> extra) {
        // Matched by identity with the read-more object held by mPageData.
        if (data == mPageData.getReadMoreData()) {
            // "Read more": the whole text shows from now on.
            mAdapter.setCollapsed(false);
            // The read-more row goes away for good, and the text is not collapsed again.
            mPageData.remove(data);
            mAdapter.setData(mPageData.getData());
        } else if (data == mPageData.getRelatedErrorPage()) {
            loadRelatedNews();
        } else if (data instanceof InfoStreamNewsBean) {
            // The next page is one level deeper than this one; the first source and channel carry
            // over.
            InfoNewsUtils.handleNewsClick(this, view, (InfoStreamNewsBean) data, null, null, null,
                    NewsJumpParams.obtain().setFrom("imgtxt_detail")
                            .setPageDepth(mIntentParams.getPageDepth() + 1)
                            .setFirstCpSrc(mIntentParams.getFirstCpSrc())
                            .setInfoChannelId(mIntentParams.getChannelId()));
        }
    }

    @Override
    public void onCustomEvent(String customEventTag, View view, Object data, int pos, int realPos, Map<String, Object> extra) {
    }

    @Override
    public void onItemExposure(View view, Object data, int pos, int realPos, Map<String, Object> extra) {
    }

    @Override
    public void onClick(View v) {
        if (mBinding != null && v == mBinding.btnBack) {
            finish();
        }
    }

    @Override
    public void onFontScaleChanged(float fontScale) {
        if (mAdapter != null) {
            // Rebinds every row so the text picks up the new font scale.
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mVoiceHelper != null) {
            mVoiceHelper.onResume();
        }
        if (mDetailActivityHelper != null) {
            mDetailActivityHelper.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mVoiceHelper != null) {
            mVoiceHelper.onPause();
        }
    }

    @Override
    protected void onDestroy() {
        // Helpers are null-checked because onCreate can finish before creating them.
        super.onDestroy();
        if (mVoiceHelper != null) {
            mVoiceHelper.onDestroy();
        }
        if (mDetailActivityHelper != null) {
            mDetailActivityHelper.onDestroy();
        }
        if (mAdapter != null) {
            mAdapter.onDestroy();
        }
    }
}
