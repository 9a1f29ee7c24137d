package t4;

import android.database.Cursor;
import android.text.TextUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;

/**
 * The app's helper for greenDAO schema upgrades by temp tables: the tables are copied aside,
 * dropped, recreated, and the columns both versions share are copied back
 * (app/billing/DatabaseMigrationHelper runs the steps).
 */
public final class MigrationHelper {

    /** Recreates the tables when set; otherwise each DAO's static dropTable/createTable is called. */
    public static WeakReference<ReCreateAllTableListener> weakListener;

    public interface ReCreateAllTableListener {
        void onCreateAllTables(Database db);

        void onDropAllTables(Database db);
    }

    public static boolean isTableExists(Database db, boolean isTemp, String tableName) {
        if (db == null || TextUtils.isEmpty(tableName)) {
            return false;
        }
        String master = isTemp ? "sqlite_temp_master" : "sqlite_master";
        try (Cursor cursor = db.rawQuery("SELECT COUNT(*) FROM " + master + " WHERE type = ? AND name = ?",
                new String[]{"table", tableName})) {
            return cursor.moveToFirst() && cursor.getInt(0) > 0;
        }
    }

    /** Calls the static methodName(Database, boolean) of every DAO class. */
    @SafeVarargs
    public static void reflectMethod(Database db, String methodName, boolean isExists,
            Class<? extends AbstractDao<?, ?>>... daoClasses) {
        try {
            for (Class<? extends AbstractDao<?, ?>> daoClass : daoClasses) {
                daoClass.getDeclaredMethod(methodName, Database.class, boolean.class).invoke(null, db, isExists);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(methodName, e);
        }
    }

    /** One row of PRAGMA table_info; two are equal when their column names are. */
    public static final class TableInfo {
        public String name;
        public boolean notnull;
        public String dfltValue;

        public static List<TableInfo> getTableInfo(Database db, String tableName) {
            List<TableInfo> columns = new ArrayList<>();
            try (Cursor cursor = db.rawQuery("PRAGMA table_info(`" + tableName + "`)", null)) {
                while (cursor.moveToNext()) {
                    TableInfo info = new TableInfo();
                    info.name = cursor.getString(cursor.getColumnIndexOrThrow("name"));
                    info.notnull = cursor.getInt(cursor.getColumnIndexOrThrow("notnull")) == 1;
                    info.dfltValue = cursor.getString(cursor.getColumnIndexOrThrow("dflt_value"));
                    columns.add(info);
                }
            }
            return columns;
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof TableInfo && TextUtils.equals(name, ((TableInfo) o).name);
        }

        @Override
        public int hashCode() {
            return name == null ? 0 : name.hashCode();
        }
    }
}
