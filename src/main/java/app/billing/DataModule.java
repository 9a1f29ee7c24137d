/*
 * Holds the database and opens one DataService session from it on first use, which later calls
 * reuse.
 */
package app.billing;

import dao.DataService;
import v1.SqliteStorage;

public final class DataModule {

    public DataService dataService;
    public SqliteStorage database;

    public final DataService getDataService() {
        if (dataService == null) {
            // database must be set before the first call, or this throws NullPointerException.
            dataService = database.newSession();
        }
        return dataService;
    }

    public static final class Holder {
        public static final DataModule INSTANCE = new DataModule();
    }
}
