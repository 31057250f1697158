package ssui.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckedTextView;

/**
 * The SS UI checked text view (base of the single- and multi-choice variants).
 */
public class SsCheckedTextView extends CheckedTextView {

    public SsCheckedTextView(Context context) {
        super(context);
    }

    public SsCheckedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SsCheckedTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public SsCheckedTextView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
}
