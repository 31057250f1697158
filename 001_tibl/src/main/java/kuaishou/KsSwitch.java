package kuaishou;

public class KsSwitch {
    public static Object getInstance() { return null; }
}
