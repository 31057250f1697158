/*
 * Builds a signed HTTPS GET request for a news item's log call from the credentials carried in its
 * CiphertextBean, using an HMAC-SHA256 request-signing scheme. buildLogUrl collects the query
 * parameters and sorts and encodes them with toQueryString. It then passes that same string to
 * sign, which hashes a canonical request, derives a signing key from the secret through a chain of
 * HMACs, and returns a hex signature. The timestamp from getCurrentUTC feeds both the signature
 * and the X-Date header, so the signed date and the sent header are always the same string.
 */
package com.smart.system.infostream.ui.newscard;

import com.smart.system.commonlib.UrlEncoder;
import com.smart.system.infostream.common.debug.DebugLogUtil;
import com.smart.system.infostream.entity.CiphertextBean;
import com.smart.system.infostream.entity.InfoStreamNewsBean;
import com.smart.system.infostream.macroreplace.HexUtils;
import com.smart.system.infostream.macroreplace.HttpRequestParams;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.BitSet;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.TreeMap;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class CPHSUtils {
    private static final String CONST_ENCODE = "0123456789ABCDEF";
    static final String TAG = "CPHSUtils";
    private static final BitSet URLENCODER = new BitSet(256);

    /**
     * 生成 新闻抛光日志 url
     *
     * @return url
     */
    public static HttpRequestParams buildLogUrl(InfoStreamNewsBean infoStreamNewsBean, long clientReportMillis, Map<String, String> extraParams) {
        CiphertextBean ciphertextBean = infoStreamNewsBean.getCiphertextBean();
        // Without a CiphertextBean there are no credentials to sign with, so the caller gets null
        // instead of a request object.
        if (ciphertextBean == null) {
            return null;
        }
        String host = ciphertextBean.getHost();
        String region = ciphertextBean.getRegion();
        String xDate = getCurrentUTC(clientReportMillis);
        String serviceName = ciphertextBean.getServiceName();
        // The timestamp has the form yyyyMMddTHHmmssZ, so its first eight characters are the
        // calendar day used in the credential scope and the key derivation.
        String dateStamp = xDate.substring(0, 8);
        String akStr = ciphertextBean.getAccessKeyId();
        // queries
        HashMap<String, String> queries = new HashMap<>();
        queries.put("ReqId", ciphertextBean.getReqId());
        queries.put("Version", ciphertextBean.getApiVersion());
        queries.put("Partner", ciphertextBean.getPartner());
        queries.put("AccessToken", ciphertextBean.getAccessToken());
        queries.put("GroupId", infoStreamNewsBean.getCpNewsId());
        // Extra parameters are added last, so an extra key equal to one of the five fixed names
        // replaces that value; a null map makes putAll throw NullPointerException.
        queries.putAll(extraParams);
        // One sorted, encoded string serves as both the URL query and the canonical query inside
        // the signature, so the two cannot differ.
        String encodedParams = toQueryString(queries);
        String sign = null;
        // A signing failure is only logged; sign then stays null and the request below is still
        // assembled with that value.
        try {
            sign = sign(host, "GET", encodedParams, null, xDate, serviceName, region, ciphertextBean.getSecretAccessKeyId());
        } catch (Exception e) {
            DebugLogUtil.d(TAG, "sign Exception", e);
        }
        // The credential scope here repeats the day, region and service that sign used, and
        // SignedHeaders must name exactly the headers hashed in the canonical string, host and
        // x-date.
        String authValue = "HMAC-SHA256 Credential=" + akStr + "/" + dateStamp + "/" + region + "/" + serviceName + "/request, SignedHeaders=host;x-date, Signature=" + sign;
        // Host and X-Date carry the same host and timestamp that went into the signature; the
        // ServiceName header is a fixed string, independent of the bean's service name.
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Authorization", authValue);
        headers.put("X-Date", xDate);
        headers.put("Host", host);
        headers.put("ServiceName", "content");
        String url = "https://" + host + "/?" + encodedParams;
        DebugLogUtil.d(TAG, "ctorHuoShanEventLogUrl url:" + url);
        DebugLogUtil.d(TAG, "ctorHuoShanEventLogUrl headers:" + headers);
        HttpRequestParams payload = new HttpRequestParams(url, headers);
        payload.setIsHuoShanMonitorUrl(true);
        return payload;
    }


    /**
     * Derives the signing key in four steps, each HMAC keyed by the previous result: the secret
     * keys the day, that digest keys the region, then the service, then the literal "request". A
     * key made for one day, region or service yields a different signature for any other.
     */
    private static byte[] genSigningSecretKeyV4(String secretKey, String date, String region, String service) throws Exception {
        byte[] kDate = hmacSHA256(secretKey.getBytes(), date);
        byte[] kRegion = hmacSHA256(kDate, region);
        byte[] kService = hmacSHA256(kRegion, service);
        byte[] kSigning = hmacSHA256(kService, "request");
        return kSigning;
    }

    /**
     * Formats epoch milliseconds in GMT as a 16-character basic ISO 8601 timestamp; a new
     * SimpleDateFormat is made per call because that class is not thread-safe, and Locale.US keeps
     * ASCII digits on any device locale.
     */
    private static String getCurrentUTC(long clientReportMillis) {
        String iso8601TimeFormat = "yyyyMMdd'T'HHmmss'Z'";
        Date date = new Date(clientReportMillis);
        SimpleDateFormat utcFormatter = new SimpleDateFormat(iso8601TimeFormat, Locale.US);
        utcFormatter.setTimeZone(TimeZone.getTimeZone("GMT"));
        return utcFormatter.format(date);
    }

    /**
     * Hashes the given bytes using the SHA-256 algorithm.
     * @param text The bytes to hash.
     * @return The hex string of the hash.
     */
    public static String hashSHA256(byte[] text) throws Exception {
        // Any failure, such as the algorithm being unavailable, is rethrown wrapped with a message
        // naming the signing step.
        try {
            MessageDigest md;
            md = MessageDigest.getInstance("SHA-256");
            md.update(text);
            byte[] encodedData = md.digest();
            return HexUtils.encodeHexString(encodedData);
        } catch (Exception e) {
            throw new Exception("Unable to compute hash while signing request: " + e.getMessage(), e);
        }
    }

    /**
     * Computes the HMAC-SHA256 of the message.
     *  @param key   The HMAC key.
     *  @param message The message to sign.
     * @return The HMAC bytes.
     */
    public static byte[] hmacSHA256(byte[] key, String message) throws Exception {
        try {
            String ALGORITHM = "HmacSHA256";
            Mac mac = Mac.getInstance(ALGORITHM);
            mac.init(new SecretKeySpec(key, ALGORITHM));
            // getBytes() without a charset encodes the message in the platform default encoding.
            return mac.doFinal(message.getBytes());
        } catch (Exception e) {
            throw new Exception("Unable to calculate a request signature: " + e.getMessage(), e);
        }
    }

    /**
     *
     * @param method           The HTTP method (i.e. GET, POST, PUT, or DELETE).
     * @param queryString      Any query parameters that will be added to the request.
     * @param body             The request body.
     * @param xDate            The request header: x-date.
     * @param serviceName      The cloud service name.
     * @param region           The region.
     * @param secretAccessKey  The secretAcessKey.
     * @return String The computed signature.
     */
    public static String sign(String host, String method, String queryString,
                              byte[] body, String xDate, String serviceName, String region,
                              String secretAccessKey) throws Exception {
        String xContentSha256;
        // A missing body is hashed as zero bytes, so a GET still has a payload-hash line in the
        // canonical request.
        if (body == null) {
            body = new byte[0];
        }
        xContentSha256 = hashSHA256(body);
        DebugLogUtil.d("MonitorReportManager", "xContentSha256:" + xContentSha256);
        String dateStamp = xDate.substring(0, 8);
        String signedHeaders = "host;x-date";
        // The canonical request joins with newlines the method, the fixed path "/", the query, the
        // two header lines, an empty line closing the header block, the signed header names and
        // the body hash; changing any part or their order changes the signature.
        String canonicalString = method + "\n" + "/" + "\n" + queryString + "\n"
                + "host:" + host + "\n" + "x-date:" + xDate + "\n" + "\n" + signedHeaders + "\n" + xContentSha256;
        String hashedCanonicalRequest = hashSHA256(canonicalString.getBytes());
        String credentialScope = dateStamp + "/" + region + "/" + serviceName + "/request";
        String algorithm = "HMAC-SHA256";
        // The string to sign binds the algorithm name, the full timestamp, the scope and the hash
        // of the canonical request, and is then signed with the derived key.
        String stringToSign = algorithm + "\n" + xDate + "\n" + credentialScope + "\n" + hashedCanonicalRequest;
        byte[] signingKey = genSigningSecretKeyV4(secretAccessKey, dateStamp, region, serviceName);
        byte[] signature = hmacSHA256(signingKey, stringToSign);
        return HexUtils.encodeHexString(signature);
    }

    public static String signStringEncoder(String path) {
        if (path != null) {
            return path;
        }

        if (path == null) {
            return null;
        }

        StringBuilder sb = new StringBuilder(path.length());

        ByteBuffer bb = StandardCharsets.UTF_8.encode(path);
        while (bb.hasRemaining()) {
            int b = (int) bb.get() & 0xff;
            if (URLENCODER.get(b)) {
                sb.append((char) b);
            } else if (b == (int) ' ') {
                sb.append("%20");
            } else {
                sb.append('%');
                char hex1 = CPHSUtils.CONST_ENCODE.charAt(b >> 4);
                char hex2 = CPHSUtils.CONST_ENCODE.charAt(b & 0xF);
                sb.append(hex1);
                sb.append(hex2);
            }
        }
        return sb.toString();
    }

    /**
     * Copying into a TreeMap sorts keys in natural string order, so the same parameters encode in
     * the same order whatever the HashMap's iteration order; a null key throws
     * NullPointerException here.
     */
    public static String toQueryString(Map<String, String> params) {
        TreeMap<String, String> queryList = new TreeMap<String, String>(params);
        return UrlEncoder.encodeMap(queryList);
    }
}
