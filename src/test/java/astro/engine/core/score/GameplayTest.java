/*
 * Tests score counters, power-ups, the player and StageManager against a screen built as a dynamic
 * proxy that only records timers. Time advances only inside pass, which idles Robolectric's main
 * looper and then updates every recorded timer. setUp creates GlobalContext and loads
 * ScreenManager at 800 by 480 before each test, and builds the proxy screen.
 */
package astro.engine.core.score;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import astro.engine.components.Size;
import astro.engine.components.context.GlobalContext;
import astro.engine.components.time.GameTime;
import astro.engine.components.time.Timer;
import astro.engine.core.player.IPlayer;
import astro.engine.core.player.Player;
import astro.engine.core.powerups.BasePowerup;
import astro.engine.core.powerups.IPowerup;
import astro.engine.core.powerups.PowerupManager;
import astro.engine.core.stages.IStage;
import astro.engine.core.stages.StageManager;
import astro.engine.geometry.vectors.Vector2d;
import astro.engine.graphics.controls.Panel;
import astro.engine.screens.IScreen;
import astro.engine.screens.ScreenManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GameplayTest
{
	/**
	 * Timers the proxy screen has received through addTimer, in the order added and without
	 * duplicates; removeTimer takes them out.
	 */
	private final List<Timer> mTimers = new ArrayList<Timer>();
	private IScreen mScreen;

	/** A stage the test completes by hand */
	static class Stage extends Panel implements IStage
	{
		/**
		 * The test sets completed by hand; StageManager reads it through isCompleted.
		 */
		boolean completed = false;
		/**
		 * Counts reset calls, so the test can check that a stage is reset when it becomes current.
		 */
		int resets = 0;
		/**
		 * The player handed over by load, returned by getPlayer.
		 */
		IPlayer player;

		@Override
		public boolean isCompleted() { return completed; }

		@Override
		public IStage getNextStage() { return null; }

		@Override
		public IPlayer getPlayer() { return player; }

		@Override
		public void load(IPlayer player, IScreen screen) { this.player = player; }

		/**
		 * Clearing completed lets a stage be reused, as the second StageManager below does with
		 * both stages.
		 */
		@Override
		public void reset() { resets++; completed = false; }
	}

	@Before
	public void setUp()
	{
		GlobalContext.createInstance(RuntimeEnvironment.getApplication());
		ScreenManager.getInstance().load(null, new Size(800, 480));
		// a screen that only keeps its timers
		mScreen = (IScreen) Proxy.newProxyInstance(IScreen.class.getClassLoader(), new Class<?>[] { IScreen.class },
				new InvocationHandler()
				{
					@Override
					public Object invoke(Object proxy, Method method, Object[] args)
					{
						// Only addTimer and removeTimer change anything. A timer that is already
						// held is not added twice.
						if (method.getName().equals("addTimer") && !mTimers.contains(args[0]))
							mTimers.add((Timer) args[0]);
						else if (method.getName().equals("removeTimer"))
							mTimers.remove(args[0]);
						// Every other call does nothing and returns false for boolean, 0 for int
						// and null for anything else.
						return method.getReturnType() == boolean.class ? Boolean.FALSE
								: method.getReturnType() == int.class ? Integer.valueOf(0) : null;
					}
				});
	}

	/** Lets the time pass, then updates the screen's timers */
	private void pass(long millis)
	{
		// Moves Robolectric's clock forward by millis and runs the main-looper tasks that fall
		// due. The loop walks a copy because update may add or remove timers from mTimers.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
		for (Timer timer : new ArrayList<Timer>(mTimers))
			timer.update();
	}

	@Test
	public void scoreCountersMultiplyUntilTheirTimerRunsOut()
	{
		// Four adds of 10 use multipliers 1, 2, 4, then 6 on the additive counter, which is held
		// at its limit of 6. The multiplied counter uses 1, 2, 4, 8. That gives 130 and 150.
		AdditiveScoreCounter additive = new AdditiveScoreCounter(mScreen, 1000, 2, 6);
		MultipliedScoreCounter multiplied = new MultipliedScoreCounter(mScreen, 1000, 2, 8);
		for (int i = 0; i < 4; i++)
		{
			additive.add(10);
			multiplied.add(10);
		}
		assertEquals(10 + 20 + 40 + 60, additive.getMaxScore());
		assertEquals(10 + 20 + 40 + 80, multiplied.getMaxScore());
		// The shown score starts at 0 and lags the real score until increment is called.
		assertEquals(0, additive.getCurrentScore());

		// the chain holds while scoring goes on, then times out
		pass(600);
		// This add at 600 ms scores 10 times 6 and restarts the additive chain. It therefore still
		// reads 6 at 1200 ms but has fallen back to 1 by 1800 ms. The multiplied counter, last
		// scored at 0 ms, is also back at 1.
		additive.add(10);
		pass(600);
		assertEquals(6, additive.getCurrentMultiplier());
		pass(600);
		assertEquals(1, additive.getCurrentMultiplier());
		assertEquals(1, multiplied.getCurrentMultiplier());
		additive.add(10);
		// 130 from the first four adds, 60 from the add at 600 ms, then 10 at multiplier 1 once
		// the chain ended.
		assertEquals(130 + 60 + 10, additive.getMaxScore());

		// the score shown counts up to the score itself
		additive.increment();
		// A single increment moves the shown score only part of the way toward 200.
		assertTrue(additive.getCurrentScore() > 0 && additive.getCurrentScore() < 200);
		for (int i = 0; i < 100; i++)
			additive.increment();
		// The shown score stops at 200 and does not pass the real score.
		assertEquals(200, additive.getCurrentScore());
		additive.subtractSilently(50);
		additive.setScoreToMax();
		// subtractSilently takes 50 from the real 200, and setScoreToMax makes the shown score
		// jump straight to the resulting 150.
		assertEquals(150, additive.getCurrentScore());
	}

	@Test
	public void powerupsArePickedByProbabilityAndExpire()
	{
		// The shield's probability of 1 already uses up the manager's total, so adding another 0.1
		// is expected to throw and leave one power-up.
		PowerupManager manager = new PowerupManager(1f);
		BasePowerup shield = new BasePowerup(1f, mScreen, false, 0, 1000);
		final List<String> events = new ArrayList<String>();
		shield.setOnDeactivateListener(new IPowerup.OnDeactivateListener()
		{
			@Override
			public void onDeactivate() { events.add("off"); }
		});
		shield.setOnActivateListener(new IPowerup.OnActiveListener()
		{
			@Override
			public void onActivate() { events.add("on"); }

			@Override
			public void onActiveProgress(float progress) { events.add("progress"); }
		});
		manager.add(shield);
		try
		{
			manager.add(new BasePowerup(0.1f, mScreen, false, 0, 1000));
			assertTrue("total probability above 1", false);
		}
		catch (RuntimeException expected)
		{
			assertEquals(1, manager.getPowerups().size());
		}

		// With the whole probability on the shield, generate must return it and mark it alive and
		// in use.
		assertSame(shield, manager.generate(new Vector2d(10, 10)));
		assertTrue(shield.isAlive() && shield.isInUse());
		// one in use is not shown twice
		assertNull(manager.generate(new Vector2d(10, 10)));

		// Once activated, the shield counts down through the screen's timers. After 500 ms at most
		// 500 ms of active time is left, and after 1100 ms in all it is dead and no longer in use.
		// Its listener fires on first, then progress, and off last.
		shield.activate(true);
		assertTrue(shield.isSpirit());
		pass(500);
		assertTrue(shield.getActiveTimeLeft() <= 500);
		pass(600);
		assertTrue(shield.isDead());
		assertFalse(shield.isInUse());
		assertEquals("on", events.get(0));
		assertTrue(events.contains("progress"));
		assertEquals("off", events.get(events.size() - 1));
	}

	@Test
	public void playerKeepsScoreAndLivesAndStagesMoveOn()
	{
		// A player built with score 100 and 3 lives.
		Player player = new Player("p1", "Ann", 100, 3);
		assertEquals(100, player.getScore());
		player.setScore(500);
		player.addScore(20);
		assertEquals(520, player.getScore());
		player.addLives(5);
		// Adding 5 lives still leaves 3, so the test expects lives not to rise above the starting
		// count.
		assertEquals(3, player.getLives());

		Stage first = new Stage();
		Stage second = new Stage();
		StageManager stages = new StageManager(player, mScreen, first);
		// A stage is accepted once; adding the same stage again returns false.
		assertTrue(stages.add(second));
		assertFalse(stages.add(second));
		final List<Object> events = new ArrayList<Object>();
		stages.setOnStageCompletedListener(new StageManager.OnStageCompletedListener()
		{
			@Override
			public void onStageCompleted(IStage completedStage) { events.add(completedStage); }
		});
		StageManager.OnAllStagesCompletedListener all = new StageManager.OnAllStagesCompletedListener()
		{
			@Override
			public void onAllStagesCompleted() { events.add("all"); }
		};
		stages.setOnAllStagesCompletedListener(all);
		stages.setOnPlayerDeathListener(new StageManager.OnPlayerDeathListener()
		{
			@Override
			public void onPlayerDeath(IPlayer dead) { events.add("dead"); }
		});
		// Adding a stage is expected to load the manager's player into it.
		assertSame(player, second.getPlayer());

		first.completed = true;
		// An update that finds the current stage completed reports it and moves on to the next
		// stage, which is reset once.
		stages.update(new GameTime(16f));
		assertSame(second, stages.getCurrentStage());
		assertEquals(1, second.resets);

		// losing every life kills the player and ends the stages
		player.addLives(-3);
		assertTrue(player.isDead());
		stages.update(new GameTime(16f));
		// The events are the first stage's completion, then "dead".
		assertEquals(2, events.size());
		assertEquals("dead", events.get(1));
		second.completed = true;
		stages.update(new GameTime(16f));
		// Once the player is dead, completing the second stage reports nothing more.
		assertEquals(2, events.size());

		// A fresh one-life player runs both stages again; the second completion leaves no current
		// stage and fires the all-stages listener.
		StageManager again = new StageManager(new Player("p2", "Bo", 0, 1), mScreen, first);
		again.add(second);
		again.setOnAllStagesCompletedListener(all);
		first.completed = true;
		again.update(new GameTime(16f));
		second.completed = true;
		again.update(new GameTime(16f));
		assertNull(again.getCurrentStage());
		assertEquals("all", events.get(events.size() - 1));
	}
}
