/*
 * Creates the view holder for each item type of the feed list. The base adapter gets the first
 * chance to build a holder. Only when it returns null does the switch inflate a layout chosen by
 * the numeric view type and wrap it in the matching holder class. Every holder receives the same
 * view type, page and channel, so all holders created by one adapter share that page and channel
 * context.
 */
package tibl.sdk.news.feed.core.infostream.newscard.view2;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import tibl.news.feed.sdk.core.infostream.R$layout;
import tibl.news.feed.sdk.core.infostream.PrireRaPage;
import tibl.g.g.g.g.infostream.entity.MultiChannel;
import tibl.g.g.g.g.infostream.newscard.vh.AdPlaceHolder;
import tibl.g.g.g.g.infostream.newscard.vh.BaseViewHolder;
import tibl.g.g.g.g.infostream.newscard.vh.BigImageHolder;
import tibl.g.g.g.g.infostream.newscard.vh.HotWordHolder;
import tibl.g.g.g.g.infostream.newscard.vh.LeftImgRightTxtHolder;
import tibl.g.g.g.g.infostream.newscard.vh.PureImageHolder;
import tibl.g.g.g.g.infostream.newscard.vh.PureTextHolder;
import tibl.g.g.g.g.infostream.newscard.vh.ThreeImageHolder;
import tibl.g.g.g.g.infostream.newscard.vh.TwoImageHolder;
import tibl.g.g.g.g.infostream.newscard.vh.TxtImgHolder;
import tibl.g.g.g.g.infostream.newscard.vh.VideoHolder;
import tibl.g.g.g.g.infostream.ui.favorite.vh.FavDateViewHolder;

/**
 * 多Item类型adapter
 */
public class MultiItemAdapter extends BaseMultiItemAdapter {

    private static String TAG = MultiItemAdapter.class.getSimpleName();

    /**
     * The layoutInflater, mPage and mMultiChannel read in onCreateViewHolder are inherited from
     * BaseMultiItemAdapter. This constructor only forwards its arguments to it.
     */
    public MultiItemAdapter(Context context, RecyclerView recyclerView, PrireRaPage prireRaPage, MultiChannel multiChannel) {
        super(context, recyclerView, prireRaPage, multiChannel);
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // If the base adapter already handles a view type, its holder wins and the switch below is
        // never reached for that type.
        BaseViewHolder viewHolder = super.onCreateViewHolder(parent, viewType);
        if (viewHolder != null) {
            return viewHolder;
        }

        // Stays null when the view type matches no case, so the method can fall through to
        // returning a null holder.
        View view = null;
        switch (viewType) {
            // 广告位
            case -21:
                // Every case inflates with attachToRoot set to false, because RecyclerView
                // attaches item views to the parent itself once the holder is returned.
                view = layoutInflater.inflate(R$layout.smart_info_rv_item_adplace, parent, false);
                viewHolder = new AdPlaceHolder(view, viewType, mPage, mMultiChannel);
                break;

            // 纯文本
            case 1:
                view = layoutInflater.inflate(R$layout.smart_info_rv_item_pure_txt, parent, false);
                viewHolder = new PureTextHolder(view, viewType, mPage, mMultiChannel);
                break;

            // 右图
            case 6:
                // The favorites page uses a different layout for this type, but both layouts are
                // bound by the same TxtImgHolder.
                view = layoutInflater.inflate(mPage.isFavoritePage() ? R$layout.smart_info_rv_item_txt_img_fav : R$layout.smart_info_rv_item_txt_img, parent, false);
                viewHolder = new TxtImgHolder(view, viewType, mPage, mMultiChannel);
                break;

            // 三图
            case 4:
                view = layoutInflater.inflate(R$layout.smart_info_rv_item_3_img, parent, false);
                viewHolder = new ThreeImageHolder(view, viewType, mPage, mMultiChannel);
                break;

            // 大图
            case 2:
                view = layoutInflater.inflate(R$layout.smart_info_rv_item_big_img, parent, false);
                viewHolder = new BigImageHolder(view, viewType, mPage, mMultiChannel);
                break;

            // 两图
            case 3:
                view = layoutInflater.inflate(R$layout.smart_info_rv_item_2_img, parent, false);
                viewHolder = new TwoImageHolder(view, viewType, mPage, mMultiChannel);
                break;

            // 视频
            case 9:
                view = layoutInflater.inflate(R$layout.smart_info_rv_item_video, parent, false);
                viewHolder = new VideoHolder(view, viewType, mPage, mMultiChannel);
                break;

            // 热搜
            case 10:
                view = layoutInflater.inflate(R$layout.smart_info_rv_item_hot_word, parent, false);
                viewHolder = new HotWordHolder(view, viewType, mPage, mMultiChannel);
                break;

            // 纯图
            case 5:
                view = layoutInflater.inflate(R$layout.smart_info_rv_item_pure_img,
                        parent, false);
                viewHolder = new PureImageHolder(view, viewType, mPage, mMultiChannel);
                break;

            // 左图右文
            case 11:
                view = layoutInflater.inflate(R$layout.smart_info_rv_item_left_img_right_txt,
                        parent, false);
                viewHolder = new LeftImgRightTxtHolder(view, viewType, mPage, mMultiChannel);
                break;
            // 收藏日期
            case 103:
                view = layoutInflater.inflate(R$layout.smart_info_rv_item_fav_date,
                        parent, false);
                viewHolder = new FavDateViewHolder(view, viewType, mPage, mMultiChannel);
                break;

            // Any unlisted view type ends here with viewHolder still null, and that null is what
            // the method returns. This mirrors the null check the method applies to the base
            // adapter's result.
            default:
        }
        return viewHolder;
    }
}
