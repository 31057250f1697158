/*
 * Holds the first and last visible and completely visible positions of a RecyclerView. The setters
 * are package-private and return this, so only code in this package fills an instance, by
 * chaining. Outside code can read lastVisible alone or log all four values through toString.
 */
package com.smart.system.commonlib.widget;

public class RvVisibleRange {
    private int firstVisible; //第一个可见元素
    private int lastVisible;//最后一个可见元素
    private int firstCompletelyVisible;//第一个完全可见元素
    private int lastCompletelyVisible;//最后一个完全可见元素


    public int getLastVisible() {
        return lastVisible;
    }

    RvVisibleRange setFirstCompletelyVisible(int firstCompletelyVisible) {
        this.firstCompletelyVisible = firstCompletelyVisible;
        return this;
    }

    RvVisibleRange setFirstVisible(int firstVisible) {
        this.firstVisible = firstVisible;
        return this;
    }

    RvVisibleRange setLastCompletelyVisible(int lastCompletelyVisible) {
        this.lastCompletelyVisible = lastCompletelyVisible;
        return this;
    }

    RvVisibleRange setLastVisible(int lastVisible) {
        this.lastVisible = lastVisible;
        return this;
    }

    @Override
    public String toString() {
        return "{" +
                "firstVisible=" + firstVisible +
                ", lastVisible=" + lastVisible +
                ", firstCompletelyVisible=" + firstCompletelyVisible +
                ", lastCompletelyVisible=" + lastCompletelyVisible +
                '}';
    }


}
