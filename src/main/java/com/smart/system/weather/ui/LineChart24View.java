/*
 * Shows a horizontally scrolling list of hourly columns and joins one marker per attached column
 * into a single temperature line with dots. Each column places its marker by splitting a fixed
 * height between two spacer views, in proportion to the hour's temperature within the range passed
 * to setHourlyData. The inner holder reads that range from the enclosing view at bind time, so it
 * must be set before or together with the list.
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
import com.smart.system.infostream.databinding.PrireRaWeather24HourItemBinding;

import java.util.List;

public class LineChart24View extends RecyclerView {
    private Path linePath = new Path();
    /**
     * Range read by the inner holder: a temperature equal to tempTop gives no bar, and one equal
     * to tempBottom gives the full barMaxHeight.
     */
    private int tempTop;
    private int tempBottom;

    public LineChart24View(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        adapter = new Hour24Adapter(context);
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
     * The range is stored before the list reaches the adapter, so bindings triggered by the new
     * data use it.
     */
    public void setHourlyData(List<Hour24Item> dataList, int tempTop, int tempBottom) {
        this.tempTop = tempTop;
        this.tempBottom = tempBottom;
        adapter.setData(dataList);
    }

    private Paint linePaint;
    private Paint dotPaint;
    private int dotRadius;

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Children draw first so the line sits on top. The path field is reused on every frame and
        // is cleared before being rebuilt.
        super.dispatchDraw(canvas);
        linePath.reset();

        final int childCount = getChildCount();
        LineChart24ViewItemView itemView;
        View point1;
        int x;
        int y;
        for (int i = 0; i < childCount; i++) {
            // The cast requires every row root to be a LineChart24ViewItemView with its marker
            // registered by the holder.
            itemView = (LineChart24ViewItemView) getChildAt(i);
            point1 = itemView.getPoint1();

            // This is the marker's top-left corner in this view's coordinates, valid when the item
            // view is the marker's direct parent.
            x = itemView.getLeft() + point1.getLeft();
            y = itemView.getTop() + point1.getTop();
            canvas.drawCircle(x, y, dotRadius, dotPaint);
            // The first attached child starts the path and the rest extend it; with no children
            // nothing is drawn.
            if (i == 0) {
                linePath.moveTo(x, y);
            } else {
                linePath.lineTo(x, y);
            }
        }
        canvas.drawPath(linePath, linePaint);
    }

    private Hour24Adapter adapter;

    /**
     * viewType is ignored, so every row is an hourly column, and binding goes through the base
     * implementation unchanged.
     */
    private class Hour24Adapter extends BaseMultiItemAdapter {

        public Hour24Adapter(Context context) {
            super(context);
        }

        @Override
        protected void onItemBindViewHolder(@NonNull BaseViewHolder<Object> holder, Object item, int position) {
            super.onItemBindViewHolder(holder, item, position);
        }

        @Override
        protected BaseViewHolder onItemCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            PrireRaWeather24HourItemBinding binding = PrireRaWeather24HourItemBinding.inflate(layoutInflater, parent, false);
            return new Hour24ItemViewHolder(mContext, binding);
        }
    }

    /**
     * Inner class so binding can read tempTop and tempBottom. The dp sizes are converted to pixels
     * once per holder.
     */
    private class Hour24ItemViewHolder extends BaseViewHolder<Hour24Item> {
        private PrireRaWeather24HourItemBinding binding;
        int topOffset;
        int barMaxHeight;
        Drawable selectedBackground;

        public Hour24ItemViewHolder(Context context, @NonNull PrireRaWeather24HourItemBinding binding) {
            super(context, binding.getRoot());
            this.binding = binding;

            topOffset = ViewUtils3.dp2px(context, 10);
            barMaxHeight = ViewUtils3.dp2px(context, 70);

            // Lets the enclosing dispatchDraw find this row's marker.
            binding.getRoot().setPoint1(binding.point1);

            DrawableCreater creater = DrawableCreater.obtain(context);
            creater.setOrientation(GradientDrawable.Orientation.TOP_BOTTOM);
            creater.setGradientColors(new int[]{0x00FF672D, 0x80FFBEA5, 0x00FF672D});
            selectedBackground = creater.build();
        }

        @Override
        public void onBindViewHolder(Hour24Item day24Item, int adapterPosition) {
            super.onBindViewHolder(day24Item, adapterPosition);

            MarginLayoutParams barLayoutParams1 = (MarginLayoutParams) binding.space1.getLayoutParams();
            MarginLayoutParams barLayoutParams2 = (MarginLayoutParams) binding.space2.getLayoutParams();

            int barHeight = 0;
            // Example: with barMaxHeight 70dp, range 30..20 and temperature 24, barHeight is
            // 70*6/10 = 42dp (in px, truncated). space1 becomes 42+10dp and space2 28dp, so the
            // two spacers always add up to barMaxHeight + topOffset. Equal bounds keep barHeight
            // at 0 instead of dividing by zero.
            if (tempTop != tempBottom) {
                barHeight = barMaxHeight * Math.abs(day24Item.temperature - tempTop) / Math.abs(tempTop - tempBottom);
            }
            int spaceHeight = barMaxHeight - barHeight;
            barLayoutParams1.height = barHeight + topOffset;
            barLayoutParams2.height = spaceHeight;

            binding.tvWeather.setText(day24Item.weatherText);
            binding.tvTemperature.setText(day24Item.temperature + "°");
            binding.weatherIcon.setImageResource(day24Item.iconRes);
            // The current hour shows the literal now label instead of its time and gets the
            // gradient. Other rows clear the background, because recycled rows may still have it.
            if (day24Item.isNow) {
                binding.tvTime.setText("现在");
                binding.getRoot().setBackground(selectedBackground);
            } else {
                binding.tvTime.setText(day24Item.time);
                binding.getRoot().setBackground(null);
            }
        }
    }


    public static class Hour24Item {
        public String time;
        public String weatherText;
        public int iconRes;
        public int temperature;
        public boolean isNow; //是否 现在
    }
}
