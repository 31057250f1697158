/*
 * Adds multi-choice selection to an ArrayAdapter by passing selection, action-mode and scroll
 * handling to one SsMultiChoiceAdapterHelper built around this adapter. Each constructor builds
 * the helper and then restores the selection saved in the given Bundle. save writes that selection
 * back to a Bundle, so the same Bundle can be handed to a constructor later. getView takes the row
 * from getViewImpl, wraps it with the helper's multi-choice view when no checkbox is present, and
 * then lets the helper bind the row for its position.
 */
package ssui.ui.widget;

import android.content.Context;
import android.os.Bundle;
import android.view.ActionMode;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;

import com.evbeto.ui.internal.widget.MultiChoiceScrollListener;

import java.util.List;
import java.util.Set;

public abstract class SsMultiChoiceArrayAdapter<T> extends ArrayAdapter<T> implements SsMultiChoiceAdapter, ActionMode.Callback, MultiChoiceScrollListener {

	/**
	 * Holds all checked ids and action-mode state; every public method below forwards to it.
	 */
	private SsMultiChoiceAdapterHelper helper;

	public SsMultiChoiceArrayAdapter(Bundle savedInstanceState, Context context, int resource) {
		super(context, resource);
		helper = new SsMultiChoiceAdapterHelper(this);
		// Runs only after the helper exists, so the restored selection is in place before any view
		// is requested.
		helper.restoreSelectionFromSavedInstanceState(savedInstanceState);
	}

	public SsMultiChoiceArrayAdapter(Bundle savedInstanceState, Context context, int resource, int textViewResourceId) {
		super(context, resource, textViewResourceId);
		helper = new SsMultiChoiceAdapterHelper(this);
		helper.restoreSelectionFromSavedInstanceState(savedInstanceState);
	}

	public SsMultiChoiceArrayAdapter(Bundle savedInstanceState, Context context, int resource, int textViewResourceId, T[] objects) {
		super(context, resource, textViewResourceId, objects);
		helper = new SsMultiChoiceAdapterHelper(this);
		helper.restoreSelectionFromSavedInstanceState(savedInstanceState);
	}

	public SsMultiChoiceArrayAdapter(Bundle savedInstanceState, Context context, int resource, int textViewResourceId, List<T> objects) {
		super(context, resource, textViewResourceId, objects);
		helper = new SsMultiChoiceAdapterHelper(this);
		helper.restoreSelectionFromSavedInstanceState(savedInstanceState);
	}

	public SsMultiChoiceArrayAdapter(Bundle savedInstanceState, Context context, int resource, List<T> objects) {
		super(context, resource, objects);
		helper = new SsMultiChoiceAdapterHelper(this);
		helper.restoreSelectionFromSavedInstanceState(savedInstanceState);
	}

	public SsMultiChoiceArrayAdapter(Bundle savedInstanceState, Context context, int resource, T[] objects) {
		super(context, resource, objects);
		helper = new SsMultiChoiceAdapterHelper(this);
		helper.restoreSelectionFromSavedInstanceState(savedInstanceState);
	}

	@Override
	public void enterMultiChoiceMode() {
		helper.enterMultiChoiceMode();
	}
	
	public void finishActionMode() {
		helper.finishActionMode();
	}

	@Override
	public int getCheckedItemCount() {
		return helper.getCheckedItemCount();
	}

	@Override
	public Set<Long> getCheckedItems() {
		return helper.getCheckedItems();
	}

	/**
	 * Passed to the helper on every getView call; subclasses override this to pick another mode.
	 */
	@Override
	public int getMode() {
		// Default behaviour
		return 0;
	}

	/**
	 * Returns the view. Support SsCheckBox mode.
	 */
	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {

		View view = getViewImpl(position, convertView, parent);
		// The tag is read first because wrapping can replace the view with a different object, and
		// the tag is then set again on that object so view-holder lookups keep working.
		final Object tag = view.getTag();
		// A recycled view that already holds the android.R.id.checkbox SsCheckBox is reused as is,
		// so rows are not wrapped again each time they are recycled.
		if(null == (SsCheckBox) view.findViewById(android.R.id.checkbox)) {
			view = helper.addMultichoiceView(view, getMode());
		}
		if(null != tag) {
			view.setTag(tag);
		}
		// The helper applies the checked state for this position to the row it returns.
		return helper.getView(position, view, getMode());
	}

	/**
	 * Get the common view. This method is same as getView in {@link ArrayAdapter}
	 * 
	 * @param position position of the item;
	 * @param convertView old view.
	 * @param parent parent container of the view.
	 * @return normal view in list.
	 * 
	 * @see android.widget.ArrayAdapter#getView(int, View, ViewGroup)
	 */
	protected View getViewImpl(int position, View convertView, ViewGroup parent) {
		// Subclasses override this instead of the final getView to build their own rows.
		return super.getView(position, convertView, parent);
	}

	@Override
	public boolean isChecked(long id) {
		return this.helper.isChecked(id);
	}

	@Override
	public boolean isEnterMultiChoice() {
		// True only while the helper reports that an action mode has started.
		return helper.isActionModeStarted();
	}

	@Override
	public boolean isItemCheckable(int position) {
		// Every row can be checked by default; override to exclude positions.
		return true;
	}

	@Override
	public void onDestroyActionMode(ActionMode mode) {
		helper.onDestroyActionMode();
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		return helper.onScroll(e1, e2, distanceX, distanceY);
	}

	@Override
	public void save(Bundle bundle) {
		// Call this when saving instance state, and pass the same Bundle to a constructor to get
		// the selection back.
		helper.save(bundle);
	}

	@Override
	public void setAdapterView(AdapterView<? super BaseAdapter> adapterView) {
		helper.setAdapterView(adapterView);
	}

	@Override
	public void setItemChecked(long id, boolean checked) {
		helper.setItemChecked(id, checked);
	}

	@Override
	public void setItemCheckedWithUpdate(long id, boolean checked) {
		helper.setItemCheckedWithUpdate(id, checked);
	}

	@Override
	public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
		// The listener is stored in the helper, not set on the adapter view directly.
		helper.setOnItemClickListener(listener);
	}

	@Override
	public void updateActionModeMenu() {
		helper.updateActionMode();
	}

	
	
}
