/*
 * Base RecyclerView holder for feed cards. It keeps the bound card item, its position and the
 * adapter, and passes clicks and touches on the item view to listeners the adapter supplies. The
 * constructor attaches those listeners to the root view. It finds the optional label views only
 * when supportLabel() is true, and precomputes the child width, image corner radius and avatar
 * size. Subclasses report their image views through addImageViews. setImageViews adds the author
 * avatars and hands each view to the BitmapDisplayManager. fillComBoxView copies author, label,
 * avatar and logo data into whichever label views exist. setNewsBean clears the recycled flag that
 * onViewRecycled sets.
 */
package tibl.sdk.news.feed.lib.core.infostream.newscard.item;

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

import tibl.f.f.f.f.a.infostream.PrireRaPage;
import tibl.f.f.f.f.a.infostream.PrireRaWidgetParams;
import tibl.f.f.f.f.a.infostream.activity.VideoInfoActivity;
import tibl.f.f.f.f.a.infostream.common.debug.DebugLogUtil;
import tibl.sdk.core.base.lib.feed.infostream.common.util.CommonUtils;
import tibl.sdk.core.base.lib.feed.infostream.common.util.DeviceUtils;
import tibl.app.feed.news.sdk.core.infostream.entity.ChannelBean;
import tibl.app.feed.news.sdk.core.infostream.entity.InfoStreamNewsBean;
import tibl.app.feed.news.sdk.core.infostream.entity.MultiChannel;
import tibl.app.feed.news.sdk.core.infostream.entity.NewsCardItem;
import tibl.sdk.lib.core.base.app.infostream.listimageloader.BitmapDisplayManager;
import tibl.sdk.lib.core.base.app.infostream.listimageloader.BitmapDisplayView;
import tibl.app.sdk.news.feed.core.infostream.newscard.DarkModeHelper;
import tibl.f.f.f.f.a.infostream.newscard.view.ComBoxTop;
import tibl.f.f.f.f.a.infostream.newscard.view.ComBoxView;
import tibl.f.f.f.f.a.infostream.newscard.view.RecyclerViewAdapter;
import tibl.f.f.f.f.a.infostream.newscard.view.RecyclerViewBaseAdapter;
import tibl.f.f.f.f.a.infostream.ui.OnCustomClickListener;
import tibl.f.f.f.f.a.infostream.widget.AvatarImageView;
import tibl.f.f.f.f.infostream.R;

public abstract class CardsItemBaseViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnTouchListener {

    private static final String TAG = "InfoStream_CardsItemBaseViewHolder";
    protected Context mContext;
    protected RecyclerViewAdapter mAdapter;
    protected int mType;
    protected int mPosition;

    protected NewsCardItem mNewsBean;
    protected MultiChannel mMultiChannel;

    protected TextView mTitleTextView;
    protected boolean mDarkMode;

    protected BitmapDisplayManager mBitmapDisplayManager;

    /**
     * Rebuilt on each setImageViews call; it only lists the views whose bitmaps are requested in
     * that pass.
     */
    private final List<BitmapDisplayView> mImageViews;

    @Nullable
    protected ComBoxView mComBoxView;

    @Nullable
    protected ComBoxTop mComBoxTop;

    /**
     * Screen width minus the card margin on both sides; for example, a 1080 px screen with a 32 px
     * margin gives 1016.
     */
    protected int mLayoutChildsWidth;

    protected PrireRaPage mPrireRaPage;

    protected int mImageCornerRadius;

    protected int mAvatarIconSize;

    /**
     * Fills mComBoxTop and mComBoxView the same way, skipping any that the layout lacks. Avatars
     * get the URL and mAvatarIconSize but are only hidden or shown here; the bitmap loads later in
     * setImageViews.
     */
    protected void fillComBoxView(final InfoStreamNewsBean streamNewsBean) {
        ChannelBean channelBean;
        if (supportLabel() && mComBoxTop != null) {
            mComBoxTop.setAuthorText(streamNewsBean.getOrigin());

            AvatarImageView comboxIcon = mComBoxTop.getIvAuthorIcon();
            if (comboxIcon != null) {
                String iconUrl = streamNewsBean.getIconUrl();
                if (!TextUtils.isEmpty(iconUrl)) {
                    // Shows the placeholder before the new path is set, so a recycled avatar never
                    // keeps the previous item's picture. If the same path is already on screen,
                    // the image view keeps its bitmap.
                    comboxIcon.displayDefaultBitmap();
                    comboxIcon.setImagePath(iconUrl);
                    comboxIcon.setFixdHeight(mAvatarIconSize);
                    comboxIcon.setFixdWidth(mAvatarIconSize);
                    comboxIcon.setVisibility(View.VISIBLE);
                } else {
                    comboxIcon.setVisibility(View.GONE);
                }
            }
            View ivCpLogo = mComBoxTop.getIvCpLogo();
            if (ivCpLogo != null) {
                channelBean = streamNewsBean.getChannelBean();
                // The logo shows when the source equals "elad" or the channel reports
                // isYilanChannel(). The constant is written first so a null getCpSrc() just gives
                // false.
                boolean supportYilanLogo = "elad".equals(streamNewsBean.getCpSrc()) || (channelBean != null && channelBean.isYilanChannel());
                if (supportYilanLogo) {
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
            // Only items whose display value is 9 also pass their play count through
            // setTextParams; other items keep whatever text params the view already has.
            if (streamNewsBean.getDisplay() == 9) {
                mComBoxView.setTextParams(null, false, streamNewsBean.getPlayCounts());
            }
            AvatarImageView vAuthor = mComBoxView.getIvAuthorIcon();
            if (vAuthor != null) {
                String iconUrl = streamNewsBean.getIconUrl();
                if (!TextUtils.isEmpty(iconUrl)) {
                    vAuthor.displayDefaultBitmap();
                    vAuthor.setImagePath(iconUrl);
                    vAuthor.setFixdHeight(mAvatarIconSize);
                    vAuthor.setFixdWidth(mAvatarIconSize);
                    vAuthor.setVisibility(View.VISIBLE);
                } else {
                    vAuthor.setVisibility(View.GONE);
                }
            }

            View ivCpLogo = mComBoxView.getIvCpLogo();
            if (ivCpLogo != null) {
                channelBean = streamNewsBean.getChannelBean();
                boolean supportYilanLogo = "elad".equals(streamNewsBean.getCpSrc()) || (channelBean != null && channelBean.isYilanChannel());
                if (supportYilanLogo) {
                    ivCpLogo.setBackgroundResource(R.drawable.ic_yilan_logo);
                    ivCpLogo.setVisibility(View.VISIBLE);
                } else {
                    ivCpLogo.setVisibility(View.GONE);
                }
            }
            //for debug mode only
            if (DebugLogUtil.isLogcatEnable()) {
                // Set again on every bind while logging is on, so the captured streamNewsBean is
                // always the item bound most recently.
                mComBoxView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        VideoInfoActivity.start(mContext, streamNewsBean.getTitle(), streamNewsBean.getVideoThumbUrl(),
                            streamNewsBean.getVideoUrl(), streamNewsBean.getClickUrl(), streamNewsBean.getPlayCounts(),
                            streamNewsBean.getVideoDuration(), streamNewsBean.getCustomIntent());
                    }
                });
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

    /**
     * Both listeners are supplied by the adapter. While either is null, the matching event is
     * ignored.
     */
    private RecyclerViewBaseAdapter.OnItemClickListener mRvOnItemClickListener;
    private RecyclerViewBaseAdapter.OnItemTouchListener mRvOnItemTouchListener;

    /**
     * True from onViewRecycled until the next setNewsBean.
     */
    private boolean mIsViewRecycled = false;

    public CardsItemBaseViewHolder(Context context, View parentView, BitmapDisplayManager bitmapDisplayManager, boolean darkMode, PrireRaPage prireRaPage) {
        super(parentView);
        this.mContext = context;
        this.mDarkMode = darkMode;
        // Clicks go through mOnCustomClickListener, whose onSingleClick calls onClick. Touches go
        // straight to onTouch.
        parentView.setOnClickListener(mOnCustomClickListener);
        parentView.setOnTouchListener(this);
        this.mBitmapDisplayManager = bitmapDisplayManager;
        mImageViews = new ArrayList<BitmapDisplayView>();
        // supportLabel() and setDarkMode() are called from this constructor, so a subclass
        // override runs before the subclass's own fields are assigned and must not depend on them.
        if (supportLabel()) {
            mComBoxView = (ComBoxView) parentView.findViewById(R.id.comBox);
            mComBoxTop = (ComBoxTop) parentView.findViewById(R.id.comBoxTop);
        }
        this.setDarkMode(mDarkMode);
        mLayoutChildsWidth = DeviceUtils.getScreenWidth(mContext) - 2 * mContext.getResources().getDimensionPixelOffset(R.dimen.smart_info_card_item_margin_left);
        this.mPrireRaPage = prireRaPage;
        // prireRaPage must be non-null, since it is dereferenced here.
        mImageCornerRadius = mPrireRaPage.getPrireRaWidgetParams().getImageCornerRadius();
        mAvatarIconSize = mContext.getResources().getDimensionPixelSize(R.dimen.smart_info_avatar_size);

    }

    /**
     * Subclasses return false to skip the label view lookup in the constructor and all label
     * filling in fillComBoxView and setImageViews.
     */
    protected boolean supportLabel() {
        return true;
    }

    @Nullable
    public NewsCardItem getNewsBean() {
        return mNewsBean;
    }

    public int getType() {
        return mType;
    }

    /**
     * An item view set to GONE counts as hidden.
     */
    public final boolean isHidden() {
        return itemView.getVisibility() == View.GONE;
    }


    /**
     * Subclasses add the image views they want loaded; the list arrives already cleared.
     */
    protected abstract void addImageViews(List<BitmapDisplayView> images);

    public abstract void setTitleColor(int color);

    public void setDarkMode(boolean darkMode) {

    }

    public boolean isViewRecycled() {
        return mIsViewRecycled;
    }

    public void onViewDetachedFromWindow() {

    }

    public void onViewAttachedToWindow() {

    }

    public void onViewRecycled() {
        mIsViewRecycled = true;
    }

    public void setAdapter(RecyclerViewAdapter adapter) {
        this.mAdapter = adapter;
    }

    /**
     * Avatars are added only when their path is non-empty, so an author with no icon URL triggers
     * no load. Each view is loaded at its own fixed width and height.
     */
    protected void setImageViews() {
        mImageViews.clear();
        addImageViews(mImageViews);
        if (supportLabel()) {
            AvatarImageView vComboxAuthor = null;
            if (mComBoxView != null) {
                vComboxAuthor = mComBoxView.getIvAuthorIcon();
            }
            if (vComboxAuthor != null && !TextUtils.isEmpty(vComboxAuthor.getImagePath())) {
                mImageViews.add(vComboxAuthor);
            }
            AvatarImageView vComboxTopAuthor = null;
            if (mComBoxTop != null) {
                vComboxTopAuthor = mComBoxTop.getIvAuthorIcon();
            }
            if (vComboxTopAuthor != null && !TextUtils.isEmpty(vComboxTopAuthor.getImagePath())) {
                mImageViews.add(vComboxTopAuthor);
            }
        }

        for (int i = 0; i < mImageViews.size(); i++) {
            mBitmapDisplayManager.displayBitmap(mImageViews.get(i), mImageViews.get(i).getImagePath(), true, mImageViews.get(i).getFixedWidth(), mImageViews.get(i).getFixedHeight());
        }
    }

    public void setInfoStreamChannelBean(MultiChannel multiChannel) {
        this.mMultiChannel = multiChannel;
    }

    /**
     * Rebinding marks the holder as in use again, so isViewRecycled() returns false until the next
     * recycle.
     */
    public void setNewsBean(NewsCardItem newsBean, int position) {
        this.mNewsBean = newsBean;
        this.mPosition = position;
        mIsViewRecycled = false;
    }

    /**
     * Updates only the index passed to listeners and does not touch the bound item.
     */
    public void setPosition(int position) {
        this.mPosition = position;
    }

    public void setRvOnItemClickListener(RecyclerViewBaseAdapter.OnItemClickListener rvOnItemClickListener) {
        this.mRvOnItemClickListener = rvOnItemClickListener;
    }

    public void setRvOnItemTouchListener(RecyclerViewBaseAdapter.OnItemTouchListener rvOnItemTouchListener) {
        this.mRvOnItemTouchListener = rvOnItemTouchListener;
    }

    private OnCustomClickListener mOnCustomClickListener = new OnCustomClickListener() {
        @Override
        public void onSingleClick(View view) {
            CardsItemBaseViewHolder.this.onClick(view);
        }
    };

    @Override
    public void onClick(View v) {
        // Reacts only to the item view itself. With no bound item, nothing happens and the
        // listener is not called.
        if (itemView == v) {
            if (mNewsBean == null) {
                return;
            }
            if (mRvOnItemClickListener != null) {
                // The click listener runs before the read state changes. The extra map comes from
                // the getItemClickExtraMap hook, which returns null unless a subclass overrides
                // it.
                mRvOnItemClickListener.onItemClick(itemView, mPosition, mNewsBean, false, getItemClickExtraMap(null));
            }

            if (mNewsBean instanceof InfoStreamNewsBean) {
                InfoStreamNewsBean streamNewsBean = (InfoStreamNewsBean) mNewsBean;
                // Only the first click on an unread item restyles the title through
                // DarkModeHelper. Setting read afterwards stops later clicks from doing it again.
                if (!streamNewsBean.isRead()) {
                    DarkModeHelper.setHolderTitleColor(mContext, this, mDarkMode);
                    streamNewsBean.setRead(true);
                }
            }
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returns the listener's result. Returning false when there is no item or listener leaves
        // the touch unconsumed, so the click listener still fires.
        if (mNewsBean != null && mRvOnItemTouchListener != null) {
            return mRvOnItemTouchListener.onItemTouch(itemView, event, mNewsBean, mPosition);
        }
        return false;
    }

    protected Map<String, Object> getItemClickExtraMap(String key) {
        return null;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{" +
                "mPosition=" + mPosition +
                "isHidden=" + this.isHidden() +
                '}' + super.toString();
    }

    /**
     * The title size is always applied. The label size is applied only when mComBoxView exists.
     */
    public void setViewTextSize(PrireRaWidgetParams params) {
        CommonUtils.setTextSize(mTitleTextView, params.getTextSizeTitle());
        if (mComBoxView != null) {
            mComBoxView.setTextSize(params.getTextSizeLabel());
        }
    }
}
