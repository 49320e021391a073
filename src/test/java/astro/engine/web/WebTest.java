/*
 * Drives the engine's web layer against a local HTTP server started before each test and stopped
 * after it. Requests go to mServer.url paths: /echo answers with the method and body, /status/N
 * with that status code. Background calls are awaited with Wait.until, which runs the main looper
 * so listener callbacks arrive. Connection failures use a port freed just before the call, so
 * nothing listens there.
 */
package astro.engine.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.graphics.Bitmap;

import astro.engine.components.context.GlobalContext;
import astro.engine.handlers.events.EventPostArgs;
import astro.engine.handlers.exceptions.NoInternetException;
import astro.engine.handlers.exceptions.WebException;
import astro.engine.threads.tasks.IAsyncTask;
import astro.host.StandInServer;
import astro.host.Wait;

import java.net.ServerSocket;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WebTest
{
	private StandInServer mServer;
	private Activity mActivity;

	@Before
	public void setUp() throws Exception
	{
		mActivity = Robolectric.buildActivity(Activity.class).setup().get();
		GlobalContext.createInstance(mActivity);
		mServer = new StandInServer();
	}

	@After
	public void tearDown()
	{
		mServer.stop();
	}

	@Test
	public void checkAnswersThroughTheListenerAndCachesIt()
	{
		final AtomicReference<Boolean> answer = new AtomicReference<Boolean>();
		// The cache starts false, so a true value later shows check wrote its answer into it.
		Internet.setCachedResult(false);
		Internet.check(mActivity, new Internet.OnInternetListener()
		{
			@Override
			public void onInternetResponse(boolean response)
			{
				answer.set(response);
			}
		});
		assertTrue(Wait.until(new Callable<Boolean>()
		{
			public Boolean call()
			{
				return answer.get() != null;
			}
		}));
		assertTrue(answer.get());
		assertTrue(Internet.getCachedResult());
		// test fetches the page, so one that is not there means no web access
		System.setProperty(Internet.URL_PROPERTY, mServer.url("/echo"));
		// URL_PROPERTY points test at the page it fetches; the 404 page gives false.
		assertTrue(Internet.test(mActivity));
		System.setProperty(Internet.URL_PROPERTY, mServer.url("/missing"));
		assertFalse(Internet.test(mActivity));
	}

	@Test
	public void getAndPostRequestsSendTheirDataAndReadTheAnswer()
	{
		WebResponse get = new WebGetRequest(mServer.url("/echo?q=1")).send();
		assertEquals(200, get.getStatusCode());
		// The echo is the method, a space and the body; a GET has no body, so q=1 does not appear.
		assertEquals("GET ", get.getContent().toString());
		get.close();

		WebPostRequest post = new WebPostRequest(mServer.url("/echo"));
		post.addHeader("X-Test", "header value");
		post.addField("name", "a b&c");
		post.setFormBody();
		WebResponse response = post.send();
		// Form encoding turns the space into + and & into %26.
		assertEquals("POST name=a+b%26c", response.getContent().toString());
		response.dispose();
		assertTrue(response.isDisposed());
		// addHeader sets a real HTTP header, not a form field
		assertEquals("header value", mServer.getLastEcho().get("X-Test"));
	}

	@Test
	public void refusedOrFailingServersRaiseTheEngineExceptions() throws Exception
	{
		try
		{
			new WebGetRequest(mServer.url("/status/404")).send();
			fail();
		}
		catch (WebException ex)
		{
			// An HTTP error status is raised as WebException with that code, not as
			// NoInternetException.
			assertEquals(404, ex.getErrorCode());
		}
		int port;
		// Port 0 lets the system pick a free port; closing the socket leaves a port with nothing
		// listening, so connecting is refused.
		ServerSocket socket = new ServerSocket(0);
		port = socket.getLocalPort();
		socket.close();
		try
		{
			new WebGetRequest("http://127.0.0.1:" + port + "/").send();
			fail();
		}
		catch (NoInternetException ex)
		{
			// expected: nothing listens there
		}
		try
		{
			WebManager.getImage("http://127.0.0.1:" + port + "/image.png");
			fail();
		}
		catch (NoInternetException ex)
		{
			// the same for HttpURLConnection
		}
	}

	@Test
	public void webManagerFetchesTextAndImages()
	{
		final AtomicReference<String> text = new AtomicReference<String>();
		WebManager.getContent(mActivity, mServer.url("/echo"), new IAsyncTask.OnPostExecuteListener()
		{
			@Override
			public <T> void onPostExecute(IAsyncTask asyncTask, EventPostArgs<T> e)
			{
				text.set(e.getStringValue());
			}
		}, false);
		assertTrue(Wait.until(new Callable<Boolean>()
		{
			public Boolean call()
			{
				return text.get() != null;
			}
		}));
		assertEquals("GET ", text.get());

		// The stand-in ReCaptcha page hands out a challenge whose image is a PNG
		String page = new WebGetRequest(mServer.url("/recaptcha/api/noscript?k=key")).send().getContent().toString();
		// The single capture group keeps only the lower-case id after "image?c=" and replaces the
		// rest of the page.
		String challenge = page.replaceAll(".*image\\?c=([a-z0-9]+).*", "$1");
		Bitmap image = WebManager.getImage(mServer.url("/recaptcha/api/image?c=" + challenge));
		assertNotNull(image);
		// The challenge image decodes to a bitmap 300 pixels wide.
		assertEquals(300, image.getWidth());
		try
		{
			// A 500 status is raised the same way as the 404.
			WebManager.getImage(mServer.url("/status/500"));
			fail();
		}
		catch (WebException ex)
		{
			assertEquals(500, ex.getErrorCode());
		}
	}
}
