/*
 * Creates the RecyclerView holder for each card type in the info stream list. onCreateViewHolder
 * first asks BaseMultiItemAdapter, which may already handle the view type. Only when that returns
 * null does it inflate a type-specific layout and wrap it in the matching holder. Every holder
 * built here gets the inflated view, the view type, the page and the channel, so binding can read
 * page state such as favorite mode. A view type handled neither by the parent nor by this switch
 * yields a null holder.
 */
package gg.gg.gg.lflw.gg.solritec.infostream.newscard.view;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.smart.system.infostream2.PrireRaPage;
import gg.gg.gg.lflw.gg.solritec.infostream.entity.MultiChannel;
import gg.gg.gg.lflw.gg.a.infostream.newscard.vh.AdPlaceHolder;
import gg.gg.gg.lflw.gg.a.infostream.newscard.vh.BaseViewHolder;
import gg.gg.gg.lflw.gg.a.infostream.newscard.vh.BigImageHolder;
import gg.gg.gg.lflw.gg.a.infostream.newscard.vh.HotWordHolder;
import gg.gg.gg.lflw.gg.a.infostream.newscard.vh.LeftImgRightTxtHolder;
import gg.gg.gg.lflw.gg.a.infostream.newscard.vh.PureImageHolder;
import gg.gg.gg.lflw.gg.a.infostream.newscard.vh.PureTextHolder;
import gg.gg.gg.lflw.gg.a.infostream.newscard.vh.ThreeImageHolder;
import gg.gg.gg.lflw.gg.a.infostream.newscard.vh.TwoImageHolder;
import gg.gg.gg.lflw.gg.a.infostream.newscard.vh.TxtImgHolder;
import gg.gg.gg.lflw.gg.a.infostream.newscard.vh.VideoHolder;
import gg.gg.gg.lflw.gg.a.infostream.ui.favorite.vh.FavDateViewHolder;
import gg.gg.gg.lflw.gg.infostream.R;

/**
 * 多类型卡片适配器
 */
public class MultiItemAdapter extends BaseMultiItemAdapter {

    private static String TAG = "MultiItemAdapter";

    /**
     * Hands context, list, page and channel to BaseMultiItemAdapter; this class keeps no state of
     * its own apart from TAG.
     */
    public MultiItemAdapter(Context context, RecyclerView rv, PrireRaPage page,MultiChannel multiChannel) {
        super(context, rv, page,multiChannel);
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view;
        // The parent gets the first chance at every view type, and any non-null holder from it is
        // returned as is, so a type it handles never reaches the switch below.
        BaseViewHolder viewHolder=super.onCreateViewHolder(viewGroup,viewType);
        if(viewHolder!=null){
            return viewHolder;
        }
        switch (viewType) {
            case 3: {
                // Items are inflated with attachToRoot false because the RecyclerView attaches
                // each holder's view itself; layoutInflater, mPage and mMultiChannel are inherited
                // from the parent class.
                view = layoutInflater.inflate(R.layout.smart_info_rv_item_2_img, viewGroup, false);
                viewHolder = new TwoImageHolder(view, viewType, mPage,mMultiChannel);
                break;
            }
            case 5: {
                //纯图片 大图
                view = layoutInflater.inflate(R.layout.smart_info_rv_item_pure_img, viewGroup, false);
                viewHolder = new PureImageHolder(view, viewType, mPage,mMultiChannel);
                break;
            }
            case 9: {
                view = layoutInflater.inflate(R.layout.smart_info_rv_item_video, viewGroup, false);
                viewHolder = new VideoHolder(view, viewType, mPage,mMultiChannel);
                break;
            }
            case 6: { //正常，收藏页用收藏样式
                // View type 6 uses one holder class with two layouts: the favorite layout when the
                // page reports isFavoritePage, the plain text-and-image layout otherwise.
                int layoutId = R.layout.smart_info_rv_item_txt_img;
                if (mPage.isFavoritePage()) {
                    layoutId = R.layout.smart_info_rv_item_txt_img_fav;
                }
                view = layoutInflater.inflate(layoutId, viewGroup, false);
                viewHolder = new TxtImgHolder(view, viewType, mPage,mMultiChannel);
                break;
            }
            case 2: //大图
                view = layoutInflater.inflate(R.layout.smart_info_rv_item_big_img, viewGroup, false);
                viewHolder = new BigImageHolder(view, viewType, mPage,mMultiChannel);
                break;
            case -21: //广告占位
                view = layoutInflater.inflate(R.layout.smart_info_rv_item_adplace, viewGroup, false);
                viewHolder = new AdPlaceHolder(view, viewType, mPage,mMultiChannel);
                break;
            case 1: //纯文字
                view = layoutInflater.inflate(R.layout.smart_info_rv_item_pure_txt, viewGroup, false);
                viewHolder = new PureTextHolder(view, viewType, mPage,mMultiChannel);
                break;
            case 103: { //收藏日期类型
                view = layoutInflater.inflate(R.layout.smart_info_rv_item_fav_date, viewGroup, false);
                viewHolder = new FavDateViewHolder(view, viewType, mPage,mMultiChannel);
                break;
            }
            case 4: //三图
                view = layoutInflater.inflate(R.layout.smart_info_rv_item_3_img, viewGroup, false);
                viewHolder = new ThreeImageHolder(view, viewType, mPage,mMultiChannel);
                break;
            case 11:// 左侧图片右侧文字
                view = layoutInflater.inflate(R.layout.smart_info_rv_item_left_img_right_txt, viewGroup, false);
                viewHolder = new LeftImgRightTxtHolder(view, viewType, mPage,mMultiChannel);
                break;
            case 10:// 热词
                view = layoutInflater.inflate(R.layout.smart_info_rv_item_hot_word, viewGroup, false);
                viewHolder = new HotWordHolder(view, viewType, mPage,mMultiChannel);
                break;
            // An unmatched type leaves viewHolder as the null returned by the parent call, and
            // that null is what the method returns.
            default:
                break;
        }
        return viewHolder;
    }
}
