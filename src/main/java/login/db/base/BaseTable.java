/*
 * Base for table helpers that share one static lock and keep the table_nox_user table in step with
 * the versions DbManager reports. ensureSchema compares those versions and runs onUpgrade when
 * they differ. It then issues the CREATE TABLE IF NOT EXISTS statement built from the subclass's
 * columns. onUpgrade hands the same SQL to DatabaseMigrator.
 */
package login.db.base;

import android.database.sqlite.SQLiteDatabase;

import db.migration.DatabaseMigrator;
import db.migration.TableDef;
import db.migration.TableMigrator;
import login.db.schema.Column;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseTable {

    /**
     * Static, so every method in any subclass that synchronizes on it is serialized against all
     * the others.
     */
    public static final Object LOCK = new Object();

    public abstract List<Column> getColumns();

    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        if (DbManager.getInstance() == null) {
            throw new NullPointerException();
        }
        DatabaseMigrator migrator = new DatabaseMigrator();
        migrator.database = db;
        ArrayList<TableDef> tables = new ArrayList<>();
        // The table name is fixed here whatever the subclass; only the column list comes from
        // getColumns.
        tables.add(new TableDef("table_nox_user", Column.buildCreateTableSql(getColumns(), "table_nox_user")));
        try {
            // Migration failures are printed and swallowed, so ensureSchema still goes on to the
            // CREATE TABLE step.
            migrator.migrate(oldVersion, newVersion, tables);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void ensureSchema() {
        synchronized (LOCK) {
            int[] versions = DbManager.getInstance().versions;
            SQLiteDatabase db = DbManager.getInstance().getWritableDatabase();
            // Index 1 is read as the old version and index 0 as the new one.
            int oldVersion = versions[1];
            int newVersion = versions[0];
            if (oldVersion != newVersion) {
                onUpgrade(db, oldVersion, newVersion);
            }
            // The database is fetched again if it was left closed after onUpgrade, so the create
            // statement below runs on an open connection.
            if (!db.isOpen()) {
                db = DbManager.getInstance().getWritableDatabase();
            }
            if (db != null) {
                db.execSQL(Column.buildCreateTableSql(getColumns(), "table_nox_user"));
                db.close();
            }
        }
    }

}
