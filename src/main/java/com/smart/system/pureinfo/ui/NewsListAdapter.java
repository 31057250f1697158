/*
 * Chooses a row layout for each feed item. getViewType turns an InfoNewsBean's type into one of
 * the ViewType constants, and onItemCreateViewHolder turns that constant into a holder built on
 * the matching inflated binding. The two methods share only those constants, so adding a layout
 * means adding a constant, a mapping and a case.
 */
package com.smart.system.pureinfo.ui;

import android.content.Context;
import androidx.annotation.NonNull;
import android.view.ViewGroup;

import com.smart.system.commonlib.widget.BaseMultiItemAdapter;
import com.smart.system.commonlib.widget.BaseViewHolder;
import com.smart.system.pureinfo.bean.InfoNewsBean;
import com.smart.system.pureinfo.databinding.LeftTxtRightImgBinding;
import com.smart.system.pureinfo.databinding.Img3Binding;
import com.smart.system.pureinfo.databinding.VideoBinding;

public class NewsListAdapter extends BaseMultiItemAdapter {
    public NewsListAdapter(Context context) {
        super(context, true);
    }

    /**
     * Values must match the cases in onItemCreateViewHolder.
     */
    private interface ViewType {
        int VIEW_TYPE_ONLY_TEXT = 0;
        int VIEW_TYPE_VIDEO = 1;
        int VIEW_TYPE_LEFT_IMG_RIGHT_TEXT = 2;
        /**
         * 三图
         */
        int VIEW_TYPE_IMG_3 = 3;
    }

    /**
     * Maps bean type 3 to video, 2 to three images, and any other value, including 1, to the
     * left-image layout. Non-InfoNewsBean items get VIEW_TYPE_ONLY_TEXT.
     */
    @Override
    public int getViewType(int position) {
        // mData is the adapter's inherited item list, so position must be a valid index into it.
        Object item = mData.get(position);
        if (item instanceof InfoNewsBean) {
            InfoNewsBean newsBean = (InfoNewsBean) item;
            if (newsBean.getType() == 3) {
                return ViewType.VIEW_TYPE_VIDEO;
            } else if (newsBean.getType() == 1) {
                // Type 1 and the fallback branch return the same layout, so only types 2 and 3 get
                // their own holders.
                return ViewType.VIEW_TYPE_LEFT_IMG_RIGHT_TEXT;
            } else if (newsBean.getType() == 2) {
                return ViewType.VIEW_TYPE_IMG_3;
            } else {
                return ViewType.VIEW_TYPE_LEFT_IMG_RIGHT_TEXT;
            }
        }
        // Any other item object, including null, lands here.
        return ViewType.VIEW_TYPE_ONLY_TEXT;
    }

    @Override
    protected BaseViewHolder<Object> onItemCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // VIEW_TYPE_ONLY_TEXT has no case here, so that type returns null.
        BaseViewHolder viewHolder = null;
        switch (viewType) {
            case ViewType.VIEW_TYPE_VIDEO:
                // The parent is passed only for layout params; false leaves attaching the view to
                // the caller.
                viewHolder = new VideoViewHolder(mContext, VideoBinding.inflate(layoutInflater, parent, false));
                break;
            case ViewType.VIEW_TYPE_LEFT_IMG_RIGHT_TEXT:
                viewHolder = new LeftTxtRightImgViewHolder(mContext, LeftTxtRightImgBinding.inflate(layoutInflater, parent, false));
                break;
            case ViewType.VIEW_TYPE_IMG_3:
                viewHolder = new Img3ViewHolder(mContext, Img3Binding.inflate(layoutInflater, parent, false));
                break;
        }
        // Null unless viewType is 1, 2 or 3.
        return viewHolder;
    }


}
