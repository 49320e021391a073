package astro.engine.handlers.loggers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import astro.engine.components.context.GlobalContext;
import astro.host.StandInServer;
import astro.host.Wait;

import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ErrorLoggerTest
{
	private StandInServer mServer;

	@Before
	public void setUp() throws Exception
	{
		GlobalContext.createInstance(RuntimeEnvironment.getApplication());
		mServer = StandInServer.startForEngine();
	}

	@After
	public void tearDown()
	{
		mServer.stop();
	}

	@Test
	public void logSendsAnEncryptedReportTheServerCanRead()
	{
		// The static source value is sent as the report's Source field.
		ErrorLogger.source = "RegexTester";
		ErrorLogger.log(new IllegalStateException("Pattern broke"));
		assertTrue(Wait.until(new Callable<Boolean>()
		{
			public Boolean call()
			{
				return !mServer.getErrorReports().isEmpty();
			}
		}));

		List<Map<String, String>> reports = mServer.getErrorReports();
		assertEquals(1, reports.size());
		Map<String, String> report = reports.get(0);
		assertEquals("RegexTester", report.get("Source"));
		assertEquals("IllegalStateException", report.get("ErrorType"));
		assertEquals("Pattern broke", report.get("Message"));
		// Each stack trace entry names the class, the file and the method, joined by " - ".
		assertTrue(report.get("StackTrace").contains("ErrorLoggerTest - ErrorLoggerTest.java - logSendsAnEncryptedReportTheServerCanRead"));
		assertTrue(report.get("StackTrace").contains("%n%"));
		assertTrue(ErrorLogger.hasLogged());
	}
}
