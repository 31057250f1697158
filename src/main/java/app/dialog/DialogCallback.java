package app.dialog;

/**
 * Dialog callback in positive/negative terms: the first (close) button is the negative click and
 * the second (main) button the positive click.
 */
public abstract class DialogCallback implements DialogActionListener {

    /**
     * DialogCallback makes onFirstAction and onSecondAction final so this mapping cannot be
     * overridden.
     */
    public abstract void onPositiveClick();

    public abstract void onNegativeClick();

    @Override
    public final void onFirstAction() {
        onNegativeClick();
    }

    @Override
    public final void onSecondAction() {
        onPositiveClick();
    }
}
