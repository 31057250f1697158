/*
 * Adapts a mixed favorites list of ads, entry items, date headers and favorited news to
 * RecyclerView rows. getViewType(int) picks an adapter code from each item's class, and a
 * favorite's code comes from the stored itemViewType of its nested news bean.
 * onItemCreateViewHolder builds one holder per code, and news holders get a favorite combo box
 * wired to mOnFavoriteEventListener. Binding unwraps favorites and tags each row for dividers.
 * Favorite toggles are re-sent as custom events through the listener copied in
 * setOnRvItemEventListener, so that setter must run before toggles are delivered.
 */
package com.smart.system.infostream.ui.favorite;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.smart.system.commonlib.data.CustomMap;
import com.smart.system.commonlib.widget.BaseMultiItemAdapter;
import com.smart.system.commonlib.widget.BaseViewHolder;
import com.smart.system.commonlib.widget.OnRvItemEventListener;
import com.smart.system.infostream.R;
import com.smart.system.infostream.databinding.PrireRaNews2ImgBinding;
import com.smart.system.infostream.databinding.PrireRaNews3ImgBinding;
import com.smart.system.infostream.databinding.PrireRaNewsAdplaceBinding;
import com.smart.system.infostream.databinding.PrireRaNewsBigImgBinding;
import com.smart.system.infostream.databinding.PrireRaNewsPureImgBinding;
import com.smart.system.infostream.databinding.PrireRaNewsPureTxtBinding;
import com.smart.system.infostream.databinding.PrireRaNewsTopTxtBottomImgBinding;
import com.smart.system.infostream.databinding.PrireRaNewsTxtImg2Binding;
import com.smart.system.infostream.databinding.PrireRaNewsVideoBinding;
import com.smart.system.infostream.entity.IBaseNews;
import com.smart.system.infostream.entity.InfoStreamNewsBean;
import com.smart.system.infostream.entity.MultiChannel;
import com.smart.system.infostream.entity.NewsCardItemAd;
import com.smart.system.infostream.entity.NewsEntryBean;
import com.smart.system.infostream.ui.NewsCardParams;
import com.smart.system.infostream.ui.combox.ComBoxViewFavoriteImpl;
import com.smart.system.infostream.ui.newscard.ListPageNativeAdRender;
import com.smart.system.infostream.ui.newscard.viewholder.AdPlaceHolder;
import com.smart.system.infostream.ui.newscard.viewholder.BigImgNewsHolder;
import com.smart.system.infostream.ui.newscard.viewholder.DoubleImgNewsHolder;
import com.smart.system.infostream.ui.newscard.viewholder.PureImgNewsHolder;
import com.smart.system.infostream.ui.newscard.viewholder.PureTxtNewsHolder;
import com.smart.system.infostream.ui.newscard.viewholder.ThreeImgNewsHolder;
import com.smart.system.infostream.ui.newscard.viewholder.TopTxtBottomImgHolder;
import com.smart.system.infostream.ui.newscard.viewholder.TxtImgNews2Holder;
import com.smart.system.infostream.ui.newscard.viewholder.VideoNewsHolder;

/**
 * Favorites list adapter for date headers, ads and favorited news rows. A news row's layout
 * follows the stored view type of its nested news bean.
 */
public class FavoritesNewsAdapter extends BaseMultiItemAdapter {

    /**
     * ItemView的类型
     */
    private interface ViewType {
        /**
         * Adapter-local codes; they differ from the stored itemViewType codes translated in
         * getViewType(InfoStreamNewsBean).
         */
        int INVALID = 0;
        /**
         * For example, stored code 6 maps to TXT_IMG (3 here), while 6 here means IMG_3, which
         * stored code 4 maps to; mixing the two sets picks the wrong layout.
         */
        int AD_PLACE = 2;
        int TXT_IMG = 3;
        int IMG_3 = 6;
        int VIDEO = 9;
        int TOPIC = 12;
        int PURE_TXT = 13;
        int PURE_IMG = 15;
        int IMG_2 = 17;
        int BIG_IMG = 19;
        int ENTRY = 21;
        int FAV_DATE = 22;
        int TOP_TXT_BOTTOM_IMG = 23;
    }

    /**
     * Passed unchanged to every holder this adapter creates, date headers included.
     */
    private MultiChannel mMultiChannel;

    private NewsCardParams mNewsCardParams;

    /**
     * Both values are kept only for holder creation; holders built later all share these same
     * instances.
     */
    public FavoritesNewsAdapter(Context context, MultiChannel multiChannel, @NonNull NewsCardParams newsCardParams) {
        super(context);
        mMultiChannel = multiChannel;
        mNewsCardParams = newsCardParams;
    }

    @Override
    public int getViewType(int position) {
        // Classes are tested in this order, so an item's class alone decides the code; a
        // FavDateItem at any position returns FAV_DATE (22).
        Object item = mData.get(position);
        if (item instanceof NewsCardItemAd) {
            return ViewType.AD_PLACE;
        } else if (item instanceof NewsEntryBean) {
            return ViewType.ENTRY;
        } else if (item instanceof FavDateItem) {
            return ViewType.FAV_DATE;
        } else if (item instanceof InfoFavoriteBean) {
            // The news bean must be attached before the item reaches the adapter; a null one
            // throws in getViewType(InfoStreamNewsBean).
            InfoFavoriteBean bean = (InfoFavoriteBean) item;
            InfoStreamNewsBean newsBean = bean.getNewsBean();
            // For example, a favorite whose news bean has stored code 4 returns IMG_3 (6), which
            // creates a ThreeImgNewsHolder.
            return getViewType(newsBean);
        }

        // Any other item class falls through to INVALID (0).
        return ViewType.INVALID;
    }

    @Override
    protected void onItemBindViewHolder(@NonNull BaseViewHolder<Object> holder, Object item, int position) {
        // This test matches getViewType(int), so the holder here was created from the nested
        // bean's type and expects that bean.
        if (item instanceof InfoFavoriteBean) {
            InfoFavoriteBean bean = (InfoFavoriteBean) item;
            // Holders bind the nested InfoStreamNewsBean, not the InfoFavoriteBean wrapper.
            holder.onBindViewHolder(bean.getNewsBean(), position);

            // 添加分割条标识
            if (bean.isLastFavOfDay()) {
                // Both branches write the tag because holders are recycled and must overwrite the
                // value left by an earlier binding.
                holder.itemView.setTag(R.id.smart_info_tag_rv_divider, Boolean.FALSE);
            } else {
                // For a day with three favorites, the first two rows are tagged TRUE and the
                // third, the last of that day, is tagged FALSE.
                holder.itemView.setTag(R.id.smart_info_tag_rv_divider, Boolean.TRUE);
            }
        } else {
            // Date headers and ads use the base binding.
            super.onItemBindViewHolder(holder, item, position);
        }
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    protected BaseViewHolder<Object> onItemCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // A raw type lets each concrete holder, typed on its own bean class, be returned as
        // BaseViewHolder<Object>; the annotation covers that unchecked conversion.
        BaseViewHolder itemHolder = null;
        // A view type with no case here leaves itemHolder null.
        switch (viewType) {
            case ViewType.AD_PLACE: {
                // The ad holder gets a list-page native ad renderer and no favorite combo box, so
                // no favorite event is wired for ad rows.
                itemHolder = new AdPlaceHolder(mContext, PrireRaNewsAdplaceBinding.inflate(layoutInflater, parent, false), mMultiChannel, mNewsCardParams)
                        .setNativeAdRender(new ListPageNativeAdRender());
            }
            break;

            // Every news layout gets ComBoxViewFavoriteImpl so its favorite toggle goes through
            // mOnFavoriteEventListener.
            case ViewType.TXT_IMG: {
                itemHolder = new TxtImgNews2Holder(mContext, PrireRaNewsTxtImg2Binding.inflate(layoutInflater, parent, false),
                        mMultiChannel, mNewsCardParams).setComBoxView(new ComBoxViewFavoriteImpl(mContext, mOnFavoriteEventListener));
            }
            break;

            case ViewType.PURE_TXT: {
                itemHolder = new PureTxtNewsHolder(mContext, PrireRaNewsPureTxtBinding.inflate(layoutInflater, parent, false),
                mMultiChannel, mNewsCardParams).setComBoxView(new ComBoxViewFavoriteImpl(mContext, mOnFavoriteEventListener));
            }
            break;

            case ViewType.PURE_IMG: {
                itemHolder = new PureImgNewsHolder(mContext, PrireRaNewsPureImgBinding.inflate(layoutInflater, parent, false),
                        mMultiChannel, mNewsCardParams).setComBoxView(new ComBoxViewFavoriteImpl(mContext, mOnFavoriteEventListener));
            }
            break;

            case ViewType.IMG_2: {
                itemHolder = new DoubleImgNewsHolder(mContext, PrireRaNews2ImgBinding.inflate(layoutInflater, parent, false),
                        mMultiChannel, mNewsCardParams).setComBoxView(new ComBoxViewFavoriteImpl(mContext, mOnFavoriteEventListener));
            }
            break;

            case ViewType.IMG_3: {
                itemHolder = new ThreeImgNewsHolder(mContext, PrireRaNews3ImgBinding.inflate(layoutInflater, parent, false),
                        mMultiChannel, mNewsCardParams).setComBoxView(new ComBoxViewFavoriteImpl(mContext, mOnFavoriteEventListener));
            }
            break;

            case ViewType.BIG_IMG: {
                itemHolder = new BigImgNewsHolder(mContext, PrireRaNewsBigImgBinding.inflate(layoutInflater, parent, false),
                        mMultiChannel, mNewsCardParams).setComBoxView(new ComBoxViewFavoriteImpl(mContext, mOnFavoriteEventListener));
            }
            break;

            case ViewType.VIDEO: {
                // Here the holder is stored before its combo box is set, and setComBoxView's
                // return value is not used; the box is attached to the same instance held in
                // itemHolder.
                VideoNewsHolder videoHolder = new VideoNewsHolder(mContext, PrireRaNewsVideoBinding.inflate(layoutInflater, parent, false),
                        mMultiChannel, mNewsCardParams);
                itemHolder = videoHolder;
                videoHolder.setComBoxView(new ComBoxViewFavoriteImpl(mContext, mOnFavoriteEventListener));
            }
            break;

            case ViewType.FAV_DATE: {
                // The date header inflates its layout directly and passes the View, unlike the
                // binding-based news holders.
                View view = layoutInflater.inflate(R.layout.smart_info_rv_item_fav_date, parent, false);
                // The header holder takes the same channel and card params as the news holders.
                itemHolder = new FavDateHolder(mContext, view, mMultiChannel, mNewsCardParams);
            }
            break;

            case ViewType.TOP_TXT_BOTTOM_IMG: {
                itemHolder = new TopTxtBottomImgHolder(mContext, PrireRaNewsTopTxtBottomImgBinding.inflate(layoutInflater, parent, false),
                        mMultiChannel, mNewsCardParams).setComBoxView(new ComBoxViewFavoriteImpl(mContext, mOnFavoriteEventListener));
            }
            break;
        }

        return itemHolder;
    }

    /**
     * Null until setOnRvItemEventListener runs; only mOnFavoriteEventListener reads it.
     */
    private OnRvItemEventListener mOnRvItemEventListener;

    /**
     * A copy is kept for mOnFavoriteEventListener; until it is set, favorite clicks are dropped.
     */
    @Override
    public void setOnRvItemEventListener(OnRvItemEventListener onRvItemEventListener) {
        // The base adapter still gets the listener for its own item events; the local copy only
        // serves favorite forwarding.
        super.setOnRvItemEventListener(onRvItemEventListener);
        mOnRvItemEventListener = onRvItemEventListener;
    }

    /**
     * Maps stored itemViewType codes to adapter types. 6 and 11 both become TXT_IMG, and any
     * unlisted code also falls back to TXT_IMG, so a news row never gets INVALID.
     */
    private int getViewType(InfoStreamNewsBean newsBean) {
        // This starting value is always replaced, since every branch below, including the final
        // else, assigns type.
        int type = ViewType.INVALID;
        // For example, stored 2 gives BIG_IMG (19), stored 5 gives PURE_IMG (15), stored 1 gives
        // PURE_TXT (13) and an unlisted 7 gives TXT_IMG (3).
        int dbViewType = newsBean.getItemViewType();

        if (6 == dbViewType) {
            type = ViewType.TXT_IMG;

        } else if (11 == dbViewType) {
            type = ViewType.TXT_IMG;

        } else if (9 == dbViewType) {
            type = ViewType.VIDEO;

        } else if (4 == dbViewType) {
            type = ViewType.IMG_3;

        } else if (3 == dbViewType) {
            type = ViewType.IMG_2;

        } else if (2 == dbViewType) {
            type = ViewType.BIG_IMG;

        } else if (5 == dbViewType) {
            type = ViewType.PURE_IMG;

        } else if (1 == dbViewType) {
            type = ViewType.PURE_TXT;

        } else {
            type = ViewType.TXT_IMG;
        }
        return type;
    }


    /**
     * Forwards a favorite toggle as the custom event "click_favorite" carrying "favorite_status";
     * receivers match on these names.
     */
    private final ComBoxViewFavoriteImpl.OnClickListener mOnFavoriteEventListener = new ComBoxViewFavoriteImpl.OnClickListener() {
        @Override
        public void onComBoxFavoriteClick(View view, IBaseNews bean, boolean favorite) {
            // A new CustomMap is built for each click, so events do not share mutable state.
            if (mOnRvItemEventListener != null) {
                CustomMap event = new CustomMap();
                // The boolean from the combo box is passed on unchanged under this key.
                event.putValue("favorite_status", favorite);
                // Both position arguments are -1, so receivers must find the row from the view and
                // the IBaseNews bean rather than from an index.
                mOnRvItemEventListener.onCustomEvent("click_favorite", view, bean, -1, -1, event);
            }
        }
    };
}
