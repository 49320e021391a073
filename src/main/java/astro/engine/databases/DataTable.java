package astro.engine.databases;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

/**
 * <p><b>DataTable</b> contains multiple rows retrieved from the database.</p>
 */
public class DataTable implements Iterable<DataRow>, Iterator<DataRow> {
    /**
     * The table is its own iterator, so two loops over it at once share one position.
     */
    private ArrayList<DataRow> table = new ArrayList<DataRow>();
    private int position = 0;

    /**
     * Construct a table using a Cursor result set.
     *
     * @param c     Cursor
     */
    public DataTable(Cursor c) {
        // Reads from the cursor's current position onward, so rows before it are skipped.
        while (c.moveToNext()) {
            table.add(new DataRow(c, c.getPosition()));
        }
        // The cursor is closed here, and callers must not use it afterwards.
        c.close();
    }

    /**
     * Get the number of rows.
     *
     * @return  Row count
     */
    public int size() { return table.size(); }

    /**
     * Retrieve the row for the specified index.
     *
     * @param index   Index position of a row (0-based)
     * @return  DataRow
     */
    public DataRow get(int index) { return table.get(index); }

    public boolean hasRows() { return table.size() > 0; }

    public List<DataRow> getTable() { return table; }

    @Override
    public boolean hasNext() { return position < table.size(); }

    @Override
    public DataRow next() {
        if (position == table.size()) throw new NoSuchElementException();
        return table.get(position++);
    }

    @Override
    public void remove() { throw new UnsupportedOperationException(); }

    @Override
    public Iterator<DataRow> iterator() {
        // Each for-each loop calls iterator(), which rewinds the shared position to the first row.
        position = 0;
        return this;
    }
}
