/*
 * Draws a rounded-box progress indicator made of a full-size background box, a bar box sized by a
 * progress fraction from 0 to 1, and a text label. Constructors build the boxes and style first,
 * then the label, then apply the starting progress through increment, which resizes the bar while
 * keeping one of its ends fixed. Moving the control re-runs increment and positionText so all
 * three drawables stay aligned, and draw swaps background paints when the inherited focus state
 * changes.
 */
package astro.engine.graphics.controls;

import android.graphics.Canvas;
import android.graphics.Color;

import astro.engine.components.enums.Direction;
import astro.engine.components.enums.Location;
import astro.engine.components.time.GameTime;
import astro.engine.geometry.vectors.Vector2d;
import astro.engine.graphics.paints.IStyle;
import astro.engine.graphics.paints.StyleFactory;
import astro.engine.graphics.shapes.DrawableRoundBox;
import astro.engine.graphics.text.CustomText;
import astro.engine.math.MathHelper;
import astro.engine.screens.ScreenManager;

public class ProgressBar extends Control implements IProgress {

	private CustomText mText = null;
	
	private Location mTextLocation = Location.CENTRE;
	
	private DrawableRoundBox mBar = null, mBackground = null;
	
	private Direction mDirection = Direction.HORIZONTAL;
	
	private IStyle mStyle  = null;
	
	private float mCurrentProgress = 0.0f;
	
	
	public ProgressBar(Vector2d position, float currentProgress, String text, Location textLocation, float width, float height, IStyle style) {
		super(position, width, height);
		// Shapes and style come before initialise because the increment call at its end resizes
		// mBar, which must already exist.
		initialiseBase(style, Direction.HORIZONTAL);
		
		initialise(text, textLocation, Direction.HORIZONTAL, currentProgress);
	}
	
	public ProgressBar(Vector2d position, float currentProgress, String text, Location textLocation, Direction direction, float width, float height, IStyle style) {
		super(position, width, height);
		initialiseBase(style, direction);
		
		initialise(text, textLocation, direction, currentProgress);
	}
	
	public ProgressBar(Vector2d position, String text, Location textLocation, float width, float height, IStyle style) {
		super(position, width, height);
		initialiseBase(style, Direction.HORIZONTAL);
		
		initialise(text, textLocation, Direction.HORIZONTAL, 0.0f);
	}
	
	public ProgressBar(Vector2d position, String text, Location textLocation, Direction direction, float width, float height, IStyle style) {
		super(position, width, height);
		initialiseBase(style, direction);
		
		initialise(text, textLocation, direction, 0.0f);
	}
	
	
	private void initialiseBase(IStyle style, Direction direction) {
		if(style == null)
			style = StyleFactory.getInstance().getWhiteBlueStyle();
		
		float corner = 7.0f * ScreenManager.getInstance().getScreenScale();
		
		mBackground = new DrawableRoundBox(getPosition(), 
				getWidth(), getHeight(), 
				corner, corner);
		
		// The bar starts with zero length at the side it grows from: for VERTICAL it sits height/2
		// past the control's position in Y, and for HORIZONTAL width/2 before it in X.
		switch(direction) {
		case VERTICAL:
			mBar = new DrawableRoundBox(getPosition().addScalar(0.0f, getHeight() * 0.5f), 
					getWidth(), 0.0f, 
					corner, corner);
			break;
			
		case HORIZONTAL:
			mBar = new DrawableRoundBox(getPosition().subScalar(getWidth() * 0.5f, 0.0f), 
					0.0f, getHeight(), 
					corner, corner);
			break;
		}
		
		setStyle(style);
	}
	
	private void initialise(String text, Location textLocation, Direction direction, float currentProgress) {
		// mDirection must be set before the increment call below, since increment picks the resize
		// axis from it.
		mDirection = direction;
		mTextLocation = textLocation;
		
		mText = new CustomText(text, getPosition(), Color.BLACK, 16.0f * ScreenManager.getInstance().getScreenScale());
		mText.setShadow(2.0f, 0.0f, 0.0f, Color.BLACK);
		mText.setBold();
		
		positionText();
		increment(currentProgress);
	}

	public Direction getDirection() {
		return mDirection;
	}
	
	public float getCurrentProgress() {
		return mCurrentProgress;
	}
	
	private void positionText() {
		// Only the bottom location turns vertical centring off.
		mText.CentreTextVertically = true;
		switch(mTextLocation) {
		case CENTRE:
			mText.setPosition(getPosition());
			break;
		case TOP:
			// TOP moves the label up by the bar's full height plus the label's own height, and
			// BOTTOM moves it down by the same amount; CENTRE and any other location keep it on
			// the control's position.
			mText.setPosition(getPosition().subScalar(0.0f, getHeight() + mText.getHeight()));
			break;
		case BOTTOM:
			mText.setPosition(getPosition().addScalar(0.0f, getHeight() + mText.getHeight()));
			mText.CentreTextVertically = false;
			break;
		default: 
			mText.setPosition(getPosition());
			break;
		}
	}
	
	@Override
	public void setPosition(Vector2d position) {
		super.setPosition(position);
		
		if(mBackground != null)
			mBackground.setPosition(position);
		
		// Re-anchors the bar for its direction.
		increment(mCurrentProgress);
		
		positionText();
	}
	
	
	public void setStyle(IStyle style) {
		// The clone is kept for setAlpha, while the boxes get the paints of the style passed in;
		// the bar always uses the focused paints and the background starts with the normal ones.
		mStyle = style.clone();
		
		if(mBackground != null)
			mBackground.setPaints(style.normal());
		
		if(mBar != null)
			mBar.setPaints(style.focused());

		if(mText != null)
			mText.setColour(style.focused().getTextColour());
	}
	
	@Override
	public void setAlpha(int alpha) {
		super.setAlpha(alpha);
		
		int alphaValue = getAlpha();

		// The stored clone's paints take the new alpha and are re-applied through setStyle, which
		// clones them again into mStyle.
		if(mStyle != null) {
			mStyle.normal().setAlpha(alphaValue);
			mStyle.focused().setAlpha(alphaValue);
			
			setStyle(mStyle);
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
		mCurrentProgress = MathHelper.clamp(progress, 0.0f, 1.0f);
		
		if(mBar != null) {
			switch(mDirection) {
			case VERTICAL:
				float height = getHeight() * mCurrentProgress;
				mBar.setHeight(height);
				
				// The offset keeps one end at +height/2, where the empty bar sat: with height 100
				// and progress 0.25 the bar is 25 tall and offset by 50 - 12.5 = 37.5, so it spans
				// offsets 25 to 50.
				mBar.setPosition(getPosition().addScalar(0.0f, (getHeight() * 0.5f) - (height * 0.5f)));
				break;

			case HORIZONTAL:
				float width = getWidth() * mCurrentProgress;
				mBar.setWidth(width);
				
				// Same rule in X: width 200 at progress 0.5 gives a 100-wide bar shifted 100 - 50
				// = 50 back, so it ends at -100, where the empty bar sat.
				mBar.setPosition(getPosition().subScalar(getWidth() * 0.5f - (width * 0.5f), 0.0f));
				break;
			}
		}
	}

	@Override
	public int update(GameTime gameTime) {
		return 0;
	}
	
	@Override
	public void draw(Canvas canvas) {
		// Paints change only for focusable controls, and only when the inherited state differs
		// from the one seen at the last draw; the bar and text keep their paints.
		if(isFocusable() && mPreviousState != mCurrentState) {
			mPreviousState = mCurrentState;
			
			switch(mCurrentState) {
			case NORMAL:
			case CLICKED:
			case SCROLLING:
				mBackground.setPaints(mStyle.normal().clone());
				break;

			case FOCUSED:
				mBackground.setPaints(mStyle.focused().clone());
				break;
			}
		}
		
		// Draw order sets the layering: background first, then the bar over it, then the label on
		// top.
		mBackground.draw(canvas);
		
		mBar.draw(canvas);

		mText.draw(canvas);
	}
}
