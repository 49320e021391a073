/*
 * Checks that joystick motion events map to directions, and that a controller moves focus between
 * on-screen controls and clicks the focused one. The stick helper builds the motion events for
 * both tests. The first test passes them straight to JoystickMapper.map. The second feeds them to
 * a running TestGame through onGenericMotionEvent and then sends a key press through onKeyDown.
 */
package astro.engine.core.controllers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import astro.engine.graphics.controls.ControlPosition;
import astro.engine.screens.GameScreen;
import astro.engine.screens.ScreenManager;
import astro.engine.screens.TestGame;
import astro.engine.screens.TestGame.Clickable;

@RunWith(RobolectricTestRunner.class)
public class ControllerMapperTest
{
	@Rule
	public TestGame.Fresh mFresh = new TestGame.Fresh();

	/**
	 * Builds a single-pointer ACTION_MOVE event whose only pointer carries just the two given axis
	 * values. The remaining obtain arguments are meta state 0, button state 0, x and y precision
	 * 1, device id 0, edge flags 0, the given source and flags 0.
	 */
	private static MotionEvent stick(int source, int axis1, float value1, int axis2, float value2)
	{
		MotionEvent.PointerProperties[] properties = { new MotionEvent.PointerProperties() };
		MotionEvent.PointerCoords[] coords = { new MotionEvent.PointerCoords() };
		coords[0].setAxisValue(axis1, value1);
		coords[0].setAxisValue(axis2, value2);
		return MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 1, properties, coords, 0, 0, 1, 1, 0, 0, source, 0);
	}

	@Test
	public void sticksAndHatsMapToDirectionsOutsideTheDeadZone()
	{
		int joystick = InputDevice.SOURCE_JOYSTICK;
		// A full hat deflection on the X axis is expected to give RIGHT.
		assertEquals(JoystickDirection.RIGHT, JoystickMapper.map(stick(joystick, MotionEvent.AXIS_HAT_X, 1, MotionEvent.AXIS_HAT_Y, 0)));
		// Small readings on both stick axes are expected to stay NEUTRAL.
		assertEquals(JoystickDirection.NEUTRAL, JoystickMapper.map(stick(joystick, MotionEvent.AXIS_X, 0.3f, MotionEvent.AXIS_Y, -0.2f)));
		// a mouse reports its position on the same axes
		assertEquals(JoystickDirection.NEUTRAL, JoystickMapper.map(stick(InputDevice.SOURCE_MOUSE, MotionEvent.AXIS_X, 300, MotionEvent.AXIS_Y, 0)));
	}

	@Test
	public void controllerMovesFocusAndClicksTheScreensControls()
	{
		TestGame game = TestGame.start().get();
		Clickable left = new Clickable(200, 240);
		Clickable right = new Clickable(600, 240);
		// Links left's RIGHT neighbour to right, which is the path the stick move below is
		// expected to follow.
		left.setControl(ControlPosition.RIGHT, right);
		ScreenManager.getInstance().add(new GameScreen(false, TestGame.ui(left, right)));
		// Focus starts on left, so the stick move has a control to move away from.
		left.setFocused(true);

		// A full right deflection on AXIS_X moves focus from left to its RIGHT neighbour.
		game.onGenericMotionEvent(stick(InputDevice.SOURCE_JOYSTICK, MotionEvent.AXIS_X, 1, MotionEvent.AXIS_Y, 0));
		assertFalse(left.isFocused());
		assertTrue(right.isFocused());

		// The A button is expected to click only the control that holds focus, so right counts one
		// click and left none.
		game.onKeyDown(KeyEvent.KEYCODE_BUTTON_A, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BUTTON_A));
		assertEquals(1, right.mClicks);
		assertEquals(0, left.mClicks);
	}
}
