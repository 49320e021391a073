package astro.engine.graphics.text;

import android.graphics.Paint;

import astro.engine.components.time.GameTime;
import astro.engine.geometry.vectors.Vector2d;

/**
 * Sliding Text where the characters scroll in sequence through a window of fixed length.
 */
public class SlidingText extends CustomText
{
	private float timeToWait = 1.0f;
	private int startindex = 0, lastindex = 0;
	private int mWindowLength = 0;
	private boolean mCanUpdate = false;
	private String actualtext = "";
	protected long timer = 0;
	
	/**
	 * Constructor.
	 * @param text Text to display on screen.
	 * @param position Initial position of the text.
	 * @param foreColour Colour of the text in Hexadecimal form.
	 * @param textSize Size of the text to display on screen.
	 * @param length Amount of characters to display at any one time.
	 * @param speed Speed of movement of the text on-screen.
	 */
	public SlidingText(String text, Vector2d position, int foreColour, float textSize, int length, float speed)
	{
		super(text, position, foreColour, textSize);
		// The field initialisers have just cleared what the overridden setText stored.
		super.setText(text);
		initialise(length);
		initialiseSpeed(speed);
	}

    /**
	 * Constructor.
	 * @param text Text to display on screen.
	 * @param position Initial position of the text.
     * @param paint Paint object.
	 * @param length Amount of characters to display at any one time.
	 * @param speed Speed of movement of the text on-screen.
	 */
	public SlidingText(String text, Vector2d position, Paint paint, int length, float speed)
	{
		super(text, position, paint);
		super.setText(text);
		initialise(length);
		initialiseSpeed(speed);
	}
	
	/**
	 * Used for initialising values used in the class.
	 * @param length Amount of characters to display at any one time.
	 */
	private void initialise(int length)
	{
		// The window never exceeds the text: a length of 10 on "HELLO" becomes 5. That clamped
		// length is also kept for later texts.
		if(getTextLength() < length)
		{
            length = getTextLength();
		}
		
		mWindowLength = length;
		// lastindex is inclusive, so the first window covers characters 0 to length-1.
		lastindex = mWindowLength - 1;
		actualtext = getText();
		super.setText(actualtext.substring(startindex, lastindex + 1));
		// An empty window, as for an empty text, has nothing to slide.
		mCanUpdate = mWindowLength > 0;
	}
	
	/**
	 * Used for initialising the speed of the text effect.
	 * @param speed Speed of movement of the text on-screen.
	 */
	private void initialiseSpeed(float speed)
	{
		// The wait is 1 divided by speed, applied once per constructor. A speed of 4 gives 0.25.
		timeToWait = timeToWait / speed;
		timer = 0;
	}

	/**
	 * Sets the text and reinitialises the writable values in the Sliding Text class.
	 * @param text String of text to set. 
	 */
	@Override
	public void setText(String text)
	{
		mCanUpdate = false;
		super.setText(text);
		// super.setText has already stored the new text, so initialise reads it as the full text
		// and clamps the window again.
		startindex = 0;
		initialise(mWindowLength);
	}

	/**
	 * Sets the length of the SlidingText window.
	 * @param windowLength Amount of characters to display at any one time.
	 */
	public void setWindowLength(int windowLength)
	{
		// Takes effect only at the next setText, which recomputes the indices.
		mWindowLength = windowLength;
	}
	
	@Override
	/**
	 * Update method used for providing consistent behaviour for logic updates.
	 * @param gameTime Game Timer used for coping with variance in performance based on hardware specification differences between users.
	 * @return Integer value representing the result of the update. Will always be 0.
	 */
	public int update(GameTime gameTime)
	{
		if(mCanUpdate)
		{
			timer += gameTime.ElapsedGameTime;
			
			if(timer >= timeToWait)
			{
				// Both ends of the window advance one character and wrap to 0 past the end.
				startindex++;
				
				if(startindex >= actualtext.length())
				{
					startindex = 0;
				}
				
				lastindex++;
				
				if(lastindex >= actualtext.length())
				{
					lastindex = 0;
				}
				
				// A wrapped window is built from the tail and then the head. With "HELLO" and
				// length 3, start 3 and last 0 give "LO" + "H" = "LOH".
				if(startindex <= lastindex)
				{
					// super.setText is used because this class's override would reset the indices.
					super.setText(actualtext.substring(startindex, lastindex + 1));
				}
				else
				{
					super.setText(actualtext.substring(startindex, actualtext.length()));
					// getText() returns the tail stored by the line above, so these two calls must
					// stay in this order.
					super.setText(getText() + actualtext.substring(0, lastindex + 1));
				}
				
				timer = 0;
			}
		}
		
		return 0;
	}
}
