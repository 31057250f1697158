package com.smart.app.zhangzhong.todayInfoBiggerCharacter;

/**
 * The application Robolectric creates in place of MyApplication (its "Test" + class name rule), for
 * the start command and every test. Retrofit picks its platform once, by java.vm.name being "Dalvik",
 * and only on Android answers calls on the main thread, as the app's screens expect; so the host is
 * named Android while Retrofit picks, and then named back (OkHttp reads the same name).
 */
public class TestMyApplication extends MyApplication {
    static {
        // The old name is kept so it can be restored in the finally block.
        String vm = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        try {
            // Passing true runs the class's static setup now, while the name reads "Dalvik".
            Class.forName("retrofit2.Platform", true, TestMyApplication.class.getClassLoader());
        } catch (ClassNotFoundException e) {
            throw new LinkageError("retrofit2.Platform", e);
        } finally {
            // The name is restored even when loading fails, so OkHttp and later code see the real
            // host name.
            System.setProperty("java.vm.name", vm);
        }
    }
}
