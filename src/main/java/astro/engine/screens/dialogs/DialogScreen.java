/*
 * Describes a dialog whose size is a fraction of the current screen size and which stays centred
 * on the screen. The constructor computes the size once, and the edge getters combine it with the
 * screen centre, which they look up on every call.
 */
package astro.engine.screens.dialogs;

import astro.engine.components.Size;
import astro.engine.geometry.vectors.Vector2d;
import astro.engine.screens.GameScreen;
import astro.engine.screens.ScreenManager;
import astro.engine.screens.ui.IUserInterface;

public class DialogScreen extends GameScreen
{	
	/**
	 * Screen size scaled by the constructor factors. For example, factors 0.5 and 0.8 on an
	 * 800x480 screen give 400x384.
	 */
	private Size mDialogSize = null;
	
	public DialogScreen(float screenWidthFactor, float screenHeightFactor, boolean multitouch, IUserInterface userInterface)
	{
		super(multitouch, userInterface, true);
		
		mDialogSize = ScreenManager.getInstance().getScreenSize().mulScalar(screenWidthFactor, screenHeightFactor);
	}
	
	public float getDialogWidth()
	{
		return mDialogSize.Width;
	}
	
	public float getDialogHeight()
	{
		return mDialogSize.Height;
	}
	
	public Size getDialogSize()
	{
		// Returns the stored object itself, so changing it also changes every getter below.
		return mDialogSize;
	}
	
	/**
	 * Adds half the dialog height to the centre Y. For example, centre Y 240 and height 300 give
	 * 390, the larger Y of the two vertical edges.
	 */
	public float getBottomSide()
	{
		return ScreenManager.getInstance().getScreenCentre().Y + mDialogSize.Height * 0.5f;
	}

	public float getTopSide()
	{
		// Subtracts half the height, so with the example above this gives 90.
		return ScreenManager.getInstance().getScreenCentre().Y - mDialogSize.Height * 0.5f;
	}
	
	public float getLeftSide()
	{
		return ScreenManager.getInstance().getScreenCentre().X - mDialogSize.Width * 0.5f;
	}
	
	public float getRightSide()
	{
		return ScreenManager.getInstance().getScreenCentre().X + mDialogSize.Width * 0.5f;
	}
	
	public Vector2d getCentre()
	{
		return ScreenManager.getInstance().getScreenCentre();
	}
}
