/*
 * Lays out drawables in a fixed grid of equal cells centred on the layout's position, and keeps
 * each child at the centre of its cell, indexed [column][row] with at most one child per cell. The
 * constructor sets the cell size, add positions each child, setPosition moves all children by the
 * layout's own offset, and draw paints an optional translucent background under them.
 */
package astro.engine.graphics.layouts;

import android.graphics.Canvas;

import astro.engine.geometry.vectors.Vector2d;
import astro.engine.graphics.Drawable;
import astro.engine.graphics.IDrawable;
import astro.engine.graphics.paints.IStyle;
import astro.engine.graphics.paints.StyleFactory;
import astro.engine.graphics.shapes.DrawableRoundBox;
import astro.engine.screens.ScreenManager;
import astro.engine.utils.extensions.CSString;

public class GridLayout extends Drawable
{
	private IDrawable[][] mDrawables	= null;
	private int mColumns				= 1;
	private int mRows					= 1;
	private float mHeight				= 0;
	private float mWidth				= 0;
	private float mCellHeight			= 0;
	private float mCellWidth			= 0;
	private DrawableRoundBox mBackground= null;
	
	// Methods
	public GridLayout(Vector2d position, int columns, int rows, float width, float height)
	{
		// Only zero is rejected; a cell is width / columns by height / rows, so 300 wide over 3
		// columns gives cells 100 wide.
		if (columns == 0 || rows == 0 || width == 0 || height == 0)
		{
			throw new RuntimeException("Parameters passed MUST be greater than 0");
		}
		// This calls the base setPosition directly, because the override would walk mDrawables,
		// which is still null at this point.
		super.setPosition(position);
		mDrawables = new IDrawable[columns][rows];
		mColumns = columns;
		mRows = rows;
		mHeight = height;
		mWidth = width;
		mCellHeight = (height / rows);
		mCellWidth = (width / columns);
	}
	
	public void add(IDrawable object, int column, int row)
	{
		// Validate
		if(object == null)
		{
			return;
		}
		// Filling an occupied cell throws instead of replacing its drawable.
		if (mDrawables[column][row] != null)
		{
			throw new RuntimeException(CSString.format("Cell ({0}, {1}) already occupied", column, row));
		}
		// Set drawable
		mDrawables[column][row] = object;
		
		// Set object position in Grid
		Vector2d GridPos = new Vector2d(	
											(this.getXPosition() 	- (mWidth * 0.5f))  + ((((column + 1) - 0.5f) * mCellWidth)),
											(this.getYPosition()	- (mHeight * 0.5f)) + ((((row + 1) - 0.5f)	  * mCellHeight))	);
		// The left edge is x - width/2, and the child goes (column + 0.5) cells to its right: x
		// 150, width 300 and 3 columns give left edge 0, so column 1 is centred at 150. Y works
		// the same way with rows.
		object.setPosition(GridPos);
		
	}
	
	public void setPosition(Vector2d position)
	{
		this.setPosition(position.X, position.Y);
	}
	
	public void setPosition(float x, float y)
	{
		// Modify these values to adjust the objects inside
		float xDiff = x - this.getXPosition();
		// The offsets must be taken before super.setPosition below updates this layout, or they
		// would be zero.
		float yDiff = y - this.getYPosition();
		// Update children
		for (int i = 0; i < mColumns; i++)
		{
			for (int j = 0; j < mRows; j++)
			{
				IDrawable object = mDrawables[i][j];
				if (object != null)
				{
					object.setPosition(object.getXPosition() + xDiff, object.getYPosition() + yDiff);
				}
			}
		}
		super.setPosition(x,y);
	}
	
	public float getHeight()
	{
		return mHeight;
	}
	
	public float getWidth()
	{
		return mWidth;
	}
	
	public float getCellHeight()
	{
		return mCellHeight;
	}
	
	public float getCellWidth()
	{
		return mCellWidth;
	}
	
	public int size()
	{
		return mColumns * mRows;
	}
	
	public int getNumberOfColumns()
	{
		return mColumns;
	}
	
	public int getNumberOfRows()
	{
		return mRows;
	}
	
	public Vector2d getPositionOf(int column, int row)
	{
		// Uses the same cell-centre formula as add, and works for empty cells too.
		return new Vector2d(
				(this.getXPosition() 	- (mWidth * 0.5f))  + ((((column + 1) - 0.5f) * mCellWidth)),
				(this.getYPosition()	- (mHeight * 0.5f)) + ((((row + 1) - 0.5f)	  * mCellHeight)));
	}
	
	public IDrawable getDrawable(int column, int row)
	{
		return mDrawables[column][row];
	}
	
	/**
	 * The background keeps its own position, so setPosition does not move it. Its corner radii are
	 * 10 times the screen scale, and its alpha is 150.
	 */
	public void setBackground(Vector2d position, float width, float height, IStyle style)
	{
		// Initialize style
		if (style == null)
		{
			style = StyleFactory.getInstance().getBlackWhiteStyle();
		}
		// Create background
		mBackground = new DrawableRoundBox(
				position, width, height,
				10 * ScreenManager.getInstance().getScreenScale(),
				10 * ScreenManager.getInstance().getScreenScale(),
				style.normal().getFill(),
				style.normal().getOutline(),
				style.normal().getBlur());
		// Initialize alpha
		mBackground.setAlpha(150);
	}
	
	///////////
	// Overrides
	///////////
	
	public void draw(Canvas canvas)
	{
		if (mBackground != null)
		{
			// It is painted first so the children appear on top of it.
			mBackground.draw(canvas);
		}
		for (int i = 0; i < mColumns; i++)
		{
			for (int j = 0; j < mRows; j++)
			{
				// Draw the objects inside
				if (mDrawables[i][j] != null)
				{
					mDrawables[i][j].draw(canvas);
				}	
			}
		}
	}
}
