package astro.engine.graphics.paints;

import android.graphics.Color;

/**
 * Singleton that holds one outline width and one blur radius and passes them to every style it
 * makes. Both stay at -1 only if the first call is getInstance(false).
 */
public class StyleFactory
{
	private static StyleFactory mFactory = null;
	/**
	 * Stays at -1 until a getInstance call writes it.
	 */
	private float mOutlineWidth = -1f;
	private float mBlurRadius = -1f; 
	
	private StyleFactory() {}
	
	/** Gets the singleton instance of the style factory. 
	 *  Outline and blur style are overwritten.
	 */
	public static StyleFactory getInstance()
	{
		return getInstance(true);
	}
	
	/** Gets the singleton instance of the style factory. 
	 *  
	 *  @param overwrite whether to overwrite the outline and blur styles
	 */
	public static StyleFactory getInstance(boolean overwrite)
	{
		if(mFactory == null)
		{
			mFactory = new StyleFactory();
		}
		if(overwrite)
		{
			// Fixed values used by getInstance() and getInstance(true). Passing false keeps
			// whatever values were last set.
			mFactory.mOutlineWidth = 5.0f;
			mFactory.mBlurRadius   = 12.0f;
		}
		
		return mFactory;
	}
	
	/** Gets the singleton instance of the style factory. The outline width and the 
	 *  blur radius is set for all the styles.
	 *  
	 *  @param outlineWidth the outline width to use for all styles
	 *  @param blurRadius the blur radius to use for all styles
	 */
	public static StyleFactory getInstance(float outlineWidth, float blurRadius)
	{
		if(mFactory == null)
		{
			mFactory = new StyleFactory();
		}
		// Replaces the values for every style created after this call.
		mFactory.mOutlineWidth = outlineWidth;
		mFactory.mBlurRadius   = blurRadius;
		
		return mFactory;
	}
	
	
	/** Generates a custom style.
	 *  
	 *  @param nFillColour
	 *  @param nOutlineColour
	 *  @param nBlurColour
	 *  @param nTextColour
	 *  @param fFillColour
	 *	@param fOutlineColour
	 *	@param fBlurColour
	 *	@param fTextColour
	 *	@return a style
	 */
	public IStyle getCustomStyle(int nFillColour, int nOutlineColour, int nBlurColour, int nTextColour,
								 int fFillColour, int fOutlineColour, int fBlurColour, int fTextColour)
	{
		// Width and radius are read now and passed by value, so styles made earlier keep the
		// values they were given.
		return Style.create(nFillColour, nOutlineColour, nBlurColour, nTextColour, fFillColour, fOutlineColour, fBlurColour, fTextColour,
						    mOutlineWidth, mBlurRadius);
	}
	
	public IStyle getTransparentStyle()
	{  
	   // Four-colour overload of Style.create, in the same order as the first four arguments of
	   // getCustomStyle.
	   return Style.create(Color.TRANSPARENT, Color.TRANSPARENT, Color.TRANSPARENT, Color.TRANSPARENT, 
			   			   mOutlineWidth, mBlurRadius);
	}
	
	public IStyle getBlackStyle()
	{
		return Style.create(Color.BLACK, Color.BLACK, Color.BLACK, Color.BLACK, 
				   			mOutlineWidth, mBlurRadius);
	}
	
	public IStyle getWhiteStyle()
	{
		return Style.create(Color.WHITE, Color.WHITE, Color.WHITE, Color.WHITE, 
				   			mOutlineWidth, mBlurRadius);
	}
	
	public IStyle getWhiteBlueStyle()
	{  
	   return Style.create(Color.WHITE, Color.BLACK, Color.GRAY, Color.BLACK, 
							Color.rgb(30, 144, 255), Color.BLACK, Color.rgb(100, 149, 237), Color.WHITE,
							mOutlineWidth, mBlurRadius);
	}
	
	public IStyle getWhiteOrangeStyle()
	{
	   return Style.create(Color.WHITE, Color.BLACK, Color.GRAY, Color.BLACK, 
				   			Color.rgb(255, 165, 0), Color.BLACK, Color.rgb(255, 165, 0), Color.BLACK,
				   			mOutlineWidth, mBlurRadius);
	}
	
	public IStyle getYellowBlueStyle()
	{
	   return Style.create(Color.YELLOW, Color.BLACK, Color.GRAY, Color.BLACK, 
				   			Color.rgb(30, 144, 255), Color.BLACK, Color.rgb(100, 149, 237), Color.BLACK,
				   			mOutlineWidth, mBlurRadius);
	}
	
	public IStyle getBlackBlueStyle()
	{
		return Style.create(Color.BLACK, Color.WHITE, Color.rgb(30, 144, 255), Color.WHITE, 
				   			Color.rgb(30, 144, 255), Color.WHITE, Color.rgb(100, 149, 237), Color.WHITE,
				   			mOutlineWidth, mBlurRadius);
	}
	
	public IStyle getBlackOrangeStyle()
	{
		return Style.create(Color.BLACK, Color.WHITE, Color.rgb(255, 165, 0), Color.WHITE, 
		  		  			Color.rgb(255, 165, 0), Color.BLACK, Color.rgb(255, 165, 0), Color.BLACK,
		  		  			mOutlineWidth, mBlurRadius);
	}
	
	public IStyle getBlackWhiteStyle()
	{
		return Style.create(Color.BLACK, Color.WHITE, Color.GRAY, Color.WHITE, 
				   			Color.WHITE, Color.TRANSPARENT, Color.TRANSPARENT, Color.BLACK,
				   			mOutlineWidth, mBlurRadius);
	}
	
	public IStyle getBlackGrayStyle()
	{
		return Style.create(Color.BLACK, Color.rgb(150, 150, 150), Color.GRAY, Color.WHITE, 
							Color.GRAY, Color.rgb(150, 150, 150), Color.GRAY, Color.WHITE,
				   			mOutlineWidth, mBlurRadius);
	}
	
	public IStyle getDarkGreenGrayStyle()
	{
	   
	   return Style.create(Color.rgb(34, 73, 12), Color.rgb(85, 107, 47), Color.GRAY, Color.WHITE, 
							Color.GRAY, Color.rgb(150, 150, 150), Color.GRAY, Color.WHITE,
							mOutlineWidth, mBlurRadius);
	}
	
	public IStyle getPurpleYellowStyle()
	{
	   return Style.create(Color.MAGENTA, Color.rgb(187, 54, 199), Color.rgb(155, 48, 255), Color.WHITE, 
				   			Color.YELLOW, Color.rgb(255, 215, 0), Color.rgb(255, 165, 0), Color.BLACK,
				   			mOutlineWidth, mBlurRadius);
	}
	
	public IStyle getDarkGrayOrangeStyle()
	{
		return Style.create(Color.GRAY, Color.BLACK, Color.rgb(150, 150, 150), Color.WHITE, 
				 			Color.rgb(255, 165, 0), Color.BLACK, Color.rgb(150, 150, 150), Color.BLACK,
				 			mOutlineWidth, mBlurRadius);
	}
	
	public IStyle getRedYellowStyle()
	{
	   return Style.create(Color.rgb(255, 0, 0), Color.rgb(205, 0, 0), Color.rgb(255, 165, 0), Color.WHITE, 
							Color.rgb(255, 165, 0), Color.rgb(255, 215, 0), Color.RED, Color.BLACK,
							mOutlineWidth, mBlurRadius);
	}
}
