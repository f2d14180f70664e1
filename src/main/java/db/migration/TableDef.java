package db.migration;

import java.util.ArrayList;
import java.util.List;

/**
 * A table by name and CREATE TABLE statement, as declared by the code or as read from
 * sqlite_master.
 */
public class TableDef {
    public final String name;
    public final String sql;

    public TableDef(String name, String sql) {
        this.name = name;
        this.sql = sql;
    }

    /**
     * The column definitions of a CREATE TABLE statement, the text inside its outer parentheses,
     * so a statement with and one without IF NOT EXISTS compare equal. A null statement gives "".
     */
    public static String bodyOf(String sql) {
        if (sql == null) {
            return "";
        }
        int start = sql.indexOf('(');
        int end = sql.lastIndexOf(')');
        return start < 0 || end < start ? sql.trim() : sql.substring(start + 1, end).trim();
    }

    /**
     * The columns in declaration order. Table constraints (PRIMARY KEY(...), UNIQUE, CHECK,
     * FOREIGN KEY, CONSTRAINT) are not columns and are left out.
     */
    public List<Column> columns() {
        List<Column> columns = new ArrayList<>();
        String body = bodyOf(sql);
        int depth = 0;
        int from = 0;
        for (int i = 0; i <= body.length(); i++) {
            char c = i < body.length() ? body.charAt(i) : ',';
            if (c == '(') {
                depth++;
            } else if (c == ')') {
                depth--;
            } else if (c == ',' && depth == 0) {
                String definition = body.substring(from, i).trim();
                from = i + 1;
                if (definition.isEmpty()) {
                    continue;
                }
                String first = definition.split("[\\s(]", 2)[0];
                String keyword = first.toUpperCase();
                if (keyword.equals("PRIMARY") || keyword.equals("UNIQUE") || keyword.equals("CHECK")
                        || keyword.equals("FOREIGN") || keyword.equals("CONSTRAINT")) {
                    continue;
                }
                columns.add(new Column(first.replaceAll("^[\"`\\[]|[\"`\\]]$", "")));
            }
        }
        return columns;
    }

    public static class Column {
        public final String name;

        public Column(String name) {
            this.name = name;
        }
    }
}
