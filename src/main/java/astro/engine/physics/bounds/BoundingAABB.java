package astro.engine.physics.bounds;

import astro.engine.geometry.vectors.Vector2d;

/**
 * Axis-aligned box of the full width and height, centred on its position. The four corners are
 * rebuilt whenever the size changes.
 */
public class BoundingAABB extends BoundingVolume
{
	public BoundingAABB(Vector2d position, float width, float height)
	{
		super(position, width, height, false);
		build();
	}
	
	/**
	 * Corners clockwise on screen from the top left, around the current position.
	 */
	private void build()
	{
		float halfWidth = getWidth() * 0.5f;
		float halfHeight = getHeight() * 0.5f;
		
		mVertices = new Vector2d[4];
		mVerticesCount = 4;
		
		mVertices[0] = new Vector2d(getXPosition() - halfWidth, getYPosition() - halfHeight);
		mVertices[1] = new Vector2d(getXPosition() + halfWidth, getYPosition() - halfHeight);
		mVertices[2] = new Vector2d(getXPosition() + halfWidth, getYPosition() + halfHeight);
		mVertices[3] = new Vector2d(getXPosition() - halfWidth, getYPosition() + halfHeight);
	}
	
	@Override
	public void setWidth(float width)
	{
		super.setWidth(width);
		build();
	}
	
	@Override
	public void setHeight(float height)
	{
		super.setHeight(height);
		build();
	}
	
	@Override
	public void setSize(float width, float height)
	{
		super.setSize(width, height);
		build();
	}
	
	/**
	 * Two axes are enough, as opposite edges are parallel.
	 */
	@Override
	public synchronized Vector2d[] axes()
	{
		mCollisionAxes = new Vector2d[2];
		
		for(int index = 0; index < 2; index++)
		{
			mCollisionAxes[index] = new Vector2d(mVertices[index].X - mVertices[index + 1].X,
					mVertices[index].Y - mVertices[index + 1].Y);
			mCollisionAxes[index].getRightPerpNormalised();
		}
		
		return mCollisionAxes;
	}
}
