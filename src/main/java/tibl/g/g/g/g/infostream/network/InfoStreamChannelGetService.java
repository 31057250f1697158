/*
 * Builds one channel-list request and turns its reply into an InfoStreamChannelResponse, on top of
 * the JjApiService base. The constructor fixes two query pairs in the inherited mUrlParams.
 * makeUrl joins a domain from MakeUrlHelper with a path held in string resources. parserJson takes
 * a RequestApi.RequestResult, logs its body, rejects an empty one, deserializes it with Gson and
 * runs transformMultiChannel on the result before returning it. Both methods read the inherited
 * mContext, so they need that field set by the base constructor. Two package-visible JSON
 * literals, set once in the static initializer, hold complete bodies with data, ver and code keys.
 */
package tibl.g.g.g.g.infostream.network;

import android.content.Context;
import androidx.annotation.NonNull;
import android.text.TextUtils;

import com.google.gson.Gson;

import org.apache.http.message.BasicNameValuePair;

import tibl.news.feed.sdk.core.infostream.R;
import tibl.g.g.g.g.infostream.common.debug.DebugLogUtil;
import tibl.g.g.g.g.infostream.common.network.NetException;
import tibl.g.g.g.g.infostream.common.network.request.RequestApi;
import tibl.g.g.g.g.infostream.entity.InfoStreamChannelResponse;

/**
 * Declares no instance fields of its own, so all per-request state lives in the inherited mContext
 * and mUrlParams. The type argument fixes InfoStreamChannelResponse as what parserJson must
 * produce. Its only static fields are constants and immutable strings, so separate instances share
 * nothing mutable through this class.
 */
public class InfoStreamChannelGetService extends JjApiService<InfoStreamChannelResponse> {
    /**
     * Tag for both debug log calls in parserJson, the raw-body dump and the parse-failure line.
     * Renaming it changes only how those entries are labelled, not any request or parsing
     * behaviour.
     */
    private static final String LOG_TAG = "InfoStreamChannelGetService";
    /**
     * Holds the same text as the key the constructor writes for the number list, but the
     * constructor spells that key as a literal instead of reading this constant. A rename of that
     * parameter therefore has to touch both places, or the constant and the key actually sent
     * would disagree.
     */
    private static final String SUPPORT_SDK_TYPE = "sdks";
    /**
     * Key of the second pair the constructor adds, with value "1". This key is read through the
     * constant, so changing the text here changes the key that every new instance puts into
     * mUrlParams.
     */
    private static final String SUPPORT_MULTI = "sm";
    /**
     * Runs super(c) first, as Java requires, then appends two pairs. mUrlParams must therefore be
     * non-null once the base constructor returns, or the add calls throw a NullPointerException.
     * Nothing in this class removes or replaces these pairs afterwards.
     */
    public InfoStreamChannelGetService(Context c) {
        // The only Context this class passes to its base. The methods below read the inherited
        // mContext instead of keeping c, for the resource lookup in makeUrl and the
        // transformMultiChannel call in parserJson.
        super(c);
        // Sends ten comma-separated numbers as a single value under one key, not as ten separate
        // pairs, so the whole list travels as one string in the order written. Adding or removing
        // an entry means editing this one literal, and a stray space would become part of the
        // value.
        mUrlParams.add(new BasicNameValuePair("sdks", "14,33,34,41,42,43,45,44,60,64"));
        // Added after the number list, so mUrlParams holds it second. Its value is the fixed
        // string "1", and no code path in this class sends a different value or leaves it out.
        mUrlParams.add(new BasicNameValuePair(SUPPORT_MULTI, "1"));
    }
    /**
     * Returns the request address by plain concatenation, with no separator inserted and no query
     * string; the constructor's pairs stay in mUrlParams and are not part of this result. Because
     * nothing is added between the two pieces, either the domain must end with a slash or the path
     * resource must start with one: a domain "D" with a path "/p" gives "D/p", while "D" with "p"
     * gives "Dp". Both pieces are fetched on each call, so whatever getDomainUrl returns at that
     * moment is used.
     */
    @Override
    protected String makeUrl() {
        // getString throws Resources.NotFoundException if the resource is absent. The path is
        // resolved through mContext's resources, so the value that wins resource merging for the
        // running app is the one appended.
        String url = MakeUrlHelper.getDomainUrl()
                + mContext.getString(R.string.smart_info_api_channel_path);
        return url;
    }
    @Override
    protected InfoStreamChannelResponse parserJson(@NonNull RequestApi.RequestResult resultObj)
            throws NetException {
        // Logs the whole body before any check. An empty reply appears as "parserJson: " and a
        // null one as "parserJson: null", since Java string concatenation turns null into that
        // text.
        DebugLogUtil.d(LOG_TAG, "parserJson: " + resultObj.resultJsonString);
        // TextUtils.isEmpty is true only for null and for a zero-length string, so a body of
        // spaces or newlines passes this test and reaches Gson. Gson returns null for input that
        // holds only whitespace. The call on response below then throws a NullPointerException,
        // which the catch turns into NetException(5, 0, e).
        if(TextUtils.isEmpty(resultObj.resultJsonString)) {
            // Thrown outside the try block, so it is not caught and rewrapped below. The caller
            // receives this exception directly, with no cause attached.
            throw new NetException(5);
        }
        // The try spans deserialization and transformMultiChannel alike, so a failure inside the
        // post-processing step is reported exactly like malformed JSON. Moving that call out of
        // the block would let its exceptions escape unwrapped.
        try {
            // A fresh Gson with default settings is built on each call, with no type adapters or
            // naming policy registered here. How each key maps onto a field therefore rests
            // entirely on the declarations in InfoStreamChannelResponse and the types it nests.
            Gson gson = new Gson();
            // With default settings Gson skips keys that have no matching field and leaves fields
            // whose keys are absent untouched, so a body missing, say, "ver" still parses.
            // Malformed JSON, or a value that cannot be converted to its field's type, raises
            // JsonSyntaxException, an unchecked exception the catch below handles. A body that is
            // just the literal null yields a null response rather than an exception.
            InfoStreamChannelResponse response = gson.fromJson(resultObj.resultJsonString, InfoStreamChannelResponse.class);
            // Runs only after a successful deserialization and works on the parsed object in
            // place. Any return value it has is discarded and the same reference is returned next,
            // so whatever it changes must be stored on response itself. It receives the inherited
            // mContext.
            response.transformMultiChannel(mContext);
            // Reached only when both steps finish without throwing. The object returned is the one
            // Gson created, as changed by the step above.
            return response;
        } catch (Exception e) {
            // The message puts the exception's toString first and the fixed text after it, for
            // example "com.google.gson.JsonSyntaxException: ...parse json is error ". Only the
            // string form is logged here; the stack trace travels on as the cause of the
            // NetException below.
            DebugLogUtil.d(LOG_TAG, e + "parse json is error ");
            // Rethrows with the same first argument as the empty-body case, a second argument of 0
            // and the caught exception as the third, so the original failure stays reachable from
            // the NetException. Catching Exception converts both checked and unchecked failures,
            // but an Error such as OutOfMemoryError is not caught and passes through unchanged.
            throw new NetException(5, 0, e);
        }
    }

    /**
     * Package-private constant assigned in the static block below rather than at its declaration.
     * Java's definite-assignment rule requires that block to set it exactly once during class
     * initialization, and no other code can reassign it.
     */
    static final String 早看早知道_JSON;
    /**
     * Same declaration pattern as the field above, set once in the static block. Its data array
     * holds twenty-one objects: ten pairs that each share "n" and "s", with "s" running from 0
     * through 9, then a lone object with "s" 13. In every pair the first member carries "pms",
     * "at" 1, "w" 100 and "wc" 98. The second member lacks "pms" and has "at" 0, "w" 0, "wc" 0 and
     * "ac" 63.
     */
    static final String 广场舞_JSON;


    static {
        // One line with every quote escaped as \"; an edit that drops a backslash ends the Java
        // literal early and breaks compilation. Its data array holds thirteen objects. The first
        // three have "vs" 1 and "lar" [2,4,6,8,10], and the other ten have "vs" 2 and "lar"
        // [1,3,5,7,9]. Their "s" values run 14, 14, 12, 11, 1, 2, 3, 4, 5, 8, 10, 0, 13, so array
        // order differs from "s" order and one value repeats. Only the twelfth object has a
        // non-empty "acr", [2,4], and several objects omit "ccad" and "cct".
        早看早知道_JSON = "{\"data\":[{\"bamr\":20,\"fbt\":0,\"pms\":{\"appName\":\"演示新闻_OPPO渠道\",\"appSid\":\"YOUR_APP_SID\",\"TTAppId\":\"YOUR_TT_APP_ID\",\"ccn\":\"114152\"},\"ccad\":\"\",\"vs\":1,\"cct\":\"\",\"vbad\":0,\"ic\":{},\"vol\":0,\"ia\":\"\",\"vba\":\"\",\"lar\":[2,4,6,8,10],\"dp\":0,\"vbat\":0,\"bam\":0,\"is\":0,\"apv\":0,\"at\":1,\"ii\":0,\"n\":\"小视频\",\"pid\":\"d178b8e5b35dfaa44a129b1f53d90db2\",\"fb\":0,\"i\":\"P3414jNo\",\"w\":0,\"cp\":\"chuanshanjia-drama\",\"s\":14,\"ac\":34,\"la\":\"E777\",\"sci\":\"短剧\",\"wc\":0,\"acr\":[]},{\"bamr\":20,\"fbt\":0,\"pms\":{\"appName\":\"演示新闻_OPPO渠道\",\"appSid\":\"YOUR_APP_SID\",\"ccn\":\"114152\"},\"ccad\":\"\",\"vs\":1,\"cct\":\"\",\"vbad\":0,\"ic\":{},\"vol\":0,\"ia\":\"\",\"vba\":\"\",\"lar\":[2,4,6,8,10],\"dp\":0,\"vbat\":0,\"bam\":0,\"is\":0,\"apv\":0,\"at\":1,\"ii\":0,\"n\":\"热门资讯\",\"pid\":\"3b8e8e2f4fd2c3676db32ca5820bff60\",\"fb\":0,\"i\":\"P3eg4jNo\",\"w\":0,\"cp\":\"baidu-yuansheng\",\"s\":14,\"ac\":34,\"la\":\"E777\",\"sci\":\"1068\",\"wc\":0,\"acr\":[]},{\"bamr\":20,\"fbt\":0,\"pms\":{\"appName\":\"演示新闻_OPPO渠道\",\"appSid\":\"YOUR_APP_SID\",\"ccn\":\"114152\"},\"ccad\":\"\",\"vs\":1,\"cct\":\"\",\"vbad\":0,\"ic\":{},\"vol\":0,\"ia\":\"\",\"vba\":\"\",\"lar\":[2,4,6,8,10],\"dp\":0,\"vbat\":0,\"bam\":0,\"is\":0,\"apv\":0,\"at\":1,\"ii\":0,\"n\":\"推荐\",\"pid\":\"8685a193873dbe37a1dd2b0864c4f1d4\",\"fb\":0,\"i\":\"mboyXpVd\",\"w\":0,\"cp\":\"baidu-yuansheng\",\"s\":12,\"ac\":34,\"la\":\"E777\",\"sci\":\"1068\",\"wc\":0,\"acr\":[]},{\"bamr\":20,\"fbt\":0,\"pms\":{\"appName\":\"演示新闻_OPPO渠道\",\"appSid\":\"YOUR_APP_SID\",\"ccn\":\"114152\"},\"vs\":2,\"vbad\":0,\"ic\":{},\"vol\":1,\"ia\":\"\",\"vba\":\"\",\"lar\":[1,3,5,7,9],\"dp\":0,\"vbat\":0,\"bam\":0,\"is\":0,\"apv\":0,\"at\":1,\"ii\":0,\"n\":\"精选\",\"pid\":\"8aa51331347dbec9f702db6d65164fc8\",\"fb\":0,\"i\":\"p5qoJUgg\",\"w\":0,\"cp\":\"baidu-yuansheng\",\"s\":11,\"ac\":34,\"la\":\"E605\",\"sci\":\"1057\",\"wc\":0,\"acr\":[]},{\"bamr\":20,\"fbt\":0,\"pms\":{\"appName\":\"演示新闻_OPPO渠道\",\"appSid\":\"YOUR_APP_SID\",\"ccn\":\"114152\"},\"vs\":2,\"vbad\":0,\"ic\":{},\"vol\":1,\"ia\":\"\",\"vba\":\"\",\"lar\":[1,3,5,7,9],\"dp\":0,\"vbat\":0,\"bam\":0,\"is\":0,\"apv\":0,\"at\":1,\"ii\":0,\"n\":\"影视\",\"pid\":\"cbdf137de2df4cd98651c49ba22737f9\",\"fb\":0,\"i\":\"lVBiQmyk\",\"w\":0,\"cp\":\"baidu-yuansheng\",\"s\":1,\"ac\":34,\"la\":\"E605\",\"sci\":\"1060\",\"wc\":0,\"acr\":[]},{\"bamr\":20,\"fbt\":0,\"pms\":{\"appName\":\"演示新闻_OPPO渠道\",\"appSid\":\"YOUR_APP_SID\",\"ccn\":\"114152\"},\"ccad\":\"\",\"vs\":2,\"cct\":\"\",\"vbad\":0,\"ic\":{},\"vol\":1,\"ia\":\"\",\"vba\":\"\",\"lar\":[1,3,5,7,9],\"dp\":0,\"vbat\":0,\"bam\":0,\"is\":0,\"apv\":0,\"at\":1,\"ii\":0,\"n\":\"广场舞\",\"pid\":\"cbdf137de2df4cd98651c49ba22737f9\",\"fb\":0,\"i\":\"fSU5xheN\",\"w\":0,\"cp\":\"baidu-yuansheng\",\"s\":2,\"ac\":34,\"la\":\"E605\",\"sci\":\"1088\",\"wc\":0,\"acr\":[]},{\"bamr\":20,\"fbt\":0,\"pms\":{\"appName\":\"演示新闻_OPPO渠道\",\"appSid\":\"YOUR_APP_SID\",\"ccn\":\"114152\"},\"vs\":2,\"vbad\":0,\"ic\":{},\"vol\":1,\"ia\":\"\",\"vba\":\"\",\"lar\":[1,3,5,7,9],\"dp\":0,\"vbat\":0,\"bam\":0,\"is\":0,\"apv\":0,\"at\":1,\"ii\":0,\"n\":\"娱乐\",\"pid\":\"cbdf137de2df4cd98651c49ba22737f9\",\"fb\":0,\"i\":\"4ffnYlTR\",\"w\":0,\"cp\":\"baidu-yuansheng\",\"s\":3,\"ac\":34,\"la\":\"E605\",\"sci\":\"1061\",\"wc\":0,\"acr\":[]},{\"bamr\":20,\"fbt\":0,\"pms\":{\"appName\":\"演示新闻_OPPO渠道\",\"appSid\":\"YOUR_APP_SID\",\"ccn\":\"114152\"},\"vs\":2,\"vbad\":0,\"ic\":{},\"vol\":1,\"ia\":\"\",\"vba\":\"\",\"lar\":[1,3,5,7,9],\"dp\":0,\"vbat\":0,\"bam\":0,\"is\":0,\"apv\":0,\"at\":1,\"ii\":0,\"n\":\"小品\",\"pid\":\"cbdf137de2df4cd98651c49ba22737f9\",\"fb\":0,\"i\":\"fwAPQ2cz\",\"w\":0,\"cp\":\"baidu-yuansheng\",\"s\":4,\"ac\":34,\"la\":\"E605\",\"sci\":\"1062\",\"wc\":0,\"acr\":[]},{\"bamr\":20,\"fbt\":0,\"pms\":{\"appName\":\"演示新闻_OPPO渠道\",\"appSid\":\"YOUR_APP_SID\",\"ccn\":\"114152\"},\"vs\":2,\"vbad\":0,\"ic\":{},\"vol\":1,\"ia\":\"\",\"vba\":\"\",\"lar\":[1,3,5,7,9],\"dp\":0,\"vbat\":0,\"bam\":0,\"is\":0,\"apv\":0,\"at\":1,\"ii\":0,\"n\":\"搞笑\",\"pid\":\"cbdf137de2df4cd98651c49ba22737f9\",\"fb\":0,\"i\":\"8x6yCZrn\",\"w\":0,\"cp\":\"baidu-yuansheng\",\"s\":5,\"ac\":34,\"la\":\"E605\",\"sci\":\"1059\",\"wc\":0,\"acr\":[]},{\"bamr\":20,\"fbt\":0,\"pms\":{\"appName\":\"演示新闻_OPPO渠道\",\"appSid\":\"YOUR_APP_SID\",\"ccn\":\"114152\"},\"vs\":2,\"vbad\":0,\"ic\":{},\"vol\":1,\"ia\":\"\",\"vba\":\"\",\"lar\":[1,3,5,7,9],\"dp\":0,\"vbat\":0,\"bam\":0,\"is\":0,\"apv\":0,\"at\":1,\"ii\":0,\"n\":\"社会\",\"pid\":\"cbdf137de2df4cd98651c49ba22737f9\",\"fb\":0,\"i\":\"VHtKpvjl\",\"w\":0,\"cp\":\"baidu-yuansheng\",\"s\":8,\"ac\":34,\"la\":\"E605\",\"sci\":\"1063\",\"wc\":0,\"acr\":[]},{\"bamr\":20,\"fbt\":0,\"pms\":{\"appName\":\"演示新闻_OPPO渠道\",\"appSid\":\"YOUR_APP_SID\",\"ccn\":\"114152\"},\"vs\":2,\"vbad\":0,\"ic\":{},\"vol\":1,\"ia\":\"\",\"vba\":\"\",\"lar\":[1,3,5,7,9],\"dp\":0,\"vbat\":0,\"bam\":0,\"is\":0,\"apv\":0,\"at\":1,\"ii\":0,\"n\":\"生活\",\"pid\":\"cbdf137de2df4cd98651c49ba22737f9\",\"fb\":0,\"i\":\"NPF1Tw7D\",\"w\":0,\"cp\":\"baidu-yuansheng\",\"s\":10,\"ac\":34,\"la\":\"E605\",\"sci\":\"1066\",\"wc\":0,\"acr\":[]},{\"bamr\":20,\"fbt\":0,\"pms\":{\"appName\":\"演示新闻_OPPO渠道\",\"appSid\":\"YOUR_APP_SID\",\"ccn\":\"114152\"},\"vs\":2,\"vbad\":0,\"ic\":{},\"vol\":1,\"ia\":\"\",\"vba\":\"\",\"lar\":[1,3,5,7,9],\"dp\":0,\"vbat\":0,\"bam\":0,\"is\":0,\"apv\":0,\"at\":1,\"ii\":0,\"n\":\"精选\",\"pid\":\"cbdf137de2df4cd98651c49ba22737f9\",\"fb\":0,\"i\":\"Q0J6Ba9h\",\"w\":0,\"cp\":\"baidu-yuansheng\",\"s\":0,\"ac\":34,\"la\":\"E605\",\"sci\":\"1057\",\"wc\":0,\"acr\":[2,4]},{\"bamr\":20,\"fbt\":0,\"pms\":{\"appName\":\"演示新闻_OPPO渠道\",\"appSid\":\"YOUR_APP_SID\",\"ccn\":\"114152\"},\"vs\":2,\"vbad\":0,\"ic\":{},\"vol\":1,\"ia\":\"\",\"vba\":\"\",\"lar\":[1,3,5,7,9],\"dp\":0,\"vbat\":0,\"bam\":0,\"is\":0,\"apv\":0,\"at\":1,\"ii\":0,\"n\":\"热门\",\"pid\":\"e597bf59ab0f5e83ec685a87f0af1419\",\"fb\":0,\"i\":\"smaFuVoW\",\"w\":0,\"cp\":\"baidu-yuansheng\",\"s\":13,\"ac\":34,\"la\":\"E605\",\"sci\":\"1062\",\"wc\":0,\"acr\":[]}],\"ver\":1690857653000,\"code\":0}";
        // Every part is a compile-time constant, so javac folds the concatenation into one string.
        // Like any constant, that string is bound by the class file's 65535-byte UTF-8 limit, so
        // adding many more objects could stop compilation. The newlines and two-space indents are
        // JSON whitespace and parse the same as a compact body. All pairs carry "lar"
        // [1,3,5,7,9,11,13,15] and "acr" [5]. Only the 影视 pair differs in "i", and it has "ac" 64
        // on its first member. The last object has empty "lar", "acr" and "la", and "ac" 60.
        广场舞_JSON = "{\n" +
                "  \"data\": [\n" +
                "    {\n" +
                "      \"bamr\": 20,\n" +
                "      \"fbt\": 0,\n" +
                "      \"pms\": {\n" +
                "        \"appName\": \"样例资讯_OPPO渠道\",\n" +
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
                "        \"appName\": \"样例资讯_OPPO渠道\",\n" +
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
                "        \"appName\": \"样例资讯_OPPO渠道\",\n" +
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
                "        \"appName\": \"样例资讯_OPPO渠道\",\n" +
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
                "        \"appName\": \"样例资讯_OPPO渠道\",\n" +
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
                "        \"appName\": \"样例资讯_OPPO渠道\",\n" +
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
                "        \"appName\": \"样例资讯_OPPO渠道\",\n" +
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
                "        \"appName\": \"样例资讯_OPPO渠道\",\n" +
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
                "        \"appName\": \"样例资讯_OPPO渠道\",\n" +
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
                "        \"appName\": \"样例资讯_OPPO渠道\",\n" +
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
                "        \"appName\": \"样例资讯\",\n" +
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
    }
}
