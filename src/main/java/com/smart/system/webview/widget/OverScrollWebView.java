/*
 * An abstract WebView that reports scrolling, over-scrolling and content-height changes to one
 * OnWebViewScrollListener. Each hook calls the listener before running the superclass logic, and
 * the value from super is returned unchanged. The content height is compared against a cached
 * value on every computeScroll and at most about once a second from onDraw. The view is built on a
 * context returned by WebPlusUtils, while the caller's context is kept separately and returned by
 * getHostContext.
 */
package com.smart.system.webview.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.webkit.WebView;

import androidx.annotation.Nullable;

import com.smart.system.webview.callback.OnWebViewScrollListener;
import com.smart.system.webview.utils.WebPlusUtils;

public abstract class OverScrollWebView extends WebView {

    private OnWebViewScrollListener mOnScrollListener;
    private int mContentHeight;
    //限制onDraw中检查内容高度的频率
    private long mLastOnDrawCheckTime = 0L;

    /**
     * Reports the change as a difference; because the cache starts at 0, the first report equals
     * the full height, e.g. 0 to 1200 gives +1200, then 1200 to 1500 gives +300.
     */
    private void checkContentHeight() {
        int newContentHeight = getContentHeight();
        if (mContentHeight != newContentHeight) {
            if (null != mOnScrollListener) {
                mOnScrollListener.onWebViewContentHeightChanged(
                        newContentHeight - mContentHeight);
            }
            mContentHeight = newContentHeight;
        }
    }

    @Nullable
    private Context mHostContext;

    public OverScrollWebView(Context context) {
        super(WebPlusUtils.createCredentialProtectedStorageContext(context));
        // The caller's context is stored only when the helper returned a different one; otherwise
        // getHostContext falls back to getContext.
        mHostContext = context == getContext() ? null : context;
    }

    public OverScrollWebView(Context context, AttributeSet attrs) {
        super(WebPlusUtils.createCredentialProtectedStorageContext(context), attrs);
        mHostContext = context == getContext() ? null : context;
    }

    public OverScrollWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(WebPlusUtils.createCredentialProtectedStorageContext(context), attrs, defStyleAttr);
        mHostContext = context == getContext() ? null : context;
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        checkContentHeight();
    }

    @Override
    public void destroy() {
        super.destroy();
        // Dropping the reference after destroy lets the caller's context be released;
        // getHostContext then returns getContext.
        mHostContext = null;
    }

    public final Context getHostContext() {
        return mHostContext == null ? getContext() : mHostContext;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        long currentTimeMillis = System.currentTimeMillis();
        // Math.abs keeps the throttle working if the wall clock jumps backwards, since the check
        // still runs once the gap exceeds 1000 ms.
        if (Math.abs(currentTimeMillis - mLastOnDrawCheckTime) > 1000L) {
            checkContentHeight();
            mLastOnDrawCheckTime = currentTimeMillis;
        }
    }

    @Override
    protected void onScrollChanged(int horizontalScrollOffset, int verticalScrollOffset,
                                   int oldHorizontalScrollOffset, int oldVerticalScrollOffset) {
        if (null != mOnScrollListener) {
            mOnScrollListener.onWebViewScrollChanged(horizontalScrollOffset, verticalScrollOffset,
                    oldHorizontalScrollOffset, oldVerticalScrollOffset);
        }

        super.onScrollChanged(horizontalScrollOffset, verticalScrollOffset,
                oldHorizontalScrollOffset, oldVerticalScrollOffset);
    }

    @Override
    protected boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX,
                                   int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
        if (null != mOnScrollListener) {
            mOnScrollListener.onOverScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY,
                    maxOverScrollX, maxOverScrollY, isTouchEvent);
        }

        return super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY,
                maxOverScrollX, maxOverScrollY, isTouchEvent);
    }

    public void setOnScrollListener(OnWebViewScrollListener listener) {
        mOnScrollListener = listener;
    }

}
