package net;

import android.content.Context;
import android.content.pm.PackageInfo;

import org.apache.http.NameValuePair;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

import app.config.UrlConfig;

/**
 * Builds ad-server URLs: the host from UrlConfig.navUrl, the path, and the URL-encoded query.
 */
public final class ApiHelper {

    private ApiHelper() {
    }

    public static String buildUrl(Context context, String path, List<NameValuePair> params) throws ServiceException {
        StringBuilder sb = new StringBuilder();
        String host = UrlConfig.navUrl == null ? "" : UrlConfig.navUrl;
        if (path != null && (path.startsWith("http://") || path.startsWith("https://"))) {
            sb.append(path);
        } else {
            sb.append(host);
            if (path != null && !path.isEmpty()) {
                if (host.endsWith("/") && path.startsWith("/")) {
                    sb.append(path.substring(1));
                } else if (!host.endsWith("/") && !path.startsWith("/") && !host.isEmpty()) {
                    sb.append('/').append(path);
                } else {
                    sb.append(path);
                }
            }
        }
        if (params != null && !params.isEmpty()) {
            sb.append(sb.indexOf("?") >= 0 ? '&' : '?');
            boolean first = true;
            try {
                for (NameValuePair p : params) {
                    if (!first) {
                        sb.append('&');
                    }
                    first = false;
                    sb.append(URLEncoder.encode(p.getName(), "UTF-8")).append('=')
                            .append(URLEncoder.encode(p.getValue() == null ? "" : p.getValue(), "UTF-8"));
                }
            } catch (UnsupportedEncodingException e) {
                throw new ServiceException(2, e);
            }
        }
        return sb.toString();
    }

    /** The app's version name, or "" when it cannot be read. */
    public static String getVersion(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName == null ? "" : info.versionName;
        } catch (Exception e) {
            return "";
        }
    }
}
