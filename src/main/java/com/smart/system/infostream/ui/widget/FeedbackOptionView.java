/*
 * A row that shows an icon, a title, a subtitle and an optional arrow, built by inflating a view
 * binding into this LinearLayout. The constructor fills the row from XML attributes once, and the
 * public setters change single parts afterwards. setIcon first tries getIconRes, which matches
 * four known icon URLs to bundled drawables. Only a URL with no match is loaded remotely through
 * ImageLoadUtil, with the report drawable shown if that load fails.
 */
package com.smart.system.infostream.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.bumptech.glide.request.RequestOptions;
import com.smart.system.commonlib.CommonUtils2;
import com.smart.system.commonlib.util.ImageLoadUtil;
import com.smart.system.commonlib.ViewUtils3;
import com.smart.system.infostream.R;
import com.smart.system.infostream.databinding.PrireRaFeedbackItemViewBinding;

import java.util.HashMap;
import java.util.Map;

public class FeedbackOptionView extends LinearLayout {
    private PrireRaFeedbackItemViewBinding mBinding;

    public FeedbackOptionView(Context context) {
        this(context, null);
    }

    /**
     * Static, so all instances share it, and it is only written in the static block below. Lookup
     * is an exact string match: a URL that differs in any character misses and is loaded remotely.
     */
    static final Map<String, Integer> typeToIconDrawRes = new HashMap<>();
    static {
        typeToIconDrawRes.put("http://cdn.example/nav/20250212/lockimage/20250212/smart_info_ic_nointerest.png",
                R.drawable.smart_info_ic_nointerest);
        typeToIconDrawRes.put("http://cdn.example/nav/20250212/lockimage/20250212/smart_info_ic_norec.png",
                R.drawable.smart_info_ic_norec);
        typeToIconDrawRes.put("http://cdn.example/nav/20250212/lockimage/20250212/smart_info_ic_shield.png",
                R.drawable.smart_info_ic_shield);
        typeToIconDrawRes.put("http://cdn.example/nav/20250212/lockimage/20250212/smart_info_ic_report.png",
                R.drawable.smart_info_ic_report);
    }

    /**
     * Null and empty URLs both get the report drawable. An unlisted URL returns null from the map,
     * and setIcon takes that null as the signal to load the URL over the network.
     */
    private Integer getIconRes(String url) {
        if (TextUtils.isEmpty(url)) {
            return  R.drawable.smart_info_ic_report;
        }
        return typeToIconDrawRes.get(url);
    }

    public FeedbackOptionView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);

        // Values are in dp, converted to pixels here. For example, 24dp at density 2.0 gives 48px
        // of left padding.
        int paddingV = ViewUtils3.dp2px(context, 10);
        int paddingLeft = ViewUtils3.dp2px(context, 24);
        int paddingRight = ViewUtils3.dp2px(context, 20);
        setPadding(paddingLeft, paddingV, paddingRight, paddingV);

        // Passing this as the parent attaches the inflated views as children. The binding must
        // exist before the attribute reads below, because they write into its views.
        mBinding = PrireRaFeedbackItemViewBinding.inflate(LayoutInflater.from(context), this);

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.PrireRaFeedbackOption);

        final Drawable icon = ta.getDrawable(R.styleable.PrireRaFeedbackOption_smart_info_icon);
        // The icon is only made visible when the attribute is set. Without it, the icon keeps
        // whatever visibility the layout file gives it, and setIcon does not change that.
        if (icon != null) {
            mBinding.icon.setVisibility(VISIBLE);
            mBinding.icon.setImageDrawable(icon);
        }
        mBinding.title.setText(ta.getString(R.styleable.PrireRaFeedbackOption_smart_info_title));
        mBinding.subtitle.setText(ta.getString(R.styleable.PrireRaFeedbackOption_smart_info_subtitle));

        // The arrow defaults to GONE when the attribute is absent.
        final boolean showArrow = ta.getBoolean(R.styleable.PrireRaFeedbackOption_smart_info_arrow, false);
        mBinding.arrow.setVisibility(showArrow ? VISIBLE : GONE);

        // Any exception thrown by recycle is ignored, so construction still completes.
        try {
            ta.recycle();
        } catch (Exception e) {

        }
    }

    public void setArrowEnable(boolean enable) {
        mBinding.arrow.setVisibility(enable ? VISIBLE : GONE);
    }

    /**
     * Example: "" sets the report drawable directly, and a listed URL sets its bundled drawable.
     * Any other string starts an asynchronous load into the same ImageView.
     */
    public void setIcon(String iconUrl) {
        Integer drawRes = getIconRes(iconUrl);
        if (drawRes != null) {
            mBinding.icon.setImageResource(drawRes);
            return;
        }

        ImageLoadUtil.with(getContext())
                .load(iconUrl)
                .apply(new RequestOptions().error(R.drawable.smart_info_ic_report).fallback(R.drawable.smart_info_ic_report))
                .into(mBinding.icon);
    }

    public void setSubTitle(String subTitle) {
        // Goes through CommonUtils2.setTextOrHide, while setTitle below always sets the text
        // directly.
        CommonUtils2.setTextOrHide(mBinding.subtitle, subTitle);
    }

    public void setTitle(String title) {
        mBinding.title.setText(title);
    }
}
