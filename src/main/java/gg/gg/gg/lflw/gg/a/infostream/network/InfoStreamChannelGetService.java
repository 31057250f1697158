/*
 * Builds the request that fetches the info-stream channel list and turns the server's JSON reply
 * into an InfoStreamChannelResponse. The constructor adds two fixed name/value pairs to the
 * inherited mUrlParams list. makeUrl joins a domain with a path read from a string resource.
 * parserJson rejects an empty body, parses the rest with Gson, runs transformMultiChannel on the
 * result, and turns any failure along the way into a NetException with the JSON_ERROR type. The
 * inherited JjApiService base receives makeUrl and parserJson as overrides; nothing in this class
 * calls them itself. Two package-private constants hold JSON documents with the same outer shape
 * as that reply: a data array of channel objects, then ver and code.
 */
package gg.gg.gg.lflw.gg.a.infostream.network;

import com.smart.system.infostream.network.JjApiService;
import com.smart.system.infostream.network.MakeUrlHelper;
import android.content.Context;
import androidx.annotation.NonNull;
import android.text.TextUtils;

import com.google.gson.Gson;

import com.smart.system.infostream.common.debug.DebugLogUtil;
import com.smart.system.infostream.common.network.NetException;
import com.smart.system.infostream.common.network.request.RequestApi;
import com.smart.system.infostream.entity.InfoStreamChannelResponse;
import com.smart.system.infostream.R;

import org.apache.http.message.BasicNameValuePair;

/**
 * Fixing the generic argument of JjApiService to InfoStreamChannelResponse sets the return type of
 * parserJson, so whatever the base does with a parsed reply is typed as this response. The class
 * holds no fields of its own beyond static constants. Per-request state lives in the inherited
 * mUrlParams and mContext, which the constructor and makeUrl read and write.
 */
public class InfoStreamChannelGetService extends JjApiService<InfoStreamChannelResponse> {

    /**
     * Tag passed to both DebugLogUtil.d calls in parserJson, so the raw-body log and the
     * parse-error log can be filtered together. It is a literal copy of the class's simple name,
     * so renaming the class leaves the tag unchanged unless this string is edited too.
     */
    private static final String LOG_TAG = "InfoStreamChannelGetService";
    /**
     * Name of the parameter whose value is the comma-separated code list set in the constructor.
     * It is used only as the first half of a BasicNameValuePair, so changing this string changes
     * the name that reaches the base class's parameter list for every instance.
     */
    private static final String SUPPORT_SDK_TYPE = "sdks";
    /**
     * Name of the second constructor parameter, always paired with the value "1" in the shown
     * code. Per the constructor's comment, 1 means multiple channels are supported and 0 means
     * they are not. No code path here ever sends 0.
     */
    private static final String SUPPORT_MULTI = "sm";

    /**
     * Each instance adds both pairs once, at construction, so a new instance is needed for each
     * set of parameters rather than re-adding them to an existing one. The context argument goes
     * straight to the base constructor. makeUrl later reads the inherited mContext, not this
     * parameter, to resolve its path resource.
     */
    public InfoStreamChannelGetService(Context context) {
        // Java requires the super call first. The add calls below also rely on it, because
        // mUrlParams is inherited. If that list were still null when the base constructor
        // returned, the first add would throw a NullPointerException and no instance would be
        // created.
        super(context);
        // app支持的sdk类型
        String sdks = "14,33,34,41,42,43,45,44,60,64";
        // All the codes travel as one pair whose value is a single string, not one pair per code.
        // For example, the name "sdks" is paired with "14,33,34,41,42,43,45,44,60,64", ten entries
        // in the written order. Supporting another code means editing this string literal, keeping
        // commas between entries and no spaces, since the value is passed as written.
        mUrlParams.add(new BasicNameValuePair(SUPPORT_SDK_TYPE, sdks));
        // 是否支持多频道 支持多频道1、不支持多频道0
        mUrlParams.add(new BasicNameValuePair(SUPPORT_MULTI, "1"));
    }

    /**
     * Called without arguments and returns the full request address as one string. The result
     * depends on MakeUrlHelper's current domain and on the resource resolved through mContext. If
     * either changes between calls, two calls can return different addresses.
     */
    @Override
    protected String makeUrl() {
        // Plain string concatenation with no separator is added here. So any slash between host
        // and path must already be at the end of getDomainUrl's result or at the start of
        // smart_info_api_channel_path. getString needs a non-null mContext. The resource id comes
        // from the library's own R class, so the path can differ by build resources without
        // changing this code.
        return MakeUrlHelper.getDomainUrl() + mContext.getString(R.string.smart_info_api_channel_path);
    }

    @Override
    protected InfoStreamChannelResponse parserJson(@NonNull RequestApi.RequestResult requestResult) throws NetException {
        // Logs the raw body before any validation, so empty and malformed replies appear in the
        // debug log too. With a null body, string concatenation writes the text "null" after the
        // prefix rather than throwing.
        DebugLogUtil.d(LOG_TAG, "parserJson: " + requestResult.resultJsonString);
        // TextUtils.isEmpty is true for both null and a zero-length string, so both fail fast
        // here. A body of only spaces has length above zero, passes this check, and is handled by
        // Gson below. For example, "" throws at this step, while " " reaches fromJson.
        if (TextUtils.isEmpty(requestResult.resultJsonString)) {
            // This throw sits before the try block, so the catch below never wraps it. It uses the
            // one-argument constructor and carries no cause. Callers can tell the two JSON_ERROR
            // paths apart only by the status code and cause set in the catch, not by the type.
            throw new NetException(NetException.JSON_ERROR);
        }
        // The try covers both parsing and transformMultiChannel. A failure in either one ends up
        // as the same wrapped JSON_ERROR, so the type alone cannot tell a syntax error from a
        // failure inside the transform step.
        try {
            // A fresh Gson with default settings is built on each call, so nothing is shared
            // between calls or threads. Default Gson matches JSON keys to field names, or to their
            // @SerializedName names, in InfoStreamChannelResponse. Unknown keys in the body are
            // skipped, and missing keys leave fields at their Java defaults.
            Gson gson = new Gson();
            // Gson can return null for input that holds no JSON value, such as whitespace only.
            // The next call would then throw a NullPointerException, which the catch below turns
            // into the same JSON_ERROR NetException.
            InfoStreamChannelResponse response = gson.fromJson(requestResult.resultJsonString, InfoStreamChannelResponse.class);
            // Runs on the freshly parsed object before it is returned, so callers only ever see a
            // response this call has already processed. Anything it throws that is an Exception
            // goes through the catch below and becomes a JSON_ERROR, even though the JSON itself
            // parsed successfully.
            response.transformMultiChannel();
            // Returned only after a non-empty body has parsed without exception and
            // transformMultiChannel has completed. No other return exists, so every normal exit
            // yields this object.
            return response;
        } catch (Exception e) {
            // The message is e's toString text followed directly by the fixed text. catch
            // (Exception) covers Gson's syntax errors, the NullPointerException from a null parse
            // result, and runtime exceptions from transformMultiChannel. Error subclasses such as
            // OutOfMemoryError are not Exceptions, so they pass through unwrapped.
            DebugLogUtil.d(LOG_TAG, e + "parse json is error ");
            // Uses the three-argument form to chain the cause. The type matches the empty-body case
            // above, and the status code here is 0.
            throw new NetException(NetException.JSON_ERROR, 0, e);
        }
    }

    /**
     * Package-private constant holding one compact JSON document, split across adjacent literals
     * that the compiler joins into a single string at compile time. Its outer object has a data
     * array of channel objects, then numeric ver and code fields. Within the array, only the first
     * entry's pms object carries a TTAppId key, and only one entry has a non-empty acr array. The
     * first three entries use lar [2,4,6,8,10] and vs 1; the rest use [1,3,5,7,9] and mostly vs 2.
     * Because this is a static final String built only from literals, it is a compile-time
     * constant.
     */
    final static String 早看早知道_JSON = "{\"data\":[{\"bamr\":20,\"fbt\":0," +
                "\"pms\":{\"appName\":\"示例资讯_OPPO渠道\"," +
                "\"appSid\":\"YOUR_APP_SID\",\"TTAppId\":\"YOUR_TT_APP_ID\"," +
                "\"ccn\":\"114152\"},\"ccad\":\"\",\"vs\"" +
                ":1,\"cct\":\"\",\"vbad\":0,\"ic\":{},\"vol\":0,\"ia\":\"\",\"vba\":\"\"," +
                "\"lar\":[2,4,6,8,10],\"dp\":0,\"vbat\":0,\"bam\":0,\"is\":0,\"apv\":0," +
                "\"at\":1,\"ii\":0,\"n\":\"小视频\",\"pid\":\"d178b8e5b35dfaa44a129b1f53d90db2\"," +
                "\"fb\":0,\"i\":\"P3414jNo\",\"w\":0,\"cp\":\"chuanshanjia-drama\"," +
                "\"s\":14,\"ac\":34,\"la\":\"E777\",\"sci\":\"短剧\",\"wc\":0,\"acr\":[]}," +
                "{\"bamr\":20,\"fbt\":0,\"pms\":{\"appName\":\"示例资讯_OPPO渠道\"," +
                "\"appSid\":\"YOUR_APP_SID\"," +
                "\"ccn\":\"114152\"},\"ccad\":\"\",\"vs\":1,\"cct\":\"\",\"vbad\":0," +
                "\"ic\":{},\"vol\":0,\"ia\":\"\",\"vba\":\"\",\"lar\":[2,4,6,8,10],\"dp\":0," +
                "\"vbat\":0,\"bam\":0,\"is\":0,\"apv\":0,\"at\":1,\"ii\":0,\"n\":\"热门资讯\"," +
                "\"pid\":\"3b8e8e2f4fd2c3676db32ca5820bff60\",\"fb\":0,\"i\":\"P3eg4jNo\"," +
                "\"w\":0,\"cp\":\"baidu-yuansheng\",\"s\":14,\"ac\":34," +
                "\"la\":\"E777\",\"sci\":\"1068\",\"wc\":0," +
                "\"acr\":[]},{\"bamr\":20,\"fbt\":0,\"pms\":{\"appName\":\"示例资讯_OPPO渠道\"," +
                "\"appSid\":\"YOUR_APP_SID\"," +
                "\"ccn\":\"114152\"},\"ccad\":\"\",\"vs\":1,\"cct\":\"\",\"vbad\":0,\"ic\"" +
                ":{},\"vol\":0,\"ia\":\"\"," +
                "\"vba\":\"\",\"lar\":[2,4,6,8,10],\"dp\":0,\"vbat\":0,\"bam\":0,\"is\":0," +
                "\"apv\":0,\"at\":1,\"ii\":0," +
                "\"n\":\"推荐\",\"pid\":\"8685a193873dbe37a1dd2b0864c4f1d4\",\"fb\":0," +
                "\"i\":\"mboyXpVd\",\"w\":0," +
                "\"cp\":\"baidu-yuansheng\",\"s\":12,\"ac\":34," +
                "\"la\":\"E777\",\"sci\":\"1068\",\"wc\":0," +
                "\"acr\":[]},{\"bamr\":20,\"fbt\":0,\"pms\":{\"appName\":\"示例资讯_OPPO渠道\"," +
                "\"appSid\":\"YOUR_APP_SID\"," +
                "\"ccn\":\"114152\"},\"vs\":2,\"vbad\":0,\"ic\":{},\"vol\":1,\"ia\":\"\",\"vba\"" +
                ":\"\",\"lar\":[1,3,5,7,9]," +
                "\"dp\":0,\"vbat\":0,\"bam\":0,\"is\":0,\"apv\":0,\"at\":1,\"ii\":0,\"n\":\"精选" +
                "\",\"pid\":\"8aa51331347dbec9f702db6d65164fc8\",\"fb\":0," +
                "\"i\":\"p5qoJUgg\",\"w\":0,\"cp\":\"baidu-yuansheng\",\"s\":11," +
                "\"ac\":34,\"la\":\"E605\",\"sci\":\"1057\",\"wc\":0,\"acr\":[]}," +
                "{\"bamr\":20,\"fbt\":0,\"pms\":{\"appName\":\"示例资讯_OPPO渠道\"," +
                "\"appSid\":\"YOUR_APP_SID\"," +
                "\"ccn\":\"114152\"},\"vs\":2,\"vbad\":0,\"ic\":{},\"vol\":1,\"ia\":\"\",\"vba\"" +
                ":\"\"," +
                "\"lar\":[1,3,5,7,9],\"dp\":0,\"vbat\":0,\"bam\":0,\"is\":0,\"apv\":0," +
                "\"at\":1,\"ii\":0,\"n\":\"影视\"," +
                "\"pid\":\"cbdf137de2df4cd98651c49ba22737f9\",\"fb\":0," +
                "\"i\":\"lVBiQmyk\",\"w\":0,\"cp\":\"baidu-yuansheng\"," +
                "\"s\":1,\"ac\":34,\"la\":\"E605\",\"sci\":\"1060\"," +
                "\"wc\":0,\"acr\":[]},{\"bamr\":20,\"fbt\":0,\"pms\":{\"appName\":\"示例资讯_OPPO渠道\"," +
                "\"appSid\":\"YOUR_APP_SID\"," +
                "\"ccn\":\"114152\"},\"ccad\":\"\",\"vs\":2,\"cct\":\"\",\"vbad\":0,\"ic\":{}," +
                "\"vol\":1,\"ia\":\"\",\"vba\":\"\"," +
                "\"lar\":[1,3,5,7,9],\"dp\":0,\"vbat\":0,\"bam\":0,\"is\":0,\"apv\":0," +
                "\"at\":1,\"ii\":0,\"n\":\"广场舞\"," +
                "\"pid\":\"cbdf137de2df4cd98651c49ba22737f9\",\"fb\":0,\"i\":\"fSU5xheN\",\"w\":0," +
                "\"cp\":\"baidu-yuansheng\",\"s\":2," +
                "\"ac\":34,\"la\":\"E605\",\"sci\":\"1088\",\"wc\":0,\"acr\":[]}," +
                "{\"bamr\":20,\"fbt\":0,\"pms\":{\"appName\":\"示例资讯_OPPO渠道\"," +
                "\"appSid\":\"YOUR_APP_SID\"," +
                "\"ccn\":\"114152\"},\"vs\":2,\"vbad\":0,\"ic\":{},\"vol\":1,\"ia\":\"\",\"vba\":\"\"," +
                "\"lar\":[1,3,5,7,9],\"dp\":0,\"vbat\":0," +
                "\"bam\":0,\"is\":0,\"apv\":0,\"at\":1,\"ii\":0,\"n\":\"娱乐\"," +
                "\"pid\":\"cbdf137de2df4cd98651c49ba22737f9\",\"fb\":0," +
                "\"i\":\"4ffnYlTR\",\"w\":0,\"cp\":\"baidu-yuansheng\",\"s\":3,\"ac\":34,\"la\":\"E605\"," +
                "\"sci\":\"1061\",\"wc\":0,\"acr\":[]},{\"bamr\":20,\"fbt\":0," +
                "\"pms\":{\"appName\":\"示例资讯_OPPO渠道\",\"appSid\":\"YOUR_APP_SID\"," +
                "\"ccn\":\"114152\"},\"vs\":2,\"vbad\":0,\"ic\":{},\"vol\":1,\"ia\":\"\"," +
                "\"vba\":\"\",\"lar\":[1,3,5,7,9],\"dp\":0,\"vbat\":0," +
                "\"bam\":0,\"is\":0,\"apv\":0,\"at\":1,\"ii\":0,\"n\":\"小品\"," +
                "\"pid\":\"cbdf137de2df4cd98651c49ba22737f9\",\"fb\":0," +
                "\"i\":\"fwAPQ2cz\",\"w\":0,\"cp\":\"baidu-yuansheng\",\"s\":4,\"ac\":34,\"la\":\"E605\"," +
                "\"sci\":\"1062\",\"wc\":0,\"acr\":[]},{\"bamr\":20,\"fbt\":0," +
                "\"pms\":{\"appName\":\"示例资讯_OPPO渠道\",\"appSid\":\"YOUR_APP_SID\"," +
                "\"ccn\":\"114152\"},\"vs\":2,\"vbad\":0,\"ic\":{},\"vol\":1,\"ia\":\"\"," +
                "\"vba\":\"\",\"lar\":[1,3,5,7,9],\"dp\":0,\"vbat\":0,\"bam\":0,\"is\":0,\"apv\":0," +
                "\"at\":1,\"ii\":0,\"n\":\"搞笑\",\"pid\":\"cbdf137de2df4cd98651c49ba22737f9\",\"fb\":0," +
                "\"i\":\"8x6yCZrn\",\"w\":0,\"cp\":\"baidu-yuansheng\",\"s\":5," +
                "\"ac\":34,\"la\":\"E605\",\"sci\":\"1059\",\"wc\":0,\"acr\":[]},{\"bamr\":20," +
                "\"fbt\":0,\"pms\":{\"appName\":" +
                "\"示例资讯_OPPO渠道\",\"appSid\":\"YOUR_APP_SID\",\"ccn\":\"114152\"}," +
                "\"vs\":2,\"vbad\":0,\"ic\":{},\"vol\":1,\"ia\":\"\"," +
                "\"vba\":\"\",\"lar\":[1,3,5,7,9],\"dp\":0,\"vbat\":0,\"bam\":0," +
                "\"is\":0,\"apv\":0,\"at\":1,\"ii\":0,\"n\":\"社会\"," +
                "\"pid\":\"cbdf137de2df4cd98651c49ba22737f9\",\"fb\":0," +
                "\"i\":\"VHtKpvjl\",\"w\":0,\"cp\":\"baidu-yuansheng\"," +
                "\"s\":8,\"ac\":34,\"la\":\"E605\",\"sci\":\"1063\",\"wc\":0,\"acr\":[]}," +
                "{\"bamr\":20,\"fbt\":0,\"pms\":{\"appName\":\"示例资讯_OPPO渠道\"," +
                "\"appSid\":\"YOUR_APP_SID\",\"ccn\":\"114152\"},\"vs\":2,\"vbad\":0," +
                "\"ic\":{},\"vol\":1,\"ia\":\"\",\"vba\":\"\"," +
                "\"lar\":[1,3,5,7,9],\"dp\":0,\"vbat\":0,\"bam\":0,\"is\":0,\"apv\":0," +
                "\"at\":1,\"ii\":0,\"n\":\"生活\",\"pid\":\"cbdf137de2df4cd98651c49ba22737f9\"," +
                "\"fb\":0,\"i\":\"NPF1Tw7D\",\"w\":0," +
                "\"cp\":\"baidu-yuansheng\",\"s\":10,\"ac\":34,\"la\":\"E605\",\"sci\":\"1066\"," +
                "\"wc\":0,\"acr\":[]},{\"bamr\":20,\"fbt\":0,\"pms\":{\"appName\":\"示例资讯_OPPO渠道\"," +
                "\"appSid\":\"YOUR_APP_SID\"," +
                "\"ccn\":\"114152\"},\"vs\":2,\"vbad\":0,\"ic\":{},\"vol\":1,\"ia\":\"\"," +
                "\"vba\":\"\"," +
                "\"lar\":[1,3,5,7,9],\"dp\":0,\"vbat\":0,\"bam\":0,\"is\":0,\"apv\":0,\"at\":1," +
                "\"ii\":0,\"n\":\"精选\",\"pid\":\"cbdf137de2df4cd98651c49ba22737f9\",\"fb\":0," +
                "\"i\":\"Q0J6Ba9h\",\"w\":0,\"cp\":\"baidu-yuansheng\",\"s\":0,\"ac\":34," +
                "\"la\":\"E605\",\"sci\":\"1057\",\"wc\":0," +
                "\"acr\":[2,4]},{\"bamr\":20,\"fbt\":0,\"pms\":{\"appName\":\"示例资讯_OPPO渠道\"," +
                "\"appSid\":\"YOUR_APP_SID\"," +
                "\"ccn\":\"114152\"},\"vs\":2,\"vbad\":0,\"ic\":{},\"vol\":1,\"ia\":\"\"," +
                "\"vba\":\"\"," +
                "\"lar\":[1,3,5,7,9],\"dp\":0,\"vbat\":0,\"bam\":0,\"is\":0,\"apv\":0,\"at\":1," +
                "\"ii\":0,\"n\":\"热门\"," +
                "\"pid\":\"e597bf59ab0f5e83ec685a87f0af1419\",\"fb\":0,\"i\":\"smaFuVoW\",\"w\":0," +
                "\"cp\":\"baidu-yuansheng\",\"s\":13," +
                "\"ac\":34,\"la\":\"E605\",\"sci\":\"1062\",\"wc\":0,\"acr\":[]}]," +
                "\"ver\":1690857653000," +
                "\"code\":0}";

    /**
     * Second package-private constant, written as indented multi-line JSON with explicit newline
     * escapes, which JSON parsing treats as whitespace. Apart from the last, the data entries come
     * in consecutive pairs with the same n and s values. The first of each pair has a pms object,
     * at 1, w 100 and wc 98. The second has no pms, and has at 0, w 0, wc 0 and ac 63. Every
     * paired entry uses lar [1,3,5,7,9,11,13,15] and acr [5]. The single final entry has an empty
     * lar array and a pms object with only appName and TTAppId.
     */
    final static String 广场舞_JSON = "{\n" +
            "  \"data\": [\n" +
            "    {\n" +
            "      \"bamr\": 20,\n" +
            "      \"fbt\": 0,\n" +
            "      \"pms\": {\n" +
            "        \"appName\": \"示例新闻_OPPO渠道\",\n" +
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
            "        \"appName\": \"示例新闻_OPPO渠道\",\n" +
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
            "        \"appName\": \"示例新闻_OPPO渠道\",\n" +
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
            "        \"appName\": \"示例新闻_OPPO渠道\",\n" +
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
            "        \"appName\": \"示例新闻_OPPO渠道\",\n" +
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
            "        \"appName\": \"示例新闻_OPPO渠道\",\n" +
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
            "        \"appName\": \"示例新闻_OPPO渠道\",\n" +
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
            "        \"appName\": \"示例新闻_OPPO渠道\",\n" +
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
            "        \"appName\": \"示例新闻_OPPO渠道\",\n" +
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
            "        \"appName\": \"示例新闻_OPPO渠道\",\n" +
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
            "        \"appName\": \"示例新闻\",\n" +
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
