package util;

public class SystemInfo {
    public static String getMode() { return null; }
}
