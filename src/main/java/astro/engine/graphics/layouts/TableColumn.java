package astro.engine.graphics.layouts;

import astro.engine.graphics.IDrawable;
import astro.engine.utils.extensions.CSArrayList;

/**
 * One column's cells, top to bottom, with its header key and cell width.
 */
public class TableColumn
{
	private Object mHeader = null;
	private float mWidth = 0;
	private CSArrayList<TableCell> mCells = null;

	public TableColumn(Object headerKey, float width)
	{
		mHeader = headerKey;
		mWidth = width;
		mCells = new CSArrayList<TableCell>();
	}

	/**
	 * Adds the next cell down; null stands for a row without this column.
	 */
	public void add(TableCell cell)
	{
		mCells.add(cell);
	}

	public Object getHeader()
	{
		return mHeader;
	}

	public float getWidth()
	{
		return mWidth;
	}

	/**
	 * @return the drawable in the row's cell, or null if it has none.
	 */
	public IDrawable get(int rowIndex)
	{
		TableCell cell = mCells.get(rowIndex);
		return cell == null ? null : cell.getValue();
	}
}
