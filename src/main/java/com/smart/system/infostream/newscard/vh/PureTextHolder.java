/*
 * Holder that adds no views or binding of its own; all of its behaviour comes from
 * AbsNewsViewHolder.
 */
package com.smart.system.infostream.newscard.vh;

import androidx.annotation.NonNull;
import android.view.View;

import com.smart.system.infostream.PrireRaPage;
import com.smart.system.infostream.entity.MultiChannel;

public class PureTextHolder extends AbsNewsViewHolder {
    public PureTextHolder(@NonNull View itemView, int viewType, @NonNull PrireRaPage newsCardParams, MultiChannel owner) {
        super(itemView, viewType, newsCardParams, owner);
    }
}
