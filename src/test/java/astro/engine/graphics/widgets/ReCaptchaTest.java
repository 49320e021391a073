/*
 * Runs the ReCaptcha widget inside a Robolectric activity against a local StandInServer, which is
 * started before and stopped after each test. It submits the correct answer, then a wrong one,
 * then an answer while the check address points at a closed port. Each validation callback is
 * collected in order, and the test asserts true, false and false.
 */
package astro.engine.graphics.widgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import astro.engine.components.context.GlobalContext;
import astro.host.StandInServer;
import astro.host.Wait;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ReCaptchaTest
{
	private StandInServer mServer;

	@Before
	public void setUp() throws Exception
	{
		mServer = StandInServer.startForEngine();
	}

	@After
	public void tearDown()
	{
		mServer.stop();
	}

	/**
	 * The drawable is cleared first, so the wait succeeds only after a new image is set. The
	 * challenge must also differ from the previous one. If Wait.until gives up, the assertTrue
	 * fails the test. The method returns the server's latest challenge.
	 */
	private String awaitChallenge(final ImageView image, final String previous)
	{
		image.setImageDrawable(null);
		assertTrue(Wait.until(new Callable<Boolean>()
		{
			public Boolean call()
			{
				return image.getDrawable() != null && mServer.getLastChallenge() != null && !mServer.getLastChallenge().equals(previous);
			}
		}));
		return mServer.getLastChallenge();
	}

	@Test
	public void loadsAChallengeAndChecksTheAnswer()
	{
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		GlobalContext.createInstance(activity);
		ReCaptcha captcha = new ReCaptcha(activity);
		captcha.initialise(activity);
		final List<Boolean> results = new ArrayList<Boolean>();
		captcha.setOnValidatedListener(new ReCaptcha.OnValidatedListener()
		{
			@Override
			public void onValidated(View sender, boolean validated)
			{
				results.add(validated);
			}
		});
		captcha.setPrivateKey("private-key");
		// The widget's children are looked up by ids 1, 2 and 3: the challenge image, the answer
		// field and the button that submits the answer.
		ImageView image = (ImageView) captcha.findViewById(1);
		EditText answer = (EditText) captcha.findViewById(2);
		captcha.setPublicKey(activity, "public-key");
		String challenge = awaitChallenge(image, null);
		assertNotNull(mServer.getSolution(challenge));

		answer.setText(mServer.getSolution(challenge));
		captcha.findViewById(3).performClick();
		// A checked answer fetches a fresh challenge
		String next = awaitChallenge(image, challenge);
		answer.setText("not the words");
		captcha.findViewById(3).performClick();
		assertTrue(Wait.until(new Callable<Boolean>()
		{
			public Boolean call()
			{
				return results.size() == 2;
			}
		}));

		assertEquals(2, results.size());
		assertTrue(results.get(0));
		assertEquals(Boolean.FALSE, results.get(1));
		// After the wrong answer has been checked, the server no longer holds a solution for that
		// challenge.
		assertNull(mServer.getSolution(next));

		// A check that cannot reach the server reports the answer as not validated.
		System.setProperty(ReCaptcha.URL_PROPERTY, "http://127.0.0.1:1/");
		captcha.findViewById(3).performClick();
		assertTrue(Wait.until(new Callable<Boolean>()
		{
			public Boolean call()
			{
				return results.size() == 3;
			}
		}));
		assertEquals(Boolean.FALSE, results.get(2));
	}
}
