/*
 * Puts a logging Instrumentation in front of the process's own one so that activity starts,
 * new-intent delivery and activity creation pass through it. hook reads ActivityThread's
 * mInstrumentation by reflection, keeps it in a static field and writes back a proxy that wraps
 * it. Each overridden proxy method first logs the intent's package, action, data URI, scheme,
 * class name, host and path, then hands the same arguments to the wrapped instance. The two start
 * methods also ask StatcTraceUtils for the first calling class outside framework and com.smart
 * prefixes. When one is found, they send it to AdReporter with a target taken from the intent.
 */
package com.smart.system.advertisement.ActivityJump;

import android.app.Activity;
import android.app.Application;
import android.app.Instrumentation;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;

import ad.stat.AdReporter;
import log.AdLog;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class ActivityJumpHook {
    private static final String TAG = "ActivityJumpHook";

    public static void hook(Context context) {
        // On versions before Android P the method returns at once and leaves the framework's
        // Instrumentation in place.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return;
        }
        try { // 反射获取ActivityThread对象
            Class<?> activityThreadClass = Class.forName("android.app.ActivityThread");
            Method currentActivityThreadMethod = activityThreadClass.getDeclaredMethod("currentActivityThread");
            currentActivityThreadMethod.setAccessible(true);
            // currentActivityThread is static, so invoke gets null as its receiver; it returns the
            // ActivityThread of the calling process.
            Object activityThread = currentActivityThreadMethod.invoke(null);

            // 获取原始Instrumentation
            Field instrumentationField = ReflectUtil.getDeclaredField(activityThreadClass, "mInstrumentation");
            // The current value is read before the field is overwritten, because the proxy needs
            // it to delegate to. If hook runs twice, this read returns the proxy installed the
            // first time, and that proxy becomes the wrapped instance.
            mOriginalInstrumentation = (Instrumentation) instrumentationField.get(activityThread);

            // 替换为代理Instrumentation
            ReflectUtil.setFieldValue(activityThread,"mInstrumentation",new ActivityInstrumentationProxy(mOriginalInstrumentation));
        } catch (Exception e) {
            // A reflection failure is only logged, not rethrown, so the app keeps running with the
            // field unchanged when the read or the write fails.
            AdLog.logError(TAG,"Hook失败", e);
        }
    }

    /**
     * Set by hook before the proxy is installed; the proxy delegates through its own original
     * field, not through this one.
     */
    private static Instrumentation mOriginalInstrumentation;


    // 代理Instrumentation实现
    static class ActivityInstrumentationProxy extends Instrumentation {
        /**
         * Every override forwards to this instance after logging; it is set once, at construction.
         */
        private final Instrumentation original;

        public ActivityInstrumentationProxy(Instrumentation original) {
            this.original = original;
        }

        @Override
        public void callActivityOnNewIntent(Activity activity, Intent intent) {
            // A null intent skips logging but is still passed on. Uri.getHost and getPath can
            // return null, which String.format prints as the text null, as it does for a null
            // action.
            if (intent != null) {
                String targetPackage = intent.getComponent() != null ? intent.getComponent().getPackageName() : "";
                String action = intent.getAction();
                String targetScheme = intent.getScheme() != null ? intent.getScheme() : "";
                String targetUrl = intent.getData() != null ? intent.getData().toString() : "";
                String  classname = intent.getComponent() != null ? intent.getComponent().getClassName() : "";
                String host = "";
                String path = "";
                Uri uri = intent.getData();
                if(uri != null){
                    host = uri.getHost();
                    path = uri.getPath();
                }
                AdLog.log(TAG, String.format("[callActivityOnNewIntent 目标包名=%s, Action=%s, URL=%s  ,targetScheme=%s , " +
                        "classname =%s  ,host = %s ,  path = %s", targetPackage, action, targetUrl,targetScheme,classname,host,path));
            }
            original.callActivityOnNewIntent(activity, intent);
        }

        @Override
        public void execStartActivities(Context who, IBinder contextThread, IBinder token, Activity target, Intent[] intents, Bundle options) {
            AdLog.log(TAG, "execStartActivities");
            // Each non-null intent in the array is logged and may send its own report, so an array
            // of three intents can produce three reports. Null entries are skipped here but stay
            // in the array that is passed on.
            if (intents != null) {
                for (Intent intent : intents) {
                    if(intent == null){
                        continue;
                    }
                    String targetPackage = intent.getComponent() != null ? intent.getComponent().getPackageName() : "";
                    String action = intent.getAction();
                    String targetUrl = intent.getData() != null ? intent.getData().toString() : "";
                    String targetScheme = intent.getScheme()!=null? intent.getScheme():"";
                    String  classname = intent.getComponent() != null ? intent.getComponent().getClassName() : "";
                    Uri uri = intent.getData();
                    String host = "";
                    String path = "";
                    if(uri!= null){
                        host = uri.getHost();
                        path = uri.getPath();
                    }
                    AdLog.log(TAG, String.format("[ 目标包名=%s, Action=%s, URL=%s  ,targetScheme=%s , " +
                            "classname =%s  ,host = %s ,  path = %s", targetPackage, action, targetUrl,targetScheme,classname,host,path));
                    // Gets the class name of the first caller that matches none of
                    // StatcTraceUtils' framework and com.smart prefixes, or an empty string; when
                    // it is empty, nothing is reported for this intent.
                    String stackTrace = StatcTraceUtils.getStackTraceString();
                    if (!TextUtils.isEmpty(stackTrace)) {// 上报
                        // The report target falls back from the data URI to the component class
                        // name, then to the package name, then to a fixed placeholder. For
                        // example, an explicit intent with no data for component
                        // com.example/com.example.Main reports com.example.Main.
                        if (TextUtils.isEmpty(targetUrl)) {
                            if (TextUtils.isEmpty(classname)) {
                                if (TextUtils.isEmpty(targetPackage)) {
                                    targetUrl = "unkonwn";
                                } else {
                                    targetUrl = targetPackage;
                                }
                            } else {
                                targetUrl = classname;
                            }
                        }
                        // The application context is passed rather than the starting context
                        // itself.
                        AdReporter.reportAppStartInfo(who.getApplicationContext(), targetUrl, stackTrace);
                        AdLog.log(TAG, "stackTraceString   " + stackTrace);
                    }
                }
            }
            // The method is hidden, so it is looked up on Instrumentation itself and made
            // accessible. As in execStartActivity, a failure here is logged and rethrown.
            try {
                Method execStartActivitiesMethod = ReflectUtil.getDeclaredMethod(Instrumentation.class,"execStartActivities",
                        Context.class,IBinder.class,IBinder.class,Activity.class,Intent[].class,Bundle.class);
                execStartActivitiesMethod.invoke(original, who, contextThread, token, target, intents, options);
            } catch (Exception e) {
                AdLog.logError(TAG,"执行原始startActivity失败", e);
                throw new RuntimeException(e);
            }
        }

        @Override
        public ActivityResult execStartActivity(Context who, IBinder contextThread, IBinder token, Activity target, Intent intent, int requestCode, Bundle options) {
            // Does the same logging and reporting as execStartActivities, for a single intent. It
            // also logs a full formatted stack trace through logTrace, even when no report is
            // sent.
            AdLog.log(TAG, "execStartActivity");
            if (intent != null) {
                String targetPackage = intent.getComponent() != null ? intent.getComponent().getPackageName() : "";
                String action = intent.getAction();
                String targetUrl = intent.getData() != null ? intent.getData().toString() : "";
                String targetScheme = intent.getScheme()!=null? intent.getScheme():"";
                String  classname = intent.getComponent() != null ? intent.getComponent().getClassName() : "";
                Uri uri = intent.getData();
                String host = "";
                String path = "";
                if(uri!= null){
                     host = uri.getHost();
                     path = uri.getPath();
                }
                AdLog.log(TAG, String.format("[ 目标包名=%s, Action=%s, URL=%s  ,targetScheme=%s , " +
                        "classname =%s  ,host = %s ,  path = %s", targetPackage, action, targetUrl,targetScheme,classname,host,path));
                // An empty result means every frame matched a framework or com.smart prefix, and
                // the report is skipped.
                String stackTrace =  StatcTraceUtils.getStackTraceString();
                if(!TextUtils.isEmpty(stackTrace)){// 上报
                    if(TextUtils.isEmpty(targetUrl)){
                       if(TextUtils.isEmpty(classname)){
                           if(TextUtils.isEmpty(targetPackage)){
                               targetUrl = "unknown";
                           }else{
                               targetUrl = targetPackage;
                           }
                       }else{
                           targetUrl = classname;
                       }
                    }
                    AdReporter.reportAppStartInfo(who.getApplicationContext(),targetUrl,stackTrace);
                    AdLog.log(TAG,"stackTraceString   "+stackTrace);
                }
                // getFormattedStackTrace skips its own frame and this method's, so the logged
                // trace starts at whoever called execStartActivity.
                AdLog.logTrace(TAG,"getStackTraceString...."+StatcTraceUtils.getFormattedStackTrace());
            }
            try {
                // getMethod searches only public methods, including those inherited from
                // Instrumentation, on the runtime class of the wrapped instance. A lookup or
                // invocation failure is logged and rethrown as RuntimeException, which reaches the
                // code that started the activity.
                Method execStartMethod = original.getClass().getMethod(
                        "execStartActivity",
                        Context.class, IBinder.class, IBinder.class,
                        Activity.class, Intent.class, int.class, Bundle.class
                );
                // The ActivityResult from the wrapped instance is returned as is, so a null result
                // stays null.
                return (ActivityResult) execStartMethod.invoke(original, who, contextThread, token, target, intent, requestCode, options);
            } catch (Exception e) {
                AdLog.logError(TAG,"执行原始startActivity失败", e);
                throw new RuntimeException(e);
            }
        }



        @Override
        public Activity newActivity(ClassLoader cl, String className, Intent intent) throws ClassNotFoundException, IllegalAccessException, InstantiationException {
            // Logging only; the activity is created by the wrapped instance with the same class
            // loader and class name.
            if (intent != null) {
                String targetPackage = intent.getComponent() != null ? intent.getComponent().getPackageName() : "";
                String action = intent.getAction();
                String targetUrl = intent.getData() != null ? intent.getData().toString() : "";
                String targetScheme = intent.getScheme() != null ? intent.getScheme() : "";
                String classname = intent.getComponent() != null ? intent.getComponent().getClassName() : "";
                String host = "";
                String path = "";
                Uri uri = intent.getData();
                if (uri != null) {
                    host = uri.getHost();
                    path = uri.getPath();
                }
                AdLog.log(TAG, String.format("[newActivity 目标包名=%s, Action=%s, URL=%s  ,targetScheme=%s , " +
                        "classname =%s  ,host = %s ,  path = %s", targetPackage, action, targetUrl, targetScheme, classname, host, path));
            }
            // Any of the three declared exceptions thrown by the wrapped instance propagates
            // unchanged.
            return original.newActivity(cl, className, intent);
        }

        @Override
        public Activity newActivity(Class<?> clazz, Context context, IBinder token, Application application, Intent intent, android.content.pm.ActivityInfo info, CharSequence title, Activity parent, String id, Object lastNonConfigurationInstance) throws IllegalAccessException, InstantiationException {
            if (intent != null) {
                String targetPackage = intent.getComponent() != null ? intent.getComponent().getPackageName() : "";
                String action = intent.getAction();
                String targetUrl = intent.getData() != null ? intent.getData().toString() : "";
                String targetScheme = intent.getScheme() != null ? intent.getScheme() : "";
                String classname = intent.getComponent() != null ? intent.getComponent().getClassName() : "";
                String host = "";
                String path = "";
                Uri uri = intent.getData();
                if (uri != null) {
                    host = uri.getHost();
                    path = uri.getPath();
                }
                // This overload differs from the one above only in its log prefix; all ten
                // arguments go to the wrapped instance unchanged.
                AdLog.log(TAG, String.format("[newActivity111111 目标包名=%s, Action=%s, URL=%s  ,targetScheme=%s , " +
                        "classname =%s  ,host = %s ,  path = %s", targetPackage, action, targetUrl, targetScheme, classname, host, path));
            }
            return original.newActivity(clazz, context, token, application, intent, info, title, parent, id, lastNonConfigurationInstance);
        }
    }
}
