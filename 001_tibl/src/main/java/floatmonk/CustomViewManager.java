package floatmonk;

public class CustomViewManager {
    public static Object getInstance() { return null; }
}
