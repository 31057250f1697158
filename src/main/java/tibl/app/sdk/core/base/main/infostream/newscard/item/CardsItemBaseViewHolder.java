/*
 * Base RecyclerView holder for the news feed cards. The constructor routes item clicks through a
 * single-click wrapper and touches to this holder. When supportLabel is true it also looks up the
 * two label views, and it computes the layout width and image sizes. The adapter binds an item
 * with setNewsBean, which stores the item and its index and clears the recycled flag. onClick and
 * onTouch then forward that item and index to the listeners the adapter set. Subclasses supply
 * their image views through addImageViews, and setImageViews hands those, plus any author avatars,
 * to the shared bitmap manager.
 */
package tibl.app.sdk.core.base.main.infostream.newscard.item;

import android.content.Context;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import tibl.app.sdk.news.feed.core.infostream.PrireRaPage;
import tibl.app.sdk.news.feed.core.infostream.PrireRaWidgetParams;
import tibl.e.e.e.e.a.infostream.activity.VideoInfoActivity;
import tibl.e.e.e.e.a.infostream.common.debug.DebugLogUtil;
import tibl.smart.libs.sdk.module.core.infostream.common.util.CommonUtils;
import tibl.smart.libs.sdk.module.core.infostream.common.util.DeviceUtils;
import tibl.sdk.lib.core.ext.app.infostream.entity.ChannelBean;
import tibl.sdk.lib.core.ext.app.infostream.entity.InfoStreamNewsBean;
import tibl.sdk.lib.core.ext.app.infostream.entity.MultiChannel;
import tibl.sdk.lib.core.ext.app.infostream.entity.NewsCardItem;
import tibl.sdk.core.lib.module.app.infostream.listimageloader.BitmapDisplayManager;
import tibl.sdk.core.lib.module.app.infostream.listimageloader.BitmapDisplayView;
import app.news.feed.sdk.lib.core.infostream.newscard.DarkModeHelper;
import tibl.ext.lib.sdk.core.app.infostream.newscard.view.ComBoxTop;
import tibl.ext.lib.sdk.core.app.infostream.newscard.view.ComBoxView;
import tibl.ext.lib.sdk.core.app.infostream.newscard.view.RecyclerViewAdapter;
import tibl.ext.lib.sdk.core.app.infostream.newscard.view.RecyclerViewBaseAdapter;
import tibl.e.e.e.e.a.infostream.ui.OnCustomClickListener;
import tibl.e.e.e.e.a.infostream.widget.AvatarImageView;
import tibl.e.e.e.e.infostream.R;

public abstract class CardsItemBaseViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnTouchListener {
    private static final String TAG = "InfoStream_CardsItemBaseViewHolder";
    protected Context mContext;
    protected TextView mTitleTextView;
    /**
     * Screen width minus twice the left card margin; for example, a 1080 px screen with a 32 px
     * margin gives 1016.
     */
    protected int mLayoutChildsWidth;
    protected NewsCardItem mNewsBean;
    protected BitmapDisplayManager mBitmapDisplayManager;
    /**
     * Index kept by this holder, set in setNewsBean or setPosition; it is what the click and touch
     * listeners receive.
     */
    protected int mPosition;
    /**
     * Set by subclass constructors; the base class leaves it at 0.
     */
    protected int mType;
    protected MultiChannel mMultiChannel;
    protected boolean mDarkMode = false;
    protected int mAvatarIconSize;
    protected int mImageCornerRadius;
    protected RecyclerViewAdapter mAdapter;
    /**
     * Null when supportLabel returns false or the layout has no such view; the same holds for
     * mComBoxTop.
     */
    @Nullable
    protected ComBoxView mComBoxView;
    @Nullable
    protected ComBoxTop mComBoxTop;
    protected PrireRaPage mPrireRaPage;
    private RecyclerViewBaseAdapter.OnItemClickListener mRvOnItemClickListener;
    private RecyclerViewBaseAdapter.OnItemTouchListener mRvOnItemTouchListener;
    /**
     * True from onViewRecycled until the next setNewsBean call.
     */
    private boolean mIsViewRecycled = false;

    /**
     * Reused list, cleared and refilled on each setImageViews call.
     */
    private final List<BitmapDisplayView> mImageViews;

    public CardsItemBaseViewHolder(Context context, View itemView, BitmapDisplayManager bitmapDisplayManager, boolean darkMode, PrireRaPage infoPage) {
        super(itemView);
        mContext = context;
        mDarkMode = darkMode;
        // The click listener is the single-click wrapper, whose onSingleClick calls onClick; the
        // touch listener is this holder itself.
        itemView.setOnClickListener(mOnCustomClickListener);
        itemView.setOnTouchListener(this);
        mBitmapDisplayManager = bitmapDisplayManager;
        mImageViews = new ArrayList<>();
        // supportLabel and setDarkMode are virtual calls made during construction, so overrides
        // run before subclass fields are initialised and must not rely on them.
        if (supportLabel()) {
            mComBoxView = itemView.findViewById(R.id.comBox);
            mComBoxTop = itemView.findViewById(R.id.comBoxTop);
        }
        setDarkMode(darkMode);

        mLayoutChildsWidth = DeviceUtils.getScreenWidth(mContext) - context.getResources().getDimensionPixelOffset(R.dimen.smart_info_card_item_margin_left) * 2;
        mPrireRaPage = infoPage;
        // infoPage must be non-null here, and so must its widget params.
        mImageCornerRadius = infoPage.getPrireRaWidgetParams().getImageCornerRadius();
        mAvatarIconSize = mContext.getResources().getDimensionPixelSize(R.dimen.smart_info_avatar_size);
    }

    public void setInfoStreamChannelBean(MultiChannel multiChannel) {
        mMultiChannel = multiChannel;
    }

    @Override
    public void onClick(View view) {
        // Ignores clicks from any other view, and clicks that arrive before an item is bound.
        if (itemView == view && mNewsBean != null) {
            // The listener is read once, so the null check and the call use the same reference.
            final RecyclerViewBaseAdapter.OnItemClickListener rvOnItemClickListener = mRvOnItemClickListener;
            if (rvOnItemClickListener != null) {
                // The extra map comes from getItemClickExtraMap, which the base class leaves null.
                rvOnItemClickListener.onItemClick(itemView, mPosition, mNewsBean, false, getItemClickExtraMap(null));
            }
            // The title is recoloured only on the first click of an unread item; after that the
            // read flag stops it.
            if (mNewsBean instanceof InfoStreamNewsBean) {//设置未读为已读
                InfoStreamNewsBean infoStreamNewsBean = (InfoStreamNewsBean) mNewsBean;
                if (!infoStreamNewsBean.isRead()) {
                    DarkModeHelper.setHolderTitleColor(mContext, this, mDarkMode);
                    infoStreamNewsBean.setRead(true);
                }
            }
        }
    }

    public RecyclerViewAdapter getAdapter() {
        return mAdapter;
    }

    public final int getAdapterIndex() {
        return mPosition;
    }

    public Context getContext() {
        return mContext;
    }

    private OnCustomClickListener mOnCustomClickListener = new OnCustomClickListener() {
        @Override
        public void onSingleClick(View v) {
            CardsItemBaseViewHolder.this.onClick(v);
        }
    };

    @Nullable
    public NewsCardItem getNewsBean() {
        return mNewsBean;
    }

    public int getType() {
        return mType;
    }

    public final boolean isHidden() {
        return itemView.getVisibility() == View.GONE;
    }

    public boolean isViewRecycled() {
        return mIsViewRecycled;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning the listener's true consumes the touch, so the click wrapper may not fire.
        // Without a bound item or a listener, false lets normal click handling go on.
        if (mNewsBean != null && mRvOnItemTouchListener != null) {
            return mRvOnItemTouchListener.onItemTouch(itemView, event, mNewsBean, mPosition);
        }
        return false;
    }

    public void onViewAttachedToWindow() {

    }

    public void onViewDetachedFromWindow() {

    }

    /**
     * The base class only flags the holder; subclasses add their own cleanup.
     */
    public void onViewRecycled() {
        mIsViewRecycled = true;
    }

    public void setAdapter(RecyclerViewAdapter adapter) {
        mAdapter = adapter;
    }

    /**
     * Empty hook, called once from the constructor and open to subclass overrides.
     */
    public void setDarkMode(boolean darkMode) {

    }

    /**
     * Call this after the subclass has set its image paths. Subclass views are added without a
     * check, then the bottom and top avatars are added only when they have a non-empty path. Each
     * view is then passed to the manager with its own fixed width and height.
     */
    protected void setImageViews() {
        mImageViews.clear();
        addImageViews(mImageViews);
        if (supportLabel()) {
            AvatarImageView avatarImageView1 = mComBoxView != null ? mComBoxView.getIvAuthorIcon() : null;
            if (avatarImageView1 != null && !TextUtils.isEmpty(avatarImageView1.getImagePath())) {
                mImageViews.add(avatarImageView1);
            }
            AvatarImageView avatarImageView2 = mComBoxTop != null ? mComBoxTop.getIvAuthorIcon() : null;
            if (avatarImageView2 != null && !TextUtils.isEmpty(avatarImageView2.getImagePath())) {
                mImageViews.add(avatarImageView2);
            }
        }
        for (int i = 0; i < mImageViews.size(); i++) {
            mBitmapDisplayManager.displayBitmap(mImageViews.get(i), mImageViews.get(i).getImagePath(), true,
                    mImageViews.get(i).getFixedWidth(), mImageViews.get(i).getFixedHeight());
        }
    }

    /**
     * Resets the recycled flag so that isViewRecycled reports false for the new binding.
     */
    public void setNewsBean(NewsCardItem newsBean, int position) {
        mNewsBean = newsBean;
        mPosition = position;
        mIsViewRecycled = false;
    }

    /**
     * Updates the index without rebinding the item.
     */
    public void setPosition(int position) {
        this.mPosition = position;
    }

    public void setRvOnItemClickListener(RecyclerViewBaseAdapter.OnItemClickListener rvOnItemClickListener) {
        mRvOnItemClickListener = rvOnItemClickListener;
    }

    public void setRvOnItemTouchListener(RecyclerViewBaseAdapter.OnItemTouchListener rvOnItemTouchListener) {
        mRvOnItemTouchListener = rvOnItemTouchListener;
    }

    public void setViewTextSize(PrireRaWidgetParams prireRaWidgetParams) {
        CommonUtils.setTextSize(mTitleTextView, prireRaWidgetParams.getTextSizeTitle());
        if (mComBoxView != null) {
            mComBoxView.setTextSize(prireRaWidgetParams.getTextSizeLabel());
        }
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{" +
                "mPosition=" + mPosition +
                "isHidden=" + isHidden() +
                "}" + super.toString();
    }

    protected abstract void addImageViews(List<BitmapDisplayView> imageViews);

    /**
     * Overrides can return extra data for the click callback; the url argument is null when called
     * from onClick.
     */
    protected Map<String, Object> getItemClickExtraMap(String url) {
        return null;
    }

    /**
     * The top and bottom label views are filled independently with the same avatar and logo rules;
     * either one is skipped when it is null or labels are unsupported.
     */
    protected void fillComBoxView(final InfoStreamNewsBean infoStreamNewsBean) {
        if (supportLabel() && mComBoxTop != null) {
            mComBoxTop.setAuthorText(infoStreamNewsBean.getOrigin());
            AvatarImageView avatarImageView = mComBoxTop.getIvAuthorIcon();
            if (avatarImageView != null) {
                String iconUrl = infoStreamNewsBean.getIconUrl();
                if (!TextUtils.isEmpty(iconUrl)) {
                    // Showing the default first stops a reused view from showing the previous
                    // author's image until setImageViews loads the new path.
                    avatarImageView.displayDefaultBitmap();
                    avatarImageView.setImagePath(iconUrl);
                    avatarImageView.setFixdWidth(mAvatarIconSize);
                    avatarImageView.setFixdHeight(mAvatarIconSize);
                    avatarImageView.setVisibility(View.VISIBLE);
                } else {
                    avatarImageView.setVisibility(View.GONE);
                }
            }
            View cpLogoView = mComBoxTop.getIvCpLogo();
            if (cpLogoView != null) {
                ChannelBean channelBean = infoStreamNewsBean.getChannelBean();
                // The logo shows when the cp source equals "elad" or the channel reports
                // isYilanChannel; a null channel with any other source hides it.
                boolean isCpLogoVisible = "elad".equals(infoStreamNewsBean.getCpSrc()) || (channelBean != null && channelBean.isYilanChannel());
                if (isCpLogoVisible) {
                    cpLogoView.setBackgroundResource(R.drawable.ic_yilan_logo);
                    cpLogoView.setVisibility(View.VISIBLE);
                } else {
                    cpLogoView.setVisibility(View.GONE);
                }
            }
        }

        if (supportLabel() && mComBoxView != null) {
            mComBoxView.setLabelText(infoStreamNewsBean.getLabel());
            mComBoxView.setAuthorText(infoStreamNewsBean.getOrigin());
            // Play counts are passed only for items whose display value equals 9.
            if (infoStreamNewsBean.getDisplay() == 9) {
                mComBoxView.setTextParams(null, false, infoStreamNewsBean.getPlayCounts());
            }
            AvatarImageView avatarImageView = mComBoxView.getIvAuthorIcon();
            if (avatarImageView != null) {
                String iconUrl = infoStreamNewsBean.getIconUrl();
                if (!TextUtils.isEmpty(iconUrl)) {
                    avatarImageView.displayDefaultBitmap();
                    avatarImageView.setImagePath(iconUrl);
                    avatarImageView.setFixdWidth(mAvatarIconSize);
                    avatarImageView.setFixdHeight(mAvatarIconSize);
                    avatarImageView.setVisibility(View.VISIBLE);
                } else {
                    avatarImageView.setVisibility(View.GONE);
                }
            }
            View cpLogoView = mComBoxView.getIvCpLogo();
            if (cpLogoView != null) {
                ChannelBean channelBean = infoStreamNewsBean.getChannelBean();
                boolean isCpLogoVisible = "elad".equals(infoStreamNewsBean.getCpSrc()) || (channelBean != null && channelBean.isYilanChannel());
                if (isCpLogoVisible) {
                    cpLogoView.setBackgroundResource(R.drawable.ic_yilan_logo);
                    cpLogoView.setVisibility(View.VISIBLE);
                } else {
                    cpLogoView.setVisibility(View.GONE);
                }
            }

            // The debug click listener is installed only while logcat debugging is enabled.
            if (DebugLogUtil.isLogcatEnable()) {
                /**
                 *方便调试，点击组件可以跳转到播放页面
                 */
                mComBoxView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        VideoInfoActivity.start(mContext, infoStreamNewsBean.getTitle(),
                                infoStreamNewsBean.getVideoThumbUrl(),
                                infoStreamNewsBean.getVideoUrl(),
                                infoStreamNewsBean.getClickUrl(),
                                infoStreamNewsBean.getPlayCounts(),
                                infoStreamNewsBean.getVideoDuration(),
                                infoStreamNewsBean.getCustomIntent());
                    }
                });
            }
        }
    }

    /**
     * Subclasses return false to skip both the label lookup in the constructor and the label
     * filling.
     */
    protected boolean supportLabel() {
        return true;
    }

    /**
     * Called by DarkModeHelper when onClick first marks an unread item as read.
     */
    public abstract void setTitleColor(int color);
}
