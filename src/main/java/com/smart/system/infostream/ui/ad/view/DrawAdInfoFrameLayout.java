/*
 * A frame layout that can pin its own width and height: once a forced LayoutParams is set, every
 * later setLayoutParams call has its width and height replaced by the forced values before the
 * base class stores them.
 */
package com.smart.system.infostream.ui.ad.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.smart.system.commonlib.ViewUtils3;
import com.smart.system.infostream.common.debug.DebugLogUtil;
import com.smart.system.infostream.ui.widget.InfoFrameLayout;

public class DrawAdInfoFrameLayout extends InfoFrameLayout {

    @Nullable
    private ViewGroup.LayoutParams mSelfForceLayoutParams ;

    public DrawAdInfoFrameLayout(Context context, @Nullable AttributeSet attrs) {
         super(context, attrs);
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        // The DEBUG check avoids building the params strings when logging is off.
        if(DebugLogUtil.DEBUG){
            DebugLogUtil.d(TAG, "setLayoutParams  params:%s, mSelfForceLayoutParams:%s", ViewUtils3.layoutParamsToString(params), ViewUtils3.layoutParamsToString(mSelfForceLayoutParams));
        }

        // The passed params object itself is changed and only width and height are copied, so
        // margins and other fields stay as given. For example, a parent's MATCH_PARENT × 300px
        // becomes WRAP_CONTENT × MATCH_PARENT when those are forced.
        if(mSelfForceLayoutParams != null && params != null){
            if(mSelfForceLayoutParams.height != params.height
                    ||  mSelfForceLayoutParams.width != params.width ){
                params.height = mSelfForceLayoutParams.height;
                params.width = mSelfForceLayoutParams.width;
            }
        }
        super.setLayoutParams(params);
    }

    /**
     * Takes effect on the next setLayoutParams call, not right away; passing null turns the
     * override off.
     */
    public void setSelfForceLayoutParams(ViewGroup.LayoutParams params){
        mSelfForceLayoutParams = params;
    }
}
