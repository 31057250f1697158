/*
 * Base RecyclerView holder for feed cards: keeps the bound item, its adapter position, channel,
 * adapter and display settings, and routes clicks and touches on the row to listeners the adapter
 * supplies. Clicks pass through an OnCustomClickListener wrapper into onClick, which forwards to
 * the item-click listener and marks unread items as read. Subclasses supply addImageViews and
 * setTitleColor; setImageViews joins their image views with author avatars and asks
 * BitmapDisplayManager to load each one. supportLabel decides whether the label bars are looked up
 * and filled. supportLabel and setDarkMode are called from the constructor, so subclass overrides
 * run before the subclass's own fields are set.
 */
package sdk.feed.bundle.host.lib.core.infostream.newscard.item;

import android.content.Context;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.smart.system.infostream2.PrireRaPage;
import com.smart.system.infostream2.PrireRaWidgetParams;
import gg.gg.gg.lflw.gg.a.infostream.activity.VideoInfoActivity;
import gg.gg.gg.lflw.gg.a.infostream.common.debug.DebugLogUtil;
import gg.gg.gg.lflw.gg.solritec.infostream.common.util.CommonUtils;
import gg.gg.gg.lflw.gg.solritec.infostream.common.util.DeviceUtils;
import gg.gg.gg.lflw.gg.solritec.infostream.entity.ChannelBean;
import gg.gg.gg.lflw.gg.solritec.infostream.entity.InfoStreamNewsBean;
import gg.gg.gg.lflw.gg.solritec.infostream.entity.MultiChannel;
import gg.gg.gg.lflw.gg.solritec.infostream.entity.NewsCardItem;
import gg.gg.gg.lflw.gg.a.infostream.listimageloader.BitmapDisplayManager;
import gg.gg.gg.lflw.gg.a.infostream.listimageloader.BitmapDisplayView;
import gg.gg.gg.lflw.gg.a.infostream.newscard.DarkModeHelper;
import gg.gg.gg.lflw.gg.solritec.infostream.newscard.view.ComBoxTop;
import gg.gg.gg.lflw.gg.solritec.infostream.newscard.view.ComBoxView;
import gg.gg.gg.lflw.gg.solritec.infostream.newscard.view.RecyclerViewAdapter;
import gg.gg.gg.lflw.gg.solritec.infostream.newscard.view.RecyclerViewBaseAdapter;
import gg.gg.gg.lflw.gg.a.infostream.ui.OnCustomClickListener;
import gg.gg.gg.lflw.gg.a.infostream.widget.AvatarImageView;
import gg.gg.gg.lflw.gg.infostream.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 首页基础条目
 */
public abstract class CardsItemBaseViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnTouchListener {
    private static final String TAG = "InfoStream_CardsItemBaseViewHolder";
    /**
     * Screen width minus twice the left card margin; with a 1080 px screen and a 32 px margin this
     * is 1016 px.
     */
    protected int mLayoutChildsWidth;

    /**
     * Set by subclasses and returned by getType.
     */
    protected int mType;

    /**
     * Set by setNewsBean and setPosition, and passed to the click and touch listeners.
     */
    protected int mPosition;

    protected Context mContext;

    protected RecyclerViewAdapter mAdapter;

    protected NewsCardItem mNewsBean;

    protected BitmapDisplayManager mBitmapDisplayManager;

    protected TextView mTitleTextView;
    @Nullable
    protected ComBoxView mComBoxView;
    @Nullable
    protected ComBoxTop mComBoxTop;
    /**
     * Rebuilt on each setImageViews call from the subclass's views and the avatars.
     */
    private final List<BitmapDisplayView> mImageViews;

    protected boolean mDarkMode;
    protected MultiChannel mMultiChannel;

    protected PrireRaPage mPrireRaPage;
    protected int mAvatarIconSize;
    protected int mImageCornerRadius;

    public void setDarkMode(boolean darkMode) {

    }

    /**
     * True from onViewRecycled until the next setNewsBean.
     */
    private boolean mIsViewRecycled = false;

    public CardsItemBaseViewHolder(Context context, final View itemView, BitmapDisplayManager imageManager, boolean darkMode,
                                   PrireRaPage prireRaPage) {
        super(itemView);
        mContext = context;
        mDarkMode = darkMode;
        // mOnCustomClickListener is a field initializer, which Java runs after super() and before
        // this body, so it is already set here.
        itemView.setOnClickListener(mOnCustomClickListener);
        itemView.setOnTouchListener(this);
        mBitmapDisplayManager = imageManager;
        mImageViews = new ArrayList<>();
        // A subclass returning false, such as CardsItemAdPlaceHolder, leaves both label views
        // null, and every later label step checks for null.
        if (supportLabel()) {
            mComBoxView = (ComBoxView) itemView.findViewById(R.id.comBox);
            mComBoxTop = (ComBoxTop) itemView.findViewById(R.id.comBoxTop);
        }
        setDarkMode(darkMode);
        mLayoutChildsWidth = DeviceUtils.getScreenWidth(mContext) - mContext.getResources().getDimensionPixelOffset(R.dimen.smart_info_card_item_margin_left) * 2;
        mPrireRaPage = prireRaPage;
        // prireRaPage and its widget params must be non-null; both are dereferenced here.
        mImageCornerRadius = prireRaPage.getPrireRaWidgetParams().getImageCornerRadius();
        mAvatarIconSize = mContext.getResources().getDimensionPixelSize(R.dimen.smart_info_avatar_size);
    }

    public Context getContext() {
        return mContext;
    }

    private RecyclerViewBaseAdapter.OnItemClickListener mRvOnItemClickListener;

    public void setRvOnItemClickListener(RecyclerViewBaseAdapter.OnItemClickListener rvOnItemClickListener) {
        mRvOnItemClickListener = rvOnItemClickListener;
    }

    private RecyclerViewBaseAdapter.OnItemTouchListener mRvOnItemTouchListener;

    public void setRvOnItemTouchListener(RecyclerViewBaseAdapter.OnItemTouchListener rvOnItemTouchListener) {
        mRvOnItemTouchListener = rvOnItemTouchListener;
    }

    private OnCustomClickListener mOnCustomClickListener = new OnCustomClickListener() {
        @Override
        public void onSingleClick(View v) {
            CardsItemBaseViewHolder.this.onClick(v);
        }
    };

    @Override
    public void onClick(View v) {
        // Only clicks on the row itself are handled; clicks on child views passed here are
        // ignored.
        if (itemView == v) {
            if (mNewsBean == null) {
                return;
            }

            if (mRvOnItemClickListener != null) {
                // Extra data comes from getItemClickExtraMap(null), which is null unless a
                // subclass overrides it.
                mRvOnItemClickListener.onItemClick(itemView, mPosition, mNewsBean, false, getItemClickExtraMap(null));
            }

            if (mNewsBean instanceof InfoStreamNewsBean) {
                InfoStreamNewsBean newsBean = (InfoStreamNewsBean) mNewsBean;
                if (!newsBean.isRead()) {
                    // Runs only on the first click of an unread item; later clicks skip both the
                    // color change and setRead.
                    DarkModeHelper.setHolderTitleColor(mContext, this, mDarkMode);
                    newsBean.setRead(true);
                }
            }
        }
    }

    /**
     * Default gives no extra click data; subclasses override to describe the clicked area.
     */
    protected Map<String, Object> getItemClickExtraMap(String itemClickArea) {
        return null;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (mNewsBean != null) {
            if (mRvOnItemTouchListener != null) {
                return mRvOnItemTouchListener.onItemTouch(itemView, event, mNewsBean, mPosition);
            }
        }
        return false;
    }

    public void setViewTextSize(PrireRaWidgetParams prireRaWidgetParams) {
        // mTitleTextView is assigned by subclasses; the label text size is applied only when the
        // label view exists.
        CommonUtils.setTextSize(mTitleTextView, prireRaWidgetParams.getTextSizeTitle());
        if (mComBoxView != null)
            mComBoxView.setTextSize(prireRaWidgetParams.getTextSizeLabel());
    }

    public int getType() {
        return mType;
    }

    /**
     * Rebinding clears the recycled flag so isViewRecycled reports false for the new item.
     */
    public void setNewsBean(NewsCardItem newsBean, int position) {
        this.mNewsBean = newsBean;
        this.mPosition = position;
        this.mIsViewRecycled = false;
    }

    @Nullable
    public NewsCardItem getNewsBean() {
        return mNewsBean;
    }

    public final int getAdapterIndex() {
        return mPosition;
    }

    /**
     * A row counts as hidden only when GONE, not when INVISIBLE.
     */
    public final boolean isHidden() {
        return itemView.getVisibility() == View.GONE;
    }

    protected abstract void addImageViews(List<BitmapDisplayView> imageViews);

    /**
     * The list is cleared first so repeated binds do not load the same images twice. Avatars are
     * added only when they exist and carry a non-empty image path, and each view is loaded with
     * its own fixed width and height.
     */
    protected void setImageViews() {
        mImageViews.clear();
        addImageViews(mImageViews);
        if (supportLabel()) {
            AvatarImageView ivAuthorIcon = mComBoxView != null ? mComBoxView.getIvAuthorIcon() : null;
            if (ivAuthorIcon != null && !TextUtils.isEmpty(ivAuthorIcon.getImagePath())) {
                mImageViews.add(ivAuthorIcon);
            }
            ivAuthorIcon = mComBoxTop != null ? mComBoxTop.getIvAuthorIcon() : null;
            if (ivAuthorIcon != null && !TextUtils.isEmpty(ivAuthorIcon.getImagePath())) {
                mImageViews.add(ivAuthorIcon);
            }
        }
        for (int i = 0; i < mImageViews.size(); i++) {
            mBitmapDisplayManager.displayBitmap(mImageViews.get(i), mImageViews.get(i).getImagePath(), true, mImageViews.get(i).getFixedWidth(), mImageViews.get(i).getFixedHeight());
        }
    }

    public abstract void setTitleColor(int color);

    protected boolean supportLabel() {
        return true;
    }

    protected void fillComBoxView(final InfoStreamNewsBean streamNewsBean) {
        // Fills the top label bar: author text, avatar and logo.
        if (supportLabel() && mComBoxTop != null) {
            mComBoxTop.setAuthorText(streamNewsBean.getOrigin());
            final AvatarImageView ivAuthorIcon = mComBoxTop.getIvAuthorIcon();
            if (ivAuthorIcon != null) {
                String iconUrl = streamNewsBean.getIconUrl();
                if (!TextUtils.isEmpty(iconUrl)) {
                    // The default bitmap is shown at once; the real avatar is loaded later when
                    // setImageViews runs with the stored path and size.
                    ivAuthorIcon.displayDefaultBitmap();
                    ivAuthorIcon.setImagePath(iconUrl);
                    ivAuthorIcon.setFixdWidth(mAvatarIconSize);
                    ivAuthorIcon.setFixdHeight(mAvatarIconSize);
                    ivAuthorIcon.setVisibility(View.VISIBLE);
                } else {
                    ivAuthorIcon.setVisibility(View.GONE);
                }
            }

            View ivCpLogo = mComBoxTop.getIvCpLogo();
            if (ivCpLogo != null) {
                ChannelBean channelBean = streamNewsBean.getChannelBean();
                // The logo is shown when getCpSrc equals "elad" or the item's channel reports
                // isYilanChannel; otherwise it is hidden.
                final boolean isYilanNews = "elad".equals(streamNewsBean.getCpSrc()) ||
                        (channelBean != null && channelBean.isYilanChannel());
                if (isYilanNews) {
                    ivCpLogo.setBackgroundResource(R.drawable.ic_yilan_logo);
                    ivCpLogo.setVisibility(View.VISIBLE);
                } else {
                    ivCpLogo.setVisibility(View.GONE);
                }
            }
        }
        if (supportLabel() && mComBoxView != null) {
            mComBoxView.setLabelText(streamNewsBean.getLabel());
            mComBoxView.setAuthorText(streamNewsBean.getOrigin());
            // Play counts go to setTextParams only when getDisplay returns 9.
            if (streamNewsBean.getDisplay() == 9) {
                mComBoxView.setTextParams(null, false, streamNewsBean.getPlayCounts());
            }
            final AvatarImageView ivAuthorIcon = mComBoxView.getIvAuthorIcon();
            if (ivAuthorIcon != null) {
                String iconUrl = streamNewsBean.getIconUrl();
                if (!TextUtils.isEmpty(iconUrl)) {
                    ivAuthorIcon.displayDefaultBitmap();
                    ivAuthorIcon.setImagePath(iconUrl);
                    ivAuthorIcon.setFixdWidth(mAvatarIconSize);
                    ivAuthorIcon.setFixdHeight(mAvatarIconSize);
                    ivAuthorIcon.setVisibility(View.VISIBLE);
                } else {
                    ivAuthorIcon.setVisibility(View.GONE);
                }
            }

            View ivCpLogo = mComBoxView.getIvCpLogo();
            if (ivCpLogo != null) {
                ChannelBean channelBean = streamNewsBean.getChannelBean();
                final boolean isYilanNews = "elad".equals(streamNewsBean.getCpSrc()) ||
                        (channelBean != null && channelBean.isYilanChannel());
                if (isYilanNews) {
                    ivCpLogo.setBackgroundResource(R.drawable.ic_yilan_logo);
                    ivCpLogo.setVisibility(View.VISIBLE);
                } else {
                    ivCpLogo.setVisibility(View.GONE);
                }
            }

            // Only while logcat logging is enabled does tapping the label bar open
            // VideoInfoActivity with the item's video fields.
            if (DebugLogUtil.isLogcatEnable()) {
                mComBoxView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        VideoInfoActivity.start(mContext, streamNewsBean.getTitle(), streamNewsBean.getVideoThumbUrl(),
                                streamNewsBean.getVideoUrl(), streamNewsBean.getClickUrl(), streamNewsBean.getPlayCounts(), streamNewsBean.getVideoDuration(),
                                streamNewsBean.getCustomIntent());
                    }
                });
            }
        }

    }

    /**
     * Empty hooks; CardsItemAdPlaceHolder overrides both attach and detach.
     */
    public void onViewDetachedFromWindow() {

    }

    public void onViewAttachedToWindow() {

    }

    /**
     * Marks the holder as recycled until setNewsBean binds it again.
     */
    public void onViewRecycled() {
        mIsViewRecycled = true;
    }

    public boolean isViewRecycled() {
        return mIsViewRecycled;
    }

    public RecyclerViewAdapter getAdapter() {
        return mAdapter;
    }

    public void setAdapter(RecyclerViewAdapter adapter) {
        mAdapter = adapter;
    }

    public void setPosition(int position) {
        this.mPosition = position;
    }

    public void setInfoStreamChannelBean(MultiChannel infoStreamChannelBean) {
        this.mMultiChannel = infoStreamChannelBean;
    }

    @Override
    public String toString() {
        // Appends the ViewHolder's own string after the closing brace.
        return getClass().getSimpleName() + "{" +
                "mPosition=" + mPosition +
                "isHidden=" + isHidden() +
                '}' + super.toString();
    }
}
