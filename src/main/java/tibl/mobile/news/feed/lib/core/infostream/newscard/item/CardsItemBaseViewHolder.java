/*
 * Base RecyclerView holder for feed cards. It stores the bound card item and its position, and
 * forwards clicks and touches on the whole item view to listeners supplied by the adapter. It also
 * fills the optional top and bottom author/label boxes and requests the card's images from the
 * shared BitmapDisplayManager. Subclasses supply their own image views through addImageViews and
 * decide through supportLabel whether the boxes are looked up at all. setImageViews only picks up
 * avatar paths that are already set, so fillComBoxView has to run before it for avatars to load.
 * onViewRecycled sets the flag read by isViewRecycled, and setNewsBean clears it.
 */
package tibl.mobile.news.feed.lib.core.infostream.newscard.item;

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

import tibl.app.lib.sdk.news.feed.infostream.PrireRaPage;
import tibl.app.lib.sdk.news.feed.infostream.PrireRaWidgetParams;
import tibl.d.d.d.d.a.infostream.activity.VideoInfoActivity;
import tibl.d.d.d.d.a.infostream.common.debug.DebugLogUtil;
import tibl.d.d.d.d.a.infostream.common.util.CommonUtils;
import tibl.d.d.d.d.a.infostream.common.util.DeviceUtils;
import tibl.sdk.smart.system.feed.core.infostream.entity.ChannelBean;
import tibl.sdk.smart.system.feed.core.infostream.entity.InfoStreamNewsBean;
import tibl.sdk.smart.system.feed.core.infostream.entity.MultiChannel;
import tibl.sdk.smart.system.feed.core.infostream.entity.NewsCardItem;
import tibl.sdk.core.lib.impl.module.infostream.listimageloader.BitmapDisplayManager;
import tibl.sdk.core.lib.impl.module.infostream.listimageloader.BitmapDisplayView;
import tibl.sdk.lib.news.core.impl.infostream.newscard.DarkModeHelper;
import com.smart.system.infostream.newscard.view2.ComBoxTop;
import com.smart.system.infostream.newscard.view2.ComBoxView;
import com.smart.system.infostream.newscard.view2.RecyclerViewAdapter;
import com.smart.system.infostream.newscard.view2.RecyclerViewBaseAdapter;
import tibl.d.d.d.d.a.infostream.ui.OnCustomClickListener;
import app.feed.news.core.lib.ui.infostream.widget.AvatarImageView;
import tibl.d.d.d.d.infostream.R;

/**
 * Every click and touch on the item view passes through this holder; subclasses must implement
 * addImageViews and setTitleColor.
 */
public abstract class CardsItemBaseViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnTouchListener {
    private static final String TAG = "InfoStream_CardsItemBaseViewHolder";
    protected RecyclerViewAdapter mAdapter;
    protected BitmapDisplayManager mBitmapDisplayManager;
    protected Context mContext;
    protected boolean mDarkMode;
    protected int mLayoutChildsWidth;
    protected TextView mTitleTextView;
    /**
     * Views to be loaded by setImageViews; the list is rebuilt on every call and never handed out.
     */
    private final List<BitmapDisplayView> mImageViews;
    protected NewsCardItem mNewsBean;
    protected int mPosition;
    protected PrireRaPage mPrireRaPage;
    protected MultiChannel mMultiChannel;
    @Nullable
    protected ComBoxView mComBoxView;
    @Nullable
    protected ComBoxTop mComBoxTop;
    /**
     * Click listener placed on the item view; each click it reports is routed to onClick below, so
     * subclasses override onClick rather than registering their own item listener.
     */
    private OnCustomClickListener mOnCustomClickListener = new OnCustomClickListener() {
        @Override
        public void onSingleClick(View v) {
            CardsItemBaseViewHolder.this.onClick(v);
        }
    };
    private RecyclerViewBaseAdapter.OnItemClickListener mRvOnItemClickListener;
    private RecyclerViewBaseAdapter.OnItemTouchListener mRvOnItemTouchListener;
    protected int mType;
    protected int mImageCornerRadius;
    protected int mAvatarIconSize;
    /**
     * True from onViewRecycled until the next base setNewsBean.
     */
    private boolean mIsViewRecycled = false;

    public CardsItemBaseViewHolder(Context context, View view, BitmapDisplayManager bitmapDisplayManager, boolean darkMode, PrireRaPage prireRaPage) {
        super(view);
        this.mContext = context;
        this.mDarkMode = darkMode;
        // Clicks go through mOnCustomClickListener, while touches reach onTouch directly.
        view.setOnClickListener(this.mOnCustomClickListener);
        view.setOnTouchListener(this);
        this.mBitmapDisplayManager = bitmapDisplayManager;
        this.mImageViews = new ArrayList();
        // supportLabel is called from the constructor, so an override must return a constant and
        // not read subclass fields, which are not yet assigned; when it returns false both box
        // fields stay null.
        if (supportLabel()) {
            this.mComBoxView = (ComBoxView) view.findViewById(R.id.comBox);
            this.mComBoxTop = (ComBoxTop) view.findViewById(R.id.comBoxTop);
        }
        // Runs before mPrireRaPage and any subclass field are assigned, so an override of
        // setDarkMode must not depend on them.
        setDarkMode(darkMode);
        // Usable content width is the screen width minus the left margin taken on both sides, e.g.
        // a 1080 px screen with a 32 px margin gives 1080 - 64 = 1016 px.
        this.mLayoutChildsWidth = DeviceUtils.getScreenWidth(this.mContext) - (this.mContext.getResources().getDimensionPixelOffset(R.dimen.smart_info_card_item_margin_left) * 2);
        this.mPrireRaPage = prireRaPage;
        // prireRaPage must be non-null here, since its widget params supply the image corner
        // radius.
        this.mImageCornerRadius = prireRaPage.getPrireRaWidgetParams().getImageCornerRadius();
        this.mAvatarIconSize = this.mContext.getResources().getDimensionPixelSize(R.dimen.smart_info_avatar_size);
    }

    protected boolean supportLabel() {
        return true;
    }

    /**
     * Fills the top box and then the bottom box from the same bean; each box is skipped when its
     * view was not found in the layout.
     */
    protected void fillComBoxView(final InfoStreamNewsBean newsBean) {
        // Both boxes test the same bean and reach the same answer; the flag only ever goes from
        // false to true.
        boolean elad = false;
        if (supportLabel() && this.mComBoxTop != null) {
            this.mComBoxTop.setAuthorText(newsBean.getOrigin());
            AvatarImageView ivAuthorIcon = mComBoxTop.getIvAuthorIcon();
            if (ivAuthorIcon != null) {
                String iconUrl = newsBean.getIconUrl();
                // The avatar is shown only with a non-empty URL; the path and square fixed size
                // set here are read back by setImageViews when it requests the bitmap.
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
            View cpLogo = this.mComBoxTop.getIvCpLogo();
            if (cpLogo != null) {
                ChannelBean channelBean = newsBean.getChannelBean();
                // The logo is shown when the source key is "elad" or the bean's channel reports
                // isYilanChannel; a null channel counts only through the source key.
                if (("elad".equals(newsBean.getCpSrc())||(channelBean != null && channelBean.isYilanChannel()))) {
                    elad = true;
                }
                if (elad){
                    cpLogo.setBackgroundResource(R.drawable.ic_yilan_logo);
                    cpLogo.setVisibility(View.VISIBLE);
                } else {
                    cpLogo.setVisibility(View.GONE);
                }
            }
        }
        if (supportLabel() && this.mComBoxView != null) {
            this.mComBoxView.setLabelText(newsBean.getLabel());
            this.mComBoxView.setAuthorText(newsBean.getOrigin());
            // Only for display code 9 are the text params replaced, passing null, false and the
            // play count.
            if (newsBean.getDisplay() == 9) {
                this.mComBoxView.setTextParams(null, false, newsBean.getPlayCounts());
            }
            AvatarImageView ivAuthorIcon = mComBoxView.getIvAuthorIcon();
            if (ivAuthorIcon != null) {
                String iconUrl = newsBean.getIconUrl();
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
            View cpLogo = this.mComBoxView.getIvCpLogo();
            if (cpLogo != null) {
                ChannelBean channelBean = newsBean.getChannelBean();
                if (("elad".equals(newsBean.getCpSrc())||(channelBean != null && channelBean.isYilanChannel()))) {
                    elad = true;
                }
                if (elad){
                    cpLogo.setBackgroundResource(R.drawable.ic_yilan_logo);
                    cpLogo.setVisibility(View.VISIBLE);
                } else {
                    cpLogo.setVisibility(View.GONE);
                }
            }
            // Only with logcat logging on does the box get a listener that opens VideoInfoActivity
            // with the bean's video fields; otherwise the box keeps whatever listener it had.
            if (DebugLogUtil.isLogcatEnable()) {
                this.mComBoxView.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        VideoInfoActivity.start(mContext,
                                newsBean.getTitle(),
                                newsBean.getVideoThumbUrl(),
                                newsBean.getVideoUrl(),
                                newsBean.getClickUrl(),
                                newsBean.getPlayCounts(),
                                newsBean.getVideoDuration(),
                                newsBean.getCustomIntent());
                    }
                });
            }
        }
    }

    public RecyclerViewAdapter getAdapter() {
        return this.mAdapter;
    }

    /**
     * Returns the position last stored by setNewsBean or setPosition, not RecyclerView's own
     * adapter position.
     */
    public final int getAdapterIndex() {
        return this.mPosition;
    }

    public Context getContext() {
        return this.mContext;
    }

    @Nullable
    public NewsCardItem getNewsBean() {
        return this.mNewsBean;
    }

    public int getType() {
        return this.mType;
    }

    /**
     * Only GONE counts as hidden; an INVISIBLE item still reports false.
     */
    public final boolean isHidden() {
        return this.itemView.getVisibility() == View.GONE;
    }

    public boolean isViewRecycled() {
        return mIsViewRecycled;
    }

    /**
     * Acts only on a click on the item view itself with a bound item. The listener is told first,
     * with false and the extras from getItemClickExtraMap(null). After that, an unread
     * InfoStreamNewsBean has its title recolored through DarkModeHelper and is marked read, so a
     * second click skips the recolor.
     */
    public void onClick(View v) {
        if (this.itemView == v && this.mNewsBean != null) {
            if (this.mRvOnItemClickListener != null) {
                this.mRvOnItemClickListener.onItemClick(this.itemView, this.mPosition, this.mNewsBean, false, getItemClickExtraMap(null));
            }
            if (this.mNewsBean instanceof InfoStreamNewsBean) {
                InfoStreamNewsBean bean = (InfoStreamNewsBean) this.mNewsBean;
                if (!bean.isRead()) {
                    DarkModeHelper.setHolderTitleColor(mContext, CardsItemBaseViewHolder.this, mDarkMode);
                    bean.setRead(true);
                }
            }
        }
    }

    /**
     * Hook for subclasses to attach extra click data; the base returns null, and onClick always
     * passes null as the reason.
     */
    protected Map<String, Object> getItemClickExtraMap(String recReason) {
        return null;
    }

    /**
     * The listener's result decides whether the touch is consumed. With no bound item or no
     * listener it returns false, so the view's normal touch handling, and with it onClick, still
     * runs.
     */
    public boolean onTouch(View v, MotionEvent event) {
        if (this.mNewsBean != null && this.mRvOnItemTouchListener != null) {
            return this.mRvOnItemTouchListener.onItemTouch(this.itemView, event, this.mNewsBean, this.mPosition);
        }
        return false;
    }

    public void onViewRecycled() {
        mIsViewRecycled = true;
    }

    public void setAdapter(RecyclerViewAdapter adapter) {
        this.mAdapter = adapter;
    }

    protected abstract void addImageViews(List<BitmapDisplayView> list);

    /**
     * Rebuilds the load list from scratch: subclass views first, then the bottom box avatar, then
     * the top box avatar. Each avatar is added only when it already has an image path.
     */
    protected void setImageViews() {
        this.mImageViews.clear();
        addImageViews(this.mImageViews);
        if (supportLabel()) {
            AvatarImageView top = null;
            AvatarImageView bottom = null;
            if (this.mComBoxView != null) {
                bottom = this.mComBoxView.getIvAuthorIcon();
            }
            if (bottom != null && !TextUtils.isEmpty(bottom.getImagePath())) {
                this.mImageViews.add(bottom);
            }
            if (this.mComBoxTop != null) {
                top = this.mComBoxTop.getIvAuthorIcon();
            }
            if (top != null && !TextUtils.isEmpty(top.getImagePath())) {
                this.mImageViews.add(top);
            }
        }
        // Each view is requested at its fixed width and height with the boolean argument true; a
        // view whose fixed size was never set passes 0 for both.
        int i = 0;
        while (i < this.mImageViews.size()) {
            this.mBitmapDisplayManager.displayBitmap(this.mImageViews.get(i), this.mImageViews.get(i).getImagePath(), true, this.mImageViews.get(i).getFixedWidth(), this.mImageViews.get(i).getFixedHeight());
            i++;
        }
    }

    public void setInfoStreamChannelBean(MultiChannel multiChannel) {
        this.mMultiChannel = multiChannel;
    }

    /**
     * Rebinding clears the recycled flag; a subclass override that skips super leaves the flag and
     * mNewsBean unchanged.
     */
    public void setNewsBean(NewsCardItem newsBean, int position) {
        this.mNewsBean = newsBean;
        this.mPosition = position;
        mIsViewRecycled = false;
    }

    public void setPosition(int position) {
        this.mPosition = position;
    }

    public void setRvOnItemClickListener(RecyclerViewBaseAdapter.OnItemClickListener onItemClickListener) {
        this.mRvOnItemClickListener = onItemClickListener;
    }

    public void setRvOnItemTouchListener(RecyclerViewBaseAdapter.OnItemTouchListener onItemTouchListener) {
        this.mRvOnItemTouchListener = onItemTouchListener;
    }

    public void setDarkMode(boolean isDark) {
    }

    /**
     * Applies the title size to mTitleTextView, which only subclasses assign, and applies the
     * label size to the bottom box when it exists.
     */
    public void setViewTextSize(PrireRaWidgetParams params) {
        CommonUtils.setTextSize(mTitleTextView, params.getTextSizeTitle());
        if (mComBoxView != null) {
            mComBoxView.setTextSize(params.getTextSizeLabel());
        }
    }

    public abstract void setTitleColor(int i);

    /**
     * Reports the class name, stored position and hidden state, followed by the
     * RecyclerView.ViewHolder description.
     */
    public String toString() {
        return getClass().getSimpleName() + "{mPosition=" + mPosition + "isHidden="+ isHidden() +"}" + super.toString();
    }

    public void onViewAttachedToWindow() {
    }

    public void onViewDetachedFromWindow() {
    }
}
