/*
 * Adds fill, outline and blur paints to a collidable body and is the base that Box, Line and
 * Polygon extend. Every constructor creates a default outline, while fill and blur stay null. Each
 * paint setter is ignored unless isDrawable() reports true. setAlpha pushes the body's alpha into
 * whichever paints exist, and update advances the body by the frame's delta time.
 */
package astro.engine.geometry.shapes;

import astro.engine.components.enums.DrawableType;
import astro.engine.components.time.GameTime;
import astro.engine.geometry.vectors.Vector2d;
import astro.engine.graphics.paints.Blur;
import astro.engine.graphics.paints.Fill;
import astro.engine.graphics.paints.Outline;
import astro.engine.graphics.paints.Paints;
import astro.engine.physics.bodies.CollidableBody;

public class Shape extends CollidableBody
{
    //-----------------------------------------------------------------------------------------------------------------------------------------------------
    // VARIABLES
    //-----------------------------------------------------------------------------------------------------------------------------------------------------
	protected Fill mFillPaint = null;
	/**
	 * Fill and blur stay null until they are set, so callers of getFill and getBlur have to allow
	 * for null; initialise creates the outline.
	 */
	protected Outline mOutlinePaint = null;
	protected Blur mBlurPaint = null;
    //-----------------------------------------------------------------------------------------------------------------------------------------------------
    // CONSTRUCTORS
    //-----------------------------------------------------------------------------------------------------------------------------------------------------
	public Shape( Vector2d position, Vector2d velocity, float mass, boolean isCircle, DrawableType drawableType)
	{
		super( position, velocity, mass, isCircle, drawableType);
		initialise();
	}
    public Shape( Vector2d position, boolean isCircle, DrawableType drawableType)
    { 
        // With no velocity given, the body starts at zero velocity with mass 1.
        super( position, Vector2d.zeros(), 1, isCircle, drawableType);
        initialise();
    }
	//-----------------------------------------------------------------------------------------------------------------------------------------------------
	// 					 _____        _  _      _____   _____  _
	// 					|_   _|      (_)| |    / ____| |  ___|(_)
	// 					  | |   _ __  _ | |_  | |      | |_    _  ___  _ __    __ _
	// 					  | |  | '_ \| || __| | |      |  _|  | |/ _ \| '_ \  / _` |
	// 					 _| |_ | | | || || |_  | |____ | |    | |  __/| | | || (_| | _
	// 					|_____||_| |_||_| \__|  \_____||_|    |_|\___||_| |_| \__, |(_)
	//                                                                          __/ |
	//                                                                         |___/
    //-----------------------------------------------------------------------------------------------------------------------------------------------------
	private void initialise()
    {
		// Only the outline gets a default, so a shape drawn without setPaints has an outline but
		// no fill or blur.
		mOutlinePaint = new Outline();
    }
    //-----------------------------------------------------------------------------------------------------------------------------------------------------
    // 			       _____       _  _        _____        _  _      _____   _______        _        _
    //			 	  / ____|     | |(_)      |  __ \      (_)| |    / ____| |__   __|      | |      (_)
    //			 	 | (___    ___| |_ _   ___ | |__) |__ _  _ | |_  | (___     | |  _   _ | | ___   _  __ __ _   _   _
    //			 	  \___ \  / _ \ __| | / __||  ___// _` || || __|  \___ \    | | | | | || |/ _ \ | |/ _` |\ \ / /
    //			 	  ____) ||  __/ |_| || (__ | |   | (_| || || |_   ____) |   | | | |_| || |  __/ | | (_| | \ V /
    //			 	 |_____/  \___|\__|_| \___||_|    \__,_||_| \__| |_____/    |_|  \__, ||_|\___| |_|\__,_|  \_/
    //                                                                               __/ |
    //                                                                              |___/
    //-----------------------------------------------------------------------------------------------------------------------------------------------------
	public void setPaints( Fill fill, Outline outline, Blur blur)
	{
		// On a non-drawable shape the call is silently ignored and the default outline stays in
		// place.
		if(isDrawable())
		{
			// This overload passes each argument through that paint class's create method, whereas
			// the Paints overload stores what its getters return directly.
			mFillPaint = Fill.create( fill);
			mOutlinePaint = Outline.create( outline);
			mBlurPaint = Blur.create( blur);
		}
	}
	public void setPaints( Paints paints)
	{
		if(isDrawable())
		{
			mFillPaint = paints.getFill();
			mOutlinePaint = paints.getOutline();
			mBlurPaint = paints.getBlur();
		}
	}
	public Fill getFill() {
		return mFillPaint;
	}
	/**
	 * Like setPaints, this does nothing unless isDrawable() is true; a null argument is stored as
	 * given and clears the fill.
	 */
	public void setFill( Fill fill)
	{
		if(isDrawable())
			mFillPaint = fill;
	}
	public Outline getOutline() {
		return mOutlinePaint;
	}
	public void setOutline( Outline outline)
	{
		if(isDrawable())
			mOutlinePaint = outline;
	}
	public Blur getBlur() {
		return mBlurPaint;
	}
	public void setBlur( Blur blur)
	{
		if(isDrawable())
			mBlurPaint = blur;
	}
    //-----------------------------------------------------------------------------------------------------------------------------------------------------
    // 			       _____         _      __         _     _
    //			 	  / ____|  ___  | |_   / /        (_)   (_)
    //			 	 | (___   / _ \ | __| / /   __ _   _  _ __  __ _
    //			 	  \___ \ |  __/ | |_ / /   / _` | | || '_ \/ _` |
    //			 	  ____) | \___|  \__/_/ _  (_| | | || |_) | (_| |
    //			 	 |_____/              (_)  \__,_|_| || .__/ \__,_|
    //                                                   | |
    //                                                   |_|
    //-----------------------------------------------------------------------------------------------------------------------------------------------------
	@Override
	public void setAlpha( int alpha)
	{
		// The superclass stores the alpha first, and the paints then get getAlpha() rather than
		// the raw argument, so they take whatever value the body kept.
		super.setAlpha( alpha);

		// The null checks are needed because fill and blur start null, and the setters may also
		// store null.
		if( mFillPaint != null) 		{ mFillPaint.setAlpha( getAlpha()); 		}
		if( mOutlinePaint != null) 		{ mOutlinePaint.setAlpha( getAlpha()); 	}
		if( mBlurPaint != null) 		{ mBlurPaint.setAlpha( getAlpha()); 		}
	}
    //-----------------------------------------------------------------------------------------------------------------------------------------------------
    // 		   ______                    _   _                     _  _
    //		  |  ____|                  | | (_)                   (_)| |
    //		  | |__     ___    _ __  ___ | |_  _   ___   _ __     _ | |_  _   ___  ___
    //		  |  __|   / _ \  | '_ \/ __|| __|| | / _ \ | '_ \   | || __|| | / _ \/ __|
    //		  | |____ | (_) | | |_) \__ \| |_ | || (_) || | | | _| || |_ | || (_) \__ \
    //		  |______| \___/  | .__/|___/ \__||_| \___/ |_| |_|(_)_| \__||_| \___/|___/
    //		                  | |
    //		                  |_|
    //-----------------------------------------------------------------------------------------------------------------------------------------------------
	public float area() {
		// Base value; Box and Polygon override it but Line does not, so a Line reports 0.
		return 0F;
	}
    //-----------------------------------------------------------------------------------------------------------------------------------------------------
    //				 _     _    _            _                    _   _
    //				| |   (_)  | |          | |                  (_) (_)
    //				| |__  _  _| |_   ____  | |      ___    ___   _   _   ___   _ __    __ _
    //				| '_ \| |/ _` \ \ / # \ | |     / _ \  / _ \ | | | | / _ \ | '_ \  / _` |
    //				| |_) | | (_| |\ V / ## || |____| (_) || (_) || | | || (_) || | | || (_| |
    //				|_.__/|_|\__,_| \_/ \___/ |______\___/  \___/ |_| |_| \___/ |_| |_| \__,_|
    //-----------------------------------------------------------------------------------------------------------------------------------------------------
	public int update(GameTime gameTime) {
		// Advances the body by this frame's delta time; the returned 0 is the same on every call.
		integrate( gameTime.deltaTime());
		return 0;
	}
}
