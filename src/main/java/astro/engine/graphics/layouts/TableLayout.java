/*
 * Holds an ordered list of header keys with a matching list of column widths, plus TableRow
 * objects stacked downward from the table's position, one row height apart. Each row is built from
 * the current headers and widths when it is added. Column operations update the headers, the
 * widths and every row so they stay aligned by index. Headers must exist before any row is added,
 * and draw paints the rows in list order.
 */
package astro.engine.graphics.layouts;

import android.graphics.Canvas;

import astro.engine.geometry.vectors.Vector2d;
import astro.engine.graphics.Drawable;
import astro.engine.graphics.IDrawable;
import astro.engine.handlers.exceptions.NullArgumentException;
import astro.engine.utils.extensions.CSArrayList;

import java.util.List;

public class TableLayout extends Drawable
{
	private CSArrayList<Object> mHeaders		= null;
	private CSArrayList<TableRow> mRows			= null;
	private float mRowHeight					= 0;
	private CSArrayList<Float> mCellWidths		= null;

	// Methods
	public TableLayout()
	{
		// Initialize data structures
		mHeaders 		= new CSArrayList<Object>();
		// With no headers yet, addRow throws until a column is added.
		mRows			= new CSArrayList<TableRow>();
		mRowHeight		= 0;
		mCellWidths		= new CSArrayList<Float>();
	}
	
	public TableLayout(Vector2d position, int headerCount, float rowHeight, Float[] cellWidths)
	{	
		super(position);
		// Analyze headerCount and cellWiths length
		if (headerCount != cellWidths.length)
		{
			throw new IllegalArgumentException("Headers and CellWidths lengths do not match.");
		}
		// Initialize data structures
		mHeaders 		= new CSArrayList<Object>();
		for (int i = 0; i < headerCount; i++)
		{
			// The headers become the Integer values 0 to headerCount - 1, and cells are looked up
			// by these keys.
			mHeaders.add(i);
		}
		mRows			= new CSArrayList<TableRow>();
		mRowHeight		= rowHeight;
		mCellWidths		= new CSArrayList<Float>(cellWidths);
	}
	
	public TableLayout(Vector2d position, Object[] headers, float rowHeight, Float[] cellWidths)
	{
		super(position);
		// Analyze length
		if (headers.length != cellWidths.length)
		{
			throw new IllegalArgumentException("Headers and CellWidths lengths do not match.");
		}
		// Initialize data structures
		mHeaders 		= new CSArrayList<Object>(headers);
		mRows			= new CSArrayList<TableRow>();
		mRowHeight		= rowHeight;
		mCellWidths		= new CSArrayList<Float>(cellWidths);
	}

	private boolean validate()
	{	
		// Validate
		if (!hasHeaders())
		{
			// This throws instead of returning false, so callers checking the result only ever see
			// true.
			throw new NullArgumentException("TableLayout has no headers.");
		}
		else
		{
			return true;
		}
	}
	
	public boolean hasHeaders()
	{
		if (mHeaders.size() > 0)
		{
			return true;
		}
		else
		{
			return false;
		}
	}

	
	public TableRow getRow(int rowIndex)
	{
		return mRows.get(rowIndex);
	}
	
	public void addRow(IDrawable[] row)
	{
		// Add row
		if (this.validate() == true)
		{
			// Each new row sits below the earlier ones: with rowHeight 40 and two rows present,
			// the third is offset 80 on Y. Rows are positioned only here, so removing one leaves
			// the others where they were.
			mRows.add(new TableRow(this.getPosition().addScalar(0f, mRowHeight * mRows.size()), 
									mHeaders, 
									row, 
									mRowHeight, 
									mCellWidths));
		}
	}
	
	public TableRow removeRow(int rowIndex)
	{
		// Remove row
		return mRows.removeAt(rowIndex);
	}
	
	public boolean removeRow(TableRow row)
	{
		// Remove row
		return mRows.removeItem(row);
	}
	
	public TableRow setRow(int rowIndex, TableRow row)
	{
		// Analyze Table Row
		this.validate();
		// Set row
		return mRows.set(rowIndex, row);
	}
	
	public TableColumn getColumn(Object headerKey)
	{
		// Validate
		this.validate();
		// Create new column
		TableColumn column = new TableColumn(headerKey, mCellWidths.get(mHeaders.indexOf(headerKey)));
		// Fill column and proceed
		for (int i = 0; i < mRows.size(); i++)
		{
			// Collects each row's cell for the key, in row order. The column width comes from the
			// header's index in mHeaders.
			column.add(mRows.get(i).get(headerKey));
		}
		return column;
	}
	
	public void addColumn(Object headerKey, float cellWidth)
	{
		// Add key
		if (!mHeaders.contains(headerKey))
		{
			mHeaders.add(headerKey);
			mCellWidths.add(cellWidth);
			// Add null to all rows for the key above
			for (int i = 0; i < mRows.size(); i++)
			{
				// This runs only for a new key: every existing row gets an empty cell appended at
				// its right end.
				mRows.get(i).add(headerKey, mRowHeight, cellWidth);
			}
		}
	}
	
	public void addColumn(Object headerKey, IDrawable[] values, float cellWidth)
	{
		// Add Column
		if (!mHeaders.contains(headerKey))
		{
			mHeaders.add(headerKey);
			mCellWidths.add(cellWidth);
		}
		// Add values to Column
		for (int i = 0; i < mRows.size(); i++)
		{
			// This runs even when the key already existed. values[i] goes to row i, so values
			// needs an entry for every row.
			mRows.get(i).add(headerKey, values[i], mRowHeight, cellWidth);
		}
	}
	
	public void addColumn(TableColumn column)
	{
		// Add Column Header
		if (!mHeaders.contains(column.getHeader()))
		{
			mHeaders.add(column.getHeader());
			mCellWidths.add(column.getWidth());
		}
		// Add values to Column
		for (int i = 0; i < mRows.size(); i++)
		{
			mRows.get(i).add(column.getHeader(), column.get(i), mRowHeight, column.getWidth());
		}
	}
	
	public void removeColumn(Object headerKey)
	{
		// Get key index
		int keyIndex = mHeaders.indexOf(headerKey);
		// Remove key
		mHeaders.removeItem(headerKey);
		if (keyIndex != -1)
		{
			// The index is read before the header is removed so that the width at the same index
			// can be dropped, keeping the two lists aligned. An unknown key leaves the widths
			// untouched.
			mCellWidths.removeAt(keyIndex);
		}
		// Remove column
		for(int i = 0; i < mRows.size(); i++)
		{
			mRows.get(i).remove(headerKey);
		}
	}
	
	public List<Object> getHeaders()
	{
		// Returns the live list, so changes made through it change the table.
		return mHeaders;
	}

	public List<TableRow> getRows()
	{
		return mRows;
	}
	
	public int getRowCount()
	{
		return mRows.size();
	}
	
	public int getColumnCount()
	{
		return mHeaders.size();
	}
	
	public float getRowHeight()
	{
		return mRowHeight;
	}
	
	public float getCellWidth(int headerIndex)
	{
		return mCellWidths.get(headerIndex);
	}
	
	///////////
	// Overrides
	///////////
	
	@Override
	public float getHeight()
	{
		// Only data rows count. There is no header row. Zero while the View constructor runs.
		return mRows == null ? 0 : mRows.size() * mRowHeight;
	}

	@Override
	public synchronized float getWidth()
	{
		float totalWidth = 0;
		// Guards against calls made before the constructor body has created the list, as getHeight
		// does.
		if (mCellWidths == null)
			return totalWidth;
		for (Float f : mCellWidths)
		{
			totalWidth += f;
		}
		return totalWidth;
	}
		
	@Override
	public void draw(Canvas canvas)
	{
		// Draw elements
		for (int i = 0; i < mRows.size(); i++)
		{
			mRows.get(i).draw(canvas);
		}
	}
}
