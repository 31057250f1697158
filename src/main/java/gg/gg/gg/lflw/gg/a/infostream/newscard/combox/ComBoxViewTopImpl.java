/*
 * Reuses all behaviour of the base bottom row and changes only the inflated layout, to
 * smart_info_combox_top.
 */
package gg.gg.gg.lflw.gg.a.infostream.newscard.combox;

import android.content.Context;
import android.view.ViewGroup;

import gg.gg.gg.lflw.gg.infostream.R;

public class ComBoxViewTopImpl extends ComBoxViewImpl {

    public ComBoxViewTopImpl(Context context, ViewGroup parentView) {
        super(context, parentView);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.smart_info_combox_top;
    }
}
