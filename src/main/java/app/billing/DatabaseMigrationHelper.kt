/*
 * Upgrades the local database in three steps. First it copies the User, CallLog and ConfigStrategy
 * tables into temporary tables. Then it drops and recreates those tables from their DAO schemas.
 * Finally it copies back the columns that both versions share. On downgrade it drops and recreates
 * the same three tables and discards their rows. The two loops in onUpgrade must run around the
 * rebuild in this order, because while the real tables are rebuilt the temporary tables hold the
 * only copy of the rows.
 */
package app.billing

import android.content.Context
import android.database.SQLException
import android.database.sqlite.SQLiteDatabase
import android.text.TextUtils
import android.util.Log
import cache.greendao.CallLogDao
import cache.greendao.ConfigStrategyDao
import cache.greendao.UserDao
import java.lang.ref.WeakReference
import org.greenrobot.greendao.AbstractDao
import org.greenrobot.greendao.database.Database
import org.greenrobot.greendao.database.StandardDatabase
import org.greenrobot.greendao.internal.DaoConfig
import t4.MigrationHelper
import v1.SqliteStorage

class DatabaseMigrationHelper(context: Context?) : SqliteStorage.OpenHelper(context) {

    override fun onUpgrade(db: Database, oldVersion: Int, newVersion: Int) {
        // Databases older than version 5 lose every USER row before the copy, so no user rows
        // survive such an upgrade.
        if (oldVersion < 5) {
            db.execSQL("DELETE FROM USER")
        }
        val schemaCallback = SchemaCallback()
        // The same three classes drive the copy, the rebuild and the restore, so a table added
        // here is carried through every step.
        val daoClasses: Array<Class<out AbstractDao<*, *>>> = arrayOf(UserDao::class.java, CallLogDao::class.java, ConfigStrategyDao::class.java)
        // This weak reference is read back after the copy; if it has been cleared, tables are
        // rebuilt through MigrationHelper.reflectMethod with the "dropTable" and "createTable" names instead.
        MigrationHelper.weakListener = WeakReference(schemaCallback)
        var listener: MigrationHelper.ReCreateAllTableListener? = null
        // Copy every existing table into a temporary table
        for (index in daoClasses.indices) {
            val tableConfig = DaoConfig(db, daoClasses[index])
            val tableName = tableConfig.tablename
            // A table missing from the old database gets no temporary copy and starts empty after
            // the rebuild.
            if (MigrationHelper.isTableExists(db, false, tableName)) {
                try {
                    val tempTableName = tableConfig.tablename + "_TEMP"
                    val sql = StringBuilder()
                    // Removing any table with the temporary name first keeps the CREATE below from
                    // failing on an existing table.
                    sql.append("DROP TABLE IF EXISTS ").append(tempTableName).append(";")
                    db.execSQL(sql.toString())
                    sql.setLength(0)
                    // In SQLite, CREATE TABLE ... AS SELECT copies rows and column names but not
                    // keys or constraints, and a TEMPORARY table lasts only for this connection.
                    sql.append("CREATE TEMPORARY TABLE ").append(tempTableName).append(" AS SELECT * FROM `").append(tableName).append("`;")
                    db.execSQL(sql.toString())
                    val columns = StringBuilder()
                    for (column in tableConfig.allColumns) {
                        columns.append(column).append(",")
                    }
                    if (columns.length > 0) {
                        columns.deleteCharAt(columns.length - 1)
                    }
                } catch (e: SQLException) {
                    // The failure is only logged: that table then has no temporary copy, and its
                    // rows are lost when the tables are dropped below.
                    Log.e("MigrationHelper", "【Failed to generate temp table】" + tableConfig.tablename + "_TEMP", e)
                }
            }
        }

        listener = MigrationHelper.weakListener?.get()
        if (listener != null) {
            // Drops run before creates because SchemaCallback creates with a plain CREATE TABLE,
            // which would fail while the old tables still exist.
            listener.onDropAllTables(db)
            listener.onCreateAllTables(db)
        } else {
            MigrationHelper.reflectMethod(db, "dropTable", true, *daoClasses)
            MigrationHelper.reflectMethod(db, "createTable", false, *daoClasses)
        }

        // Move the saved rows back into the recreated tables
        for (index in daoClasses.indices) {
            val tableName = DaoConfig(db, daoClasses[index]).tablename
            val tempTableName = "${tableName}_TEMP"
            if (MigrationHelper.isTableExists(db, true, tempTableName)) {
                try {
                    val newColumns = MigrationHelper.TableInfo.getTableInfo(db, tableName)
                    val tempColumns = MigrationHelper.TableInfo.getTableInfo(db, tempTableName)
                    val insertColumns = ArrayList<String>(newColumns.size)
                    val selectColumns = ArrayList<String>(newColumns.size)
                    for (column in tempColumns) {
                        // A column is carried over only when newColumns holds an equal TableInfo
                        // entry, so columns removed from the schema are left behind.
                        if (newColumns.contains(column)) {
                            val quotedName = "`" + column.name + "`"
                            insertColumns.add(quotedName)
                            selectColumns.add(quotedName)
                        }
                    }
                    for (column in newColumns) {
                        // A column found only in the new table is filled when it is NOT NULL: its default
                        // becomes a quoted literal, or '' when it is null.
                        if (column.notnull && !tempColumns.contains(column)) {
                            val quotedName = "`" + column.name + "`"
                            insertColumns.add(quotedName)
                            // Example: a new NOT NULL column `age` with default 0 is selected as
                            // '0' AS `age`, and without a default it becomes '' AS `age`.
                            selectColumns.add((if (column.dfltValue != null) "'${column.dfltValue}' AS " else "'' AS ") + quotedName)
                        }
                    }
                    if (insertColumns.size != 0) {
                        // REPLACE INTO overwrites a row whose key already exists instead of
                        // failing. When no columns match, nothing is copied and the table stays
                        // empty.
                        db.execSQL("REPLACE INTO `$tableName` (${TextUtils.join(",", insertColumns)}) SELECT ${TextUtils.join(",", selectColumns)} FROM $tempTableName;")
                    }
                    // Runs even when no rows were copied. A failing statement above skips this
                    // drop and is only logged.
                    db.execSQL("DROP TABLE $tempTableName")
                } catch (e: SQLException) {
                    Log.e("MigrationHelper", "【Failed to restore data from temp table 】$tempTableName", e)
                }
            }
        }
    }

    /**
     * Keeps no data: each table is dropped if present and then created if missing.
     */
    override fun onDowngrade(database: SQLiteDatabase?, oldVersion: Int, newVersion: Int) {
        val dropDb = StandardDatabase(database)
        CallLogDao.dropTable(dropDb, true)
        ConfigStrategyDao.dropTable(dropDb, true)
        UserDao.dropTable(dropDb, true)
        val createDb = StandardDatabase(database)
        CallLogDao.createTable(createDb, true)
        ConfigStrategyDao.createTable(createDb, true)
        UserDao.createTable(createDb, true)
    }
}
