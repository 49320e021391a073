/*
 * Checks where the layout containers put their cells, with no drawing involved. GridLayout splits
 * its area into equal cells and centres each drawable in its cell, moving them all when the grid
 * moves. TableLayout lays out rows of a fixed height with a width for each column, and a column
 * added later starts where the rows end. Positions are compared exactly because the numbers come
 * out whole.
 */
package astro.engine.graphics.layouts;

import static org.junit.Assert.assertEquals;

import android.graphics.Color;

import org.junit.Test;

import astro.engine.geometry.vectors.Vector2d;
import astro.engine.graphics.Drawable;
import astro.engine.graphics.GfxTest;
import astro.engine.graphics.IDrawable;
import astro.engine.graphics.text.CustomText;

public class LayoutsTest extends GfxTest
{
	@Test
	public void gridPlacesCellsAtCellCentresAndMovesThem()
	{
		// A 300 by 200 grid centred at (150,100) spans 0 to 300 and 0 to 200; with 3 columns and 2
		// rows each cell is 100 by 100.
		GridLayout grid = new GridLayout(new Vector2d(150, 100), 3, 2, 300, 200);
		Drawable a = new Drawable();
		Drawable b = new Drawable();
		// add takes the column and then the row: cell (0,0) is centred at (50,50) and cell (2,1)
		// at (250,150).
		grid.add(a, 0, 0);
		grid.add(b, 2, 1);
		assertEquals(50f, a.getXPosition(), 0f);
		assertEquals(50f, a.getYPosition(), 0f);
		assertEquals(250f, b.getXPosition(), 0f);
		assertEquals(150f, b.getYPosition(), 0f);
		// Moving the grid's centre by (10,-10) moves every cell by the same amount, so b goes to
		// (260,140).
		grid.setPosition(160, 90);
		assertEquals(260f, b.getXPosition(), 0f);
		assertEquals(140f, b.getYPosition(), 0f);
	}

	@Test
	public void tablePlacesCellsInRowsAndColumns()
	{
		// Two columns 100 and 60 wide, rows 30 high; the table's x of 50 is the first column's
		// centre.
		TableLayout table = new TableLayout(new Vector2d(50, 20), 2, 30, new Float[] { 100f, 60f });
		CustomText[] first = { new CustomText("a", null, Color.BLACK, 12), new CustomText("b", null, Color.BLACK, 12) };
		CustomText[] second = { new CustomText("c", null, Color.BLACK, 12), new CustomText("d", null, Color.BLACK, 12) };
		table.addRow(first);
		table.addRow(second);
		assertEquals(50f, first[0].getXPosition(), 0f);
		// The second column's centre is 50 + 100/2 + 60/2 = 130.
		assertEquals(130f, first[1].getXPosition(), 0f);
		assertEquals(20f, first[1].getYPosition(), 0f);
		assertEquals(130f, second[1].getXPosition(), 0f);
		// The second row sits one row height, 30, below the first: 20 + 30 = 50.
		assertEquals(50f, second[1].getYPosition(), 0f);
		// The width adds up the columns (100 + 60) and the height the rows (2 × 30).
		assertEquals(160f, table.getWidth(), 0f);
		assertEquals(60f, table.getHeight(), 0f);
	}

	@Test
	public void addedColumnStartsWhereTheRowEnds()
	{
		TableLayout table = new TableLayout(new Vector2d(50, 20), 2, 30, new Float[] { 100f, 60f });
		table.addRow(new IDrawable[] { new Drawable(), new Drawable() });
		CustomText extra = new CustomText("e", null, Color.BLACK, 12);
		// The new column is keyed by "x", and both the row lookup and the column lookup reach the
		// same drawable.
		table.addColumn("x", new IDrawable[] { extra }, 40);
		// The row spans 0 to 160, so the new 40-wide cell is centred at 180.
		assertEquals(180f, table.getRow(0).get("x").getXPosition(), 0f);
		assertEquals(180f, extra.getXPosition(), 0f);
		assertEquals(extra, table.getColumn("x").get(0));
	}
}
