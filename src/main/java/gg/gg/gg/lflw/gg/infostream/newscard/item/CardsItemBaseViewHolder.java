/*
 * Base holder for feed cards: it keeps the bound item, its position, the adapter and the channel,
 * and passes item clicks and touches to listeners set by the adapter. On a click, an unread
 * InfoStreamNewsBean is marked read and its title recolored through DarkModeHelper. setImageViews
 * collects image views from the subclass plus the combox author avatars and asks
 * BitmapDisplayManager to load each one. fillComBoxView fills author, avatar, provider logo and
 * label views, and only when supportLabel returns true. Subclasses override setNewsBean,
 * addImageViews, setTitleColor and the attach, detach and dark mode hooks.
 */
package gg.gg.gg.lflw.gg.infostream.newscard.item;

import android.content.Context;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import gg.gg.gg.lflw.gg.infostream.R;
import gg.gg.gg.lflw.gg.infostream.PrireRaPage;
import gg.gg.gg.lflw.gg.infostream.PrireRaWidgetParams;
import gg.gg.gg.lflw.gg.infostream.activity.VideoInfoActivity;
import gg.gg.gg.lflw.gg.infostream.common.debug.DebugLogUtil;
import gg.gg.gg.lflw.gg.infostream.common.util.CommonUtils;
import gg.gg.gg.lflw.gg.infostream.common.util.DeviceUtils;
import app.news.feed.sdk.core.infostream.entity.ChannelBean;
import app.news.feed.sdk.core.infostream.entity.InfoStreamNewsBean;
import app.news.feed.sdk.core.infostream.entity.MultiChannel;
import app.news.feed.sdk.core.infostream.entity.NewsCardItem;
import gg.gg.gg.lflw.gg.infostream.listimageloader.BitmapDisplayManager;
import gg.gg.gg.lflw.gg.infostream.listimageloader.BitmapDisplayView;
import gg.gg.gg.lflw.gg.infostream.newscard.DarkModeHelper;
import gg.gg.gg.lflw.gg.infostream.newscard.view.ComBoxTop;
import gg.gg.gg.lflw.gg.infostream.newscard.view.ComBoxView;
import gg.gg.gg.lflw.gg.infostream.newscard.view.RecyclerViewAdapter;
import gg.gg.gg.lflw.gg.infostream.newscard.view.RecyclerViewBaseAdapter;
import gg.gg.gg.lflw.gg.infostream.ui.OnCustomClickListener;
import gg.gg.gg.lflw.gg.infostream.widget.AvatarImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * @describe 每一个资讯卡片item layout视图对应的viewHolder基类
 */
public abstract class CardsItemBaseViewHolder extends RecyclerView.ViewHolder
        implements View.OnClickListener, View.OnTouchListener {
    /** TAG */
    private static final String TAG = "InfoStream_CardsItemBaseViewHolder";
    /** 对应每一个卡片item的类型 */
    protected int mType;
    /** assicate with the title of an news item */
    protected TextView mTitleTextView;
    /** context */
    protected Context mContext;
    /** BitmapDisplayManager to display bitmap. */
    protected BitmapDisplayManager mBitmapDisplayManager;
    /**
     * Looked up only when supportLabel returns true; otherwise both stay null and every use checks
     * for null.
     */
    protected @Nullable ComBoxTop mComBoxTop;
    protected @Nullable ComBoxView mComBoxView;
    /** the data of this holder associated with. */
    protected NewsCardItem mNewsBean;
    /** the position of this adapter the data associated with */
    protected int mPosition;
    /** List save the display image view. */
    private final List<BitmapDisplayView> mImageViews;
    /**
     * Screen width minus the left card margin counted twice; e.g. 1080 px with a 32 px margin
     * leaves 1016 px.
     */
    protected int mLayoutChildsWidth;
    protected RecyclerViewAdapter mAdapter;
    // 控制是否属于暗黑模式.
    protected boolean mDarkMode;
    /** 频道 */
    protected MultiChannel mMultiChannel;
    /** 图片圆角半径 */
    protected int mImageCornerRadius;
    //作者头像图标bitmap尺寸(固定尺寸)
    protected int mAvatarIconSize;
    /**
     * Set by the adapter; while null, item clicks skip the callback and onTouch returns false.
     */
    private RecyclerViewBaseAdapter.OnItemClickListener mRvOnItemClickListener;
    private RecyclerViewBaseAdapter.OnItemTouchListener mRvOnItemTouchListener;

    protected PrireRaPage mPrireRaPage;

    public CardsItemBaseViewHolder(Context context, View itemView, BitmapDisplayManager bitmapDisplayManager,
                                   boolean darkMode, PrireRaPage prireRaPage) {
        // 子类创建Holder时，均必须传递itemView
        super(itemView);
        // just for local refrence.
        mContext = context;
        mDarkMode = darkMode;
        // Field initializers run before the constructor body, so mOnCustomClickListener is already
        // set here; it forwards clicks to onClick.
        itemView.setOnClickListener(mOnCustomClickListener);
        itemView.setOnTouchListener(this);

        // local refrence, set the image on image view.
        mBitmapDisplayManager = bitmapDisplayManager;

        mImageViews = new ArrayList<BitmapDisplayView>();

        // supportLabel and setDarkMode are virtual calls made during construction, before subclass
        // fields are initialized, so overrides must not rely on those fields.
        if (supportLabel()) {
            mComBoxView = (ComBoxView) itemView.findViewById(R.id.comBox);
            mComBoxTop = (ComBoxTop) itemView.findViewById(R.id.comBoxTop);
        }
        setDarkMode(darkMode);

        // Uses the margin dimension twice, once for each side of the card.
        mLayoutChildsWidth = DeviceUtils.getScreenWidth(mContext) - context.getResources().
                getDimensionPixelOffset(R.dimen.smart_info_card_item_margin_left) * 2;
        mPrireRaPage = prireRaPage;
        // Requires a non-null PrireRaPage with widget params. Otherwise construction throws.
        mImageCornerRadius = prireRaPage.getPrireRaWidgetParams().getImageCornerRadius();

        mAvatarIconSize = context.getResources().getDimensionPixelSize(R.dimen.smart_info_avatar_size);
    }

    public Context getContext() {
        return mContext;
    }

    public void setRvOnItemClickListener(RecyclerViewBaseAdapter.OnItemClickListener rvOnItemClickListener) {
        this.mRvOnItemClickListener = rvOnItemClickListener;
    }

    public void setRvOnItemTouchListener(RecyclerViewBaseAdapter.OnItemTouchListener rvOnItemTouchListener) {
        this.mRvOnItemTouchListener = rvOnItemTouchListener;
    }

    /**
     * Wraps onClick in OnCustomClickListener, which is what itemView actually registers as its
     * click listener.
     */
    private OnCustomClickListener mOnCustomClickListener = new OnCustomClickListener() {
        @Override
        public void onSingleClick(View v) {
            CardsItemBaseViewHolder.this.onClick(v);
        }
    };

    @Override
    public void onClick(View v) {
        // Only clicks on itemView are handled; any other view passed to onClick is ignored, and
        // nothing happens before an item is bound.
        if (itemView == v) {
            if (mNewsBean == null) {
                return;
            }
            if (mRvOnItemClickListener != null) {
                // Passes a null click area, so subclasses that override getItemClickExtraMap can
                // tell a whole-item click apart.
                mRvOnItemClickListener.onItemClick(itemView, mPosition, mNewsBean, false, getItemClickExtraMap(null));
            }

            //处理点击文字变灰逻辑
            if (mNewsBean instanceof InfoStreamNewsBean) {
                InfoStreamNewsBean newsBean = (InfoStreamNewsBean) mNewsBean;
                // Recolors the title only on the first click; after that the read flag stops any
                // further recoloring.
                if (!newsBean.isRead()) {
                    DarkModeHelper.setHolderTitleColor(mContext, this, mDarkMode);
                    newsBean.setRead(true);
                }
            }
        }
    }

    /**
     * Extra data for the click callback; the base returns null, and subclasses can return a map
     * per click area.
     */
    protected Map<String, Object> getItemClickExtraMap(String itemClickArea) {
        return null;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The listener's result is returned, so true from it consumes the touch event and stops
        // the view's default handling.
        if (mNewsBean != null && mRvOnItemTouchListener != null) {
            return mRvOnItemTouchListener.onItemTouch(itemView, event, mNewsBean, mPosition);
        } else {
            return false;
        }
    }

    public void setViewTextSize(PrireRaWidgetParams prireRaWidgetParams) {
        CommonUtils.setTextSize(mTitleTextView, prireRaWidgetParams.getTextSizeTitle());
        if (mComBoxView != null) {
            mComBoxView.setTextSize(prireRaWidgetParams.getTextSizeLabel());
        }
    }

    public int getType() {
        return mType;
    }

    /**
     *   子类需要重写该方法，重载不调用父类build则需要设置mNewsBean = newsBean 和 mPostion = position
     * @param newsBean
     * @param position
     */
    public void setNewsBean(NewsCardItem newsBean, int position) {
        // Subclass overrides must call this or set mNewsBean and mPosition themselves, or click
        // and touch routing stays disabled.
        mNewsBean = newsBean;
        mPosition = position;
        // Rebinding clears the recycled flag set by onViewRecycled.
        mIsViewRecycled = false;
    }

    @Nullable
    public NewsCardItem getNewsBean() {
        return mNewsBean;
    }

    public final int getAdapterIndex() {
        return mPosition;
    }

    /**
     * Only GONE counts as hidden; an INVISIBLE item still takes its space and is reported as not
     * hidden.
     */
    public final boolean isHidden() {
        return itemView.getVisibility() == View.GONE;
    }

    // adds all the view to display the bitmap, implements in sub-class.
    protected abstract void addImageViews(List<BitmapDisplayView> list);

    /**
     * @describe all the view displays a bitmap of imageview should set here.
     */
    protected void setImageViews() {
        // 设置之前先清空
        mImageViews.clear();

        // The list is cleared first, so repeated calls do not load an image twice; subclass views
        // come before the avatars.
        addImageViews(mImageViews);
        // add comBoxView,comBoxTop logo imageview
        if (supportLabel()) {
            AvatarImageView ivIcon = mComBoxView != null ? mComBoxView.getIvAuthorIcon() : null;
            // An avatar is added only if fillComBoxView gave it a non-empty path; avatars hidden
            // for a missing URL are skipped.
            if (ivIcon != null && !TextUtils.isEmpty(ivIcon.getImagePath())) {
                mImageViews.add(ivIcon);
            }
            ivIcon = mComBoxTop != null ? mComBoxTop.getIvAuthorIcon() : null;
            if (ivIcon != null && !TextUtils.isEmpty(ivIcon.getImagePath())) {
                mImageViews.add(ivIcon);
            }
        }
        // 调用BitmapDisplayManager设置图片
        for (int i = 0; i < mImageViews.size(); i++) {
            // Each image loads at the fixed size its view carries, such as mAvatarIconSize for the
            // avatars.
            mBitmapDisplayManager.displayBitmap(mImageViews.get(i), mImageViews.get(i).getImagePath(), true,
                    mImageViews.get(i).getFixedWidth(), mImageViews.get(i).getFixedHeight());
        }
    }

    public abstract void setTitleColor(int clr);

    /**
     * @describe 子类返回true，则会添加comBoxView对应需要显示的图片
     * 图片以及其他需要显示的信息，默认返回true，如果子类返回false，则子类需要重写该函数,并且添加自己需要显示的图片，
     * 否则，fillHolder中需要添加图片时在子类中单独调用mBitmapDisplayManager设置图片
     * */
    protected boolean supportLabel() {
        return true;
    }

    /**
     * Fills the author, avatar, cp logo and label views of the combox with the news data.
     */
    protected void fillComBoxView(final InfoStreamNewsBean streamNewsBean) {
        if (supportLabel() && mComBoxTop != null) {
            mComBoxTop.setAuthorText(streamNewsBean.getOrigin());
            AvatarImageView ivIcon = mComBoxTop.getIvAuthorIcon();
            if (ivIcon != null) {
                String iconUrl = streamNewsBean.getIconUrl();
                if (!TextUtils.isEmpty(iconUrl)) {
                    ivIcon.displayDefaultBitmap();
                    ivIcon.setImagePath(iconUrl);
                    ivIcon.setFixdWidth(mAvatarIconSize);
                    ivIcon.setFixdHeight(mAvatarIconSize);
                    ivIcon.setVisibility(View.VISIBLE);
                } else {
                    ivIcon.setVisibility(View.GONE);
                }
            }

            View ivCpLogo = mComBoxTop.getIvCpLogo();
            if (ivCpLogo != null) {
                ChannelBean channelBean = streamNewsBean.getChannelBean();
                // Because && binds tighter than ||, the logo shows when cpSrc is "elad", or when a
                // non-null channel bean reports itself as that channel; a null channel bean with
                // another cpSrc hides it.
                boolean isYilanNews = "elad".equals(streamNewsBean.getCpSrc()) || channelBean != null && channelBean.isYilanChannel();
                if (isYilanNews) {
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

            // Only items whose display value is 9 pass play counts to the label text; other items
            // keep the text params set earlier.
            if (streamNewsBean.getDisplay() == 9) {
                mComBoxView.setTextParams(null, false, streamNewsBean.getPlayCounts());
            }
            AvatarImageView ivIcon = mComBoxView.getIvAuthorIcon();
            if (ivIcon != null) {
                String iconUrl = streamNewsBean.getIconUrl();
                if (!TextUtils.isEmpty(iconUrl)) {
                    ivIcon.displayDefaultBitmap();
                    ivIcon.setImagePath(iconUrl);
                    ivIcon.setFixdWidth(mAvatarIconSize);
                    ivIcon.setFixdHeight(mAvatarIconSize);
                    ivIcon.setVisibility(View.VISIBLE);
                } else {
                    ivIcon.setVisibility(View.GONE);
                }
            }

            View ivCpLogo = mComBoxView.getIvCpLogo();
            if (ivCpLogo != null) {
                ChannelBean channelBean = streamNewsBean.getChannelBean();
                boolean isYilanNews = "elad".equals(streamNewsBean.getCpSrc()) || channelBean != null && channelBean.isYilanChannel();
                if (isYilanNews) {
                    ivCpLogo.setBackgroundResource(R.drawable.ic_yilan_logo);
                    ivCpLogo.setVisibility(View.VISIBLE);
                } else {
                    ivCpLogo.setVisibility(View.GONE);
                }
            }

            // The click-through to VideoInfoActivity is wired only while logcat logging is
            // enabled.
            if (DebugLogUtil.isLogcatEnable()) {
                mComBoxView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        VideoInfoActivity.start(mContext, streamNewsBean.getTitle(),
                                streamNewsBean.getVideoThumbUrl(), streamNewsBean.getVideoUrl(),
                                streamNewsBean.getClickUrl(), streamNewsBean.getPlayCounts(),
                                streamNewsBean.getVideoDuration(), streamNewsBean.getCustomIntent());
                    }
                });
            }
        }


    }

    /**
     * Empty hook, also called from the constructor; subclasses override it to apply theme colors.
     */
    public void setDarkMode(boolean darkMode) {
    }

    /**
     * Empty hooks for the adapter's attach and detach events; CardsItemAdPlaceHolder uses them to
     * drop and restore its ad listener.
     */
    public void onViewDetachedFromWindow() {
    }

    public void onViewAttachedToWindow() {
    }

    /**
     * Marks the holder as recycled until the next setNewsBean clears the flag.
     */
    public void onViewRecycled() {
        mIsViewRecycled = true;
    }

    /**
     * Field initializers run in textual order before the constructor body, so this starts false
     * even though it is declared after the methods.
     */
    private boolean mIsViewRecycled = false;

    public boolean isViewRecycled() {
        return mIsViewRecycled;
    }

    public RecyclerViewAdapter getAdapter() {
        return mAdapter;
    }

    public void setAdapter(RecyclerViewAdapter adapter) {
        this.mAdapter = adapter;
    }

    /**
     * Updates only the stored position, which later clicks, touches and getAdapterIndex report,
     * without rebinding data.
     */
    public void setPosition(int position) {
        this.mPosition = position;
    }

    public void setInfoStreamChannelBean(MultiChannel infoStreamChannelBean) {
        this.mMultiChannel = infoStreamChannelBean;
    }

    @Override
    public String toString() {
        // Reports position and hidden state ahead of the default ViewHolder description, for
        // logging.
        return getClass().getSimpleName()
               + "{mPosition=" + mPosition + "isHidden=" + isHidden() + "}" + super.toString();
    }

}
