package astro.engine.databases;

import android.database.Cursor;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * <b>DataRow</b> represents a simplified model for presenting data from a
 * database as a HashMap where the "Column Name" is the key and the associated
 * data can be retrieved from the value.
 */
public class DataRow {
    /**
     * Keyed by column name, so duplicate names in a cursor, as from a join, collapse into one
     * entry.
     */
    private HashMap<String, String> row = new HashMap<String, String>();

    /**
     * Construct a row using a cursor and a position.
     *
     * @param c     Cursor
     * @param pos    Index of the position.
     */
    public DataRow(Cursor c, int pos) {
        // Moves the shared cursor, so callers iterating that cursor see its position changed.
        c.moveToPosition(pos);
        String[] cols = c.getColumnNames();
        for (String col : cols) {
            // Every value is read as text. getInt on a missing or null column throws
            // NumberFormatException, and getBoolean is true only for the text "true", not "1".
            row.put(col, c.getString(c.getColumnIndex(col)));
        }
    }

    /**
     * Construct a DataRow using a HashMap.
     *
     * @param row   HashMap
     */
    public DataRow(HashMap<String, String> row) {
        // Keeps the caller's map by reference, so later changes to it show through this row.
        this.row = row;
    }

    /**
     * Get the size of the DataRow
     *
     * @return  Size
     */
    public int count() { return row.size(); }

    /**
     * Get a String by column name.
     *
     * @param col   Column name
     * @return  String value
     */
    public String getString(String col) { return row.get(col); }

    /**
     * Get an integer by column name.
     *
     * @param col   Column name
     * @return  Integer value
     */
    public int getInt(String col) { return Integer.parseInt(row.get(col));}

    /**
     * Get a boolean by column name.
     *
     * @param col   Column name
     * @return  Boolean value
     */
    public boolean getBoolean(String col) { return Boolean.parseBoolean(row.get(col)); }

    /**
     * Sets a column and value in a row (if it doesn't exist, creates it).
     * @param column Column Name
     * @param value Value
     */
    public void set(String column, String value) { row.put(column, value); }

    /**
     * Retrieve the entire row
     *
     * @return  HashMap containing the row data.
     */
    public Map<String, String> getRow() { return row; }

    /**
     * Get the Column names.
     *
     * @return Set
     */
    public Set<String> getColumnNames() {
        // A live key view; removing a name here removes that column from the row.
        return row.keySet();
    }
}
