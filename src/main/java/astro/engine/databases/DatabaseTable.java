/*
 * Holds a table name and an ordered column list, and turns them into CREATE TABLE and DROP TABLE
 * statements. SQLDatabase calls onCreate before it reads toCreateString or toDropString, so a
 * subclass that overrides onCreate can add its columns or set its name at that point. The add,
 * remove and get methods pass straight to the column list, and that list's order is the column
 * order in the created statement.
 */
package astro.engine.databases;

import astro.engine.utils.extensions.CSString;

import java.util.List;

/**
 * <b>DatabaseTable</b> represents a database table with several columns creating a single row.
 */
public class DatabaseTable implements IDatabaseTable {
    private String tableName = "";
    private DatabaseColumnList columns = null;

    /**
     * Construct a DatabaseTable.
     * @param tableName Table Name.
     */
    public DatabaseTable(String tableName) {
        this.tableName = tableName;
        columns = new DatabaseColumnList();
    }

    /**
     * Called when the DatabaseTable is created.
     * Override in User Code.
     */
    @Override
    public void onCreate() {

    }

    @Override
    public DatabaseColumn getPrimaryKey() {
        // Returns the first column flagged as primary key, or null when no column is flagged; any
        // later flagged columns are ignored here.
        DatabaseColumn pkey = null;
        for (DatabaseColumn col : columns) {
            if (col.primaryKey) {
                pkey = col;
                break;
            }
        }
        return pkey;
    }

    @Override
    public List<DatabaseColumn> getColumns() { return columns; }

    @Override
    public String getTableName() { return tableName; }

    @Override
    public void setTableName(String tableName) { this.tableName = tableName; }

    @Override
    public void add(DatabaseColumn column) {
        columns.add(column);
    }

    @Override
    public void add(int index, DatabaseColumn column) {
        columns.add(index, column);
    }

    @Override
    public void remove(DatabaseColumn column) {
        columns.remove(column);
    }

    @Override
    public void remove(int index) {
        columns.remove(index);
    }

    @Override
    public DatabaseColumn get(int index) {
        return columns.get(index);
    }

    @Override
    public String toCreateString() {
        String cols = "";
        // Joins each column's toString with a comma and space, leaving none after the last:
        // columns a, b and c get two separators. With no columns, cols stays empty.
        for (int i=0, il=columns.size(); i<il; i++) {
            DatabaseColumn col = columns.get(i);
            cols += col.toString();
            if (i < il-1) cols += ", ";
        }
        return CSString.sqlFormat("CREATE TABLE {0} ({1})", tableName, cols);
    }

    @Override
    public String toDropString() {
        return CSString.sqlFormat("DROP TABLE IF EXISTS {0}", tableName);
    }
}
