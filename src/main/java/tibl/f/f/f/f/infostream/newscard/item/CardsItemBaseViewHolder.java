/*
 * Base RecyclerView holder for one news card: the adapter binds it with setNewsBean and the setter
 * methods, and a subclass fills its own views. fillComBoxView writes author, avatar and logo into
 * the optional top and bottom label boxes. setImageViews then loads the subclass's images and any
 * avatar that has a path through the shared BitmapDisplayManager. Clicks on the item view and
 * touches are passed to the adapter's item listeners with the bound bean and stored position. The
 * recycled flag goes true on onViewRecycled and back to false on the next setNewsBean.
 */
package tibl.f.f.f.f.infostream.newscard.item;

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

import tibl.f.f.f.f.infostream.R$dimen;
import tibl.f.f.f.f.infostream.R$drawable;
import tibl.f.f.f.f.infostream.R$id;
import tibl.f.f.f.f.infostream.PrireRaPage;
import tibl.f.f.f.f.infostream.PrireRaWidgetParams;
import tibl.f.f.f.f.infostream.activity.VideoInfoActivity;
import tibl.f.f.f.f.infostream.common.debug.DebugLogUtil;
import tibl.sdk.feed.core.lib.infostream.common.util.CommonUtils;
import tibl.sdk.feed.core.lib.infostream.common.util.DeviceUtils;
import tibl.f.f.f.f.infostream.entity.ChannelBean;
import tibl.f.f.f.f.infostream.entity.InfoStreamNewsBean;
import tibl.f.f.f.f.infostream.entity.MultiChannel;
import tibl.f.f.f.f.infostream.entity.NewsCardItem;
import tibl.f.f.f.f.infostream.listimageloader.BitmapDisplayManager;
import tibl.f.f.f.f.infostream.listimageloader.BitmapDisplayView;
import tibl.f.f.f.f.infostream.newscard.DarkModeHelper;
import tibl.sdk.news.feed.core.infostream.newscard.view.ComBoxTop;
import tibl.sdk.news.feed.core.infostream.newscard.view.ComBoxView;
import tibl.sdk.news.feed.core.infostream.newscard.view.RecyclerViewAdapter;
import tibl.sdk.news.feed.core.infostream.newscard.view.RecyclerViewBaseAdapter;
import tibl.f.f.f.f.infostream.ui.OnCustomClickListener;
import tibl.app.news.feed.sdk.infostream.widget.AvatarImageView;

/**
 * Subclasses supply addImageViews and setTitleColor, and may turn off the label boxes through
 * supportLabel.
 */
public abstract class CardsItemBaseViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnTouchListener {

    private static final String TAG = "InfoStream_CardsItemBaseViewHolder";

    protected boolean mDarkMode;

    protected Context mContext;

    protected int mType;

    protected RecyclerViewAdapter mAdapter;

    protected NewsCardItem mNewsBean;

    protected MultiChannel mMultiChannel;

    protected int mPosition; // 该值表示item在列表中的位置

    private RecyclerViewBaseAdapter.OnItemClickListener mRvOnItemClickListener;

    private RecyclerViewBaseAdapter.OnItemTouchListener mRvOnItemTouchListener;

    protected TextView mTitleTextView;

    @Nullable
    protected ComBoxView mComBoxView;

    @Nullable
    protected ComBoxTop mComBoxTop;

    protected int mLayoutChildsWidth;

    /**
     * Set true by onViewRecycled and cleared by setNewsBean, so it is true only between a recycle
     * and the next bind.
     */
    private boolean mIsViewRecycled = false;

    protected int mImageCornerRadius; //图片圆角

    protected int mAvatarIconSize; //头像图标大小

    protected BitmapDisplayManager mBitmapDisplayManager;

    protected PrireRaPage mPrireRaPage;

    /**
     * Rebuilt from scratch on every setImageViews call, so it never holds views from an earlier
     * bind.
     */
    private final List<BitmapDisplayView> mImageViews;

    /**
     * Item-view clicks pass through this wrapper into onClick, which is why onClick compares the
     * view with itemView.
     */
    private OnCustomClickListener mOnCustomClickListener = new OnCustomClickListener() {
        @Override
        public void onSingleClick(View v) {
            CardsItemBaseViewHolder.this.onClick(v);
        }
    };

    /**
     * 构造项目视图持有者
     * @param context        上下文
     * @param view           视图
     */
    public CardsItemBaseViewHolder(Context context, View view, BitmapDisplayManager bitmapDisplayManager, boolean isDarkMode, PrireRaPage prireRaPage) {
        super(view);
        mContext = context;
        mDarkMode = isDarkMode;
        // The click goes through the wrapper, while touches come straight to onTouch.
        view.setOnClickListener(mOnCustomClickListener);
        view.setOnTouchListener(this);
        mBitmapDisplayManager = bitmapDisplayManager;
        mImageViews = new ArrayList<>();
        // Java runs the subclass override of supportLabel before the subclass constructor body, so
        // an override must not read subclass fields. CardsItemEntryPlaceHolder's constant false
        // meets this.
        if (supportLabel()) {
            mComBoxView = (ComBoxView) view.findViewById(R$id.comBox);
            mComBoxTop = (ComBoxTop) view.findViewById(R$id.comBoxTop);
        }
        // As with supportLabel, an override here runs before subclass fields are set. It gets only
        // the isDarkMode argument that was already stored above.
        setDarkMode(isDarkMode);
        // Usable content width is the screen width less the left margin on both sides. With a 1080
        // px screen and a 24 px margin it is 1080 - 48 = 1032.
        mLayoutChildsWidth = DeviceUtils.getScreenWidth(mContext) - mContext.getResources().getDimensionPixelOffset(R$dimen.smart_info_card_item_margin_left) * 2;
        mPrireRaPage = prireRaPage;
        // prireRaPage must not be null here, or construction fails.
        mImageCornerRadius = prireRaPage.getPrireRaWidgetParams().getImageCornerRadius();
        mAvatarIconSize = context.getResources().getDimensionPixelSize(R$dimen.smart_info_avatar_size);
    }

    public void setViewTextSize(PrireRaWidgetParams prireRaWidgetParams) {
        // mTitleTextView is never assigned in this class, so a subclass has to set it before this
        // is called.
        CommonUtils.setTextSize(mTitleTextView, prireRaWidgetParams.getTextSizeTitle()); //设置大标题字体大小
        if (mComBoxView != null) {
            mComBoxView.setTextSize(prireRaWidgetParams.getTextSizeLabel());
        }
    }

    /**
     * Default true. Returning false skips the label-box lookup in the constructor, all of
     * fillComBoxView, and the avatar step in setImageViews.
     */
    protected boolean supportLabel() {
        return true;
    }

    //用来实现下部的标签内容填充内容
    protected void fillComBoxView(final InfoStreamNewsBean streamNewsBean) {
        if (supportLabel() && mComBoxTop != null) {
            mComBoxTop.setAuthorText(streamNewsBean.getOrigin());
            AvatarImageView ivAuthorIcon = mComBoxTop.getIvAuthorIcon();
            if (ivAuthorIcon != null) {
                String avatarPath = streamNewsBean.getIconUrl();
                // A non-empty URL shows the default bitmap at once and records the path and a
                // square fixed size. The actual load happens later in setImageViews. An empty URL
                // hides the icon.
                if (!TextUtils.isEmpty(avatarPath)) {
                    ivAuthorIcon.displayDefaultBitmap();
                    ivAuthorIcon.setImagePath(avatarPath);
                    ivAuthorIcon.setFixdWidth(mAvatarIconSize);
                    ivAuthorIcon.setFixdHeight(mAvatarIconSize);
                    ivAuthorIcon.setVisibility(View.VISIBLE);
                } else {
                    ivAuthorIcon.setVisibility(View.GONE);
                }
            }
            View ivCpLogo = mComBoxTop.getIvCpLogo();
            if (ivCpLogo != null) {
                final ChannelBean channelBean = streamNewsBean.getChannelBean();
                // The logo shows when the CP source is exactly "elad", or when the channel bean
                // exists and reports isYilanChannel. For example, source "xyz" with a null channel
                // bean hides the logo.
                boolean isYiLanChannel = "elad".equals(streamNewsBean.getCpSrc()) || (channelBean != null && channelBean.isYilanChannel());
                if (isYiLanChannel) {
                    ivCpLogo.setBackgroundResource(R$drawable.ic_yilan_logo);
                    ivCpLogo.setVisibility(View.VISIBLE);
                } else {
                    ivCpLogo.setVisibility(View.GONE);
                }
            }
        }


        if (supportLabel() && mComBoxView != null) {
            mComBoxView.setLabelText(streamNewsBean.getLabel());
            mComBoxView.setAuthorText(streamNewsBean.getOrigin());
            // For display type 9 the play count is shown and the time is left out. Other types
            // keep whatever text params the box already has.
            if (streamNewsBean.getDisplay() == 9) {
                mComBoxView.setTextParams(null, false, streamNewsBean.getPlayCounts()); //显示播放量 null-不显示时间
            }
            AvatarImageView ivAuthorIcon = mComBoxView.getIvAuthorIcon();
            if (ivAuthorIcon != null) {
                String avatarPath = streamNewsBean.getIconUrl();
                if (!TextUtils.isEmpty(avatarPath)) {
                    ivAuthorIcon.displayDefaultBitmap();
                    ivAuthorIcon.setImagePath(avatarPath);
                    ivAuthorIcon.setFixdWidth(mAvatarIconSize);
                    ivAuthorIcon.setFixdHeight(mAvatarIconSize);
                    ivAuthorIcon.setVisibility(View.VISIBLE);
                } else {
                    ivAuthorIcon.setVisibility(View.GONE);
                }
            }
            View ivCpLogo = mComBoxView.getIvCpLogo();
            if (ivCpLogo != null) {
                final ChannelBean channelBean = streamNewsBean.getChannelBean();
                boolean isYiLanChannel = "elad".equals(streamNewsBean.getCpSrc()) || (channelBean != null && channelBean.isYilanChannel());
                if (isYiLanChannel) {
                    ivCpLogo.setBackgroundResource(R$drawable.ic_yilan_logo);
                    ivCpLogo.setVisibility(View.VISIBLE);
                } else {
                    ivCpLogo.setVisibility(View.GONE);
                }
            }
            // Only when logcat output is enabled, this replaces the bottom box's click listener
            // with one that opens VideoInfoActivity using this bean's video fields.
            if (DebugLogUtil.isLogcatEnable()) { //测试时候开放直接打开信息流视频详情功能
                mComBoxView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        VideoInfoActivity.start(mContext, streamNewsBean.getTitle(), streamNewsBean.getVideoThumbUrl(), streamNewsBean.getVideoUrl(), streamNewsBean.getClickUrl(), streamNewsBean.getPlayCounts(), streamNewsBean.getVideoDuration(), streamNewsBean.getCustomIntent());
                    }
                });
            }
        }
    }


    /**
     * Default has no extra data. onClick always passes null as the ad place id.
     */
    protected Map<String, Object> getItemClickExtraMap(String adPlaceId) {
        return null;
    }

    public void setAdapter(RecyclerViewAdapter adapter) {
        mAdapter = adapter;
    }

    public RecyclerViewAdapter getAdapter() {
        return mAdapter;
    }

    /**
     * Returns the position stored by setNewsBean or setPosition, not the RecyclerView's live
     * adapter position.
     */
    public final int getAdapterIndex() {
        return mPosition;
    }

    public Context getContext() {
        return mContext;
    }

    public abstract void setTitleColor(int color);

    @Nullable
    public NewsCardItem getNewsBean() {
        return mNewsBean;
    }

    public void setNewsBean(NewsCardItem newsBean, int position) {
        // Stores the bean and position that onClick and onTouch report, and marks the holder live
        // again after a recycle.
        mNewsBean = newsBean;
        mPosition = position;
        mIsViewRecycled = false;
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

    public void setPosition(int position) {
        mPosition = position;
    }

    @Override
    public void onClick(View view) {
        // Only clicks on the whole item view count; other views routed here are ignored. The
        // listener is told first. Then, on the first click of an unread InfoStreamNewsBean, the
        // title color is refreshed and the bean is marked read, so later clicks skip that step.
        if (itemView == view) {
            if (mNewsBean == null)
                return;
            if (mRvOnItemClickListener != null) {
                mRvOnItemClickListener.onItemClick(itemView, mPosition, mNewsBean, false, getItemClickExtraMap(null));
            }
            if (mNewsBean instanceof InfoStreamNewsBean){ //标记为已读并更新标题颜色
                InfoStreamNewsBean infoStreamNewsBean = (InfoStreamNewsBean) mNewsBean;
                if (!infoStreamNewsBean.isRead()){
                    DarkModeHelper.setHolderTitleColor(mContext, this, mDarkMode);
                    infoStreamNewsBean.setRead(true);
                }
            }
        }
    }

    public void setRvOnItemClickListener(RecyclerViewBaseAdapter.OnItemClickListener listener) {
        mRvOnItemClickListener = listener;
    }

    public void setRvOnItemTouchListener(RecyclerViewBaseAdapter.OnItemTouchListener listener) {
        mRvOnItemTouchListener = listener;
    }

    /**
     * Called when a view created by this adapter has been attached to a window.
     */
    public void onViewAttachedToWindow() {
        //do nothing, just for override.
    }

    /**
     * Called when a view created by this adapter has been detached from its window.
     */
    public void onViewDetachedFromWindow() {
        //do nothing, just for override.
    }

    /**
     * Called when a view created by this adapter has been recycled.
     */
    public void onViewRecycled() {
        // Subclasses that override this must call super so isViewRecycled stays accurate.
        mIsViewRecycled = true;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Returning false with no bean or no listener leaves the event to the view's normal
        // handling, so the click wrapper still fires.
        if (mNewsBean == null)
            return false;
        if (mRvOnItemTouchListener != null) {
            return mRvOnItemTouchListener.onItemTouch(itemView, motionEvent, mNewsBean, mPosition);
        } else {
            return false;
        }
    }

    protected abstract void addImageViews(List<BitmapDisplayView> list);

    /**
     * Order: clear the list, let the subclass add its image views, then append label avatars that
     * have a non-empty path. Each view is then displayed at its fixed size. Example: a subclass
     * adding 3 views plus a bottom avatar with a path gives 4 displayBitmap calls.
     */
    protected void setImageViews() {
        mImageViews.clear();
        addImageViews(mImageViews);
        if (supportLabel()) {
            AvatarImageView ivAuthorIcon = (mComBoxView != null) ? mComBoxView.getIvAuthorIcon() : null;
            if (ivAuthorIcon != null && !TextUtils.isEmpty(ivAuthorIcon.getImagePath())) {
                mImageViews.add(ivAuthorIcon);
            }
            AvatarImageView ivAuthorIconTop = (mComBoxTop != null) ? mComBoxTop.getIvAuthorIcon() : null;
            if (ivAuthorIconTop != null && !TextUtils.isEmpty(ivAuthorIconTop.getImagePath())) {
                mImageViews.add(ivAuthorIconTop);
            }
        }

        for (int i = 0; i < mImageViews.size(); i++) {
            mBitmapDisplayManager.displayBitmap(mImageViews.get(i), mImageViews.get(i).getImagePath(), true, mImageViews.get(i).getFixedWidth(), mImageViews.get(i).getFixedHeight());
        }
    }

    public void setInfoStreamChannelBean(MultiChannel multiChannel){
        mMultiChannel = multiChannel;
    }

    /**
     * Empty hook, also called from the constructor; subclasses override it to restyle for dark
     * mode.
     */
    public void setDarkMode(boolean isDarkModel) {
        //什么也不做
    }

    @Override
    public String toString() {
        // Simple class name with position and hidden state, followed by the ViewHolder's own
        // string.
        return getClass().getSimpleName() + "{" + "mPosition=" + mPosition + "isHidden=" + isHidden() + "}" + super.toString();
    }
}
