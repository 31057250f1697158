package com.smart.system.infostream.ui.webNativeDetail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gyf.immersionbar.ImmersionBar;
import com.smart.system.commonlib.ArgRunnable;
import com.smart.system.commonlib.bean.Result2;
import com.smart.system.commonlib.reusable.RequestHolder;
import com.smart.system.commonlib.widget.OnRvItemEventListener;
import com.smart.system.infostream.FontScaleSetting;
import com.smart.system.infostream.common.debug.DebugLogUtil;
import com.smart.system.infostream.databinding.PrireRaActivityWebNativeDetailBinding;
import com.smart.system.infostream.entity.ChannelBean;
import com.smart.system.infostream.entity.InfoStreamNewsBean;
import com.smart.system.infostream.entity.MultiChannel;
import com.smart.system.infostream.stats.PrireRaStatsUtils;
import com.smart.system.infostream.ui.InfoNewsUtils;
import com.smart.system.infostream.ui.NewsJumpParams;
import com.smart.system.infostream.ui.UiUtils;
import com.smart.system.infostream.ui.detail.BaseDetailActivity;
import com.smart.system.infostream.ui.videoDetail.RelatedDataBean;
import com.smart.system.infostream.ui.webDetail.DetailActivityHelper;
import com.smart.system.infostream.ui.webDetail.DetailActivityIntentParams;
import com.smart.system.infostream.ui.webNativeDetail.view.PrireRaCustomWebView;

import java.util.List;
import java.util.Map;

/**
 * Native detail page of an article (news whose custom intent is
 * "smartapp://prirera/webnativedetail?..."): the article page in a collapsed web view with "read
 * more", ads above and below the text, then related news loaded page by page.
 */
public class WebNativeDetailActivity extends BaseDetailActivity implements View.OnClickListener,
        FontScaleSetting.OnFontScaleChangedListener, OnRvItemEventListener, PrireRaCustomWebView.OnImageClickListener {
    public static final String CUSTOM_INTENT_PREFIX = "smartapp://prirera/webnativedetail";

    private PrireRaActivityWebNativeDetailBinding mBinding;
    private WebNativeDetailActivityIntentParams mIntentParams;
    private WebNativeAdapter mAdapter;
    private ActivityPageData mPageData;
    private WebNativeDetailPresenter mPresenter;
    private WebNativeVoiceHelper mVoiceHelper;
    private DetailActivityHelper mDetailActivityHelper;
    private ChannelBean mChannelBean;
    @Nullable
    private ImageViewerHelper mImageViewerHelper;

    /**
     * Opens the page for a news whose custom intent is a web-native detail link; false (nothing
     * opened) for any other news.
     */
    public static boolean start(Context context, String positionId, String channelId, InfoStreamNewsBean newsBean,
                                String newsPos, @Nullable Bundle extra, @Nullable NewsJumpParams jumpParams) {
        String customIntent = InfoNewsUtils.getNewsApiCustomIntent(newsBean);
        // A null or different link returns false, so the caller can open some other page for this
        // news.
        if (customIntent == null || !customIntent.startsWith(CUSTOM_INTENT_PREFIX)) {
            return false;
        }
        Intent intent = new Intent(context, WebNativeDetailActivity.class);
        // The whole custom intent becomes the activity's data Uri.
        intent.setData(Uri.parse(customIntent));
        intent.putExtra(DetailActivityIntentParams.INTENT_POS_ID, positionId);
        intent.putExtra(DetailActivityIntentParams.INTENT_CHANNEL_ID, channelId);
        intent.putExtra("newsPos", newsPos);
        if (jumpParams != null) {
            intent.putExtra("from", jumpParams.getFrom());
            intent.putExtra(DetailActivityIntentParams.EXTRA_KEY_PAGE_DEPTH, jumpParams.getPageDepth());
            intent.putExtra(DetailActivityIntentParams.EXTRA_KEY_FIRST_CP_SRC, jumpParams.getFirstCpSrc());
            intent.putExtra(DetailActivityIntentParams.KEY_USER_ACTION_PATH, jumpParams.getUserActionPath());
        }
        DetailActivityIntentParams.putExtra(intent, newsBean);
        // Put last, so keys in extra replace any same-named extras set above.
        if (extra != null) {
            intent.putExtras(extra);
        }
        // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK, or
        // startActivity throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // Any failure to start is logged and reported as false, never thrown to the caller.
        try {
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            DebugLogUtil.e("WebNativeDetailActivity", "start", e);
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

        mBinding = PrireRaActivityWebNativeDetailBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        UiUtils.settingSwipeBackLayout(mBinding.swipeBackLayout);
        mBinding.btnBack.setOnClickListener(this);
        mBinding.btnDebug.setVisibility(View.GONE);

        mIntentParams = new WebNativeDetailActivityIntentParams(getIntent());
        String url = mIntentParams.getUrl();
        // Finishing here leaves the presenter, adapter and helpers null. onResume, onPause and
        // onDestroy check for null for this reason.
        if (TextUtils.isEmpty(url)) {
            DebugLogUtil.d(TAG, "onCreate no url %s", mIntentParams);
            finish();
            return;
        }
        InfoStreamNewsBean newsBean = mIntentParams.getBaseNews();
        // Uses the news' own channel if it has one, else a channel built from the intent's channel
        // and position ids.
        mChannelBean = newsBean.getChannelBean();
        if (mChannelBean == null) {
            mChannelBean = new ChannelBean();
            mChannelBean.setId(mIntentParams.getChannelId());
            mChannelBean.setPositionId(mIntentParams.getPosId());
        }
        mPresenter = new WebNativeDetailPresenter(this);
        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new WebNativeAdapter(this, mBinding.recyclerView, new MultiChannel(mChannelBean, true), mIntentParams);
        mAdapter.setOnRvItemEventListener(this);
        // Set before loading, so the image wiring done on page finish reaches this activity.
        mAdapter.getPrireRaCustomWebView().setOnImageClickListener(this);
        mPageData = new ActivityPageData(mIntentParams);
        // The list starts from the page data's fixed rows; related news is appended as pages
        // arrive.
        mAdapter.setData(mPageData.getData());
        mAdapter.getPrireRaCustomWebView().loadUrl(url);

        mVoiceHelper = new WebNativeVoiceHelper(this, mBinding.rootView, mAdapter.getPrireRaCustomWebView(),
                mBinding.buttonGroup.getBtnVoice(), url);
        mVoiceHelper.onCreate();
        // The text read aloud is refreshed each time a page finishes loading, with that page's
        // url.
        mAdapter.getPrireRaCustomWebView().setOnPageFinished(new ArgRunnable<String>() {
            @Override
            public void call(String pageUrl) {
                mVoiceHelper.refreshTextContentIfNeed("onPageFinished", pageUrl);
            }
        });

        mDetailActivityHelper = new DetailActivityHelper(TAG);
        mDetailActivityHelper.setOnFontScaleChangedListener(this);
        mDetailActivityHelper.onCreate(this, mBinding.rootView, mBinding.buttonGroup, mIntentParams,
                FontScaleSetting.getInstance().isSupportFontScaleSetting(), false);

        mBinding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // canScrollVertically(1) is false at the bottom, so this fires on every scroll
                // event there. loadRelatedNews' own checks stop repeated requests.
                if (!recyclerView.canScrollVertically(1)) {
                    loadRelatedNews();
                }
            }
        });
        // The first page is asked for at once, without waiting for a scroll.
        loadRelatedNews();

        PrireRaStatsUtils.info_enter_detail(mIntentParams.getFrom(), "web_native_detail",
                mIntentParams.getCp(), mIntentParams.getCpKey(), mIntentParams.getCpSrc(), mIntentParams.getDeeplinkErrorMessage());
        refreshNewsWidget(mIntentParams);
    }

    /** Next page of related news, while there is more and no request runs. */
    private void loadRelatedNews() {
        // Skips while a request runs. After at least one page has loaded, it also skips once the
        // server said there is no more. Page 0 is always tried, so retries after a failed first
        // page go through.
        if (mPageData.isRelatedNewsRequesting()
                || (mPageData.getRelatedNewsPage() > 0 && !mPageData.isRelatedNewsHasMore())) {
            return;
        }
        mPageData.setIsRelatedNewsRequesting(true);
        final int page = mPageData.getRelatedNewsPage(); // 0-based, as RelatedWidgetView asks
        mPresenter.getRelatedNewsFromServer(mIntentParams, mChannelBean, mIntentParams.getBaseNews(), page,
                new ArgRunnable<Result2<RelatedDataBean>>() {
                    @Override
                    public void call(Result2<RelatedDataBean> result) {
                        // The page is gone: the result is dropped, and the requesting flag is left
                        // as it is.
                        if (isFinishingOrDestroyed()) {
                            return;
                        }
                        mPageData.setIsRelatedNewsRequesting(false);
                        RelatedDataBean bean = result.getData();
                        // The error row is removed on every result, so at most one exists and it
                        // stays last.
                        mPageData.remove(mPageData.getRelatedErrorPage());
                        if (bean == null) {
                            // Failed: the error row offers a retry.
                            mPageData.add(mPageData.getRelatedErrorPage());
                            mAdapter.getErrorPageViewHolder().getErrorView()
                                    .showLoadErrorPage(mAdapter.getErrorPageViewHolder());
                        } else {
                            // The page counter moves on only on success, so a failed page is asked
                            // for again on retry.
                            mPageData.addRelatedNewsPage();
                            mPageData.setRelatedNewsHasMore(bean.hasMore());
                            // A page with null data still counts as loaded; nothing is added.
                            if (bean.getData() != null) {
                                mPageData.addAll(bean.getData());
                            }
                        }
                        mAdapter.setData(mPageData.getData());
                    }
                });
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
        // The web view is destroyed last, after the helpers and the adapter that use it.
        super.onDestroy();
        if (mVoiceHelper != null) {
            mVoiceHelper.onDestroy();
        }
        if (mDetailActivityHelper != null) {
            mDetailActivityHelper.onDestroy();
        }
        if (mAdapter != null) {
            mAdapter.onDestroy();
            mAdapter.getPrireRaCustomWebView().destroy();
        }
    }

    @Override
    public void onItemClick(View view, Object data, int pos, int realPos, Map<String, Object> extra) {
        // ReadMore rows expand the text, the error row retries, and news opens one page deeper.
        if (data instanceof RequestHolder && ((RequestHolder<?>) data).getCode() == WebNativeAdapter.ViewType.ReadMore) {
            mAdapter.handleExpandTextClick();
        } else if (data == mPageData.getRelatedErrorPage()) {
            loadRelatedNews();
        } else if (data instanceof InfoStreamNewsBean) {
            InfoNewsUtils.handleNewsClick(this, view, (InfoStreamNewsBean) data, null, null, null,
                    NewsJumpParams.obtain().setFrom("web_native_detail")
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
    public void onImageClick(String imgUrl, List<String> imgUrls) {
        // A new viewer for each tap. Its close callback resumes the web view and clears the field,
        // so back presses go to the page again.
        mImageViewerHelper = new ImageViewerHelper(this, mAdapter.getPrireRaCustomWebView(), mBinding.rootView,
                imgUrl, imgUrls, mIntentParams.getImageViewerAdId(), mIntentParams.getPosId());
        mImageViewerHelper.show(mIntentParams.getBaseNews(), new ArgRunnable<Void>() {
            @Override
            public void call(Void arg) {
                mAdapter.getPrireRaCustomWebView().closeImageViewerIfNeed("closed");
                mImageViewerHelper = null;
            }
        });
    }

    @Override
    public void onBackPressed() {
        // An open image viewer gets the back press first; the page only closes if the viewer did
        // not handle it.
        if (mImageViewerHelper != null && mImageViewerHelper.onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        if (v == mBinding.btnBack) {
            finish();
        }
    }

    @Override
    public void onFontScaleChanged(float fontScale) {
        if (mAdapter != null) {
            // The font scale is sent as a percent: 1.15 gives 115. The cast truncates, so 1.159
            // also gives 115.
            mAdapter.getPrireRaCustomWebView().setTextZoom((int) (fontScale * 100));
        }
    }
}
