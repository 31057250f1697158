package ssui.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;

/**
 * The check box a multi-choice list row shows (id android.R.id.checkbox).
 */
public class SsCheckBox extends CheckBox {

    public SsCheckBox(Context context) {
        super(context);
    }

    public SsCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
