package astro.engine.graphics.text;

import android.graphics.Paint;

import astro.engine.components.time.GameTime;
import astro.engine.geometry.vectors.Vector2d;
import astro.engine.screens.ScreenManager;

/**
 *	An extended version of the default CustomText class. LoopingText will have its text loop around and continuously move in a certain direction. 
 */
public class LoopingText extends CustomText
{
	private float mMoveRate = 0.0f;
	
	/**
	 * Constructor.
	 * @param position Initial position of the text.
	 * @param text Text to display on screen.
	 * @param colour Colour of the text in Hexadecimal form.
	 * @param textSize Size of the text to display on screen.
	 * @param speed Speed of movement of the text on-screen.
	 */
	public LoopingText(Vector2d position, String text, int colour, float textSize, float speed)
	{
		super(text, position, colour, textSize);
		initialise(speed);
	}
	
	/**
	 * Constructor.
	 * @param position Initial position of the text.
	 * @param text Text to display on screen.
	 * @param paint A Paint object for the CustomText to store paint information.
	 * @param textSize Size of the text to display on screen.
	 * @param speed Speed of movement of the text on-screen.
	 */
	public LoopingText(Vector2d position, String text, Paint paint, float textSize, float speed)
	{
		super(text, position, paint);
		initialise(speed);
	}
	
	/**
	 * Method used for initialising values used in the class.
	 * @param speed Speed of movement of the text on-screen.
	 */
	private void initialise(float speed)
	{
		// The rate is never positive, so the text only moves left. A speed of 3 or -3 both give
		// -3, and 0 leaves the text still.
		mMoveRate = ((speed < 0.0f) ? speed : speed * -1.0f);
		// Centring is switched off because update sets the x position itself.
		super.CentreTextHorizontally = false;
	}
	
	@Override
	/**
	 * Update method used for providing consistent behaviour for logic updates.
	 * @param gameTime Game Timer used for coping with variance in performance based on hardware specification differences between users.
	 * @return Integer value representing the result of the update. Will always be 0.
	 */
	public int update(GameTime gameTime)
	{
		integrate(mMoveRate, 0.0f, gameTime.deltaTime());
		
		// Once the right edge reaches x = 0 the text is fully off the left side. It is then placed
		// at the screen's right edge to scroll in again, keeping its y.
		if((super.getXPosition() + super.getWidth()) <= 0.0f)
		{
			super.setPosition(ScreenManager.getInstance().getWidth(), super.getYPosition());
		}
		
		return 0;
	}
}
