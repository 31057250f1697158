/*
 * Holder for the load-more row; it adds nothing to the base holder, so a tap on it reports a plain
 * non-ad item click.
 */
package com.smart.system.infostream.newscard.vh;

import androidx.annotation.NonNull;
import android.view.View;

import com.smart.system.infostream.PrireRaPage;
import com.smart.system.infostream.entity.MultiChannel;

public class LoadMoreHolder extends BaseViewHolder {
    public LoadMoreHolder(@NonNull View itemView, int viewType, @NonNull PrireRaPage newsCardParams, MultiChannel owner) {
        super(itemView, viewType, newsCardParams, owner);
    }
}
