/*
 * Keeps one process-wide floating "reading" control that reflects text-to-speech activity in four
 * scenes. The singleton registers a progress listener with TextToSpeechManager for each scene.
 * When speech starts in one of those scenes, the control is shown and animated, and it is hidden
 * again on done or error. Tapping the control stops speech for those scenes. attachToActivity
 * moves the single view into a parent belonging to whichever activity is current.
 */
package com.smart.app.zhangzhong.todayInfoBiggerCharacter.ui;

import android.app.Activity;
import androidx.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.smart.app.zhangzhong.todayInfoBiggerCharacter.DebugLogUtil;
import com.smart.app.zhangzhong.todayInfoBiggerCharacter.MyApplication;
import com.smart.app.zhangzhong.todayInfoBiggerCharacter.analysis.StatsEventReporter;
import com.smart.app.zhangzhong.todayInfoBiggerCharacter.databinding.LottieDraggableBinding;
import com.smart.system.commonlib.CommonUtils;
import com.smart.system.commonlib.ViewUtils2;
import com.smart.system.commonlib.module.tts.OnTTSProgressListenerAdapter;
import com.smart.system.commonlib.module.tts.TtsSession;
import com.smart.system.commonlib.module.tts.StatsParams;
import com.smart.system.commonlib.module.tts.TextToSpeechManager;

import java.util.List;

public class ReadTextManager implements View.OnClickListener {
    /**
     * Scenes that show the control; the same list is passed when stopping, so a tap stops only
     * these scenes. Declared before instance, whose constructor registers for these scenes.
     */
    public static final List<String> validScenes = CommonUtils.listOfNonNull(new String[]{"news_detail", "news_title", "weather_detail", "weather_entry"});

    /**
     * Created eagerly when the class first loads, so the TTS listeners are registered from that
     * point on.
     */
    private static ReadTextManager instance = new ReadTextManager();

    private LottieDraggableBinding binding;

    private Activity activity;

    private ReadTextManager() {
        // Inflated with the application context, so the view is not bound to any one activity and
        // can be moved between them.
        binding = LottieDraggableBinding.inflate(LayoutInflater.from(MyApplication.getInstance()), null, false);

        DebugLogUtil.logFormat("ReadTextManager", "ReadTextManager %s", binding.getRoot());

        binding.animationView.setOnClickListener(this);
        binding.draggableLayout.setOnClickListener(this);

        // Field initializers run before the constructor body, so ttsProgressListener is already
        // set here even though it is declared further down.
        for (String scene : validScenes) {
            TextToSpeechManager.getInstance().addSceneListener(scene, ttsProgressListener);
        }
    }


    public static ReadTextManager getInstance() {
        return instance;
    }

    private boolean isValidScene(String scene) {
        return validScenes.contains(scene);
    }

    /**
     * Shared by all four scenes. Events from any other scene are ignored, so other TTS uses do not
     * touch this control.
     */
    private OnTTSProgressListenerAdapter ttsProgressListener = new OnTTSProgressListenerAdapter() {

        @Override
        public void onStart(@NonNull TtsSession task) {
            boolean validOaidScene = isValidScene(task.getScene());
            DebugLogUtil.logFormat("ReadTextManager", "onStart1 %s isValidOaidScene[%s], mBinding.getRoot():%s", task, validOaidScene, binding.getRoot());

            if (validOaidScene) {
                binding.getRoot().setVisibility(View.VISIBLE);
                binding.animationView.playAnimation();

                // An exposure event is reported on every valid start, not only the first one.
                StatsEventReporter.reportBroadcastBallExposure(task.getScene());
            }

        }

        @Override
        public void onDone(@NonNull TtsSession task, boolean interrupted) {
            DebugLogUtil.logFormat("ReadTextManager", "onDone %s interrupted[%s]", task, interrupted);

            if (isValidScene(task.getScene())) {
                // Hides the view without detaching it, so the next start only needs to show it
                // again in the current parent.
                binding.getRoot().setVisibility(View.INVISIBLE);
                binding.animationView.cancelAnimation();
            }
        }

        @Override
        public void onError(@NonNull TtsSession task, int code) {
            DebugLogUtil.logFormat("ReadTextManager", "onError %s", task);

            if (isValidScene(task.getScene())) {
                binding.getRoot().setVisibility(View.INVISIBLE);
                binding.animationView.cancelAnimation();
            }
        }


    };

    /**
     * Does nothing when the same activity is passed again, even with a different parent. Otherwise
     * the view is removed from its old parent first, because an Android view can have only one
     * parent. It is then added full-size at the given index.
     */
    public void attachToActivity(@NonNull Activity activity, ViewGroup parent, Integer index) {
        DebugLogUtil.log("ReadTextManager", "attachToActivity " + activity + ", mActivity:" + this.activity);
        if (this.activity != activity) {
            CommonUtils.removeFromParent(binding.getRoot());
            ViewUtils2.addViewAtIndex(parent, binding.getRoot(), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT), index);

            this.activity = activity;
        }
    }

    @Override
    public void onClick(View v) {
        // Both control views route here. A tap stops only the listed scenes and records the end
        // reason clickFloatControl.
        if (v == binding.animationView || v == binding.draggableLayout) {
            TextToSpeechManager.getInstance().stopByScene(ReadTextManager.validScenes, StatsParams.obtain().setEndReason("clickFloatControl"));
        }
    }
}
