/*
 * Base RecyclerView holder for news feed cards: it keeps the bound item and its adapter position,
 * sends item-view clicks and touches to listeners the adapter installs, and fills the shared label
 * box and top author bar. Subclasses supply their image views through addImageViews and may switch
 * the label views off with supportLabel. setImageViews merges those views with any avatar icons
 * that fillComBoxView gave a path, then asks the shared BitmapDisplayManager to load each one. For
 * avatars to load, fillComBoxView has to run before setImageViews. Binding goes through
 * setNewsBean, which in this base also clears the recycled flag that onViewRecycled sets.
 */
package tibl.d.d.d.d.infostream.newscard.item;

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

import tibl.sdk.news.feed.core.infostream.R;
import tibl.d.d.d.d.infostream.PrireRaPage;
import tibl.d.d.d.d.infostream.PrireRaWidgetParams;
import tibl.sdk.news.feed.core.infostream.activity.VideoInfoActivity;
import tibl.sdk.news.feed.core.infostream.common.debug.DebugLogUtil;
import tibl.sdk.core.lib.base.infostream.common.util.CommonUtils;
import tibl.sdk.core.lib.base.infostream.common.util.DeviceUtils;
import tibl.d.d.d.d.infostream.entity.ChannelBean;
import tibl.d.d.d.d.infostream.entity.InfoStreamNewsBean;
import tibl.d.d.d.d.infostream.entity.MultiChannel;
import tibl.d.d.d.d.infostream.entity.NewsCardItem;
import tibl.d.d.d.d.infostream.listimageloader.BitmapDisplayManager;
import tibl.d.d.d.d.infostream.listimageloader.BitmapDisplayView;
import tibl.d.d.d.d.infostream.newscard.DarkModeHelper;
import tibl.sdk.lib.content.feed.infostream.newscard.view.ComBoxTop;
import tibl.sdk.lib.content.feed.infostream.newscard.view.ComBoxView;
import tibl.sdk.lib.content.feed.infostream.newscard.view.RecyclerViewAdapter;
import tibl.sdk.lib.content.feed.infostream.newscard.view.RecyclerViewBaseAdapter;
import com.smart.system.infostream.ui2.OnCustomClickListener;
import tibl.d.d.d.d.infostream.widget.AvatarImageView;

public abstract class CardsItemBaseViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnTouchListener {
    private static final String TAG = "InfoStream_CardsItemBaseViewHolder";

    /**
     * 是否为暗黑皮肤
     */
    protected boolean mDarkMode;
    /**
     * Rebuilt from scratch on every setImageViews call; it holds exactly the views whose bitmaps
     * are requested in that pass.
     */
    private final List<BitmapDisplayView> mImageViews;
    @Nullable
    protected ComBoxView mComBoxView;
    protected @Nullable ComBoxTop mComBoxTop;
    /** 列表项内容宽度，值为屏幕宽度减去两侧边距 */
    protected int mLayoutChildsWidth;
    protected PrireRaPage mPrireRaPage;
    /**
     * 图片的圆角半径
     */
    protected int mImageCornerRadius;
    protected Context mContext;
    protected int mPosition;
    protected int mType;
    protected TextView mTitleTextView;
    protected BitmapDisplayManager mBitmapDisplayManager;
    protected int mAvatarIconSize;
    protected NewsCardItem mNewsBean;
    // 当前的频道
    protected MultiChannel mMultiChannel;
    protected RecyclerViewAdapter mAdapter;
    private RecyclerViewBaseAdapter.OnItemClickListener mRvOnItemClickListener;
    private RecyclerViewBaseAdapter.OnItemTouchListener mRvOnItemTouchListener;
    private boolean mIsViewRecycled = false;
    /**
     * The item view gets this wrapper rather than the holder itself, so single clicks reach
     * onClick through OnCustomClickListener.
     */
    private OnCustomClickListener mOnCustomClickListener = new OnCustomClickListener() {
        @Override
        public void onSingleClick(View view) {
            CardsItemBaseViewHolder.this.onClick(view);
        }
    };

    public CardsItemBaseViewHolder(Context context, View itemView, BitmapDisplayManager bitmapDisplayManager, boolean darkMode, PrireRaPage prireRaPage) {
        super(itemView);
        mContext = context;
        mDarkMode = darkMode;
        itemView.setOnClickListener(mOnCustomClickListener);
        itemView.setOnTouchListener(this);
        mBitmapDisplayManager = bitmapDisplayManager;
        mImageViews = new ArrayList<>();
        // supportLabel is called while the base constructor runs, so an override must not read the
        // subclass's own fields, which are not yet initialised; when it returns false both label
        // views stay null.
        if (supportLabel()) {
            mComBoxView = itemView.findViewById(R.id.comBox);
            mComBoxTop = itemView.findViewById(R.id.comBoxTop);
        }
        // An override of setDarkMode runs here, before the subclass constructor body and field
        // initialisers have run.
        setDarkMode(darkMode);
        // For example, a 1080 px screen with a 32 px side margin gives 1080 - 2 * 32 = 1016.
        mLayoutChildsWidth = DeviceUtils.getScreenWidth(mContext) - (2 * mContext.getResources().getDimensionPixelOffset(R.dimen.smart_info_card_item_margin_left));
        mPrireRaPage = prireRaPage;
        // prireRaPage is dereferenced here, so it must be non-null. The corner radius is read once
        // per holder.
        final PrireRaWidgetParams params = prireRaPage.getPrireRaWidgetParams();
        mImageCornerRadius = params.getImageCornerRadius();
        mAvatarIconSize = mContext.getResources().getDimensionPixelSize(R.dimen.smart_info_avatar_size);
    }


    /**
     * Fills the top author bar and then the bottom label box from the same bean, each only when
     * label support is on and that view exists; both follow the same avatar and logo rules.
     */
    protected void fillComBoxView(InfoStreamNewsBean newsBean) {
        if (supportLabel() && mComBoxTop != null) {
            mComBoxTop.setAuthorText(newsBean.getOrigin());
            AvatarImageView avatarIcon = mComBoxTop.getIvAuthorIcon();
            if (avatarIcon != null) {
                String iconUrl = newsBean.getIconUrl();
                // A non-empty icon URL shows the placeholder and stores the path and square size,
                // which lets setImageViews pick this avatar up later; an empty or null URL hides
                // it and setImageViews skips it.
                if (!TextUtils.isEmpty(iconUrl)) {
                    avatarIcon.displayDefaultBitmap();
                    avatarIcon.setImagePath(iconUrl);
                    avatarIcon.setFixdWidth(mAvatarIconSize);
                    avatarIcon.setFixdHeight(mAvatarIconSize);
                    avatarIcon.setVisibility(View.VISIBLE);
                } else {
                    avatarIcon.setVisibility(View.GONE);
                }
            }

            View ivCpLogo = mComBoxTop.getIvCpLogo();
            if (ivCpLogo != null) {
                // 翼览来源或翼览渠道时显示翼览logo
                boolean isYiDunCp = "elad".equals(newsBean.getCpSrc());
                ChannelBean channelBean = newsBean.getChannelBean();
                if (channelBean != null) {
                    // The channel flag can only turn the logo on; it never hides a logo that the
                    // source check already enabled.
                    isYiDunCp = isYiDunCp || channelBean.isYilanChannel();
                }
                if (isYiDunCp) {
                    ivCpLogo.setBackgroundResource(R.drawable.ic_yilan_logo);
                    ivCpLogo.setVisibility(View.VISIBLE);
                } else {
                    ivCpLogo.setVisibility(View.GONE);
                }
            }

        }

        if (supportLabel() && mComBoxView != null) {
            mComBoxView.setLabelText(newsBean.getLabel());
            mComBoxView.setAuthorText(newsBean.getOrigin());
            // Only display value 9 passes the play count on to the label box.
            if (newsBean.getDisplay() == 9) {
                mComBoxView.setTextParams(null, false, newsBean.getPlayCounts());
            }
            AvatarImageView avatarIcon = mComBoxView.getIvAuthorIcon();

            if (avatarIcon != null) {
                String iconUrl = newsBean.getIconUrl();
                if (!TextUtils.isEmpty(iconUrl)) {
                    avatarIcon.displayDefaultBitmap();
                    avatarIcon.setImagePath(iconUrl);
                    avatarIcon.setFixdWidth(mAvatarIconSize);
                    avatarIcon.setFixdHeight(mAvatarIconSize);
                    avatarIcon.setVisibility(View.VISIBLE);
                } else {
                    avatarIcon.setVisibility(View.GONE);
                }
            }

            View ivCpLogo = mComBoxView.getIvCpLogo();
            if (ivCpLogo != null) {
                // 翼览来源或翼览渠道时显示翼览logo
                boolean isYiDunCp = "elad".equals(newsBean.getCpSrc());
                ChannelBean channelBean = newsBean.getChannelBean();
                if (channelBean != null) {
                    isYiDunCp = isYiDunCp || channelBean.isYilanChannel();
                }
                if (isYiDunCp) {
                    ivCpLogo.setBackgroundResource(R.drawable.ic_yilan_logo);
                    ivCpLogo.setVisibility(View.VISIBLE);
                } else {
                    ivCpLogo.setVisibility(View.GONE);
                }
            }

            // This click handler is added only while logcat logging is enabled; it opens
            // VideoInfoActivity with the video fields of the bean bound in this call.
            if (DebugLogUtil.isLogcatEnable()) {
                mComBoxView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        VideoInfoActivity.start(mContext, newsBean.getTitle(), newsBean.getVideoThumbUrl(), newsBean.getVideoUrl(),
                                newsBean.getClickUrl(), newsBean.getPlayCounts(), newsBean.getVideoDuration(), newsBean.getCustomIntent());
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

    public @Nullable
    NewsCardItem getNewsBean() {
        return mNewsBean;
    }

    public int getType() {
        return mType;
    }

    /**
     * Only GONE counts as hidden; an INVISIBLE item view reports false.
     */
    public final boolean isHidden() {
        return itemView.getVisibility() == View.GONE;
    }

    public boolean isViewRecycled() {
        return mIsViewRecycled;
    }

    @Override
    public void onClick(View view) {
        // Only clicks on the item view itself count, and only once an item is bound; the listener
        // gets the position, the item, false, and the extra map, which is null unless a subclass
        // overrides getItemClickExtraMap.
        if (itemView == view && mNewsBean != null) {
            if (mRvOnItemClickListener != null) {
                mRvOnItemClickListener.onItemClick(itemView, mPosition, mNewsBean, false, getItemClickExtraMap(null));
            }
            if (mNewsBean instanceof InfoStreamNewsBean) {
                InfoStreamNewsBean newsBean = (InfoStreamNewsBean) mNewsBean;
                // The title is recoloured and the item marked read on the first click only; later
                // clicks find isRead true and skip both steps.
                if (!newsBean.isRead()) {
                    DarkModeHelper.setHolderTitleColor(mContext, this, mDarkMode);
                    newsBean.setRead(true);
                }
            }
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The listener's return value decides whether the touch is consumed; returning true keeps
        // the view's own click handling from seeing the event, while false lets it through.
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
     * Stays true until setNewsBean in this class clears it, so isViewRecycled reports true between
     * recycling and the next bind.
     */
    public void onViewRecycled() {
        mIsViewRecycled = true;
    }

    public void setAdapter(RecyclerViewAdapter adapter) {
        mAdapter = adapter;
    }

    public void setDarkMode(boolean darkMode) {
    }

    protected abstract void addImageViews(List<BitmapDisplayView> bitmapViewList);

    /**
     * onClick always passes a null infoId; the default returns null, so the click listener
     * receives no extras unless a subclass adds them.
     */
    protected Map<String, Object> getItemClickExtraMap(String infoId) {
        return null;
    }

    public abstract void setTitleColor(int color);

    protected boolean supportLabel() {
        return true;
    }

    /**
     * The steps run in this order: clear the list, let the subclass add its views, append avatars
     * that already have a path, then request every bitmap.
     */
    protected void setImageViews() {
        mImageViews.clear();
        addImageViews(mImageViews);

        if (supportLabel() && mComBoxView != null) {
            AvatarImageView avatarImageView = mComBoxView.getIvAuthorIcon();
            if (avatarImageView != null && !TextUtils.isEmpty(avatarImageView.getImagePath())) {
                mImageViews.add(avatarImageView);
            }
        }

        if (supportLabel() && mComBoxTop != null) {
            AvatarImageView authorIcon = mComBoxTop.getIvAuthorIcon();
            if (authorIcon != null && !TextUtils.isEmpty(authorIcon.getImagePath())) {
                mImageViews.add(authorIcon);
            }
        }
        // Each view is loaded with its own stored path and fixed width and height; a view with no
        // fixed size passes zeros.
        final int size = mImageViews.size();
        for (int i = 0; i < size; i++) {
            mBitmapDisplayManager.displayBitmap(mImageViews.get(i), mImageViews.get(i).getImagePath(), true,
                    mImageViews.get(i).getFixedWidth(), mImageViews.get(i).getFixedHeight());
        }

    }

    public void setInfoStreamChannelBean(MultiChannel multiChannel) {
        mMultiChannel = multiChannel;
    }

    /**
     * Stores the item and position that onClick and onTouch report, and clears the recycled flag.
     */
    public void setNewsBean(NewsCardItem item, int position) {
        mNewsBean = item;
        mPosition = position;
        mIsViewRecycled = false;
    }

    /**
     * Updates only the position, for example after items above this one shift, and leaves the
     * bound item unchanged.
     */
    public void setPosition(int position) {
        mPosition = position;
    }

    public void setRvOnItemClickListener(RecyclerViewBaseAdapter.OnItemClickListener onItemClickListener) {
        mRvOnItemClickListener = onItemClickListener;
    }

    public void setRvOnItemTouchListener(RecyclerViewBaseAdapter.OnItemTouchListener onItemTouchListener) {
        mRvOnItemTouchListener = onItemTouchListener;
    }

    /**
     * The title size goes to mTitleTextView, which subclasses assign; the label size is applied
     * only when the label box exists.
     */
    public void setViewTextSize(PrireRaWidgetParams params) {
        CommonUtils.setTextSize(mTitleTextView, params.getTextSizeTitle());
        if (mComBoxView != null) {
            mComBoxView.setTextSize(params.getTextSizeLabel());
        }
    }

    @Override
    public String toString() {
        // Builds the simple class name, position and hidden state, followed by the ViewHolder's
        // own description.
        final StringBuilder builder = new StringBuilder();
        final Class<?> clz = this.getClass();
        builder.append(clz.getSimpleName())
                .append("{")
                .append("mPosition=")
                .append(mPosition)
                .append("isHidden=")
                .append(isHidden())
                .append("}")
                .append(super.toString());
        return builder.toString();
    }
}
