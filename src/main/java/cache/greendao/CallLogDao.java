/*
 * Maps CallLog objects to rows of the CALL_LOG table and back for greenDAO's AbstractDao, which
 * calls these overrides. bindValues fills an insert or update statement in column order. The two
 * readEntity forms either build a new object or refresh an existing one from a cursor row,
 * starting at a given offset. updateKeyAfterInsert writes SQLite's new row id back into the
 * object, so a log inserted without an id comes out holding one.
 */
package cache.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import vip.weixiang.bean.repo.CallLog;

/**
 * DAO for the CallLog entity in the "CALL_LOG" table. As in UserDao, a field's Properties ordinal
 * is its CREATE TABLE position and cursor index, and that index plus one is its bind slot.
 */
public final class CallLogDao extends AbstractDao<CallLog, Long> {
    /**
     * The same name is quoted again in createTable and dropTable, so a rename has to be made in
     * all three places.
     */
    public static final String TABLENAME = "CALL_LOG";

    /**
     * Object types (Long, String) mark the columns that may hold NULL and primitive types mark the
     * NOT NULL ones, matching createTable; the true flag marks LogId as the primary key.
     */
    public static class Properties {
        public static final Property LogId = new Property(0, Long.class, "logId", true, "LOG_ID");
        public static final Property LocalUserId = new Property(1, String.class, "localUserId", false, "LOCAL_USER_ID");
        public static final Property UserId = new Property(2, String.class, "userId", false, "USER_ID");
        public static final Property NickName = new Property(3, String.class, "nickName", false, "NICK_NAME");
        public static final Property Avatar = new Property(4, String.class, "avatar", false, "AVATAR");
        public static final Property CallTime = new Property(5, long.class, "callTime", false, "CALL_TIME");
        public static final Property PickUpTime = new Property(6, long.class, "pickUpTime", false, "PICK_UP_TIME");
        public static final Property HangUpTime = new Property(7, long.class, "hangUpTime", false, "HANG_UP_TIME");
        /**
         * Stored as INTEGER 1 or 0, because SQLite has no boolean column type.
         */
        public static final Property IsCallOut = new Property(8, boolean.class, "isCallOut", false, "IS_CALL_OUT");
        public static final Property CallStatus = new Property(9, int.class, "callStatus", false, "CALL_STATUS");
    }

    /**
     * The DaoConfig carries this table's columns and identity scope; DataService passes in its own
     * clone of it.
     */
    public CallLogDao(DaoConfig daoConfig) {
        super(daoConfig);
    }

    /**
     * With ifNotExists true, calling this on a database that already has the table does nothing;
     * with false, SQLite raises an error for the existing table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // LOG_ID is INTEGER PRIMARY KEY AUTOINCREMENT, so it is SQLite's rowid. Binding NULL to it
        // lets SQLite choose the next id, and it never reuses the id of a deleted row.
        db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "\"CALL_LOG\" (" +
                "\"LOG_ID\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"LOCAL_USER_ID\" TEXT," +
                "\"USER_ID\" TEXT," +
                "\"NICK_NAME\" TEXT," +
                "\"AVATAR\" TEXT," +
                "\"CALL_TIME\" INTEGER NOT NULL ," +
                "\"PICK_UP_TIME\" INTEGER NOT NULL ," +
                "\"HANG_UP_TIME\" INTEGER NOT NULL ," +
                "\"IS_CALL_OUT\" INTEGER NOT NULL ," +
                "\"CALL_STATUS\" INTEGER NOT NULL );");
    }

    /**
     * With ifExists false, dropping a table that is not there raises an SQLite error.
     */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CALL_LOG\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CallLog log) {
        // Bindings are cleared first so that a null field leaves its slot NULL. Otherwise the
        // statement, which is reused, would keep the value bound for the previous entity.
        stmt.clearBindings();
        Long logId = log.getLogId();
        // Example: a new log with logId null and callTime 5000 leaves slot 1 NULL and binds 5000
        // at slot 6. SQLite then assigns a row id such as 7, and updateKeyAfterInsert copies it
        // into the object.
        if (logId != null) {
            stmt.bindLong(1, logId);
        }
        String localUserId = log.getLocalUserId();
        if (localUserId != null) {
            stmt.bindString(2, localUserId);
        }
        String userId = log.getUserId();
        if (userId != null) {
            stmt.bindString(3, userId);
        }
        String nickName = log.getNickName();
        if (nickName != null) {
            stmt.bindString(4, nickName);
        }
        String avatar = log.getAvatar();
        if (avatar != null) {
            stmt.bindString(5, avatar);
        }
        // The times and the status are primitives, so they are always bound and never NULL, which
        // their NOT NULL columns require.
        stmt.bindLong(6, log.getCallTime());
        stmt.bindLong(7, log.getPickUpTime());
        stmt.bindLong(8, log.getHangUpTime());
        // true is bound as 1 and false as 0; readEntity turns any nonzero value back into true.
        stmt.bindLong(9, log.getIsCallOut() ? 1L : 0L);
        stmt.bindLong(10, log.getCallStatus());
    }

    /**
     * Same bindings as the DatabaseStatement form, for a raw Android SQLiteStatement. Both forms
     * must change together whenever a column is added or moved.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, CallLog log) {
        stmt.clearBindings();
        Long logId = log.getLogId();
        if (logId != null) {
            stmt.bindLong(1, logId);
        }
        String localUserId = log.getLocalUserId();
        if (localUserId != null) {
            stmt.bindString(2, localUserId);
        }
        String userId = log.getUserId();
        if (userId != null) {
            stmt.bindString(3, userId);
        }
        String nickName = log.getNickName();
        if (nickName != null) {
            stmt.bindString(4, nickName);
        }
        String avatar = log.getAvatar();
        if (avatar != null) {
            stmt.bindString(5, avatar);
        }
        stmt.bindLong(6, log.getCallTime());
        stmt.bindLong(7, log.getPickUpTime());
        stmt.bindLong(8, log.getHangUpTime());
        stmt.bindLong(9, log.getIsCallOut() ? 1L : 0L);
        stmt.bindLong(10, log.getCallStatus());
    }

    @Override
    protected final Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor row. The key is the first of
        // those columns and reads as null when it is NULL.
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    protected final CallLog readEntity(Cursor cursor, int offset) {
        // Nullable columns are checked with isNull first, because getLong or getString on a NULL
        // column would not return null; NOT NULL columns are read directly. Example: with offset
        // 0, index 8 is IS_CALL_OUT, so a stored 1 gives isCallOut true.
        return new CallLog(
                cursor.isNull(offset) ? null : cursor.getLong(offset),
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2),
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3),
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4),
                cursor.getLong(offset + 5),
                cursor.getLong(offset + 6),
                cursor.getLong(offset + 7),
                cursor.getShort(offset + 8) != 0,
                cursor.getInt(offset + 9));
    }

    /**
     * Refreshes an existing object in place, using the same column mapping as the constructor form
     * above, so the two must stay in step.
     */
    @Override
    protected final void readEntity(Cursor cursor, CallLog log, int offset) {
        log.setLogId(cursor.isNull(offset) ? null : cursor.getLong(offset));
        log.setLocalUserId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        log.setUserId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        log.setNickName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        log.setAvatar(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        log.setCallTime(cursor.getLong(offset + 5));
        log.setPickUpTime(cursor.getLong(offset + 6));
        log.setHangUpTime(cursor.getLong(offset + 7));
        log.setIsCallOut(cursor.getShort(offset + 8) != 0);
        log.setCallStatus(cursor.getInt(offset + 9));
    }

    @Override
    protected final Long updateKeyAfterInsert(CallLog log, long rowId) {
        // rowId is the new LOG_ID, since that column is the INTEGER PRIMARY KEY. Storing it on the
        // object lets later updates and deletes find the row.
        log.setLogId(rowId);
        return rowId;
    }

    @Override
    protected final Long getKey(CallLog log) {
        // Returns null both for a null entity and for one that was never inserted.
        return log != null ? log.getLogId() : null;
    }

    @Override
    protected final boolean hasKey(CallLog log) {
        // An entity without an id counts as not stored yet. Unlike getKey, this dereferences log
        // without a null check.
        return log.getLogId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // CallLog has setters for every column, which updateKeyAfterInsert and the in-place
        // readEntity rely on.
        return true;
    }
}
