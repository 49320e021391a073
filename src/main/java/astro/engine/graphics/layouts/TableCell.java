package astro.engine.graphics.layouts;

import android.graphics.Canvas;

import astro.engine.geometry.vectors.Vector2d;
import astro.engine.graphics.Drawable;
import astro.engine.graphics.IDrawable;

/**
 * Pairs a header key with an optional drawable, placed at the cell's centre. Only the drawable is
 * drawn.
 */
public class TableCell extends Drawable
{
	private Object mHeader	= null;
	private IDrawable mValue= null;

	// Methods
	public TableCell(Vector2d position, Object key, IDrawable value, float height, float width)
	{
		// Note the order: this constructor takes height before width, the base takes width first.
		super(position, width, height);
		// Set key and value
		mHeader	= key;
		mValue	= value;
		// The value is drawn at the cell's centre.
		if (mValue != null)
			mValue.setPosition(getPosition());
	}
	
	public Object getHeader()
	{
		return mHeader;
	}
	
	public IDrawable getValue()
	{
		return mValue;
	}
	
	///////////
	// Overrides
	///////////
	
	@Override
	public void draw(Canvas canvas)
	{
		if (mValue != null)
		{
			mValue.draw(canvas);
		}
	}
}
