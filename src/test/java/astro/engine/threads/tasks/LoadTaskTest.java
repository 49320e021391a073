/*
 * Runs a LoadTask against recording proxies and checks the order of its loading stages and the
 * progress it reports. Proxies for IThread, IScreen and IProgress write each call into mCalls and
 * the listener adds a name per stage, so the list holds one ordering of everything the task did.
 * The task runs in the background, so the test idles the main looper until the screen's exit call
 * shows loading ended, then drops progress text and query calls before comparing.
 */
package astro.engine.threads.tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import astro.engine.components.Size;
import astro.engine.components.activities.GameScreenActivity;
import astro.engine.components.context.GlobalContext;
import astro.engine.core.achievements.IAchievement;
import astro.engine.core.locale.Language;
import astro.engine.graphics.controls.IProgress;
import astro.engine.graphics.textures.TextureManager;
import astro.engine.handlers.events.EventProgressArgs;
import astro.engine.screens.IScreen;
import astro.engine.screens.ScreenManager;
import astro.engine.threads.IThread;
import astro.engine.utils.structures.MultiList;
import astro.host.Wait;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoadTaskTest
{
	/**
	 * Written from the task's thread and read by the test thread, so proxy writes hold its lock.
	 */
	private final List<String> mCalls = new ArrayList<String>();

	@SuppressWarnings("unchecked")
	private <T> T recorder(Class<T> type, final String prefix)
	{
		return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type }, new InvocationHandler()
		{
			public Object invoke(Object proxy, Method method, Object[] args)
			{
				synchronized (mCalls)
				{
					// Logs the prefix and method name, plus the argument when the call takes a
					// single String, so a progress message shows up as, for example, "setText
					// loading textures".
					mCalls.add(prefix + method.getName() + (args != null && args.length == 1 && args[0] instanceof String ? " " + args[0] : ""));
				}
				// Boolean methods answer false so unboxing works; every other method gets null.
				return method.getReturnType() == boolean.class ? Boolean.FALSE : null;
			}
		});
	}

	@Test
	public void loadsInStagesAndReportsProgress()
	{
		// Built but not set up; the global context and the manager's activity are set by hand
		// below.
		GameScreenActivity activity = Robolectric.buildActivity(GameScreenActivity.class).get();
		GlobalContext.createInstance(activity);
		ScreenManager.getInstance().setActivity(activity);
		// An IThread proxy serves as the loop thread, so the manager loads at 1280x720 with no
		// loop running.
		ScreenManager.getInstance().load(recorder(IThread.class, ""), new Size(1280, 720));

		final List<Float> fractions = new ArrayList<Float>();
		LoadTask task = new LoadTask(recorder(IScreen.class, "screen."), recorder(IProgress.class, ""), true);
		task.setOnLoadTaskListener(new LoadTask.OnLoadTaskListener()
		{
			public void onLoadSettings() { mCalls.add("settings"); }
			public void onLoadState() { mCalls.add("state"); }
			public void onLoadMusic() { mCalls.add("music"); }
			public void onLoadLeaderboard(MultiList data) { mCalls.add("leaderboard " + data.size()); }
			public void onLoadAchievements(ArrayList<IAchievement> achievements) { mCalls.add("achievements"); }
			public void onLoadTextures(TextureManager textureManager, float scale) { mCalls.add("textures"); }
			public void onLoadLocale(Language language) { mCalls.add("locale"); }
			public void onLoadSounds() { mCalls.add("sounds"); }
		});
		task.start(new IAsyncTask.OnProgressUpdateListener()
		{
			public <T> void onProgressUpdate(IAsyncTask asyncTask, EventProgressArgs<T> e)
			{
				fractions.add(e.getPercentageComplete());
			}
		});
		assertTrue(Wait.until(new Callable<Boolean>()
		{
			public Boolean call()
			{
				return mCalls.contains("screen.exit");
			}
		}));

		List<String> stages = new ArrayList<String>();
		for (String call : mCalls)
		{
			// Leaves out setText calls and methods named "is...", which the proxies answer with
			// false, so only stage calls and the exit remain.
			if (!call.startsWith("setText") && !call.startsWith("is"))
			{
				stages.add(call);
			}
		}
		// The leaderboard stage receives an empty MultiList, hence "leaderboard 0".
		assertEquals("[locale, state, settings, leaderboard 0, achievements, music, sounds, textures, screen.exit]", stages.toString());
		assertTrue(mCalls.contains("setText initialising locale"));
		assertTrue(mCalls.contains("setText loading textures"));
		// Eight stages, one progress event each: the first is 1/8 = 0.125 and the last 8/8 = 1.
		assertEquals(8, fractions.size());
		assertEquals(0.125f, fractions.get(0), 1e-6f);
		assertEquals(1f, fractions.get(7), 1e-6f);
	}
}
