package ssui.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import p.d.a.b.a.DrawableHelper;

/**
 * A CheckedTextView which uses single selection indicator instead of multiple selection indicator.
 *
 */
public class SsSingleCheckedTextView extends SsCheckedTextView {

    /**
     * Constructor for the SsSingleCheckedTextView, sets the check mark to the
     * drawable of android.R.attr.listChoiceIndicatorSingle,
     * which makes this check box use single-select style
     */
    public SsSingleCheckedTextView(Context context) {

        // Passes a null attribute set so the default checked text view style still applies.
        this(context, null);
    }

    /**
     * Constructor for the SsSingleCheckedTextView, sets the check mark to the
     * drawable of android.R.attr.listChoiceIndicatorSingle,
     * which makes this check box use single-select style
     */
    public SsSingleCheckedTextView(Context context, AttributeSet attrs) {

        // Falls back to the platform checkedTextViewStyle when no style attribute is supplied.
        this(context, attrs, android.R.attr.checkedTextViewStyle);
    }

    /**
     * Constructor for the SsSingleCheckedTextView, sets the check mark to the
     * drawable of android.R.attr.listChoiceIndicatorSingle,
     * which makes this check box use single-select style
     */
    public SsSingleCheckedTextView(Context context, AttributeSet attrs,
            int defStyle) {

        // A zero default style resource means only the style attribute and theme supply defaults.
        this(context, attrs, defStyle, 0);
    }

    public SsSingleCheckedTextView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes){

        super(context, attrs, defStyleAttr, defStyleRes);
        // Set after the superclass constructor so that the single-choice indicator replaces any
        // check mark given by attributes or style.
        setCheckMarkDrawable(DrawableHelper.getInstance().getDrawable(context,android.R.attr.listChoiceIndicatorSingle));
    }

}
