package logging;

public class AdLogger {
    public static void e(String string, String string1) {}
    public static void log(String string, String string1) {}
    public static void logError(String string, String string1) {}
    public static void print(String string, String string1) {}
}
