/*
 * Drops and recreates the CallLog, ConfigStrategy and User tables for the migration. Drops use IF
 * EXISTS, while creates issue a plain CREATE TABLE and so expect the tables to be gone already.
 */
package app.billing

import cache.greendao.CallLogDao
import cache.greendao.ConfigStrategyDao
import cache.greendao.UserDao
import org.greenrobot.greendao.database.Database
import t4.MigrationHelper

internal class SchemaCallback : MigrationHelper.ReCreateAllTableListener {

    override fun onCreateAllTables(db: Database) {
        CallLogDao.createTable(db, false)
        ConfigStrategyDao.createTable(db, false)
        UserDao.createTable(db, false)
    }

    override fun onDropAllTables(db: Database) {
        CallLogDao.dropTable(db, true)
        ConfigStrategyDao.dropTable(db, true)
        UserDao.dropTable(db, true)
    }
}
