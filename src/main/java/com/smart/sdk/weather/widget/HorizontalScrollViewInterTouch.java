/*
 * A horizontal scroll view that reports each scroll change to one optional listener and lets a
 * horizontal drag keep its touch stream. Once a move exceeds the system touch slop, it asks its
 * parent and the nearest ViewPager ancestor not to intercept the gesture. The superclass does the
 * scrolling first; this class then tracks the down position and a dragging flag, and always
 * consumes the event.
 */
package com.smart.sdk.weather.widget;

import android.content.Context;
import androidx.viewpager.widget.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.widget.HorizontalScrollView;

public class HorizontalScrollViewInterTouch extends HorizontalScrollView {




    /**
     * Null until set; while null, scroll changes are not reported.
     */
    private HorizontalScrollViewChangeListener scrollListener;


    /**
     * X of the last ACTION_DOWN in view coordinates, truncated to int; each move is measured
     * against it.
     */
    private int touchDownX;
    private int touchSlop;
    /**
     * Makes the disallow requests go out at most once per gesture; cleared on down, pointer-up and
     * cancel.
     */
    private boolean isDragging = false;


    public interface HorizontalScrollViewChangeListener{
        void onScrollChanged();
    }





    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);

        if(scrollListener != null){
            this.scrollListener.onScrollChanged();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {

        // The superclass's return value is ignored, so scrolling still happens while this method
        // always returns true.
        super.onTouchEvent(ev);

        final int action = ev.getAction() & MotionEvent.ACTION_MASK;
        switch (action){
            case MotionEvent.ACTION_DOWN:
                touchDownX = (int) ev.getX();
                isDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:

                int currentX = (int) ev.getX();
                // Example: down at x=100 and a move to x=80 give 20, which passes a slop of 16 in
                // either direction.
                int dragDelta = touchDownX - currentX;
                if(!isDragging && Math.abs(dragDelta) > touchSlop){

                    ViewParent p = getParent();
                    if(p != null){
                        p.requestDisallowInterceptTouchEvent(true);
                        // walk up to the nearest ViewPager ancestor
                        ViewParent ancestor = p;
                        // Starts above the direct parent, which has already been asked.
                        do {
                            ancestor = ancestor.getParent();
                        } while (ancestor != null && !(ancestor instanceof ViewPager));
                        if(ancestor instanceof ViewPager){
                            ((ViewPager) ancestor).requestDisallowInterceptTouchEvent(true);
                        }
                    }

                    isDragging = true;
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_CANCEL:
                isDragging = false;
                break;
        }
        // Consuming every event keeps the following move and up events coming to this view.
        return true;
    }

    public void setHorizontalScrollViewChangeListener(HorizontalScrollViewChangeListener listener){
        this.scrollListener = listener;
    }

    public HorizontalScrollViewInterTouch(Context context) {
        this(context, null);
    }

    public HorizontalScrollViewInterTouch(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public HorizontalScrollViewInterTouch(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        final ViewConfiguration viewConfiguration = ViewConfiguration.get(context);
        // Density-scaled distance in pixels, which a drag must exceed before it counts.
        this.touchSlop = viewConfiguration.getScaledTouchSlop();

    }

}
