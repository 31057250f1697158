/*
 * Base RecyclerView holder for feed cards: it stores the bound NewsCardItem and its position, and
 * passes clicks and touches on the item view to listeners set by the adapter. Clicks arrive
 * through mOnCustomClickListener, which forwards to onClick. Touches go straight to onTouch.
 * Subclasses list their image views in addImageViews, and setImageViews adds any author avatars
 * that have a path, then asks the shared BitmapDisplayManager to draw each one. fillComBoxView
 * fills the optional top and bottom author/label boxes from an InfoStreamNewsBean. onViewRecycled
 * sets a recycled flag, and the next setNewsBean clears it.
 */
package ticl.c.c.c.c.a.infostream.newscard.item;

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

import ticl.c.c.c.c.a.infostream.PrireRaPage;
import ticl.c.c.c.c.a.infostream.PrireRaWidgetParams;
import ticl.c.c.c.c.a.infostream.activity.VideoInfoActivity;
import ticl.lib.smart.info.feed.app.infostream.common.debug.DebugLogUtil;
import ticl.c.c.c.c.a.infostream.common.util.CommonUtils;
import ticl.c.c.c.c.a.infostream.common.util.DeviceUtils;
import ticl.c.c.c.c.a.infostream.entity.ChannelBean;
import ticl.c.c.c.c.a.infostream.entity.InfoStreamNewsBean;
import ticl.c.c.c.c.a.infostream.entity.MultiChannel;
import ticl.c.c.c.c.a.infostream.entity.NewsCardItem;
import ticl.core.client.common.component.app.infostream.listimageloader.BitmapDisplayManager;
import ticl.core.client.common.component.app.infostream.listimageloader.BitmapDisplayView;
import ticl.plugin.sdk.shell.host.app.infostream.newscard.DarkModeHelper;
import ticl.c.c.c.c.a.infostream.newscard.view.ComBoxTop;
import ticl.c.c.c.c.a.infostream.newscard.view.ComBoxView;
import ticl.c.c.c.c.a.infostream.newscard.view.RecyclerViewAdapter;
import ticl.c.c.c.c.a.infostream.newscard.view.RecyclerViewBaseAdapter;
import ticl.c.c.c.c.a.infostream.ui.OnCustomClickListener;
import ticl.app.sdk.lib.core.base.infostream.widget.AvatarImageView;
import ticl.lib.smart.info.feed.infostream.R;

/**
 * Subclasses set mType and implement setTitleColor and addImageViews; supportLabel decides whether
 * the two box fields are looked up at all.
 */
public abstract class CardsItemBaseViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnTouchListener {

    private static final String TAG = "InfoStream_CardsItemBaseViewHolder";
    protected NewsCardItem mNewsBean;
    protected RecyclerViewAdapter mAdapter;
    protected int mType;
    protected int mPosition;
    protected MultiChannel mMultiChannel;
    protected Context mContext;
    protected boolean mDarkMode;
    protected BitmapDisplayManager mBitmapDisplayManager;
    /**
     * Screen width minus twice the left card margin; e.g. a 1080 px wide screen and a 16 px margin
     * give 1048.
     */
    protected int mLayoutChildsWidth;
    @Nullable
    protected ComBoxView mComBoxView;
    @Nullable
    protected ComBoxTop mComBoxTop;
    protected int mImageCornerRadius;
    protected int mAvatarIconSize;
    protected PrireRaPage mPrireRaPage;
    protected TextView mTitleTextView;
    /**
     * Rebuilt from scratch on every setImageViews call; it holds exactly the views whose bitmaps
     * are requested in that call.
     */
    private final List<BitmapDisplayView> mImageViews;
    private RecyclerViewBaseAdapter.OnItemTouchListener mRvOnItemTouchListener;
    private RecyclerViewBaseAdapter.OnItemClickListener mRvOnItemClickListener;
    /**
     * True from onViewRecycled until the next setNewsBean.
     */
    private boolean mIsViewRecycled = false;

    public CardsItemBaseViewHolder(Context context, View item, BitmapDisplayManager bitmapDisplayManager,
                                   boolean isDarkMode, PrireRaPage prireRaPage) {
        super(item);
        this.mContext = context;
        mDarkMode = isDarkMode;

        // Field initializers run right after super(item), so mOnCustomClickListener is already
        // assigned here; clicks reach onClick only through its onSingleClick.
        item.setOnClickListener(mOnCustomClickListener);
        item.setOnTouchListener(this);

        mBitmapDisplayManager = bitmapDisplayManager;

        mImageViews = new ArrayList<>();

        // supportLabel is overridable; a subclass that returns false leaves both box fields null,
        // and every box step below is then skipped.
        if (supportLabel()) {
            mComBoxView = (ComBoxView) item.findViewById(R.id.comBox);
            mComBoxTop = (ComBoxTop) item.findViewById(R.id.comBoxTop);
        }

        // Subclass overrides run here before mPrireRaPage, mLayoutChildsWidth and the size
        // fields are assigned. They must not read those fields.
        setDarkMode(isDarkMode);

        mLayoutChildsWidth = DeviceUtils.getScreenWidth(mContext) - mContext.getResources().
                getDimensionPixelOffset(R.dimen.smart_info_card_item_margin_left) * 2;
        mPrireRaPage = prireRaPage;

        // The prireRaPage argument must be non-null, because it is dereferenced right away.
        mImageCornerRadius = mPrireRaPage.getPrireRaWidgetParams().getImageCornerRadius();
        // Used as both the fixed width and the fixed height of author avatars, so they load as
        // squares.
        mAvatarIconSize = mContext.getResources().getDimensionPixelSize(R.dimen.smart_info_avatar_size);
    }

    @Nullable
    public NewsCardItem getNewsBean() {
        return mNewsBean;
    }

    public RecyclerViewAdapter getAdapter() {
        return mAdapter;
    }

    public void setAdapter(RecyclerViewAdapter adapter) {
        this.mAdapter = adapter;
    }

    /**
     * Returns the position last stored by setPosition or setNewsBean, not RecyclerView's own
     * adapter position.
     */
    public final int getAdapterIndex() {
        return mPosition;
    }

    public Context getContext() {
        return mContext;
    }

    public int getType() {
        return mType;
    }

    public void setPosition(int position) {
        this.mPosition = position;
    }

    public void setRvOnItemClickListener(RecyclerViewBaseAdapter.OnItemClickListener rvOnItemClickListener) {
        this.mRvOnItemClickListener = rvOnItemClickListener;
    }

    public void setRvOnItemTouchListener(RecyclerViewBaseAdapter.OnItemTouchListener rvOnItemTouchListener) {
        this.mRvOnItemTouchListener = rvOnItemTouchListener;
    }

    public abstract void setTitleColor(int color);

    public void setDarkMode(boolean isDarkMode) {

    }

    //子类实现此方法，添加该 holder 的所有 ImageView;
    protected abstract void addImageViews(List<BitmapDisplayView> imageViews);

    public boolean isViewRecycled() {
        return mIsViewRecycled;
    }

    /**
     * Only GONE counts as hidden; an INVISIBLE item view still reports false.
     */
    public final boolean isHidden() {
        return itemView.getVisibility() == View.GONE;
    }

    public void onViewRecycled() {
        mIsViewRecycled = true;
    }

    public void onViewAttachedToWindow() {

    }

    public void onViewDetachedFromWindow() {

    }

    /**
     * View Class name and the position.
     */
    @Override
    public String toString() {
        return getClass().getSimpleName() + "{" +
                "mPosition=" + mPosition +
                "isHidden=" + isHidden() + "}" + super.toString();
    }

    public void setInfoStreamChannelBean(MultiChannel channel) {
        this.mMultiChannel = channel;
    }

    /**
     * Stores the item and position that onClick and onTouch read, and marks the holder as bound
     * again.
     */
    public void setNewsBean(NewsCardItem itemBean, int position) {
        this.mNewsBean = itemBean;
        this.mPosition = position;
        mIsViewRecycled = false;
    }

    protected boolean supportLabel() {
        return true;
    }

    /**
     * Fills the top box first, then the bottom box, each only if label support is on and the box
     * exists; newsBean is dereferenced, so it must be non-null.
     */
    protected void fillComBoxView(final InfoStreamNewsBean newsBean) {
        if (supportLabel() && mComBoxTop != null) {
            /*作者*/
            mComBoxTop.setAuthorText(newsBean.getOrigin());
            final AvatarImageView authorImageView = mComBoxTop.getIvAuthorIcon();
            if (authorImageView != null) {
                final String iconUrl = newsBean.getIconUrl();
                // An empty or null icon URL hides the avatar; otherwise the placeholder is shown
                // and the path and square size are stored, so a later setImageViews picks the
                // avatar up and loads it.
                if (!TextUtils.isEmpty(iconUrl)) {
                    authorImageView.displayDefaultBitmap();
                    authorImageView.setImagePath(iconUrl);
                    authorImageView.setFixdWidth(mAvatarIconSize);
                    authorImageView.setFixdHeight(mAvatarIconSize);
                    authorImageView.setVisibility(View.VISIBLE);
                } else {
                    authorImageView.setVisibility(View.GONE);
                }
            }

            /*易懒标识*/
            final View cpLogoView = mComBoxTop.getIvCpLogo();
            if (cpLogoView != null) {
                final ChannelBean channelBean = newsBean.getChannelBean();
                // The logo shows when the source equals the fixed source string or the channel
                // reports isYilanChannel; a null channel falls back to the source check alone.
                boolean isYRead = "elad".equals(newsBean.getCpSrc()) == true || (channelBean != null && channelBean.isYilanChannel() == true);
                if (isYRead == true) {
                    cpLogoView.setBackgroundResource(R.drawable.ic_yilan_logo);
                    cpLogoView.setVisibility(View.VISIBLE);
                } else {
                    cpLogoView.setVisibility(View.GONE);
                }
            }
        }

        if (supportLabel() && mComBoxView != null) {
            /*标签*/
            mComBoxView.setLabelText(newsBean.getLabel());

            /*作者*/
            mComBoxView.setAuthorText(newsBean.getOrigin());

            // Only a display value of 9 passes the play count into the box's text params; other
            // values leave the params unchanged.
            if (newsBean.getDisplay() == 9) {
                mComBoxView.setTextParams(null, false, newsBean.getPlayCounts());
            }


            final AvatarImageView authorImageView = mComBoxView.getIvAuthorIcon();
            if (authorImageView != null) {
                final String iconUrl = newsBean.getIconUrl();
                if (!TextUtils.isEmpty(iconUrl)) {
                    authorImageView.displayDefaultBitmap();
                    authorImageView.setImagePath(iconUrl);
                    authorImageView.setFixdWidth(mAvatarIconSize);
                    authorImageView.setFixdHeight(mAvatarIconSize);
                    authorImageView.setVisibility(View.VISIBLE);
                } else {
                    authorImageView.setVisibility(View.GONE);
                }
            }

            /*易懒标识*/
            final View cpLogoView = mComBoxView.getIvCpLogo();
            if (cpLogoView != null) {
                final ChannelBean channelBean = newsBean.getChannelBean();
                boolean isYRead = "elad".equals(newsBean.getCpSrc()) == true || (channelBean != null && channelBean.isYilanChannel() == true);
                if (isYRead == true) {
                    cpLogoView.setBackgroundResource(R.drawable.ic_yilan_logo);
                    cpLogoView.setVisibility(View.VISIBLE);
                } else {
                    cpLogoView.setVisibility(View.GONE);
                }
            }

            // A debug-only click handler on the box opens VideoInfoActivity with the captured
            // bean's video fields; with logging off, no listener is set here.
            if (DebugLogUtil.isLogcatEnable() == true) {
                mComBoxView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        VideoInfoActivity.start(mContext, newsBean.getTitle(), newsBean.getVideoThumbUrl(), newsBean.getVideoUrl(), newsBean.getClickUrl(), newsBean.getPlayCounts(), newsBean.getVideoDuration(), newsBean.getCustomIntent());
                    }
                });
            }
        }
    }

    /**
     * The order is clear, then the subclass's views, then the bottom and top avatars that have a
     * non-empty path, so fillComBoxView must run first for the avatars to be loaded. Each view is
     * requested at its own fixed width and height.
     */
    protected void setImageViews() {
        mImageViews.clear();
        addImageViews(mImageViews);
        if (supportLabel() == true) {
            if (mComBoxView != null) {
                final AvatarImageView authorImageView = mComBoxView.getIvAuthorIcon();
                if (authorImageView != null && !TextUtils.isEmpty(authorImageView.getImagePath())) {
                    mImageViews.add(authorImageView);
                }
            }

            if (mComBoxTop != null) {
                final AvatarImageView authorImageView = mComBoxTop.getIvAuthorIcon();
                if (authorImageView != null && !TextUtils.isEmpty(authorImageView.getImagePath())) {
                    mImageViews.add(authorImageView);
                }
            }
        }
        for (int i = 0; i < mImageViews.size(); i++) {
            mBitmapDisplayManager.displayBitmap(mImageViews.get(i), mImageViews.get(i).getImagePath(), true,
                    mImageViews.get(i).getFixedWidth(), mImageViews.get(i).getFixedHeight());
        }
    }

    /**
     * mTitleTextView must be assigned by the subclass before this call; the label size is applied
     * only when the bottom box exists.
     */
    public void setViewTextSize(PrireRaWidgetParams smartTextSizeParams) {
        CommonUtils.setTextSize(mTitleTextView, smartTextSizeParams.getTextSizeTitle());
        if (mComBoxView != null) {
            mComBoxView.setTextSize(smartTextSizeParams.getTextSizeLabel());
        }
    }

    @Override
    public void onClick(View v) {
        // Reacts only to the item view itself and does nothing while no item is bound.
        if (itemView == v) {
            final NewsCardItem newsBean = mNewsBean;
            if (newsBean == null) {
                return;
            }
            if (mRvOnItemClickListener != null) {
                // The extra map comes from getItemClickExtraMap, which returns null unless a
                // subclass overrides it.
                mRvOnItemClickListener.onItemClick(itemView, mPosition, newsBean, false, getItemClickExtraMap(null));
            }

            // Only the first click on an unread news bean recolors the title and sets the read
            // flag, so later clicks skip the recolor.
            final NewsCardItem cardItem = mNewsBean;
            if (cardItem instanceof InfoStreamNewsBean) {
                final InfoStreamNewsBean newsBean2 = (InfoStreamNewsBean) cardItem;
                if (!newsBean2.isRead()) {
                    DarkModeHelper.setHolderTitleColor(mContext, this, mDarkMode);
                    newsBean2.setRead(true);
                }
            }
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        final NewsCardItem newsBean = mNewsBean;
        if (newsBean != null) {
            final RecyclerViewBaseAdapter.OnItemTouchListener listener = mRvOnItemTouchListener;
            if (listener != null) {
                final boolean consumed = listener.onItemTouch(itemView, event, newsBean, mPosition);
                if (consumed) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Subclass hook; the base returns null, and that null is passed straight to onItemClick.
     */
    protected Map<String, Object> getItemClickExtraMap(final String pageStartPosId) {
        return null;
    }

    /**
     * The item view's click goes through this wrapper's onSingleClick, which calls onClick with
     * the clicked view.
     */
    private OnCustomClickListener mOnCustomClickListener = new OnCustomClickListener() {
        @Override
        public void onSingleClick(View v) {
            onClick(v);
        }
    };
}
