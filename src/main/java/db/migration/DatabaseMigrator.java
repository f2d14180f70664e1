/*
 * Concrete, empty subclass that lets the abstract table migration logic be instantiated.
 */
package db.migration;

public class DatabaseMigrator extends TableMigrator {
}
