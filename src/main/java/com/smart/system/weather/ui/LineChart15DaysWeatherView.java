/*
 * Shows a horizontally scrolling list of day columns, each with two marker views whose vertical
 * position follows that day's high and low temperature within the ranges given to setWeekData. The
 * inner view holder reads those ranges from the enclosing view when it binds, so they must be set
 * before or together with the data. After the children are drawn, dispatchDraw walks the attached
 * columns in child order. It joins their upper markers into one polyline and their lower markers
 * into another, with a dot at each marker.
 */
package com.smart.system.weather.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.smart.system.commonlib.util.DrawableCreater;
import com.smart.system.commonlib.ViewUtils3;
import com.smart.system.commonlib.widget.BaseMultiItemAdapter;
import com.smart.system.commonlib.widget.BaseViewHolder;
import com.smart.system.infostream.databinding.PrireRaWeather15DaysItemBinding;

import java.util.List;

public class LineChart15DaysWeatherView extends RecyclerView {
    private Path maxTempPath = new Path();
    private Path minTempPath = new Path();
    /**
     * Range bounds written by setWeekData and read by the inner holder while binding: the max pair
     * places the upper marker and the min pair places the lower one.
     */
    private int maxTempTop;
    private int maxTempBottom;
    private int minTempTop;
    private int minTempBottom;
    private Day15Adapter adapter;

    public LineChart15DaysWeatherView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        adapter = new Day15Adapter(context);
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        setAdapter(adapter);
        linePaint = new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setColor(0xFFF78103);
        linePaint.setStrokeWidth(ViewUtils3.dp2px(context, 3));
        dotPaint = new Paint();
        dotPaint.setAntiAlias(true);
        dotPaint.setStyle(Paint.Style.FILL);
        dotPaint.setColor(0xFFF78103);
        dotRadius = ViewUtils3.dp2px(context, 4);
    }

    /**
     * Stores the ranges before passing the list on, so any binding caused by the new data already
     * uses the new bounds.
     */
    public void setWeekData(List<Day15Item> dataList, int maxTempTop, int maxTempBottom, int minTempTop, int minTempBottom) {
        this.maxTempTop = maxTempTop;
        this.maxTempBottom = maxTempBottom;
        this.minTempTop = minTempTop;
        this.minTempBottom = minTempBottom;
        adapter.setData(dataList);
    }


    private Paint linePaint;
    private Paint dotPaint;
    private int dotRadius;

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Children draw first, so the dots and lines are painted on top of the day columns.
        super.dispatchDraw(canvas);
        // The paths are fields reused on every frame, so they are cleared and rebuilt from the
        // children attached right now.
        maxTempPath.reset();
        minTempPath.reset();

        final int childCount = getChildCount();
        LineChat15DayItemView itemView;
        View point1;
        View point2;
        for (int i = 0; i < childCount; i++) {
            // Every child is cast, so the item layout root must be a LineChat15DayItemView; the
            // holder registers its marker views on that root.
            itemView = (LineChat15DayItemView) getChildAt(i);
            point1 = itemView.getPoint1();
            point2 = itemView.getPoint2();

            // The item's offset plus the marker's offset gives the marker's top-left corner in
            // this view's coordinates, not its centre. This holds only if the marker's direct
            // parent is the item view.
            int x = itemView.getLeft() + point1.getLeft();
            int y = itemView.getTop() + point1.getTop();
            canvas.drawCircle(x, y, dotRadius, dotPaint);
            // The first attached child starts each polyline and later children extend it, so the
            // line spans only the columns currently laid out.
            if (i == 0) {
                maxTempPath.moveTo(x, y);
            } else {
                maxTempPath.lineTo(x, y);
            }

            x = itemView.getLeft() + point2.getLeft();
            y = itemView.getTop() + point2.getTop();
            canvas.drawCircle(x, y, dotRadius, dotPaint);
            if (i == 0) {
                minTempPath.moveTo(x, y);
            } else {
                minTempPath.lineTo(x, y);
            }
        }
        // With no children both paths are empty and nothing is stroked.
        canvas.drawPath(maxTempPath, linePaint);
        canvas.drawPath(minTempPath, linePaint);
    }


    /**
     * Single-type adapter: viewType is ignored, every row is a day column, and binding passes
     * through the base implementation unchanged.
     */
    private class Day15Adapter extends BaseMultiItemAdapter {

        public Day15Adapter(Context context) {
            super(context);
        }

        @Override
        protected void onItemBindViewHolder(@NonNull BaseViewHolder<Object> holder, Object item, int position) {
            super.onItemBindViewHolder(holder, item, position);
        }

        @Override
        protected BaseViewHolder onItemCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            PrireRaWeather15DaysItemBinding binding = PrireRaWeather15DaysItemBinding.inflate(layoutInflater, parent, false);
            return new Day15ItemViewHolder(mContext, binding);
        }
    }

    /**
     * Inner (non-static) class, so binding can read the enclosing view's temperature ranges.
     */
    private class Day15ItemViewHolder extends BaseViewHolder<Day15Item> {
        private PrireRaWeather15DaysItemBinding binding;
        int topGap;
        int barHeight;
        Drawable selectedBackground;

        public Day15ItemViewHolder(Context context, @NonNull PrireRaWeather15DaysItemBinding binding) {
            super(context, binding.getRoot());
            this.binding = binding;

            topGap = ViewUtils3.dp2px(context, 33);
            barHeight = ViewUtils3.dp2px(context, 80);

            // Hands the marker views to the row root so the enclosing dispatchDraw can find them.
            binding.getRoot().setPoint1(binding.point1);
            binding.getRoot().setPoint2(binding.point2);

            // The gradient is built once per holder and reused whenever the bound day is the
            // current one.
            DrawableCreater creater = DrawableCreater.obtain(context);
            creater.setOrientation(GradientDrawable.Orientation.TOP_BOTTOM);
            creater.setGradientColors(new int[]{0x00FF672D, 0x80FFBEA5, 0x00FF672D});
            selectedBackground = creater.build();
        }

        @Override
        public void onBindViewHolder(Day15Item day15Item, int adapterPosition) {
            super.onBindViewHolder(day15Item, adapterPosition);
            MarginLayoutParams barLayoutParams1 = (MarginLayoutParams) binding.point1.getLayoutParams();
            MarginLayoutParams barLayoutParams2 = (MarginLayoutParams) binding.point2.getLayoutParams();

            int topMargin = 0;
            int bottomMargin = 0;
            // The top margin grows with the distance from maxTempTop, and a value at maxTempBottom
            // gets the full topGap. For example, with range 30..20 and a max of 25, the margin is
            // topGap*5/10, half of topGap (integer division truncates). Equal bounds would divide
            // by zero, so the margin stays 0.
            if (maxTempTop != maxTempBottom) {
                topMargin = topGap * Math.abs(day15Item.maxTemperature - maxTempTop) / Math.abs(maxTempTop - maxTempBottom);
            }
            barLayoutParams1.topMargin = topMargin;

            // The bottom margin grows with the distance from minTempBottom. For example, with
            // range 15..5 and a min of 8, the margin is topGap*3/10.
            if (minTempTop != minTempBottom) {
                bottomMargin = topGap * Math.abs(day15Item.minTemperature - minTempBottom) / Math.abs(minTempTop - minTempBottom);
            }
            barLayoutParams2.bottomMargin = bottomMargin;
            // The lower marker's top margin fills whatever remains of barHeight after both
            // margins, so its position depends on both temperatures.
            barLayoutParams2.topMargin = barHeight - bottomMargin - topMargin;

            binding.tvWeek.setText(day15Item.weekText);
            binding.tvDate.setText(day15Item.dateText);

            binding.tvDayWeather.setText(day15Item.dayWeatherText);
            binding.dayWeatherIcon.setImageResource(day15Item.dayIconRes);
            binding.tvMaxTemperature.setText(day15Item.maxTemperature + "°");
            binding.tvMinTemperature.setText(day15Item.minTemperature + "°");

            binding.nightWeatherIcon.setImageResource(day15Item.nightIconRes);
            binding.tvNightWeather.setText(day15Item.nightWeatherText);

            binding.tvWind.setText(day15Item.windText);
            binding.tvWindPower.setText(day15Item.windPowerText);
            // Only the item whose week label equals the literal current-day text gets the
            // highlight. Other rows clear it, because a recycled row may still carry it.
            if ("今天".equals(day15Item.weekText)) {
                binding.getRoot().setBackground(selectedBackground);
            } else {
                binding.getRoot().setBackground(null);
            }
        }
    }


    public static class Day15Item {
        public String weekText;
        public String dateText;
        public String dayWeatherText;
        public int dayIconRes;
        public int maxTemperature;
        public int minTemperature;
        public String nightWeatherText;
        public int nightIconRes;
        public String windText;
        public String windPowerText;
    }
}
