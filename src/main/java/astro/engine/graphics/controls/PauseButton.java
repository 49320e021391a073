package astro.engine.graphics.controls;

import android.graphics.Canvas;

import astro.engine.geometry.vectors.Vector2d;
import astro.engine.handlers.events.EventPointerArgs;
import astro.engine.physics.bounds.BoundingAABB;
import astro.engine.screens.IScreen;

/**
 * Wraps an ImageButton and acts as that button's click listener, forwarding touches and drawing to
 * it.
 */
public class PauseButton extends Control implements IPauseButton, IControl.OnClickListener {
	// =========================================================================================
	// Fields
	// =========================================================================================
	private ImageButton mPauseButton = null;
	private int mNonPausedTextureId = 0;
	private int mPausedTextureId = 0;
	private IScreen mPausedScreen = null;
	private boolean mPaused = false;

	public PauseButton(final Vector2d position, final IScreen pausedScreen,
			final int nonPausedTextureId, final int pausedTextureId) {
		super(position);
		// pausedScreen must not be null. It is stored here and also receives this button through
		// setPauseButton.
		mPausedScreen = pausedScreen;
		mNonPausedTextureId = nonPausedTextureId;
		mPausedTextureId = pausedTextureId;		
		// Attach to screen
		pausedScreen.setPauseButton(this);
		// Set the initial state
		mPaused = false;
		// Create the pause button with the image that will be displayed when
		// the
		// screen isn't paused
		mPauseButton = new ImageButton(position, "", nonPausedTextureId);
		// Set the on click listener to be this class (the listener will get
		// events when the button is clicked) so that clicking pauses the screen.
		mPauseButton.setOnClickListener(this);
		// Set the bound of the button. We scale the button in order to get a
		// bigger hit-box
		enlargeHitBox();
	}

	private void enlargeHitBox() {
		mPauseButton.setBoundingVolume(new BoundingAABB(mPauseButton.getPosition(),
				mPauseButton.getWidth() * 0.5f * 2.7f, mPauseButton.getHeight() * 0.5f * 2.7f));
	}

	@Override
	public void setAlpha(final int alpha) {
		super.setAlpha(alpha);

		mPauseButton.setAlpha(alpha);
	}

	/**
	 * A click only ever asks the screen to pause. The image changes only when toggle is called.
	 */
	@Override
	public void onClick(final IControl source, final EventPointerArgs e) {
		// Inform the screen that it is being paused.
		mPausedScreen.pause(true);
	}

	@Override
	public void toggle(final boolean paused) {
		mPaused = paused;
		if (mPaused) {
			mPauseButton.set(mPausedTextureId);
		} else {
			mPauseButton.set(mNonPausedTextureId);
		}
		// set resized the hit box to the bitmap, so the enlarged one is put back.
		enlargeHitBox();
	}

	@Override
	public boolean onTouch(final int code, final int pointerId, final float x, final float y) {
		// Touches go to the inner button. Its hit box uses 2.7 times half the image width and
		// height, so a 40-pixel image gives 54.
		return mPauseButton.onTouch(code, pointerId, x, y);
	}

	@Override
	public void draw(final Canvas canvas) {
		mPauseButton.draw(canvas);
	}
}
