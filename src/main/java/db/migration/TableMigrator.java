/*
 * Brings an SQLite database's tables in line with a list of desired table definitions. migrate
 * first reads every table from sqlite_master and creates any desired table that is missing. A
 * table whose create statement differs is rebuilt, keeping the data of the columns both versions
 * share. Finally, existing tables absent from the list are dropped, except those whose names begin
 * with android or sqlite. The database field must be assigned before migrate runs.
 */
package db.migration;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public abstract class TableMigrator {
    /**
     * Every statement in migrate runs against this, so it must be set before migrate is called.
     */
    public SQLiteDatabase database;
    public final String simpleName = this.getClass().getSimpleName();

    public void migrate(int oldVersion, int newVersion, List<TableDef> nativeTableDef) {
        // 1、find all tables from dataBase.
        Map<String, TableDef> existTableDefMap = findAllExistTable();
        if (existTableDefMap == null) {
            // findAllExistTable returns null when there are no tables. This immutable empty map is
            // never modified, because get never finds an entry for remove to act on.
            existTableDefMap = Collections.emptyMap();
        }
        // 2、compare `localTableDef` and `nativeTableDef`.
        for (final TableDef localTableDef : nativeTableDef) {
            // The lookup uses the exact, case-sensitive table name as the key.
            final TableDef nativeTable = existTableDefMap.get(localTableDef.name);
            if (nativeTable == null) {
                // A desired table with no existing counterpart is created directly from its
                // statement.
                database.execSQL(localTableDef.sql);
            } else {
                // Removing each matched table leaves only tables absent from the definitions,
                // which step 3 drops.
                existTableDefMap.remove(nativeTable.name);
                // Both statements go through TableDef.bodyOf and are compared ignoring letter
                // case, so a difference only in case does not trigger a rebuild.
                boolean isSqlSame = TableDef.bodyOf(nativeTable.sql).toUpperCase()
                        .equals(TableDef.bodyOf(localTableDef.sql).toUpperCase());
                if (isSqlSame) {
                    continue;
                }

                final String tmpName = localTableDef.name + "_tmp";
                final String oldName = nativeTable.name;

                // Rebuild order: rename old to name_tmp, create the new table under the real name,
                // copy shared columns, then drop the temp. The rename must come first because both
                // tables use the same name.
                database.execSQL("ALTER TABLE " + oldName + " RENAME TO " + tmpName);
                database.execSQL(localTableDef.sql);
                final List<TableDef.Column> nativeTableColumns = nativeTable.columns();
                final List<TableDef.Column> localTableColumns = localTableDef.columns();
                // diffColumns starts as the old columns and sameColumns as the new ones; the loop
                // below trims diffColumns to the shared names.
                final List<TableDef.Column> diffColumns = new ArrayList<>(nativeTableColumns);
                final List<TableDef.Column> sameColumns = new ArrayList<>(localTableColumns);

                // keep only the old columns that still exist in the new definition
                for (final Iterator<TableDef.Column> iterator = diffColumns.iterator(); iterator.hasNext(); ) {
                    final TableDef.Column column = iterator.next();
                    boolean found = false;
                    for (final Iterator<TableDef.Column> iterator1 = sameColumns.iterator(); iterator1.hasNext(); ) {
                        final TableDef.Column column1 = iterator1.next();
                        // A column with a null name never matches; each matched new column is
                        // removed, so it pairs with at most one old column.
                        if ((column.name != null && column.name.equals(column1.name))) {
                            iterator1.remove();
                            found = true;
                            break;
                        }
                    }

                    // For example, old (id, name, age) and new (id, name, email) leave diffColumns
                    // as (id, name).
                    if (!found) {
                        iterator.remove();
                    }
                }

                final String tableName = localTableDef.name;
                String commonClns = null;
                if (diffColumns.size() != 0) {
                    final StringBuilder builder = new StringBuilder("(");
                    for (final TableDef.Column column : diffColumns) {
                        builder.append(column.name).append(",");
                    }
                    // Drops the trailing comma, giving for example "(id,name)".
                    builder.deleteCharAt(builder.length() - 1).append(")");
                    commonClns = builder.toString();
                }

                // With no shared columns, nothing is copied and the old rows are discarded with
                // the temp table.
                if (!TextUtils.isEmpty(commonClns)) {
                    // For example, INSERT INTO user(id,name) SELECT id,name FROM user_tmp; the
                    // substring strips the parentheses for the select list.
                    final String insert = "INSERT INTO " + tableName + commonClns + " SELECT " +
                            commonClns.substring(1, commonClns.length() - 1) + " FROM " + tmpName;
                    database.execSQL(insert);
                }
                database.execSQL("DROP TABLE " + tmpName);
            }
        }

        // 3、drop dead table
        for (final TableDef tableDef : existTableDefMap.values()) {
            // The prefix check ignores case, so internal tables such as android_metadata and
            // sqlite_sequence survive.
            if (!tableDef.name.toUpperCase().startsWith("ANDROID") &&
                    !tableDef.name.toUpperCase().startsWith("SQLITE")) {
                database.execSQL("DROP TABLE " + tableDef.name);
            }
        }
    }

    /**
     * Maps the name of every table in sqlite_master to a TableDef built from its name and create
     * statement. It returns null rather than an empty map when no tables exist.
     */
    private Map<String, TableDef> findAllExistTable() {
        final SQLiteDatabase db = database;
        final String selection = "type='table'";
        final String[] selectionArgs = null;
        final String[] columns = {"name", "sql"};
        final Cursor cursor = db.query("sqlite_master", columns, selection, selectionArgs, null,
                null, null);
        Map<String, TableDef> tableDefMap = null;
        if (cursor.getCount() > 0) {
            tableDefMap = new HashMap<>(cursor.getCount());
            while (cursor.moveToNext()) {
                TableDef tableDef = new TableDef(cursor.getString(0), cursor.getString(1));
                tableDefMap.put(tableDef.name, tableDef);
            }
        }
        // The cursor is closed only after every row has been read into the map.
        cursor.close();
        return tableDefMap;
    }
}
