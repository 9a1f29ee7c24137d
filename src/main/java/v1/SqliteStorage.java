/*
 * Sets up greenDAO over an SQLite database holding the call log, config strategy and user tables.
 * The master wraps an SQLiteDatabase, registers the three DAOs and hands out DataService sessions
 * built on its registered DAO configs. The nested OpenHelper opens app.db at SCHEMA_VERSION and
 * creates the tables when the file is new.
 */
package v1;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import cache.greendao.CallLogDao;
import cache.greendao.ConfigStrategyDao;
import cache.greendao.UserDao;

import dao.DataService;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * The app's greenDAO master: schema version, table creation and DAO registration.
 */
public class SqliteStorage extends AbstractDaoMaster {
    /**
     * Shared by the master and OpenHelper; raising it makes Android call onUpgrade on an existing
     * app.db.
     */
    public static final int SCHEMA_VERSION = 6;

    public static void createAllTables(Database db, boolean ifNotExists) {
        CallLogDao.createTable(db, ifNotExists);
        ConfigStrategyDao.createTable(db, ifNotExists);
        UserDao.createTable(db, ifNotExists);
    }

    public SqliteStorage(SQLiteDatabase db) {
        super(new StandardDatabase(db), SCHEMA_VERSION);
        registerDaoClass(CallLogDao.class);
        registerDaoClass(ConfigStrategyDao.class);
        registerDaoClass(UserDao.class);
    }

    @Override
    public DataService newSession() {
        // Session scope means that within one session, one row loads as one object instance.
        return new DataService(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DataService newSession(IdentityScopeType type) {
        return new DataService(db, type, daoConfigMap);
    }

    /**
     * Creates the tables on a fresh install; subclasses handle upgrades.
     */
    public abstract static class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context) {
            super(context, "app.db", SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            // With false, any table already present makes creation fail instead of being skipped.
            createAllTables(db, false);
        }
    }
}
