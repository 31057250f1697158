/*
 * Abstract base for the objects that host a content SDK widget's fragment inside a news card view.
 * The constructor takes the channel, error view, fragment container and card params from the
 * TTNewsCardView. Subclasses override the lifecycle hooks and use the helpers here to replace,
 * remove, pause or resume the widget's fragment. The helpers use the support fragment API when the
 * activity is a FragmentActivity and the framework API otherwise. A per-name map keeps click
 * counts that subclasses read and write.
 */
package com.smart.system.infostream.sdks.tt;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.bytedance.sdk.dp.IDPWidget;
import com.smart.system.infostream.common.debug.DebugLogUtil;
import com.smart.system.infostream.entity.ChannelBean;
import com.smart.system.infostream.newscard.view.TTNewsCardView;
import com.smart.system.infostream.ui.NewsCardParams;
import com.smart.system.infostream.widget.NewsCardPagerErrorView;

import java.util.HashMap;
import java.util.Map;

public abstract class TTContentWrapper {

    /**
     * Adds the hex identity hash so log lines from different instances can be told apart.
     */
    protected final String TAG = getClass().getSimpleName()+"-"+Integer.toHexString(hashCode());
    protected Activity mActivity;
    protected ChannelBean mChannel;

    protected TTNewsCardView mNewsCardView;
    protected NewsCardPagerErrorView mErrorView;

    protected FrameLayout mFragmentContainer;

    protected final NewsCardParams mPrireRaPage;
    protected boolean mIsFragmentAdded;

    /**
     * Stored counts keyed by name; a write replaces the old value instead of adding to it.
     */
    private HashMap<String,Integer> mDramaAdClickCount = new HashMap<>();

    public TTContentWrapper(Activity activity, TTNewsCardView newsCardView) {
        mActivity = activity;
        mChannel      = newsCardView.getChannelBean();
        mNewsCardView = newsCardView;
        mErrorView    = newsCardView.getErrorView();
        mFragmentContainer = mNewsCardView.getContentContainer();

        mPrireRaPage = mNewsCardView.getNewsCardParams();
    }


    public static String getValue(Map<String,Object> map , String key){
        if (map != null){
            // A present map with no entry for the key yields the string "null", not null; null
            // comes back only for a null map.
            return String.valueOf(map.get(key));
        }
        return null;
    }

    protected void addClickCount(String name , int value){
        if (name != null){
            // A null name is ignored, so such counts are never stored.
            mDramaAdClickCount.put(name,value);
        }
    }

    protected int getClickCount(String name){
        // An unknown name reads as 0.
        Integer i = mDramaAdClickCount.get(name);
        if (i != null){
            return i;
        }
        return 0;
    }

    // override me
    public void initDPWidgetFragment(Activity activity) {
        // isFragmentAdded reads this flag, so an override must call super or set the flag itself.
        mIsFragmentAdded = true;
        DebugLogUtil.d(TAG, "initDPWidgetFragment");
    }

    public boolean isFragmentAdded(){
        return mIsFragmentAdded;
    }

    // override me
    public void onPause(){
        DebugLogUtil.d(TAG, "onPause");
    }

    // override me
    public void onResume(){
        DebugLogUtil.d(TAG, "onResume");
    }

    public abstract boolean onBackPressed();

    // override me
    public boolean canPullDown(){
        // Pull-down is allowed unless a subclass says otherwise.
        return true;
    }

    protected void replaceFragment(Activity activity, IDPWidget idpWidget, ViewGroup container) {
        // Any null argument makes this a no-op; the container must have a view id, since the
        // transaction targets it by id.
        if (activity != null && idpWidget != null && container != null) {
            if (activity instanceof FragmentActivity) {
                FragmentManager fm = ((FragmentActivity)activity).getSupportFragmentManager();
                FragmentTransaction ft = fm.beginTransaction();
                Fragment fragment = idpWidget.getFragment();
                // commitAllowingStateLoss keeps a commit made after the activity saved its state
                // from throwing, at the risk of the change being lost on restore.
                ft.replace(container.getId(), fragment).commitAllowingStateLoss();
            } else {
                android.app.FragmentManager manager = activity.getFragmentManager();
                android.app.FragmentTransaction ft = manager.beginTransaction();
                android.app.Fragment fragment = idpWidget.getFragment2();
                ft.replace(container.getId(), fragment).commitAllowingStateLoss();
            }
        }
    }

    protected void removeFragment(Activity activity, IDPWidget idpWidget) {
        // The same activity check as replaceFragment chooses which fragment object is removed.
        if (activity != null && idpWidget != null) {
            if (activity instanceof FragmentActivity) {
                FragmentManager manager = ((FragmentActivity)activity).getSupportFragmentManager();
                FragmentTransaction ft = manager.beginTransaction();
                Fragment fragment = idpWidget.getFragment();
                ft.remove(fragment).commitAllowingStateLoss();
            } else {
                android.app.FragmentManager manager = activity.getFragmentManager();
                android.app.FragmentTransaction ft = manager.beginTransaction();
                android.app.Fragment fragment = idpWidget.getFragment2();
                ft.remove(fragment).commitAllowingStateLoss();
            }
        }
    }

    /**
     * Mirrors replaceFragment: the fragment that it showed is paused or resumed. The visibility
     * hint is set before the fragment's onPause or onResume runs.
     */
    protected void setFragmentResumed(IDPWidget idpWidget, boolean resumed) {
        // The branch follows mActivity rather than an argument, and the fragment's callbacks are
        // called directly instead of through its FragmentManager.
        if (mActivity instanceof FragmentActivity) {
            Fragment fragment = idpWidget.getFragment();
            fragment.setUserVisibleHint(resumed);
            if (resumed) {
                fragment.onResume();
            } else {
                fragment.onPause();
            }
        } else {
            android.app.Fragment fragment = idpWidget.getFragment2();
            fragment.setUserVisibleHint(resumed);
            if (resumed) {
                fragment.onResume();
            } else {
                fragment.onPause();
            }
        }
    }

    public abstract void onDestroy();
}
