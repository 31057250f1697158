package app.ads;

import java.util.Map;

public class AdRequestParams {
    public static Map<String, String> buildSignedParams(Object object) { return null; }
}
