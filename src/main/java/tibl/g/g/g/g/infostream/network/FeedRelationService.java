/*
 * Builds one HTTP request that asks a feed endpoint for a list of info-stream items tied to a
 * single video id, and turns the reply into an InfoStreamListResponse. The constructor reads app
 * settings, device properties and network state, and appends each value as a name/value pair to
 * the inherited mUrlParams. It also computes a signature from six of those values plus the video
 * id. makeUrl supplies the fixed endpoint address. parserJson maps a successful reply through Gson
 * and an unsuccessful one to null. Every parameter, including the timestamp and the signature, is
 * computed once, when the object is built, and nothing shown recomputes it later.
 */
package tibl.g.g.g.g.infostream.network;

import android.content.Context;
import android.os.Build;
import androidx.annotation.NonNull;

import com.google.gson.reflect.TypeToken;

import java.util.Locale;

import org.apache.http.message.BasicNameValuePair;

import tibl.g.g.g.g.infostream.common.data.DataCache;
import tibl.g.g.g.g.infostream.common.network.NetException;
import tibl.g.g.g.g.infostream.common.network.request.RequestApi;
import tibl.g.g.g.g.infostream.common.network.utils.NetWorkUtils;
import tibl.g.g.g.g.infostream.common.util.CommonUtils;
import tibl.g.g.g.g.infostream.common.util.DeviceUtils;
import tibl.g.g.g.g.infostream.entity.InfoStreamListResponse;

/**
 * Subclass of BaseService with InfoStreamListResponse as its result type. It fills the inherited
 * mUrlParams list in its constructor and overrides two methods. makeUrl returns the endpoint
 * address, and parserJson turns a RequestApi.RequestResult into the typed response. It keeps no
 * fields of its own besides the two static constants, so all request state lives in the list it
 * inherits.
 */
public class FeedRelationService extends BaseService<InfoStreamListResponse> {

    /**
     * Package-private key under which the video id is sent. It is used as the parameter name when
     * the vid argument is added. The vid value itself is also the last input to the signature, so
     * the "vid" pair and the "s" pair must carry the same id.
     */
    static final String VIDEO_ID = "vid";

    /**
     * Collects every request parameter up front. context must be non-null, because it is
     * dereferenced directly by context.getPackageName() further down and would throw a
     * NullPointerException. vid is not checked: it goes unchanged into both the signature and the
     * "vid" pair. size is not range-checked either; any int is turned into text, so 20 becomes
     * "20", 0 becomes "0" and -1 becomes "-1". The order of the add calls is the order in which
     * pairs enter mUrlParams.
     */
    public FeedRelationService(Context context, String vid, int size) {

        // The app id comes from the static DataCache without a Context, unlike the IMEI, version
        // and MCC lookups below, which each take the context argument.
        String appId = DataCache.getAppId();
        // The "aid" pair carries the app id exactly as DataCache returned it. BasicNameValuePair
        // only requires a non-null name, which the literal key guarantees, so a null value would
        // still be stored in the pair.
        mUrlParams.add(new BasicNameValuePair("aid", appId));

        // The channel is read once from DataCache. Marking the local final has no effect beyond
        // preventing reassignment inside this constructor.
        final String channel = DataCache.getChannel();
        // The "ch" pair sends the channel string as returned, with no trimming or encoding done
        // here.
        mUrlParams.add(new BasicNameValuePair("ch", channel));

        // The encoded IMEI is stored in a local variable rather than read twice. That way the
        // exact same string goes into the "u" pair and into the signature below, so the two cannot
        // disagree.
        String IMEI = DataCache.getEncodedIMEI(context);
        // The "u" pair holds the encoded IMEI text from the line above. It is one of the six
        // values fed to getSign, so changing what is sent here without changing the signature
        // input would make them diverge.
        mUrlParams.add(new BasicNameValuePair("u", IMEI));

        // The app version name is looked up through DataCache with the context. Like the IMEI, it
        // is kept in a local so the "v" pair and the signature use one reading.
        String version = DataCache.getVersionName(context);
        // The "v" pair sends the version name from the cache. This is separate from the fixed "av"
        // literal added later, which is not read from the cache.
        mUrlParams.add(new BasicNameValuePair("v", version));

        // The device name from DeviceUtils is kept in a local because it is both sent as "m" and
        // passed to getSign. The later "dmd" pair comes from a different method, getDeviceModel,
        // so the two are separate readings.
        String model = DeviceUtils.getDeviceName();
        // The "m" pair sends the device name string from the line above unchanged.
        mUrlParams.add(new BasicNameValuePair("m", model));

        // Build.VERSION.SDK_INT is the platform API level as an int, so an API level 30 device
        // yields "30". The same string goes into "d" and into the signature. The later "osv" pair
        // is read through a separate DeviceUtils method.
        String android_version = String.valueOf(Build.VERSION.SDK_INT);
        // The "d" pair carries the API level text built on the previous line.
        mUrlParams.add(new BasicNameValuePair("d", android_version));
        // The current wall-clock time in milliseconds is captured exactly once. Both the "t" pair
        // and the signature use this single value; calling System.currentTimeMillis twice could
        // yield two different numbers and break the match between them.
        long time = System.currentTimeMillis();
        // The "t" pair sends the captured millisecond count as plain decimal digits via
        // String.valueOf(long), with no formatting or time zone applied.
        mUrlParams.add(new BasicNameValuePair("t", String.valueOf(time)));

        // The signature inputs are passed in a fixed order: encoded IMEI, version name, device
        // name, API level text, timestamp text, then vid. All six are the same objects sent as
        // "u", "v", "m", "d", "t" and "vid", so the sign is built only from values that also
        // travel in the request.
        String ssign = JjApiService.getSign(IMEI, version, model, android_version,
                String.valueOf(time), vid);
        // The signature is upper-cased with the device's default locale before it is added as "s".
        // Letters change case and digits stay the same, so a returned "a1b2" would be sent as
        // "A1B2". ssign must be non-null here, since toUpperCase is called on it directly.
        mUrlParams.add(new BasicNameValuePair("s", ssign.toUpperCase(Locale.getDefault())));


        // The "av" value is a fixed literal written into the code. It is not read from the package
        // or from DataCache, so it stays the same whatever the installed app's version name is.
        mUrlParams.add(new BasicNameValuePair("av", "1.34.18"));

        // The "f" pair is a constant int turned into text through String.valueOf. The value sent
        // is always the same digits on every request.
        mUrlParams.add(new BasicNameValuePair("f", String.valueOf(8010000)));
        // getLanguage returns only the language part of the default locale, without region. For
        // example, a locale of Chinese in China gives "zh".
        String locale = Locale.getDefault().getLanguage();
        // The "lan" pair sends that language code as computed, without any mapping.
        mUrlParams.add(new BasicNameValuePair("lan", locale));

        // The value is added as returned, so an empty value is still sent as a key with no value.
        String mccCode = DataCache.getMcc(context);
        // The "mcc" pair is added right after the lookup. The value is not validated or defaulted
        // before it is wrapped.
        mUrlParams.add(new BasicNameValuePair("mcc", mccCode));
        // NetWorkUtils reports the current connection as an int through the context. The value is
        // read at construction time, not when the request is actually sent.
        int networkType = NetWorkUtils.getNetworkType(context);
        // The "n" pair sends that network type int as decimal text, for example 1 becomes "1".
        mUrlParams.add(new BasicNameValuePair("n", String.valueOf(networkType)));
        // The video id is added under the VIDEO_ID constant. Keeping the key in a constant means
        // other code in the package can refer to the same name.
        mUrlParams.add(new BasicNameValuePair(VIDEO_ID, vid));
        // The "size" pair sends the requested item count as text. No minimum or maximum is applied
        // here, so any bound on it is left to the server or the caller.
        mUrlParams.add(new BasicNameValuePair("size", String.valueOf(size)));

        // The screen size string is sent in the form the cache returns, for example "1080x2340".
        String resolution = DataCache.getDensityDpiSize(context);
        // The "ss" pair is added straight from DataCache, with no parsing of the width and height
        // parts on this side.
        mUrlParams.add(new BasicNameValuePair("ss", resolution));

        // The Android id is read through DeviceUtils with the context and stored under a local
        // name that matches the "androidid" key.
        String ANDROIDID = DeviceUtils.getAndroidId(context);
        // The "androidid" pair sends whatever string DeviceUtils returned, without checking for
        // null or empty.
        mUrlParams.add(new BasicNameValuePair("androidid", ANDROIDID));
        // The IMSI is read through DataCache with the context. Unlike the IMEI, this is the plain
        // getter rather than an encoded one, and it is not part of the signature.
        String IMSI = DataCache.getIMSI(context);
        // The "imsi" pair sends the cached IMSI value unchanged.
        mUrlParams.add(new BasicNameValuePair("imsi", IMSI));
        // DeviceUtils.getODIN1 is called with the context, and its result is sent under the "odin"
        // key.
        String ODIN1 = DeviceUtils.getODIN1(context);
        // The "odin" pair is added as returned and is not an input to the signature.
        mUrlParams.add(new BasicNameValuePair("odin", ODIN1));
        // getNetworkType is called a second time here instead of reusing networkType. "n" and
        // "net" are therefore two separate readings, which can differ if the connection changes
        // between the calls.
        int network = NetWorkUtils.getNetworkType(context);
        // The "net" pair sends this second network reading as decimal text.
        mUrlParams.add(new BasicNameValuePair("net", String.valueOf(network)));
        // context.getPackageName() returns the package name of the app the context belongs to.
        // This is the call that requires context to be non-null.
        String packageName = context.getPackageName();
        // The "pkg" pair sends the package name so the request carries which host app issued it.
        mUrlParams.add(new BasicNameValuePair("pkg", packageName));
        // The MAC address is read from DeviceUtils.getMacFromHardware without a context. Its
        // format is whatever that helper returns.
        String localMacAddress = DeviceUtils.getMacFromHardware();
        // The "mac" pair sends that string as returned.
        mUrlParams.add(new BasicNameValuePair("mac", localMacAddress));

        // The serial number comes from DeviceUtils.getSerialNumber, which takes no context
        // argument.
        String sn = DeviceUtils.getSerialNumber();
        // The "sn" pair adds the serial string unchanged. Like the other identifiers after "ss",
        // it is not part of the signature.
        mUrlParams.add(new BasicNameValuePair("sn", sn));

        // The screen width is read once into a local, so "adw" and the derived "adh" below are
        // computed from the same number.
        int screenWidth = DeviceUtils.getScreenWidth(context);
        // The "adw" pair sends the raw width in the unit DeviceUtils returns, as decimal text.
        mUrlParams.add(new BasicNameValuePair("adw", String.valueOf(screenWidth)));
        // "adh" is the width times this factor, converted to int by truncating toward zero. For
        // example, 1080 * 0.557047 = 601.61, which is sent as 601. A width of 0 gives 0.
        float div = 0.557047f;
        // The multiplication is done in float, because int times float yields float. The cast then
        // drops the fraction. A second example: 1440 * 0.557047 = 802.14, which is sent as "802".
        // Changing the factor or the cast changes every "adh" value sent.
        mUrlParams.add(new BasicNameValuePair("adh", String.valueOf((int)(screenWidth * div))));

        // The "dmk" pair takes DeviceUtils.getDeviceMaker and passes it through String.valueOf
        // before wrapping it.
        mUrlParams.add(new BasicNameValuePair("dmk", String.valueOf(DeviceUtils.getDeviceMaker())));
        // The "dmd" pair is filled from getDeviceModel, a separate call from the getDeviceName
        // used for "m" and the signature.
        mUrlParams.add(new BasicNameValuePair("dmd", String.valueOf(DeviceUtils.getDeviceModel())));
        // The "dt" pair is the constant 1 as text, the same on every request.
        mUrlParams.add(new BasicNameValuePair("dt", String.valueOf(1)));
        // The "os" pair is the fixed string "Android".
        mUrlParams.add(new BasicNameValuePair("os", "Android"));
        // The "osv" pair comes from DeviceUtils.getAndroidOsVersion, a different source from the
        // SDK_INT value sent as "d".
        mUrlParams.add(new BasicNameValuePair("osv", String.valueOf(DeviceUtils.getAndroidOsVersion())));
        // The carrier name is added as returned, for example "noPermissions" when it cannot be
        // read.
        mUrlParams.add(new BasicNameValuePair("ca", NetWorkUtils.getProvidersName(context)));
    }

    /**
     * Converts the raw request result into the typed response. json.success decides the branch. On
     * success the body in resultJsonString is deserialized. Any failure during that step is
     * reported as NetException(5). An unsuccessful result yields null rather than an exception, so
     * callers must handle both outcomes.
     */
    @Override
    protected InfoStreamListResponse parserJson(@NonNull RequestApi.RequestResult json) throws NetException {
        // Only a result marked successful is parsed. Otherwise resultJsonString is never read.
        if (json.success) {
            // The try covers both the Gson call and the cast, so a parse error and a type mismatch
            // end up on the same path.
            try {
                // The anonymous TypeToken subclass keeps the full generic type at runtime, which
                // Gson needs to build the right object. The cast is needed because
                // CommonUtils.fromJson is used here as returning a general type. A reply whose top
                // level holds a "data" array, like the sample below, is mapped field by field onto
                // InfoStreamListResponse.
                return (InfoStreamListResponse) CommonUtils.fromJson(json.resultJsonString,
                                            new TypeToken<InfoStreamListResponse>() {}.getType());
            } catch (Exception e) {
                // Every Exception from the block is turned into the same NetException, and the
                // constructor receives only the number 5. Because this is thrown rather than
                // returned, a malformed body and an unsuccessful result reach the caller in
                // different ways.
                throw new NetException(5);
            }
        } else {
            // An unsuccessful result returns null, not an empty response and not an exception. The
            // @NonNull annotation applies only to the parameter, not to the return value.
            return null;
        }
    }

    // Sample response of the relation feed
    static final String JSON = "{\n" +
            "    \"data\": [{\n" +
            "        \"du\": \"\",\n" +
            "        \"vm\": [\"http://nav.video-feed.example/feed/report.do?uid=null&videoid=W5ZbQEn3LE5O&chid=null&taskid=474a244f-54a4-4a8b-829e-b5283df078e0&rt=3&vst=__VIDEO_START__&vet=__VIDEO_END__&vsta=__VIDEO_STATE__\"],\n" +
            "        \"tag\": [\"夫妻\", \"整蛊\", \"搞笑日常\", \"沙雕\"],\n" +
            "        \"img\": [\"https://img.video-cdn.example/v/20220826/38c60cfc5300b102076a3e5c2a35fa42.jpg!open_largepgc?a=YOUR_ACCESS_KEY&d=YOUR_UDID&t=cover&v=W5ZbQEn3LE5O\"],\n" +
            "        \"ic\": [],\n" +
            "        \"vd\": 91000,\n" +
            "        \"dp\": 0,\n" +
            "        \"ds\": [],\n" +
            "        \"dc\": [],\n" +
            "        \"is\": [],\n" +
            "        \"d\": 9,\n" +
            "        \"it\": \"smartapp://prirera/customdetail?video_id=W5ZbQEn3LE5O&float_ad_id=E690&list_ad_id=E689&list_ad_pos=%5B0%2C1%2C2%2C3%2C4%2C5%2C6%2C7%2C8%2C9%2C10%2C11%2C12%2C13%2C14%2C15%2C16%2C17%2C18%2C19%2C20%5D&v_middle_ad_id=E687&v_bottom_ad_id=E688&size=20&float_banner_ad_id=F709&float_ad_type=banner\",\n" +
            "        \"ou\": \"https://img.video-cdn.example/00000001/user/60c1695e634ccf73bc80970a96a266af.png!open_middlecp\",\n" +
            "        \"at\": \"\",\n" +
            "        \"o\": \"示例作者A\",\n" +
            "        \"cu\": \"https://h5.video-share.example/html/001/E5O/W5ZbQEn3LE5O?access_key=YOUR_ACCESS_KEY&id=W5ZbQEn3LE5O&pkg_name=com.example.app.shortvideo&plat_form=1&udid=YOUR_UDID\",\n" +
            "        \"i\": \"W5ZbQEn3LE5O\",\n" +
            "        \"v\": \"http://nav.video-feed.example/feed/play/W5ZbQEn3LE5O\",\n" +
            "        \"al\": \"\",\n" +
            "        \"t\": \"整蛊视频：他有什么惊喜呢\",\n" +
            "        \"cp\": 0,\n" +
            "        \"flag\": 0,\n" +
            "        \"s\": \"\",\n" +
            "        \"cm\": [\"http://nav.video-feed.example/feed/report.do?uid=null&videoid=W5ZbQEn3LE5O&chid=null&taskid=474a244f-54a4-4a8b-829e-b5283df078e0&rt=2&rp=__REFER_PAGE__\"],\n" +
            "        \"pc\": 34766,\n" +
            "        \"an\": \"\",\n" +
            "        \"ac\": 0,\n" +
            "        \"cpsrc\": \"elad\",\n" +
            "        \"pm\": [\"http://nav.video-feed.example/feed/report.do?uid=null&videoid=W5ZbQEn3LE5O&chid=null&taskid=474a244f-54a4-4a8b-829e-b5283df078e0&rt=1&rp=__REFER_PAGE__&pos=__POSITION__\"],\n" +
            "        \"pn\": \"\"\n" +
            "    }, {\n" +
            "        \"du\": \"\",\n" +
            "        \"vm\": [\"http://nav.video-feed.example/feed/report.do?uid=null&videoid=JMewZ6nLqO5K&chid=null&taskid=c4d34866-2957-44b6-a3ba-d21c207a7280&rt=3&vst=__VIDEO_START__&vet=__VIDEO_END__&vsta=__VIDEO_STATE__\"],\n" +
            "        \"tag\": [\"夫妻\", \"整蛊\", \"搞笑日常\", \"沙雕\"],\n" +
            "        \"img\": [\"https://img.video-cdn.example/v/20220826/3d4c88e36a747d8622b82fd64584bd58.jpg!open_largepgc?a=YOUR_ACCESS_KEY&d=YOUR_UDID&t=cover&v=JMewZ6nLqO5K\"],\n" +
            "        \"ic\": [],\n" +
            "        \"vd\": 104000,\n" +
            "        \"dp\": 0,\n" +
            "        \"ds\": [],\n" +
            "        \"dc\": [],\n" +
            "        \"is\": [],\n" +
            "        \"d\": 9,\n" +
            "        \"it\": \"smartapp://prirera/customdetail?video_id=JMewZ6nLqO5K&float_ad_id=E690&list_ad_id=E689&list_ad_pos=%5B0%2C1%2C2%2C3%2C4%2C5%2C6%2C7%2C8%2C9%2C10%2C11%2C12%2C13%2C14%2C15%2C16%2C17%2C18%2C19%2C20%5D&v_middle_ad_id=E687&v_bottom_ad_id=E688&size=20&float_banner_ad_id=F709&float_ad_type=banner\",\n" +
            "        \"ou\": \"https://img.video-cdn.example/00000001/user/60c1695e634ccf73bc80970a96a266af.png!open_middlecp\",\n" +
            "        \"at\": \"\",\n" +
            "        \"o\": \"示例作者A\",\n" +
            "        \"cu\": \"https://h5.video-share.example/html/001/O5K/JMewZ6nLqO5K?access_key=YOUR_ACCESS_KEY&id=JMewZ6nLqO5K&pkg_name=com.example.app.shortvideo&plat_form=1&udid=YOUR_UDID\",\n" +
            "        \"i\": \"JMewZ6nLqO5K\",\n" +
            "        \"v\": \"http://nav.video-feed.example/feed/play/JMewZ6nLqO5K\",\n" +
            "        \"al\": \"\",\n" +
            "        \"t\": \"整蛊视频：你相信我一下\",\n" +
            "        \"cp\": 0,\n" +
            "        \"flag\": 0,\n" +
            "        \"s\": \"\",\n" +
            "        \"cm\": [\"http://nav.video-feed.example/feed/report.do?uid=null&videoid=JMewZ6nLqO5K&chid=null&taskid=c4d34866-2957-44b6-a3ba-d21c207a7280&rt=2&rp=__REFER_PAGE__\"],\n" +
            "        \"pc\": 35608,\n" +
            "        \"an\": \"\",\n" +
            "        \"ac\": 0,\n" +
            "        \"cpsrc\": \"elad\",\n" +
            "        \"pm\": [\"http://nav.video-feed.example/feed/report.do?uid=null&videoid=JMewZ6nLqO5K&chid=null&taskid=c4d34866-2957-44b6-a3ba-d21c207a7280&rt=1&rp=__REFER_PAGE__&pos=__POSITION__\"],\n" +
            "        \"pn\": \"\"\n" +
            "    }, {\n" +
            "        \"du\": \"\",\n" +
            "        \"vm\": [\"http://nav.video-feed.example/feed/report.do?uid=null&videoid=JMewZ6nL6w5K&chid=null&taskid=a28192a0-88d0-4a9f-aeaa-f584e30e6605&rt=3&vst=__VIDEO_START__&vet=__VIDEO_END__&vsta=__VIDEO_STATE__\"],\n" +
            "        \"tag\": [\"社死\", \"自制剧\", \"沙雕\"],\n" +
            "        \"img\": [\"https://img.video-cdn.example/v/20220826/8c8a84097063aac45ba368ea9b674fec.jpg!open_largepgc?a=YOUR_ACCESS_KEY&d=YOUR_UDID&t=cover&v=JMewZ6nL6w5K\"],\n" +
            "        \"ic\": [],\n" +
            "        \"vd\": 72000,\n" +
            "        \"dp\": 0,\n" +
            "        \"ds\": [],\n" +
            "        \"dc\": [],\n" +
            "        \"is\": [],\n" +
            "        \"d\": 9,\n" +
            "        \"it\": \"smartapp://prirera/customdetail?video_id=JMewZ6nL6w5K&float_ad_id=E690&list_ad_id=E689&list_ad_pos=%5B0%2C1%2C2%2C3%2C4%2C5%2C6%2C7%2C8%2C9%2C10%2C11%2C12%2C13%2C14%2C15%2C16%2C17%2C18%2C19%2C20%5D&v_middle_ad_id=E687&v_bottom_ad_id=E688&size=20&float_banner_ad_id=F709&float_ad_type=banner\",\n" +
            "        \"ou\": \"https://img.video-cdn.example/00000001/user/6ea73013dbf640f8c71aee027bd781e0.png!open_middlecp\",\n" +
            "        \"at\": \"\",\n" +
            "        \"o\": \"示例作者B\",\n" +
            "        \"cu\": \"https://h5.video-share.example/html/001/w5K/JMewZ6nL6w5K?access_key=YOUR_ACCESS_KEY&id=JMewZ6nL6w5K&pkg_name=com.example.app.shortvideo&plat_form=1&udid=YOUR_UDID\",\n" +
            "        \"i\": \"JMewZ6nL6w5K\",\n" +
            "        \"v\": \"http://nav.video-feed.example/feed/play/JMewZ6nL6w5K\",\n" +
            "        \"al\": \"\",\n" +
            "        \"t\": \"这就尴尬了，你干嘛不早说呀，我也是服了\",\n" +
            "        \"cp\": 0,\n" +
            "        \"flag\": 0,\n" +
            "        \"s\": \"\",\n" +
            "        \"cm\": [\"http://nav.video-feed.example/feed/report.do?uid=null&videoid=JMewZ6nL6w5K&chid=null&taskid=a28192a0-88d0-4a9f-aeaa-f584e30e6605&rt=2&rp=__REFER_PAGE__\"],\n" +
            "        \"pc\": 79936,\n" +
            "        \"an\": \"\",\n" +
            "        \"ac\": 0,\n" +
            "        \"cpsrc\": \"elad\",\n" +
            "        \"pm\": [\"http://nav.video-feed.example/feed/report.do?uid=null&videoid=JMewZ6nL6w5K&chid=null&taskid=a28192a0-88d0-4a9f-aeaa-f584e30e6605&rt=1&rp=__REFER_PAGE__&pos=__POSITION__\"],\n" +
            "        \"pn\": \"\"\n" +
            "    }, {\n" +
            "        \"du\": \"\",\n" +
            "        \"vm\": [\"http://nav.video-feed.example/feed/report.do?uid=null&videoid=VjkzY7nDrBMG&chid=null&taskid=715f6c13-1f76-4ea0-bbaa-4324d057b04d&rt=3&vst=__VIDEO_START__&vet=__VIDEO_END__&vsta=__VIDEO_STATE__\"],\n" +
            "        \"tag\": [\"女生\", \"醉酒\", \"戏精\"],\n" +
            "        \"img\": [\"https://img.video-cdn.example/cc0d/20220826/53c62ede9cff6208c10f09a50b23e6fc!open_largepgc?a=YOUR_ACCESS_KEY&d=YOUR_UDID&t=cover&v=VjkzY7nDrBMG\"],\n" +
            "        \"ic\": [],\n" +
            "        \"vd\": 27000,\n" +
            "        \"dp\": 0,\n" +
            "        \"ds\": [],\n" +
            "        \"dc\": [],\n" +
            "        \"is\": [],\n" +
            "        \"d\": 9,\n" +
            "        \"it\": \"smartapp://prirera/customdetail?video_id=VjkzY7nDrBMG&float_ad_id=E690&list_ad_id=E689&list_ad_pos=%5B0%2C1%2C2%2C3%2C4%2C5%2C6%2C7%2C8%2C9%2C10%2C11%2C12%2C13%2C14%2C15%2C16%2C17%2C18%2C19%2C20%5D&v_middle_ad_id=E687&v_bottom_ad_id=E688&size=20&float_banner_ad_id=F709&float_ad_type=banner\",\n" +
            "        \"ou\": \"https://img.video-cdn.example/00000001/user/b6f60a63bfc3bada28b583b679da821a.png!open_middlecp\",\n" +
            "        \"at\": \"\",\n" +
            "        \"o\": \"示例作者C\",\n" +
            "        \"cu\": \"https://h5.video-share.example/html/001/BMG/VjkzY7nDrBMG?access_key=YOUR_ACCESS_KEY&id=VjkzY7nDrBMG&pkg_name=com.example.app.shortvideo&plat_form=1&udid=YOUR_UDID\",\n" +
            "        \"i\": \"VjkzY7nDrBMG\",\n" +
            "        \"v\": \"http://nav.video-feed.example/feed/play/VjkzY7nDrBMG\",\n" +
            "        \"al\": \"\",\n" +
            "        \"t\": \"女生喝醉后，行为举止怪异，这是什么原因？\",\n" +
            "        \"cp\": 0,\n" +
            "        \"flag\": 0,\n" +
            "        \"s\": \"\",\n" +
            "        \"cm\": [\"http://nav.video-feed.example/feed/report.do?uid=null&videoid=VjkzY7nDrBMG&chid=null&taskid=715f6c13-1f76-4ea0-bbaa-4324d057b04d&rt=2&rp=__REFER_PAGE__\"],\n" +
            "        \"pc\": 40920,\n" +
            "        \"an\": \"\",\n" +
            "        \"ac\": 0,\n" +
            "        \"cpsrc\": \"elad\",\n" +
            "        \"pm\": [\"http://nav.video-feed.example/feed/report.do?uid=null&videoid=VjkzY7nDrBMG&chid=null&taskid=715f6c13-1f76-4ea0-bbaa-4324d057b04d&rt=1&rp=__REFER_PAGE__&pos=__POSITION__\"],\n" +
            "        \"pn\": \"\"\n" +
            "    }, {\n" +
            "        \"du\": \"\",\n" +
            "        \"vm\": [\"http://nav.video-feed.example/feed/report.do?uid=null&videoid=njz3DR2pW45V&chid=null&taskid=35f8b24d-5223-4c76-a846-03cab2fbfc4a&rt=3&vst=__VIDEO_START__&vet=__VIDEO_END__&vsta=__VIDEO_STATE__\"],\n" +
            "        \"tag\": [\"酒店\", \"方言\", \"沙雕动画\"],\n" +
            "        \"img\": [\"https://img.video-cdn.example/aff0/20220826/c140e1d4eeff4e8d6e41485236107f84!open_largepgc?a=YOUR_ACCESS_KEY&d=YOUR_UDID&t=cover&v=njz3DR2pW45V\"],\n" +
            "        \"ic\": [],\n" +
            "        \"vd\": 213000,\n" +
            "        \"dp\": 0,\n" +
            "        \"ds\": [],\n" +
            "        \"dc\": [],\n" +
            "        \"is\": [],\n" +
            "        \"d\": 9,\n" +
            "        \"it\": \"smartapp://prirera/customdetail?video_id=njz3DR2pW45V&float_ad_id=E690&list_ad_id=E689&list_ad_pos=%5B0%2C1%2C2%2C3%2C4%2C5%2C6%2C7%2C8%2C9%2C10%2C11%2C12%2C13%2C14%2C15%2C16%2C17%2C18%2C19%2C20%5D&v_middle_ad_id=E687&v_bottom_ad_id=E688&size=20&float_banner_ad_id=F709&float_ad_type=banner\",\n" +
            "        \"ou\": \"https://img.video-cdn.example/00000001/user/61b2bd8771c603a1202eefdf23320772.png!open_middlecp\",\n" +
            "        \"at\": \"\",\n" +
            "        \"o\": \"示例作者D\",\n" +
            "        \"cu\": \"https://h5.video-share.example/html/001/45V/njz3DR2pW45V?access_key=YOUR_ACCESS_KEY&id=njz3DR2pW45V&pkg_name=com.example.app.shortvideo&plat_form=1&udid=YOUR_UDID\",\n" +
            "        \"i\": \"njz3DR2pW45V\",\n" +
            "        \"v\": \"http://nav.video-feed.example/feed/play/njz3DR2pW45V\",\n" +
            "        \"al\": \"\",\n" +
            "        \"t\": \"就想订个酒店，咋就这么难呢\",\n" +
            "        \"cp\": 0,\n" +
            "        \"flag\": 0,\n" +
            "        \"s\": \"\",\n" +
            "        \"cm\": [\"http://nav.video-feed.example/feed/report.do?uid=null&videoid=njz3DR2pW45V&chid=null&taskid=35f8b24d-5223-4c76-a846-03cab2fbfc4a&rt=2&rp=__REFER_PAGE__\"],\n" +
            "        \"pc\": 47635,\n" +
            "        \"an\": \"\",\n" +
            "        \"ac\": 0,\n" +
            "        \"cpsrc\": \"elad\",\n" +
            "        \"pm\": [\"http://nav.video-feed.example/feed/report.do?uid=null&videoid=njz3DR2pW45V&chid=null&taskid=35f8b24d-5223-4c76-a846-03cab2fbfc4a&rt=1&rp=__REFER_PAGE__&pos=__POSITION__\"],\n" +
            "        \"pn\": \"\"\n" +
            "    }, {\n" +
            "        \"du\": \"\",\n" +
            "        \"vm\": [\"http://nav.video-feed.example/feed/report.do?uid=null&videoid=v5Rz0B1lGZ57&chid=null&taskid=cbad4a27-789f-48d2-97c7-751e9b85e654&rt=3&vst=__VIDEO_START__&vet=__VIDEO_END__&vsta=__VIDEO_STATE__\"],\n" +
            "        \"tag\": [\"考试\", \"沙雕视频\", \"成绩\"],\n" +
            "        \"img\": [\"https://img.video-cdn.example/a482/20220826/dbd831d0edd6af9e44782b226e407080!open_largepgc?a=YOUR_ACCESS_KEY&d=YOUR_UDID&t=cover&v=v5Rz0B1lGZ57\"],\n" +
            "        \"ic\": [],\n" +
            "        \"vd\": 74000,\n" +
            "        \"dp\": 0,\n" +
            "        \"ds\": [],\n" +
            "        \"dc\": [],\n" +
            "        \"is\": [],\n" +
            "        \"d\": 9,\n" +
            "        \"it\": \"smartapp://prirera/customdetail?video_id=v5Rz0B1lGZ57&float_ad_id=E690&list_ad_id=E689&list_ad_pos=%5B0%2C1%2C2%2C3%2C4%2C5%2C6%2C7%2C8%2C9%2C10%2C11%2C12%2C13%2C14%2C15%2C16%2C17%2C18%2C19%2C20%5D&v_middle_ad_id=E687&v_bottom_ad_id=E688&size=20&float_banner_ad_id=F709&float_ad_type=banner\",\n" +
            "        \"ou\": \"https://img.video-cdn.example/00000001/user/b6db4aae72ff78c01d7b32cc68f71bbc.jpg!open_middlecp\",\n" +
            "        \"at\": \"\",\n" +
            "        \"o\": \"示例作者E\",\n" +
            "        \"cu\": \"https://h5.video-share.example/html/001/Z57/v5Rz0B1lGZ57?access_key=YOUR_ACCESS_KEY&id=v5Rz0B1lGZ57&pkg_name=com.example.app.shortvideo&plat_form=1&udid=YOUR_UDID\",\n" +
            "        \"i\": \"v5Rz0B1lGZ57\",\n" +
            "        \"v\": \"http://nav.video-feed.example/feed/play/v5Rz0B1lGZ57\",\n" +
            "        \"al\": \"\",\n" +
            "        \"t\": \"示例作者E考试只得1分，你考了多少分呢？\",\n" +
            "        \"cp\": 0,\n" +
            "        \"flag\": 0,\n" +
            "        \"s\": \"\",\n" +
            "        \"cm\": [\"http://nav.video-feed.example/feed/report.do?uid=null&videoid=v5Rz0B1lGZ57&chid=null&taskid=cbad4a27-789f-48d2-97c7-751e9b85e654&rt=2&rp=__REFER_PAGE__\"],\n" +
            "        \"pc\": 50884,\n" +
            "        \"an\": \"\",\n" +
            "        \"ac\": 0,\n" +
            "        \"cpsrc\": \"elad\",\n" +
            "        \"pm\": [\"http://nav.video-feed.example/feed/report.do?uid=null&videoid=v5Rz0B1lGZ57&chid=null&taskid=cbad4a27-789f-48d2-97c7-751e9b85e654&rt=1&rp=__REFER_PAGE__&pos=__POSITION__\"],\n" +
            "        \"pn\": \"\"\n" +
            "    }, {\n" +
            "        \"du\": \"\",\n" +
            "        \"vm\": [\"http://nav.video-feed.example/feed/report.do?uid=null&videoid=bjDYaNkxvm52&chid=null&taskid=56fabd8c-2026-44f8-bfed-8892da64de2a&rt=3&vst=__VIDEO_START__&vet=__VIDEO_END__&vsta=__VIDEO_STATE__\"],\n" +
            "        \"tag\": [\"沙雕\", \"戏精\", \"迷惑行为\", \"社死\"],\n" +
            "        \"img\": [\"https://img.video-cdn.example/v/20220826/f6d67b00709844e96b429f5c4fd15cd1.jpg!open_largepgc?a=YOUR_ACCESS_KEY&d=YOUR_UDID&t=cover&v=bjDYaNkxvm52\"],\n" +
            "        \"ic\": [],\n" +
            "        \"vd\": 156000,\n" +
            "        \"dp\": 0,\n" +
            "        \"ds\": [],\n" +
            "        \"dc\": [],\n" +
            "        \"is\": [],\n" +
            "        \"d\": 9,\n" +
            "        \"it\": \"smartapp://prirera/customdetail?video_id=bjDYaNkxvm52&float_ad_id=E690&list_ad_id=E689&list_ad_pos=%5B0%2C1%2C2%2C3%2C4%2C5%2C6%2C7%2C8%2C9%2C10%2C11%2C12%2C13%2C14%2C15%2C16%2C17%2C18%2C19%2C20%5D&v_middle_ad_id=E687&v_bottom_ad_id=E688&size=20&float_banner_ad_id=F709&float_ad_type=banner\",\n" +
            "        \"ou\": \"https://img.video-cdn.example/00000001/user/1632a378d88dec33fb025e94e97698f8.jpg!open_middlecp\",\n" +
            "        \"at\": \"\",\n" +
            "        \"o\": \"示例作者F\",\n" +
            "        \"cu\": \"https://h5.video-share.example/html/001/m52/bjDYaNkxvm52?access_key=YOUR_ACCESS_KEY&id=bjDYaNkxvm52&pkg_name=com.example.app.shortvideo&plat_form=1&udid=YOUR_UDID\",\n" +
            "        \"i\": \"bjDYaNkxvm52\",\n" +
            "        \"v\": \"http://nav.video-feed.example/feed/play/bjDYaNkxvm52\",\n" +
            "        \"al\": \"\",\n" +
            "        \"t\": \"沙雕视频：明枪易躲暗贱难防\",\n" +
            "        \"cp\": 0,\n" +
            "        \"flag\": 0,\n" +
            "        \"s\": \"\",\n" +
            "        \"cm\": [\"http://nav.video-feed.example/feed/report.do?uid=null&videoid=bjDYaNkxvm52&chid=null&taskid=56fabd8c-2026-44f8-bfed-8892da64de2a&rt=2&rp=__REFER_PAGE__\"],\n" +
            "        \"pc\": 77887,\n" +
            "        \"an\": \"\",\n" +
            "        \"ac\": 0,\n" +
            "        \"cpsrc\": \"elad\",\n" +
            "        \"pm\": [\"http://nav.video-feed.example/feed/report.do?uid=null&videoid=bjDYaNkxvm52&chid=null&taskid=56fabd8c-2026-44f8-bfed-8892da64de2a&rt=1&rp=__REFER_PAGE__&pos=__POSITION__\"],\n" +
            "        \"pn\": \"\"\n" +
            "    }, {\n" +
            "        \"du\": \"\",\n" +
            "        \"vm\": [\"http://nav.video-feed.example/feed/report.do?uid=null&videoid=EjVx73nmDbyQ&chid=null&taskid=3b7e74cc-db8e-4ec0-b5a1-e59c4803a234&rt=3&vst=__VIDEO_START__&vet=__VIDEO_END__&vsta=__VIDEO_STATE__\"],\n" +
            "        \"tag\": [\"富二代\", \"官二代\", \"戏精\"],\n" +
            "        \"img\": [\"https://img.video-cdn.example/v/20220826/ad343273ae285c4fd5d939e0641f6b4c.jpg!open_largepgc?a=YOUR_ACCESS_KEY&d=YOUR_UDID&t=cover&v=EjVx73nmDbyQ\"],\n" +
            "        \"ic\": [],\n" +
            "        \"vd\": 74000,\n" +
            "        \"dp\": 0,\n" +
            "        \"ds\": [],\n" +
            "        \"dc\": [],\n" +
            "        \"is\": [],\n" +
            "        \"d\": 9,\n" +
            "        \"it\": \"smartapp://prirera/customdetail?video_id=EjVx73nmDbyQ&float_ad_id=E690&list_ad_id=E689&list_ad_pos=%5B0%2C1%2C2%2C3%2C4%2C5%2C6%2C7%2C8%2C9%2C10%2C11%2C12%2C13%2C14%2C15%2C16%2C17%2C18%2C19%2C20%5D&v_middle_ad_id=E687&v_bottom_ad_id=E688&size=20&float_banner_ad_id=F709&float_ad_type=banner\",\n" +
            "        \"ou\": \"https://img.video-cdn.example/00000001/user/081e1eeacb3bdda635ea856e9481872f.png!open_middlecp\",\n" +
            "        \"at\": \"\",\n" +
            "        \"o\": \"示例作者G\",\n" +
            "        \"cu\": \"https://h5.video-share.example/html/001/byQ/EjVx73nmDbyQ?access_key=YOUR_ACCESS_KEY&id=EjVx73nmDbyQ&pkg_name=com.example.app.shortvideo&plat_form=1&udid=YOUR_UDID\",\n" +
            "        \"i\": \"EjVx73nmDbyQ\",\n" +
            "        \"v\": \"http://nav.video-feed.example/feed/play/EjVx73nmDbyQ\",\n" +
            "        \"al\": \"\",\n" +
            "        \"t\": \"沙雕视频：各种二代大比拼！\",\n" +
            "        \"cp\": 0,\n" +
            "        \"flag\": 0,\n" +
            "        \"s\": \"\",\n" +
            "        \"cm\": [\"http://nav.video-feed.example/feed/report.do?uid=null&videoid=EjVx73nmDbyQ&chid=null&taskid=3b7e74cc-db8e-4ec0-b5a1-e59c4803a234&rt=2&rp=__REFER_PAGE__\"],\n" +
            "        \"pc\": 83528,\n" +
            "        \"an\": \"\",\n" +
            "        \"ac\": 0,\n" +
            "        \"cpsrc\": \"elad\",\n" +
            "        \"pm\": [\"http://nav.video-feed.example/feed/report.do?uid=null&videoid=EjVx73nmDbyQ&chid=null&taskid=3b7e74cc-db8e-4ec0-b5a1-e59c4803a234&rt=1&rp=__REFER_PAGE__&pos=__POSITION__\"],\n" +
            "        \"pn\": \"\"\n" +
            "    }, {\n" +
            "        \"du\": \"\",\n" +
            "        \"vm\": [\"http://nav.video-feed.example/feed/report.do?uid=null&videoid=8yJn0NZ83Oyk&chid=null&taskid=fb41387e-bdbb-4ce9-b79c-34c2739c4b38&rt=3&vst=__VIDEO_START__&vet=__VIDEO_END__&vsta=__VIDEO_STATE__\"],\n" +
            "        \"tag\": [\"沙雕动画\", \"熊猫人\", \"修仙\"],\n" +
            "        \"img\": [\"https://img.video-cdn.example/3f4e/20220826/308587ab8c4c1f92dc15c2519ef7473a!open_largepgc?a=YOUR_ACCESS_KEY&d=YOUR_UDID&t=cover&v=8yJn0NZ83Oyk\"],\n" +
            "        \"ic\": [],\n" +
            "        \"vd\": 187000,\n" +
            "        \"dp\": 0,\n" +
            "        \"ds\": [],\n" +
            "        \"dc\": [],\n" +
            "        \"is\": [],\n" +
            "        \"d\": 9,\n" +
            "        \"it\": \"smartapp://prirera/customdetail?video_id=8yJn0NZ83Oyk&float_ad_id=E690&list_ad_id=E689&list_ad_pos=%5B0%2C1%2C2%2C3%2C4%2C5%2C6%2C7%2C8%2C9%2C10%2C11%2C12%2C13%2C14%2C15%2C16%2C17%2C18%2C19%2C20%5D&v_middle_ad_id=E687&v_bottom_ad_id=E688&size=20&float_banner_ad_id=F709&float_ad_type=banner\",\n" +
            "        \"ou\": \"https://img.video-cdn.example/00000001/user/a17842772547bd447d4c432c8a68f3ba.jpg!open_middlecp\",\n" +
            "        \"at\": \"\",\n" +
            "        \"o\": \"示例作者H\",\n" +
            "        \"cu\": \"https://h5.video-share.example/html/001/Oyk/8yJn0NZ83Oyk?access_key=YOUR_ACCESS_KEY&id=8yJn0NZ83Oyk&pkg_name=com.example.app.shortvideo&plat_form=1&udid=YOUR_UDID\",\n" +
            "        \"i\": \"8yJn0NZ83Oyk\",\n" +
            "        \"v\": \"http://nav.video-feed.example/feed/play/8yJn0NZ83Oyk\",\n" +
            "        \"al\": \"\",\n" +
            "        \"t\": \"这声爸爸，叫到我清白都没了\",\n" +
            "        \"cp\": 0,\n" +
            "        \"flag\": 0,\n" +
            "        \"s\": \"\",\n" +
            "        \"cm\": [\"http://nav.video-feed.example/feed/report.do?uid=null&videoid=8yJn0NZ83Oyk&chid=null&taskid=fb41387e-bdbb-4ce9-b79c-34c2739c4b38&rt=2&rp=__REFER_PAGE__\"],\n" +
            "        \"pc\": 61890,\n" +
            "        \"an\": \"\",\n" +
            "        \"ac\": 0,\n" +
            "        \"cpsrc\": \"elad\",\n" +
            "        \"pm\": [\"http://nav.video-feed.example/feed/report.do?uid=null&videoid=8yJn0NZ83Oyk&chid=null&taskid=fb41387e-bdbb-4ce9-b79c-34c2739c4b38&rt=1&rp=__REFER_PAGE__&pos=__POSITION__\"],\n" +
            "        \"pn\": \"\"\n" +
            "    }, {\n" +
            "        \"du\": \"\",\n" +
            "        \"vm\": [\"http://nav.video-feed.example/feed/report.do?uid=null&videoid=1yopDaPmn0ML&chid=null&taskid=9179524e-975d-4b8b-a3da-548b25b5bafb&rt=3&vst=__VIDEO_START__&vet=__VIDEO_END__&vsta=__VIDEO_STATE__\"],\n" +
            "        \"tag\": [\"小学生\", \"沙雕\", \"迷惑行为\", \"戏精\"],\n" +
            "        \"img\": [\"https://img.video-cdn.example/7357/20220825/212cf2c2e7f79a79cdcf8c7be33d9264!open_largepgc?a=YOUR_ACCESS_KEY&d=YOUR_UDID&t=cover&v=1yopDaPmn0ML\"],\n" +
            "        \"ic\": [],\n" +
            "        \"vd\": 347000,\n" +
            "        \"dp\": 0,\n" +
            "        \"ds\": [],\n" +
            "        \"dc\": [],\n" +
            "        \"is\": [],\n" +
            "        \"d\": 9,\n" +
            "        \"it\": \"smartapp://prirera/customdetail?video_id=1yopDaPmn0ML&float_ad_id=E690&list_ad_id=E689&list_ad_pos=%5B0%2C1%2C2%2C3%2C4%2C5%2C6%2C7%2C8%2C9%2C10%2C11%2C12%2C13%2C14%2C15%2C16%2C17%2C18%2C19%2C20%5D&v_middle_ad_id=E687&v_bottom_ad_id=E688&size=20&float_banner_ad_id=F709&float_ad_type=banner\",\n" +
            "        \"ou\": \"https://img.video-cdn.example/00000001/user/7dd69edeeabc59d425df0b7bf03ed063.jpg!open_middlecp\",\n" +
            "        \"at\": \"\",\n" +
            "        \"o\": \"示例作者I\",\n" +
            "        \"cu\": \"https://h5.video-share.example/html/001/0ML/1yopDaPmn0ML?access_key=YOUR_ACCESS_KEY&id=1yopDaPmn0ML&pkg_name=com.example.app.shortvideo&plat_form=1&udid=YOUR_UDID\",\n" +
            "        \"i\": \"1yopDaPmn0ML\",\n" +
            "        \"v\": \"http://nav.video-feed.example/feed/play/1yopDaPmn0ML\",\n" +
            "        \"al\": \"\",\n" +
            "        \"t\": \"小学生挑战暑假最牛小学生视频！\",\n" +
            "        \"cp\": 0,\n" +
            "        \"flag\": 0,\n" +
            "        \"s\": \"\",\n" +
            "        \"cm\": [\"http://nav.video-feed.example/feed/report.do?uid=null&videoid=1yopDaPmn0ML&chid=null&taskid=9179524e-975d-4b8b-a3da-548b25b5bafb&rt=2&rp=__REFER_PAGE__\"],\n" +
            "        \"pc\": 46744,\n" +
            "        \"an\": \"\",\n" +
            "        \"ac\": 0,\n" +
            "        \"cpsrc\": \"elad\",\n" +
            "        \"pm\": [\"http://nav.video-feed.example/feed/report.do?uid=null&videoid=1yopDaPmn0ML&chid=null&taskid=9179524e-975d-4b8b-a3da-548b25b5bafb&rt=1&rp=__REFER_PAGE__&pos=__POSITION__\"],\n" +
            "        \"pn\": \"\"\n" +
            "    }, {\n" +
            "        \"du\": \"\",\n" +
            "        \"vm\": [\"http://nav.video-feed.example/feed/report.do?uid=null&videoid=LyG0ZNXaQeMK&chid=null&taskid=39967e33-fc39-4544-b889-dfdeda9d86be&rt=3&vst=__VIDEO_START__&vet=__VIDEO_END__&vsta=__VIDEO_STATE__\"],\n" +
            "        \"tag\": [\"夫妻\", \"整蛊\", \"搞笑日常\", \"沙雕\"],\n" +
            "        \"img\": [\"https://img.video-cdn.example/v/20220826/980f558299dedb21e0b8135a131af9f6.jpg!open_largepgc?a=YOUR_ACCESS_KEY&d=YOUR_UDID&t=cover&v=LyG0ZNXaQeMK\"],\n" +
            "        \"ic\": [],\n" +
            "        \"vd\": 97000,\n" +
            "        \"dp\": 0,\n" +
            "        \"ds\": [],\n" +
            "        \"dc\": [],\n" +
            "        \"is\": [],\n" +
            "        \"d\": 9,\n" +
            "        \"it\": \"smartapp://prirera/customdetail?video_id=LyG0ZNXaQeMK&float_ad_id=E690&list_ad_id=E689&list_ad_pos=%5B0%2C1%2C2%2C3%2C4%2C5%2C6%2C7%2C8%2C9%2C10%2C11%2C12%2C13%2C14%2C15%2C16%2C17%2C18%2C19%2C20%5D&v_middle_ad_id=E687&v_bottom_ad_id=E688&size=20&float_banner_ad_id=F709&float_ad_type=banner\",\n" +
            "        \"ou\": \"https://img.video-cdn.example/00000001/user/60c1695e634ccf73bc80970a96a266af.png!open_middlecp\",\n" +
            "        \"at\": \"\",\n" +
            "        \"o\": \"示例作者A\",\n" +
            "        \"cu\": \"https://h5.video-share.example/html/001/eMK/LyG0ZNXaQeMK?access_key=YOUR_ACCESS_KEY&id=LyG0ZNXaQeMK&pkg_name=com.example.app.shortvideo&plat_form=1&udid=YOUR_UDID\",\n" +
            "        \"i\": \"LyG0ZNXaQeMK\",\n" +
            "        \"v\": \"http://nav.video-feed.example/feed/play/LyG0ZNXaQeMK\",\n" +
            "        \"al\": \"\",\n" +
            "        \"t\": \"整蛊视频：你是真有心眼呀\",\n" +
            "        \"cp\": 0,\n" +
            "        \"flag\": 0,\n" +
            "        \"s\": \"\",\n" +
            "        \"cm\": [\"http://nav.video-feed.example/feed/report.do?uid=null&videoid=LyG0ZNXaQeMK&chid=null&taskid=39967e33-fc39-4544-b889-dfdeda9d86be&rt=2&rp=__REFER_PAGE__\"],\n" +
            "        \"pc\": 10843,\n" +
            "        \"an\": \"\",\n" +
            "        \"ac\": 0,\n" +
            "        \"cpsrc\": \"elad\",\n" +
            "        \"pm\": [\"http://nav.video-feed.example/feed/report.do?uid=null&videoid=LyG0ZNXaQeMK&chid=null&taskid=39967e33-fc39-4544-b889-dfdeda9d86be&rt=1&rp=__REFER_PAGE__&pos=__POSITION__\"],\n" +
            "        \"pn\": \"\"\n" +
            "    }, {\n" +
            "        \"du\": \"\",\n" +
            "        \"vm\": [\"http://nav.video-feed.example/feed/report.do?uid=null&videoid=xjXd7RPvX3jw&chid=null&taskid=503e9606-4a98-441b-8f53-df13aef26cea&rt=3&vst=__VIDEO_START__&vet=__VIDEO_END__&vsta=__VIDEO_STATE__\"],\n" +
            "        \"tag\": [\"夫妻\", \"整蛊\", \"搞笑日常\", \"沙雕\"],\n" +
            "        \"img\": [\"https://img.video-cdn.example/v/20220826/2b213a59a9c43f185860f59c13cae001.jpg!open_largepgc?a=YOUR_ACCESS_KEY&d=YOUR_UDID&t=cover&v=xjXd7RPvX3jw\"],\n" +
            "        \"ic\": [],\n" +
            "        \"vd\": 73000,\n" +
            "        \"dp\": 0,\n" +
            "        \"ds\": [],\n" +
            "        \"dc\": [],\n" +
            "        \"is\": [],\n" +
            "        \"d\": 9,\n" +
            "        \"it\": \"smartapp://prirera/customdetail?video_id=xjXd7RPvX3jw&float_ad_id=E690&list_ad_id=E689&list_ad_pos=%5B0%2C1%2C2%2C3%2C4%2C5%2C6%2C7%2C8%2C9%2C10%2C11%2C12%2C13%2C14%2C15%2C16%2C17%2C18%2C19%2C20%5D&v_middle_ad_id=E687&v_bottom_ad_id=E688&size=20&float_banner_ad_id=F709&float_ad_type=banner\",\n" +
            "        \"ou\": \"https://img.video-cdn.example/00000001/user/60c1695e634ccf73bc80970a96a266af.png!open_middlecp\",\n" +
            "        \"at\": \"\",\n" +
            "        \"o\": \"示例作者A\",\n" +
            "        \"cu\": \"https://h5.video-share.example/html/001/3jw/xjXd7RPvX3jw?access_key=YOUR_ACCESS_KEY&id=xjXd7RPvX3jw&pkg_name=com.example.app.shortvideo&plat_form=1&udid=YOUR_UDID\",\n" +
            "        \"i\": \"xjXd7RPvX3jw\",\n" +
            "        \"v\": \"http://nav.video-feed.example/feed/play/xjXd7RPvX3jw\",\n" +
            "        \"al\": \"\",\n" +
            "        \"t\": \"整蛊视频：没事我吃了吧\",\n" +
            "        \"cp\": 0,\n" +
            "        \"flag\": 0,\n" +
            "        \"s\": \"\",\n" +
            "        \"cm\": [\"http://nav.video-feed.example/feed/report.do?uid=null&videoid=xjXd7RPvX3jw&chid=null&taskid=503e9606-4a98-441b-8f53-df13aef26cea&rt=2&rp=__REFER_PAGE__\"],\n" +
            "        \"pc\": 21728,\n" +
            "        \"an\": \"\",\n" +
            "        \"ac\": 0,\n" +
            "        \"cpsrc\": \"elad\",\n" +
            "        \"pm\": [\"http://nav.video-feed.example/feed/report.do?uid=null&videoid=xjXd7RPvX3jw&chid=null&taskid=503e9606-4a98-441b-8f53-df13aef26cea&rt=1&rp=__REFER_PAGE__&pos=__POSITION__\"],\n" +
            "        \"pn\": \"\"\n" +
            "    }, {\n" +
            "        \"du\": \"\",\n" +
            "        \"vm\": [\"http://nav.video-feed.example/feed/report.do?uid=null&videoid=NjqmD0PvlajQ&chid=null&taskid=8d6474f8-be4d-41be-afe8-0aa5ea6be2bb&rt=3&vst=__VIDEO_START__&vet=__VIDEO_END__&vsta=__VIDEO_STATE__\"],\n" +
            "        \"tag\": [\"夫妻\", \"整蛊\", \"搞笑日常\", \"沙雕\"],\n" +
            "        \"img\": [\"https://img.video-cdn.example/v/20220826/3c1b8a3c980a66810d29146f56bb28b4.jpg!open_largepgc?a=YOUR_ACCESS_KEY&d=YOUR_UDID&t=cover&v=NjqmD0PvlajQ\"],\n" +
            "        \"ic\": [],\n" +
            "        \"vd\": 84000,\n" +
            "        \"dp\": 0,\n" +
            "        \"ds\": [],\n" +
            "        \"dc\": [],\n" +
            "        \"is\": [],\n" +
            "        \"d\": 9,\n" +
            "        \"it\": \"smartapp://prirera/customdetail?video_id=NjqmD0PvlajQ&float_ad_id=E690&list_ad_id=E689&list_ad_pos=%5B0%2C1%2C2%2C3%2C4%2C5%2C6%2C7%2C8%2C9%2C10%2C11%2C12%2C13%2C14%2C15%2C16%2C17%2C18%2C19%2C20%5D&v_middle_ad_id=E687&v_bottom_ad_id=E688&size=20&float_banner_ad_id=F709&float_ad_type=banner\",\n" +
            "        \"ou\": \"https://img.video-cdn.example/00000001/user/60c1695e634ccf73bc80970a96a266af.png!open_middlecp\",\n" +
            "        \"at\": \"\",\n" +
            "        \"o\": \"示例作者A\",\n" +
            "        \"cu\": \"https://h5.video-share.example/html/001/ajQ/NjqmD0PvlajQ?access_key=YOUR_ACCESS_KEY&id=NjqmD0PvlajQ&pkg_name=com.example.app.shortvideo&plat_form=1&udid=YOUR_UDID\",\n" +
            "        \"i\": \"NjqmD0PvlajQ\",\n" +
            "        \"v\": \"http://nav.video-feed.example/feed/play/NjqmD0PvlajQ\",\n" +
            "        \"al\": \"\",\n" +
            "        \"t\": \"整蛊视频：我心里有阴影了\",\n" +
            "        \"cp\": 0,\n" +
            "        \"flag\": 0,\n" +
            "        \"s\": \"\",\n" +
            "        \"cm\": [\"http://nav.video-feed.example/feed/report.do?uid=null&videoid=NjqmD0PvlajQ&chid=null&taskid=8d6474f8-be4d-41be-afe8-0aa5ea6be2bb&rt=2&rp=__REFER_PAGE__\"],\n" +
            "        \"pc\": 42466,\n" +
            "        \"an\": \"\",\n" +
            "        \"ac\": 0,\n" +
            "        \"cpsrc\": \"elad\",\n" +
            "        \"pm\": [\"http://nav.video-feed.example/feed/report.do?uid=null&videoid=NjqmD0PvlajQ&chid=null&taskid=8d6474f8-be4d-41be-afe8-0aa5ea6be2bb&rt=1&rp=__REFER_PAGE__&pos=__POSITION__\"],\n" +
            "        \"pn\": \"\"\n" +
            "    }, {\n" +
            "        \"du\": \"\",\n" +
            "        \"vm\": [\"http://nav.video-feed.example/feed/report.do?uid=null&videoid=8yJn0NXzAvyk&chid=null&taskid=211fdc45-353f-4202-92f9-6c701e80c353&rt=3&vst=__VIDEO_START__&vet=__VIDEO_END__&vsta=__VIDEO_STATE__\"],\n" +
            "        \"tag\": [\"海豹\", \"狗子\", \"猪\", \"沙雕配音\"],\n" +
            "        \"img\": [\"https://img.video-cdn.example/ede6/20220825/653373aad23f0c0c5e767417a1f8a6d2!open_largepgc?a=YOUR_ACCESS_KEY&d=YOUR_UDID&t=cover&v=8yJn0NXzAvyk\"],\n" +
            "        \"ic\": [],\n" +
            "        \"vd\": 112000,\n" +
            "        \"dp\": 0,\n" +
            "        \"ds\": [],\n" +
            "        \"dc\": [],\n" +
            "        \"is\": [],\n" +
            "        \"d\": 9,\n" +
            "        \"it\": \"smartapp://prirera/customdetail?video_id=8yJn0NXzAvyk&float_ad_id=E690&list_ad_id=E689&list_ad_pos=%5B0%2C1%2C2%2C3%2C4%2C5%2C6%2C7%2C8%2C9%2C10%2C11%2C12%2C13%2C14%2C15%2C16%2C17%2C18%2C19%2C20%5D&v_middle_ad_id=E687&v_bottom_ad_id=E688&size=20&float_banner_ad_id=F709&float_ad_type=banner\",\n" +
            "        \"ou\": \"https://img.video-cdn.example/00000001/user/b7991e8dff7add4e38ebd8e58fe2e682.png!open_middlecp\",\n" +
            "        \"at\": \"\",\n" +
            "        \"o\": \"示例作者J\",\n" +
            "        \"cu\": \"https://h5.video-share.example/html/001/vyk/8yJn0NXzAvyk?access_key=YOUR_ACCESS_KEY&id=8yJn0NXzAvyk&pkg_name=com.example.app.shortvideo&plat_form=1&udid=YOUR_UDID\",\n" +
            "        \"i\": \"8yJn0NXzAvyk\",\n" +
            "        \"v\": \"http://nav.video-feed.example/feed/play/8yJn0NXzAvyk\",\n" +
            "        \"al\": \"\",\n" +
            "        \"t\": \"海豹：这只猪真肥呀！狗：你才是猪！\",\n" +
            "        \"cp\": 0,\n" +
            "        \"flag\": 0,\n" +
            "        \"s\": \"\",\n" +
            "        \"cm\": [\"http://nav.video-feed.example/feed/report.do?uid=null&videoid=8yJn0NXzAvyk&chid=null&taskid=211fdc45-353f-4202-92f9-6c701e80c353&rt=2&rp=__REFER_PAGE__\"],\n" +
            "        \"pc\": 61527,\n" +
            "        \"an\": \"\",\n" +
            "        \"ac\": 0,\n" +
            "        \"cpsrc\": \"elad\",\n" +
            "        \"pm\": [\"http://nav.video-feed.example/feed/report.do?uid=null&videoid=8yJn0NXzAvyk&chid=null&taskid=211fdc45-353f-4202-92f9-6c701e80c353&rt=1&rp=__REFER_PAGE__&pos=__POSITION__\"],\n" +
            "        \"pn\": \"\"\n" +
            "    }, {\n" +
            "        \"du\": \"\",\n" +
            "        \"vm\": [\"http://nav.video-feed.example/feed/report.do?uid=null&videoid=QyxVd3LYrqjR&chid=null&taskid=e98da037-c4b7-4344-8538-06377d4921d5&rt=3&vst=__VIDEO_START__&vet=__VIDEO_END__&vsta=__VIDEO_STATE__\"],\n" +
            "        \"tag\": [\"套路\", \"反转\", \"自制剧\"],\n" +
            "        \"img\": [\"https://img.video-cdn.example/d7a4/20220826/e4a9b2a62f083e1634a5af0f967e2356!open_largepgc?a=YOUR_ACCESS_KEY&d=YOUR_UDID&t=cover&v=QyxVd3LYrqjR\"],\n" +
            "        \"ic\": [],\n" +
            "        \"vd\": 318000,\n" +
            "        \"dp\": 0,\n" +
            "        \"ds\": [],\n" +
            "        \"dc\": [],\n" +
            "        \"is\": [],\n" +
            "        \"d\": 9,\n" +
            "        \"it\": \"smartapp://prirera/customdetail?video_id=QyxVd3LYrqjR&float_ad_id=E690&list_ad_id=E689&list_ad_pos=%5B0%2C1%2C2%2C3%2C4%2C5%2C6%2C7%2C8%2C9%2C10%2C11%2C12%2C13%2C14%2C15%2C16%2C17%2C18%2C19%2C20%5D&v_middle_ad_id=E687&v_bottom_ad_id=E688&size=20&float_banner_ad_id=F709&float_ad_type=banner\",\n" +
            "        \"ou\": \"https://img.video-cdn.example/00000001/user/39983a72f5206612553ab5e51385b2da.png!open_middlecp\",\n" +
            "        \"at\": \"\",\n" +
            "        \"o\": \"示例作者K\",\n" +
            "        \"cu\": \"https://h5.video-share.example/html/001/qjR/QyxVd3LYrqjR?access_key=YOUR_ACCESS_KEY&id=QyxVd3LYrqjR&pkg_name=com.example.app.shortvideo&plat_form=1&udid=YOUR_UDID\",\n" +
            "        \"i\": \"QyxVd3LYrqjR\",\n" +
            "        \"v\": \"http://nav.video-feed.example/feed/play/QyxVd3LYrqjR\",\n" +
            "        \"al\": \"\",\n" +
            "        \"t\": \"搞笑视频：不道德的女人\",\n" +
            "        \"cp\": 0,\n" +
            "        \"flag\": 0,\n" +
            "        \"s\": \"\",\n" +
            "        \"cm\": [\"http://nav.video-feed.example/feed/report.do?uid=null&videoid=QyxVd3LYrqjR&chid=null&taskid=e98da037-c4b7-4344-8538-06377d4921d5&rt=2&rp=__REFER_PAGE__\"],\n" +
            "        \"pc\": 51862,\n" +
            "        \"an\": \"\",\n" +
            "        \"ac\": 0,\n" +
            "        \"cpsrc\": \"elad\",\n" +
            "        \"pm\": [\"http://nav.video-feed.example/feed/report.do?uid=null&videoid=QyxVd3LYrqjR&chid=null&taskid=e98da037-c4b7-4344-8538-06377d4921d5&rt=1&rp=__REFER_PAGE__&pos=__POSITION__\"],\n" +
            "        \"pn\": \"\"\n" +
            "    }, {\n" +
            "        \"du\": \"\",\n" +
            "        \"vm\": [\"http://nav.video-feed.example/feed/report.do?uid=null&videoid=gjwbELGd6QMV&chid=null&taskid=501e3a2f-26e4-4ef9-ba2b-d1f792728495&rt=3&vst=__VIDEO_START__&vet=__VIDEO_END__&vsta=__VIDEO_STATE__\"],\n" +
            "        \"tag\": [\"自制剧\", \"戏精\", \"沙雕\", \"校园日常\"],\n" +
            "        \"img\": [\"https://img.video-cdn.example/daf6/20220825/affd22fc46cf6005890a26301ede0512!open_largepgc?a=YOUR_ACCESS_KEY&d=YOUR_UDID&t=cover&v=gjwbELGd6QMV\"],\n" +
            "        \"ic\": [],\n" +
            "        \"vd\": 178000,\n" +
            "        \"dp\": 0,\n" +
            "        \"ds\": [],\n" +
            "        \"dc\": [],\n" +
            "        \"is\": [],\n" +
            "        \"d\": 9,\n" +
            "        \"it\": \"smartapp://prirera/customdetail?video_id=gjwbELGd6QMV&float_ad_id=E690&list_ad_id=E689&list_ad_pos=%5B0%2C1%2C2%2C3%2C4%2C5%2C6%2C7%2C8%2C9%2C10%2C11%2C12%2C13%2C14%2C15%2C16%2C17%2C18%2C19%2C20%5D&v_middle_ad_id=E687&v_bottom_ad_id=E688&size=20&float_banner_ad_id=F709&float_ad_type=banner\",\n" +
            "        \"ou\": \"https://img.video-cdn.example/00000001/user/71776ddacc7d57683d4d34cdd28ef3b9.jpg!open_middlecp\",\n" +
            "        \"at\": \"\",\n" +
            "        \"o\": \"示例作者L\",\n" +
            "        \"cu\": \"https://h5.video-share.example/html/001/QMV/gjwbELGd6QMV?access_key=YOUR_ACCESS_KEY&id=gjwbELGd6QMV&pkg_name=com.example.app.shortvideo&plat_form=1&udid=YOUR_UDID\",\n" +
            "        \"i\": \"gjwbELGd6QMV\",\n" +
            "        \"v\": \"http://nav.video-feed.example/feed/play/gjwbELGd6QMV\",\n" +
            "        \"al\": \"\",\n" +
            "        \"t\": \"假如穿越到一千年后，超级火爆的热门梗，你听说过几个？\",\n" +
            "        \"cp\": 0,\n" +
            "        \"flag\": 0,\n" +
            "        \"s\": \"\",\n" +
            "        \"cm\": [\"http://nav.video-feed.example/feed/report.do?uid=null&videoid=gjwbELGd6QMV&chid=null&taskid=501e3a2f-26e4-4ef9-ba2b-d1f792728495&rt=2&rp=__REFER_PAGE__\"],\n" +
            "        \"pc\": 36779,\n" +
            "        \"an\": \"\",\n" +
            "        \"ac\": 0,\n" +
            "        \"cpsrc\": \"elad\",\n" +
            "        \"pm\": [\"http://nav.video-feed.example/feed/report.do?uid=null&videoid=gjwbELGd6QMV&chid=null&taskid=501e3a2f-26e4-4ef9-ba2b-d1f792728495&rt=1&rp=__REFER_PAGE__&pos=__POSITION__\"],\n" +
            "        \"pn\": \"\"\n" +
            "    }, {\n" +
            "        \"du\": \"\",\n" +
            "        \"vm\": [\"http://nav.video-feed.example/feed/report.do?uid=null&videoid=KjWqrxPx9NyL&chid=null&taskid=36ef9988-d9a6-4aec-9128-e3f6fb370256&rt=3&vst=__VIDEO_START__&vet=__VIDEO_END__&vsta=__VIDEO_STATE__\"],\n" +
            "        \"tag\": [\"沙雕动画\", \"懒羊羊\", \"灰太狼\"],\n" +
            "        \"img\": [\"https://img.video-cdn.example/5fca/20220826/fa283fe9ef6eb249e5096ee5d5ee08ad!open_largepgc?a=YOUR_ACCESS_KEY&d=YOUR_UDID&t=cover&v=KjWqrxPx9NyL\"],\n" +
            "        \"ic\": [],\n" +
            "        \"vd\": 199000,\n" +
            "        \"dp\": 0,\n" +
            "        \"ds\": [],\n" +
            "        \"dc\": [],\n" +
            "        \"is\": [],\n" +
            "        \"d\": 9,\n" +
            "        \"it\": \"smartapp://prirera/customdetail?video_id=KjWqrxPx9NyL&float_ad_id=E690&list_ad_id=E689&list_ad_pos=%5B0%2C1%2C2%2C3%2C4%2C5%2C6%2C7%2C8%2C9%2C10%2C11%2C12%2C13%2C14%2C15%2C16%2C17%2C18%2C19%2C20%5D&v_middle_ad_id=E687&v_bottom_ad_id=E688&size=20&float_banner_ad_id=F709&float_ad_type=banner\",\n" +
            "        \"ou\": \"https://img.video-cdn.example/00000001/user/22725f293a7071c9d7788f13f2591a47.jpg!open_middlecp\",\n" +
            "        \"at\": \"\",\n" +
            "        \"o\": \"示例作者M\",\n" +
            "        \"cu\": \"https://h5.video-share.example/html/001/NyL/KjWqrxPx9NyL?access_key=YOUR_ACCESS_KEY&id=KjWqrxPx9NyL&pkg_name=com.example.app.shortvideo&plat_form=1&udid=YOUR_UDID\",\n" +
            "        \"i\": \"KjWqrxPx9NyL\",\n" +
            "        \"v\": \"http://nav.video-feed.example/feed/play/KjWqrxPx9NyL\",\n" +
            "        \"al\": \"\",\n" +
            "        \"t\": \"沙雕动画：大战前的准备\",\n" +
            "        \"cp\": 0,\n" +
            "        \"flag\": 0,\n" +
            "        \"s\": \"\",\n" +
            "        \"cm\": [\"http://nav.video-feed.example/feed/report.do?uid=null&videoid=KjWqrxPx9NyL&chid=null&taskid=36ef9988-d9a6-4aec-9128-e3f6fb370256&rt=2&rp=__REFER_PAGE__\"],\n" +
            "        \"pc\": 16762,\n" +
            "        \"an\": \"\",\n" +
            "        \"ac\": 0,\n" +
            "        \"cpsrc\": \"elad\",\n" +
            "        \"pm\": [\"http://nav.video-feed.example/feed/report.do?uid=null&videoid=KjWqrxPx9NyL&chid=null&taskid=36ef9988-d9a6-4aec-9128-e3f6fb370256&rt=1&rp=__REFER_PAGE__&pos=__POSITION__\"],\n" +
            "        \"pn\": \"\"\n" +
            "    }, {\n" +
            "        \"du\": \"\",\n" +
            "        \"vm\": [\"http://nav.video-feed.example/feed/report.do?uid=null&videoid=QyxVd3LEVqjR&chid=null&taskid=f28227a1-7827-43f0-bbb3-040c537cab0c&rt=3&vst=__VIDEO_START__&vet=__VIDEO_END__&vsta=__VIDEO_STATE__\"],\n" +
            "        \"tag\": [\"戏精\", \"情侣\", \"搞笑日常\", \"恋爱\"],\n" +
            "        \"img\": [\"https://img.video-cdn.example/c28b/20220825/71012ab6edf496c5adccd7a6cee28b3d!open_largepgc?a=YOUR_ACCESS_KEY&d=YOUR_UDID&t=cover&v=QyxVd3LEVqjR\"],\n" +
            "        \"ic\": [],\n" +
            "        \"vd\": 67000,\n" +
            "        \"dp\": 0,\n" +
            "        \"ds\": [],\n" +
            "        \"dc\": [],\n" +
            "        \"is\": [],\n" +
            "        \"d\": 9,\n" +
            "        \"it\": \"smartapp://prirera/customdetail?video_id=QyxVd3LEVqjR&float_ad_id=E690&list_ad_id=E689&list_ad_pos=%5B0%2C1%2C2%2C3%2C4%2C5%2C6%2C7%2C8%2C9%2C10%2C11%2C12%2C13%2C14%2C15%2C16%2C17%2C18%2C19%2C20%5D&v_middle_ad_id=E687&v_bottom_ad_id=E688&size=20&float_banner_ad_id=F709&float_ad_type=banner\",\n" +
            "        \"ou\": \"https://img.video-cdn.example/00000001/ac9dfc35c5ef5f83ec2285ad8a0355ad.jpg!open_middlecp\",\n" +
            "        \"at\": \"\",\n" +
            "        \"o\": \"示例作者N\",\n" +
            "        \"cu\": \"https://h5.video-share.example/html/001/qjR/QyxVd3LEVqjR?access_key=YOUR_ACCESS_KEY&id=QyxVd3LEVqjR&pkg_name=com.example.app.shortvideo&plat_form=1&udid=YOUR_UDID\",\n" +
            "        \"i\": \"QyxVd3LEVqjR\",\n" +
            "        \"v\": \"http://nav.video-feed.example/feed/play/QyxVd3LEVqjR\",\n" +
            "        \"al\": \"\",\n" +
            "        \"t\": \"怎样在恋爱中占主导？女孩必须掌握的技巧，别说我没教过你\",\n" +
            "        \"cp\": 0,\n" +
            "        \"flag\": 0,\n" +
            "        \"s\": \"\",\n" +
            "        \"cm\": [\"http://nav.video-feed.example/feed/report.do?uid=null&videoid=QyxVd3LEVqjR&chid=null&taskid=f28227a1-7827-43f0-bbb3-040c537cab0c&rt=2&rp=__REFER_PAGE__\"],\n" +
            "        \"pc\": 51546,\n" +
            "        \"an\": \"\",\n" +
            "        \"ac\": 0,\n" +
            "        \"cpsrc\": \"elad\",\n" +
            "        \"pm\": [\"http://nav.video-feed.example/feed/report.do?uid=null&videoid=QyxVd3LEVqjR&chid=null&taskid=f28227a1-7827-43f0-bbb3-040c537cab0c&rt=1&rp=__REFER_PAGE__&pos=__POSITION__\"],\n" +
            "        \"pn\": \"\"\n" +
            "    }, {\n" +
            "        \"du\": \"\",\n" +
            "        \"vm\": [\"http://nav.video-feed.example/feed/report.do?uid=null&videoid=Jy8nbOa3aqjR&chid=null&taskid=ba4f604c-a290-471d-8bfc-8247ba4f1902&rt=3&vst=__VIDEO_START__&vet=__VIDEO_END__&vsta=__VIDEO_STATE__\"],\n" +
            "        \"tag\": [\"社死\", \"戏精\", \"沙雕\", \"自制剧\"],\n" +
            "        \"img\": [\"https://img.video-cdn.example/v/20220826/62f3310be6f5310d4bf4d4c6a6eef421.jpg!open_largepgc?a=YOUR_ACCESS_KEY&d=YOUR_UDID&t=cover&v=Jy8nbOa3aqjR\"],\n" +
            "        \"ic\": [],\n" +
            "        \"vd\": 68000,\n" +
            "        \"dp\": 0,\n" +
            "        \"ds\": [],\n" +
            "        \"dc\": [],\n" +
            "        \"is\": [],\n" +
            "        \"d\": 9,\n" +
            "        \"it\": \"smartapp://prirera/customdetail?video_id=Jy8nbOa3aqjR&float_ad_id=E690&list_ad_id=E689&list_ad_pos=%5B0%2C1%2C2%2C3%2C4%2C5%2C6%2C7%2C8%2C9%2C10%2C11%2C12%2C13%2C14%2C15%2C16%2C17%2C18%2C19%2C20%5D&v_middle_ad_id=E687&v_bottom_ad_id=E688&size=20&float_banner_ad_id=F709&float_ad_type=banner\",\n" +
            "        \"ou\": \"https://img.video-cdn.example/00000001/50c4d2ade1c88783842647bd4a8988df.jpg!open_middlecp\",\n" +
            "        \"at\": \"\",\n" +
            "        \"o\": \"示例作者O\",\n" +
            "        \"cu\": \"https://h5.video-share.example/html/001/qjR/Jy8nbOa3aqjR?access_key=YOUR_ACCESS_KEY&id=Jy8nbOa3aqjR&pkg_name=com.example.app.shortvideo&plat_form=1&udid=YOUR_UDID\",\n" +
            "        \"i\": \"Jy8nbOa3aqjR\",\n" +
            "        \"v\": \"http://nav.video-feed.example/feed/play/Jy8nbOa3aqjR\",\n" +
            "        \"al\": \"\",\n" +
            "        \"t\": \"不知不觉的竟然上当了，遇到这种情况要提高警惕了\",\n" +
            "        \"cp\": 0,\n" +
            "        \"flag\": 0,\n" +
            "        \"s\": \"\",\n" +
            "        \"cm\": [\"http://nav.video-feed.example/feed/report.do?uid=null&videoid=Jy8nbOa3aqjR&chid=null&taskid=ba4f604c-a290-471d-8bfc-8247ba4f1902&rt=2&rp=__REFER_PAGE__\"],\n" +
            "        \"pc\": 99884,\n" +
            "        \"an\": \"\",\n" +
            "        \"ac\": 0,\n" +
            "        \"cpsrc\": \"elad\",\n" +
            "        \"pm\": [\"http://nav.video-feed.example/feed/report.do?uid=null&videoid=Jy8nbOa3aqjR&chid=null&taskid=ba4f604c-a290-471d-8bfc-8247ba4f1902&rt=1&rp=__REFER_PAGE__&pos=__POSITION__\"],\n" +
            "        \"pn\": \"\"\n" +
            "    }, {\n" +
            "        \"du\": \"\",\n" +
            "        \"vm\": [\"http://nav.video-feed.example/feed/report.do?uid=null&videoid=vM4P2NBn1NMY&chid=null&taskid=2174077a-06f0-4fa6-91b9-fc71e0f50dfb&rt=3&vst=__VIDEO_START__&vet=__VIDEO_END__&vsta=__VIDEO_STATE__\"],\n" +
            "        \"tag\": [\"主题曲\", \"戏精\", \"沙雕\", \"迷惑行为\"],\n" +
            "        \"img\": [\"https://img.video-cdn.example/0518/20220826/3699a56fcb8194cc03398144c790aab9!open_largepgc?a=YOUR_ACCESS_KEY&d=YOUR_UDID&t=cover&v=vM4P2NBn1NMY\"],\n" +
            "        \"ic\": [],\n" +
            "        \"vd\": 36000,\n" +
            "        \"dp\": 0,\n" +
            "        \"ds\": [],\n" +
            "        \"dc\": [],\n" +
            "        \"is\": [],\n" +
            "        \"d\": 9,\n" +
            "        \"it\": \"smartapp://prirera/customdetail?video_id=vM4P2NBn1NMY&float_ad_id=E690&list_ad_id=E689&list_ad_pos=%5B0%2C1%2C2%2C3%2C4%2C5%2C6%2C7%2C8%2C9%2C10%2C11%2C12%2C13%2C14%2C15%2C16%2C17%2C18%2C19%2C20%5D&v_middle_ad_id=E687&v_bottom_ad_id=E688&size=20&float_banner_ad_id=F709&float_ad_type=banner\",\n" +
            "        \"ou\": \"https://img.video-cdn.example/00000010/user/1001007.jpg!open_middlecp\",\n" +
            "        \"at\": \"\",\n" +
            "        \"o\": \"示例作者P\",\n" +
            "        \"cu\": \"https://h5.video-share.example/html/001/NMY/vM4P2NBn1NMY?access_key=YOUR_ACCESS_KEY&id=vM4P2NBn1NMY&pkg_name=com.example.app.shortvideo&plat_form=1&udid=YOUR_UDID\",\n" +
            "        \"i\": \"vM4P2NBn1NMY\",\n" +
            "        \"v\": \"http://nav.video-feed.example/feed/play/vM4P2NBn1NMY\",\n" +
            "        \"al\": \"\",\n" +
            "        \"t\": \"会让人上头的主题曲，不信你试试\",\n" +
            "        \"cp\": 0,\n" +
            "        \"flag\": 0,\n" +
            "        \"s\": \"\",\n" +
            "        \"cm\": [\"http://nav.video-feed.example/feed/report.do?uid=null&videoid=vM4P2NBn1NMY&chid=null&taskid=2174077a-06f0-4fa6-91b9-fc71e0f50dfb&rt=2&rp=__REFER_PAGE__\"],\n" +
            "        \"pc\": 66512,\n" +
            "        \"an\": \"\",\n" +
            "        \"ac\": 0,\n" +
            "        \"cpsrc\": \"elad\",\n" +
            "        \"pm\": [\"http://nav.video-feed.example/feed/report.do?uid=null&videoid=vM4P2NBn1NMY&chid=null&taskid=2174077a-06f0-4fa6-91b9-fc71e0f50dfb&rt=1&rp=__REFER_PAGE__&pos=__POSITION__\"],\n" +
            "        \"pn\": \"\"\n" +
            "    }],\n" +
            "    \"code\": 0\n" +
            "}";

    // BaseService appends the parameters built in the constructor after the "?".
    @Override
    @NonNull
    protected String makeUrl() {
        // Returns a fixed endpoint that already ends in "?". The query string can therefore be
        // appended directly, with no separator added.
        return "https://nav.feed-api.example/feed/relation.do?";
    }

}
