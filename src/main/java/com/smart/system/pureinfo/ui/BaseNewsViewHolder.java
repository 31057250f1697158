/*
 * Common base for feed item holders bound to InfoNewsBean; each subclass calls
 * super.onViewRecycled before releasing its own images.
 */
package com.smart.system.pureinfo.ui;

import android.content.Context;
import androidx.annotation.NonNull;
import android.view.View;

import com.smart.system.commonlib.widget.BaseViewHolder;
import com.smart.system.pureinfo.bean.InfoNewsBean;

public class BaseNewsViewHolder extends BaseViewHolder<InfoNewsBean> {
    public BaseNewsViewHolder(Context context, @NonNull View itemView) {
        super(context, itemView);
    }

    @Override
    public void onViewRecycled() {
        super.onViewRecycled();

    }
}
