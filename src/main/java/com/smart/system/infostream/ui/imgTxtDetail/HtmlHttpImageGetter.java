/*
 * Supplies images for Html.fromHtml text. getDrawable returns a UrlDrawable at once, loads the
 * real image in the background through ImageLoadUtil, then swaps it in scaled to the text view's
 * width. Until then the wrapper fills its bounds with a flat colour and, if setPlaceHolder gave a
 * resource, draws that resource centred. Sizes before loading come from the w and h query
 * parameters on the URL; sources that are not absolute http or https URLs get an empty wrapper
 * with zero-size bounds.
 */
package com.smart.system.infostream.ui.imgTxtDetail;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.SystemClock;
import android.text.Html;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.smart.system.commonlib.CommonUtils2;
import com.smart.system.commonlib.module.console.ConsoleLog;
import com.smart.system.commonlib.util.ImageLoadUtil;
import com.smart.system.commonlib.util.LogUtils;
import com.smart.system.commonlib.util.UriUtils;
import com.smart.system.infostream.common.debug.DebugLogUtil;

public class HtmlHttpImageGetter implements Html.ImageGetter {
    static final String TAG = "HtmlHttpImageGetter";

    private Context mContext;
    private TextView mTextView;
    private int mTextViewWidth; //文本宽度
    /**
     * Drawable resource id; 0, the default, means no placeholder is drawn.
     */
    private int placeHolder;

    public HtmlHttpImageGetter(Context context, @NonNull TextView textView, int textViewWidth) {
        this.mContext = context;
        this.mTextView = textView;
        this.mTextViewWidth = textViewWidth;
    }

    /**
     * Factor that stretches or shrinks an image to the text view's width, for example 1080 / 540 =
     * 2.0.
     */
    private float getScale(Drawable resource) {
        return (float) mTextViewWidth / resource.getIntrinsicWidth();
    }

    @Override
    public Drawable getDrawable(@Nullable String source) {
        final long startTime = SystemClock.elapsedRealtime();
        final UrlDrawable urlDrawable = new UrlDrawable();
        if (source == null || !(source.startsWith("http:") || source.startsWith("https:"))) {
            LogUtils.printf(TAG, "getDrawable 不是以http开头的非法url: %s", source);
            return urlDrawable;
        } else {
            final Uri parseUri = Uri.parse(source);
            // Opaque URIs, where no slash follows the scheme, are rejected before the query is
            // read.
            if (parseUri.isOpaque()) {
                LogUtils.printf(TAG, "getDrawable 不是严格的url: %s", source);
                return urlDrawable;
            }

            // A missing or unparsable w or h falls back to the text view width. With width 1080,
            // w=540&h=300 gives a scale of 2.0 and a 1080×600 box, while a URL without them gives
            // a square 1080×1080 box.
            final int imageWidth = CommonUtils2.parseIntOrDefault(UriUtils.getQueryParameter(parseUri, "w", null), mTextViewWidth);
            final int imageHeight = CommonUtils2.parseIntOrDefault(UriUtils.getQueryParameter(parseUri, "h", null), mTextViewWidth);
            final float scale = (float) mTextViewWidth / (float) imageWidth;

            LogUtils.printf(TAG, "getDrawable %s, imageWidth:%d, imageHeight:%d, scale:%.2f", source, imageWidth, imageHeight, scale);

            if (this.placeHolder != 0) {
                Drawable placeholderDrawable = this.mContext.getResources().getDrawable(this.placeHolder);
                // The placeholder keeps its intrinsic size and is centred in the box: a 120×120
                // resource in a 1080×600 box sits at left 480, top 240.
                Rect bounds = new Rect(0, 0, mTextViewWidth, (int) (imageHeight * scale));
                int left = (bounds.width() - placeholderDrawable.getIntrinsicWidth()) / 2;
                int top = (bounds.height() - placeholderDrawable.getIntrinsicHeight()) / 2;

                placeholderDrawable.setBounds(left, top, left + placeholderDrawable.getIntrinsicWidth(), top + placeholderDrawable.getIntrinsicHeight());
                urlDrawable.setBounds(bounds);
                urlDrawable.drawable = placeholderDrawable;
            }

            ImageLoadUtil.with(mContext).load(source).into(new SimpleTarget<Drawable>() {
                @Override
                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    super.onLoadFailed(errorDrawable);
                    LogUtils.printf(TAG, "onLoadFailed errorDrawable:%s", errorDrawable);
                }

                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    if (DebugLogUtil.isLogcatEnable()) {
                        ConsoleLog.logFormatted("[图片加载耗时%d] %s \n", SystemClock.elapsedRealtime() - startTime, source);
                    }
                    // The scale is recomputed from the decoded image, because the w and h hints
                    // may be absent or differ from the real size.
                    final float scale = getScale(resource);
                    LogUtils.printf(TAG, "onResourceReady scale:%.2f, resource:%s", scale, resource);
                    Rect bounds = new Rect(0, 0, (int) (resource.getIntrinsicWidth() * scale), (int) (resource.getIntrinsicHeight() * scale));
                    urlDrawable.setBounds(bounds);
                    resource.setBounds(bounds);
                    urlDrawable.drawable = resource;

                    //触发重绘
                    mTextView.invalidate();
                    // invalidate only redraws; setting the same text again makes the TextView
                    // measure its spans afresh, so the new image height takes effect.
                    mTextView.setText(mTextView.getText());
                }
            });
            return urlDrawable;
        }
    }

    public void setPlaceHolder(int res) {
        this.placeHolder = res;
    }

    /**
     * Stays in the text as the same drawable while its inner drawable is swapped from the
     * placeholder to the loaded image.
     */
    public class UrlDrawable extends BitmapDrawable {
        protected Drawable drawable;
        private Paint paint = new Paint();

        public UrlDrawable() {
            //设置加载时候显示的颜色
            paint.setColor(0xffd9d9d9);
            paint.setStyle(Paint.Style.FILL);
        }

        @Override
        public void draw(Canvas canvas) {
            // Any exception thrown while drawing is swallowed, so a failed draw leaves the area as
            // it is instead of propagating.
            try {
                canvas.drawRect(getBounds(), paint);
                if (drawable != null) {
                    drawable.draw(canvas);
                }
            } catch (Exception ignored) {
            }
        }
    }
}
