/*
 * Feeds a list of video cards from mixed data: news entries render as fixed-size cards and a
 * String entry renders as the footer. One footer holder is built in the constructor and handed out
 * whenever the footer type is requested, so callers can reach it through getFooterViewHolder even
 * before any binding.
 */
package com.smart.system.infostream.ui.newscard.videocard;

import android.content.Context;
import android.util.Size;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.smart.system.commonlib.widget.BaseMultiItemAdapter;
import com.smart.system.commonlib.widget.BaseViewHolder;
import com.smart.system.infostream.databinding.PrireRaNewsVideoCardItemBinding;
import com.smart.system.infostream.databinding.PrireRaVideoCardItemFooterBinding;
import com.smart.system.infostream.entity.InfoStreamNewsBean;

import java.util.List;

/**
 * 小视频卡片Adapter
 */
public class VideoCardAdapter extends BaseMultiItemAdapter {

    private final Size mItemSize;
    private RecyclerView mRecyclerView;
    private FooterViewHolder mFooterViewHolder;

    public VideoCardAdapter(Context context,
                            RecyclerView recyclerView,
                            Size itemSize) {
        super(context);
        mItemSize = itemSize;
        this.mRecyclerView = recyclerView;
        // Inflated against the RecyclerView without attaching, so the footer view gets layout
        // params before the list creates any holder.
        mFooterViewHolder = new FooterViewHolder(mContext,
                PrireRaVideoCardItemFooterBinding.inflate(layoutInflater, mRecyclerView, false));
    }

    public interface ViewType {
        int Footer = 1;                   /// 列表底部
        int Data = 2;                     /// 数据
    }

    /**
     * index must lie between 0 and the current size; the insertion is announced as one range
     * starting at index.
     */
    public void addData(int index, List data) {
        mData.addAll(index, data);
        notifyItemRangeInserted(index, data.size());
    }

    public FooterViewHolder getFooterViewHolder() {
        return mFooterViewHolder;
    }

    @Override
    protected int getViewType(int position) {
        Object o = mData.get(position);
        if (o instanceof InfoStreamNewsBean)
            return ViewType.Data;
        // Any String item is treated as the footer; other types defer to the base class.
        if (o instanceof String) {
            return ViewType.Footer;
        }
        return super.getViewType(position);
    }

    @Override
    protected BaseViewHolder onItemCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        BaseViewHolder holder = null;
        switch (viewType) {
            case ViewType.Footer:
                // Every footer request returns this same instance, so the data is expected to hold
                // a single footer item.
                holder = mFooterViewHolder;
                break;

            case ViewType.Data: {
                PrireRaNewsVideoCardItemBinding binding =
                        PrireRaNewsVideoCardItemBinding.inflate(layoutInflater, parent, false);

                ViewGroup.LayoutParams layoutParams = binding.getRoot().getLayoutParams();
                // Every card takes the width and height given at construction, replacing the
                // values from the layout file.
                layoutParams.width = mItemSize.getWidth();
                layoutParams.height = mItemSize.getHeight();

                // Cards get no channel or card params; both are passed as null.
                holder = new VideoCardItemViewHolder(mContext, binding,null, null);
            }
            break;
        }
        // Unknown view types return null.
        return holder;
    }
}
