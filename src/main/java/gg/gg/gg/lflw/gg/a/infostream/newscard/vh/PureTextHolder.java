/*
 * Text-only news card that adds nothing to AbsNewsViewHolder, so binding, recycling and every view
 * it shows are handled by that base class.
 */
package gg.gg.gg.lflw.gg.a.infostream.newscard.vh;

import androidx.annotation.NonNull;
import android.view.View;

import com.smart.system.infostream2.PrireRaPage;
import gg.gg.gg.lflw.gg.solritec.infostream.entity.MultiChannel;

/**
 * 代表一个纯文UI模板的Holder
 */
public class PureTextHolder extends AbsNewsViewHolder {
	public PureTextHolder(@NonNull View itemView, int itemViewType, @NonNull PrireRaPage prireRaPage, MultiChannel channel) {
		super(itemView, itemViewType, prireRaPage, channel);
	}
}
