/*
 * Callback for a selection, given by string id, and a refresh request.
 */
package a.a.a.a.i.scroll;

public interface ItemListener {
    void onSelected(String id);

    void onRefresh();
}
