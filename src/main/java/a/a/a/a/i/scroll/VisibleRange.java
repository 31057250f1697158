/*
 * Holds four adapter positions that describe which list items are partly or fully on screen. Each
 * setter returns the same object, so fillRange in VisibleRangeScrollListener can chain them, and
 * only the two partly visible positions have getters. For staggered grids only firstVisible and
 * lastVisible are written, so the fully visible fields keep their earlier values, which start at
 * 0.
 */
package a.a.a.a.i.scroll;

public class VisibleRange {

    public int firstVisible;
    public int lastVisible;
    public int firstCompletelyVisible;
    public int lastCompletelyVisible;

    public VisibleRange setFirstCompletelyVisible(int firstCompletelyVisible) {
        this.firstCompletelyVisible = firstCompletelyVisible;
        return this;
    }

    public VisibleRange setFirstVisible(int firstVisible) {
        this.firstVisible = firstVisible;
        return this;
    }

    public VisibleRange setLastCompletelyVisible(int lastCompletelyVisible) {
        this.lastCompletelyVisible = lastCompletelyVisible;
        return this;
    }

    public VisibleRange setLastVisible(int lastVisible) {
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

    public int getFirstVisible() {
        return firstVisible;
    }

    public int getLastVisible() {
        return lastVisible;
    }
}
