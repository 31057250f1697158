/*
 * Process-wide singleton that owns the floating-ball container and drives it for the Activity
 * currently attached. setBallList copies a new list in, refreshes it through BallUtils, and hands
 * it to the container with a main ball chosen by chooseBall. That choice is redone on every
 * time-change event. The container is shown only while no named reason vetoes it. The last clicked
 * id and the long-click guide progress persist as one SharePrefParams object under one preference
 * key, loaded lazily and saved after each change.
 */
package com.smart.app.zhangzhong.todayInfoBiggerCharacter.ui.ballwidget;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.google.gson.reflect.TypeToken;
import com.smart.app.zhangzhong.todayInfoBiggerCharacter.AppLogger;
import com.smart.app.zhangzhong.todayInfoBiggerCharacter.MyApplication;
import com.smart.app.zhangzhong.todayInfoBiggerCharacter.PreferenceStore;
import com.smart.app.zhangzhong.todayInfoBiggerCharacter.dialogs.ListUtils;
import com.smart.app.zhangzhong.todayInfoBiggerCharacter.tracking.StatsUtils2;
import com.smart.system.commonlib.ViewUtils2;
import com.smart.system.commonlib.util.message.MessageCenter;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 悬浮球业务逻辑
 */
public class FloatBallsUiHelper implements MessageCenter.TimeChangeListener {
    /**
     * Created eagerly, so the time-change listener is registered once, when the class is first
     * used, and is never removed.
     */
    private static final FloatBallsUiHelper INSTANCE = new FloatBallsUiHelper();
    @Nullable
    private Activity activity;
    private SharePrefParams prefs;
    private BallsViewContainer container;
    private List<BallBean> ballList = new ArrayList<>();
    /**
     * The current combined visibility. It starts true, which matches an empty reason map.
     */
    private boolean visible = true;
    /**
     * Only vetoes are stored. A reason present in the map hides the container; removing it lifts
     * that veto.
     */
    private HashMap<String, Boolean> visibilityReasons = new HashMap<>();
    /**
     * The current Activity's view into which the container is inserted; null while no Activity is
     * attached.
     */
    private ViewGroup attachedParent;

    private FloatBallsUiHelper() {
        MessageCenter.getInstance().addTimeChangeListener(this);
    }

    public static FloatBallsUiHelper getInstance() {
        return INSTANCE;
    }

    @Nullable
    private BallBean chooseBall(List<BallBean> balls, @Nullable String lastClickBallId) {
        BallBean ret = null;

        // 找上一次点击过的球
        if (lastClickBallId != null) {
            ret = ListUtils.find(balls, ballBean -> lastClickBallId.equals(ballBean.getId()));
        }

        // 上一次点击过的球不存在或无效时，找第一个有效的球
        if (ret == null || !BallUtils.isBallValid(ret)) {
            ret = null;
            for (int i = 0; i < balls.size(); i++) {
                BallBean bean = balls.get(i);
                if (BallUtils.isBallValid(bean)) {
                    ret = bean;
                    break;
                }
            }
        }

        return ret;
    }

    /**
     * Read from storage once and then cached. A null stored value falls back to a default
     * instance.
     */
    private SharePrefParams getPrefs() {
        if (prefs == null) {
            Type typeOfSrc = new TypeToken<SharePrefParams>() {
            }.getType();

            prefs = (SharePrefParams) PreferenceStore.getObject("ball_widget_prefs", typeOfSrc);
            if (prefs == null) {
                prefs = new SharePrefParams();
            }
        }

        return prefs;
    }

    /**
     * Opens the ball, then records its id. That id later decides which ball becomes the main ball
     * and whether the long-click guide may appear.
     */
    private void saveLastClick(BallBean ball) {
        BallUtils.openBall(activity, ball);

        final SharePrefParams p = getPrefs();
        p.setLastClickBallId(ball.getId());
        savePrefs(p);
    }

    /**
     * The container is built on the application context rather than the Activity, so one instance
     * can move between Activities. Its initial visibility copies the current combined flag.
     */
    private void attachContainer() {
        MyApplication app = MyApplication.getInstance();

        if (container == null) {
            container = new BallsViewContainer(app);
            container.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
            container.setOnBallClickListener(new BallsViewContainer.BallsViewListener() {
                @Override
                public void onLongClickGuideHidden() {
                    SharePrefParams p = getPrefs();
                    p.setLongClickGuideCompleted(true);
                    savePrefs(p);
                }

                @Override
                public void onBallClickedInList(BaseBallView ballView, BallBean ball) {
                    saveLastClick(ball);

                    StatsUtils2.reportWidgetClick(ball, ballView.isMainBall(), "entry", container.isExpanded(), null);
                }

                @Override
                public void onBallSelected(BaseBallView ballView, BallBean ball) {
                    SharePrefParams p = getPrefs();
                    if (!p.isLongClickGuideCompleted()) {
                        p.setHasLongClickBall(true);
                        savePrefs(p);
                    }

                    StatsUtils2.reportWidgetHpLongPress(ball, ballView.isMainBall());
                }

                @Override
                public void onBallShown(BaseBallView ballView, BallBean ball) {
                    // 曝光次数
                    StatsUtils2.reportWidgetHpExposure(ballView.getBallBean(), ballView.isMainBall());
                }
            });
        }

        // Inserted only when it is not already a child of the current parent. It is first removed
        // from any earlier parent, because a view can have only one parent.
        if (attachedParent != null && attachedParent.indexOfChild(container) == -1) {
            ListUtils.removeFromParent(container);
            ViewUtils2.addViewAtIndex(attachedParent, container,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT), 999);
        }
    }

    /**
     * A non-empty list creates and attaches the container and lifts the "checkBallsEmpty" veto. An
     * empty list clears the container, if any, and adds that veto. The list must not be null.
     */
    private void updateBalls(List<BallBean> balls) {
        final SharePrefParams p = getPrefs();

        if (!balls.isEmpty()) {
            attachContainer();

            BallUtils.refreshBallStates(MyApplication.getInstance(), balls);
            BallBean mainBean = chooseBall(balls, p.getLastClickBallId());

            container.setBallList(balls, mainBean);

            setVisibleForReason("checkBallsEmpty", true);
        } else {
            if (container != null) {
                container.setBallList(null, null);
            }

            setVisibleForReason("checkBallsEmpty", false);
        }
    }

    private void savePrefs(final SharePrefParams p) {
        PreferenceStore.putObject("ball_widget_prefs", p);
    }

    @Override
    public void onTimeChanged() {
        AppLogger.log("FloatBallsUiHelper", "onTimeChanged");
        // Nothing happens until a non-empty list has been set.
        List<BallBean> balls = ballList;
        if (!ListUtils.isEmpty(balls)) {
            BallUtils.refreshBallStates(MyApplication.getInstance(), balls);
            SharePrefParams p = getPrefs();
            BallBean bean = chooseBall(balls, p.getLastClickBallId());

            if (container != null) {
                // Only the newly chosen main ball is passed on; the ball list itself is not sent
                // again.
                container.checkBallPeriod(bean);
            }
        }
    }

    /**
     * A disabled preference makes attaching do nothing. Attaching the same Activity again is
     * ignored, so the balls are pushed only when the Activity changes.
     */
    public void attachToActivity(Activity activity, ViewGroup parent) {
        boolean enable = PreferenceStore.getBoolean("ball_widget_enable", true);
        if (!enable) {
            AppLogger.log("FloatBallsUiHelper", "attachToActivity isAppMarketAuditMode return");
            return;
        }

        if (this.activity != activity) {
            this.activity = activity;
            this.attachedParent = parent;

            updateBalls(ballList);
        }
    }

    /**
     * Calls from any Activity other than the attached one are ignored. The container object is
     * kept for reuse by the next attach.
     */
    public void detachFromActivity(Activity activity) {
        if (this.activity == activity) {
            ListUtils.removeFromParent(container);
            this.activity = null;
            this.attachedParent = null;
        }
    }

    public void onActivityPause(Activity activity) {
        if (this.activity == activity) {
            if (container != null) {
                container.onPause();
            }
        }
    }

    /**
     * The enable preference is read again on each resume, so turning it off takes effect by
     * detaching here.
     */
    public void onActivityResume(Activity activity) {
        if (this.activity == activity) {
            boolean enable = PreferenceStore.getBoolean("ball_widget_enable", true);
            if (!enable) {
                detachFromActivity(this.activity);
                return;
            }

            if (container != null) {
                container.onResume();

                SharePrefParams p = getPrefs();
                AppLogger.logFormat("FloatBallsUiHelper", "onActivityResume [长按引导参数]:%s ", p);
                // 长按引导未完成、点击过球且未长按过球时，显示长按引导
                if (!p.isLongClickGuideCompleted() &&
                    p.getLastClickBallId() != null &&
                    !p.isHasLongClickBall()) {
                    container.showLongClickGuide();
                }
            }
        }
    }

    /**
     * Example: "checkBallsEmpty" and "x" are both set to false, then "x" is set to true. The map
     * still holds "checkBallsEmpty", so the container stays INVISIBLE. The container is touched
     * only when the combined result changes.
     */
    public void setVisibleForReason(String reason, boolean enable) {
        AppLogger.logFormat("FloatBallsUiHelper", "setVisible reason[%s], mVisible[%s]-enable[%s]", reason, visible, enable);

        if (enable) {
            visibilityReasons.remove(reason);
        } else {
            visibilityReasons.put(reason, false);
        }

        final boolean visible = visibilityReasons.isEmpty();
        if (this.visible != visible) {
            this.visible = visible;

            if (visible) {
                if (container != null) {
                    container.setVisibility(View.VISIBLE);
                }
            } else {
                // 只有可见性变化才真的去改变容器可见性
                if (container != null) {
                    container.setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    public void setBallList(List<BallBean> newList) {
        // 减少刷新次数
        if (ballList.equals(newList)) {
            return;
        }

        // The field is cleared and refilled rather than replaced, so it stays this helper's own
        // list instead of sharing the caller's.
        ballList.clear();
        ListUtils.addAll(ballList, newList);

        updateBalls(ballList);
    }
}
