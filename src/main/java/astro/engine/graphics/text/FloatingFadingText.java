/*
 * Text that fades as its FadingText parent does while drifting by a fixed offset on each update.
 * The speeds are added to the position before the parent's update runs, and the parent's result is
 * returned unchanged.
 */
package astro.engine.graphics.text;

import android.graphics.Paint;

import astro.engine.components.time.GameTime;
import astro.engine.geometry.vectors.Vector2d;

public class FloatingFadingText extends FadingText
{
    /**
     * Offsets per update call, in position units; zero on an axis means no drift along it.
     */
    private float mFloatSpeedX = 0;
    private float mFloatSpeedY = 0;

//*****************************************************************************
    public FloatingFadingText(String text, Vector2d position, int color, float textsize,
                              float floatspeedx, float floatspeedy, long ontime,
                              long offtime, long fadeintime, long fadeouttime)
    {
        super(text, position, color, textsize, ontime, offtime, fadeintime, fadeouttime);

        initialise(floatspeedx, floatspeedy);
    }

//*****************************************************************************
    public FloatingFadingText(String text, Vector2d position, Paint paint,
                              float floatspeedx, float floatspeedy, long ontime,
                              long offtime, long fadeintime, long fadeouttime)
    {
        super(text, position, paint, ontime, offtime, fadeintime, fadeouttime);

        initialise(floatspeedx, floatspeedy);
    }

//*****************************************************************************
    private void initialise(float floatspeedx, float floatspeedy)
    {
        mFloatSpeedX = floatspeedx;
        mFloatSpeedY = floatspeedy;
    }

//*****************************************************************************
    public float getFloatSpeedX()
    {
        return mFloatSpeedX;
    }

//*****************************************************************************
    public void setFloatSpeedX(float floatSpeedX)
    {
        mFloatSpeedX = floatSpeedX;
    }

//*****************************************************************************
    public float getFloatSpeedY()
    {
        return mFloatSpeedY;
    }

//*****************************************************************************
    public void setFloatSpeedY(float floatSpeedY)
    {
        mFloatSpeedY = floatSpeedY;
    }

//******************************************************************************
    @Override public int update(GameTime gameTime)
    {
        // Moves by the raw speed on each call, not scaled by gameTime, so the drift rate depends
        // on how often update runs; a y speed of -1.5 moves the text 30 units up the canvas over
        // 20 updates.
        setXPosition(getXPosition() + mFloatSpeedX);
        setYPosition(getYPosition() + mFloatSpeedY);

        // Returns whatever FadingText's update returns.
        return super.update(gameTime);
    }
}
