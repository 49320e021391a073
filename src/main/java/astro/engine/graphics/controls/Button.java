/*
 * Draws a push button as a rounded box with a text label, both placed at the control's position.
 * The box and text take their colours from a per-button copy of a style. The copy's normal paints
 * apply at first. When the control is focusable, draw swaps in the focused or normal paints
 * whenever the state has changed since the last frame. Position and alpha changes are forwarded to
 * the base control, the text and the box.
 */
package astro.engine.graphics.controls;

import android.graphics.Canvas;
import android.graphics.Color;

import astro.engine.geometry.vectors.Vector2d;
import astro.engine.graphics.paints.IStyle;
import astro.engine.graphics.paints.StyleFactory;
import astro.engine.graphics.shapes.DrawableRoundBox;
import astro.engine.graphics.shapes.IDrawableShape;
import astro.engine.graphics.text.CustomText;

public class Button extends Control {

	/**************************************************************** ATTRIBUTES */

	protected CustomText mText         = null;

	/**
	 * Created only by the public constructor. The protected constructor leaves it null, so
	 * setStyle and the position overrides skip the box.
	 */
	private IDrawableShape mButton		= null;
	private IStyle mButtonStyle    		= null;

	/**************************************************** INITIALISATION METHODS */

	protected Button (Vector2d _position, String _text, float _width, float _height) {
		super(_position, _width, _height);
		initialise(_text);
	}

	// -----------------------------------------------------------------------

	public Button (Vector2d _position, String _text, float _width, float _height,
					 				 IStyle _buttonStyle) {
		super(_position, _width, _height);
		// Runs before initialise, so the setStyle call here finds mText still null and colours
		// only the box. initialise then reapplies the stored style to colour the text.
		initialiseBase(_buttonStyle);
		initialise(_text);
	}

	// -----------------------------------------------------------------------

	private void initialiseBase (IStyle _buttonStyle) {

		IStyle buttonStyle = _buttonStyle;

		if (_buttonStyle == null) {
			// A null style argument falls back to the factory's white-blue style.
			buttonStyle = StyleFactory.getInstance().getWhiteBlueStyle();
		}

		mButton = new DrawableRoundBox(getPosition(), getWidth(), getHeight(), 5, 5);

		setStyle(buttonStyle);
	}

	// -----------------------------------------------------------------------

	private void initialise (String _text) {

		mText = new CustomText(_text, getPosition(), Color.BLACK, 20);

		if (mButtonStyle != null) {

			setStyle(mButtonStyle);
		}

	}

	/******************************************************* INTERFACE METHODS */

	@Override
	public void setPosition (Vector2d _position) {

		super.setPosition(_position);

		mText.setPosition(_position);

		if (mButton != null) {
			mButton.setPosition(_position);
		}
	}

	// -----------------------------------------------------------------------

	@Override
	public void setPosition (float _x, float _y) {
		super.setPosition(_x, _y);

		mText.setPosition(_x, _y);

		if (mButton != null) {
			mButton.setPosition(_x, _y);
		}
	}

	// -----------------------------------------------------------------------

	public void setStyle (IStyle _buttonStyle) {

		if (mButton != null) {
			// Cloning gives this button its own style, so setAlpha changes do not reach the
			// caller's or the factory's style. Reapplying the stored style in initialise clones
			// that copy again.
			mButtonStyle = _buttonStyle.clone();
			mButton.setPaints(mButtonStyle.normal());
			if (mText != null) {
				mText.setColour(mButtonStyle.normal().getTextColour());
			}
		}
	}

	// -----------------------------------------------------------------------

	/* (non-Javadoc)
	 * @see astro.engine.graphics.controls.Control#setAlpha(int)
	 */
	@Override
	public void setAlpha (int _alpha) {

		super.setAlpha(_alpha);

		// Reads the alpha back from the base control instead of using the argument directly.
		int alpha = getAlpha();

		if (mButtonStyle != null) {
			// Only the normal and focused paints are faded; these are the only styles draw uses.
			mButtonStyle.normal().setAlpha(alpha);
			mButtonStyle.focused().setAlpha(alpha);
		}

		if(mText != null) {
			mText.setAlpha(alpha);
		}
	}
	// -----------------------------------------------------------------------

	public void setText (String _text) {
		mText.setText(_text);
	}

	// -----------------------------------------------------------------------

	public String text () {
		return mText.getText();
	}

	// -----------------------------------------------------------------------

	public void setTextSize (float _size) {
		mText.setTextSize(_size);
	}

	// -----------------------------------------------------------------------

	public void setTextColour (int _color) {
		mText.setColour(_color);
	}

	/****************************************************** INTERFACE METHODS */

	@Override
	public void draw (Canvas _canvas) {

		// Paints are swapped only on a state change, so an unchanged state costs nothing per
		// frame. A non-focusable button keeps whatever paints setStyle last set.
		if (isFocusable() && mPreviousState != mCurrentState) {

			mPreviousState = mCurrentState;

			switch (mCurrentState) {

				case NORMAL: {
					mButton.setPaints(mButtonStyle.normal());
					mText.setColour(mButtonStyle.normal().getTextColour());
					break;
				}

				case FOCUSED: {
					mButton.setPaints(mButtonStyle.focused());
					mText.setColour(mButtonStyle.focused().getTextColour());
					break;
				}

				// Clicked and scrolling buttons draw with the normal paints, not the focused ones.
				case CLICKED:
				case SCROLLING: {
					mButton.setPaints(mButtonStyle.normal());
					mText.setColour(mButtonStyle.normal().getTextColour());
					break;
				}

			}
		}

		// The box is drawn before the text so the label stays on top.
		mButton.draw(_canvas);
		mText.draw(_canvas);
	}

}
