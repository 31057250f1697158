package app.dialog;

/** Button callback of the CPS dialogs: the first (close/secondary) and the second (main) button. */
public interface DialogActionListener {
    /**
     * The close or secondary button.
     */
    void onFirstAction();

    void onSecondAction();
}
