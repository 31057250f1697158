/*
 * Binds one news-feed card item to a RecyclerView row and forwards the row's clicks and touches to
 * listeners set by the adapter. The constructor hooks up the click and touch handlers, looks up
 * the optional top and label boxes, and reads sizes from resources and from the page's widget
 * params. After that, setters store the adapter, the listeners, the channel and the bound item
 * with its position. fillComBoxView fills the author, avatar and logo views from an
 * InfoStreamNewsBean. setImageViews gathers the subclass images and any avatars that have a path,
 * and hands each one to the shared BitmapDisplayManager. onViewRecycled sets a flag that stays set
 * until the next setNewsBean.
 */
package ticl.h.h.h.h.infostream.newscard.item;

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

import ticl.h.h.h.h.infostream.R;
import ticl.h.h.h.h.infostream.PrireRaPage;
import ticl.h.h.h.h.infostream.PrireRaWidgetParams;
import ticl.h.h.h.h.infostream.activity.VideoInfoActivity;
import ticl.h.h.h.h.infostream.common.debug.DebugLogUtil;
import ticl.app.sdk.lib.core.infostream.common.util.CommonUtils;
import ticl.app.sdk.lib.core.infostream.common.util.DeviceUtils;
import ticl.h.h.h.h.infostream.entity.ChannelBean;
import ticl.h.h.h.h.infostream.entity.InfoStreamNewsBean;
import ticl.h.h.h.h.infostream.entity.MultiChannel;
import ticl.h.h.h.h.infostream.entity.NewsCardItem;
import ticl.h.h.h.h.infostream.listimageloader.BitmapDisplayManager;
import ticl.h.h.h.h.infostream.listimageloader.BitmapDisplayView;
import ticl.h.h.h.h.infostream.newscard.DarkModeHelper;
import ticl.h.h.h.h.infostream.newscard.view.ComBoxTop;
import ticl.h.h.h.h.infostream.newscard.view.ComBoxView;
import ticl.h.h.h.h.infostream.newscard.view.RecyclerViewAdapter;
import ticl.h.h.h.h.infostream.newscard.view.RecyclerViewBaseAdapter;
import ticl.h.h.h.h.infostream.ui.OnCustomClickListener;
import ticl.h.h.h.h.infostream.widget.AvatarImageView;

public abstract class CardsItemBaseViewHolder extends RecyclerView.ViewHolder
        implements View.OnClickListener, View.OnTouchListener {

    private static final String TAG = "InfoStream_CardsItemBaseViewHolder";

    protected Context mContext;

    protected int mType;
    protected int mPosition;
    protected TextView mTitleTextView;
    @Nullable
    protected ComBoxView mComBoxView;
    @Nullable
    protected ComBoxTop mComBoxTop;
    /**
     * Width left for a card's children: the screen width minus the left card margin counted on
     * both sides. For example, a 1080 px screen with a 24 px margin gives 1080 - 48 = 1032.
     */
    protected int mLayoutChildsWidth;

    protected PrireRaPage mPrireRaPage;

    @Nullable
    protected NewsCardItem mNewsBean;
    protected MultiChannel mMultiChannel;

    /**
     * Single clicks on itemView come through this listener into onClick, so onClick receives
     * itemView as its argument.
     */
    private OnCustomClickListener mOnCustomClickListener = new OnCustomClickListener() {
        @Override
        public void onSingleClick(View view) {
            CardsItemBaseViewHolder.this.onClick(view);
        }
    };

    private RecyclerViewBaseAdapter.OnItemClickListener mRvOnItemClickListener;
    private RecyclerViewBaseAdapter.OnItemTouchListener mRvOnItemTouchListener;
    protected BitmapDisplayManager mBitmapDisplayManager;

    private final List<BitmapDisplayView> mImageViews;
    protected RecyclerViewAdapter mAdapter;

    protected boolean mDarkMode;

    /**
     * Set by onViewRecycled and cleared by setNewsBean, so isViewRecycled tells whether the holder
     * was recycled after its last bind.
     */
    private boolean mIsViewRecycled = false;

    protected int mImageCornerRadius;
    protected int mAvatarIconSize;

    public CardsItemBaseViewHolder(Context context, View itemView, BitmapDisplayManager displayManager, boolean darkMode, PrireRaPage prireRaPage) {
        super(itemView);
        mContext = context;
        mDarkMode = darkMode;

        itemView.setOnClickListener(mOnCustomClickListener);
        itemView.setOnTouchListener(this);
        mBitmapDisplayManager = displayManager;
        mImageViews = new ArrayList<>();

        // The label boxes are looked up only when the subclass allows labels; otherwise both stay
        // null. Later code checks each box for null on its own, because a layout may lack either
        // id.
        if (supportLabel()) {
            mComBoxView = (ComBoxView) itemView.findViewById(R.id.comBox);
            mComBoxTop = (ComBoxTop) itemView.findViewById(R.id.comBoxTop);
        }
        // This runs from the constructor before the rest of the fields are assigned. An override
        // that reads mPrireRaPage, mLayoutChildsWidth or a subclass field will see null or zero
        // at this point.
        setDarkMode(darkMode);
        mLayoutChildsWidth = DeviceUtils.getScreenWidth(mContext) - 2 * (mContext.getResources().getDimensionPixelOffset(R.dimen.smart_info_card_item_margin_left));
        mPrireRaPage = prireRaPage;
        // prireRaPage must be non-null here, because its widget params are read at once.
        PrireRaWidgetParams widgetParams = prireRaPage.getPrireRaWidgetParams();
        mImageCornerRadius = widgetParams.getImageCornerRadius();
        mAvatarIconSize = mContext.getResources().getDimensionPixelSize(R.dimen.smart_info_avatar_size);
    }


    /**
     * fillComBoxView.
     *
     * @param streamNewsBean InfoStreamNewsBean
     */
    protected void fillComBoxView(final InfoStreamNewsBean streamNewsBean) {
        // The top box and the label box are filled in the same way but independently of each
        // other, so a layout may have either one, both or neither.
        if (supportLabel() && mComBoxTop != null) {
            mComBoxTop.setAuthorText(streamNewsBean.getOrigin());

            AvatarImageView ivAuthorIcon = mComBoxTop.getIvAuthorIcon();
            if (ivAuthorIcon != null) {
                String iconUrl = streamNewsBean.getIconUrl();
                // The avatar is shown only for a non-empty icon URL. The default bitmap is set
                // before the new path and fixed size, so a reused holder does not carry the
                // previous item's path.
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

            View ivCpLogo = mComBoxTop.getIvCpLogo();
            if (ivCpLogo != null) {
                ChannelBean channelBean = streamNewsBean.getChannelBean();
                // The logo is shown when the cp source equals the literal "elad" or when the
                // channel bean reports isYilanChannel. A null channel bean counts as false.
                boolean isYilanChannel = "elad".equals(streamNewsBean.getCpSrc()) || (channelBean != null && channelBean.isYilanChannel());
                if (isYilanChannel) {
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
            // Text params with the play count are set only when getDisplay() is 9. Any other value
            // leaves the box's current text params as they are.
            if (streamNewsBean.getDisplay() == 9) {
                mComBoxView.setTextParams(null, false, streamNewsBean.getPlayCounts());
            }
            AvatarImageView ivAuthorIcon = mComBoxView.getIvAuthorIcon();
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
                boolean isYilanChannel = "elad".equals(streamNewsBean.getCpSrc()) || (channelBean != null && channelBean.isYilanChannel());
                if (isYilanChannel) {
                    ivCpLogo.setBackgroundResource(R.drawable.ic_yilan_logo);
                    ivCpLogo.setVisibility(View.VISIBLE);
                }else {
                    ivCpLogo.setVisibility(View.GONE);
                }
            }

            // When logcat output is enabled, tapping the label box opens VideoInfoActivity with
            // this item's title, video, click and intent fields.
            if (DebugLogUtil.isLogcatEnable()) {
                mComBoxView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        VideoInfoActivity.start(mContext, streamNewsBean.getTitle(), streamNewsBean.getVideoThumbUrl(),
                                streamNewsBean.getVideoUrl(), streamNewsBean.getClickUrl(),
                                streamNewsBean.getPlayCounts(), streamNewsBean.getVideoDuration(), streamNewsBean.getCustomIntent());

                    }
                });
            }
        }
    }

    public RecyclerViewAdapter getAdapter() {
        return mAdapter;
    }

    /**
     * Returns the position stored by setNewsBean or setPosition, not the position RecyclerView
     * tracks itself.
     */
    public final int getAdapterIndex() {
        return mPosition;
    }

    /**
     * The default returns null, so the click listener gets no extra map unless a subclass
     * overrides this.
     */
    protected Map<String, Object> getItemClickExtraMap(String comment) {
        return null;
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
     * Only GONE counts as hidden; an INVISIBLE item view is reported as not hidden.
     */
    public final boolean isHidden() {
        return itemView.getVisibility() == View.GONE;
    }

    public boolean isViewRecycled() {
        return mIsViewRecycled;
    }

    @Override
    public void onClick(View v) {
        // Only clicks on the root view act, and a click with no bound item does nothing. The
        // adapter listener is told first. Then an unread InfoStreamNewsBean has its title
        // recoloured and is marked read, so a second click does not recolour it again.
        if (itemView == v) {
            if (mNewsBean == null) {
                return;
            }
            if (mRvOnItemClickListener != null) {
                mRvOnItemClickListener.onItemClick(itemView, mPosition, mNewsBean, false, getItemClickExtraMap(null));
            }
            NewsCardItem infoStreamNewsBean = mNewsBean;
            if (infoStreamNewsBean instanceof InfoStreamNewsBean) {
                InfoStreamNewsBean streamNewsBean = (InfoStreamNewsBean) infoStreamNewsBean;
                if (!streamNewsBean.isRead()) {
                    DarkModeHelper.setHolderTitleColor(mContext, this, mDarkMode);
                    streamNewsBean.setRead(true);
                }
            }
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Touches go on only when an item is bound and a listener is set. Returning false leaves
        // the event unconsumed, so the view's normal click handling still runs.
        if (mNewsBean != null && mRvOnItemTouchListener != null) {
            return mRvOnItemTouchListener.onItemTouch(itemView, event, mNewsBean, mPosition);
        }
        return false;
    }

    /**
     * Empty hook that subclasses may override.
     */
    public void onViewAttachedToWindow() {

    }

    public void onViewDetachedFromWindow() {

    }

    public void onViewRecycled() {
        mIsViewRecycled = true;
    }

    public void setAdapter(RecyclerViewAdapter adapter) {
        mAdapter = adapter;
    }

    /**
     * Subclasses append their own image views here. setImageViews calls this right after it
     * empties the list.
     */
    protected abstract void addImageViews(List<BitmapDisplayView> imageViews);

    protected void setImageViews() {
        // The list is rebuilt on every call, so image views from an earlier bind are not displayed
        // again. Avatars join the list only when fillComBoxView has given them a path.
        mImageViews.clear();
        addImageViews(mImageViews);

        if (supportLabel()) {
            AvatarImageView ivAuthorIcon = mComBoxView != null ? mComBoxView.getIvAuthorIcon() : null;
            if (ivAuthorIcon != null && !TextUtils.isEmpty(ivAuthorIcon.getImagePath())) {
                mImageViews.add(ivAuthorIcon);
            }

            AvatarImageView ivAuthorIcon1 = mComBoxTop != null ? mComBoxTop.getIvAuthorIcon() : null;
            if (ivAuthorIcon1 != null && !TextUtils.isEmpty(ivAuthorIcon1.getImagePath())) {
                mImageViews.add(ivAuthorIcon1);
            }
        }

        for (int i = 0; i < mImageViews.size(); i++) {
            // Each view is loaded with its own path and its own fixed width and height.
            mBitmapDisplayManager.displayBitmap(mImageViews.get(i), mImageViews.get(i).getImagePath(),
                    true, mImageViews.get(i).getFixedWidth(), mImageViews.get(i).getFixedHeight());
        }
    }

    /**
     * Empty by default. The constructor calls it before most fields are set.
     */
    public void setDarkMode(boolean darkMode) {
    }

    public void setInfoStreamChannelBean(MultiChannel channelBean) {
        mMultiChannel = channelBean;
    }

    /**
     * Stores the item and its position, and clears the recycled flag so the holder counts as live
     * again.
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

    public void setViewTextSize(PrireRaWidgetParams widgetParams) {
        // mTitleTextView is passed on as is; it stays null unless a subclass assigns it.
        CommonUtils.setTextSize(mTitleTextView, widgetParams.getTextSizeTitle());
        if (mComBoxView != null) {
            mComBoxView.setTextSize(widgetParams.getTextSizeLabel());
        }
    }

    public abstract void setTitleColor(int color);

    @Override
    public String toString() {
        return this.getClass().getSimpleName() + "{mPosition=" + mPosition + "isHidden=" + isHidden() + "}" + super.toString();
    }

    /**
     * Subclasses return false to skip the label-box lookup, fillComBoxView and avatar loading.
     */
    protected boolean supportLabel() {
        return true;
    }
}
