/*
 * Maps ConfigStrategy entities to rows of one SQLite table through greenDAO's AbstractDao, keyed
 * by a Long _id. The Properties ordinals, the column order in createTable, the bind slots of both
 * bindValues methods and the cursor indexes in readEntity all describe the same 47 columns and
 * must stay aligned: ordinal n is cursor index n and bind slot n+1. On write, plain strings are
 * bound as they are and Integer and Boolean values become INTEGER. String lists are joined by
 * ColumnConverter.joinList, nested objects and the tag list become Gson JSON, and BigDecimal
 * becomes its toString text. On read each step is reversed, and a NULL column always yields a null
 * field; after an insert, updateKeyAfterInsert copies the new row id back into the entity.
 */
package cache.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;
import android.text.TextUtils;

import converter.ColumnConverter;

import java.math.BigDecimal;
import java.util.List;

import converter.JsonConverter;

import token.TagListToken;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import vip.weixiang.bean.repo.ConfigStrategy;
import vip.weixiang.bean.repo.VallaRiaDataConfig;
import vip.weixiang.bean.repo.GenderMatchCoin;
import vip.weixiang.bean.repo.Invite;
import vip.weixiang.bean.repo.Tag;
import vip.weixiang.utils.CommonUtils;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * AbstractDao drives this class. It calls bindValues to fill its insert and update statements,
 * readEntity and readKey to turn query rows into entities and keys, and updateKeyAfterInsert once
 * SQLite has assigned an id. The generic arguments fix the entity type and the Long key type
 * returned by getKey and readKey.
 */
public final class ConfigStrategyDao extends AbstractDao<ConfigStrategy, Long> {
    /**
     * createTable and dropTable spell the table name as a literal instead of reading this
     * constant, so renaming the table means changing all three places.
     */
    public static final String TABLENAME = "CONFIG_STRATEGY";
    /**
     * There is one instance per converted column. The shown methods use these fields only in a
     * getClass() call before binding. The text itself comes from the static ColumnConverter
     * helpers or from Gson, and readEntity uses those helpers without touching the fields. The
     * constructor argument differs by column kind and is not read anywhere in this class.
     */
    public final ColumnConverter broadcasterFollowIdsConverter = new ColumnConverter(17);
    /**
     * Unlike the other fields this is a JsonConverter, which matches the tag list being stored as
     * Gson JSON instead of joined text.
     */
    public final JsonConverter broadcasterWallTagListConverter = new JsonConverter();
    public final ColumnConverter broadcasterWallTagsConverter = new ColumnConverter(17);
    /**
     * Used before the GenderMatchCoin object is written as Gson JSON at slot 9.
     */
    public final ColumnConverter genderMatchCoinConverter = new ColumnConverter(15);
    public final ColumnConverter imIncentiveBlacklistConverter = new ColumnConverter(17);
    public final ColumnConverter imSessionBroadcasterIdsConverter = new ColumnConverter(17);
    /**
     * The two BigDecimal columns also get converter instances, though bindValues writes their
     * values with toString directly.
     */
    public final ColumnConverter lpDiscountConverter = new ColumnConverter(13);
    public final ColumnConverter lpPromotionDiscountConverter = new ColumnConverter(13);
    public final ColumnConverter officialBlacklistConverter = new ColumnConverter(17);
    public final ColumnConverter payChannelsConverter = new ColumnConverter(17);
    public final ColumnConverter reviewOfficialBlacklistConverter = new ColumnConverter(17);
    public final ColumnConverter topOfficialUserIdsConverter = new ColumnConverter(17);
    /**
     * Paired with the Invite field that is stored at slot 42 as Gson JSON.
     */
    public final ColumnConverter userInvitationConverter = new ColumnConverter(16);
    public final ColumnConverter userWallCategorysConverter = new ColumnConverter(17);
    public final ColumnConverter videoStreamCategoryConverter = new ColumnConverter(17);
    /**
     * Used before the VallaRiaDataConfig JSON is written into the FLASH_CHAT_CONFIG column.
     */
    public final ColumnConverter vallaRiaConfigConverter = new ColumnConverter(14);
    /**
     * The last converter, for the list column with ordinal 46.
     */
    public final ColumnConverter broadcasterWallRegionsConverter = new ColumnConverter(17);

    // Column metadata: ordinal, type, field name, primary key flag, column name.
    public static class Properties {
        /**
         * Id is the only primary key and is stored in _id. Its ordinal 0 is the cursor index read
         * by readKey.
         */
        public static final Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Ordinal 1, so it is read at cursor index 1 and bound at slot 2. Query conditions built
         * from this Property use its column name, ACTIVITY_CATEGORY, in SQL.
         */
        public static final Property ActivityCategory = new Property(1, String.class, "activityCategory", false, "ACTIVITY_CATEGORY");
        public static final Property ActivityCategoryImageUrl = new Property(2, String.class, "activityCategoryImageUrl", false, "ACTIVITY_CATEGORY_IMAGE_URL");
        /**
         * List fields are declared with String.class because the column holds the joined text, not
         * the list. A query condition on this property compares against that stored text.
         */
        public static final Property BroadcasterFollowOfficialUserIds = new Property(3, String.class, "broadcasterFollowOfficialUserIds", false, "BROADCASTER_FOLLOW_OFFICIAL_USER_IDS");
        public static final Property BroadcasterWallTagList = new Property(4, String.class, "broadcasterWallTagList", false, "BROADCASTER_WALL_TAG_LIST");
        public static final Property BroadcasterWallTags = new Property(5, String.class, "broadcasterWallTags", false, "BROADCASTER_WALL_TAGS");
        /**
         * Stored and returned as a String. Nothing in this class parses it as a number, so a value
         * such as "30" stays the text "30".
         */
        public static final Property FreeUserCallStaySecond = new Property(6, String.class, "freeUserCallStaySecond", false, "FREE_USER_CALL_STAY_SECOND");
        public static final Property FreeUserImStaySecond = new Property(7, String.class, "freeUserImStaySecond", false, "FREE_USER_IM_STAY_SECOND");
        /**
         * Declared as String although the entity field is a GenderMatchCoin object, because the
         * column holds Gson JSON text.
         */
        public static final Property GenderMatchCoin = new Property(8, String.class, "genderMatchCoin", false, "GENDER_MATCH_COIN");
        public static final Property ImIncentiveBlacklistUserIds = new Property(9, String.class, "imIncentiveBlacklistUserIds", false, "IM_INCENTIVE_BLACKLIST_USER_IDS");
        /**
         * An Integer property in an INTEGER column. bindValues widens it to long and readEntity
         * reads it back with getInt.
         */
        public static final Property ImSessionBalance = new Property(10, Integer.class, "imSessionBalance", false, "IM_SESSION_BALANCE");
        public static final Property ImSessionBroadcasterIds = new Property(11, String.class, "imSessionBroadcasterIds", false, "IM_SESSION_BROADCASTER_IDS");
        public static final Property InitTab = new Property(12, Integer.class, "initTab", false, "INIT_TAB");
        /**
         * Ordinals 13 to 31 are all Boolean flags stored as INTEGER 0 or 1, bound at slots 14 to
         * 32.
         */
        public static final Property IsAutoAccept = new Property(13, Boolean.class, "isAutoAccept", false, "IS_AUTO_ACCEPT");
        public static final Property IsCallRearCamera = new Property(14, Boolean.class, "isCallRearCamera", false, "IS_CALL_REAR_CAMERA");
        public static final Property IsDisplayNotDisturbCall = new Property(15, Boolean.class, "isDisplayNotDisturbCall", false, "IS_DISPLAY_NOT_DISTURB_CALL");
        public static final Property IsDisplayNotDisturbIm = new Property(16, Boolean.class, "isDisplayNotDisturbIm", false, "IS_DISPLAY_NOT_DISTURB_IM");
        public static final Property IsMaskOpen = new Property(17, Boolean.class, "isMaskOpen", false, "IS_MASK_OPEN");
        public static final Property IsMatchCallFree = new Property(18, Boolean.class, "isMatchCallFree", false, "IS_MATCH_CALL_FREE");
        public static final Property IsNewTppUsable = new Property(19, Boolean.class, "isNewTppUsable", false, "IS_NEW_TPP_USABLE");
        public static final Property IsRandomUploadPaidEvents = new Property(20, Boolean.class, "isRandomUploadPaidEvents", false, "IS_RANDOM_UPLOAD_PAID_EVENTS");
        public static final Property IsReviewPkg = new Property(21, Boolean.class, "isReviewPkg", false, "IS_REVIEW_PKG");
        public static final Property IsShowBroadcasterRank = new Property(22, Boolean.class, "isShowBroadcasterRank", false, "IS_SHOW_BROADCASTER_RANK");
        public static final Property IsShowDeletedButton = new Property(23, Boolean.class, "isShowDeletedButton", false, "IS_SHOW_DELETED_BUTTON");
        public static final Property IsShowFlowInfo = new Property(24, Boolean.class, "isShowFlowInfo", false, "IS_SHOW_FLOW_INFO");
        public static final Property IsShowLP = new Property(25, Boolean.class, "isShowLP", false, "IS_SHOW_LP");
        public static final Property IsShowMatch = new Property(26, Boolean.class, "isShowMatch", false, "IS_SHOW_MATCH");
        public static final Property IsShowMatchGender = new Property(27, Boolean.class, "isShowMatchGender", false, "IS_SHOW_MATCH_GENDER");
        public static final Property IsSwitchIMIncentive = new Property(28, Boolean.class, "isSwitchIMIncentive", false, "IS_SWITCH_IMINCENTIVE");
        public static final Property IsSwitchIMLimit = new Property(29, Boolean.class, "isSwitchIMLimit", false, "IS_SWITCH_IMLIMIT");
        public static final Property IsSwitchOneKeyFollow = new Property(30, Boolean.class, "isSwitchOneKeyFollow", false, "IS_SWITCH_ONE_KEY_FOLLOW");
        public static final Property IsSwitchStrongGuide = new Property(31, Boolean.class, "isSwitchStrongGuide", false, "IS_SWITCH_STRONG_GUIDE");
        /**
         * BigDecimal values are kept as TEXT, so ordering or range conditions on this property
         * compare strings: "10" sorts before "9".
         */
        public static final Property LpDiscount = new Property(32, String.class, "lpDiscount", false, "LP_DISCOUNT");
        public static final Property LpPromotionDiscount = new Property(33, String.class, "lpPromotionDiscount", false, "LP_PROMOTION_DISCOUNT");
        public static final Property OfficialBlacklistUserIds = new Property(34, String.class, "officialBlacklistUserIds", false, "OFFICIAL_BLACKLIST_USER_IDS");
        public static final Property PayChannels = new Property(35, String.class, "payChannels", false, "PAY_CHANNELS");
        public static final Property RechargeUserCallStaySecond = new Property(36, String.class, "rechargeUserCallStaySecond", false, "RECHARGE_USER_CALL_STAY_SECOND");
        public static final Property RechargeUserImStaySecond = new Property(37, String.class, "rechargeUserImStaySecond", false, "RECHARGE_USER_IM_STAY_SECOND");
        public static final Property ReviewOfficialBlacklistUserIds = new Property(38, String.class, "reviewOfficialBlacklistUserIds", false, "REVIEW_OFFICIAL_BLACKLIST_USER_IDS");
        /**
         * Ordinal 39 sits between list columns and is the only Integer after ordinal 12.
         */
        public static final Property TabType = new Property(39, Integer.class, "tabType", false, "TAB_TYPE");
        public static final Property TopOfficialUserIds = new Property(40, String.class, "topOfficialUserIds", false, "TOP_OFFICIAL_USER_IDS");
        /**
         * Holds an Invite as Gson JSON text.
         */
        public static final Property UserInvitation = new Property(41, String.class, "userInvitation", false, "USER_INVITATION");
        public static final Property UserWallCategorys = new Property(42, String.class, "userWallCategorys", false, "USER_WALL_CATEGORYS");
        public static final Property VideoStreamCategory = new Property(43, String.class, "videoStreamCategory", false, "VIDEO_STREAM_CATEGORY");
        /**
         * A plain String column at ordinal 44, bound at slot 45.
         */
        public static final Property UserServiceAccountId = new Property(44, String.class, "userServiceAccountId", false, "USER_SERVICE_ACCOUNT_ID");
        /**
         * The property name and the column name differ here. SQL and query conditions see
         * FLASH_CHAT_CONFIG while the entity field is vallaRiaConfig, and the column holds Gson
         * JSON of a VallaRiaDataConfig.
         */
        public static final Property VallaRiaConfig = new Property(45, String.class, "vallaRiaConfig", false, "FLASH_CHAT_CONFIG");
        /**
         * A new column takes the next free ordinal, here 47. It must be appended at that same
         * position in createTable, both bindValues and readEntity, so existing indexes do not shift.
         */
        public static final Property BroadcasterWallRegions = new Property(46, String.class, "broadcasterWallRegions", false, "BROADCASTER_WALL_REGIONS");
    }

    /**
     * Reads the _id column at index 0 directly and does not add offset. A NULL _id gives a null
     * key.
     */
    @Override
    public final Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(0) ? null : Long.valueOf(cursor.getLong(0));
    }

    /**
     * Passes daoConfig to AbstractDao unchanged. The only other state this class keeps is the
     * converter fields set up above.
     */
    public ConfigStrategyDao(DaoConfig daoConfig) {
        super(daoConfig);
    }

    /**
     * Runs one CREATE TABLE statement on db. AUTOINCREMENT on _id makes SQLite hand out ids larger
     * than any used before, so an id freed by a delete is not given out again.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // The column order here fixes each column's cursor index. It must match the Properties
        // ordinals, the bind slots in both bindValues, and the reads in readEntity. Booleans and integers use
        // INTEGER. Lists, nested objects and decimals are stored as TEXT. With ifNotExists the
        // statement does nothing when the table already exists, instead of failing.
        db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "\"CONFIG_STRATEGY\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"ACTIVITY_CATEGORY\" TEXT," +
                "\"ACTIVITY_CATEGORY_IMAGE_URL\" TEXT," +
                "\"BROADCASTER_FOLLOW_OFFICIAL_USER_IDS\" TEXT," +
                "\"BROADCASTER_WALL_TAG_LIST\" TEXT," +
                "\"BROADCASTER_WALL_TAGS\" TEXT," +
                "\"FREE_USER_CALL_STAY_SECOND\" TEXT," +
                "\"FREE_USER_IM_STAY_SECOND\" TEXT," +
                "\"GENDER_MATCH_COIN\" TEXT," +
                "\"IM_INCENTIVE_BLACKLIST_USER_IDS\" TEXT," +
                "\"IM_SESSION_BALANCE\" INTEGER," +
                "\"IM_SESSION_BROADCASTER_IDS\" TEXT," +
                "\"INIT_TAB\" INTEGER," +
                "\"IS_AUTO_ACCEPT\" INTEGER," +
                "\"IS_CALL_REAR_CAMERA\" INTEGER," +
                "\"IS_DISPLAY_NOT_DISTURB_CALL\" INTEGER," +
                "\"IS_DISPLAY_NOT_DISTURB_IM\" INTEGER," +
                "\"IS_MASK_OPEN\" INTEGER," +
                "\"IS_MATCH_CALL_FREE\" INTEGER," +
                "\"IS_NEW_TPP_USABLE\" INTEGER," +
                "\"IS_RANDOM_UPLOAD_PAID_EVENTS\" INTEGER," +
                "\"IS_REVIEW_PKG\" INTEGER," +
                "\"IS_SHOW_BROADCASTER_RANK\" INTEGER," +
                "\"IS_SHOW_DELETED_BUTTON\" INTEGER," +
                "\"IS_SHOW_FLOW_INFO\" INTEGER," +
                "\"IS_SHOW_LP\" INTEGER," +
                "\"IS_SHOW_MATCH\" INTEGER," +
                "\"IS_SHOW_MATCH_GENDER\" INTEGER," +
                "\"IS_SWITCH_IMINCENTIVE\" INTEGER," +
                "\"IS_SWITCH_IMLIMIT\" INTEGER," +
                "\"IS_SWITCH_ONE_KEY_FOLLOW\" INTEGER," +
                "\"IS_SWITCH_STRONG_GUIDE\" INTEGER," +
                "\"LP_DISCOUNT\" TEXT," +
                "\"LP_PROMOTION_DISCOUNT\" TEXT," +
                "\"OFFICIAL_BLACKLIST_USER_IDS\" TEXT," +
                "\"PAY_CHANNELS\" TEXT," +
                "\"RECHARGE_USER_CALL_STAY_SECOND\" TEXT," +
                "\"RECHARGE_USER_IM_STAY_SECOND\" TEXT," +
                "\"REVIEW_OFFICIAL_BLACKLIST_USER_IDS\" TEXT," +
                "\"TAB_TYPE\" INTEGER," +
                "\"TOP_OFFICIAL_USER_IDS\" TEXT," +
                "\"USER_INVITATION\" TEXT," +
                "\"USER_WALL_CATEGORYS\" TEXT," +
                "\"VIDEO_STREAM_CATEGORY\" TEXT," +
                "\"USER_SERVICE_ACCOUNT_ID\" TEXT," +
                "\"FLASH_CHAT_CONFIG\" TEXT," +
                "\"BROADCASTER_WALL_REGIONS\" TEXT);");
    }

    /**
     * Removes the table and all its rows. With ifExists false and no table present, the statement
     * fails; with true it does nothing.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true this builds DROP TABLE IF EXISTS "CONFIG_STRATEGY".
        db.execSQL(new StringBuilder("DROP TABLE ").append(ifExists ? "IF EXISTS " : "").append("\"CONFIG_STRATEGY\"").toString());
    }

    /**
     * Binds every field of a ConfigStrategy to an SQLiteStatement. Bind slots are 1-based, so each
     * slot is the Properties ordinal plus one: LpDiscount has ordinal 32 and is bound at slot 33.
     * This method and the DatabaseStatement bindValues must bind the same fields to the same slots. Both must match the column
     * order in createTable and the cursor indexes read in readEntity.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, ConfigStrategy configStrategy) {
        // A statement can be reused for several entities. Every slot skipped below for a null
        // field must read as NULL, and clearBindings guarantees that by resetting all slots first.
        // Without it, a null field would keep the previous entity's value.
        stmt.clearBindings();
        Long id = configStrategy.getId();
        // A null id leaves slot 1 NULL, so on insert SQLite picks a new _id, which
        // updateKeyAfterInsert then writes back into the entity. A non-null id is stored as given.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String activityCategory = configStrategy.getActivityCategory();
        // An empty string is bound as "" and comes back as "". That is distinct from a null field,
        // which leaves the column NULL.
        if (activityCategory != null) {
            stmt.bindString(2, activityCategory);
        }
        String activityCategoryImageUrl = configStrategy.getActivityCategoryImageUrl();
        if (activityCategoryImageUrl != null) {
            stmt.bindString(3, activityCategoryImageUrl);
        }
        List<String> broadcasterFollowOfficialUserIds = configStrategy.getBroadcasterFollowOfficialUserIds();
        // An empty list is not null, so it still goes through joinList and is stored as whatever
        // text that returns. Only a null list leaves column 4 NULL.
        if (broadcasterFollowOfficialUserIds != null) {
            this.broadcasterFollowIdsConverter.getClass();
            // The getClass() call on the converter field does not change what is bound. The text
            // comes from the static ColumnConverter.joinList, and readEntity reads it back with
            // ColumnConverter.splitList. Those two must stay inverse of each other for every list column
            // that uses them.
            stmt.bindString(4, ColumnConverter.joinList(broadcasterFollowOfficialUserIds));
        }
        List<Tag> broadcasterWallTagList = configStrategy.getBroadcasterWallTagList();
        // Gson writes an empty list as "[]", which is not empty text, so it reads back as an empty
        // list. Only a null list becomes NULL and then a null field.
        if (broadcasterWallTagList != null) {
            this.broadcasterWallTagListConverter.getClass();
            // The tag list is written as Gson JSON and read back in readEntity with Gson's fromJson and the
            // TagListToken type. The two sides must agree on the element type.
            stmt.bindString(5, CommonUtils.INSTANCE.getGson().toJson(broadcasterWallTagList));
        }
        List<String> broadcasterWallTags = configStrategy.getBroadcasterWallTags();
        if (broadcasterWallTags != null) {
            this.broadcasterWallTagsConverter.getClass();
            stmt.bindString(6, ColumnConverter.joinList(broadcasterWallTags));
        }
        String freeUserCallStaySecond = configStrategy.getFreeUserCallStaySecond();
        if (freeUserCallStaySecond != null) {
            stmt.bindString(7, freeUserCallStaySecond);
        }
        String freeUserImStaySecond = configStrategy.getFreeUserImStaySecond();
        if (freeUserImStaySecond != null) {
            stmt.bindString(8, freeUserImStaySecond);
        }
        GenderMatchCoin genderMatchCoin = configStrategy.getGenderMatchCoin();
        if (genderMatchCoin != null) {
            this.genderMatchCoinConverter.getClass();
            // Written with Gson toJson. readEntity reads it back through parseJson with
            // GenderMatchCoin.class, and empty text there gives null.
            stmt.bindString(9, CommonUtils.INSTANCE.getGson().toJson(genderMatchCoin));
        }
        List<String> imIncentiveBlacklistUserIds = configStrategy.getImIncentiveBlacklistUserIds();
        if (imIncentiveBlacklistUserIds != null) {
            this.imIncentiveBlacklistConverter.getClass();
            stmt.bindString(10, ColumnConverter.joinList(imIncentiveBlacklistUserIds));
        }
        Integer imSessionBalance = configStrategy.getImSessionBalance();
        if (imSessionBalance != null) {
            // intValue is widened to long for bindLong. For example 300 is stored as INTEGER 300
            // and read back as Integer 300 with getInt.
            stmt.bindLong(11, imSessionBalance.intValue());
        }
        List<String> imSessionBroadcasterIds = configStrategy.getImSessionBroadcasterIds();
        if (imSessionBroadcasterIds != null) {
            this.imSessionBroadcasterIdsConverter.getClass();
            stmt.bindString(12, ColumnConverter.joinList(imSessionBroadcasterIds));
        }
        Integer initTab = configStrategy.getInitTab();
        if (initTab != null) {
            // Bound at slot 13 and read at index 12, like the other Integer fields.
            stmt.bindLong(13, initTab.intValue());
        }
        Boolean isAutoAccept = configStrategy.getIsAutoAccept();
        if (isAutoAccept != null) {
            // true is bound as 1 and false as 0. A null Boolean leaves the slot NULL, which readEntity
            // reads back as null.
            stmt.bindLong(14, isAutoAccept ? 1L : 0L);
        }
        Boolean isCallRearCamera = configStrategy.getIsCallRearCamera();
        if (isCallRearCamera != null) {
            stmt.bindLong(15, isCallRearCamera ? 1L : 0L);
        }
        Boolean isDisplayNotDisturbCall = configStrategy.getIsDisplayNotDisturbCall();
        if (isDisplayNotDisturbCall != null) {
            stmt.bindLong(16, isDisplayNotDisturbCall ? 1L : 0L);
        }
        Boolean isDisplayNotDisturbIm = configStrategy.getIsDisplayNotDisturbIm();
        if (isDisplayNotDisturbIm != null) {
            stmt.bindLong(17, isDisplayNotDisturbIm ? 1L : 0L);
        }
        Boolean isMaskOpen = configStrategy.getIsMaskOpen();
        if (isMaskOpen != null) {
            stmt.bindLong(18, isMaskOpen ? 1L : 0L);
        }
        Boolean isMatchCallFree = configStrategy.getIsMatchCallFree();
        if (isMatchCallFree != null) {
            stmt.bindLong(19, isMatchCallFree ? 1L : 0L);
        }
        Boolean isNewTppUsable = configStrategy.getIsNewTppUsable();
        if (isNewTppUsable != null) {
            stmt.bindLong(20, isNewTppUsable ? 1L : 0L);
        }
        Boolean isRandomUploadPaidEvents = configStrategy.getIsRandomUploadPaidEvents();
        if (isRandomUploadPaidEvents != null) {
            stmt.bindLong(21, isRandomUploadPaidEvents ? 1L : 0L);
        }
        Boolean isReviewPkg = configStrategy.getIsReviewPkg();
        if (isReviewPkg != null) {
            stmt.bindLong(22, isReviewPkg ? 1L : 0L);
        }
        Boolean isShowBroadcasterRank = configStrategy.getIsShowBroadcasterRank();
        if (isShowBroadcasterRank != null) {
            stmt.bindLong(23, isShowBroadcasterRank ? 1L : 0L);
        }
        Boolean isShowDeletedButton = configStrategy.getIsShowDeletedButton();
        if (isShowDeletedButton != null) {
            stmt.bindLong(24, isShowDeletedButton ? 1L : 0L);
        }
        Boolean isShowFlowInfo = configStrategy.getIsShowFlowInfo();
        if (isShowFlowInfo != null) {
            stmt.bindLong(25, isShowFlowInfo ? 1L : 0L);
        }
        Boolean isShowLP = configStrategy.getIsShowLP();
        if (isShowLP != null) {
            // Example: isShowLP false binds 0 at slot 26. readEntity reads index 25, finds 0 and
            // returns Boolean false.
            stmt.bindLong(26, isShowLP ? 1L : 0L);
        }
        Boolean isShowMatch = configStrategy.getIsShowMatch();
        if (isShowMatch != null) {
            stmt.bindLong(27, isShowMatch ? 1L : 0L);
        }
        Boolean isShowMatchGender = configStrategy.getIsShowMatchGender();
        if (isShowMatchGender != null) {
            stmt.bindLong(28, isShowMatchGender ? 1L : 0L);
        }
        Boolean isSwitchIMIncentive = configStrategy.getIsSwitchIMIncentive();
        if (isSwitchIMIncentive != null) {
            stmt.bindLong(29, isSwitchIMIncentive ? 1L : 0L);
        }
        Boolean isSwitchIMLimit = configStrategy.getIsSwitchIMLimit();
        if (isSwitchIMLimit != null) {
            stmt.bindLong(30, isSwitchIMLimit ? 1L : 0L);
        }
        Boolean isSwitchOneKeyFollow = configStrategy.getIsSwitchOneKeyFollow();
        if (isSwitchOneKeyFollow != null) {
            stmt.bindLong(31, isSwitchOneKeyFollow ? 1L : 0L);
        }
        Boolean isSwitchStrongGuide = configStrategy.getIsSwitchStrongGuide();
        if (isSwitchStrongGuide != null) {
            // Slot 32 ends the Boolean block; the next slot holds BigDecimal text.
            stmt.bindLong(32, isSwitchStrongGuide ? 1L : 0L);
        }
        BigDecimal lpDiscount = configStrategy.getLpDiscount();
        if (lpDiscount != null) {
            this.lpDiscountConverter.getClass();
            // toString may use exponent form: unscaled value 5 with scale -2 becomes "5E+2". The
            // BigDecimal constructor used in readEntity accepts that form, so the value and its scale
            // round-trip.
            stmt.bindString(33, lpDiscount.toString());
        }
        BigDecimal lpPromotionDiscount = configStrategy.getLpPromotionDiscount();
        if (lpPromotionDiscount != null) {
            this.lpPromotionDiscountConverter.getClass();
            // Uses the same toString encoding as lpDiscount, at slot 34. For example 0.85 is
            // stored as "0.85".
            stmt.bindString(34, lpPromotionDiscount.toString());
        }
        List<String> officialBlacklistUserIds = configStrategy.getOfficialBlacklistUserIds();
        // Like the other string lists, a null list here becomes a NULL column and a null field
        // after reading.
        if (officialBlacklistUserIds != null) {
            this.officialBlacklistConverter.getClass();
            stmt.bindString(35, ColumnConverter.joinList(officialBlacklistUserIds));
        }
        List<String> payChannels = configStrategy.getPayChannels();
        if (payChannels != null) {
            this.payChannelsConverter.getClass();
            // PayChannels has ordinal 35, so its joined text goes to slot 36 and is read back at
            // cursor index 35.
            stmt.bindString(36, ColumnConverter.joinList(payChannels));
        }
        String rechargeUserCallStaySecond = configStrategy.getRechargeUserCallStaySecond();
        if (rechargeUserCallStaySecond != null) {
            // Kept as plain text, like the free-user stay values at slots 7 and 8.
            stmt.bindString(37, rechargeUserCallStaySecond);
        }
        String rechargeUserImStaySecond = configStrategy.getRechargeUserImStaySecond();
        if (rechargeUserImStaySecond != null) {
            stmt.bindString(38, rechargeUserImStaySecond);
        }
        List<String> reviewOfficialBlacklistUserIds = configStrategy.getReviewOfficialBlacklistUserIds();
        if (reviewOfficialBlacklistUserIds != null) {
            this.reviewOfficialBlacklistConverter.getClass();
            stmt.bindString(39, ColumnConverter.joinList(reviewOfficialBlacklistUserIds));
        }
        Integer tabType = configStrategy.getTabType();
        if (tabType != null) {
            // Bound at slot 40. readEntity reads it back inline in the constructor call at index
            // 39.
            stmt.bindLong(40, tabType.intValue());
        }
        List<String> topOfficialUserIds = configStrategy.getTopOfficialUserIds();
        if (topOfficialUserIds != null) {
            this.topOfficialUserIdsConverter.getClass();
            stmt.bindString(41, ColumnConverter.joinList(topOfficialUserIds));
        }
        Invite userInvitation = configStrategy.getUserInvitation();
        if (userInvitation != null) {
            this.userInvitationConverter.getClass();
            // The invitation is written as Gson JSON. Unlike the other JSON columns, readEntity parses it
            // whenever the column is not NULL, even if the text is empty.
            stmt.bindString(42, CommonUtils.INSTANCE.getGson().toJson(userInvitation));
        }
        List<String> userWallCategorys = configStrategy.getUserWallCategorys();
        if (userWallCategorys != null) {
            this.userWallCategorysConverter.getClass();
            stmt.bindString(43, ColumnConverter.joinList(userWallCategorys));
        }
        List<String> videoStreamCategory = configStrategy.getVideoStreamCategory();
        if (videoStreamCategory != null) {
            this.videoStreamCategoryConverter.getClass();
            stmt.bindString(44, ColumnConverter.joinList(videoStreamCategory));
        }
        String userServiceAccountId = configStrategy.getUserServiceAccountId();
        if (userServiceAccountId != null) {
            // The only plain String bound after slot 38. It is read back inline at index 44.
            stmt.bindString(45, userServiceAccountId);
        }
        VallaRiaDataConfig vallaRiaConfig = configStrategy.getVallaRiaConfig();
        if (vallaRiaConfig != null) {
            this.vallaRiaConfigConverter.getClass();
            // Written as Gson JSON to slot 46, the FLASH_CHAT_CONFIG column. readEntity maps empty
            // or NULL text back to null.
            stmt.bindString(46, CommonUtils.INSTANCE.getGson().toJson(vallaRiaConfig));
        }
        List<String> broadcasterWallRegions = configStrategy.getBroadcasterWallRegions();
        if (broadcasterWallRegions != null) {
            this.broadcasterWallRegionsConverter.getClass();
            // Slot 47 is the last and matches the 47 columns from _id to BROADCASTER_WALL_REGIONS.
            stmt.bindString(47, ColumnConverter.joinList(broadcasterWallRegions));
        }
    }

    /**
     * Same binding as the SQLiteStatement bindValues, for a DatabaseStatement. A change to one of the two must be made in the
     * other, slot for slot. Otherwise rows written through one path read back shifted in readEntity.
     */
    @Override
    public final void bindValues(DatabaseStatement stmt, ConfigStrategy configStrategy) {
        // Cleared for the same reason as in the SQLiteStatement variant: skipped slots must read
        // as NULL.
        stmt.clearBindings();
        Long id = configStrategy.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String activityCategory = configStrategy.getActivityCategory();
        if (activityCategory != null) {
            stmt.bindString(2, activityCategory);
        }
        String activityCategoryImageUrl = configStrategy.getActivityCategoryImageUrl();
        if (activityCategoryImageUrl != null) {
            stmt.bindString(3, activityCategoryImageUrl);
        }
        List<String> broadcasterFollowOfficialUserIds = configStrategy.getBroadcasterFollowOfficialUserIds();
        if (broadcasterFollowOfficialUserIds != null) {
            this.broadcasterFollowIdsConverter.getClass();
            stmt.bindString(4, ColumnConverter.joinList(broadcasterFollowOfficialUserIds));
        }
        List<Tag> broadcasterWallTagList = configStrategy.getBroadcasterWallTagList();
        if (broadcasterWallTagList != null) {
            this.broadcasterWallTagListConverter.getClass();
            // Uses the same Gson encoding as slot 5 in the other variant, so readEntity can parse
            // rows written by either path with TagListToken.
            stmt.bindString(5, CommonUtils.INSTANCE.getGson().toJson(broadcasterWallTagList));
        }
        List<String> broadcasterWallTags = configStrategy.getBroadcasterWallTags();
        if (broadcasterWallTags != null) {
            this.broadcasterWallTagsConverter.getClass();
            stmt.bindString(6, ColumnConverter.joinList(broadcasterWallTags));
        }
        String freeUserCallStaySecond = configStrategy.getFreeUserCallStaySecond();
        if (freeUserCallStaySecond != null) {
            stmt.bindString(7, freeUserCallStaySecond);
        }
        String freeUserImStaySecond = configStrategy.getFreeUserImStaySecond();
        if (freeUserImStaySecond != null) {
            stmt.bindString(8, freeUserImStaySecond);
        }
        GenderMatchCoin genderMatchCoin = configStrategy.getGenderMatchCoin();
        // GenderMatchCoin JSON goes to slot 9, as in the other variant.
        if (genderMatchCoin != null) {
            this.genderMatchCoinConverter.getClass();
            stmt.bindString(9, CommonUtils.INSTANCE.getGson().toJson(genderMatchCoin));
        }
        List<String> imIncentiveBlacklistUserIds = configStrategy.getImIncentiveBlacklistUserIds();
        if (imIncentiveBlacklistUserIds != null) {
            this.imIncentiveBlacklistConverter.getClass();
            stmt.bindString(10, ColumnConverter.joinList(imIncentiveBlacklistUserIds));
        }
        Integer imSessionBalance = configStrategy.getImSessionBalance();
        if (imSessionBalance != null) {
            stmt.bindLong(11, imSessionBalance.intValue());
        }
        List<String> imSessionBroadcasterIds = configStrategy.getImSessionBroadcasterIds();
        if (imSessionBroadcasterIds != null) {
            this.imSessionBroadcasterIdsConverter.getClass();
            stmt.bindString(12, ColumnConverter.joinList(imSessionBroadcasterIds));
        }
        Integer initTab = configStrategy.getInitTab();
        if (initTab != null) {
            stmt.bindLong(13, initTab.intValue());
        }
        Boolean isAutoAccept = configStrategy.getIsAutoAccept();
        if (isAutoAccept != null) {
            // The Boolean flags keep the 1/0 encoding at the same slots, 14 to 32, as in the other
            // variant.
            stmt.bindLong(14, isAutoAccept ? 1L : 0L);
        }
        Boolean isCallRearCamera = configStrategy.getIsCallRearCamera();
        if (isCallRearCamera != null) {
            stmt.bindLong(15, isCallRearCamera ? 1L : 0L);
        }
        Boolean isDisplayNotDisturbCall = configStrategy.getIsDisplayNotDisturbCall();
        if (isDisplayNotDisturbCall != null) {
            stmt.bindLong(16, isDisplayNotDisturbCall ? 1L : 0L);
        }
        Boolean isDisplayNotDisturbIm = configStrategy.getIsDisplayNotDisturbIm();
        if (isDisplayNotDisturbIm != null) {
            stmt.bindLong(17, isDisplayNotDisturbIm ? 1L : 0L);
        }
        Boolean isMaskOpen = configStrategy.getIsMaskOpen();
        if (isMaskOpen != null) {
            stmt.bindLong(18, isMaskOpen ? 1L : 0L);
        }
        Boolean isMatchCallFree = configStrategy.getIsMatchCallFree();
        if (isMatchCallFree != null) {
            stmt.bindLong(19, isMatchCallFree ? 1L : 0L);
        }
        Boolean isNewTppUsable = configStrategy.getIsNewTppUsable();
        if (isNewTppUsable != null) {
            stmt.bindLong(20, isNewTppUsable ? 1L : 0L);
        }
        Boolean isRandomUploadPaidEvents = configStrategy.getIsRandomUploadPaidEvents();
        if (isRandomUploadPaidEvents != null) {
            stmt.bindLong(21, isRandomUploadPaidEvents ? 1L : 0L);
        }
        Boolean isReviewPkg = configStrategy.getIsReviewPkg();
        if (isReviewPkg != null) {
            stmt.bindLong(22, isReviewPkg ? 1L : 0L);
        }
        Boolean isShowBroadcasterRank = configStrategy.getIsShowBroadcasterRank();
        if (isShowBroadcasterRank != null) {
            stmt.bindLong(23, isShowBroadcasterRank ? 1L : 0L);
        }
        Boolean isShowDeletedButton = configStrategy.getIsShowDeletedButton();
        if (isShowDeletedButton != null) {
            stmt.bindLong(24, isShowDeletedButton ? 1L : 0L);
        }
        Boolean isShowFlowInfo = configStrategy.getIsShowFlowInfo();
        if (isShowFlowInfo != null) {
            stmt.bindLong(25, isShowFlowInfo ? 1L : 0L);
        }
        Boolean isShowLP = configStrategy.getIsShowLP();
        if (isShowLP != null) {
            stmt.bindLong(26, isShowLP ? 1L : 0L);
        }
        Boolean isShowMatch = configStrategy.getIsShowMatch();
        if (isShowMatch != null) {
            stmt.bindLong(27, isShowMatch ? 1L : 0L);
        }
        Boolean isShowMatchGender = configStrategy.getIsShowMatchGender();
        if (isShowMatchGender != null) {
            stmt.bindLong(28, isShowMatchGender ? 1L : 0L);
        }
        Boolean isSwitchIMIncentive = configStrategy.getIsSwitchIMIncentive();
        if (isSwitchIMIncentive != null) {
            stmt.bindLong(29, isSwitchIMIncentive ? 1L : 0L);
        }
        Boolean isSwitchIMLimit = configStrategy.getIsSwitchIMLimit();
        if (isSwitchIMLimit != null) {
            stmt.bindLong(30, isSwitchIMLimit ? 1L : 0L);
        }
        Boolean isSwitchOneKeyFollow = configStrategy.getIsSwitchOneKeyFollow();
        if (isSwitchOneKeyFollow != null) {
            stmt.bindLong(31, isSwitchOneKeyFollow ? 1L : 0L);
        }
        Boolean isSwitchStrongGuide = configStrategy.getIsSwitchStrongGuide();
        if (isSwitchStrongGuide != null) {
            stmt.bindLong(32, isSwitchStrongGuide ? 1L : 0L);
        }
        BigDecimal lpDiscount = configStrategy.getLpDiscount();
        if (lpDiscount != null) {
            this.lpDiscountConverter.getClass();
            // BigDecimal toString text goes to slot 33, as in the other variant, so the BigDecimal
            // constructor in readEntity accepts it.
            stmt.bindString(33, lpDiscount.toString());
        }
        BigDecimal lpPromotionDiscount = configStrategy.getLpPromotionDiscount();
        if (lpPromotionDiscount != null) {
            this.lpPromotionDiscountConverter.getClass();
            stmt.bindString(34, lpPromotionDiscount.toString());
        }
        List<String> officialBlacklistUserIds = configStrategy.getOfficialBlacklistUserIds();
        if (officialBlacklistUserIds != null) {
            this.officialBlacklistConverter.getClass();
            stmt.bindString(35, ColumnConverter.joinList(officialBlacklistUserIds));
        }
        List<String> payChannels = configStrategy.getPayChannels();
        if (payChannels != null) {
            this.payChannelsConverter.getClass();
            stmt.bindString(36, ColumnConverter.joinList(payChannels));
        }
        String rechargeUserCallStaySecond = configStrategy.getRechargeUserCallStaySecond();
        if (rechargeUserCallStaySecond != null) {
            stmt.bindString(37, rechargeUserCallStaySecond);
        }
        String rechargeUserImStaySecond = configStrategy.getRechargeUserImStaySecond();
        if (rechargeUserImStaySecond != null) {
            stmt.bindString(38, rechargeUserImStaySecond);
        }
        List<String> reviewOfficialBlacklistUserIds = configStrategy.getReviewOfficialBlacklistUserIds();
        if (reviewOfficialBlacklistUserIds != null) {
            this.reviewOfficialBlacklistConverter.getClass();
            stmt.bindString(39, ColumnConverter.joinList(reviewOfficialBlacklistUserIds));
        }
        Integer tabType = configStrategy.getTabType();
        if (tabType != null) {
            stmt.bindLong(40, tabType.intValue());
        }
        List<String> topOfficialUserIds = configStrategy.getTopOfficialUserIds();
        if (topOfficialUserIds != null) {
            this.topOfficialUserIdsConverter.getClass();
            stmt.bindString(41, ColumnConverter.joinList(topOfficialUserIds));
        }
        Invite userInvitation = configStrategy.getUserInvitation();
        if (userInvitation != null) {
            this.userInvitationConverter.getClass();
            // Invite JSON goes to slot 42. readEntity parses any non-NULL text found there.
            stmt.bindString(42, CommonUtils.INSTANCE.getGson().toJson(userInvitation));
        }
        List<String> userWallCategorys = configStrategy.getUserWallCategorys();
        if (userWallCategorys != null) {
            this.userWallCategorysConverter.getClass();
            stmt.bindString(43, ColumnConverter.joinList(userWallCategorys));
        }
        List<String> videoStreamCategory = configStrategy.getVideoStreamCategory();
        if (videoStreamCategory != null) {
            this.videoStreamCategoryConverter.getClass();
            stmt.bindString(44, ColumnConverter.joinList(videoStreamCategory));
        }
        String userServiceAccountId = configStrategy.getUserServiceAccountId();
        if (userServiceAccountId != null) {
            stmt.bindString(45, userServiceAccountId);
        }
        VallaRiaDataConfig vallaRiaConfig = configStrategy.getVallaRiaConfig();
        if (vallaRiaConfig != null) {
            this.vallaRiaConfigConverter.getClass();
            stmt.bindString(46, CommonUtils.INSTANCE.getGson().toJson(vallaRiaConfig));
        }
        List<String> broadcasterWallRegions = configStrategy.getBroadcasterWallRegions();
        if (broadcasterWallRegions != null) {
            this.broadcasterWallRegionsConverter.getClass();
            // The last slot is 47 here too. A column added later needs a bind in both variants.
            stmt.bindString(47, ColumnConverter.joinList(broadcasterWallRegions));
        }
    }

    /**
     * Reads every column by absolute index 0 to 46 without adding offset, converts each one and
     * passes all 47 values by position to the ConfigStrategy constructor. The constructor's
     * parameter order must follow the Properties ordinals. Swapping two fields of the same type
     * would still compile but would mix up the data.
     */
    @Override
    // offset is always 0 here: the app loads no joined (deep) rows.
    public final ConfigStrategy readEntity(Cursor cursor, int offset) {
        ConfigStrategy configStrategy;
        // Index 0 is _id; a NULL gives a null id.
        Long valueOf = cursor.isNull(0) ? null : Long.valueOf(cursor.getLong(0));
        String string = cursor.isNull(1) ? null : cursor.getString(1);
        String string2 = cursor.isNull(2) ? null : cursor.getString(2);
        // A NULL column skips ColumnConverter.splitList and gives a null list. Otherwise ColumnConverter.splitList turns the stored text
        // back into the list that ColumnConverter.joinList wrote.
        List<String> list = cursor.isNull(3) ? null : ColumnConverter.splitList(cursor.getString(3));
        // The tag list JSON is read as text first, so the emptiness check can run before parsing.
        String tagListJson = cursor.isNull(4) ? null : cursor.getString(4);
        // TextUtils.isEmpty covers both a NULL column (null text) and "", so neither reaches Gson,
        // and text such as "[]" gives an empty List<Tag>. TagListToken supplies the generic
        // List<Tag> type, which a class literal cannot carry.
        List<Tag> list2 = !TextUtils.isEmpty(tagListJson)
                ? (List<Tag>) CommonUtils.INSTANCE.getGson().fromJson(tagListJson, new TagListToken().getType()) : null;
        // BROADCASTER_WALL_TAGS at index 5 uses the joined-text format, not JSON, even though
        // BROADCASTER_WALL_TAG_LIST beside it is JSON.
        List<String> list3 = cursor.isNull(5) ? null : ColumnConverter.splitList(cursor.getString(5));
        String string3 = cursor.isNull(6) ? null : cursor.getString(6);
        String string4 = cursor.isNull(7) ? null : cursor.getString(7);
        String genderMatchCoinJson = cursor.isNull(8) ? null : cursor.getString(8);
        // Empty or NULL text gives null. Otherwise Gson builds a GenderMatchCoin from the JSON
        // written at slot 9.
        GenderMatchCoin genderMatchCoin = !TextUtils.isEmpty(genderMatchCoinJson)
                ? (GenderMatchCoin) CommonUtils.INSTANCE.getGson().fromJson(genderMatchCoinJson, GenderMatchCoin.class) : null;
        List<String> list4 = cursor.isNull(9) ? null : ColumnConverter.splitList(cursor.getString(9));
        // getInt reads the INTEGER written from intValue; index 10 matches slot 11.
        Integer valueOf2 = cursor.isNull(10) ? null : Integer.valueOf(cursor.getInt(10));
        // Index 11 is the joined broadcaster id list bound at slot 12.
        List<String> list5 = cursor.isNull(11) ? null : ColumnConverter.splitList(cursor.getString(11));
        // INIT_TAB at index 12 is the second Integer column.
        Integer valueOf3 = cursor.isNull(12) ? null : Integer.valueOf(cursor.getInt(12));
        // Any nonzero stored value reads as true and zero as false, so 1 gives true and 0 gives
        // false. Indexes 13 to 31 match bind slots 14 to 32.
        Boolean valueOf4 = cursor.isNull(13) ? null : Boolean.valueOf(cursor.getShort(13) != 0);
        Boolean valueOf5 = cursor.isNull(14) ? null : Boolean.valueOf(cursor.getShort(14) != 0);
        Boolean valueOf6 = cursor.isNull(15) ? null : Boolean.valueOf(cursor.getShort(15) != 0);
        Boolean valueOf7 = cursor.isNull(16) ? null : Boolean.valueOf(cursor.getShort(16) != 0);
        Boolean valueOf8 = cursor.isNull(17) ? null : Boolean.valueOf(cursor.getShort(17) != 0);
        Boolean valueOf9 = cursor.isNull(18) ? null : Boolean.valueOf(cursor.getShort(18) != 0);
        Boolean valueOf10 = cursor.isNull(19) ? null : Boolean.valueOf(cursor.getShort(19) != 0);
        Boolean valueOf11 = cursor.isNull(20) ? null : Boolean.valueOf(cursor.getShort(20) != 0);
        Boolean valueOf12 = cursor.isNull(21) ? null : Boolean.valueOf(cursor.getShort(21) != 0);
        Boolean valueOf13 = cursor.isNull(22) ? null : Boolean.valueOf(cursor.getShort(22) != 0);
        Boolean valueOf14 = cursor.isNull(23) ? null : Boolean.valueOf(cursor.getShort(23) != 0);
        Boolean valueOf15 = cursor.isNull(24) ? null : Boolean.valueOf(cursor.getShort(24) != 0);
        Boolean valueOf16 = cursor.isNull(25) ? null : Boolean.valueOf(cursor.getShort(25) != 0);
        Boolean valueOf17 = cursor.isNull(26) ? null : Boolean.valueOf(cursor.getShort(26) != 0);
        Boolean valueOf18 = cursor.isNull(27) ? null : Boolean.valueOf(cursor.getShort(27) != 0);
        Boolean valueOf19 = cursor.isNull(28) ? null : Boolean.valueOf(cursor.getShort(28) != 0);
        Boolean valueOf20 = cursor.isNull(29) ? null : Boolean.valueOf(cursor.getShort(29) != 0);
        Boolean valueOf21 = cursor.isNull(30) ? null : Boolean.valueOf(cursor.getShort(30) != 0);
        Boolean valueOf22 = cursor.isNull(31) ? null : Boolean.valueOf(cursor.getShort(31) != 0);
        String lpDiscountText = cursor.isNull(32) ? null : cursor.getString(32);
        // Empty or NULL text gives null. Other text goes to the BigDecimal constructor, which
        // accepts the plain or exponent form that toString produced; for example "0.85" becomes
        // 0.85 with scale 2. Text that is not a number makes the constructor throw
        // NumberFormatException.
        BigDecimal lpDiscount = !TextUtils.isEmpty(lpDiscountText) ? new BigDecimal(lpDiscountText) : null;
        String lpPromotionDiscountText = cursor.isNull(33) ? null : cursor.getString(33);
        BigDecimal lpPromotionDiscount = !TextUtils.isEmpty(lpPromotionDiscountText)
                ? new BigDecimal(lpPromotionDiscountText) : null;
        // Index 41 is the USER_INVITATION column bound at slot 42.
        String userInvitationJson = cursor.isNull(41) ? null : cursor.getString(41);
        Invite userInvitation = userInvitationJson != null
                ? (Invite) CommonUtils.INSTANCE.getGson().fromJson(userInvitationJson, Invite.class) : null;
        String vallaRiaConfigJson = cursor.isNull(45) ? null : cursor.getString(45);
        // Index 45 is FLASH_CHAT_CONFIG. Empty or NULL text gives null, and other text is parsed
        // into a VallaRiaDataConfig.
        VallaRiaDataConfig vallaRiaConfig = !TextUtils.isEmpty(vallaRiaConfigJson)
                ? (VallaRiaDataConfig) CommonUtils.INSTANCE.getGson().fromJson(vallaRiaConfigJson, VallaRiaDataConfig.class)
                : null;
        // The arguments follow ordinal order 0 to 46. From index 34 on, except the Invite and
        // VallaRiaDataConfig values parsed above, the columns are read inline in the argument
        // list. For example, index 35 is PAY_CHANNELS, split back into a list, and index 39 is
        // TAB_TYPE, read with getInt.
        configStrategy = new ConfigStrategy(
            valueOf, string, string2, list, list2, list3, string3, string4, genderMatchCoin,
            list4, valueOf2, list5, valueOf3, valueOf4, valueOf5, valueOf6, valueOf7,
            valueOf8, valueOf9, valueOf10, valueOf11, valueOf12, valueOf13, valueOf14,
            valueOf15, valueOf16, valueOf17, valueOf18, valueOf19, valueOf20, valueOf21,
            valueOf22,
            lpDiscount,
            lpPromotionDiscount,
            cursor.isNull(34) ? null : ColumnConverter.splitList(cursor.getString(34)),
            cursor.isNull(35) ? null : ColumnConverter.splitList(cursor.getString(35)),
            cursor.isNull(36) ? null : cursor.getString(36),
            cursor.isNull(37) ? null : cursor.getString(37),
            cursor.isNull(38) ? null : ColumnConverter.splitList(cursor.getString(38)),
            cursor.isNull(39) ? null : Integer.valueOf(cursor.getInt(39)),
            cursor.isNull(40) ? null : ColumnConverter.splitList(cursor.getString(40)),
            userInvitation,
            cursor.isNull(42) ? null : ColumnConverter.splitList(cursor.getString(42)),
            cursor.isNull(43) ? null : ColumnConverter.splitList(cursor.getString(43)),
            cursor.isNull(44) ? null : cursor.getString(44),
            vallaRiaConfig,
            cursor.isNull(46) ? null : ColumnConverter.splitList(cursor.getString(46)));
        return configStrategy;
    }

    @Override
    public final Long updateKeyAfterInsert(ConfigStrategy entity, long rowId) {
        // rowId is the new SQLite row id, and because _id is INTEGER PRIMARY KEY it equals the _id
        // just assigned. For example, if the largest id used so far is 4, the next insert gives 5.
        // The entity is updated in place and the same value is returned as the key.
        entity.setId(Long.valueOf(rowId));
        return Long.valueOf(rowId);
    }

    @Override
    public final Long getKey(ConfigStrategy entity) {
        // A null entity gives a null key, as does an entity that has not been inserted yet.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public final boolean hasKey(ConfigStrategy entity) {
        // True only once an id is set, either by the caller or by updateKeyAfterInsert. The entity
        // itself must not be null, because getId is called on it directly.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true tells AbstractDao that entities of this type may be updated after they
        // are loaded.
        return true;
    }

    // Only AbstractDao.refresh() reads into an existing entity, and the app never calls it.
    @Override
    public final void readEntity(Cursor cursor, ConfigStrategy entity, int offset) {
        // Every call ends in an UnsupportedOperationException with the message "refresh", and no
        // field of the entity is changed.
        throw new UnsupportedOperationException("refresh");
    }
}
