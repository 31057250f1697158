/*
 * Base RecyclerView holder for news card rows. It binds one NewsCardItem, sends item clicks and
 * touches to listeners set by the adapter, loads images in one batch, fills the author and label
 * boxes, and can read the title aloud through TextToSpeechManager. Subclasses supply their image
 * views, title colour and layout, and call setupTitleView, fillComBoxView and setImageViews while
 * binding. The field mUtteranceId is the only marker of an active reading: startReadTxt and its
 * callbacks set and clear it, and playIfNeed, isVideoPlaying, hasSmartVideoViewFocus and the click
 * toggle all read it. The IVideoViewHolder methods let the list treat title reading like video
 * playback, so auto-play and release on scroll reuse the video hooks.
 */
package com.smart.system.infostream.newscard.item;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.smart.system.commonlib.module.tts.OnTTSProgressListener;
import com.smart.system.commonlib.module.tts.StatsParams;
import com.smart.system.commonlib.module.tts.SpeechTask;
import com.smart.system.commonlib.module.tts.SpeakParams;
import com.smart.system.commonlib.module.tts.TextToSpeechManager;
import com.smart.system.infostream.InfoStreamManager;
import com.smart.system.infostream.R;
import com.smart.system.infostream.PrireRaPage;
import com.smart.system.infostream.PrireRaStream;
import com.smart.system.infostream.PrireRaWidgetParams;
import com.smart.system.infostream.activity.VideoInfoActivity;
import com.smart.system.infostream.baiducpu.FeedParseHelper;
import com.smart.system.infostream.common.debug.DebugLogUtil;
import com.smart.system.infostream.common.util.CommonUtils;
import com.smart.system.infostream.common.util.DeviceUtils;
import com.smart.system.infostream.entity.InfoStreamNewsBean;
import com.smart.system.infostream.entity.MultiChannel;
import com.smart.system.infostream.entity.NewsCardItem;
import com.smart.system.infostream.listimageloader.BitmapDisplayManager;
import com.smart.system.infostream.listimageloader.BitmapDisplayView;
import com.smart.system.infostream.newscard.DarkModeHelper;
import com.smart.system.infostream.newscard.SpannedTextViewTouchListener;
import com.smart.system.infostream.newscard.view.ComBoxTop;
import com.smart.system.infostream.newscard.view.ComBoxView;
import com.smart.system.infostream.newscard.view.RecyclerViewAdapter;
import com.smart.system.infostream.newscard.view.RecyclerViewBaseAdapter;
import com.smart.system.infostream.ui.ClickableImageSpan;
import com.smart.system.infostream.ui.OnCustomClickListener;
import com.smart.system.infostream.widget.AvatarImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Subclasses must call setNewsBean before clicks, touches or reading can do anything, because
 * those paths read mNewsBean and return early or skip work when it is null.
 */
public abstract class CardsItemBaseViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnTouchListener, IVideoViewHolder {
    private static final String TAG = "InfoStream_CardsItemBaseViewHolder";

    protected Context mContext;
    protected NewsCardItem mNewsBean;
    protected RecyclerViewAdapter mAdapter;
    protected int mType;
    protected boolean mDarkMode;
    protected int mPosition;
    protected BitmapDisplayManager mBitmapDisplayManager;
    protected TextView mTitleTextView;
    /**
     * Rebuilt from scratch on each setImageViews call, so it only ever holds the views for the
     * current binding.
     */
    private final List<BitmapDisplayView> mImageViews;
    private RecyclerViewBaseAdapter.OnItemClickListener mRvOnItemClickListener;
    private RecyclerViewBaseAdapter.OnItemTouchListener mRvOnItemTouchListener;
    protected MultiChannel mMultiChannel;
    @Nullable
    protected ComBoxView mComBoxView;
    @Nullable
    protected ComBoxTop mComBoxTop; //作者信息
    protected int mLayoutChildsWidth; //ListView内子控件的宽度 ， 用于计算内部适配
    protected  PrireRaPage mPrireRaPage;
    protected int mImageCornerRadius;
    protected  int mAvatarIconSize;

    /**
     * ViewHolder视图是否复用（触发onViewRecycled之后会被设置为true，触发setNewsBean之后重置为false）
     */
    private boolean mIsViewRecycled = false;

    /**
     * These are loaded once per holder and reused on every title rebuild; newTitleSpannable calls
     * setBounds on whichever drawable it is passed, which changes these shared instances.
     */
    protected final int mVoicePlayingTitleColor;
    protected final Drawable mReadTextDrawable;
    protected final Drawable mReadTextSelectedDrawable;

    public CardsItemBaseViewHolder(Context context, View view, BitmapDisplayManager displayManager, boolean darkMode, PrireRaPage prireRaPage) {
        super(view);
        mContext = context;
        mDarkMode = darkMode;
        // The item click goes through the OnCustomClickListener wrapper, which ends in
        // onClick(itemView) via onSingleClick. The comBox child listener below is registered as
        // this directly.
        view.setOnClickListener(mOnCustomClickListener);
        view.setOnTouchListener(this);
        mBitmapDisplayManager = displayManager;
        mImageViews = new ArrayList<>();
        // supportLabel() runs inside the constructor, so an override must return a constant and
        // not read subclass fields, which are not assigned yet. When it returns true, the layout
        // must contain R.id.comBox, because setChildViewClickListener is called on the result
        // without a null check. R.id.comBoxTop may be absent, since later code null-checks it.
        if(supportLabel()) {
            mComBoxView = (ComBoxView) view.findViewById(R.id.comBox);
            mComBoxView.setChildViewClickListener(this);
            mComBoxTop = (ComBoxTop) view.findViewById(R.id.comBoxTop);
        }
        // This is called from the constructor, before mPrireRaPage and the other fields below
        // are assigned, so overrides must not rely on them.
        setDarkMode(darkMode);
        int screenWidth = DeviceUtils.getScreenWidth(mContext);
        // This is the usable row width: the screen width minus the left-margin dimension counted
        // twice. For example, with a 1080 px screen and a 32 px margin it is 1080 - 64 = 1016.
        mLayoutChildsWidth = screenWidth - mContext.getResources().getDimensionPixelOffset(R.dimen.smart_info_card_item_margin_left) * 2;
        mPrireRaPage = prireRaPage;
        // prireRaPage must be non-null, because it is dereferenced here and again in playIfNeed
        // and getPrireRaWidgetParams.
        mImageCornerRadius = mPrireRaPage.getPrireRaWidgetParams().getImageCornerRadius();
        mAvatarIconSize = mContext.getResources().getDimensionPixelSize(R.dimen.smart_info_avatar_size);
        mVoicePlayingTitleColor = context.getResources().getColor(R.color.smart_info_news_title_voice_playing);
        mReadTextDrawable = context.getDrawable(R.drawable.smart_info_ic_broadcast);
        mReadTextSelectedDrawable = context.getDrawable(R.drawable.smart_info_ic_broadcast_selected);
    }

    private OnCustomClickListener mOnCustomClickListener = new OnCustomClickListener() {
        @Override
        public void onSingleClick(View v) {
            CardsItemBaseViewHolder.this.onClick(v);
        }
    };

    public abstract void setTitleColor(int color);

    /**
     * The base version does nothing. It is called once from the constructor with the initial mode,
     * before the later fields are set.
     */
    public void setDarkMode(boolean darkMode) {
    }

    public void setInfoStreamChannelBean(MultiChannel multiChannel) {
        this.mMultiChannel = multiChannel;
    }

    /**
     * Returning false skips all comBox lookups, the avatar image loading and fillComBoxView.
     * mComBoxView and mComBoxTop then stay null.
     */
    protected boolean supportLabel() {
        return true;
    }

    public Context getContext() {
        return mContext;
    }

    /**
     * 当前ViewHolder是否已经被隐藏
     * @return
     */
    public final boolean isHidden() {
        // Only GONE counts as hidden. An INVISIBLE item view still reports false.
        return this.itemView.getVisibility() == View.GONE;
    }

    /**
     * 当前数据在Adapter中的下标
     * @return
     */
    public final int getAdapterIndex() {
        // Returns the position stored by setNewsBean or setPosition. It is not the RecyclerView's
        // live adapter position, so it is only as current as the last call to either method.
        return mPosition;
    }

    public RecyclerViewAdapter getAdapter() {
        return mAdapter;
    }

    public void setAdapter(RecyclerViewAdapter adapter) {
        this.mAdapter = adapter;
    }

    /**
     * Call this after the subclass has set image paths and after fillComBoxView. The avatar views
     * are added only when getImagePath() is non-empty, so calling it earlier would pick up the
     * previous binding's path or skip the avatar.
     */
    protected void setImageViews() {
        mImageViews.clear();
        // Subclass views come first, then the comBox avatar, then the comBoxTop avatar. Each one
        // is handed to the display manager in that order.
        addImageViews(mImageViews);
        if(supportLabel()) {
            AvatarImageView authorIv = mComBoxView != null ? mComBoxView.getIvAuthorIcon() : null;
            if (authorIv != null) {
                if (!TextUtils.isEmpty(authorIv.getImagePath())) {
                    mImageViews.add(authorIv);
                }
            }
            AvatarImageView authorIv1 = mComBoxTop != null ? mComBoxTop.getIvAuthorIcon() : null;
            if (authorIv1 != null) {
                if (!TextUtils.isEmpty(authorIv1.getImagePath())) {
                    mImageViews.add(authorIv1);
                }
            }
        }
        for (int i = 0; i < mImageViews.size(); i++) {
            // Each view is displayed with its own stored path and its fixed width and height.
            // fillComBoxView sets these on the avatars to mAvatarIconSize.
            mBitmapDisplayManager.displayBitmap(mImageViews.get(i), mImageViews.get(i).getImagePath(),
                    true, mImageViews.get(i).getFixedWidth(), mImageViews.get(i).getFixedHeight());
        }
    }

    /**
     * 需要在{@link this#setImageViews()}填充的图像的控件
     * @param imageViews 未做显示处理的图像控件集合，此方法中填充数据，{@link this#setImageViews()}开始批量显示
     */
    protected abstract void addImageViews(List<BitmapDisplayView> imageViews);

    /**
     * 当item是特定类型的item时，为其点击增加相应的map参数 （{@link this#onClick(View)})
     * <p>
     * 如果不需要额外的参数，返回null即可
     * <p>
     * 如果需要，覆盖该函数并返回包含相关键值对的Map
     */
    protected Map<String, Object> getItemClickExtraMap(String gdGroupId) {
        // onClick always passes null as the argument, so an override cannot rely on gdGroupId
        // being set.
        return null;
    }

    public void setNewsBean(NewsCardItem newsBean, int position) {
        this.mNewsBean = newsBean;
        this.mPosition = position;
        // Binding clears the recycled flag, so isViewRecycled() is true only between
        // onViewRecycled and the next setNewsBean.
        mIsViewRecycled = false;
    }

    @Nullable
    public NewsCardItem getNewsBean() {
        return mNewsBean;
    }


    @Override
    public void onClick(View view) {

        DebugLogUtil.d(TAG, "onClick %s",view);
        // Three cases are handled: a click on the whole row, which the title span listener also
        // reaches; a click on the comBox "not interested" view; and any other view, which is
        // ignored.
        if (itemView == view) {
            if (mNewsBean == null) {
                return;
            }

            if (mRvOnItemClickListener != null) {
                // The listener is told first, with isRead-style flag false and the extra map from
                // getItemClickExtraMap(null). The title colour is then updated only for
                // InfoStreamNewsBean items.
                mRvOnItemClickListener.onItemClick(itemView, mPosition, mNewsBean, false, getItemClickExtraMap(null));
            }
            if (mNewsBean instanceof InfoStreamNewsBean) {
                InfoStreamNewsBean streamNewsBean = (InfoStreamNewsBean) mNewsBean;//将标题置灰
                // The read flag is set only once, so repeated clicks do not reapply the read title
                // colour.
                if (!streamNewsBean.isRead()){
                    DarkModeHelper.setHolderTitleColor(mContext, this, mDarkMode);
                    streamNewsBean.setRead(true);
                }
            }

        } else if (mComBoxView != null &&
                view == mComBoxView.getTvMisLike()) {
            // Only InfoStreamNewsBean items are removed. The adapter gets the stored index, so a
            // stale mPosition would point the removal at that stale index.
            if (mNewsBean instanceof InfoStreamNewsBean) {
                InfoStreamNewsBean streamNewsBean = (InfoStreamNewsBean) mNewsBean;
                //点击"标签"里面的不感兴趣...
                getAdapter().removeItem(getNewsBean(),getAdapterIndex());
            }
        }
    }


    public void setRvOnItemClickListener(RecyclerViewBaseAdapter.OnItemClickListener rvOnItemClickListener) {
        mRvOnItemClickListener = rvOnItemClickListener;
    }


    public void setRvOnItemTouchListener(RecyclerViewBaseAdapter.OnItemTouchListener rvOnItemTouchListener) {
        mRvOnItemTouchListener = rvOnItemTouchListener;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (mNewsBean != null && null != mRvOnItemTouchListener) {
            // The adapter's touch listener decides whether the event is consumed. Without a bound
            // item or a listener this returns false, so the touch still reaches the click
            // handling.
            return mRvOnItemTouchListener.onItemTouch(itemView, event, mNewsBean, mPosition);
        }
        return false;
    }

    public boolean isViewRecycled() {
        return mIsViewRecycled;
    }

    /**
     * Recycling stops an active reading with the end reason "onViewRecycled". Clearing
     * mUtteranceId is left to the onDone or onError callback of that utterance.
     */
    public void onViewRecycled() {
        mIsViewRecycled = true;
        if (mUtteranceId != null) {
            TextToSpeechManager.getInstance().stopUtterance(mUtteranceId,
                    StatsParams.obtain()
                            .setEndReason("onViewRecycled")
            );
        }
    }
    public void onPause() {
    }

    public void onResume() {
    }

    /**
     * This reads through mPrireRaPage on every call, so it reflects the page's current widget
     * params rather than a snapshot.
     */
    protected PrireRaWidgetParams getPrireRaWidgetParams() {
        return mPrireRaPage.getPrireRaWidgetParams();
    }

    /**
     * The attach, detach, pause and resume hooks and the clickable-tips methods are empty defaults
     * for subclasses to override.
     */
    public void onViewAttachedToWindow() {
    }

    public void onViewDetachedFromWindow() {
    }

    @Override
    public void showClickableTips() {
    }

    @Override
    public void hideClickableTips() {
    }

    @Override
    public boolean isClickableTipsShowing() {
        // The base holder never shows clickable tips.
        return false;
    }

    @Override
    public void removeBottomAd(boolean isInitiativeClose, boolean fromUser) {

    }

    /**
     * 填充作者信息和标签信息
     *
     * @param newsCardItem
     */
    protected void fillComBoxView(InfoStreamNewsBean newsCardItem) {
        //作者信息
        if(supportLabel()) {
            if (mComBoxTop != null) {
                // comBoxTop gets the author name and avatar. The comBoxView block below fills the
                // same author, avatar and logo data into its own views.
                mComBoxTop.setAuthorText(newsCardItem.getOrigin());
                AvatarImageView ivAuthorIcon = mComBoxTop.getIvAuthorIcon();
                if (ivAuthorIcon != null) {
                    String imagePath = newsCardItem.getIconUrl();
                    if (!TextUtils.isEmpty(imagePath)) {
                        // The default bitmap is shown as a placeholder. The real avatar is loaded
                        // later by setImageViews, which only picks up views whose path was set
                        // here.
                        ivAuthorIcon.displayDefaultBitmap();
                        ivAuthorIcon.setImagePath(imagePath);
                        ivAuthorIcon.setFixdWidth(mAvatarIconSize);
                        ivAuthorIcon.setFixdHeight(mAvatarIconSize);
                        ivAuthorIcon.setVisibility(View.VISIBLE);
                    } else {
                        // An empty icon URL hides the avatar and leaves its previous path in
                        // place. setImageViews will still load that old path if it is non-empty.
                        ivAuthorIcon.setVisibility(View.GONE);
                    }
                }
                View ivCpLogo = mComBoxTop.getIvCpLogo();
                if (ivCpLogo != null) {
                    // The logo is shown only when the cpSrc string equals this exact value. For
                    // any other source, including null, it is hidden.
                    if ("elad".equals(newsCardItem.getCpSrc())) {
                        ivCpLogo.setBackgroundResource(R.drawable.ic_yilan_logo);
                        ivCpLogo.setVisibility(View.VISIBLE);
                    } else {
                        ivCpLogo.setVisibility(View.GONE);
                    }
                }
            }
        }
        //配置参数信息
        if(supportLabel()) {
            if (mComBoxView != null) {
                mComBoxView.setLabelText(newsCardItem.getLabel());
                mComBoxView.setAuthorText(newsCardItem.getOrigin());
                // Video items show their play count and no date. Other items set the date text
                // only when the update time is positive. With a time of 0, the text params from an
                // earlier binding are left unchanged.
                if(newsCardItem.getDisplay() == RecyclerViewBaseAdapter.ITEM_TYPE_VIDEO) { //视频内容 显示播放量
                    mComBoxView.setTextParams(null, false, newsCardItem.getPlayCounts());
                }else {
                    if(newsCardItem.getNewsUpdateTime() > 0) {
                        mComBoxView.setTextParams(FeedParseHelper.getTransformedDateString(newsCardItem.getNewsUpdateTime()), false, 0);
                    }
                }
                AvatarImageView ivAuthorIcon = mComBoxView.getIvAuthorIcon();
                if (ivAuthorIcon != null) {
                    String imagePath = newsCardItem.getIconUrl();
                    if (!TextUtils.isEmpty(imagePath)) {
                        ivAuthorIcon.displayDefaultBitmap();
                        ivAuthorIcon.setImagePath(imagePath);
                        ivAuthorIcon.setFixdWidth(mAvatarIconSize);
                        ivAuthorIcon.setFixdHeight(mAvatarIconSize);
                        ivAuthorIcon.setVisibility(View.VISIBLE);
                    } else {
                        ivAuthorIcon.setVisibility(View.GONE);
                    }
                }
                View ivCpLogo = mComBoxView.getIvCpLogo();
                if (ivCpLogo != null) {
                    if ("elad".equals(newsCardItem.getCpSrc())) {
                        ivCpLogo.setBackgroundResource(R.drawable.ic_yilan_logo);
                        ivCpLogo.setVisibility(View.VISIBLE);
                    } else {
                        ivCpLogo.setVisibility(View.GONE);
                    }
                }
                // The debug-only click handler captures this binding's item, so after the holder
                // is rebound it keeps opening the old item until fillComBoxView runs again with
                // logging enabled.
                if (DebugLogUtil.isLogcatEnable()) {
                    mComBoxView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            VideoInfoActivity.start(mContext, newsCardItem.getTitle(), newsCardItem.getVideoThumbUrl(), newsCardItem.getVideoUrl(), newsCardItem.getClickUrl(), newsCardItem.getPlayCounts(), newsCardItem.getVideoDuration(), newsCardItem.getCustomIntent());
                        }
                    });
                }
            }
        }
    }

    ////////////////tts播放部分

    private String mUtteranceId; //tts播放的 id 用于停止 ，用此是否为空 判断是否正在播放

    /**
     * <p>标题图标点击事件<p/>
     */
    private View.OnClickListener mTitleImageSpanClickListener = new View.OnClickListener() {
        // A tap on the title icon toggles reading: it stops an active utterance or starts a new
        // one.
        @Override
        public void onClick(View v) {
            //处理播放和暂停 ，取消
            handleClickBtnReadText();
        }
    };
    /**
     * <p>标题点击事件 ，并非标题图标<p/>
     */
    protected View.OnClickListener mTitleSpanClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if(null != mTitleTextView){
                // A tap on the title text outside the icon is handled as a click on the whole row.
                // It is ignored while no title view is assigned.
                CardsItemBaseViewHolder.this.onClick(itemView);
            }
        }
    };

    /**
     * textview重用的 touch 事件触发实现，用于触发 新建的图片的点击事件 ， 如重用view，需重新mTextView.setOnTouchListener(mSpannedTextViewTouchListener)
     */
    private SpannedTextViewTouchListener mSpannedTextViewTouchListener = new SpannedTextViewTouchListener();

    /**
     * <p>处理语音播放 或 暂停/手动取消<p/>
     */
    private void handleClickBtnReadText() {
        DebugLogUtil.d(TAG, "handleClickBtnReadText mUtteranceId:%s", mUtteranceId);
        // A non-null id means a reading is active, so this tap only requests a stop. The id is
        // cleared later, when onDone or onError fires.
        if (mUtteranceId != null) {
            TextToSpeechManager.getInstance().stopUtterance(mUtteranceId, StatsParams.obtain().setEndReason("clickCancel"));
        } else {
            String title = getTitle();
            if (!TextUtils.isEmpty(title)) {
                // Reading started by the user may interrupt other speech (force true). It is
                // marked as not auto-play, and may open the TTS settings when an error occurs.
                startReadTxt(title, true, false, true);
            }
        }
    }

    /**
     * 获取当前holder展示的标题 ,子类实现不同 ， 暂只有信息流类有
     *
     * @return
     */
    protected String getTitle() {
        NewsCardItem newsCardItem = mNewsBean;
        // Only InfoStreamNewsBean items have a title here. Any other item returns null, which
        // blocks both tap-to-read and auto reading unless a subclass overrides this.
        if (newsCardItem != null && mNewsBean instanceof InfoStreamNewsBean) {
            return ((InfoStreamNewsBean) mNewsBean).getTitle();
        } else {
            return null;
        }
    }

    /**
     * 当前新闻是否已读
     *
     * @return
     */
    private boolean hasClickedRead() {
        // This reports the item's read flag, which onClick sets. It is not the separate
        // hasReadText flag that reading sets.
        NewsCardItem newsCardItem = mNewsBean;
        if (newsCardItem instanceof InfoStreamNewsBean) {
            return ((InfoStreamNewsBean) newsCardItem).isRead();
        } else {
            return false;
        }
    }

    /**
     * 根据当前holder展示的标题生成带有ImageSpan的Spannable</br>
     *
     * @param imageClick 图像点击事件
     * @return 可以作为TextView文本信息的 带有ImageSpan的文本
     */
    private static CharSequence newTitleSpannable(final String title, Drawable imageDrawable, final View.OnClickListener imageClick) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        // Two spaces are placed before the title as room for the icon. The span below covers only
        // the first one, so the second space stays as a gap between the icon and the text.
        spannableStringBuilder.append("  ");
        // Bounds must be set before the span draws. They use the drawable's minimum size, and
        // CenterImageSpan.draw uses bounds.bottom to centre it.
        imageDrawable.setBounds(0, 0, imageDrawable.getMinimumWidth(), imageDrawable.getMinimumHeight());
        spannableStringBuilder.append(title);
        spannableStringBuilder.setSpan(new CenterImageSpan(imageDrawable) {
            @Override
            public void onClick(View widget) {
                DebugLogUtil.d("ClickableImageSpan", "点击图片");
                if (imageClick != null) {
                    imageClick.onClick(widget);
                }
            }
        }, 0, "  ".length() - 1, SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableStringBuilder;
    }

    /**
     * 朗读
     *
     * @param title            朗读的标题
     * @param interrupt        是否可打断
     * @param autoPlay         是否自动播放
     * @param fromUser         true：用户主动操作，false，自动
     */
    private void startReadTxt(final String title, boolean interrupt, boolean autoPlay, boolean fromUser) {
        TextToSpeechManager ttsManager = TextToSpeechManager.getInstance();
        final Context context = mContext;
        final NewsCardItem readBean = mNewsBean;
        SpeakParams speakParams = SpeakParams.obtain();

        String text = title;
        // When the config flag is on, a spoken prompt to open the article is appended after the
        // title. The title shown on screen is unchanged.
        if (InfoStreamManager.getInstance().getConfig().addClickToReadMore()){
            text = text + "。点击查看文章详情";
        }

        speakParams.setSpeakStr(text);
        speakParams.setForce(interrupt);
        speakParams.setPriority(-1);
        speakParams.setScene("news_title"); //触发场景
        // Only user-started readings may send the user to the TTS settings on error. Auto readings
        // (fromUser false) never do.
        speakParams.setGoSettingsWhenError(fromUser);
        speakParams.setStatsParams(StatsParams.obtain()
                .setAutoPlay(autoPlay)
        );
        // The id comes from the start call's return value and is set again in onStart. It is
        // cleared to null in onDone and onError. This non-null value is the only sign of playback
        // that the rest of the class reads.
        mUtteranceId = ttsManager.start(context, speakParams, new OnTTSProgressListener() { //将当前play的utteranceId 进行保存
            @Override
            public void onStart(@NonNull SpeechTask task) {
                mUtteranceId = task.getUtteranceId();
                DebugLogUtil.d(TAG, "==onStart== utteranceId[%s],  ", task.getUtteranceId());
                // onStart always redraws the current title view, even if the holder has been
                // rebound to another item since start was called. Only the restore paths compare
                // against readBean.
                updateTitleViewImageSpan(mTitleTextView, title, mReadTextSelectedDrawable, true);
                if (mNewsBean != null) {
                    // Once reading has actually started, hasReadText stops playIfNeed from reading
                    // this item again automatically.
                    mNewsBean.setHasReadText(true); //点击后触发了开始播放的，不再播放
                }
            }

            @Override
            public void onStartParagraph(@NonNull SpeechTask task, int paragraphIndex, String paraText) {
            }

            @Override
            public void onDoneParagraph(@NonNull SpeechTask task, int paragraphIndex, String paraText, boolean hasRemainingParagraph) {
            }

            @Override
            public void onDone(@NonNull SpeechTask task, boolean hasRemainingParagraph) {
                mUtteranceId = null;
                DebugLogUtil.d(TAG, "==onDone== utteranceId[%s], errorCode[%s]", task.getUtteranceId(), hasRemainingParagraph);
                //播放完后恢复ImageSpan图片
                if (mNewsBean == readBean) {
                    // The icon and colour are restored only if the holder still shows the item
                    // that was read. If the holder has been rebound, the title view belongs to a
                    // different item and is left as it is.
                    updateTitleViewImageSpan(mTitleTextView, title, mReadTextDrawable, false);
                }
            }

            @Override
            public void onError(@NonNull SpeechTask task, int errorCode) {
                mUtteranceId = null;
                DebugLogUtil.d(TAG, "==onError== utteranceId[%s], errorCode[%d]", task.getUtteranceId(), errorCode);
                //错误后恢复ImageSpan图片
                if (mNewsBean == readBean) {
                    updateTitleViewImageSpan(mTitleTextView, title, mReadTextDrawable, false);
                }
            }
        });
    }

    /**
     * <p>停止朗读<p/>
     */
    private void stopReadTxtIfNeed() {
        //释放播放资源
        if (mUtteranceId != null) {
            //只终止特定的
            TextToSpeechManager.getInstance().stopUtterance(mUtteranceId, StatsParams.obtain()
                    .setEndReason("swipeAway")
            );
            // Unlike the tap toggle, this clears the id at once, so isVideoPlaying and playIfNeed
            // see the holder as idle right away, without waiting for a callback.
            mUtteranceId = null;
        }
    }


    /**
     * <p>刷新更新标题TextView中带的ImageSpan<p/>
     *
     * @param textView
     * @param title
     * @param drawable
     * @param isPlaying 标题是否正在播放
     */
    @SuppressLint("ClickableViewAccessibility")
    private void updateTitleViewImageSpan(TextView textView, final String title, Drawable drawable, boolean isPlaying) {
        // The spannable is rebuilt with the given drawable: the selected icon while playing, the
        // normal icon otherwise. The touch listener is attached again, as the field's comment
        // requires after setText.
        textView.setText(newTitleSpannable(title, drawable, mTitleImageSpanClickListener));
        textView.setOnTouchListener(mSpannedTextViewTouchListener);
        if (isPlaying) {
            // The playing colour overrides the title colour. When playback ends, the colour falls
            // back to the read or unread colour for the current item.
            textView.setTextColor(mVoicePlayingTitleColor);
        } else {
            if (hasClickedRead()) {
                DarkModeHelper.setAlreadlyReadTextColor(mContext, mTitleTextView, mDarkMode);
            } else {
                DarkModeHelper.setNoReadTextColor(mContext, mTitleTextView, mDarkMode);
            }
        }
    }

    private static class CenterImageSpan extends ClickableImageSpan {

        /**
         * The base onClick of this span does nothing. newTitleSpannable always overrides it with a
         * handler that forwards to the listener it was given.
         */
        public CenterImageSpan(Drawable b) {
            super(b);
        }

        @Override
        public void onClick(View widget) {

        }

        @Override
        public void draw(@NonNull Canvas canvas, CharSequence text, @IntRange(from = 0) int start, @IntRange(from = 0) int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
            Drawable b = getDrawable();
            Paint.FontMetricsInt fm = paint.getFontMetricsInt();
            // This centres the icon on the text line. The line's midpoint is (y + descent + y +
            // ascent) / 2, and half the drawable height is taken away. For example, with baseline
            // y=40, ascent=-30, descent=8 and a drawable bottom of 20: (40+8+40-30)/2 - 10 = 29 -
            // 10 = 19.
            int transY = (y + fm.descent + y + fm.ascent) / 2 - b.getBounds().bottom / 2;
            // The translation is undone by the save and restore pair, so later spans on the same
            // canvas draw at their normal offsets.
            canvas.save();
            canvas.translate(x, transY);
            b.draw(canvas);
            canvas.restore();
        }
    }

    ////////////////tts播放部分结束


    /////attach接口部分
    @Override
    public void playIfNeed() {
        String title = getTitle();
        // hasReadText is set only when a reading actually starts. A reading that was requested but
        // never began does not block the next auto play.
        boolean isRead = mNewsBean != null && mNewsBean.isHasReadText(); //是否点击阅读过
        DebugLogUtil.d(TAG, "==playIfNeed== mHasReadText[%s], isSupportReadText[%s], isAutoReadTextEnable[%s], mUtteranceId[%s], title[%s], mTitleTextView[%s]",
                isRead,
                mPrireRaPage.getPrireRaWidgetParams().isSupportReadText(),
                mPrireRaPage.isAutoReadTextEnable(),
                mUtteranceId,
                title,
                mTitleTextView
        );
        // Every condition must hold: not read aloud before, reading supported by the widget
        // params, auto reading enabled on the page, nothing already playing, a non-empty title,
        // and a title view to show the playing state.
        if (!isRead && //没点击过阅读文本
                mPrireRaPage.getPrireRaWidgetParams().isSupportReadText() && //SDK配置支持阅读文本
                mPrireRaPage.isAutoReadTextEnable() && //支持自动阅读
                mUtteranceId == null &&
                !TextUtils.isEmpty(title) && //标题不为空
                mTitleTextView != null
            ) {
            // An auto reading does not force other speech to stop (interrupt false), is marked as
            // auto-play, and never opens the settings on error.
            startReadTxt(title, false, true, false);
        }
    }

    @Override
    public boolean hasSmartVideoViewFocus() {
        // A reading in progress counts as holding the video focus, so the list's video logic
        // treats this holder as active.
        return mUtteranceId != null;
    }

    @Override
    public void releaseVideoIfPlaying() {
        // When the list releases playback, for example on scroll, an active reading is stopped
        // with the end reason "swipeAway".
        stopReadTxtIfNeed();
    }

    @Override
    public boolean isVideoPlaying() {
        return mUtteranceId != null;
    }

    @Override
    public boolean canPlayDirectly() {
        // This also checks the global PrireRaStream config, which playIfNeed does not check. The
        // two checks can therefore disagree when only the global flag is off.
        return PrireRaStream.getPrireRaConfig().isSupportReadText() &&
                getPrireRaWidgetParams().isSupportReadText() &&
                mPrireRaPage.isAutoReadTextEnable();
    }

    /**
     * 设置标题的显示是否支持TTS相关功能
     * @param isSupport
     */
    @SuppressLint("ClickableViewAccessibility")
    public void setSupportReadTxt(boolean isSupport) {
        String title = getTitle();
        // Nothing changes when there is no title view or the title is empty. The view keeps
        // whatever text it had.
        if (mTitleTextView != null && !TextUtils.isEmpty(title)) {
            if(isSupport) {
                // With support enabled, the title gets the idle icon and the span touch handler,
                // which is the same result as the supported branch of setupTitleView.
                mTitleTextView.setText(newTitleSpannable(title, mReadTextDrawable, mTitleImageSpanClickListener));
                mTitleTextView.setOnTouchListener(mSpannedTextViewTouchListener);
            }else {
                mTitleTextView.setText(title);
                // With support disabled, the title is plain text and the movement method is
                // cleared.
                mTitleTextView.setMovementMethod(null);
            }
        }
    }

    @Override
    public String toString() {
        // The debug string joins mPosition and isHidden with no separator, then appends the
        // ViewHolder's own toString.
        return getClass().getSimpleName() +"{mPosition="+mPosition+"isHidden="+isHidden()+"}" + super.toString();
    }

    public void setViewTextSize(PrireRaWidgetParams widgetParams) {
        // Only the title and the comBox labels are resized. Any other text views in a subclass
        // layout need their own handling.
        CommonUtils.setTextSize(mTitleTextView, widgetParams.getTextSizeTitle());
        if(mComBoxView != null) {
            mComBoxView.setTextSize(widgetParams.getTextSizeLabel());
        }
    }

    public void setPosition(int position) {
        // This updates only the index passed to listeners and adapter calls. It does not rebind
        // mNewsBean.
        mPosition = position;
    }

    /**
     * 兼容视频标题加[广]前缀处理
     */
    @SuppressLint("ClickableViewAccessibility")
    protected void setupTitleView(TextView mTvTitle, String title, View.OnClickListener onClickListener) {
        if (mTvTitle != null) {
            NewsCardItem newsBean = getNewsBean();
            if(newsBean instanceof InfoStreamNewsBean) {
                InfoStreamNewsBean newsCardItem = (InfoStreamNewsBean) newsBean;
                // The configured maximum is raised to at least 3. For example, a config of 2 gives
                // 3 lines and a config of 5 gives 5. setMaxLines is called only when the value
                // differs from the current one.
                int maxLines = Math.max(3,InfoStreamManager.getInstance().getConfig().getTextMaxLines()); //至少显示三行
                if(maxLines != mTvTitle.getMaxLines()) {
                    mTvTitle.setMaxLines(maxLines);
                }
                // The prefix is added only when logcat logging is enabled and only for this cpSrc
                // value, so release text is not changed.
                if (DebugLogUtil.isLogcatEnable() && "guangdian".equals(newsCardItem.getCpSrc())) {
                    title = "[广]" + title;
                }
            }
            // With reading support, the title starts with the idle icon; while playing,
            // updateTitleViewImageSpan replaces it with the selected icon. The touch listener must
            // be set again here so that taps on the icon reach the reading toggle.
            if(getPrireRaWidgetParams().isSupportReadText()) {
                mTvTitle.setText(newTitleSpannable(title, mReadTextDrawable, mTitleImageSpanClickListener));
                mTvTitle.setOnTouchListener(mSpannedTextViewTouchListener);
            }else{
                mTvTitle.setText(title);
            }
            // The click listener is set on the title view in both branches, so taps outside the
            // icon go to the listener the caller passed in.
            mTvTitle.setOnClickListener(onClickListener);
        }
    }
}
