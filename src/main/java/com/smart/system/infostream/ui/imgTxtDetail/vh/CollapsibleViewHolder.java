/*
 * Shows a nested vertical list inside one row of the detail list. On bind it maps the holder's
 * data list so that only entries that are RequestHolder with code 4 are kept, all others becoming
 * null, and hands the result to an inner adapter whose every row is an ImgTxtViewHolder.
 */
package com.smart.system.infostream.ui.imgTxtDetail.vh;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.smart.system.commonlib.CommonUtils2;
import com.smart.system.commonlib.reusable.RequestHolder;
import com.smart.system.commonlib.widget.BaseMultiItemAdapter;
import com.smart.system.commonlib.widget.BaseViewHolder;
import com.smart.system.infostream.databinding.PrireRaImgtxtDetailCollapsibleRvBinding;
import com.smart.system.infostream.databinding.PrireRaImgtxtDetailHtmltextBinding;
import com.smart.system.infostream.ui.MyLinearLayoutManager;

import java.util.List;

public class CollapsibleViewHolder extends BaseViewHolder<RequestHolder<List<Object>>> {
    private PrireRaImgtxtDetailCollapsibleRvBinding mBinding;
    private RequestHolder<List<Object>> mCurVhData;
    private Adapter mAdapter;

    public CollapsibleViewHolder(Context context, @NonNull PrireRaImgtxtDetailCollapsibleRvBinding binding) {
        super(context, binding.getRoot());
        mBinding = binding;

        mAdapter = new Adapter(context);
        // The adapter is linked to its RecyclerView before being set on it.
        mAdapter.setRecyclerView(mBinding.rvCollapsible);
        mBinding.rvCollapsible.setAdapter(mAdapter);

        MyLinearLayoutManager layoutManager = new MyLinearLayoutManager(context, RecyclerView.VERTICAL, false);
        mBinding.rvCollapsible.setLayoutManager(layoutManager);
    }

    @Override
    public void onBindViewHolder(RequestHolder<List<Object>> vhData, int position) {
        super.onBindViewHolder(vhData, position);

        // Identity compare: rebinding with the same holder instance skips rebuilding the inner
        // list.
        if (mCurVhData != vhData) {
            mCurVhData = vhData;

            List mapped = CommonUtils2.mapList(vhData.getData(), o -> {
                if (o instanceof RequestHolder) {
                    RequestHolder requestHolder = (RequestHolder) o;
                    if (requestHolder.getCode() == 4) {
                        return requestHolder;
                    }
                }
                return null;
            });

            mAdapter.setData(mapped);
        }
    }

    /**
     * viewType is ignored; every row inflates the HTML text layout and binds through
     * ImgTxtViewHolder.
     */
    private static class Adapter extends BaseMultiItemAdapter {
        public Adapter(Context context) {
            super(context);
        }

        @Override
        protected BaseViewHolder onItemCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            PrireRaImgtxtDetailHtmltextBinding binding = PrireRaImgtxtDetailHtmltextBinding.inflate(layoutInflater, parent, false);
            return new ImgTxtViewHolder(mContext, binding);
        }
    }

}
