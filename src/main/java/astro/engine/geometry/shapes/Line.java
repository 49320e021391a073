/*
 * A two-point segment body whose endpoints are stored as clones in the inherited vertex array,
 * with the body centred on their midpoint. Length, midpoint, slope and intercept are computed on
 * demand from those two vertices. clone rebuilds a new line from the current endpoints with the
 * same velocity, mass and drawable type.
 */
package astro.engine.geometry.shapes;

import astro.engine.components.enums.DrawableType;
import astro.engine.geometry.vectors.Vector2d;

public class Line extends Shape
{
    //-----------------------------------------------------------------------------------------------------------------------------------------------------
    // CONSTRUCTORS
    //-----------------------------------------------------------------------------------------------------------------------------------------------------
    public Line( Vector2d v1, Vector2d v2, DrawableType drawableType) 
    { 
        // The midpoint is computed inline because the super call has to come first; initialise
        // then stores the endpoints.
        super( v1.midpoint( v2), false, drawableType);
        initialise( v1, v2);
    }
    public Line( Vector2d v1, Vector2d v2, Vector2d velocity, float mass, DrawableType drawableType) 
    { 
        super( v1.midpoint( v2), velocity, mass, false, drawableType);
        initialise( v1, v2);
    }
	//-----------------------------------------------------------------------------------------------------------------------------------------------------
	// 				  _____              _  _     ___         _  _               _   _
	// 				 |_   _|            | |(_)   |_  |       (_)| |             | | (_)
	// 				   | |     _ __    | | _      | |  ___   _ | |__    _   _  | |_  _   ___   _ __
	// 				   | |    | '_ \   | || |     | | / _ \ | || '_ \  | | | | | __|| | / _ \ | '_ \
	// 				  _| |_   | | | |  | || | _   | ||  __/ | || | | | | |_| | | |_ | || (_) || | | | _
	// 				 |_____|  |_| |_|  |_||_|(_)  |___\___| |_||_| |_|  \__,_|  \__||_| \___/ |_| |_|(_)
    //                                                                                                  
    //-----------------------------------------------------------------------------------------------------------------------------------------------------
    private void initialise( Vector2d v1, Vector2d v2)
    {
    	mVertices = new Vector2d[2];
    	mVerticesCount = 2;
    	// The endpoints are stored through clone() rather than as the argument objects themselves.
    	mVertices[0] = v1.clone();
    	mVertices[1] = v2.clone();
    }
	//-----------------------------------------------------------------------------------------------------------------------------------------------------
	// 					  _____    _                        _   _
	// 					 / ____|  | |                      (_) (_)
	// 					| |       | |  ___   _ __    ___   _   _   _ __ ___
	// 					| |      | | / _ \ | '_ \  / _ \ | | | | | '_ ` _ \
	// 					| |____  | || (_) || | | ||  __/ | | | | | | | | | |
	// 					 \_____| |_| \___/ |_| |_| \___|_/ | |_| |_| |_| |_|
	// 					                                  |__/
    //-----------------------------------------------------------------------------------------------------------------------------------------------------
	@Override
	public Line clone() {
		// Passes the current endpoints, which the constructor clones again, and the centre is
		// recomputed from them.
		return new Line( mVertices[0], mVertices[1], Velocity, mass(), getDrawableType());
	}
    //-----------------------------------------------------------------------------------------------------------------------------------------------------
    // 	  _____                      ______                _  _                 _                        
    //	 / ____|                    |  ____|              | |(_)               | |                       
    //	| |  __  ___   _   _   ___  | |__    _   _  _ __  | | _   ___   _ __   | |  ___  _ __    ___  ___ 
    //	| | |_ |/ _ \ | | | | / __| |  __|  | | | || '_ \ | || | / _ \ | '_ \  | | / _ \| '_ \  / _ \/ __|
    //	| |__| |  __/ | |_| || (__  | |     | |_| || | | || || || (_) || | | | | || (_) || | | ||  __/\__ \
    //	 \_____|\___|  \__,_| \___| |_|     \__,_||_| |_||_||_| \___/ |_| |_| |_| \___/ |_| |_| \___||___/
	//                                                                                                      
    //-----------------------------------------------------------------------------------------------------------------------------------------------------
	public float getLength() {
		return mVertices[0].magnitude( mVertices[1]);
	}
	public Vector2d getMidPoint() {
		// Computed from the current vertices on each call rather than read from the body position
		// set at construction.
		return new Vector2d( (mVertices[0].X + mVertices[1].X) * 0.5F, (mVertices[0].Y + mVertices[1].Y) * 0.5F);
	}
	public Vector2d getStartPoint() {
		// Returns the stored vertex itself, so changing the returned vector changes the line.
		return mVertices[0];
	}
	public Vector2d getEndPoint() {
		return mVertices[1];
	}
	/**
	 * returns the slope of the line.
	 */
	public float getSlope() {
		// The y difference is negated, so for (0,0) to (2,4) this returns -4/2 = -2; a vertical
		// line makes xdiff zero, and float division then yields an infinity or NaN instead of
		// throwing.
		float xdiff = (mVertices[1].X - mVertices[0].X);
		float ydiff = (mVertices[1].Y - mVertices[0].Y);
		return -ydiff / xdiff;
	}
	/**
	 * returns the yintercept of the line.
	 */
	public float getYIntercept() {
		float xdiff = (mVertices[1].X - mVertices[0].X);
		float ydiff = (mVertices[1].Y - mVertices[0].Y);
		// Follows the same negated-y convention as getSlope: for (1,3) to (3,7), xdiff 2 and ydiff
		// 4 give -(3*2 - 1*4)/2 = -1, which fits the points (1,-3) and (3,-7) on y = -2x - 1; a
		// zero xdiff gives an infinity or NaN.
		return -(mVertices[0].Y * xdiff - mVertices[0].X * ydiff)/xdiff;
	}
}
