/*
 * Binds one news item into a list card and handles its clicks, visibility and title reading. The
 * constructor styles the title from NewsCardParams and wires whichever optional boxes the layout
 * contains. Each bind sets the title text and read color and picks which of the combo, ad and
 * download boxes are visible, depending on whether the item is an ad or an app download. The title
 * can be read aloud through TextToSpeechManager, either automatically when the list grants focus
 * or by the combo box voice button. mUtteranceId is the shared state: it is non-null while this
 * holder's utterance is pending or playing, and it drives isFocusRunning, the voice toggle and the
 * title color. A combo box must be attached with setComBoxView before it receives bind,
 * voice-state and recycle calls.
 */
package com.smart.system.infostream.ui.newscard.viewholder;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.smart.system.commonlib.CommonUtils2;
import com.smart.system.commonlib.browser.BrowserActivity;
import com.smart.system.commonlib.browser.BrowserActivityParams;
import com.smart.system.commonlib.data.CustomMap;
import com.smart.system.commonlib.module.tts.OnTTSProgressListenerAdapter;
import com.smart.system.commonlib.module.tts.StatsParams;
import com.smart.system.commonlib.module.tts.TtsRequest;
import com.smart.system.commonlib.module.tts.TtsSession;
import com.smart.system.commonlib.module.tts.TextToSpeechManager;
import com.smart.system.commonlib.ViewUtils3;
import com.smart.system.infostream.InfoStreamManager;
import com.smart.system.infostream.R;
import com.smart.system.infostream.PrireRaWidgetParams;
import com.smart.system.infostream.common.debug.DebugLogUtil;
import com.smart.system.infostream.entity.AppDownStatus;
import com.smart.system.infostream.entity.BaseNewsTempData;
import com.smart.system.infostream.entity.IBaseNews;
import com.smart.system.infostream.entity.InfoStreamNewsBean;
import com.smart.system.infostream.entity.MultiChannel;
import com.smart.system.infostream.newscard.FnRunnable;
import com.smart.system.infostream.newscard.SpannedTextViewTouchListener;
import com.smart.system.infostream.ui.InfoNewsUtils;
import com.smart.system.infostream.ui.NewsCardParams;
import com.smart.system.infostream.ui.OnCustomClickListener;
import com.smart.system.infostream.ui.UiUtils;
import com.smart.system.infostream.ui.combox.AbsComBoxDownload;
import com.smart.system.infostream.ui.combox.ComBoxAdViewStyle2;
import com.smart.system.infostream.ui.combox.ComBoxViewStub;
import com.smart.system.infostream.ui.combox.IComBoxView;
import com.smart.system.infostream.ui.combox.OnComboxDownClickListener;
import com.smart.system.videoplayer.SmartVideoUtils;

import java.util.Map;

public class BaseNewsViewHolder extends BaseViewHolder<IBaseNews> {
    /**
     * Created on first use by getVideoFlagDrawable and then reused for later binds.
     */
    private Drawable mVideoFlagDrawable;

    /**
     * Id of the utterance this holder started, or null when none is active. It is set from
     * speakWithContext's return value and again in onStart, and cleared in onDone, onError and
     * stopTitleVoiceIfNeed.
     */
    private String mUtteranceId;
    /**
     * Title color used while the title is being read aloud. It is resolved once in the
     * constructor.
     */
    protected final int mVoicePlayingTitleColor;

    private SpannedTextViewTouchListener mSpannedTextViewTouchListener = new SpannedTextViewTouchListener();

    /**
     * Null when the layout has no tvTitle view, so every use checks it first or is reached only
     * after such a check.
     */
    protected @Nullable
    TextView mTvTitle;

    protected MultiChannel mMultiChannel;
    protected NewsCardParams mNewsCardParams;

    protected @Nullable
    ComBoxAdViewStyle2 mComBoxAdView;
    protected @Nullable
    IComBoxView mComBoxViewImpl;
    /**
     * Handles events from the attached combo box. The voice button toggles title reading, and the
     * close button is reported as the same "mis_like" event as the other close buttons.
     */
    private IComBoxView.OnEventListener mComBoxViewOnEventListener = new IComBoxView.OnEventListener() {
        @Override
        public void onCustomEvent(String eventName, Map<String, Object> params) {
            if ("click_btn_voice".equals(eventName)) {
                handleClickTitleVoice();
            } else if ("click_btn_close".equals(eventName)) {
                notifyCustomEvent("mis_like", null);
            }
        }
    };

    private View.OnClickListener mTitleVoiceClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            handleClickTitleVoice();
        }
    };

    /**
     * Placeholder that setComBoxView inflates the combo box into. When it is absent, setComBoxView
     * ignores the view it is given.
     */
    protected @Nullable
    ComBoxViewStub mComBoxViewStub;

    /**
     * The two optional download boxes share mOnComBoxDownloadClickListener, and both are shown
     * only for app-download items.
     */
    protected @Nullable
    AbsComBoxDownload mComBoxDownload;
    protected @Nullable
    AbsComBoxDownload mComBoxDownload6;

    public BaseNewsViewHolder(Context context, @NonNull View itemView, MultiChannel multiChannel, final NewsCardParams newsCardParams) {
        super(context, itemView, multiChannel, newsCardParams);
        // A click on the whole card reaches onClick with v == itemView.
        itemView.setOnClickListener(new OnCustomClickListener(this));

        mMultiChannel = multiChannel;
        mNewsCardParams = newsCardParams;
        mVoicePlayingTitleColor = context.getResources().getColor(R.color.smart_info_news_title_voice_playing);

        mTvTitle = itemView.findViewById(R.id.tvTitle);
        mComBoxAdView = itemView.findViewById(R.id.comBoxAdView);
        mComBoxViewStub = itemView.findViewById(R.id.comBox);
        mComBoxDownload = itemView.findViewById(R.id.comBoxDownload);
        mComBoxDownload6 = itemView.findViewById(R.id.comBoxDownload6);

        // Each optional box is configured only if the layout contains it. It receives the card
        // params before its first bind.
        if (mComBoxAdView != null) {
            mComBoxAdView.refreshNewsCardParams(newsCardParams);
            mComBoxAdView.getBtnMisLike().setOnClickListener(new OnCustomClickListener(this));
        }

        if (mComBoxDownload != null) {
            mComBoxDownload.refreshNewsCardParams(newsCardParams);
            mComBoxDownload.setOnComBoxDownloadClickListener(mOnComBoxDownloadClickListener);
        }


        if (mComBoxDownload6 != null) {
            mComBoxDownload6.refreshNewsCardParams(newsCardParams);
            mComBoxDownload6.setOnComBoxDownloadClickListener(mOnComBoxDownloadClickListener);
        }


        if (mTvTitle != null) {
            // A zero or negative size keeps the layout's size. A positive value is taken in
            // pixels, so 48 means 48 px at any screen density.
            int titleTextSize = newsCardParams.getTitleTextSize();
            if (titleTextSize > 0) {
                mTvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleTextSize);
            }

            // A null color keeps the layout color. Each bind also sets the read or unread color
            // through updateReadState, and that color replaces this one.
            Integer titleTextColor = newsCardParams.getTitleTextColor();
            if (titleTextColor != null) {
                mTvTitle.setTextColor(titleTextColor.intValue());
            }

            int maxLines = newsCardParams.getTitleMaxLines();
            // Left unchanged when the value is 0 or already equals the current max lines.
            if (maxLines > 0 && maxLines != mTvTitle.getMaxLines()) {
                mTvTitle.setMaxLines(maxLines);
            }

            if (newsCardParams.isTitleTextBold()) {
                // Keeps the current typeface family and only adds the bold style.
                mTvTitle.setTypeface(mTvTitle.getTypeface(), Typeface.BOLD);
            }
        }
    }

    @Override
    public boolean onInterceptFocus() {
        if (!InfoStreamManager.getInstance().isVoiceEnabled()) {
            return false;
        }

        if (!getPrireRaWidgetParams().isListPageVoiceEnabled()) {
            return false;
        }

        if (!mNewsCardParams.isAutoReadTextEnable()) {
            return false;
        }

        return true;
    }

    @Override
    public boolean handleFocusGranted(FnRunnable<Void> callback) {
        IBaseNews news = getItem();
        if (news != null) {
            String title = news.getTitle();
            boolean hasPlayTitleVoice = news.isHasPlayTitleVoice();
            boolean supportReadText = getPrireRaWidgetParams().isListPageVoiceEnabled();
            boolean autoReadTextEnable = mNewsCardParams.isAutoReadTextEnable();
            DebugLogUtil.d(TAG, "==handleFocusGranted== isHasPlayTitleVoice[%s], isSupportReadText[%s], isAutoReadTextEnable[%s], mUtteranceId[%s], title[%s], mTitleTextView[%s]",
                    hasPlayTitleVoice, supportReadText, autoReadTextEnable, mUtteranceId, title, mTvTitle);
            if (!hasPlayTitleVoice && supportReadText && autoReadTextEnable && mUtteranceId == null) {
                if (!TextUtils.isEmpty(title) && mTvTitle != null) {
                    startTitleVoice(news, false, true, false);
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void handleFocusDenied(boolean completely) {
        super.handleFocusDenied(completely);
        stopTitleVoiceIfNeed();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v == itemView) {
            DebugLogUtil.d(TAG, "onClick 点击 itemView");
            CustomMap customMap = new CustomMap();
            customMap.putValue("click_area", "itemView");
            notifyItemClick(customMap);
            setNewsReadState(getItem(), true);
        } else if (mComBoxAdView != null && mComBoxAdView.getBtnMisLike() == v) {
            DebugLogUtil.d(TAG, "onClick 点击ComBox里的[X]");
            notifyCustomEvent("mis_like", null);
        } else if (v == mTvTitle) {
            CustomMap customMap = new CustomMap();
            customMap.putValue("click_area", "itemView");
            notifyItemClick(customMap);
            setNewsReadState(getItem(), true);
        }
    }

    /**
     * Works as a toggle. If an utterance is active, it is stopped with end reason "clickCancel".
     * Otherwise a user-started, interruptible reading begins that requests audio focus.
     */
    private void handleClickTitleVoice() {
        DebugLogUtil.d(TAG, "handleClickTitleVoice mUtteranceId:%s", mUtteranceId);
        if (mUtteranceId != null) {
            TextToSpeechManager textToSpeechManager = TextToSpeechManager.getInstance();
            StatsParams statsParams = StatsParams.create();
            statsParams.setEndReason("clickCancel");
            textToSpeechManager.stopUtterance(mUtteranceId, statsParams);
        } else {
            IBaseNews news = getItem();
            String title = news.getTitle();
            if (!TextUtils.isEmpty(title)) {
                startTitleVoice(news, true, false, true);
            }
        }
    }

    /**
     * @param isRequestFocus 是否需要获取音频焦点
     */
    private void startTitleVoice(final IBaseNews news, boolean interruptible, boolean autoPlay, boolean isRequestFocus) {
        final String title = news.getTitle();
        TextToSpeechManager textToSpeechManager = TextToSpeechManager.getInstance();
        Context context = getContext();
        TtsRequest request = TtsRequest.create();
        // When the config enables addClickToReadMore, a fixed prompt sentence is spoken after the
        // title.
        request.setText(InfoStreamManager.getInstance().getConfig().addClickToReadMore() ? title + "。点击查看文章详情" : title);
        request.setInterruptible(interruptible);
        request.setPriority(-1);
        request.setScene("news_title");
        request.setRequestFocus(isRequestFocus);
        StatsParams statsParams = StatsParams.create();
        statsParams.setAutoPlay(autoPlay);
        request.setStatsParams(statsParams);
        // The returned id is stored at once, so isFocusRunning and the toggle treat playback as
        // active even before onStart arrives.
        mUtteranceId = textToSpeechManager.speakWithContext(context, request, new OnTTSProgressListenerAdapter() {
            @Override
            public void onStart(@NonNull TtsSession session) {
                // On start, the id is taken from the session and the title switches to the playing
                // color. hasPlayTitleVoice is then set so handleFocusGranted will not auto-read
                // this item again.
                mUtteranceId = session.getUtteranceId();
                DebugLogUtil.d(TAG, "==onStart== utteranceId[%s],  ", session.getUtteranceId());

                updateTitleViewImageSpan(mTvTitle, news, title, null, true);

                news.setHasPlayTitleVoice(true);
            }

            @Override
            public void onDone(@NonNull TtsSession session, boolean interrupted) {
                // Clearing the id lets a later focus grant or click start a new reading. The title
                // color returns to its read or unread color.
                mUtteranceId = null;
                DebugLogUtil.d(TAG, "==onDone== utteranceId[%s], errorCode[%s]", session.getUtteranceId(), interrupted);
                updateTitleViewImageSpan(mTvTitle, news, title, null, false);

                refreshDebugMessage();
            }

            @Override
            public void onError(@NonNull TtsSession session, int errorCode) {
                // Resets the same state as onDone, but does not refresh the debug text.
                mUtteranceId = null;
                DebugLogUtil.d(TAG, "==onError== utteranceId[%s], errorCode[%d]", session.getUtteranceId(), errorCode);
                updateTitleViewImageSpan(mTvTitle, news, title, null, false);
            }
        });
    }

    private void stopTitleVoiceIfNeed() {
        if (mUtteranceId != null) {
            TextToSpeechManager textToSpeechManager = TextToSpeechManager.getInstance();
            StatsParams statsParams = StatsParams.create();
            statsParams.setEndReason("swipeAway");
            textToSpeechManager.stopUtterance(mUtteranceId, statsParams);
            // Cleared here without waiting for onDone, so isFocusRunning reports false straight
            // away.
            mUtteranceId = null;
        }
    }

    @Override
    public boolean isFocusRunning() {
        return mUtteranceId != null;
    }

    @Override
    protected void onUserVisibleChanged(boolean isVisible) {
        super.onUserVisibleChanged(isVisible);

        // An "exposure" event is sent each time the card becomes visible, so repeated visibility
        // sends repeated events.
        if (isVisible) {
            notifyCustomEvent("exposure", null);
        }
    }

    @Override
    public void onViewRecycled() {
        super.onViewRecycled();
        IBaseNews items = getItem();
        // Removing the listener stops download-status callbacks from reaching this recycled holder
        // for the old item.
        items.setOnNewsStatusListener(null);

        if (mComBoxViewImpl != null) {
            mComBoxViewImpl.onViewRecycled();
        }
    }

    private Drawable getVideoFlagDrawable() {
        if (mVideoFlagDrawable == null) {
            mVideoFlagDrawable = getContext().getDrawable(R.drawable.smart_info_lable_video);
        }
        return mVideoFlagDrawable;
    }

    /**
     * For video items, the labels are shown. The duration view shows a playing notice when the
     * temp data extras hold videoIsPlaying=true, otherwise the formatted duration if it is greater
     * than 0, and otherwise it is hidden. Missing temp data or a missing key counts as not
     * playing.
     */
    protected void setVideoOptions(IBaseNews baseNews, View vVideoLabels, TextView vVideoDuration) {
        if (InfoNewsUtils.isVideoTypeNews(baseNews)) {
            vVideoLabels.setVisibility(View.VISIBLE);

            BaseNewsTempData newsTempData = baseNews.getTempData();
            boolean videoIsPlaying = newsTempData != null
                    ? CommonUtils2.getTypedMapValue(newsTempData.getExtras(), "videoIsPlaying", Boolean.class, Boolean.FALSE).booleanValue()
                    : false;
            if (videoIsPlaying) {
                vVideoDuration.setText("正在播放");
                vVideoDuration.setVisibility(View.VISIBLE);
            } else {
                if (baseNews.getvDuration() > 0) {
                    vVideoDuration.setText(SmartVideoUtils.stringForTime(baseNews.getvDuration()));
                    vVideoDuration.setVisibility(View.VISIBLE);
                } else {
                    vVideoDuration.setText(null);
                    vVideoDuration.setVisibility(View.GONE);
                }
            }
        } else {
            vVideoLabels.setVisibility(View.GONE);
            vVideoDuration.setVisibility(View.GONE);
        }
    }

    /**
     * Subclasses return true to put the video flag drawable in front of titles of video items.
     */
    protected boolean isSupportTitleVideoFlag() {
        return false;
    }

    @SuppressLint("ClickableViewAccessibility")
    protected void setupTitleView(@Nullable TextView titleView, IBaseNews bean) {
        if (titleView == null) return;

        CharSequence title = bean.getTitleCharSequence();
        if (isSupportTitleVideoFlag() && InfoNewsUtils.isVideoTypeNews(bean)) {
            titleView.setText(UiUtils.newTitleSpannable(title, getVideoFlagDrawable(), null));
        } else {
            titleView.setText(title);
        }

        titleView.setOnClickListener(new OnCustomClickListener(this));
    }

    /**
     * Updates the model flag and the color of mTvTitle together, whatever title view the caller
     * uses elsewhere.
     */
    protected void setNewsReadState(IBaseNews news, boolean hasRead) {
        news.setRead(hasRead);
        updateReadState(mTvTitle, hasRead);
    }

    protected void updateReadState(TextView tvTitle, boolean hasRead) {
        if (tvTitle != null) {
            tvTitle.setTextColor(tvTitle.getContext().getResources().getColor(hasRead ? R.color.smart_info_card_item_already_read_text : R.color.smart_info_card_item_no_read_text));
        }
    }

    protected final PrireRaWidgetParams getPrireRaWidgetParams() {
        return mNewsCardParams.getPrireRaWidgetParams();
    }

    @Override
    public void onBindViewHolder(IBaseNews news, int position) {
        super.onBindViewHolder(news, position);
        DebugLogUtil.d(TAG, "onBindViewHolder  position[%d] ad[%d] mComBoxViewImpl[%s]", position, news.getNewsAdType(), mComBoxViewImpl);

        setupTitleView(mTvTitle, news);
        updateReadState(mTvTitle, news.isRead());

        // The combo box is shown only for non-ad items. It is bound only if setComBoxView attached
        // an implementation.
        if (!news.isAd()) {
            if (mComBoxViewStub != null) {
                mComBoxViewStub.setVisibility(View.VISIBLE);
                if (mComBoxViewImpl != null) {
                    mComBoxViewImpl.onBindViewHolder(news, position);
                }
            }
        } else {
            if (mComBoxViewStub != null) {
                mComBoxViewStub.setVisibility(View.GONE);
            }
        }


        // Download boxes are bound only for app-download items. The ad box is bound for every
        // item, even when it is then hidden.
        if (mComBoxDownload != null && news.isAppDownload()) {
            mComBoxDownload.onBindViewHolder(news, position);
        }

        if (mComBoxDownload6 != null && news.isAppDownload()) {
            mComBoxDownload6.onBindViewHolder(news, position);
        }

        if (mComBoxAdView != null) {
            mComBoxAdView.onBindViewHolder(news, position);
        }

        // App download is checked first, so an item that is both an ad and a download shows the
        // download boxes and hides the ad box. A plain ad shows only the ad box, and any other
        // item hides all three.
        if (news.isAppDownload()) {
            ViewUtils3.setVisibility(mComBoxAdView, View.GONE);
            ViewUtils3.setVisibility(mComBoxDownload, View.VISIBLE);
            ViewUtils3.setVisibility(mComBoxDownload6, View.VISIBLE);
        } else {

            if (news.isAd()) {
                ViewUtils3.setVisibility(mComBoxAdView, View.VISIBLE);
                ViewUtils3.setVisibility(mComBoxDownload, View.GONE);
                ViewUtils3.setVisibility(mComBoxDownload6, View.GONE);
            } else {
                ViewUtils3.setVisibility(mComBoxAdView, View.GONE);
                ViewUtils3.setVisibility(mComBoxDownload, View.GONE);
                ViewUtils3.setVisibility(mComBoxDownload6, View.GONE);
            }
        }

        // The listener is registered on every bind. Its callbacks compare the bean with getItem(),
        // so a late event for an earlier item is ignored.
        news.setOnNewsStatusListener(mOnNewsStatusListener);
        notifyItemExposure(null);
        news.notifyCpNewsImpression(itemView);

        DebugLogUtil.d(TAG, "onBindViewHolder title:%s, imageUrls:%s", news.getTitle(), news.getImageUrls());
    }


    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void setSupportReadTxt(boolean supportReadTxt) {
        // Voice support is passed to the combo box only when the title view exists and the current
        // item has a non-empty title. Otherwise the combo box keeps its earlier setting.
        super.setSupportReadTxt(supportReadTxt);
        IBaseNews news = getItem();

        if (news != null) {
            String title = news.getTitle();
            if (mTvTitle != null && !TextUtils.isEmpty(title)) {
                if (mComBoxViewImpl != null) {
                    mComBoxViewImpl.setSupportVoice(supportReadTxt);
                }
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private void updateTitleViewImageSpan(TextView titleView, IBaseNews news, String title,
                                          Drawable leftDrawable, boolean isVoicePlaying) {
        // The leftDrawable argument is not used here. The combo box voice state follows
        // isVoicePlaying, and the title gets either the playing color or its read or unread color.
        if (mComBoxViewImpl != null) {
            mComBoxViewImpl.updateVoiceState(null, isVoicePlaying);
        }

        if (isVoicePlaying) {
            titleView.setTextColor(mVoicePlayingTitleColor);
        } else {
            updateReadState(titleView, news.isRead());
        }
    }

    /**
     * Returns this for chaining. It does nothing when the layout has no stub or the view is null.
     * The event listener is set before the box is inflated into the stub.
     */
    public BaseNewsViewHolder setComBoxView(IComBoxView comBoxView) {
        if (mComBoxViewStub == null || comBoxView == null) {
            return this;
        }

        this.mComBoxViewImpl = comBoxView;
        comBoxView.setOnEventListener(mComBoxViewOnEventListener);
        mComBoxViewStub.inflate(comBoxView, mNewsCardParams);
        return this;
    }

    private InfoStreamNewsBean.OnNewsStatusListener mOnNewsStatusListener = new InfoStreamNewsBean.OnNewsStatusListener() {
        @Override
        public void onAppDownloadStatusChanged(@NonNull InfoStreamNewsBean bean, @Nullable String packageName, AppDownStatus downStatus, int progress) {
            // Status changes are applied only to the currently bound item and not after recycle,
            // and only mComBoxDownload receives them.
            if (bean != getItem())
                return;

            if (isViewRecycled())
                return;

            if (mComBoxDownload != null) {
                mComBoxDownload.setDownStatus(downStatus, progress);
            }
        }
    };


    private OnComboxDownClickListener mOnComBoxDownloadClickListener = new OnComboxDownClickListener() {
        @Override
        public void onClickDownloadAppFunction() {
            Context context = getContext();
            BrowserActivityParams params = BrowserActivityParams.create();
            params.setUrl(getItem().getAppFunctionUrl());
            params.setTitle("产品功能");
            BrowserActivity.start(context, params);
        }

        @Override
        public void onClickDownloadAppPrivacy() {
            Context context = getContext();
            BrowserActivityParams params = BrowserActivityParams.create();
            params.setUrl(getItem().getAppPrivacyUrl());
            params.setTitle("隐私政策");
            BrowserActivity.start(context, params);
        }

        @Override
        public void onClickDownloadAppPermissions() {
            Context context = getContext();
            BrowserActivityParams params = BrowserActivityParams.create();
            params.setUrl(getItem().getAppPermissionUrl());
            params.setTitle("权限列表");
            BrowserActivity.start(context, params);
        }

        @Override
        public void onClickDownloadAppMisLike() {
            // A close click in the download box is reported as "mis_like", like the other close
            // buttons.
            DebugLogUtil.d(TAG, "onClick 点击下载框里的[X]");
            notifyCustomEvent("mis_like", null);
        }
    };
}
