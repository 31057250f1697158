package com.smart.system.commonlib.widget;

/**
 * The visible item positions of a list: first/last visible and first/last completely visible
 * (RecyclerView.NO_POSITION, -1, when unknown).
 */
public class ItemPositionHolder {
    /**
     * Each field starts at -1, the no-position value, so a holder nobody has filled never reads as
     * item 0. The setters take any int as it is, -1 included, and do not check that first is at or
     * before last.
     */
    private int firstVisible = -1;
    private int lastVisible = -1;
    private int firstCompletelyVisible = -1;
    private int lastCompletelyVisible = -1;

    public int getFirstVisible() {
        return firstVisible;
    }

    public void setFirstVisible(int firstVisible) {
        this.firstVisible = firstVisible;
    }

    public int getLastVisible() {
        return lastVisible;
    }

    public void setLastVisible(int lastVisible) {
        this.lastVisible = lastVisible;
    }

    public int getFirstCompletelyVisible() {
        return firstCompletelyVisible;
    }

    public void setFirstCompletelyVisible(int firstCompletelyVisible) {
        this.firstCompletelyVisible = firstCompletelyVisible;
    }

    public int getLastCompletelyVisible() {
        return lastCompletelyVisible;
    }

    public void setLastCompletelyVisible(int lastCompletelyVisible) {
        this.lastCompletelyVisible = lastCompletelyVisible;
    }

    @Override
    public String toString() {
        return "ItemPosition{first=" + firstVisible + ", last=" + lastVisible + ", firstComplete="
                + firstCompletelyVisible + ", lastComplete=" + lastCompletelyVisible + '}';
    }
}
