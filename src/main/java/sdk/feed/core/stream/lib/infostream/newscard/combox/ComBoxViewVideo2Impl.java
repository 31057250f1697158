/*
 * Video bottom bar variant that uses its own layout and adds a related-content text view. That
 * view is shown only for non-ad items and follows the bar's text size.
 */
package sdk.feed.core.stream.lib.infostream.newscard.combox;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.smart.system.commonlib.ViewUtils3;

import sdk.feed.core.stream.lib.infostream.R;
import ticl.h.h.h.h.infostream.common.util.CommonUtils;
import ticl.h.h.h.h.infostream.entity.TextSize;

public class ComBoxViewVideo2Impl extends ComBoxViewVideoImpl {

    private TextView mTvRelation;                   // 相关内容


    public ComBoxViewVideo2Impl(Context context, ViewGroup parentView) {
        super(context, parentView);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.smart_info_combox_for_video2;
    }

    @Override
    public void setTextParams(String desc, boolean hasAd, int readCount) {
        super.setTextParams(desc, hasAd, readCount);
        // This runs after the parent's text, colour and play-count handling. For example, hasAd
        // true hides the related view, and hasAd false shows it whatever desc or readCount are.
        ViewUtils3.setVisibility(mTvRelation, hasAd ? View.GONE : View.VISIBLE);
    }

    @Override
    public void setTextSize(TextSize textSize) {
        super.setTextSize(textSize);
        CommonUtils.setTextSize(mTvRelation, textSize);
    }

    @Override
    protected void setupViews(Context context, ViewGroup parentView) {
        // This is looked up after the parent's setupViews, which has already inflated this class's
        // layout chosen by getLayoutResId.
        super.setupViews(context, parentView);
        mTvRelation = parentView.findViewById(R.id.tvRelation);
    }
}
