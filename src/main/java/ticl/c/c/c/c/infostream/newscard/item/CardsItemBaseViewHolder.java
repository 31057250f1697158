/*
 * Base view holder for every feed card: it binds a card item, fills the shared label rows and
 * loads the card's images, and forwards clicks and touches to the adapter's listeners. The
 * constructor sends item clicks through a single-click wrapper and touches to this holder. It also
 * looks up the label views and works out the child layout width, image corner radius and avatar
 * size. On bind, the adapter calls setNewsBean, then subclasses fill their views, typically
 * through fillComBoxView and then setImageViews, which gathers the subclass images plus any author
 * avatars and asks the BitmapDisplayManager to load each one. onViewRecycled marks the holder
 * recycled until its next bind.
 */
package ticl.c.c.c.c.infostream.newscard.item;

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

import ticl.c.c.c.c.infostream.R;
import ticl.c.c.c.c.infostream.PrireRaPage;
import ticl.c.c.c.c.infostream.PrireRaWidgetParams;
import ticl.c.c.c.c.infostream.activity.VideoInfoActivity;
import ticl.c.c.c.c.infostream.common.debug.DebugLogUtil;
import ticl.app.core.lib.sdk.infostream.common.util.CommonUtils;
import ticl.app.core.lib.sdk.infostream.common.util.DeviceUtils;
import ticl.c.c.c.c.infostream.entity.ChannelBean;
import ticl.c.c.c.c.infostream.entity.InfoStreamNewsBean;
import ticl.c.c.c.c.infostream.entity.MultiChannel;
import ticl.c.c.c.c.infostream.entity.NewsCardItem;
import ticl.c.c.c.c.infostream.listimageloader.BitmapDisplayManager;
import ticl.c.c.c.c.infostream.listimageloader.BitmapDisplayView;
import ticl.lib.smart.system.sdk.infostream.newscard.DarkModeHelper;
import ticl.c.c.c.c.infostream.newscard.view.ComBoxTop;
import ticl.c.c.c.c.infostream.newscard.view.ComBoxView;
import ticl.c.c.c.c.infostream.newscard.view.RecyclerViewAdapter;
import ticl.c.c.c.c.infostream.newscard.view.RecyclerViewBaseAdapter;
import ticl.sdk.core.lib.base.infostream.ui.OnCustomClickListener;
import ticl.app.sdk.core.lib.infostream.widget.AvatarImageView;

/**
 * 是所有样式的item类的基类
 */
public abstract class CardsItemBaseViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener,
		View.OnTouchListener {
	private static final String TAG = "InfoStream_CardsItemBaseViewHolder";

	protected Context mContext;

	/**
	 * True from onViewRecycled until the next setNewsBean, so callers can tell whether the holder
	 * currently shows a bound item.
	 */
	private boolean mIsViewRecycled = false;

	private RecyclerViewBaseAdapter.OnItemClickListener mRvOnItemClickListener;
	private RecyclerViewBaseAdapter.OnItemTouchListener mRvOnItemTouchListener;
	protected BitmapDisplayManager mBitmapDisplayManager;
	protected RecyclerViewAdapter mAdapter;
	protected int mPosition; //新闻卡片在信息流流列表中的序号
	protected NewsCardItem mNewsBean;//见单个ViewHolder对应的newsBean类
	@Nullable
	protected ComBoxView mComBoxView;
	@Nullable
	protected ComBoxTop mComBoxTop;
	protected TextView mTitleTextView;//信息流卡片的标题控件
	/**
	 * Final and reused: setImageViews clears and refills it on each call instead of replacing it.
	 */
	private final List<BitmapDisplayView> mImageViews;
	protected int mType; //记录newsBean的type

	protected boolean mDarkMode;
	protected MultiChannel mMultiChannel;
	/**
	 * Width available to card children, for example a 1080 px screen with a 32 px side margin
	 * gives 1080 - 32 * 2 = 1016.
	 */
	protected int mLayoutChildsWidth;
	protected PrireRaPage mPrireRaPage;
	protected int mImageCornerRadius;
	protected int mAvatarIconSize;

	public CardsItemBaseViewHolder(Context context, View itemView, BitmapDisplayManager manager,
								   boolean darkMode, PrireRaPage prireRaPage) {
		super(itemView);

		mContext = context;
		mDarkMode = darkMode;

		// Item clicks reach onClick only through mOnCustomClickListener's onSingleClick, while
		// touches go straight to onTouch.
		itemView.setOnClickListener(mOnCustomClickListener);
		itemView.setOnTouchListener(this);
		mBitmapDisplayManager = manager;
		mImageViews = new ArrayList<>();
		// supportLabel is overridable and runs here, before any subclass field is initialised, so
		// overrides must return a constant and not read subclass state; when false, both label
		// views stay null.
		if (supportLabel()) {
			mComBoxView = itemView.findViewById(R.id.comBox);
			mComBoxTop = itemView.findViewById(R.id.comBoxTop);
		}
		// Called before mPrireRaPage and the sizes are assigned, so an override of setDarkMode
		// cannot use them yet.
		setDarkMode(darkMode);
		mLayoutChildsWidth = DeviceUtils.getScreenWidth(mContext)
				- mContext.getResources().getDimensionPixelOffset(R.dimen.smart_info_card_item_margin_left) * 2;
		mPrireRaPage = prireRaPage;
		// prireRaPage is dereferenced here, so it must not be null.
		mImageCornerRadius = prireRaPage.getPrireRaWidgetParams().getImageCornerRadius();
		mAvatarIconSize = context.getResources().getDimensionPixelSize(R.dimen.smart_info_avatar_size);
	}

	public RecyclerViewAdapter getAdapter() {
		return mAdapter;
	}

	public final int getAdapterIndex() {
		return mPosition;
	}

	public Context   getContext() {
		return mContext;
	}

	/**
	 * Hook for subclasses to add extras to the item-click callback; the base returns null, which
	 * is passed straight to onItemClick.
	 */
	@Nullable
	protected Map<String, Object> getItemClickExtraMap(String source) {
		return null;
	}


	@Nullable
	public NewsCardItem getNewsBean() {
		return mNewsBean;
	}

	public int getType() {
		return mType;
	}

	/**
	 * Fills the top and bottom label rows the same way from one bean, and does nothing when
	 * supportLabel is false or the row is absent. Avatars only get a path and size here; the
	 * actual load happens in setImageViews, which picks up avatars with a non-empty path, so this
	 * must run before setImageViews on each bind.
	 */
	protected void fillComBoxView(InfoStreamNewsBean newsBean) {
		if (supportLabel() && mComBoxTop != null) {
			mComBoxTop.setAuthorText(newsBean.getOrigin());

			AvatarImageView ivAuthorIcon = mComBoxTop.getIvAuthorIcon();
			if (ivAuthorIcon != null) {
				String iconUrl = newsBean.getIconUrl();
				// An empty or null icon URL hides the avatar, and setImageViews then skips it.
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
				ChannelBean channelBean = newsBean.getChannelBean();
				// && binds tighter than ||, so a null channel bean just falls back to the
				// cp-source test and never throws.
				boolean isYilan = "elad".equals(newsBean.getCpSrc())
						|| channelBean != null && channelBean.isYilanChannel();

				if (isYilan) {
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
			// Play count is set only for display type 9 (video); other types leave the text params
			// untouched.
			if (newsBean.getDisplay() == 9) {//视频
				mComBoxView.setTextParams(null, false,
						newsBean.getPlayCounts());//设置视频播放量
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

			View ivCpLogo = mComBoxView.getIvCpLogo();
			if (ivCpLogo != null) {
				ChannelBean channelBean = newsBean.getChannelBean();
				boolean isYilan = "elad".equals(newsBean.getCpSrc())
						|| channelBean != null && channelBean.isYilanChannel();

				if (isYilan) {
					ivCpLogo.setBackgroundResource(R.drawable.ic_yilan_logo);
					ivCpLogo.setVisibility(View.VISIBLE);
				} else {
					ivCpLogo.setVisibility(View.GONE);
				}
			}
			//开发所见
			if (DebugLogUtil.isLogcatEnable()) {
				mComBoxView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						VideoInfoActivity.start(mContext, newsBean.getTitle(),
								newsBean.getVideoThumbUrl(), newsBean.getVideoUrl(),
								newsBean.getClickUrl(), newsBean.getPlayCounts(), newsBean.getVideoDuration(),
								newsBean.getCustomIntent());
					}
				});
			}
		}
	}

	/**
	 * Only GONE counts as hidden; INVISIBLE items report false.
	 */
	public final boolean isHidden() {
		return itemView.getVisibility() == View.GONE;
	}

	public boolean isViewRecycled() {
		return mIsViewRecycled;
	}

	@Override
	public void onClick(View v) {
		// Acts only on clicks on the item view itself, and nothing happens until a bean is bound.
		if (itemView == v) {
			if (mNewsBean == null) {
				return;
			}
			if (mRvOnItemClickListener != null) {
				//单击事件回调
				mRvOnItemClickListener.onItemClick(itemView, mPosition, mNewsBean, false, getItemClickExtraMap(null));
			}
			if (mNewsBean instanceof InfoStreamNewsBean) {//信息流类
				InfoStreamNewsBean newsBean = (InfoStreamNewsBean) mNewsBean;
				// Only the first click on an unread bean recolours the title and marks it read;
				// later clicks skip both.
				if (!newsBean.isRead()) {
					DarkModeHelper.setHolderTitleColor(mContext, this, mDarkMode);
					newsBean.setRead(true);
				}
			}
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Returns the listener's result so it can consume the event; with no bean or listener it
		// returns false, and the view's normal click handling proceeds.
		if (mNewsBean != null && mRvOnItemTouchListener != null) {
			return mRvOnItemTouchListener.onItemTouch(itemView, event, mNewsBean, mPosition);
		}
		return false;
	}

	public void onViewAttachedToWindow() {
	}

	public void onViewDetachedFromWindow() {
		//do nothing
	}

	public void onViewRecycled() {//RecycledView处理逻辑可以在这里进行
		mIsViewRecycled = true;
	}

	/**
	 * Subclasses append their card image views here; setImageViews calls it right after clearing
	 * the list.
	 */
	protected abstract void addImageViews(List<BitmapDisplayView> imageViews);

	public void setAdapter(RecyclerViewAdapter adapter) {
		mAdapter = adapter;
	}

	/**
	 * Empty hook in the base, called from the constructor.
	 */
	public void setDarkMode(boolean darkMode) {
	}

	/**
	 * Rebuilds the image list on each call: first the subclass images, then the bottom-row avatar,
	 * then the top-row avatar, each only if it has a non-empty path. It then asks the manager to
	 * load every entry using its own path and fixed width and height.
	 */
	protected void setImageViews() {
		mImageViews.clear();
		addImageViews(mImageViews);
		if(supportLabel()) {
			AvatarImageView mIvAuthorIcon = null;
			if (mComBoxView != null) {
				mIvAuthorIcon = mComBoxView.getIvAuthorIcon();

			}
			if (mIvAuthorIcon != null && !TextUtils.isEmpty(mIvAuthorIcon.getImagePath())) {
				mImageViews.add(mIvAuthorIcon);
			}

			AvatarImageView mIvAuthorIconTop = null;
			if (mComBoxTop != null) {
				mIvAuthorIconTop = mComBoxTop.getIvAuthorIcon();
			}
			if (mIvAuthorIconTop != null && !TextUtils.isEmpty(mIvAuthorIconTop.getImagePath())) {
				mImageViews.add(mIvAuthorIconTop);
			}
		}

		for (int i = 0; i < mImageViews.size(); i++) {
			BitmapDisplayView view = mImageViews.get(i);
			mBitmapDisplayManager.displayBitmap(view, mImageViews.get(i).getImagePath(), true,
					mImageViews.get(i).getFixedWidth(), mImageViews.get(i).getFixedHeight());
		}
	}

	public void setInfoStreamChannelBean(MultiChannel multiChannel) {
		mMultiChannel = multiChannel;
	}

	/**
	 * Stores the bean and position and clears the recycled flag; overrides that skip super leave
	 * all three unchanged.
	 */
	public void setNewsBean(NewsCardItem newsBean, int position) {
		mNewsBean = newsBean;
		mPosition = position;
		mIsViewRecycled = false;
	}

	public void setPosition(int position) {
		mPosition = position;
	}

	public abstract void setTitleColor(int itemType);

	public void setRvOnItemClickListener(RecyclerViewBaseAdapter.OnItemClickListener listener) {
		mRvOnItemClickListener = listener;
	}

	public void setRvOnItemTouchListener(RecyclerViewBaseAdapter.OnItemTouchListener listener) {
		mRvOnItemTouchListener = listener;
	}

	/**
	 * The label text size is applied only when the bottom label row exists.
	 */
	public void setViewTextSize(PrireRaWidgetParams params) {
		CommonUtils.setTextSize(mTitleTextView,
				params.getTextSizeTitle());
		if (mComBoxView != null) {
			mComBoxView.setTextSize(params.getTextSizeLabel());
		}
	}

	/**
	 * Returning false skips label lookup, label filling and avatar loading.
	 */
	protected boolean supportLabel() {
		return true;
	}

	@Override
	public String toString() {
		return getClass().getSimpleName() + "{" +
				"mPosition=" + mPosition +
				"isHidden=" + isHidden() +
				'}' + super.toString();
	}

	/**
	 * Field initialisers run after super(itemView) and before the rest of the constructor body, so
	 * this is already set when the constructor attaches it.
	 */
	private OnCustomClickListener mOnCustomClickListener = new OnCustomClickListener() {

		@Override
		public void onSingleClick(View v) {
			CardsItemBaseViewHolder.this.onClick(v);
		}
	};

}
