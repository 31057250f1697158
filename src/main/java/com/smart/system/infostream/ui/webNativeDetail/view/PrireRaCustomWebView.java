package com.smart.system.infostream.ui.webNativeDetail.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.smart.system.commonlib.ArgRunnable;
import com.smart.system.infostream.R;
import com.smart.system.infostream.common.debug.DebugLogUtil;
import com.smart.system.infostream.databinding.PrireRaCustomWebViewBinding;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.List;

/**
 * The web view of the native web detail page: the article html in a MyWebView with a progress bar
 * and an error view (shown when the page itself fails to load; a tap loads it again). Once a page
 * has loaded, its images are wired to the "imageClick" JavaScript bridge, which hands the tapped
 * image and all the page's images to the OnImageClickListener, and the page-finished task gets the
 * page's url; while the app's image viewer shows, the page is paused.
 */
public class PrireRaCustomWebView extends FrameLayout {
    private static final String TAG = "PrireRaCustomWebView";
    public static final String JS_BRIDGE_NAME = "prireRaBridge";

    /** Wires each image of the page to the bridge with the list of all the page's images. */
    private static final String WIRE_IMAGES_JS = "(function(){var imgs=document.getElementsByTagName('img');"
            + "var urls=[];for(var i=0;i<imgs.length;i++){urls.push(imgs[i].src);}"
            + "for(var j=0;j<imgs.length;j++){imgs[j].onclick=function(){"
            + JS_BRIDGE_NAME + ".imageClick(this.src,JSON.stringify(urls));};}})()";

    /** An image of the page was tapped; imgUrls are all the page's images, in page order. */
    public interface OnImageClickListener {
        void onImageClick(String imgUrl, List<String> imgUrls);
    }

    private final PrireRaCustomWebViewBinding mBinding;
    @Nullable
    private OnImageClickListener mOnImageClickListener;
    @Nullable
    private ArgRunnable<String> mOnPageFinished;
    private boolean mImageViewerShowing;

    public PrireRaCustomWebView(@NonNull Context context) {
        this(context, null);
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    public PrireRaCustomWebView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mBinding = PrireRaCustomWebViewBinding.inflate(LayoutInflater.from(context), this);
        WebSettings settings = mBinding.wv.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        mBinding.wv.setVerticalScrollBarEnabled(false);
        // The script reaches the bridge by JS_BRIDGE_NAME, and every page loaded in this view can
        // call it.
        mBinding.wv.addJavascriptInterface(new JsBridge(), JS_BRIDGE_NAME);
        mBinding.wv.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                mBinding.webviewProgressBar.setVisibility(View.GONE);
                // The images are wired before the page-finished task runs, on each load including
                // reloads and retries.
                view.evaluateJavascript(WIRE_IMAGES_JS, null);
                ArgRunnable.call(mOnPageFinished, url);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Only a main-frame failure shows the error view; failed images, scripts and other
                // sub-resources are ignored.
                if (request.isForMainFrame()) {
                    // Captured so a tap on the error view reloads the url that failed; loadUrl
                    // hides the error view first.
                    final String url = request.getUrl().toString();
                    DebugLogUtil.d(TAG, "onReceivedError %s %s", url, error.getDescription());
                    mBinding.webviewProgressBar.setVisibility(View.GONE);
                    mBinding.errorView.showLoadErrorPage(getResources().getString(R.string.smart_info_fail_load_text),
                            R.drawable.smart_info_loading_detail_fail, new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    loadUrl(url);
                                }
                            });
                }
            }
        });
        mBinding.wv.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                mBinding.webviewProgressBar.setProgress(newProgress);
                // The bar hides at 100 and shows again for any lower value, such as a new load.
                mBinding.webviewProgressBar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
            }
        });
    }

    public MyWebView getWebView() {
        return mBinding.wv;
    }

    public void setOnImageClickListener(@Nullable OnImageClickListener listener) {
        mOnImageClickListener = listener;
    }

    public void setOnPageFinished(@Nullable ArgRunnable<String> onPageFinished) {
        mOnPageFinished = onPageFinished;
    }

    public void loadUrl(String url) {
        mBinding.errorView.setVisibility(View.GONE);
        mBinding.wv.loadUrl(url);
    }

    public void loadDataWithBaseURL(@Nullable String baseUrl, String html) {
        mBinding.errorView.setVisibility(View.GONE);
        mBinding.wv.loadDataWithBaseURL(baseUrl, html, "text/html", "utf-8", null);
    }

    public void evaluateJavascript(String script, @Nullable ValueCallback<String> resultCallback) {
        mBinding.wv.evaluateJavascript(script, resultCallback);
    }

    public void setTextZoom(int textZoom) {
        mBinding.wv.getSettings().setTextZoom(textZoom);
    }

    /** Height of the page content in px (the web view's measured height once laid out). */
    public int getWebViewMeasuredHeight() {
        // Content height is scaled by density into px: 1000 at density 2.75 gives 2750. Math.max
        // keeps the result from falling below the view's measured height.
        int contentHeight = (int) (mBinding.wv.getContentHeight() * getResources().getDisplayMetrics().density);
        return Math.max(contentHeight, mBinding.wv.getMeasuredHeight());
    }

    /** The app's image viewer opened over this page: the page pauses. */
    public void onImageViewerShown() {
        mImageViewerShowing = true;
        mBinding.wv.onPause();
    }

    /** Called when the image viewer closes or turns a page; the page resumes once. */
    public void closeImageViewerIfNeed(String reason) {
        // The flag makes repeated calls resume only once; it does nothing when no viewer was
        // shown.
        if (mImageViewerShowing) {
            DebugLogUtil.d(TAG, "closeImageViewerIfNeed %s", reason);
            mImageViewerShowing = false;
            mBinding.wv.onResume();
        }
    }

    public void destroy() {
        // The bridge is removed and loading stopped before destroy; the view must not be used
        // afterwards.
        mBinding.wv.removeJavascriptInterface(JS_BRIDGE_NAME);
        mBinding.wv.stopLoading();
        mBinding.wv.destroy();
    }

    private class JsBridge {
        @JavascriptInterface
        public void imageClick(final String imgUrl, final String imgUrlsJson) {
            final List<String> imgUrls = new ArrayList<>();
            try {
                JSONArray array = new JSONArray(imgUrlsJson);
                for (int i = 0; i < array.length(); i++) {
                    imgUrls.add(array.getString(i));
                }
            } catch (Exception e) {
                DebugLogUtil.e(TAG, "imageClick " + imgUrlsJson, e);
            }
            post(new Runnable() {
                @Override
                public void run() {
                    // With no listener the tap is ignored and the page is not paused.
                    if (mOnImageClickListener != null) {
                        // The page is paused before the listener opens the viewer over it.
                        onImageViewerShown();
                        mOnImageClickListener.onImageClick(imgUrl, imgUrls);
                    }
                }
            });
        }
    }
}
