/*
 * Robolectric tests of the home screen. The first starts it, waits for an AdView banner to appear
 * in the main layout, clicks each of the three buttons and checks which activity each click
 * starts. The second checks that Exit finishes the screen and disposes the GlobalContext, and that
 * a second start sets the context up again with one activity on its stack. The third checks that
 * pressing Back twice on a Tester above the home screen finishes the Tester but leaves the globals
 * alive.
 */
package talnonex.studios.regextester;

import android.view.ViewGroup;
import android.widget.Button;

import astro.engine.components.context.GlobalContext;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Issue 3: the home screen, its buttons, and Exit.
 */
@RunWith(RobolectricTestRunner.class)
public class RegexTesterTest extends ScreenTestBase
{
	/**
	 * Only the direct children of main_home_layout are checked, so a banner nested inside a child
	 * group would not be found.
	 */
	private static boolean hasBanner(RegexTester home)
	{
		ViewGroup layout = (ViewGroup) home.findViewById(R.id.main_home_layout);
		for (int i = 0; i < layout.getChildCount(); i++)
		{
			if (layout.getChildAt(i) instanceof AdView)
				return true;
		}
		return false;
	}

	@Test
	public void startShowsTheButtonsAndBannerAndEachButtonOpensItsScreen() throws Exception
	{
		final RegexTester home = start(RegexTester.class, (android.os.Bundle) null);
		// waitFor polls and idles the looper, since the banner need not be present as soon as
		// start returns.
		assertTrue("banner placeholder", waitFor(() -> hasBanner(home)));

		// buttons[i] and screens[i] pair by index, so reordering one array without the other
		// breaks the check.
		int[] buttons = { R.id.test_regex_btn, R.id.saved_regex_btn, R.id.cheatsheet_btn };
		Class<?>[] screens = { Tester.class, SavedRegexes.class, CheatSheet.class };
		for (int i = 0; i < buttons.length; i++)
		{
			Button button = (Button) home.findViewById(buttons[i]);
			assertTrue(button.isShown() && button.isEnabled());
			button.performClick();
			// getNextStartedActivity takes the intent off the shadow's queue, so each pass of the
			// loop sees only the activity its own click started.
			assertEquals(screens[i].getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
		}
		assertNotNull(home.findViewById(R.id.exit_btn));
	}

	@Test
	public void exitDisposesTheGlobalsAndStartingAgainWorksAsTheFirstTime() throws Exception
	{
		RegexTester home = start(RegexTester.class, (android.os.Bundle) null);
		home.findViewById(R.id.exit_btn).performClick();

		// isFinishing shows Exit finished the home screen; isDisposed shows it also tore down the
		// shared GlobalContext.
		assertTrue(home.isFinishing());
		assertTrue(GlobalContext.getInstance().isDisposed());

		// A start after disposal must rebuild the context as on a first launch: not disposed, a
		// context set, and one activity on the stack, so the finished screen was not kept.
		final RegexTester again = start(RegexTester.class, (android.os.Bundle) null);
		assertFalse(GlobalContext.getInstance().isDisposed());
		assertNotNull(GlobalContext.getInstance().getContext());
		assertEquals(1, GlobalContext.getInstance().getActivityStack().size());
		// The banner needs the ad unit id, read through the global context.
		assertTrue("banner after restart", waitFor(() -> hasBanner(again)));

		again.findViewById(R.id.exit_btn).performClick();
		assertTrue(GlobalContext.getInstance().isDisposed());
	}

	@Test
	public void backTappedTwiceOnAScreenKeepsTheGlobalsOfTheScreenBeneath()
	{
		start(RegexTester.class, (android.os.Bundle) null);
		Tester tester = start(Tester.class, (android.os.Bundle) null);
		// The second click checks that pressing again on a screen already finishing does not
		// dispose the globals the home screen beneath still uses.
		tester.findViewById(R.id.back_btn).performClick();
		tester.findViewById(R.id.back_btn).performClick();

		assertTrue(tester.isFinishing());
		assertFalse(GlobalContext.getInstance().isDisposed());
		assertEquals(1, GlobalContext.getInstance().getActivityStack().size());
	}
}
