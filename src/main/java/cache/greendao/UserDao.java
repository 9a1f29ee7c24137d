/*
 * Maps the User entity to a SQLite table named USER through greenDAO's AbstractDao, keyed by a
 * text user id. Properties fixes each column's ordinal, Java type and column name; createTable and
 * dropTable emit the matching DDL; the two bindValues overloads write an entity into a prepared
 * insert or update statement; readEntity and readKey turn a cursor row back into a User or just
 * its key. All of these depend on one shared column order: a property's ordinal is its cursor
 * index, and ordinal plus one is its bind index. The tags list is the only field that is converted
 * before storage, through ColumnConverter, both on the way in and on the way out.
 */
package cache.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import converter.ColumnConverter;

import java.util.List;

import vip.weixiang.bean.repo.User;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * The second type argument, String, is the key type, so every key method below returns the user id
 * string rather than a numeric row id.
 */
public final class UserDao extends AbstractDao<User, String> {
    /**
     * Same name as the quoted "USER" literal in createTable and dropTable; renaming the table
     * means changing all three together.
     */
    public static final String TABLENAME = "USER";
    public final ColumnConverter tagsListConverter;

    /**
     * Each Property takes ordinal, Java type, field name, primary-key flag and column name, in
     * that order. The ordinal must equal the column's position in createTable, since bindValues
     * and readEntity use hard-coded positions derived from it.
     */
    public static class Properties {
        /**
         * Example of the index rule: Age has ordinal 0, is bound at index 1 in bindValues and is
         * read from cursor index 0 in readEntity.
         */
        public static final Property Age = new Property(0, Integer.class, "age", false, "AGE");
        public static final Property AuditStatus = new Property(1, Integer.class, "auditStatus", false, "AUDIT_STATUS");
        public static final Property AvailableCoins = new Property(2, Integer.class, "availableCoins", false, "AVAILABLE_COINS");
        public static final Property Avatar = new Property(3, String.class, "avatar", false, "AVATAR");
        public static final Property AvatarMiddleThumbUrl = new Property(4, String.class, "avatarMiddleThumbUrl", false, "AVATAR_MIDDLE_THUMB_URL");
        public static final Property AvatarThumbUrl = new Property(5, String.class, "avatarThumbUrl", false, "AVATAR_THUMB_URL");
        public static final Property AvatarUrl = new Property(6, String.class, "avatarUrl", false, "AVATAR_URL");
        public static final Property Birthday = new Property(7, String.class, "birthday", false, "BIRTHDAY");
        public static final Property Country = new Property(8, String.class, "country", false, "COUNTRY");
        /**
         * Long rather than Integer, so the value is bound and read as a 64-bit long with no
         * narrowing.
         */
        public static final Property CreateTime = new Property(9, Long.class, "createTime", false, "CREATE_TIME");
        public static final Property FirstRechargeTime = new Property(10, Long.class, "firstRechargeTime", false, "FIRST_RECHARGE_TIME");
        public static final Property FollowNum = new Property(11, Integer.class, "followNum", false, "FOLLOW_NUM");
        public static final Property Gender = new Property(12, Integer.class, "gender", false, "GENDER");
        public static final Property Grade = new Property(13, Integer.class, "grade", false, "GRADE");
        /**
         * Boolean properties are stored in INTEGER columns as 1 or 0, and null stays NULL; the
         * same holds for every Is* property below.
         */
        public static final Property IsAnswer = new Property(14, Boolean.class, "isAnswer", false, "IS_ANSWER");
        public static final Property IsBlock = new Property(15, Boolean.class, "isBlock", false, "IS_BLOCK");
        public static final Property IsHavePassword = new Property(16, Boolean.class, "isHavePassword", false, "IS_HAVE_PASSWORD");
        public static final Property IsInternal = new Property(17, Boolean.class, "isInternal", false, "IS_INTERNAL");
        public static final Property IsMultiple = new Property(18, Boolean.class, "isMultiple", false, "IS_MULTIPLE");
        public static final Property IsRecharge = new Property(19, Boolean.class, "isRecharge", false, "IS_RECHARGE");
        public static final Property IsReview = new Property(20, Boolean.class, "isReview", false, "IS_REVIEW");
        public static final Property IsSwitchNotDisturbCall = new Property(21, Boolean.class, "isSwitchNotDisturbCall", false, "IS_SWITCH_NOT_DISTURB_CALL");
        public static final Property IsSwitchNotDisturbIm = new Property(22, Boolean.class, "isSwitchNotDisturbIm", false, "IS_SWITCH_NOT_DISTURB_IM");
        public static final Property IsVip = new Property(23, Boolean.class, "isVip", false, "IS_VIP");
        public static final Property Level = new Property(24, Integer.class, "level", false, "LEVEL");
        public static final Property LoginPkgName = new Property(25, String.class, "loginPkgName", false, "LOGIN_PKG_NAME");
        public static final Property Nickname = new Property(26, String.class, "nickname", false, "NICKNAME");
        public static final Property PraiseNum = new Property(27, Integer.class, "praiseNum", false, "PRAISE_NUM");
        public static final Property RegisterCountry = new Property(28, String.class, "registerCountry", false, "REGISTER_COUNTRY");
        public static final Property RegisterPkgName = new Property(29, String.class, "registerPkgName", false, "REGISTER_PKG_NAME");
        public static final Property RongcloudToken = new Property(30, String.class, "rongcloudToken", false, "RONGCLOUD_TOKEN");
        /**
         * Declared as String because the column is TEXT. The entity field is a List<String>,
         * converted on write and on read through ColumnConverter.
         */
        public static final Property TagsList = new Property(31, String.class, "tagsList", false, "TAGS_LIST");
        /**
         * The only Property whose primary-key flag is true. It sits at ordinal 32, in the middle
         * of the column list, so the key is read from index 32 and bound at index 33, not from the
         * first column.
         */
        public static final Property UserId = new Property(32, String.class, "userId", true, "USER_ID");
        public static final Property UserType = new Property(33, Integer.class, "userType", false, "USER_TYPE");
        /**
         * Ordinals keep counting past the key column; IsFirstRegister is 34 and binds at 35.
         */
        public static final Property IsFirstRegister = new Property(34, Boolean.class, "isFirstRegister", false, "IS_FIRST_REGISTER");
        /**
         * Highest ordinal, 35. readEntity reads it straight into the last constructor argument
         * rather than into a local.
         */
        public static final Property UserToken = new Property(35, String.class, "userToken", false, "USER_TOKEN");
    }

    /**
     * z chooses "DROP TABLE IF EXISTS", which does nothing when the table is missing; with z
     * false, SQLite raises an error in that case.
     */
    public static void dropTable(Database db, boolean z) {
        StringBuilder sql = new StringBuilder("DROP TABLE ");
        sql.append(z ? "IF EXISTS " : "");
        sql.append("\"USER\"");
        db.execSQL(sql.toString());
    }

    public UserDao(DaoConfig daoConfig) {
        super(daoConfig);
        this.tagsListConverter = new ColumnConverter(17);
    }

    /**
     * z chooses "CREATE TABLE IF NOT EXISTS", so calling it on a database that already has the
     * table does nothing instead of failing.
     */
    public static void createTable(Database db, boolean z) {
        StringBuilder sql = new StringBuilder("CREATE TABLE ");
        sql.append(z ? "IF NOT EXISTS " : "");
        sql.append("\"USER\" (");
        // Columns are appended in ordinal order from Properties; inserting or moving one here
        // shifts every cursor index in readEntity and every bind index in bindValues after it.
        sql.append("\"AGE\" INTEGER,");
        sql.append("\"AUDIT_STATUS\" INTEGER,");
        sql.append("\"AVAILABLE_COINS\" INTEGER,");
        sql.append("\"AVATAR\" TEXT,");
        sql.append("\"AVATAR_MIDDLE_THUMB_URL\" TEXT,");
        sql.append("\"AVATAR_THUMB_URL\" TEXT,");
        sql.append("\"AVATAR_URL\" TEXT,");
        sql.append("\"BIRTHDAY\" TEXT,");
        sql.append("\"COUNTRY\" TEXT,");
        sql.append("\"CREATE_TIME\" INTEGER,");
        sql.append("\"FIRST_RECHARGE_TIME\" INTEGER,");
        sql.append("\"FOLLOW_NUM\" INTEGER,");
        sql.append("\"GENDER\" INTEGER,");
        sql.append("\"GRADE\" INTEGER,");
        // All Boolean fields use INTEGER columns, which is what makes the 1L/0L binding and the
        // getShort read-back work.
        sql.append("\"IS_ANSWER\" INTEGER,");
        sql.append("\"IS_BLOCK\" INTEGER,");
        sql.append("\"IS_HAVE_PASSWORD\" INTEGER,");
        sql.append("\"IS_INTERNAL\" INTEGER,");
        sql.append("\"IS_MULTIPLE\" INTEGER,");
        sql.append("\"IS_RECHARGE\" INTEGER,");
        sql.append("\"IS_REVIEW\" INTEGER,");
        sql.append("\"IS_SWITCH_NOT_DISTURB_CALL\" INTEGER,");
        sql.append("\"IS_SWITCH_NOT_DISTURB_IM\" INTEGER,");
        sql.append("\"IS_VIP\" INTEGER,");
        sql.append("\"LEVEL\" INTEGER,");
        sql.append("\"LOGIN_PKG_NAME\" TEXT,");
        sql.append("\"NICKNAME\" TEXT,");
        sql.append("\"PRAISE_NUM\" INTEGER,");
        sql.append("\"REGISTER_COUNTRY\" TEXT,");
        sql.append("\"REGISTER_PKG_NAME\" TEXT,");
        sql.append("\"RONGCLOUD_TOKEN\" TEXT,");
        // Plain TEXT column holding the joined form of the tags list, not a list type.
        sql.append("\"TAGS_LIST\" TEXT,");
        // The only constrained column: USER_ID is the primary key and cannot be NULL, so inserting
        // a User whose userId is null fails.
        sql.append("\"USER_ID\" TEXT PRIMARY KEY NOT NULL ,");
        sql.append("\"USER_TYPE\" INTEGER,");
        sql.append("\"IS_FIRST_REGISTER\" INTEGER,");
        // Last column, closing the column list and the statement.
        sql.append("\"USER_TOKEN\" TEXT);");
        db.execSQL(sql.toString());
    }

    /**
     * Fills a prepared statement from a User, binding each non-null field at its ordinal plus one,
     * because SQLite parameters are numbered from 1.
     */
    @Override
    public final void bindValues(SQLiteStatement statement, User user) {
        // The statement can be reused across entities, so cleared bindings keep a previous
        // entity's values from leaking into fields that are null now.
        statement.clearBindings();
        // Fields that are null are simply not bound; an unbound parameter is NULL in SQLite, which
        // readEntity turns back into null.
        Integer age = user.getAge();
        if (age != null) {
            // Integer values widen into bindLong, as SQLite integer columns hold 64-bit values.
            statement.bindLong(1, age.intValue());
        }
        Integer auditStatus = user.getAuditStatus();
        if (auditStatus != null) {
            statement.bindLong(2, auditStatus.intValue());
        }
        Integer availableCoins = user.getAvailableCoins();
        if (availableCoins != null) {
            statement.bindLong(3, availableCoins.intValue());
        }
        String avatar = user.getAvatar();
        if (avatar != null) {
            statement.bindString(4, avatar);
        }
        String avatarMiddleThumbUrl = user.getAvatarMiddleThumbUrl();
        if (avatarMiddleThumbUrl != null) {
            statement.bindString(5, avatarMiddleThumbUrl);
        }
        String avatarThumbUrl = user.getAvatarThumbUrl();
        if (avatarThumbUrl != null) {
            statement.bindString(6, avatarThumbUrl);
        }
        String avatarUrl = user.getAvatarUrl();
        if (avatarUrl != null) {
            statement.bindString(7, avatarUrl);
        }
        String birthday = user.getBirthday();
        if (birthday != null) {
            statement.bindString(8, birthday);
        }
        String country = user.getCountry();
        if (country != null) {
            statement.bindString(9, country);
        }
        // Long fields bind without conversion, so the full 64-bit range is kept.
        Long createTime = user.getCreateTime();
        if (createTime != null) {
            statement.bindLong(10, createTime.longValue());
        }
        Long firstRechargeTime = user.getFirstRechargeTime();
        if (firstRechargeTime != null) {
            statement.bindLong(11, firstRechargeTime.longValue());
        }
        Integer followNum = user.getFollowNum();
        if (followNum != null) {
            statement.bindLong(12, followNum.intValue());
        }
        Integer gender = user.getGender();
        if (gender != null) {
            statement.bindLong(13, gender.intValue());
        }
        Integer grade = user.getGrade();
        if (grade != null) {
            statement.bindLong(14, grade.intValue());
        }
        Boolean isAnswer = user.getIsAnswer();
        if (isAnswer != null) {
            // true becomes 1 and false becomes 0; readEntity reads any non-zero value as true.
            statement.bindLong(15, isAnswer.booleanValue() ? 1L : 0L);
        }
        Boolean isBlock = user.getIsBlock();
        if (isBlock != null) {
            statement.bindLong(16, isBlock.booleanValue() ? 1L : 0L);
        }
        Boolean isHavePassword = user.getIsHavePassword();
        if (isHavePassword != null) {
            statement.bindLong(17, isHavePassword.booleanValue() ? 1L : 0L);
        }
        Boolean isInternal = user.getIsInternal();
        if (isInternal != null) {
            statement.bindLong(18, isInternal.booleanValue() ? 1L : 0L);
        }
        Boolean isMultiple = user.getIsMultiple();
        if (isMultiple != null) {
            statement.bindLong(19, isMultiple.booleanValue() ? 1L : 0L);
        }
        Boolean isRecharge = user.getIsRecharge();
        if (isRecharge != null) {
            statement.bindLong(20, isRecharge.booleanValue() ? 1L : 0L);
        }
        Boolean isReview = user.getIsReview();
        if (isReview != null) {
            statement.bindLong(21, isReview.booleanValue() ? 1L : 0L);
        }
        Boolean isSwitchNotDisturbCall = user.getIsSwitchNotDisturbCall();
        if (isSwitchNotDisturbCall != null) {
            statement.bindLong(22, isSwitchNotDisturbCall.booleanValue() ? 1L : 0L);
        }
        Boolean isSwitchNotDisturbIm = user.getIsSwitchNotDisturbIm();
        if (isSwitchNotDisturbIm != null) {
            statement.bindLong(23, isSwitchNotDisturbIm.booleanValue() ? 1L : 0L);
        }
        Boolean isVip = user.getIsVip();
        if (isVip != null) {
            statement.bindLong(24, isVip.booleanValue() ? 1L : 0L);
        }
        Integer level = user.getLevel();
        if (level != null) {
            statement.bindLong(25, level.intValue());
        }
        String loginPkgName = user.getLoginPkgName();
        if (loginPkgName != null) {
            statement.bindString(26, loginPkgName);
        }
        String nickname = user.getNickname();
        if (nickname != null) {
            statement.bindString(27, nickname);
        }
        Integer praiseNum = user.getPraiseNum();
        if (praiseNum != null) {
            statement.bindLong(28, praiseNum.intValue());
        }
        String registerCountry = user.getRegisterCountry();
        if (registerCountry != null) {
            statement.bindString(29, registerCountry);
        }
        String registerPkgName = user.getRegisterPkgName();
        if (registerPkgName != null) {
            statement.bindString(30, registerPkgName);
        }
        String rongcloudToken = user.getRongcloudToken();
        if (rongcloudToken != null) {
            statement.bindString(31, rongcloudToken);
        }
        // Index 32 belongs to the tags list, since TagsList has ordinal 31.
        List<String> tagsList = user.getTagsList();
        if (tagsList != null) {
            this.tagsListConverter.getClass();
            // The list is stored as the string returned by ColumnConverter.joinList, and readEntity turns
            // it back with ColumnConverter.splitList. Any change to one side must keep the other able to
            // read rows already on disk. An empty list is still bound, so it stays distinct from a null
            // list, which is left NULL.
            statement.bindString(32, ColumnConverter.joinList(tagsList));
        }
        // The key is bound at 33. If it is null the parameter stays NULL, which the NOT NULL
        // primary key rejects.
        String userId = user.getUserId();
        if (userId != null) {
            statement.bindString(33, userId);
        }
        // Fields after the key keep the ordinal-plus-one rule: userType goes to 34 and
        // isFirstRegister to 35.
        Integer userType = user.getUserType();
        if (userType != null) {
            statement.bindLong(34, userType.intValue());
        }
        Boolean isFirstRegister = user.getIsFirstRegister();
        if (isFirstRegister != null) {
            statement.bindLong(35, isFirstRegister.booleanValue() ? 1L : 0L);
        }
        // Last parameter, index 36, matching UserToken's ordinal 35.
        String userToken = user.getUserToken();
        if (userToken != null) {
            statement.bindString(36, userToken);
        }
    }

    /**
     * Same bindings as the SQLiteStatement overload, but against greenDAO's DatabaseStatement
     * wrapper. The two bodies must stay identical in index and conversion, or rows would differ
     * depending on which path wrote them.
     */
    @Override
    public final void bindValues(DatabaseStatement statement, User user) {
        statement.clearBindings();
        Integer age = user.getAge();
        if (age != null) {
            statement.bindLong(1, age.intValue());
        }
        Integer auditStatus = user.getAuditStatus();
        if (auditStatus != null) {
            statement.bindLong(2, auditStatus.intValue());
        }
        Integer availableCoins = user.getAvailableCoins();
        if (availableCoins != null) {
            statement.bindLong(3, availableCoins.intValue());
        }
        String avatar = user.getAvatar();
        if (avatar != null) {
            statement.bindString(4, avatar);
        }
        String avatarMiddleThumbUrl = user.getAvatarMiddleThumbUrl();
        if (avatarMiddleThumbUrl != null) {
            statement.bindString(5, avatarMiddleThumbUrl);
        }
        String avatarThumbUrl = user.getAvatarThumbUrl();
        if (avatarThumbUrl != null) {
            statement.bindString(6, avatarThumbUrl);
        }
        String avatarUrl = user.getAvatarUrl();
        if (avatarUrl != null) {
            statement.bindString(7, avatarUrl);
        }
        String birthday = user.getBirthday();
        if (birthday != null) {
            statement.bindString(8, birthday);
        }
        String country = user.getCountry();
        if (country != null) {
            statement.bindString(9, country);
        }
        Long createTime = user.getCreateTime();
        if (createTime != null) {
            statement.bindLong(10, createTime.longValue());
        }
        Long firstRechargeTime = user.getFirstRechargeTime();
        if (firstRechargeTime != null) {
            statement.bindLong(11, firstRechargeTime.longValue());
        }
        Integer followNum = user.getFollowNum();
        if (followNum != null) {
            statement.bindLong(12, followNum.intValue());
        }
        Integer gender = user.getGender();
        if (gender != null) {
            statement.bindLong(13, gender.intValue());
        }
        Integer grade = user.getGrade();
        if (grade != null) {
            statement.bindLong(14, grade.intValue());
        }
        Boolean isAnswer = user.getIsAnswer();
        if (isAnswer != null) {
            statement.bindLong(15, isAnswer.booleanValue() ? 1L : 0L);
        }
        Boolean isBlock = user.getIsBlock();
        if (isBlock != null) {
            statement.bindLong(16, isBlock.booleanValue() ? 1L : 0L);
        }
        Boolean isHavePassword = user.getIsHavePassword();
        if (isHavePassword != null) {
            statement.bindLong(17, isHavePassword.booleanValue() ? 1L : 0L);
        }
        Boolean isInternal = user.getIsInternal();
        if (isInternal != null) {
            statement.bindLong(18, isInternal.booleanValue() ? 1L : 0L);
        }
        Boolean isMultiple = user.getIsMultiple();
        if (isMultiple != null) {
            statement.bindLong(19, isMultiple.booleanValue() ? 1L : 0L);
        }
        Boolean isRecharge = user.getIsRecharge();
        if (isRecharge != null) {
            statement.bindLong(20, isRecharge.booleanValue() ? 1L : 0L);
        }
        Boolean isReview = user.getIsReview();
        if (isReview != null) {
            statement.bindLong(21, isReview.booleanValue() ? 1L : 0L);
        }
        Boolean isSwitchNotDisturbCall = user.getIsSwitchNotDisturbCall();
        if (isSwitchNotDisturbCall != null) {
            statement.bindLong(22, isSwitchNotDisturbCall.booleanValue() ? 1L : 0L);
        }
        Boolean isSwitchNotDisturbIm = user.getIsSwitchNotDisturbIm();
        if (isSwitchNotDisturbIm != null) {
            statement.bindLong(23, isSwitchNotDisturbIm.booleanValue() ? 1L : 0L);
        }
        Boolean isVip = user.getIsVip();
        if (isVip != null) {
            statement.bindLong(24, isVip.booleanValue() ? 1L : 0L);
        }
        Integer level = user.getLevel();
        if (level != null) {
            statement.bindLong(25, level.intValue());
        }
        String loginPkgName = user.getLoginPkgName();
        if (loginPkgName != null) {
            statement.bindString(26, loginPkgName);
        }
        String nickname = user.getNickname();
        if (nickname != null) {
            statement.bindString(27, nickname);
        }
        Integer praiseNum = user.getPraiseNum();
        if (praiseNum != null) {
            statement.bindLong(28, praiseNum.intValue());
        }
        String registerCountry = user.getRegisterCountry();
        if (registerCountry != null) {
            statement.bindString(29, registerCountry);
        }
        String registerPkgName = user.getRegisterPkgName();
        if (registerPkgName != null) {
            statement.bindString(30, registerPkgName);
        }
        String rongcloudToken = user.getRongcloudToken();
        if (rongcloudToken != null) {
            statement.bindString(31, rongcloudToken);
        }
        // Same tags handling as in the other overload: a non-null list, even an empty one, is
        // joined and bound at 32, and a null list leaves the column NULL.
        List<String> tagsList = user.getTagsList();
        if (tagsList != null) {
            this.tagsListConverter.getClass();
            statement.bindString(32, ColumnConverter.joinList(tagsList));
        }
        String userId = user.getUserId();
        if (userId != null) {
            statement.bindString(33, userId);
        }
        Integer userType = user.getUserType();
        if (userType != null) {
            statement.bindLong(34, userType.intValue());
        }
        Boolean isFirstRegister = user.getIsFirstRegister();
        if (isFirstRegister != null) {
            statement.bindLong(35, isFirstRegister.booleanValue() ? 1L : 0L);
        }
        String userToken = user.getUserToken();
        if (userToken != null) {
            statement.bindString(36, userToken);
        }
    }

    /**
     * The key is the entity's own text user id, so the SQLite rowId from the insert is not used to
     * set anything. The entity is returned with its key as it was.
     */
    @Override
    public final String updateKeyAfterInsert(User entity, long rowId) {
        return entity.getUserId();
    }

    /**
     * Returns null both for a null entity and for an entity without a user id.
     */
    @Override
    public final String getKey(User entity) {
        return entity != null ? entity.getUserId() : null;
    }

    /**
     * Unlike getKey, there is no guard here, so entity must be non-null.
     */
    @Override
    public final boolean hasKey(User entity) {
        return entity.getUserId() != null;
    }

    /**
     * Always true for User.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    // Only AbstractDao.refresh() reads into an existing entity, and the app never calls it.
    @Override
    public final void readEntity(Cursor cursor, User entity, int offset) {
        throw new UnsupportedOperationException("refresh");
    }

    /**
     * Builds a new User from the current cursor row using fixed positions 0 to 35, in the same
     * order as the CREATE TABLE columns.
     */
    @Override
    // offset is always 0 here: the app loads no joined (deep) rows.
    public final User readEntity(Cursor cursor, int offset) {
        // isNull is checked before each getter, so a NULL column gives a null field rather than a
        // number such as 0 from getInt.
        Integer age = cursor.isNull(0) ? null : Integer.valueOf(cursor.getInt(0));
        Integer auditStatus = cursor.isNull(1) ? null : Integer.valueOf(cursor.getInt(1));
        Integer availableCoins = cursor.isNull(2) ? null : Integer.valueOf(cursor.getInt(2));
        String avatar = cursor.isNull(3) ? null : cursor.getString(3);
        String avatarMiddleThumbUrl = cursor.isNull(4) ? null : cursor.getString(4);
        String avatarThumbUrl = cursor.isNull(5) ? null : cursor.getString(5);
        String avatarUrl = cursor.isNull(6) ? null : cursor.getString(6);
        String birthday = cursor.isNull(7) ? null : cursor.getString(7);
        String country = cursor.isNull(8) ? null : cursor.getString(8);
        // The timestamps are read with getLong, so 64-bit values come back whole.
        Long createTime = cursor.isNull(9) ? null : Long.valueOf(cursor.getLong(9));
        Long firstRechargeTime = cursor.isNull(10) ? null : Long.valueOf(cursor.getLong(10));
        Integer followNum = cursor.isNull(11) ? null : Integer.valueOf(cursor.getInt(11));
        Integer gender = cursor.isNull(12) ? null : Integer.valueOf(cursor.getInt(12));
        Integer grade = cursor.isNull(13) ? null : Integer.valueOf(cursor.getInt(13));
        // Booleans come back as getShort != 0, so a stored 1 gives true, 0 gives false, and NULL
        // gives null.
        Boolean isAnswer = cursor.isNull(14) ? null : Boolean.valueOf(cursor.getShort(14) != 0);
        Boolean isBlock = cursor.isNull(15) ? null : Boolean.valueOf(cursor.getShort(15) != 0);
        Boolean isHavePassword = cursor.isNull(16) ? null : Boolean.valueOf(cursor.getShort(16) != 0);
        Boolean isInternal = cursor.isNull(17) ? null : Boolean.valueOf(cursor.getShort(17) != 0);
        Boolean isMultiple = cursor.isNull(18) ? null : Boolean.valueOf(cursor.getShort(18) != 0);
        Boolean isRecharge = cursor.isNull(19) ? null : Boolean.valueOf(cursor.getShort(19) != 0);
        Boolean isReview = cursor.isNull(20) ? null : Boolean.valueOf(cursor.getShort(20) != 0);
        Boolean isSwitchNotDisturbCall = cursor.isNull(21) ? null : Boolean.valueOf(cursor.getShort(21) != 0);
        Boolean isSwitchNotDisturbIm = cursor.isNull(22) ? null : Boolean.valueOf(cursor.getShort(22) != 0);
        Boolean isVip = cursor.isNull(23) ? null : Boolean.valueOf(cursor.getShort(23) != 0);
        Integer level = cursor.isNull(24) ? null : Integer.valueOf(cursor.getInt(24));
        String loginPkgName = cursor.isNull(25) ? null : cursor.getString(25);
        String nickname = cursor.isNull(26) ? null : cursor.getString(26);
        Integer praiseNum = cursor.isNull(27) ? null : Integer.valueOf(cursor.getInt(27));
        String registerCountry = cursor.isNull(28) ? null : cursor.getString(28);
        String registerPkgName = cursor.isNull(29) ? null : cursor.getString(29);
        String rongcloudToken = cursor.isNull(30) ? null : cursor.getString(30);
        // Inverse of the ColumnConverter.joinList call in bindValues. A NULL column gives a null list,
        // not an empty one.
        List<String> tagsList = cursor.isNull(31) ? null : ColumnConverter.splitList(cursor.getString(31));
        // Cursor index 32 is the key column, the same one readKey reads.
        String userId = cursor.isNull(32) ? null : cursor.getString(32);
        Integer userType = cursor.isNull(33) ? null : Integer.valueOf(cursor.getInt(33));
        Boolean isFirstRegister = cursor.isNull(34) ? null : Boolean.valueOf(cursor.getShort(34) != 0);
        // Arguments are positional and must follow the User constructor's parameter order, which
        // here matches the ordinal order 0 to 35. The last argument reads USER_TOKEN at index 35
        // inline with the same null check.
        return new User(age, auditStatus, availableCoins, avatar, avatarMiddleThumbUrl, avatarThumbUrl, avatarUrl, birthday, country, createTime, firstRechargeTime, followNum, gender, grade, isAnswer, isBlock, isHavePassword, isInternal, isMultiple, isRecharge, isReview, isSwitchNotDisturbCall, isSwitchNotDisturbIm, isVip, level, loginPkgName, nickname, praiseNum, registerCountry, registerPkgName, rongcloudToken, tagsList, userId, userType, isFirstRegister, cursor.isNull(35) ? null : cursor.getString(35));
    }

    /**
     * Reads only the key column, index 32, without building a User. Its index must change together
     * with readEntity's userId read and with the UserId ordinal.
     */
    @Override
    public final String readKey(Cursor cursor, int offset) {
        // A NULL key column gives a null key rather than a string.
        if (cursor.isNull(32)) {
            return null;
        }
        return cursor.getString(32);
    }
}
