package settings;

public class AdSettings {
    public Object requestTimeoutMs;
}
