/*
 * Image-and-text news card that extends the base bind with a title, optional debug text and one
 * thumbnail loaded by Glide. Recycling clears both the drawable and any pending Glide request, so
 * a reused card never shows an old image.
 */
package com.smart.system.infostream.ui.viewHolder;

import android.content.Context;
import androidx.annotation.NonNull;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.smart.system.commonlib.module.rv.DataParams;
import com.smart.system.infostream.PrireRaPage;
import com.smart.system.infostream.common.util.CommonUtils;
import com.smart.system.infostream.databinding.PrireRaNewsImgTxtBinding;
import com.smart.system.infostream.entity.InfoStreamNewsBean;

/**
 * 图文资讯卡片
 */
public class ImgTxtNewsHolder extends BaseNewsViewHolder {

    private PrireRaNewsImgTxtBinding binding;

    public ImgTxtNewsHolder(Context context, @NonNull PrireRaNewsImgTxtBinding binding, PrireRaPage newsCardParams) {
        super(context, binding.getRoot(), newsCardParams);
        this.binding = binding;
    }

    @Override
    public void onViewRecycled() {
        super.onViewRecycled();

        // Clearing the Glide request as well stops a late load from landing on a view that now
        // shows another item.
        ImageView imageView = binding.ivThumb;
        imageView.setImageDrawable(null);
        Glide.with(getContext()).clear(imageView);
    }

    @Override
    public void onBindViewHolder(DataParams<InfoStreamNewsBean> holder, int listPosition) {
        super.onBindViewHolder(holder, listPosition);

        InfoStreamNewsBean bean = holder.getValue();
        binding.tvTitle.setText(bean.getTitle());
        // This is null unless getDebugMessage is overridden.
        binding.rootView.setDrawText(getDebugMessage(bean, listPosition));

        //缩略图
        String imgUrl = CommonUtils.getListIndex(bean.getImageUrlList(), 0);
        // An empty URL skips loading, leaving the image cleared by the last recycle.
        if (!TextUtils.isEmpty(imgUrl)) {
            Glide.with(getContext()).load(imgUrl).into(binding.ivThumb);
        }
    }
}
