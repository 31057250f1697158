/*
 * Builds and parses the channel-list request: the constructor adds two fixed query parameters,
 * makeUrl joins a shared domain with a path string resource, and parserJson turns the raw response
 * body into an InfoStreamChannelResponse. JjApiService, typed to that response class, supplies the
 * shared state read here (mUrlParams and mContext) and declares the two methods this class
 * overrides. Parsing is a chain of Gson deserialisation followed by transformMultiChannel on the
 * parsed object. A failure in either step, like an empty or missing body, reaches the caller as a
 * NetException, so a successful call never hands back null. Two package-level string constants
 * hold sample channel payloads that share one top-level layout: a data array, a ver number and a
 * code field.
 */
package tibl.app.feed.sdk.news.lib.infostream.network;

import android.content.Context;
import androidx.annotation.NonNull;
import android.text.TextUtils;

import com.google.gson.Gson;

import org.apache.http.message.BasicNameValuePair;

import tibl.app.sdk.news.lib.core.infostream.common.debug.DebugLogUtil;
import tibl.sdk.feed.core.base.lib.infostream.common.network.NetException;
import tibl.f.f.f.f.a.infostream.common.network.request.RequestApi;
import tibl.app.feed.news.sdk.core.infostream.entity.InfoStreamChannelResponse;
import tibl.app.sdk.news.lib.infostream.R;

/**
 * 用于请求频道接口数据的服务
 */
public class InfoStreamChannelGetService extends JjApiService<InfoStreamChannelResponse> {

    /**
     * Tag passed to both DebugLogUtil.d calls in parserJson, so the raw-body log and the
     * parse-error log for this request can be filtered together. Changing the text only changes
     * how those lines appear in debug output; no request logic reads it.
     */
    private static final String LOG_TAG = "InfoStreamChannelGetService";

    /**
     * Query parameter name used once, in the constructor, as the key of the pair whose value is
     * the comma-separated code list. The key is sent as written, so changing this string changes
     * the request the server receives, not just a local label.
     */
    private static final String SUPPORT_SDK_TYPE = "sdks";
    /**
     * Query parameter name paired with the value "1" in the constructor. Like the key above it,
     * this exact text goes into the request, so it has to match what the server reads.
     */
    private static final String SUPPORT_MULTI = "sm";


    /**
     * Each new instance runs the base constructor first and then appends its two fixed pairs.
     * Nothing here stops the same pairs from being added again if this constructor's body is
     * copied into code that reuses one list.
     */
    public InfoStreamChannelGetService(Context context) {
        // Must stay the first statement, as Java requires. It is also what prepares the inherited
        // state: mUrlParams is written on the next two lines and mContext is read later by makeUrl
        // and parserJson, so both have to be usable once this call returns, or the add calls below
        // would fail.
        super(context);
        // Adds the first query pair. The value is one string of ten comma-separated integer codes,
        // kept in exactly this order, including 45 before 44. It is passed as a single value, so
        // the commas are part of the value and do not make separate parameters. Adding or removing
        // a code means editing this literal.
        mUrlParams.add(new BasicNameValuePair(SUPPORT_SDK_TYPE, "14,33,34,41,42,43,45,44,60,64"));
        // Adds the second query pair after the first, so the list holds the sdks pair and then the
        // sm pair in that order. How the list becomes a query string is up to the base class that
        // owns mUrlParams.
        mUrlParams.add(new BasicNameValuePair(SUPPORT_MULTI, "1"));
    }

    /**
     * Returns the request address by plain string concatenation of MakeUrlHelper.getDomainUrl()
     * and the resource string smart_info_api_channel_path, read through mContext on every call. No
     * separator is inserted between them. The slash between host and path must therefore come from
     * the end of the domain or the start of the resource text. If, for example, the domain has no
     * trailing slash and the path has no leading one, the host and path run together into one
     * malformed address.
     */
    @Override
    protected String makeUrl() {
        // The path is read from resources on each call rather than cached, so a different value in
        // a resource overlay for some configuration is picked up the next time the URL is built.
        // This depends on mContext not being null.
        return MakeUrlHelper.getDomainUrl() + mContext.getString(R.string.smart_info_api_channel_path);
    }

    /**
     * Turns the raw response into a parsed channel response or throws NetException; it never
     * returns null. The annotation only covers requestResult itself, not its resultJsonString
     * field, which may be null and is handled by the empty check below. The success path is:
     * non-empty body, Gson parse, transformMultiChannel, return. Every other outcome ends in one
     * of the two throw statements.
     */
    @Override
    protected InfoStreamChannelResponse parserJson(@NonNull RequestApi.RequestResult requestResult) throws NetException {
        // Logs the whole raw body before any check, so even the failing cases appear in debug
        // output. For a null body, string concatenation gives the text "parserJson: null" rather
        // than throwing. Long payloads such as the samples below are written in full in one call.
        DebugLogUtil.d(LOG_TAG, "parserJson: " + requestResult.resultJsonString);
        // Holds 0 throughout the method and is passed as the second argument of the NetException
        // thrown from the catch block. An error code parsed from the body would not reach that
        // exception through this variable, since nothing reassigns it.
        int errorCode = 0;
        // TextUtils.isEmpty is true for both null and a zero-length string, so both take this
        // early throw before Gson runs. A body of only spaces is not empty by this test and goes
        // on to Gson instead. That case is handled further down, inside the try block.
        if (TextUtils.isEmpty(requestResult.resultJsonString)) {
            // This throw passes only the single argument 5, with no cause, because there is no
            // exception to wrap. It is the same first argument used in the catch block below, so
            // callers that look only at that value cannot tell a missing body from a malformed
            // one.
            throw new NetException(5);
        }
        // Declared outside the try so it is still in scope at the return. The compiler accepts the
        // return because the catch block always throws, so the only way to reach the return is the
        // path where this variable was assigned.
        InfoStreamChannelResponse response;
        // The try covers both the Gson call and the follow-up transform, so a failure in either
        // step is converted the same way. Changing what is inside this block changes which errors
        // become NetException.
        try {
            // A new Gson instance is made for each parse. Gson fills InfoStreamChannelResponse
            // fields from matching JSON keys, ignores keys the class does not declare, and leaves
            // missing ones at their defaults. A malformed body raises JsonSyntaxException, which
            // the catch below handles. For the JSON literal null, Gson returns null instead of
            // throwing.
            response = new Gson().fromJson(requestResult.resultJsonString, InfoStreamChannelResponse.class);

            // Runs on the object Gson just built and passes the context through. Any return value
            // is not used, so the object returned later is the one Gson created. If Gson produced
            // null, as for a body of "null", this call throws NullPointerException. That exception
            // is caught below, which is why the method never returns null.
            response.transformMultiChannel(mContext);
        } catch (Exception e) {
            // The exception's toString comes first and the text follows with no space in between.
            // For example, a syntax failure logs the exception class and message immediately
            // followed by "parse json is error ". Only the debug log sees this line; the caller
            // receives the wrapped exception thrown next.
            DebugLogUtil.d(LOG_TAG, e + "parse json is error " );
            // Wraps the caught exception as the cause, so its stack trace stays reachable from the
            // NetException. Passing 5 and the always-zero errorCode means a syntax error, a null
            // result and a failure inside transformMultiChannel all look the same to callers
            // unless they inspect the cause.
            throw new NetException(5, errorCode, e);
        }
        // Reached only when the body was non-empty, Gson returned an object and
        // transformMultiChannel completed without throwing. The value is therefore never null
        // here.
        return response;
    }

    // 频道配置示例数据
    static final String 广场舞_JSON = "{\n" +
            "  \"data\": [\n" +
            "    {\n" +
            "      \"bamr\": 20,\n" +
            "      \"fbt\": 0,\n" +
            "      \"pms\": {\n" +
            "        \"appName\": \"示例资讯_OPPO渠道\",\n" +
            "        \"appSid\": \"YOUR_APP_SID\",\n" +
            "        \"ccn\": \"159179\"\n" +
            "      },\n" +
            "      \"vs\": 1,\n" +
            "      \"bamw\": \"2\",\n" +
            "      \"vbad\": 0,\n" +
            "      \"ic\": {},\n" +
            "      \"vol\": 0,\n" +
            "      \"ia\": \"\",\n" +
            "      \"vba\": \"\",\n" +
            "      \"lar\": [\n" +
            "        1,\n" +
            "        3,\n" +
            "        5,\n" +
            "        7,\n" +
            "        9,\n" +
            "        11,\n" +
            "        13,\n" +
            "        15\n" +
            "      ],\n" +
            "      \"dp\": 0,\n" +
            "      \"vbat\": 0,\n" +
            "      \"bam\": 0,\n" +
            "      \"is\": 0,\n" +
            "      \"apv\": 0,\n" +
            "      \"at\": 1,\n" +
            "      \"ii\": 0,\n" +
            "      \"n\": \"推荐\",\n" +
            "      \"pid\": \"bcc3aaefd34a066de39396faa567cb27\",\n" +
            "      \"fb\": 0,\n" +
            "      \"i\": \"FpEbJrSp\",\n" +
            "      \"w\": 100,\n" +
            "      \"cp\": \"baidu-yuansheng\",\n" +
            "      \"s\": 0,\n" +
            "      \"ac\": 34,\n" +
            "      \"la\": \"E944\",\n" +
            "      \"sci\": \"1081\",\n" +
            "      \"wc\": 98,\n" +
            "      \"acr\": [\n" +
            "        5\n" +
            "      ]\n" +
            "    },\n" +
            "    {\n" +
            "      \"bamr\": 20,\n" +
            "      \"fbt\": 0,\n" +
            "      \"vs\": 1,\n" +
            "      \"bamw\": \"2\",\n" +
            "      \"vbad\": 0,\n" +
            "      \"ic\": {},\n" +
            "      \"vol\": 0,\n" +
            "      \"ia\": \"\",\n" +
            "      \"vba\": \"\",\n" +
            "      \"lar\": [\n" +
            "        1,\n" +
            "        3,\n" +
            "        5,\n" +
            "        7,\n" +
            "        9,\n" +
            "        11,\n" +
            "        13,\n" +
            "        15\n" +
            "      ],\n" +
            "      \"dp\": 0,\n" +
            "      \"vbat\": 0,\n" +
            "      \"bam\": 0,\n" +
            "      \"is\": 0,\n" +
            "      \"apv\": 0,\n" +
            "      \"at\": 0,\n" +
            "      \"ii\": 0,\n" +
            "      \"n\": \"推荐\",\n" +
            "      \"pid\": \"bcc3aaefd34a066de39396faa567cb27\",\n" +
            "      \"fb\": 0,\n" +
            "      \"i\": \"FpEbJrSp\",\n" +
            "      \"w\": 0,\n" +
            "      \"cp\": \"jijia_dygtx\",\n" +
            "      \"s\": 0,\n" +
            "      \"ac\": 63,\n" +
            "      \"la\": \"E944\",\n" +
            "      \"sci\": \"30282\",\n" +
            "      \"wc\": 0,\n" +
            "      \"acr\": [\n" +
            "        5\n" +
            "      ]\n" +
            "    },\n" +
            "    {\n" +
            "      \"bamr\": 20,\n" +
            "      \"fbt\": 0,\n" +
            "      \"pms\": {\n" +
            "        \"appName\": \"示例资讯_OPPO渠道\",\n" +
            "        \"appSid\": \"YOUR_APP_SID\",\n" +
            "        \"ccn\": \"159179\"\n" +
            "      },\n" +
            "      \"ccad\": \"\",\n" +
            "      \"vs\": 1,\n" +
            "      \"cct\": \"\",\n" +
            "      \"bamw\": \"2\",\n" +
            "      \"vbad\": 0,\n" +
            "      \"ic\": {},\n" +
            "      \"vol\": 1,\n" +
            "      \"ia\": \"\",\n" +
            "      \"vba\": \"\",\n" +
            "      \"lar\": [\n" +
            "        1,\n" +
            "        3,\n" +
            "        5,\n" +
            "        7,\n" +
            "        9,\n" +
            "        11,\n" +
            "        13,\n" +
            "        15\n" +
            "      ],\n" +
            "      \"dp\": 0,\n" +
            "      \"vbat\": 0,\n" +
            "      \"bam\": 0,\n" +
            "      \"is\": 0,\n" +
            "      \"apv\": 0,\n" +
            "      \"at\": 1,\n" +
            "      \"ii\": 0,\n" +
            "      \"n\": \"广场舞\",\n" +
            "      \"pid\": \"bcc3aaefd34a066de39396faa567cb27\",\n" +
            "      \"fb\": 0,\n" +
            "      \"i\": \"NbMHEkRo\",\n" +
            "      \"w\": 100,\n" +
            "      \"cp\": \"baidu-yuansheng\",\n" +
            "      \"s\": 1,\n" +
            "      \"ac\": 34,\n" +
            "      \"la\": \"E944\",\n" +
            "      \"sci\": \"1088\",\n" +
            "      \"wc\": 98,\n" +
            "      \"acr\": [\n" +
            "        5\n" +
            "      ]\n" +
            "    },\n" +
            "    {\n" +
            "      \"bamr\": 20,\n" +
            "      \"fbt\": 0,\n" +
            "      \"vs\": 1,\n" +
            "      \"bamw\": \"2\",\n" +
            "      \"vbad\": 0,\n" +
            "      \"ic\": {},\n" +
            "      \"vol\": 1,\n" +
            "      \"ia\": \"\",\n" +
            "      \"vba\": \"\",\n" +
            "      \"lar\": [\n" +
            "        1,\n" +
            "        3,\n" +
            "        5,\n" +
            "        7,\n" +
            "        9,\n" +
            "        11,\n" +
            "        13,\n" +
            "        15\n" +
            "      ],\n" +
            "      \"dp\": 0,\n" +
            "      \"vbat\": 0,\n" +
            "      \"bam\": 0,\n" +
            "      \"is\": 0,\n" +
            "      \"apv\": 0,\n" +
            "      \"at\": 0,\n" +
            "      \"ii\": 0,\n" +
            "      \"n\": \"广场舞\",\n" +
            "      \"pid\": \"bcc3aaefd34a066de39396faa567cb27\",\n" +
            "      \"fb\": 0,\n" +
            "      \"i\": \"NbMHEkRo\",\n" +
            "      \"w\": 0,\n" +
            "      \"cp\": \"jijia_dygtx\",\n" +
            "      \"s\": 1,\n" +
            "      \"ac\": 63,\n" +
            "      \"la\": \"E944\",\n" +
            "      \"sci\": \"2552\",\n" +
            "      \"wc\": 0,\n" +
            "      \"acr\": [\n" +
            "        5\n" +
            "      ]\n" +
            "    },\n" +
            "    {\n" +
            "      \"bamr\": 20,\n" +
            "      \"fbt\": 0,\n" +
            "      \"pms\": {\n" +
            "        \"appName\": \"示例资讯_OPPO渠道\",\n" +
            "        \"appSid\": \"YOUR_APP_SID\",\n" +
            "        \"ccn\": \"159179\"\n" +
            "      },\n" +
            "      \"vs\": 1,\n" +
            "      \"bamw\": \"2\",\n" +
            "      \"vbad\": 0,\n" +
            "      \"ic\": {},\n" +
            "      \"vol\": 1,\n" +
            "      \"ia\": \"\",\n" +
            "      \"vba\": \"\",\n" +
            "      \"lar\": [\n" +
            "        1,\n" +
            "        3,\n" +
            "        5,\n" +
            "        7,\n" +
            "        9,\n" +
            "        11,\n" +
            "        13,\n" +
            "        15\n" +
            "      ],\n" +
            "      \"dp\": 0,\n" +
            "      \"vbat\": 0,\n" +
            "      \"bam\": 0,\n" +
            "      \"is\": 0,\n" +
            "      \"apv\": 0,\n" +
            "      \"at\": 1,\n" +
            "      \"ii\": 0,\n" +
            "      \"n\": \"影视\",\n" +
            "      \"pid\": \"bcc3aaefd34a066de39396faa567cb27\",\n" +
            "      \"fb\": 0,\n" +
            "      \"i\": \"hnut443f\",\n" +
            "      \"w\": 100,\n" +
            "      \"cp\": \"baidu-h5\",\n" +
            "      \"s\": 2,\n" +
            "      \"ac\": 64,\n" +
            "      \"la\": \"E944\",\n" +
            "      \"sci\": \"1022\",\n" +
            "      \"wc\": 98,\n" +
            "      \"acr\": [\n" +
            "        5\n" +
            "      ]\n" +
            "    },\n" +
            "    {\n" +
            "      \"bamr\": 20,\n" +
            "      \"fbt\": 0,\n" +
            "      \"vs\": 1,\n" +
            "      \"bamw\": \"2\",\n" +
            "      \"vbad\": 0,\n" +
            "      \"ic\": {},\n" +
            "      \"vol\": 1,\n" +
            "      \"ia\": \"\",\n" +
            "      \"vba\": \"\",\n" +
            "      \"lar\": [\n" +
            "        1,\n" +
            "        3,\n" +
            "        5,\n" +
            "        7,\n" +
            "        9,\n" +
            "        11,\n" +
            "        13,\n" +
            "        15\n" +
            "      ],\n" +
            "      \"dp\": 0,\n" +
            "      \"vbat\": 0,\n" +
            "      \"bam\": 0,\n" +
            "      \"is\": 0,\n" +
            "      \"apv\": 0,\n" +
            "      \"at\": 0,\n" +
            "      \"ii\": 0,\n" +
            "      \"n\": \"影视\",\n" +
            "      \"pid\": \"bcc3aaefd34a066de39396faa567cb27\",\n" +
            "      \"fb\": 0,\n" +
            "      \"i\": \"h123443f\",\n" +
            "      \"w\": 0,\n" +
            "      \"cp\": \"jijia_dygtx\",\n" +
            "      \"s\": 2,\n" +
            "      \"ac\": 63,\n" +
            "      \"la\": \"E944\",\n" +
            "      \"sci\": \"2545\",\n" +
            "      \"wc\": 0,\n" +
            "      \"acr\": [\n" +
            "        5\n" +
            "      ]\n" +
            "    },\n" +
            "    {\n" +
            "      \"bamr\": 20,\n" +
            "      \"fbt\": 0,\n" +
            "      \"pms\": {\n" +
            "        \"appName\": \"示例资讯_OPPO渠道\",\n" +
            "        \"appSid\": \"YOUR_APP_SID\",\n" +
            "        \"ccn\": \"159179\"\n" +
            "      },\n" +
            "      \"vs\": 1,\n" +
            "      \"bamw\": \"2\",\n" +
            "      \"vbad\": 0,\n" +
            "      \"ic\": {},\n" +
            "      \"vol\": 1,\n" +
            "      \"ia\": \"\",\n" +
            "      \"vba\": \"\",\n" +
            "      \"lar\": [\n" +
            "        1,\n" +
            "        3,\n" +
            "        5,\n" +
            "        7,\n" +
            "        9,\n" +
            "        11,\n" +
            "        13,\n" +
            "        15\n" +
            "      ],\n" +
            "      \"dp\": 0,\n" +
            "      \"vbat\": 0,\n" +
            "      \"bam\": 0,\n" +
            "      \"is\": 0,\n" +
            "      \"apv\": 0,\n" +
            "      \"at\": 1,\n" +
            "      \"ii\": 0,\n" +
            "      \"n\": \"搞笑\",\n" +
            "      \"pid\": \"bcc3aaefd34a066de39396faa567cb27\",\n" +
            "      \"fb\": 0,\n" +
            "      \"i\": \"HLvZKi1m\",\n" +
            "      \"w\": 100,\n" +
            "      \"cp\": \"baidu-yuansheng\",\n" +
            "      \"s\": 3,\n" +
            "      \"ac\": 34,\n" +
            "      \"la\": \"E944\",\n" +
            "      \"sci\": \"1059\",\n" +
            "      \"wc\": 98,\n" +
            "      \"acr\": [\n" +
            "        5\n" +
            "      ]\n" +
            "    },\n" +
            "    {\n" +
            "      \"bamr\": 20,\n" +
            "      \"fbt\": 0,\n" +
            "      \"vs\": 1,\n" +
            "      \"bamw\": \"2\",\n" +
            "      \"vbad\": 0,\n" +
            "      \"ic\": {},\n" +
            "      \"vol\": 1,\n" +
            "      \"ia\": \"\",\n" +
            "      \"vba\": \"\",\n" +
            "      \"lar\": [\n" +
            "        1,\n" +
            "        3,\n" +
            "        5,\n" +
            "        7,\n" +
            "        9,\n" +
            "        11,\n" +
            "        13,\n" +
            "        15\n" +
            "      ],\n" +
            "      \"dp\": 0,\n" +
            "      \"vbat\": 0,\n" +
            "      \"bam\": 0,\n" +
            "      \"is\": 0,\n" +
            "      \"apv\": 0,\n" +
            "      \"at\": 0,\n" +
            "      \"ii\": 0,\n" +
            "      \"n\": \"搞笑\",\n" +
            "      \"pid\": \"bcc3aaefd34a066de39396faa567cb27\",\n" +
            "      \"fb\": 0,\n" +
            "      \"i\": \"HLvZKi1m\",\n" +
            "      \"w\": 0,\n" +
            "      \"cp\": \"jijia_dygtx\",\n" +
            "      \"s\": 3,\n" +
            "      \"ac\": 63,\n" +
            "      \"la\": \"E944\",\n" +
            "      \"sci\": \"30281\",\n" +
            "      \"wc\": 0,\n" +
            "      \"acr\": [\n" +
            "        5\n" +
            "      ]\n" +
            "    },\n" +
            "    {\n" +
            "      \"bamr\": 20,\n" +
            "      \"fbt\": 0,\n" +
            "      \"pms\": {\n" +
            "        \"appName\": \"示例资讯_OPPO渠道\",\n" +
            "        \"appSid\": \"YOUR_APP_SID\",\n" +
            "        \"ccn\": \"159179\"\n" +
            "      },\n" +
            "      \"vs\": 1,\n" +
            "      \"bamw\": \"2\",\n" +
            "      \"vbad\": 0,\n" +
            "      \"ic\": {},\n" +
            "      \"vol\": 1,\n" +
            "      \"ia\": \"\",\n" +
            "      \"vba\": \"\",\n" +
            "      \"lar\": [\n" +
            "        1,\n" +
            "        3,\n" +
            "        5,\n" +
            "        7,\n" +
            "        9,\n" +
            "        11,\n" +
            "        13,\n" +
            "        15\n" +
            "      ],\n" +
            "      \"dp\": 0,\n" +
            "      \"vbat\": 0,\n" +
            "      \"bam\": 0,\n" +
            "      \"is\": 0,\n" +
            "      \"apv\": 0,\n" +
            "      \"at\": 1,\n" +
            "      \"ii\": 0,\n" +
            "      \"n\": \"小品\",\n" +
            "      \"pid\": \"bcc3aaefd34a066de39396faa567cb27\",\n" +
            "      \"fb\": 0,\n" +
            "      \"i\": \"gKwgwrnN\",\n" +
            "      \"w\": 100,\n" +
            "      \"cp\": \"baidu-yuansheng\",\n" +
            "      \"s\": 4,\n" +
            "      \"ac\": 34,\n" +
            "      \"la\": \"E944\",\n" +
            "      \"sci\": \"1062\",\n" +
            "      \"wc\": 98,\n" +
            "      \"acr\": [\n" +
            "        5\n" +
            "      ]\n" +
            "    },\n" +
            "    {\n" +
            "      \"bamr\": 20,\n" +
            "      \"fbt\": 0,\n" +
            "      \"vs\": 1,\n" +
            "      \"bamw\": \"2\",\n" +
            "      \"vbad\": 0,\n" +
            "      \"ic\": {},\n" +
            "      \"vol\": 1,\n" +
            "      \"ia\": \"\",\n" +
            "      \"vba\": \"\",\n" +
            "      \"lar\": [\n" +
            "        1,\n" +
            "        3,\n" +
            "        5,\n" +
            "        7,\n" +
            "        9,\n" +
            "        11,\n" +
            "        13,\n" +
            "        15\n" +
            "      ],\n" +
            "      \"dp\": 0,\n" +
            "      \"vbat\": 0,\n" +
            "      \"bam\": 0,\n" +
            "      \"is\": 0,\n" +
            "      \"apv\": 0,\n" +
            "      \"at\": 0,\n" +
            "      \"ii\": 0,\n" +
            "      \"n\": \"小品\",\n" +
            "      \"pid\": \"bcc3aaefd34a066de39396faa567cb27\",\n" +
            "      \"fb\": 0,\n" +
            "      \"i\": \"gKwgwrnN\",\n" +
            "      \"w\": 0,\n" +
            "      \"cp\": \"jijia_dygtx\",\n" +
            "      \"s\": 4,\n" +
            "      \"ac\": 63,\n" +
            "      \"la\": \"E944\",\n" +
            "      \"sci\": \"2547\",\n" +
            "      \"wc\": 0,\n" +
            "      \"acr\": [\n" +
            "        5\n" +
            "      ]\n" +
            "    },\n" +
            "    {\n" +
            "      \"bamr\": 20,\n" +
            "      \"fbt\": 0,\n" +
            "      \"pms\": {\n" +
            "        \"appName\": \"示例资讯_OPPO渠道\",\n" +
            "        \"appSid\": \"YOUR_APP_SID\",\n" +
            "        \"ccn\": \"159179\"\n" +
            "      },\n" +
            "      \"vs\": 1,\n" +
            "      \"bamw\": \"2\",\n" +
            "      \"vbad\": 0,\n" +
            "      \"ic\": {},\n" +
            "      \"vol\": 1,\n" +
            "      \"ia\": \"\",\n" +
            "      \"vba\": \"\",\n" +
            "      \"lar\": [\n" +
            "        1,\n" +
            "        3,\n" +
            "        5,\n" +
            "        7,\n" +
            "        9,\n" +
            "        11,\n" +
            "        13,\n" +
            "        15\n" +
            "      ],\n" +
            "      \"dp\": 0,\n" +
            "      \"vbat\": 0,\n" +
            "      \"bam\": 0,\n" +
            "      \"is\": 0,\n" +
            "      \"apv\": 0,\n" +
            "      \"at\": 1,\n" +
            "      \"ii\": 0,\n" +
            "      \"n\": \"生活\",\n" +
            "      \"pid\": \"bcc3aaefd34a066de39396faa567cb27\",\n" +
            "      \"fb\": 0,\n" +
            "      \"i\": \"BubvlWBZ\",\n" +
            "      \"w\": 100,\n" +
            "      \"cp\": \"baidu-yuansheng\",\n" +
            "      \"s\": 5,\n" +
            "      \"ac\": 34,\n" +
            "      \"la\": \"E944\",\n" +
            "      \"sci\": \"1066\",\n" +
            "      \"wc\": 98,\n" +
            "      \"acr\": [\n" +
            "        5\n" +
            "      ]\n" +
            "    },\n" +
            "    {\n" +
            "      \"bamr\": 20,\n" +
            "      \"fbt\": 0,\n" +
            "      \"vs\": 1,\n" +
            "      \"bamw\": \"2\",\n" +
            "      \"vbad\": 0,\n" +
            "      \"ic\": {},\n" +
            "      \"vol\": 1,\n" +
            "      \"ia\": \"\",\n" +
            "      \"vba\": \"\",\n" +
            "      \"lar\": [\n" +
            "        1,\n" +
            "        3,\n" +
            "        5,\n" +
            "        7,\n" +
            "        9,\n" +
            "        11,\n" +
            "        13,\n" +
            "        15\n" +
            "      ],\n" +
            "      \"dp\": 0,\n" +
            "      \"vbat\": 0,\n" +
            "      \"bam\": 0,\n" +
            "      \"is\": 0,\n" +
            "      \"apv\": 0,\n" +
            "      \"at\": 0,\n" +
            "      \"ii\": 0,\n" +
            "      \"n\": \"生活\",\n" +
            "      \"pid\": \"bcc3aaefd34a066de39396faa567cb27\",\n" +
            "      \"fb\": 0,\n" +
            "      \"i\": \"BubvlWBZ\",\n" +
            "      \"w\": 0,\n" +
            "      \"cp\": \"jijia_dygtx\",\n" +
            "      \"s\": 5,\n" +
            "      \"ac\": 63,\n" +
            "      \"la\": \"E944\",\n" +
            "      \"sci\": \"2550\",\n" +
            "      \"wc\": 0,\n" +
            "      \"acr\": [\n" +
            "        5\n" +
            "      ]\n" +
            "    },\n" +
            "    {\n" +
            "      \"bamr\": 20,\n" +
            "      \"fbt\": 0,\n" +
            "      \"pms\": {\n" +
            "        \"appName\": \"示例资讯_OPPO渠道\",\n" +
            "        \"appSid\": \"YOUR_APP_SID\",\n" +
            "        \"ccn\": \"159179\"\n" +
            "      },\n" +
            "      \"vs\": 1,\n" +
            "      \"bamw\": \"2\",\n" +
            "      \"vbad\": 0,\n" +
            "      \"ic\": {},\n" +
            "      \"vol\": 1,\n" +
            "      \"ia\": \"\",\n" +
            "      \"vba\": \"\",\n" +
            "      \"lar\": [\n" +
            "        1,\n" +
            "        3,\n" +
            "        5,\n" +
            "        7,\n" +
            "        9,\n" +
            "        11,\n" +
            "        13,\n" +
            "        15\n" +
            "      ],\n" +
            "      \"dp\": 0,\n" +
            "      \"vbat\": 0,\n" +
            "      \"bam\": 0,\n" +
            "      \"is\": 0,\n" +
            "      \"apv\": 0,\n" +
            "      \"at\": 1,\n" +
            "      \"ii\": 0,\n" +
            "      \"n\": \"社会\",\n" +
            "      \"pid\": \"bcc3aaefd34a066de39396faa567cb27\",\n" +
            "      \"fb\": 0,\n" +
            "      \"i\": \"YrebC1Ah\",\n" +
            "      \"w\": 100,\n" +
            "      \"cp\": \"baidu-yuansheng\",\n" +
            "      \"s\": 6,\n" +
            "      \"ac\": 34,\n" +
            "      \"la\": \"E944\",\n" +
            "      \"sci\": \"1063\",\n" +
            "      \"wc\": 98,\n" +
            "      \"acr\": [\n" +
            "        5\n" +
            "      ]\n" +
            "    },\n" +
            "    {\n" +
            "      \"bamr\": 20,\n" +
            "      \"fbt\": 0,\n" +
            "      \"vs\": 1,\n" +
            "      \"bamw\": \"2\",\n" +
            "      \"vbad\": 0,\n" +
            "      \"ic\": {},\n" +
            "      \"vol\": 1,\n" +
            "      \"ia\": \"\",\n" +
            "      \"vba\": \"\",\n" +
            "      \"lar\": [\n" +
            "        1,\n" +
            "        3,\n" +
            "        5,\n" +
            "        7,\n" +
            "        9,\n" +
            "        11,\n" +
            "        13,\n" +
            "        15\n" +
            "      ],\n" +
            "      \"dp\": 0,\n" +
            "      \"vbat\": 0,\n" +
            "      \"bam\": 0,\n" +
            "      \"is\": 0,\n" +
            "      \"apv\": 0,\n" +
            "      \"at\": 0,\n" +
            "      \"ii\": 0,\n" +
            "      \"n\": \"社会\",\n" +
            "      \"pid\": \"bcc3aaefd34a066de39396faa567cb27\",\n" +
            "      \"fb\": 0,\n" +
            "      \"i\": \"YrebC1Ah\",\n" +
            "      \"w\": 0,\n" +
            "      \"cp\": \"jijia_dygtx\",\n" +
            "      \"s\": 6,\n" +
            "      \"ac\": 63,\n" +
            "      \"la\": \"E944\",\n" +
            "      \"sci\": \"2562\",\n" +
            "      \"wc\": 0,\n" +
            "      \"acr\": [\n" +
            "        5\n" +
            "      ]\n" +
            "    },\n" +
            "    {\n" +
            "      \"bamr\": 20,\n" +
            "      \"fbt\": 0,\n" +
            "      \"pms\": {\n" +
            "        \"appName\": \"示例资讯_OPPO渠道\",\n" +
            "        \"appSid\": \"YOUR_APP_SID\",\n" +
            "        \"ccn\": \"159179\"\n" +
            "      },\n" +
            "      \"vs\": 1,\n" +
            "      \"bamw\": \"2\",\n" +
            "      \"vbad\": 0,\n" +
            "      \"ic\": {},\n" +
            "      \"vol\": 1,\n" +
            "      \"ia\": \"\",\n" +
            "      \"vba\": \"\",\n" +
            "      \"lar\": [\n" +
            "        1,\n" +
            "        3,\n" +
            "        5,\n" +
            "        7,\n" +
            "        9,\n" +
            "        11,\n" +
            "        13,\n" +
            "        15\n" +
            "      ],\n" +
            "      \"dp\": 0,\n" +
            "      \"vbat\": 0,\n" +
            "      \"bam\": 0,\n" +
            "      \"is\": 0,\n" +
            "      \"apv\": 0,\n" +
            "      \"at\": 1,\n" +
            "      \"ii\": 0,\n" +
            "      \"n\": \"娱乐\",\n" +
            "      \"pid\": \"bcc3aaefd34a066de39396faa567cb27\",\n" +
            "      \"fb\": 0,\n" +
            "      \"i\": \"95TvFwoo\",\n" +
            "      \"w\": 100,\n" +
            "      \"cp\": \"baidu-yuansheng\",\n" +
            "      \"s\": 7,\n" +
            "      \"ac\": 34,\n" +
            "      \"la\": \"E944\",\n" +
            "      \"sci\": \"1061\",\n" +
            "      \"wc\": 98,\n" +
            "      \"acr\": [\n" +
            "        5\n" +
            "      ]\n" +
            "    },\n" +
            "    {\n" +
            "      \"bamr\": 20,\n" +
            "      \"fbt\": 0,\n" +
            "      \"vs\": 1,\n" +
            "      \"bamw\": \"2\",\n" +
            "      \"vbad\": 0,\n" +
            "      \"ic\": {},\n" +
            "      \"vol\": 1,\n" +
            "      \"ia\": \"\",\n" +
            "      \"vba\": \"\",\n" +
            "      \"lar\": [\n" +
            "        1,\n" +
            "        3,\n" +
            "        5,\n" +
            "        7,\n" +
            "        9,\n" +
            "        11,\n" +
            "        13,\n" +
            "        15\n" +
            "      ],\n" +
            "      \"dp\": 0,\n" +
            "      \"vbat\": 0,\n" +
            "      \"bam\": 0,\n" +
            "      \"is\": 0,\n" +
            "      \"apv\": 0,\n" +
            "      \"at\": 0,\n" +
            "      \"ii\": 0,\n" +
            "      \"n\": \"娱乐\",\n" +
            "      \"pid\": \"bcc3aaefd34a066de39396faa567cb27\",\n" +
            "      \"fb\": 0,\n" +
            "      \"i\": \"95TvFwoo\",\n" +
            "      \"w\": 0,\n" +
            "      \"cp\": \"jijia_dygtx\",\n" +
            "      \"s\": 7,\n" +
            "      \"ac\": 63,\n" +
            "      \"la\": \"E944\",\n" +
            "      \"sci\": \"2543\",\n" +
            "      \"wc\": 0,\n" +
            "      \"acr\": [\n" +
            "        5\n" +
            "      ]\n" +
            "    },\n" +
            "    {\n" +
            "      \"bamr\": 20,\n" +
            "      \"fbt\": 0,\n" +
            "      \"pms\": {\n" +
            "        \"appName\": \"示例资讯_OPPO渠道\",\n" +
            "        \"appSid\": \"YOUR_APP_SID\",\n" +
            "        \"ccn\": \"159179\"\n" +
            "      },\n" +
            "      \"ccad\": \"\",\n" +
            "      \"vs\": 1,\n" +
            "      \"cct\": \"\",\n" +
            "      \"bamw\": \"2\",\n" +
            "      \"vbad\": 0,\n" +
            "      \"ic\": {},\n" +
            "      \"vol\": 1,\n" +
            "      \"ia\": \"\",\n" +
            "      \"vba\": \"\",\n" +
            "      \"lar\": [\n" +
            "        1,\n" +
            "        3,\n" +
            "        5,\n" +
            "        7,\n" +
            "        9,\n" +
            "        11,\n" +
            "        13,\n" +
            "        15\n" +
            "      ],\n" +
            "      \"dp\": 0,\n" +
            "      \"vbat\": 0,\n" +
            "      \"bam\": 0,\n" +
            "      \"is\": 0,\n" +
            "      \"apv\": 0,\n" +
            "      \"at\": 1,\n" +
            "      \"ii\": 0,\n" +
            "      \"n\": \"音乐\",\n" +
            "      \"pid\": \"bcc3aaefd34a066de39396faa567cb27\",\n" +
            "      \"fb\": 0,\n" +
            "      \"i\": \"pKV0XR5Y\",\n" +
            "      \"w\": 100,\n" +
            "      \"cp\": \"baidu-yuansheng\",\n" +
            "      \"s\": 8,\n" +
            "      \"ac\": 34,\n" +
            "      \"la\": \"E944\",\n" +
            "      \"sci\": \"1058\",\n" +
            "      \"wc\": 98,\n" +
            "      \"acr\": [\n" +
            "        5\n" +
            "      ]\n" +
            "    },\n" +
            "    {\n" +
            "      \"bamr\": 20,\n" +
            "      \"fbt\": 0,\n" +
            "      \"vs\": 1,\n" +
            "      \"bamw\": \"2\",\n" +
            "      \"vbad\": 0,\n" +
            "      \"ic\": {},\n" +
            "      \"vol\": 1,\n" +
            "      \"ia\": \"\",\n" +
            "      \"vba\": \"\",\n" +
            "      \"lar\": [\n" +
            "        1,\n" +
            "        3,\n" +
            "        5,\n" +
            "        7,\n" +
            "        9,\n" +
            "        11,\n" +
            "        13,\n" +
            "        15\n" +
            "      ],\n" +
            "      \"dp\": 0,\n" +
            "      \"vbat\": 0,\n" +
            "      \"bam\": 0,\n" +
            "      \"is\": 0,\n" +
            "      \"apv\": 0,\n" +
            "      \"at\": 0,\n" +
            "      \"ii\": 0,\n" +
            "      \"n\": \"音乐\",\n" +
            "      \"pid\": \"bcc3aaefd34a066de39396faa567cb27\",\n" +
            "      \"fb\": 0,\n" +
            "      \"i\": \"pKV0XR5Y\",\n" +
            "      \"w\": 0,\n" +
            "      \"cp\": \"jijia_dygtx\",\n" +
            "      \"s\": 8,\n" +
            "      \"ac\": 63,\n" +
            "      \"la\": \"E944\",\n" +
            "      \"sci\": \"2541\",\n" +
            "      \"wc\": 0,\n" +
            "      \"acr\": [\n" +
            "        5\n" +
            "      ]\n" +
            "    },\n" +
            "    {\n" +
            "      \"bamr\": 20,\n" +
            "      \"fbt\": 0,\n" +
            "      \"pms\": {\n" +
            "        \"appName\": \"示例资讯_OPPO渠道\",\n" +
            "        \"appSid\": \"YOUR_APP_SID\",\n" +
            "        \"ccn\": \"159179\"\n" +
            "      },\n" +
            "      \"vs\": 1,\n" +
            "      \"bamw\": \"2\",\n" +
            "      \"vbad\": 0,\n" +
            "      \"ic\": {},\n" +
            "      \"vol\": 1,\n" +
            "      \"ia\": \"\",\n" +
            "      \"vba\": \"\",\n" +
            "      \"lar\": [\n" +
            "        1,\n" +
            "        3,\n" +
            "        5,\n" +
            "        7,\n" +
            "        9,\n" +
            "        11,\n" +
            "        13,\n" +
            "        15\n" +
            "      ],\n" +
            "      \"dp\": 0,\n" +
            "      \"vbat\": 0,\n" +
            "      \"bam\": 0,\n" +
            "      \"is\": 0,\n" +
            "      \"apv\": 0,\n" +
            "      \"at\": 1,\n" +
            "      \"ii\": 0,\n" +
            "      \"n\": \"游戏\",\n" +
            "      \"pid\": \"bcc3aaefd34a066de39396faa567cb27\",\n" +
            "      \"fb\": 0,\n" +
            "      \"i\": \"iP13nwDV\",\n" +
            "      \"w\": 100,\n" +
            "      \"cp\": \"baidu-yuansheng\",\n" +
            "      \"s\": 9,\n" +
            "      \"ac\": 34,\n" +
            "      \"la\": \"E944\",\n" +
            "      \"sci\": \"1067\",\n" +
            "      \"wc\": 98,\n" +
            "      \"acr\": [\n" +
            "        5\n" +
            "      ]\n" +
            "    },\n" +
            "    {\n" +
            "      \"bamr\": 20,\n" +
            "      \"fbt\": 0,\n" +
            "      \"vs\": 1,\n" +
            "      \"bamw\": \"2\",\n" +
            "      \"vbad\": 0,\n" +
            "      \"ic\": {},\n" +
            "      \"vol\": 1,\n" +
            "      \"ia\": \"\",\n" +
            "      \"vba\": \"\",\n" +
            "      \"lar\": [\n" +
            "        1,\n" +
            "        3,\n" +
            "        5,\n" +
            "        7,\n" +
            "        9,\n" +
            "        11,\n" +
            "        13,\n" +
            "        15\n" +
            "      ],\n" +
            "      \"dp\": 0,\n" +
            "      \"vbat\": 0,\n" +
            "      \"bam\": 0,\n" +
            "      \"is\": 0,\n" +
            "      \"apv\": 0,\n" +
            "      \"at\": 0,\n" +
            "      \"ii\": 0,\n" +
            "      \"n\": \"游戏\",\n" +
            "      \"pid\": \"bcc3aaefd34a066de39396faa567cb27\",\n" +
            "      \"fb\": 0,\n" +
            "      \"i\": \"iP13nwDV\",\n" +
            "      \"w\": 0,\n" +
            "      \"cp\": \"jijia_dygtx\",\n" +
            "      \"s\": 9,\n" +
            "      \"ac\": 63,\n" +
            "      \"la\": \"E944\",\n" +
            "      \"sci\": \"2557\",\n" +
            "      \"wc\": 0,\n" +
            "      \"acr\": [\n" +
            "        5\n" +
            "      ]\n" +
            "    },\n" +
            "    {\n" +
            "      \"bamr\": 20,\n" +
            "      \"fbt\": 0,\n" +
            "      \"pms\": {\n" +
            "        \"appName\": \"示例资讯\",\n" +
            "        \"TTAppId\": \"YOUR_TT_APP_ID\"\n" +
            "      },\n" +
            "      \"ccad\": \"\",\n" +
            "      \"vs\": 1,\n" +
            "      \"cct\": \"\",\n" +
            "      \"bamw\": \"2\",\n" +
            "      \"vbad\": 0,\n" +
            "      \"ic\": {},\n" +
            "      \"vol\": 0,\n" +
            "      \"ia\": \"\",\n" +
            "      \"vba\": \"\",\n" +
            "      \"lar\": [],\n" +
            "      \"dp\": 0,\n" +
            "      \"vbat\": 0,\n" +
            "      \"bam\": 0,\n" +
            "      \"is\": 0,\n" +
            "      \"apv\": 0,\n" +
            "      \"at\": 1,\n" +
            "      \"ii\": 0,\n" +
            "      \"n\": \"短剧\",\n" +
            "      \"pid\": \"cd10fa42a4af39488249eae2c8f28fbf\",\n" +
            "      \"fb\": 0,\n" +
            "      \"i\": \"GRSdYtUG\",\n" +
            "      \"w\": 0,\n" +
            "      \"cp\": \"chuanshanjia-drama\",\n" +
            "      \"s\": 13,\n" +
            "      \"ac\": 60,\n" +
            "      \"la\": \"\",\n" +
            "      \"sci\": \"only_drama\",\n" +
            "      \"wc\": 0,\n" +
            "      \"acr\": []\n" +
            "    }\n" +
            "  ],\n" +
            "  \"ver\": 1701744098000,\n" +
            "  \"code\": 0\n" +
            "}";


   /**
    * Compact, single-line sample payload with the same top-level layout as 广场舞_JSON above: an
    * object holding a data array, a ver number and code 0. JSON whitespace carries no meaning, so
    * the one-line form parses the same way as the indented one. The data array has thirteen
    * entries, and two of them carry the same "n" value but different "i" and "s" values.
    * Package-private visibility lets classes in this package read it directly. As a compile-time
    * constant string, it is inlined into any class that references it.
    */
   static final String 早看早知道_JSON = "{\"data\":[{\"bamr\":20,\"fbt\":0,\"pms\":{\"appName\":\"演示资讯_OPPO渠道\",\"appSid\":\"YOUR_APP_SID\",\"TTAppId\":\"YOUR_TT_APP_ID\",\"ccn\":\"114152\"},\"ccad\":\"\",\"vs\":1,\"cct\":\"\",\"vbad\":0,\"ic\":{},\"vol\":0,\"ia\":\"\",\"vba\":\"\",\"lar\":[2,4,6,8,10],\"dp\":0,\"vbat\":0,\"bam\":0,\"is\":0,\"apv\":0,\"at\":1,\"ii\":0,\"n\":\"小视频\",\"pid\":\"d178b8e5b35dfaa44a129b1f53d90db2\",\"fb\":0,\"i\":\"P3414jNo\",\"w\":0,\"cp\":\"chuanshanjia-drama\",\"s\":14,\"ac\":34,\"la\":\"E777\",\"sci\":\"短剧\",\"wc\":0,\"acr\":[]},{\"bamr\":20,\"fbt\":0,\"pms\":{\"appName\":\"演示资讯_OPPO渠道\",\"appSid\":\"YOUR_APP_SID\",\"ccn\":\"114152\"},\"ccad\":\"\",\"vs\":1,\"cct\":\"\",\"vbad\":0,\"ic\":{},\"vol\":0,\"ia\":\"\",\"vba\":\"\",\"lar\":[2,4,6,8,10],\"dp\":0,\"vbat\":0,\"bam\":0,\"is\":0,\"apv\":0,\"at\":1,\"ii\":0,\"n\":\"热门资讯\",\"pid\":\"3b8e8e2f4fd2c3676db32ca5820bff60\",\"fb\":0,\"i\":\"P3eg4jNo\",\"w\":0,\"cp\":\"baidu-yuansheng\",\"s\":14,\"ac\":34,\"la\":\"E777\",\"sci\":\"1068\",\"wc\":0,\"acr\":[]},{\"bamr\":20,\"fbt\":0,\"pms\":{\"appName\":\"演示资讯_OPPO渠道\",\"appSid\":\"YOUR_APP_SID\",\"ccn\":\"114152\"},\"ccad\":\"\",\"vs\":1,\"cct\":\"\",\"vbad\":0,\"ic\":{},\"vol\":0,\"ia\":\"\",\"vba\":\"\",\"lar\":[2,4,6,8,10],\"dp\":0,\"vbat\":0,\"bam\":0,\"is\":0,\"apv\":0,\"at\":1,\"ii\":0,\"n\":\"推荐\",\"pid\":\"8685a193873dbe37a1dd2b0864c4f1d4\",\"fb\":0,\"i\":\"mboyXpVd\",\"w\":0,\"cp\":\"baidu-yuansheng\",\"s\":12,\"ac\":34,\"la\":\"E777\",\"sci\":\"1068\",\"wc\":0,\"acr\":[]},{\"bamr\":20,\"fbt\":0,\"pms\":{\"appName\":\"演示资讯_OPPO渠道\",\"appSid\":\"YOUR_APP_SID\",\"ccn\":\"114152\"},\"vs\":2,\"vbad\":0,\"ic\":{},\"vol\":1,\"ia\":\"\",\"vba\":\"\",\"lar\":[1,3,5,7,9],\"dp\":0,\"vbat\":0,\"bam\":0,\"is\":0,\"apv\":0,\"at\":1,\"ii\":0,\"n\":\"精选\",\"pid\":\"8aa51331347dbec9f702db6d65164fc8\",\"fb\":0,\"i\":\"p5qoJUgg\",\"w\":0,\"cp\":\"baidu-yuansheng\",\"s\":11,\"ac\":34,\"la\":\"E605\",\"sci\":\"1057\",\"wc\":0,\"acr\":[]},{\"bamr\":20,\"fbt\":0,\"pms\":{\"appName\":\"演示资讯_OPPO渠道\",\"appSid\":\"YOUR_APP_SID\",\"ccn\":\"114152\"},\"vs\":2,\"vbad\":0,\"ic\":{},\"vol\":1,\"ia\":\"\",\"vba\":\"\",\"lar\":[1,3,5,7,9],\"dp\":0,\"vbat\":0,\"bam\":0,\"is\":0,\"apv\":0,\"at\":1,\"ii\":0,\"n\":\"影视\",\"pid\":\"cbdf137de2df4cd98651c49ba22737f9\",\"fb\":0,\"i\":\"lVBiQmyk\",\"w\":0,\"cp\":\"baidu-yuansheng\",\"s\":1,\"ac\":34,\"la\":\"E605\",\"sci\":\"1060\",\"wc\":0,\"acr\":[]},{\"bamr\":20,\"fbt\":0,\"pms\":{\"appName\":\"演示资讯_OPPO渠道\",\"appSid\":\"YOUR_APP_SID\",\"ccn\":\"114152\"},\"ccad\":\"\",\"vs\":2,\"cct\":\"\",\"vbad\":0,\"ic\":{},\"vol\":1,\"ia\":\"\",\"vba\":\"\",\"lar\":[1,3,5,7,9],\"dp\":0,\"vbat\":0,\"bam\":0,\"is\":0,\"apv\":0,\"at\":1,\"ii\":0,\"n\":\"广场舞\",\"pid\":\"cbdf137de2df4cd98651c49ba22737f9\",\"fb\":0,\"i\":\"fSU5xheN\",\"w\":0,\"cp\":\"baidu-yuansheng\",\"s\":2,\"ac\":34,\"la\":\"E605\",\"sci\":\"1088\",\"wc\":0,\"acr\":[]},{\"bamr\":20,\"fbt\":0,\"pms\":{\"appName\":\"演示资讯_OPPO渠道\",\"appSid\":\"YOUR_APP_SID\",\"ccn\":\"114152\"},\"vs\":2,\"vbad\":0,\"ic\":{},\"vol\":1,\"ia\":\"\",\"vba\":\"\",\"lar\":[1,3,5,7,9],\"dp\":0,\"vbat\":0,\"bam\":0,\"is\":0,\"apv\":0,\"at\":1,\"ii\":0,\"n\":\"娱乐\",\"pid\":\"cbdf137de2df4cd98651c49ba22737f9\",\"fb\":0,\"i\":\"4ffnYlTR\",\"w\":0,\"cp\":\"baidu-yuansheng\",\"s\":3,\"ac\":34,\"la\":\"E605\",\"sci\":\"1061\",\"wc\":0,\"acr\":[]},{\"bamr\":20,\"fbt\":0,\"pms\":{\"appName\":\"演示资讯_OPPO渠道\",\"appSid\":\"YOUR_APP_SID\",\"ccn\":\"114152\"},\"vs\":2,\"vbad\":0,\"ic\":{},\"vol\":1,\"ia\":\"\",\"vba\":\"\",\"lar\":[1,3,5,7,9],\"dp\":0,\"vbat\":0,\"bam\":0,\"is\":0,\"apv\":0,\"at\":1,\"ii\":0,\"n\":\"小品\",\"pid\":\"cbdf137de2df4cd98651c49ba22737f9\",\"fb\":0,\"i\":\"fwAPQ2cz\",\"w\":0,\"cp\":\"baidu-yuansheng\",\"s\":4,\"ac\":34,\"la\":\"E605\",\"sci\":\"1062\",\"wc\":0,\"acr\":[]},{\"bamr\":20,\"fbt\":0,\"pms\":{\"appName\":\"演示资讯_OPPO渠道\",\"appSid\":\"YOUR_APP_SID\",\"ccn\":\"114152\"},\"vs\":2,\"vbad\":0,\"ic\":{},\"vol\":1,\"ia\":\"\",\"vba\":\"\",\"lar\":[1,3,5,7,9],\"dp\":0,\"vbat\":0,\"bam\":0,\"is\":0,\"apv\":0,\"at\":1,\"ii\":0,\"n\":\"搞笑\",\"pid\":\"cbdf137de2df4cd98651c49ba22737f9\",\"fb\":0,\"i\":\"8x6yCZrn\",\"w\":0,\"cp\":\"baidu-yuansheng\",\"s\":5,\"ac\":34,\"la\":\"E605\",\"sci\":\"1059\",\"wc\":0,\"acr\":[]},{\"bamr\":20,\"fbt\":0,\"pms\":{\"appName\":\"演示资讯_OPPO渠道\",\"appSid\":\"YOUR_APP_SID\",\"ccn\":\"114152\"},\"vs\":2,\"vbad\":0,\"ic\":{},\"vol\":1,\"ia\":\"\",\"vba\":\"\",\"lar\":[1,3,5,7,9],\"dp\":0,\"vbat\":0,\"bam\":0,\"is\":0,\"apv\":0,\"at\":1,\"ii\":0,\"n\":\"社会\",\"pid\":\"cbdf137de2df4cd98651c49ba22737f9\",\"fb\":0,\"i\":\"VHtKpvjl\",\"w\":0,\"cp\":\"baidu-yuansheng\",\"s\":8,\"ac\":34,\"la\":\"E605\",\"sci\":\"1063\",\"wc\":0,\"acr\":[]},{\"bamr\":20,\"fbt\":0,\"pms\":{\"appName\":\"演示资讯_OPPO渠道\",\"appSid\":\"YOUR_APP_SID\",\"ccn\":\"114152\"},\"vs\":2,\"vbad\":0,\"ic\":{},\"vol\":1,\"ia\":\"\",\"vba\":\"\",\"lar\":[1,3,5,7,9],\"dp\":0,\"vbat\":0,\"bam\":0,\"is\":0,\"apv\":0,\"at\":1,\"ii\":0,\"n\":\"生活\",\"pid\":\"cbdf137de2df4cd98651c49ba22737f9\",\"fb\":0,\"i\":\"NPF1Tw7D\",\"w\":0,\"cp\":\"baidu-yuansheng\",\"s\":10,\"ac\":34,\"la\":\"E605\",\"sci\":\"1066\",\"wc\":0,\"acr\":[]},{\"bamr\":20,\"fbt\":0,\"pms\":{\"appName\":\"演示资讯_OPPO渠道\",\"appSid\":\"YOUR_APP_SID\",\"ccn\":\"114152\"},\"vs\":2,\"vbad\":0,\"ic\":{},\"vol\":1,\"ia\":\"\",\"vba\":\"\",\"lar\":[1,3,5,7,9],\"dp\":0,\"vbat\":0,\"bam\":0,\"is\":0,\"apv\":0,\"at\":1,\"ii\":0,\"n\":\"精选\",\"pid\":\"cbdf137de2df4cd98651c49ba22737f9\",\"fb\":0,\"i\":\"Q0J6Ba9h\",\"w\":0,\"cp\":\"baidu-yuansheng\",\"s\":0,\"ac\":34,\"la\":\"E605\",\"sci\":\"1057\",\"wc\":0,\"acr\":[2,4]},{\"bamr\":20,\"fbt\":0,\"pms\":{\"appName\":\"演示资讯_OPPO渠道\",\"appSid\":\"YOUR_APP_SID\",\"ccn\":\"114152\"},\"vs\":2,\"vbad\":0,\"ic\":{},\"vol\":1,\"ia\":\"\",\"vba\":\"\",\"lar\":[1,3,5,7,9],\"dp\":0,\"vbat\":0,\"bam\":0,\"is\":0,\"apv\":0,\"at\":1,\"ii\":0,\"n\":\"热门\",\"pid\":\"e597bf59ab0f5e83ec685a87f0af1419\",\"fb\":0,\"i\":\"smaFuVoW\",\"w\":0,\"cp\":\"baidu-yuansheng\",\"s\":13,\"ac\":34,\"la\":\"E605\",\"sci\":\"1062\",\"wc\":0,\"acr\":[]}],\"ver\":1690857653000,\"code\":0}";

}
