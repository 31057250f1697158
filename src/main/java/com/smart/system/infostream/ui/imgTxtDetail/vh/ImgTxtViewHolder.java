/*
 * Renders one block of HTML body text into a TextView inside a FrameLayout root. The first bind
 * builds the TextView, parses the HTML with an image getter sized to the content width, and stores
 * the view as the request holder's tag. Later binds of the same holder reattach that stored view
 * instead of parsing again. Recycling empties the root so the cached view can move to another
 * holder.
 */
package com.smart.system.infostream.ui.imgTxtDetail.vh;

import android.content.Context;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.smart.system.commonlib.CommonUtils2;
import com.smart.system.commonlib.ViewUtils3;
import com.smart.system.commonlib.reusable.RequestHolder;
import com.smart.system.commonlib.widget.BaseViewHolder;
import com.smart.system.download.common.data.DataCache;
import com.smart.system.infostream.R;
import com.smart.system.infostream.common.debug.DebugLogUtil;
import com.smart.system.infostream.databinding.PrireRaImgtxtDetailHtmltextBinding;
import com.smart.system.infostream.network.bean.ImgTxtDetailBean;
import com.smart.system.infostream.ui.imgTxtDetail.HtmlHttpImageGetter;

import org.xml.sax.XMLReader;

/**
 * 图文详情页
 */
public class ImgTxtViewHolder extends BaseViewHolder<RequestHolder<ImgTxtDetailBean.NewsTextBean>> {
    private PrireRaImgtxtDetailHtmltextBinding mBinding;
    /**
     * Screen width minus the horizontal padding on both sides, for example 1080 - 2 * 48 = 984 px,
     * passed to HtmlHttpImageGetter.
     */
    private int mHtmlTextViewWidth;

    public ImgTxtViewHolder(Context context, @NonNull PrireRaImgtxtDetailHtmltextBinding binding) {
        super(context, binding.getRoot());
        this.mBinding = binding;

        mHtmlTextViewWidth = DataCache.getScreenWidth(getContext()) - context.getResources().getDimensionPixelSize(R.dimen.smart_info_imgtxt_detail_paddingHorizontal) * 2;
    }

    @Override
    public void onViewRecycled() {
        super.onViewRecycled();
        // Detaches the cached TextView, so a later bind can attach it to another root.
        ViewUtils3.removeAllViews(mBinding.getRoot());
    }

    @Override
    public void onBindViewHolder(RequestHolder<ImgTxtDetailBean.NewsTextBean> requestHolder, int position) {
        super.onBindViewHolder(requestHolder, position);

        Object tag = requestHolder.getTag();
        FrameLayout root = mBinding.getRoot();
        if (tag instanceof TextView ) {
            View textView = (View) tag;
            // The cached view may still sit in another holder's root, so it is detached before
            // being added here.
            CommonUtils2.removeFromParent(textView);
            ViewUtils3.removeAllViews(root);
            root.addView(textView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        } else {
            TextView textView = new TextView(getContext());
            textView.setTextColor(getContext().getResources().getColor(R.color.smart_info_imgtxt_detail_body_textColor));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimensionPixelSize(R.dimen.smart_info_imgtxt_detail_body_textSize));
            // Adds 6 sp extra space between lines and keeps the spacing multiplier at 1.
            textView.setLineSpacing(ViewUtils3.sp2px(getContext(), 6.0f), 1.0f);
            textView.setLetterSpacing(0.07f);

            ViewUtils3.removeAllViews(root);
            root.addView(textView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            HtmlHttpImageGetter htmlTextViewGetter = new HtmlHttpImageGetter(getContext(), textView, mHtmlTextViewWidth);
            htmlTextViewGetter.setPlaceHolder(R.drawable.smart_info_no_image);
            textView.setText(
                    removeHtmlBottomPadding(
                            Html.fromHtml(requestHolder.getData().getHtmlText(), htmlTextViewGetter, new Html.TagHandler() {
                                @Override
                                public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
                                    DebugLogUtil.d(TAG, "handleTag <%s> opening%s, output:%s", tag, opening, output);
                                }
                            })
                    )
            );
            // Caches the built view so later binds skip HTML parsing and image loading setup.
            requestHolder.setTag((Object) textView);
        }
    }

    /**
     * Html.fromHtml leaves trailing newlines after block elements such as paragraphs; for example
     * "Text\n\n" loses both and becomes "Text". The length check stops at an empty result, so
     * charAt is never called with -1.
     */
    @Nullable
    private static Spanned removeHtmlBottomPadding(@Nullable Spanned spanned) {
        if (spanned == null) {
            return null;
        }

        while (spanned.length() > 0 && spanned.charAt(spanned.length() - 1) == '\n') {
            spanned = (Spanned) spanned.subSequence(0, spanned.length() - 1);
        }

        return spanned;
    }
}
