package ssui.ui.widget;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.view.ActionMode;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.SimpleCursorAdapter;

import com.evbeto.ui.internal.widget.MultiChoiceScrollListener;

import java.util.Set;

/**
 * A {@link SimpleCursorAdapter} that also implements all the functions in
 * {@link SsMultiChoiceAdapter}. This class also manages the checked items
 * and provides interface to get those checked items.</p>
 * <p> All the methods implemented in {@link SsMultiChoiceAdapter} are
 * delegated to {@link SsMultiChoiceAdapterHelper}.</p>
 * <p>And {@link #isItemCheckable(int)} should only be overridden when some
 * of the items in the list can't be checkable, the default returns true.</p>
 */

public abstract class SsMultiChoiceSimpleCursorAdapter extends SimpleCursorAdapter implements ActionMode.Callback,SsMultiChoiceAdapter,MultiChoiceScrollListener {

    /**
     * Selection is keyed by the cursor row id rather than the list position, so checked rows stay
     * matched to their data when the cursor changes order or content.
     */
    private SsMultiChoiceAdapterHelper helper = new SsMultiChoiceAdapterHelper(this){

        @Override
        protected long positionToSelectionHandle(int position) {

            return SsMultiChoiceSimpleCursorAdapter.this.getItemId(position);
        }

    };

    /**
     * The selection is restored only after the cursor adapter is set up, because the helper may
     * need valid item ids.
     */
    public SsMultiChoiceSimpleCursorAdapter(Bundle savedInstanceState,Context context, int layout,Cursor c,String[] from, int[] to,int flags) {
        super(context, layout, c, from, to,flags);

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

        // The tag is kept before wrapping because the wrapped root may be a new view, and any tag
        // set by the cursor adapter or a view binder must stay visible to callers.
        Object tag = view.getTag();
        // Recycled views already contain the checkbox, so only new views are wrapped; otherwise
        // the frame would nest again each time a row is reused.
        if (view.findViewById(android.R.id.checkbox) == null) {
            view = helper.addMultichoiceView(view, getMode());

        }
        if(tag != null){
            view.setTag(tag);
        }
        // Binding the checked state must follow wrapping so that the checkbox it updates exists in
        // the returned view.
        return helper.getView(position, view, getMode());
    }

    /**
     * Returns a view which displays the data of {@code position}-th.
     */
    protected View getViewImpl(int position, View convertView, ViewGroup parent) {

        // Falls back to SimpleCursorAdapter binding of the from and to columns; subclasses
        // override this for custom rows.
        return super.getView(position, convertView, parent);
    }

    @Override
    public boolean isChecked(long id){

        return helper.isChecked(id);
    }

    @Override
    public boolean isEnterMultiChoice(){
        return helper.isActionModeStarted();
    }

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
    public void setItemChecked(long id,boolean checked){

        // This long overload takes a row id, which matches how positionToSelectionHandle keys the
        // selection.
        helper.setItemChecked(id, checked);
    }

    public void setItemChecked(int position,boolean checked){

        // This int overload is chosen for int arguments and passes a position, not an id, so it
        // converts the position to the row id that the stored handles use.
        helper.setItemChecked(getItemId(position), checked);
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

    @Override
    public int getMode() {
        // Mode 0 controls both the wrapper layout and the binding in getView.
        return 0;
    }

}
