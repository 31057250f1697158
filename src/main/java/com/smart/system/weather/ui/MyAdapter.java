/*
 * Feeds the weather screen list. Items wrapped in RequestHolder choose their row type through
 * their code, and onItemCreateViewHolder maps codes 1 to 6 to current weather, today/tomorrow,
 * 15-day, 24-hour, ad placement and end-of-list holders. Anything else falls back to the base
 * adapter. The ad card styling, the ad view helper and the ad renderer callback are created once
 * per adapter and shared by every ad-place holder. The helper is released in onDestroy.
 */
package com.smart.system.weather.ui;

import android.content.Context;
import android.content.res.Resources;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.smart.system.commonlib.reusable.RequestHolder;
import com.smart.system.commonlib.widget.BaseMultiItemAdapter;
import com.smart.system.commonlib.widget.BaseViewHolder;
import com.smart.system.infostream.InfoStreamManager;
import com.smart.system.infostream.R;
import com.smart.system.infostream.PrireRaWidgetParams;
import com.smart.system.infostream.databinding.PrireRaWeatherRvItemAdPlaceBinding;
import com.smart.system.infostream.databinding.PrireRaWeatherRvItemCurWeatherBinding;
import com.smart.system.infostream.databinding.PrireRaWeatherRvItemDay15Binding;
import com.smart.system.infostream.databinding.PrireRaWeatherRvItemHour24Binding;
import com.smart.system.infostream.databinding.PrireRaWeatherRvOverBinding;
import com.smart.system.infostream.databinding.PrireRaWeatherTodayTomorrowBinding;
import com.smart.system.infostream.ui.NewsCardParams;
import com.smart.system.infostream.ui.imgTxtDetail.AdViewReusableHelper;
import com.smart.system.weather.viewHolder.AdPlaceViewHolder;
import com.smart.system.weather.viewHolder.CurrentViewHolder;
import com.smart.system.weather.viewHolder.Day15ViewHolder;
import com.smart.system.weather.viewHolder.Hour24ViewHolder;
import com.smart.system.weather.viewHolder.OverViewHolder;
import com.smart.system.weather.viewHolder.WeatherTodayTomorrowViewHolder;

/**
 * 天气界面的列表Adapter。
 */
public class MyAdapter extends BaseMultiItemAdapter {
    /**
     * Built once from resources and the info-stream config, so every ad card in this list shares
     * the same title and property text styling.
     */
    private NewsCardParams cardParams;
    private NativeAdRenderer adEventCallback;
    /**
     * One instance for the whole list, passed to each ad-place holder and destroyed in onDestroy.
     */
    private AdViewReusableHelper adViewHelper = new AdViewReusableHelper(5);

    public MyAdapter(Context context) {
        super(context);
        Resources res = context.getResources();
        adEventCallback = new NativeAdRenderer();
        cardParams = NewsCardParams.obtain()
                .setPrireRaWidgetParams(PrireRaWidgetParams.obtain())
                .setTitleMaxLines(InfoStreamManager.getConfig().getRelatedTextMaxLines())
                .setTitleTextSize(res.getDimensionPixelSize(R.dimen.smart_info_weather_native_ad_title_size))
                .setTitleTextColor(res.getColor(R.color.smart_info_detail_related_news_title_textColor))
                .setPropertyTextSize(res.getDimensionPixelSize(R.dimen.smart_info_detail_related_news_properties_textSize))
                .setPropertyTextColor(res.getColor(R.color.smart_info_detail_related_news_properties_textColor))
                .setTitleLineSpacingExtra(0);
    }

    @Override
    protected int getViewType(int position) {
        // A RequestHolder's code becomes the view type directly. It must match a branch in
        // onItemCreateViewHolder, or the row gets the base holder.
        Object item = mData.get(position);
        if (item instanceof RequestHolder) {
            return ((RequestHolder) item).getCode();
        }
        return super.getViewType(position);
    }

    @Override
    public void onDestroy() {
        // Base cleanup runs first, then the shared ad helper is destroyed; ad holders must not use
        // it afterwards.
        super.onDestroy();
        this.adViewHelper.destroy();
    }

    @Override
    protected BaseViewHolder onItemCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Code 1 gives current weather, 6 today/tomorrow, 2 the 15-day chart, 3 the 24-hour chart,
        // 4 an ad placement and 5 the end-of-list row.
        if (viewType == 1) {
            PrireRaWeatherRvItemCurWeatherBinding binding = PrireRaWeatherRvItemCurWeatherBinding
                    .inflate(layoutInflater, parent, false);
            return new CurrentViewHolder(mContext, binding);
        }
        else if (viewType == 6) {
            PrireRaWeatherTodayTomorrowBinding binding = PrireRaWeatherTodayTomorrowBinding
                    .inflate(layoutInflater, parent, false);
            return new WeatherTodayTomorrowViewHolder(mContext, binding);
        }
        else if (viewType == 2) {
            PrireRaWeatherRvItemDay15Binding binding = PrireRaWeatherRvItemDay15Binding
                    .inflate(layoutInflater, parent, false);
            return new Day15ViewHolder(mContext, binding);
        }
        else if (viewType == 3) {
            PrireRaWeatherRvItemHour24Binding binding = PrireRaWeatherRvItemHour24Binding
                    .inflate(layoutInflater, parent, false);
            return new Hour24ViewHolder(mContext, binding);
        }
        else if (viewType == 4) {
            PrireRaWeatherRvItemAdPlaceBinding binding = PrireRaWeatherRvItemAdPlaceBinding
                    .inflate(layoutInflater, parent, false);
            // Only this holder receives the shared card params, ad helper and renderer callback.
            return new AdPlaceViewHolder(mContext, binding, cardParams, adViewHelper, adEventCallback);
        }
        else if (viewType == 5) {
            PrireRaWeatherRvOverBinding binding = PrireRaWeatherRvOverBinding
                    .inflate(layoutInflater, parent, false);
            return new OverViewHolder(mContext, binding);
        }
        // View types not listed above are created by the base adapter.
        return super.onItemCreateViewHolder(parent, viewType);
    }
}
