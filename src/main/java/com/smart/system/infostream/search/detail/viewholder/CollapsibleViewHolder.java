/*
 * Shows a collapsible block as a nested vertical RecyclerView that lists only the text and image
 * entries of the bound data, drawn by TxtViewHolder and ImageViewHolder. On each bind, the outer
 * holder filters the data list to RequestHolders whose code is Txt or Img and passes the result to
 * its inner adapter. The inner adapter uses each RequestHolder's code as its view type. The
 * filtered list is rebuilt only when a different data object is bound.
 */
package com.smart.system.infostream.search.detail.viewholder;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.smart.system.commonlib.CommonUtils2;
import com.smart.system.commonlib.reusable.RequestHolder;
import com.smart.system.commonlib.widget.BaseMultiItemAdapter;
import com.smart.system.commonlib.widget.BaseViewHolder;
import com.smart.system.infostream.databinding.PrireRaImgtxtDetailCollapsibleRvBinding;
import com.smart.system.infostream.databinding.PrireRaSearchDetailRvImageBinding;
import com.smart.system.infostream.databinding.PrireRaSearchDetailRvTextBinding;
import com.smart.system.infostream.ui.MyLinearLayoutManager;
import com.smart.system.infostream.search.detail.SearchDetailAdapter;

import java.util.List;

/**
 * 可折叠的图文内容列表容器, 只展示文本和图片条目
 */
public class CollapsibleViewHolder extends BaseViewHolder<RequestHolder<List<Object>>> {
    private PrireRaImgtxtDetailCollapsibleRvBinding mBinding;
    private Adapter mAdapter;
    /**
     * The data last passed to the inner adapter, compared by reference so rebinding the same
     * object skips filtering and setData.
     */
    private RequestHolder<List<Object>> mCurVhData;

    public CollapsibleViewHolder(Context context, @NonNull PrireRaImgtxtDetailCollapsibleRvBinding binding) {
        super(context, binding.getRoot());
        this.mBinding = binding;
        mAdapter = new Adapter(context);
        mAdapter.setRecyclerView(mBinding.rvCollapsible);
        mBinding.rvCollapsible.setAdapter(mAdapter);
        MyLinearLayoutManager layoutManager = new MyLinearLayoutManager(context,
                LinearLayoutManager.VERTICAL, false);
        mBinding.rvCollapsible.setLayoutManager(layoutManager);
    }

    @Override
    public void onBindViewHolder(RequestHolder<List<Object>> vhData, int position) {
        super.onBindViewHolder(vhData, position);
        // A reference check only: a new RequestHolder is filtered again, even if it holds an equal
        // list.
        if (mCurVhData != vhData) {
            mCurVhData = vhData;
            // Elements that are not Txt or Img RequestHolders map to null; whether those nulls
            // stay in the list is up to CommonUtils2.mapList.
            List items = CommonUtils2.mapList(vhData.getData(), o -> {
                RequestHolder item = null;
                if (o instanceof RequestHolder) {
                    RequestHolder requestHolder = (RequestHolder) o;
                    if (requestHolder.getCode() == SearchDetailAdapter.ViewType.Txt
                    || requestHolder.getCode() == SearchDetailAdapter.ViewType.Img) {
                        item = requestHolder;
                    }
                }
                return item;
            });
            mAdapter.setData(items);
        }
    }

    private static class Adapter extends BaseMultiItemAdapter {

        public Adapter(Context context) {
            super(context);
        }

        /**
         * The view type is the RequestHolder's code, so it matches the Txt and Img cases below;
         * any other object uses the base adapter's type.
         */
        @Override
        public int getViewType(int position) {
            Object object = mData.get(position);
            if (object instanceof RequestHolder) {
                RequestHolder holder = (RequestHolder) object;
                return holder.getCode();
            }
            return super.getViewType(position);
        }

        @Override
        protected BaseViewHolder onItemCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            BaseViewHolder holder = null;
            switch (viewType) {
                case SearchDetailAdapter.ViewType.Txt: {
                    holder = new TxtViewHolder(mContext, PrireRaSearchDetailRvTextBinding.inflate(layoutInflater, parent, false));
                }
                break;
                case SearchDetailAdapter.ViewType.Img: {
                    holder = new ImageViewHolder(mContext, PrireRaSearchDetailRvImageBinding.inflate(layoutInflater, parent, false));
                }
                break;
            }
            return holder;
        }
    }
}
