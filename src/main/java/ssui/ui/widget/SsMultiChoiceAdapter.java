package ssui.ui.widget;

import android.os.Bundle;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import java.util.Set;

/**
 * A list adapter whose rows can be checked in a multi-choice (action) mode.
 */
public interface SsMultiChoiceAdapter {

    void enterMultiChoiceMode();

    int getCheckedItemCount();

    Set<Long> getCheckedItems();

    /** Row layout mode: 0 puts the check box at the end of the row, 1 at the start. */
    int getMode();

    boolean isChecked(long id);

    boolean isEnterMultiChoice();

    boolean isItemCheckable(int position);

    void save(Bundle bundle);

    void setAdapterView(AdapterView<? super BaseAdapter> adapterView);

    void setItemChecked(long id, boolean checked);

    void setItemCheckedWithUpdate(long id, boolean checked);

    void setOnItemClickListener(AdapterView.OnItemClickListener listener);

    void updateActionModeMenu();
}
