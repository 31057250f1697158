/*
 * Builds a horizontal row of one-character EditText boxes, one per code position, and joins their
 * contents into a code string. Each box's text watcher writes its character into a shared
 * StringBuilder, where a space marks an empty slot, moves focus forward after input, and calls the
 * listener once no slot is empty. Each box's key listener moves back to the previous box and
 * clears it when delete is pressed on an empty box, with the shared keyHandled flag requiring one
 * extra press. Boxes are created in the constructor from XML attributes, and onMeasure gives every
 * box the same size so they fill the width.
 */
package com.smart.app.zhangzhong.todayInfoBiggerCharacter.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.smart.app.zhangzhong.todayInfoBiggerCharacter.R;
import com.smart.system.commonlib.ViewUtils3;

import java.util.ArrayList;

/**
 * 验证码输入框
 */
public class VerifyCodeView extends LinearLayout {
    private int codeLength = 6; //验证码长度
    private int itemWidth; //每个item的宽(不包括margin)
    private int itemHeight; //每个item的高(不包括margin)
    private int textSize = 16; //文字大小
    private int textColor = 0xFF333333; //文字颜色
    /**
     * 1 = number, 2 = text, 3 = password text, 4 = phone; any other value leaves the EditText's
     * default input type.
     */
    private int inputType = 1; //输入类型
    private boolean square = true;//是否为正方形
    private int spacing = 5;//验证码item之间的间距
    private ArrayList<EditText> editTexts;
    private OnCodeChangedListener listener;

    //输入框被清空后，需再按一次删除键才会回退到上一个输入框
    private boolean keyHandled = false;
    /**
     * One character per box, with ' ' for an empty box; createEditTexts appends one space for each
     * box it adds.
     */
    private StringBuilder code = new StringBuilder();

    public VerifyCodeView(@NonNull Context context) {
        this(context, null);
    }

    public VerifyCodeView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerifyCodeView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
    }

    /**
     * The defaults are converted from dp to px first because getDimension returns pixels for XML
     * values, so both paths yield pixels; e.g. 16 dp at density 3 becomes 48 px.
     */
    private void readAttributes(Context context, AttributeSet attrs) {
        textSize = dpToPx(textSize);
        spacing = dpToPx(spacing);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.VerifyCodeView);
        inputType = typedArray.getInt(R.styleable.VerifyCodeView_vcv_inputType, inputType);
        square = typedArray.getBoolean(R.styleable.VerifyCodeView_vcv_isSquare, square);
        codeLength = typedArray.getInt(R.styleable.VerifyCodeView_vcv_codeLength, codeLength);
        textSize = (int) typedArray.getDimension(R.styleable.VerifyCodeView_vcv_textSize, textSize);
        textColor = typedArray.getColor(R.styleable.VerifyCodeView_vcv_textColor, textColor);
        spacing = (int) typedArray.getDimension(R.styleable.VerifyCodeView_vcv_spacing, spacing);
        typedArray.recycle();

        setOrientation(LinearLayout.HORIZONTAL);
        createEditTexts();
    }

    private void createEditTexts() {
        removeAllViews();

        editTexts = new ArrayList<>(codeLength);

        for (int i = 0; i < codeLength; i++) {
            code.append(' ');
            EditText editText = new EditText(getContext());

            // A limit of 2 rather than 1 lets a second character into a filled box so the watcher
            // can keep only the newest one.
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(2)});

            if (inputType == 1) {
                editText.setInputType(InputType.TYPE_CLASS_NUMBER);
            } else if (inputType == 2) {
                editText.setInputType(InputType.TYPE_CLASS_TEXT);
            } else if (inputType == 3) {
                editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            } else if (inputType == 4) {
                editText.setInputType(InputType.TYPE_CLASS_PHONE);
            }

            editText.setGravity(Gravity.CENTER);
            editText.setEms(1);
            editText.setTextColor(textColor);
            editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            editText.setPadding(0, 0, 0, 0);
            editText.setIncludeFontPadding(false);
            ViewUtils3.setGradientDrawable(editText, 4, 0xFFDFDFDF, 0xFFFFFFFF, 0xFFFFFFFF);
            // MATCH_PARENT is only a starting value; onMeasure overwrites width and height on
            // every pass.
            LayoutParams viewWidthLp_H = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            if (i != 0) {
                viewWidthLp_H.leftMargin = spacing;
            }
            addView(editText, viewWidthLp_H);

            editText.addTextChangedListener(new CodeTextWatcher(i, editText));
            editText.setOnKeyListener(new CodeKeyListener(i, editText));

            editTexts.add(editText);
        }
    }

    private class CodeTextWatcher implements TextWatcher {
        int index;
        private boolean skipCallback = false;
        private char lastChar;

        public CodeTextWatcher(int index, EditText editText) {
            this.index = index;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        /**
         * start is where the new text went in, so s.charAt(start) is the character just typed:
         * typing 5 after 3 gives s = "35", start = 1, lastChar = '5'.
         */
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (s.length() > 0) {
                lastChar = s.charAt(start);
                code.setCharAt(index, lastChar);
            } else {
                code.setCharAt(index, ' ');
            }
        }

        @Override
        public void afterTextChanged(Editable text) {
            // Keeps only the newest character. clear and append run this watcher again, and the
            // nested call after append already moves focus and notifies, so skipCallback makes
            // this outer call skip that step once.
            if (text.length() > 1) {
                text.clear();
                text.append(lastChar);
                skipCallback = true;
            }

            // Resetting keyHandled when the box empties means the delete event that emptied it
            // does not also jump back.
            if (text.length() == 0) {
                keyHandled = false;
            }
            if (!skipCallback) {
                if (text.length() >= 1 && index < codeLength - 1) {
                    editTexts.get(index + 1).requestFocus();
                }
                // The listener fires only when every slot holds a non-space character.
                if (code.indexOf(String.valueOf(' ')) == -1 && listener != null) {
                    listener.onCodeChanged(code.toString());
                }
            } else {
                skipCallback = false;
            }
        }
    }

    private class CodeKeyListener implements OnKeyListener {
        int index;
        EditText editText;

        public CodeKeyListener(int index, EditText editText) {
            this.index = index;
            this.editText = editText;
        }

        /**
         * The key action is not checked, so both the down and up events of a delete press arrive
         * here. An event seen while keyHandled is false only sets it; a later delete on an empty
         * box moves focus back and clears the previous box. Returning false leaves normal key
         * handling to the EditText.
         */
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            if (keyCode == KeyEvent.KEYCODE_DEL && keyHandled) {
                if (editText != null && TextUtils.isEmpty(editText.getText()) && index > 0) {
                    editTexts.get(index - 1).requestFocus();
                    // Clearing the previous box means that one press also deletes the previous
                    // character; its watcher marks the slot empty and resets keyHandled.
                    editTexts.get(index - 1).setText("");
                    return true;
                }
            }
            keyHandled = true;
            return false;
        }
    }

    /**
     * Each setText("") runs that box's watcher, so every slot becomes ' ' before focus returns to
     * the first box.
     */
    public void clearCode() {
        if (editTexts != null && editTexts.size() > 0) {
            for (EditText editText : editTexts) {
                editText.setText("");
            }
            editTexts.get(0).requestFocus();
        }
    }

    /**
     * Adding 0.5 before truncating rounds to the nearest pixel: 5 dp at density 2.75 gives 13.75 +
     * 0.5, truncated to 14.
     */
    public int dpToPx(float dp) {
        float density = getContext().getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        // Example: width 1000, no padding, spacing 15 and 6 boxes give (1000 - 75) / 6 = 154 by
        // integer division; the leftover pixels stay unused.
        int itemWidth = (width - getPaddingLeft() - getPaddingRight() - (spacing * (codeLength - 1))) / codeLength;
        this.itemWidth = itemWidth;

        int itemHeight;

        if (square) {
            itemHeight = itemWidth;
        } else {
            if (heightMode == MeasureSpec.AT_MOST) {//若用户设置了wrap_content属性，则默认高度为40dp
                // Switching to EXACTLY makes the spec passed to super fix the height at the 40 dp
                // box height plus vertical padding.
                heightMode = MeasureSpec.EXACTLY;
                height = dpToPx(40);
                itemHeight = height;
            } else {
                itemHeight = height;
            }
        }

        this.itemHeight = itemHeight;

        // Layout params are rewritten on each pass, so box sizes follow changes in the available
        // width.
        for (EditText editText : editTexts) {
            editText.getLayoutParams().width = itemWidth;
            editText.getLayoutParams().height = itemHeight;
        }

        // The width spec is passed through unchanged; the height becomes the box height plus
        // vertical padding, in the original mode except in the wrap_content case above.
        super.onMeasure(MeasureSpec.makeMeasureSpec(width, widthMode), MeasureSpec.makeMeasureSpec(itemHeight + getPaddingTop() + getPaddingBottom(), heightMode));
    }

    /**
     * 验证码监听器
     */
    public interface OnCodeChangedListener {
        void onCodeChanged(String code);
    }

    public void setListener(OnCodeChangedListener listener) {
        this.listener = listener;
    }
}
