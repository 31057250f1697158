/*
 * Shows daily forecasts as a horizontal list of item columns and draws two orange polylines, one
 * for highs and one for lows, joining a marker view in each visible column. setData stores the min
 * and max of the highs and lows, then hands the list to the adapter. Each view holder turns its
 * day's temperatures into marker margins scaled against those bounds. dispatchDraw then reads the
 * laid-out marker positions and draws dots and lines over the children. Every child must be a
 * LineChat15DayItemView whose markers were registered by the view holder.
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

import com.smart.sdk.weather.databinding.DayItemBinding;
import com.smart.system.commonlib.DisplayUtil;
import com.smart.system.commonlib.util.DrawableCreater;
import com.smart.system.commonlib.widget.BaseMultiItemAdapter;
import com.smart.system.commonlib.widget.BaseViewHolder;

import java.util.List;

public class LineChart15DaysWeatherView extends RecyclerView {
    static final String TAG = "LineChart15DaysWeatherView";
    private DayAdapter adapter;
    /**
     * The four bounds are read by DayViewHolder at bind time, so they must be set before items
     * rebind, which setData does by assigning them before the adapter gets the list.
     */
    private int maxHighTemp;
    private int minHighTemp;
    private int maxLowTemp;
    private int minLowTemp;
    /**
     * Reused for every frame and reset at the start of each draw.
     */
    private Path highPath = new Path();
    private Path lowPath = new Path();
    private Paint linePaint;
    private Paint dotPaint;
    private int dotRadius;

    public LineChart15DaysWeatherView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        adapter = new DayAdapter(context);
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        setAdapter(adapter);

        linePaint = new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setColor(0xfff78103);
        linePaint.setStrokeWidth(DisplayUtil.dp2px(context, 3));

        dotPaint = new Paint();
        dotPaint.setAntiAlias(true);
        dotPaint.setStyle(Paint.Style.FILL);
        dotPaint.setColor(0xfff78103);
        dotRadius = DisplayUtil.dp2px(context, 4);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Drawing the children first puts the dots and lines on top of the item views.
        super.dispatchDraw(canvas);
        highPath.reset();
        lowPath.reset();
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            // The cast throws ClassCastException for any child of another type.
            LineChat15DayItemView itemView = (LineChat15DayItemView) getChildAt(i);
            View view = itemView.getPoint1();
            int x, y;
            // The item's position plus the marker's position inside it gives the marker's top-left
            // corner in this view's coordinates. The sum holds only when the marker's parent is
            // the item itself.
            x = itemView.getLeft() + view.getLeft();
            y = itemView.getTop() + view.getTop();
            canvas.drawCircle(x, y, dotRadius, dotPaint);
            // Only visible children are joined, in child order, which runs left to right here. The
            // first visible child starts each path.
            if (i == 0) {
                highPath.moveTo(x, y);
            } else {
                highPath.lineTo(x, y);
            }

            view = itemView.getPoint2();
            x = itemView.getLeft() + view.getLeft();
            y = itemView.getTop() + view.getTop();
            canvas.drawCircle(x, y, dotRadius, dotPaint);
            if (i == 0) {
                lowPath.moveTo(x, y);
            } else {
                lowPath.lineTo(x, y);
            }
        }
        canvas.drawPath(highPath, linePaint);
        canvas.drawPath(lowPath, linePaint);
    }

    /**
     * Bounds are stored first so that the rebind the adapter triggers positions markers against
     * the new range.
     */
    public void setData(List<DayPoint> list, int maxHighTemp, int minHighTemp, int maxLowTemp, int minLowTemp) {
        this.maxHighTemp = maxHighTemp;
        this.minHighTemp = minHighTemp;
        this.maxLowTemp = maxLowTemp;
        this.minLowTemp = minLowTemp;
        adapter.setData(list);
    }

    private class DayAdapter extends BaseMultiItemAdapter {
        public DayAdapter(Context context) {
            super(context);
        }

        @Override
        protected void onItemBindViewHolder(@NonNull BaseViewHolder<Object> holder, Object data, int position) {
            super.onItemBindViewHolder(holder, data, position);
        }

        @Override
        protected BaseViewHolder onItemCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            DayItemBinding binding = DayItemBinding.inflate(layoutInflater, parent, false);
            return new DayViewHolder(mContext, binding);
        }
    }

    private class DayViewHolder extends BaseViewHolder<DayPoint> {
        /**
         * scaleHeight (33dp) is the span each marker moves over. totalHeight (80dp) is the space
         * the two marker offsets share.
         */
        int scaleHeight;
        int totalHeight;
        private DayItemBinding binding;
        Drawable highlightBackground;

        public DayViewHolder(Context context, @NonNull DayItemBinding itemView) {
            super(context, itemView.getRoot());
            binding = itemView;
            scaleHeight = DisplayUtil.dp2px(context, 33);
            totalHeight = DisplayUtil.dp2px(context, 80);
            // Registering the markers with the root item view is what lets dispatchDraw find them.
            itemView.getRoot().setPoint1(itemView.point1);
            itemView.getRoot().setPoint2(itemView.point2);

            //create highlight background
            DrawableCreater creater = DrawableCreater.create(context);
            creater.setOrientation(GradientDrawable.Orientation.TOP_BOTTOM);
            // A vertical gradient that is transparent at both ends and semi-transparent in the
            // middle, built once per holder.
            creater.setColors(new int[]{0x00ff672d, 0x80ffbea5, 0x00ff672d});
            highlightBackground = creater.build();
        }

        @Override
        public void onBindViewHolder(DayPoint dayPoint, int position) {
            super.onBindViewHolder(dayPoint, position);
            MarginLayoutParams lp1, lp2;
            int top = 0, bottom = 0;
            lp1 = (MarginLayoutParams) binding.point1.getLayoutParams();
            lp2 = (MarginLayoutParams) binding.point2.getLayoutParams();
            if (maxHighTemp != minHighTemp) {
                // The top margin is the distance from the hottest high, scaled. With max 30, min
                // 20, high 25 and a 33px scale: 33*5/10 = 16 by integer division. The hottest day
                // gets 0 and the coolest 33. Equal bounds leave it 0 and avoid dividing by zero.
                top = scaleHeight * Math.abs(dayPoint.highTemp - maxHighTemp) / Math.abs(maxHighTemp - minHighTemp);
            }
            lp1.topMargin = top;
            if (maxLowTemp != minLowTemp) {
                // The low marker's bottom margin grows with distance from the coldest low. With
                // max 15, min 5 and low 9: 33*4/10 = 13. The coldest day gets 0.
                bottom = scaleHeight * Math.abs(dayPoint.lowTemp - minLowTemp) / Math.abs(maxLowTemp - minLowTemp);
            }
            lp2.bottomMargin = bottom;
            // The top margin takes what remains of the 80dp after both offsets, e.g. with 80 px,
            // 80-13-16 = 51. Margins are reassigned on every bind, so recycled items do not keep
            // old positions.
            lp2.topMargin = totalHeight - bottom - top;

            binding.tvDayName.setText(dayPoint.dayName);
            binding.tvDate.setText(dayPoint.date);
            binding.tvDayWeather.setText(dayPoint.dayWeather);
            binding.ivDayIcon.setImageResource(dayPoint.dayIcon);
            binding.tvHighTemp.setText(dayPoint.highTemp + "°");
            binding.tvLowTemp.setText(dayPoint.lowTemp + "°");
            binding.ivNightIcon.setImageResource(dayPoint.nightIcon);
            binding.tvNightWeather.setText(dayPoint.nightWeather);
            binding.tvWindDirection.setText(dayPoint.windDirection);
            binding.tvWindPower.setText(dayPoint.windPower);
            // Only the item named "今天" gets the highlight. Others are set to null so recycled
            // views drop it.
            if ("今天".equals(dayPoint.dayName)) {
                binding.getRoot().setBackground(highlightBackground);
            } else {
                binding.getRoot().setBackground(null);
            }
        }
    }

    /**
     * Plain data for one column. dayIcon and nightIcon are drawable resource ids, and highTemp and
     * lowTemp are whole degrees that also drive the marker margins.
     */
    public static class DayPoint {
        public String dayName;
        public String date;
        public String dayWeather;
        public int dayIcon;
        public int highTemp;
        public int lowTemp;
        public String nightWeather;
        public int nightIcon;
        public String windDirection;
        public String windPower;
    }
}
