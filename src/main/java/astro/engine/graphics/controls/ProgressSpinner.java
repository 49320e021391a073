/*
 * A circular progress spinner control that draws an arc over a full background circle. An optional
 * smaller centre circle is painted over both, and a text label sits on one side. The constructors
 * size the control as a square, build the shapes and their styles in initialiseBase, then create
 * the label in initialise; positionText depends on that size, so the shapes and size must exist
 * first. Each update turns the arc by an angle scaled by the frame's delta time. draw swaps the
 * arc's paints when the focus state has changed, then paints the background, arc, centre and text
 * in that order.
 */
package astro.engine.graphics.controls;

import android.graphics.Canvas;
import android.graphics.Color;

import astro.engine.components.enums.Location;
import astro.engine.components.time.GameTime;
import astro.engine.geometry.vectors.Vector2d;
import astro.engine.graphics.paints.IStyle;
import astro.engine.graphics.paints.StyleFactory;
import astro.engine.graphics.shapes.DrawableArc;
import astro.engine.graphics.shapes.DrawableCircle;
import astro.engine.graphics.text.CustomText;

public class ProgressSpinner extends Control implements IProgress {

	//********************************************************************************
	private CustomText mText = null;
	/**
	 * Default placement only; initialise always overwrites it with the constructor's argument.
	 */
	private Location mTextLocation = Location.LEFT;

	/**
	 * Arc built with start angle 0 and the constructor's sweep; increment later rotates it, so it
	 * is the only shape that moves.
	 */
	private DrawableArc mSpinner = null;
	private DrawableCircle mBackground = null;
	/**
	 * Stays null when the shorter constructor is used, which is why setPosition, setStyles and
	 * draw check it before use.
	 */
	private DrawableCircle mCentreBackground = null;

	/**
	 * Hold the clones made in setStyles, so that setAlpha and the focus switch in draw can reach
	 * both the normal and the focused paints.
	 */
	private IStyle mSpinnerStyle = null;
	private IStyle mBackgroundStyle = null;
	private IStyle mCentreBackgroundStyle = null;

	//********************************************************************************
	public ProgressSpinner(Vector2d position, String text, Location textLocation, float radius, float sweepAngle, float centerRadiusScale, IStyle spinnerStyle, IStyle backgroundStyle, IStyle centreBackgroundStyle) {
		// Width and height are both twice the radius, so the shapes recover the radius as 0.5 *
		// getWidth(): radius 40 gives an 80 by 80 control and circles of radius 40.
		super(position, 2.0f * radius, 2.0f * radius);
		// centerRadiusScale shrinks the centre circle relative to the outer one; with radius 40
		// and scale 0.5 the centre radius is 20.
		initialiseBase(spinnerStyle, backgroundStyle, centreBackgroundStyle, sweepAngle, centerRadiusScale, true);
		initialise(text, textLocation);
	}

	//********************************************************************************
	public ProgressSpinner(Vector2d position, String text, Location textLocation, float radius, float sweepAngle, IStyle spinnerStyle, IStyle backgroundStyle) {
		super(position, 2.0f * radius, 2.0f * radius);
		// showCentre is false, so no centre circle or centre style is created and the scale
		// argument is ignored.
		initialiseBase(spinnerStyle, backgroundStyle, null, sweepAngle, 0.0f, false);
		initialise(text, textLocation);
	}

	//********************************************************************************
	private void initialiseBase(IStyle spinnerStyle, IStyle backgroundStyle, IStyle centreBackgroundStyle, float sweepAngle, float centerRadiusScale, boolean showCentre) {
		// Null styles fall back to factory defaults, so the spinner and background always end up
		// with paints.
		if (spinnerStyle == null) {
			spinnerStyle = StyleFactory.getInstance().getWhiteBlueStyle();
		}
		if (backgroundStyle == null) {
			backgroundStyle = StyleFactory.getInstance().getDarkGrayOrangeStyle();
		}

		mSpinner = new DrawableArc(getPosition(), 0.5f * getWidth(), 0.0f, sweepAngle);
		mBackground = new DrawableCircle(getPosition(), 0.5f * getWidth());
		if (showCentre) {
			if (centreBackgroundStyle == null) {
				// With no centre style given, the centre falls back to a clone of the background
				// style and is drawn in the same paints as the background.
				centreBackgroundStyle = backgroundStyle.clone();
			}
			mCentreBackground = new DrawableCircle(getPosition(), 0.5f * getWidth() * centerRadiusScale);
		}

		// Must come after the shapes are built, because setStyles skips any style whose shape is
		// still null.
		setStyles(spinnerStyle, backgroundStyle, centreBackgroundStyle);
	}

	//********************************************************************************
	private void initialise(String text, Location textLocation) {
		mTextLocation = textLocation;
		// Created at the control's centre in black at size 20; positionText then moves it to the
		// chosen side.
		mText = new CustomText(text, getPosition(), Color.BLACK, 20.0f);
		positionText();
	}

	//********************************************************************************
	private void positionText() {
		// The gap from the control's edge is 70% of the text's own extent. For example, with
		// radius 40, text width 50 and LEFT placement, x = X - 40 - 35 = X - 75, while y is
		// unchanged.
		float wMargin = 0.7f * mText.getWidth();
		float hMargin = 0.7f * mText.getHeight();
		Vector2d position = getPosition();

		switch (mTextLocation) {
		case TOP:
			mText.setPosition(position.X, position.Y - 0.5f * getHeight() - hMargin);
			break;
		case BOTTOM:
			mText.setPosition(position.X, position.Y + 0.5f * getHeight() + hMargin);
			break;
		case LEFT:
			mText.setPosition(position.X - 0.5f * getWidth() - wMargin, position.Y);
			break;
		case RIGHT:
			mText.setPosition(position.X + 0.5f * getWidth() + wMargin, position.Y);
			break;
		// Any other Location leaves the text wherever it already was.
		default:
			break;
		}
	}

	//********************************************************************************
	public void setPosition(Vector2d value) {
		super.setPosition(value);
		// The null checks let this run while the shapes have not been built yet. The label is then
		// re-placed relative to the new centre.
		if (mSpinner != null) {
			mSpinner.setPosition(value);
		}
		if (mBackground != null) {
			mBackground.setPosition(value);
		}
		if (mCentreBackground != null) {
			mCentreBackground.setPosition(value);
		}

		positionText();
	}

	//********************************************************************************
	public void setStyles(IStyle spinnerStyle, IStyle backgroundStyle) {
		// Passing null for the centre style leaves any current centre style untouched.
		setStyles(spinnerStyle, backgroundStyle, null);
	}

	//********************************************************************************
	public void setStyles(IStyle spinnerStyle, IStyle backgroundStyle, IStyle centerBackgroundStyle) {
		// A null style, or a shape that does not exist, leaves the stored style as it was. Shapes
		// start with the normal paints; the focused paints are only applied from draw.
		if ((mSpinner != null) && (spinnerStyle != null)) {
			mSpinnerStyle = spinnerStyle.clone();
			mSpinner.setPaints(mSpinnerStyle.normal());
		}
		if ((mBackground != null) && (backgroundStyle != null)) {
			mBackgroundStyle = backgroundStyle.clone();
			mBackground.setPaints(mBackgroundStyle.normal());
		}
		if ((mCentreBackground != null) && (centerBackgroundStyle != null)) {
			mCentreBackgroundStyle = centerBackgroundStyle.clone();
			mCentreBackground.setPaints(mCentreBackgroundStyle.normal());
		}
	}

	//********************************************************************************
	public void setAlpha(int value) {
		super.setAlpha(value);
		// Reads the alpha back from the base class after storing it, so every part uses exactly
		// the control's value.
		int a = getAlpha();

		if (mSpinnerStyle != null) {
			// Both paints of each style are updated, so a later switch between normal and focused
			// in draw keeps the same transparency.
			mSpinnerStyle.normal().setAlpha(a);
			mSpinnerStyle.focused().setAlpha(a);
		}
		if (mBackgroundStyle != null) {
			mBackgroundStyle.normal().setAlpha(a);
			mBackgroundStyle.focused().setAlpha(a);
		}
		if (mCentreBackgroundStyle != null) {
			mCentreBackgroundStyle.normal().setAlpha(a);
			mCentreBackgroundStyle.focused().setAlpha(a);
		}
		if (mText != null) {
			mText.setAlpha(a);
		}
	}

	//********************************************************************************
	public void setText(String value) {
		// New text changes the label's size and therefore its margin, so it is re-placed.
		mText.setText(value);
		positionText();
	}

	//********************************************************************************
	public String getText() {
		return mText.getText();
	}

	//********************************************************************************
	public void setTextSize(float value) {
		mText.setTextSize(value);
		positionText();
	}

	//********************************************************************************
	public void setTextColour(int value) {
		// Colour does not change the label's size, so no re-placing is needed.
		mText.setColour(value);
	}

	//********************************************************************************
	public void setTextLocation(Location value) {
		mTextLocation = value;
		positionText();
	}

	//********************************************************************************
	public void increment(float value) {
		if (mSpinner != null) {
			// Turns the arc by π times the value; for example, a value of 0.5 turns it by π/2,
			// about 1.571.
			mSpinner.rotate((float) Math.PI * value, false);
		}
	}

	//********************************************************************************
	public int update(GameTime gameTime) {
		// The rotation amount follows the frame's delta time. The return value is always 0.
		increment(gameTime.deltaTime());

		return 0;
	}

	//********************************************************************************
	public void draw(Canvas canvas) {
		// Only the spinner changes its paints with the control state
		if (isFocusable() && (mPreviousState != mCurrentState)) {
			// Remembering the state means paints are swapped once per change rather than every
			// frame, and only while the control is focusable. CLICKED and SCROLLING reuse the
			// normal paints.
			mPreviousState = mCurrentState;
			switch (mCurrentState) {
			case NORMAL:
			case CLICKED:
			case SCROLLING:
				mSpinner.setPaints(mSpinnerStyle.normal());
				break;
			case FOCUSED:
				mSpinner.setPaints(mSpinnerStyle.focused());
				break;
			default:
				break;
			}
		}
		// The centre circle is drawn after the arc, so it covers the arc's inner part; the text
		// goes last, on top of everything.
		mBackground.draw(canvas);
		mSpinner.draw(canvas);
		if (mCentreBackground != null) {
			mCentreBackground.draw(canvas);
		}

		mText.draw(canvas);
	}

}
