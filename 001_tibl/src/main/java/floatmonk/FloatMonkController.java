package floatmonk;

import com.smart.system.advertisement.window.FloatMonkService;

public class FloatMonkController {
    public static void start(FloatMonkService floatMonkService) {}
    public static void stop() {}
}
