/*
 * Adds nothing to AbsNewsViewHolder: construction and binding are left entirely to that class.
 */
package tibl.host.lib.sdk.feed.core.infostream.newscard.vh;

import androidx.annotation.NonNull;
import android.view.View;

import tibl.shared.sdk.smart.lib.core.infostream.PrireRaPage;
import tibl.sdk.lib.core.impl.base.infostream.entity.MultiChannel;

public class PureTextHolder extends AbsNewsViewHolder {

    public PureTextHolder(@NonNull View itemView, int itemViewType, @NonNull PrireRaPage prireRaPage, MultiChannel multiChannel) {
        super(itemView, itemViewType, prireRaPage, multiChannel);
    }
}
