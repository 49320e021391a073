/*
 * Draws a circular progress indicator: a doughnut background that also draws the progress arc
 * layered inside it, plus a text label placed beside the circle. increment turns a 0 to 1 fraction
 * into the arc's sweep, setStyles keeps cloned styles that setAlpha later fades, and draw switches
 * the arc between normal and focused paints when the inherited state changes.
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
import astro.engine.graphics.shapes.DrawableDoughnut;
import astro.engine.graphics.text.CustomText;
import astro.engine.math.MathHelper;

public class ProgressCircle extends Control implements IProgress {

	private CustomText mText = null;

	private Location mTextLocation = Location.LEFT;

	private DrawableArc mProgress = null;

	private DrawableDoughnut mBackground = null;

	private IStyle mProgressStyle  = null, mBackgroundStyle = null;

	private float mCurrentProgress = 0.0F;


	public ProgressCircle(Vector2d position, String text, Location textLocation, float radius, float centreRadiusScale, 
			IStyle progressStyle, IStyle backgroundStyle) {
		// Width and height are both the diameter, so radius 50 gives a 100 × 100 control.
		super(position, (radius * 2.0F), (radius * 2.0F));
		initialiseBase(progressStyle, backgroundStyle, centreRadiusScale);

		initialise(text, textLocation);
	}

	public ProgressCircle(Vector2d position, String text, Location textLocation, float radius, 
			IStyle progressStyle, IStyle backgroundStyle) {
		super(position, (radius * 2.0F), (radius * 2.0F));
		// Without a scale argument, the doughnut gets a centre radius scale of 0.
		initialiseBase(progressStyle, backgroundStyle, 0.0F);

		initialise(text, textLocation);
	}


	private void initialiseBase(IStyle progressStyle, IStyle backgroundStyle, float centreRadiusScale) {
		if(progressStyle == null)
			progressStyle = StyleFactory.getInstance().getWhiteBlueStyle();

		if(backgroundStyle == null)
			backgroundStyle = StyleFactory.getInstance().getDarkGrayOrangeStyle();

		// The arc starts with a sweep of 0. initialise never calls increment, so a new circle
		// shows no progress.
		mProgress = new DrawableArc(getPosition(), 
				getWidth() * 0.5F, -90.0F, 0.0F);

		// The arc is drawn by the doughnut as its sandwiched layer
		mBackground = new DrawableDoughnut(getPosition(), 
				getWidth() * 0.5F, 
				centreRadiusScale);
		mBackground.setSandwichDrawable(mProgress);
		
		setStyles(progressStyle, backgroundStyle);
	}

	private void initialise(String text, Location textLocation) {
		mTextLocation = textLocation;

		mText = new CustomText(text, getPosition(), Color.BLACK, 20.0F);

		positionText();
	}

	public float getCurrentProgress() {
		return mCurrentProgress;
	}

	private void positionText() {
		// Side labels sit 70% of the text's size beyond the circle's edge: radius 50 and text
		// width 40 put a LEFT label at X - 50 - 28 = X - 78. Locations not listed, such as CENTRE,
		// leave the label where it already is, which after construction is the control's position.
		float x = mText.getWidth() * 0.7F;
		float y = mText.getHeight() * 0.7F;
		Vector2d position = getPosition();
		
		switch(mTextLocation) {
		case TOP:
			mText.setPosition(position.X, position.Y - (getHeight() * 0.5F) - y);
			break;

		case BOTTOM:
			mText.setPosition(position.X, position.Y + (getHeight() * 0.5F) + y);
			break;

		case LEFT:
			mText.setPosition(position.X - (getWidth() * 0.5F) - x, position.Y);
			break;

		case RIGHT:
			mText.setPosition(position.X + (getWidth() * 0.5F) + x, position.Y);
			break;
		}
	}

	@Override
	public void setPosition(Vector2d position) {
		super.setPosition(position);

		// The arc is moved as well as the doughnut because it is a separate shape with its own
		// position.
		if(mProgress != null)
			mProgress.setPosition(position);

		if(mBackground != null)
			mBackground.setPosition(position);

		positionText();
	}


	public void setStyles(IStyle progressStyle, IStyle backgroundStyle) {
		// A style is replaced only when its shape exists and the argument is non-null, so passing
		// null keeps the previous style; each shape gets its clone's normal paints.
		if(mProgress != null && progressStyle != null) {
			mProgressStyle = progressStyle.clone();

			mProgress.setPaints(mProgressStyle.normal());
		}
		
		if(mBackground != null && backgroundStyle != null) {
			mBackgroundStyle = backgroundStyle.clone();
			
			mBackground.setPaints(mBackgroundStyle.normal());
		}
	}


	@Override
	public void setAlpha(int alpha) {
		super.setAlpha(alpha);

		int alphaValue = getAlpha();

		// Only the paints of the stored clones change here; setStyles is not run again.
		if(mProgressStyle != null) {
			mProgressStyle.normal().setAlpha(alphaValue);
			mProgressStyle.focused().setAlpha(alphaValue);
		}

		if(mBackgroundStyle != null) {
			mBackgroundStyle.normal().setAlpha(alphaValue);
			mBackgroundStyle.focused().setAlpha(alphaValue);
		}
		
		if(mText != null)
			mText.setAlpha(alphaValue);
	}


	@Override
	public void setText(String text) {
		mText.setText(text);
		positionText();
	}

	public String getText() {
		return mText.getText();
	}

	public void setTextSize(float size) {
		mText.setTextSize(size);
		positionText();
	}

	public void setTextColour(int colour) {
		mText.setColour(colour);
	}

	public void setTextLocation(Location location) {
		mTextLocation = location;
		positionText();
	}

	@Override
	public void increment(float progress) {
		// Clamped progress maps linearly onto degrees: 0.25 gives a 90° sweep and 1.0 a full 360°.
		mCurrentProgress = MathHelper.clamp(progress, 0.0F, 1.0F);

		if(mProgress != null)
			mProgress.SweepAngle = 360.0F * mCurrentProgress;
	}

	@Override
	public int update(GameTime gameTime) {
		return 0;
	}

	@Override
	public void draw(Canvas canvas) {
		// Only the arc's paints follow the state; the doughnut keeps its normal paints.
		if(isFocusable() && mPreviousState != mCurrentState) {
			mPreviousState = mCurrentState;

			switch(mCurrentState) {
			case NORMAL:
			case CLICKED:
			case SCROLLING:
				mProgress.setPaints(mProgressStyle.normal());	
				break;

			case FOCUSED:
				mProgress.setPaints(mProgressStyle.focused());	
				break;
			}
		}
		
		// The doughnut draws the sandwiched arc, so mProgress is not drawn directly; the label is
		// drawn last, on top.
		if(mBackground != null)
			mBackground.draw(canvas);

		mText.draw(canvas);
	}
}
