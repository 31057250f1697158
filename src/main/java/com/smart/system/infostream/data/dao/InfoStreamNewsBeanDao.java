/*
 * Maps InfoStreamNewsBean objects to rows of the SQLite table NEWS and back, for use through
 * greenDAO's AbstractDao, keyed by the entity's String id. The static createTable and dropTable
 * manage the table's schema. Each write goes through bindValues, which fills a prepared
 * statement's 45 one-based parameters. Each read goes through readEntity or readKey, which take
 * zero-based cursor columns shifted by an offset. The Properties ordinals, the column order in
 * createTable, the bind indexes and the cursor offsets all describe the same 45-column layout.
 * Changing one of them means changing all of them the same way. Nine List<String> fields are
 * stored as TEXT through ListStringConverter instances held by each DAO.
 */
package com.smart.system.infostream.data.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.smart.system.infostream.data.db.ListStringConverter;
import com.smart.system.infostream.entity.InfoStreamNewsBean;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "NEWS".
*/
public class InfoStreamNewsBeanDao extends AbstractDao<InfoStreamNewsBean, String> {

    /**
     * Table name exposed to the base class and to queries. createTable and dropTable write "NEWS"
     * literally rather than reading this constant, so a rename has to be made in all three places.
     */
    public static final String TABLENAME = "NEWS";

    /**
     * Properties of entity InfoStreamNewsBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property holds the zero-based column ordinal, the Java type, the entity field name,
         * a primary-key flag and the SQL column name. Id is the only property flagged as the key,
         * and its ordinal 0 is the first column in createTable. The ordinal is also the cursor
         * offset used in readEntity, and bindValues binds it at ordinal plus one.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property Title = new Property(1, String.class, "title", false, "TITLE");
        public final static Property Summary = new Property(2, String.class, "summary", false, "SUMMARY");
        public final static Property Author = new Property(3, String.class, "author", false, "AUTHOR");
        public final static Property AuthorIconUrl = new Property(4, String.class, "authorIconUrl", false, "AUTHOR_ICON_URL");
        public final static Property Label = new Property(5, String.class, "label", false, "LABEL");
        /**
         * Declared as String.class even though the entity field is a List<String>. The column
         * holds the converter's text form, so queries built from this property compare against
         * that text and not against single list items.
         */
        public final static Property TagList = new Property(6, String.class, "tagList", false, "TAG_LIST");
        public final static Property ClickUrl = new Property(7, String.class, "clickUrl", false, "CLICK_URL");
        public final static Property DeepLink = new Property(8, String.class, "deepLink", false, "DEEP_LINK");
        public final static Property VideoUrl = new Property(9, String.class, "videoUrl", false, "VIDEO_URL");
        /**
         * For int and long properties the column is INTEGER NOT NULL. These values are always
         * bound and never skipped, so the NOT NULL constraint holds for every insert this DAO
         * makes.
         */
        public final static Property VDirectPlay = new Property(10, int.class, "vDirectPlay", false, "V_DIRECT_PLAY");
        public final static Property VDuration = new Property(11, long.class, "vDuration", false, "V_DURATION");
        public final static Property VThumbUrl = new Property(12, String.class, "vThumbUrl", false, "V_THUMB_URL");
        public final static Property PlayCounts = new Property(13, int.class, "playCounts", false, "PLAY_COUNTS");
        /**
         * This is the second of the nine list-backed columns (with TagList, ExposureMonitorList,
         * ClickMonitorList, AppDownloadStart, AppDownloadSuccess, AppInstallStart,
         * AppInstallSuccess and ReportUrlsVEnd). Each one is stored as TEXT through its own
         * converter below.
         */
        public final static Property ImageUrls = new Property(14, String.class, "imageUrls", false, "IMAGE_URLS");
        public final static Property AdText = new Property(15, String.class, "adText", false, "AD_TEXT");
        public final static Property AdLogoUrl = new Property(16, String.class, "adLogoUrl", false, "AD_LOGO_URL");
        public final static Property ExposureMonitorList = new Property(17, String.class, "exposureMonitorList", false, "EXPOSURE_MONITOR_LIST");
        public final static Property ClickMonitorList = new Property(18, String.class, "clickMonitorList", false, "CLICK_MONITOR_LIST");
        public final static Property CpId = new Property(19, int.class, "cpId", false, "CP_ID");
        public final static Property CpKey = new Property(20, String.class, "cpKey", false, "CP_KEY");
        public final static Property CpChannelId = new Property(21, String.class, "cpChannelId", false, "CP_CHANNEL_ID");
        public final static Property CpSrc = new Property(22, String.class, "cpSrc", false, "CP_SRC");
        public final static Property CpHint = new Property(23, int.class, "cpHint", false, "CP_HINT");
        public final static Property AppName = new Property(24, String.class, "appName", false, "APP_NAME");
        public final static Property AppVersion = new Property(25, String.class, "appVersion", false, "APP_VERSION");
        public final static Property AppPublisher = new Property(26, String.class, "appPublisher", false, "APP_PUBLISHER");
        public final static Property AppPermissionUrl = new Property(27, String.class, "appPermissionUrl", false, "APP_PERMISSION_URL");
        public final static Property AppPrivacyUrl = new Property(28, String.class, "appPrivacyUrl", false, "APP_PRIVACY_URL");
        public final static Property AppFunctionUrl = new Property(29, String.class, "appFunctionUrl", false, "APP_FUNCTION_URL");
        public final static Property AppPackageName = new Property(30, String.class, "appPackageName", false, "APP_PACKAGE_NAME");
        public final static Property AppSize = new Property(31, long.class, "appSize", false, "APP_SIZE");
        public final static Property AppDownloadUrl = new Property(32, String.class, "appDownloadUrl", false, "APP_DOWNLOAD_URL");
        public final static Property AppDownloadStart = new Property(33, String.class, "appDownloadStart", false, "APP_DOWNLOAD_START");
        public final static Property AppDownloadSuccess = new Property(34, String.class, "appDownloadSuccess", false, "APP_DOWNLOAD_SUCCESS");
        public final static Property AppInstallStart = new Property(35, String.class, "appInstallStart", false, "APP_INSTALL_START");
        public final static Property AppInstallSuccess = new Property(36, String.class, "appInstallSuccess", false, "APP_INSTALL_SUCCESS");
        /**
         * The SQL column name REPORT_URLS_VEND is spelled without the underscore between V and END
         * that the field name might suggest. Any raw SQL has to use the exact spelling given here.
         */
        public final static Property ReportUrlsVEnd = new Property(37, String.class, "reportUrlsVEnd", false, "REPORT_URLS_VEND");
        public final static Property DataSource = new Property(38, int.class, "dataSource", false, "DATA_SOURCE");
        public final static Property NewsAdType = new Property(39, int.class, "newsAdType", false, "NEWS_AD_TYPE");
        public final static Property NewsType = new Property(40, int.class, "newsType", false, "NEWS_TYPE");
        public final static Property ItemViewType = new Property(41, int.class, "itemViewType", false, "ITEM_VIEW_TYPE");
        /**
         * The two time columns are stored as long values. The code here does not fix their unit;
         * whatever the entity holds is written unchanged and read back unchanged.
         */
        public final static Property NewsUpdateTime = new Property(42, long.class, "newsUpdateTime", false, "NEWS_UPDATE_TIME");
        public final static Property CreateTime = new Property(43, long.class, "createTime", false, "CREATE_TIME");
        public final static Property ExtraJson = new Property(44, String.class, "extraJson", false, "EXTRA_JSON");
    }

    /**
     * There is one converter per list column, and each is used only for its own column in
     * bindValues and in both readEntity methods. convertToDatabaseValue produces the String that
     * is bound. convertToEntityProperty is called only when the column is not NULL, so the
     * converter never receives null from this DAO.
     */
    private final ListStringConverter tagListConverter = new ListStringConverter();
    private final ListStringConverter imageUrlsConverter = new ListStringConverter();
    private final ListStringConverter exposureMonitorListConverter = new ListStringConverter();
    private final ListStringConverter clickMonitorListConverter = new ListStringConverter();
    private final ListStringConverter appDownloadStartConverter = new ListStringConverter();
    private final ListStringConverter appDownloadSuccessConverter = new ListStringConverter();
    private final ListStringConverter appInstallStartConverter = new ListStringConverter();
    private final ListStringConverter appInstallSuccessConverter = new ListStringConverter();
    private final ListStringConverter reportUrlsVEndConverter = new ListStringConverter();

    /**
     * The DaoConfig supplies the table metadata and statements the base class uses. This form
     * creates the DAO without a session.
     */
    public InfoStreamNewsBeanDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Same as the form above, but also hands the DaoSession to the base class so the DAO is
     * attached to that session.
     */
    public InfoStreamNewsBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // When ifNotExists is true, the SQL starts "CREATE TABLE IF NOT EXISTS "NEWS" (", and the
        // call does nothing if the table is already there. When it is false, creating a table that
        // exists makes execSQL fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The column order here must match the Properties ordinals shown in the trailing comments.
        // ID is TEXT PRIMARY KEY NOT NULL, so an entity whose id is null cannot be inserted. Every
        // primitive field gets INTEGER NOT NULL. Every String field and every converted list field
        // is nullable TEXT.
        db.execSQL("CREATE TABLE " + constraint + "\"NEWS\" (" + //
                "\"ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "\"TITLE\" TEXT," + // 1: title
                "\"SUMMARY\" TEXT," + // 2: summary
                "\"AUTHOR\" TEXT," + // 3: author
                "\"AUTHOR_ICON_URL\" TEXT," + // 4: authorIconUrl
                "\"LABEL\" TEXT," + // 5: label
                "\"TAG_LIST\" TEXT," + // 6: tagList
                "\"CLICK_URL\" TEXT," + // 7: clickUrl
                "\"DEEP_LINK\" TEXT," + // 8: deepLink
                "\"VIDEO_URL\" TEXT," + // 9: videoUrl
                "\"V_DIRECT_PLAY\" INTEGER NOT NULL ," + // 10: vDirectPlay
                "\"V_DURATION\" INTEGER NOT NULL ," + // 11: vDuration
                "\"V_THUMB_URL\" TEXT," + // 12: vThumbUrl
                "\"PLAY_COUNTS\" INTEGER NOT NULL ," + // 13: playCounts
                "\"IMAGE_URLS\" TEXT," + // 14: imageUrls
                "\"AD_TEXT\" TEXT," + // 15: adText
                "\"AD_LOGO_URL\" TEXT," + // 16: adLogoUrl
                "\"EXPOSURE_MONITOR_LIST\" TEXT," + // 17: exposureMonitorList
                "\"CLICK_MONITOR_LIST\" TEXT," + // 18: clickMonitorList
                "\"CP_ID\" INTEGER NOT NULL ," + // 19: cpId
                "\"CP_KEY\" TEXT," + // 20: cpKey
                "\"CP_CHANNEL_ID\" TEXT," + // 21: cpChannelId
                "\"CP_SRC\" TEXT," + // 22: cpSrc
                "\"CP_HINT\" INTEGER NOT NULL ," + // 23: cpHint
                "\"APP_NAME\" TEXT," + // 24: appName
                "\"APP_VERSION\" TEXT," + // 25: appVersion
                "\"APP_PUBLISHER\" TEXT," + // 26: appPublisher
                "\"APP_PERMISSION_URL\" TEXT," + // 27: appPermissionUrl
                "\"APP_PRIVACY_URL\" TEXT," + // 28: appPrivacyUrl
                "\"APP_FUNCTION_URL\" TEXT," + // 29: appFunctionUrl
                "\"APP_PACKAGE_NAME\" TEXT," + // 30: appPackageName
                "\"APP_SIZE\" INTEGER NOT NULL ," + // 31: appSize
                "\"APP_DOWNLOAD_URL\" TEXT," + // 32: appDownloadUrl
                "\"APP_DOWNLOAD_START\" TEXT," + // 33: appDownloadStart
                "\"APP_DOWNLOAD_SUCCESS\" TEXT," + // 34: appDownloadSuccess
                "\"APP_INSTALL_START\" TEXT," + // 35: appInstallStart
                "\"APP_INSTALL_SUCCESS\" TEXT," + // 36: appInstallSuccess
                "\"REPORT_URLS_VEND\" TEXT," + // 37: reportUrlsVEnd
                "\"DATA_SOURCE\" INTEGER NOT NULL ," + // 38: dataSource
                "\"NEWS_AD_TYPE\" INTEGER NOT NULL ," + // 39: newsAdType
                "\"NEWS_TYPE\" INTEGER NOT NULL ," + // 40: newsType
                "\"ITEM_VIEW_TYPE\" INTEGER NOT NULL ," + // 41: itemViewType
                "\"NEWS_UPDATE_TIME\" INTEGER NOT NULL ," + // 42: newsUpdateTime
                "\"CREATE_TIME\" INTEGER NOT NULL ," + // 43: createTime
                "\"EXTRA_JSON\" TEXT);"); // 44: extraJson
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true this becomes DROP TABLE IF EXISTS "NEWS"; with false, dropping a
        // missing table makes execSQL fail. Dropping removes all stored rows.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"NEWS\"";
        db.execSQL(sql);
    }

    /**
     * This overload runs when the base class writes through greenDAO's Database wrapper. The
     * SQLiteStatement overload further down has an identical body, and the two must be edited
     * together.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, InfoStreamNewsBean entity) {
        // The base class reuses statements between entities. Null fields are skipped rather than
        // bound, so without this clear a null field would keep the previous entity's value instead
        // of becoming NULL.
        stmt.clearBindings();
 
        // Parameters are one-based, so the property with ordinal n binds at n + 1. Id, ordinal 0,
        // binds at index 1.
        String id = entity.getId();
        // A null id leaves parameter 1 unbound and therefore NULL. The ID column is NOT NULL, so
        // such an insert is rejected by SQLite.
        if (id != null) {
            stmt.bindString(1, id);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }
 
        String summary = entity.getSummary();
        if (summary != null) {
            stmt.bindString(3, summary);
        }
 
        String author = entity.getAuthor();
        if (author != null) {
            stmt.bindString(4, author);
        }
 
        String authorIconUrl = entity.getAuthorIconUrl();
        if (authorIconUrl != null) {
            stmt.bindString(5, authorIconUrl);
        }
 
        String label = entity.getLabel();
        if (label != null) {
            stmt.bindString(6, label);
        }
 
        // Lists are bound as the converter's String. A null list is skipped and stored as NULL. A
        // non-null list, even an empty one, is passed to the converter, and whatever it returns is
        // stored.
        List<String> tagList = entity.getTagList();
        if (tagList != null) {
            stmt.bindString(7, tagListConverter.convertToDatabaseValue(tagList));
        }
 
        String clickUrl = entity.getClickUrl();
        if (clickUrl != null) {
            stmt.bindString(8, clickUrl);
        }
 
        String deepLink = entity.getDeepLink();
        if (deepLink != null) {
            stmt.bindString(9, deepLink);
        }
 
        String videoUrl = entity.getVideoUrl();
        if (videoUrl != null) {
            stmt.bindString(10, videoUrl);
        }
        // int and long getters are bound with bindLong; ints widen without loss. vDirectPlay has
        // ordinal 10 and binds at 11; vDuration has ordinal 11 and binds at 12.
        stmt.bindLong(11, entity.getVDirectPlay());
        stmt.bindLong(12, entity.getVDuration());
 
        String vThumbUrl = entity.getVThumbUrl();
        if (vThumbUrl != null) {
            stmt.bindString(13, vThumbUrl);
        }
        stmt.bindLong(14, entity.getPlayCounts());
 
        List<String> imageUrls = entity.getImageUrls();
        if (imageUrls != null) {
            stmt.bindString(15, imageUrlsConverter.convertToDatabaseValue(imageUrls));
        }
 
        String adText = entity.getAdText();
        if (adText != null) {
            stmt.bindString(16, adText);
        }
 
        String adLogoUrl = entity.getAdLogoUrl();
        if (adLogoUrl != null) {
            stmt.bindString(17, adLogoUrl);
        }
 
        List<String> exposureMonitorList = entity.getExposureMonitorList();
        if (exposureMonitorList != null) {
            stmt.bindString(18, exposureMonitorListConverter.convertToDatabaseValue(exposureMonitorList));
        }
 
        List<String> clickMonitorList = entity.getClickMonitorList();
        if (clickMonitorList != null) {
            stmt.bindString(19, clickMonitorListConverter.convertToDatabaseValue(clickMonitorList));
        }
        // cpId has ordinal 19 and binds at 20. It is bound unconditionally like every primitive.
        stmt.bindLong(20, entity.getCpId());
 
        String cpKey = entity.getCpKey();
        if (cpKey != null) {
            stmt.bindString(21, cpKey);
        }
 
        String cpChannelId = entity.getCpChannelId();
        if (cpChannelId != null) {
            stmt.bindString(22, cpChannelId);
        }
 
        String cpSrc = entity.getCpSrc();
        if (cpSrc != null) {
            stmt.bindString(23, cpSrc);
        }
        stmt.bindLong(24, entity.getCpHint());
 
        String appName = entity.getAppName();
        if (appName != null) {
            stmt.bindString(25, appName);
        }
 
        String appVersion = entity.getAppVersion();
        if (appVersion != null) {
            stmt.bindString(26, appVersion);
        }
 
        String appPublisher = entity.getAppPublisher();
        if (appPublisher != null) {
            stmt.bindString(27, appPublisher);
        }
 
        String appPermissionUrl = entity.getAppPermissionUrl();
        if (appPermissionUrl != null) {
            stmt.bindString(28, appPermissionUrl);
        }
 
        String appPrivacyUrl = entity.getAppPrivacyUrl();
        if (appPrivacyUrl != null) {
            stmt.bindString(29, appPrivacyUrl);
        }
 
        String appFunctionUrl = entity.getAppFunctionUrl();
        if (appFunctionUrl != null) {
            stmt.bindString(30, appFunctionUrl);
        }
 
        String appPackageName = entity.getAppPackageName();
        if (appPackageName != null) {
            stmt.bindString(31, appPackageName);
        }
        // appSize is a long, so it is bound without narrowing. In readEntity it is read back with
        // getLong at offset + 31.
        stmt.bindLong(32, entity.getAppSize());
 
        String appDownloadUrl = entity.getAppDownloadUrl();
        if (appDownloadUrl != null) {
            stmt.bindString(33, appDownloadUrl);
        }
 
        List<String> appDownloadStart = entity.getAppDownloadStart();
        if (appDownloadStart != null) {
            stmt.bindString(34, appDownloadStartConverter.convertToDatabaseValue(appDownloadStart));
        }
 
        List<String> appDownloadSuccess = entity.getAppDownloadSuccess();
        if (appDownloadSuccess != null) {
            stmt.bindString(35, appDownloadSuccessConverter.convertToDatabaseValue(appDownloadSuccess));
        }
 
        List<String> appInstallStart = entity.getAppInstallStart();
        if (appInstallStart != null) {
            stmt.bindString(36, appInstallStartConverter.convertToDatabaseValue(appInstallStart));
        }
 
        List<String> appInstallSuccess = entity.getAppInstallSuccess();
        if (appInstallSuccess != null) {
            stmt.bindString(37, appInstallSuccessConverter.convertToDatabaseValue(appInstallSuccess));
        }
 
        List<String> reportUrlsVEnd = entity.getReportUrlsVEnd();
        if (reportUrlsVEnd != null) {
            stmt.bindString(38, reportUrlsVEndConverter.convertToDatabaseValue(reportUrlsVEnd));
        }
        // The six trailing primitives, ordinals 38 to 43, bind at 39 to 44. Only extraJson at 45
        // follows them, and 45 is the count of columns in the table.
        stmt.bindLong(39, entity.getDataSource());
        stmt.bindLong(40, entity.getNewsAdType());
        stmt.bindLong(41, entity.getNewsType());
        stmt.bindLong(42, entity.getItemViewType());
        // newsUpdateTime and createTime are stored exactly as the entity holds them. No current
        // time is filled in here.
        stmt.bindLong(43, entity.getNewsUpdateTime());
        stmt.bindLong(44, entity.getCreateTime());
 
        // This is the last parameter, index 45. A null extraJson leaves the column NULL.
        String extraJson = entity.getExtraJson();
        if (extraJson != null) {
            stmt.bindString(45, extraJson);
        }
    }

    /**
     * Same binding as the DatabaseStatement overload, but against Android's SQLiteStatement
     * directly. The base class picks which overload runs, so both must produce the same
     * parameters.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, InfoStreamNewsBean entity) {
        // This clear is needed here too, because a reused statement would otherwise carry values
        // over into fields that are now null.
        stmt.clearBindings();
 
        // The index rule is the same as the other overload: the property with ordinal n binds at n
        // + 1.
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }
 
        String summary = entity.getSummary();
        if (summary != null) {
            stmt.bindString(3, summary);
        }
 
        String author = entity.getAuthor();
        if (author != null) {
            stmt.bindString(4, author);
        }
 
        String authorIconUrl = entity.getAuthorIconUrl();
        if (authorIconUrl != null) {
            stmt.bindString(5, authorIconUrl);
        }
 
        String label = entity.getLabel();
        if (label != null) {
            stmt.bindString(6, label);
        }
 
        // The same converter instance serves both overloads and both reads, so any state it held
        // would be shared across all four paths.
        List<String> tagList = entity.getTagList();
        if (tagList != null) {
            stmt.bindString(7, tagListConverter.convertToDatabaseValue(tagList));
        }
 
        String clickUrl = entity.getClickUrl();
        if (clickUrl != null) {
            stmt.bindString(8, clickUrl);
        }
 
        String deepLink = entity.getDeepLink();
        if (deepLink != null) {
            stmt.bindString(9, deepLink);
        }
 
        String videoUrl = entity.getVideoUrl();
        if (videoUrl != null) {
            stmt.bindString(10, videoUrl);
        }
        // The primitive bind indexes match the other overload: 11, 12, 14, 20, 24, 32 and 39 to
        // 44.
        stmt.bindLong(11, entity.getVDirectPlay());
        stmt.bindLong(12, entity.getVDuration());
 
        String vThumbUrl = entity.getVThumbUrl();
        if (vThumbUrl != null) {
            stmt.bindString(13, vThumbUrl);
        }
        stmt.bindLong(14, entity.getPlayCounts());
 
        List<String> imageUrls = entity.getImageUrls();
        if (imageUrls != null) {
            stmt.bindString(15, imageUrlsConverter.convertToDatabaseValue(imageUrls));
        }
 
        String adText = entity.getAdText();
        if (adText != null) {
            stmt.bindString(16, adText);
        }
 
        String adLogoUrl = entity.getAdLogoUrl();
        if (adLogoUrl != null) {
            stmt.bindString(17, adLogoUrl);
        }
 
        List<String> exposureMonitorList = entity.getExposureMonitorList();
        if (exposureMonitorList != null) {
            stmt.bindString(18, exposureMonitorListConverter.convertToDatabaseValue(exposureMonitorList));
        }
 
        List<String> clickMonitorList = entity.getClickMonitorList();
        if (clickMonitorList != null) {
            stmt.bindString(19, clickMonitorListConverter.convertToDatabaseValue(clickMonitorList));
        }
        stmt.bindLong(20, entity.getCpId());
 
        String cpKey = entity.getCpKey();
        if (cpKey != null) {
            stmt.bindString(21, cpKey);
        }
 
        String cpChannelId = entity.getCpChannelId();
        if (cpChannelId != null) {
            stmt.bindString(22, cpChannelId);
        }
 
        String cpSrc = entity.getCpSrc();
        if (cpSrc != null) {
            stmt.bindString(23, cpSrc);
        }
        stmt.bindLong(24, entity.getCpHint());
 
        String appName = entity.getAppName();
        if (appName != null) {
            stmt.bindString(25, appName);
        }
 
        String appVersion = entity.getAppVersion();
        if (appVersion != null) {
            stmt.bindString(26, appVersion);
        }
 
        String appPublisher = entity.getAppPublisher();
        if (appPublisher != null) {
            stmt.bindString(27, appPublisher);
        }
 
        String appPermissionUrl = entity.getAppPermissionUrl();
        if (appPermissionUrl != null) {
            stmt.bindString(28, appPermissionUrl);
        }
 
        String appPrivacyUrl = entity.getAppPrivacyUrl();
        if (appPrivacyUrl != null) {
            stmt.bindString(29, appPrivacyUrl);
        }
 
        String appFunctionUrl = entity.getAppFunctionUrl();
        if (appFunctionUrl != null) {
            stmt.bindString(30, appFunctionUrl);
        }
 
        String appPackageName = entity.getAppPackageName();
        if (appPackageName != null) {
            stmt.bindString(31, appPackageName);
        }
        stmt.bindLong(32, entity.getAppSize());
 
        String appDownloadUrl = entity.getAppDownloadUrl();
        if (appDownloadUrl != null) {
            stmt.bindString(33, appDownloadUrl);
        }
 
        List<String> appDownloadStart = entity.getAppDownloadStart();
        if (appDownloadStart != null) {
            stmt.bindString(34, appDownloadStartConverter.convertToDatabaseValue(appDownloadStart));
        }
 
        List<String> appDownloadSuccess = entity.getAppDownloadSuccess();
        if (appDownloadSuccess != null) {
            stmt.bindString(35, appDownloadSuccessConverter.convertToDatabaseValue(appDownloadSuccess));
        }
 
        List<String> appInstallStart = entity.getAppInstallStart();
        if (appInstallStart != null) {
            stmt.bindString(36, appInstallStartConverter.convertToDatabaseValue(appInstallStart));
        }
 
        List<String> appInstallSuccess = entity.getAppInstallSuccess();
        if (appInstallSuccess != null) {
            stmt.bindString(37, appInstallSuccessConverter.convertToDatabaseValue(appInstallSuccess));
        }
 
        List<String> reportUrlsVEnd = entity.getReportUrlsVEnd();
        if (reportUrlsVEnd != null) {
            stmt.bindString(38, reportUrlsVEndConverter.convertToDatabaseValue(reportUrlsVEnd));
        }
        stmt.bindLong(39, entity.getDataSource());
        stmt.bindLong(40, entity.getNewsAdType());
        stmt.bindLong(41, entity.getNewsType());
        stmt.bindLong(42, entity.getItemViewType());
        stmt.bindLong(43, entity.getNewsUpdateTime());
        stmt.bindLong(44, entity.getCreateTime());
 
        // Index 45 for extraJson completes the 45 parameters, the same as the DatabaseStatement
        // overload.
        String extraJson = entity.getExtraJson();
        if (extraJson != null) {
            stmt.bindString(45, extraJson);
        }
    }

    /**
     * Reads only the key column from the current cursor row. The offset says where this entity's
     * columns begin in the row; the id is at offset + 0.
     */
    @Override
    public String readKey(Cursor cursor, int offset) {
        // A NULL id column yields a null key instead of a string.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    /**
     * Builds a new entity from the current row. Column ordinal n is read at offset + n, so with
     * offset 3 the title comes from cursor column 4. The constructor arguments must stay in
     * Properties ordinal order.
     */
    @Override
    public InfoStreamNewsBean readEntity(Cursor cursor, int offset) {
        // Each nullable TEXT column is checked with isNull before reading, so NULL maps to a null
        // String or a null list, and the converters only see non-null text. Primitive columns are
        // read with getInt or getLong directly, which relies on their NOT NULL constraint.
        InfoStreamNewsBean entity = new InfoStreamNewsBean( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // title
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // summary
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // author
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // authorIconUrl
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // label
            cursor.isNull(offset + 6) ? null : tagListConverter.convertToEntityProperty(cursor.getString(offset + 6)), // tagList
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // clickUrl
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // deepLink
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // videoUrl
            cursor.getInt(offset + 10), // vDirectPlay
            cursor.getLong(offset + 11), // vDuration
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // vThumbUrl
            cursor.getInt(offset + 13), // playCounts
            cursor.isNull(offset + 14) ? null : imageUrlsConverter.convertToEntityProperty(cursor.getString(offset + 14)), // imageUrls
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // adText
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // adLogoUrl
            cursor.isNull(offset + 17) ? null : exposureMonitorListConverter.convertToEntityProperty(cursor.getString(offset + 17)), // exposureMonitorList
            cursor.isNull(offset + 18) ? null : clickMonitorListConverter.convertToEntityProperty(cursor.getString(offset + 18)), // clickMonitorList
            cursor.getInt(offset + 19), // cpId
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // cpKey
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // cpChannelId
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // cpSrc
            cursor.getInt(offset + 23), // cpHint
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // appName
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // appVersion
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // appPublisher
            cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // appPermissionUrl
            cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28), // appPrivacyUrl
            cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29), // appFunctionUrl
            cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30), // appPackageName
            cursor.getLong(offset + 31), // appSize
            cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32), // appDownloadUrl
            cursor.isNull(offset + 33) ? null : appDownloadStartConverter.convertToEntityProperty(cursor.getString(offset + 33)), // appDownloadStart
            cursor.isNull(offset + 34) ? null : appDownloadSuccessConverter.convertToEntityProperty(cursor.getString(offset + 34)), // appDownloadSuccess
            cursor.isNull(offset + 35) ? null : appInstallStartConverter.convertToEntityProperty(cursor.getString(offset + 35)), // appInstallStart
            cursor.isNull(offset + 36) ? null : appInstallSuccessConverter.convertToEntityProperty(cursor.getString(offset + 36)), // appInstallSuccess
            cursor.isNull(offset + 37) ? null : reportUrlsVEndConverter.convertToEntityProperty(cursor.getString(offset + 37)), // reportUrlsVEnd
            cursor.getInt(offset + 38), // dataSource
            cursor.getInt(offset + 39), // newsAdType
            cursor.getInt(offset + 40), // newsType
            cursor.getInt(offset + 41), // itemViewType
            cursor.getLong(offset + 42), // newsUpdateTime
            cursor.getLong(offset + 43), // createTime
            cursor.isNull(offset + 44) ? null : cursor.getString(offset + 44) // extraJson
        );
        // The returned object is new. The in-place variant below fills an existing instance
        // instead.
        return entity;
    }
     
    /**
     * Overwrites every field of an existing entity with the current row, using the same
     * offset-plus-ordinal column layout as the constructor-based read. Fields are not merged: a
     * NULL column sets the field to null.
     */
    @Override
    public void readEntity(Cursor cursor, InfoStreamNewsBean entity, int offset) {
        // The id is also replaced. If the row belongs to a different key, the entity takes on that
        // key.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSummary(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAuthor(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setAuthorIconUrl(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setLabel(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        // Each list column gets a fresh list from its converter, or null when the column is NULL.
        // Any list the entity held before is replaced, not updated.
        entity.setTagList(cursor.isNull(offset + 6) ? null : tagListConverter.convertToEntityProperty(cursor.getString(offset + 6)));
        entity.setClickUrl(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setDeepLink(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setVideoUrl(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        // Primitive setters receive the raw cursor value without a null check, like the
        // constructor path. vDirectPlay is read with getInt at offset + 10.
        entity.setVDirectPlay(cursor.getInt(offset + 10));
        entity.setVDuration(cursor.getLong(offset + 11));
        entity.setVThumbUrl(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setPlayCounts(cursor.getInt(offset + 13));
        entity.setImageUrls(cursor.isNull(offset + 14) ? null : imageUrlsConverter.convertToEntityProperty(cursor.getString(offset + 14)));
        entity.setAdText(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setAdLogoUrl(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setExposureMonitorList(cursor.isNull(offset + 17) ? null : exposureMonitorListConverter.convertToEntityProperty(cursor.getString(offset + 17)));
        entity.setClickMonitorList(cursor.isNull(offset + 18) ? null : clickMonitorListConverter.convertToEntityProperty(cursor.getString(offset + 18)));
        entity.setCpId(cursor.getInt(offset + 19));
        entity.setCpKey(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setCpChannelId(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setCpSrc(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setCpHint(cursor.getInt(offset + 23));
        entity.setAppName(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setAppVersion(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setAppPublisher(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setAppPermissionUrl(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setAppPrivacyUrl(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
        entity.setAppFunctionUrl(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
        entity.setAppPackageName(cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30));
        entity.setAppSize(cursor.getLong(offset + 31));
        entity.setAppDownloadUrl(cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32));
        entity.setAppDownloadStart(cursor.isNull(offset + 33) ? null : appDownloadStartConverter.convertToEntityProperty(cursor.getString(offset + 33)));
        entity.setAppDownloadSuccess(cursor.isNull(offset + 34) ? null : appDownloadSuccessConverter.convertToEntityProperty(cursor.getString(offset + 34)));
        entity.setAppInstallStart(cursor.isNull(offset + 35) ? null : appInstallStartConverter.convertToEntityProperty(cursor.getString(offset + 35)));
        entity.setAppInstallSuccess(cursor.isNull(offset + 36) ? null : appInstallSuccessConverter.convertToEntityProperty(cursor.getString(offset + 36)));
        entity.setReportUrlsVEnd(cursor.isNull(offset + 37) ? null : reportUrlsVEndConverter.convertToEntityProperty(cursor.getString(offset + 37)));
        entity.setDataSource(cursor.getInt(offset + 38));
        entity.setNewsAdType(cursor.getInt(offset + 39));
        entity.setNewsType(cursor.getInt(offset + 40));
        entity.setItemViewType(cursor.getInt(offset + 41));
        entity.setNewsUpdateTime(cursor.getLong(offset + 42));
        entity.setCreateTime(cursor.getLong(offset + 43));
        // extraJson is the final column, offset + 44, and matches bind index 45 on the write side.
        entity.setExtraJson(cursor.isNull(offset + 44) ? null : cursor.getString(offset + 44));
     }
    
    /**
     * The key is the entity's own String id and not SQLite's rowid. This returns that id unchanged
     * and ignores rowId, so the key after an insert is whatever id the entity already carried.
     */
    @Override
    protected final String updateKeyAfterInsert(InfoStreamNewsBean entity, long rowId) {
        return entity.getId();
    }
    
    /**
     * Returns null for a null entity instead of failing. Otherwise it returns the id, which may
     * itself be null.
     */
    @Override
    public String getKey(InfoStreamNewsBean entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Unlike getKey, this calls getId without a null check, so the entity passed in must not be
     * null. It reports true for any non-null id, including an empty string.
     */
    @Override
    public boolean hasKey(InfoStreamNewsBean entity) {
        return entity.getId() != null;
    }

    /**
     * Returning true tells the base class that entities of this type may be modified in place, as
     * the setter-based readEntity does.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
