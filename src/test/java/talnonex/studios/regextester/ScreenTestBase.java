package talnonex.studios.regextester;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import astro.engine.components.context.GlobalContext;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app's screens as Android would, and closes any still open after each test, so the
 * engine's globals are disposed between tests as when the user leaves the app.
 */
abstract class ScreenTestBase
{
	private final ArrayList<Activity> mStarted = new ArrayList<Activity>();

	protected <T extends Activity> T start(Class<T> cls, Bundle extras)
	{
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls);
		if (extras != null)
			intent.putExtras(extras);
		return start(cls, intent);
	}

	protected <T extends Activity> T start(Class<T> cls, Intent intent)
	{
		T activity = Robolectric.buildActivity(cls, intent).setup().get();
		mStarted.add(activity);
		idle();
		return activity;
	}

	protected static void idle()
	{
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Idles the main thread until the condition holds, for background work such as the
	 * Internet check.
	 */
	protected static boolean waitFor(BooleanSupplier condition) throws InterruptedException
	{
		for (int i = 0; i < 100 && !condition.getAsBoolean(); i++)
		{
			idle();
			Thread.sleep(10);
		}
		return condition.getAsBoolean();
	}

	/** Starts from disposed globals, as a new process would, whatever an earlier test left open. */
	@Before
	public void disposeGlobals()
	{
		if (GlobalContext.getInstance() != null)
			GlobalContext.getInstance().dispose();
	}

	@After
	public void closeScreens()
	{
		for (int i = mStarted.size() - 1; i >= 0; i--)
		{
			if (!mStarted.get(i).isFinishing())
				mStarted.get(i).finish();
		}
		idle();
	}
}
