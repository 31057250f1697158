/*
 * Serves as the base RecyclerView view holder for news feed cards. A NewsCardItem and its adapter
 * position are bound through setNewsBean. Clicks and touches on the root view are forwarded, with
 * that item and position, to listeners set from outside. A root click also marks an unread
 * InfoStreamNewsBean as read and recolors the title. fillComBoxView fills the author, avatar and
 * source-logo widgets of the two label areas. setImageViews then gathers the subclass's image
 * views plus any avatar that has a path, and hands each one to the shared BitmapDisplayManager.
 */
package tibl.sdk.news.feed.module.lib.infostream.newscard.item;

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

import tibl.shared.sdk.smart.lib.core.infostream.PrireRaPage;
import tibl.shared.sdk.smart.lib.core.infostream.PrireRaWidgetParams;
import tibl.sdk.news.feed.lib.core.infostream.activity.VideoInfoActivity;
import tibl.sdk.news.feed.lib.core.infostream.common.debug.DebugLogUtil;
import tibl.app.sdk.feed.lib.core.infostream.common.util.CommonUtils;
import tibl.app.sdk.feed.lib.core.infostream.common.util.DeviceUtils;
import tibl.sdk.lib.core.impl.base.infostream.entity.ChannelBean;
import tibl.sdk.lib.core.impl.base.infostream.entity.InfoStreamNewsBean;
import tibl.sdk.lib.core.impl.base.infostream.entity.MultiChannel;
import tibl.sdk.lib.core.impl.base.infostream.entity.NewsCardItem;
import tibl.app.sdk.lib.module.core.infostream.listimageloader.BitmapDisplayManager;
import tibl.app.sdk.lib.module.core.infostream.listimageloader.BitmapDisplayView;
import tibl.app.sdk.lib.core.impl.infostream.newscard.DarkModeHelper;
import tibl.smart.info.feed.sdk.core.infostream.newscard.view.ComBoxTop;
import tibl.smart.info.feed.sdk.core.infostream.newscard.view.ComBoxView;
import tibl.smart.info.feed.sdk.core.infostream.newscard.view.RecyclerViewAdapter;
import tibl.smart.info.feed.sdk.core.infostream.newscard.view.RecyclerViewBaseAdapter;
import tibl.vendor.sdk.lib.module.core.infostream.ui.OnCustomClickListener;
import tibl.news.feed.sdk.core.base.infostream.widget.AvatarImageView;
import tibl.sdk.news.feed.lib.infostream.R;

public abstract class CardsItemBaseViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnTouchListener {

    protected Context mContext;
    protected boolean mDarkMode;
    protected RecyclerViewAdapter mAdapter;

    private static final String TAG = "InfoStream_CardsItemBaseViewHolder";

    // 新闻卡片数据
    protected NewsCardItem mNewsBean;
    // 卡片类型
    protected int mType;
    // 在Adapter中的位置
    protected int mPosition;
    protected BitmapDisplayManager mBitmapDisplayManager;
    private RecyclerViewBaseAdapter.OnItemClickListener mRvOnItemClickListener;
    private RecyclerViewBaseAdapter.OnItemTouchListener mRvOnItemTouchListener;
    private boolean mIsViewRecycled = false;
    /**
     * Registered on itemView in the constructor, so a root click goes through
     * OnCustomClickListener.onSingleClick before it reaches onClick, including any subclass
     * override of onClick.
     */
    private OnCustomClickListener mOnCustomClickListener = new OnCustomClickListener() {
        @Override
        public void onSingleClick(View view) {
            CardsItemBaseViewHolder.this.onClick(view);
        }
    };
    /**
     * The same list is reused for every bind; setImageViews clears it and refills it each time.
     */
    private final List<BitmapDisplayView> mImageViews;
    protected PrireRaPage mPrireRaPage;

    protected MultiChannel mMultiChannel;
    //  标题
    protected TextView mTitleTextView;
    @Nullable
    protected ComBoxView mComBoxView;
    @Nullable
    protected ComBoxTop mComBoxTop;

    /**
     * Calls supportLabel and setDarkMode while the superclass is still being constructed, so
     * subclass overrides of these run before the subclass's own fields are initialized.
     * prireRaPage is dereferenced here, so it must be non-null.
     */
    public CardsItemBaseViewHolder(Context context, View itemView, BitmapDisplayManager bitmapDisplayManager, boolean darkMode, PrireRaPage prireRaPage) {
        super(itemView);
        mContext = context;
        mDarkMode = darkMode;
        itemView.setOnClickListener(mOnCustomClickListener);
        itemView.setOnTouchListener(this);
        mBitmapDisplayManager = bitmapDisplayManager;
        mImageViews = new ArrayList<>();
        // When supportLabel returns false, both label views stay null, and fillComBoxView and
        // setImageViews skip them.
        if (supportLabel()) {
            mComBoxView = itemView.findViewById(R.id.comBox);
            mComBoxTop = itemView.findViewById(R.id.comBoxTop);
        }
        setDarkMode(darkMode);

        // The width available to child views is the screen width minus the left card margin on
        // both sides; for example, a 1080 px screen with a 16 px margin gives 1080 - 32 = 1048.
        mLayoutChildsWidth = DeviceUtils.getScreenWidth(mContext) - mContext.getResources().getDimensionPixelOffset(R.dimen.smart_info_card_item_margin_left) * 2;
        mPrireRaPage = prireRaPage;
        mImageCornerRadius = mPrireRaPage.getPrireRaWidgetParams().getImageCornerRadius();
        mAvatarIconSize = mContext.getResources().getDimensionPixelSize(R.dimen.smart_info_avatar_size);
    }

    /**
     * Subclasses append their own BitmapDisplayView children here; setImageViews calls this right
     * after clearing the list and before adding avatars.
     */
    protected abstract void addImageViews(List<BitmapDisplayView> imageViews);

    public RecyclerViewAdapter getAdapter() {
        return mAdapter;
    }

    /**
     * 在Adapter内的位置.
     */
    public final int getAdapterIndex() {
        return mPosition;
    }

    public Context getContext() {
        return mContext;
    }

    public abstract void setTitleColor(int color);

    public boolean isViewRecycled() {
        return mIsViewRecycled;
    }

    public void onViewAttachedToWindow() {
    }

    public void onViewDetachedFromWindow() {
    }

    /**
     * Subclasses that override this must call super, or isViewRecycled keeps returning false.
     */
    public void onViewRecycled() {
        mIsViewRecycled = true;
    }

    /**
     * Does nothing here; it is also invoked from the constructor with the initial mode.
     */
    public void setDarkMode(boolean darkMode) {
    }

    @Override
    public void onClick(View v) {
        // Reacts only to clicks on the root itemView while an item is bound; clicks on other views
        // passed to this method are ignored here.
        if (itemView == v && mNewsBean != null) {
            if (null != mRvOnItemClickListener) {
                // Passes false plus whatever getItemClickExtraMap(null) returns, which is null
                // unless a subclass overrides it.
                mRvOnItemClickListener.onItemClick(itemView, mPosition, mNewsBean, false, getItemClickExtraMap(null));
            }
            if (mNewsBean instanceof InfoStreamNewsBean) {
                InfoStreamNewsBean newsBean = (InfoStreamNewsBean) mNewsBean;
                // The listener is notified before the read flag changes, and the title is
                // recolored before the flag is set. Each item goes through this branch only once,
                // while it is still unread.
                if (!newsBean.isRead()) {
                    DarkModeHelper.setHolderTitleColor(mContext, this, mDarkMode);
                    newsBean.setRead(true);
                }
            }
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Returns the listener's result so that the listener can consume the event; with no item
        // or no listener, false is returned and the click listener still fires.
        if (mNewsBean != null && null != mRvOnItemTouchListener) {
            return mRvOnItemTouchListener.onItemTouch(itemView, event, mNewsBean, mPosition);
        }
        return false;
    }

    public void setAdapter(RecyclerViewAdapter adapter) {
        mAdapter = adapter;
    }

    public void setInfoStreamChannelBean(MultiChannel multiChannel) {
        mMultiChannel = multiChannel;
    }

    /**
     * Clearing the recycled flag here pairs with onViewRecycled setting it; overrides that skip
     * super leave all three fields unchanged.
     */
    public void setNewsBean(NewsCardItem newsBean, int position) {
        mNewsBean = newsBean;
        mPosition = position;
        mIsViewRecycled = false;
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

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{" +
                "mPosition=" + mPosition +
                "isHidden=" + isHidden() +
                "}" + super.toString();
    }

    public int getType() {
        return mType;
    }

    /**
     * Only GONE counts as hidden; an INVISIBLE item view still reports false.
     */
    public final boolean isHidden() {
        return itemView.getVisibility() == View.GONE;
    }

    /**
     * Resizes the title and the label box; the top box mComBoxTop is not resized here.
     */
    public void setViewTextSize(PrireRaWidgetParams widgetParams) {
        CommonUtils.setTextSize(mTitleTextView, widgetParams.getTextSizeTitle());
        if (mComBoxView != null) {
            mComBoxView.setTextSize(widgetParams.getTextSizeLabel());
        }
    }

    @Nullable
    public NewsCardItem getNewsBean() {
        return mNewsBean;
    }

    /**
     * 默认不带扩展参数
     *
     * @param param 扩展参数
     * @return 带有扩展参数的map
     */
    @Nullable
    protected Map<String, Object> getItemClickExtraMap(String param) {
        return null;
    }

    /**
     * 设置公共控件数值
     */
    protected void fillComBoxView(InfoStreamNewsBean bean) {
        // The top box is used through a ComBoxView variable, so ComBoxTop is a ComBoxView type. It
        // gets the author, avatar and logo, but no label text or play count.
        if (supportLabel() && mComBoxTop != null) {
            ComBoxView comBox = mComBoxTop;
            comBox.setAuthorText(bean.getOrigin());
            AvatarImageView ivAuthorIcon = comBox.getIvAuthorIcon();
            if (ivAuthorIcon != null) {
                String avatarUrl = bean.getIconUrl();
                if (!TextUtils.isEmpty(avatarUrl)) {
                    // Only the default image and the path are set here. The actual load happens
                    // later in setImageViews, which picks up avatars whose path is non-empty and
                    // uses the fixed size set just below.
                    ivAuthorIcon.displayDefaultBitmap();
                    ivAuthorIcon.setImagePath(avatarUrl);
                    ivAuthorIcon.setFixdWidth(mAvatarIconSize);
                    ivAuthorIcon.setFixdHeight(mAvatarIconSize);
                    ivAuthorIcon.setVisibility(View.VISIBLE);
                } else {
                    ivAuthorIcon.setVisibility(View.GONE);
                }
            }
            View ivCpLogo = comBox.getIvCpLogo();
            if (ivCpLogo != null) {
                ChannelBean channelBean = bean.getChannelBean();
                // The logo is shown when the item's cp source equals "elad" or its channel reports
                // isYilanChannel; a null channel bean counts as false.
                boolean loadLogo = ("elad".equals(bean.getCpSrc()));
                loadLogo = loadLogo || (channelBean != null && channelBean.isYilanChannel());

                if (loadLogo) {
                    ivCpLogo.setBackgroundResource(R.drawable.ic_yilan_logo);
                    ivCpLogo.setVisibility(View.VISIBLE);
                } else {
                    ivCpLogo.setVisibility(View.GONE);
                }
            }
        }

        if (supportLabel() && mComBoxView != null) {
            ComBoxView comBox = mComBoxView;
            comBox.setLabelText(bean.getLabel());
            comBox.setAuthorText(bean.getOrigin());
            // Only items whose display code is 9 pass their play count to setTextParams; other
            // codes skip the call.
            if (bean.getDisplay() == 9) {
                comBox.setTextParams(null, false, bean.getPlayCounts());
            }
            AvatarImageView ivAuthorIcon = comBox.getIvAuthorIcon();
            if (ivAuthorIcon != null) {
                String avatarUrl = bean.getIconUrl();
                if (!TextUtils.isEmpty(avatarUrl)) {
                    ivAuthorIcon.displayDefaultBitmap();
                    ivAuthorIcon.setImagePath(avatarUrl);
                    ivAuthorIcon.setFixdWidth(mAvatarIconSize);
                    ivAuthorIcon.setFixdHeight(mAvatarIconSize);
                    ivAuthorIcon.setVisibility(View.VISIBLE);
                } else {
                    ivAuthorIcon.setVisibility(View.GONE);
                }
            }
            View ivCpLogo = comBox.getIvCpLogo();
            if (ivCpLogo != null) {
                ChannelBean channelBean = bean.getChannelBean();
                boolean loadLogo = ("elad".equals(bean.getCpSrc()));
                loadLogo = loadLogo || (channelBean != null && channelBean.isYilanChannel());
                if (loadLogo) {
                    ivCpLogo.setBackgroundResource(R.drawable.ic_yilan_logo);
                    ivCpLogo.setVisibility(View.VISIBLE);
                } else {
                    ivCpLogo.setVisibility(View.GONE);
                }
            }

            // Only when logcat logging is enabled does a click on the label box open
            // VideoInfoActivity with the bound item's video fields. The listener is replaced on
            // each such bind, so it always captures the latest bean.
            if (DebugLogUtil.isLogcatEnable()) {
                mComBoxView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        VideoInfoActivity.start(mContext, bean.getTitle(), bean.getVideoThumbUrl(),
                                bean.getVideoUrl(),
                                bean.getClickUrl(),
                                bean.getPlayCounts(), bean.getVideoDuration(), bean.getCustomIntent());
                    }
                });
            }
        }
    }

    /**
     * Set once in the constructor from the screen width and the card margins.
     */
    protected int mLayoutChildsWidth;
    protected int mImageCornerRadius;
    /**
     * Used as both the fixed width and the fixed height of author avatars.
     */
    protected int mAvatarIconSize;

    /**
     * Called from the constructor, so an override must not depend on subclass fields.
     */
    protected boolean supportLabel() {
        return true;
    }

    /**
     * The resulting order is the subclass's images first, then the label-box avatar, then the
     * top-box avatar. Subclass images are added whatever their path, while avatars with an empty
     * path are left out.
     */
    protected void setImageViews() {
        mImageViews.clear();

        // 将列表数据视图添加到管理器中.
        addImageViews(mImageViews);

        // 将标签区域的作者头像添加到管理器中.
        if (supportLabel()) {
            AvatarImageView icon = null;
            if (mComBoxView != null) {
                icon = mComBoxView.getIvAuthorIcon();
            }
            if (null != icon && !TextUtils.isEmpty(icon.getImagePath())) {
                mImageViews.add(icon);
            }
            AvatarImageView icon1 = null;
            if (mComBoxTop != null) {
                icon1 = mComBoxTop.getIvAuthorIcon();
            }
            if (null != icon1 && !TextUtils.isEmpty(icon1.getImagePath())) {
                mImageViews.add(icon1);
            }
        }

        // Each view is handed to the manager with its own path, true, and its fixed width and
        // height.
        for (int i = 0; i < mImageViews.size(); i++) {
            mBitmapDisplayManager.displayBitmap(mImageViews.get(i), mImageViews.get(i).getImagePath(), true,
                    mImageViews.get(i).getFixedWidth(), mImageViews.get(i).getFixedHeight());
        }
    }
}
