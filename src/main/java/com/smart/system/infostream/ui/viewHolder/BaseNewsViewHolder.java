/*
 * Base list item holder for news cards, binding an InfoStreamNewsBean to a card whose title and
 * optional combo box sit in the root view. The constructor styles the title once from the
 * PrireRaPage settings. Each bind recolors the title by read state, forwards the bean to the combo
 * box implementation, and records an impression. Subclasses call super first and then fill their
 * own views.
 */
package com.smart.system.infostream.ui.viewHolder;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.smart.system.commonlib.module.rv.DataParams;
import com.smart.system.commonlib.widget.BaseViewHolder;
import com.smart.system.infostream.R;
import com.smart.system.infostream.PrireRaPage;
import com.smart.system.infostream.entity.InfoStreamNewsBean;
import com.smart.system.infostream.ui.combox.ComBoxViewStub;
import com.smart.system.infostream.ui.combox.IComBoxView;

public class BaseNewsViewHolder extends BaseViewHolder<DataParams<InfoStreamNewsBean>> {

    protected PrireRaPage mNewsCardParams;
    protected @NonNull TextView mTvTitle;
    protected @Nullable ComBoxViewStub mComBoxViewStub;
    protected @Nullable IComBoxView mComBoxViewImpl;

    public BaseNewsViewHolder(Context context, @NonNull View rootView, @NonNull PrireRaPage params) {
        super(context, rootView);
        mNewsCardParams = params;
        // The holder itself handles clicks on the whole card.
        rootView.setOnClickListener(this);

        // Either view may be missing from a subclass layout, so later uses check for null.
        mTvTitle = rootView.findViewById(R.id.tvTitle);
        mComBoxViewStub = rootView.findViewById(R.id.comBox);

        //标题字体大小、颜色、行数
        if (mTvTitle != null) {
            // Size is applied in pixels; zero or negative keeps the size set in the layout XML.
            int textSize = params.getTitleTextSize();
            if (textSize > 0) {
                mTvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            }

            // A null color leaves the layout's color.
            Integer textColor = params.getTitleTextColor();
            if (textColor != null) {
                mTvTitle.setTextColor(textColor);
            }

            int maxLines = params.getTitleMaxLines();
            if (maxLines > 0) {
                // Calling setMaxLines only when the value differs avoids an extra layout request.
                if (maxLines != mTvTitle.getMaxLines()) {
                    mTvTitle.setMaxLines(maxLines);
                }
            }
        }
    }

    @Override
    public void onViewRecycled() {
        super.onViewRecycled();
        if (mComBoxViewImpl != null) {
            mComBoxViewImpl.onViewRecycled();
        }
    }

    /**
     * This only takes effect when the layout has a comBox stub and the view is non-null. It should
     * run before binding so the implementation gets bind and recycle calls. It returns this so
     * calls can be chained.
     */
    public BaseNewsViewHolder setComBoxView(IComBoxView comBoxView) {
        if (mComBoxViewStub != null && comBoxView != null) {
            mComBoxViewImpl = comBoxView;
            mComBoxViewStub.inflate(comBoxView, mNewsCardParams);
        }
        return this;
    }

    /**
     * The bean's flag is set only once, so the next bind of the same bean keeps the read color.
     */
    protected void setNewsReadState(InfoStreamNewsBean bean) {
        if (!bean.isRead()) {
            bean.setRead(true);
            updateReadState(mTvTitle, true);
        }
    }

    protected void updateReadState(TextView view, boolean isReadState) {
        if (view != null) {
            // Whatever color the constructor set is replaced here on every call.
            view.setTextColor(view.getContext().getResources().getColor(isReadState ? R.color.smart_info_card_item_already_read_text : R.color.smart_info_card_item_no_read_text));
        }
    }

    @Override
    public void onBindViewHolder(DataParams<InfoStreamNewsBean> holder, int listPosition) {
        super.onBindViewHolder(holder, listPosition);
        InfoStreamNewsBean bean = holder.getValue();

        // Every bind resets the color, because a recycled view may still show the previous item's
        // read color.
        updateReadState(mTvTitle, bean.isRead());

        if (mComBoxViewImpl != null) {
            mComBoxViewImpl.onBindViewHolder(bean, listPosition);
        }

        bean.handleNewsImpression(itemView);
        // A null argument is passed to the base exposure hook.
        notifyItemExposure(null);
    }

    /**
     * Returns null by default; subclasses override it to supply debug text drawn over the card.
     */
    @Nullable
    protected String getDebugMessage(InfoStreamNewsBean bean, int position) {
        return null;
    }
}
