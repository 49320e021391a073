package astro.engine.screens;

import android.os.Bundle;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import astro.engine.components.Size;
import astro.engine.components.activities.GameScreenActivity;
import astro.engine.geometry.vectors.Vector2d;
import astro.engine.graphics.controls.Control;
import astro.engine.handlers.events.EventPointerArgs;
import astro.engine.screens.ui.BaseUserInterface;
import astro.engine.threads.IThread;

/**
 * A game as a user of the engine writes one, and helpers that start it at 854x480.
 */
public class TestGame extends GameScreenActivity
{
	public static IScreen sFirstScreen = null;
	public float mLoadWidth = 0;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		if (sFirstScreen != null)
			ScreenManager.getInstance().add(sFirstScreen);
	}

	@Override
	protected void onLoad()
	{
		mLoadWidth = ScreenManager.getInstance().getWidth();
	}

	/** Starts the activity and loads the manager as the surface would, without the loop thread. */
	public static ActivityController<TestGame> start()
	{
		ActivityController<TestGame> controller = Robolectric.buildActivity(TestGame.class).setup();
		ScreenManager.getInstance().load(thread(controller.get()), new Size(854, 480));
		return controller;
	}

	/** The game's loop thread. */
	public static IThread thread(GameScreenActivity game)
	{
		return ReflectionHelpers.getField(game, "mThread");
	}

	/** Ends the game so the next test starts with a fresh manager. */
	public static void stop()
	{
		sFirstScreen = null;
		if (ScreenManager.getInstance().getActivity() != null)
			ScreenManager.getInstance().quit();
	}

	/** Starts each test with a fresh manager and ends the game after it. */
	public static class Fresh extends ExternalResource
	{
		@Override
		protected void before()
		{
			reset();
		}

		@Override
		protected void after()
		{
			stop();
		}
	}

	/** Drops whatever manager an earlier test left behind. */
	public static void reset()
	{
		sFirstScreen = null;
		ReflectionHelpers.setStaticField(ScreenManager.class, "mInstance", null);
	}

	/** A 100x100 control that counts its clicks. */
	public static class Clickable extends Control implements Control.OnClickListener
	{
		public int mClicks = 0;

		public Clickable(float x, float y)
		{
			super(new Vector2d(x, y), 100, 100);
			setOnClickListener(this);
		}

		@Override
		public void onClick(astro.engine.graphics.controls.IControl source, EventPointerArgs e)
		{
			mClicks++;
		}
	}

	/** A UI holding the controls, each added as a control and as a drawable. */
	public static BaseUserInterface ui(Control... controls)
	{
		BaseUserInterface ui = new BaseUserInterface();
		for (Control c : controls)
		{
			ui.addControl(c);
			ui.addDrawable(c);
		}
		return ui;
	}
}
