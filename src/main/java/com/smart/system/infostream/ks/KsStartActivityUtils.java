package com.smart.system.infostream.ks;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * Opens a Kuaishou content page from a feed entry, growing it out of the clicked view.
 */
public class KsStartActivityUtils {

    public static class ActivityStartParam {
        public Activity mActivity;
        public Class<?> mTargetActivityCls;
        /** The clicked view the page opens from; may be null. */
        public View mSourceView;
        /** Extras put into the intent; may be null. */
        public Bundle mExtraParams;
    }

    public static void startActivityForResult(int requestCode, ActivityStartParam param) {
        // Without an activity or a target class nothing is started and no error is raised.
        if (param == null || param.mActivity == null || param.mTargetActivityCls == null) {
            return;
        }
        Intent intent = new Intent(param.mActivity, param.mTargetActivityCls);
        if (param.mExtraParams != null) {
            intent.putExtras(param.mExtraParams);
        }
        Bundle options = null;
        View source = param.mSourceView;
        // A view that is not laid out yet has zero size. In that case options stay null and the
        // default transition replaces a scale from an empty rect.
        if (source != null && source.getWidth() > 0 && source.getHeight() > 0) {
            options = ActivityOptions.makeScaleUpAnimation(source, 0, 0,
                    source.getWidth(), source.getHeight()).toBundle();
        }
        // Extras are copied into the intent before the start, so later changes to mExtraParams do
        // not reach it.
        param.mActivity.startActivityForResult(intent, requestCode, options);
    }
}
