/*
 * Builds a horizontal row of TableCell objects keyed by header, in insertion order, each centred
 * on its own slot. The row's position is the centre of its first cell. Later cells go after the
 * current right edge, and the width is the sum of the cells' widths.
 */
package astro.engine.graphics.layouts;

import android.graphics.Canvas;

import astro.engine.geometry.vectors.Vector2d;
import astro.engine.graphics.Drawable;
import astro.engine.graphics.IDrawable;
import astro.engine.utils.extensions.CSLinkedHashMap;

import java.util.List;

public class TableRow extends Drawable
{
	private CSLinkedHashMap<Object, TableCell> mRow	= null;

	// Methods
	
	public TableRow(Vector2d position, List<Object> keys, IDrawable[] values, float rowHeight, List<Float> cellWidths)
	{
		// Width is passed as 0 because getWidth sums the cells instead. The keys must be non-empty
		// and match the values in count.
		super(position, 0, rowHeight);
		// Analyze input
		if (keys == null || keys.size() == 0 || keys.size() != values.length)
		{
			throw new IllegalArgumentException("Number of keys and values passed must be the same.");
		}
		// Fill up
		mRow = new CSLinkedHashMap<Object, TableCell>();
		for (int i = 0; i < keys.size(); i++)
		{
			if (i > 0)
			{
				// Steps from the previous centre to this one by half of each width: widths 100
				// then 60 put the second centre 80 further right.
				position.X = (position.X 
						+ ((cellWidths.get(i - 1) * 0.5f)) 
						+ (((cellWidths.get(i) * 0.5f)) ));
			}
			// Add item
			mRow.put(keys.get(i), new TableCell(position, keys.get(i), values[i], rowHeight, cellWidths.get(i)));
		}
	}
	
	public TableCell get(Object key)
	{
		return mRow.get(key);
	}
	
	public synchronized TableCell add(Object key, float rowHeight, float cellWidth)
	{
		// Add null entry
		return this.add(key, null, rowHeight, cellWidth);
	}
	
	/**
	 * The new centre is the row's x, minus the first cell's half width (the left edge), plus the
	 * current total width, plus half the new width. With a first cell of 100, a total of 160 and a
	 * new cell of 40, this gives x + 130. The width is read before put, so it excludes the new
	 * cell.
	 */
	public synchronized TableCell add(Object key, IDrawable value, float rowHeight, float cellWidth)
	{
		// Add entry
		// The row position is the first cell's centre, so the row's left edge is half that cell
		// further left.
		TableCell cell = new TableCell(this.getPosition().addScalar(this.getWidth() - (this.getCellWidth(0) * 0.5f)
																			+ (cellWidth * 0.5f), 
																		0f),
											key,
											value, 
											rowHeight, 
											cellWidth);
		mRow.put(key, cell);
		return cell;
	}
	
	public synchronized TableCell remove(Object key)
	{
		return mRow.remove(key);
	}
	
	public int size()
	{
		return mRow.size();
	}
	
	@Override
	public synchronized float getWidth()
	{		
		float totalWidth = 0;
		if (mRow == null)
			return totalWidth;
		for (TableCell cell : mRow.values())
		{
			totalWidth += cell.getWidth();
		}
		return totalWidth;
	}
	
	public synchronized float getCellWidth(int cellIndex)
	{
		int i = 0;
		for (TableCell cell : mRow.values())
		{
			if (i == cellIndex)
			{
				return cell.getWidth();
			}
			i++;
		}
		// An index past the last cell yields 0, which also covers an empty row in add.
		return 0;
	}
	
	///////////
	// Overrides
	///////////
	
	@Override
	public synchronized void draw(Canvas canvas)
	{
		for (TableCell cell : mRow.values())
		{
			// Draw cell
			cell.draw(canvas);
		}
	}
}
