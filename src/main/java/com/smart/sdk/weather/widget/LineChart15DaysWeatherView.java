package com.smart.sdk.weather.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Paint.FontMetrics;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.Point;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

import com.smart.sdk.weather.R;
import com.smart.sdk.weather.bean.Weather15DayBean;
import com.smart.sdk.weather.utils.DateUtil;
import com.smart.sdk.weather.utils.WeatherIcons;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 描述：15天折线天气
 */
public class LineChart15DaysWeatherView extends View {
    /**
     * The overall vertical padding for the date text.横轴每条天气信息之间的间距
     */
    private static final int OVERALL_VERTICAL_PADDING_DAY = 10;
    /**
     * The overall vertical padding for the date text.横轴文字距离数字的间距
     */
    private static final int OVERALL_VERTICAL_PADDING_DAY_PAINT = 36;
    /**
     * The daily forecasts to draw.
     */
    private List<DayForecast> dayItems = new ArrayList<>();
    /**
     * 偏移Y
     */
    private int offsetY = 0;

    /**
     * The top padding.
     */
    private int topPadding = 20;
    /**
     * The left margin.左侧外边距
     */
    private int marginDp = 35;
    private Path dayPath;
    private Path nightPath;
    /**
     * The day line color.
     */
    private int dayLineColor = Color.parseColor("#f78103");
    /**
     * The night line color.
     */
    private int nightLineColor = Color.parseColor("#2d9aff");
    /**
     * The line stroke width.
     */
    private float lineWidth = 2;
    /**
     * The day point color.
     */
    private int dayPointColor = Color.parseColor("#f78103");
    /**
     * The point diameter.
     */
    private float pointDiameter = 8;
    /**
     * The point stroke width.
     */
    private float pointStrokeWidth = 8;
    /**
     * The text color.
     */
    private int textColor = Color.parseColor("#000000");
    /**
     * Whether the line is a bezier line.
     * 曲线类型 是否绘制贝塞尔曲线、折线曲线
     */
    private boolean bezierLine = false;
    /**
     * Whether the point is drawn as a dot.
     */
    private boolean dotMode = false;
    /**
     * Paint for the day line.
     */
    private Paint dayLinePaint;
    /**
     * Paint for the night line.
     */
    private Paint nightLinePaint;
    /**
     * Paint for the day point.
     */
    private Paint dayPointPaint;
    /**
     * Paint for the night point.
     */
    private Paint nightPointPaint;
    /**
     * Paint for the weather text.
     */
    private Paint weatherTextPaint;
    /**
     * Paint for the week text.
     */
    private Paint weekTextPaint;
    /**
     * Paint for the date text.
     */
    private Paint dateTextPaint;
    /**
     * Paint for the wind text.
     */
    private Paint windTextPaint;
    /**
     * The weather text's height.计算天气文字的高度
     */
    private int weatherTextHeight;
    /**
     * The week text's height.
     */
    private int weekTextHeight;
    /**
     * The date text's height.
     */
    private int dateTextHeight;
    /**
     * The wind text's height.风向的高度
     */
    private int windTextHeight;
    /**
     * The view's start x.
     */
    private int startX;
    /**
     * The view's end x.
     */
    private int endX;
    /**
     * The item spacing.
     */
    private int itemSpacing;
    /**
     * The chart's height.可绘制高度
     */
    private int chartHeight;
    /**
     * The default item width.
     */
    private int defaultItemWidth;
    /**
     * The day points.
     */
    private Point[] dayPoints;
    /**
     * The night points.
     */
    private Point[] nightPoints;
    /**
     * The vertical gap.天气文字 风向文字 日期 气温（阴阳数据） left 距离高度的内边距
     */
    private int verticalGap;
    /**
     * The left margin in pixels.
     */
    private int leftMargin;
    /**
     * The extra points.
     */
    private Point[] extraPoints;
    /**
     * Whether the data are ready.
     */
    private boolean dataReady = false;
    /**
     * Whether animation is running.
     */
    private boolean animating = false;
    /**
     * The current animation progress.
     */
    private float animationProgress = 0.0f;

    private LineChartTouchListener touchListener;

    private Weather15DayBean maxDayBean;
    private Weather15DayBean minDayBean;
    private Weather15DayBean maxNightBean;
    private Weather15DayBean minNightBean;


    public LineChart15DaysWeatherView(Context context) {
        this(context, null);
    }

    /**
     * 构造函数
     *
     * @param context
     * @param attrs
     */
    public LineChart15DaysWeatherView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * 构造函数
     *
     * @param context
     * @param attrs
     * @param defStyle
     */
    public LineChart15DaysWeatherView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // init attributes
        this.readAttributes(context, attrs);
        // init painters
        this.initPaints();
    }


    boolean isDraw = false;

    /**
     * dp2px
     *
     * @param dpValue
     * @return
     */
    private int dpToPx(final float dpValue) {
        // Adds 0.5 to round to the nearest pixel instead of truncating. For example, 35dp at
        // density 3 gives 105.5, which becomes 105.
        return (int) (dpValue * getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Points and paths are built on the first draw after a reset. resetChart clears dataReady
        // so new data is laid out once. With no items, dataReady stays false and this runs on
        // every draw.
        if (!this.dataReady) {
            this.computePoints();
        }

        // draw day infomation
        this.drawDayInfo(canvas);
        // draw day points
        this.drawDayPoints(canvas);
        // draw day line
        this.drawDayLine(canvas);
        // draw night line
        this.drawNightLine(canvas);
        // draw night points
        this.drawNightPoints(canvas);
        // draw night infomation
        this.drawNightInfo(canvas);

        isDraw = false;

    }

    /**
     * draw text
     *
     * @param canvas   The canvas to draw
     * @param text     The text to draw
     * @param centerX  The center x
     * @param baseline The baseline y
     * @param paint    The paint
     */
    private void drawText(Canvas canvas, String text, float centerX, float baseline, Paint paint) {
        if (text == null) {
            return;
        }

        // set text align
        paint.setTextAlign(Align.CENTER);
        // draw it.
        canvas.drawText(text, centerX, baseline, paint);
    }

    /**
     * draw night info
     *
     * @param canvas The canvas to draw
     */
    private void drawNightInfo(Canvas canvas) {
        // The night text is drawn for every day point. All rows share one y, taken from the lowest
        // night temperature, so the text sits level just under the lowest point of the night line.
        if (dayPoints == null) {
            return;
        }

        // get the radius of the point
        int radius = dpToPx(pointStrokeWidth) / 2;
        // number of points to draw
        int pointNumToDraw = this.dayPoints.length;
        // During animation only a prefix of the points is drawn. For example, 15 points at
        // progress 0.5 give round(7.5) = 8.
        if (this.animating) {
            // while is animating, the point count is changing
            pointNumToDraw = Math.round(pointNumToDraw * this.animationProgress);
        }
        // start to draw
        for (int i = 0; i < pointNumToDraw; i++) {
            Point point = dayPoints[i];
            // Points are filled in index order, so the first null marks the end of what has been
            // computed.
            if (point == null) {
                break;
            }
            int centerX = point.x;
            int centerY = getNightTempY(minNightBean.getNightTemperature());
            String nightTemp = dayItems.get(i).getForecast().getNightTemperature();
            drawText(canvas, nightTemp + "°", centerX, centerY + dateTextHeight + verticalGap, this.dateTextPaint);
            Bitmap bmp = BitmapFactory.decodeStream(getResources().openRawResource(WeatherIcons.getNightIconRes(dayItems.get(i).getForecast().getNightWeatherCode())));
            Paint paint = new Paint();
            // Subtracting half the bitmap width centres the icon on the column.
            canvas.drawBitmap(bmp, centerX - bmp.getWidth() / 2, centerY + dateTextHeight + verticalGap * 2, paint);
            String nightWeather = dayItems.get(i).getForecast().getNightWeather();
            // Each row below the temperature adds one more verticalGap plus the heights of the
            // rows above it. Weather, wind direction and wind power stack in that order.
            drawText(canvas, nightWeather, centerX, centerY + dateTextHeight + verticalGap * 3 + offsetY + weatherTextHeight, this.weatherTextPaint);
            String dayWindDirection = dayItems.get(i).getForecast().getDayWindDirection();
            drawText(canvas, dayWindDirection, centerX, centerY + dateTextHeight + verticalGap * 4 + offsetY + weatherTextHeight + windTextHeight, this.windTextPaint);
            String dayWindPower = dayItems.get(i).getForecast().getDayWindPower();
            drawText(canvas, dayWindPower, centerX, centerY + dateTextHeight + verticalGap * 5 + offsetY + weatherTextHeight + windTextHeight + windTextHeight, this.windTextPaint);
        }
    }

    /**
     * draw the night paths
     *
     * @param canvas
     */
    private void drawNightLine(Canvas canvas) {
        canvas.drawPath(this.nightPath, this.nightLinePaint);
    }

    /**
     * 绘制day 文本区域高度
     *
     * @return
     */
    private float getViewDrawHeight() {
        return chartHeight;
    }


    /**
     * draw night points
     *
     * @param canvas
     */
    private void drawNightPoints(Canvas canvas) {
        if (dayPoints == null) {
            return;
        }

        // get the radius of the point
        float radius = dpToPx(this.pointStrokeWidth) / 2;
        // number of points to draw
        int pointNumToDraw = this.nightPoints.length;
        if (this.animating) {
            // while is animating, the point count is changing
            pointNumToDraw = Math.round(pointNumToDraw * this.animationProgress);
        }
        // start to draw
        if (dotMode) {
            for (int i = 0; i < pointNumToDraw; i++) {
                Point point = this.nightPoints[i];
                if (point == null) {
                    break;
                }
                canvas.drawPoint(point.x, point.y, this.nightPointPaint);
            }
        } else {
            for (int i = 0; i < pointNumToDraw; i++) {
                Point point = this.nightPoints[i];
                if (point == null) {
                    break;
                }
                canvas.drawCircle(point.x, point.y, radius, this.nightPointPaint);
            }
        }
    }

    /**
     * draw day infomation
     *
     * @param canvas The canvas to draw
     */
    private void drawDayInfo(Canvas canvas) {
        if (dayPoints == null) {
            return;
        }

        // get the radius of the point
        int radius = dpToPx(this.pointStrokeWidth) / 2;
        // number of points to draw
        int pointNumToDraw = this.dayPoints.length;
        if (this.animating) {
            // while is animating, the point count is changing
            pointNumToDraw = Math.round(pointNumToDraw * this.animationProgress);
        }

        // start to draw
        for (int i = 0; i < pointNumToDraw; i++) {
            Point point = this.dayPoints[i];

            if (point == null) {
                break;
            }

            // center x of the point
            int centerX = point.x;
            // The first baseline is weekTextHeight, so the week row sits at the top of the view.
            // Date, weather, icon and temperature each drop by a further verticalGap.
            drawText(canvas, DateUtil.getDayLabel(dayItems.get(i).getForecast().getDate()), centerX, weekTextHeight, this.weekTextPaint);
            drawText(canvas, DateUtil.toMonthDayText(dayItems.get(i).getForecast().getDate()), centerX, weekTextHeight + dateTextHeight + this.verticalGap, this.dateTextPaint);
            String dayWeather = dayItems.get(i).getForecast().getDayWeather();
            drawText(canvas, dayWeather, centerX, weatherTextHeight + weekTextHeight + dateTextHeight + verticalGap * 2, this.weatherTextPaint);
            Bitmap bmp = BitmapFactory.decodeStream(getResources().openRawResource(WeatherIcons.getDayIconRes(dayItems.get(i).getForecast().getDayWeatherCode())));
            Paint paint = new Paint();
            canvas.drawBitmap(bmp, centerX - bmp.getWidth() / 2, weatherTextHeight + weekTextHeight + dateTextHeight + verticalGap * 3, paint);
            String dayTemp = dayItems.get(i).getForecast().getDayTemperature();
            drawText(canvas, dayTemp + "°", centerX, weatherTextHeight + weekTextHeight + dateTextHeight + verticalGap * 4 + offsetY + dateTextHeight, this.dateTextPaint);
        }
    }


    /**
     * draw day points
     *
     * @param canvas
     */
    private void drawDayPoints(Canvas canvas) {
        if (dayPoints == null) {
            return;
        }

        // get the radius of the point
        float radius = dpToPx(this.pointStrokeWidth) / 2;
        // number of points to draw
        int pointNumToDraw = this.dayPoints.length;
        if (this.animating) {
            // while is animating, the point count is changing
            pointNumToDraw = Math.round(pointNumToDraw * this.animationProgress);
        }
        // start to draw
        if (dotMode) {
            for (int i = 0; i < pointNumToDraw; i++) {
                Point point = this.dayPoints[i];

                if (point == null) {
                    break;
                }
                canvas.drawPoint(point.x, point.y, this.dayPointPaint);
            }
        } else {
            for (int i = 0; i < pointNumToDraw; i++) {
                Point point = this.dayPoints[i];

                if (point == null) {
                    break;
                }
                canvas.drawCircle(point.x, point.y, radius, this.dayPointPaint);
            }
        }
    }

    /**
     * draw the day path
     *
     * @param canvas
     */
    private void drawDayLine(Canvas canvas) {
        canvas.drawPath(this.dayPath, this.dayLinePaint);
    }

    /**
     * get the y
     *
     * @return
     */
    private int getDayTempY(String dayTemperature) {
        int maxTemp = Integer.parseInt(maxDayBean.getDayTemperature());
        int minTemp = Integer.parseInt(minDayBean.getDayTemperature());
        int currentTemp = Integer.parseInt(dayTemperature);
        // Scales the distance from the maximum into the chart height. The maximum maps to 0 and
        // the minimum to chartHeight. For example, with max 30, min 20, temperature 25 and
        // chartHeight 120px, the offset is 0.5 × 120 = 60. When max equals min the offset is 0,
        // so the line sits at the top of its band. parseInt throws on non-numeric
        // temperatures.
        float y = maxTemp == minTemp ? 0f : Math.abs(currentTemp - maxTemp) * 100f / (Math.abs(maxTemp - minTemp) * 100f) * getViewDrawHeight();
        y = y + weatherTextHeight + weekTextHeight + dateTextHeight;
        // Puts the day band below the day text block: week, date, weather, icon and temperature
        // rows plus five gaps.
        return (int) (y + verticalGap * 5 + offsetY + dateTextHeight);
    }

    private int getNightTempY(String nightTemperature) {
        int maxTemp = Integer.parseInt(maxNightBean.getNightTemperature());
        int minTemp = Integer.parseInt(minNightBean.getNightTemperature());
        int currentTemp = Integer.parseInt(nightTemperature);
        float y = maxTemp == minTemp ? 0f : Math.abs(currentTemp - maxTemp) * 100f / (Math.abs(maxTemp - minTemp) * 100f) * getViewDrawHeight();
        y = y + weatherTextHeight + weekTextHeight + dateTextHeight;
        // Same scaling as the day line, but the base is five gaps lower, so the night band starts
        // below the day band's base.
        return (int) (y + verticalGap * 10 + offsetY + dateTextHeight);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The action is not masked, so pointer-down and pointer-up events with an index fall
        // through to return true.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Stored so ACTION_UP can tell a tap from a drag.
                touchDownX = event.getX();
                ViewParent p = getParent();
                if (p != null) {
                    // walk up to the nearest ViewPager ancestor
                    ViewParent ancestor = p;
                    // The walk starts at the grandparent; the direct parent gets no disallow
                    // request here. Returning true on DOWN is what makes ACTION_UP arrive.
                    do {
                        ancestor = ancestor.getParent();
                    } while (ancestor != null && !(ancestor instanceof ViewPager));
                    if (ancestor instanceof ViewPager) {
                        ((ViewPager) ancestor).requestDisallowInterceptTouchEvent(true);
                    }
                    return true;
                }

                break;
            case MotionEvent.ACTION_UP:
                if (dayPoints != null && dayItems != null && dayItems.size() > 0) {
                    // Counts as a tap only if the finger moved less than 2px horizontally between
                    // down and up.
                    if (Math.abs(event.getX() - touchDownX) < 2) {
                        for (int i = 0; i < dayPoints.length; i++) {
                            // Each column owns the half-open range [x − itemSpacing/2, x +
                            // itemSpacing/2). For example, with spacing 225 and x 105 the range is
                            // [-7, 217), so adjacent columns never both match.
                            if (event.getX() < dayPoints[i].x + itemSpacing / 2 && event.getX() >= dayPoints[i].x - itemSpacing / 2) {
                                if (touchListener != null) {
                                    touchListener.onDayClicked(dayItems.get(i).getForecast());
                                }
                                break;
                            }
                        }
                        return true;
                    }

                }
        }
        // Always consumes, so any click listener set on this view does not fire from these events.
        return true;
    }

    /**
     * Measure the view
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // endX already includes leftMargin, so the margin is counted again here and leaves the
        // same space after the last column. For example, 15 days, spacing 225 and margin 105 give
        // 105 + 105 + 14 × 225 = 3360px plus padding.
        int thisViewWidth = this.leftMargin + this.endX;
        int width = thisViewWidth + getPaddingLeft() + getPaddingRight();

        //检测测量模式 getmode
        int modeHeight = MeasureSpec.getMode(heightMeasureSpec);
        //获取大小 getSize
        int sizeHeight = MeasureSpec.getSize(heightMeasureSpec);

        //如果是确定大小的就用这个长度作为图片高度
        int height = MeasureSpec.EXACTLY == modeHeight ? sizeHeight + (getPaddingTop() + getPaddingBottom()) : sizeHeight;

        setMeasuredDimension(width, height);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    /**
     * read the attributes
     *
     * @param context The context
     * @param attrs   The attrs
     */
    private void readAttributes(final Context context, final AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.WeatherLineChartView);
        // The fallback of 225 is in raw pixels, not dp.
        this.defaultItemWidth = ta.getDimensionPixelSize(R.styleable.WeatherLineChartView_weather_item_width, 225);
        ta.recycle();
    }


    /**
     * init night paints
     */
    private void initNightPaints() {
        // line
        this.nightLinePaint = new Paint();
        this.nightLinePaint.setAntiAlias(true);
        this.nightLinePaint.setStyle(Style.STROKE);
        this.nightLinePaint.setColor(this.nightLineColor);
        this.nightLinePaint.setStrokeWidth(dpToPx(this.lineWidth));

        // draw point
        this.nightPointPaint = new Paint();
        this.nightPointPaint.setAntiAlias(true);
        this.nightPointPaint.setStyle(Style.FILL);
        this.nightPointPaint.setColor(this.nightLineColor);
        this.nightPointPaint.setStrokeWidth(dpToPx(pointStrokeWidth));
    }

    /**
     * measure text height
     */
    private void measureTextHeights() {
        FontMetrics fontMetrics = this.weatherTextPaint.getFontMetrics();
        // Uses the full top-to-bottom extent, truncated to int, as the row height in every layout
        // offset.
        this.weatherTextHeight = (int) (fontMetrics.bottom - fontMetrics.top);

        fontMetrics = this.weekTextPaint.getFontMetrics();
        this.weekTextHeight = (int) (fontMetrics.bottom - fontMetrics.top);

        fontMetrics = this.dateTextPaint.getFontMetrics();
        this.dateTextHeight = (int) (fontMetrics.bottom - fontMetrics.top);

        fontMetrics = this.windTextPaint.getFontMetrics();
        this.windTextHeight = (int) (fontMetrics.bottom - fontMetrics.top);
    }


    /**
     * init the weather text paint
     */
    private void initWeatherTextPaint() {
        this.weatherTextPaint = new Paint();
        weatherTextPaint.setAntiAlias(true);
        weatherTextPaint.setStyle(Style.FILL);
        weatherTextPaint.setTextAlign(Align.CENTER);
        weatherTextPaint.setColor(this.textColor);
        int weatherTemperatureTextSize = getResources().getDimensionPixelSize(R.dimen.weather_daily_forecast_weather);
        weatherTextPaint.setTextSize(weatherTemperatureTextSize); // 文字高度
        weatherTextPaint.setFakeBoldText(true);
    }

    /**
     * init the week text paint
     */
    private void initWeekTextPaint() {
        this.weekTextPaint = new Paint();
        weekTextPaint.setAntiAlias(true);
        weekTextPaint.setStyle(Style.FILL);
        weekTextPaint.setTextAlign(Align.CENTER);
        weekTextPaint.setColor(this.textColor);
        int weatherTemperatureTextSize = getResources().getDimensionPixelSize(R.dimen.weather_daily_forecast_week);
        weekTextPaint.setTextSize(weatherTemperatureTextSize);
    }


    /**
     * init the date text paint
     */
    private void initDateTextPaint() {
        this.dateTextPaint = new Paint();
        dateTextPaint.setAntiAlias(true);
        dateTextPaint.setStyle(Style.FILL);
        dateTextPaint.setTextAlign(Align.CENTER);
        dateTextPaint.setColor(this.textColor);
        int weatherTemperatureTextSize = getResources().getDimensionPixelSize(R.dimen.weather_daily_forecast_date);
        dateTextPaint.setTextSize(weatherTemperatureTextSize);
    }

    /**
     * init the wind text paint
     */
    private void initWindTextPaint() {
        this.windTextPaint = new Paint();
        windTextPaint.setAntiAlias(true);
        windTextPaint.setStyle(Style.FILL);
        windTextPaint.setTextAlign(Align.CENTER);
        windTextPaint.setColor(this.textColor);
        int weatherTemperatureTextSize = getResources().getDimensionPixelSize(R.dimen.weather_daily_forecast_wind);
        windTextPaint.setTextSize(weatherTemperatureTextSize); // 文字高度
        windTextPaint.setFakeBoldText(true);
    }

    private void initPaints() {
        // init day paints
        this.initDayPaints();
        // init night paints
        this.initNightPaints();
        // init paint for the weather text
        this.initWeatherTextPaint();
        // init paint for the week text
        this.initWeekTextPaint();
        // init paint for the date text
        this.initDateTextPaint();
        // init paint for the wind text
        this.initWindTextPaint();
        // measure the text height which won't be changed
        this.measureTextHeights();

        this.dayPath = new Path();
        this.nightPath = new Path();

        // Runs before any data, so the point arrays have length 0 and the draw loops draw nothing.
        this.resetChart();
    }

    /**
     * reset the chart
     */
    private void resetChart() {
        // New paths are needed because computePoints only appends. Reusing the old paths would
        // join the old data to the new.
        this.dayPath = new Path();
        this.nightPath = new Path();
        this.dayPath.reset();

        this.itemSpacing = this.defaultItemWidth;
        this.leftMargin = dpToPx(marginDp);
        this.startX = this.leftMargin;
        // Positions the last column's x. It is read by onMeasure, so this must run before
        // requestLayout.
        this.endX = this.leftMargin + this.itemSpacing * (this.dayItems.size() - 1);
        this.dayPoints = new Point[this.dayItems.size()];
        this.nightPoints = new Point[this.dayItems.size()];
        this.extraPoints = new Point[this.dayItems.size()];
        this.topPadding = dpToPx(this.topPadding);
        // Vertical range in pixels between the highest and lowest temperature of each line.
        this.chartHeight = dpToPx(40);
        this.verticalGap = dpToPx(OVERALL_VERTICAL_PADDING_DAY);

        int weekGap = dpToPx(10);

        this.offsetY = dpToPx(OVERALL_VERTICAL_PADDING_DAY_PAINT);
        this.dataReady = false;
    }

    /**
     * compute the points
     */
    private void computePoints() {
        if (this.dayItems.isEmpty()) {
            return;
        }

        int startX;
        startX = this.startX;

        Point startDayPoint = new Point();
        startDayPoint.set(startX, getDayTempY(dayItems.get(0).getForecast().getDayTemperature()));
        this.dayPoints[0] = startDayPoint;
        this.dayPath.moveTo(startDayPoint.x, startDayPoint.y);

        Point startNightPoint = new Point();
        startNightPoint.set(startX, getNightTempY(dayItems.get(0).getForecast().getNightTemperature()));
        this.nightPoints[0] = startNightPoint;
        this.nightPath.moveTo(startNightPoint.x, startNightPoint.y);

        // A single day gets only a moveTo, so no line segment is drawn, only its point.
        if (this.dayItems.size() == 1) {
            this.dataReady = true;
            return;
        }

        int i = 1;
        int dataCount = this.dayItems.size();
        for (; i < dataCount; i++) {
            DayForecast forecast = this.dayItems.get(i);
            startX = startX + this.itemSpacing;
            int dayX = startX;
            int dayY = getDayTempY(this.dayItems.get(i).getForecast().getDayTemperature());

            int nightX = startX;
            int nightY = getNightTempY(this.dayItems.get(i).getForecast().getNightTemperature());

            Point dayPoint = new Point();
            dayPoint.set(dayX, dayY);
            Point nightPoint = new Point();
            nightPoint.set(nightX, nightY);
            Point extraPoint = new Point();
            extraPoint.set(startX, -30);

            // Both control points sit at the horizontal midpoint, the first at the previous y and
            // the second at the new y. This gives an S-shaped step between days.
            if (this.bezierLine) {
                // a cubic bezier line
                int anchorX1 = startDayPoint.x + itemSpacing / 2;
                int anchorY1 = startDayPoint.y;
                Point anchorP1 = new Point();
                anchorP1.set(anchorX1, anchorY1);
                int anchorX2 = startDayPoint.x + itemSpacing / 2;
                int anchorY2 = dayPoint.y;
                Point anchorP2 = new Point();
                anchorP2.set(anchorX2, anchorY2);
                this.dayPath.cubicTo(anchorP1.x, anchorP1.y, anchorP2.x, anchorP2.y, dayPoint.x, dayPoint.y);
                this.nightPath.cubicTo(startNightPoint.x + itemSpacing / 2, startNightPoint.y, startNightPoint.x + itemSpacing / 2, nightPoint.y, nightPoint.x, nightPoint.y);
            } else {
                this.dayPath.lineTo(dayPoint.x, dayPoint.y);
                this.nightPath.lineTo(nightPoint.x, nightPoint.y);
            }
            this.dayPoints[i] = dayPoint;
            this.nightPoints[i] = nightPoint;
            // Advances the anchor so the next segment's control points start from this day.
            startDayPoint = dayPoint;
            startNightPoint = nightPoint;
        }
        this.dataReady = true;
    }

    /**
     * init day paints
     */
    private void initDayPaints() {
        // line 画线
        this.dayLinePaint = new Paint();
        this.dayLinePaint.setAntiAlias(true);
        this.dayLinePaint.setStyle(Style.STROKE);
        this.dayLinePaint.setColor(this.dayLineColor);
        this.dayLinePaint.setStrokeWidth(dpToPx(this.lineWidth));

        // point点
        this.dayPointPaint = new Paint();
        this.dayPointPaint.setAntiAlias(true);
        this.dayPointPaint.setStyle(Style.FILL);
        this.dayPointPaint.setColor(this.dayPointColor);
        this.dayPointPaint.setStrokeWidth(dpToPx(this.pointStrokeWidth));
    }


    /**
     * 添加数据
     *
     * @param dayForecasts
     */
    public void setData(List<DayForecast> dayForecasts) {
        isDraw = true;
        // A null list throws. An empty list returns early and leaves the previous data and chart
        // unchanged.
        if (dayForecasts == null) {
            throw new RuntimeException("dataList cannot is null!");
        } else if (dayForecasts.isEmpty()) {
            return;
        }

        this.dayItems.clear();
        this.dayItems.addAll(dayForecasts);

        // The extremes must be set before refreshChart, because every y calculation reads them.
        // Subtraction is used for comparison and does not overflow for temperature ranges.
        // parseInt throws on non-numeric values.
        maxDayBean = Collections.max(dayItems, new Comparator<DayForecast>() {
            @Override
            public int compare(DayForecast forecast1, DayForecast forecast2) {
                int tmp1 = Integer.parseInt(forecast1.getForecast().getDayTemperature());
                int tmp2 = Integer.parseInt(forecast2.getForecast().getDayTemperature());
                return tmp1 - tmp2;
            }
        }).getForecast();

        minDayBean = Collections.min(dayItems, new Comparator<DayForecast>() {
            @Override
            public int compare(DayForecast forecast1, DayForecast forecast2) {
                int tmp1 = Integer.parseInt(forecast1.getForecast().getDayTemperature());
                int tmp2 = Integer.parseInt(forecast2.getForecast().getDayTemperature());
                return tmp1 - tmp2;
            }
        }).getForecast();
        maxNightBean = Collections.max(dayItems, new Comparator<DayForecast>() {
            @Override
            public int compare(DayForecast forecast1, DayForecast forecast2) {
                int tmp1 = Integer.parseInt(forecast1.getForecast().getNightTemperature());
                int tmp2 = Integer.parseInt(forecast2.getForecast().getNightTemperature());
                return tmp1 - tmp2;
            }
        }).getForecast();

        minNightBean = Collections.min(dayItems, new Comparator<DayForecast>() {
            @Override
            public int compare(DayForecast forecast1, DayForecast forecast2) {
                int tmp1 = Integer.parseInt(forecast1.getForecast().getNightTemperature());
                int tmp2 = Integer.parseInt(forecast2.getForecast().getNightTemperature());
                return tmp1 - tmp2;
            }
        }).getForecast();
        this.refreshChart();
    }


    /**
     * refresh chart
     */
    private void refreshChart() {
        // Reset first so onMeasure sees the new endX. postInvalidate allows this to be called off
        // the UI thread for the redraw.
        this.resetChart();
        requestLayout();
        this.postInvalidate();
    }

    /**
     * set whether use the bezier line
     *
     * @param useBezier use the bezier line or not
     */
    public void setBezierLine(boolean useBezier) {
        // Rebuilds the paths so the new line style applies on the next draw.
        this.bezierLine = useBezier;
        this.refreshChart();
    }


    /**
     * the daily forecast
     */
    public static class DayForecast {
        /**
         * Wraps one day's bean. Every draw and click path reads it through getForecast without a
         * null check.
         */
        Weather15DayBean forecast;

        public DayForecast(Weather15DayBean forecast) {
            this.forecast = forecast;
        }

        public Weather15DayBean getForecast() {
            return forecast;
        }
    }

    /**
     * Receives the bean of the column hit by a tap, found by the range test in onTouchEvent.
     */
    public interface LineChartTouchListener {

        /**
         * Called with the forecast of the clicked day
         *
         * @param day
         */
        void onDayClicked(Weather15DayBean day);

    }

    public void setLineChartTouchListener(LineChartTouchListener lineChartTouchListener) {
        this.touchListener = lineChartTouchListener;
    }

    @Override
    public void setOnClickListener(@Nullable OnClickListener l) {
        super.setOnClickListener(l);
    }

    @Override
    public void setOnTouchListener(OnTouchListener l) {
        super.setOnTouchListener(l);
    }


    /** The x of the last down event. */
    private float touchDownX = -1.0f;


}
