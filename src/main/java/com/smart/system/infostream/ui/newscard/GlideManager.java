/*
 * Loads news images into views through Glide, with optional retries and an optional blurred
 * backdrop, and coordinates those loads with background preloads of the same URLs. preload marks
 * each first image URL in mPreloadUrls while its fetch runs. A load for a URL still being
 * preloaded is parked as a listener and run through loadImpl once handlePreloadDone reports the
 * preload's end, whether it succeeded or failed. Per-view state is keyed by the hex hash code of
 * the ImageView: mUrlToRetryCount holds the retries left, and mViewToDeferredUrl holds the latest
 * parked URL, so a parked load runs only if no newer load for that view came after it.
 */
package com.smart.system.infostream.ui.newscard;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.smart.system.commonlib.ArgRunnable;
import com.smart.system.commonlib.CommonUtils2;
import com.smart.system.commonlib.ThreadUtils2;
import com.smart.system.commonlib.util.ImageLoadUtil;
import com.smart.system.infostream.PrireRaStream;
import com.smart.system.infostream.common.debug.DebugLogUtil;
import jp.wasabeef.glide.transformations.BlurTransformation;
import com.smart.system.infostream.entity.InfoStreamNewsBean;
import com.smart.system.infostream.ui.ad.view.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GlideManager {
    /**
     * volatile makes the double-checked locking in getInstance publish a fully built instance.
     */
    private static volatile GlideManager sInstance;

    static final String TAG = "GlideManager";
    /**
     * A key is present only while a preload for that URL is running; its list holds the loads
     * waiting for it, and handlePreloadDone removes the key.
     */
    private Map<String, List<ArgRunnable<Boolean>>> mPreloadUrls;
    /**
     * Keyed by the hex hash code of the target view, not by URL; holds how many retries remain for
     * that view's current load.
     */
    private Map<String, Integer> mUrlToRetryCount = new HashMap<>();
    /**
     * Keyed by the hex hash code of the view, holds the URL of the view's load that waits for a
     * preload. A newer load into the same view replaces or removes it.
     */
    private Map<String, String> mViewToDeferredUrl = new HashMap<>();

    private GlideManager() {
        mPreloadUrls = new HashMap<String, List<ArgRunnable<Boolean>>>();
    }

    private void addPreloadListener(String url, ArgRunnable<Boolean> argRunnable) {
        // Listeners are registered only for a URL whose preload is in flight; otherwise the call
        // does nothing, so callers must check mPreloadUrls first, as load does.
        if (mPreloadUrls.containsKey(url)) {
            List<ArgRunnable<Boolean>> list = mPreloadUrls.get(url);
            if (list == null) {
                list = new ArrayList<>();
                mPreloadUrls.put(url, list);
            }

            list.add(argRunnable);
        }
    }

    /**
     * Double-checked locking: the lock is taken only while the singleton is still null.
     */
    public static GlideManager getInstance() {
        if (sInstance == null) {
            synchronized (GlideManager.class) {
                if (sInstance == null) {
                    sInstance = new GlideManager();
                }
            }
        }

        return sInstance;
    }

    /**
     * Runs every waiting listener with the preload's result in registration order, then drops the
     * URL so later loads go straight to loadImpl; a URL with no waiters is still removed.
     */
    private void handlePreloadDone(String url, boolean result) {
        List<ArgRunnable<Boolean>> list = mPreloadUrls.get(url);
        if (!CommonUtils2.isEmpty(list)) {
            for (int i = 0; i < list.size(); i++) {
                ArgRunnable<Boolean> argRunnable = list.get(i);
                ArgRunnable.call(argRunnable, result);
            }
        }

        mPreloadUrls.remove(url);
    }

    @MainThread
    private void loadImpl(Context context, String reqId, String url, ImageView imageView, @Nullable ImageView imageViewBlur,
                          Integer retryCount, @Nullable float[] scaleParams) {
        String finalReqId;
        if (reqId != null) {
            finalReqId = reqId;
        } else {
            // Without a caller id, a log id is made from the view's hash and the current time;
            // retries pass this id back in, so all attempts of one load share it.
            finalReqId = Integer.toHexString(imageView.hashCode()) + System.currentTimeMillis();
        }
        String tag = Integer.toHexString(imageView.hashCode());
        // Stores this attempt's retry budget under the view key, replacing any earlier load's
        // value for the same view; the retry path reads it from here, not from the argument.
        mUrlToRetryCount.put(tag, retryCount);

        if (DebugLogUtil.DEBUG) {
            DebugLogUtil.d(TAG, "loadImpl finalReqId[%s] 开始加载图片 %s, retryCount[%s] --> %s", finalReqId, tag, retryCount, url);
        }

        // Without a blur view the image is simply cropped to fill the view and Glide sets it into
        // the view itself.
        if (imageViewBlur == null) {
            // 用centerCrop方式
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ImageLoadUtil
                    .with(context)
                    .load(url)
                    .apply(new RequestOptions()
                            .priority(Priority.IMMEDIATE)
                            .format(DecodeFormat.PREFER_RGB_565))
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .listener(new RequestListener<Drawable>() {
                        private void retryLoad(String tag, String finalReqId, String url, Context context, ImageView imageView) {
                            Integer retryCount = mUrlToRetryCount.get(tag);
                            if (DebugLogUtil.DEBUG) {
                                DebugLogUtil.d(TAG, "loadImpl.onLoadFailed finalReqId[%s] %s, 重试次数:%s --> %s", finalReqId, tag, retryCount, url);
                            }
                            // Retries only while a count remains: starting with 2, failures lead
                            // to loads with 1, then 0, and the third failure stops, for three
                            // attempts in all. A count removed by clear or by a success reads as
                            // null and stops the chain.
                            boolean needRetry = retryCount != null && retryCount > 0;
                            if (needRetry) {
                                // 需要继续尝试重试清返
                                load(context, finalReqId, url, imageView, retryCount - 1);
                            }
                        }

                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            // The retry is posted to the main handler, so it runs as a separate
                            // main-thread task after this callback returns; returning false lets
                            // Glide go on with its own failure handling.
                            ThreadUtils2.getMainHandler().post(() -> retryLoad(tag, finalReqId, url, context, imageView));
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            // Success ends the retry chain for this view.
                            mUrlToRetryCount.remove(tag);
                            if (DebugLogUtil.DEBUG) {
                                DebugLogUtil.d(TAG, "loadImpl.onResourceReady finalReqId[%s] %s, dataSource[%s], isFirstResource[%s] --> %s", finalReqId, tag, dataSource, isFirstResource, url);
                            }
                            return false;
                        }
                    })
                    .into(imageView);
        } else {
            ImageLoadUtil
                    .with(context)
                    .load(url)
                    .apply(new RequestOptions()
                            .priority(Priority.IMMEDIATE)
                            .format(DecodeFormat.PREFER_RGB_565))
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .listener(new RequestListener<Drawable>() {
                        private void retryLoad(String tag, String finalReqId, String url, Context context, ImageView imageView, ImageView imageViewBlur, @Nullable float[] scaleParams) {
                            // Same retry rule as the plain branch, but the retry keeps the blur
                            // view and scale parameters.
                            Integer retryCount = mUrlToRetryCount.get(tag);
                            if (DebugLogUtil.DEBUG) {
                                DebugLogUtil.d(TAG, "loadImpl.onLoadFailed finalReqId[%s] %s, 重试次数:%s --> %s", finalReqId, tag, retryCount, url);
                            }
                            boolean needRetry = retryCount != null && retryCount > 0;
                            if (needRetry) {
                                // 需要继续尝试重试清返
                                load(context, finalReqId, url, imageView, imageViewBlur, scaleParams, retryCount - 1);
                            }
                        }

                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            ThreadUtils2.getMainHandler().post(() -> retryLoad(tag, finalReqId, url, context, imageView, imageViewBlur, scaleParams));
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            mUrlToRetryCount.remove(tag);

                            // Utils.shouldSetCenterCrop decides from the loaded drawable and
                            // scaleParams whether the image fills the view by cropping or is
                            // fitted inside it.
                            boolean shouldSetCenterCrop = Utils.shouldSetCenterCrop(TAG, resource, scaleParams);
                            if (DebugLogUtil.DEBUG) {
                                DebugLogUtil.d(TAG, "loadImpl.onResourceReady finalReqId[%s] %s, dataSource[%s], shouldSetCenterCrop[%s], isFirstResource[%s] --> %s", finalReqId, tag, dataSource, shouldSetCenterCrop, isFirstResource, url);
                            }
                            { // 先显示到设置的图片
                                if (resource != null) {
                                    imageView.setScaleType(shouldSetCenterCrop ? ImageView.ScaleType.CENTER_CROP : ImageView.ScaleType.CENTER_INSIDE);
                                    imageView.setImageDrawable(resource);
                                }
                            }
                            { // 显示 背景
                                // Only a fitted image leaves empty space, so only then is the same
                                // URL loaded again with a blur transformation into the backdrop
                                // view, using the application context.
                                if (!shouldSetCenterCrop) { // inside 显示时，背景需要高斯模糊
                                    ImageLoadUtil
                                            .with(PrireRaStream.getAppCtx())
                                            .load(url)
                                            .apply(RequestOptions.bitmapTransform(new BlurTransformation(25, 16)))
                                            .into(new SimpleTarget<Drawable>() {
                                                @Override
                                                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                                    if (DebugLogUtil.DEBUG) {
                                                        DebugLogUtil.d(TAG, "loadImpl.onResourceReady onResourceReady finalReqId[%s] 加载高斯模糊图片成功 %s", finalReqId, resource);
                                                    }
                                                    imageViewBlur.setImageDrawable(resource);
                                                }
                                            });
                                }
                            }
                            // Returning true tells Glide the listener handled the result, so the
                            // target does not set the drawable; the listener has already set it
                            // above.
                            return true;
                        }
                    })
                    .into(new ImageViewTarget<Drawable>(imageView) {
                        // This target only logs; it never sets an image, since the listener takes
                        // over successful results.
                        @Override
                        protected void setResource(@Nullable final Drawable resource) {
                            if (resource != null) {
                                boolean shouldSetCenterCrop = Utils.shouldSetCenterCrop(TAG, resource, scaleParams);
                                if (DebugLogUtil.DEBUG) {
                                    DebugLogUtil.d(TAG, "loadImpl.setResource setResource finalReqId[%s] shouldSetCenterCrop:%s, view:%s",
                                            finalReqId, shouldSetCenterCrop, view);
                                }
                            } else {
                                if (DebugLogUtil.DEBUG) {
                                    DebugLogUtil.d(TAG, "loadImpl.setResource setResource finalReqId[%s] resource == null view:%s",
                                            finalReqId, view);
                                }
                            }
                        }
                    });
        }
    }

    @MainThread
    public void clear(Context context, ImageView imageView) {
        // Removing the retry count first makes any retry already posted for this view find null
        // and stop; then the view's pending request is cleared.
        String tag = Integer.toHexString(imageView.hashCode());
        mUrlToRetryCount.remove(tag);
        ImageLoadUtil.with(context).clear(imageView);
    }

    @MainThread
    public void load(Context context, String reqId, String url, ImageView imageView, Integer retryCount) {
        load(context, reqId, url, imageView, null, null, retryCount);
    }

    /**
     * Posts to the main thread so the preload map is touched only there; for each item it preloads
     * the item's first image and the first image of each child item.
     */
    public void preload(final List<InfoStreamNewsBean> list) {
        ThreadUtils2.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < list.size(); i++) {
                    InfoStreamNewsBean infoStreamNewsBean = list.get(i);
                    preload(infoStreamNewsBean);
                    List<InfoStreamNewsBean> childNewsList = infoStreamNewsBean.getChildNewsList();
                    if (!CommonUtils2.isEmpty(childNewsList)) {
                        for (int j = 0; j < childNewsList.size(); j++) {
                            InfoStreamNewsBean childNews = childNewsList.get(j);
                            preload(childNews);
                        }
                    }
                }
            }
        });

    }

    @MainThread
    private void preload(InfoStreamNewsBean infoStreamNewsBean) {
        // Only the first image URL of an item is preloaded; an empty URL returns early.
        String url = CommonUtils2.getListItem(infoStreamNewsBean.getImageUrls(), 0);

        if (TextUtils.isEmpty(url)) {
            return;
        }

        // A URL already being preloaded is not fetched twice; its entry with an empty waiter list
        // marks it in flight before the request starts, so loads arriving meanwhile are parked.
        if (mPreloadUrls.containsKey(url)) {
            return;
        }
        mPreloadUrls.put(url, new ArrayList<>());

        if (DebugLogUtil.DEBUG) {
            DebugLogUtil.d(TAG, "preload 预加载<start> [%dx%d] -->%s, -->%s",
                    -1,-1, infoStreamNewsBean.getTitle(), url);
        }

        // Fetched with the application context and no target, so the image only warms Glide's
        // caches; both outcomes release the waiting loads.
        Glide.with(PrireRaStream.getAppCtx())
                .load(url)
                .apply(new RequestOptions()
                        .priority(Priority.IMMEDIATE)
                        .format(DecodeFormat.PREFER_RGB_565))
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        if (DebugLogUtil.DEBUG) {
                            DebugLogUtil.d(TAG, "preload 预加载<end>「失败」 -->%s, -->%s", infoStreamNewsBean.getTitle(), url);
                        }
                        handlePreloadDone(url, false);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        if (DebugLogUtil.DEBUG) {
                            DebugLogUtil.d(TAG, "preload 预加载<end>「成功」 -->%s, dataSource[%s], isFirstResource[%s] -->%s", infoStreamNewsBean.getTitle(), dataSource, isFirstResource, url);
                        }
                        handlePreloadDone(url, true);
                        return false;
                    }
                })
                .preload();
    }

    @MainThread
    public void load(Context context, String reqId, String url, ImageView imageView, @Nullable ImageView imageViewBlur, @Nullable float[] scaleParams, Integer retryCount) {
        String viewTag = Integer.toHexString(imageView.hashCode());
        // While the URL is being preloaded the load is parked instead of started, so the view
        // waits for the preload rather than fetching the same URL in parallel.
        if (mPreloadUrls.containsKey(url)) {
            // Records this URL as the view's newest parked load, replacing any earlier one.
            mViewToDeferredUrl.put(viewTag, url);
            if (DebugLogUtil.DEBUG) {
                DebugLogUtil.d(TAG, "load 正在预加载 -->%s", url);
            }

            addPreloadListener(url, new ArgRunnable<Boolean>() {
                @Override
                public void call(Boolean aBoolean) {
                    // A newer load into the same view supersedes this one.
                    if (!url.equals(mViewToDeferredUrl.get(viewTag))) {
                        return;
                    }
                    // Example: the same view loads URL A twice during A's preload; both listeners
                    // match, the first removes the entry and loads, the second then finds no entry
                    // and returns, so A loads once.
                    mViewToDeferredUrl.remove(viewTag);
                    // Runs whether the preload succeeded or failed; after a failure loadImpl
                    // fetches again with its own retry budget.
                    loadImpl(context, reqId, url, imageView, imageViewBlur, retryCount, scaleParams);
                }
            });
        } else {
            if (DebugLogUtil.DEBUG) {
                DebugLogUtil.d(TAG, "load 不在预加载任务中 -->%s", url);
            }

            // A direct load also cancels any parked load for this view: if the view parked URL A
            // and now loads B, A's listener later finds no entry and does not overwrite B.
            mViewToDeferredUrl.remove(viewTag);
            loadImpl(context, reqId, url, imageView, imageViewBlur, retryCount, scaleParams);
        }
    }
}
