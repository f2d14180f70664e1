/*
 * Describes one table column and turns a list of them into a SQLite CREATE TABLE IF NOT EXISTS
 * statement.
 */
package login.db.schema;

import java.util.List;

public class Column {
    /**
     * 字段名
     */
    public String name;
    /**
     * 数据类型
     */
    public String type;
    /**
     * 主键
     */
    public boolean primaryKey = false;
    /**
     * 自增长
     */
    public boolean autoIncrement = false;
    /**
     * 非空
     */
    public boolean notNull = false;

    public Column(String name, String type) {
        this.name = name;
        this.type = type;
    }

    /**
     * Example: id INTEGER with primaryKey and autoIncrement, then openid TEXT, gives CREATE TABLE
     * IF NOT EXISTS t(id INTEGER PRIMARY KEY AUTOINCREMENT,openid TEXT). AUTOINCREMENT is written
     * only for a primary key, and NOT NULL comes after any key clause.
     */
    public static String buildCreateTableSql(List<Column> columns, String tableName) {
        int size = columns.size();
        StringBuilder columnBuilder = new StringBuilder("CREATE TABLE IF NOT EXISTS");
        columnBuilder.append(" ").append(tableName).append("(");
        for (int i = 0; i < size; i++) {
            Column column = columns.get(i);
            if (column.primaryKey) {
                columnBuilder.append(column.name).append(" ").append(column.type).append(" ");
                columnBuilder.append("PRIMARY KEY");
                if (column.autoIncrement) {
                    columnBuilder.append(" ").append("AUTOINCREMENT");
                }
            } else {
                columnBuilder.append(column.name).append(" ").append(column.type);
            }
            if (column.notNull) {
                columnBuilder.append(" ").append("NOT NULL");
            }
            columnBuilder.append(",");
        }
        // Drops the comma after the last column, so the list needs at least one column; with none,
        // the character removed would be the opening parenthesis.
        columnBuilder.deleteCharAt(columnBuilder.length()-1).append(")");
        return columnBuilder.toString();
    }
}
