/*
 * Base RecyclerView view holder for news feed cards. It binds a NewsCardItem and its list
 * position, sends whole-card taps and touches to listeners supplied by the adapter, and fills the
 * shared top and bottom source bars. The constructor wires the item view's click handler (through
 * an OnCustomClickListener wrapper) and its touch handler, and precomputes the child width, image
 * corner radius and avatar size. Subclasses supply their image views through addImageViews.
 * setImageViews gathers those plus any author avatar that has a path, and hands each to the
 * BitmapDisplayManager for loading. onViewRecycled sets a recycled flag and setNewsBean clears it,
 * so isViewRecycled reflects whichever of the two ran last.
 */
package tibl.e.e.e.e.infostream.newscard.item;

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

import com.newsfeed.sdk.core.lib.infostream.R;
import tibl.e.e.e.e.infostream.PrireRaPage;
import tibl.e.e.e.e.infostream.PrireRaWidgetParams;
import tibl.e.e.e.e.infostream.activity.VideoInfoActivity;
import com.newsfeed.sdk.core.lib.infostream.common.debug.DebugLogUtil;
import tibl.e.e.e.e.infostream.common.util.CommonUtils;
import tibl.e.e.e.e.infostream.common.util.DeviceUtils;
import tibl.sdk.core.news.feed.infostream.entity.ChannelBean;
import tibl.sdk.core.news.feed.infostream.entity.InfoStreamNewsBean;
import tibl.sdk.core.news.feed.infostream.entity.MultiChannel;
import tibl.sdk.core.news.feed.infostream.entity.NewsCardItem;
import tibl.sdk.core.lib.ext.infostream.listimageloader.BitmapDisplayManager;
import tibl.sdk.core.lib.ext.infostream.listimageloader.BitmapDisplayView;
import tibl.e.e.e.e.infostream.newscard.DarkModeHelper;
import tibl.e.e.e.e.infostream.newscard.view.ComBoxTop;
import tibl.e.e.e.e.infostream.newscard.view.ComBoxView;
import tibl.e.e.e.e.infostream.newscard.view.RecyclerViewAdapter;
import tibl.e.e.e.e.infostream.newscard.view.RecyclerViewBaseAdapter;
import tibl.e.e.e.e.infostream.ui.OnCustomClickListener;
import tibl.sdk.lib.app.core.infostream.widget.AvatarImageView;

public abstract class CardsItemBaseViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnTouchListener {

    private static final String TAG = "InfoStream_CardsItemBaseViewHolder";

    protected Context mContext;
    protected NewsCardItem mNewsBean;
    /**
     * Position passed to the click and touch listeners; set by setNewsBean or setPosition.
     */
    protected int mPosition;
    protected RecyclerViewAdapter mAdapter;

    /**
     * Set by subclass constructors (the entry placeholder uses -22) and returned by getType.
     */
    protected int mType;

    private RecyclerViewBaseAdapter.OnItemClickListener mRvOnItemClickListener;
    private RecyclerViewBaseAdapter.OnItemTouchListener mRvOnItemTouchListener;
    protected BitmapDisplayManager mBitmapDisplayManager;

    /**
     * Stays null when supportLabel returns false or the layout has no such view.
     */
    protected @Nullable ComBoxView mComBoxView;
    protected @Nullable ComBoxTop mComBoxTop;
    protected TextView mTitleTextView;
    protected PrireRaPage mPrireRaPage;
    protected MultiChannel mMultiChannel;
    protected boolean mDarkMode;

    /**
        已回收的View
     */
    private boolean mIsViewRecycled= false;

    /**
     * Screen width minus twice the left margin dimension, e.g. a 1080 px screen with a 16 px
     * margin gives 1048.
     */
    protected int mLayoutChildsWidth;
    protected int mImageCornerRadius;
    protected int mAvatarIconSize;

    /**
     * Installed on itemView and forwards to onClick, so subclasses that override onClick still
     * receive whole-card taps.
     */
    private OnCustomClickListener mOnCustomClickListener = new OnCustomClickListener() {
        @Override
        public void onSingleClick(View view) {
            CardsItemBaseViewHolder.this.onClick(view);
        }
    };

    /**
     * Cleared and rebuilt on every setImageViews call.
     */
    private final List<BitmapDisplayView> mImageViews;

    public CardsItemBaseViewHolder(Context context, View view, BitmapDisplayManager bitmapDisplayManager, boolean darkMode, PrireRaPage prireRaPage) {
        super(view);
        mContext = context;
        mDarkMode = darkMode;
        view.setOnClickListener(mOnCustomClickListener);
        view.setOnTouchListener(this);
        mBitmapDisplayManager = bitmapDisplayManager;
        mImageViews = new ArrayList<>();

        // This runs from the base constructor before any subclass constructor body, so a
        // supportLabel override must not depend on subclass fields.
        if (supportLabel()) {
            mComBoxView = view.findViewById(R.id.comBox);// 底部combox
            mComBoxTop= view.findViewById(R.id.comBoxTop);// 顶部combox
        }
        // Also called during construction, so the same limit applies to overrides of setDarkMode.
        setDarkMode(darkMode);

        int screenWidth = DeviceUtils.getScreenWidth(mContext);
        int marginLeftRight = mContext.getResources().getDimensionPixelOffset(R.dimen.smart_info_card_item_margin_left) * 2;
        mLayoutChildsWidth = screenWidth - marginLeftRight;

        mPrireRaPage = prireRaPage;
        // mPrireRaPage must be non-null here, because its widget params are read straight away.
        mImageCornerRadius = mPrireRaPage.getPrireRaWidgetParams().getImageCornerRadius();

        // Used as both the fixed width and the fixed height of author avatars in fillComBoxView.
        mAvatarIconSize = context.getResources().getDimensionPixelSize(R.dimen.smart_info_avatar_size);
    }

    /**
     * 填充顶部、底部信息源内容
     */
    protected void fillComBoxView(final InfoStreamNewsBean streamNewsBean) {
        // 顶部combox显示
        if (supportLabel() && mComBoxTop!=null) {
            // The top bar takes the origin as author text. The avatar is hidden when the icon URL
            // is empty; otherwise it shows the default bitmap and records the path and size. The
            // actual load happens later in setImageViews, which only picks avatars with a
            // non-empty path.
            mComBoxTop.setAuthorText(streamNewsBean.getOrigin());
            AvatarImageView avatarImageView = mComBoxTop.getIvAuthorIcon();
            if (avatarImageView!=null) {
                String iconUrl = streamNewsBean.getIconUrl();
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
            View ivCpLogo = mComBoxTop.getIvCpLogo();
            if (ivCpLogo!=null) {
                ChannelBean channelBean = streamNewsBean.getChannelBean();
                // The logo shows when the cp source equals "elad", or when a non-null channel bean
                // reports isYilanChannel. Otherwise it is set to GONE, so a reused view does not
                // keep the logo from an earlier item.
                boolean isYilan = ("elad".equals(streamNewsBean.getCpSrc()) || (channelBean != null && channelBean.isYilanChannel()));
                if (isYilan) {
                    ivCpLogo.setBackgroundResource(R.drawable.ic_yilan_logo);
                    ivCpLogo.setVisibility(View.VISIBLE);
                } else {
                    ivCpLogo.setVisibility(View.GONE);
                }
            }
        }
        // 底部combox显示
        if (supportLabel() && mComBoxView!=null) {
            mComBoxView.setLabelText(streamNewsBean.getLabel());
            mComBoxView.setAuthorText(streamNewsBean.getOrigin());
            // Play counts are applied only for display value 9; other values leave the text params
            // untouched.
            if (streamNewsBean.getDisplay() == 9) {// 需要设置播放计数
                mComBoxView.setTextParams(null,false,streamNewsBean.getPlayCounts());
            }
            // Same avatar rule as the top bar, using the bottom bar's icon view.
            AvatarImageView avatarImageView = mComBoxView.getIvAuthorIcon();
            if (avatarImageView!=null) {
                String iconUrl = streamNewsBean.getIconUrl();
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
            View ivCpLogo = mComBoxView.getIvCpLogo();
            if (ivCpLogo!=null) {
                ChannelBean channelBean = streamNewsBean.getChannelBean();
                boolean isYilan = ("elad".equals(streamNewsBean.getCpSrc()) || (channelBean != null && channelBean.isYilanChannel()));
                if (isYilan) {
                    ivCpLogo.setBackgroundResource(R.drawable.ic_yilan_logo);
                    ivCpLogo.setVisibility(View.VISIBLE);
                } else {
                    ivCpLogo.setVisibility(View.GONE);
                }
            }

            // Only while logcat logging is enabled does tapping the bottom bar open
            // VideoInfoActivity with the bean's video fields.
            if (DebugLogUtil.isLogcatEnable()) {
                mComBoxView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        VideoInfoActivity.start(mContext, streamNewsBean.getTitle(), streamNewsBean.getVideoThumbUrl(), streamNewsBean.getVideoUrl(), streamNewsBean.getClickUrl(), streamNewsBean.getPlayCounts(), streamNewsBean.getVideoDuration(), streamNewsBean.getCustomIntent());
                    }
                });
            }
        }
    }

    public void setDarkMode(boolean mDarkMode) {

    }

    public RecyclerViewAdapter getAdapter() {
        return mAdapter;
    }

    public void setAdapter(RecyclerViewAdapter adapter) {
        mAdapter = adapter;
    }

    /**
     * Returns the position last stored, not a fresh position queried from RecyclerView.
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

    public final boolean isHidden() {
        // Only GONE counts as hidden; INVISIBLE does not.
        return itemView.getVisibility() == View.GONE;
    }

    /**
     * 看到该Item View是否已经回收
     */
    public boolean isViewRecycled() {
        return mIsViewRecycled;
    }

    @Override
    public void onClick(View view) {
        // Only taps on the item view itself are handled. With no bound bean it returns without
        // notifying the listener or marking the item read.
        if (itemView == view) {
            if (mNewsBean != null) {
                if (mRvOnItemClickListener != null) {
                    // The extra map comes from getItemClickExtraMap, which is null unless a
                    // subclass overrides it.
                    mRvOnItemClickListener.onItemClick(itemView, mPosition, mNewsBean, false, getItemClickExtraMap(null));
                }

            } else {
                return;
            }
            // On the first click of an unread InfoStreamNewsBean, the title is recolored through
            // DarkModeHelper and the bean is marked read, so later clicks skip the recolor.
            if (mNewsBean instanceof InfoStreamNewsBean) {
                InfoStreamNewsBean streamNewsBean = (InfoStreamNewsBean)mNewsBean;
                if (!streamNewsBean.isRead()) {
                    DarkModeHelper.setHolderTitleColor(mContext,this,mDarkMode);
                    streamNewsBean.setRead(true);
                }
            }
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Returns the listener's result, or false when there is no bean or no listener, so the
        // event is not consumed.
        boolean result = false;
        if (mNewsBean != null) {
            if (mRvOnItemTouchListener != null) {
                result = mRvOnItemTouchListener.onItemTouch(itemView, motionEvent, mNewsBean, mPosition);
            }
        }
        return result;
    }

    /**
     * View被回收
     */
    public void onViewRecycled() {
        // Cleared again when setNewsBean binds new data.
        mIsViewRecycled= true;
    }

    /**
     * View已经attach上
     */
    public void onViewAttachedToWindow() {
    }

    /**
     * View已经被detach
     */
    public void onViewDetachedFromWindow() {
    }

    public void setNewsBean(NewsCardItem newsBean, int position) {
        mNewsBean = newsBean;
        mPosition = position;
        mIsViewRecycled= false;
    }

    public void setInfoStreamChannelBean(MultiChannel bean) {
        mMultiChannel = bean;
    }

    public void setPosition(int position) {
        mPosition = position;
    }

    public void setRvOnItemClickListener(RecyclerViewBaseAdapter.OnItemClickListener listener) {
        mRvOnItemClickListener = listener;
    }

    public void setRvOnItemTouchListener(RecyclerViewBaseAdapter.OnItemTouchListener listener) {
        mRvOnItemTouchListener = listener;
    }

    /**
     * 设置卡面上文本内容字体大小
     */
    public void setViewTextSize(PrireRaWidgetParams params){
        // The title size is always applied; the label size is applied only when the bottom bar
        // exists.
        CommonUtils.setTextSize(mTitleTextView, params.getTextSizeTitle());
        if (mComBoxView != null) {
            mComBoxView.setTextSize(params.getTextSizeLabel());
        }
    }

    protected void setImageViews() {
        // Cleared first so that repeated binds do not pile up duplicate views.
        mImageViews.clear();
        addImageViews(mImageViews);

        // Avatars are added only when fillComBoxView gave them a path; the bottom avatar is added
        // before the top one.
        if (supportLabel()) {
            AvatarImageView bottomAvatar = mComBoxView!=null ?mComBoxView.getIvAuthorIcon() : null;
            if (bottomAvatar != null && !TextUtils.isEmpty(bottomAvatar.getImagePath())) {
                mImageViews.add(bottomAvatar);
            }
            AvatarImageView topAvatar = mComBoxTop!=null ? mComBoxTop.getIvAuthorIcon() : null;
            if (topAvatar != null && !TextUtils.isEmpty(topAvatar.getImagePath())) {
                mImageViews.add(topAvatar);
            }
        }

        for (int i = 0; i < mImageViews.size(); i++) {
            // Each view is loaded at its own path and at its recorded fixed width and height.
            mBitmapDisplayManager.displayBitmap(mImageViews.get(i), mImageViews.get(i).getImagePath(), true, mImageViews.get(i).getFixedWidth(), mImageViews.get(i).getFixedHeight());
        }
    }

    /**
     * Subclasses append the image views they want loaded; called once per setImageViews, right
     * after the list is cleared.
     */
    protected abstract void addImageViews(List<BitmapDisplayView> imgs);

    @Override
    public String toString() {
        // No separator sits between the two fields, e.g. "X{mPosition=3isHidden=false}" followed
        // by the base string.
        String sb = this.getClass().getSimpleName() +
                "{mPosition=" + mPosition +
                "isHidden=" + isHidden() +
                "}" + super.toString();
        return sb;
    }

    public abstract void setTitleColor(int color);

    /**
     * Returning false makes the constructor skip finding both bars. They then stay null, and
     * fillComBoxView and setImageViews skip them.
     */
    protected boolean supportLabel() {
        return true;
    }

    /**
     * The returned map is passed as the extra argument of onItemClick.
     */
    protected Map<String, Object> getItemClickExtraMap(String extraKey) {
        return null;
    }
}
