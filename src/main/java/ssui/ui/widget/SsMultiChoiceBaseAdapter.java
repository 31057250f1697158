/*
 * Forwards selection, action-mode, scroll and state-saving calls to one SsMultiChoiceAdapterHelper
 * built around this adapter. Subclasses supply item views through getViewImpl; getView wraps each
 * view in the helper's multi-choice view when it has no checkbox, keeps its tag, and then lets the
 * helper bind the row's checked state. The constructor restores the selection from the given
 * Bundle, and save writes it back into one.
 */
package ssui.ui.widget;

import android.content.Context;
import android.os.Bundle;
import android.view.ActionMode;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.evbeto.ui.internal.widget.MultiChoiceScrollListener;

import java.util.Set;

/**
 * The class implementation for multi-choice mode. All the methods are delegated to
 * {@link SsMultiChoiceAdapterHelper}, which the current class contains.</p>
 * <p>It also adds the public methods in SsMultiChoiceAdapter interface to deal with the multi-choice
 * related things.</p>
 *
 */

public abstract class SsMultiChoiceBaseAdapter extends BaseAdapter implements ActionMode.Callback, SsMultiChoiceAdapter, MultiChoiceScrollListener {

    /**
     * Initialized before the constructor body runs, so the restore call there already has a
     * helper; every selection query and change below goes through this one instance.
     */
    private SsMultiChoiceAdapterHelper helper = new SsMultiChoiceAdapterHelper(this);

    public SsMultiChoiceBaseAdapter(Bundle savedInstanceState){

        helper.restoreSelectionFromSavedInstanceState(savedInstanceState);
    }
    @Override
    public void enterMultiChoiceMode(){

        helper.enterMultiChoiceMode();
    }

    public void finishActionMode() {

        helper.finishActionMode();
    }

    @Override
    public int getCheckedItemCount(){

        return helper.getCheckedItemCount();
    }

    @Override
    public Set<Long> getCheckedItems(){
        return helper.getCheckedItems();
    }

    protected Context getContext(){

        return helper.getContext();
    }

    @SuppressWarnings("deprecation")
    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {

        View view = getViewImpl(position, convertView, parent);

        // Read before wrapping because addMultichoiceView may return a different view, and without
        // copying the tag onto it a holder set by getViewImpl would be lost.
        Object tag = view.getTag();
        // A recycled convertView that already contains a checkbox is reused as is, so a row is not
        // wrapped a second time.
        if (view.findViewById(android.R.id.checkbox) == null) {
            view = helper.addMultichoiceView(view, getMode());

        }
        if(tag != null){
            view.setTag(tag);
        }
        return helper.getView(position, view, getMode());
    }

    /**
     * Returns a view which displays the data of {@code position}-th.
     */
    protected abstract View getViewImpl(int position, View convertView, ViewGroup parent);

    @Override
    public boolean isChecked(long id){

        return helper.isChecked(id);
    }

    @Override
    public boolean isEnterMultiChoice(){
        return helper.isActionModeStarted();
    }

    /**
     * By default every position can be checked; subclasses override this to keep some rows out of
     * the selection.
     */
    @Override
    public boolean isItemCheckable(int position){

        return true;
    }

    @Override
    public void onDestroyActionMode(ActionMode mode){
        helper.onDestroyActionMode();
    }

    @Override
    public boolean onScroll(MotionEvent e1,MotionEvent e2,float distanceX,float distanceY){

        return helper.onScroll(e1, e2, distanceX, distanceY);
    }

    @Override
    public void save(Bundle state){

        helper.save(state);
    }

    @Override
    public void setAdapterView(AdapterView<? super BaseAdapter> adapterView){

        helper.setAdapterView(adapterView);
    }

    @Override
    public void setItemChecked(long position,boolean checked){

        helper.setItemChecked(position, checked);
    }

    @Override
    public void setItemCheckedWithUpdate(long position,boolean checked){
        helper.setItemCheckedWithUpdate(position, checked);
    }

    @Override
    public void setOnItemClickListener(AdapterView.OnItemClickListener listener){
        helper.setOnItemClickListener(listener);
    }

    @Override
    public void updateActionModeMenu() {
        helper.updateActionMode();
    }

    /**
     * getView passes this value to both helper calls, so overriding it changes how the
     * multi-choice view is added and bound.
     */
    @Override
    public int getMode() {
        return 0;
    }
}
