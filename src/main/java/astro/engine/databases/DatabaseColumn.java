package astro.engine.databases;

import astro.engine.components.enums.DBDataType;
import astro.engine.utils.extensions.CSString;

/**
 * <p><b>DatabaseColumn</b> encapsulates an individual database table column.</p>
 */
public class DatabaseColumn {
    public String columnName = "";
    public boolean primaryKey = false;
    public DBDataType dataType = DBDataType.STRING;

    /**
     * Construct a DatabaseColumn.
     */
    public DatabaseColumn() { initialise("", false, DBDataType.STRING); }

    /**
     * Construct a DatabaseColumn.
     *
     * @param columnName    Column Name
     */
    public DatabaseColumn(String columnName) {
        initialise(columnName, false, DBDataType.STRING);
    }

    /**
     * Construct a DatabaseColumn.
     *
     * @param columnName    Column Name
     * @param primaryKey    Is the Column a primary key?
     */
    public DatabaseColumn(String columnName, boolean primaryKey) {
        initialise(columnName, primaryKey, DBDataType.STRING);
    }

    /**
     * Construct a DatabaseColumn.
     *
     * @param columnName    Column Name
     * @param primaryKey    Is the Column a primary key?
     * @param dataType      Column DataType
     */
    public DatabaseColumn(String columnName, boolean primaryKey, DBDataType dataType) {
        initialise(columnName, primaryKey, dataType);
    }

    /**
     * Initialise the DatabaseColumn.
     *
     * @param columnName    Column Name
     * @param primaryKey    Is the Column a primary key?
     * @param dataType      Column DataType
     */
    private void initialise(String columnName, boolean primaryKey, DBDataType dataType) {
        this.columnName = columnName;
        this.primaryKey = primaryKey;
        this.dataType = dataType;
    }

    @Override
    public String toString() {
        // Yields the column's fragment of a CREATE TABLE, the name followed by the type and an
        // optional PRIMARY KEY.
        String parameters = dataType.value();
        if (primaryKey) parameters += " PRIMARY KEY";
        return CSString.sqlFormat("{0} {1}", columnName, parameters);
    }

    @Override
    public boolean equals(Object obj) {
        // Equality uses columnName only, so removing a column from a list matches any column of
        // that name.
        try {
            DatabaseColumn col = (DatabaseColumn)obj;
            return (columnName.equals(col.columnName));
        }
        catch (Exception ex) {
            // A failed cast or a null argument makes col unusable, so comparison falls back to
            // identity, and null is never equal.
            return super.equals(obj);
        }
    }
}
