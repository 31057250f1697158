package util;

public class SignUtils {
    public static String sign(String string) { return null; }
}
