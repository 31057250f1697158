/*
 * Base RecyclerView holder for news cards that keeps the bound card item and its index, forwards
 * item clicks and touches to the adapter's listeners, fills the shared author and label boxes, and
 * queues image loads with the BitmapDisplayManager. The constructor wires the listeners, finds the
 * label boxes when supportLabel() allows it, and works out the sizes. The adapter then binds data
 * through setNewsBean or setPosition. fillComBoxView must run before setImageViews, because only
 * avatar views that already hold an image path get queued.
 */
package ticl.lib.smart.info.sdk.core.infostream.newscard.item;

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

import ticl.sdk.vendor.smart.lib.core.infostream.PrireRaPage;
import ticl.sdk.vendor.smart.lib.core.infostream.PrireRaWidgetParams;
import ticl.lib.smart.info.sdk.core.infostream.activity.VideoInfoActivity;
import ticl.lib.smart.info.sdk.core.infostream.common.debug.DebugLogUtil;
import ticl.sdk.core.lib.ext.feed.infostream.common.util.CommonUtils;
import ticl.sdk.core.lib.ext.feed.infostream.common.util.DeviceUtils;
import ticl.h.h.h.h.a.infostream.entity.ChannelBean;
import ticl.h.h.h.h.a.infostream.entity.InfoStreamNewsBean;
import ticl.h.h.h.h.a.infostream.entity.MultiChannel;
import ticl.h.h.h.h.a.infostream.entity.NewsCardItem;
import ticl.lib.sdk.core.module.app.infostream.listimageloader.BitmapDisplayManager;
import ticl.lib.sdk.core.module.app.infostream.listimageloader.BitmapDisplayView;
import ticl.shaded.sdk.lib.core.app.infostream.newscard.DarkModeHelper;
import ticl.h.h.h.h.a.infostream.newscard.view.ComBoxTop;
import ticl.h.h.h.h.a.infostream.newscard.view.ComBoxView;
import ticl.h.h.h.h.a.infostream.newscard.view.RecyclerViewAdapter;
import ticl.h.h.h.h.a.infostream.newscard.view.RecyclerViewBaseAdapter;
import ticl.h.h.h.h.a.infostream.ui.OnCustomClickListener;
import ticl.h.h.h.h.a.infostream.widget.AvatarImageView;
import ticl.lib.smart.info.sdk.infostream.R;

public abstract class CardsItemBaseViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnTouchListener {
    private static final String TAG = "InfoStream_CardsItemBaseViewHolder";
    protected Context mContext;
    @Nullable
    protected ComBoxView mComBoxView;
    @Nullable
    protected ComBoxTop mComBoxTop;
    protected TextView mTitleTextView;
    protected MultiChannel mMultiChannel;
    /**
     * 数据adapter
     */
    protected RecyclerViewAdapter mAdapter;
    /**
     * 当前Holder所绑定的新闻Bean
     */
    protected NewsCardItem mNewsBean;
    /**
     * 当前Holder所绑定的新闻位于数据集中的位置
     */
    protected int mPosition;
    /**
     * Holder的type
     */
    protected int mType;
    protected BitmapDisplayManager mBitmapDisplayManager;
    protected int mImageCornerRadius;
    protected int mAvatarIconSize;
    /**
     * The images queued by the latest setImageViews call. The list is cleared on each call so
     * views from an earlier binding are not loaded again.
     */
    private final List<BitmapDisplayView> mImageViews;
    private RecyclerViewBaseAdapter.OnItemTouchListener mRvOnItemTouchListener;
    private RecyclerViewBaseAdapter.OnItemClickListener mRvOnItemClickListener;
    /**
     * True from onViewRecycled until the next setNewsBean, so callers can tell when this holder's
     * view has gone back to the pool.
     */
    private boolean mIsViewRecycled = false;
    /**
     * 整个卡片布局的宽度
     */
    protected int mLayoutChildsWidth;
    protected boolean mDarkMode;
    protected PrireRaPage mPrireRaPage;
    public CardsItemBaseViewHolder(Context context, View itemView,
                                   BitmapDisplayManager bitmapDisplayManager, boolean darkMode, PrireRaPage prireRaPage) {
        super(itemView);
        mContext = context;
        mDarkMode = darkMode;
        // The click listener field is already set at this point, because field initialisers run
        // right after super(). Item clicks reach onClick through it.
        itemView.setOnClickListener(mOnCustomClickListener);
        itemView.setOnTouchListener(this);
        mBitmapDisplayManager = bitmapDisplayManager;
        mImageViews = new ArrayList<>();
        // supportLabel() runs while the subclass is still being built, so an override must not
        // depend on the subclass's own fields.
        if (supportLabel()) {
            mComBoxView = itemView.findViewById(R.id.comBox);
            mComBoxTop = itemView.findViewById(R.id.comBoxTop);
        }
        // This runs before mPrireRaPage and the width fields are set. A subclass setDarkMode
        // override called from here sees those as null or zero.
        setDarkMode(mDarkMode);
        // The card's content width is the screen width minus the left margin on both sides. For
        // example, a 1080 px screen with a 24 px margin gives 1032 px.
        mLayoutChildsWidth = DeviceUtils.getScreenWidth(mContext) - mContext.getResources().getDimensionPixelOffset(R.dimen.smart_info_card_item_margin_left) * 2;

        mPrireRaPage = prireRaPage;
        // prireRaPage must be non-null, or construction throws here.
        mImageCornerRadius = mPrireRaPage.getPrireRaWidgetParams().getImageCornerRadius();
        // The avatar's edge in pixels. fillComBoxView uses it as both the fixed width and the
        // fixed height of each author icon.
        mAvatarIconSize = mContext.getResources().getDimensionPixelSize(R.dimen.smart_info_avatar_size);
    }

    public RecyclerViewAdapter getAdapter() {
        return mAdapter;
    }

    /**
     * 得到roodviewadapter适配器中该条目的位置
     */
    public final int getAdapterIndex() {
        return mPosition;
    }

    public Context getContext() {
        return mContext;
    }

    /**
     * 获取是否显示的标签
     */
    protected boolean supportLabel() {
        return true;
    }

    /**
     * Fills the top box and the label box with the same rules for the author name, avatar and
     * logo. Each box is skipped when its view was not found. An empty icon URL hides the avatar.
     */
    protected void fillComBoxView(final InfoStreamNewsBean newsBean) {
        if (supportLabel() && mComBoxTop != null) {
            mComBoxTop.setAuthorText(newsBean.getOrigin());
            final AvatarImageView ivAuthorIcon = mComBoxTop.getIvAuthorIcon();
            if (ivAuthorIcon != null) {
                String clientIconUrl = newsBean.getIconUrl();
                if (!TextUtils.isEmpty(clientIconUrl)) {
                    // The default bitmap goes up first so a reused view does not keep the previous
                    // item's avatar. The fixed size is later passed to the loader by
                    // setImageViews.
                    ivAuthorIcon.displayDefaultBitmap();
                    ivAuthorIcon.setImagePath(clientIconUrl);
                    ivAuthorIcon.setFixdWidth(mAvatarIconSize);
                    ivAuthorIcon.setFixdHeight(mAvatarIconSize);
                    ivAuthorIcon.setVisibility(View.VISIBLE);
                } else {
                    ivAuthorIcon.setVisibility(View.GONE);
                }
            }
            View ivCpLogo = mComBoxTop.getIvCpLogo();
            if (ivCpLogo != null) {
                ChannelBean channelBean = newsBean.getChannelBean();
                // The logo shows when the cp source equals "elad" or when the channel reports
                // isYilanChannel(). If the channel is null, only the source check counts.
                boolean showYilanLogo = "elad".equals(newsBean.getCpSrc()) ||
                        (channelBean != null && channelBean.isYilanChannel());
                if (showYilanLogo) {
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
            // Only items with display type 9 get the play-count text parameters.
            if (newsBean.getDisplay() == 9) {
                mComBoxView.setTextParams(null, false, newsBean.getPlayCounts());
            }

            final AvatarImageView ivAuthorIcon = mComBoxView.getIvAuthorIcon();
            if (ivAuthorIcon != null) {
                String clientIconUrl = newsBean.getIconUrl();
                if (!TextUtils.isEmpty(clientIconUrl)) {
                    ivAuthorIcon.displayDefaultBitmap();
                    ivAuthorIcon.setImagePath(clientIconUrl);
                    ivAuthorIcon.setFixdWidth(mAvatarIconSize);
                    ivAuthorIcon.setFixdHeight(mAvatarIconSize);
                    ivAuthorIcon.setVisibility(View.VISIBLE);
                } else {
                    ivAuthorIcon.setVisibility(View.GONE);
                }
            }
            View ivCpLogo = mComBoxView.getIvCpLogo();
            if (ivCpLogo != null) {
                ChannelBean channelBean = newsBean.getChannelBean();
                boolean showYilanLogo = "elad".equals(newsBean.getCpSrc()) ||
                        (channelBean != null && channelBean.isYilanChannel());
                if (showYilanLogo) {
                    ivCpLogo.setBackgroundResource(R.drawable.ic_yilan_logo);
                    ivCpLogo.setVisibility(View.VISIBLE);
                } else {
                    ivCpLogo.setVisibility(View.GONE);
                }
            }

            // Only when logcat logging is enabled does a tap on the label box open
            // VideoInfoActivity with this item's video fields.
            if (DebugLogUtil.isLogcatEnable()) {
                mComBoxView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        VideoInfoActivity.start(mContext, newsBean.getTitle(), newsBean.getVideoThumbUrl(), newsBean.getVideoUrl(), newsBean.getClickUrl(),
                                newsBean.getPlayCounts(), newsBean.getVideoDuration(), newsBean.getCustomIntent());
                    }
                });
            }
        }
    }

    /**
     * 返回当前Holder绑定的新闻关联的NewsBean.<br/>
     * 注意本方法会返回null。
     */
    @Nullable
    public NewsCardItem getNewsBean() {
        return mNewsBean;
    }

    public int getType() {
        return mType;
    }

    /**
     * 当前Holder所对应的View是否已经被隐藏
     */
    public final boolean isHidden() {
        // Only GONE counts as hidden. An INVISIBLE item view still reports false.
        return itemView.getVisibility() == View.GONE;
    }

    public boolean isViewRecycled() {
        return mIsViewRecycled;
    }

    @Override
    public void onClick(View view) {
        //item clicked
        if (itemView == view) {
            if (mNewsBean == null) {
                return;
            }
            if (mRvOnItemClickListener != null) {
                // The listener gets false and the subclass's extra map, which stays null unless
                // getItemClickExtraMap is overridden.
                mRvOnItemClickListener.onItemClick(view, mPosition, mNewsBean, false, getItemClickExtraMap(null));
            }
            if (mNewsBean instanceof InfoStreamNewsBean) {
                InfoStreamNewsBean newsBean = (InfoStreamNewsBean) mNewsBean;
                // The read flag is checked first, so the title is recoloured only on the first
                // click of an unread item.
                if (!newsBean.isRead()) {
                    DarkModeHelper.setHolderTitleColor(mContext, this, mDarkMode);
                    newsBean.setRead(true);
                }
            }
        }
    }

    /**
     * 子类点击扩展事件
     */
    protected Map<String, Object> getItemClickExtraMap(String viewTag){
        return null;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // The listener's return value decides whether the touch is consumed. Returning true stops
        // the view from handling the event, including as a click.
        if (mNewsBean != null && mRvOnItemTouchListener != null) {
            return mRvOnItemTouchListener.onItemTouch(itemView, motionEvent, mNewsBean, mPosition);
        }
        return false;
    }

    public void onViewAttachedToWindow() {
        // Do nothing by default
    }

    public void onViewDetachedFromWindow() {
        // Do nothing by default
    }

    /**
     * 在convertview被回收时调用
     */
    public void onViewRecycled() {
        mIsViewRecycled = true;
    }

    /**
     * 夜间模式切换，默认不处理
     */
    public void setDarkMode(boolean dayNightMode) {

    }

    public void setAdapter(RecyclerViewAdapter adapter) {
        mAdapter = adapter;
    }

    /**
     * 添加该item中的imgview，这些imgview用于用于显示图片
     */
    protected abstract void addImageViews(List<BitmapDisplayView> imageViews);

    /**
     * Subclass images are queued first, then each label or top avatar that has a non-empty path.
     * Every queued view is then displayed at its fixed width and height.
     */
    protected void setImageViews() {
        mImageViews.clear();
        addImageViews(mImageViews);
        if (supportLabel()) {
            AvatarImageView imageViewLabel = mComBoxView != null ? mComBoxView.getIvAuthorIcon() : null;
            if (imageViewLabel != null && !TextUtils.isEmpty(imageViewLabel.getImagePath())) {
                mImageViews.add(imageViewLabel);
            }
            AvatarImageView imageViewTop = mComBoxTop != null ? mComBoxTop.getIvAuthorIcon() : null;
            if (imageViewTop != null && !TextUtils.isEmpty(imageViewTop.getImagePath())) {
                mImageViews.add(imageViewTop);
            }
        }
        for (int i = 0; i < mImageViews.size(); i++) {
            mBitmapDisplayManager.displayBitmap(mImageViews.get(i), mImageViews.get(i).getImagePath(), true, mImageViews.get(i).getFixedWidth(), mImageViews.get(i).getFixedHeight());
        }
    }

    public void setInfoStreamChannelBean(MultiChannel multiChannel) {
        mMultiChannel = multiChannel;
    }

    /**
     * 设置当前Holder所绑定的NewsBean.<br/>
     * 这个方法应该与{@link #setPosition(int)}一起配合使用，配合setPosition方法一起决定了Holder与实际的新闻数据的对应关系。<br/>
     * 注意不要只调用其中一个方法，或只调用其中方法最后完成之后再调用另一个方法。
     *
     * @param newsBean 新闻数据对象
     * @param position 新闻数据的位置
     */
    public void setNewsBean(NewsCardItem newsBean, int position) {
        mNewsBean = newsBean;
        mPosition = position;
        mIsViewRecycled = false;
    }

    /**
     * 设置当前Holder所绑定的新闻关联的Position.<br/>
     * 在实际的数据Position类型因为数据的变化而变化时候，需要调用这个方法来
     * 刷新adapter中的新闻数据对象与Holder的关联
     *
     * @param position 新闻数据的位置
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

    /**
     * 设置标题颜色
     */
    public abstract void setTitleColor(int color);

    public void setViewTextSize(PrireRaWidgetParams widgetParams) {
        // The title size goes to mTitleTextView, which the subclass assigns. The label size is
        // applied only when the label box exists.
        CommonUtils.setTextSize(mTitleTextView, widgetParams.getTextSizeTitle());
        if (mComBoxView != null) {
            mComBoxView.setTextSize(widgetParams.getTextSizeLabel());
        }
    }

    private OnCustomClickListener mOnCustomClickListener = new OnCustomClickListener() {
        @Override
        public void onSingleClick(View view) {
            CardsItemBaseViewHolder.this.onClick(view);
        }
    };

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{" +
                "mPosition=" + mPosition +
                "isHidden=" + isHidden() +
                "}" + super.toString();
    }
}
