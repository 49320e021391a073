/*
 * Draws a Polygon on an Android canvas through a closed Path built from its vertices. Vertices
 * come either from the base constructors, in which case initialise builds the path at once, or
 * point by point. In that mode setStartPoint opens a Builder, addPoint appends to it, and close
 * turns the collected points into vertices offset by the position and then rebuilds the path. draw
 * rotates the canvas about the position and paints blur, outline and then fill along the path.
 */
package astro.engine.graphics.shapes;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Path;

import astro.engine.components.enums.DrawableType;
import astro.engine.geometry.shapes.Polygon;
import astro.engine.geometry.vectors.Vector2d;
import astro.engine.graphics.IDrawable;
import astro.engine.graphics.paints.Blur;
import astro.engine.graphics.paints.Fill;
import astro.engine.graphics.paints.Outline;

import java.util.ArrayList;

public class DrawablePolygon extends Polygon implements IDrawableShape, IDrawable
{
	/**
	 * Collects points in order; build copies the references into an array of the same length and
	 * order.
	 */
	public class Builder
	{
	    private ArrayList<Vector2d> mVertices	= null;
	    
	    /* CONSTRUCTOR */
	    
	    public Builder()
	    {
	        this.mVertices = new ArrayList<Vector2d>();
	    }
	    
	    /* PUBLIC */
	    
	    public void addPoint(Vector2d vector)
	    {
	        // Duplicates and nulls are stored as given.
	        mVertices.add(vector);
	    }

	    public int size()
	    {
	        return mVertices.size();
	    }
	    
	    public void clear()
	    {
	        mVertices.clear();
	    }

	    public Vector2d[] build()
	    {
	        Vector2d[] vectors    = new Vector2d[mVertices.size()];

	        for(int i = 0; i < mVertices.size(); i++)
	        {
	            vectors[i] = mVertices.get(i);
	        }

	        return vectors;
	    }
	}

	/**
	 * Non-null only between setStartPoint and close; addPoint and close do nothing while it is
	 * null.
	 */
	private Builder	mBuilder							= null;

	/* CONSTRUCT */

	public DrawablePolygon(Vector2d position)
	{
		super(position, DrawableType.DRAWABLE);
		initialise();
	}

	public DrawablePolygon(Vector2d position, int noOfVertices, float minSize, float maxSize)
	{
		super(position, noOfVertices, minSize, maxSize, DrawableType.DRAWABLE);
		initialise();
	}

	public DrawablePolygon(Vector2d position, int noOfVertices, float minSize, float maxSize,
							Vector2d velocity, float mass, Fill fill, Outline outline, Blur blur)
	{
		super(position, noOfVertices, minSize, maxSize, velocity, mass, DrawableType.DRAWABLE);
		setPaints(fill, outline, blur);
		initialise();
	}

	public DrawablePolygon(Vector2d position, int noOfVertices, float minSize, float maxSize, Fill fill,
							Outline outline, Blur blur)
	{
		super(position, noOfVertices, minSize, maxSize, DrawableType.DRAWABLE);
		setPaints(fill, outline, blur);
		initialise();
	}

	public DrawablePolygon(Vector2d position, Vector2d velocity, float mass, Fill fill, Outline outline, Blur blur)
	{
		super(position, velocity, mass, DrawableType.DRAWABLE);
		setPaints(fill, outline, blur);
		initialise();
	}

	public DrawablePolygon(Vector2d position, Fill fill, Outline outline, Blur blur)
	{
		super(position, DrawableType.DRAWABLE);
		setPaints(fill, outline, blur);
		initialise();
	}

	public DrawablePolygon(Vector2d[] vertices)
	{
		super(vertices, DrawableType.DRAWABLE);
		initialise();
	}

	public DrawablePolygon(Vector2d[] vertices, Vector2d velocity, float mass, Fill fill, Outline outline,
							Blur blur)
	{
		super(vertices, velocity, mass, DrawableType.DRAWABLE);
		setPaints(fill, outline, blur);
		initialise();
	}

	public DrawablePolygon(Vector2d[] vertices, Fill fill, Outline outline, Blur blur)
	{
		super(vertices, DrawableType.DRAWABLE);
		setPaints(fill, outline, blur);
		initialise();
	}

	/* PRIVATE */

	private void initialise()
	{
		/* Create polygon paths */
		mPolygon	= new Path();
		mMatrix		= new Matrix();
		// Clears any builder, so a new polygon never starts in point mode.
		mBuilder	= null;

		// A polygon with no vertices keeps an empty path until close supplies some, so draw paints
		// nothing for it.
		if ((mVertices != null) && (mVertices.length != 0))
			build();
		
	}

	private void build()
	{
		// Any earlier contour is dropped, so the path holds only the current vertices.
		mPolygon.reset();
		// Needs at least one vertex: initialise checks for this, and close always has at least the
		// start point from setStartPoint.
		mPolygon.moveTo(mVertices[0].X, mVertices[0].Y);
		
		for(int i = 1; i < mVertices.length; i++)
		{
			mPolygon.lineTo(mVertices[i].X, mVertices[i].Y);
		}

		// Closing adds the last edge back to the first vertex, so three vertices give a triangle
		// with three edges.
		mPolygon.close();
	}

	@Override
	public DrawablePolygon clone()
	{
		// The clone gets copies of the paints.
		return new DrawablePolygon(	mVertices, Velocity, mass(), mFillPaint, mOutlinePaint,
									mBlurPaint);
	}

	/* POINT BASED POLYGONS */

	public void setStartPoint(Vector2d vector)
	{
		// A new start point drops any points gathered since the previous setStartPoint.
		mBuilder	= new Builder();
		mBuilder.addPoint(vector);
	}

	public void addPoint(Vector2d vector)
	{
		if (mBuilder != null)
			mBuilder.addPoint(vector);
	}

	private void offset()
	{
		// Applies the polygon position to each vertex through Vector2d.integrate, so builder
		// points end up offset by that position.
		for(int i = 0; i < mVertices.length; i++)
			mVertices[i].integrate(getPosition());
	}

	public void close()
	{
		if (mBuilder != null)
		{
			// The built array goes through Vector2d.clone before offset changes it.
			mVertices	= Vector2d.clone(mBuilder.build());
			// Keeps the count in step with the new array, since the base class holds it in a
			// separate field.
			mVerticesCount	= mVertices.length;
			mBuilder	= null;
			// Offset runs before build so the path is made from the shifted points.
			offset();
			// Rebuilds the path from the new vertices.
			build();
		}
	}

	/* IDRAWABLE */

	@Override
	public synchronized void draw(Canvas canvas)
	{
		// Synchronized on this object, so two draw calls on the same polygon do not overlap.
		if (isVisible() && (mPolygon != null))
		{
			canvas.save();
			// The rotation is applied about the position only at draw time; the vertices and the
			// path are not turned.
			canvas.rotate(getRotation(), getXPosition(), getYPosition());
			
			if (mBlurPaint != null)
				canvas.drawPath(mPolygon, mBlurPaint);
				
			if (mOutlinePaint != null)
				canvas.drawPath(mPolygon, mOutlinePaint);

			if (mFillPaint != null)
				canvas.drawPath(mPolygon, mFillPaint);

			// Undoes the rotation so later drawing on the canvas is not turned.
			canvas.restore();
		}
	}

}
