/*
 * Keeps every base behaviour and only swaps in the top-style layout, which the base setupViews
 * picks up through getLayoutResId during construction.
 */
package com.smart.system.infostream.newscard.combox;

import android.content.Context;
import android.view.ViewGroup;

import com.smart.system.infostream.R;
import com.smart.system.infostream.PrireRaPage;

public class ComBoxViewTopImpl extends ComBoxViewImpl {
    public ComBoxViewTopImpl(Context context, ViewGroup parentView, PrireRaPage infoPage) {
        super(context, parentView, infoPage);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.smart_info_combox_top;
    }
}
