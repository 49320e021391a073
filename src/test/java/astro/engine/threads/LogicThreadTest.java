package astro.engine.threads;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSurfaceView.FakeSurfaceHolder;

import astro.engine.components.time.GameTime;
import astro.engine.graphics.Drawable;
import astro.engine.screens.GameScreen;
import astro.engine.screens.ScreenManager;
import astro.engine.screens.TestGame;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LogicThreadTest
{
	private final List<String> mEvents = new ArrayList<String>();

	@Rule
	public TestGame.Fresh mFresh = new TestGame.Fresh();

	@Test
	public void frameUpdatesThenDrawsOnAReadySurface()
	{
		TestGame.start();
		GameScreen screen = new GameScreen(false, null)
		{
			@Override
			public int update(GameTime gameTime, boolean otherScreenHasFocus, boolean covered)
			{
				mEvents.add("update " + gameTime.ElapsedGameTime);
				return super.update(gameTime, otherScreenHasFocus, covered);
			}
		};
		ScreenManager.getInstance().add(screen);
		screen.addDrawable(new Drawable()
		{
			@Override
			public void draw(Canvas canvas) { mEvents.add("draw"); }
		});
		FakeSurfaceHolder holder = new FakeSurfaceHolder()
		{
			@Override
			public Canvas lockCanvas() { return new Canvas(Bitmap.createBitmap(854, 480, Bitmap.Config.ARGB_8888)); }

			@Override
			public void unlockCanvasAndPost(Canvas canvas) { mEvents.add("post"); }
		};
		LogicThread thread = new LogicThread(holder);

		thread.frame(20);
		assertEquals("[update 20.0]", mEvents.toString());

		thread.setSurfaceReady(true);
		thread.frame(16);
		assertEquals("[update 20.0, update 16.0, draw, post]", mEvents.toString());
		assertEquals(36, thread.getGameTime().TotalGameTime, 0.001);

		thread.setSurfaceReady(false);
		thread.frame(16);
		assertEquals(5, mEvents.size());
	}
}
