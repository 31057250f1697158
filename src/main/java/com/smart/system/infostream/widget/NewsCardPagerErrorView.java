/*
 * An error view that swallows every touch event, so neither its children nor the views under it
 * receive any. It offers two preset pages, load failure and no network, each with its own image
 * and a click listener.
 */
package com.smart.system.infostream.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.smart.system.infostream.R;
import com.smart.system.uikit.widget.CommonErrorView;

public class NewsCardPagerErrorView extends CommonErrorView {
    public NewsCardPagerErrorView(@NonNull Context context) {
        super(context);
    }

    public NewsCardPagerErrorView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The base class still sees each event before the result is forced to true.
        super.onInterceptTouchEvent(ev);
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        super.onTouchEvent(event);
        return true;
    }

    /** The error message text view of the layout (R.id.errorText). */
    public TextView getTextView() {
        return findViewById(R.id.errorText);
    }

    /**
     * Hides the view through the base class's hideSelf.
     */
    public void setGone() {
        hideSelf();
    }

    public void showLoadErrorPage(View.OnClickListener onClickListener) {
        showLoadErrorPage(getResources().getString(R.string.smart_info_fail_load_text), R.drawable.smart_info_loading_detail_fail, onClickListener);
    }

    /**
     * The message here is a literal string, not a resource as on the load-failure page.
     */
    public void showNetErrorPage(View.OnClickListener onClickListener) {
        showLoadErrorPage("网络未连接，请检查网络设置", R.drawable.smart_info_no_net, onClickListener);
    }
}
