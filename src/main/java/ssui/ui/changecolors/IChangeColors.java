package ssui.ui.changecolors;

/**
 * A themed widget that can repaint itself when the app's color scheme changes.
 */
public interface IChangeColors {
}
