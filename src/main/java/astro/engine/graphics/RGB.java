/*
 * Holds one colour as alpha, red, green and blue values, each clamped into 0 to 255 when
 * constructed; the class has no setters, so values never change afterwards.
 */
package astro.engine.graphics;

import astro.engine.math.MathHelper;

public class RGB {

    /**
     * Alpha.
     */
    private int mAlpha = 0;

    /**
     * Red.
     */
    private int mRed = 0;

    /**
     * Green.
     */
    private int mGreen = 0;

    /**
     * Blue.
     */
    private int mBlue = 0;

    /**
     * Out-of-range input is clamped, not rejected: new RGB(300, -5, 128, 0) keeps alpha 255 and
     * red 0.
     */
    public RGB(int alpha, int red, int green, int blue) {
        mAlpha = MathHelper.clamp(alpha, 0, 255);
        mRed = MathHelper.clamp(red, 0, 255);
        mGreen = MathHelper.clamp(green, 0, 255);
        mBlue = MathHelper.clamp(blue, 0, 255);
    }

    public int getAlpha() {
        return mAlpha;
    }

    public int getRed() {
        return mRed;
    }

    public int getGreen() {
        return mGreen;
    }

    public int getBlue() {
        return mBlue;
    }
}
