/*
 * Listener told when the gesture or button navigation mode changes, with the bar height.
 */
package ssui.ui.changenavigationbar;

public interface IChangeNavigationBarMode {
    /**
     * 切换导航栏模式isGesture：true 手势模式，false虚拟导航栏
     *
     * @param isGesture
     */
    void changeNavigationBarMode(boolean isGesture, int navigationBarHeight, float navigationBarHeightPercent);
}
