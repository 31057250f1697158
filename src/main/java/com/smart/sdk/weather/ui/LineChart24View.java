/*
 * Shows a horizontally scrolling 24-hour forecast with a temperature line drawn over the items.
 * setData stores the temperature range and hands the hours to the inner adapter. Each item holder
 * then sizes two spacer views so that its point view sits lower the further its temperature is
 * below the maximum. After the children are drawn, dispatchDraw walks the attached items in order,
 * reads each item's point view through the item root, and joins their positions with dots and a
 * stroked path.
 */
package com.smart.sdk.weather.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.smart.sdk.weather.databinding.Weather24HourItemBinding;
import com.smart.system.commonlib.DensityUtils;
import com.smart.system.commonlib.util.DrawableCreater;
import com.smart.system.commonlib.widget.BaseMultiItemAdapter;
import com.smart.system.commonlib.widget.BaseViewHolder;

import java.util.List;

public class LineChart24View extends RecyclerView
{
    static final String TAG = "LineChart24View";
    private Hour24Adapter hourAdapter;
    private Paint linePaint;
    private Paint pointPaint;
    private int pointRadius;
    /**
     * Every bound item holder reads this range to place its point. setData assigns it before the
     * adapter receives the list, so new bindings use the new range.
     */
    private int minTemp;
    private int maxTemp;
    /**
     * The path is reused and reset at the start of each draw pass, so points from earlier frames
     * do not pile up.
     */
    private Path linePath = new Path();

    public LineChart24View(@NonNull Context context, @Nullable AttributeSet attrs)
    {
        super(context, attrs);
        hourAdapter = new Hour24Adapter(context);
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        setAdapter(hourAdapter);

        linePaint = new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setColor(0xFFF78103);
        linePaint.setStrokeWidth(DensityUtils.dp2px(context, 3));

        pointPaint = new Paint();
        pointPaint.setAntiAlias(true);
        pointPaint.setStyle(Paint.Style.FILL);
        pointPaint.setColor(0xFFF78103);
        pointRadius = DensityUtils.dp2px(context, 4);
    }

    @Override
    protected void dispatchDraw(Canvas canvas)
    {
        // The children are drawn first, so the dots and the line appear above the item content.
        super.dispatchDraw(canvas);

        linePath.reset();
        final int childCount = getChildCount();
        for (int i = 0; i < childCount; i++)
        {
            // The cast holds only while every child is the item root inflated by Hour24Adapter.
            // Only attached children are visited, so the line covers just the hours on screen and
            // is rebuilt as the list scrolls.
            final LineChart24ViewItemView childAt = (LineChart24ViewItemView) getChildAt(i);
            final View point1 = childAt.getPoint1();
            // point1's left and top are relative to its parent. Adding the item's own offset gives
            // coordinates in this view when point1 sits directly inside the item root. The dot is
            // centred on point1's top-left corner.
            final int x = childAt.getLeft() + point1.getLeft();
            final int y = childAt.getTop() + point1.getTop();
            canvas.drawCircle(x, y, pointRadius, pointPaint);
            if (i == 0)
            {
                linePath.moveTo(x, y);
            } else
            {
                linePath.lineTo(x, y);
            }
        }
        canvas.drawPath(linePath, linePaint);
    }

    public void setData(List<HourPoint> list, int maxTemp, int minTemp)
    {
        this.maxTemp = maxTemp;
        this.minTemp = minTemp;

        hourAdapter.setData(list);
    }

    public static class HourPoint
    {
        public String hourLabel;
        public int   temperature;
        public int   iconRes;
        public String weatherDesc;
        public boolean current;
    }

    private class Hour24Adapter extends BaseMultiItemAdapter
    {

        public Hour24Adapter(Context context)
        {
            super(context);
        }

        @Override
        protected void onItemBindViewHolder(@NonNull BaseViewHolder<Object> holder, Object item, int viewType)
        {
            super.onItemBindViewHolder(holder, item, viewType);
        }

        /**
         * viewType is ignored: every hour uses the same layout and holder.
         */
        @Override
        protected BaseViewHolder onItemCreateViewHolder(@NonNull ViewGroup parent, int viewType)
        {
            final Weather24HourItemBinding inflate = Weather24HourItemBinding.inflate(layoutInflater, parent, false);
            return new Hour24ItemHolder(mContext, inflate);
        }
    }

    private class Hour24ItemHolder extends BaseViewHolder<HourPoint>
    {
        private Weather24HourItemBinding binding;
        Drawable barBackground;
        int      barMaxHeight;
        int      barTopMargin;

        public Hour24ItemHolder(Context context, @NonNull Weather24HourItemBinding bindingItem)
        {
            super(context, bindingItem.getRoot());
            this.binding = bindingItem;

            final int topMargin = DensityUtils.dp2px(context, 10);
            final int maxHeight = DensityUtils.dp2px(context, 70);
            barTopMargin = topMargin;
            barMaxHeight = maxHeight;

            // Registers the point view on the item root, which is how dispatchDraw finds it.
            bindingItem.getRoot().setPoint1(bindingItem.point1);

            DrawableCreater backgroundCreater = DrawableCreater.with(context);
            backgroundCreater.setOrientation(GradientDrawable.Orientation.TOP_BOTTOM);
            // A vertical gradient running transparent, then translucent, then transparent. It is
            // built once per holder and applied only to the current hour.
            backgroundCreater.setGradientColors(new int[]{0x00FF672D, 0x80FFBEA5, 0x00FF672D});
            barBackground = backgroundCreater.build();
        }

        @Override
        public void onBindViewHolder(HourPoint item, int groupId)
        {
            super.onBindViewHolder(item, groupId);
            final MarginLayoutParams layoutParams = (MarginLayoutParams) binding.space1.getLayoutParams();
            final MarginLayoutParams layoutParams2 = (MarginLayoutParams) binding.space2.getLayoutParams();

            LineChart24View wv = LineChart24View.this;
            // 折线点按与最高温的温差在最高温和最低温之间按比例下移
            final int tempOffset;
            if (wv.maxTemp != wv.minTemp)
            {
                // Example: maxTemp 30, minTemp 20, temperature 25 and barMaxHeight 210 px give 210
                // * 5 / 10 = 105, so the point drops halfway. Integer division truncates the
                // result. When the maximum equals the minimum, the point stays at the top.
                tempOffset = this.barMaxHeight * Math.abs(item.temperature - wv.maxTemp) / Math.abs(wv.maxTemp - wv.minTemp);
            } else
            {
                tempOffset = 0;
            }
            // space1 gets the offset plus the margin and space2 gets the rest. Their sum stays
            // barMaxHeight + barTopMargin, so every item keeps the same height whatever its
            // temperature.
            final int space2Height = this.barMaxHeight - tempOffset;
            layoutParams.height = tempOffset + this.barTopMargin;
            layoutParams2.height = space2Height;

            binding.tvWeather.setText(item.weatherDesc);
            binding.tvTemperature.setText(item.temperature + "°");
            binding.weatherIcon.setImageResource(item.iconRes);
            // Holders are recycled, so the non-current branch must clear the background and
            // restore the hour label that the current branch replaced.
            if (item.current)
            {
                binding.tvTime.setText("现在");
                binding.getRoot().setBackground(this.barBackground);
            } else
            {
                binding.tvTime.setText(item.hourLabel);
                binding.getRoot().setBackground(null);
            }
        }
    }
}
