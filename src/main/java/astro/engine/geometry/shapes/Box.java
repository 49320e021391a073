/*
 * An axis-aligned rectangle body whose four corners are kept in the inherited vertex array. Both
 * constructors hand the centre to Shape and then call build. build records the width and height,
 * reports the size to the superclass and lays the corners out around the current position.
 * Changing either dimension runs build again, so the corner array is replaced rather than edited.
 * Perimeter and area come from the stored dimensions, while axes reads the stored corners as they
 * are at call time.
 */
package astro.engine.geometry.shapes;

import astro.engine.components.enums.DrawableType;
import astro.engine.geometry.vectors.Vector2d;

public class Box extends Shape
{
    //-----------------------------------------------------------------------------------------------------------------------------------------------------
    // VARIABLES
    //-----------------------------------------------------------------------------------------------------------------------------------------------------
	protected float Height;
	/**
	 * Width and Height hold the unrotated dimensions that build lays the corners out from; clone,
	 * perimeter and area read them too.
	 */
	protected float Width;	
    //-----------------------------------------------------------------------------------------------------------------------------------------------------
    // CONSTRUCTOR
    //-----------------------------------------------------------------------------------------------------------------------------------------------------
    public Box( Vector2d center, float width, float height, DrawableType drawableType) 
    { 
        // The Shape constructor has to run first so that getPosition has a value when build places
        // the corners; false marks the body as not a circle.
        super( center, false, drawableType);
        build(width, height);
    }
    public Box( Vector2d center, float width, float height, Vector2d velocity, float mass, DrawableType drawableType) 
    { 
        super( center, velocity, mass, false, drawableType);
        build(width, height);
    }
    //-----------------------------------------------------------------------------------------------------------------------------------------------------
    // 				 _____                         ______                _    _
    //				 |  __ \                       |  ____|              | |  (_)
    //				 | |  | |  _   _   _ __ ___     | |__     _   _   _ __   | |_  _   ___   _ __   ___
    //				 | |  | | | | | | | '_ ` _ \    |  __|   | | | | | '_ \  | __|| | / _ \ | '_ \ / __|
    //				 | |__| | | |_| | | | | | | |   | |      | |_| | | | | | | |_ | || (_) || | | |\__ \
    //				 |_____/   \__,_| |_| |_| |_|   |_|       \__,_| |_| |_|  \__||_| \___/ |_| |_||___/
	//
    //-----------------------------------------------------------------------------------------------------------------------------------------------------
	@Override
	public Box clone() {
		// Builds a fresh box from the stored width and height, so the copy's corners are laid out
		// axis-aligned again around the position instead of copying the current vertex array.
		return new Box( getPosition(), Width, Height, Velocity, mass(), getDrawableType());
	}
	//-----------------------------------------------------------------------------------------------------------------------------------------------------
	// 					   ____              _  _     _
	//					  |  _ \            (_)| |   | |
	//					  | |_) |_   _  _ __  _ | | __| |
	//		     		  |  _ <| | | || '__|| || |/ _` |
	//		              | |_) | |_| || |   | || | (_| |
	//		              |____/ \__,_||_|   |_||_|\__,_|
    //
    //-----------------------------------------------------------------------------------------------------------------------------------------------------
    private void build( float width, float height)
    {
        Width = width;
        Height = height;
        super.setSize(width, height);

        // A new array is allocated on every call, so any earlier change to an individual corner is
        // dropped on rebuild.
        mVertices = new Vector2d[4];
        mVerticesCount = 4;

        // Corners are listed in order around the rectangle, so each entry shares an edge with the
        // next; for width 4 and height 2 the offsets are (-2,-1), (2,-1), (2,1) and (-2,1).
        mVertices[0] = new Vector2d( width * -0.5F, height * -0.5F);
        mVertices[1] = new Vector2d( width * 0.5F, height * -0.5F);
        mVertices[2] = new Vector2d( width * 0.5F, height * 0.5F);
        mVertices[3] = new Vector2d( width * -0.5F, height * 0.5F);

        // Each offset is passed to integrate with the current position, so the corners depend on
        // where the body is at the moment build runs.
        for(int i = 0; i< mVerticesCount; i++) 
            mVertices[i].integrate( getPosition());
    }
	//-----------------------------------------------------------------------------------------------------------------------------------------------------
	// 				  _     _        _  _                 _____                           _   _
	// 				 | |   (_)      (_)| |               |  __ \                         | | (_)
	// 				 | |__  _  ___   _ | |__    ___      | |__) | _ __   ___   _ __    ___ | |_  _   ___  ___
	// 				 | '_ \| |/ __| | || '_ \  / _ \     |  ___/ | '__| / _ \ | '_ \  / _ \| __|| | / _ \/ __|
	// 				 | | | | |\__ \ | || | | ||  __/  _  | |     | |   | (_) || |_) ||  __/| |_ | ||  __/\__ \
	// 				 |_| |_|_||___/ |_||_| |_| \___| (_) |_|     |_|    \___/ | .__/  \___| \__||_| \___||___/
	//                                                                         | |
	//                                                                         |_|
    //-----------------------------------------------------------------------------------------------------------------------------------------------------
	@Override
	public void setHeight(float height) {
		// Setting one dimension rebuilds every corner from both stored values, which discards any
		// rotation applied to the vertices since the last build.
		this.Height = height;
		build( Width, Height);
	}
	public float height() {
		return Height;
	}
	@Override
	public void setWidth(float width) {
		// Same rebuild as setHeight, with the stored height reused unchanged.
		this.Width = width;
		build( Width, Height);
	}
	public float width() {
		return Width;
	}
    //-----------------------------------------------------------------------------------------------------------------------------------------------------
    // 	  _____                                        _____  _                                        
    //	 |  __ \                                      / ____|| |                                       
    //	 | |__) | ___  _ __   ___   _ __ ___    ___  | (___  | |__    __ _  _ __   ___    ___  ___ ___
    //	 |  ___/ / _ \| '__| / _ \ | '_ ` _ \  / __|  \___ \ | '_ \  / _` || '_ \ / _ \  / __|/ __/ __|
    //	 | |    |  __/| |   |  __/ | | | | | | \__ \  ____) || | | || (_| || |_) ||  __/ |\__ \\__ \__ \
    //	 |_|     \___||_|    \___| |_| |_| |_| |___/ |_____/ |_| |_| \__,_|| .__/  \___| ||___/|___/___/
    //	                                                                   | |          _/ |            
    //	                                                                   |_|         |__/                 
    //-----------------------------------------------------------------------------------------------------------------------------------------------------
    public float perimeter( ) {
        // For width 4 and height 2 this gives 4*2 + 2*2 = 12.
        return (Width * 2F) + (Height * 2F);
    }
    //-----------------------------------------------------------------------------------------------------------------------------------------------------
    //  		   ______                    _   _                     _  _             
    //  		  |  ____|                  | | (_)                   (_)| |            
    //  		  | |__     ___    _ __  ___ | |_  _   ___   _ __     _ | |_  _   ___  ___
    //  		  |  __|   / _ \  | '_ \/ __|| __|| | / _ \ | '_ \   | || __|| | / _ \/ __|
    //  		  | |____ | (_) | | |_) \__ \| |_ | || (_) || | | | _| || |_ | || (_) \__ \
    //  		  |______| \___/  | .__/|___/ \__||_| \___/ |_| |_|(_)_| \__||_| \___/|___/
    //  		                  | |                                                     
    //  		                  |_|                                                    
	//-----------------------------------------------------------------------------------------------------------------------------------------------------
	@Override
	public float area() {
		// Uses the stored dimensions, so a 4 by 2 box reports 8 however its corners have since
		// been moved.
		return Width * Height;
	}
    //-----------------------------------------------------------------------------------------------------------------------------------------------------
    // Collision axes: the normalised right perpendiculars of the first two edges.
	//-----------------------------------------------------------------------------------------------------------------------------------------------------
    @Override
    public synchronized Vector2d[] axes()
    {
        // A new two-element array is built on each call; two axes are enough because a rectangle's
        // opposite edges are parallel.
        mCollisionAxes = new Vector2d[2];
        
        for (int i = 0; i < 2; i++)
        {
            // Each edge vector is corner i minus corner i+1; with the raw offsets of a 4 by 2 box,
            // edge 0 is (-4, 0) and edge 1 is (0, -2), and the indices never pass corner 2.
            mCollisionAxes[i] = new Vector2d( mVertices[i].X - mVertices[i + 1].X, mVertices[i].Y - mVertices[i + 1].Y);
            mCollisionAxes[i].getRightPerpNormalised();
        }

        // The returned array is also held in mCollisionAxes, so the caller and the body share it
        // until the next call replaces it.
        return mCollisionAxes;
    }
}
