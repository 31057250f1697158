/*
 * Base RecyclerView view holder for feed cards. The constructor wires clicks and touches on the
 * whole item view, looks up the optional label boxes, and caches sizes from resources and from the
 * page's widget params. The adapter then binds data through setNewsBean, setAdapter and
 * setInfoStreamChannelBean. Subclasses fill their views, calling fillComBoxView for author, label
 * and logo and setImageViews to queue images through the shared BitmapDisplayManager. Clicks and
 * touches on the item go, with the current bean and position, to listeners set by the adapter. The
 * recycled flag is true between onViewRecycled and the next setNewsBean.
 */
package tibl.sdk.news.feed.core.infostream.newscard.item;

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

import tibl.news.feed.sdk.core.infostream.R;
import tibl.news.feed.sdk.core.infostream.PrireRaPage;
import tibl.news.feed.sdk.core.infostream.PrireRaWidgetParams;
import tibl.g.g.g.g.infostream.activity.VideoInfoActivity;
import tibl.g.g.g.g.infostream.common.debug.DebugLogUtil;
import tibl.g.g.g.g.infostream.common.util.CommonUtils;
import tibl.g.g.g.g.infostream.common.util.DeviceUtils;
import tibl.g.g.g.g.infostream.entity.ChannelBean;
import tibl.g.g.g.g.infostream.entity.InfoStreamNewsBean;
import tibl.g.g.g.g.infostream.entity.MultiChannel;
import tibl.g.g.g.g.infostream.entity.NewsCardItem;
import tibl.g.g.g.g.infostream.listimageloader.BitmapDisplayManager;
import tibl.g.g.g.g.infostream.listimageloader.BitmapDisplayView;
import tibl.app.sdk.lib.core.infostream.newscard.DarkModeHelper;
import tibl.sdk.news.feed.core.infostream.newscard.view2.ComBoxTop;
import tibl.sdk.news.feed.core.infostream.newscard.view2.ComBoxView;
import tibl.sdk.news.feed.core.infostream.newscard.view2.RecyclerViewAdapter;
import tibl.sdk.news.feed.core.infostream.newscard.view2.RecyclerViewBaseAdapter;
import tibl.g.g.g.g.infostream.ui.OnCustomClickListener;
import tibl.g.g.g.g.infostream.widget.AvatarImageView;

/**
 * 卡片的基类
 */
public abstract class CardsItemBaseViewHolder extends RecyclerView.ViewHolder
        implements View.OnClickListener, View.OnTouchListener {
    private static final String TAG = "InfoStream_CardsItemBaseViewHolder";
    protected RecyclerViewAdapter mAdapter;
    protected Context mContext;
    protected int mPosition;
    protected NewsCardItem mNewsBean;
    private RecyclerViewBaseAdapter.OnItemClickListener mRvOnItemClickListener;
    private RecyclerViewBaseAdapter.OnItemTouchListener mRvOnItemTouchListener;
    protected BitmapDisplayManager mBitmapDisplayManager;
    /**
     * Rebuilt on every setImageViews call; holds the subclass's image views plus any author icons
     * that have a path, in the order they are sent to the display manager.
     */
    private final List<BitmapDisplayView> mImageViews;
    protected boolean mDarkMode;
    /**
     * Looked up only when supportLabel returns true at construction and stays null otherwise, so
     * every use is null-checked.
     */
    @Nullable
    protected ComBoxView mComBoxView;
    @Nullable
    protected ComBoxTop mComBoxTop;
    /**
     * Width left for card children is the screen width minus the left margin dimension taken
     * twice, e.g. a 1080 px screen with a 32 px margin gives 1016 px.
     */
    protected int mLayoutChildsWidth;
    protected PrireRaPage mPrireRaPage;
    protected MultiChannel mMultiChannel;
    protected int mImageCornerRadius;
    protected int mAvatarIconSize;
    protected TextView mTitleTextView;
    protected int mType;
    /**
     * True from onViewRecycled until the next setNewsBean.
     */
    private boolean mIsViewRecycled=false;



    public CardsItemBaseViewHolder(Context context, View itemView,
                                   BitmapDisplayManager displayManager, boolean darkMode, PrireRaPage prireRaPage) {
        super(itemView);
        mContext = context;
        mDarkMode = darkMode;
        // Clicks go through mOnCustomClickListener, whose onSingleClick calls onClick. The field
        // is already set here because instance field initializers run right after super(itemView)
        // returns.
        itemView.setOnClickListener(mOnCustomClickListener);
        itemView.setOnTouchListener(this);
        mBitmapDisplayManager = displayManager;
        mImageViews = new ArrayList<>();

        // supportLabel is overridable and called from the constructor, so a subclass must answer
        // it without relying on its own fields, which are not yet assigned.
        if (supportLabel()) {
            mComBoxView = (ComBoxView) itemView.findViewById(R.id.comBox);
            mComBoxTop = (ComBoxTop) itemView.findViewById(R.id.comBoxTop);
        }
        // This also runs an override before the subclass constructor body; the base version does
        // nothing.
        setDarkMode(mDarkMode);
        mLayoutChildsWidth = DeviceUtils.getScreenWidth(mContext)
                - 2 * mContext.getResources().getDimensionPixelOffset(R.dimen.smart_info_card_item_margin_left);
        mPrireRaPage = prireRaPage;
        // prireRaPage must be non-null, since its widget params are read here.
        mImageCornerRadius = prireRaPage.getPrireRaWidgetParams().getImageCornerRadius();

        mAvatarIconSize=mContext.getResources().getDimensionPixelSize(R.dimen.smart_info_avatar_size);
    }

    /**
     * Extra data for the item click listener; the base returns null, and onClick always passes
     * null as replaceUrl.
     */
    protected Map<String, Object> getItemClickExtraMap(String replaceUrl) {
        return null;
    }


    /**
     * 是否需要显示标签等文本
     */
    protected boolean supportLabel() {
        return true;
    }

    public void setDarkMode(boolean darkMode) {

    }

    public abstract void setTitleColor(int color);

    /**
     * Fills the top box and the bottom box the same way: author text from origin, an avatar at
     * mAvatarIconSize only when the icon URL is non-empty, and the logo when the CP source equals
     * "elad" or the channel bean reports isYilanChannel. The avatar path set here is what
     * setImageViews later picks up, so call this first.
     */
    protected void fillComBoxView(final InfoStreamNewsBean newsBean) {

        if (supportLabel()) {
            if(mComBoxTop!=null) {

                mComBoxTop.setAuthorText(newsBean.getOrigin());

                AvatarImageView imageView = mComBoxTop.getIvAuthorIcon();
                if(imageView!=null) {
                    String avatars = newsBean.getIconUrl();
                    if (!TextUtils.isEmpty(avatars)) {
                        imageView.displayDefaultBitmap();
                        imageView.setImagePath(avatars);
                        imageView.setFixdWidth(mAvatarIconSize);
                        imageView.setFixdHeight(mAvatarIconSize);
                        imageView.setVisibility(View.VISIBLE);
                    } else {
                        imageView.setVisibility(View.GONE);
                    }
                }

                View logoView=mComBoxTop.getIvCpLogo();
                if(logoView!=null){
                    ChannelBean channelBean = newsBean.getChannelBean();
					boolean showLogo = "elad".equals(newsBean.getCpSrc()) || (channelBean != null && channelBean.isYilanChannel());
                    if (showLogo) {
                        logoView.setBackgroundResource(R.drawable.ic_yilan_logo);
                        logoView.setVisibility(View.VISIBLE);
                    } else {
                        logoView.setVisibility(View.GONE);
                    }
                }
            }
        }

        if (supportLabel()) {
            if (mComBoxView != null) {
                mComBoxView.setLabelText(newsBean.getLabel());
                mComBoxView.setAuthorText(newsBean.getOrigin());
                // Play counts reach setTextParams only when the display value is 9; other values
                // leave the box's text params as they were.
                if (newsBean.getDisplay() == 9) {
                    mComBoxView.setTextParams(null, false, newsBean.getPlayCounts());
                }
                AvatarImageView imageView = mComBoxView.getIvAuthorIcon();
                if(imageView!=null) {
                    String avatars = newsBean.getIconUrl();
                    if (!TextUtils.isEmpty(avatars)) {
                        imageView.displayDefaultBitmap();
                        imageView.setImagePath(avatars);
                        imageView.setFixdWidth(mAvatarIconSize);
                        imageView.setFixdHeight(mAvatarIconSize);
                        imageView.setVisibility(View.VISIBLE);
                    } else {
                        imageView.setVisibility(View.GONE);
                    }
                }

                View logoView=mComBoxView.getIvCpLogo();
                if(logoView!=null){
                    ChannelBean channelBean = newsBean.getChannelBean();
					boolean showLogo = "elad".equals(newsBean.getCpSrc()) || (channelBean != null && channelBean.isYilanChannel());

                    if (showLogo) {
                        logoView.setBackgroundResource(R.drawable.ic_yilan_logo);
                        logoView.setVisibility(View.VISIBLE);
                    } else {
                        logoView.setVisibility(View.GONE);
                    }
                }

                // With logcat enabled, tapping the label box opens VideoInfoActivity with this
                // bean's video fields; the child listener takes that click instead of the item.
                if (DebugLogUtil.isLogcatEnable()) {
                    mComBoxView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            VideoInfoActivity.start(mContext, newsBean.getTitle(), newsBean.getVideoThumbUrl(),
                                    newsBean.getVideoUrl(), newsBean.getClickUrl(), newsBean.getPlayCounts(),
                                    newsBean.getVideoDuration(), newsBean.getCustomIntent());
                        }
                    });
                }
            }
        }
    }

    public RecyclerViewAdapter getAdapter() {
        return mAdapter;
    }

    /**
     * Returns the position stored by setNewsBean or setPosition, not RecyclerView's own adapter
     * position, so it only changes when one of those is called.
     */
    public final int getAdapterIndex() {
        return mPosition;
    }

    public Context getContext() {
        return mContext;
    }

    @Nullable
    public NewsCardItem getNewsBean() {
        return mNewsBean;
    }

    public int getType() {
        return mType;
    }
    /**
     * Only GONE counts; an INVISIBLE item is reported as not hidden.
     */
    public final boolean isHidden() {
        return itemView.getVisibility() == View.GONE;
    }

    public boolean isViewRecycled() {
        return mIsViewRecycled;
    }

    /**
     * Handles only clicks on itemView itself and ignores them while no bean is bound. The listener
     * is told first. An unread InfoStreamNewsBean then has its title recolored through
     * DarkModeHelper and is marked read, so later clicks skip both steps.
     */
    @Override
    public void onClick(View v) {

        if (itemView == v) {
            NewsCardItem news = mNewsBean;
            if (news == null) {
                return;
            }
            if (mRvOnItemClickListener != null) {
                mRvOnItemClickListener.onItemClick(itemView, mPosition, news, false,
                        getItemClickExtraMap(null));
            }
            if (mNewsBean instanceof InfoStreamNewsBean) {
                InfoStreamNewsBean bean = (InfoStreamNewsBean) mNewsBean;
                if (!bean.isRead()) {
                    DarkModeHelper.setHolderTitleColor(mContext, this, mDarkMode);
                    bean.setRead(true);
                }
            }
        }
    }

    /**
     * Returning the listener's result lets it consume the event; returning false when no bean or
     * listener is set leaves normal click handling in place.
     */
    @Override
    public boolean onTouch(View v, MotionEvent motionEvent) {

        if (mNewsBean != null && mRvOnItemTouchListener != null) {
            return mRvOnItemTouchListener.onItemTouch(itemView, motionEvent, mNewsBean, mPosition);
        }
        return false;
    }

    public void onViewAttachedToWindow() {

    }

    public void onViewDetachedFromWindow() {

    }

    /**
     * The base only flags recycling, so subclasses that release views must call super to keep
     * isViewRecycled accurate.
     */
    public void onViewRecycled() {

          mIsViewRecycled = true;
    }

    public void setAdapter(RecyclerViewAdapter adapter) {
        mAdapter = adapter;
    }

    protected abstract void addImageViews(List<BitmapDisplayView> imageViews);

    /**
     * Call after the subclass has bound its images. The list is cleared and filled by
     * addImageViews, then author icons with a non-empty path are appended. Each entry goes to
     * displayBitmap with its own path and fixed size, e.g. two thumbnails plus a top avatar yield
     * three requests.
     */
    protected void setImageViews() {

        mImageViews.clear();
        addImageViews(mImageViews);
        if (supportLabel()) {
            AvatarImageView imageView = mComBoxView != null ? mComBoxView.getIvAuthorIcon() : null;
            if (imageView != null && !TextUtils.isEmpty(imageView.getImagePath())) {
                mImageViews.add(imageView);
            }

            imageView = mComBoxTop != null ? mComBoxTop.getIvAuthorIcon() : null;
            if (imageView != null && !TextUtils.isEmpty(imageView.getImagePath())) {
                mImageViews.add(imageView);
            }
        }

        for (int i = 0; i < mImageViews.size(); i++) {
            mBitmapDisplayManager.displayBitmap(mImageViews.get(i), mImageViews.get(i).getImagePath(), true,
                    mImageViews.get(i).getFixedWidth(), mImageViews.get(i).getFixedHeight());
        }
    }

    public void setInfoStreamChannelBean(MultiChannel multiChannel) {

        mMultiChannel = multiChannel;
    }

    /**
     * Resets the recycled flag, so a holder rebound after onViewRecycled reports isViewRecycled
     * false again.
     */
    public void setNewsBean(NewsCardItem newsBean, int position) {

        mNewsBean = newsBean;
        mPosition = position;
        mIsViewRecycled = false;
    }

    public void setPosition(int mPosition) {
        this.mPosition = mPosition;
    }

    public void setRvOnItemClickListener(RecyclerViewBaseAdapter.OnItemClickListener listener) {
        mRvOnItemClickListener = listener;
    }

    public void setRvOnItemTouchListener(RecyclerViewBaseAdapter.OnItemTouchListener listener) {
        mRvOnItemTouchListener = listener;
    }

    /**
     * mTitleTextView is assigned by subclasses; only the bottom label box gets the label size, and
     * the top box is left as it is.
     */
    public void setViewTextSize(PrireRaWidgetParams prireRaWidgetParams) {

        CommonUtils.setTextSize(mTitleTextView, prireRaWidgetParams.getTextSizeTitle());
        if (mComBoxView != null) {
            mComBoxView.setTextSize(prireRaWidgetParams.getTextSizeLabel());
        }
    }

    @Override
    public String toString() {
        // Reports position and hidden state before the default ViewHolder description.
        return getClass().getSimpleName() + "{" + "mPosition=" + mPosition + "isHidden=" + isHidden() + "}"
                + super.toString();
    }

    /**
     * Single-click callback that forwards the clicked view to onClick, so the itemView check there
     * matches.
     */
    private OnCustomClickListener mOnCustomClickListener = new OnCustomClickListener() {
        @Override
        public void onSingleClick(final View v) {
            CardsItemBaseViewHolder holder = CardsItemBaseViewHolder.this;
            holder.onClick(v);
        }

    };

}
