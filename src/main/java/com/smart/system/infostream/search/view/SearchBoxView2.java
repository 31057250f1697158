/*
 * Provides an editable search field with a clear button and a search button, and reports the
 * trimmed query to an OnEventListener. The search button and the keyboard's search action both go
 * through getInputKeywords. They call onSearchClick only when a listener is set and the query is
 * not blank. The view watches its own EditText, so the clear button shows only while there is
 * text.
 */
package com.smart.system.infostream.search.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.smart.system.commonlib.ViewUtils3;
import com.smart.system.commonlib.util.DrawableCreater;
import com.smart.system.infostream.common.debug.DebugLogUtil;
import com.smart.system.infostream.databinding.PrireRaSearchBox2Binding;
import com.smart.system.infostream.ui.OnCustomClickListener;

public class SearchBoxView2 extends BaseSearchBoxView implements View.OnClickListener, TextWatcher {

    static final String TAG = "SearchBoxView2";

    /**
     * Implemented by the host to receive the query; keywords is always trimmed and non-empty when
     * this is called.
     */
    public interface OnEventListener {
        void onSearchClick(String keywords);
    }

    private PrireRaSearchBox2Binding mBinding;
    private OnEventListener mOnEventListener;

    public SearchBoxView2(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);

        mBinding = PrireRaSearchBox2Binding.inflate(LayoutInflater.from(context), this);
        // Registering this view as the TextWatcher routes every edit to onTextChanged, which keeps
        // the clear button's visibility in step.
        mBinding.editSearch.addTextChangedListener(this);

        OnCustomClickListener ocl = new OnCustomClickListener(this);
        mBinding.editClear.setOnClickListener(ocl);
        mBinding.tvSearch.setOnClickListener(ocl);

        DrawableCreater bd = DrawableCreater.create(getContext());
        bd.strokeWidth(ViewUtils3.dp2px(getContext(), 1));
        bd.radius(8);
        bd.strokeColor(0xFF000000);
        bd.into(this);

        bd = DrawableCreater.create(getContext());
        bd.solidColor(0xFFFF0000);
        bd.radii(new int[]{0, 0, 8, 8, 8, 8, 0, 0});
        bd.into(mBinding.tvSearch);

        mBinding.editSearch.setOnEditorActionListener((v, actionId, event) -> {
            return handleEditorAction(v, actionId, event);
        });
    }

    /**
     * Only IME_ACTION_SEARCH is consumed. It returns true even when the query is blank or no
     * listener is set, so that keyboard action is swallowed without a search. Other actions return
     * false and fall through to default handling.
     */
    private boolean handleEditorAction(TextView v, int actionId, KeyEvent event) {
        DebugLogUtil.d(TAG, "onEditorAction actionId[%d]", actionId);
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            String keywords = getInputKeywords();

            if (mOnEventListener != null && !TextUtils.isEmpty(keywords)) {
                mOnEventListener.onSearchClick(keywords);
            }
            return true;
        }
        return false;
    }

    /**
     * Returns null for empty or whitespace-only input, e.g. "  " trims to length 0. Otherwise it
     * returns the trimmed text, so "  news " yields "news".
     */
    private String getInputKeywords() {
        Editable text = mBinding.editSearch.getText();
        if (!TextUtils.isEmpty(text)) {
            String keywords = text.toString().trim();
            if (keywords.length() > 0) {
                return keywords;
            }
        }
        return null;
    }

    /**
     * Treats a null Editable like empty text; GONE also frees the clear button's layout space.
     */
    private void refreshEditClearVisibility() {
        Editable text = mBinding.editSearch.getText();
        if (text == null || text.length() <= 0) {
            mBinding.editClear.setVisibility(View.GONE);
        } else {
            mBinding.editClear.setVisibility(View.VISIBLE);
        }
    }

    /**
     * These accessors expose the bound child views so callers can style or configure them
     * directly.
     */
    public ImageView editClear(){
        return mBinding.editClear;
    }

    public EditText editSearch(){
        return mBinding.editSearch;
    }

    public TextView tvSearch(){
        return mBinding.tvSearch;
    }

    @Override
    public void onClick(View v) {
        if (v == mBinding.editClear) {
            // Clearing the text fires onTextChanged, which then hides the clear button.
            mBinding.editSearch.setText(null);
        } else if (v == mBinding.tvSearch) {
            // Same rule as the keyboard search action: a blank query is dropped silently.
            String keywords = getInputKeywords();

            if (mOnEventListener != null && !TextUtils.isEmpty(keywords)) {
                mOnEventListener.onSearchClick(keywords);
            }
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        DebugLogUtil.d(TAG, "onTextChanged " + s);
        refreshEditClearVisibility();
    }

    /**
     * Passed straight to the EditText: when the field gains focus, its existing text is selected
     * so typing replaces it.
     */
    public void setSelectAllOnFocus(boolean b) {
        mBinding.editSearch.setSelectAllOnFocus(b);
    }

    public void setOnEventListener(OnEventListener onEventListener) {
        mOnEventListener = onEventListener;
    }

    public void requestEditFocus(){
        mBinding.editSearch.requestFocus();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    /**
     * Also refreshes the clear button right away so it matches the new text.
     */
    public void setEditText(CharSequence text) {
        mBinding.editSearch.setText(text);
        refreshEditClearVisibility();
    }
}
